/*
 * ArrayAdapter whose rows come back as TextViews with the regular theme font and black text, both
 * in the closed spinner and in its drop-down list.
 */
package mobi.telvonia.demo.controllers.map.plan;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.List;

import mobi.telvonia.demo.utils.ThemeUtils;

public class PlanAdapter extends ArrayAdapter {
    public PlanAdapter(Context context, int textViewResourceId, List objects) {
        super(context, textViewResourceId, objects);
    }

    /**
     * The row layout's root must be a TextView, as in the android.R simple layouts PlanController
     * passes; otherwise the cast fails.
     */
    @Override
    public TextView getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        ThemeUtils.setFont(ThemeUtils.FontStyle.regular, view);
        view.setTextColor(ContextCompat.getColor(getContext(),android.R.color.black));
        return view;
    }

    @Override
    public TextView  getDropDownView(int position, View convertView, ViewGroup parent) {
        // Drop-down rows are built and styled through the same super.getView path as the closed
        // view.
        TextView view = (TextView ) super.getView(position, convertView, parent);
        ThemeUtils.setFont(ThemeUtils.FontStyle.regular, view);
        view.setTextColor(ContextCompat.getColor(getContext(),android.R.color.black));
        return view;
    }
}
