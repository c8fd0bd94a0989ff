/*
 * Returns one converter for every response type, not only envelopes; results that are not BaseBean
 * are returned exactly as Gson parsed them, and one shared Gson instance serves all calls.
 */
package cn.melvirio.garmerix.second.net.rxjava;

import cn.melvirio.garmerix.second.net.entity.BaseBean;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Turns each answer's JSON into the declared type with Gson; an envelope (BaseBean) whose code is
 * not SUCCESS_CODE becomes an ApiException carrying the server's message.
 */
public class ResponseConvertFactory extends Converter.Factory {

    private final Gson gson = new Gson();

    public static ResponseConvertFactory create() {
        return new ResponseConvertFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Always returns a converter, so Retrofit never passes a type on to a later converter
        // factory.
        return (Converter<ResponseBody, Object>) value -> {
            try {
                Object result = gson.fromJson(value.charStream(), type);
                // Only the top-level result is checked; a BaseBean nested inside another type is
                // not.
                if (result instanceof BaseBean && ((BaseBean) result).getCode() != HttpMethods.SUCCESS_CODE) {
                    throw new ApiException((BaseBean) result);
                }
                return result;
            } finally {
                // Closed in finally, so the body is released whether parsing succeeds, fails, or
                // the code check throws.
                value.close();
            }
        };
    }
}
