/*
 * Shows collected items as rows that switch between browsing and a selection mode set by the
 * static flag MyCollectActivity.isEdited. In selection mode a tap flips the item's isSelected flag
 * and calls the optional OnCollectChangedListener. Otherwise the tap opens a detail screen chosen
 * from the adapter's page and type or, on other pages, from the item's dependType. The constructor
 * registers the adapter on the Otto bus, and a CollectEvent with type -1 rebinds every row so that
 * the mode change shows.
 */
package cn.melvirio.garmerix.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.melvirio.aframework.utils.AtyUtils;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.app.MyApplication;
import cn.melvirio.garmerix.bean.MyCollect;
import cn.melvirio.garmerix.event.CollectEvent;
import cn.melvirio.garmerix.listener.OnCollectChangedListener;
import cn.melvirio.garmerix.ui.fifth.activity.MyCollectActivity;
import cn.melvirio.garmerix.ui.first.activity.ArmyCollectDetailsActivity;
import cn.melvirio.garmerix.ui.first.activity.CourseDetailsActivity;
import cn.melvirio.garmerix.ui.first.activity.ForeverSoldierDetailsActivity;
import cn.melvirio.garmerix.ui.first.activity.NewsDetailsActivity;
import cn.melvirio.garmerix.ui.first.activity.SkillCourseDetailsActivity;
import cn.melvirio.garmerix.ui.first.activity.SkillCourseResultDetailsActivity;
import cn.melvirio.garmerix.ui.first.activity.SkillCourseVideoDetailsActivity;
import cn.melvirio.garmerix.ui.fourth.activity.StudyNewsDetailsActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.otto.Subscribe;

import java.util.List;

import zm.bus.event.BusProvider;

public class MyCollectAdapter extends BaseQuickAdapter<MyCollect, BaseViewHolder> {

    /**
     * With page 1 the target screen depends on type and receives item.id; any other page routes by
     * item.dependType and passes item.dependId.
     */
    private int page;
    /**
     * Read only when page is 1; values 0 to 3 each map to one detail screen, and any other value
     * makes a tap do nothing.
     */
    private int type;
    /**
     * May stay null, in which case toggling a selection notifies nobody.
     */
    private OnCollectChangedListener onCollectChangedListener;

