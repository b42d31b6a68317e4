package mobi.telvonia.demo.controllers.map.plan;

import android.util.Log;

import java.util.List;

import l.b;
import l.d_2;
import l.r;

import mobi.telvonia.demo.controllers.plan.model.PlanCategory;
import mobi.telvonia.demo.utils.SessionUtils;

/**
 * Handles the category list. Unlike PlanListCallback, nothing is stored by key.
 */
class MapListCallback implements d_2<List<PlanCategory>> {

  final PlanPresenter presenter;
  final PlanView view;

  MapListCallback(PlanPresenter presenter, PlanView view) {
    this.presenter = presenter;
    this.view = view;
  }


  @Override
  public void a(b<List<PlanCategory>> call, r<List<PlanCategory>> response) {

    List<PlanCategory> categories = response.a();


    if (response.b() == 200 && SessionUtils.checkResponseCode(response.b(), view.getContext())) {


      if(categories!= null) {

        // Clearing and refilling keeps the same list object, so holders of that reference see the
        // new items.
        presenter.categories.clear();
        presenter.categories.addAll(categories);
        // refresh() runs only after the list has been fully replaced.
        presenter.refresh();

      }



      else {
        Log.e("Plan", "error");
        view.showMessage("Błąd pobierania planów");
      }

    }
    else {
      Log.e("Plan", "Błąd pobierania planów");
      view.showMessage("Błąd serwera/Brak planów");
    }

    // onLoadFinished runs after every outcome, including both error branches.
    view.onLoadFinished();
  }

  @Override
  public void a(b<List<PlanCategory>> call, Throwable t) {
    Log.e("Plan", "Błąd pobierania planów");
    view.showMessage("Błąd serwera");
    view.onLoadFinished();
  }

}
