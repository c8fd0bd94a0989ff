/*
 * A recommendation feed built on BaseRefreshFragment. It loads RecommendDatas pages into a
 * RecommendNAdapter and opens NewsDetailsActivity when an item is tapped. It also keeps one audio
 * item's playing marker in step with the shared AudioProxy player. The marker is the isAudioIndex
 * flag on the remembered palyBean, and it changes in three ways: it is set when an audio button is
 * tapped, found again by URL whenever the page becomes visible or new data arrives, and flipped by
 * EventBus MessageEvnt messages. indexforN holds the row that must be redrawn.
 */
package cn.melvirio.garmerix.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.activity.NewsDetailsActivity;
import cn.melvirio.garmerix.adapter.RecommendNAdapter;
import cn.melvirio.garmerix.entity.RecommendDatas;
import cn.melvirio.garmerix.fragment.event.NewsDetails;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garmeRix.baselibrary.entity.MessageEvnt;
import com.garmeRix.baselibrary.entity.NewsType;
import com.garmeRix.baselibrary.service.AudioProxy;
import com.yhao.floatwindow.FloatWindow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecommendFragment extends BaseRefreshFragment
        implements OnItemClickAdapter, BaseQuickAdapter.OnItemChildClickListener {
    private RecommendNAdapter adapter;
    private static final String TAG = "RecommendFragment";
    private List<RecommendDatas.DataBean> beans;
    private boolean isFirstReome = true;
    /**
     * indexforN is the data index of the entry holding the playing item, and redraws add 1 to it
     * to get the adapter row. indexforA is the item's index inside that entry's recommends list.
     */
    private int indexforN = -1, indexforA = -1;//备份index  .isAudioIndex
    private int lastKBIndex = -1;
    private NewsDetails.DataBean palyBean;
    private View view;

    @Override
    protected NewsType getNewsType() {
        return NewsType.RECOMMEND;
    }

    @Override
    protected RecyclerView.Adapter setAdapter() {
        // Keeps the already loaded list, so an adapter built again still shows the existing data.
        if (beans == null) {
            beans = new ArrayList<>();
        }
        adapter = new RecommendNAdapter(beans, activity, this);
        adapter.setOnItemChildClickListener(this);
        // Shows the loading layout until the first response arrives. An empty result or a failure
        // replaces it with the failure layout.
        view = getLayoutInflater().inflate(R.layout.emtry_loading_layout, null);
        adapter.setEmptyView(view);
        return adapter;
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(activity);
    }

    @Override
    public <T> void RefreshSuccess(T r) {
        super.RefreshSuccess(r);
        if (r instanceof RecommendDatas) {
            RecommendDatas details = (RecommendDatas) r;
            Log.i(TAG, "RefreshSuccess: " + ((RecommendDatas) r).getData().size());

            // A full page means more may follow. With pageContSize 10, a page of 10 entries
            // enables load-more and a page of 4 disables it.
            if (details.getData().size() == pageContSize) {
                setLoadingMoreData(true);
            } else {
                setLoadingMoreData(false);
            }
            // isLoadMore is set by the base Refresh before the request, so a load-more appends and
            // a pull-to-refresh replaces the list.
            if (isLoadMore) {
                beans.addAll(details.getData());
            } else {
                beans = details.getData();
            }
            // Marks the playing item again on the new bean objects, because a replaced list has
            // lost the old flags.
            onFragmentVisibleChange(true);
            if (beans != null)
                adapter.setNewData(beans);
            if (beans.size() == 0) {
                View view = getLayoutInflater().inflate(R.layout.emtry_failure_layout, null);
                adapter.setEmptyView(view);
            }
        }
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        Log.i(TAG, "onFragmentVisibleChange: ---->" + isVisible);
        // Searches only when a float window exists and audio is playing or the window is showing.
        // The first URL match returns, so at most one bean is marked per call.
        if (isVisible && beans != null) {
            if (FloatWindow.get() != null && (AudioProxy.getSingleton().isPlaying() || FloatWindow.get().isShowing())) {
                for (int n = 0; n < beans.size(); n++) {
                    List<NewsDetails.DataBean> recommends = beans.get(n).getRecommends();
                    for (int i = 0; i < recommends.size(); i++) {
                        if (recommends.get(i).isVoice()) {
                            if (recommends.get(i).voiceUrl.equals(AudioProxy.getSingleton().getPath())) {
                                // The flag mirrors whether playback is live, so a paused track is
                                // found and remembered but drawn as not playing.
                                recommends.get(i).isAudioIndex = AudioProxy.getSingleton().isPlaying();
                                palyBean = recommends.get(i);
                                indexforA = i;
                                indexforN = n;
                                adapter.setNewData(beans);
                                return;
                            }
                        }
                    }
                }

            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume is skipped because the base visibility callbacks already handle the
        // first display. Later resumes, such as coming back from a detail screen, sync the marker
        // again.
        if (!isFirstReome) {
            Log.i(TAG, "onFragmentVisibleChange: ---->onResume: ");
            onFragmentVisibleChange(true);
        }
        isFirstReome = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Audio(MessageEvnt evnt) {
        // Messages are ignored until a playing item has been tapped or found.
        if (palyBean != null) {
            if (evnt.msg.equals("pause")) {
                if (palyBean != null) {
                    palyBean.isAudioIndex = false;
                    adapter.notifyItemChanged(indexforN + 1);
                }
            }
            if (evnt.msg.equals("audioPlay")) {
                palyBean.isAudioIndex = true;
                adapter.notifyItemChanged(indexforN + 1);
            }
            // Example: with indexforN 2, the banner offset makes it 3, row 3 is redrawn, and then
            // the tracking is cleared.
            if (evnt.msg.equals("MusicFinch")) {
                if (palyBean != null) {
                    palyBean.isAudioIndex = false;
                    if (isBannerShow())
                        indexforN += 1;
                    adapter.notifyItemChanged(indexforN);
                    palyBean = null;
                    indexforN = -1;
                }
            }
        }
    }

    @Override
    protected boolean isBannerShow() {
        return true;
    }

    @Override
    public void onFailure() {
        super.onFailure();
        if (adapter != null) {
            View view = getLayoutInflater().inflate(R.layout.emtry_failure_layout, null);
            adapter.setEmptyView(view);
        }
    }

    @Override
    protected int ModuleBanner() {
        return 2;
    }

    @Override
    public void OnItemClick(NewsDetails.DataBean bean) {
        Intent intent = new Intent(activity, NewsDetailsActivity.class);
        intent.putExtra("newsdetils", bean.targetId);
        intent.putExtra("type", bean.targetType);
        intent.putExtra("audioPlay", bean.isAudioIndex);
        startActivity(intent);

    }

    @Override
    public void OnItemKBClick(NewsDetails.DataBean item, int position) {
        if (palyBean != null) {
            // A different URL means the user switched tracks, so the old item's flag is cleared.
            // Tapping the same track again leaves the flag as it is.
            if (!palyBean.voiceUrl.equals(item.voiceUrl)) {
                palyBean.isAudioIndex = false;
            }
            adapter.notifyItemChanged(position);
        }
        palyBean = item;
        indexforN = position - 1;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }
}
