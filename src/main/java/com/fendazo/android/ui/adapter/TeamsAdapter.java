/*
 * Shows teams in a ListView, one row per team with avatar, name and location. getView reuses rows
 * through a ViewHolder kept in the view tag and rebinds all three views on every call.
 */
package com.fendazo.android.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fendazo.android.R;
import com.fendazo.android.rest.team.Team;
import com.fendazo.android.util.AppUtils;

import java.util.List;

public class TeamsAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * The caller's list itself is stored, so the row count and items follow that list; changes to
     * it are only redrawn after notifyDataSetChanged.
     */
    private List<Team> teams;

    public TeamsAdapter(Context context, List<Team> teams) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.teams = teams;
    }

    @Override
    public int getCount() {
        return teams.size();
    }

    @Override
    public Object getItem(int position) {
        return teams.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        // The tag set when the row was first inflated holds its holder, so reuse skips inflation
        // and id lookups.
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.item_team, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }

        // All three views are written on every call, so a reused row shows only the current team.
        Team team = (Team) getItem(position);

        // load avatar
        AppUtils.loadImage(context, team.getAvatar(), team.getName(), viewHolder.imgAvatar);

        // team name
        viewHolder.tvTeamName.setText(team.getName());

        // team info
        viewHolder.tvTeamInfo.setText(team.getLocation());

        return convertView;
    }

    static class ViewHolder {

        @Bind(R.id.img_avatar)
        ImageView imgAvatar;
        @Bind(R.id.tv_team_name)
        TextView tvTeamName;
        @Bind(R.id.tv_team_info)
        TextView tvTeamInfo;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