    public MyCollectAdapter(int layoutResId, @Nullable List<MyCollect> data, int page, int type) {
        super(R.layout.item_my_collect, data);
        this.page = page;
        this.type = type;
        // Registration is what lets the bus call updateCollectEvent; without it the rows would not
        // follow edit-mode changes that are posted as events.
        BusProvider.getInstance().register(MyCollectAdapter.this);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MyCollect item) {
        helper.setText(R.id.tv_news_title, item.title);
        helper.setText(R.id.tv_news_source, item.webName);
        // BaseViewHolder.setGone takes a visible flag, so the source label is hidden only when
        // webName is null or empty.
        helper.setGone(R.id.tv_news_source, !TextUtils.isEmpty(item.webName));
        helper.setText(R.id.tv_news_time, AtyUtils.getFormatData(item.creatTime));
        MyApplication.imageLoader.loadImage(item.getImageCover() + "", (ImageView) helper.getView(R.id
                .iv_image), R.drawable.logo);
        final ImageView iv_select = helper.getView(R.id.iv_select);
        // Selection icon, checkbox visibility and row offset are reset on every bind, because a
        // reused holder would otherwise keep another item's state.
        iv_select.setImageResource(item.isSelected ? R.drawable.ic_selected : R.drawable.ic_normal);
        iv_select.setVisibility(MyCollectActivity.isEdited ? View.VISIBLE : View.INVISIBLE);
        // In edit mode ll_item is moved 64 pixels to the right to uncover the checkbox; INVISIBLE
        // rather than GONE on the line above keeps the checkbox's space in the layout.
        helper.getView(R.id.ll_item).setTranslationX(MyCollectActivity.isEdited ? 64.0F : 0.0F);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is read at tap time, so a mode change applies to clicks even before the
                // rows are rebound.
                if (MyCollectActivity.isEdited) {
                    // Only the model flag and this row's icon change here; the owner learns of the
                    // change only through the listener.
                    item.isSelected = !item.isSelected;
                    iv_select.setImageResource(item.isSelected ? R.drawable.ic_selected : R.drawable.ic_normal);
                    if (onCollectChangedListener != null) {
                        onCollectChangedListener.onCollectChanged();
                    }
                } else if (page == 1) {
                    switch (type) {
                        case 0:
                            mContext.startActivity(new Intent(mContext, SkillCourseResultDetailsActivity
                                    .class).putExtra("id", item.id));
                            break;
                        case 1:
                            mContext.startActivity(new Intent(mContext, ArmyCollectDetailsActivity.class).putExtra
                                    ("id", item.id));
                            break;
                        case 2:
                            mContext.startActivity(new Intent(mContext, ForeverSoldierDetailsActivity.class)
                                    .putExtra("id", item.id));
                            break;
                        case 3:
                            mContext.startActivity(new Intent(mContext, StudyNewsDetailsActivity.class).putExtra
                                    ("id", item.id));
                            break;
                    }
                } else {
                    // Codes 0 to 5 all open NewsDetailsActivity, each with its own type extra: 0
                    // gives 9, 1 gives 1, 2 gives 12, 3 gives 8, 4 gives 5 and 5 gives 10. Codes 6
                    // to 11 each open a different screen. TextUtils.equals accepts a null
                    // dependType, and any unlisted code leaves the tap without effect.
                    if (TextUtils.equals(item.dependType, "0")) {
                        mContext.startActivity(new Intent(mContext, NewsDetailsActivity.class).putExtra("id",
                                item.dependId).putExtra("type", 9));
                    } else if (TextUtils.equals(item.dependType, "1")) {
                        mContext.startActivity(new Intent(mContext, NewsDetailsActivity.class).putExtra("id",
                                item.dependId).putExtra("type", 1));
                    } else if (TextUtils.equals(item.dependType, "2")) {
                        mContext.startActivity(new Intent(mContext, NewsDetailsActivity.class).putExtra("id",
                                item.dependId).putExtra("type", 12));
                    } else if (TextUtils.equals(item.dependType, "3")) {
                        mContext.startActivity(new Intent(mContext, NewsDetailsActivity.class).putExtra("id",
                                item.dependId).putExtra("type", 8));
                    } else if (TextUtils.equals(item.dependType, "4")) {
                        mContext.startActivity(new Intent(mContext, NewsDetailsActivity.class).putExtra("id",
                                item.dependId).putExtra("type", 5));
                    } else if (TextUtils.equals(item.dependType, "5")) {
                        mContext.startActivity(new Intent(mContext, NewsDetailsActivity.class).putExtra("id",
                                item.dependId).putExtra("type", 10));
                    } else if (TextUtils.equals(item.dependType, "6")) {
                        mContext.startActivity(new Intent(mContext, SkillCourseDetailsActivity.class).putExtra
                                ("id", item.dependId));
                    } else if (TextUtils.equals(item.dependType, "7")) {
                        mContext.startActivity(new Intent(mContext, CourseDetailsActivity.class).putExtra("id",
                                item.dependId));
                    } else if (TextUtils.equals(item.dependType, "8")) {
                        mContext.startActivity(new Intent(mContext, StudyNewsDetailsActivity.class).putExtra
                                ("id", item.dependId));
                    } else if (TextUtils.equals(item.dependType, "9")) {
                        mContext.startActivity(new Intent(mContext, ForeverSoldierDetailsActivity.class)
                                .putExtra("id", item.dependId));
                    } else if (TextUtils.equals(item.dependType, "10")) {
                        mContext.startActivity(new Intent(mContext, ArmyCollectDetailsActivity.class).putExtra
                                ("id", item.dependId));
                    } else if (TextUtils.equals(item.dependType, "11")) {
                        mContext.startActivity(new Intent(mContext, SkillCourseVideoDetailsActivity.class)
                                .putExtra("id", item.dependId));
                    }
                }
            }
        });
    }

    /**
     * Otto calls this for each posted CollectEvent. Only type -1 is handled, by rebinding all rows
     * so the checkbox and offset follow MyCollectActivity.isEdited again; other types are ignored.
     */
    @Subscribe
    public void updateCollectEvent(CollectEvent event) {
        switch (event.type) {
            case -1:
                notifyDataSetChanged();
                break;
        }
    }

    /**
     * Replaces any earlier listener; passing null turns notifications off.
     */
    public void setOnCollectChangedListener(OnCollectChangedListener
                                                    onCollectChangedListener) {
        this.onCollectChangedListener = onCollectChangedListener;
    }
}
