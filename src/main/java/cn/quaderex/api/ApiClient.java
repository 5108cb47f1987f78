package cn.quaderex.api;

import cn.quaderex.base.AppConfig;
import cn.quaderex.okhttp.HttpClientProvider;
import cn.quaderex.okhttp.JsonHolder;
import cn.quaderex.okhttp.converter.JsonConverterFactory;

import i.w;

public final class ApiClient {

    /**
     * Built once in the static block below; every caller shares this one instance.
     */
    public static final ApiService service;

    static {
        // The base URL, client and JSON holder are read once, when this class is first loaded;
        // later changes to them do not reach the service.
        w.a_2 builder = new w.a_2();
        builder.a(AppConfig.BASE_URL);
        builder.a(HttpClientProvider.client);
        builder.a(JsonConverterFactory.create(JsonHolder.json));
        service = builder.a().a(ApiService.class);
    }
}
