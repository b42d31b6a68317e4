/*
 * Shows one route's details screen. The presenter it creates loads the route by itemId and calls
 * back through the RouteDetailsView methods to fill the title, description, icons, length, time,
 * the audio and YouTube buttons and the start button. onCreateView inflates and binds the layout
 * and hides the media buttons until the presenter reveals them. onAttach styles the text, wires
 * sharing and starts location tracking. Each location fix goes to the presenter and, once the
 * route has points, updates durationText with the straight-line distance to the first point.
 * Location updates run from onAttach to onDetach, and audio plays through MainActivity's player
 * service until onDestroy stops it.
 */
package mobi.telvonia.demo.controllers.route.details;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.tbruyelle.rxpermissions.RxPermissions;

import app.api.ApiClient;
import app.api.ApiService;
import app.model.ControllerItem;
import app.model.TextSizeChangedEvent;
import app.shared.core.graphics.svg.SvgDrawable;

import mobi.telvonia.demo.activities.main.MainActivity;
import mobi.telvonia.demo.controllers.base.base_details.BaseDetailsController;
import mobi.telvonia.demo.controllers.category_coupons.details.events.DeclineEvent;
import mobi.telvonia.demo.controllers.planner.models.Route;
import mobi.telvonia.demo.controllers.planner.models.RouteViewState;
import mobi.telvonia.demo.controllers.route.map.OpenMapController;
import mobi.telvonia.demo.start_section.data.model.IconIds;
import mobi.telvonia.demo.start_section.data.model.app.AppInfo;
import mobi.telvonia.demo.utils.ThemeUtils;
import mobi.telvonia.thevoiceofhistory.R;

import org.greenrobot.eventbus.Subscribe;

/**
 * Every cast of getActivity() here assumes the host is a MainActivity, which supplies the player
 * service, the toolbar and the dashboard.
 */
public class RouteDetailsController extends BaseDetailsController<RouteViewState, RouteDetailsView, RouteDetailsPresenter, Route> implements RouteDetailsView {

	@BindView(R.id.route_start_btn)
	protected AppCompatButton startBtn;

	@BindView(R.id.icons_container)
	protected ConstraintLayout iconsContainer;

	@BindView(R.id.length_image)
	protected ImageView lengthImage;
	@BindView(R.id.length_text)
	protected TextView lenghtText;

	@BindView(R.id.time_image)
	protected ImageView timeImage;
	@BindView(R.id.time_text)
	protected TextView timeText;

	@BindView(R.id.duration_image)
	protected ImageView durationImage;
	@BindView(R.id.duration_text)
	protected TextView durationText;

	/**
	 * The view binding looks up the three FABs and startBtn as optional views, while every other
	 * view field is required.
	 */
	@BindView(R.id.audio_floating_button)
	protected FloatingActionButton audioFab;
	@BindView(R.id.youtube_floating_button)
	protected FloatingActionButton youtubeFab;
	@BindView(R.id.share_floating_button)
	protected FloatingActionButton shareFab;
	// Location settings
	private FusedLocationProviderClient fusedLocationClient;
	/**
	 * Built by createLocationRequest, which must run before the settings check or
	 * startLocationUpdates can use it.
	 */
	private LocationRequest locationRequest;
	/**
	 * Stays null until onAttach gets past its permission check, and stopLocationUpdates relies on
	 * that null to skip removal.
	 */
	private LocationCallback locationCallback;

	private void toggleAudio(String uri) {

		// Pauses whenever the player service reports any playback and otherwise plays uri, so one
		// button both starts and pauses; ThemeUtils.setAudioPlaying records the new state.
		if (((MainActivity) getActivity()).getPlayerService().isPlaying()) {
			((MainActivity) getActivity()).getPlayerService().pause();
			ThemeUtils.setAudioPlaying(false);
		} else {
			((MainActivity) getActivity()).getPlayerService().play(uri);
			ThemeUtils.setAudioPlaying(true);
		}
	}

