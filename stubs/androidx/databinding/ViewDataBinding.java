package androidx.databinding;

import android.view.View;

/**
 * Stand-in for the androidx data-binding runtime (databinding-runtime is not served): a binding
 * holds the root view of its layout; the app's binding classes look their views up from it.
 */
public abstract class ViewDataBinding {

    private final View root;

    protected ViewDataBinding(View root) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }
}
