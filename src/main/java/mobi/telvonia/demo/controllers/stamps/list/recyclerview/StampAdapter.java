/*
 * Adapts a CampaignPresenter's campaign list to a RecyclerView. The item count comes from the
 * presenter, and each row inflates stamp_item into a StampHolder. Binding the row, its entry
 * animation and cleanup when it leaves the window are all handed back to the presenter along with
 * the row's holder.
 */
package mobi.telvonia.demo.controllers.stamps.list.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import mobi.telvonia.demo.controllers.stamps.list.CampaignPresenter;
import mobi.telvonia.thevoiceofhistory.R;

public class StampAdapter extends RecyclerView.Adapter<StampHolder> {


    private final CampaignPresenter presenter;
    private Context context;

    public StampAdapter(CampaignPresenter presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
    }


    @Override
    public void onBindViewHolder(StampHolder holder, int position) {
        // The presenter fills the row first and then starts its entry animation, both keyed by the
        // same adapter position.
        presenter.bindItem(position, holder, context);
        presenter.animateItemIn(position, holder);
    }

    @Override
    public int getItemCount() {
        return presenter.getCampaigns().size();
    }

    @Override
    public StampHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.stamp_item, parent, false);
        return new StampHolder(view, context, presenter);
    }


    @Override
    public void onViewDetachedFromWindow(StampHolder holder) {
        super.onViewDetachedFromWindow(holder);
        presenter.clearItem(holder);
    }

}
