package cn.quaderex.feitu.presenter.impl;

import cn.quaderex.feitu.AppTest;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;

/** The caller's view of a presenter: any view interface, recording the arguments of each call. */
final class Recorder {
    private final Map<String, Object[]> calls = new HashMap<>();

    @SuppressWarnings("unchecked")
    <T> T view(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) return method.getName().equals("equals") ? proxy == args[0]
                    : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : "view";
            calls.put(method.getName(), args == null ? new Object[0] : args);
            return null;
        });
    }

    /** Waits for the view to be called by that name; its arguments, taken (a later call is waited for anew). */
    Object[] await(String name) {
        AppTest.await(() -> calls.containsKey(name));
        return calls.remove(name);
    }

    Object await(String name, int arg) {
        return await(name)[arg];
    }

    /** The result of a request the test makes itself, to get what a user would have at hand (a code, a key). */
    static JsonObject result(Call<ResponseBody> call) throws IOException {
        return JsonParser.parseString(call.execute().body().string()).getAsJsonObject().getAsJsonObject("result");
    }
}
