/*
 * Runs searches for a SearchView. searchList goes through the injected ApiModule and the inherited
 * invoke, while searchSchool calls ApiService directly with a JSON body built by HttpRequestProxy.
 * Both deliver a SearchEvent to the same onSearchBack, so the view gets one callback for either
 * kind of search. Only searchList reports errors, through onSearchError, and it does so for both
 * an unsuccessful reply and a failed request.
 */
package cn.melvirio.garmerix.presenter;

import cn.melvirio.garmerix.api.ApiModule;
import cn.melvirio.garmerix.api.ApiService;
import cn.melvirio.garmerix.entity.SearchEvent;
import cn.melvirio.garmerix.view.SearchView;

import com.google.gson.Gson;
import com.garmeRix.baselibrary.Utils.HttpRequestProxy;
import com.garmeRix.baselibrary.base.http.RetrofitService;
import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class SearchPresenter extends RxMvpPresenter<SearchView> {
    private ApiModule apiModule;

    public SearchPresenter(ApiModule apiModule) {
        this.apiModule = apiModule;
    }

    public void searchList(String keyWord, int type, int pageIndex, int pageCount) {
        // The keyword, type and paging values are passed through unchanged to
        // ApiModule.searchList.
        invoke(false,apiModule.searchList(keyWord,type,pageIndex,pageCount),
                searchEvent -> {
                    if (searchEvent.IsSuccess()){
                        getMvpView().onSearchBack(searchEvent);
                    }else {
                        getMvpView().onSearchError();
                    }
                },
                ()->{
                    getMvpView().onSearchError();
                }
        );
    }

    public void searchSchool(String keyWord, int pageIndex, int pageCount) {
        Map<String,String> map = new HashMap<>();
        map.put("schoolName",keyWord);
        // Paging values are sent as strings; for example, page 2 of size 20 becomes "2" and "20".
        map.put("pageIndex",pageIndex+"");
        map.put("pageCount",pageCount+"");
        RetrofitService.getInstance().init().create(ApiService.class).searchSchool(map, HttpRequestProxy.getBody(new Gson().toJson(map)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SearchEvent>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The Disposable is stored in the inherited mCompositeSubscription, so the
                        // presenter holds a handle to this request.
                        mCompositeSubscription.add(d);
                    }

                    @Override
                    public void onNext(SearchEvent searchEvent) {
                        // An unsuccessful school search is ignored, and onSearchError is not
                        // called here.
                        if (searchEvent.IsSuccess()){
                            getMvpView().onSearchBack(searchEvent);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
