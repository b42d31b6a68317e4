/*
 * Shows a camera preview that scans QR codes and turns each decoded text into navigation or a
 * server request. onCreateView inflates the layout and binds the views. onAttach checks the
 * network, styles the texts, asks for any manifest permission not yet granted, then builds the
 * camera source with a result processor and starts the preview; activity pause and resume stop and
 * restart it. Texts holding "stamp_", "items_" or "category_", or a bare integer, either open a
 * dashboard item through MainActivity or go to addStamp, whose reply decides whether scanning
 * resumes, coupons are shown or the screen goes back.
 */
package mobi.telvonia.demo.controllers;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Vibrator;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bluelinelabs.conductor.Controller;
import com.google.android.material.snackbar.Snackbar;

import com.google.gson.JsonObject;

import app.api.ApiClient;
import app.api.ApiService;
import app.model.ControllerItem;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.IOException;
import java.math.BigInteger;
import java.util.List;

import mobi.telvonia.demo.activities.main.MainActivity;
import mobi.telvonia.demo.controllers.category_coupons.details.CouponDetailsController;
import mobi.telvonia.demo.controllers.category_coupons.list.CategoriesController;
import mobi.telvonia.demo.controllers.nested.details.ItemController;
import mobi.telvonia.demo.controllers.nested.list.NestedController;
import mobi.telvonia.demo.controllers.stamps.details.dialog.StampDialog;
import mobi.telvonia.demo.controllers.stamps.details.model.coupons.CouponsResponse;
import mobi.telvonia.demo.qblib.views.SVGImageView;
import mobi.telvonia.demo.qrScanner.CameraSource;
import mobi.telvonia.demo.qrScanner.CameraSourcePreview;
import mobi.telvonia.demo.qrScanner.FrameMetadata;
import mobi.telvonia.demo.qrScanner.GraphicOverlay;
import mobi.telvonia.demo.qrScanner.QrResultProcessor;
import mobi.telvonia.demo.start_section.data.model.IconIds;
import mobi.telvonia.demo.start_section.data.model.app.AppInfo;
import mobi.telvonia.demo.utils.SessionUtils;
import mobi.telvonia.demo.utils.ThemeUtils;
import mobi.telvonia.thevoiceofhistory.R;

public class ScannerController extends Controller {


	@BindView(R.id.container)
	protected RelativeLayout container;

	@BindView(R.id.preview)
	protected CameraSourcePreview preview;
	@BindView(R.id.fireFaceOverlay)
	protected GraphicOverlay graphicOverlay;
	@BindView(R.id.qr_top_info)
	protected TextView topInfo;
	@BindView(R.id.qr_bottom_info)
	protected TextView bottomInfo;
	@BindView(R.id.qr_bottom_info_text)
	protected TextView bottomInfoBold;
	@BindView(R.id.qr_frame)
	protected SVGImageView qrFrame;

	/**
	 * Kept so onDetach can dismiss the indefinite snackbar; each new snackbar replaces the
	 * reference.
	 */
	private Snackbar snackbar;

	/**
	 * Last reply body from addStamp, read later by showCollectedCoupons; it is null after a reply
	 * without a body.
	 */
	private CouponsResponse stampResponse;

	/**
	 * Reads every permission the app manifest declares through PackageManager with
	 * GET_PERMISSIONS; with none declared or on any lookup error it returns an empty array, and
	 * hasAllPermissions then yields true.
	 */
	private String[] getRequestedPermissions() {
		try {
			PackageManager pm = getActivity().getPackageManager();
			PackageInfo packageInfo = pm.getPackageInfo(getActivity().getPackageName(), PackageManager.GET_PERMISSIONS);
			String[] permissions = packageInfo.requestedPermissions;
			return permissions != null && permissions.length > 0 ? permissions : new String[0];
		} catch (Exception e) {
			return new String[0];
		}
	}

