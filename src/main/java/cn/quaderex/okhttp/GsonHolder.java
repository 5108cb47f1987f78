package cn.quaderex.okhttp;

import com.google.gson.Gson;

/**
 * The one Gson shared by ApiClient's converter and the callbacks that parse a reply's result.
 */
public final class GsonHolder {

    public static Gson gson = new Gson();
}
