/*
 * Shows a paged list of videos in a RecyclerView and handles VideoAdapter's like, follow, play and
 * share callbacks. RefreshSuccess replaces or appends to events, depending on isLoadMore, and
 * hands that list to the adapter. A like or follow tap records the row, sends a request through
 * base-class methods, and the matching doLikeOrDelete or doFocusOrDelete callback flips that row's
 * "1"/"0" flag. Playback is released on pause, on any visibility change, and when the playing row
 * leaves the window outside screen mode 1.
 */
package cn.melvirio.garmerix.fragment;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.entity.FollowMessage;
import cn.melvirio.garmerix.fragment.adapter.VideoAdapter;
import cn.melvirio.garmerix.fragment.event.VideoEvent;
import cn.melvirio.garmerix.widget.ShareMenu;
import cn.jzvd.Jzvd;

import com.garmeRix.baselibrary.entity.NewsType;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoFragment extends BaseRefreshFragment implements VideoAdapter.OnFunctionItem,ShareMenu.OnitemShareType {

    private VideoAdapter videoAdapter;
    /**
     * The list object the adapter displays. RefreshSuccess may swap in a new list, which is why it
     * always calls setNewData afterwards.
     */
    List<VideoEvent.DataBean> events ;
    /**
     * praise_index and focus_index keep the tapped row between the request and its callback. -1
     * means no request has been made yet.
     */
    private int praise_index=-1;
    private int focus_index=-1;
    private static final String TAG = "VideoFragment";
    private boolean isFirstReome=true;



    @Override
    protected NewsType getNewsType() {
        return NewsType.VIDEO;
    }



    /**刷新成功**/
    @Override
    public <T> void RefreshSuccess(T data) {
        super.RefreshSuccess(data);
        if (data!=null&&data instanceof VideoEvent){
            VideoEvent event=(VideoEvent)data;


            // pageContSize is 3 (set in setAdapter). A page of exactly 3 items keeps load-more on,
            // while 2 or fewer turns it off.
            if (((VideoEvent) data).getData().size()==pageContSize){
                setLoadingMoreData(true);
            }else{
                setLoadingMoreData(false);
            }



            // Load-more appends to the current list. A refresh drops it and adopts the new page's
            // list.
            if (isLoadMore){
                events.addAll(event.getData());
            }else{
                events=event.getData();
            }


            videoAdapter.setNewData(events);


            // This class returns VIDEO from getNewsType, so this empty view only appears where
            // getNewsType is overridden to return MEDIAVIDEO.
            if (events.size()==0&&getNewsType()==NewsType.MEDIAVIDEO){
                View inflate = getLayoutInflater().inflate(R.layout.emtry_failure_user_meduio, null);
                videoAdapter.setEmptyView(inflate);
            }


        }
    }

    @Override
    protected RecyclerView.Adapter setAdapter() {
        // The loading layout serves as the empty view until the first result or a failure replaces
        // it.
        events= new ArrayList<>();
        videoAdapter=new VideoAdapter(events, this, activity);
        View loading = getLayoutInflater().inflate(R.layout.emtry_loading_video, null);
        videoAdapter.setEmptyView(loading);
        pageContSize=3;
        if (getNewsType()==NewsType.MEDIAVIDEO){
            videoAdapter.setIsFollow(true);
        }

        return videoAdapter;
    }

    @Override
    protected void setVideoAdapter() {
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                Jzvd jzvd = view.findViewById(R.id.videoPlayer);

                // Releases all videos only when the detached row holds the URL now playing. Rows
                // with other videos scroll off without stopping playback.
                if (jzvd != null && Jzvd.CURRENT_JZVD != null && jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                    // keep playing when the current video is in fullscreen
                    if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != 1) {
                        Jzvd.releaseAllVideos();
                    }
                }

            }
        });



    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.i(TAG, "setUserVisibleHint: "+isVisibleToUser);
        // Releases on both hide and show, so switching tabs always stops playback.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onPause() {
        super.onPause();
        Jzvd.releaseAllVideos();
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return  new LinearLayoutManager(activity);
    }

    /**点赞操作**/
    @Override
    public void onPraise(int index) {
        praise_index=index;
        // The row index is kept so that doLikeOrDelete can update the same item when the response
        // arrives.
        requserdoLike(events.get(index).getId(),"5");

    }

    @Override
    public void onFailure() {
        super.onFailure();
        if (videoAdapter!=null){
            View inflate = getLayoutInflater().inflate(R.layout.emtry_failure_layout, null);
            videoAdapter.setEmptyView(inflate);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void FollowMessage(FollowMessage message){
        // Reruns doDoes so the list reloads after a follow change elsewhere.
        doDoes();

    }

    /**点赞成功**/
    @Override
    public void doLikeOrDelete(boolean isLike) {
        // The size check skips the update when a refresh has shortened the list since the tap. A
        // false isLike leaves the row as it was.
        if (isLike&&praise_index!=-1&&praise_index<events.size()){
            VideoEvent.DataBean dataBean = events.get(praise_index);
            if ("1".equals(dataBean.getIsLike())){
                dataBean.setIsLike("0");
            }else{
                dataBean.setIsLike("1");
            }
            videoAdapter.notifyItemChanged(praise_index);

        }

    }

    /**关注 取消关注**/
    @Override
    public void onFocus(int index) {
        focus_index=index;
        requsetFollow(events.get(index).getWeMediaUserId());
    }

    @Override
    public void doFocusOrDelete(boolean isFocus) {
        // Toggles the follow flag between "1" and "0" and redraws only that row. A false isFocus
        // leaves the row as it was.
        if (isFocus&&focus_index!=-1){
            VideoEvent.DataBean dataBean = events.get(focus_index);
            if ("1".equals(dataBean.getIsFocus())){
                dataBean.setIsFocus("0");
            }else{
                dataBean.setIsFocus("1");
            }
            videoAdapter.notifyItemChanged(focus_index);
        }
    }

    @Override
    public void onVideoPlayer(String id) {
        super.OnClickVideoPlayer(id);
    }

    @Override
    public void onVideoShare(String id, int type) {

        // The type argument is ignored and 5 is always passed.
        share(id,5);
    }


    /**
     * videoAdapter exists only after setAdapter has run, so calling this earlier throws a
     * NullPointerException.
     */
    public void setIntoMediaUser(boolean isMedia){
        videoAdapter.setIsMediaUser(isMedia);
    }


}
