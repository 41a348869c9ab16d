package com.fendazo.android.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationServices;
import com.fendazo.android.R;
import com.fendazo.android.ui.activity.CropActivity;
import com.fendazo.android.util.AppUtils;

import java.io.File;
import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

/**
 * Base fragment that handles image picking, location fetching, toolbar setup
 * and event bus registration.
 * 
 */
public abstract class BaseMediaFragment extends Fragment
{
	/**
	 * Request codes for activity results. They must stay distinct from each other and from any
	 * codes that subclasses pass through the default branch to super.
	 */
	private static final int REQUEST_PICK = 100;
	private static final int REQUEST_CAMERA = 101;
	private static final int REQUEST_CROP = 102;
	private static final int REQUEST_LOCATION_SOURCE = 103;

	/**
	 * Permission request code, matched in onRequestPermissionsResult below.
	 */
	private static final int REQUEST_PERMISSION_LOCATION = 7;

	private View rootView = null;
	private File photoFile;
	private GoogleApiClient apiClient;
	private boolean cropEnabled;
	private int imageTarget;

	private boolean useEventBus;
	private ProgressDialog progressDialog;

	public BaseMediaFragment(boolean useEventBus)
	{
		super();
		this.useEventBus = useEventBus;
	}

	/**
	 * Get the resource id for the layout to inflate
	 * 
	 * @return The id.
	 */
	protected abstract int getLayoutResId();

	protected EventBus getEventBus()
	{
		return EventBus.getDefault();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		// The view is inflated only once and reused when this runs again. ButterKnife still binds
		// it every time because onDestroyView() unbinds it.
		if (rootView == null)
		{
			rootView = inflater.inflate(getLayoutResId(), container, false);
		}

		ButterKnife.bind(this, rootView);

		return rootView;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		switch (requestCode)
		{
		case REQUEST_PICK:
			if (resultCode == Activity.RESULT_OK)
			{
				Uri imageUri = data.getData();
				if (cropEnabled)
				{
					startActivityForResult(
							CropActivity.createIntent(getContext(),
									imageUri), REQUEST_CROP);
				}
				else
				{
					onImagePicked(imageUri, imageTarget);
				}
			}
			break;
		case REQUEST_CAMERA:
			if (resultCode == Activity.RESULT_OK)
			{
				// The camera writes to the photoFile path chosen in launchCamera, so nothing is
				// read from data here.
				Uri imageUri = Uri.fromFile(photoFile);
				if (cropEnabled)
				{
					startActivityForResult(
							CropActivity.createIntent(getContext(),
									imageUri), REQUEST_CROP);
				}
				else
				{
					onImagePicked(imageUri, imageTarget);
				}
			}
			break;
		case REQUEST_CROP:
			if (resultCode == Activity.RESULT_OK)
			{
				// The crop screen returns its URI under "cropped_uri". The target stored by
				// showImageSourceDialog is passed on unchanged.
				Uri imageUri = data.getParcelableExtra("cropped_uri");
				onImagePicked(imageUri, imageTarget);
			}
			break;
		case REQUEST_LOCATION_SOURCE:
			// Runs for any resultCode. startLocationUpdates checks again whether location is
			// enabled, so coming back with it still off shows the dialog again.
			requestLocation();
			break;
		default:
			super.onActivityResult(requestCode, resultCode, data);
			break;
		}

	}

	protected void setupToolbarWithTitleRes(int titleRes, boolean showHomeButton)
	{
		setupToolbar(getString(titleRes), showHomeButton);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults)
	{
		switch (requestCode)
		{
		case REQUEST_PERMISSION_LOCATION:
			// Only the first entry is read because a single permission is requested. An empty
			// array counts as a denial.
			if (grantResults.length > 0 
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED)
			{
				requestLocation();
			}
			break;
		default:
			super.onRequestPermissionsResult(requestCode, permissions,
					grantResults);
			break;
		}
	}

	protected void onLocationReceived(Location location)
	{}

	protected void onImagePicked(Uri imageUri, int target)
	{}

