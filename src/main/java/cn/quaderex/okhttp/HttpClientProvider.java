package cn.quaderex.okhttp;

import okhttp3.OkHttpClient;

/**
 * The OkHttp client that ApiClient builds its service on.
 */
public final class HttpClientProvider {

    public static OkHttpClient client = new OkHttpClient();
}
