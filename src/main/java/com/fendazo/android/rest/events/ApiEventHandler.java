/*
 * Bridges an EventBus to the REST interface. Each @Subscribe method takes a request event, starts
 * the matching MGPApi call with Retrofit's enqueue and returns at once. On success the anonymous
 * BusCallback unwraps the body and posts a result event holding the list or object inside. No
 * handler passes success codes, so BusCallback posts every failed call or error reply as an
 * ApiErrorEvent. Result events carry no request id, so overlapping requests of one kind are
 * reported in completion order.
 */
package com.fendazo.android.rest.events;

import android.content.Context;

import com.fendazo.android.rest.MGPApi;
import com.fendazo.android.rest.events.types.activity.ActivitiesResultEvent;
import com.fendazo.android.rest.events.types.activity.GetActivitiesEvent;
import com.fendazo.android.rest.events.types.challenge.ChallengeCreatedEvent;
import com.fendazo.android.rest.events.types.challenge.CreateChallengeEvent;
import com.fendazo.android.rest.events.types.challenge.GetNearbyChallengesEvent;
import com.fendazo.android.rest.events.types.challenge.GetTraitsEvent;
import com.fendazo.android.rest.events.types.challenge.NearbyChallengesEvent;
import com.fendazo.android.rest.events.types.challenge.SearchChallengesEvent;
import com.fendazo.android.rest.events.types.challenge.SearchChallengesRequest;
import com.fendazo.android.rest.events.types.challenge.TraitsResultEvent;
import com.fendazo.android.rest.events.types.conversation.ConversationsRequest;
import com.fendazo.android.rest.events.types.conversation.ConversationsResultEvent;
import com.fendazo.android.rest.events.types.conversation.MessagesResultEvent;
import com.fendazo.android.rest.events.types.conversation.RequestMessagesEvent;
import com.fendazo.android.rest.events.types.conversation.SendMessageEvent;
import com.fendazo.android.rest.events.types.conversation.SendMessageResultEvent;
import com.fendazo.android.rest.events.types.conversation.StartConversationsEvent;
import com.fendazo.android.rest.events.types.conversation.StartConversationsResultEvent;
import com.fendazo.android.rest.events.types.event.CreateEventEvent;
import com.fendazo.android.rest.events.types.event.CreateRsvpEvent;
import com.fendazo.android.rest.events.types.event.EventCreatedEvent;
import com.fendazo.android.rest.events.types.event.EventPostsRequest;
import com.fendazo.android.rest.events.types.event.EventPostsResponse;
import com.fendazo.android.rest.events.types.event.GetNearbyEventsEvent;
import com.fendazo.android.rest.events.types.event.GetThisWeeksEventsEvent;
import com.fendazo.android.rest.events.types.event.GetTodaysEventsEvent;
import com.fendazo.android.rest.events.types.event.NearbyEventsEvent;
import com.fendazo.android.rest.events.types.event.RsvpCreatedEvent;
import com.fendazo.android.rest.events.types.event.SearchEventsEvent;
import com.fendazo.android.rest.events.types.event.SearchEventsRequest;
import com.fendazo.android.rest.events.types.event.ThisWeeksEventsResponse;
import com.fendazo.android.rest.events.types.event.TodaysEventsResponse;
import com.fendazo.android.rest.events.types.friend.FriendsRequest;
import com.fendazo.android.rest.events.types.friend.FriendsResultEvent;
import com.fendazo.android.rest.events.types.post.FetchPostsRequest;
import com.fendazo.android.rest.events.types.post.GetSpecificUsersPostsEvent;
import com.fendazo.android.rest.events.types.post.LoggedInUserPostsRetrievedEvent;
import com.fendazo.android.rest.events.types.post.SpecificUsersPostsResultEvent;
import com.fendazo.android.rest.events.types.team.CreateTeamEvent;
import com.fendazo.android.rest.events.types.team.FetchTeamPostsRequest;
import com.fendazo.android.rest.events.types.team.FetchTeamsRequest;
import com.fendazo.android.rest.events.types.team.GetNearbyTeamsEvent;
import com.fendazo.android.rest.events.types.team.JoinTeamEvent;
import com.fendazo.android.rest.events.types.team.JoinTeamResponse;
import com.fendazo.android.rest.events.types.team.NearbyTeamsResultEvent;
import com.fendazo.android.rest.events.types.team.SearchNearbyTeamsEvent;
import com.fendazo.android.rest.events.types.team.SearchNearbyTeamsResultEvent;
import com.fendazo.android.rest.events.types.team.TeamCreatedEvent;
import com.fendazo.android.rest.events.types.team.TeamPostsResponse;
import com.fendazo.android.rest.events.types.team.UserTeamsResultEvent;
import com.fendazo.android.rest.events.types.user.FacebookSignInEvent;
import com.fendazo.android.rest.user.FetchUserRequest;
import com.fendazo.android.rest.user.FriendRequestSentEvent;
import com.fendazo.android.rest.user.GetNearbyUsersEvent;
import com.fendazo.android.rest.events.types.user.InstagramSignInEvent;
import com.fendazo.android.rest.user.NearbyUsersResultEvent;
import com.fendazo.android.rest.user.SearchNearbyUsersEvent;
import com.fendazo.android.rest.user.SearchNearbyUsersResultEvent;
import com.fendazo.android.rest.user.SendFriendRequest;
import com.fendazo.android.rest.user.SignInResultEvent;
import com.fendazo.android.rest.events.types.user.UserResultEvent;
import com.fendazo.android.rest.model.MessageResponse;
import com.fendazo.android.rest.model.activity.ActivitiesResponse;
import com.fendazo.android.rest.auth.UserResponse;
import com.fendazo.android.rest.auth.UsersResponse;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

