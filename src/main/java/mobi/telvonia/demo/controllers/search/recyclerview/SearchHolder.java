/*
 * Holds one search result row and implements SearchItemView so the presenter can fill it. The
 * title and description setters strip HTML from the text and bold the first case-insensitive
 * occurrence of the query. bindItemClick makes the whole row open an item details screen. The view
 * fields are filled by ButterKnife.bind in the constructor, before text scaling and fonts are
 * applied to them. Clicking works only if the Context passed to bindItemClick is the MainActivity,
 * which receives the new controller through createDashboardItem.
 */
package mobi.telvonia.demo.controllers.search.recyclerview;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Locale;

import app.model.ControllerItem;
import mobi.telvonia.demo.activities.main.MainActivity;
import mobi.telvonia.demo.controllers.base.base_details.BaseDetailsController;
import mobi.telvonia.demo.controllers.nested.details.ItemController;
import mobi.telvonia.demo.controllers.nested.details.ItemPresenter;
import mobi.telvonia.demo.controllers.nested.details.ItemView;
import mobi.telvonia.demo.controllers.nested.details.exhibit.ExhibitDetails;
import mobi.telvonia.demo.controllers.nested.details.exhibit.ExhibitDetailsQuery;
import mobi.telvonia.demo.controllers.search.SearchPresenter;
import mobi.telvonia.demo.utils.ThemeUtils;
import mobi.telvonia.thevoiceofhistory.R;

public class SearchHolder extends RecyclerView.ViewHolder implements SearchItemView {
    @BindView(R.id.layout_search_linear_layout)
    protected LinearLayout container;
    @BindView(R.id.layout_search_text_from)
    protected TextView title;
    @BindView(R.id.layout_search_text_content)
    protected TextView desc;
    /**
     * Both text views get scale factor 1.0, but only the title gets the light font; the
     * description's font is not changed here.
     */
    public SearchHolder(View itemView, Context context, SearchPresenter presenter) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        ThemeUtils.setTextScale(context, 1.0F, new TextView[]{title, desc});
        ThemeUtils.setFont(ThemeUtils.FontStyle.light, title);
    }

    @Override
    public void onItemRecycled(int position) {

    }

    /**
     * The listener captures id and context. id must be non-null at click time, since intValue
     * unboxes it, and only its low 32 bits reach withItemId. context must be a MainActivity, or
     * the cast throws ClassCastException.
     */
    @Override
    public void bindItemClick(Long id, Context context) {
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity mainActivity = (MainActivity) context;
                BaseDetailsController<ExhibitDetailsQuery, ItemView, ItemPresenter, ExhibitDetails> eventController =
                        new ItemController();
                eventController.withItemId(Integer.valueOf(id.intValue()));
                ControllerItem controllerItem = new ControllerItem(eventController, "EventController", true, false);

                mainActivity.createDashboardItem(controllerItem);
            }
        });
    }

    /**
     * title and query must be non-null, because only the TextView field is null-checked and both
     * strings are dereferenced below.
     */
    @Override
    public void setTitleHighlighted(String title, String query) {
        if (this.title != null) {
            SpannableStringBuilder sb = new SpannableStringBuilder();

            String lowerQuery;
            // The lowercased copy and the original are both parsed as HTML, so tags and entities
            // are gone before matching. The match offsets come from the lowercase copy and are
            // applied to the original-case copy. Example: title "<b>Old</b> Town" with query
            // "town" gives plain text "Old Town", a match from 4 to 8, and "Town" in bold.
            String lowerText = title.toLowerCase(Locale.US);
            String lowerPlainText;
            String plainText;
            // Html.fromHtml with a flags argument exists from API 24 (N); older devices use the
            // single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                lowerPlainText = Html.fromHtml(lowerText, Html.FROM_HTML_MODE_LEGACY).toString();
                plainText = Html.fromHtml(title, Html.FROM_HTML_MODE_LEGACY).toString();
            } else {
                lowerPlainText = Html.fromHtml(lowerText).toString();
                plainText = Html.fromHtml(title).toString();
            }

            // An empty or whitespace-only query shows the plain text with no bold span.
            if (query.length() > 0 && !query.trim().equals("")) {
                lowerQuery = query.toLowerCase();

                // Bold the first match of the query within the plain text
                int startIndexMatch = lowerPlainText.indexOf(lowerQuery);
                // When the query is absent, indexOf returns -1, the start check fails and the text
                // is shown without bold; only the first occurrence is ever bolded.
                int endIndexMatch = startIndexMatch + lowerQuery.length();

                if (startIndexMatch >= 0 && endIndexMatch >= 0) {
                    if (startIndexMatch >= 0 && endIndexMatch >= 0) {
                        sb.append(plainText);
                        sb.setSpan(new StyleSpan(Typeface.BOLD), startIndexMatch, endIndexMatch, 0);
                    }
                } else {
                    sb.append(plainText);
                }
            } else {
                sb.append(plainText);
            }
            this.title.setText(sb);
        }
    }

    /**
     * Unlike the title, a null description is tolerated and leaves the TextView unchanged; query
     * must still be non-null.
     */
    @Override
    public void setDescriptionHighlighted(String description, String query) {
        if (this.desc != null && description != null) {
            SpannableStringBuilder sb = new SpannableStringBuilder();
            String lowerQuery;

            String lowerText = description.toLowerCase(Locale.US);
            String lowerPlainText;
            String plainText;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                lowerPlainText = Html.fromHtml(lowerText, Html.FROM_HTML_MODE_LEGACY).toString();
                plainText = Html.fromHtml(description, Html.FROM_HTML_MODE_LEGACY).toString();
            } else {
                lowerPlainText = Html.fromHtml(lowerText).toString();
                plainText = Html.fromHtml(description).toString();
            }

            if (query.length() > 0 && !query.trim().equals("")) {
                lowerQuery = query.toLowerCase();

                // Bold the first match of the query within the plain text
                int startIndexMatch = lowerPlainText.indexOf(lowerQuery);
                int endIndexMatch = startIndexMatch + lowerQuery.length();

                if (startIndexMatch >= 0 && endIndexMatch >= 0) {
                    if (startIndexMatch >= 0 && endIndexMatch >= 0) {
                        sb.append(plainText);
                        sb.setSpan(new StyleSpan(Typeface.BOLD), startIndexMatch, endIndexMatch, 0);
                    }
                } else {
                    sb.append(plainText);
                }
            } else {
                sb.append(plainText);
            }

            this.desc.setText(sb);
        }
    }

}
