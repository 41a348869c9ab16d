/*
 * Reads one post from JSON: its text body, its comment and like counts, and the attached Postable.
 * That postable turns into an Event through Event.fromPostable only when its postable type is
 * EVENT. Any other type makes that call throw.
 */
package com.fendazo.android.rest.post;

import com.google.gson.annotations.SerializedName;

public class Post {

	@SerializedName("body")
	private String body;

	@SerializedName("comments_count")
	private long commentsCount;

	@SerializedName("likes_count")
	private long likesCount;

	@SerializedName("postable")
	private Postable postable;

	public Post() {
		super();
	}

	public String getBody() {
		return body;
	}

	public long getCommentsCount() {
		return commentsCount;
	}

	public long getLikesCount() {
		return likesCount;
	}

	public Postable getPostable() {
		return postable;
	}

}
