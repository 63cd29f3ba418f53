/*
 * Detects whether the soft keyboard is open by watching global layout changes of a root view, and
 * offers static helpers to show, toggle or hide the keyboard. At construction each watcher
 * registers itself in a static map keyed by its listener and on the view's tree observer.
 * releaseAll detaches every registered watcher and empties the map.
 */
package com.norbeto.reader.lc.helper;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.HashMap;

public class  KeyboardVisibilityWatcher implements ViewTreeObserver.OnGlobalLayoutListener {

    static public interface VisibilityListener {
        void onVisibilityChanged(boolean isOpened);
    }

    private View rootView;
    private VisibilityListener listener;


    /**
     * Because this map is static, registered watchers and their views stay referenced until
     * releaseAll runs.
     */
    static private HashMap<VisibilityListener, KeyboardVisibilityWatcher> listeners = new HashMap<>();

    static
    public void releaseAll() {
        for (VisibilityListener listener: listeners.keySet()) {
            KeyboardVisibilityWatcher watcher = listeners.get(listener);
            watcher.detach();
        }
        // The map is cleared after the loop, since removing entries while iterating its key set
        // would throw.
        listeners.clear();
    }

    static
    public void toggleKeyboard(Context context) {
        InputMethodManager imm = (InputMethodManager)
                context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
    }

    static
    public void showKeyboard(Context context, EditText editText) {
        InputMethodManager imm = (InputMethodManager)
                context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    static
    public void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager)
                view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Stays null until the first layout pass, so that first pass always reports the current state.
     */
    private Boolean keyboardOpen = null;
    private float density;

    /**
     * Watches the layout of rootView for listener until releaseAll.
     */
    public KeyboardVisibilityWatcher(View rootView, VisibilityListener listener) {
        this.rootView = rootView;
        this.listener = listener;
        this.density = rootView.getResources().getDisplayMetrics().density;
        listeners.put(listener, this);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    private void detach() {
        // Dropping the listener also stops a layout callback that is already queued from
        // reporting.
        this.listener = null;

        ViewTreeObserver observer = rootView.getViewTreeObserver();
        observer.removeOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        Rect rect = new Rect();
        rootView.getWindowVisibleDisplayFrame(rect);
        // This is the part of the root hidden below the visible frame, which includes the keyboard
        // when it is shown. Example: a 2000 px root with 1200 px visible at density 2.5 gives 800
        // / 2.5 = 320 dp, above the 200 dp threshold, so the keyboard counts as open.
        int heightDiff = rootView.getRootView().getHeight() - (rect.bottom - rect.top);
        boolean open = heightDiff / density > 200;
        // Reports only changes, so repeated layouts with the keyboard in the same state do not
        // call the listener again.
        if (listener != null && (keyboardOpen == null || open != keyboardOpen)) {
            keyboardOpen = open;
            listener.onVisibilityChanged(open);
        }
    }
}
