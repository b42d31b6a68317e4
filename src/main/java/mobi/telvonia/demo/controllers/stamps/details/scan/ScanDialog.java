/*
 * Shows a themed dialog where a stamp's code can be typed in. While the dialog is started, it also
 * runs a BeaconScanner for the campaign's two scan ids. Confirming a non-empty, trimmed code posts
 * CodeScannedEvent and closes the dialog, and a BeaconFoundEvent on the bus closes it too. The
 * scanner and the bus registration are created in onStart and removed in onStop, so both exist
 * only while the dialog is shown. The scan ids travel in the fragment arguments, so a recreated
 * dialog can build its scanner again.
 */
package mobi.telvonia.demo.controllers.stamps.details.scan;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import mobi.telvonia.demo.controllers.stamps.details.beacon.BeaconScanner;
import mobi.telvonia.demo.controllers.stamps.details.events.BeaconFoundEvent;
import mobi.telvonia.demo.controllers.stamps.details.events.CodeScannedEvent;
import mobi.telvonia.demo.utils.ThemeUtils;
import mobi.telvonia.thevoiceofhistory.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Collects one stamp: while open it looks for the campaign's beacon (the two scan ids), and it
 * takes the stamp's code typed in instead. A found beacon (BeaconFoundEvent, which the stamp card
 * turns into campaign/stamp/add) or a confirmed code (CodeScannedEvent) closes it.
 */
public class ScanDialog extends DialogFragment {

    /**
     * These are the argument keys under which the two scan ids are stored.
     */
    private static final String FIRST_SCAN_ID = "firstScanId";
    private static final String SECOND_SCAN_ID = "secondScanId";

    private BeaconScanner beaconScanner;

    public static ScanDialog newInstance(Integer stampId, String firstScanId, String secondScanId) {
        Bundle args = new Bundle();
        args.putString(FIRST_SCAN_ID, firstScanId);
        args.putString(SECOND_SCAN_ID, secondScanId);
        ScanDialog fragment = new ScanDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.ProgressDialogNew);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.scan_dialog, container);
        TextView messageView = view.findViewById(R.id.scan_dialog_message);
        EditText codeView = view.findViewById(R.id.scan_dialog_code);
        AppCompatButton confirmButton = view.findViewById(R.id.scan_dialog_confirm);
        AppCompatButton cancelButton = view.findViewById(R.id.scan_dialog_cancel);
        ThemeUtils.applyButtonBackground(getActivity(), confirmButton, ThemeUtils.getColor(getActivity(), ThemeUtils.ColorRole.alternativeColor), 0, 1);
        ThemeUtils.applyButtonBackground(getActivity(), cancelButton, ThemeUtils.getColor(getActivity(), ThemeUtils.ColorRole.primaryColor), 0, 1);
        confirmButton.setTextColor(ThemeUtils.getColor(getActivity(), ThemeUtils.ColorRole.primaryColor));
        cancelButton.setTextColor(ThemeUtils.getColor(getActivity(), ThemeUtils.ColorRole.alternativeColor));
        ThemeUtils.setFont(ThemeUtils.FontStyle.bold, messageView);
        ThemeUtils.setFont(ThemeUtils.FontStyle.regular, codeView, confirmButton, cancelButton);
        cancelButton.setOnClickListener(v -> dismiss());
        confirmButton.setOnClickListener(v -> {
            // Surrounding spaces are trimmed. If nothing is left, the dialog stays open and
            // nothing is posted.
            String code = codeView.getText().toString().trim();
            if (!code.isEmpty()) {
                EventBus.getDefault().post(new CodeScannedEvent(code));
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each register here pairs with the unregister in onStop, and EventBus throws if the same
        // subscriber registers twice.
        EventBus.getDefault().register(this);
        // A new scanner is built on every start, with the application context, so it gets no
        // reference to the activity from here.
        beaconScanner = new BeaconScanner(getActivity().getApplicationContext(),
                getArguments().getString(FIRST_SCAN_ID), getArguments().getString(SECOND_SCAN_ID));
    }

    @Override
    public void onStop() {
        // onStart always runs before onStop, so the scanner created there is the one stopped here.
        beaconScanner.stopScanning();
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, where dismiss must run, whatever
     * thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BeaconFoundEvent event) {
        // Dismissing leads to onStop, which stops the scanner and unregisters the dialog.
        dismiss();
    }
}
