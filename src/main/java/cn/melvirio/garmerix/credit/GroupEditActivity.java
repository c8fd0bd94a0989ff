/*
 * Edits one text value, either a nickname or an intro, chosen by the "index" extra. The index sets
 * the title and the height of the input box. Done posts a MessageEvnt tagged "group" to the
 * default EventBus, carrying the index and the entered text, then closes; there is no presenter.
 */
package cn.melvirio.garmerix.credit;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.widget.DisplayUtils;

import com.garmeRix.baselibrary.base.BaseActivity;
import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;
import com.garmeRix.baselibrary.entity.MessageEvnt;

import org.greenrobot.eventbus.EventBus;

public class GroupEditActivity extends BaseActivity {
    private TextView tv_done;
    private TextView tv_title;
    /**
     * Value of the "index" extra, -1 when it is absent; it is returned unchanged in the posted
     * event.
     */
    private int index;
    private EditText et_content;

    @Override
    protected void initView(FrameLayout viewContent) {
        et_content=viewContent.findViewById(R.id.et_content);
        tv_title=viewContent.findViewById(R.id.tv_title);
        tv_done=viewContent.findViewById(R.id.tv_done);
        viewContent.findViewById(R.id.ib_back).setOnClickListener(view->{
          finish();
        });
        tv_done.setOnClickListener(listener->{
            // Only a zero-length entry is rejected; text made only of spaces passes.
            if (TextUtils.isEmpty(et_content.getText().toString())) {
                toast("请输入内容");
            }else {
                MessageEvnt messageEvnt=new MessageEvnt("group");
                messageEvnt.index=index;
                messageEvnt.title=et_content.getText().toString();
                // Whichever subscriber is listening for "group" events receives the edit; this
                // screen does not wait for a reply.
                EventBus.getDefault().post(messageEvnt);
                finish();
            }
        });
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.group_edit_layout;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void doDoes() {
        index = getIntent().getIntExtra("index",-1);
        // 1 gives the nickname title and a 50 dp box; 2 gives the intro title and a 200 dp box.
        // Any other value leaves the layout's title and height. The cast assumes the edit box sits
        // inside a LinearLayout.
        switch (index){
            case 1:
                //昵称
                tv_title.setText("昵称");
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) et_content.getLayoutParams();
                layoutParams.height= DisplayUtils.dip2px(this,50);
                et_content.setLayoutParams(layoutParams);
                break;
            case 2:
                tv_title.setText("简介");
                LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) et_content.getLayoutParams();
                layoutParams1.height= DisplayUtils.dip2px(this,200);
                et_content.setLayoutParams(layoutParams1);
                break;
                default:
                    break;

        }
    }

    @Override
    protected RxMvpPresenter createPresenter() {
        return null;
    }
}
