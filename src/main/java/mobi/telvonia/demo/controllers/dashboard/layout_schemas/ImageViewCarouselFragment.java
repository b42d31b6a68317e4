/*
 * Each carousel page is built from a CarouselItem through newInstance, which keeps only the image
 * path in the fragment arguments. onCreateView reads the path back and loads the URL from
 * AppInfo.buildImageUrl into a plain center-cropped ImageView.
 */
package mobi.telvonia.demo.controllers.dashboard.layout_schemas;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

import mobi.telvonia.demo.start_section.data.model.app.AppInfo;
import mobi.telvonia.demo.start_section.data.model.CarouselItem;

/**
 * One page of the home screen's carousel: the item's image.
 */
public class ImageViewCarouselFragment extends Fragment {

    public static Fragment newInstance(CarouselItem item) {
        ImageViewCarouselFragment fragment = new ImageViewCarouselFragment();
        Bundle args = new Bundle();
        // The path lives in the arguments, not a field, so it survives the framework recreating
        // the fragment with its no-argument constructor.
        args.putString("image", item.getImage());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView image = new ImageView(inflater.getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Glide.with(this) ties the load to the fragment's lifecycle. requireArguments throws if
        // the fragment was made without newInstance.
        Glide.with(this).load(AppInfo.buildImageUrl(requireArguments().getString("image"))).into(image);
        return image;
    }
}
