package mobi.telvonia.demo.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.gridlayout.widget.GridLayout;

/**
 * The grid of the fixed menu slots; slots without a module stay gone and take no cell.
 */
public class DynamicGridLayout extends GridLayout {

    public DynamicGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
