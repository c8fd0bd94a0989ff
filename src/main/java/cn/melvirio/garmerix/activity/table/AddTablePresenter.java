/*
 * Sends one add or edit request for a timetable entry and reports back to AddTableView. The
 * weekday index is converted to the server day number and the fields go into a string map. A
 * non-null tableId selects the amend call and adds an "id" entry; otherwise the create call is
 * used. The request runs on the io scheduler and its result arrives on the main thread, where
 * loading is dismissed and either onSuccess or a toast follows.
 */
package cn.melvirio.garmerix.activity.table;

import android.util.Log;

import cn.melvirio.garmerix.api.ApiService;
import cn.melvirio.garmerix.utils.AppUtils;

import com.google.gson.Gson;
import com.garmeRix.baselibrary.Utils.ToastUtils;
import com.garmeRix.baselibrary.base.http.RetrofitService;
import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;
import com.garmeRix.baselibrary.entity.BaseEvent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class AddTablePresenter extends RxMvpPresenter<AddTableView> {
    public void onAddTable(int weekIndex, String time, String name, String tableId) {
       // Server numbering puts Sunday at 1 and Monday at 2: index 6 gives 1, index 0 gives 2 and
       // index 4 gives 6.
       int day;
       if(weekIndex==6) day = 1;
       else day=weekIndex+2;
        Map<String, String> map = new HashMap<>();
        map.put("day",""+day);
        map.put("time",""+time);
        map.put("name",""+name);
        if (tableId != null){
            map.put("id",tableId);
        }
        Log.i("onAddTable", "onAddTable: "+map.toString());
        getMvpView().showLoading();
        Observable<BaseEvent> table;
        ApiService apiService = RetrofitService.getInstance().init().create(ApiService.class);
        if (tableId != null) {
            // The same map is passed both as its own argument and as a JSON body.
            table =  apiService.amendTable(map, AppUtils.getBody(new Gson().toJson(map)));
        }
        else{
            table=   apiService.createTable(map, AppUtils.getBody(new Gson().toJson(map)));
        }
                table.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEvent>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEvent baseEvent) {
                       getMvpView().dismissLoading();
                        // A reply flagged as failed shows the server's message and leaves the
                        // screen open for another try.
                        if(baseEvent.IsSuccess()){
                            getMvpView().onSuccess();
                        }
                        else{
                            ToastUtils.showToast(baseEvent.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing failures all get the same generic toast.
                        getMvpView().dismissLoading();
                        ToastUtils.showToast("提交失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
