/*
 * Collects a new challenge's name, owner team, type, difficulty and rules, checks the form and
 * sends it to the server. The owner, type and difficulty are picked on other screens opened by the
 * field clicks. They come back through setOwner, setChallengeType and setDifficulty, which store
 * the chosen object and show its label. The save action runs the validator, whose success handler
 * posts the create request. When the created-challenge event arrives, the challenge is handed to
 * the listener.
 */
package com.fendazo.android.ui.fragment.fitivities.challenges;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Order;
import com.fendazo.android.R;
import com.fendazo.android.domain.User;
import com.fendazo.android.enums.Difficulty;
import com.fendazo.android.enums.OwnableType;
import com.fendazo.android.rest.events.types.ApiErrorEvent;
import com.fendazo.android.rest.events.types.challenge.ChallengeCreatedEvent;
import com.fendazo.android.rest.events.types.challenge.CreateChallengeEvent;
import com.fendazo.android.rest.model.challenge.Challenge;
import com.fendazo.android.rest.model.challenge.ChallengeRequest;
import com.fendazo.android.rest.model.challenge.Trait;
import com.fendazo.android.rest.team.Team;
import com.fendazo.android.ui.ValidationErrorHandler;
import com.fendazo.android.ui.fragment.BaseCallbackFragment;
import com.fendazo.android.ui.fragment.teams.SelectTeamFragment;
import com.fendazo.android.util.AppUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class CreateChallengeFragment extends BaseCallbackFragment<CreateChallengeFragment.ChallengeSelectionListener> {

    @Bind(R.id.txt_challenge_name)
    @NotEmpty
    @Order(1)
    EditText txtChallengeName;
    @Bind(R.id.txt_owner)
    @NotEmpty
    @Order(2)
    EditText txtOwner;
    @Bind(R.id.txt_challenge_type)
    @NotEmpty
    @Order(3)
    EditText txtChallengeType;
    @Bind(R.id.txt_challenge_difficulty)
    @NotEmpty
    @Order(4)
    EditText txtChallengeDifficulty;
    @Bind(R.id.txt_rules)
    @NotEmpty
    @Order(5)
    EditText txtRules;
    @Bind(R.id.txt_invite_friends)
    EditText txtInviteFriends;
    /**
     * These hold the chosen objects behind the three picker fields. createChallenge reads owner,
     * difficulty and challengeType directly, so each setter must have run before a save passes
     * validation.
     */
    private Trait challengeType;
    private Validator validator;
    /**
     * Filled on a background thread in onCreate and null until that finishes, which onOwnerClicked
     * checks.
     */
    private List<Team> teams;
    private Team owner;
    private Difficulty difficulty;
    private ProgressDialog progressDialog;

    public CreateChallengeFragment() {
        super(true);
    }

    public static CreateChallengeFragment newInstance() {
        return new CreateChallengeFragment();
    }

    // Sends the entered challenge to the server, owned by the selected team.
    private void createChallenge() {
        progressDialog = AppUtils.showProgressDialogFromResource(getContext(), R.string.creating_challenge);
        getEventBus()
                .post(new CreateChallengeEvent(new ChallengeRequest(txtChallengeName.getText().toString(), txtRules
                        .getText().toString(), difficulty, owner.getId(), OwnableType.TEAM, challengeType.getId())));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        validator = new Validator(this);
        // Immediate mode stops at the first failing field, taken in @Order sequence, rather than
        // reporting all of them.
        validator.setValidationMode(Validator.Mode.IMMEDIATE);
        validator.setValidationListener(new ValidationErrorHandler() {
            @Override
            public void onValidationSucceeded() {
                // Only success is overridden here, and it sends the request.
                createChallenge();
            }
        });
        // Load the user's teams in the background for the owner picker.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                teams = User.getTeams(getContext());
                return null;
            }
        }.execute();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.create_challenge, menu);
    }

    public void setDifficulty(Difficulty difficulty) {
        this.difficulty = difficulty;
        // Shows the label from the difficulty's string resource rather than the enum name.
        txtChallengeDifficulty.setText(difficulty.getStringResourceId());
    }

    public void setChallengeType(Trait trait) {
        challengeType = trait;
        txtChallengeType.setText(trait.getName());
    }

    public void setOwner(Team owner) {
        this.owner = owner;
        txtOwner.setText(owner.getName());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            // Saving only starts validation. The request is sent from the validation listener, and
            // only if all rules pass.
            case R.id.action_save_challenge:
                validator.validate();
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_create_challenge;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupToolbarWithTitleRes(R.string.new_challenge, true);
        setHasOptionsMenu(true);
    }

    @OnClick(R.id.txt_owner)
    public void onOwnerClicked() {
        if (teams == null) {
            // Until the background load sets teams, the owner picker cannot open and a toast is
            // shown instead.
            AppUtils.showToast(getContext(), R.string.msg_loading_teams);
        } else {
            AppUtils.replaceFragment(getActivity(), SelectTeamFragment.newInstance(teams));
        }
    }

    @OnClick(R.id.txt_challenge_type)
    public void onChallengeTypeClicked() {
        AppUtils.replaceFragment(getActivity(), TraitsFragment.newInstance());
    }

    @OnClick(R.id.txt_challenge_difficulty)
    public void onChallengeDifficultyClicked() {
        AppUtils.replaceFragment(getActivity(), DifficultiesFragment.newInstance());
    }

    @Subscribe
    public void onApiError(ApiErrorEvent<?> event) {
        AppUtils.dismissDialog(progressDialog);
    }

    @Subscribe
    public void onChallengeCreated(ChallengeCreatedEvent event) {
        AppUtils.dismissDialog(progressDialog);
        // Passes the server's challenge, not the form values, to the listener.
        getListener().onChallengeSelected(event.getChallenge());
    }

    public interface ChallengeSelectionListener {
        void onChallengeSelected(Challenge challenge);
    }
}
