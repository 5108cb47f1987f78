/*
 * Reads a response body into T with a Gson TypeAdapter, giving null instead of throwing on any
 * read or parse error.
 */
package cn.quaderex.okhttp.converter;

import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public class GsonResponseConverter<T> implements Converter<ResponseBody, T> {

    private final Gson gson;
    private final TypeAdapter<T> adapter;

    GsonResponseConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(@NonNull ResponseBody value)   {
        JsonReader jsonReader = gson.newJsonReader(value.charStream());
        // The inner catch turns every exception, including malformed JSON, into a null result; the
        // outer finally closes the body whether reading succeeded or not.
        try {
            try {
                return adapter.read(jsonReader);
            } catch (Exception e) {
                e.fillInStackTrace();
                return null;
            }
        } finally {
            value.close();
        }
    }


}
