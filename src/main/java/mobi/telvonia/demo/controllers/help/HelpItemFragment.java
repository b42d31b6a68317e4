/*
 * Shows one help slide inside an AppIntro slider. newInstance stores a HelpItem under the
 * HELP_ITEM argument and onCreate reads it into item. onCreateView then inflates the layout,
 * themes the texts, paints the background, fills the title and description, and starts a pulsing
 * scale animation on the image. Because onCreateView and getDefaultBackgroundColor both
 * dereference item, the fragment must be built through newInstance. The pulse runs until onDetach
 * cancels animSet.
 */
package mobi.telvonia.demo.controllers.help;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.github.paolorotolo.appintro.ISlideBackgroundColorHolder;

import mobi.telvonia.demo.qblib.views.SVGImageView;
import mobi.telvonia.demo.utils.GradientBackground;
import mobi.telvonia.demo.utils.ThemeUtils;
import mobi.telvonia.thevoiceofhistory.R;

public final class HelpItemFragment extends Fragment implements ISlideBackgroundColorHolder {


    /**
     * Null until onCreate, and stays null when the fragment has no arguments Bundle.
     */
    private HelpItem item;

    public TextView title;
    public TextView description;
    public ViewGroup container;
    public SVGImageView image;

    /**
     * The image's endless pulse, cancelled when the slide goes.
     */
    private AnimatorSet animSet;

    /**
     * The HELP_ITEM key written here is the one onCreate reads, so the two strings must change
     * together.
     */
    public static HelpItemFragment newInstance(HelpItem item) {
        HelpItemFragment fragment = new HelpItemFragment();
        Bundle args = new Bundle();
        args.putSerializable("HELP_ITEM",item);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Read by the slider host; it uses item, so it only works after onCreate has run.
     */
    @Override
    public int getDefaultBackgroundColor() {
        return item.getBackgroundColor();
    }

    /**
     * The null check covers calls that arrive before onCreateView has bound container.
     */
    @Override
    public void setBackgroundColor(int backgroundColor) {
        if (container != null) {
            container.setBackgroundColor(backgroundColor);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            this.item = (HelpItem) bundle.getSerializable("HELP_ITEM");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.controller_help_item, container, false);
        this.container = v.findViewById(R.id.help_conainer);
        this.title = v.findViewById(R.id.help_title);
        this.description = v.findViewById(R.id.help_content);
        this.image = v.findViewById(R.id.help_image);

        // Theme colours and fonts go on first so that the item's own text colour, set below, can
        // override them.
        ThemeUtils.applyTextColor(getContext(),this.title,this.description);
        ThemeUtils.setFont(ThemeUtils.FontStyle.bold,this.title);
        ThemeUtils.setFont(ThemeUtils.FontStyle.light,this.description);

       this.container.setBackgroundColor(item.getBackgroundColor());

        // GradientBackground takes the image path, then the height before the width.
        image.setBackground(new GradientBackground(getContext(),item.getImagePath(),item.getHeight(),item.getWidth()));


        this.title.setText(item.getTitle());

        this.description.setText(item.getDescription());
        // textColor is nullable. When it is null, the colours applied by ThemeUtils.applyTextColor
        // stay.
        if(item.getTextColor() != null) {
            this.title.setTextColor(item.getTextColor());
            this.description.setTextColor(item.getTextColor());
        }


        // Each axis scales from 1 to 1.05 over 1000 ms and back again, so one grow-and-shrink
        // cycle lasts 2000 ms and repeats without end.
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(image, "scaleX", 1f,1.05f);
        animatorX.setDuration(1000);
        animatorX.setRepeatCount(ValueAnimator.INFINITE);
        animatorX.setRepeatMode(ValueAnimator.REVERSE);

        ObjectAnimator animatorY = ObjectAnimator.ofFloat(image, "scaleY", 1f,1.05f);
        animatorY.setDuration(1000);
        animatorY.setRepeatCount(ValueAnimator.INFINITE);
        animatorY.setRepeatMode(ValueAnimator.REVERSE);


        // Holding both animators in one set lets a single cancel in onDetach stop the whole pulse.
        animSet = new AnimatorSet();
        animSet.playTogether(animatorX,animatorY);
        animSet.start();

        return  v;
    }




    @Override
    public void onDetach() {
        super.onDetach();
        if (animSet != null) {
            animSet.cancel();
        }
    }


}