public class ApiEventHandler {

    /**
     * Never read in this class; it is only handed to each BusCallback constructor.
     */
    private Context context;
    /**
     * Retrofit service whose methods build the Call objects that the handlers below enqueue.
     */
    private MGPApi api;
    /**
     * The same bus delivers request events to this object and receives the result events it posts,
     * so request and result types must stay distinct to avoid a handler answering its own output.
     */
    private EventBus bus;

    public ApiEventHandler(Context context, MGPApi api, EventBus bus) {
        this.context = context;
        this.api = api;
        this.bus = bus;
    }

    /**
     * Latitude, longitude and radius go to the API exactly as carried by the event, with no range
     * or null check here, and the user list from the reply becomes a NearbyUsersResultEvent.
     */
    @Subscribe
    public void onGetNearbyUsers(GetNearbyUsersEvent event) {
        // enqueue does not block: the callback runs after the reply arrives, so this method
        // finishes before any result is posted.
        api.getNearbyUsers(event.getLatitude(), event.getLongitude(), event.getRadius())
                .enqueue(new BusCallback<UsersResponse>(context, bus) {
                    @Override
                    protected void onSuccess(Call<UsersResponse> call, Response<UsersResponse> response) {
                        bus.post(new NearbyUsersResultEvent(response.body().getUsers()));
                    }
                });
    }

    /**
     * Same location arguments as onGetNearbyUsers plus the query text. The result goes out as a
     * separate SearchNearbyUsersResultEvent type, so nearby and search listeners never receive
     * each other's lists.
     */
    @Subscribe
    public void onSearchNearbyUsers(SearchNearbyUsersEvent event) {
        api.searchNearbyUsers(event.getLatitude(), event.getLongitude(), event.getRadius(), event.getQuery())
                .enqueue(new BusCallback<UsersResponse>(context, bus) {
                    @Override
                    protected void onSuccess(Call<UsersResponse> call, Response<UsersResponse> response) {
                        bus.post(new SearchNearbyUsersResultEvent(response.body().getUsers()));
                    }
                });
    }

    /**
     * Fetches the friend list for the user id in the FriendsRequest. FriendsResultEvent holds only
     * the list, not the id, so with two overlapping requests a listener cannot tell whose friends
     * arrived.
     */
    @Subscribe
    public void onGetFriends(FriendsRequest event) {
        api.getFriends(event.getUserId()).enqueue(new BusCallback<UsersResponse>(context, bus) {
            @Override
            protected void onSuccess(Call<UsersResponse> call, Response<UsersResponse> response) {
                bus.post(new FriendsResultEvent(response.body().getUsers()));
            }
        });
    }

