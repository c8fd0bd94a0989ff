/*
 * Presenter that fetches the details of a single entry by id and hands them to the view. The
 * request goes through the base class's invoke helper, and only successful responses reach the
 * view.
 */
package cn.melvirio.garmerix.webComments.presenter;

import cn.melvirio.garmerix.utils.AppUtils;
import cn.melvirio.garmerix.webComments.entity.OpinionsDetails;
import cn.melvirio.garmerix.webComments.view.OpinionsDetailsView;
import cn.melvirio.garmerix.webComments.view.WebApiServer;

import com.google.gson.Gson;
import com.garmeRix.baselibrary.base.http.RetrofitService;
import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class OpinionsDetailsPresenter extends RxMvpPresenter<OpinionsDetailsView> {

    public void requestOpinions(String id){

        Map<String,String> map = new HashMap<>();
        // The id is sent both as a map entry and inside the JSON body built from the same map.
        map.put("id", id);

        Observable<OpinionsDetails> unsafedetails = RetrofitService.getInstance().
                init().create(WebApiServer.class).
                getUnsafedetails(map,AppUtils.getBody(new Gson().toJson(map)));

        invoke(unsafedetails,opinionsDetails -> {

            // An unsuccessful response is dropped here, and the view gets no callback for it.
            if(opinionsDetails.IsSuccess()){
                getMvpView().onOpinionsDetails(opinionsDetails);
            }

        });

    }
}
