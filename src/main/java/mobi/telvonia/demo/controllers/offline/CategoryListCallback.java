package mobi.telvonia.demo.controllers.offline;

import java.util.List;

import l.b;
import l.d_2;
import l.r;

import mobi.telvonia.demo.controllers.calendar.details.model.CalendarEntry;
import mobi.telvonia.demo.utils.SessionUtils;
import mobi.telvonia.thevoiceofhistory.R;

class CategoryListCallback implements d_2<List<CalendarEntry>> {

    final OfflinePresenter owner;

    final SettingsView listener;

    CategoryListCallback(OfflinePresenter owner, SettingsView listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void a(b<List<CalendarEntry>> call, r<List<CalendarEntry>> response) {

        // Despite the name, this holds the calendar entry list that is passed to
        // downloadItemListCallback.
        final List<CalendarEntry> catalog = response.a();

        // A rejected status or one refused by SessionUtils.checkResponse skips both the realm
        // calls and the next step.
        if (response.b() == 200 && SessionUtils.checkResponse(response.b(), listener.getContext())) {

            owner.realm.a();
            owner.realm.b(CalendarEntry.class).a().a();
            owner.realm.a(catalog);
            owner.realm.h();

            // Called only after the realm calls above have returned.
            owner.downloadItemListCallback(catalog);

        } else {
            listener.showToast(listener.getContext().getString(R.string.api_teapot_response));
        }

    }

    @Override
    public void a(b<List<CalendarEntry>> call, Throwable t) {
        listener.showToast(listener.getContext().getString(R.string.api_teapot_response));
    }

}