    /**
     * Sends a friend request to the user id from the event. The whole MessageResponse body is
     * forwarded in FriendRequestSentEvent rather than one unwrapped field.
     */
    @Subscribe
    public void onSendFriendRequest(SendFriendRequest event) {
        api.sendFriendRequest(event.getUserId()).enqueue(new BusCallback<MessageResponse>(context, bus) {
            @Override
            protected void onSuccess(Call<MessageResponse> call, Response<MessageResponse> response) {
                bus.post(new FriendRequestSentEvent(response.body()));
            }
        });
    }

    /**
     * The message text is wrapped in a MessageBody and sent to the conversation id from the event.
     * The posted result pairs the caller's state with the message object unwrapped from the
     * MessageWrapper reply.
     */
    @Subscribe
    public void onSendMessage(SendMessageEvent event) {
        api.sendNewMessage(event.getConversationId(), new MessageBody(event.getMessage()))
                .enqueue(new BusCallback<MessageWrapper>(context, bus) {
                    @Override
                    protected void onSuccess(Call<MessageWrapper> call, Response<MessageWrapper> response) {
                        // The state is read from the captured request event, not from the reply,
                        // so it always matches what the caller sent.
                        bus.post(new SendMessageResultEvent(event.getState(), response.body().getMessage()));
                    }
                });
    }

    /**
     * The conversation from the event is wrapped in ConversationStartBody as the request body. The
     * conversation posted afterwards is the one parsed from the ConversationWrapper reply, not the
     * object that was sent.
     */
    @Subscribe
    public void onStartConversations(StartConversationsEvent event) {
        api.startConversations(new ConversationStartBody(event.getConversation()))
                .enqueue(new BusCallback<ConversationWrapper>(context, bus) {
                    @Override
                    protected void onSuccess(Call<ConversationWrapper> call, Response<ConversationWrapper> response) {
                        bus.post(new StartConversationsResultEvent(response.body().getConversation()));
                    }
                });
    }

    /**
     * No field of the ConversationsRequest is read; the event only triggers the fetch, and the
     * conversation list from the reply is posted as ConversationsResultEvent.
     */
    @Subscribe
    public void onGetConversations(ConversationsRequest event) {
        api.getConversations().enqueue(new BusCallback<ConversationsResponse>(context, bus) {
            @Override
            protected void onSuccess(Call<ConversationsResponse> call, Response<ConversationsResponse> response) {
                bus.post(new ConversationsResultEvent(response.body().getConversations()));
            }
        });
    }

    /**
     * The Facebook token from the event is passed straight to the API call, and the user from the
     * reply is posted as a SignInResultEvent.
     */
    @Subscribe
    public void onSignInWithFacebook(FacebookSignInEvent event) {
        api.loginOrRegisterWithFacebook(event.getFacebookToken())
                .enqueue(new BusCallback<UserResponse>(context, bus) {
                    @Override
                    protected void onSuccess(Call<UserResponse> call, Response<UserResponse> response) {
                        bus.post(new SignInResultEvent(response.body().getUser()));
                    }
                });
    }

    /**
     * Mirrors onSignInWithFacebook. Both post the same SignInResultEvent type, so a sign-in
     * listener receives a user without learning which provider produced it.
     */
    @Subscribe
    public void onSignInWithInstagram(InstagramSignInEvent event) {
        api.loginOrRegisterWithInstagram(event.getInstagramToken())
                .enqueue(new BusCallback<UserResponse>(context, bus) {
                    @Override
                    protected void onSuccess(Call<UserResponse> call, Response<UserResponse> response) {
                        bus.post(new SignInResultEvent(response.body().getUser()));
                    }
                });
    }

    /**
     * Unlike onGetSpecificUsersPosts, no id is read from the event: getUsersPosts takes no
     * arguments, and the posts it returns are posted as LoggedInUserPostsRetrievedEvent.
     */
    @Subscribe
    public void onGetUsersPosts(FetchPostsRequest event) {
        api.getUsersPosts().enqueue(new BusCallback<PostsResponse>(context, bus) {
            @Override
            protected void onSuccess(Call<PostsResponse> call, Response<PostsResponse> response) {
                bus.post(new LoggedInUserPostsRetrievedEvent(response.body().getPosts()));
            }
        });
    }

