package mobi.telvonia.demo.controllers.stamps.details;

import android.graphics.drawable.Drawable;
import android.os.Build;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import mobi.telvonia.demo.activities.main.MainActivity;

/**
 * Glide listener for the header image. Either outcome starts the enter transition that onAttach
 * postponed (supportStartPostponedEnterTransition) on the controller's activity, which must be a
 * MainActivity.
 */
class PostponeTransitionListener implements RequestListener<Drawable> {

    final StampsController controller;

    PostponeTransitionListener(StampsController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model,
            Target<Drawable> target, boolean isFirstResource) {

        // The call is made only on Lollipop or later, and while the screen has an activity (the
        // image can come after the app was left).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && controller.getActivity() != null) {
            ((MainActivity) controller.getActivity()).supportStartPostponedEnterTransition();
        }

        // Returning false lets Glide go on with its default handling of the target.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model,
            Target<Drawable> target,
            DataSource dataSource, boolean isFirstResource) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && controller.getActivity() != null) {
            ((MainActivity) controller.getActivity()).supportStartPostponedEnterTransition();
        }

        return false;
    }
}
