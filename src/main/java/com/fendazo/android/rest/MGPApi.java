/*
 * Declares the Retrofit endpoints the app calls, each returning a Call that runs only when
 * executed or enqueued. Relative paths resolve against the Retrofit instance's base URL. @Path ids
 * are substituted into the URL and @Body objects are serialized by the configured converter; the
 * wrapper classes give each request its outer JSON key. Location lookups share the latitude,
 * longitude and radius query trio, and each has a search twin that adds q.
 */
package com.fendazo.android.rest;

import com.fendazo.android.rest.model.MessageResponse;
import com.fendazo.android.rest.model.activity.ActivitiesResponse;
import com.fendazo.android.rest.model.challenge.ChallengeBody;
import com.fendazo.android.rest.model.challenge.ChallengeWrapper;
import com.fendazo.android.rest.model.challenge.ChallengesResponse;
import com.fendazo.android.rest.model.challenge.TraitsResponse;
import com.fendazo.android.rest.model.conversation.ConversationStartBody;
import com.fendazo.android.rest.model.conversation.ConversationWrapper;
import com.fendazo.android.rest.model.conversation.ConversationsResponse;
import com.fendazo.android.rest.model.conversation.MessageBody;
import com.fendazo.android.rest.model.conversation.MessageWrapper;
import com.fendazo.android.rest.model.conversation.MessagesResponse;
import com.fendazo.android.rest.event.EventRequest;
import com.fendazo.android.rest.event.EventResponse;
import com.fendazo.android.rest.event.EventsResponse;
import com.fendazo.android.rest.event.RsvpResponse;
import com.fendazo.android.rest.event.RsvpWrapper;
import com.fendazo.android.rest.post.PostsResponse;
import com.fendazo.android.rest.team.TeamRequestWrapper;
import com.fendazo.android.rest.team.TeamResponse;
import com.fendazo.android.rest.team.TeamsResponse;
import com.fendazo.android.rest.auth.DeviceLoginWrapper;
import com.fendazo.android.rest.auth.FacebookLoginRequest;
import com.fendazo.android.rest.auth.InstagramLoginRequest;
import com.fendazo.android.rest.auth.UserResponse;
import com.fendazo.android.rest.auth.UsersResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface MGPApi {
    /**
     * Facebook and Instagram sign-in both answer with a UserResponse, so callers handle either
     * provider the same way.
     */
    @POST("sessions/facebook")
    Call<UserResponse> loginOrRegisterWithFacebook(@Body FacebookLoginRequest body);

    @POST("sessions/instagram")
    Call<UserResponse> loginOrRegisterWithInstagram(@Body InstagramLoginRequest body);

    /**
     * The long id is written into the path as text, so userId 42 requests users/42/friendships.
     */
    @GET("users/{user_id}/friendships")
    Call<UsersResponse> getFriends(@Path("user_id") long userId);

    @GET("users/{user_id}")
    Call<UserResponse> getUser(@Path("user_id") long userId);

    @GET("users/{user_id}/teams")
    Call<TeamsResponse> getUserTeams(@Path("user_id") long userId);

    /**
     * Coordinates and radius go in the query string, for example
     * latitude=51.5&longitude=-0.1&radius=10.
     */
    @GET("users/nearby")
    Call<UsersResponse> getNearbyUsers(@Query("latitude") double latitude,
                                       @Query("longitude") double longitude,
                                       @Query("radius") int radius);

    @GET("users/nearby")
    Call<UsersResponse> searchNearbyUsers(@Query("latitude") double latitude,
                                       @Query("longitude") double longitude,
                                       @Query("radius") int radius,
                                       @Query("q") String query);

    /**
     * Nearby teams come from the plain teams collection filtered by coordinates, not from a nearby
     * sub-path.
     */
    @GET("teams")
    Call<TeamsResponse> getNearbyTeams(@Query("latitude") double latitude,
                                      @Query("longitude") double longitude,
                                      @Query("radius") int radius);

    @GET("teams")
    Call<TeamsResponse> searchNearbyTeams(@Query("latitude") double latitude,
                                       @Query("longitude") double longitude,
                                       @Query("radius") int radius,
                                       @Query("q") String query);

    @POST("teams")
    Call<TeamResponse> createTeam(@Body TeamRequestWrapper body);

    /**
     * Sends no body; the team id in the path is the whole request.
     */
    @POST("teams/{team_id}/join")
    Call<TeamsResponse> joinTeam(@Path("team_id") long teamId);

    @GET("events/{event_id}/posts")
    Call<PostsResponse> getEventPosts(@Path("event_id") long eventId);

    @GET("events/nearby")
    Call<EventsResponse> getNearbyEvents(@Query("latitude") double latitude,
                                         @Query("longitude") double longitude,
                                         @Query("radius") int radius);

    @GET("events/nearby")
    Call<EventsResponse> searchNearbyEvents(@Query("latitude") double latitude,
                                         @Query("longitude") double longitude,
                                         @Query("radius") int radius,
                                         @Query("q") String query);

    /**
     * Asks for events/this_week with the same location trio as the other event lookups.
     */
    @GET("events/this_week")
    Call<EventsResponse> getThisWeeksEvents(@Query("latitude") double latitude,
                                            @Query("longitude") double longitude,
                                            @Query("radius") int radius);

    /**
     * Requests the events/upcoming path with the location trio.
     */
    @GET("events/upcoming")
    Call<EventsResponse> getTodaysEvents(@Query("latitude") double latitude,
                                         @Query("longitude") double longitude,
                                         @Query("radius") int radius);

    @GET("teams/{team_id}/posts")
    Call<PostsResponse> getTeamPosts(@Path("team_id") long teamId);

    @POST("rsvps")
    Call<RsvpResponse> createNewRsvp(@Body RsvpWrapper rsvpWrapper);

    /**
     * Takes no user id, so the server must pick whose posts to return from the request itself.
     */
    @GET("posts")
    Call<PostsResponse> getUsersPosts();

    /**
     * Uses the user's feed path, unlike getUsersPosts, which uses the plain posts path.
     */
    @GET("users/{user_id}/feed")
    Call<PostsResponse> getSpecificUsersPosts(@Path("user_id") long userId);

    @GET("challenges/nearby")
    Call<ChallengesResponse> getNearbyChallenges(@Query("latitude") double latitude,
                                              @Query("longitude") double longitude,
                                              @Query("radius") int radius);

    @GET("challenges/nearby")
    Call<ChallengesResponse> searchNearbyChallenges(@Query("latitude") double latitude,
                                              @Query("longitude") double longitude,
                                              @Query("radius") int radius, @Query("q") String query);


    /**
     * Traits and activities take no parameters; they return the full sets a caller can choose from
     * when building a challenge.
     */
    @GET("traits")
    Call<TraitsResponse> getPossibleTraits();

    @GET("activities")
    Call<ActivitiesResponse> getPossibleActivities();

    @POST("challenges")
    Call<ChallengeWrapper> createNewChallenge(@Body ChallengeBody challengeBody);

    /**
     * Needs both the conversation id in the path and a MessageBody wrapping the text and sender
     * id.
     */
    @POST("conversations/{conversation_id}/messages")
    Call<MessageWrapper> sendNewMessage(@Path("conversation_id") long conversationId, @Body MessageBody messageBody);

    @GET("conversations/{conversation_id}/messages")
    Call<MessagesResponse> getMessages(@Path("conversation_id") long conversationId);

    @GET("conversations")
    Call<ConversationsResponse> getConversations();

    /**
     * The start body nests sender and recipient ids under a conversation key; the reply wraps the
     * resulting Conversation.
     */
    @POST("conversations")
    Call<ConversationWrapper> startConversations(@Body ConversationStartBody startBody);

    /**
     * Same path as getFriends but POST, with no body; the reply is a plain message object.
     */
    @POST("users/{user_id}/friendships")
    Call<MessageResponse> sendFriendRequest(@Path("user_id") long userId);

    /**
     * The same wrapper type serves as request and response.
     */
    @POST("devices")
    Call<DeviceLoginWrapper> setPushToken(@Body DeviceLoginWrapper pushRequest);

    @POST("events")
    Call<EventResponse> createNewEvent(@Body EventRequest eventRequest);
}
