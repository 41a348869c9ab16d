/*
 * Bus event carrying one user's posts, as the list passed to the constructor.
 */
package com.fendazo.android.rest.events.types.post;

import com.fendazo.android.rest.post.Post;

import java.util.List;

public class SpecificUsersPostsResultEvent {

    private List<Post> posts;

    public SpecificUsersPostsResultEvent(List<Post> posts) {
        this.posts = posts;
    }

    public List<Post> getPosts() {
        return posts;
    }
}
