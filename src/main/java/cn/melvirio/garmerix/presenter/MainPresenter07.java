/*
 * Loads the 红色 collection categories for MainView07 from the dictionary endpoint, selected by type
 * xxgf_jp_type. The listeners share a list created for each call. onDatasResponse fills it, and
 * both the response path and the error path then hand it to setCategoryList. The view therefore
 * gets a list in either case, and it is empty after an error.
 */
package cn.melvirio.garmerix.presenter;

import cn.melvirio.aframework.listener.VolleyDatasListener;
import cn.melvirio.aframework.listener.VolleyErrorListener;
import cn.melvirio.aframework.view.IBaseView;
import cn.melvirio.garmerix.bean.CollectCategoryList;
import cn.melvirio.garmerix.net.API;
import cn.melvirio.garmerix.view.MainView07;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import zm.http.volley.ZmVolley;
import zm.http.volley.request.ZmStringRequest;

/**
 * 红色
 */
public class MainPresenter07 extends BannerPresenter {

    protected MainView07 mMainView;

    @Override
    public void onAttach(IBaseView view) {
        super.onAttach(view);
        if (view instanceof MainView07) {
            mMainView = (MainView07) view;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (mMainView != null) {
            mMainView = null;
        }
    }

    /**
     * 获取红色收藏分类
     */
    public void getCategoryList() {
        // final so both anonymous listeners can share it; a new list on each call keeps repeated
        // calls from mixing results.
        final List<CollectCategoryList> categoryList = new ArrayList<>();
        Map<String, String> map = API.getUserTokenMap();
        map.put("type", "xxgf_jp_type");
        ZmStringRequest request = new ZmStringRequest("http://www.app-server.example/jeesite/app/xxgf/dct/values", map, new VolleyDatasListener<CollectCategoryList>(mMainView, "红色收藏分类", CollectCategoryList.class) {

            @Override
            public void onDatasResponse(List<CollectCategoryList> datas) {
                categoryList.addAll(datas);
            }

            @Override
            public void onResponse(String result) {
                // super.onResponse runs first, so whatever onDatasResponse adds is already in the
                // list when it is passed to the view.
                super.onResponse(result);
                if (mMainView != null) {
                    mMainView.setCategoryList(categoryList);
                }
            }
        }, new VolleyErrorListener(mMainView, "红色收藏分类") {
            @Override
            public void onErrorResponse(VolleyError error) {
                // After the base error handling, the view still receives the shared list, which
                // holds nothing here.
                super.onErrorResponse(error);
                if (mMainView != null) {
                    mMainView.setCategoryList(categoryList);
                }
            }
        });
        // A MainView07 must be attached before this call, since its request tag is read when the
        // request is queued.
        ZmVolley.request(request, mMainView.getRequestTag());
    }

}
