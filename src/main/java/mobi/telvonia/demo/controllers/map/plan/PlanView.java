/*
 * Mosby view contract through which the plan presenter and the load callbacks drive the screen;
 * PlanController implements it.
 */
package mobi.telvonia.demo.controllers.map.plan;

import android.content.Context;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import mobi.telvonia.demo.controllers.plan.model.PlanGroup;

public interface PlanView extends MvpView{


    void setupMapSpinner();
    void setMapSpinnerVisible(boolean visible);

    Context getContext();

    void setupSpinner();

    void updateEmptyState();

    void selectPlan(PlanGroup group);

    void showMessage(String message);

    void onLoadFinished();
}
