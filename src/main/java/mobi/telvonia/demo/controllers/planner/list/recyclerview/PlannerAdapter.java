/*
 * Feeds the presenter's item list into the RecyclerView. The presenter counts, binds and animates
 * each PlannerHolder row, so the adapter keeps no data of its own.
 */
package mobi.telvonia.demo.controllers.planner.list.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import mobi.telvonia.demo.controllers.planner.list.PlannerListPresenter;
import mobi.telvonia.thevoiceofhistory.R;

public class PlannerAdapter extends RecyclerView.Adapter<PlannerHolder> {
    private final PlannerListPresenter presenter;
    /**
     * The context the controller passes, its activity; holders cast it to MainActivity.
     */
    private Context context;

    public PlannerAdapter(PlannerListPresenter presenter, Context context) {

        this.presenter = presenter;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(PlannerHolder holder, int position) {
        presenter.bindItem(position, holder, context);
        // Binding comes before animating; animateItem skips positions already faded in.
        presenter.animateItem(position, holder);
    }

    @Override
    public int getItemCount() {
        // Read live, so changes to the presenter's list show up on the next notify.
        return presenter.getItems().size();
    }

    @Override
    public PlannerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.planner_item, parent, false);
        return new PlannerHolder(v, context, presenter);
    }

    @Override
    public void onViewDetachedFromWindow(PlannerHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Clears the container's view animation so a row scrolled off screen is not reused
        // mid-fade.
        presenter.clearItemAnimation(holder);
    }
}
