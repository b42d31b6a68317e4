package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import mobi.telvonia.thevoiceofhistory.R;

/**
 * Binding of layout header_layout (data binding's generated class, written by hand: no annotation
 * processor runs here).
 */
public class HeaderLayoutBinding extends ViewDataBinding {

    public final TextView textViewItem;
    public final View itemLayout;

    public HeaderLayoutBinding(View root) {
        super(root);
        textViewItem = root.findViewById(R.id.text_view_item);
        itemLayout = root;
    }
}