    /**
     * Fetches posts for one user id. The same PostsResponse reply type also serves event and team
     * posts, so only the posted type, SpecificUsersPostsResultEvent here, keeps these results
     * apart on the bus.
     */
    @Subscribe
    public void onGetSpecificUsersPosts(GetSpecificUsersPostsEvent event) {
        api.getSpecificUsersPosts(event.getUserId()).enqueue(new BusCallback<PostsResponse>(context, bus) {
            @Override
            protected void onSuccess(Call<PostsResponse> call, Response<PostsResponse> response) {
                bus.post(new SpecificUsersPostsResultEvent(response.body().getPosts()));
            }
        });
    }

    /**
     * Loads the messages of one conversation id. The id is not copied into MessagesResultEvent, so
     * a listener must already know which conversation it asked for.
     */
    @Subscribe
    public void onRequestMessages(RequestMessagesEvent event) {
        api.getMessages(event.getConversationId()).enqueue(new BusCallback<MessagesResponse>(context, bus) {
            @Override
            protected void onSuccess(Call<MessagesResponse> call, Response<MessagesResponse> response) {
                bus.post(new MessagesResultEvent(response.body().getMessages()));
            }
        });
    }

    /**
     * The event only triggers the call; getPossibleTraits takes no arguments, and the trait list
     * from the reply is posted as TraitsResultEvent.
     */
    @Subscribe
    public void onGetTraits(GetTraitsEvent event) {
        api.getPossibleTraits().enqueue(new BusCallback<TraitsResponse>(context, bus) {
            @Override
            protected void onSuccess(Call<TraitsResponse> call, Response<TraitsResponse> response) {
                bus.post(new TraitsResultEvent(response.body().getTraits()));
            }
        });
    }

    /**
     * Same pattern as onGetTraits, for the list of possible activities, posted as
     * ActivitiesResultEvent.
     */
    @Subscribe
    public void onGetActivities(GetActivitiesEvent event) {
        api.getPossibleActivities().enqueue(new BusCallback<ActivitiesResponse>(context, bus) {
            @Override
            protected void onSuccess(Call<ActivitiesResponse> call, Response<ActivitiesResponse> response) {
                bus.post(new ActivitiesResultEvent(response.body().getActivities()));
            }
        });
    }

    /**
     * The challenge is wrapped in ChallengeBody for the request. ChallengeCreatedEvent carries the
     * challenge parsed from the ChallengeWrapper reply, so any fields the reply fills in appear
     * there and not on the object the caller passed.
     */
    @Subscribe
    public void onCreateChallenge(CreateChallengeEvent event) {
        api.createNewChallenge(new ChallengeBody(event.getChallenge()))
                .enqueue(new BusCallback<ChallengeWrapper>(context, bus) {
                    @Override
                    protected void onSuccess(Call<ChallengeWrapper> call, Response<ChallengeWrapper> response) {
                        bus.post(new ChallengeCreatedEvent(response.body().getChallenge()));
                    }
                });
    }

    /**
     * The request type is GetNearbyChallengesEvent and the result type is NearbyChallengesEvent. A
     * screen must subscribe to the latter to receive the challenge list, and posting it does not
     * start a query.
     */
    @Subscribe
    public void onGetNearbyChallenges(GetNearbyChallengesEvent event) {
        api.getNearbyChallenges(event.getLatitude(), event.getLongitude(), event.getRadius())
                .enqueue(new BusCallback<ChallengesResponse>(context, bus) {
                    @Override
                    protected void onSuccess(Call<ChallengesResponse> call, Response<ChallengesResponse> response) {
                        bus.post(new NearbyChallengesEvent(response.body().getChallenges()));
                    }
                });
    }

    /**
     * Here the subscribed type is SearchChallengesRequest and the posted result is
     * SearchChallengesEvent, the reverse of the Event-to-ResultEvent naming used for users, so
     * posting a SearchChallengesEvent starts nothing.
     */
    @Subscribe
    public void onSearchNearbyChallenges(SearchChallengesRequest event) {
        api.searchNearbyChallenges(event.getLatitude(), event.getLongitude(), event.getRadius(), event.getQuery())
                .enqueue(new BusCallback<ChallengesResponse>(context, bus) {
                    @Override
                    protected void onSuccess(Call<ChallengesResponse> call, Response<ChallengesResponse> response) {
                        bus.post(new SearchChallengesEvent(response.body().getChallenges()));
                    }
                });
    }

