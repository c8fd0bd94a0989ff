/*
 * Popup that shows a phone number and a submission email as labelled text. Tapping the phone line
 * posts a "tel" MessageEvnt carrying the number in its title and closes the popup.
 */
package cn.melvirio.garmerix.widget.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.TextView;

import cn.melvirio.garmerix.R;

import com.lxj.xpopup.core.CenterPopupView;
import com.garmeRix.baselibrary.entity.MessageEvnt;

import org.greenrobot.eventbus.EventBus;

public class ContactWayPop extends CenterPopupView {

    /**
     * Read only once, in onCreate, so setTel and setEmial must run before the popup is created; an
     * unset value shows as "null" after the label.
     */
    private String tel;
    private String emial;
    private TextView tv_tel;
    private TextView tv_email;

    public ContactWayPop(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.contact_way_layout;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        findViewById(R.id.tv_cancel).setOnClickListener(view -> dismiss());

        tv_tel = findViewById(R.id.tv_tel);
        tv_email = findViewById(R.id.tv_email);
        tv_tel.setText("联系电话：" + tel);
        tv_email.setText("投稿邮箱：" + emial);

        // Only the phone line reacts to taps; the email line is display only.
        tv_tel.setOnClickListener(view -> {
            MessageEvnt evnt = new MessageEvnt("tel");
            evnt.title = tel;
            EventBus.getDefault().post(evnt);
            dismiss();
        });
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setEmial(String emial) {
        this.emial = emial;
    }
}
