/*
 * Bus event carrying a team's posts, returned as the list passed to the constructor.
 */
package com.fendazo.android.rest.events.types.team;

import com.fendazo.android.rest.post.Post;

import java.util.List;

public class TeamPostsResponse {

    private List<Post> posts;

    public TeamPostsResponse(List<Post> posts) {
        this.posts = posts;
    }

    public List<Post> getPosts() {
        return posts;
    }
}
