/*
 * Retrofit converter factory that uses one Gson instance in both directions. Responses are read
 * through GsonResponseConverter with the adapter Gson builds for the declared return type. Request
 * objects are serialized to JSON with a UTF-8 JSON media type.
 */
package cn.quaderex.okhttp.converter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public class GsonConverterFactory extends Converter.Factory {

    private final Gson gson;

    private GsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    /**
     * A null Gson fails fast here rather than at the first conversion.
     */
    public static GsonConverterFactory create(@Nullable Gson gson) {
        if (gson == null)
            throw new NullPointerException("gson == null");
        return new GsonConverterFactory(gson);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(
            @NonNull Type type, Annotation[] annotations, Retrofit retrofit) {
        // The adapter is looked up on each call for the declared return type and handed to the
        // converter, which reads only with it.
        TypeAdapter adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonResponseConverter<>(gson, adapter);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(
            @NonNull Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // The request object is written as JSON by gson, as its declared type.
        return value -> RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), gson.toJson(value, type));
    }
}
