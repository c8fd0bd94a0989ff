/*
 * Plays audio in the background, driven by EventBus messages and by buttons on a custom
 * notification. onStartCommand reads an audio path and title from the intent. init builds a fresh
 * MediaPlayer, takes wake and Wi-Fi locks and requests audio focus. initAudio then streams the
 * path through the HTTP proxy cache and starts playback once preparation finishes. The
 * "audioPlay", "pause" and "MusicFinch" events switch between resume, new track, pause and finish,
 * and copy state flags into the AudioProxy singleton. While playing, a runnable reports position
 * and duration once a second, and the notification buttons broadcast to the inner receiver.
 */
package com.garmeRix.baselibrary.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.PowerManager;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import cn.melvirio.garmerix.utils.AudioFocusManager;

import com.danikula.videocache.HttpProxyCacheServer;
import com.garmeRix.baselibrary.IApplication;
import com.garmeRix.baselibrary.R;
import com.garmeRix.baselibrary.Utils.ToastUtils;
import com.garmeRix.baselibrary.Utils.Utils;
import cn.melvirio.garmerix.widget.WindowUtil;
import com.garmeRix.baselibrary.entity.MessageEvnt;
import com.yhao.floatwindow.FloatWindow;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import static android.content.ContentValues.TAG;

public class PlayMusicService extends Service implements WindowUtil.OnPermissionListener {
    private MediaPlayer mediaPlayer;
    /**
     * Playback position in milliseconds, -1 until MyRunnable first reads it, shared with the UI
     * push in MyRunnable.
     */
    private int currentPosition=-1;
    private String title;
    /**
     * Starts as "", set to null by stop and onDestroy and to "" by a pause during prepare; any of
     * these makes the next "audioPlay" differ from it and re-prepare.
     */
    private String path="";
    private Notification notify;
    public static final String TYPE = "type";
    private static final String CHANNEL_ID_STRING = "101";
    private NotificationChannel channel;
    private RemoteViews remoteViews;
    /**
     * True from prepareAsync until the prepared callback. While set, completions are ignored and
     * pause releases the player instead of pausing it.
     */
    private boolean prepare = false;
    private Handler mHandler = new Handler();
    private boolean isPlaying=false;//判断音频是否在播放
    /**
     * Track length in milliseconds as last read by MyRunnable.
     */
    int duration = 0;
    private MyRunnable mRunnable;
    private NotificationCompat.Builder builder;
    private WifiManager.WifiLock wifiLock;
    private AudioProxy audioProxy;
    private AudioFocusManager audioFocusManager;
    private NoticeCancelBroadcastReceiver receiver;

