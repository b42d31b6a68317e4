/*
 * Runs the search screen. While it is attached, the bottom navigation is hidden, the keyboard is
 * opened, the typed text is kept in query, and a clear icon sits at the right edge of the field
 * whenever it holds text. Touches outside the field close the keyboard, a tap on the clear icon
 * empties the field, and the back arrow closes the keyboard and goes back. The keyboard is hidden
 * again on detach and destroy, and detach shows the navigation again.
 */
package mobi.telvonia.demo.controllers;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import shared.app.core.screens.annotations.ScreenInfo;

import java.util.ArrayList;
import java.util.List;

import mobi.telvonia.demo.activities.main.MainActivity;
import mobi.telvonia.demo.controllers.base.BaseController;
import mobi.telvonia.thevoiceofhistory.R;

@ScreenInfo(screenName = "Search", value = R.layout.fragment_search)
public class ControllerSearch extends BaseController
{

    @BindView(R.id.layout_search_recycler_view)
    protected RecyclerView recyclerView;

    @BindView(R.id.layout_search_back_arrow)
    protected ImageView backArrow;

    @BindView(R.id.layout_search_edit_text)
    protected EditText editText;

    /**
     * Holds the current text of the search field and is updated on every change. It outlives
     * detach, so a field that was not empty when the screen left gets its clear icon back on the
     * next attach.
     */
    private String query = "";
    private List<Object> results;

    // ukrywamy keyboard jak ktoś kliknie poza
    private void hideKeyboardOnTouch(View view)
    {
        // The EditText is skipped so the touch listener that onAttach gives it is not replaced;
        // containers get the listener too and are then searched.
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

        // Created once and kept across later attaches.
        if (results == null)
        {
            results = new ArrayList<>();
        }
        ((MainActivity) getActivity()).setNavigationVisible(false);

        // delete icon
        final Drawable closeIcon = ContextCompat.getDrawable(getActivity(), R.drawable.ic_close_black_24dp);
        // Bounds must be set by hand because setCompoundDrawables, unlike its WithIntrinsicBounds
        // variant, draws a drawable only at the bounds it already has.
        closeIcon.setBounds(0, 0, closeIcon.getIntrinsicWidth(), closeIcon.getIntrinsicHeight());

        if (query.length() > 0)
        {
            editText.setCompoundDrawables(null, null, closeIcon, null);
        }
        editText.setOnTouchListener((v, event) -> {
            // Only a finger lift counts, and only while a right drawable is shown. Its hit zone is
            // measured from the right edge: in a 400 px wide field with a 48 px icon, lifts at x
            // 352 or more clear the text. Returning false lets the field still take focus and
            // place the cursor.
            if (event.getAction() != MotionEvent.ACTION_UP || editText.getCompoundDrawables()[2] == null)
            {
                return false;
            }
            else if (event.getX() >= (editText.getWidth() - editText.getCompoundDrawables()[2].getBounds().width()))
            {
                editText.setText("");
            }
            return false;
        });

        editText.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

                // Shows the icon before every change. onTextChanged runs next and removes it again
                // if the field became empty, as after a tap on the clear icon.
                editText.setCompoundDrawables(null, null, closeIcon, null);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

                if (s.length() > 0)
                {
                    editText.setCompoundDrawables(null, null, closeIcon, null);
                }
                else
                {
                    editText.setCompoundDrawables(null, null, null, null);
                }
                query = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s)
            {
            }

        });

        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container)
    {
        return null;
    }

    @OnClick(R.id.layout_search_back_arrow)
    public void onBackArrowClick()
    {
        hideKeyboard();
        getActivity().onBackPressed();
    }

    @Override
    public void onDestroy()
    {
        hideKeyboard();
        super.onDestroy();
    }

    @Override
    protected void onDetach(View view)
    {
        super.onDetach(view);
        hideKeyboard();
        ((MainActivity) getActivity()).setNavigationVisible(true);
    }
}
