/*
 * Shows every Intensity value in a list under a toolbar and reports the one the user taps to the
 * fragment's listener.
 */
package com.fendazo.android.ui.fragment.intensities;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.fendazo.android.R;
import com.fendazo.android.enums.Intensity;
import com.fendazo.android.ui.adapter.IntensitiesAdapter;
import com.fendazo.android.ui.fragment.BaseCallbackFragment;

public class IntensitiesFragment extends BaseCallbackFragment<IntensitiesFragment.IntensitySelectionListener> {

    public interface IntensitySelectionListener {
        void onIntensitySelected(Intensity intensity);
    }

    @Bind(R.id.lv_intensities)
    ListView lvIntensities;

    private Intensity[] intensities;

    public IntensitiesFragment() {
        super(false);
    }

    // Creates a new instance of this fragment.
    public static IntensitiesFragment newInstance() {
        return new IntensitiesFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_intensities;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setupToolbarWithTitleRes(R.string.select_training_intensity, true);

        // The same array backs the adapter and the click handler, so a row's position indexes
        // straight into it: tapping the third row reports intensities[2].
        intensities = Intensity.values();

        lvIntensities.setAdapter(new IntensitiesAdapter(getActivity(), intensities));
        lvIntensities.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The listener is fetched on each tap rather than kept in a field.
                getListener().onIntensitySelected(intensities[position]);
            }

        });

    }

}
