/*
 * Collects the fields of a new team event and sends it to be created. The owner team and the
 * activities are handed in through the public setOwner and setActivities. The dates come from
 * slide pickers, the repeat option from a list dialog, and the location from Google Places
 * autocomplete. Saving runs the Saripaar validator over the annotated fields. When validation
 * passes, createEvent posts a CreateEventEvent on the event bus behind a progress dialog. The
 * reply arrives as EventCreatedEvent, which is passed on to the EventListener, or as
 * ApiErrorEvent. setGoogleApiClient must be called before onActivityCreated, because the
 * autocomplete adapter is built with whatever client is held at that point.
 */
package com.fendazo.android.ui.fragment.fitivities;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.github.jjobes.slidedatetimepicker.SlideDateTimeListener;
import com.github.jjobes.slidedatetimepicker.SlideDateTimePicker;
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
import com.fendazo.android.domain.User;
import com.fendazo.android.enums.EventRepeatOption;
import com.fendazo.android.enums.OwnableType;
import com.fendazo.android.rest.events.types.ApiErrorEvent;
import com.fendazo.android.rest.events.types.event.CreateEventEvent;
import com.fendazo.android.rest.events.types.event.EventCreatedEvent;
import com.fendazo.android.rest.model.activity.GymActivity;
import com.fendazo.android.rest.event.Event;
import com.fendazo.android.rest.event.EventBody;
import com.fendazo.android.rest.event.EventSchedule;
import com.fendazo.android.rest.team.Team;
import com.fendazo.android.ui.ValidationErrorHandler;
import com.fendazo.android.ui.adapter.PlaceAutocompleteAdapter;
import com.fendazo.android.ui.fragment.BaseCallbackFragment;
import com.fendazo.android.ui.fragment.activities.GymActivitiesFragment;
import com.fendazo.android.ui.fragment.teams.SelectTeamFragment;
import com.fendazo.android.ui.widget.AutocompleteTextViewAPICompatible;
import com.fendazo.android.util.AppUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class CreateEventFragment extends BaseCallbackFragment<CreateEventFragment.EventListener> {

    @NotEmpty
    @Bind(R.id.txt_event_name)
    @Order(1)
    EditText txtEventName;
    @NotEmpty
    @Bind(R.id.txt_owner)
    @Order(2)
    EditText txtOwner;
    @NotEmpty
    @Bind(R.id.txt_activities)
    @Order(3)
    EditText txtActivities;
    @NotEmpty
    @Bind(R.id.txt_start_time)
    @Order(4)
    EditText txtStartTime;
    @NotEmpty
    @Bind(R.id.txt_end_time)
    @Order(5)
    EditText txtEndTime;
    @NotEmpty
    @Bind(R.id.txt_repeat)
    @Order(6)
    EditText txtRepeat;
    @NotEmpty
    @Bind(R.id.txt_location)
    @Order(7)
    AutocompleteTextViewAPICompatible txtLocation;
    @NotEmpty
    @Bind(R.id.txt_cost)
    @Order(8)
    EditText txtCost;
    /**
     * No validation rule applies here, so saving never waits on this field.
     */
    @Bind(R.id.txt_invite_friends)
    EditText txtInviteFriends;

    private PlaceAutocompleteAdapter placesAdapter;

    private Validator validator;
    private ProgressDialog progressDialog;
    private GoogleApiClient googleApiClient;
    private Team owner;
    private List<GymActivity> activities;
    private Date startDate;
    private Date endDate;
    /**
     * Stays null until the background load started in onCreate finishes.
     */
    private List<Team> teams;
    private EventRepeatOption repeatOption;

    /**
     * Stores the picked moment in startDate and shows it in its field, formatted with
     * AppUtils.dateTimeFormat.
     */
    private SlideDateTimeListener startTimeListener = new SlideDateTimeListener() {
        @Override
        public void onDateTimeSet(Date date) {
            startDate = date;
            txtStartTime.setText(AppUtils.dateTimeFormat.format(startDate));
        }
    };
    private SlideDateTimeListener endTimeListener = new SlideDateTimeListener() {
        @Override
        public void onDateTimeSet(Date date) {
            endDate = date;
            txtEndTime.setText(AppUtils.dateTimeFormat.format(endDate));
        }
    };
    private AdapterView.OnItemClickListener placeClickListener = new AdapterView.OnItemClickListener() {
        @Override
        @SuppressLint("LongLogTag")
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The address shown comes from a second, asynchronous details lookup by the
            // prediction's place id, which placeDetailsCallback answers.
            final AutocompletePrediction item = placesAdapter.getPrediction(position);
            final String placeId = item.getPlaceId();
            Log.i("com.fendazo.android", "Autocomplete item selected: " + item.getFullText(null));

            Places.GeoDataApi.getPlaceById(googleApiClient, placeId).setResultCallback(placeDetailsCallback);

            Log.i("com.fendazo.android", "Called getPlaceById to get Place details for " +
                    placeId);
        }
    };
    private ResultCallback<PlaceBuffer> placeDetailsCallback = new ResultCallback<PlaceBuffer>()  {
        @Override
        @SuppressLint("LongLogTag")
        public void onResult(PlaceBuffer places) {
            // The buffer is released on both the failed and the successful path, since a
            // PlaceBuffer has to be released after use.
            if (!places.getStatus().isSuccess()) {
                // Request did not complete successfully
                Log.e("com.fendazo.android", "Place query did not complete. Error: " + places.getStatus().toString());
                places.release();
                return;
            }

            // Only one id was requested, so the first entry is the chosen place; its address
            // replaces the typed text.
            final Place place = places.get(0);
            txtLocation.setText(place.getAddress(), false);
            Log.i("com.fendazo.android", "Place details received: " + place.getAddress());

            places.release();
        }
    };

    public CreateEventFragment() {
        super(true);
    }

    public static CreateEventFragment newInstance() {
        return new CreateEventFragment();
    }

    /**
     * Runs only after validation passes. before() is strict, so equal start and end are accepted:
     * 10:00 to 10:00 passes, while 10:00 to 09:59 shows the toast. A cost that is no number gets
     * its error before the progress dialog shows, which onApiError or onEventCreated dismisses.
     */
    private void createEvent() {
        if (endDate.before(startDate)) {
            AppUtils.showToast(getContext(), R.string.msg_end_date_must_be_after_start_date);
        } else {
            double cost;
            try {
                cost = Double.parseDouble(txtCost.getText().toString());
            } catch (NumberFormatException e) {
                // The decimal keyboard lets through text that is no number, such as a lone point.
                txtCost.setError(getString(R.string.msg_err_cost_not_a_number));
                return;
            }
            progressDialog = AppUtils.showProgressDialogFromResource(getContext(), R.string.creating_event);

            // Only the ids are sent, in the order of the chosen activities.
            List<Long> activityIds = new ArrayList<Long>(activities.size());
            for (GymActivity activity : activities) {
                activityIds.add(activity.getId());
            }

            EventSchedule eventSchedule = new EventSchedule(repeatOption, startDate, endDate);

            // The location is whatever the field holds: the Places address after a pick, or text
            // typed without choosing a suggestion.
            getEventBus().post(new CreateEventEvent(new EventBody(txtEventName.getText().toString(),
                    txtLocation.getText().toString(), owner.getId(), OwnableType.TEAM, activityIds,
                    eventSchedule, cost)));
        }
    }

    /**
     * A null option clears the field but leaves the shown text unchanged.
     */
    private void setRepeatOption(EventRepeatOption repeatOption) {
        this.repeatOption = repeatOption;
        if (repeatOption != null) {
            txtRepeat.setText(repeatOption.getStringResourceId());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        validator = new Validator(this);
        // IMMEDIATE mode stops at the first failing field, so one error shows at a time, in @Order
        // sequence.
        validator.setValidationMode(Validator.Mode.IMMEDIATE);
        validator.setValidationListener(new ValidationErrorHandler() {
            @Override
            public void onValidationSucceeded() {
                createEvent();
            }
        });

        // Teams are read off the main thread. Until the task ends, teams is null and tapping the
        // owner field only shows a loading toast.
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
        // Adds the save action, which appears because onActivityCreated calls
        // setHasOptionsMenu(true).
        inflater.inflate(R.menu.create_event, menu);
    }

    public void setOwner(Team owner) {
        this.owner = owner;
        // owner must not be null, since its name is read at once.
        txtOwner.setText(owner.getName());
    }

    public void setActivities(List<GymActivity> activities) {
        // The list must not be null; it is iterated here and again in createEvent.
        this.activities = activities;

        StringBuilder sb = new StringBuilder();
        for (GymActivity activity : this.activities) {
            sb.append(activity.getName()).append(", ");
        }
        // Cuts the trailing separator. For Yoga and Spin, "Yoga, Spin, " becomes "Yoga, Spin". An
        // empty list leaves an empty text, which @NotEmpty then rejects on save, and Math.max
        // keeps the start at 0 in that case.
        sb.delete(Math.max(sb.length() - 2, 0), sb.length());

        txtActivities.setText(sb);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case R.id.action_save_event:
                // On success the listener calls createEvent. Failures go to
                // ValidationErrorHandler.
                validator.validate();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    public void setGoogleApiClient(GoogleApiClient googleApiClient) {
        this.googleApiClient = googleApiClient;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_create_event;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setupToolbarWithTitleRes(R.string.new_event, true);

        placesAdapter = new PlaceAutocompleteAdapter(getContext(), googleApiClient, null, null);
        txtLocation.setAdapter(placesAdapter);

        // A picked suggestion goes to placeClickListener, which fetches that place's address.
        txtLocation.setOnItemClickListener(placeClickListener);

        setHasOptionsMenu(true);
    }

    @OnClick(R.id.txt_activities)
    public void onActivitiesClicked() {
        // Passes the current selection, which is null until setActivities has run.
        AppUtils.replaceFragment(getActivity(), GymActivitiesFragment.newInstanceWithSelection(activities));
    }

    @Subscribe
    public void onApiError(ApiErrorEvent<?> event) {
        // Any API error closes the progress dialog. The form keeps its contents, so saving can be
        // tried again.
        AppUtils.dismissDialog(progressDialog);
    }

    @OnClick(R.id.txt_end_time)
    public void onEndTimeClicked() {
        Date now = new Date();
        // The end picker opens on the end date if one is set, else on the start date. Both pickers
        // use now as the earliest choice, so an end before the start can still be picked;
        // createEvent catches that case.
        new SlideDateTimePicker.Builder(getFragmentManager()).setListener(endTimeListener).setInitialDate(endDate == null ? startDate : endDate)
                .setMinDate(now).setIs24HourTime(true).build().show();
    }

    @Subscribe
    public void onEventCreated(EventCreatedEvent event) {
        // Closes the dialog before handing the created event to the listener from
        // BaseCallbackFragment.
        AppUtils.dismissDialog(progressDialog);
        getListener().onEventCreated(event.getEvent());
    }

    @OnClick(R.id.txt_owner)
    public void onOwnerClicked() {
        if (teams == null) {
            AppUtils.showToast(getContext(), R.string.msg_loading_teams);
        } else {
            AppUtils.replaceFragment(getActivity(), SelectTeamFragment.newInstance(teams));
        }
    }

    @OnClick(R.id.txt_repeat)
    public void onRepeatClicked() {
        final EventRepeatOption[] options = EventRepeatOption.values();
        // Labels are built in enum order, so the tapped index which maps straight back to
        // options[which].
        String[] repeatOptions = new String[options.length];
        for (int index = 0; index < options.length; ++index) {
            repeatOptions[index] = getString(options[index].getStringResourceId());
        }

        new AlertDialog.Builder(getActivity()).setItems(repeatOptions, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                setRepeatOption(options[which]);
            }
        }).show();
    }

    @OnClick(R.id.txt_start_time)
    public void onStartTimeClicked() {
        Date now = new Date();
        // Opens on the chosen start, or on now when none is set yet.
        new SlideDateTimePicker.Builder(getFragmentManager()).setListener(startTimeListener).setInitialDate(startDate == null ? now : startDate)
                .setMinDate(now).setIs24HourTime(true).build().show();
    }

    /**
     * Implemented by the object that getListener returns, which receives the event once
     * EventCreatedEvent arrives.
     */
    public interface EventListener {

        void onEventCreated(Event event);

    }
}
