package mobi.telvonia.demo.controllers.base.base_list;

import com.hannesdorfmann.mosby3.mvp.MvpView;

/**
 * One list row as the presenter fills it in bindItemView. BaseHolder implements it.
 */
public interface BaseListView extends MvpView {

    void setTitle(String title);

    void setImage(String url);

    void setDescription(String description);
}
