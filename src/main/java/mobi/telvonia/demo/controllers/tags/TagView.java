/*
 * What TagPresenter and its callbacks need from the tag screen.
 */
package mobi.telvonia.demo.controllers.tags;

import android.content.Context;

import com.hannesdorfmann.mosby3.mvp.MvpView;

public interface TagView extends MvpView {

    Context getContext();

    void populateChips();
}
