/*
 * Hosts the offline-download page: it binds views with ButterKnife, styles them with ThemeUtils
 * and points the MapView at the app server's tiles. The button asks the presenter to start the
 * download and shows the progress bar. The presenter then reports counts to updateProgress, which
 * shows a percentage or the finished text. The presenter's Realm is reopened by resetRealm on
 * attach and on activity resume. onDetach calls cancelDownloads, which closes the Realm and stops
 * pending work.
 */
package mobi.telvonia.demo.controllers.offline;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import app.api.ApiClient;
import app.api.ApiService;
import app.shared.core.graphics.svg.SvgDrawable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hannesdorfmann.mosby3.mvp.conductor.MvpController;

import java.util.ArrayList;

import mobi.telvonia.demo.activities.main.MainActivity;
import mobi.telvonia.demo.qblib.views.SVGImageView;
import mobi.telvonia.demo.start_section.data.model.ColorScheme;
import mobi.telvonia.demo.start_section.data.model.IconIds;
import mobi.telvonia.demo.start_section.data.model.app.AppInfo;
import mobi.telvonia.demo.utils.ThemeUtils;
import mobi.telvonia.demo.utils.ThemeUtils.ColorRole;
import mobi.telvonia.demo.utils.ThemeUtils.FontStyle;
import mobi.telvonia.thevoiceofhistory.R;

import org.osmdroid.tileprovider.tilesource.XYTileSource;
import org.osmdroid.views.MapView;

public class SettingsController extends MvpController<SettingsView, OfflinePresenter> implements SettingsView {
    @BindView(R.id.offline_btn)
    protected AppCompatButton offlineBtn;
    @BindView(R.id.progressBar)
    protected ProgressBar progressBar;
    @BindView(R.id.progressText)
    protected TextView progressText;
    @BindView(R.id.map_view)
    protected MapView mapView;
    @BindView(R.id.container)
    protected LinearLayout container;
    @BindView(R.id.color_container)
    protected LinearLayout containerColor;
    @BindView(R.id.offline_image)
    protected ImageView imageView;
    @BindView(R.id.offline_title)
    protected TextView title;
    @BindView(R.id.offline_description)
    protected TextView description;
    @BindView(R.id.divider)
    protected View divider;
    /**
     * Optional in the layout; the binding leaves it null when the view is missing.
     */
    @Nullable
    @BindView(R.id.back_arrow)
    protected SVGImageView backArrow;

    /**
     * The hosting activity is the context the presenter uses for Glide, session and theme calls.
     */
    @Override
    public Context getContext() {
        return getActivity();
    }

    /**
     * The presenter passes it to osmdroid's CacheManager for tile downloads.
     */
    @Override
    public MapView getMapView() {
        return mapView;
    }

    /**
     * mapView.onPause() and mapView.onResume() are tied to activity pause and resume so the map follows the
     * host lifecycle.
     */
    @Override
    protected void onActivityPaused(Activity activity) {
        super.onActivityPaused(activity);
        mapView.onPause();
    }

    @Override
    protected void onActivityResumed(Activity activity) {
        super.onActivityResumed(activity);
        // Reopens the presenter's Realm, which cancelDownloads may have closed.
        getPresenter().resetRealm();
        mapView.onResume();
    }

