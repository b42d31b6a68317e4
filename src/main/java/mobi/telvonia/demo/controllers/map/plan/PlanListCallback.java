/*
 * Retrofit callback for the plan groups of one type, named by key. A successful response with a
 * body replaces presenter.groups, caches the list under key in presenter.groupsByType and re-runs
 * presenter.selectType. Anything else logs and shows a message. Each path ends with
 * view.onLoadFinished.
 */
package mobi.telvonia.demo.controllers.map.plan;

import android.util.Log;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import mobi.telvonia.demo.controllers.plan.model.PlanGroup;
import mobi.telvonia.demo.utils.SessionUtils;

class PlanListCallback implements Callback<List<PlanGroup>> {

  final PlanPresenter presenter;
  final PlanView view;
  /**
   * Key under which this callback caches its response in groupsByType; fixed for the life of the
   * callback.
   */
  final int key;

  PlanListCallback(PlanPresenter presenter, PlanView view, int key) {
    this.presenter = presenter;
    this.view = view;
    this.key = key;
  }


  @Override
  public void onResponse(Call<List<PlanGroup>> call, Response<List<PlanGroup>> response) {

    List<PlanGroup> groups = response.body();


    // Continues only when code() returns 200 and SessionUtils.checkResponse accepts it; otherwise
    // a message is shown.
    if (response.code() == 200 && SessionUtils.checkResponse(response.code(), view.getContext())) {


      if(groups!= null) {

        presenter.groups.clear();
        presenter.groups.addAll(groups);
        // The cache stores the response list itself, while groups holds copies of its element
        // references.
        presenter.groupsByType.put(key,groups);
        // Selection uses presenter.tabType, not key.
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

    view.onLoadFinished();
  }

  @Override
  public void onFailure(Call<List<PlanGroup>> call, Throwable t) {
    Log.e("Plan", "Błąd pobierania planów");
    view.showMessage("Błąd serwera");
    view.onLoadFinished();
  }

}
