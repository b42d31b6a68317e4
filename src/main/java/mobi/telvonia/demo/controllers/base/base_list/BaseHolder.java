package mobi.telvonia.demo.controllers.base.base_list;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.hannesdorfmann.mosby3.mvp.MvpView;

import mobi.telvonia.thevoiceofhistory.R;

/**
 * A list row: binds its views (through the subclass's _ViewBinding, which binds these first) in
 * the constructor, so a subclass constructor can use them. position is set by BaseListAdapter on
 * every bind.
 */
public abstract class BaseHolder<HV extends BaseListView, I, LV extends MvpView, P extends BaseListPresenter<LV, I, HV>>
        extends RecyclerView.ViewHolder implements BaseListView {

    @BindView(R.id.title)
    protected TextView title;
    @BindView(R.id.container)
    protected View container;
    @BindView(R.id.image)
    protected ImageView image;
    @BindView(R.id.description)
    protected TextView description;

    protected final Context context;
    protected final P presenter;
    protected int position;

    public BaseHolder(View itemView, Context context, P presenter) {
        super(itemView);
        this.context = context;
        this.presenter = presenter;
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setTitle(String text) {
        title.setText(text);
    }

    /**
     * Rows without an image view ignore it.
     */
    @Override
    public void setImage(String url) {
        if (image != null) {
            Glide.with(image).load(url).into(image);
        }
    }

    /**
     * Rows without a description view ignore it.
     */
    @Override
    public void setDescription(String text) {
        if (description != null) {
            description.setText(text == null ? null : Html.fromHtml(text));
        }
    }
}
