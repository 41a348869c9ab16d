/*
 * The list is filled in onActivityCreated from PrivacySetting.values(). The same array is kept in
 * settings, so a row position maps straight to its enum constant.
 */
package com.fendazo.android.ui.fragment.teams;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.fendazo.android.R;
import com.fendazo.android.enums.PrivacySetting;
import com.fendazo.android.ui.adapter.PrivacySettingsAdapter;
import com.fendazo.android.ui.fragment.BaseCallbackFragment;

/**
 * Lets the user pick one PrivacySetting. The pick is reported through the callback.
 */
public class PrivacySettingsFragment extends BaseCallbackFragment<PrivacySettingsFragment.PrivacySettingListener> {

    @Bind(R.id.lv_privacy_settings)
    ListView lvPrivacySettings;

    /**
     * The adapter and the click handler share this array, so their order always matches.
     */
    private PrivacySetting[] settings;

    public PrivacySettingsFragment() {
        super(false);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_privacy_settings;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupToolbarWithTitleRes(R.string.select_privacy_settings, true);
        // values() returns constants in declaration order, so row 0 is the first declared setting.
        // Reordering the enum reorders the list without breaking the position mapping.
        settings = PrivacySetting.values();
        lvPrivacySettings.setAdapter(new PrivacySettingsAdapter(getContext(), settings));
        lvPrivacySettings.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // This fragment neither closes nor pops itself; what follows the pick is up to the
                // listener.
                getListener().onPrivacySettingSelected(settings[position]);
            }
        });
    }

    public static PrivacySettingsFragment newInstance() {
        return new PrivacySettingsFragment();
    }

    public interface PrivacySettingListener {

        void onPrivacySettingSelected(PrivacySetting setting);
    }
}
