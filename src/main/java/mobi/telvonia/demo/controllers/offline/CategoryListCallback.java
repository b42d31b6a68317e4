/*
 * Handles the calendar entry list request. On a 200 status accepted by SessionUtils.checkResponse,
 * it swaps every stored CalendarEntry in owner's Realm for the received list and then has owner
 * download the calendar sections. Otherwise it shows the api_teapot_response toast.
 */
package mobi.telvonia.demo.controllers.offline;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import mobi.telvonia.demo.controllers.calendar.details.model.CalendarEntry;
import mobi.telvonia.demo.utils.SessionUtils;
import mobi.telvonia.thevoiceofhistory.R;

class CategoryListCallback implements Callback<List<CalendarEntry>> {

    final OfflinePresenter owner;

    final SettingsView listener;

    CategoryListCallback(OfflinePresenter owner, SettingsView listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<List<CalendarEntry>> call, Response<List<CalendarEntry>> response) {

        // The calendar entries, passed on to downloadCalendarSections.
        final List<CalendarEntry> entries = response.body();

        if (response.code() == 200 && SessionUtils.checkResponse(response.code(), listener.getContext())) {

            owner.realm.beginTransaction();
            // Wiping all CalendarEntry rows first, inside the same transaction as the insert,
            // leaves only the freshly received entries stored.
            owner.realm.where(CalendarEntry.class).findAll().deleteAllFromRealm();
            owner.realm.insert(entries);
            owner.realm.commitTransaction();

            owner.downloadCalendarSections(entries);

        } else {
            listener.showToast(listener.getContext().getString(R.string.api_teapot_response));
        }

    }

    @Override
    public void onFailure(Call<List<CalendarEntry>> call, Throwable t) {
        // A network or conversion failure ends this step here with the same toast, and nothing is
        // retried.
        listener.showToast(listener.getContext().getString(R.string.api_teapot_response));
    }

}
