/*
 * Reads a reply whose "posts" key holds an array of Post; getPosts returns null, not an empty
 * list, when the key is absent.
 */
package com.fendazo.android.rest.post;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PostsResponse {

	@SerializedName("posts")
	private List<Post> posts;

	public PostsResponse() {
		super();
	}

	public List<Post> getPosts() {
		return posts;
	}

}
