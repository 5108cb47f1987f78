/*
 * Holds the logged-in user's authorized function names in one static list that every method locks
 * on the class to read or change. setApiAuthority replaces the list, clearApiAuthority empties it,
 * and saveToLocal writes the list as it stands into the "api_authority" preferences, so a change
 * is stored only when saveToLocal runs after it.
 */
package cn.quaderex.feitu.user;

import android.content.Context;
import android.content.SharedPreferences;

import cn.quaderex.feitu.AppController;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * The functions the logged-in user may use (the user's authorizeFuncs), held for the session and
 * kept in the app's preferences.
 */
public final class ApiAuthority {
    private static final String PREFS = "api_authority";
    private static final String KEY = "authorize_funcs";
    private static final List<String> funcs = new ArrayList<>();

    private ApiAuthority() {
    }

    public static synchronized void setApiAuthority(List<String> authorizeFuncs) {
        // Replaces the list rather than merging into it; a null argument leaves it empty.
        funcs.clear();
        if (authorizeFuncs != null) {
            funcs.addAll(authorizeFuncs);
        }
    }

    public static synchronized void clearApiAuthority() {
        funcs.clear();
    }

    public static synchronized void saveToLocal() {
        SharedPreferences prefs = AppController.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // The HashSet copy drops the order and any duplicate names; apply() writes to disk in the
        // background.
        prefs.edit().putStringSet(KEY, new HashSet<>(funcs)).apply();
    }
}
