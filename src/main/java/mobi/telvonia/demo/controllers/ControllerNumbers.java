/*
 * Shows a screen where a visitor types an exhibit number and opens that exhibit's details. On
 * attach it styles the field and button from the theme, makes touches outside the text field close
 * the soft keyboard, and opens the keyboard. A button click parses the typed text and hands a new
 * item controller to the main activity, which adds it as a dashboard item.
 */
package mobi.telvonia.demo.controllers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatButton;

import app.model.ControllerItem;
import butterknife.BindView;

import shared.app.core.screens.annotations.ScreenInfo;

import mobi.telvonia.demo.activities.main.MainActivity;
import mobi.telvonia.demo.controllers.base.BaseController;
import mobi.telvonia.demo.controllers.nested.details.ItemController;
import mobi.telvonia.demo.utils.ThemeUtils;
import mobi.telvonia.thevoiceofhistory.R;

@ScreenInfo(screenName = "Numbers", value = R.layout.fragment_numbers)
public class ControllerNumbers extends BaseController
{

    @BindView(R.id.number_edit)
    protected EditText editText;

    @BindView(R.id.number_btn)
    protected AppCompatButton btn;

    /**
     * Walks the view tree depth first from the given root. Each view that is not an EditText,
     * ViewGroups included, gets a touch listener that hides the keyboard. Returning false leaves
     * the touch unconsumed, so clicks and scrolls still work. setOnTouchListener replaces any
     * listener already set on those views.
     */
    private void hideKeyboardOnTouch(View view)
    {
        if (!(view instanceof EditText))
        {
            view.setOnTouchListener((v, event) -> {
                hideKeyboard();
                return false;
            });

        }

        if (view instanceof ViewGroup)
        {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
            {
                View innerView = ((ViewGroup) view).getChildAt(i);
                hideKeyboardOnTouch(innerView);
            }
        }

    }

    /**
     * Hides the keyboard through the window token of the focused view; with nothing focused there
     * is no token to use, so it does nothing.
     */
    private void hideKeyboard()
    {
        View view = getActivity().getCurrentFocus();
        if (view != null)
        {
            InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

    }

    @Override
    protected void onAttach(View view)
    {
        super.onAttach(view);
        hideKeyboardOnTouch(view);
        ThemeUtils.setTextScale(view.getContext(), editText, btn);
        ThemeUtils.setFont(ThemeUtils.FontStyle.bold, editText, btn);
        btn.setTextColor(ThemeUtils.getColor(getContext(), ThemeUtils.ColorRole.primaryColor));
        btn.setBackgroundColor(ThemeUtils.getColor(getContext(), ThemeUtils.ColorRole.alternativeColor));
        editText.setHighlightColor(ThemeUtils.getColor(getContext(), ThemeUtils.ColorRole.alternativeColor));

        // The typed number opens its exhibit, as a scanned bare number does; an empty field or
        // text that is no number opens nothing.
        btn.setOnClickListener(v -> {
            hideKeyboard();
            try {
                ItemController itemController = new ItemController();
                itemController.setPlanned(true);
                // Numbers outside the int range, such as 3000000000, also throw
                // NumberFormatException and open nothing. "42" opens the item with id 42, marked
                // as planned. The keyboard is already hidden either way, since hideKeyboard runs
                // before the parse.
                itemController.withItemId(Integer.parseInt(editText.getText().toString()));
                ((MainActivity) getActivity()).createDashboardItem(new ControllerItem(itemController,
                        ItemController.class.getSimpleName(), true, false));
            } catch (NumberFormatException e) {
            }
        });

        // toggleSoftInput flips the keyboard state, so it opens the keyboard for typing when it is
        // closed as the screen arrives.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container)
    {
        return null;
    }
}