    /**
     * The event model is wrapped in EventRequest before sending. EventCreatedEvent carries the
     * event unwrapped from the EventResponse reply.
     */
    @Subscribe
    public void onCreateEvent(CreateEventEvent event) {
        api.createNewEvent(new EventRequest(event.getEvent())).enqueue(new BusCallback<EventResponse>(context, bus) {
            @Override
            protected void onSuccess(Call<EventResponse> call, Response<EventResponse> response) {
                bus.post(new EventCreatedEvent(response.body().getEvent()));
            }
        });
    }

    /**
     * One of four handlers that read an EventsResponse. Nearby, search, this-week and today
     * replies are told apart on the bus only by the result type posted, NearbyEventsEvent here.
     */
    @Subscribe
    public void onGetNearbyEvents(GetNearbyEventsEvent event) {
        api.getNearbyEvents(event.getLatitude(), event.getLongitude(), event.getRadius())
                .enqueue(new BusCallback<EventsResponse>(context, bus) {
                    @Override
                    protected void onSuccess(Call<EventsResponse> call, Response<EventsResponse> response) {
                        bus.post(new NearbyEventsEvent(response.body().getEvents()));
                    }
                });
    }

    /**
     * SearchEventsRequest starts the search and SearchEventsEvent carries its result, the same
     * request/result naming as the challenge search.
     */
    @Subscribe
    public void onSearchNearbyEvents(SearchEventsRequest event) {
        api.searchNearbyEvents(event.getLatitude(), event.getLongitude(), event.getRadius(), event.getQuery())
                .enqueue(new BusCallback<EventsResponse>(context, bus) {
                    @Override
                    protected void onSuccess(Call<EventsResponse> call, Response<EventsResponse> response) {
                        bus.post(new SearchEventsEvent(response.body().getEvents()));
                    }
                });
    }

    /**
     * The rsvp is wrapped in RsvpWrapper for the body. RsvpCreatedEvent carries the rsvp unwrapped
     * from RsvpResponse.
     */
    @Subscribe
    public void onCreateRsvp(CreateRsvpEvent event) {
        api.createNewRsvp(new RsvpWrapper(event.getRsvp())).enqueue(new BusCallback<RsvpResponse>(context, bus) {
            @Override
            protected void onSuccess(Call<RsvpResponse> call, Response<RsvpResponse> response) {
                bus.post(new RsvpCreatedEvent(response.body().getRsvp()));
            }
        });
    }

    /**
     * No date is passed; getThisWeeksEvents gets the same three location values as the nearby
     * query. ThisWeeksEventsResponse is a bus event built from the reply, not the HTTP reply type.
     */
    @Subscribe
    public void onGetThisWeeksEvents(GetThisWeeksEventsEvent event) {
        api.getThisWeeksEvents(event.getLatitude(), event.getLongitude(), event.getRadius())
                .enqueue(new BusCallback<EventsResponse>(context, bus) {
                    @Override
                    protected void onSuccess(Call<EventsResponse> call, Response<EventsResponse> response) {
                        bus.post(new ThisWeeksEventsResponse(response.body().getEvents()));
                    }
                });
    }

    /**
     * Same as onGetThisWeeksEvents, but it calls getTodaysEvents and posts the list as
     * TodaysEventsResponse.
     */
    @Subscribe
    public void onGetTodaysEvents(GetTodaysEventsEvent event) {
        api.getTodaysEvents(event.getLatitude(), event.getLongitude(), event.getRadius())
                .enqueue(new BusCallback<EventsResponse>(context, bus) {
                    @Override
                    protected void onSuccess(Call<EventsResponse> call, Response<EventsResponse> response) {
                        bus.post(new TodaysEventsResponse(response.body().getEvents()));
                    }
                });
    }

    /**
     * Fetches posts for one event id. EventPostsResponse is the bus event posted, built from the
     * posts in the PostsResponse body.
     */
    @Subscribe
    public void onGetEventPosts(EventPostsRequest event) {
        api.getEventPosts(event.getEventId()).enqueue(new BusCallback<PostsResponse>(context, bus) {
            @Override
            protected void onSuccess(Call<PostsResponse> call, Response<PostsResponse> response) {
                bus.post(new EventPostsResponse(response.body().getPosts()));
            }
        });
    }

