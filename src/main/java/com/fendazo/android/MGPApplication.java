/*
 * Sets up networking once per process: an OkHttp client whose interceptor adds the stored auth
 * token, a Retrofit api built on it, and ApiEventHandler on the default bus. The application then
 * subscribes itself and asks for activities and traits. Their result events replace the two lists
 * that the getters return.
 */
package com.fendazo.android;

import android.app.Application;

import com.fendazo.android.rest.MGPApi;
import com.fendazo.android.rest.events.ApiEventHandler;
import com.fendazo.android.rest.events.types.activity.ActivitiesResultEvent;
import com.fendazo.android.rest.events.types.activity.GetActivitiesEvent;
import com.fendazo.android.rest.events.types.challenge.GetTraitsEvent;
import com.fendazo.android.rest.events.types.challenge.TraitsResultEvent;
import com.fendazo.android.rest.model.activity.GymActivity;
import com.fendazo.android.rest.model.challenge.Trait;
import com.fendazo.android.util.AppUtils;
import com.fendazo.android.util.PreferencesUtils;
import com.facebook.FacebookSdk;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the api against the server that R.string.api_base_url names, joins it to the bus through
 * ApiEventHandler and keeps the gym activities and traits the pickers offer.
 */
public class MGPApplication extends Application {

  /**
   * Both lists start empty, so the getters return an empty list until the matching result event
   * replaces it.
   */
  private List<GymActivity> gymActivities = new ArrayList<>();
  private List<Trait> traits = new ArrayList<>();

  @Override public void onCreate() {
    super.onCreate();
    FacebookSdk.sdkInitialize(this);
    OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
      @Override public okhttp3.Response intercept(Chain chain) throws IOException {
        // The signed-in user's auth token goes with every call once one is stored.
        Request.Builder request = chain.request().newBuilder();
        // The secure store is read only when the plain preferences hold the key.random_seed entry.
        // Without that entry, or without a stored token, the request goes out unchanged.
        if (PreferencesUtils.getPreferences(MGPApplication.this).contains("key.random_seed")) {
          String token = PreferencesUtils.getSecurePreferences(MGPApplication.this).getString("key.auth_token", null);
          if (token != null) request.header("Authorization", token);
        }
        return chain.proceed(request.build());
      }
    }).build();
    // Retrofit rejects a base URL whose path does not end in a slash, so the api_base_url string
    // must keep its trailing slash or onCreate throws.
    MGPApi api = new Retrofit.Builder()
                   .baseUrl(getString(R.string.api_base_url))
                   .client(client)
                   .addConverterFactory(GsonConverterFactory.create(AppUtils.createGson()))
                   .build()
                   .create(MGPApi.class);

    EventBus bus = EventBus.getDefault();
    // Both subscribers are registered before the posts below, because the bus does not keep
    // ordinary events for subscribers that register later.
    bus.register(new ApiEventHandler(this, api, bus));
    bus.register(this);
    bus.post(new GetActivitiesEvent());
    bus.post(new GetTraitsEvent());
  }

  @Subscribe public void onActivitiesRetrieved(ActivitiesResultEvent event) {
    gymActivities = event.getActivities();
  }

  @Subscribe public void onTraitsRetrieved(TraitsResultEvent event) {
    traits = event.getTraits();
  }

  public List<GymActivity> getGymActivities() {
    return gymActivities;
  }

  public List<Trait> getTraits() {
    return traits;
  }
}
