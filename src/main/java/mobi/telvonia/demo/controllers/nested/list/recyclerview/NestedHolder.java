/*
 * Row view holder for the nested list. It implements the callbacks a presenter uses to fill a row:
 * title, image, alternating background and a click action that opens either an item detail or a
 * deeper nested level. ButterKnife binds the views in the constructor, and the holder is
 * registered on EventBus only while attached, so it receives text size change events. View updates
 * are posted through MainActivity.runOnUiThread, so the context must be a MainActivity. The app's
 * holder type decides which text scale, colour and font are applied.
 */
package mobi.telvonia.demo.controllers.nested.list.recyclerview;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import java.text.SimpleDateFormat;
import java.util.Locale;

import app.model.ControllerItem;
import app.model.TextSizeChangedEvent;
import mobi.telvonia.demo.activities.main.MainActivity;
import mobi.telvonia.demo.application.ThisApplication;
import mobi.telvonia.demo.controllers.base.base_details.BaseDetailsController;
import mobi.telvonia.demo.controllers.nested.details.ItemController;
import mobi.telvonia.demo.controllers.nested.details.ItemPresenter;
import mobi.telvonia.demo.controllers.nested.details.ItemView;
import mobi.telvonia.demo.controllers.nested.details.exhibit.ExhibitDetails;
import mobi.telvonia.demo.controllers.nested.details.exhibit.ExhibitDetailsQuery;
import mobi.telvonia.demo.controllers.nested.list.NestedController;
import mobi.telvonia.demo.controllers.nested.list.NestedPresenter;
import mobi.telvonia.demo.start_section.data.model.app.AppInfo;
import mobi.telvonia.demo.utils.ThemeUtils;
import mobi.telvonia.thevoiceofhistory.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NestedHolder extends RecyclerView.ViewHolder implements NestedHolderCallback {

    private static final SimpleDateFormat fmt = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());

    /**
     * These fields are written directly by NestedHolder_ViewBinding in the same package, so names
     * and access must stay in step with it.
     */
    @BindView(R.id.item_container)
    protected ConstraintLayout container;
    @BindView(R.id.item_title)
    protected TextView title;
    @BindView(R.id.item_lead)
    protected TextView lead;
    @BindView(R.id.item_image)
    protected ImageView image;
    @BindView(R.id.item_divider)
    protected View divider;

    private NestedPresenter presenter;
    private Context context;

    /**
     * Konštruktor triedy
     *
     * @param itemView obsah pre {@link NestedHolder}
     * @param context kontext rodiča
     * @param presenter prezentér výstavy, v rámci ktorého sa adaptér nachádza
     */
    public NestedHolder(View itemView, Context context, NestedPresenter presenter) {
        super(itemView);
        // Binding must come before the theme block below, which reads title and divider.
        ButterKnife.bind(this, itemView);
        // On the bus only while the row is on screen, so a dropped list leaves no holder there.
        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // EventBus throws if the same subscriber registers twice, so registering on attach
                // and unregistering on detach keeps calls balanced. Registration also needs at
                // least one @Subscribe method, which onEvent supplies.
                EventBus.getDefault().register(NestedHolder.this);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                EventBus.getDefault().unregister(NestedHolder.this);
            }
        });

        // This context is later cast to MainActivity for runOnUiThread and navigation; any other
        // context type fails with a ClassCastException.
        this.context = context;
        this.presenter = presenter;

        ((MainActivity) context).runOnUiThread(() -> {
            ThemeUtils.setFont(ThemeUtils.FontStyle.bold, title);
            // The divider colour comes from the theme's alternativeColor role, resolved through
            // the view's own context.
            divider.setBackgroundColor(ThemeUtils.getColor(itemView.getContext(), ThemeUtils.ColorRole.alternativeColor));
        });

    }

    /**
     * Nastaví pozadie záložky
     *
     * @param position pozícia záložky
     */
    @Override
    public void updateStyle(int position) {
        ((MainActivity) context).runOnUiThread(() -> {
            // The title is first reset to scale 1.0, and then the holder-type switch applies its
            // own styling.
            ThemeUtils.setTextScale(itemView.getContext(), 1.0F, new TextView[]{title});
            ThemeUtils.setTextScale(itemView.getContext(), 1.0F, new TextView[]{title});

            // Holder type 1, which uses the nested_item_2 layout, only enlarges the title to 1.6
            // and leaves colour and font alone. Types 0 and any other value scale both title and
            // lead to 1.0 and apply the theme text colour and bold font.
            switch (ThisApplication.getInstance().getAppInfo().getHolderType()) {
                case 0:
                    ThemeUtils.setTextScale(itemView.getContext(), 1.0F, new TextView[]{title, lead});
                    ThemeUtils.applyTextColor(itemView.getContext(), title, lead);
                    ThemeUtils.setFont(ThemeUtils.FontStyle.bold, title, lead);

                    break;

                case 1:
                    ThemeUtils.setTextScale(itemView.getContext(), 1.6F, new TextView[]{title});

                    break;

                default:
                    ThemeUtils.setTextScale(itemView.getContext(), 1.0F, new TextView[]{title});
                    ThemeUtils.applyTextColor(itemView.getContext(), title, lead);
                    ThemeUtils.setFont(ThemeUtils.FontStyle.bold, title, lead);
                    break;
            }



            // Rows alternate: odd positions get the kolor2 role colour and even positions are
            // transparent. For example, position 3 is coloured and position 4 is clear.
            if (position % 2 == 1)
                container.setBackgroundColor(ThemeUtils.getColor(itemView.getContext(), ThemeUtils.ColorRole.kolor2));
            else container.setBackgroundColor(Color.TRANSPARENT);
        });
    }

    /**
     * Na pozadí nastaví obrázok
     *
     * @param url obrázku položky
     */
    @Override
    public void loadImage(String url) {
        // The null check skips loading once unbind has cleared the view. Glide is given the
        // application context, so the request follows the application lifecycle rather than an
        // activity's. The url goes through AppInfo.buildImageUrl, then the image is center-cropped
        // with a cross-fade, and a thumbnail at 40 percent size shows while loading.
        if (image != null)
            Glide.with(image.getContext().getApplicationContext())
                    .load(AppInfo.buildImageUrl(url))
                    .apply(RequestOptions.centerCropTransform())
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .thumbnail(0.4F)
                    .into(image);
    }

    /**
     * Z event busu prijme udalosť a obnoví veľkosť písma nadpisu
     *
     * @param event event z event busu
     */
    @Subscribe
    public void onEvent(TextSizeChangedEvent event) {
        // EventBus calls this only while the row is attached. It rescales only the title, to 1.0.
        ThemeUtils.setTextScale(itemView.getContext(), 1.0F, new TextView[]{title});
    }

    /**
     * Nastaví text nadpisu {@link TextView}
     *
     * @param text obsah nadpisu
     */
    @Override
    public void setTitle(String text) {
        ((MainActivity) context).runOnUiThread(() -> {
            // The text is applied later on the UI thread, not before setTitle returns, and is
            // skipped if unbind has already cleared title.
            if (title != null)
                title.setText(text);
        });
    }

    /**
     * Spracuje kliknutie na {@link ConstraintLayout}
     *
     * @param id       id výstavy
     * @param title    nadpis výstavy
     * @param type     typ riadku: 1 exponát, 2 kategória
     */
    @Override
    public void setOnItemClick(Long id, String title, Context context, int type) {
        // The presenter saves its view state each time a row's click action is set, so the state
        // is stored before any navigation from this row.
        presenter.saveViewState();
        // Type 1 opens an ItemController for the id. Every other type, which the Javadoc gives as
        // 2 for categories, opens a new NestedController one level down, with the id as its parent
        // and the row title.
        if (type == 1) {
            // setOnClickListener replaces any earlier listener, so a recycled holder keeps only
            // the action from its latest bind.
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MainActivity activity = (MainActivity) context;

                    BaseDetailsController<ExhibitDetailsQuery, ItemView, ItemPresenter, ExhibitDetails> controller = new ItemController();
                    // The Long id is narrowed to int, so values outside the int range wrap, and a
                    // null id throws when the row is clicked.
                    controller.withItemId(Integer.valueOf(id.intValue()));
                    activity.createDashboardItem(new ControllerItem(controller, "EventController", true, false));
                }
            });

        } else {
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MainActivity activity = (MainActivity) context;
                    NestedController controller = new NestedController();
                    // The clicked category's id becomes the tour id of the new level, which
                    // reaches NestedContent as the parent id its children are filtered by.
                    controller.setTourId(Integer.valueOf(id.intValue()));
                    controller.withTitle(title);
                    activity.createDashboardItem(new ControllerItem(controller, "NestedController", true, false));
                }
            });
        }
    }
}
