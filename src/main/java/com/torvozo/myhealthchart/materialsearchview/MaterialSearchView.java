/*
 * Builds its entire view tree in code: a vertical column holding a white row (back button, text
 * field, clear button) above a suggestions ListView. The searchOpen flag guards showSearch and
 * closeSearch, so each takes effect once per open or close. The text watcher, editor-action and
 * focus listeners are separate classes constructed with this view. Suggestions appear only when an
 * adapter is assigned and has items. They are hidden on close, when the field is reported empty,
 * and when a filter matches nothing.
 */
package com.torvozo.myhealthchart.materialsearchview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import e.n.b.search.SearchEditorActionListener;
import e.n.b.search.SearchFocusListener;
import e.n.b.search.SearchTextWatcher;
import e.n.b.search.SearchViewRef;
import e.n.b.search.animation.SearchAnimationListener;

/**
 * A search bar laid over a screen's toolbar: hidden until showSearch(), with a back button that
 * closes it, a text field and a clear button, and an optional list of suggestions. Typed text goes
 * to the OnQueryTextListener; opening and closing go to the SearchViewListener.
 */
public class MaterialSearchView extends FrameLayout implements Filter.FilterListener {

    public interface OnQueryTextListener {
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);
    }

    public interface SearchViewListener {
        void onSearchViewShown();

        void onSearchViewClosed();

        /** The clear button was tapped while the field was empty: the search closes. */
        void onSearchViewCloseEmptyButtonClick();
    }

    /**
     * True from showSearch until closeSearch. It is set before any fade-in ends, so a second
     * showSearch during the animation returns at once.
     */
    public boolean searchOpen;
    /**
     * True only while clearFocus runs, from before the keyboard is hidden until the field has lost
     * focus. Because it is a public field, focus handlers holding this view can check it.
     */
    public boolean clearingFocus;

    public LinearLayout searchLayout;
    public EditText searchEditText;
    public ImageButton backButton;
    public ImageButton clearButton;
    public ListView suggestionsListView;

    /**
     * Holds the last non-null text passed to setQuery; typing alone does not change it in this
     * class.
     */
    public CharSequence query;
    public CharSequence oldQuery;
    public OnQueryTextListener queryTextListener;
    public SearchViewListener searchViewListener;
    /**
     * This class has no setter for it, so it must be assigned directly. A tapped suggestion is
     * cast to CharSequence and placed in the field.
     */
    public ListAdapter adapter;

    public MaterialSearchView(Context context) {
        this(context, null);
    }

    public MaterialSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // All children are created here, so setters such as setHint or setTypeface can be called
        // right after construction.
        initView(context);
    }

    private void initView(Context context) {
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        searchLayout = new LinearLayout(context);
        searchLayout.setOrientation(LinearLayout.HORIZONTAL);
        searchLayout.setGravity(Gravity.CENTER_VERTICAL);
        searchLayout.setBackgroundColor(Color.WHITE);

        backButton = new ImageButton(context);
        backButton.setImageResource(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        backButton.setBackgroundColor(Color.TRANSPARENT);
        searchEditText = new EditText(context);
        searchEditText.setSingleLine();
        searchEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchEditText.setBackgroundColor(Color.TRANSPARENT);
        clearButton = new ImageButton(context);
        clearButton.setImageResource(androidx.appcompat.R.drawable.abc_ic_clear_material);
        clearButton.setBackgroundColor(Color.TRANSPARENT);
        clearButton.setVisibility(View.GONE);
        searchLayout.addView(backButton);
        // A width of 0 with weight 1 lets the field take all the width left between the two
        // buttons.
        searchLayout.addView(searchEditText, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        searchLayout.addView(clearButton);

        suggestionsListView = new ListView(context);
        suggestionsListView.setBackgroundColor(Color.WHITE);
        suggestionsListView.setVisibility(View.GONE);
        // A tap fills the field with the item and submits it. For example, tapping "Aspirin" sets
        // the text, moves the cursor to the end and calls submitQuery.
        suggestionsListView.setOnItemClickListener((parent, view, position, id) ->
                setQuery((CharSequence) adapter.getItem(position), true));

        column.addView(searchLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        column.addView(suggestionsListView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        searchEditText.setOnEditorActionListener(new SearchEditorActionListener(this));
        searchEditText.addTextChangedListener(new SearchTextWatcher(this));
        searchEditText.setOnFocusChangeListener(new SearchFocusListener(this));
        backButton.setOnClickListener(v -> closeSearch());
        clearButton.setOnClickListener(v -> {
            // On a non-empty field, a tap only empties it. On an empty field, the tap notifies the
            // listener and then closes the search.
            if (TextUtils.isEmpty(searchEditText.getText())) {
                if (searchViewListener != null) searchViewListener.onSearchViewCloseEmptyButtonClick();
                closeSearch();
            } else {
                searchEditText.setText(null);
            }
        });
        // The view starts hidden; in this class, only showSearch makes it visible.
        setVisibility(View.GONE);
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        queryTextListener = listener;
    }

    public void setOnSearchViewListener(SearchViewListener listener) {
        searchViewListener = listener;
    }

    public void setTypeface(Typeface typeface) {
        searchEditText.setTypeface(typeface);
    }

    public void setHint(CharSequence hint) {
        searchEditText.setHint(hint);
    }

    public void setBackIcon(Drawable drawable) {
        backButton.setImageDrawable(drawable);
    }

    public void setQuery(CharSequence text, boolean submit) {
        // A null text empties the field and leaves query unchanged.
        searchEditText.setText(text);
        if (text != null) {
            searchEditText.setSelection(searchEditText.length());
            query = text;
        }
        // Submitting needs non-empty text, so setQuery("", true) only clears the field.
        if (submit && !TextUtils.isEmpty(text)) {
            submitQuery();
        }
    }

    public void showSearch() {
        showSearch(true);
    }

    /** Opens the search bar with an empty field; the listener hears onSearchViewShown. */
    public void showSearch(boolean animate) {
        if (searchOpen) {
            return;
        }
        // Text from the previous session is cleared before showing, and focus is requested so
        // typing goes straight to the field.
        searchEditText.setText(null);
        searchEditText.requestFocus();
        setVisibility(View.VISIBLE);
        searchOpen = true;
        // With animation, the view fades from alpha 0 to 1 over 200 ms and onSearchViewShown is
        // not called here. SearchAnimationListener receives both a SearchViewRef and this view.
        if (animate) {
            setAlpha(0f);
            animate().alpha(1f).setDuration(200)
                    .setListener(new SearchAnimationListener(new SearchViewRef(this), this));
        } else if (searchViewListener != null) {
            searchViewListener.onSearchViewShown();
        }
    }

    /** Closes the search bar and empties it; the listener hears onSearchViewClosed. */
    public void closeSearch() {
        if (!searchOpen) {
            return;
        }
        // searchOpen becomes false only after these steps, so any showSearch triggered while they
        // run returns early.
        searchEditText.setText(null);
        dismissSuggestions();
        clearFocus();
        setVisibility(View.GONE);
        searchOpen = false;
        if (searchViewListener != null) {
            searchViewListener.onSearchViewClosed();
        }
    }

    /** Empties the field and closes the search. */
    public void clear() {
        searchEditText.setText(null);
        closeSearch();
    }

    public void submitQuery() {
        // Whitespace-only text is ignored: "   " has a trimmed length of 0, so nothing is sent and
        // the bar stays open.
        CharSequence submitted = searchEditText.getText();
        if (submitted != null && TextUtils.getTrimmedLength(submitted) > 0) {
            // If the listener returns true, the bar stays open with its text. With no listener, or
            // a false return, the bar closes and the field is emptied.
            if (queryTextListener == null || !queryTextListener.onQueryTextSubmit(submitted.toString())) {
                closeSearch();
                searchEditText.setText(null);
            }
        }
    }

    /** Called with true when the field became empty: the suggestions are hidden. */
    public void updateEmptyState(boolean empty) {
        // A non-empty state does not bring suggestions back; that happens only through
        // onSearchFocused or onFilterComplete.
        if (empty) {
            dismissSuggestions();
        }
    }

    public void onSearchFocused() {
        showSuggestions();
    }

    public void showSuggestions() {
        // Suggestions show only if an adapter is set and has at least one item. The GONE check
        // keeps repeated calls from setting visibility again.
        if (adapter != null && adapter.getCount() > 0 && suggestionsListView.getVisibility() == View.GONE) {
            suggestionsListView.setVisibility(View.VISIBLE);
        }
    }

    public void dismissSuggestions() {
        if (suggestionsListView.getVisibility() == View.VISIBLE) {
            suggestionsListView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFilterComplete(int count) {
        // count is the number of filter matches. For example, 0 hides the list, while 3 shows it
        // if the adapter also reports items.
        if (count > 0) {
            showSuggestions();
        } else {
            dismissSuggestions();
        }
    }

    @Override
    public void clearFocus() {
        clearingFocus = true;
        // The keyboard is hidden first, using the field's window token. Then focus is dropped from
        // this layout and from the field itself.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
        }
        super.clearFocus();
        searchEditText.clearFocus();
        // Reset at the end, so the flag is true only for the duration of this call.
        clearingFocus = false;
    }
}
