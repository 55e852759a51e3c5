/*
 * Dumps a view tree as text. It walks depth-first from the given root and writes one line per
 * visible view, indented two spaces per level, with the class's simple name, the id's entry name
 * when the view has an id, and the text of any TextView.
 */
package com.example.dragon20230901;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Reads what a screen shows: one line per view, with its id name and text where it has them.
 */
final class ScreenText {
    static String of(View view) {
        StringBuilder out = new StringBuilder();
        append(view, "", out);
        return out.toString();
    }

    private static void append(View view, String indent, StringBuilder out) {
        // Returning here skips the whole subtree, so a GONE or INVISIBLE container hides all its
        // descendants, even visible ones.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        out.append(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            // getResourceEntryName gives only the name part of the id, such as btn_login, which
            // the tests then search for as #btn_login.
            out.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
        }
        if (view instanceof TextView) {
            out.append(" \"").append(((TextView) view).getText()).append('"');
        }
        out.append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                append(group.getChildAt(i), indent + "  ", out);
            }
        }
    }
}
