/*
 * Shows the logged-in user's posts in a pull-to-refresh list. onActivityCreated sets up the list,
 * its empty view and the refresh gesture, then calls fetchPosts, which posts a FetchPostsRequest
 * on the event bus. The answer comes back on the bus as LoggedInUserPostsRetrievedEvent or
 * ApiErrorEvent. Retrieved posts are kept in the posts field and bound to the list only while the
 * fragment is visible to the user; setUserVisibleHint binds them when it becomes visible. The
 * empty view also works as a status line, saying whether posts are loading, failed or absent.
 */
package com.fendazo.android.ui.fragment.feed;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.fendazo.android.R;
import com.fendazo.android.rest.events.types.ApiErrorEvent;
import com.fendazo.android.rest.events.types.post.FetchPostsRequest;
import com.fendazo.android.rest.events.types.post.LoggedInUserPostsRetrievedEvent;
import com.fendazo.android.rest.post.Post;
import com.fendazo.android.ui.adapter.PostsAdapter;
import com.fendazo.android.ui.fragment.BaseMediaFragment;
import com.fendazo.android.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class FeedFragment extends BaseMediaFragment {

    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.lv_posts)
    ListView lvPosts;
    @Bind(R.id.tv_no_posts)
    TextView tvNoPosts;

    /**
     * Starts as an empty list, so showPosts binds an empty adapter, never a null list, if it
     * runs before any posts arrive.
     */
    private List<Post> posts = new ArrayList<Post>(0);
    /**
     * When a row view leaves the screen it goes to the list's scrap heap. If its tag is an
     * EventPostViewHolder, its map is released at that point; other holders are left alone.
     */
    private AbsListView.RecyclerListener recyclerListener = new AbsListView.RecyclerListener() {
        @Override
        public void onMovedToScrapHeap(View view) {
            PostsAdapter.PostViewHolder viewHolder = (PostsAdapter.PostViewHolder) view.getTag();
            if (viewHolder != null && viewHolder instanceof PostsAdapter.EventPostViewHolder) {
                ((PostsAdapter.EventPostViewHolder) viewHolder).releaseMap();
            }
        }
    };
    /**
     * Last value passed to setUserVisibleHint; it is false until the first call.
     */
    private boolean userVisible;

    public FeedFragment() {
        super(true);
    }

    public static FeedFragment newInstance() {
        return new FeedFragment();
    }

    /**
     * Clearing the adapter makes the list show tvNoPosts, which now reads the fetching message,
     * until a result event arrives.
     */
    private void fetchPosts() {
        tvNoPosts.setText(R.string.msg_fetching_posts);
        lvPosts.setAdapter(null);
        getEventBus().post(new FetchPostsRequest());
    }

    private void showPosts() {
        if (lvPosts != null) {
            lvPosts.setAdapter(new PostsAdapter(getContext(), posts));
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_feed;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // With a null or empty adapter, ListView hides itself and shows this view instead, which
        // is how each status text becomes visible.
        lvPosts.setEmptyView(tvNoPosts);
        lvPosts.setRecyclerListener(recyclerListener);
        lvPosts.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // No action on item click.
            }
        });

        swipeRefreshLayout.setColorSchemeResources(R.color.black, R.color.gunmetal,
                R.color.cool_grey);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is turned off again by onPostsRetrieved or onApiError, whichever
                // receives the outcome.
                AppUtils.setRefreshingDelayed(swipeRefreshLayout, true);
                fetchPosts();
            }
        });

        fetchPosts();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        if (isVisibleToUser) {
            showPosts();
        }
    }

    @Subscribe
    public void onApiError(ApiErrorEvent<?> event) {
        // Reacts to every ApiErrorEvent delivered here, not only those of the posts request.
        // Dropping the adapter shows the error text in the empty view.
        AppUtils.setRefreshingDelayed(swipeRefreshLayout, false);
        tvNoPosts.setText(R.string.msg_err_fetching_posts);
        lvPosts.setAdapter(null);
    }

    @Subscribe
    public void onPostsRetrieved(LoggedInUserPostsRetrievedEvent event) {
        AppUtils.setRefreshingDelayed(swipeRefreshLayout, false);
        tvNoPosts.setText(R.string.msg_no_posts);
        // Only the reference is replaced. An adapter already shown keeps the old list until
        // showPosts binds a new adapter.
        posts = event.getPosts();

        // While the fragment is hidden, the posts are only stored; setUserVisibleHint binds them
        // later.
        if (userVisible) {
            showPosts();
        }
    }
}
