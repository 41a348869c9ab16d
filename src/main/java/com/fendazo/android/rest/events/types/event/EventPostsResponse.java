/*
 * Bus event carrying a list of posts for an event, returned as passed in.
 */
package com.fendazo.android.rest.events.types.event;

import com.fendazo.android.rest.post.Post;

import java.util.List;

public class EventPostsResponse {

    private List<Post> posts;

    public EventPostsResponse(List<Post> posts) {
        this.posts = posts;
    }

    public List<Post> getPosts() {
        return posts;
    }
}