	private void stopLocationUpdates() {
		if (locationCallback != null) {
			fusedLocationClient.removeLocationUpdates(locationCallback);
		}
	}

	@Override
	public void showYoutube(String url) {
		// The same icon is passed for both states at 100 by 100, and the button only becomes
		// visible here because onCreateView hid it.
		ThemeUtils.setFabIcon(getApplicationContext(), youtubeFab, AppInfo.getIcon(IconIds.i_fab_youtube), AppInfo.getIcon(IconIds.i_fab_youtube), 100, 100);
		youtubeFab.show();

		youtubeFab.setOnClickListener(l -> {
			// The link opens only when a network is available and url is a well-formed URL; if
			// either check fails, the no-connection toast is shown.
			if (ThemeUtils.isNetworkAvailable(getApplicationContext()) && URLUtil.isValidUrl(url)) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			} else {
				Toast.makeText(getContext(), R.string.no_internet_connection, Toast.LENGTH_LONG).show();
			}
		});
	}

	@Override
	public void showAudio(String url) {
		ThemeUtils.setFabIcon(getApplicationContext(), audioFab, AppInfo.getIcon(IconIds.i_audio_play), AppInfo.getIcon(IconIds.i_audio_play), 100, 100);
		audioFab.show();

		// The listener captures url, so each tap plays that source or pauses whatever is playing.
		audioFab.setOnClickListener(l -> toggleAudio(url));
	}

	@Override
	public Context getContext() {
		return getActivity();
	}

	protected void createLocationRequest() {
		locationRequest = new LocationRequest();
		// Asks for fixes about every 5000 ms, accepts them as often as every 2000 ms and requests
		// high accuracy.
		locationRequest.setInterval(5000);
		locationRequest.setFastestInterval(2000);
		locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
	}

	@Override
	protected void onAttach(View view) {
		super.onAttach(view);

		ThemeUtils.applyTextColor(getApplicationContext(), description, title);
		ThemeUtils.setTextScale(getApplicationContext(), 1, new TextView[]{description, title});

		ThemeUtils.setFont(ThemeUtils.FontStyle.regular, title);
		ThemeUtils.setFont(ThemeUtils.FontStyle.light, description);
		// The three detail labels use 0.75 of the text scale while title and description use 1;
		// the TextSizeChangedEvent handler later rescales all five at 1.
		ThemeUtils.setTextScale(getApplicationContext(), 0.75f, new TextView[]{lenghtText, durationText, timeText});

		shareFab.setOnClickListener(v -> {
			// The item is read at click time; a tap before the route has loaded shares nothing.
			if (getPresenter().getItem() == null) {
				return;
			}
			Intent sendIntent = new Intent();
			sendIntent.setAction(Intent.ACTION_SEND);
			// The shared text has three lines: the app share text, the route name and the app
			// link.
			sendIntent.putExtra(Intent.EXTRA_TEXT, getActivity().getString(R.string.share_app_text) + "\n" + getPresenter().getItem().getName() + "\n" + getActivity().getString(R.string.share_app_link));
			sendIntent.setType("text/plain");
			startActivity(Intent.createChooser(sendIntent, "Share with:"));
		});

		ThemeUtils.setFont(ThemeUtils.FontStyle.light, timeText, lenghtText, durationText);

		// The labels are white whatever the theme, matching the icons that showLength, showTime
		// and showDuration tint white.
		timeText.setTextColor(ContextCompat.getColor(getContext(), R.color.karta_white));
		durationText.setTextColor(ContextCompat.getColor(getContext(), R.color.karta_white));
		lenghtText.setTextColor(ContextCompat.getColor(getContext(), R.color.karta_white));

		// The client is created before the permission check so that stopLocationUpdates always has
		// a client when locationCallback is set.
		fusedLocationClient = LocationServices.getFusedLocationProviderClient(getActivity());

		// Returns only when neither fine nor coarse location is granted, since either one is
		// enough; in that case no callback is made and no updates start.
		if (ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION)
				!= PackageManager.PERMISSION_GRANTED
				&& ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_COARSE_LOCATION)
				!= PackageManager.PERMISSION_GRANTED) {
			return;
		}

		// Gives an immediate distance from the last known fix, if there is one; a null location is
		// skipped.
		fusedLocationClient.getLastLocation().addOnSuccessListener(getActivity(), new OnSuccessListener<android.location.Location>() {
			@Override
			public void onSuccess(android.location.Location location) {
				if (location != null)
					onLocationChanged(location);
			}
		});

		createLocationRequest();
		LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
		builder.addLocationRequest(locationRequest);

		// The settings check completes asynchronously; on success it requests updates on the
		// current thread's looper and repeats the permission check before that call.
		LocationServices.getSettingsClient(getActivity()).checkLocationSettings(builder.build())
				.addOnSuccessListener(getActivity(), new OnSuccessListener<LocationSettingsResponse>() {
					@Override
					public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
						if (ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION)
								!= PackageManager.PERMISSION_GRANTED
								&& ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_COARSE_LOCATION)
								!= PackageManager.PERMISSION_GRANTED) {
							return;
						}
						fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback,
								Looper.myLooper());
					}
				});

		// A batch of fixes is handled in order, so the last one decides the presenter's stored
		// location and the distance text.
		locationCallback = new LocationCallback() {
			@Override
			public void onLocationResult(LocationResult locationResult) {
				if (locationResult == null) {
					return;
				}

				for (android.location.Location location : locationResult.getLocations()) {
					onLocationChanged(location);
				}
			}
		};
		// Runs after the callback exists, so the request never carries a null callback.
		startLocationUpdates();
	}

	@Override
	protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
		View view = inflater.inflate(R.layout.fragment_route_detail, container, false);
		ButterKnife.bind(this, view);
		// Both media buttons stay hidden unless the presenter calls showAudio or showYoutube for a
		// non-empty URL.
		audioFab.hide();
		youtubeFab.hide();
		return view;
	}

	@Override
	public void onDestroy() {
		((MainActivity) getActivity()).getPlayerService().stop();
		super.onDestroy();
	}

	@Override
	protected void onDetach(View view) {
		super.onDetach(view);
		// Removing the callback keeps fixes from updating the views or the presenter after the
		// view detaches.
		stopLocationUpdates();
	}

	@Subscribe
	public void onEvent(DeclineEvent event) {
		((MainActivity) getActivity()).setToolbarVisible(true);
	}

	@Override
	@Subscribe
	public void onEvent(TextSizeChangedEvent event) {
		// Resets all five text views to scale 1, including the three labels that onAttach set to
		// 0.75.
		ThemeUtils.setTextScale(getApplicationContext(), 1, new TextView[]{description, timeText, title, durationText, lenghtText});
	}

	public void onLocationChanged(android.location.Location location) {

		// The fix is stored even before the route has loaded.
		getPresenter().setLastLocation(location);
		// The distance needs a loaded route with at least one point; otherwise only the location
		// is stored.
		if (getPresenter().getItem() != null && getPresenter().getItem().getPoints() != null && getPresenter().getItem().getPoints().size() > 0) {
			// The provider name only labels this Location; it holds the coordinates of the route's
			// first point.
			android.location.Location end = new android.location.Location("gps");
			end.setLongitude(getPresenter().getItem().getPoints().get(0).getLocation().getLongitude());
			end.setLatitude(getPresenter().getItem().getPoints().get(0).getLocation().getLatitude());

			Float distance = location.distanceTo(end);

			// distanceTo gives metres, so 2345 m becomes "2.35 KM"; String.format uses the default
			// locale, so some locales show a comma.
			durationText.setText((String.format("%.02f", distance / 1000)) + " KM");
		}

	}

	@Override
	public void setupStartButton() {
		ThemeUtils.setFont(ThemeUtils.FontStyle.bold, startBtn);
		startBtn.setTextColor(ThemeUtils.getColor(getApplicationContext(), ThemeUtils.ColorRole.alternativeColor));
		startBtn.setBackgroundColor(ThemeUtils.getColor(getApplicationContext(), ThemeUtils.ColorRole.kolor1));

		startBtn.setOnClickListener(l -> {
			// RxPermissions asks for all three permissions at once and emits true only if all
			// three are granted.
			new RxPermissions(getActivity())
					.request(android.Manifest.permission.READ_EXTERNAL_STORAGE,
							android.Manifest.permission.ACCESS_COARSE_LOCATION,
							android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
					.subscribe(granted -> {
						if (granted) {
							MainActivity ma = (MainActivity) getActivity();
							OpenMapController cont = new OpenMapController();
							// Passes the route currently held by the presenter to the map screen,
							// which is then added through MainActivity's dashboard.
							cont.withRoute(getPresenter().getItem());
							ma.createDashboardItem(new ControllerItem(cont, "OpenMapController", true, false));
						}
					}, e -> {

					});
		});
	}

	protected void startLocationUpdates() {
		// Same either-permission rule as onAttach: updates start if fine or coarse location is
		// granted.
		if (ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION)
				!= PackageManager.PERMISSION_GRANTED
				&& ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_COARSE_LOCATION)
				!= PackageManager.PERMISSION_GRANTED) {
			return;
		}
		fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null /* Looper */);
	}

	@Override
	public BaseDetailsController withItemId(Integer data) {
		// Delegates to setId, which returns this controller, so calls can be chained; it must come
		// before createPresenter, which reads itemId.
		return setId(data);
	}

	@Override
	public void setIconsBackground(int color) {
		iconsContainer.setBackgroundColor(color);
	}

	@Override
	public void showLength(Double total) {
		// Only sets the distance icon; the text beside it is written by showDuration.
		Drawable d = new SvgDrawable(AppInfo.getIcon(IconIds.i_route_distance).getAbsolutePath()).toDrawable(getActivity());
		// If the SVG gives no drawable, the image is left unchanged.
		if (d != null) {
			d.setColorFilter(ContextCompat.getColor(getContext(), R.color.karta_white), PorterDuff.Mode.SRC_IN);
			lengthImage.setBackground(d);
		}
	}

	@Override
	public void showTime(Double duration) {
		Drawable d = new SvgDrawable(AppInfo.getIcon(IconIds.i_route_time).getAbsolutePath()).toDrawable(getActivity());
		if (d != null) {
			d.setColorFilter(ContextCompat.getColor(getContext(), R.color.karta_white), PorterDuff.Mode.SRC_IN);
			timeImage.setBackground(d);
		}
		// duration is read as whole minutes: 135 gives "2 H 15 MIN" and 45 gives "45 MIN", and
		// intValue drops any fraction.
		int hours = duration.intValue() / 60;
		int minutes = duration.intValue() % 60;
		if (hours != 0) {
			timeText.setText(hours + " H " + minutes + " MIN");
		} else {
			timeText.setText(minutes + " MIN");
		}
	}

	public RouteDetailsController setId(Integer id) {
		super.itemId = id;
		return this;
	}

	@Override
	public RouteDetailsPresenter createPresenter() {
		// Passes itemId as it is at creation time, so the id must already be set.
		return new RouteDetailsPresenter(ApiClient.createService(ApiService.class), itemId);
	}

	@Override
	public RouteViewState createViewState() {
		return new RouteViewState(Route.class);
	}

	@Override
	public void showDuration(Double length) {
		// Sets the arrow icon beside durationText, the label that onLocationChanged fills with the
		// live distance.
		Drawable d = new SvgDrawable(AppInfo.getIcon(IconIds.i_planner_localization_arrow).getAbsolutePath()).toDrawable(getActivity());
		if (d != null) {
			d.setColorFilter(ContextCompat.getColor(getContext(), R.color.karta_white), PorterDuff.Mode.SRC_IN);
			durationImage.setBackground(d);
		}
		// Shows the route length it is given in lenghtText as km with two decimals, e.g. 3.456
		// gives "3.46 KM".
		lenghtText.setText((String.format("%.02f", length)) + " KM");
	}

}
