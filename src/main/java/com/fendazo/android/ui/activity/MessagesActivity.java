/*
 * Shows one conversation's messages and sends new ones. It talks to the rest layer only through
 * EventBus: it posts request events, and results reach the @Subscribe methods while the activity
 * is registered, between onStart and onStop. Opened with a conversation, it reads the id and
 * requests the messages. Opened with a user, it starts a conversation first and requests messages
 * once the result supplies the id. A send adds a local Message carrying a number from sentCount
 * and posts the same number with the request, so the reply can find that row.
 */
package com.fendazo.android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.Gson;
import com.fendazo.android.R;
import com.fendazo.android.domain.User;
import com.fendazo.android.rest.events.types.conversation.MessagesResultEvent;
import com.fendazo.android.rest.events.types.conversation.RequestMessagesEvent;
import com.fendazo.android.rest.events.types.conversation.SendMessageEvent;
import com.fendazo.android.rest.events.types.conversation.SendMessageResultEvent;
import com.fendazo.android.rest.events.types.conversation.StartConversationsEvent;
import com.fendazo.android.rest.events.types.conversation.StartConversationsResultEvent;
import com.fendazo.android.rest.model.conversation.Conversation;
import com.fendazo.android.rest.model.conversation.ConversationParticipants;
import com.fendazo.android.rest.model.conversation.Message;
import com.fendazo.android.rest.model.conversation.MessageContent;
import com.fendazo.android.ui.adapter.MessagesAdapter;
import com.fendazo.android.util.AppUtils;

import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The messages of one conversation. Opened with a user, it first starts the conversation with
 * them. A sent message shows at once and takes the server's copy when the reply arrives.
 */
public class MessagesActivity extends AppCompatActivity {

    private ListView lvMessages;
    private EditText txtMessage;
    private MessagesAdapter adapter;

    /**
     * The signed-in user.
     */
    private User user;
    /**
     * Stays at 0 until it is known. It comes from the conversation extra, or for a new
     * conversation only when onConversationStarted runs.
     */
    private long conversationId;

    /**
     * A pending message's state is its send number. The number goes with the send request and comes
     * back with its reply, as replies can arrive in another order than the messages were sent.
     */
    private int sentCount;

    /**
     * Opens an existing conversation, which travels as JSON under "conversation".
     */
    public static Intent newIntent(Context context, Conversation conversation) {
        return new Intent(context, MessagesActivity.class)
                .putExtra("conversation", AppUtils.createGson().toJson(conversation));
    }

    /**
     * Opens the conversation with the given user, who travels as JSON under "user". onCreate
     * starts that conversation.
     */
    public static Intent newIntent(Context context, User user) {
        return new Intent(context, MessagesActivity.class)
                .putExtra("user", AppUtils.createGson().toJson(user));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_messages);

        user = SignInActivity.loadUser(this);

        lvMessages = (ListView) findViewById(R.id.lv_messages);
        txtMessage = (EditText) findViewById(R.id.txt_message);
        // Starts empty. onMessagesRetrieved later replaces it with a new adapter holding the
        // server's list. Both adapters receive the signed-in user's id.
        adapter = new MessagesAdapter(this, new ArrayList<Message>(0), user.userId);
        lvMessages.setAdapter(adapter);

        findViewById(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendMessage();
            }
        });

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        Gson gson = AppUtils.createGson();
        // The conversation extra is checked first. Without it, the user extra is read instead.
        if (getIntent().hasExtra("conversation")) {
            Conversation conversation = gson.fromJson(getIntent().getStringExtra("conversation"), Conversation.class);
            toolbar.setTitle(conversation.getRecipient().fullName);
            conversationId = conversation.getId();
            EventBus.getDefault().post(new RequestMessagesEvent(conversationId));
        } else {
            User recipient = gson.fromJson(getIntent().getStringExtra("user"), User.class);
            toolbar.setTitle(recipient.fullName);
            EventBus.getDefault().post(new StartConversationsEvent(
                    new ConversationParticipants(user.userId, recipient.userId)));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Result events posted while the activity is stopped do not reach these subscribers.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    private void sendMessage() {
        String body = txtMessage.getText().toString();
        // The text is read before the field is cleared, so each send takes exactly what was typed.
        txtMessage.setText(null);

        // The pre-increment makes send numbers start at 1 and gives every send a new number.
        // Example: the third send creates message 3 and posts state 3. If the reply for send 4
        // arrives first, the reply carrying 3 still updates the right row.
        adapter.addMessage(new Message(++sentCount, user, body, conversationId, new Date()));
        adapter.notifyDataSetChanged();

        // sentCount already holds the incremented value here, so the event carries the same number
        // as the message added above.
        EventBus.getDefault().post(new SendMessageEvent(conversationId, new MessageContent(body, user.userId), sentCount));
    }

    @Subscribe
    public void onConversationStarted(StartConversationsResultEvent event) {
        // For a conversation started from a user, this is the first point where its id is known,
        // so the messages are requested only now.
        conversationId = event.getConversation().getId();
        EventBus.getDefault().post(new RequestMessagesEvent(conversationId));
    }

    @Subscribe
    public void onMessagesRetrieved(MessagesResultEvent event) {
        // Takes the server's list in full. Setting a new adapter replaces everything the list
        // showed before.
        adapter = new MessagesAdapter(this, event.getMessages(), user.userId);
        lvMessages.setAdapter(adapter);
    }

    @Subscribe
    public void onMessageSent(SendMessageResultEvent event) {
        // The state comes back as a long and is narrowed to the int that sentCount produced.
        // copyFrom overwrites the local row in place with the server's copy, and the notify call
        // redraws it.
        adapter.findMessage((int) event.getState()).copyFrom(event.getMessage());
        adapter.notifyDataSetChanged();
    }
}
