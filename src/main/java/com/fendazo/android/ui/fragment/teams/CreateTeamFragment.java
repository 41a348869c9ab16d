/*
 * Collects a new team's name, images, main activity, intensity, location and privacy setting, then
 * posts a CreateTeamEvent on the event bus. Activity, intensity and privacy are chosen on other
 * screens, and setMainActivity, setIntensity and setPrivacySetting store each value and show its
 * label. Images arrive through onImagePicked. The location field suggests places and fills in the
 * full address of the chosen one. Saving checks both images, then runs the Saripaar validator,
 * whose success handler builds the request. A progress dialog stays up until TeamCreatedEvent or
 * ApiErrorEvent arrives, and only success reaches the CreateTeamListener.
 */
package com.fendazo.android.ui.fragment.teams;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.location.places.AutocompletePrediction;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.PlaceBuffer;
import com.google.android.gms.location.places.Places;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Order;
import com.fendazo.android.R;
import com.fendazo.android.enums.Intensity;
import com.fendazo.android.enums.PrivacySetting;
import com.fendazo.android.rest.events.types.ApiErrorEvent;
import com.fendazo.android.rest.events.types.team.CreateTeamEvent;
import com.fendazo.android.rest.events.types.team.TeamCreatedEvent;
import com.fendazo.android.rest.model.activity.GymActivity;
import com.fendazo.android.rest.team.Team;
import com.fendazo.android.rest.team.TeamRequest;
import com.fendazo.android.ui.ValidationErrorHandler;
import com.fendazo.android.ui.adapter.PlaceAutocompleteAdapter;
import com.fendazo.android.ui.fragment.BaseCallbackFragment;
import com.fendazo.android.ui.fragment.activities.GymActivitiesFragment;
import com.fendazo.android.ui.fragment.intensities.IntensitiesFragment;
import com.fendazo.android.ui.widget.AutocompleteTextViewAPICompatible;
import com.fendazo.android.ui.widget.ImageTransformation;
import com.fendazo.android.util.AppUtils;
import com.squareup.picasso.Picasso;

import org.greenrobot.eventbus.Subscribe;

public class CreateTeamFragment extends BaseCallbackFragment<CreateTeamFragment.CreateTeamListener> {

    @Bind(R.id.img_team_cover)
    ImageView imgTeamCover;

    @Bind(R.id.img_team_avatar)
    ImageView imgTeamAvatar;

    /**
     * The Order values 1 to 5 set the sequence in which the validator checks these NotEmpty
     * fields. In IMMEDIATE mode it stops at the first failure, so an empty name is reported before
     * an empty intensity.
     */
    @Order(1)
    @NotEmpty
    @Bind(R.id.txt_team_name)
    EditText txtTeamName;

    @Order(2)
    @NotEmpty
    @Bind(R.id.txt_main_activity)
    EditText txtMainActivity;

    @Order(3)
    @NotEmpty
    @Bind(R.id.txt_intensity)
    EditText txtIntensity;

    @Order(4)
    @NotEmpty
    @Bind(R.id.txt_location)
    AutocompleteTextViewAPICompatible txtLocation;

    /**
     * These two invite views carry no validation rules. They are only made visible when the
     * "show_invite_friends" argument is true.
     */
    @Bind(R.id.img_invite_friends)
    ImageView imgInviteFriends;

    @Bind(R.id.txt_invite_friends)
    EditText txtInviteFriends;

    @Order(5)
    @NotEmpty
    @Bind(R.id.txt_privacy_settings)
    EditText txtPrivacySettings;

    private Geocoder geocoder;

    private GoogleApiClient googleApiClient;

    private PlaceAutocompleteAdapter placesAdapter;

    /**
     * Both image URIs stay null until an image is picked, and saving refuses to validate while
     * either is null.
     */
    private Uri coverPhotoUri;

    private Uri avatarUri;

    private Validator validator;

    /**
     * The three selections are set only through the setters below, and createTeam reads all three.
     */
    private GymActivity mainActivity;

    private Intensity intensity;

    private PrivacySetting privacySetting;

    /**
     * Holds the dialog from the latest createTeam call, which both bus reply handlers dismiss.
     */
    private ProgressDialog progressDialog;

