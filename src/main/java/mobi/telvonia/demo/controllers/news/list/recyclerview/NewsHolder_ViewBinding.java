/*
 * Connects NewsHolder's view fields to views found by id in the row. unbind sets them back to
 * null. The constructor must run before the holder uses any of them.
 */
package mobi.telvonia.demo.controllers.news.list.recyclerview;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mobi.telvonia.thevoiceofhistory.R;

public class NewsHolder_ViewBinding implements Unbinder {
	private NewsHolder target;

	@UiThread
	public NewsHolder_ViewBinding(NewsHolder target, View source) {
		this.target = target;

		// Throws if the id is missing or the view is of another type, naming the field in the
		// message.
		target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
		target.title = Utils.findRequiredViewAsType(source, R.id.news_title, "field 'title'", TextView.class);
		target.expired = Utils.findRequiredViewAsType(source, R.id.news_date, "field 'expired'", TextView.class);
		target.lead = Utils.findRequiredViewAsType(source, R.id.news_lead, "field 'lead'", TextView.class);
		target.image = Utils.findRequiredViewAsType(source, R.id.news_image, "field 'image'", ImageView.class);
		// The divider is used only as a View, so no type check is made.
		target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
	}

	@Override
	@CallSuper
	public void unbind() {
		NewsHolder target = this.target;
		// A second unbind throws instead of silently doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// The target is dropped before its fields are cleared, so the binding keeps no reference
		// to the holder.
		this.target = null;

		target.container = null;
		target.title = null;
		target.expired = null;
		target.lead = null;
		target.image = null;
		target.divider = null;
	}
}
