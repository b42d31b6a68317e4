/*
 * Shows one news row and carries out the presenter's calls on it. The constructor binds the views
 * through ButterKnife and styles them. Each content setter runs on the UI thread through the
 * MainActivity it was given, so the context must be a MainActivity. Clicking a row opens its
 * detail screen.
 */
package mobi.telvonia.demo.controllers.news.list.recyclerview;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.text.SimpleDateFormat;
import java.util.Locale;

import app.model.ControllerItem;
import mobi.telvonia.demo.activities.main.MainActivity;
import mobi.telvonia.demo.controllers.base.base_details.BaseDetailsController;
import mobi.telvonia.demo.controllers.news.details.NewsDetailController;
import mobi.telvonia.demo.controllers.news.details.NewsDetailPresenter;
import mobi.telvonia.demo.controllers.news.details.NewsDetailView;
import mobi.telvonia.demo.controllers.news.details.model.NewsDetailData;
import mobi.telvonia.demo.controllers.news.details.model.NewsDetailViewState;
import mobi.telvonia.demo.controllers.news.list.NewsListPresenter;
import mobi.telvonia.demo.utils.ThemeUtils;
import mobi.telvonia.thevoiceofhistory.R;

public class NewsHolder extends RecyclerView.ViewHolder implements NewsHolderView {

	private static final SimpleDateFormat newsDateFormat = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());

	@BindView(R.id.container)
	protected LinearLayout container;
	@BindView(R.id.news_title)
	protected TextView title;
	/**
	 * Bound to the news_date view, and setDate writes into it.
	 */
	@BindView(R.id.news_date)
	protected TextView expired;
	@BindView(R.id.news_lead)
	protected TextView lead;
	@BindView(R.id.news_image)
	protected ImageView image;
	@BindView(R.id.divider)
	protected View divider;
	private NewsListPresenter presenter;
	private Context context;

	public NewsHolder(View itemView, Context context, NewsListPresenter presenter) {
		super(itemView);
		// Binding has to come before the styling below, because the view fields are null until it
		// runs.
		ButterKnife.bind(this, itemView);
		this.context = context;
		this.presenter = presenter;
		divider.setBackgroundColor(ThemeUtils.getColor(this.itemView.getContext(), ThemeUtils.ColorRole.alternativeColor));
		ThemeUtils.setTextScale(this.itemView.getContext(), 1.3f, title);
		ThemeUtils.setFont(ThemeUtils.FontStyle.bold, title);
		ThemeUtils.setFont(ThemeUtils.FontStyle.regular, expired, lead);
		ThemeUtils.setTextScale(this.itemView.getContext(), title, expired, lead);
	}

	/**
	 * Fades the container from transparent to opaque over 600 ms while scaling it from 92% to full
	 * size over 400 ms. All three start together, so the scale ends 200 ms before the fade.
	 */
	public void playEntranceAnimation() {
		ObjectAnimator alpha;
		alpha = ObjectAnimator.ofFloat(container, View.ALPHA, 0.0f, 1f);
		alpha.setDuration(600);

		ObjectAnimator scaleXAnimator;
		scaleXAnimator = ObjectAnimator.ofFloat(container, "scaleX", 0.92f, 1f);
		scaleXAnimator.setDuration(400);

		ObjectAnimator scaleYAnimator;
		scaleYAnimator = ObjectAnimator.ofFloat(container, "scaleY", 0.92f, 1f);
		scaleYAnimator.setDuration(400);

		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.playTogether(alpha, scaleXAnimator, scaleYAnimator);
		animatorSet.start();
	}

	@Override
	public void applyRowStripe(int position) {
		((MainActivity) context).runOnUiThread(() -> {
			// Odd positions get kolor2 and even ones are transparent, so position 3 is tinted and
			// 4 is not. The else branch is needed because a recycled holder would otherwise keep
			// an old tint.
			if (position % 2 == 1) {
				container.setBackgroundColor(ThemeUtils.getColor(itemView.getContext(), ThemeUtils.ColorRole.kolor2));
			} else {
				container.setBackgroundColor(Color.TRANSPARENT);
			}
		});
	}

	@Override
	public void loadImage(String imageUrl) {
		((MainActivity) context).runOnUiThread(() -> {
			// The null check skips the update once the views have been unbound.
			if (image != null) {
				// Loading through the application context ties the request to the app rather than
				// the activity, and center-crop fills the ImageView.
				Glide.with(context.getApplicationContext())
						.load(imageUrl)
						.apply(RequestOptions.centerCropTransform())
						.into(image);
			}
		});
	}

	@Override
	public void setLead(String leadString) {
		((MainActivity) context).runOnUiThread(() -> {
			if (lead != null) {
				// The lead is parsed as HTML, so its markup is rendered rather than shown as text.
				lead.setText(Html.fromHtml(leadString));
			}
		});
	}

	@Override
	public void setTitle(String titleString) {
		((MainActivity) context).runOnUiThread(() -> {
			if (title != null) {
				title.setText(titleString);
			}
		});
	}

	@Override
	public void setDate(String dateString) {
		((MainActivity) context).runOnUiThread(() -> {
			if (expired != null) {
				expired.setText(dateString);
			}
		});
	}

	@Override
	public void bindClick(Long itemId, Context context) {
		// The presenter hears of every bind. A recycled row gets a new listener that replaces the
		// old one, holding the current itemId.
		presenter.onClickBound();

		container.setOnClickListener(v -> {
			MainActivity activity = ((MainActivity) context);

			BaseDetailsController<NewsDetailData, NewsDetailView, NewsDetailPresenter, NewsDetailViewState> controller = new NewsDetailController();
			// The Long id is narrowed to int for withItemId.
			controller.withItemId(itemId.intValue());
			activity.createDashboardItem(new ControllerItem(controller, "ControllerNewsDetail", true, false));
		});
	}

	@Override
	public void playFadeIn(AlphaAnimation animation) {
		// The passed AlphaAnimation is ignored, and the entrance animator set plays instead.
		playEntranceAnimation();
	}

	@Override
	public void clearAnimation() {
		// Clears any view Animation set on the container.
		container.clearAnimation();
	}

}
