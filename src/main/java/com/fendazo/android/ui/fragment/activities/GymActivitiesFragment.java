/*
 * Lists the gym activities held by the application and reports the user's choice to the host
 * through OnActivitiesSelectedListener. The mode flag that each factory stores in the arguments is
 * read in onCreate. It then drives the toolbar title, choice mode, row clicks and options menu set
 * up in onActivityCreated. Single-select reports the tapped row at once. Multi-select pre-checks
 * the passed activities and reports all checked rows when the menu action is pressed.
 */
package com.fendazo.android.ui.fragment.activities;

import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.google.gson.reflect.TypeToken;
import com.fendazo.android.MGPApplication;
import com.fendazo.android.R;
import com.fendazo.android.rest.model.activity.GymActivity;
import com.fendazo.android.ui.adapter.GymActivitiesAdapter;
import com.fendazo.android.ui.fragment.BaseCallbackFragment;
import com.fendazo.android.util.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class GymActivitiesFragment extends BaseCallbackFragment<GymActivitiesFragment.OnActivitiesSelectedListener> 
{
	@Bind(R.id.lv_gym_activities) ListView lvGymActivities;
	
	private List<GymActivity> activities;
	private boolean multiSelect;
	
	public static GymActivitiesFragment newInstance()
	{
		GymActivitiesFragment fragment = new GymActivitiesFragment();
		Bundle args = new Bundle();
		// Single-select instances carry no "selected_activities". onActivityCreated(Bundle) reads that key only
		// when multi-select is on.
		args.putBoolean("allow_multi_select", false);
		fragment.setArguments(args);
		return fragment;
	}

	public static GymActivitiesFragment newInstanceWithSelection(List<GymActivity> selected)
	{
		// A null selection is stored as an empty JSON array, so nothing starts checked and
		// onActivityCreated still gets a list to parse.
		if(selected == null)
		{
			selected = new ArrayList<GymActivity>(0);
		}
		
		GymActivitiesFragment fragment = new GymActivitiesFragment();
		Bundle args = new Bundle();
		
		args.putBoolean("allow_multi_select", true);
		
		String json = AppUtils.createGson().toJson(selected);
		args.putString("selected_activities", json);
		
		fragment.setArguments(args);
		return fragment;
	}
	
	public GymActivitiesFragment()
	{
		super(false);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Read here, before onActivityCreated, which uses it for every mode-dependent choice.
		multiSelect = getArguments().getBoolean("allow_multi_select", false);
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
	{
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.gym_activities, menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch(item.getItemId())
		{
		case R.id.action_choose_activities:
			SparseBooleanArray checked = lvGymActivities.getCheckedItemPositions();
			
			List<GymActivity> selected = new LinkedList<GymActivity>();
			
			// Every position is tested in list order; with rows 1 and 3 checked in a five-row
			// list, the result holds those two items in that order.
			for(int i = 0; i < lvGymActivities.getCount(); i++)
			{
				if(checked.get(i))
				{
					selected.add((GymActivity)lvGymActivities.getItemAtPosition(i));
				}
			}
			
			// The host receives the list after this fragment has been popped off the back stack.
			popAndNotifyCallback().onActivitiesSelected(selected);
			
			return true;
		}
		
		return super.onOptionsItemSelected(item);
	}
	
	public static interface OnActivitiesSelectedListener
	{
		void onActivitiesSelected(List<GymActivity> activities);
	}
	
	@Override
	protected int getLayoutResId()
	{
		return R.layout.fragment_gym_activities;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		setupToolbarWithTitleRes(
				multiSelect ? R.string.select_activities : R.string.select_main_activity, 
				true);
		
		// Row positions index straight into this list, both for pre-checking and for the tap
		// handler.
		activities = ((MGPApplication)getActivity().getApplication()).getGymActivities();
		
		lvGymActivities.setChoiceMode(multiSelect ? ListView.CHOICE_MODE_MULTIPLE : ListView.CHOICE_MODE_SINGLE);
		lvGymActivities.setAdapter(new GymActivitiesAdapter(getContext(), activities));
		
		if(multiSelect)
		{
			List<GymActivity> selected = AppUtils.createGson().fromJson(
					getArguments().getString("selected_activities"), 
					new TypeToken<List<GymActivity>>(){}.getType());
	
			for(int i = 0; i < activities.size(); i++)
			{
				// The parsed activities are new objects, so List.contains matches them through
				// GymActivity's equals.
				if(selected.contains(activities.get(i)))
				{
					lvGymActivities.setItemChecked(i, true);
				}
			}
		}
		
		lvGymActivities.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// In multi-select mode a tap only toggles its check; results leave through the
				// menu action.
				if(!multiSelect)
				{
					popAndNotifyCallback().onActivitiesSelected(Collections.singletonList(
							activities.get(position)));
				}
			}
		});
		// setupToolbar enabled the options menu because the home button is shown; this overrides
		// it so the choose action appears only in multi-select mode.
		setHasOptionsMenu(multiSelect);
	}
}
