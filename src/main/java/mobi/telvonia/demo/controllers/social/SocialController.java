package mobi.telvonia.demo.controllers.social;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import shared.app.core.screens.annotations.ScreenInfo;

import mobi.telvonia.demo.application.ThisApplication;
import mobi.telvonia.demo.controllers.base.BaseController;
import mobi.telvonia.thevoiceofhistory.R;

@ScreenInfo(value = 0, screenName = "Socjal")
public class SocialController extends BaseController {

    @BindView(R.id.social_web_view)
    protected WebView webView;

    @BindView(R.id.progressBar)
    protected ProgressBar progressBar;

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container) {

        return inflater.inflate(R.layout.fragment_social_web, container, false);
    }

    @Override
    protected void onAttach(View view) {
        super.onAttach(view);
        // Raised above the WebView so it stays visible while the page loads.
        progressBar.bringToFront();
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // A page can finish after unbind has set progressBar to null.
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        });
        String url = ThisApplication.getInstance().getAppInfo().getSocialUrl();

        // Both a null and an empty URL leave the screen at once, before anything is loaded.
        if (url == null || url.isEmpty()) {
            getRouter().popToRoot();
            return;
        }

        // Default to http when no scheme is given
        if (!url.startsWith("http://") && !url.startsWith("https://"))
            url = "http://" + url;

        // A URL that URLUtil rejects is simply not loaded.
        if (URLUtil.isValidUrl(url))
            webView.loadUrl(url);

    }



}
