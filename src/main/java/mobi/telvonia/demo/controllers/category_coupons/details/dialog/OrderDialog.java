/*
 * Shows a two-button confirmation dialog styled through ThemeUtils. Pressing the order button
 * posts an OrderEvent on the default EventBus and closes the dialog. Pressing decline, or tapping
 * anywhere on the root view, closes it without posting anything, so subscribers hear only about a
 * confirmed order.
 */
package mobi.telvonia.demo.controllers.category_coupons.details.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import mobi.telvonia.demo.controllers.category_coupons.details.events.OrderEvent;
import mobi.telvonia.demo.utils.ThemeUtils;
import mobi.telvonia.thevoiceofhistory.R;

import org.greenrobot.eventbus.EventBus;

public class OrderDialog extends DialogFragment {
    private AppCompatButton declineButton;
    private TextView messageView;
    private AppCompatButton orderButton;

    /**
     * The arguments Bundle is empty; the dialog takes no parameters and reads nothing back from
     * its arguments.
     */
    public static OrderDialog newInstance() {
        Bundle args = new Bundle();
        OrderDialog fragment = new OrderDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removes the title area at the style level; onCreateView also requests the no-title
        // feature on the dialog's window.
        setStyle(STYLE_NO_TITLE, R.style.ProgressDialogNew);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.used_dialog, container);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        this.orderButton = view.findViewById(R.id.used_dialog_order);
        this.declineButton = view.findViewById(R.id.used_dialog_decline);
        this.messageView = view.findViewById(R.id.textView3);
        // The two buttons use mirrored colours: order gets an alternative-colour background with
        // primary-colour text, and decline gets a primary background with alternative-colour text.
        ThemeUtils.applyButtonBackground(getDialog().getContext(), this.orderButton, ThemeUtils.getColor(getDialog().getContext(), ThemeUtils.ColorRole.alternativeColor), 0, 1);
        ThemeUtils.applyButtonBackground(getDialog().getContext(), this.declineButton, ThemeUtils.getColor(getDialog().getContext(), ThemeUtils.ColorRole.primaryColor), 0, 1);
        ThemeUtils.setFont(ThemeUtils.FontStyle.regular, this.orderButton, this.declineButton);
        ThemeUtils.setFont(ThemeUtils.FontStyle.bold, this.messageView);
        // Only the two buttons' text is scaled by 1.2; the message keeps its size but is set bold.
        ThemeUtils.setTextScale(getActivity(), 1.2f, new TextView[]{this.orderButton, this.declineButton});
        this.orderButton.setTextColor(ThemeUtils.getColor(getActivity(), ThemeUtils.ColorRole.primaryColor));
        this.declineButton.setTextColor(ThemeUtils.getColor(getActivity(), ThemeUtils.ColorRole.alternativeColor));
        view.setOnClickListener(v -> dismiss());
        this.declineButton.setOnClickListener(v -> dismiss());
        // The event is posted before dismissing, so it goes out even though the dialog is closing.
        this.orderButton.setOnClickListener(v -> {
            EventBus.getDefault().post(new OrderEvent());
            dismiss();
        });
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
