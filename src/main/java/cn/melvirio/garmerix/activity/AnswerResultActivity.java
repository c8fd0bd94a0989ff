/*
 * Hosts the quiz result flow in one frame container and picks the first fragment from the "10111"
 * Intent extra: "10113" opens the result fragment and "10112" opens the billboard. The other
 * extras (answerID, check, isNotShow, date) are read in doDoes and forwarded to the fragments. The
 * result fragment calls back into startBillBoard and startAnswerReulst, which add the billboard or
 * a question detail on top of it, and the detail fragment's back callback returns through
 * onBackPressed.
 */
package cn.melvirio.garmerix.activity;

import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.Toast;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.entity.AnswerResultEvent;
import cn.melvirio.garmerix.fragment.AnswerResultDetailFragment;
import cn.melvirio.garmerix.fragment.AnswerResultFragment;
import cn.melvirio.garmerix.fragment.BillboardFragment;

import com.gyf.immersionbar.ImmersionBar;
import com.garmeRix.baselibrary.base.BaseActivity;
import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;

public class AnswerResultActivity extends BaseActivity implements AnswerResultFragment.answerView, AnswerResultDetailFragment.DetailFragmentBack {


    private AnswerResultFragment answerResultFragment;
    private AnswerResultDetailFragment answerDelitFragment;
    private BillboardFragment billboardFragment;
    private FragmentTransaction fragmentTransaction;
    private String answerID;
    private String check;
    /**
     * Defaults to false when the extra is absent.
     */
    private boolean isNotShow;
    private String date;

    @Override
    protected void initView(FrameLayout viewContent) {
        // Dark status-bar icons on a transparent status bar, keyboard-aware layout, and the
        // navigation bar left unmanaged.
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.transparency)
                .navigationBarEnable(false)
                .init();
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_answer_result;
    }

    @Override
    protected void initInjector() {

    }



    @Override
    protected void doDoes() {
        String start = getIntent().getStringExtra("10111");
        answerID = getIntent().getStringExtra("answerID");
        check = getIntent().getStringExtra("check");
        isNotShow = getIntent().getBooleanExtra("isNotShow",false);
        date = getIntent().getStringExtra("date");
        Log.i("initData", "initData: --->"+date);

        // Without a selector no fragment is loaded; a toast asks the user to retry.
        if (start == null || TextUtils.isEmpty(start)) {
            Toast.makeText(this, "数据接收错误，请稍后重试", Toast.LENGTH_SHORT).show();
        } else {

            fragmentTransaction = getSupportFragmentManager().beginTransaction();
            // Any value other than the two cases below loads nothing into the frame.
            switch (start) {

                case "10113":
                    // The result fragment is configured only when first created, so a reused
                    // instance keeps its first answerID, check and listeners.
                    if (answerResultFragment == null) {
                        answerResultFragment = new AnswerResultFragment();
                        answerResultFragment.setAnswerVeiwLisenter(this);
                        answerResultFragment.setAnswerID(answerID,isNotShow,date);
                        answerResultFragment.setCheck(check);
                        answerResultFragment.setBack(this);
                    }
                    loadFragment(R.id.frame, answerResultFragment);
                    break;

                case "10112":
                    if (billboardFragment == null) {
                        billboardFragment = new BillboardFragment();
                    }
                    // Unlike the result fragment, the billboard gets its back listener and
                    // answerID on every pass, even when reused.
                    billboardFragment.setBack(this);
                    billboardFragment.setAnswerID(answerID);
                    loadFragment(R.id.frame, billboardFragment);
                    break;
            }

        }
    }

    @Override
    protected RxMvpPresenter createPresenter() {
        return null;
    }


    @Override
    public void startBillBoard() {
        if (billboardFragment == null) {
            billboardFragment = new BillboardFragment();

        }
        billboardFragment.setBack(this);
        billboardFragment.setAnswerID(answerID);
        billboardFragment.setIsAnswered(true);
        // answerResultFragment is created only in the "10113" branch, so this method and
        // startAnswerReulst rely on that path having run; only a billboard opened from here gets
        // setIsAnswered(true).
        addFragment(R.id.frame, answerResultFragment, billboardFragment);

    }

    @Override
    public void startAnswerReulst(AnswerResultEvent.DataBean.QuestionsBean event) {
        if (answerDelitFragment == null) {

            answerDelitFragment = new AnswerResultDetailFragment();
            answerDelitFragment.setBack(this);
        }
        answerResultFragment.setCheck(check);
        // The detail fragment is reused, so each call swaps in the tapped question before it is
        // added.
        answerDelitFragment.setQuestionsBean(event);
        addFragment(R.id.frame, answerResultFragment, answerDelitFragment);

    }

    @Override
    public void DetailFragmentBack() {
        onBackPressed();
    }
}
