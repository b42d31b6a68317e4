/*
 * Row view for one notification. The constructor looks up the four views and applies fonts, text
 * scale and title colour once, so a rebind only sets the texts and the image. setImage hides the
 * image for a null or empty path, and otherwise loads the full URL with Glide. clearAnimation
 * stops the fade-in started by playFadeIn and drops the transient-state flag that setAnimating
 * controls.
 */
package mobi.telvonia.demo.controllers.notifications_list.recyclerview.holders;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import mobi.telvonia.demo.start_section.data.model.app.AppInfo;
import mobi.telvonia.demo.utils.ThemeUtils;
import mobi.telvonia.thevoiceofhistory.R;

/**
 * One notification: title, date, text and an image when it has one.
 */
public class NotificationHolder extends RecyclerView.ViewHolder implements AnimatableHolder {

	private final TextView title;
	private final TextView date;
	private final TextView content;
	private final ImageView image;
	private Integer itemId;

	public NotificationHolder(@NonNull View itemView) {
		super(itemView);
		title = itemView.findViewById(R.id.notification_title);
		date = itemView.findViewById(R.id.notification_date);
		content = itemView.findViewById(R.id.notification_content);
		image = itemView.findViewById(R.id.notification_image);
		// Styling is done once here rather than on each bind, because the holder is reused for
		// many items.
		ThemeUtils.setFont(ThemeUtils.FontStyle.bold, title);
		ThemeUtils.setFont(ThemeUtils.FontStyle.regular, date, content);
		// The title is scaled by the factor 1.2, while date and content use the overload that
		// takes no factor.
		ThemeUtils.setTextScale(itemView.getContext(), 1.2f, title);
		ThemeUtils.setTextScale(itemView.getContext(), date, content);
		ThemeUtils.applyTextColor(itemView.getContext(), title);
	}

	public void setItemId(Integer itemId) {
		this.itemId = itemId;
	}

	public void setTitle(String text) {
		title.setText(text);
	}

	public void setDate(String text) {
		date.setText(text);
	}

	public void setContent(String text) {
		content.setText(text);
	}

	public void setImage(String url) {
		// Visibility is set on every bind, so a reused holder that showed an image hides it for an
		// item that has none.
		image.setVisibility(url == null || url.isEmpty() ? View.GONE : View.VISIBLE);
		if (image.getVisibility() == View.VISIBLE) {
			// The stored path is turned into a full URL by AppInfo.buildImageUrl before Glide
			// loads it.
			Glide.with(itemView).load(AppInfo.buildImageUrl(url)).into(image);
		}
	}

	public void playFadeIn(AlphaAnimation animation) {
		itemView.startAnimation(animation);
	}

	public void clearAnimation() {
		itemView.clearAnimation();
		// Dropping the transient state here lets RecyclerView recycle the row again.
		setAnimating(false);
	}

	/**
	 * A row that is animating is kept from being recycled.
	 */
	@Override
	public void setAnimating(boolean animating) {
		// While true, setHasTransientState keeps RecyclerView from recycling this view.
		itemView.setHasTransientState(animating);
	}
}
