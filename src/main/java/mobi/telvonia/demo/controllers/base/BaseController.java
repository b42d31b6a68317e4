package mobi.telvonia.demo.controllers.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bluelinelabs.conductor.Controller;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import shared.app.core.screens.annotations.ScreenInfo;

/**
 * A screen: its view comes from inflateView, or from the @ScreenInfo layout when inflateView
 * gives none, and is bound by ButterKnife.
 */
public abstract class BaseController extends Controller {

    private Unbinder unbinder;

    protected abstract View inflateView(LayoutInflater inflater, ViewGroup container);

    @NonNull
    @Override
    protected View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container, @Nullable Bundle savedViewState) {
        View view = inflateView(inflater, container);
        if (view == null) {
            ScreenInfo info = getClass().getAnnotation(ScreenInfo.class);
            view = inflater.inflate(info.value(), container, false);
        }
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * The context of the screen: its activity (null while the screen has none).
     */
    public Context getContext() {
        return getActivity();
    }

    @Override
    protected void onAttach(@NonNull View view) {
        super.onAttach(view);
        onAttachContent(view);
    }

    /**
     * Called on every attach, after the view is bound.
     */
    protected void onAttachContent(View view) {
    }

    @Override
    protected void onDestroyView(@NonNull View view) {
        super.onDestroyView(view);
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
