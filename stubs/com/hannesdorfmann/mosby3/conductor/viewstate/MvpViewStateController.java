package com.hannesdorfmann.mosby3.conductor.viewstate;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.bluelinelabs.conductor.Controller;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;
import com.hannesdorfmann.mosby3.mvp.conductor.MvpController;
import com.hannesdorfmann.mosby3.mvp.viewstate.RestorableViewState;
import com.hannesdorfmann.mosby3.mvp.viewstate.ViewState;

/**
 * Stand-in for com.hannesdorfmann.mosby3.conductor.viewstate.MvpViewStateController of Mosby's
 * Conductor plugin (mosby-conductor, not served). After the presenter is attached: on the first
 * view, createViewState() and onNewViewStateInstance(); on a view re-created while the controller
 * lives (Conductor's back stack), the kept view state is applied with retained = true and
 * onViewStateInstanceRestored(true). A RestorableViewState is saved with the controller's instance
 * state and, when the controller is restored from that Bundle, applied on its first view with
 * retained = false and onViewStateInstanceRestored(false).
 */
public abstract class MvpViewStateController<V extends MvpView, P extends MvpPresenter<V>, VS extends ViewState<V>>
        extends MvpController<V, P> {

    protected VS viewState;

    /**
     * True from a restore out of the saved Bundle until the view state is applied.
     */
    private boolean restoredFromBundle;

    public MvpViewStateController() {
        addLifecycleListener(new LifecycleListener() {
            @SuppressWarnings("unchecked")
            @Override
            public void postCreateView(@NonNull Controller controller, @NonNull View view) {
                if (viewState == null) {
                    viewState = createViewState();
                    onNewViewStateInstance();
                } else {
                    boolean retained = !restoredFromBundle;
                    restoredFromBundle = false;
                    viewState.apply((V) MvpViewStateController.this, retained);
                    onViewStateInstanceRestored(retained);
                }
            }

            @Override
            public void onSaveInstanceState(@NonNull Controller controller, @NonNull Bundle outState) {
                if (viewState instanceof RestorableViewState) {
                    ((RestorableViewState<V>) viewState).saveInstanceState(outState);
                }
            }

            @SuppressWarnings("unchecked")
            @Override
            public void onRestoreInstanceState(@NonNull Controller controller, @NonNull Bundle savedInstanceState) {
                VS created = createViewState();
                if (created instanceof RestorableViewState) {
                    RestorableViewState<V> restored = ((RestorableViewState<V>) created).restoreInstanceState(savedInstanceState);
                    if (restored != null) {
                        viewState = (VS) restored;
                        restoredFromBundle = true;
                    }
                }
            }
        });
    }

    public abstract VS createViewState();

    public VS getViewState() {
        return viewState;
    }

    public abstract void onNewViewStateInstance();

    public abstract void onViewStateInstanceRestored(boolean instanceStateRetained);
}
