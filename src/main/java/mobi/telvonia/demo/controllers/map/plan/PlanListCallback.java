package mobi.telvonia.demo.controllers.map.plan;

import android.util.Log;

import java.util.List;

import l.b;
import l.d_2;
import l.r;

import mobi.telvonia.demo.controllers.plan.model.PlanGroup;
import mobi.telvonia.demo.utils.SessionUtils;

/**
 * Handles the group list for one plan type. key is the type under which the groups are stored in
 * presenter.groupsByType.
 */
class PlanListCallback implements d_2<List<PlanGroup>> {

  final PlanPresenter presenter;
  final PlanView view;
  final int key;

  PlanListCallback(PlanPresenter presenter, PlanView view, int key) {
    this.presenter = presenter;
    this.view = view;
    this.key = key;
  }


  @Override
  public void a(b<List<PlanGroup>> call, r<List<PlanGroup>> response) {

    List<PlanGroup> groups = response.a();


    // Continues only when b() returns 200 and SessionUtils.checkResponseCode accepts it; otherwise
    // a message is shown.
    if (response.b() == 200 && SessionUtils.checkResponseCode(response.b(), view.getContext())) {


      if(groups!= null) {

        // Replacing instead of appending means groups holds only the latest result.
        presenter.groups.clear();
        presenter.groups.addAll(groups);
        presenter.groupsByType.put(key,groups);
        // Reselects the current tabType so the new groups are shown.
        presenter.selectType(presenter.tabType);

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
  public void a(b<List<PlanGroup>> call, Throwable t) {
    Log.e("Plan", "Błąd pobierania planów");
    view.showMessage("Błąd serwera");
    view.onLoadFinished();
  }

}
