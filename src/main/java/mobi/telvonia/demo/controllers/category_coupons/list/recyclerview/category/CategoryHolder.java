/*
 * Row holder for a category, with fields for the title, the image, the color container and the
 * outer container. CategoryHolder_ViewBinding fills these fields by view id. The class extends
 * BaseCouponHolder and implements CategoryHolderCallback.
 */
package mobi.telvonia.demo.controllers.category_coupons.list.recyclerview.category;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import java.text.SimpleDateFormat;
import java.util.Locale;

import mobi.telvonia.demo.controllers.category_coupons.list.adapter.holder.BaseCouponHolder;
import mobi.telvonia.thevoiceofhistory.R;

public class CategoryHolder extends BaseCouponHolder implements CategoryHolderCallback {

    /**
     * Formats a date as two-digit day, two-digit month and four-digit year, separated by dots,
     * using the default locale.
     */
    static final SimpleDateFormat DD_mm_YYYY_SIMPLE_DATE_FORMAT =
            new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());

    /**
     * The fields are protected, not private, so CategoryHolder_ViewBinding in the same package can
     * assign them directly.
     */
    @BindView(R.id.category_text_title)
    protected TextView title;
    @BindView(R.id.category_image_view)
    protected ImageView image;
    @BindView(R.id.category_color_container)
    protected LinearLayout containerColor;
    @BindView(R.id.category_container)
    protected ConstraintLayout container;

    protected CategoryHolder() {
        super(null);
    }
}
