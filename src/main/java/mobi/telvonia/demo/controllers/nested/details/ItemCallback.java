/*
 * Handles the answer to an item details request for ItemPresenter. A successful body becomes the
 * presenter's item and is shown. An error body is parsed as a CouponResponse to choose a message
 * for ItemView. A failed call falls back to the presenter's local database copy.
 */
package mobi.telvonia.demo.controllers.nested.details;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.api.response.CouponResponse;
import mobi.telvonia.demo.controllers.nested.details.exhibit.ExhibitDetails;
import mobi.telvonia.thevoiceofhistory.R;

class ItemCallback implements Callback<ExhibitDetails> {

    final ItemPresenter presenter;
    final ItemView view;

    ItemCallback(ItemPresenter presenter, ItemView view) {
        this.presenter = presenter;
        this.view = view;
    }

    @Override
    public void onResponse(Call<ExhibitDetails> call, Response<ExhibitDetails> response) {
        if (response.isSuccessful()) {

            // Stores the body straight into the presenter's item field, which showDetails then
            // reads.
            presenter.item = response.body();
            presenter.showDetails();

        } else {

            try {
                String errorBody = response.errorBody().string();

                final Gson gson = new Gson();

                CouponResponse commonResponse = gson.fromJson(errorBody, CouponResponse.class);

                // An empty body parses to null and a body without a code has none; both take the
                // default message.
                switch (commonResponse != null && commonResponse.getCode() != null ? commonResponse.getCode() : "") {
                    // Code "1" and every other code show the same authorization error message.
                    case "1":

                        view.showMessage(view.getContext().getString(R.string.api_authorization_error));

                        break;

                    default:

                        view.showMessage(view.getContext().getString(R.string.api_authorization_error));

                        break;
                }
            } catch (IOException | JsonParseException e) {
                e.printStackTrace();

                // Shown when the error body cannot be read or is not JSON.
                view.showMessage(view.getContext().getString(R.string.api_teapot_response));
            }

        }
    }

    @Override
    public void onFailure(Call<ExhibitDetails> call, Throwable t) {
        // Network failures get no message here, unlike error responses; the offline catalog lookup
        // decides whether anything is shown.
        Log.e("Error", "failure");

        presenter.loadFromDatabase();
    }
}
