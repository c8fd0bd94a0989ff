/*
 * Lets the user edit one profile field and returns the value through EventBus. doDoes reads
 * "title", "tag" and "index" from the arguments and configures the input field from index. The
 * confirm tap then posts a MessageEvnt carrying the tag, the text and the index, and goes back.
 * onAttach requires the host context to implement userInfoEdContext and throws otherwise.
 */
package cn.melvirio.garmerix.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import cn.melvirio.garmerix.R;

import com.garmeRix.baselibrary.base.BaseFragment;
import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;
import com.garmeRix.baselibrary.entity.MessageEvnt;

import org.greenrobot.eventbus.EventBus;

public class UserInfoFragment extends BaseFragment {

    private TextView tv_title;
    private TextView tv_wc;
    /**
     * Falls back to -1 when the argument is absent. With no arguments at all it keeps the int
     * default 0, and tag stays null. Only 3, 5, 6, 7 and 8 change the input field; any other value
     * leaves the layout defaults.
     */
    private int index;
    private String tag;
    private EditText et_content;


    @Override
    public int LayoutView() {
        return R.layout.user_info_fragment;
    }

    @Override
    protected View getBarView() {
        return null;
    }

    @Override
    protected RxMvpPresenter craterPresenter() {
        return null;
    }

    @Override
    protected void initView(View view) {

        tv_title=view.findViewById(R.id.tv_title);
        tv_wc=view.findViewById(R.id.tv_wc);
        et_content=view.findViewById(R.id.et_content);
        view.findViewById(R.id.ib_back).setOnClickListener((v)->{
            activity.finish();
        });

    }

    @Override
    protected void initInjector() {

    }

    /**
     * Set only in onAttach, from the host context.
     */
    private userInfoEdContext mListener;

    public interface userInfoEdContext{

        void onEdContext(String context,int type);

    }

    @Override
    public void onAttach(Context context) {
    super.onAttach(context);
    // Any context that does not implement userInfoEdContext makes attach fail with a
    // RuntimeException, so every host activity must implement it.
    if (context instanceof userInfoEdContext){
        mListener=(userInfoEdContext)context;
    }else{
        throw new RuntimeException(context.toString()+ " must implement OnFragmentInteractionListener");
    }
    }


    @Override
    protected void doDoes() {
    Bundle arguments = getArguments();

        if (arguments!=null){

            String title = arguments.getString("title");
            tag = arguments.getString("tag");
            index = arguments.getInt("index",-1);
            tv_title.setText(title);

        }

        // Index 3 switches the field to a numeric keyboard and leaves its hint and length
        // unchanged.
        if (index==3){
          et_content.setInputType(InputType.TYPE_CLASS_NUMBER);
        }

        if (index==5){
            SpannableString ss= new SpannableString("请输入身份证号");

            et_content.setHint(ss);
            // setFilters replaces any filters already on the field, so only this cap applies: 100
            // characters for index 5, and 50 for indexes 6, 7 and 8 below.
            et_content.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100) {
            }});
        }
        if (index==6){
            SpannableString ss= new SpannableString("请输入部别");
            et_content.setHint(ss);
            et_content.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50) {
            }});
        }

        if (index==7){
            SpannableString ss= new SpannableString("请输入职别");
            et_content.setHint(ss);
            et_content.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50) {
            }});
        }

        if (index==8){
            SpannableString ss= new SpannableString("请输入你的学号");
            et_content.setHint(ss);
            et_content.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50) {
            }});
        }

        tv_wc.setOnClickListener((v)->{
            // TextUtils.isEmpty checks only length, so a value of spaces passes and is submitted.
            if (TextUtils.isEmpty(et_content.getText().toString())){
                toast("请输入内容");
            }else{
                // The tag from the arguments lets subscribers tell which field was edited. The
                // event is posted before onBackPressed so it goes out while the fragment is still
                // showing.
                MessageEvnt event=new MessageEvnt(tag);
                event.con=et_content.getText().toString();
                event.index=index;
                EventBus.getDefault().post(event);
                activity.onBackPressed();
            }
        });

        // Runs 500 ms later, so that focus, the Done action and the keyboard request are applied
        // after the view is on screen.
        et_content.postDelayed(() -> {
            et_content.requestFocus();
            et_content.setImeOptions(EditorInfo.IME_ACTION_DONE);
            InputMethodManager imm= (InputMethodManager) et_content.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm!=null){
                imm.showSoftInput(et_content,0);
            }
        },500);

    }

}
