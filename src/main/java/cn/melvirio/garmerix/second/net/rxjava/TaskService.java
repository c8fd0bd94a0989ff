/*
 * Declares a Retrofit GET call to the tasks path that returns a TokenEvent.
 */
package cn.melvirio.garmerix.second.net.rxjava;

import cn.melvirio.garmerix.second.bean.TokenEvent;

import retrofit2.Call;
import retrofit2.http.GET;

public interface TaskService {
    @GET("/tasks")
    Call<TokenEvent> getTasks();
}
