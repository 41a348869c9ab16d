/*
 * Lists privacy settings in a ListView, one row per array entry, showing each setting's name and
 * description from string resources. Rows are reused through a ViewHolder stored in the view tag,
 * and there is only one layout, so no view-type handling is needed.
 */
package com.fendazo.android.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fendazo.android.R;
import com.fendazo.android.enums.PrivacySetting;

public class PrivacySettingsAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * The caller's array itself is kept, not a copy; its length is the row count.
     */
    private PrivacySetting[] settings;

    public PrivacySettingsAdapter(Context context, PrivacySetting[] settings) {
        inflater = LayoutInflater.from(context);
        this.settings = settings;
    }

    @Override
    public int getCount() {
        return settings.length;
    }

    @Override
    public Object getItem(int position) {
        return settings[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;

        // A reused row carries its holder in the tag, which avoids repeating the id lookups.
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.item_privacy_settings, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }

        PrivacySetting privacySetting = (PrivacySetting) getItem(position);
        // Both getters return resource ids, so setText(int) loads the localized strings rather
        // than printing a number.
        viewHolder.tvPrivacyName.setText(privacySetting.getStringResourceId());
        viewHolder.tvPrivacyDescription.setText(privacySetting.getDescriptionStringResourceId());

        return convertView;
    }

    static class ViewHolder {

        @Bind(R.id.tv_privacy_name)
        TextView tvPrivacyName;
        @Bind(R.id.tv_privacy_description)
        TextView tvPrivacyDescription;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