	/**
	 * The permission answer arrives under REQUEST_PERMISSION_LOCATION, which calls requestLocation
	 * on a grant.
	 */
	protected void onApiClientReady(GoogleApiClient apiClient)
	{
		this.apiClient = apiClient;

		/*
		 * request the location permission if it has not been granted yet,
		 * otherwise fetch the location right away
		 */
		if (ContextCompat.checkSelfPermission(getContext(),
				Manifest.permission.ACCESS_FINE_LOCATION) != 
				PackageManager.PERMISSION_GRANTED)
		{
			requestPermissions(new String[] { Manifest.permission.ACCESS_FINE_LOCATION },
					REQUEST_PERMISSION_LOCATION);
		}
		else
		{
			requestLocation();
		}
	}

	protected void setupToolbar(String title, boolean showHomeButton)
	{
		AppCompatActivity activity = (AppCompatActivity) getActivity();
		Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);

		// Every host must contain a Toolbar with R.id.toolbar, otherwise this fails immediately.
		if (toolbar == null)
		{
			throw new RuntimeException(getContext().toString()
					+ " must have a toolbar with ID R.id.toolbar in it's interface");
		}

		activity.setSupportActionBar(toolbar);
		ActionBar supportActionBar = activity.getSupportActionBar();
		supportActionBar.setDisplayHomeAsUpEnabled(showHomeButton);
		supportActionBar.setTitle(title);