    /**
     * Fetches the teams of the user id carried by the FetchTeamsRequest and posts the list as
     * UserTeamsResultEvent, without the id.
     */
    @Subscribe
    public void onGetUserTeams(FetchTeamsRequest event) {
        api.getUserTeams(event.getUserId()).enqueue(new BusCallback<TeamsResponse>(context, bus) {
            @Override
            protected void onSuccess(Call<TeamsResponse> call, Response<TeamsResponse> response) {
                bus.post(new UserTeamsResultEvent(response.body().getTeams()));
            }
        });
    }

    /**
     * Fetches posts for one team id and posts them as TeamPostsResponse, a bus event despite its
     * name.
     */
    @Subscribe
    public void onGetTeamPosts(FetchTeamPostsRequest event) {
        api.getTeamPosts(event.getTeamId()).enqueue(new BusCallback<PostsResponse>(context, bus) {
            @Override
            protected void onSuccess(Call<PostsResponse> call, Response<PostsResponse> response) {
                bus.post(new TeamPostsResponse(response.body().getPosts()));
            }
        });
    }

    /**
     * Joining is answered with a TeamsResponse, so the posted JoinTeamResponse carries a team list
     * rather than the single team that was joined.
     */
    @Subscribe
    public void onJoinTeam(JoinTeamEvent event) {
        api.joinTeam(event.getTeamId()).enqueue(new BusCallback<TeamsResponse>(context, bus) {
            @Override
            protected void onSuccess(Call<TeamsResponse> call, Response<TeamsResponse> response) {
                bus.post(new JoinTeamResponse(response.body().getTeams()));
            }
        });
    }

    /**
     * Same four arguments as the other searches. The team list is posted as
     * SearchNearbyTeamsResultEvent, kept apart from the plain nearby result below.
     */
    @Subscribe
    public void onSearchNearbyTeams(SearchNearbyTeamsEvent event) {
        api.searchNearbyTeams(event.getLatitude(), event.getLongitude(), event.getRadius(), event.getQuery())
                .enqueue(new BusCallback<TeamsResponse>(context, bus) {
                    @Override
                    protected void onSuccess(Call<TeamsResponse> call, Response<TeamsResponse> response) {
                        bus.post(new SearchNearbyTeamsResultEvent(response.body().getTeams()));
                    }
                });
    }

    /**
     * Location-only team query; its result type, NearbyTeamsResultEvent, differs from the search
     * result so the two lists never mix.
     */
    @Subscribe
    public void onGetNearbyTeams(GetNearbyTeamsEvent event) {
        api.getNearbyTeams(event.getLatitude(), event.getLongitude(), event.getRadius())
                .enqueue(new BusCallback<TeamsResponse>(context, bus) {
                    @Override
                    protected void onSuccess(Call<TeamsResponse> call, Response<TeamsResponse> response) {
                        bus.post(new NearbyTeamsResultEvent(response.body().getTeams()));
                    }
                });
    }

    /**
     * The team is wrapped in TeamRequestWrapper for the body. TeamCreatedEvent carries the single
     * team unwrapped from TeamResponse.
     */
    @Subscribe
    public void onCreateTeam(CreateTeamEvent event) {
        api.createTeam(new TeamRequestWrapper(event.getTeam())).enqueue(new BusCallback<TeamResponse>(context, bus) {
            @Override
            protected void onSuccess(Call<TeamResponse> call, Response<TeamResponse> response) {
                bus.post(new TeamCreatedEvent(response.body().getTeam()));
            }
        });
    }

    /**
     * UserResponse is also the sign-in reply type, but this handler posts UserResultEvent, so
     * profile loads never reach SignInResultEvent listeners.
     */
    @Subscribe
    public void onGetUser(FetchUserRequest event) {
        api.getUser(event.getUserId()).enqueue(new BusCallback<UserResponse>(context, bus) {
            @Override
            protected void onSuccess(Call<UserResponse> call, Response<UserResponse> response) {
                bus.post(new UserResultEvent(response.body().getUser()));
            }
        });
    }
}