	/**
	 * The snackbar stays until dismissed; its retry action runs isNetworkAvailable again, which
	 * shows a fresh snackbar if still offline.
	 */
	private void showNoInternetSnackbar() {
		Snackbar snackbar = Snackbar.make(container, getActivity().getString(R.string.no_internet_connection), Snackbar.LENGTH_INDEFINITE);
		snackbar.setAction(getActivity().getString(R.string.no_internet_connection_retry_btn), view1 -> {
			isNetworkAvailable();
		});
		snackbar.setActionTextColor(ThemeUtils.getColor(getApplicationContext(), ThemeUtils.ColorRole.alternativeColor));
		this.snackbar = snackbar;
		snackbar.show();
	}

	/**
	 * Does nothing without a camera source. If starting throws IOException the source is released
	 * and set to null, so later calls do nothing until startScanner builds a new one.
	 */
	private void resumeCameraSource() {
		if (cameraSource != null) {
			try {
				if (preview == null) {
					Log.d("SCANNER_ML", "resume: Preview is null");
				}
				if (graphicOverlay == null) {
					Log.d("SCANNER_ML", "resume: graphOverlay is null");
				}
				preview.start(cameraSource, graphicOverlay);
			} catch (IOException e) {
				Log.e("SCANNER_ML", "Unable to start camera source.", e);
				cameraSource.release();
				cameraSource = null;
			}
		}
	}

