/*
 * Shows the user's conversations and friends in one sectioned list that can be refreshed by
 * swiping. A fetch clears the shared items list and posts two requests on the event bus. Each
 * result handler sets its flag, adds its rows and, if the fragment is visible, rebuilds the
 * adapter from items. The refresh spinner stops once both results are in, or at once on an API
 * error. Tapping a conversation opens its messages; other rows do nothing.
 */
package com.fendazo.android.ui.fragment.friends;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.fendazo.android.R;
import com.fendazo.android.rest.model.conversation.Conversation;
import com.fendazo.android.rest.events.types.conversation.ConversationsRequest;
import com.fendazo.android.rest.events.types.conversation.ConversationsResultEvent;
import com.fendazo.android.rest.events.types.friend.FriendsRequest;
import com.fendazo.android.rest.events.types.friend.FriendsResultEvent;
import com.fendazo.android.rest.events.types.ApiErrorEvent;
import com.fendazo.android.ui.activity.MessagesActivity;
import com.fendazo.android.ui.activity.NearbyUsersActivity;
import com.fendazo.android.ui.adapter.FriendsAndConversationsAdapter;
import com.fendazo.android.ui.adapter.SectionHeader;
import com.fendazo.android.ui.fragment.BaseMediaFragment;
import com.fendazo.android.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class FriendsFragment extends BaseMediaFragment {

    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    @Bind(R.id.lv_friends)
    ListView lvFriends;

    @Bind(R.id.tv_no_friends)
    TextView tvNoFriends;

    /**
     * Rows for the adapter: SectionHeader objects plus the conversation and friend objects from
     * the results, filled by both result handlers in either order.
     */
    private List<Object> items = new ArrayList<>(0);

    private boolean conversationsLoaded = false;

    private boolean friendsLoaded = false;

    private long userId;

    public static FriendsFragment newInstance() {
        return new FriendsFragment();
    }

    public FriendsFragment() {
        super(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once here and sent with every FriendsRequest, including those from later swipe
        // refreshes.
        userId = AppUtils.getUserId(getActivity());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_friends;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // tvNoFriends shows while the list has no adapter or no rows, so its text serves as the
        // fetching, error and no-friends status.
        lvFriends.setEmptyView(tvNoFriends);
        lvFriends.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                Object item = adapterView.getItemAtPosition(position);

                // Only conversations open a screen; friend rows and section headers are ignored.
                if (item instanceof Conversation) {
                    startActivity(MessagesActivity.newIntent(getActivity(), (Conversation) item));
                }

            }

        });

        swipeRefreshLayout.setColorSchemeResources(R.color.black, R.color.gunmetal, R.color.cool_grey);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                AppUtils.setRefreshingDelayed(swipeRefreshLayout, true);
                fetchConversationsAndFriends();
            }

        });

        fetchConversationsAndFriends();
    }

    // Clears the list and requests conversations and friends again.
    private void fetchConversationsAndFriends() {
        // Clearing items first keeps a refresh from adding a second copy of the rows, and the null
        // adapter shows the fetching text until results arrive.
        items.clear();
        tvNoFriends.setText(R.string.msg_fetching_friends);
        lvFriends.setAdapter(null);
        conversationsLoaded = false;
        friendsLoaded = false;

        getEventBus().post(new ConversationsRequest());
        getEventBus().post(new FriendsRequest(userId));
    }

    // Stops the refresh indicator once both conversations and friends have loaded.
    private void stopRefreshingIfLoaded() {

        if (conversationsLoaded && friendsLoaded) {
            AppUtils.setRefreshingDelayed(swipeRefreshLayout, false);
        }

    }

    /**
     * Last value from setUserVisibleHint; while false, results gather in items without being
     * shown, and becoming visible shows them.
     */
    private boolean visible;

    // Shows the collected items in the list.
    private void showItems() {

        // lvFriends is null before binding and after unbind, and setUserVisibleHint can run at those
        // times.
        if (lvFriends != null) {
            // A new adapter over the same items list is made on each call, so it reflects whatever
            // has arrived so far.
            lvFriends.setAdapter(new FriendsAndConversationsAdapter(getActivity(), items));
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.visible = isVisibleToUser;

        if (isVisibleToUser) {
            showItems();
        }

    }

    @Subscribe
    public void onApiError(ApiErrorEvent<?> event) {
        // Stops the spinner regardless of the two loaded flags and clears the list so only the
        // error text shows.
        AppUtils.setRefreshingDelayed(swipeRefreshLayout, false);
        tvNoFriends.setText(R.string.msg_err_fetching_friends);
        lvFriends.setAdapter(null);
    }

    @Subscribe
    public void onConversationsRetrieved(ConversationsResultEvent event) {

        conversationsLoaded = true;
        stopRefreshingIfLoaded();

        // Set even when the list stays empty, so the empty view switches from the fetching text to
        // the no-friends text.
        tvNoFriends.setText(R.string.msg_no_friends);

        if (!event.getConversations().isEmpty()) {
            // Conversations go to the front and their header goes before them, so the messages
            // section comes first whatever the arrival order: with items already [friends header,
            // f1], one conversation c1 gives [messages header, c1, friends header, f1].
            items.addAll(0, event.getConversations());
            items.add(0, new SectionHeader(R.string.messages));
        }

        if (visible) {
            showItems();
        }

    }

    @Subscribe
    public void onFriendsRetrieved(FriendsResultEvent event) {

        friendsLoaded = true;
        stopRefreshingIfLoaded();

        tvNoFriends.setText(R.string.msg_no_friends);

        if (!event.getFriends().isEmpty()) {
            items.add(new SectionHeader(R.string.all_friends));
            items.addAll(event.getFriends());
        }

        if (visible) {
            showItems();
        }

    }

    @OnClick(R.id.btn_find_new_friends)
    public void onFindNewFriendsClicked() {
        startActivity(NearbyUsersActivity.newIntent(getActivity()));
    }

}
