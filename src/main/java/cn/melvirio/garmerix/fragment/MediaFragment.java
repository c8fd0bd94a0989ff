/*
 * Abstract refreshable media list whose subclasses choose the NewsType. Adapter setup, empty views
 * and the follow setting branch on MEDIA versus MEDIAUSERWZ. Refresh results either replace
 * mediaEvents or append to it, depending on isLoadMore. A full page re-enables loading more. A
 * praise or follow tap records its position, then sends the user to login or issues the request.
 * doLikeOrDelete then flips the recorded item's like state locally, shifting the position by one
 * when a banner is shown.
 */
package cn.melvirio.garmerix.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.fragment.adapter.MediaAdapter;
import cn.melvirio.garmerix.fragment.event.MediaEvent;

import com.garmeRix.baselibrary.entity.NewsType;

import java.util.ArrayList;
import java.util.List;

public abstract class MediaFragment extends BaseRefreshFragment implements MediaAdapter.onPraise {

    /**
     * The list handed to the adapter. A fresh refresh replaces it with the returned list.
     */
    private List<MediaEvent.DataBean> mediaEvents;

    /**
     * Adapter position of the last praise tap, or -1 when none has been recorded.
     */
    public int praise_index = -1;
    private MediaAdapter mediaAdapter;
    private int follow_index = -1;


    @Override
    protected RecyclerView.Adapter setAdapter() {
        mediaEvents = new ArrayList<>();
        mediaAdapter = new MediaAdapter(mediaEvents, activity, this);
        // Any other type gets no empty view and no follow setting from this method.
        switch (getNewsType()) {
            case MEDIA:
                View view = getLayoutInflater().inflate(R.layout.emtry_loading_layout, null);
                mediaAdapter.setEmptyView(view);
                mediaAdapter.setIsFollow(false);
                break;
            case MEDIAUSERWZ:
                mediaAdapter.setIsFollow(true);
                break;
        }
        return mediaAdapter;
    }

    @Override
    public <T> void RefreshSuccess(T data) {
        super.RefreshSuccess(data);
        if (data == null || !(data instanceof MediaEvent)) return;
        MediaEvent event = (((MediaEvent) data));
        Log.i("MediaEvent", "RefreshSuccess: " + event.getData().size());
        // Example: with pageContSize 10, a page of 10 items turns loading more on, while 7 items
        // turns it off.
        if (((MediaEvent) data).getData().size() == pageContSize) {
            setLoadingMoreData(true);
        } else {
            setLoadingMoreData(false);
        }
        if (isLoadMore) {
            mediaEvents.addAll(event.getData());
        } else {
            // A fresh refresh adopts the returned list itself, so later load-more appends go into
            // that same list.
            mediaEvents = event.getData();
        }
        mediaAdapter.setNewData(mediaEvents);

        // Only the media-user type swaps in its own empty view on an empty result. MEDIA keeps the
        // loading empty view set in setAdapter.
        if (mediaEvents.size() == 0) {
            if (getNewsType() == NewsType.MEDIAUSERWZ) {
                View view = getLayoutInflater().inflate(R.layout.emtry_failure_user_meduio, null);
                mediaAdapter.setEmptyView(view);
            }
        }
    }


    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(activity);
    }

    @Override
    public void onFailure() {
        super.onFailure();
        View view = null;
        switch (getNewsType()) {
            case MEDIAUSERWZ:
                // The adapter exists only after setAdapter has run, so the empty view is set only
                // then.
                if (mediaAdapter != null) {
                    view = getLayoutInflater().inflate(R.layout.emtry_failure_user_meduio, null);
                    mediaAdapter.setEmptyView(view);
                }
                break;
            case MEDIA:
                view = getLayoutInflater().inflate(R.layout.emtry_failure_layout, null);
                if (mediaAdapter != null) {
                    mediaAdapter.setEmptyView(view);
                }
                break;
        }
    }


    @Override
    public void autoLoadMore() {
        // Each automatic load-more switches further load-more off on the refresh control.
        refresh.setEnableLoadMore(false);
    }


    @Override
    public void onPariseMedia(boolean isdle, String id, int position) {
        praise_index = position;
        if (!isLogin()) {
            toLoginActivity();
        } else {
            requserdoLike(id, "4");
        }
    }

    @Override
    public void onFollowMedia(boolean isFollow, String id, int position) {
        follow_index = position;
        if (!isLogin()) {
            toLoginActivity();
        } else {
            requsetFollow(id);
        }
    }

    @Override
    public void onShare(String id, int position) {
        share(id, position);
    }

    /**
     * Example: with a banner, a tap at position 3 maps to item 2. If that item has isLike "1" and
     * likeNumber "12", it becomes "0" and "11". Otherwise it becomes "1" and "13". A false
     * argument changes nothing.
     */
    @Override
    public void doLikeOrDelete(boolean isTure) {
        if (isTure) {
            if (praise_index == -1) return;
            if (isBannerShow()) { //有banner
                praise_index--;
            }
            // Ignores a position that falls past the end of the list.
            if (praise_index >= mediaEvents.size()) return;
            MediaEvent.DataBean dataBean = mediaEvents.get(praise_index);
            if ("1".equals(dataBean.isLike)) {
                dataBean.isLike = "0";
                dataBean.likeNumber = (Integer.parseInt(dataBean.likeNumber) - 1) + "";
            } else {
                dataBean.isLike = "1";
                dataBean.likeNumber = (Integer.parseInt(dataBean.likeNumber) + 1) + "";
            }
            mediaAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Relies on mediaAdapter, so setAdapter must have run first.
     */
    protected void setIntoMediaUser(boolean isIntoMediaUser) {
        mediaAdapter.setIntoMediaUser(isIntoMediaUser);
    }

    @Override
    protected int ModuleBanner() {
        return 4;
    }

    @Override
    protected boolean isBannerShow() {
        // MediaListFragment keeps this true, while MediaUserWZFragment returns false, so its
        // praise positions are used unshifted.
        return true;
    }

    @Override
    protected void doDoes() {
        super.doDoes();
    }

}
