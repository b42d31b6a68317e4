package mobi.telvonia.demo.controllers.base.base_list;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.mosby3.mvp.MvpView;

/**
 * A list adapter whose rows the presenter fills: each bound holder gets its position and is
 * handed to presenter.bindItemView.
 */
public abstract class BaseListAdapter<H extends BaseHolder<?, ?, ?, ?>, I, LV extends MvpView, P extends BaseListPresenter<LV, I, ? super H>>
        extends RecyclerView.Adapter<H> {

    protected final P presenter;
    protected final Context context;

    public BaseListAdapter(P presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull H holder, int position) {
        holder.position = position;
        presenter.bindItemView(position, holder);
    }
}
