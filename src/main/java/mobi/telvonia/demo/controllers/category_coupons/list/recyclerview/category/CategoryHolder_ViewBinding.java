/*
 * Butter Knife binding for CategoryHolder. The constructor looks up four views in the source view
 * by id and stores them in the holder's fields, failing at once if one is missing or has the wrong
 * type. unbind clears those same fields and may run only once.
 */
package mobi.telvonia.demo.controllers.category_coupons.list.recyclerview.category;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mobi.telvonia.thevoiceofhistory.R;

public class CategoryHolder_ViewBinding implements Unbinder {
    private CategoryHolder target;

    public CategoryHolder_ViewBinding(CategoryHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws with the given field description if the id is absent or
        // the view cannot be cast, so a layout mismatch surfaces at bind time.
        target.container = Utils.findRequiredViewAsType(source, R.id.category_container, "field 'container'", ConstraintLayout.class);
        target.containerColor = Utils.findRequiredViewAsType(source, R.id.category_color_container, "field 'containerColor'", LinearLayout.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.category_text_title, "field 'title'", TextView.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.category_image_view, "field 'image'", ImageView.class);
    }

    @Override
    public void unbind() {
        CategoryHolder target = this.target;
        // A second unbind fails here because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference before the fields ensures any later unbind call hits the check
        // above.
        this.target = null;

        target.container = null;
        target.containerColor = null;
        target.title = null;
        target.image = null;
    }
}
