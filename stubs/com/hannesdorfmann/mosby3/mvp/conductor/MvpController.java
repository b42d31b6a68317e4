package com.hannesdorfmann.mosby3.mvp.conductor;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bluelinelabs.conductor.Controller;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;

/**
 * Stand-in for com.hannesdorfmann.mosby3.mvp.conductor.MvpController of Mosby's Conductor plugin
 * (mosby-conductor, not served), on top of the served Mosby core: the presenter is created once per
 * controller, attached after the view is created, detached before the view is destroyed and
 * destroyed with the controller. Subclasses inflate in the two-argument onCreateView.
 */
public abstract class MvpController<V extends MvpView, P extends MvpPresenter<V>> extends Controller {

    protected P presenter;

    public MvpController() {
        addLifecycleListener(new LifecycleListener() {
            @SuppressWarnings("unchecked")
            @Override
            public void postCreateView(@NonNull Controller controller, @NonNull View view) {
                if (presenter == null) {
                    presenter = createPresenter();
                }
                presenter.attachView((V) MvpController.this);
            }

            @Override
            public void preDestroyView(@NonNull Controller controller, @NonNull View view) {
                presenter.detachView();
            }

            @Override
            public void postDestroy(@NonNull Controller controller) {
                if (presenter != null) {
                    presenter.destroy();
                }
            }
        });
    }

    public abstract P createPresenter();

    /**
     * The screen's context: its activity (the app's screens read it under this name).
     */
    public Context getContext() {
        return getActivity();
    }

    public P getPresenter() {
        return presenter;
    }

    protected abstract View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container);

    @NonNull
    @Override
    protected View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container, @Nullable Bundle savedViewState) {
        return onCreateView(inflater, container);
    }
}
