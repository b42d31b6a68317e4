package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import mobi.telvonia.thevoiceofhistory.R;

/**
 * Binding of layout garbage_subscribed_item (data binding's generated class, written by hand: no annotation
 * processor runs here).
 */
public class GarbageSubscribedItemBinding extends ViewDataBinding {

    public final TextView tagTitle;
    public final CardView container;
    public final View removeButton;

    public GarbageSubscribedItemBinding(View root) {
        super(root);
        tagTitle = root.findViewById(R.id.tag_title);
        container = (CardView) root;
        removeButton = root.findViewById(R.id.remove_button);
    }
}
