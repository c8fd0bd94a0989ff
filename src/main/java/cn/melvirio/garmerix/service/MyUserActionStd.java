/*
 * Extends a shared video player to report playback to the server. When a video starts playing with
 * type 5, a click is reported. The first progress tick with a known duration sends a start-play
 * report, and completion or reset sends an end-play report and posts a CurrEvent on the EventBus.
 * The start and end reports use fields captured by the four-argument onProgress, and the
 * isStartPlay, isPlaying and isPause flags decide when each report may be sent again. Each request
 * runs on the io scheduler, and its observer disposes its subscription after the first reply.
 */
package cn.melvirio.garmerix.service;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;

import cn.melvirio.garmerix.api.ApiService;
import cn.melvirio.garmerix.entity.CurrEvent;
import cn.melvirio.garmerix.utils.AppUtils;
import cn.jzvd.JzvdStd;

import com.google.gson.Gson;
import com.garmeRix.baselibrary.base.http.RetrofitService;
import com.garmeRix.baselibrary.entity.BaseEvent;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MyUserActionStd extends com.garmeRix.baselibrary.service.MyUserActionStd {
    private String tag = "MyUserActionStd";
    /**
     * Holds the subscription of the latest click report so its observer can dispose it on reply;
     * each new click report replaces it.
     */
    Disposable disposable;
    /**
     * These are the last values from the four-argument onProgress; position and duration are
     * divided by 1000 before they are sent in the start and end reports.
     */
    private long position;
    private long duration;
    private String mediaId;
    private int progress;
    /**
     * True while the next progress tick may send a start report; it is cleared after sending and
     * set again by updateVideoState.
     */
    private boolean isStartPlay = true;
    /**
     * Set by any progress tick with a non-zero duration and cleared on completion or reset; reset
     * sends an end report only while it is true.
     */
    public  boolean isPlaying = false;
    /**
     * Set on pause so updateVideoState skips the end report while the video is paused; cleared on
     * reset so leaving a paused video still reports its end.
     */
    private boolean isPause;

    public MyUserActionStd(Context context) {
        super(context);
    }

    public MyUserActionStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);
    }

    @Override
    public void onStateNormal() {
        super.onStateNormal();
    }

    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        isPause = false;
        // Uses the superclass media id, not the field set by onProgress; no click is reported when
        // it is empty or the type is not 5.
        String mediaId = getMediaId();
        if (!TextUtils.isEmpty(mediaId)) {
            if (getType() == 5) {
                Map<String, String> map = new HashMap<>();
                map.put("weMediaVideoId", mediaId);
                RetrofitService.getInstance().init()
                        .create(ApiService.class)
                        .clickWeMediaVideo(map, AppUtils.getBody(new Gson().toJson(map)))
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Observer<BaseEvent>() {

                            @Override
                            public void onSubscribe(Disposable d) {
                                disposable = d;
                            }

                            @Override
                            public void onNext(BaseEvent baseEvent) {
                                Log.i("JZVD", "onNext: BaseEvent");
                                if (disposable != null && !disposable.isDisposed()) {
                                    disposable.dispose();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                            }

                            @Override
                            public void onComplete() {
                            }

                        });

            }
        }

    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        isPause = true;
    }

    @Override
    public void onStateError() {
        super.onStateError();
    }

    @Override
    public void onStateAutoComplete() {

        super.onStateAutoComplete();
        // The end report goes out before isPlaying is cleared, so a reset that follows does not
        // send it a second time.
        updateVideoState();
        isPlaying = false;

    }


    @Override
    public void onProgress(int progress, long position, long duration, String mediaId) {
        super.onProgress(progress, position, duration);
         this.mediaId = mediaId;
         this.position = position;
         this.progress = progress;
         this.duration = duration;
         if(duration!=0){
            isPlaying = true;
         }
        // Sends the start report once per play: only when the duration is known, a media id has
        // arrived and isStartPlay is still set, and nothing is sent while getType returns -1.
        // Duration goes out in whole seconds by integer division, so a duration of 125400 becomes
        // "125".
        if (duration != 0 && isStartPlay&&mediaId!=null) {
            isStartPlay = false;
            int type = getType();
            if (type != -1) {
                Map<String, String> map1 = new HashMap<>();
                map1.put("targetId", mediaId);
                map1.put("targetType", type+"");
                map1.put("videoDuration", duration / 1000+"");
                RetrofitService.getInstance().init()
                        .create(ApiService.class)
                        .startPlayMediaVideo(map1, AppUtils.getBody(new Gson().toJson(map1)))
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Observer<BaseEvent>() {
                            Disposable disposables;

                            @Override
                            public void onSubscribe(Disposable d) {
                                disposables = d;
                            }

                            @Override
                            public void onNext(BaseEvent baseEvent) {
                                Log.i("JZVD", "onNext: BaseEvent");
                                if (disposables != null && !disposables.isDisposed()) {
                                    disposables.dispose();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                            }

                            @Override
                            public void onComplete() {
                            }

                        });
            }
        }


    }

    @Override
    public void onProgress(int progress, long position, long duration) {
        super.onProgress(progress, position, duration);
        if(duration!=0){
            isPlaying = true;
        }
    }

    @Override
    public void reset() {
        super.reset();
        isPause = false;
        if (isPlaying) {
            updateVideoState();
        }
        isPlaying = false;
    }

    public void updateVideoState() {
        // A paused player sends neither the CurrEvent nor the end report, and isStartPlay stays
        // false, so no new start report follows until an unpaused end.
        if (!isPause) {
            CurrEvent currEvent = new CurrEvent();
            // type 1 and consume 0 are fixed here; id, progress and duration are the values last
            // seen by onProgress.
            currEvent.type = 1;
            currEvent.id = mediaId;
            currEvent.progress = progress;
            currEvent.duration = duration;
            currEvent.consume = 0;
            EventBus.getDefault().post(currEvent);
            int type = getType();
            if (type != -1) {
                // Re-arms the start report so the next play of this or another video is reported
                // again.
                isStartPlay = true;
                Map<String, String> map1 = new HashMap<>();
                map1.put("targetId", mediaId);
                map1.put("targetType", type+"");
                map1.put("videoDuration", duration / 1000+"");
                // playDuration is the last reported position in whole seconds; for example, 61999
                // gives 61.
                map1.put("playDuration", position / 1000+"");
                RetrofitService.getInstance().init()
                        .create(ApiService.class)
                        .endPlayMediaVideo(map1, AppUtils.getBody(new Gson().toJson(map1)))
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Observer<BaseEvent>() {
                            Disposable disposables;

                            @Override
                            public void onSubscribe(Disposable d) {
                                disposables = d;
                            }

                            @Override
                            public void onNext(BaseEvent baseEvent) {
                                Log.i("JZVD", "onNext: BaseEvent");
                                if (disposables != null && !disposables.isDisposed()) {
                                    disposables.dispose();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                            }

                            @Override
                            public void onComplete() {
                            }

                        });
            }

        }
    }
}
