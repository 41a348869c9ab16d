/*
 * Lists the traits held by the application object and passes the tapped one to the listener. The
 * same list is given to the adapter and read by the click handler, so a row position is used
 * directly as a list index.
 */
package com.fendazo.android.ui.fragment.fitivities.challenges;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.fendazo.android.MGPApplication;
import com.fendazo.android.R;
import com.fendazo.android.rest.model.challenge.Trait;
import com.fendazo.android.ui.adapter.TraitsAdapter;
import com.fendazo.android.ui.fragment.BaseCallbackFragment;

import java.util.List;

public class TraitsFragment extends BaseCallbackFragment<TraitsFragment.TraitSelectionListener> {
    @Bind(R.id.lv_traits)
    ListView lvTraits;
    private List<Trait> traits;

    public TraitsFragment() {
        super(false);
    }

    public static TraitsFragment newInstance() {
        return new TraitsFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_traits;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupToolbarWithTitleRes(R.string.select_challenge_type, true);
        // Read from the application when the activity is created; nothing here loads or refreshes
        // the list.
        traits = ((MGPApplication) getActivity().getApplication()).getTraits();
        lvTraits.setAdapter(new TraitsAdapter(getContext(), traits));
        lvTraits.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each position maps to the trait at the same index, since the adapter gets this
                // list with no extra rows added here.
                getListener().onTraitSelected(traits.get(position));
            }
        });
    }

    public interface TraitSelectionListener {
        void onTraitSelected(Trait trait);
    }
}
