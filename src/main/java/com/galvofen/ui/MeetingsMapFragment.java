/*
 * Shows one user's position as a flat marker on a Google map and keeps the camera centred on that
 * user. onCreateView restores the user and the camera from saved state and requests the map.
 * onMapReady then adds the marker, gets a starting camera from focusOnUser and clamps zoom to
 * 7..13. The shared cameraUpdate field is written by the restore, by focusOnUser and by the
 * location listener, and is applied in onMapReady and onResume. onSaveInstanceState writes the
 * keys that the next onCreateView reads back.
 */
package com.galvofen.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;

import com.bumptech.glide.Glide;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.galvofen.app.PartnerApplication;
import com.galvofen.app.R;
import com.galvofen.backend.image.ImageLoaderHelper;
import com.galvofen.backend.listener.OnLocationUpdateListener;
import com.galvofen.mvvm.models.user.data.UserData;
import com.galvofen.mvvm.views.billing.BillingHelper;
import com.galvofen.util.GeoLocationService;
import com.galvofen.util.LogUtil;
import com.galvofen.util.Settings;
import com.galvofen.util.analytics.AnalyticsDataCollector;
import com.galvofen.util.analytics.AnalyticsEvent;

public class MeetingsMapFragment extends BaseFragment implements OnMapReadyCallback {

	private final static String TAG = MeetingsMapFragment.class.getSimpleName();
	public static final int MENU_ID_MAPS = Menu.FIRST;
	public static final String SAVE_USER_DATA_KEY = "user_data_key";
	private MapView mapView;
	private Context mContext;
	private GoogleMap map;
	/**
	 * Marker added most recently by addNewMarker; its icon is rescaled on every camera move.
	 */
	private Marker currentMarker;
	private UserData userData;
	private Bitmap markerStubBitmapM, markerStubBitmapF;
	private int avatarSize;
	private OnLocationUpdateListener locationUpdateListener;
	/**
	 * Pending camera target, null until the restore, focusOnUser or the location listener sets it;
	 * focusOnUser fills it only while it is still null.
	 */
	private CameraUpdate cameraUpdate = null;
	/**
	 * Set only when a camera came from saved state; the centring poll in focusOnUser then stops
	 * instead of moving the camera away from it.
	 */
	private boolean cameraRestored = false;
	/**
	 * Main-thread handler for focusOnUser's poll and retry; clearing its queue cancels both, which
	 * focusOnUser and onDestroy do.
	 */
	private final Handler focusHandler = new Handler(Looper.getMainLooper());

	public MeetingsMapFragment() {
	}

	public MeetingsMapFragment(BaseFragment parent) {
		parentFragment = parent;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		root = inflater.inflate(R.layout.fragment_meetings_map, container, false);

		AnalyticsDataCollector.sendEventToAll(getActivity(), AnalyticsEvent.PROFILE_GEO);
		mContext = getActivity();
		// Without an activity, no placeholders or map are set up and the bare layout is returned.
		if (mContext == null) {
			return root;
		}

		// Create user data placeholder shapes
		avatarSize = PartnerApplication.getInstance().getResources()
				.getDimensionPixelSize(R.dimen.avatar_size_on_map);
		markerStubBitmapM = ImageLoaderHelper.getInstance().makeCircleBitmap(
				ImageLoaderHelper.getInstance().getDefaultResBitmap(R.drawable.ic_no_photo_views), 5, Color.WHITE, avatarSize, avatarSize, null,
				Glide.get(PartnerApplication.getInstance()).getBitmapPool());
		markerStubBitmapF = ImageLoaderHelper.getInstance().makeCircleBitmap(
				ImageLoaderHelper.getInstance().getDefaultResBitmap(R.drawable.ic_no_photo_views), 5, Color.WHITE, avatarSize, avatarSize, null,
				Glide.get(PartnerApplication.getInstance()).getBitmapPool());

		// After device rotation
		if (savedInstanceState != null && savedInstanceState.containsKey(SAVE_USER_DATA_KEY)) {
			// A user passed in through setUserData before the view was created wins over the saved
			// one.
			if (userData == null) {
				userData = savedInstanceState.getParcelable(SAVE_USER_DATA_KEY);
			}
		}

		// Getting map's parameters for device rotation
		try {
			// onSaveInstanceState writes all five camera keys together, so the presence of
			// "bearing" is taken to mean the other four are there too.
			if (savedInstanceState != null && savedInstanceState.containsKey("bearing")) {
				cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(
						new LatLng(savedInstanceState.getDouble("latitude"), savedInstanceState.getDouble("longitude")),
						savedInstanceState.getFloat("zoom"),
						savedInstanceState.getFloat("tilt"),
						savedInstanceState.getFloat("bearing")));
				cameraRestored = true;
			}
		} catch (Exception e) {
			LogUtil.e(TAG, "Problem to set nsaved position, probably not initialized: " + e);
		}

