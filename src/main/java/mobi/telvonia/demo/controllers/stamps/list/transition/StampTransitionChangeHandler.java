/*
 * Conductor change handler for opening and closing the stamp details screen. Views named in its
 * list are carried across as shared elements, morphing bounds, clip and transform together. The
 * other views slide up from the bottom on push, fade in on pop, and fade out on the way out. The
 * names survive recreation through saveToBundle and restoreFromBundle.
 */
package mobi.telvonia.demo.controllers.stamps.list.transition;

import android.annotation.TargetApi;
import android.os.Bundle;
import android.transition.ChangeBounds;
import android.transition.ChangeClipBounds;
import android.transition.ChangeTransform;
import android.transition.Fade;
import android.transition.Slide;
import android.transition.Transition;
import android.transition.TransitionSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.bluelinelabs.conductor.changehandler.SharedElementTransitionChangeHandler;

import java.util.ArrayList;
import java.util.List;

@TargetApi(21)
public class StampTransitionChangeHandler extends SharedElementTransitionChangeHandler {

    private final ArrayList<String> sharedElementNames = new ArrayList<String>();

    public StampTransitionChangeHandler(List<String> sharedElementNames) {
        this.sharedElementNames.addAll(sharedElementNames);
    }
    /**
     * Used when Conductor recreates the handler; the names then come from restoreFromBundle.
     */
    public StampTransitionChangeHandler() {
        super();
    }

    @Override
    public void configureSharedElements(ViewGroup container, View from, View to, boolean isPush) {
        for (String sharedElementName : sharedElementNames) {
            addSharedElement(sharedElementName);
            // Each name is both registered and waited on, so the transition holds until the view
            // with that name in the new screen is ready.
            waitOnSharedElementNamed(sharedElementName);
        }
    }

    @Override
    public Transition getEnterTransition(ViewGroup container, View from, View to, boolean isPush) {
        if(isPush) {
            return new Slide(Gravity.BOTTOM);
        } else {
            return new Fade(Fade.IN);
        }
    }

    @Override
    public Transition getExitTransition(ViewGroup container, View from, View to, boolean isPush) {
        if(isPush) {
            return new Fade(Fade.OUT);
        } else {
            return new Fade(Fade.OUT);
        }
    }

    @Override
    public Transition getSharedElementTransition(ViewGroup container, View from, View to, boolean isPush) {
        return new TransitionSet()
                .addTransition(new ChangeBounds())
                .addTransition(new ChangeClipBounds())
                .addTransition(new ChangeTransform());
    }

    @Override
    public void restoreFromBundle(Bundle bundle) {
        // The key must match the one in saveToBundle; names are appended, and a missing entry
        // leaves the list unchanged.
        ArrayList<String> sharedElementNames = bundle.getStringArrayList("CampaignSharedElementTransitionChangeHandler.names");
        if (sharedElementNames != null) {
            this.sharedElementNames.addAll(sharedElementNames);
        }
    }

    @Override
    public void saveToBundle(Bundle bundle) {
        bundle.putStringArrayList("CampaignSharedElementTransitionChangeHandler.names", this.sharedElementNames);
    }
}
