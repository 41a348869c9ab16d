/*
 * Shows the leader and location of one team. The team arrives as JSON in the arguments and is
 * decoded in onCreate. onActivityCreated asks for the leader over the event bus, and
 * onUserRetrieved fills the views once the user comes back, so the leader fields stay empty until
 * then.
 */
package com.fendazo.android.ui.fragment.teams;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.fendazo.android.R;
import com.fendazo.android.domain.User;
import com.fendazo.android.rest.user.FetchUserRequest;
import com.fendazo.android.rest.events.types.user.UserResultEvent;
import com.fendazo.android.rest.team.Team;
import com.fendazo.android.ui.fragment.BaseMediaFragment;
import com.fendazo.android.util.AppUtils;

import org.greenrobot.eventbus.Subscribe;

public class TeamInfoFragment extends BaseMediaFragment {

    @Bind(R.id.img_leader_avatar)
    ImageView imgLeaderAvatar;
    @Bind(R.id.tv_leader_full_name)
    TextView tvLeaderFullName;
    @Bind(R.id.tv_team_location)
    TextView tvTeamLocation;

    /**
     * Set only when a UserResultEvent arrives; null before that.
     */
    private User leader;
    private Team team;

    public TeamInfoFragment() {
        super(true);
    }

    public static TeamInfoFragment newInstance(Team team) {
        TeamInfoFragment fragment = new TeamInfoFragment();
        Bundle args = new Bundle();
        args.putString("team", AppUtils.createGson().toJson(team));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the same "team" key that newInstance writes; without those arguments there is no
        // team.
        team = AppUtils.createGson().fromJson(getArguments().getString("team"), Team.class);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_team_info;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Looks the leader up by id without waiting; the reply lands in onUserRetrieved.
        getEventBus().post(new FetchUserRequest(team.getLeaderId()));
    }

    @Subscribe
    public void onUserRetrieved(UserResultEvent event) {
        leader = event.getUser();

        // Set team leader avatar
        AppUtils.loadUserAvatar(getContext(), leader, imgLeaderAvatar);
        tvLeaderFullName.setText(leader.fullName);
        tvTeamLocation.setText(team.getLocation());
    }

}
