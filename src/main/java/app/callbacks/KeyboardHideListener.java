/*
 * Hides the soft keyboard when an editor action arrives in a search or filter field, with type
 * choosing the screen or fragment that target is cast to. Cases 3, 4 and 7 act only on the search
 * action, and case 7 then runs the search. The other cases react to any action, and case 2 also
 * moves focus to the list. Every branch returns true, so the action counts as handled and the
 * field's default handling does not run.
 */
package app.callbacks;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import oblenia.player.activity.CatchUpActivity;
import oblenia.player.activity.CatchUpLiveActivity;
import oblenia.player.activity.CategoriesActivity;
import oblenia.player.activity.FilterActivity;
import oblenia.player.activity.FilterPlaylistActivity;
import oblenia.player.activity.LiveTvActivity;
import oblenia.player.activity.MovieActivity;
import oblenia.player.activity.SearchActivity;
import oblenia.player.activity.SeriesActivity;

import fragments.BaseFragment;

import java.util.Objects;

public final class KeyboardHideListener implements TextView.OnEditorActionListener {

    /**
     * Values 0 to 8 select an activity; any other value treats target as a BaseFragment.
     */
    public final int type;
    public final Object target;

    public KeyboardHideListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (type) {
            case 0: {
                CatchUpActivity a = (CatchUpActivity) target;
                InputMethodManager imm = (InputMethodManager) a.getSystemService(Context.INPUT_METHOD_SERVICE);
                View view = a.getCurrentFocus();
                // With nothing focused there is no window token to pass, so the keyboard is left
                // as it is.
                if (view != null)
                    imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                return true;
            }
            case 1: {
                CatchUpLiveActivity a = (CatchUpLiveActivity) target;
                InputMethodManager imm = (InputMethodManager) a.getSystemService(Context.INPUT_METHOD_SERVICE);
                View view = a.getCurrentFocus();
                if (view != null)
                    imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                return true;
            }
            case 2: {
                CategoriesActivity a = (CategoriesActivity) target;
                InputMethodManager imm = (InputMethodManager) a.getSystemService(Context.INPUT_METHOD_SERVICE);
                View view = a.getCurrentFocus();
                if (view != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // Focus moves to recyclerView only inside this null check, so it stays where
                    // it was when no view had focus.
                    a.recyclerView.requestFocus();
                }
                return true;
            }
            case 3: {
                FilterActivity a = (FilterActivity) target;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) a.getSystemService(Context.INPUT_METHOD_SERVICE);
                    // requireNonNull throws a NullPointerException if the activity has no focused
                    // view at that moment, unlike the null checks in the other cases.
                    imm.hideSoftInputFromWindow(Objects.requireNonNull(a.getCurrentFocus()).getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                return true;
            }
            case 4: {
                FilterPlaylistActivity a = (FilterPlaylistActivity) target;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) a.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(Objects.requireNonNull(a.getCurrentFocus()).getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                return true;
            }
            case 5: {
                LiveTvActivity a = (LiveTvActivity) target;
                InputMethodManager imm = (InputMethodManager) a.getSystemService(Context.INPUT_METHOD_SERVICE);
                View view = a.getCurrentFocus();
                if (view != null)
                    imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                return true;
            }
            case 6: {
                MovieActivity a = (MovieActivity) target;
                InputMethodManager imm = (InputMethodManager) a.getSystemService(Context.INPUT_METHOD_SERVICE);
                View view = a.getCurrentFocus();
                if (view != null)
                    imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                return true;
            }
            case 7: {
                SearchActivity a = (SearchActivity) target;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) a.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(Objects.requireNonNull(a.getCurrentFocus()).getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // The search runs after the keyboard is hidden and only for the search action.
                    a.performSearch();
                }
                return true;
            }
            case 8: {
                SeriesActivity a = (SeriesActivity) target;
                InputMethodManager imm = (InputMethodManager) a.getSystemService(Context.INPUT_METHOD_SERVICE);
                View view = a.getCurrentFocus();
                if (view != null)
                    imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                return true;
            }
            default: {
                BaseFragment f = (BaseFragment) target;
                // requireActivity throws an IllegalStateException when the fragment is not
                // attached to an activity.
                InputMethodManager imm = (InputMethodManager) f.requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                View view = f.requireActivity().getCurrentFocus();
                if (view != null)
                    imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                // HIDE_NOT_ALWAYS leaves the keyboard up if it was shown with SHOW_FORCED.
                return true;
            }
        }
    }
}