		// Without Play services mapView stays null, onMapReady is never reached and the lifecycle
		// methods skip the map calls.
		if (BillingHelper.isGooglePlayServicesAvailable()) {
			try {
				mapView = (MapView) root.findViewById(R.id.map_container);
				mapView.onCreate(savedInstanceState);
				if (mapView != null) {
					mapView.getMapAsync(this);
				}
			} catch (Exception err) {
				mapView = null;
			}
		}

		// Centres on a reported location at zoom 13. While the map isn't ready, the target is only
		// kept in cameraUpdate for onMapReady and the listener stays registered. Once the map
		// exists, it moves the camera on the main thread and unregisters itself, so it acts only
		// once.
		locationUpdateListener = new OnLocationUpdateListener() {
			@Override
			public void onLocationUpdate(Location location) {
				cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(
						location.getLatitude(), location.getLongitude()), 13);
				if (map != null) {
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						@Override
						public void run() {
							map.moveCamera(cameraUpdate);
						}
					});
					GeoLocationService.removeLocationUpdateListener(this);
				}
			}

			@Override
			public void onLocationStateChanged(boolean isActive) {
			}
		};

		setUpActionBar();
		return root;
	}

	@Override
	public void onMapReady(GoogleMap gmap) {
		map = gmap;

		// focusOnUser runs before the moveCamera below because it fills a still-null cameraUpdate;
		// a restored camera is already non-null and is kept.
		addNewMarker(userData);
		focusOnUser();

		// With zoom held at 7..13, the marker sizing below only sees distances of 0..6 from the
		// maximum.
		map.setMaxZoomPreference(13);
		map.setMinZoomPreference(7);
		map.moveCamera(cameraUpdate);
		mapView.onResume();

		map.setOnCameraMoveListener(new GoogleMap.OnCameraMoveListener() {
			@Override
			public void onCameraMove() {
				// T - distance from the maximum zoom level
				float T = 13 - map.getCameraPosition().zoom;
				float I = (int) (T) + 1;
				float factor = (I + 1 - T) / I;

				// The power-of-two value is only logged; it plays no part in the size.
				LogUtil.v(TAG, "factor:" + factor + " dfd:" + (float) (13 - map.getCameraPosition().zoom) + " Math:" + (int) Math.round(Math.pow(2, (float) (13 - map.getCameraPosition().zoom)) * 234));
				int markerSize = (int) (factor * (float) 234);
				// createScaledBitmap rejects a size of zero or less, so the size is floored at 1
				// px.
				if (markerSize <= 0)
					markerSize = 1;

				BitmapFactory.Options options = new BitmapFactory.Options();
				Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
						R.drawable.img_map_marker, options);
				bitmap = Bitmap.createScaledBitmap(bitmap, markerSize, markerSize, true);

				if (currentMarker != null) {
					currentMarker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap));
				}
			}
		});
	}

	/**
	 * Same sizing as the camera-move listener, used right after a marker is added. map must
	 * already be set, and the early return keeps getResources from running on a detached fragment.
	 */
	private void setMarkerImage() {
		if (!isAdded() || getActivity() == null) {
			return;
		}
		float T = 13 - map.getCameraPosition().zoom;
		float I = (int) (T) + 1;
		float factor = (I + 1 - T) / I;

		LogUtil.v(TAG, "factor:" + factor + " dfd:" + (float) (13 - map.getCameraPosition().zoom) + " Math:" + (int) Math.round(Math.pow(2, (float) (13 - map.getCameraPosition().zoom)) * 234));
		int markerSize = (int) (factor * (float) 234);
		if (markerSize <= 0)
			markerSize = 1;

		BitmapFactory.Options options = new BitmapFactory.Options();
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.img_map_marker, options);
		bitmap = Bitmap.createScaledBitmap(bitmap, markerSize, markerSize, true);
		if (currentMarker != null) {
			currentMarker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap));
		}
	}

	/**
	 * Moves view to user's default position on map
	 */
	public void focusOnUser() {
		// Falls back from the user's coordinates to the last known device location, and then to
		// the Location default of 0,0. A zero latitude or longitude counts as unset.
		final Location userLocation = new Location("user loc");
		if (userData != null && userData.getLat() != 0 && userData.getLng() != 0) {
			userLocation.setLatitude(userData.getLat());
			userLocation.setLongitude(userData.getLng());
		} else {
			Location lastKnownLocation = Settings.getLastLocation();
			if (lastKnownLocation != null && lastKnownLocation.getLatitude() != 0
					&& lastKnownLocation.getLongitude() != 0) {
				userLocation.setLatitude(lastKnownLocation.getLatitude());
				userLocation.setLongitude(lastKnownLocation.getLongitude());
			}
		}
		// After 200 ms this task reposts itself every 100 ms until userData has non-zero
		// coordinates. It then centres the map there at zoom 13, unless a saved camera was restored.
		focusHandler.removeCallbacksAndMessages(null);
		focusHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (cameraRestored) return;
				Settings.getLastLocation();
				if (userData != null && userData.getLat() != 0 && userData.getLng() != 0) {
					userLocation.setLatitude(userData.getLat());
					userLocation.setLongitude(userData.getLng());
					cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(
							userLocation.getLatitude(), userLocation.getLongitude()), 13);
					map.moveCamera(cameraUpdate);
				} else {
					focusHandler.postDelayed(this, 100);
				}
			}
		}, 200);

		// Set only when no target exists yet. For example, with no user coordinates and no last
		// location the target becomes 0,0 at zoom 13.
		if (cameraUpdate == null) {
			try {
				cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(
						userLocation.getLatitude(), userLocation.getLongitude()), 13);
			} catch (Exception err) {
				// If CameraUpdateFactory isn't ready the call throws; the maps SDK is then
				// initialized and focusOnUser runs again after 200 ms.
				try {
					MapsInitializer.initialize(PartnerApplication.getInstance());
					focusHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							focusOnUser();
						}
					}, 200);
				} catch (Exception err2) {
					LogUtil.e(TAG, err2.toString());
				}
			}
		}
	}

	/**
	 * Adds a flat marker titled with the user's name. Users with a zero latitude or longitude get
	 * none. If the map isn't ready, the call reposts itself every 50 ms until it is. Each call
	 * that gets through adds another marker and replaces currentMarker.
	 */
	public void addNewMarker(UserData userData) {
		if (userData == null || userData.getLat() == 0 || userData.getLng() == 0) {
			LogUtil.v(TAG, "addNewMarker return!");
			return;
		}

		if (map == null) {
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					addNewMarker(userData);
				}
			}, 50);
			return;
		}

		LogUtil.v(TAG, "addNewMarker name:" + userData.getName()
				+ " locationLatitude:" + userData.getLat()
				+ ", locationLongitude:" + userData.getLng());
		double locationLatitude = userData.getLat();
		double locationLongitude = userData.getLng();
		currentMarker = map.addMarker(new MarkerOptions()
				.title(userData.getName())
				.snippet(userData.getName())
				.position(new LatLng(locationLatitude, locationLongitude))
				.flat(true)
		);

		// The icon is set now and again after 100 ms, so it is resized for whatever zoom is in
		// effect by then.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				setMarkerImage();
			}
		}, 100);
		setMarkerImage();

		// Returning true consumes every marker click, so the map neither opens an info window nor
		// recentres on the marker.
		map.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
			@Override
			public boolean onMarkerClick(Marker arg0) {
				return true;
			}
		});
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (userData != null) {
			outState.putParcelable(SAVE_USER_DATA_KEY, userData);
		}
		// These five values let onCreateView rebuild the camera after rotation.
		if ( map != null && map.getCameraPosition() != null ) {
			outState.putFloat("bearing", map.getCameraPosition().bearing);
			outState.putFloat("tilt", map.getCameraPosition().tilt);
			outState.putFloat("zoom", map.getCameraPosition().zoom);
			outState.putDouble("latitude", map.getCameraPosition().target.latitude);
			outState.putDouble("longitude", map.getCameraPosition().target.longitude);
		}
	}

	@Override
	public void cleanUp() {
	}

	@Override
	public String getActionBarTitle() {
		if (getActivity() != null)
			if (userData != null) {
				// A name that is null, empty or the literal text "null" yields an empty title.
				if (userData.getName() != null && !userData.getName().isEmpty() && !"null".equals(userData.getName())) {
					return userData.getName();
				}
			}
		return "";
	}

	public View getRoot() {
		return root;
	}

	public void setUserData(UserData userData) {
		this.userData = userData;
	}

	@Override
	public void onResume() {
		setUpActionBar();
		// With a ready map, focusOnUser fills any unset target before it is applied; otherwise
		// only the map view is resumed.
		if (map != null && mapView != null) {
			focusOnUser();
			map.moveCamera(cameraUpdate);
			mapView.onResume();
		} else if (mapView != null) {
			mapView.onResume();
		}
		super.onResume();
	}

	@Override
	public void onDestroy() {
		// The listener is removed and the focus poll and retry are cancelled before the map view
		// is destroyed.
		GeoLocationService.removeLocationUpdateListener(locationUpdateListener);
		focusHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
		if (mapView != null)
			mapView.onDestroy();
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		if (mapView != null)
			mapView.onLowMemory();
	}

	@Override
	public void onPause() {
		super.onPause();
		if (mapView != null)
			mapView.onPause();
	}

	public MapView getMapView() {
		return mapView;
	}

	/**
	 * Sets the shared UserHomeActivity action bar to show a title and up navigation, hides the
	 * bottom menu and its shadow, and shows the top shadow. The content frame is padded down by
	 * the action bar height, plus the status bar height on KitKat and later. The options menu is
	 * then rebuilt, which needs getActivity() to be non-null.
	 */
	public void setUpActionBar() {
		ActionBar ab = UserHomeActivity.getInstance().getSupportActionBar();
		ab.setDisplayShowHomeEnabled(true);
		ab.setDisplayShowTitleEnabled(true);
		ab.setDisplayHomeAsUpEnabled(true);
		ab.setDisplayShowCustomEnabled(false);
		ab.setBackgroundDrawable(new ColorDrawable(UserHomeActivity
				.getInstance().getResources().getColor(R.color.action_bar_color)));
		ab.show();

		if (UserHomeActivity.getInstance().bottomMenuView != null) {
			UserHomeActivity.getInstance().bottomMenuView.setVisibility(View.GONE);
			UserHomeActivity.getInstance().bottomShadow.setVisibility(View.GONE);
		}
		UserHomeActivity.getInstance().upperShadow.setVisibility(View.VISIBLE);

		UserHomeActivity.getInstance().frame.setPadding(0,
				PartnerApplication.getInstance().getActionBarHeight() + (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? PartnerApplication.getStatusBarHeight(UserHomeActivity.getInstance()) : 0), 0, 0);
		ab.show();
		getActivity().supportInvalidateOptionsMenu();
	}
}
