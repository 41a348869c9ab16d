/*
 * Connects each view field of a TeamDetailsFragment to its view in the inflated layout and wires
 * the join-team button's click handler, and unbind later clears those fields. bind looks up each
 * id in source through the ButterKnife Finder, casts the view to the field's type and stores it on
 * target, so every id listed must exist in the layout with a matching type. The ids and field
 * names mirror the @Bind and @OnClick annotations on TeamDetailsFragment, so a change on one side
 * needs the same change on the other.
 */
package com.fendazo.android.ui.fragment.teams;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fendazo.android.R;

public class TeamDetailsFragment$$ViewBinder<T extends TeamDetailsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is scratch space reused for each lookup; only the btn_join_team lookup keeps using it
    // afterwards, to attach the click listener.
    View view;
    // findRequiredView throws if the id is absent from source, and the quoted text names the field
    // in that error, so a layout missing any of these ids fails here rather than later with a null
    // field.
    view = finder.findRequiredView(source, R.id.img_avatar, "field 'imgAvatar'");
    target.imgAvatar = finder.castView(view, R.id.img_avatar, "field 'imgAvatar'");
    view = finder.findRequiredView(source, R.id.img_cover, "field 'imgCover'");
    target.imgCover = finder.castView(view, R.id.img_cover, "field 'imgCover'");
    view = finder.findRequiredView(source, R.id.tv_team_name, "field 'tvTeamName'");
    target.tvTeamName = finder.castView(view, R.id.tv_team_name, "field 'tvTeamName'");
    view = finder.findRequiredView(source, R.id.tv_level, "field 'tvLevel'");
    target.tvLevel = finder.castView(view, R.id.tv_level, "field 'tvLevel'");
    view = finder.findRequiredView(source, R.id.tv_members, "field 'tvMembers'");
    target.tvMembers = finder.castView(view, R.id.tv_members, "field 'tvMembers'");
    view = finder.findRequiredView(source, R.id.tv_groups, "field 'tvGroups'");
    target.tvGroups = finder.castView(view, R.id.tv_groups, "field 'tvGroups'");
    view = finder.findRequiredView(source, R.id.tv_intensity, "field 'tvIntensity'");
    target.tvIntensity = finder.castView(view, R.id.tv_intensity, "field 'tvIntensity'");
    view = finder.findRequiredView(source, R.id.tv_main_activity, "field 'tvMainActivity'");
    target.tvMainActivity = finder.castView(view, R.id.tv_main_activity, "field 'tvMainActivity'");
    view = finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation'");
    target.tvLocation = finder.castView(view, R.id.tv_location, "field 'tvLocation'");
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.pager, "field 'tabsViewPager'");
    target.tabsViewPager = finder.castView(view, R.id.pager, "field 'tabsViewPager'");
    view = finder.findRequiredView(source, R.id.btn_member, "field 'btnMember'");
    target.btnMember = finder.castView(view, R.id.btn_member, "field 'btnMember'");
    // The description names both the field and the method because this one view serves both, and
    // it is looked up only once.
    view = finder.findRequiredView(source, R.id.btn_join_team, "field 'btnJoinTeam' and method 'onJoinTeamClicked'");
    target.btnJoinTeam = finder.castView(view, R.id.btn_join_team, "field 'btnJoinTeam'");
    // DebouncingOnClickListener drops further taps until the first has been handled, so a quick
    // double tap calls onJoinTeamClicked once rather than posting two join requests.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onJoinTeamClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_request_to_join_team, "field 'btnRequestToJoinTeam'");
    target.btnRequestToJoinTeam = finder.castView(view, R.id.btn_request_to_join_team, "field 'btnRequestToJoinTeam'");
    view = finder.findRequiredView(source, R.id.tv_become_a_member, "field 'tvBecomeAMember'");
    target.tvBecomeAMember = finder.castView(view, R.id.tv_become_a_member, "field 'tvBecomeAMember'");
  }

  @Override
  public void unbind(T target) {
    // Releases every reference bind stored, one per bound field, so the fragment no longer holds
    // its old views after unbinding.
    target.imgAvatar = null;
    target.imgCover = null;
    target.tvTeamName = null;
    target.tvLevel = null;
    target.tvMembers = null;
    target.tvGroups = null;
    target.tvIntensity = null;
    target.tvMainActivity = null;
    target.tvLocation = null;
    target.tabLayout = null;
    target.tabsViewPager = null;
    target.btnMember = null;
    target.btnJoinTeam = null;
    target.btnRequestToJoinTeam = null;
    target.tvBecomeAMember = null;
  }
}
