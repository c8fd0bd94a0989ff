/*
 * Loads and deletes timetable entries for TableFragment. Both calls put their parameters in a
 * string map and send it together with a UTF-8 JSON body built from the same map. Each call
 * subscribes on the io scheduler and delivers on the main thread. A reply flagged successful goes
 * to the view (onTableEvent for a load, onSuccess for a delete), a reply flagged failed shows the
 * server message in a toast, and a transport error calls onError.
 */
package cn.melvirio.garmerix.activity.table;

import cn.melvirio.garmerix.api.ApiService;

import com.google.gson.Gson;
import com.garmeRix.baselibrary.Utils.ToastUtils;
import com.garmeRix.baselibrary.base.http.RetrofitService;
import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;
import com.garmeRix.baselibrary.entity.BaseEvent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class TablePresenter extends RxMvpPresenter<TableView> {

    /**
     * Serializes the string to a request body with content type application/json and UTF-8
     * charset.
     */
    private RequestBody getBody(String parameter) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), parameter);
    }

    public void requestTableData(int page, int pageCount, String arguments) {
        String day;
        // Converts the weekday index string to the server day: "6" (Sunday) becomes "1" and any
        // other n becomes n + 2, e.g. "0" becomes "2".
        if (arguments.equals("6")){
            day = "1";
        }else {
            // Integer.parseInt throws NumberFormatException if arguments is not a number.
            day = String.valueOf(Integer.parseInt(arguments)+2);
        }

        Map<String, String> map = new HashMap<>();
        map.put("day", day);
        RetrofitService.getInstance().init().create(ApiService.class).
                requsetTableList(map, getBody(new Gson().toJson(map))).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<TableEvent>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(TableEvent tableEvent) {
                if(tableEvent.IsSuccess()){
                    getMvpView().onTableEvent(tableEvent);
                }
                else{
                    ToastUtils.showToast(tableEvent.message);
                }


            }

            @Override
            public void onError(Throwable e) {
                getMvpView().onError();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void deleTable(TableEvent.DataBean dataBean) {
        Map<String, String> map = new HashMap<>();
        // Only the entry's id is sent.
        map.put("id", dataBean.getId());
        RetrofitService.getInstance().init().create(ApiService.class).
                deleteTable(map, getBody(new Gson().toJson(map))).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseEvent>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseEvent tableEvent) {
                if(tableEvent.IsSuccess()){
                    getMvpView().onSuccess();
                }
                else{
                    ToastUtils.showToast(tableEvent.message);
                }

            }

            @Override
            public void onError(Throwable e) {
                // Delete failures reuse the load error callback, which in TableFragment only stops
                // the refresh indicator.
                getMvpView().onError();
            }

            @Override
            public void onComplete() {

            }
        });


    }
}
