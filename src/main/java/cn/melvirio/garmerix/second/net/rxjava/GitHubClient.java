/*
 * Retrofit interface with one Call that sends userId as a query parameter to the token-update path
 * and returns the raw, unconverted response body.
 */
package cn.melvirio.garmerix.second.net.rxjava;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface GitHubClient {

    @GET("xxgf-api/user/update/token")
    Call<ResponseBody> uploadToken(@Query("userId") String userId);
}
