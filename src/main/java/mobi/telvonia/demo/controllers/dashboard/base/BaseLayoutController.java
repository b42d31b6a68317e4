/*
 * Builds a home screen from the app's modules. onCreateView lets the base class create the view,
 * turns the application's module list into SchemaItems in items, and only then calls setUpItems
 * and setUpContent. The layout comes from getLayoutId, which defaults to getLayoutResId, which
 * returns 0 unless a subclass overrides one of them.
 */
package mobi.telvonia.demo.controllers.dashboard.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import mobi.telvonia.demo.application.ThisApplication;
import mobi.telvonia.demo.controllers.base.BaseController;
import mobi.telvonia.demo.controllers.dashboard.layout_schemas.model.SchemaItem;
import mobi.telvonia.demo.controllers.dashboard.layout_schemas.model.SchemaItemBuilder;

/**
 * A home screen layout: it shows the app's modules (items). Subclasses give their layout through
 * getLayoutId or getLayoutResId and fill the views in setUpItems or setUpContent.
 */
public abstract class BaseLayoutController extends BaseController {

    protected List<SchemaItem> items;

    protected int getLayoutId() {
        return getLayoutResId();
    }

    protected int getLayoutResId() {
        return 0;
    }

    protected void setUpItems() {
    }

    protected void setUpContent() {
    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @NonNull
    @Override
    protected View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container, @Nullable Bundle savedViewState) {
        View view = super.onCreateView(inflater, container, savedViewState);
        // Rebuilt on every view creation from the modules the application holds. A null module
        // list gives an empty list, not null.
        items = SchemaItemBuilder.fromModules(ThisApplication.getInstance().getAppInfo().getModules());
        // Both hooks run after items is set and the view exists, so they can fill views from
        // items. setUpItems runs first.
        setUpItems();
        setUpContent();
        return view;
    }
}