    @Override
    protected void onAttach(View view) {
        super.onAttach(view);

        // cancelDownloads on the last detach closed the Realm, so a fresh one is needed before any
        // sync.
        getPresenter().resetRealm();
        ((MainActivity) getActivity()).setToolbarVisible(false);

        ThemeUtils.setFont(FontStyle.light, progressText);
        ThemeUtils.setTextScale(getApplicationContext(), 1.3f, progressText);

        ThemeUtils.setFont(FontStyle.bold, title);
        ThemeUtils.setFont(FontStyle.regular, description);
        ThemeUtils.setTextScale(getContext(), 1.4f, title);
        ThemeUtils.setTextScale(getContext(), 1.0f, description);
        ThemeUtils.applyTextColor(getContext(), title, description);

        offlineBtn.setOnClickListener(click -> {
            getPresenter().submitDownloadRequest();
            // The bar stays visible until updateProgress sees completed equal to total.
            progressBar.setVisibility(View.VISIBLE);

        });
        // Black fill and stroke for the back arrow icon.
        ColorScheme colorScheme = new ColorScheme();
        colorScheme.setFillColor("#000000");
        colorScheme.setStrokeColor("#000000");
        ThemeUtils.setIcon(getApplicationContext(), backArrow, AppInfo.getIcon(IconIds.i_arrow_left), colorScheme);

        ThemeUtils.setFont(FontStyle.bold, offlineBtn);
        offlineBtn.setTextColor(ThemeUtils.getColor(getApplicationContext(), ThemeUtils.ColorRole.primaryColor));
        offlineBtn.setBackgroundColor(ThemeUtils.getColor(getApplicationContext(), ThemeUtils.ColorRole.alternativeColor));

        containerColor.setBackgroundColor(ThemeUtils.getColor(getContext(), ColorRole.kolor2));
        divider.setBackgroundColor(ThemeUtils.getColor(getContext(), ColorRole.primaryColor));
        ThemeUtils.setFont(FontStyle.regular, description);
        ThemeUtils.setTextScale(getContext(), 1.4f, title);
        ThemeUtils.setTextScale(getContext(), 1.0f, description);
        ThemeUtils.applyTextColor(getContext(), title, description);

        // Renders the settings SVG at 500 by 500 and tints it black with SRC_IN; if toDrawable
        // returns null, the image view keeps its background.
        SvgDrawable svg = new SvgDrawable(AppInfo.getIcon(IconIds.i_settings).getAbsolutePath());
        svg.setSize(500, 500);
        Drawable drawable = svg.toDrawable(this.getContext());
        if (drawable != null) {
            drawable.setColorFilter(ContextCompat.getColor(getContext(), R.color.black_compat), PorterDuff.Mode.SRC_IN);
            imageView.setBackground(drawable);

        }

    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        // Fields are bound right after inflating, since the tile source line below needs mapView.
        ButterKnife.bind(this, view);
        // The tiles cached for offline use are those of the app's server (files/tiles/ beside the
        // API), the source the route map shows.
        mapView.setTileSource(new XYTileSource("AppServer", 0, 19, 256, ".png", new String[]{AppInfo.buildImageUrl("/files/tiles/")}));
        return view;
    }

    @Override
    protected void onDetach(View view) {
        super.onDetach(view);
        // Stops all downloads and closes the Realm when the page leaves the window.
        getPresenter().cancelDownloads();
    }

    @OnClick(R.id.back_arrow_linear)
    public void onTopPanelClick() {
        // The back arrow acts as the system back button.
        getActivity().onBackPressed();
    }

    @Override
    public OfflinePresenter createPresenter() {
        // The presenter starts with an empty module list.
        return new OfflinePresenter(ApiClient.createService(ApiService.class), new ArrayList<>());
    }

    @Override
    public void showToast(String message) {
        // Posted to the UI thread so presenter callbacks running on background threads can show
        // it.
        getActivity().runOnUiThread(() -> {
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        });
    }

    @Override
    public void updateProgress(Double progress, Double total) {
        // Same boxed instance or equal counts: every queued download is done
        if (progress == total || progress / total == 1) {
            // Finished: hide the bar and show the done text.
            progressBar.setVisibility(View.INVISIBLE);
            progressText.setText(R.string.content_downloaded);
        } else {
            // Example: 3 of 4 gives 75.0, shown as 75.00 %. String.format uses the default locale,
            // so the decimal separator can vary.
            double currentProgress = progress / total * 100;
            progressText.setText(String.format("%.02f", currentProgress) + " %");
        }
    }

}
