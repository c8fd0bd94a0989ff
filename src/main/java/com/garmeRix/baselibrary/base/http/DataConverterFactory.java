/*
 * Retrofit response converter that parses each body as a JSON object and lets the Gson adapter for
 * the requested type map it. When the payload under "data" (or under "rows", which overrides
 * "data" if both exist) is a plain string, only code and message are kept, so that string never
 * reaches the adapter. A body that cannot be parsed becomes a fixed error object with code 101.
 */
package com.garmeRix.baselibrary.base.http;

import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class DataConverterFactory extends Converter.Factory {
    private Gson gson;

    public static DataConverterFactory create() {
        return new DataConverterFactory(new Gson());
    }

    private DataConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                            Annotation[] annotations, Retrofit retrofit) {
        // The adapter is resolved for the return type Retrofit asks about and is then reused for
        // each response the converter handles.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new DataResponseBodyConverter<>(gson, adapter);
    }

    private final class DataResponseBodyConverter<T> implements Converter<ResponseBody, T> {
        private final Gson gson;
        private final TypeAdapter<T> adapter;

        DataResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
            this.gson = gson;
            this.adapter = adapter;
        }

        @Override
        public T convert(@NonNull ResponseBody value) throws IOException {
            try {
                JSONObject js = new JSONObject(value.string());

                JSONObject jsonObject1 = new JSONObject();
                Object data = null;
                if(js.has("data")){
                    data = js.get("data");
                }

                if(js.has("rows")){
                    data = js.get("rows");
                }

                // Example: {"code":200,"data":"ok","message":"m"} is reduced to
                // {"code":200,"message":"m"}. getInt throws if code is missing, which sends
                // control to the fallback branch.
                if(data instanceof String){
                    jsonObject1.put("code",js.getInt("code"));

                    if(js.has("message")){
                        jsonObject1.put("message",js.getString("message"));
                    }
                    return adapter.fromJson(jsonObject1.toString());
                }else{
                    return adapter.fromJson(js.toString());
                }
            } catch (JSONException e) {
                e.printStackTrace();
                String json = "{\n" +
                        "\t\"code\": 101,\n" +
                        "\t\"message\": \"数据解析失败\"\n" +
                        "\n" +
                        "}";
                return adapter.fromJson(json);
            } finally {
                // Runs on success, on the fallback and when value.string() throws an IOException,
                // so the response body is released on every path.
                value.close();
            }

        }
    }
}
