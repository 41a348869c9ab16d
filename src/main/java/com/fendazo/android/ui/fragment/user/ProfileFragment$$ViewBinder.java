/*
 * Binds the fifteen profile views of a ProfileFragment by resource id and stores each in its
 * matching field. It also attaches click listeners to the send-message and send-friend-request
 * buttons that call the fragment's handler methods. Each lookup uses findRequiredView, so a layout
 * missing any of these ids fails during bind instead of leaving a null field. Unbind clears every
 * field that bind set. The click listeners are ButterKnife's debouncing kind, which ignore rapid
 * repeat clicks.
 */
package com.fendazo.android.ui.fragment.user;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fendazo.android.R;

public class ProfileFragment$$ViewBinder<T extends ProfileFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string is used in the error thrown when the id is absent from the
        // layout, naming the field the code was trying to fill.
        view = finder.findRequiredView(source, R.id.img_cover, "field 'imgCover'");
        target.imgCover = finder.castView(view, R.id.img_cover, "field 'imgCover'");
        view = finder.findRequiredView(source, R.id.img_avatar, "field 'imgAvatar'");
        target.imgAvatar = finder.castView(view, R.id.img_avatar, "field 'imgAvatar'");
        view = finder.findRequiredView(source, R.id.tv_full_name, "field 'tvFullName'");
        target.tvFullName = finder.castView(view, R.id.tv_full_name, "field 'tvFullName'");
        view = finder.findRequiredView(source, R.id.tv_age, "field 'tvAge'");
        target.tvAge = finder.castView(view, R.id.tv_age, "field 'tvAge'");
        view = finder.findRequiredView(source, R.id.tv_fitness_level, "field 'tvFitnessLevel'");
        target.tvFitnessLevel = finder.castView(view, R.id.tv_fitness_level, "field 'tvFitnessLevel'");
        view = finder.findRequiredView(source, R.id.tv_fitness_level_separator, "field 'tvFitnessLevelSeparator'");
        target.tvFitnessLevelSeparator = finder.castView(view, R.id.tv_fitness_level_separator, "field 'tvFitnessLevelSeparator'");
        view = finder.findRequiredView(source, R.id.tv_fitness_preference, "field 'tvFitnessPreference'");
        target.tvFitnessPreference = finder.castView(view, R.id.tv_fitness_preference, "field 'tvFitnessPreference'");
        view = finder.findRequiredView(source, R.id.tv_fitness_preference_separator, "field 'tvFitnessPreferenceSeparator'");
        target.tvFitnessPreferenceSeparator = finder.castView(view, R.id.tv_fitness_preference_separator, "field 'tvFitnessPreferenceSeparator'");
        view = finder.findRequiredView(source, R.id.tv_level, "field 'tvLevel'");
        target.tvLevel = finder.castView(view, R.id.tv_level, "field 'tvLevel'");
        view = finder.findRequiredView(source, R.id.tv_friends, "field 'tvFriends'");
        target.tvFriends = finder.castView(view, R.id.tv_friends, "field 'tvFriends'");
        view = finder.findRequiredView(source, R.id.tv_teams, "field 'tvTeams'");
        target.tvTeams = finder.castView(view, R.id.tv_teams, "field 'tvTeams'");
        view = finder.findRequiredView(source, R.id.btn_edit_profile, "field 'btnEditProfile'");
        target.btnEditProfile = finder.castView(view, R.id.btn_edit_profile, "field 'btnEditProfile'");
        // The description names both the field and the handler because this one view serves both
        // the field and the click listener.
        view = finder.findRequiredView(source, R.id.btn_send_message, "field 'btnSendMessage' and method 'onSendMessageClicked'");
        target.btnSendMessage = finder.castView(view, R.id.btn_send_message, "field 'btnSendMessage'");
        // The listener is set on the view found just above and forwards each accepted click to
        // onSendMessageClicked with no arguments.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View clickedView) {
            target.onSendMessageClicked();
          }
        });
        // Wired the same way as the send-message button, but clicks go to
        // onSendFriendRequestClicked.
        view = finder.findRequiredView(source, R.id.btn_send_friend_request, "field 'btnSendFriendRequest' and method 'onSendFriendRequestClicked'");
        target.btnSendFriendRequest = finder.castView(view, R.id.btn_send_friend_request, "field 'btnSendFriendRequest'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View clickedView) {
            target.onSendFriendRequestClicked();
          }
        });
        // A plain label with no listener, bound only so its visibility can be switched alongside
        // the friend-request button.
        view = finder.findRequiredView(source, R.id.tv_send_friend_request, "field 'tvSendFriendRequest'");
        target.tvSendFriendRequest = finder.castView(view, R.id.tv_send_friend_request, "field 'tvSendFriendRequest'");
    }

    /**
     * Clears all fifteen fields set by bind. The click listeners stay on the views themselves.
     */
    @Override public void unbind(T target) {
        target.imgCover = null;
        target.imgAvatar = null;
        target.tvFullName = null;
        target.tvAge = null;
        target.tvFitnessLevel = null;
        target.tvFitnessLevelSeparator = null;
        target.tvFitnessPreference = null;
        target.tvFitnessPreferenceSeparator = null;
        target.tvLevel = null;
        target.tvFriends = null;
        target.tvTeams = null;
        target.btnEditProfile = null;
        target.btnSendMessage = null;
        target.btnSendFriendRequest = null;
        target.tvSendFriendRequest = null;
    }
}
