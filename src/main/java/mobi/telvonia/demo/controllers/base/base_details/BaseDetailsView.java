package mobi.telvonia.demo.controllers.base.base_details;

import android.content.Context;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import java.util.List;

import mobi.telvonia.demo.controllers.news.details.model.MediaItem;

/**
 * What every details presenter shows: title, description (HTML), media and messages.
 * BaseDetailsController implements all of it.
 */
public interface BaseDetailsView extends MvpView {

    Context getContext();

    void setTitle(String title);

    void setDescription(String description);

    void showMedia(List<MediaItem> media);

    void showMessage(String message);
}