    @Nullable
    @Override
    public IBinder onBind(Intent intent){return  null;}

    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);//注册eventbus
    }
    /**
     * Always discards any previous player, so any track being prepared or played is dropped.
     */
    private void init(){
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        mediaPlayer = new MediaPlayer();
        audioProxy=AudioProxy.getSingleton().ProxyMediaPlayer(mediaPlayer);
        mediaPlayer.setWakeMode(PlayMusicService.this,
                PowerManager.PARTIAL_WAKE_LOCK);//后台播放时保持cpu继续工作
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);//设置音频流为播放音乐
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiLock != null && wifiLock.isHeld()) {
            wifiLock.release();
        }
        // Any held lock is released first, so creating a new one each init leaves no stale lock
        // held.
        wifiLock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL, "mylock");
        // Not reference counted, so the extra acquire calls in palying need only one release in
        // pause, stop or onDestroy.
        wifiLock.setReferenceCounted(false);

        wifiLock.acquire();
        audioFocusManager = new AudioFocusManager();
        // A natural end becomes a "MusicFinch" event, handled in AudioPlay like the notification's
        // close action.
        mediaPlayer.setOnCompletionListener(mp -> {//播放完成
            if (!prepare) {
                Log.i(TAG, "init: ");
                EventBus.getDefault().post(new MessageEvnt("MusicFinch"));
            }
        });


        // Returning false lets MediaPlayer go on to call the completion listener after an error,
        // which posts "MusicFinch" unless a prepare is still pending.
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            Log.i(TAG, "onError: ");
            return false;
        });

        int requestCode = this.audioFocusManager.requestTheAudioFocus(new AudioFocusManager.AudioListener() {
            public void start() {

                // On regaining focus, it re-posts "audioPlay" only if AudioProxy still marks
                // playback active. The path matches, so AudioPlay resumes through palying.
                // audioTag stays null, so the stored AudioProxy metadata is left alone.
                if (AudioProxy.getSingleton().isPlaying()) {
                    MessageEvnt evnt= new MessageEvnt("audioPlay");
                    evnt.title = title;
                    evnt.audioPath = path;
                    Log.i(TAG, "audioFocusManager: "+!FloatWindow.get().isShowing());
                    AudioProxy.getSingleton().setClose(!FloatWindow.get().isShowing());
                    EventBus.getDefault().post(evnt);

                }
            }

            // Losing focus goes through the same "pause" event as the UI, so AudioProxy flags and
            // the notification stay consistent.
            public void pause() {
                EventBus.getDefault().post(new MessageEvnt("pause"));

            }
        });
        // The focus result is only logged; playback goes ahead even when focus is denied.
        if (requestCode == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            Log.i(TAG, "palying: mediaPlayer---\u300b22" );

        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Rebuilt on every start command, so the notification layout loses earlier button and text
        // settings until setNotification runs again.
        remoteViews = new RemoteViews(getPackageName(), R.layout.music_notification);
        // Registered once per service instance and unregistered in onDestroy.
        if (receiver == null) {
            receiver = new NoticeCancelBroadcastReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(NoticeCancelBroadcastReceiver.ACTION);
            filter.addAction(NoticeCancelBroadcastReceiver.ACTION2);
            filter.addAction(NoticeCancelBroadcastReceiver.ACTION3);
            registerReceiver(receiver, filter);
        }
        if (intent!=null){
            String path=intent.getStringExtra("audioPath");
            String title=intent.getStringExtra("audioTitle");
            // An intent without "audioPath" only makes sure the receiver is registered; nothing
            // plays.
            if (path != null) {
                this.path=path;
                this.title=title;
                init();
                initAudio(path, title);
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    //事件总接收
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AudioPlay(MessageEvnt evnt) {
        // Events carrying an audioTag also store track metadata in AudioProxy. A null audioPath
        // still updates title, then shows a toast and stops.
        if (evnt.msg.equals("audioPlay")) {
            if (evnt.audioTag!=null){
                AudioProxy.getSingleton().setTitle(evnt.title);
                AudioProxy.getSingleton().setPath(evnt.audioPath);
                AudioProxy.getSingleton().setAudioTag(evnt.audioTag);
                AudioProxy.getSingleton().setPosition(evnt.position);
                AudioProxy.getSingleton().setIndexs(evnt.audioIndex);

            }
            title = evnt.title;

            if (evnt.audioPath==null){
                ToastUtils.showToast("数据解析失败");
                return;
            }

            AudioProxy.getSingleton().setPlaying(true);
            AudioProxy.getSingleton().setPause(false);
            AudioProxy.getSingleton().setDone(false);
            // Same path resumes the existing player. For example, with "a.mp3" paused, an
            // "audioPlay" for "a.mp3" calls palying, but "b.mp3" goes through initAudio and a
            // reset.
            if (evnt.audioPath.equals(path)) {
                palying(evnt.title);

            } else {
                path = evnt.audioPath;
                initAudio(evnt.audioPath, evnt.title);

            }

        }

        if (evnt.msg.equals("pause")) {
            AudioProxy.getSingleton().setPlaying(false);
            AudioProxy.getSingleton().setPause(true);
            AudioProxy.getSingleton().setDone(false);
            pause(true);

        }
        // Stops progress polling first, then pauses without refreshing the notification.
        if (evnt.msg.equals("MusicFinch")) {
            AudioProxy.getSingleton().setPlaying(false);
            AudioProxy.getSingleton().setPause(false);
            AudioProxy.getSingleton().setDone(true);
            mHandler.removeCallbacks(mRunnable);
            pause(false);

        }

    }

    /**
     * Removing the old runnable before posting keeps only one once-a-second polling loop alive.
     */
    public void getDuration(){
        if (mRunnable != null) {
            mHandler.removeCallbacks(mRunnable);
            mRunnable = null;
        }
        mRunnable = new MyRunnable();
        mHandler.postDelayed(mRunnable, 0);
    }
    public void initAudio(String path, String title){
        // A null title is rejected as well as a null path, so a track without a title never plays.
        if (path == null || title == null) {
            return;
        }
        if (mediaPlayer == null) {
            init();
        }
        AudioProxy.getSingleton().setPath(this.path);
        HttpProxyCacheServer proxy = IApplication.getProxy(getApplicationContext());
        // The player reads from the local proxy URL that HttpProxyCacheServer returns, so the
        // stream is cached as it plays.
        String proxyUrl = proxy.getProxyUrl(path);
        Log.i(TAG, "initAudio: "+proxyUrl );
        try {
                try {
                    mediaPlayer.reset();
                    mediaPlayer.setDataSource(proxyUrl);
                    mediaPlayer.prepareAsync();
                } catch (IllegalStateException e) {
                }

                // Set after prepareAsync returns. The prepared listener clears it and starts
                // playback with the title passed to this call.
                prepare = true;
                mediaPlayer.setOnPreparedListener(mp -> {
                    prepare = false;
                    palying(title);
                });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    private void initFloatView(){
        if (FloatWindow.get()!=null) {
            FloatWindow.get().show();
        }

    }
    /**
     * Returns early on a null title or player. Otherwise it restarts progress polling even if
     * already playing, and only calls start when the player is not playing.
     */
    public void palying(String title){
        if (title == null || mediaPlayer == null) {
            return;
        }
        getDuration();
        try {
            if (!mediaPlayer.isPlaying()) {
                Log.i(TAG, "palying: ");
                mediaPlayer.start();
                isPlaying=true;
                AudioProxy.getSingleton().setPlaying(isPlaying);
                wifiLock.acquire();
                Handler mainHandler = new Handler(Looper.getMainLooper());
                // Posted to the main looper; flag 0 draws the pause button that fires ACTION2.
                mainHandler.post(() -> {
                     setNotification(title, 0);

                });


            }
        } catch (Exception ignored) {
        }
    }
    /**
     * The player is released only while playing. Nulling path makes the next "audioPlay"
     * re-prepare rather than resume.
     */
    public void stop() {
        try {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
                path = null;
                if (wifiLock.isHeld())
                    wifiLock.release();
            }

            mHandler.removeCallbacks(mRunnable);
        } catch (IllegalStateException e) {
            path = null;
        }
    }

    /**
     * updateNotification false is used on track finish, so the notification keeps its last button.
     */
    public void pause(boolean updateNotification) {
        try {
            // Preparation can't be paused, so the player is released and path cleared. The next
            // "audioPlay" for the same track then goes through initAudio, which re-inits the null
            // player.
            if (prepare) {
                mediaPlayer.release();
                mediaPlayer = null;
                prepare = false;
                path="";

            } else {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                }
                // Flag 1 switches the notification to the play button, which fires ACTION3.
                if (updateNotification) {
                    setNotification(title, 1);
                }
                if (wifiLock.isHeld())
                    wifiLock.release();
            }
        }catch (Exception e){

        }
    }
    /**
     * Polls once per second while a player exists. Releasing the player ends the loop at its next
     * run.
     */
    private class MyRunnable implements Runnable {
        @Override
        public void run() {
            if (mediaPlayer != null) {
                try {
                    duration = mediaPlayer.getDuration();
                    currentPosition = mediaPlayer.getCurrentPosition();
                    Log.i(TAG, "run: MyRunnable-->"+currentPosition);
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
                // Values are handed to AudioProxy on the UI thread. If reading fails, the previous
                // position and duration are sent again.
                Utils.runOnUiThread(() -> {
                    audioProxy.setTitle(title);
                    audioProxy.setCurrentPosition(currentPosition, duration);

                });

                mHandler.postDelayed(this, 1000);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering first stops new events from reaching a service that is tearing down its
        // player.
        EventBus.getDefault().unregister(this);
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
                mediaPlayer.release();
            } catch (IllegalStateException e) {
            }
            mediaPlayer = null;
        }
        path = null;
        title = null;
        if (this.audioFocusManager != null) {
            this.audioFocusManager.releaseTheAudioFocus();
        }
        if (this.wifiLock != null && this.wifiLock.isHeld()) {
            this.wifiLock.release();
        }
        if (mRunnable != null) {
            mHandler.removeCallbacks(mRunnable);
            mRunnable = null;
        }

        if (FloatWindow.get()!=null) {
            FloatWindow.get().hide();
        }
        path = null;
        title = null;
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancel(100100010);
        super.onDestroy();
    }

    /**
     * Turns notification button and dismiss broadcasts into playback actions and matching EventBus
     * events.
     */
    public class NoticeCancelBroadcastReceiver extends BroadcastReceiver {
        static final String ACTION = "notification_cancelled";//通知取消
        static final String ACTION2 = "notification_clicked";//通知暂停
        static final String ACTION3 = "notification_play";//通知播放
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Broadcasts without the TYPE extra read -1 and are ignored. Every PendingIntent built
            // in setNotification sets TYPE.
            int type = intent.getIntExtra(TYPE, -1);
            if (type != -1) {
                assert action != null;
                if (action.equals(ACTION2)) {
                    pause(true);
                    EventBus.getDefault().post(AudioProxy.getSingleton().postEvent("pause"));


                }

                if (action.equals(ACTION3)) {
                    palying(title);

                    EventBus.getDefault().post(AudioProxy.getSingleton().postEvent("audioPlay"));
                }

                // Close and swipe-away reach here and end playback through the same "MusicFinch"
                // path as a natural finish.
                if (action.equals(ACTION)) {

                    EventBus.getDefault().
                            post(new MessageEvnt("MusicFinch"));
                }
            }

        }
    }

    /**
     * A null or empty title posts nothing. flag 1 shows the paused state with a play button, and
     * any other value shows playing with a pause button.
     */
    private void setNotification(String title, int flag) {
        if (!TextUtils.isEmpty(title)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The channel is built with id 100100010, the same id the builder uses, and it is
                // registered here.
                channel = new NotificationChannel(String.valueOf(100100010),
                        "1", NotificationManager.IMPORTANCE_MIN);
                channel.enableLights(true);
                channel.setLightColor(ContextCompat.getColor(this, R.color.themeTextColor));
                channel.setShowBadge(false);
                ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(channel);
            }
            // The builder is created once per service instance, so its content title stays the
            // first title; the layout's song-name text shows the current one.
            if (builder == null) {
                //创建通知对象
                builder = new NotificationCompat.Builder(this, String.valueOf(100100010));
                builder.setContentTitle(title)
                        .setOnlyAlertOnce(true)
                        //同时设置铃声震动以及呼吸灯，需要VIBRATE权限
                        .setDefaults(NotificationCompat.DEFAULT_ALL)
                        .setSmallIcon(R.mipmap.default_avatar)
                ;
                builder.setAutoCancel(false);//点击后不自动取消
                builder.setOngoing(true);
                builder.setPriority(NotificationCompat.PRIORITY_MAX);
                builder.setSmallIcon(R.mipmap.default_avatar);

                builder.setDefaults(Notification.DEFAULT_ALL);
            }

            // The notification is rebuilt on every call, and the shared RemoteViews is attached as
            // both normal and expanded content.
            notify = builder.build();

            notify.contentView = remoteViews;
            notify.bigContentView = remoteViews;

            if (flag == 1) {
                remoteViews.setImageViewResource(R.id.ib_pa, R.mipmap.icon_pl_not);
                Intent buttonIntent = new Intent();
                buttonIntent.setAction(NoticeCancelBroadcastReceiver.ACTION3);
                buttonIntent.putExtra(TYPE, 100100010);
                // All three PendingIntents use request code 0 but different actions, so they are
                // distinct and FLAG_UPDATE_CURRENT only refreshes extras of the same action.
                PendingIntent buttonPendingIntent = PendingIntent.getBroadcast( this, 0,
                        buttonIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                remoteViews.setOnClickPendingIntent(R.id.ib_pa, buttonPendingIntent);
            } else {
                Intent buttonIntent = new Intent();

                buttonIntent.setAction(NoticeCancelBroadcastReceiver.ACTION2);
                buttonIntent.putExtra(TYPE, 100100010);
                PendingIntent buttonPendingIntent = PendingIntent.getBroadcast( this, 0,
                        buttonIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                remoteViews.setOnClickPendingIntent(R.id.ib_pa, buttonPendingIntent);
                remoteViews.setImageViewResource(R.id.ib_pa, R.mipmap.icon_zt_not);
            }
            remoteViews.setTextViewText(R.id.tv_song_name, title);

            // The close button and the delete intent share ACTION, so tapping close and swiping
            // away behave alike.
            Intent buttonIntent = new Intent();
            buttonIntent.setAction(NoticeCancelBroadcastReceiver.ACTION);
            buttonIntent.putExtra(TYPE, 100100010);
            PendingIntent buttonPendingIntent = PendingIntent.getBroadcast( this, 0,
                    buttonIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            remoteViews.setOnClickPendingIntent(R.id.ib_ce, buttonPendingIntent);
            builder.setDeleteIntent(buttonPendingIntent);
            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).notify(100100010, notify);
        }
    }
    /**
     * Permission requests from WindowUtil are forwarded as an "audioPermission" event for a UI
     * screen to handle.
     */
    @Override
    public void showPermissionDialog() {
        EventBus.getDefault().post(new MessageEvnt("audioPermission"));
    }

}