		setHasOptionsMenu(showHomeButton);
	}

	private void requestLocation()
	{
		// Without a client this only logs, and no progress dialog is shown.
		if (apiClient == null)
		{
			Log.e("com.fendazo.android",
					"Trying to fetch location with a null google api client");
		}
		else
		{
			// This dialog is dismissed when the client did not connect, when location is found
			// disabled or when the first location callback arrives.
			progressDialog = AppUtils
					.showProgressDialogFromResource(getContext(),
							R.string.msg_fetching_users_location);

			/*
			 * connect the client before making any location requests
			 */
			if (!apiClient.isConnected())
			{
				// blockingConnect() runs off the main thread, and startLocationUpdates runs only after it
				// returns, on the main thread via onPostExecute. startLocationUpdates checks isConnected()
				// again and returns early if it is still false.
				new AsyncTask<Void, Void, Void>() {

					@Override
					protected Void doInBackground(Void... params)
					{
						apiClient.blockingConnect();
						return null;
					}

					@Override
					protected void onPostExecute(Void result)
					{
						startLocationUpdates();
					}

				}.execute();
			}
			else
			{
				startLocationUpdates();
			}
		}
	}

	private void startLocationUpdates()
	{
		// Without permission or a ready client it only closes the dialog that requestLocation showed,
		// so it is harmless to reach from any path.
		if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION)
				!= PackageManager.PERMISSION_GRANTED 
				
				|| apiClient == null 
				
				|| !apiClient.isConnected())
		{
			AppUtils.dismissDialog(progressDialog);
			return;
		}

		// The settings screen is started under REQUEST_LOCATION_SOURCE, so returning from it
		// retries the whole fetch.
		if (!AppUtils.isLocationEnabled(getContext()))
		{
			AppUtils.dismissDialog(progressDialog);
			new AlertDialog.Builder(getContext())
					.setTitle(R.string.location_not_enabled)
					.setMessage(R.string.msg_location_not_enabled)
					.setPositiveButton(R.string.open_location_settings,
							new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog,
								int which)
						{
							startActivityForResult(
									new Intent(
											Settings.ACTION_LOCATION_SOURCE_SETTINGS),
									REQUEST_LOCATION_SOURCE);
						}

					})
					.setNegativeButton(R.string.cancel,
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which)
								{
									dialog.dismiss();
								}
							}).setCancelable(false).show();
			return;
		}

		LocationRequest locationRequest = new LocationRequest();
		// Intervals in milliseconds: 10 * 1000L = 10000 and 5 * 1000L = 5000. The L keeps the
		// products long.
		locationRequest.setInterval(10 * 1000L);
		locationRequest.setFastestInterval(5 * 1000L);
		locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

		LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, locationRequest,
				new LocationListener() {

					@Override
					public void onLocationChanged(Location location)
					{
						LocationServices.FusedLocationApi.removeLocationUpdates(
								apiClient,
								this);

						// The first callback always dismisses the dialog. A null location shows an
						// error toast instead of calling onLocationReceived.
						AppUtils.dismissDialog(progressDialog);

						if (location != null)
						{
							onLocationReceived(location);
						}
						else
						{
							AppUtils.showToast(getContext(),
									R.string.msg_err_cant_get_location);
						}
					}

				});
	}

	/**
	 * Let the user pick an image from the camera or the gallery, cropping it
	 * afterwards if cropping is enabled.
	 * 
	 * @param crop
	 *            True if cropping is enabled, false otherwise.
	 * @param target
	 *            Target handed back together with the picked image.
	 */
	protected void pickImage(boolean crop, int target)
	{
		showImageSourceDialog(crop, null, target);
	}

	protected void showImageSourceDialog(boolean crop,
			DialogInterface.OnCancelListener cancelListener, int target)
	{
		// Kept in fields because they are read only later, when the picker, camera or crop result
		// arrives.
		cropEnabled = crop;
		imageTarget = target;

		/*
		 * if the device does not have a camera, just open a gallery picker
		 */
		if (!getContext().getPackageManager()
				.hasSystemFeature(PackageManager.FEATURE_CAMERA))
		{
			launchGallery();
		}
		else
		{
			// Show the selection dialog
			new AlertDialog.Builder(getActivity())
					.setItems(R.array.photo_options,
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which)
								{
									switch (which)
									{
									// Indexes follow the order of R.array.photo_options: 0 is the
									// camera and 1 is the gallery. Reordering the array swaps
									// them.
									case 0:
										launchCamera();
										break;
									case 1:
										launchGallery();
										break;
									default:
										break;
									}
								}
							}).setOnCancelListener(cancelListener).show();
		}
	}

	private void launchCamera()
	{
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

		// A null result means no app handles the intent, and starting it anyway would throw
		// ActivityNotFoundException.
		if (intent.resolveActivity(getContext().getPackageManager()) != null)
		{
			File photoFile = null;
			try
			{
				photoFile = AppUtils.createImageFile();
				// Stored because the camera result carries no data. The result handler builds the
				// URI from this file.
				this.photoFile = photoFile;
			}
			catch (IOException e)
			{
				AppUtils.showToast(getContext(),
						R.string.msg_err_take_photo_temp_file);
			}

			if (photoFile != null)
			{
				intent.putExtra(MediaStore.EXTRA_OUTPUT,
						Uri.fromFile(photoFile));
				startActivityForResult(intent, REQUEST_CAMERA);
			}
		}
		else
		{
			// Let the user know there's no camera app
			AppUtils.showToast(getContext(), R.string.msg_err_no_camera);
		}
	}

	private void launchGallery()
	{
		Intent pickPhoto = new Intent(Intent.ACTION_PICK);
		pickPhoto.setType("image/*");

		if (pickPhoto.resolveActivity(getContext().getPackageManager()) != null)
		{
			startActivityForResult(pickPhoto, REQUEST_PICK);
		}
		else
		{
			// Let the user know there's no image picker
			AppUtils.showToast(getContext(), R.string.msg_err_no_picker);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
		case android.R.id.home:
			// home button in the toolbar was pressed
			if (getActivity().getSupportFragmentManager().getBackStackEntryCount() > 0)
			{
				popBackStack();
			}
			else
			{
				getActivity().finish();
			}
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	protected void popBackStack()
	{
		getActivity().getSupportFragmentManager().popBackStack();
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		ButterKnife.unbind(this);
	}

	@Override
	public void onStart()
	{
		super.onStart();
		// Registration here and unregistration in onStop() are gated by the same constructor flag, so
		// they stay paired.
		if (useEventBus)
		{
			EventBus.getDefault().register(this);
		}
	}

	@Override
	public void onStop()
	{
		super.onStop();
		if (useEventBus)
		{
			EventBus.getDefault().unregister(this);
		}
	}
}
