/*
 * Builds a menu screen whose whole layout is picked at inflate time from the layout schema stored
 * in the user's app info. Its six row containers, six icons and one label are filled by
 * ControllerSocialMedia_ViewBinding, which also routes clicks on the menu_item_5 icon to
 * onSocialClick.
 */
package mobi.telvonia.demo.controllers;

import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import shared.app.core.screens.annotations.ScreenInfo;

import mobi.telvonia.demo.application.ThisApplication;
import mobi.telvonia.demo.controllers.base.BaseController;
import mobi.telvonia.demo.qblib.views.SVGImageView;
import mobi.telvonia.demo.start_section.data.model.app.AppInfo;
import mobi.telvonia.demo.utils.DensityUtils;
import mobi.telvonia.demo.utils.ThemeUtils;
import mobi.telvonia.thevoiceofhistory.R;

/**
 * The annotation's layout value is 0, which is no valid resource id; this screen's layout is
 * chosen in inflateView.
 */
@ScreenInfo(screenName = "Socjal", value = 0)
public class ControllerSocialMedia extends BaseController
{
    @BindView(R.id.planView)
    protected LinearLayout facebookView;

    @BindView(R.id.calendarView)
    protected LinearLayout youtubeView;

    @BindView(R.id.newsView)
    protected LinearLayout linkedinView;

    @BindView(R.id.socialView)
    protected LinearLayout socialView;

    @BindView(R.id.exhibitionView)
    protected LinearLayout instagramView;

    @BindView(R.id.QRView)
    protected LinearLayout googleView;

    @BindView(R.id.menu_item_3)
    protected SVGImageView google;

    @BindView(R.id.menu_item_5)
    protected SVGImageView socialMedia;

    @BindView(R.id.menu_item_2)
    protected SVGImageView linkedin;

    @BindView(R.id.menu_item_1)
    protected SVGImageView facebook;

    @BindView(R.id.menu_item_4)
    protected SVGImageView youtube;

    @BindView(R.id.menu_item_6)
    protected SVGImageView instagram;

    @BindView(R.id.menu_item_5_text)
    protected TextView socialMediaText;

    @OnClick(R.id.menu_item_5)
    public void onSocialClick()
    {

    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container)
    {

        // layout chosen by the configured schema, schema A by default
        AppInfo appInfo = ThisApplication.getUserPreferences().getAppInfo();
        // The stored value and the schema names are compared exactly, so a value that differs from
        // uklad_a and uklad_b in case or spacing falls to the last branch. getUklad() must not
        // return null, since equals is called on its result.
        if (appInfo.getUklad().equals(getApplicationContext().getString(R.string.uklad_a)))
        {
            // Each layout is inflated with attachToRoot false, leaving the container to the
            // caller. Each one must hold all of the bound ids, or binding fails.
            return inflater.inflate(R.layout.main_layout_schema_a, container, false);
        }
        else if (appInfo.getUklad().equals(getApplicationContext().getString(R.string.uklad_b)))
        {
            return inflater.inflate(R.layout.main_layout_schema_b, container, false);
        }
        else
        {
            return inflater.inflate(R.layout.main_layout_schema_a, container, false);
        }
    }

    @Override
    protected void onDestroyView(View view)
    {
        super.onDestroyView(view);
    }

    @Override
    protected void onAttachContent(View view)
    {
        super.onAttachContent(view);

        Point screenSize = ThemeUtils.getScreenSize(getActivity(), 1.0f);
        float height = (DensityUtils.pxToDp(getApplicationContext(), screenSize.y));
        height /= 2.0F;
        height = DensityUtils.pxToDp(getApplicationContext(), (int) height);

        getApplicationContext();
        ThisApplication.getUserPreferences().getAppInfo();
        loadSettings();
    }

    private void loadSettings()
    {
        AppInfo appInfo = ThisApplication.getUserPreferences().getAppInfo();
    }
}
