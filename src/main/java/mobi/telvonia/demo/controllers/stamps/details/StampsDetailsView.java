/*
 * Screen contract the presenter drives: buildStampList calls showHeader, showRewardHint,
 * hideProgress, showSubtitle and showStamps, messages arrive through showError or showMessage, and
 * showDialog shows the scan dialog.
 */
package mobi.telvonia.demo.controllers.stamps.details;

import android.app.DialogFragment;
import android.content.Context;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import java.util.List;

import mobi.telvonia.demo.controllers.stamps.details.model.StampItem;

public interface StampsDetailsView extends MvpView {

    Context getContext();

    void showError(String  message);

    void showHeader(String imageUrl, String transitionName);

    void hideProgress();

    void showStamps(List<StampItem> stampItems);

    void showRewardHint();

    void showMessage(String message);

    void showDialog(DialogFragment dialogFragment, String tag);

    void showSubtitle(String subtitle);
}
