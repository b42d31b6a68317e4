/*
 * Gathers the settings of one stamp cell through chained setters and passes them to the StampItem
 * constructor in build. Unset values keep their defaults: type EMPTY, number 0, and null for the
 * context, label, image and listener.
 */
package mobi.telvonia.demo.controllers.stamps.details.model;

import android.content.Context;
import android.view.View;

/**
 * Collects what one stamp cell shows, then builds it. A cell without a label shows its number.
 */
public class StampItemBuilder {

    private Context context;
    private int type = StampItem.EMPTY;
    private String label;
    private String image;
    private int number;
    private View.OnClickListener onClickListener;

    public StampItemBuilder setContext(Context context) {
        this.context = context;
        return this;
    }

    /**
     * StampItem.EMPTY (1), COLLECTED (2) or NEXT (3).
     */
    public StampItemBuilder setType(int type) {
        this.type = type;
        return this;
    }

    public StampItemBuilder setLabel(String label) {
        this.label = label;
        return this;
    }

    public StampItemBuilder setImage(String image) {
        this.image = image;
        return this;
    }

    public StampItemBuilder setNumber(int number) {
        this.number = number;
        return this;
    }

    public StampItemBuilder setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        return this;
    }

    public StampItem build() {
        // The number is used only when no label was set. For example, number 4 with no label gives
        // the label "4", while a label of "" is kept as it is. The context must be set before this
        // call, because the cell's views are created from it here.
        return new StampItem(context, type, label != null ? label : String.valueOf(number), image, onClickListener);
    }
}
