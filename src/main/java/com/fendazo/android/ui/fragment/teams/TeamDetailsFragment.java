/*
 * Shows one team's profile and, depending on the user's standing in that team, either its tabbed
 * posts view or a way to join. The Team travels in the fragment arguments as JSON, is read back in
 * onCreate, and drives the header and buttons in onActivityCreated. Requests go out on the event
 * bus and answers come back to the @Subscribe handlers, which share progressDialog: joining yields
 * a fresh team and calls updateButtons, membership leads to fetchPosts, and the posts response
 * builds the tabs.
 */
package com.fendazo.android.ui.fragment.teams;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.fendazo.android.R;
import com.fendazo.android.rest.events.types.ApiErrorEvent;
import com.fendazo.android.rest.events.types.team.FetchTeamPostsRequest;
import com.fendazo.android.rest.events.types.team.JoinTeamEvent;
import com.fendazo.android.rest.events.types.team.JoinTeamResponse;
import com.fendazo.android.rest.events.types.team.TeamPostsResponse;
import com.fendazo.android.rest.post.Post;
import com.fendazo.android.rest.team.Team;
import com.fendazo.android.ui.adapter.TeamPagerAdapter;
import com.fendazo.android.ui.fragment.BaseMediaFragment;
import com.fendazo.android.util.AppUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class TeamDetailsFragment extends BaseMediaFragment {

    @Bind(R.id.img_avatar)
    ImageView imgAvatar;
    @Bind(R.id.img_cover)
    ImageView imgCover;
    @Bind(R.id.tv_team_name)
    TextView tvTeamName;
    @Bind(R.id.tv_level)
    TextView tvLevel;
    @Bind(R.id.tv_members)
    TextView tvMembers;
    @Bind(R.id.tv_groups)
    TextView tvGroups;
    @Bind(R.id.tv_intensity)
    TextView tvIntensity;
    @Bind(R.id.tv_main_activity)
    TextView tvMainActivity;
    @Bind(R.id.tv_location)
    TextView tvLocation;
    @Bind(R.id.tab_layout)
    TabLayout tabLayout;
    @Bind(R.id.pager)
    ViewPager tabsViewPager;
    @Bind(R.id.btn_member)
    Button btnMember;
    @Bind(R.id.btn_join_team)
    Button btnJoinTeam;
    @Bind(R.id.btn_request_to_join_team)
    Button btnRequestToJoinTeam;
    @Bind(R.id.tv_become_a_member)
    TextView tvBecomeAMember;

    /**
     * Holds the dialog of the latest request; each request overwrites it, and every response or
     * API error dismisses it.
     */
    private ProgressDialog progressDialog;
    /**
     * The team decoded from the arguments, replaced by the server's copy after a successful join.
     */
    private Team team;

    public TeamDetailsFragment() {
        super(true);
    }

    /**
     * Serializes team with Gson under the "team" key so the fragment can be recreated from its
     * arguments; onCreate relies on this key being set.
     */
    public static TeamDetailsFragment newInstance(Team team) {
        TeamDetailsFragment fragment = new TeamDetailsFragment();
        Bundle args = new Bundle();
        args.putString("team", AppUtils.createGson().toJson(team));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        team = AppUtils.createGson().fromJson(getArguments().getString("team"), Team.class);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_team_details;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // team must already be set by onCreate, since every line below reads from it.
        setupToolbar(team.getName(), true);

        // Set avatar
        AppUtils.loadImage(getContext(), team.getAvatar(), team.getName(), imgAvatar);

        // Set cover
        Picasso.with(getContext())
                .load(team.getCover())
                .centerCrop()
                .fit()
                .into(imgCover);

        tvTeamName.setText(team.getName());
        tvLevel.setText(String.valueOf(team.getLevel()));
        tvGroups.setText(String.valueOf(team.getGroupsCount()));
        tvMembers.setText(String.valueOf(team.getMembersCount()));
        // Intensity supplies a string resource id rather than text, and the TextView resolves it.
        tvIntensity.setText(team.getIntensity().getStringResourceId());
        tvLocation.setText(team.getLocation());

        // Runs last so the buttons reflect the team just shown.
        updateButtons();
    }

    /**
     * Hides all six views first and then shows one of three sets, so repeated calls (as after
     * joining) never leave a previous state visible. isMember is tested before isPrivate, so a
     * member of a private team gets the tabs rather than the request button.
     */
    private void updateButtons() {
        tabLayout.setVisibility(View.GONE);
        tabsViewPager.setVisibility(View.GONE);
        btnMember.setVisibility(View.GONE);
        btnRequestToJoinTeam.setVisibility(View.GONE);
        tvBecomeAMember.setVisibility(View.GONE);
        btnJoinTeam.setVisibility(View.GONE);
        if (team.isMember()) {
            tabLayout.setVisibility(View.VISIBLE);
            tabsViewPager.setVisibility(View.VISIBLE);
            btnMember.setVisibility(View.VISIBLE);
            // Only members load posts; the tabs stay empty until onTeamPostsRetrieved builds them.
            fetchPosts();
        } else if (team.isPrivate()) {
            btnRequestToJoinTeam.setVisibility(View.VISIBLE);
            tvBecomeAMember.setVisibility(View.VISIBLE);
        } else {
            btnJoinTeam.setVisibility(View.VISIBLE);
        }
    }

    private void fetchPosts() {
        // The dialog stays up until a TeamPostsResponse or an ApiErrorEvent arrives.
        progressDialog = AppUtils.showProgressDialogFromResource(getContext(), R.string.msg_fetching_posts);
        getEventBus().post(new FetchTeamPostsRequest(team.getId()));
    }

    /**
     * Builds three tabs and hands the same count to TeamPagerAdapter, so tabs and pages match one
     * to one at positions 0, 1 and 2.
     */
    private void setupTabs(List<Post> listOfPosts) {
        // Add tabs
        tabLayout.addTab(tabLayout.newTab().setIcon(R.drawable.feed_icon));
        tabLayout.addTab(tabLayout.newTab().setIcon(R.drawable.calendar_icon));
        tabLayout.addTab(tabLayout.newTab().setIcon(R.drawable.info_icon));

        // Add adapter
        TeamPagerAdapter adapter = new TeamPagerAdapter(getChildFragmentManager(), tabLayout.getTabCount(),
                team, listOfPosts);

        // Configure view pager
        tabsViewPager.setOffscreenPageLimit(3);
        // With only three pages, the offscreen limit of 3 set just above keeps every page in
        // memory, so switching tabs does not rebuild a page.
        tabsViewPager.setAdapter(adapter);
        // These two listeners keep tabs and pager in step both ways: swiping moves the tab
        // indicator, and tapping a tab moves the pager.
        tabsViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tabsViewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Starts on the first tab, the one with the feed icon.
        tabsViewPager.setCurrentItem(0);
    }

    @OnClick(R.id.btn_join_team)
    public void onJoinTeamClicked() {
        // The reply comes back as a JoinTeamResponse, or as an ApiErrorEvent on failure, and both
        // dismiss this dialog.
        progressDialog = AppUtils.showProgressDialogFromResource(getContext(), R.string.msg_joining_team);
        getEventBus().post(new JoinTeamEvent(team.getId()));
    }

    @Subscribe
    public void onTeamJoined(JoinTeamResponse event) {
        AppUtils.dismissDialog(progressDialog);
        if (!event.getTeams().isEmpty()) {
            team = event.getTeams().get(0);
            team.setMember(true);
            updateButtons();
        }
    }

    @Subscribe
    public void onApiError(ApiErrorEvent<?> event) {
        AppUtils.dismissDialog(progressDialog);
    }

    @Subscribe
    public void onTeamPostsRetrieved(TeamPostsResponse event) {
        // The posts go straight to the pager adapter, which receives them along with the team.
        AppUtils.dismissDialog(progressDialog);
        setupTabs(event.getPosts());
    }

}
