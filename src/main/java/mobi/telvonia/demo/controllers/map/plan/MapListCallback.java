/*
 * Retrofit callback for the list of plan categories. A 200 response that
 * SessionUtils.checkResponse accepts and that has a body replaces presenter.categories and calls
 * presenter.refresh. Every other outcome, failure included, logs and shows a message through the
 * view. Each path ends with view.onLoadFinished.
 */
package mobi.telvonia.demo.controllers.map.plan;

import android.util.Log;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import mobi.telvonia.demo.controllers.plan.model.PlanCategory;
import mobi.telvonia.demo.utils.SessionUtils;

class MapListCallback implements Callback<List<PlanCategory>> {

  final PlanPresenter presenter;
  final PlanView view;

  MapListCallback(PlanPresenter presenter, PlanView view) {
    this.presenter = presenter;
    this.view = view;
  }


  @Override
  public void onResponse(Call<List<PlanCategory>> call, Response<List<PlanCategory>> response) {

    // Read before the status check; the body can be null, and the inner branch treats that as an
    // error.
    List<PlanCategory> categories = response.body();


    if (response.code() == 200 && SessionUtils.checkResponse(response.code(), view.getContext())) {


      if(categories!= null) {

        // The list is changed in place rather than swapped, so anything already holding it sees
        // the new items.
        presenter.categories.clear();
        presenter.categories.addAll(categories);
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

    view.onLoadFinished();
  }

  @Override
  public void onFailure(Call<List<PlanCategory>> call, Throwable t) {
    Log.e("Plan", "Błąd pobierania planów");
    view.showMessage("Błąd serwera");
    view.onLoadFinished();
  }

}
