/*
 * Lists every Difficulty constant in declaration order and reports the one the user taps to the
 * listener. The same array feeds the adapter and the click handler, so a list position indexes
 * straight into it.
 */
package com.fendazo.android.ui.fragment.fitivities.challenges;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.fendazo.android.R;
import com.fendazo.android.enums.Difficulty;
import com.fendazo.android.ui.adapter.DifficultiesAdapter;
import com.fendazo.android.ui.fragment.BaseCallbackFragment;

public class DifficultiesFragment extends BaseCallbackFragment<DifficultiesFragment.DifficultySelectionListener> {
    @Bind(R.id.lv_difficulties)
    ListView lvDifficulties;
    /**
     * Kept as a field so the click handler reads the exact array the adapter shows.
     */
    private Difficulty[] difficulties;

    public DifficultiesFragment() {
        super(false);
    }

    public static DifficultiesFragment newInstance() {
        return new DifficultiesFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_difficulties;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupToolbarWithTitleRes(R.string.select_challenge_difficulty, true);
        difficulties = Difficulty.values();
        lvDifficulties.setAdapter(new DifficultiesAdapter(getContext(), difficulties));
        lvDifficulties.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 maps to the first declared constant, position 1 to the second, and so
                // on.
                getListener().onDifficultySelected(difficulties[position]);
            }
        });
    }

    public interface DifficultySelectionListener {
        void onDifficultySelected(Difficulty difficulty);
    }
}
