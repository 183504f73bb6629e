/*
 * Static helpers that focus a field and ask the input method to show the keyboard for it, or hide
 * the keyboard through the field's window. Both do nothing when the activity or the view is null.
 */
package com.lib.collageview.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows and hides the soft keyboard for a text field.
 */
public class KeyboardUtils {

    public static void showKeyboard(Activity activity, View view) {
        if (activity == null || view == null) return;
        // The field is focused first, because showSoftInput works on the view that has focus.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT makes this a request that the system may decline.
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideKeyboard(Activity activity, View view) {
        if (activity == null || view == null) return;
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides whatever keyboard belongs to the window the view is attached to; flags 0 sets no
        // extra condition on hiding.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
