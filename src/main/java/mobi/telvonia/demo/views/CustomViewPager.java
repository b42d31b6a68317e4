/*
 * A ViewPager whose setPages installs a new adapter each call, turning every MediaItem into a
 * center-cropped ImageView loaded with Glide from the URL that AppInfo.buildImageUrl makes of the
 * item's URL. Each page's ImageView is also its key object: it is added to the container when made
 * and removed when destroyed.
 */
package mobi.telvonia.demo.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bluelinelabs.conductor.Controller;
import com.bumptech.glide.Glide;

import java.util.List;

import mobi.telvonia.demo.controllers.news.details.model.MediaItem;
import mobi.telvonia.demo.start_section.data.model.app.AppInfo;

/**
 * The media pager of the detail screens: one page per media entry, its image.
 */
public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the media of the controller's screen, one page each.
     */
    public void setPages(Controller controller, List<MediaItem> items) {
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // A null list gives zero pages, so instantiateItem is never asked for a position
                // and never reads the list.
                return items == null ? 0 : items.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // This holds because instantiateItem returns the ImageView itself as the page's
                // key.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView image = new ImageView(container.getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Glide is bound to the controller's activity, so the load follows that activity's
                // lifecycle.
                Glide.with(controller.getActivity()).load(AppInfo.buildImageUrl(items.get(position).getUrl())).into(image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // The object is the ImageView that instantiateItem added, so removing it undoes
                // that add.
                container.removeView((View) object);
            }
        });
    }
}
