package mobi.telvonia.demo.controllers.notifications_list;

import android.util.Log;

import mobi.telvonia.demo.controllers.notifications_list.model.NotificationsResponse;
import mobi.telvonia.demo.utils.SessionUtils;
import mobi.telvonia.thevoiceofhistory.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class NotificationsCallback implements Callback<NotificationsResponse> {

	final NotificationsPresenter presenter;
	final NotificationsView view;

	NotificationsCallback(NotificationsPresenter presenter, NotificationsView view) {
		this.presenter = presenter;
		this.view = view;
	}

	@Override
	public void onResponse(Call<NotificationsResponse> call, Response<NotificationsResponse> response) {
		// Only a successful reply's body is stored, so a refused page keeps the last reply and its
		// page count.
		if (response.code() == 200) presenter.response = response.body();

		if (response.code() == 200 && SessionUtils.checkResponse(response.code(), this.view.getContext())) {
			// page advances only on success, so it always names the next page to request.
			presenter.page += 1;
			presenter.applyLoadedPage();
		} else {
			presenter.applyFailedPage();
			// The screen may have lost its activity by now, and then there is no one to tell.
			if (this.view.getContext() != null) {
				this.view.showToast(this.view.getContext().getString(R.string.api_teapot_response));
			}
		}
	}

	@Override
	public void onFailure(Call<NotificationsResponse> call, Throwable t) {
		Log.e("Error", "failure");
		presenter.applyFailedPage();
		if (this.view.getContext() != null) {
			this.view.showToast(this.view.getContext().getString(R.string.no_internet_connection));
		}
	}
}
