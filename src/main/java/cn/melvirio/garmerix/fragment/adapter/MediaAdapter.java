/*
 * Binds self-media posts in four layouts (types 0 to 3). Each layout shares the author, text,
 * time, like, comment, share and follow controls set up by showInfo. Like, follow and share
 * actions go to the onPraise callback; comment, post and author taps open activities directly. The
 * flags isInto and isFollow are read during binding, so changing them affects rows bound
 * afterwards.
 */
package cn.melvirio.garmerix.fragment.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.activity.MediaDetailsActivity;
import cn.melvirio.garmerix.activity.MediaOrganizationActivity;
import cn.melvirio.garmerix.fragment.event.MediaEvent;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmeRix.baselibrary.Utils.Timeformat;
import com.garmeRix.baselibrary.base.config.AppConfig;
import com.garmeRix.baselibrary.wrapper.ImageLoader;

import java.util.List;

public class MediaAdapter extends BaseMultiItemQuickAdapter<MediaEvent.DataBean, BaseViewHolder> {
    private boolean isInto = true;
    private boolean isFollow = false;
    private Activity activity;
    private onPraise onPraise;

    public MediaAdapter(List<MediaEvent.DataBean> data, Activity activity, onPraise onPraise) {
        super(data);
        this.activity = activity;
        addItemType(0, R.layout.we_media_layout_one);
        addItemType(1, R.layout.we_media_layout_two);
        addItemType(2, R.layout.we_media_layout_three);
        addItemType(3, R.layout.we_media_layout_foure);
        this.onPraise = onPraise;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(@NonNull BaseViewHolder helper, MediaEvent.DataBean item) {
        int adapterPosition = helper.getAdapterPosition();
        // Type 1 loads the cover into round_image and type 2 into rl_images; type 3 only gives
        // rl_images a three-column grid.
        switch (helper.getItemViewType()) {
            case 0:
                showInfo(helper, item, adapterPosition);
                break;
            case 1:
                showInfo(helper, item, adapterPosition);
                ImageLoader.load(item.imgCoverUrl, (ImageView) helper.getView(R.id.round_image));
                break;
            case 2:
                showInfo(helper, item, adapterPosition);
                ImageLoader.load(item.imgCoverUrl, (ImageView) helper.getView(R.id.rl_images));
                break;
            case 3:
                showInfo(helper, item, adapterPosition);
                RecyclerView rl_images = helper.getView(R.id.rl_images);
                GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 3);
                rl_images.setLayoutManager(gridLayoutManager);
                break;
        }
    }

    private void showInfo(BaseViewHolder helper, MediaEvent.DataBean item, int adapterPosition) {
        ImageLoader.loadHeard(item.weMediaUserLogoUrl, (ImageView) helper.getView(R.id.head_image));
        // A null name leaves the text view as it was.
        if (item.weMediaUserName != null) {
            helper.setText(R.id.tv_name, item.weMediaUserName);
        }
        helper.setText(R.id.tv_context, item.title);
        //加载时间
        helper.setText(R.id.tv_time, Timeformat.formattingTime(item.createTime));

        CheckBox praise = helper.getView(R.id.tv_praise);
        // A count of "0" shows the label 点赞 in place of the number; the comment and share counts
        // below work the same way.
        if ("0".equals(item.likeNumber)) {
            praise.setText("点赞");
        } else {
            praise.setText(item.likeNumber);
        }
        //0 是促 1 是亮
        if ("1".equals(item.isLike)) {
            praise.setChecked(true);
        } else {
            praise.setChecked(false);
        }
        // The listener is set after the state from isLike is applied. When no user is logged in,
        // each toggle is flipped back, so a logged-out user cannot change the box.
        praise.setOnCheckedChangeListener((compoundButton, b) -> {
            if (!AppConfig.isLogin()) {
                praise.setChecked(!praise.isChecked());
            }
        });

        CheckBox comment = helper.getView(R.id.tv_comment);
        if ("0".equals(item.commentNumber)) {
            comment.setText("评论");
        } else {
            comment.setText(item.commentNumber);
        }
        if ("0".equals(item.shareNumber)) {
            helper.setText(R.id.share, "分享");
        } else {
            helper.setText(R.id.share, item.shareNumber);
        }
        // This runs after the checked-change listener, and the position is the layout position at
        // click time.
        praise.setOnClickListener(view -> {
            onPraise.onPariseMedia(false, item.id, helper.getLayoutPosition());//传不用的值
        });
        // Opens the post's details with "comment" set to true and type 4.
        comment.setOnClickListener(view -> {
            activity.startActivity(new Intent(activity, MediaDetailsActivity.class)
                    .putExtra("id", item.id)
                    .putExtra("comment", true)
                    .putExtra("type", 4));
        });
        //设置关注的显示
        CheckBox cb = helper.getView(R.id.cb_follow);
        // Followed authors ("1") hide the button; otherwise it is shown unchecked with the 关注
        // label, resetting any state left from a reused holder.
        if ("1".equals(item.isFocus)) {
            cb.setVisibility(View.GONE);
        } else {
            cb.setVisibility(View.VISIBLE);
            cb.setChecked(false);
            cb.setText("关注");
        }
        //隐藏关注
        if (isFollow) {
            cb.setVisibility(View.GONE);
        }

        // When logged out, the toggle is undone; when logged in, the label follows the new state,
        // 已关注 when checked.
        cb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!AppConfig.isLogin()) {
                cb.setChecked(!cb.isChecked());
            } else {
                if (isChecked) {
                    cb.setText("已关注");
                } else {
                    cb.setText("关注");
                }
            }
        });

        // The click handler runs after the toggle, or after its undo, so onFollowMedia gets the
        // box's final state.
        cb.setOnClickListener(v -> {
            //关注媒体人
            onPraise.onFollowMedia(cb.isChecked(), item.weMediaUserId, helper.getAdapterPosition());
        });
        View line_media = helper.getView(R.id.line_media);
        line_media.setOnClickListener(view -> {
            activity.startActivity(new Intent(activity, MediaDetailsActivity.class)
                    .putExtra("id", item.id)
                    .putExtra("type", 4));
        });

        View share = helper.getView(R.id.share);
        share.setOnClickListener(v -> {
            onPraise.onShare(item.id, 4);
        });
        // With isInto false, this bind sets no listener on the head image.
        if (isInto) {
            View head_image = helper.getView(R.id.head_image);
            head_image.setOnClickListener(v -> {
                activity.startActivity(new Intent(activity, MediaOrganizationActivity.class).putExtra("id", item.weMediaUserId));
            });
        }
    }

    /**
     * Sets whether tapping the head image opens the author's page, for rows bound after the call.
     */
    public void setIntoMediaUser(boolean into) {
        isInto = into;
    }

    /**
     * Hides the follow button on rows bound after the call.
     */
    public void setIsFollow(boolean follow) {
        isFollow = follow;
    }

    public interface onPraise {
        void onPariseMedia(boolean isPraiseMeida, String id, int position);

        void onFollowMedia(boolean isFollow, String id, int position);

        void onShare(String id, int i);
    }
}
