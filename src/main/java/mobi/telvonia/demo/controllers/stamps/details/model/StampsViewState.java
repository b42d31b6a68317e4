package mobi.telvonia.demo.controllers.stamps.details.model;

import com.hannesdorfmann.mosby3.mvp.viewstate.ViewState;

import mobi.telvonia.demo.controllers.stamps.details.StampsDetailsView;

/**
 * The stamp card keeps nothing of its own: a restored screen loads its campaign again.
 */
public class StampsViewState implements ViewState<StampsDetailsView> {

    @Override
    public void apply(StampsDetailsView view, boolean retained) {
    }
}
