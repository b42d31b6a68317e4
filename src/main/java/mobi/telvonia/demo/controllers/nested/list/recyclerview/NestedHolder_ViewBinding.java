/*
 * ButterKnife binding for NestedHolder, found by name when ButterKnife.bind runs. The constructor
 * looks up each view in the row and writes it into the holder's fields, and unbind clears those
 * fields again. Container, title, image and divider are required, so a layout without any of them
 * fails here. Lead is optional and stays null when the layout lacks item_lead.
 */
package mobi.telvonia.demo.controllers.nested.list.recyclerview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mobi.telvonia.thevoiceofhistory.R;

public class NestedHolder_ViewBinding implements Unbinder {
    private NestedHolder target;

    public NestedHolder_ViewBinding(NestedHolder target, View source) {
        this.target = target;

        // A missing required view throws an IllegalStateException naming the field description
        // given here.
        target.container = Utils.findRequiredViewAsType(source, R.id.item_container, "field 'container'", ConstraintLayout.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'title'", TextView.class);
        target.lead = Utils.findOptionalViewAsType(source, R.id.item_lead, "field 'lead'", TextView.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.item_image, "field 'image'", ImageView.class);
        target.divider = Utils.findRequiredView(source, R.id.item_divider, "field 'divider'");
    }

    @Override
    public void unbind() {
        NestedHolder target = this.target;
        // unbind may run only once; a second call finds target cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once these fields are null, the null checks in loadImage and setTitle skip their work.
        target.container = null;
        target.title = null;
        target.lead = null;
        target.image = null;
        target.divider = null;
    }
}
