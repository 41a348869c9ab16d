/*
 * Builds the team screen's pages from a single list of posts: every post, then only the posts
 * whose postable is an event, then the team info. FragmentStatePagerAdapter may destroy pages it
 * is not showing and call getItem again, so the event list is rebuilt on each such call.
 */
package com.fendazo.android.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.fendazo.android.enums.PostableType;
import com.fendazo.android.rest.post.Post;
import com.fendazo.android.rest.team.Team;
import com.fendazo.android.ui.fragment.feed.PostsFragment;
import com.fendazo.android.ui.fragment.teams.TeamInfoFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages in tab order: the team's posts, its event posts (the calendar) and the team info.
 */
public class TeamPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Supplied by the caller and returned as the page count. Every position from 2 up gets a
     * team-info page.
     */
    private int numTabs;
    private Team team;
    private List<Post> posts;

    public TeamPagerAdapter(FragmentManager fm, int numTabs, Team team, List<Post> posts) {
        super(fm);
        this.numTabs = numTabs;
        this.team = team;
        this.posts = posts;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return PostsFragment.newInstance(posts);
            case 1: {
                // Example: for posts [text, event, event with no postable set as null, event] the
                // postable check keeps the two posts whose postable is an event, in their original
                // order.
                List<Post> eventPosts = new ArrayList<>();
                for (Post post : posts) {
                    // Posts without a postable are skipped, so getPostableType is never called on
                    // null.
                    if (post.getPostable() != null && post.getPostable().getPostableType() == PostableType.EVENT) {
                        eventPosts.add(post);
                    }
                }
                return PostsFragment.newInstance(eventPosts);
            }
            default:
                return TeamInfoFragment.newInstance(team);
        }
    }

    @Override
    public int getCount() {
        return numTabs;
    }
}