	/**
	 * True only when each declared permission is granted; it stops at the first missing one.
	 */
	private boolean hasAllPermissions() {
		String[] needs = getRequestedPermissions();
		for (String perm : needs) {
			if (!hasPermission(getActivity(), perm)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Creates the camera source once and installs a new processor on each call; it does not start
	 * the preview, so resumeCameraSource must follow, as in onAttach and
	 * onRequestPermissionsResult.
	 */
	private void startScanner() {
		if (cameraSource == null) {
			cameraSource = new CameraSource(getActivity(), graphicOverlay);
		}
		cameraSource.setProcessor(new QrResultProcessor() {
			@Override
			protected void onSuccess(@NonNull List<com.google.zxing.Result> codes, @NonNull FrameMetadata frameMetadata, @NonNull GraphicOverlay overlay) {
				super.onSuccess(codes, frameMetadata, overlay);
				// Each result of the frame is handled in order, and markers are found with
				// contains, so they may sit anywhere in the text.
				for (int i = 0; i < codes.size(); i++) {
					com.google.zxing.Result code = codes.get(i);
					final String qrText = code.getText();
					if(qrText.contains("stamp_")) {
						// As for the other codes, the preview stops, so a code held before the
						// camera is sent once; a refused one starts it again.
						preview.stop();
						// The part after the first marker is taken, e.g. "stamp_ABC" gives "ABC";
						// the preview stays stopped while addStamp waits for the server.
						String stampCode = (qrText.split("stamp_"))[1];
						Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
						vibrator.vibrate(100);
						addStamp(getActivity(), stampCode);
					} else if (qrText.contains("items_")) {
						preview.stop();
						String itemIdString = (qrText.split("items_"))[1];
						// The pattern allows an optional minus and digits only, and the number must
						// fit an int, so e.g. "9999999999" is refused as invalid.
						if (itemIdString.matches("-?\\d+") && new BigInteger(itemIdString).bitLength() < 32) {
							Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
							vibrator.vibrate(100);
							// Opens the item through MainActivity.createDashboardItem, so the host
							// activity has to be a MainActivity for this cast to work.
							ItemController itemController = new ItemController();
							itemController.setPlanned(true);
							itemController.withItemId(Integer.parseInt(itemIdString));
							((MainActivity) getActivity()).createDashboardItem(new ControllerItem(itemController,
									ItemController.class.getSimpleName(), true, false));
						} else {
							// An id that fails the check restarts the preview with the
							// one-argument start so scanning continues, then tells the user the
							// code is invalid.
							try {
								preview.start(cameraSource);
							} catch (IOException e) {
								e.printStackTrace();
							}
							Toast.makeText(getActivity(), "Nieprawidłowy kod QR", Toast.LENGTH_LONG).show();
						}
					} else if (qrText.contains("category_")) {
						preview.stop();
						String categoryIdString = (qrText.split("category_"))[1];
						// Same rule as for items: "category_7" opens the nested list for tour 7,
						// while "category_x" restarts scanning.
						if (categoryIdString.matches("-?\\d+") && new BigInteger(categoryIdString).bitLength() < 32) {
							Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
							vibrator.vibrate(100);
							NestedController nestedController = new NestedController();
							nestedController.setTourId(Integer.parseInt(categoryIdString));
							((MainActivity) getActivity()).createDashboardItem(new ControllerItem(nestedController,
									NestedController.class.getSimpleName(), true, false));
						} else {
							try {
								preview.start(cameraSource);
							} catch (IOException e) {
								e.printStackTrace();
							}
							Toast.makeText(getActivity(), "Nieprawidłowy kod QR", Toast.LENGTH_LONG).show();
						}
					} else if (qrText.matches("-?\\d+") && new BigInteger(qrText).bitLength() < 32) {
						preview.stop();
						ItemController itemController = new ItemController();
						itemController.setPlanned(true);
						itemController.withItemId(Integer.parseInt(qrText));
						((MainActivity) getActivity()).createDashboardItem(new ControllerItem(itemController,
								ItemController.class.getSimpleName(), true, false));
					}
				}
			}

			// Failures only reach the base processor; the preview keeps running.
			@Override
			protected void onFailure(@NonNull Exception e) {
				super.onFailure(e);
			}

		});
	}

	/**
	 * Returns true when a network is connected or connecting; on false it also shows the retry
	 * snackbar as a side effect.
	 */
	public boolean isNetworkAvailable() {
		ConnectivityManager connMgr = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connMgr.getActiveNetworkInfo(); // null when no network
		if (networkInfo != null && networkInfo.isConnectedOrConnecting()) return true;
		showNoInternetSnackbar();
		return false;
	}

	/**
	 * Stops the camera while the activity is paused; onActivityResumed restarts it through
	 * resumeCameraSource.
	 */
	@Override
	protected void onActivityPaused(@NonNull Activity activity) {
		super.onActivityPaused(activity);
		preview.stop();
	}

	@Override
	protected void onActivityResumed(@NonNull Activity activity) {
		super.onActivityResumed(activity);
		Log.d("SCANNER_ML", "onResume");
		resumeCameraSource();
	}

	@Override
	protected void onAttach(@NonNull View view) {
		super.onAttach(view);
		isNetworkAvailable();

		ThemeUtils.applyTextColor(getActivity(), topInfo, bottomInfo, bottomInfoBold);
		ThemeUtils.setFont(ThemeUtils.FontStyle.regular, topInfo, bottomInfo);
		ThemeUtils.setFont(ThemeUtils.FontStyle.bold, bottomInfoBold);


		topInfo.setText(getActivity().getString(R.string.qr_scanner_top_info));
		// Newlines become <br> because Html.fromHtml collapses plain line breaks into spaces.
		bottomInfo.setText(Html.fromHtml(getActivity().getString(R.string.qr_scanner_bottom_info_karta_tatra).replace("\n","<br>")));
		qrFrame.setSVG(AppInfo.getIcon(IconIds.i_scanner_edge));

		// The permission request is asynchronous, so the scanner is started right away as well,
		// and onRequestPermissionsResult starts it again once every permission is granted.
		if (!hasAllPermissions()) requestPermissions(getRequestedPermissions(), 1);
		startScanner();
		resumeCameraSource();

	}

	@NonNull
	@Override
	protected View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, android.os.Bundle savedViewState) {

		// The view is returned rather than attached to the container, which the controller's host
		// adds itself.
		View view = inflater.inflate(R.layout.fragment_qr, container, false);
		// Fills the @BindView fields; every later use of them depends on this binding having run.
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Releases the camera source on destroy as well as on detach.
		if (cameraSource != null) cameraSource.release();
	}

	/**
	 * Stops the preview, removes the network snackbar and releases the camera source when the view
	 * leaves the window.
	 */
	@Override
	protected void onDetach(@NonNull View view) {
		super.onDetach(view);
		preview.stop();
		if (snackbar != null) snackbar.dismiss();
		if (cameraSource != null) cameraSource.release();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		Log.i("SCANNER_ML", "Permission granted!");
		if (hasAllPermissions()) {
			startScanner();
			resumeCameraSource();
		}
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	/**
	 * Checks one permission with ContextCompat.checkSelfPermission and logs either outcome.
	 */
	private static boolean hasPermission(Context context, String permission) {
		int permissionState = ContextCompat.checkSelfPermission(context, permission);
		if (permissionState == PackageManager.PERMISSION_GRANTED) {
			Log.i("SCANNER_ML", "Permission granted: " + permission);
			return true;
		}
		Log.i("SCANNER_ML", "Permission NOT granted: " + permission);
		return false;
	}

	/**
	 * Created lazily by startScanner; null before that or after a failed start.
	 */
	private CameraSource cameraSource;
	/**
	 * Sent as "id" with each stamp code; it stays null unless setStampId was called.
	 */
	private Integer stampId;


	public ScannerController(){ }

	/**
	 * Returns this so the id can be set while the controller is built.
	 */
	public ScannerController setStampId(final Integer id) {
		this.stampId = id;
		return this;
	}

	/**
	 * Builds a JSON body with the session uuid, stampId and code and posts it through the authed
	 * service; the callback decides what the scanner does next.
	 */
	public void addStamp(final Context context, String code) {
		ApiService apiService = ApiClient.createAuthedService(ApiService.class);
		JsonObject qrObject = new JsonObject();
		qrObject.add("uuid", new com.google.gson.Gson().toJsonTree(SessionUtils.getInstance(getView().getContext()).getUuid()));
		qrObject.add("id", new com.google.gson.Gson().toJsonTree(stampId));
		qrObject.add("code", new com.google.gson.Gson().toJsonTree(code));
		apiService.addStampCode(qrObject).enqueue(new Callback<CouponsResponse>() {
			@Override
			public void onResponse(Call<CouponsResponse> call, Response<CouponsResponse> response) {
				stampResponse = response.body();
				// A missing body or response counts as a bad stamp code and restarts scanning;
				// otherwise the error flag goes through Boolean.parseBoolean, so only a "true"
				// string, in any case, counts as an error.
				if (stampResponse != null && stampResponse.getResponse() != null) {
					if (Boolean.parseBoolean(stampResponse.getResponse().getError())) {
						resumeCameraSource();
						Toast.makeText(getActivity(), stampResponse.getResponse().getMessage(), Toast.LENGTH_LONG).show();
					} else {
						Toast.makeText(getActivity(), "Dodano pieczątkę", Toast.LENGTH_LONG).show();
						// With at least one coupon granted the coupons are shown; otherwise the
						// screen goes back.
						if (stampResponse.getCouponsList() != null && stampResponse.getCouponsList().size() > 0) {
							showCollectedCoupons(getActivity());
						} else {
							getActivity().onBackPressed();
						}
					}
				} else {
					resumeCameraSource();
					Toast.makeText(getActivity(), "Zły kod QR pieczątki", Toast.LENGTH_LONG).show();
				}
			}

			@Override
			public void onFailure(Call<CouponsResponse> call, Throwable t) {
				// Network failure is only logged, so the preview stays stopped.
				Log.e("Error", "failure while adding stamp");
			}
		});
	}


	/**
	 * Needs stampResponse set by addStamp. It shows StampDialog, then opens the details of the
	 * single coupon when one was granted, or the coupon categories list with category 0 when there
	 * are several.
	 */
	public void showCollectedCoupons(Context context) {
		if (stampResponse.getCouponsList() != null && stampResponse.getCouponsList().size() > 0) {
			StampDialog.newInstance().show(getActivity().getFragmentManager(), "CollectedDialog");
			if (stampResponse.getCouponsList().size() == 1) {
				//przypadek gdy przyznany jest jeden kupon
				MainActivity activity = (MainActivity) context;
				CouponDetailsController couponDetailsController = new CouponDetailsController();
				couponDetailsController.withCouponId(stampResponse.getCouponsList().get(0).getCouponId());
				activity.createDashboardItem(new ControllerItem(couponDetailsController, "CouponDetailsController", true, false));
			} else {
				//przypadek gdy przyznanych jest więcej kuponów
				CategoriesController categoriesController = new CategoriesController();
				categoriesController.setCategoryId(0);
				((MainActivity) context).createDashboardItem(new ControllerItem(categoriesController, "CouponsController", true, false));
			}
		} else {
			Toast.makeText(getActivity(), "Brak przyznanych kuponów", Toast.LENGTH_LONG).show();
		}
	}
}
