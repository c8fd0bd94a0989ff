/*
 * Renders a mixed list of recommended news and study items in four layouts, chosen by each item's
 * view type. Every branch fills in the title, author and formatted time for whichever of the two
 * bean classes the item belongs to, then passes the row to PlayAudio. PlayAudio shows a play
 * toggle for voice items and reports each toggle both to the owning PlayTiemKB callback and as an
 * EventBus MessageEvnt. It also makes the whole row open the news detail screen. The type string
 * and list position given at construction go into those events and intents.
 */
package cn.melvirio.garmerix.fragment.studty;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.activity.NewsDetailsActivity;
import cn.melvirio.garmerix.activity.ShowBigImageActivity;
import cn.melvirio.garmerix.adapter.ImageShowAdapter;
import cn.melvirio.garmerix.entity.PractiseEvent;
import cn.melvirio.garmerix.fragment.studty.entity.StudyDataEvent;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.garmeRix.baselibrary.Utils.Timeformat;
import com.garmeRix.baselibrary.entity.MessageEvnt;
import com.garmeRix.baselibrary.wrapper.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Items implement MultiItemEntity because the base adapter picks each row's layout from the item's
 * type value. convert handles only the values 0 to 3.
 */
public class StudyAdapter<T extends MultiItemEntity> extends BaseMultiItemQuickAdapter<T,BaseViewHolder> {
    private Activity activity;
    /**
     * Sent unchanged in every MessageEvnt and parsed with Integer.parseInt for the detail intent.
     * It must therefore hold a decimal integer by the time a row is tapped, or the tap throws
     * NumberFormatException.
     */
    private String type;
    /**
     * Position of this whole list within its host, passed as po in every onPlay call. It is
     * separate from the row index that is passed alongside it.
     */
    private int position;
    /**
     * Receives every play and pause toggle before the matching event is posted.
     */
    private PlayTiemKB kb;
    private int size;
    /**
     * Holds this same instance; the last-row divider checks read the list size through it.
     */
    private StudyAdapter adapter;

