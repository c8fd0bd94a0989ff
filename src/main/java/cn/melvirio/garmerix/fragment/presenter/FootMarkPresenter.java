/*
 * Loads data for the footprint screen: banners for a module, a paged station list, a paged
 * favorites list and the theme tags of one type. Each method builds a string map and passes it to
 * a newly created Retrofit ApiService, both as the first argument and as a Gson JSON body. It then
 * subscribes on the io scheduler and observes on the main thread. Successful replies go to the
 * matching FootMarkView callback, and replies whose IsSuccess is false show the server message as
 * a toast. Request failures are handled differently per method: two reach onBannerError, and two
 * are ignored.
 */
package cn.melvirio.garmerix.fragment.presenter;

import cn.melvirio.garmerix.api.ApiService;
import cn.melvirio.garmerix.entity.BannerList;
import cn.melvirio.garmerix.fragment.event.NewsDetails;
import cn.melvirio.garmerix.fragment.event.TagsEvent;
import cn.melvirio.garmerix.fragment.view.FootMarkView;
import cn.melvirio.garmerix.utils.AppUtils;

import com.google.gson.Gson;
import com.garmeRix.baselibrary.Utils.ToastUtils;
import com.garmeRix.baselibrary.base.http.RetrofitService;
import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class FootMarkPresenter extends RxMvpPresenter<FootMarkView> {

    /**
     * 军旅轨迹滚动图
     *
     * @param moduleBanner
     */
    public void bannerByModule(int moduleBanner) {
        Gson gson = new Gson();
        Map<String, String> map = new HashMap<>();
        // Integers are sent as strings; for example, module 3 becomes "3".
        map.put("module", moduleBanner + "");
        Observable<BannerList> bannerListObservable =
                RetrofitService.getInstance().init()
                        .create(ApiService.class).bannerByModule(map, AppUtils.getBody(gson.toJson(map)));
        bannerListObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BannerList>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BannerList theoryEventSkill) {
                        if (theoryEventSkill.IsSuccess()) {
                            getMvpView().onBanner(theoryEventSkill.getData());
                        } else {
                            ToastUtils.showToast(theoryEventSkill.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed banner request uses the same onBannerError as a failed station
                        // list.
                        getMvpView().onBannerError();
                    }

                    @Override
                    public void onComplete() {
                    }


                });
    }

    /**
     * 驿站列表
     *
     * @param currentPage
     * @param pageSize
     * @param name
     */
    public void getPavilionList(int currentPage, int pageSize, String name) {
        Map<String, String> map = new HashMap<>();
        map.put("pageIndex", "" + currentPage);
        map.put("pageCount", "" + pageSize);
        // A null name is sent as an empty tag, so the tag key is always present in this request.
        if (name != null) {
            map.put("tag", name);
        } else {
            map.put("tag", "");
        }
        RetrofitService.getInstance().init()
                .create(ApiService.class).getPavilionList(map, AppUtils.getBody(new Gson().toJson(map)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NewsDetails>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeSubscription.add(d);
                    }

                    @Override
                    public void onNext(NewsDetails bannerList) {
                        if (bannerList.IsSuccess()) {
                            getMvpView().OnPavilionList(bannerList.getData());
                        } else {
                            ToastUtils.showToast(bannerList.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Station list failures reuse onBannerError. The view gets no separate
                        // error callback for this list.
                        getMvpView().onBannerError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 收藏列表
     *
     * @param currentPage
     * @param pageCSize
     * @param tags
     */
    public void getMilitaryCollectionList(int currentPage, int pageCSize, String tags) {
        Map<String, String> map = new HashMap<>();
        map.put("pageIndex", "" + currentPage);
        map.put("pageCount", "" + pageCSize);
        // Unlike getPavilionList, a null tags value leaves the tag key out of the map instead of
        // sending an empty string.
        if (tags != null) {
            map.put("tag", tags);
        }
        RetrofitService.getInstance().init()
                .create(ApiService.class).getMilitaryCollectionList(map, AppUtils.getBody(new Gson().toJson(map)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NewsDetails>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeSubscription.add(d);
                    }

                    @Override
                    public void onNext(NewsDetails bannerList) {
                        if (bannerList.IsSuccess()) {
                            getMvpView().OnMilitaryCollectionList(bannerList.getData());
                        } else {
                            ToastUtils.showToast(bannerList.message);
                        }
                    }

                    // A failed request is ignored: the view is not called and no toast is shown.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * 主题分类列表
     *
     * @param type 分类类型
     */
    public void getTag(int type) {
        Gson gson = new Gson();
        Map<String, String> map = new HashMap<>();
        // For example, type 2 is sent as "2". The name key is always sent as an empty string.
        map.put("type", "" + type);
        map.put("name", "");//主题分类名字
        Observable<TagsEvent> tags = RetrofitService.getInstance().init().create(ApiService.class).getTags(map, AppUtils.getBody(gson.toJson(map)));
        tags.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TagsEvent>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(TagsEvent theoryEventSkill) {
                        if (theoryEventSkill.IsSuccess()) {
                            // The requested type is passed along with the data, so replies for
                            // different types reach the view told apart.
                            getMvpView().onTags(theoryEventSkill.getData(), type);
                        } else {
                            ToastUtils.showToast(theoryEventSkill.message);
                        }
                    }

                    // Failures are ignored, with no toast and no view call.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
