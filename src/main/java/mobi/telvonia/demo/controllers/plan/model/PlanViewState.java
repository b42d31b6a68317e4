/*
 * Implements the restorable view state for the plan view without keeping any data: apply leaves
 * the view unchanged, saving writes nothing to the bundle and restoring returns null.
 */
package mobi.telvonia.demo.controllers.plan.model;

import android.os.Bundle;

import com.hannesdorfmann.mosby3.mvp.viewstate.RestorableViewState;

import mobi.telvonia.demo.controllers.map.plan.PlanView;

public class PlanViewState implements RestorableViewState<PlanView> {
    @Override
    public void apply(PlanView view, boolean retained) {

    }

    @Override
    public void saveInstanceState(Bundle out) {

    }

    @Override
    public RestorableViewState<PlanView> restoreInstanceState(Bundle inState) {
        return null;
    }
}