    public CreateTeamFragment() {
        super(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The validator reads the annotated fields of this fragment. Only onValidationSucceeded is
        // overridden, so failure handling is whatever ValidationErrorHandler provides.
        validator = new Validator(this);
        validator.setValidationMode(Validator.Mode.IMMEDIATE);
        validator.setValidationListener(new ValidationErrorHandler() {
            @Override
            public void onValidationSucceeded() {
                createTeam();
            }
        });
    }

    /**
     * Shows the progress dialog before building the request. TeamRequest receives the name, the
     * location text, intensity, a private flag, then avatar, then cover, then the activity id;
     * keep the avatar and cover order when editing. The flag is true only for
     * PrivacySetting.PRIVATE, so any other setting sends false. Both images pass through
     * AppUtils.readUriAsBase64 at send time, and the reply arrives in onTeamCreated or onApiError.
     */
    private void createTeam() {
        progressDialog = AppUtils.showProgressDialogFromResource(getContext(), R.string.creating_team);

        CreateTeamEvent event = new CreateTeamEvent(new TeamRequest(txtTeamName.getText()
                .toString(), txtLocation.getText()
                .toString(), intensity, privacySetting == PrivacySetting.PRIVATE, AppUtils.readUriAsBase64(getContext(), avatarUri), AppUtils
                .readUriAsBase64(getContext(), coverPhotoUri), mainActivity.getId()));

        getEventBus().post(event);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The create_team menu supplies action_save_team, which onOptionsItemSelected handles.
        inflater.inflate(R.menu.create_team, menu);
    }

    /**
     * Must be called before onActivityCreated(Bundle) runs. That method hands googleApiClient to the places
     * adapter, and place lookups use it too.
     */
    public void setClients(GoogleApiClient googleApiClient, Geocoder geocoder) {
        this.googleApiClient = googleApiClient;
        this.geocoder = geocoder;
    }

    /**
     * target is the code the click handlers pass to pickImage: 1 for the cover, 2 for the avatar,
     * and any other value is ignored. The cover is center-cropped to fill its view, while the
     * avatar goes through ImageTransformation. The URI is stored before loading, so the save check
     * passes even if Picasso cannot display the image.
     */
    @Override
    protected void onImagePicked(Uri uri, int target) {
        switch (target) {
            // cover photo
            case 1:
                coverPhotoUri = uri;
                Picasso.with(getContext())
                        .load(coverPhotoUri)
                        .centerCrop()
                        .fit()
                        .into(imgTeamCover);
                break;

            // team avatar
            case 2:
                avatarUri = uri;
                Picasso.with(getContext())
                        .load(avatarUri)
                        .transform(new ImageTransformation())
                        .fit()
                        .into(imgTeamAvatar);
                break;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_create_team;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupToolbarWithTitleRes(R.string.new_team, true);

        // placeClickListener reads placesAdapter only when a row is tapped, so creating the
        // adapter here, after field initialisation, is in time.
        placesAdapter = new PlaceAutocompleteAdapter(getContext(), googleApiClient, null, null);
        txtLocation.setAdapter(placesAdapter);
        txtLocation.setOnItemClickListener(placeClickListener);

        // Requires arguments to be set, as newInstance does; a missing flag defaults to false and
        // the invite views are left as the layout has them.
        boolean showInviteFriends = getArguments().getBoolean("show_invite_friends", false);
        if (showInviteFriends) {
            imgInviteFriends.setVisibility(View.VISIBLE);
            txtInviteFriends.setVisibility(View.VISIBLE);
        }

        // Without this call onCreateOptionsMenu is not invoked and the save item never appears.
        setHasOptionsMenu(true);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The avatar is checked before the cover, so with neither picked only the avatar toast
        // shows. validate, and through it createTeam, runs only once both are present. The save
        // item always returns true, so the selection counts as handled even when a toast is shown.
        switch (item.getItemId()) {
            case R.id.action_save_team:
                if (avatarUri == null) {
                    AppUtils.showToast(getContext(), R.string.please_provide_a_team_avatar);
                } else if (coverPhotoUri == null) {
                    AppUtils.showToast(getContext(), R.string.please_provide_a_team_cover_photo);
                } else {
                    validator.validate();
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Turns a tapped suggestion into a place id and requests that place's details asynchronously,
     * with the result going to placeDetailsCallback.
     */
    private AdapterView.OnItemClickListener placeClickListener = new AdapterView.OnItemClickListener() {
        @Override
        @SuppressLint("LongLogTag")
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long rowId) {

            final AutocompletePrediction prediction = placesAdapter.getPrediction(position);
            final String placeId = prediction.getPlaceId();
            // Passing null to getFullText returns the text without any match styling.
            Log.i("com.fendazo.android", "Autocomplete item selected: " + prediction.getFullText(null));

            Places.GeoDataApi.getPlaceById(googleApiClient, placeId).setResultCallback(placeDetailsCallback);
            Log.i("com.fendazo.android", "Called getPlaceById to get Place details for " + placeId);
        }
    };

    /**
     * The PlaceBuffer is released on both the failure and success paths. On failure the field
     * keeps what the user typed. On success the first place's address replaces the text, and the
     * false argument stops the new text from being filtered again for suggestions.
     */
    private ResultCallback<PlaceBuffer> placeDetailsCallback = new ResultCallback<PlaceBuffer>() {
        @Override
        @SuppressLint("LongLogTag")
        public void onResult(PlaceBuffer places) {
            if (!places.getStatus()
                    .isSuccess()) {
                Log.e("com.fendazo.android", "Place query did not complete. Error: " + places.getStatus()
                        .toString());
                places.release();
                return;
            }
            final Place place = places.get(0);
            txtLocation.setText(place.getAddress(), false);
            Log.i("com.fendazo.android", "Place details received: " + place.getAddress());
            places.release();
        }
    };

    /**
     * Shows the enum's string resource through setText(int), so txtIntensity must already be bound
     * when this is called.
     */
    public void setIntensity(Intensity intensity) {
        this.intensity = intensity;
        txtIntensity.setText(intensity.getStringResourceId());
    }

    /**
     * The label comes from getViewableString, which needs a Context, so the fragment must be
     * attached.
     */
    public void setPrivacySetting(PrivacySetting setting) {
        this.privacySetting = setting;
        txtPrivacySettings.setText(setting.getViewableString(getContext()));
    }

    public void setMainActivity(GymActivity activity) {
        this.mainActivity = activity;
        txtMainActivity.setText(activity.getName());
    }

    /**
     * The 1 here and the 2 in the avatar handler come back as target in onImagePicked; change both
     * places together.
     */
    @OnClick(R.id.img_team_cover)
    public void onTeamCoverPicClicked() {
        pickImage(true, 1);
    }

    @OnClick(R.id.img_team_avatar)
    public void onTeamAvatarPicClicked() {
        pickImage(true, 2);
    }

    /**
     * Each picker replaces this screen. PrivacySettingsFragment, for example, reports its choice
     * through its own listener rather than to this fragment.
     */
    @OnClick(R.id.txt_main_activity)
    public void onMainActivityClicked() {
        AppUtils.replaceFragment(getActivity(), GymActivitiesFragment.newInstance());
    }

    @OnClick(R.id.txt_intensity)
    public void onIntensityClicked() {
        AppUtils.replaceFragment(getActivity(), IntensitiesFragment.newInstance());
    }

    @OnClick(R.id.txt_privacy_settings)
    public void onPrivacySettingsClicked() {
        AppUtils.replaceFragment(getActivity(), PrivacySettingsFragment.newInstance());
    }

    /**
     * The flag is stored under "show_invite_friends", the same key onActivityCreated(Bundle) reads back.
     */
    public static CreateTeamFragment newInstance(boolean showInviteFriends) {
        CreateTeamFragment ret = new CreateTeamFragment();
        Bundle args = new Bundle();
        args.putBoolean("show_invite_friends", showInviteFriends);
        ret.setArguments(args);
        return ret;
    }

    /**
     * Closes the dialog before handing the server's team to the host listener.
     */
    @Subscribe
    public void onTeamCreated(TeamCreatedEvent event) {
        AppUtils.dismissDialog(progressDialog);
        getListener().onTeamCreated(event.getTeam());
    }

    /**
     * Accepts an ApiErrorEvent of any type argument, so it cannot tell which request failed. It
     * only closes the dialog and leaves the form filled in.
     */
    @Subscribe
    public void onApiError(ApiErrorEvent<?> event) {
        AppUtils.dismissDialog(progressDialog);
    }

    /**
     * The host is reached through getListener() and receives the team taken from TeamCreatedEvent.
     */
    public interface CreateTeamListener {

        void onTeamCreated(Team team);
    }
}
