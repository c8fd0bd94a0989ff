/*
 * Shows a centered popup with a countdown that ticks once a second. When the count runs past zero,
 * the popup closes itself and posts a "pup_dismiss" event on the default EventBus. Any call to
 * dismiss() stops the timer, so closing the popup early posts no event.
 */
package cn.melvirio.garmerix.widget.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.TextView;

import cn.melvirio.garmerix.R;

import com.lxj.xpopup.core.CenterPopupView;
import com.garmeRix.baselibrary.entity.MessageEvnt;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class AnswerHintPup extends CenterPopupView {

    private Disposable subscribe;
    /**
     * Decremented before each display, so the first tick at 0 s shows 3s, then 2s, 1s and 0s; the
     * fifth tick, about four seconds in, makes it -1 and ends the popup.
     */
    private int time = 4;

    public AnswerHintPup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.answer_hint_layout;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate() {
        super.onCreate();

        TextView tvTime = findViewById(R.id.tv_time);

        // Ticks are emitted on the io scheduler but observed on the main thread, so setText and
        // dismiss run on the UI thread.
        subscribe = Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    time --;
                    tvTime.setText(time+"s");
                    if(time == -1){
                        dismiss();
                        EventBus.getDefault().post(new MessageEvnt("pup_dismiss"));
                    }
                });
    }

    @Override
    public void dismiss() {
        super.dismiss();

        // Disposing here means a popup closed before the count ends never reaches -1.
        if(subscribe!=null&&!subscribe.isDisposed())subscribe.dispose();
    }
}
