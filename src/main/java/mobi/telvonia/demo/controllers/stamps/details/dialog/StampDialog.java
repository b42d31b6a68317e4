/*
 * Shows an untitled, themed dialog with a message and two buttons. The coupons button posts a
 * CouponsRequestEvent on the default EventBus and then closes the dialog. The close button only
 * closes it. The dialog holds no state and has no arguments beyond an empty bundle.
 */
package mobi.telvonia.demo.controllers.stamps.details.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import mobi.telvonia.demo.controllers.stamps.details.events.CouponsRequestEvent;
import mobi.telvonia.demo.utils.ThemeUtils;
import mobi.telvonia.thevoiceofhistory.R;

import org.greenrobot.eventbus.EventBus;

/**
 * Tells that the stamp card is full. "Get coupons" asks the stamp card for its coupons
 * (CouponsRequestEvent); "close" only dismisses.
 */
public class StampDialog extends DialogFragment {

    public static StampDialog newInstance() {
        StampDialog fragment = new StampDialog();
        // An empty arguments bundle is set so that getArguments() returns a bundle rather than
        // null.
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE drops the title bar, and the given style sets the rest of the window's
        // look.
        setStyle(STYLE_NO_TITLE, R.style.ProgressDialogNew);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.stamp_dialog, container);
        AppCompatButton couponsButton = view.findViewById(R.id.stamp_dialog_coupons);
        AppCompatButton closeButton = view.findViewById(R.id.stamp_dialog_close);
        TextView messageView = view.findViewById(R.id.stamp_dialog_message);
        // The two buttons swap the theme colours. The coupons button has the alternative colour as
        // its background and the primary colour as its text, and the close button has the reverse.
        ThemeUtils.applyButtonBackground(getActivity(), couponsButton, ThemeUtils.getColor(getActivity(), ThemeUtils.ColorRole.alternativeColor), 0, 1);
        ThemeUtils.applyButtonBackground(getActivity(), closeButton, ThemeUtils.getColor(getActivity(), ThemeUtils.ColorRole.primaryColor), 0, 1);
        couponsButton.setTextColor(ThemeUtils.getColor(getActivity(), ThemeUtils.ColorRole.primaryColor));
        closeButton.setTextColor(ThemeUtils.getColor(getActivity(), ThemeUtils.ColorRole.alternativeColor));
        ThemeUtils.setFont(ThemeUtils.FontStyle.bold, messageView);
        ThemeUtils.setFont(ThemeUtils.FontStyle.regular, couponsButton, closeButton);
        closeButton.setOnClickListener(v -> dismiss());
        couponsButton.setOnClickListener(v -> {
            // The event goes out before the dialog closes. The dialog neither waits for nor reads
            // any answer.
            EventBus.getDefault().post(new CouponsRequestEvent());
            dismiss();
        });
        return view;
    }
}
