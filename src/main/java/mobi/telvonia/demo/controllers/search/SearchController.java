/*
 * Shows a search screen: a text field whose typing drives SearchPresenter queries and a
 * RecyclerView filled through SearchAdapter from the presenter's item list. On attach the
 * controller wires up the clear icon, the text watcher and the list, then either searches a preset
 * query or opens the keyboard. On detach it removes the watcher and the EventBus registration and
 * shows the toolbar and unlocks the drawers again. After results arrive the presenter calls
 * updateView, which copies the current query and items into SearchViewState, so a restore can
 * rebuild the screen from the saved phrase and list.
 */
package mobi.telvonia.demo.controllers.search;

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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hannesdorfmann.mosby3.conductor.viewstate.MvpViewStateController;

import app.api.ApiClient;
import app.api.ApiService;

import java.util.ArrayList;

import mobi.telvonia.demo.activities.main.MainActivity;
import mobi.telvonia.demo.controllers.category_coupons.details.events.DeclineEvent;
import mobi.telvonia.demo.controllers.search.model.SearchViewState;
import mobi.telvonia.demo.controllers.search.recyclerview.SearchAdapter;
import mobi.telvonia.thevoiceofhistory.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SearchController extends MvpViewStateController<SearchView, SearchPresenter, SearchViewState>
        implements SearchView {

    @BindView(R.id.layout_search_recycler_view)
    protected RecyclerView recyclerView;

    @BindView(R.id.layout_search_back_arrow)
    protected ImageView backArrow;

    @BindView(R.id.layout_search_edit_text)
    protected EditText editText;

    /**
     * Set through setQuery before attach, or from the saved phrase on a restore. A non-empty value
     * is written back into the field and searched on attach.
     */
    private String query = "";

    /**
     * The field's watcher, added on attach and removed on detach, so a kept view has only one.
     */
    private TextWatcher watcher;

    /**
     * Hides the soft keyboard using the window token of whichever view holds focus; with nothing
     * focused it does nothing.
     */
    private void hideKeyboard() {
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    protected void onAttach(@NonNull View view) {
        super.onAttach(view);
        // Registered here and unregistered in onDetach, so DeclineEvent only reaches this
        // controller while its view is attached.
        EventBus.getDefault().register(this);
        Drawable closeIcon = ContextCompat.getDrawable(getActivity(), R.drawable.ic_close_black_24dp);
        // setCompoundDrawables uses the drawable's bounds as they are, so they are set to the
        // icon's intrinsic size first.
        closeIcon.setBounds(0, 0, closeIcon.getIntrinsicWidth(), closeIcon.getIntrinsicHeight());
        // Clears the presenter's list on every attach, before the adapter is built; the search
        // below refills it when a query is preset.
        getPresenter().setItems(new ArrayList<>());
        recyclerView.setAdapter(new SearchAdapter(getPresenter(), getActivity()));
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        if(query.length() > 0)
            editText.setCompoundDrawables(null, null, closeIcon, null);
        // Index 2 of the compound drawables is the right-hand icon. A release whose x lies within
        // that icon's width of the field's right edge clears the text: for a 400px field and a
        // 48px icon, x of 352 or more clears it. Returning false lets the field still handle the
        // touch for focus and the cursor.
        editText.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if(editText.getCompoundDrawables()[2] != null) {
                    if(event.getX() >= (editText.getWidth() - editText.getCompoundDrawables()[2].getBounds().width()))
                        editText.setText("");
                }
            }
            return false;
        });
        watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Shows the icon before every edit; onTextChanged then removes it again if the
                // text has become empty.
                editText.setCompoundDrawables(null, null, closeIcon, null);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0)
                    editText.setCompoundDrawables(null, null, closeIcon, null);
                else
                    editText.setCompoundDrawables(null, null, null, null);
                query = s.toString();
                // Only text longer than three characters reaches the API: "abc" empties the list
                // and refreshes the adapter directly, while "abcd" starts a search.
                if (query.length() > 3) {
                    getPresenter().search(query);
                } else {
                    getPresenter().setItems(new ArrayList<>());
                    recyclerView.getAdapter().notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(final Editable s) {
            }
        };
        // The watcher is added before the setText below, so writing the query back also runs it
        // through onTextChanged, which sets the icon and, for more than three characters,
        // searches.
        editText.addTextChangedListener(watcher);
        if(query.length() > 0) {
            editText.setText(query);
            // Searches the preset query whatever its length, unlike the watcher's more-than-three
            // rule.
            getPresenter().search(query);
        } else {
            // With no preset query, the keyboard is forced open for typing.
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,
                    InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }

    @OnClick(R.id.layout_search_back_arrow)
    public void onBackArrowClick() {
        hideKeyboard();
        getActivity().onBackPressed();
    }

    @Override
    protected View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        // Fills the @BindView fields; onAttach relies on them being set.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    protected void onDetach(@NonNull View view) {
        // Undoes onAttach and the DeclineEvent changes. Removing this attach's watcher keeps a
        // reattached view from collecting a second one.
        super.onDetach(view);
        ((MainActivity) getActivity()).setToolbarVisible(true);
        ((MainActivity) getActivity()).setDrawersLocked(false);
        editText.removeTextChangedListener(watcher);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Hides the toolbar and locks the drawers while the search screen is attached; onDetach
     * reverses both.
     */
    @Subscribe
    public void onEvent(DeclineEvent event) {
        ((MainActivity) getActivity()).setToolbarVisible(false);
        ((MainActivity) getActivity()).setDrawersLocked(true);
    }

    @Override
    public void onNewViewStateInstance() {
        ((MainActivity) getActivity()).setNavigationVisible(false);
        // Makes touches on any view other than a text field hide the keyboard.
        attachHideKeyboardListener(getView());
        editText.requestFocus();
    }

    @Override
    public void onViewStateInstanceRestored(boolean instanceStateRetained) {
        // A state kept in memory needs nothing redone. Only a state rebuilt from a Bundle reloads
        // the presenter's phrase and items and refreshes the list.
        if (!instanceStateRetained) {
            ((MainActivity) getActivity()).setNavigationVisible(false);
            // The phrase goes back into the field on attach, which searches it again.
            if (getViewState().getPhrase() != null) {
                query = getViewState().getPhrase();
            }
            getPresenter().setPhrase(getViewState().getPhrase());
            getPresenter().setItems(getViewState().getItems());
            // Goes through updateView, which writes the values back into the view state and
            // notifies the adapter.
            getPresenter().refreshView();
            attachHideKeyboardListener(getView());
        }
    }

    /**
     * Returns this so the call can be chained when the controller is created; it only takes effect
     * if called before attach.
     */
    public SearchController setQuery(String query) {
        this.query = query;
        return this;
    }

    @Override
    public SearchPresenter createPresenter() {
        return new SearchPresenter(new ArrayList<>(), ApiClient.createService(ApiService.class));
    }

    @Override
    public SearchViewState createViewState() {
        return new SearchViewState();
    }

    /**
     * Walks the view tree depth-first. Every view that is not an EditText gets a listener that
     * hides the keyboard and returns false, so the touch still reaches the view.
     */
    private void attachHideKeyboardListener(View view) {
        // Set up touch listener for non-text box views to hide keyboard.
        if (!(view instanceof EditText)) {
            view.setOnTouchListener((v, event) -> {
                hideKeyboard();
                return false;
            });
        }

        //If a layout container, iterate over children and seed recursion.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                attachHideKeyboardListener(innerView);
            }
        }
    }


    @Override
    public Context getContext() {
        return getActivity();
    }

    /*
    from SearchView
    */
    @Override
    public void showMessage(String message) {
        // runOnUiThread makes sure the toast is shown on the UI thread, whichever thread calls
        // this.
        getActivity().runOnUiThread(
                () -> Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show()
        );
    }

    /*
    from SearchView
    */
    @Override
    public void onRequestFailed() {
        // Failed requests are ignored.
    }

    @Override
    public void updateView() {
        // Keeps the view state in step with the field text and the presenter's list, so a save at
        // any moment holds what is shown. The null checks cover a call while no list is bound.
        getViewState().setPhrase(query);
        getViewState().setItems(getPresenter().getItems());
        if (recyclerView != null && recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }
}