    /**
     * data must be non-null because its size is read in the constructor.
     */
    public StudyAdapter(List<T> data, Activity activity,String type,int position,PlayTiemKB kb) {
        super(data);

            // Maps view types to layout resources: 0 to the text item, 1 to the single image, 2 to
            // the video item and 3 to the two-image layout.
            addItemType(0,R.layout.text_layout_item);
            addItemType(1,R.layout.one_image_layout);
            addItemType(2,R.layout.video_layout_item);
            addItemType(3,R.layout.two_image_layout);

        this.activity=activity;
        this.type=type;
        this.position=position;
        this.kb=kb;
        this.size=data.size();
        this.adapter=this;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, T item) {
        // Each case handles the two bean classes in separate checks. An item of any other class
        // gets no binding at all.
        switch (helper.getItemViewType())
        {
            case 0:
                if (item instanceof PractiseEvent.DataBean.RecommendsBean) {
                    PractiseEvent.DataBean.RecommendsBean bean=(PractiseEvent.DataBean.RecommendsBean)item;
                helper.setText(R.id.tv_news_title_two,bean.title);
                helper.setText(R.id.tv_source_two,bean.author);
                    helper.setText(R.id.tv_time_two, Timeformat.formattingTime(bean.showTime));
                    CheckBox cb=helper.getView(R.id.cb_play);
                    // The divider is hidden only on the last row; with 8 items that is adapter
                    // position 7. The else branch is needed because a recycled row may arrive with
                    // the divider already hidden.
                    if (helper.getAdapterPosition()==adapter.getData().size()-1){
                        helper.getView(R.id.line1).setVisibility(View.GONE);
                    }else {
                        helper.getView(R.id.line1).setVisibility(View.VISIBLE);
                    }
                    PlayAudio(helper,cb,item);
                }
                if (item instanceof StudyDataEvent.DataBean) {
                    StudyDataEvent.DataBean bean=(StudyDataEvent.DataBean) item;
                    helper.setText(R.id.tv_news_title_two,bean.getTitle());
                    helper.setText(R.id.tv_source_two,bean.getAuthor());
                    helper.setText(R.id.tv_time_two, Timeformat.formattingTime(bean.getShowTime()));
                    CheckBox cb=helper.getView(R.id.cb_play);
                    PlayAudio(helper,cb,item);
                }
                break;
            case 1:
                if (item instanceof PractiseEvent.DataBean.RecommendsBean) {
                    PractiseEvent.DataBean.RecommendsBean bean=(PractiseEvent.DataBean.RecommendsBean)item;
                    helper.setText(R.id.news_title_one,bean.title);
                    helper.setText(R.id.tv_source_one,bean.author);
                    helper.setText(R.id.tv_time_one, Timeformat.formattingTime(bean.showTime));
                    ImageLoader.load(bean.getImgCoverUrl(), (ImageView) helper.getView(R.id.news_image_one));
                    CheckBox view=helper.getView(R.id.cb_play);
                    if (helper.getAdapterPosition()==adapter.getData().size()-1){
                        helper.getView(R.id.line1).setVisibility(View.GONE);
                    }else {
                        helper.getView(R.id.line1).setVisibility(View.VISIBLE);
                    }
                    PlayAudio(helper,view,item);
                }
                if (item instanceof StudyDataEvent.DataBean) {
                    StudyDataEvent.DataBean bean=(StudyDataEvent.DataBean) item;
                    helper.setText(R.id.news_title_one,bean.getTitle());
                    helper.setText(R.id.tv_source_one,bean.getAuthor());
                    helper.setText(R.id.tv_time_one, Timeformat.formattingTime(bean.getShowTime()));
                    // Only the first cover URL is shown. A null or empty list still calls
                    // ImageLoader, with an empty path, instead of skipping the load.
                    if (bean.getCoverUrls()!=null&&!bean.getCoverUrls().isEmpty()){
                        ImageLoader.load(bean.getCoverUrls().get(0), (ImageView) helper.getView(R.id.news_image_one));
                    }else {
                        ImageLoader.load("", (ImageView) helper.getView(R.id.news_image_one));
                    }
                    CheckBox cb=helper.getView(R.id.cb_play);
                    PlayAudio(helper,cb,item);
                }
                break;
            case 2:
                if (item instanceof PractiseEvent.DataBean.RecommendsBean) {
                    PractiseEvent.DataBean.RecommendsBean bean=(PractiseEvent.DataBean.RecommendsBean) item;
                helper.setText(R.id.tv_news_title,bean.title);
                helper.setText(R.id.tv_source,bean.author);
                    helper.setText(R.id.tv_time, Timeformat.formattingTime(bean.showTime));
                    ImageLoader.load(bean.getImgCoverUrl(), (ImageView)helper.getView(R.id.videoPlayer));
                    PlayAudio(helper,(CheckBox) helper.getView(R.id.cb_play),item);
                    if (helper.getAdapterPosition()==adapter.getData().size()-1){
                        helper.getView(R.id.line1).setVisibility(View.GONE);
                    }else {
                        helper.getView(R.id.line1).setVisibility(View.VISIBLE);
                    }
                }
                if (item instanceof StudyDataEvent.DataBean) {
                    StudyDataEvent.DataBean bean=(StudyDataEvent.DataBean) item;
                    helper.setText(R.id.tv_news_title,bean.getTitle());
                    helper.setText(R.id.tv_source,bean.getAuthor());
                    helper.setText(R.id.tv_time, Timeformat.formattingTime(bean.getShowTime()));
                    if (bean.getCoverUrls()!=null&&!bean.getCoverUrls().isEmpty()){
                        ImageLoader.load(bean.getCoverUrls().get(0), (ImageView)helper.getView(R.id.videoPlayer));
                    }else {
                        ImageLoader.load("", (ImageView) helper.getView(R.id.videoPlayer));
                    }
                    CheckBox cb=helper.getView(R.id.cb_play);
                    PlayAudio(helper,cb,item);
                }
                break;
            case 3:
                if (item instanceof PractiseEvent.DataBean.RecommendsBean) {
                    PractiseEvent.DataBean.RecommendsBean bean=(PractiseEvent.DataBean.RecommendsBean) item;
                helper.setText(R.id.tv_news_title,bean.title);
                helper.setText(R.id.tv_source,bean.author);
                    helper.setText(R.id.tv_time, Timeformat.formattingTime(bean.showTime));
                    // The nested grid gets a new three-column layout manager and a new
                    // ImageShowAdapter on every bind. A null list skips this and leaves the
                    // recycled RecyclerView as it was.
                    List<String> imageList=bean.coverUrls;
                    if (imageList!=null){
                        RecyclerView rlImages=helper.getView(R.id.rl_images);
                        rlImages.setLayoutManager(new GridLayoutManager(rlImages.getContext(), 3));
                        ImageShowAdapter imageAdapter = new ImageShowAdapter(imageList,activity);
                        rlImages.setAdapter(imageAdapter);
                        // The lambda's adapter and position parameters hide the field and the
                        // outer position. Here position is the index of the tapped image in the
                        // grid, sent as the page to open in the large-image viewer along with the
                        // full list. The cast requires the list to be an ArrayList at run time.
                        imageAdapter.setOnItemChildClickListener((adapter, view, position) ->
                                activity.startActivity(new Intent(activity,ShowBigImageActivity.class)
                                        .putExtra("page",position).putStringArrayListExtra("images",(ArrayList<String>) imageList)));
                    }
                    if (helper.getAdapterPosition()==adapter.getData().size()-1){
                        helper.getView(R.id.line1).setVisibility(View.GONE);
                    }else {
                        helper.getView(R.id.line1).setVisibility(View.VISIBLE);
                    }
                    PlayAudio(helper,(CheckBox) helper.getView(R.id.cb_play),item);
                }
                if (item instanceof StudyDataEvent.DataBean) {
                    StudyDataEvent.DataBean bean=(StudyDataEvent.DataBean) item;
                    helper.setText(R.id.tv_news_title,bean.getTitle());
                    helper.setText(R.id.tv_source,bean.getAuthor());
                    helper.setText(R.id.tv_time, Timeformat.formattingTime(bean.getShowTime()));

                    List<String> imageList=bean.getCoverUrls();
                    if (imageList!=null){
                        RecyclerView rlImages=helper.getView(R.id.rl_images);
                        rlImages.setLayoutManager(new GridLayoutManager(rlImages.getContext(), 3));
                        ImageShowAdapter imageAdapter = new ImageShowAdapter(imageList,activity);
                        rlImages.setAdapter(imageAdapter);
                        imageAdapter.setOnItemChildClickListener((adapter, view, position) ->
                                activity.startActivity(new Intent(activity,ShowBigImageActivity.class)
                                        .putExtra("page",position).putStringArrayListExtra("images",(ArrayList<String>) imageList)));
                    }

                    PlayAudio(helper,(CheckBox) helper.getView(R.id.cb_play),item);
                    CheckBox cb=helper.getView(R.id.cb_play);
                    PlayAudio(helper,cb,item);
                }
                break;
        }
    }

