/*
 * Adds or removes a favourite for any content page. addCollect translates the page's local type
 * code into the server's dependType and posts it with the item id and the user id. It reports the
 * outcome through CollectView.addCollectSuccess with the same id and flag. Detail presenters
 * extend this class, so a details screen that also implements CollectView can toggle favourites by
 * calling addCollect. Nothing happens when no CollectView is attached.
 */
package cn.melvirio.garmerix.presenter;

import android.text.TextUtils;

import cn.melvirio.aframework.listener.VolleyErrorListener;
import cn.melvirio.aframework.listener.VolleySuccessListener;
import cn.melvirio.aframework.presenter.BasePresenter;
import cn.melvirio.aframework.utils.AtyUtils;
import cn.melvirio.aframework.view.IBaseView;
import cn.melvirio.garmerix.net.API;
import cn.melvirio.garmerix.view.CollectView;

import java.util.Map;

import zm.http.volley.ZmVolley;
import zm.http.volley.request.ZmStringRequest;

public class CollectPresenter extends BasePresenter {

    protected CollectView mCollectView;

    @Override
    public void onAttach(IBaseView iBaseView) {
        if (iBaseView instanceof CollectView) {
            mCollectView = (CollectView) iBaseView;
        }
    }

    @Override
    public void onDetach() {
        if (mCollectView != null) {
            mCollectView = null;
        }
    }

    /**
     * isAdd only changes the loading and failure texts and is echoed back to the view. It is not
     * part of the request, so one call serves both collecting and uncollecting.
     */
    public void addCollect(int type, String data_id, boolean isAdd) {
        if (mCollectView != null) {
            // 将页面类型转换为服务端的收藏类型，未知类型不请求
            String dependType = "";
            // Types 4 and 8 both map to "3". For example, type 10 becomes "5" and type 9 becomes
            // "0", so a zero code is still a valid, non-empty value.
            switch (type) {
                case 1:
                    dependType = "1";
                    break;
                case 2:
                    dependType = "7";
                    break;
                case 3:
                    dependType = "11";
                    break;
                case 4:
                    dependType = "3";
                    break;
                case 5:
                    dependType = "4";
                    break;
                case 6:
                    dependType = "9";
                    break;
                case 7:
                    dependType = "10";
                    break;
                case 8:
                    dependType = "3";
                    break;
                case 9:
                    dependType = "0";
                    break;
                case 10:
                    dependType = "5";
                    break;
                case 11:
                    dependType = "8";
                    break;
                case 12:
                    dependType = "2";
                    break;
            }
            // Any type outside 1 to 12 leaves dependType empty, and the call then ends without
            // showing loading or sending anything.
            if (!TextUtils.isEmpty(dependType)) {
                mCollectView.showLoading(isAdd ? "正在收藏..." : "正在取消收藏...");
                Map<String, String> map = API.getUserTokenMap();
                map.put("xxgfUserId", API.getUserId());
                map.put("dependType", dependType);
                map.put("dependId", data_id);
                AtyUtils.i("收藏信息", "dependType=" + dependType + ", dependId=" + data_id);
                ZmVolley.request(new ZmStringRequest("http://www.app-server.example/jeesite/app/xxgf/collect/add", map, new VolleySuccessListener(mCollectView, "收藏信息", 3) {

                    @Override
                    public void onSuccessResponse(String result) {
                        mCollectView.addCollectSuccess(data_id, isAdd);
                    }
                }, new VolleyErrorListener(mCollectView, "收藏信息", isAdd ? "收藏失败，请稍后再试！" : "取消收藏失败，请稍后再试！")), mCollectView.getRequestTag());
            }
        }
    }

}
