package mobi.telvonia.demo.utils;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * The page transformers of the app's pagers.
 */
public class PageTransformers {

    /**
     * The pages fade and shrink a little as they slide out.
     */
    public static ViewPager.PageTransformer getDefault() {
        return (View page, float position) -> {
            float offset = Math.min(1f, Math.abs(position));
            page.setAlpha(1f - offset * 0.5f);
            page.setScaleX(1f - offset * 0.1f);
            page.setScaleY(1f - offset * 0.1f);
        };
    }
}
