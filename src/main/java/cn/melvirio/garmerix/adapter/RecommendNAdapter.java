/*
 * Binds the outer list of recommendation sections. Each row holds a nested vertical RecyclerView
 * that is driven by a new RecommendAdapter, and this adapter passes itself to it as the
 * RecommendAudio callback. For media sections, the nested list is attached only after
 * requestMediaTop returns, with a header of followed users placed in front of it. AudioPlay
 * remembers which row and inner item were last reported, and clears the play flag of the previous
 * one when a different row reports.
 */
package cn.melvirio.garmerix.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.RelativeLayout;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.activity.RecommendUserActivity;
import cn.melvirio.garmerix.activity.SubjectActivity;
import cn.melvirio.garmerix.entity.RecommendDatas;
import cn.melvirio.garmerix.fragment.OnItemClickAdapter;
import cn.melvirio.garmerix.http.HttpRequestProxy;
import cn.melvirio.garmerix.widget.DisplayUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RecommendNAdapter extends BaseQuickAdapter<RecommendDatas.DataBean, BaseViewHolder> implements RecommendAdapter.RecommendAudio {
    private OnItemClickAdapter clickAdapter;
    private Activity activity;
    private RecommendNAdapter adapter;
    /**
     * Inner index within the row at clickPosition; -1 means no item has been reported yet.
     */
    private int lastIndex = -1;
    /**
     * Outer layout position last passed to AudioPlay; -1 means none.
     */
    private int clickPosition = -1;

    public RecommendNAdapter(@Nullable List<RecommendDatas.DataBean> data, Activity activity, OnItemClickAdapter clickAdapter) {
        super(R.layout.recomend_base_layout, data);
        this.activity = activity;
        this.clickAdapter = clickAdapter;
        adapter = this;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, RecommendDatas.DataBean item) {
        RecyclerView recomdRecy = helper.getView(R.id.recommend_ry);
        // Nested items get full width and wrap their height instead of the manager's default
        // layout params.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        ((SimpleItemAnimator) recomdRecy.getItemAnimator()).setSupportsChangeAnimations(false);
        recomdRecy.setLayoutManager(linearLayoutManager);
        // Tags the nested list with the item it is being bound to, so the asynchronous callback
        // can tell whether the view has since been reused for another item.
        recomdRecy.setTag(R.id.recommend_ry, item);
        // Receives this row's layout position, which becomes the outer half of every audio index
        // posted from inside the row.
        RecommendAdapter recommendAdapter = new RecommendAdapter(item.getRecommends(), clickAdapter, helper.getLayoutPosition(), activity, this, item.isMeida());
        if (item.isMeida()) {
            // Detaches the old adapter while the request is pending, so a recycled view does not
            // keep showing the previous section's items.
            recomdRecy.setAdapter(null);
            HttpRequestProxy.getInstance().requestMediaTop(activity, followTeam -> {
                // A response that arrives after the view was rebound to a different item is
                // dropped.
                if (recomdRecy.getTag(R.id.recommend_ry) != item) {
                    return;
                }
                View view = activity.getLayoutInflater().inflate(R.layout.media_recommend_header_view, null);
                RecyclerView rlUserMedia = view.findViewById(R.id.media_user_list);
                // Vertical scrolling is disabled and the orientation is set to horizontal, so the
                // user strip only scrolls sideways.
                LinearLayoutManager manager = new LinearLayoutManager(activity) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };
                manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                rlUserMedia.setLayoutManager(manager);
                UserMediaAdapter userMediaAdapter = new UserMediaAdapter(followTeam.getRows(), activity);
                rlUserMedia.setAdapter(userMediaAdapter);
                View inflate = activity.getLayoutInflater().inflate(R.layout.media_more_user, null);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                // The "more users" footer gets a fixed width of 100 dp, converted to pixels for
                // the current display.
                params.width = DisplayUtils.dip2px(activity, 100);
                inflate.setLayoutParams(params);
                RelativeLayout moreUser = inflate.findViewById(R.id.item);
                moreUser.setOnClickListener(view1 -> {
                    Intent intent = new Intent(activity, RecommendUserActivity.class);
                    intent.putExtra("type", 1);
                    activity.startActivity(intent);
                });
                // Index -1 appends the footer after the existing footers, laid out horizontally.
                userMediaAdapter.addFooterView(inflate, -1, LinearLayoutManager.HORIZONTAL);
                // The header is added before setAdapter, so the nested list shows up with its
                // header already in place.
                recommendAdapter.addHeaderView(view);
                recomdRecy.setAdapter(recommendAdapter);
            });
        } else {
            recomdRecy.setAdapter(recommendAdapter);
        }
        // The section title bar is shown only for visible sections; tapping it opens
        // SubjectActivity with the section id, its name and the media flag.
        if (!item.isVisible()) {
            helper.getView(R.id.line_item).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.line_item).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_title_name, item.getName());
            helper.getView(R.id.re_list).setOnClickListener(view -> {
                Intent intent = new Intent(activity, SubjectActivity.class);
                intent.putExtra("subjectId", item.getId());
                intent.putExtra("title", item.getName());
                intent.putExtra("isWeMedia", item.isMeida());
                activity.startActivity(intent);
            });
        }
    }

    @Override
    public void AudioPlay(int position, int audioPosition) {
        if (clickPosition != -1 && clickPosition != position) {
            RecommendDatas.DataBean db = adapter.getData().get(clickPosition - 1);
            db.getRecommends().get(lastIndex).isAudioIndex = false;
            adapter.notifyItemChanged(clickPosition);
        }
        clickPosition = position;
        lastIndex = audioPosition;
    }
}
