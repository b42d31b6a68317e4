/*
 * RecyclerView adapter that hands data work to a NestedPresenter. Row count and binding come from
 * the presenter, and the adapter itself only picks the row layout and the view type. Rows are
 * ordered with the categories first and the items after them, so a row's view type follows from
 * comparing its position with the number of categories.
 */
package mobi.telvonia.demo.controllers.nested.list.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import mobi.telvonia.demo.application.ThisApplication;
import mobi.telvonia.demo.controllers.nested.list.NestedPresenter;
import mobi.telvonia.thevoiceofhistory.R;

public class NestedAdapter extends RecyclerView.Adapter<NestedHolder> {

    private final NestedPresenter presenter;
    private Context context;

    public NestedAdapter(NestedPresenter _presenter, Context _context) {
        presenter = _presenter;
        context = _context;
    }

    @Override
    public void onBindViewHolder(final NestedHolder holder, final int pos) {
        // The presenter gets the position, the holder and the stored context and does all the
        // filling, so the adapter sets nothing on the holder directly.
        presenter.bindViewHolder(pos, holder, context);
    }

    @Override
    public int getItemCount() {
        return presenter.getExhibitCount();
    }

    @Override
    public int getItemViewType(int position) {

        // Positions below the category count are type 0 and the rest are type 1. For example, with
        // 3 categories, positions 0 to 2 are type 0 and positions 3 and up are type 1.
        if (position < presenter.getExhibitData().getCategories().size())
            return 0;
        else
            return 1;
    }

    @Override
    public void onViewDetachedFromWindow(NestedHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    @Override
    public NestedHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // The layout comes from the app-wide holder type, not the view type: 1 selects
        // nested_item_2, and 0 or any other value selects exhibition_more_item.
        switch (ThisApplication.getInstance().getAppInfo().getHolderType()) {
            case 0:
                v = inflater.inflate(R.layout.exhibition_more_item, parent, false);
                break;
            case 1:
                v = inflater.inflate(R.layout.nested_item_2, parent, false);
                break;
            default:
                v = inflater.inflate(R.layout.exhibition_more_item, parent, false);

                break;
        }

        // Both view types build the same holder class over the chosen layout; getItemViewType only
        // yields 0 or 1.
        switch (viewType) {
            case 0:
                return new NestedHolder(v, context, presenter);
            case 1:
                return new NestedHolder(v, context, presenter);
            default:
                return null;
        }
    }
}
