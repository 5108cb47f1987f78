/*
 * Builds one ApiService when the class loads, from the configured base URL, the shared HTTP client
 * and a Gson converter, and exposes it through the static service field.
 */
package cn.quaderex.api;

import cn.quaderex.base.AppConfig;
import cn.quaderex.okhttp.HttpClientProvider;
import cn.quaderex.okhttp.GsonHolder;
import cn.quaderex.okhttp.converter.GsonConverterFactory;

import retrofit2.Retrofit;

public final class ApiClient {

    public static final ApiService service;

    static {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(AppConfig.BASE_URL);
        builder.client(HttpClientProvider.client);
        builder.addConverterFactory(GsonConverterFactory.create(GsonHolder.gson));
        service = builder.build().create(ApiService.class);
    }
}
