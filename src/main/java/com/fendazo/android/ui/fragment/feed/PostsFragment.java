/*
 * Shows a fixed list of posts handed in at creation. newInstance stores the posts as JSON in the
 * fragment arguments under "posts". onActivityCreated reads them back and binds them to the list,
 * with tvNoPosts shown when the list is empty.
 */
package com.fendazo.android.ui.fragment.feed;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.reflect.TypeToken;
import com.fendazo.android.R;
import com.fendazo.android.rest.post.Post;
import com.fendazo.android.ui.adapter.PostsAdapter;
import com.fendazo.android.ui.fragment.BaseMediaFragment;
import com.fendazo.android.util.AppUtils;

import java.util.List;

public class PostsFragment extends BaseMediaFragment {

    @Bind(R.id.lv_posts)
    ListView lvPosts;
    @Bind(R.id.tv_no_posts)
    TextView tvNoPosts;

    private PostsAdapter adapter;

    public PostsFragment() {
        super(false);
    }

    public static PostsFragment newInstance(List<Post> posts) {
        PostsFragment fragment = new PostsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("posts", AppUtils.createGson().toJson(posts));
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Needs the views bound, since lvPosts is used directly. Each call replaces the adapter with a
     * new one over the given list.
     */
    public void showPosts(List<Post> posts) {
        adapter = new PostsAdapter(getContext(), posts);
        lvPosts.setAdapter(adapter);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_posts;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        lvPosts.setEmptyView(tvNoPosts);
        if (getArguments() != null && getArguments().containsKey("posts")) {
            // The TypeToken keeps the element type, which a plain List.class would lose, so Gson
            // builds Post objects rather than generic maps.
            List<Post> posts = AppUtils.createGson().fromJson(getArguments().getString("posts"),
                    new TypeToken<List<Post>>() {}.getType());
            showPosts(posts);
        }
    }
}
