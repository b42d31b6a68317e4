/*
 * Feeds the search results list. The SearchPresenter supplies the item count and fills each row,
 * while the adapter only inflates the row layout and gives each new SearchHolder the same
 * presenter and context.
 */
package mobi.telvonia.demo.controllers.search.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import mobi.telvonia.demo.controllers.search.SearchPresenter;
import mobi.telvonia.thevoiceofhistory.R;

public class SearchAdapter extends RecyclerView.Adapter<SearchHolder> {
    private final SearchPresenter presenter;
    private Context context;

    public SearchAdapter(SearchPresenter presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(SearchHolder viewHolder, int i) {
        presenter.bindItem(i, viewHolder, context);
    }

    @Override
    public int getItemCount() {
        return presenter.getItemCount();
    }

    @Override
    public SearchHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View v = inflater.inflate(R.layout.fragment_search_item, viewGroup, false);

        return new SearchHolder(v, context, presenter);
    }
}
