/*
 * Shows one user's profile, received as a JSON argument, and changes what it offers depending on
 * whether that user is the logged-in one. onCreate parses the user and reads the logged-in id.
 * onActivityCreated fills the header views and then calls updateButtons, which hides the embedded
 * posts fragment and picks which actions to show. For another user who is a friend, posts are
 * requested over the event bus and shown when a SpecificUsersPostsResultEvent arrives. For the
 * user's own profile, posts appear only when a LoggedInUserPostsRetrievedEvent is received. API
 * errors and friend-request results also arrive as bus events.
 */
package com.fendazo.android.ui.fragment.user;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.fendazo.android.R;
import com.fendazo.android.domain.User;
import com.fendazo.android.rest.events.types.ApiErrorEvent;
import com.fendazo.android.rest.events.types.post.GetSpecificUsersPostsEvent;
import com.fendazo.android.rest.events.types.post.LoggedInUserPostsRetrievedEvent;
import com.fendazo.android.rest.events.types.post.SpecificUsersPostsResultEvent;
import com.fendazo.android.rest.user.FriendRequestSentEvent;
import com.fendazo.android.rest.user.SendFriendRequest;
import com.fendazo.android.rest.post.Post;
import com.fendazo.android.ui.activity.MessagesActivity;
import com.fendazo.android.ui.fragment.BaseMediaFragment;
import com.fendazo.android.ui.fragment.feed.PostsFragment;
import com.fendazo.android.util.AppUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class ProfileFragment extends BaseMediaFragment {

    @Bind(R.id.img_cover)
    ImageView imgCover;
    @Bind(R.id.img_avatar)
    ImageView imgAvatar;
    @Bind(R.id.tv_full_name)
    TextView tvFullName;
    @Bind(R.id.tv_age)
    TextView tvAge;

    @Bind(R.id.tv_fitness_level)
    TextView tvFitnessLevel;
    @Bind(R.id.tv_fitness_level_separator)
    TextView tvFitnessLevelSeparator;
    @Bind(R.id.tv_fitness_preference)
    TextView tvFitnessPreference;
    @Bind(R.id.tv_fitness_preference_separator)
    TextView tvFitnessPreferenceSeparator;

    @Bind(R.id.tv_level)
    TextView tvLevel;
    @Bind(R.id.tv_friends)
    TextView tvFriends;
    @Bind(R.id.tv_teams)
    TextView tvTeams;

    @Bind(R.id.btn_edit_profile)
    Button btnEditProfile;
    @Bind(R.id.btn_send_message)
    Button btnSendMessage;
    @Bind(R.id.btn_send_friend_request)
    Button btnSendFriendRequest;
    @Bind(R.id.tv_send_friend_request)
    TextView tvSendFriendRequest;

    /**
     * Set only in onCreate from the "user" argument, and read by every view and handler method
     * after that.
     */
    private User user;

    private ProgressDialog progressDialog;
    /**
     * Compared with user.userId to tell the user's own profile apart from someone else's.
     */
    private long loggedInUserId;

    public ProfileFragment() {
        super(true);
    }

    /**
     * Hides all four controls first and then shows only the right ones, so calling it again never
     * leaves a stale control visible. For the user's own profile only Edit shows. For a friend,
     * Message shows and posts are fetched. For anyone else, Message, the friend-request button and
     * its label show.
     */
    private void updateButtons() {
        //Hide posts fragment
        showPostsFragment(false);

        btnEditProfile.setVisibility(View.GONE);
        btnSendMessage.setVisibility(View.GONE);
        btnSendFriendRequest.setVisibility(View.GONE);
        tvSendFriendRequest.setVisibility(View.GONE);

        if (user.userId == loggedInUserId) {
            btnEditProfile.setVisibility(View.VISIBLE);
        } else {
            btnSendMessage.setVisibility(View.VISIBLE);
            if (user.isFriend) {
                // The posts fragment stays hidden here and becomes visible only when showPosts
                // runs on the result.
                fetchPosts();
            } else {
                btnSendFriendRequest.setVisibility(View.VISIBLE);
                tvSendFriendRequest.setVisibility(View.VISIBLE);
            }
        }
    }

    private void fetchPosts() {
        // This dialog is dismissed by onSpecificUsersPostsRetrieved or by onApiError.
        progressDialog = AppUtils.showProgressDialogFromResource(getContext(), R.string
                .msg_fetching_posts);
        getEventBus().post(new GetSpecificUsersPostsEvent(user.userId));
    }

    /**
     * Looks up the child fragment by posts_fragment, so the profile layout must contain it. Each
     * call commits its own show or hide transaction, and the fragment is returned so a caller can
     * pass posts to it.
     */
    private PostsFragment showPostsFragment(boolean shown) {
        //Show or hide posts fragment
        PostsFragment fragment = (PostsFragment) getChildFragmentManager().findFragmentById(R.id
                .posts_fragment);
        if (shown) {
            getChildFragmentManager().beginTransaction().show(fragment).commit();
        } else {
            getChildFragmentManager().beginTransaction().hide(fragment).commit();
        }

        return fragment;
    }

    public static ProfileFragment newInstance(User user) {
        ProfileFragment fragment = new ProfileFragment();
        Bundle args = new Bundle();
        // The user travels as a JSON string and is parsed back in onCreate(). Both sides use
        // AppUtils.createGson so the format matches.
        args.putString("user", AppUtils.createGson().toJson(user));
        fragment.setArguments(args);

        return fragment;
    }

    private void showPosts(List<Post> posts) {
        // Makes the posts fragment visible before handing it the list.
        showPostsFragment(true).showPosts(posts);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on the arguments that newInstance sets. A fragment built with the bare
        // constructor has no arguments at all.
        user = AppUtils.createGson().fromJson(getArguments().getString("user"), User.class);

        // Read once here and then used for every own-profile check in this fragment.
        loggedInUserId = AppUtils.getUserId(getContext());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_profile;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        //Set avatar
        AppUtils.loadUserAvatar(getContext(), user, imgAvatar);

        //Set cover image
        Picasso.with(getContext()).load(user.cover).fit().into(imgCover);

        tvFullName.setText(user.fullName);
        tvAge.setText(String.valueOf(user.age));

        tvLevel.setText(String.valueOf(user.level));


        //Teams count
        if (user.userId == loggedInUserId) {
            tvTeams.setText(String.valueOf(User.getTeams(getContext()).size()));
        } else {
            tvTeams.setText(String.valueOf(user.teams.size()));
        }

        // Runs after the header is filled, and decides both the visible actions and whether posts
        // are fetched.
        updateButtons();
    }

    @Subscribe
    public void onApiError(ApiErrorEvent<?> apiErrorEvent) {
        // An API error only closes the progress dialog; the buttons and any posts already shown
        // stay as they are.
        AppUtils.dismissDialog(progressDialog);
    }

    @Subscribe
    public void onFriendRequestSent(FriendRequestSentEvent sentEvent) {
        // Shows the message text from the response object as a toast.
        AppUtils.showToastText(getContext(), sentEvent.getResponse().getMessage());
    }

    @Subscribe
    public void onLoggedInUserPostsRetrieved(LoggedInUserPostsRetrievedEvent retrievedEvent) {
        //If and only if this is the logged in user's profile, load posts
        if (user.userId == loggedInUserId) {
            showPosts(retrievedEvent.getPosts());
        }
    }

    @OnClick(R.id.btn_send_friend_request)
    public void onSendFriendRequestClicked() {
        // Sends the viewed user's id.
        getEventBus().post(new SendFriendRequest(user.userId));
    }

    @OnClick(R.id.btn_send_message)
    public void onSendMessageClicked() {
        // Opens the conversation with the viewed user, not with the logged-in one.
        startActivity(MessagesActivity.newIntent(getContext(), user));
    }

    @Subscribe
    public void onSpecificUsersPostsRetrieved(SpecificUsersPostsResultEvent postsResultEvent) {
        // Closes the fetch dialog and then reveals the posts fragment with the returned posts.
        AppUtils.dismissDialog(progressDialog);
        showPosts(postsResultEvent.getPosts());
    }
}
