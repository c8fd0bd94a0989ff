/*
 * Builds one shared Retrofit instance when the class loads, from HttpMethods.BASE_URL and a
 * default OkHttpClient, and creates service interfaces from it.
 */
package cn.melvirio.garmerix.second.net.rxjava;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Plain Retrofit services on the same server, without the converters of HttpMethods (their calls
 * take raw bodies).
 */
public class ServiceGenerator {

    /**
     * The bare OkHttpClient has no interceptors, so these calls are not logged by HttpInterceptor.
     */
    private static final Retrofit RETROFIT = new Retrofit.Builder()
            .baseUrl(HttpMethods.BASE_URL)
            .client(new OkHttpClient())
            .build();

    public static <S> S createService(Class<S> serviceClass) {
        return RETROFIT.create(serviceClass);
    }
}