    /**
     * Sets up the play toggle for voice items and the row tap for every item. The toggle's checked
     * state is reloaded from isAudioPlay on each bind, so playback shows on the toggle only after
     * the host updates that flag and refreshes the row. Listeners are replaced, not added, so a
     * rebind drops the previous item's handlers.
     */
    private void PlayAudio(BaseViewHolder helper,CheckBox cb,T item) {
        if (item instanceof PractiseEvent.DataBean.RecommendsBean) {
            PractiseEvent.DataBean.RecommendsBean bean=(PractiseEvent.DataBean.RecommendsBean) item;
            // Items without voice only hide the toggle. Its checked state and listener are left as
            // they were, and a hidden view cannot be tapped.
            cb.setVisibility(bean.isVoice()?View.VISIBLE:View.GONE);
            if (bean.isVoice()) {
                cb.setChecked(bean.isAudioPlay);
                cb.setOnClickListener(view -> {
                    // A CheckBox has already toggled itself when its click listener runs, so
                    // isChecked gives the new state: checked starts playback and unchecked pauses
                    // it.
                    if (cb.isChecked()) {
                        // The callback is told first, with the list position and the row's current
                        // adapter position. The event is posted after that, so the host records
                        // the row before any event handler runs.
                        kb.onPlay(position, helper.getAdapterPosition(), bean,true);
                        MessageEvnt evnt = new MessageEvnt(type);
                        evnt.msg = "audioPlay";
                        // audioTag marks the event as coming from this adapter. In this branch
                        // position is the list-level position, while the study branch below sends
                        // the row's layout position.
                        evnt.audioTag = StudyAdapter.class.getName();
                        evnt.title = bean.title;
                        evnt.position = position;
                        evnt.audioPath = bean.voiceUrl;
                        Log.i(TAG, "PlayAudio: " + bean.voiceUrl);
                        Log.i(TAG, "PlayAudio: " + bean.id);
                        EventBus.getDefault().post(evnt);
                    } else {
                        kb.onPlay(position,helper.getAdapterPosition(),bean,false);
                        MessageEvnt evnt = new MessageEvnt(type);
                        evnt.msg = "pause";
                        evnt.audioTag = StudyAdapter.class.getName();
                        evnt.title = bean.title;
                        evnt.position = position;
                        evnt.audioPath = bean.voiceUrl;
                        EventBus.getDefault().post(evnt);
                    }
                });
            }
        }

        if (item instanceof StudyDataEvent.DataBean) {
            StudyDataEvent.DataBean bean=(StudyDataEvent.DataBean) item;
            cb.setVisibility(bean.isVoice()?View.VISIBLE:View.GONE);
            if (bean.isVoice()) {
                cb.setChecked(bean.isAudioPlay);
                cb.setOnClickListener(view -> {
                    if (cb.isChecked()){
                        kb.onPlay(position, helper.getAdapterPosition(),bean,true);
                        MessageEvnt evnt = new MessageEvnt(type);
                        evnt.msg = "audioPlay";
                        evnt.audioTag = StudyAdapter.class.getName();
                        evnt.title = bean.getTitle();
                        evnt.position = helper.getLayoutPosition();
                        evnt.audioPath = bean.getVoiceUrl();
                        EventBus.getDefault().post(evnt);
                    }else {
                        kb.onPlay(position,helper.getAdapterPosition(),bean,false);
                        MessageEvnt evnt = new MessageEvnt(type);
                        evnt.msg = "pause";
                        evnt.audioTag = StudyAdapter.class.getName();
                        evnt.title = bean.getTitle();
                        evnt.position = helper.getLayoutPosition();
                        evnt.audioPath = bean.getVoiceUrl();
                        EventBus.getDefault().post(evnt);
                    }
                });

            }
        }


        // Set for every item, voice or not. It opens the detail screen with the item id, the
        // parsed type and whether the item's audio is marked as playing.
        helper.getView(R.id.item).setOnClickListener(view -> {
            if (item instanceof PractiseEvent.DataBean.RecommendsBean) {
                PractiseEvent.DataBean.RecommendsBean bean=(PractiseEvent.DataBean.RecommendsBean) item;
                activity.startActivity(new Intent(activity, NewsDetailsActivity.class)
                        .putExtra("type", Integer.parseInt(type))
                        .putExtra("newsdetils", bean.id)
                        .putExtra("audioPlay",bean.isAudioPlay));
            }
            if (item instanceof StudyDataEvent.DataBean) {
                StudyDataEvent.DataBean bean=   (StudyDataEvent.DataBean) item;
                activity.startActivity(new Intent(activity, NewsDetailsActivity.class)
                        .putExtra("type", Integer.parseInt(type))
                        .putExtra("newsdetils", bean.getId())
                        .putExtra("audioPlay",bean.isAudioPlay));
            }
        });
    }

    /**
     * Implemented by the hosting screen. po is the list position given to the adapter, index is
     * the tapped row's adapter position, and isPlay is the toggle's new checked state. There is
     * one overload per bean class, so each branch passes its bean without a cast.
     */
    public interface PlayTiemKB{
        void onPlay(int po,int index,PractiseEvent.DataBean.RecommendsBean rb,boolean isPlay);
        void onPlay(int po,int index,StudyDataEvent.DataBean rb,boolean isPlay);
    }
}
