package cn.quaderex.data;

import android.content.Context;
import android.content.SharedPreferences;

import cn.quaderex.common2.util.JsonUtil;
import cn.quaderex.feitu.AppController;
import cn.quaderex.model.entity.Search;

/**
 * The user's last search conditions, kept per search screen, and the hospital and category last
 * chosen for searching favourites. Cleared when a user logs in or out.
 */
public class AppCleaner {
    private static final String PREFS = "search_settings";
    private static final String KEY_HOSPITAL_CODE = "search_hospital_code";
    private static final String KEY_TYPE_ID = "search_type_id";

    private static SharedPreferences prefs() {
        return AppController.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The saved search of the screen, or a new one. */
    public static Search getSearch(String key) {
        String json = prefs().getString(key, null);
        Search search = json == null ? null : JsonUtil.parseObject(json, Search.class);
        return search == null ? new Search() : search;
    }

    public static void saveSearch(Search search, String key) {
        prefs().edit().putString(key, JsonUtil.toJson(search)).apply();
    }

    public static String getSearchHospitalCode() {
        return prefs().getString(KEY_HOSPITAL_CODE, "");
    }

    public static void saveSearchHospitalCode(String hospitalCode) {
        prefs().edit().putString(KEY_HOSPITAL_CODE, hospitalCode).apply();
    }

    public static String getSearchTypeId() {
        return prefs().getString(KEY_TYPE_ID, "");
    }

    public static void saveSearchTypeId(String typeId) {
        prefs().edit().putString(KEY_TYPE_ID, typeId).apply();
    }

    /** Forgets all saved search settings. */
    public static void clean() {
        prefs().edit().clear().apply();
    }

    /** Clean-up after logout. */
    public static void cleanUp() {
        clean();
    }
}
