/*
 * Screen operations the campaign presenter drives: list display, error message, progress and
 * refresh indicators, scroll saving, context.
 */
package mobi.telvonia.demo.controllers.stamps.list;

import android.content.Context;

import com.hannesdorfmann.mosby3.mvp.MvpView;

public interface CampaignView extends MvpView {
    void showCampaigns();

    void showError(String message);

    void showProgress(boolean show);

    void hideRefreshing();

    void saveScrollPosition();

    Context getContext();

}
