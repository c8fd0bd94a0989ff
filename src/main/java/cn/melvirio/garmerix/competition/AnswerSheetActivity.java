/*
 * Shows the answer sheet for the questions held in DataServiceAns and submits their answers. A
 * manual submit collects one answer per question and asks for confirmation first. An EventBus
 * "submit" message submits at once without asking. OnSubmitSuc then either shows a hint popup
 * (automatic case) or goes straight to AnswerResultActivity. In the automatic case, a later
 * "pup_dismiss" message does the navigation.
 */
package cn.melvirio.garmerix.competition;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.competition.adapter.AnswerSheetAdapter;
import cn.melvirio.garmerix.competition.event.QResult;
import cn.melvirio.garmerix.competition.presenter.AnswerSheetPresenter;
import cn.melvirio.garmerix.competition.view.AnswerSheetView;
import cn.melvirio.garmerix.service.DataServiceAns;
import cn.melvirio.garmerix.widget.dialog.AnswerHintPup;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.garmeRix.baselibrary.base.BaseActivity;
import com.garmeRix.baselibrary.entity.MessageEvnt;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AnswerSheetActivity extends BaseActivity<AnswerSheetPresenter, AnswerSheetView> implements AnswerSheetView {
    private RecyclerView re_answer_sheet;
    private List<QResult> datas;
    private AnswerSheetAdapter adapter;
    private String id;
    private ConfirmPopupView popupView;
    /**
     * Set only by the EventBus "submit" path; it decides which branch OnSubmitSuc takes.
     */
    private boolean isAutocommit=false;
    @Override
    protected void initView(FrameLayout viewContent) {
        re_answer_sheet = (RecyclerView) viewContent.findViewById(R.id.re_answer_sheet);
        viewContent.findViewById(R.id.ib_back).setOnClickListener(view -> finish());

        findViewById(R.id.tv_submit).setOnClickListener(view -> submitAnswer());
    }

    /**
     * Answers are gathered in the order of datas, so position i in the submitted list belongs to
     * question i.
     */
    private void submitAnswer() {
        if (null == datas) {
            toast("数据出错");
            return;
        }
        List<String> answerString = new ArrayList<>();
        for (QResult result : datas) {
            answerString.add(result.getAnswer());
        }
        // An empty-string answer marks an unanswered question; both branches submit the same list
        // and differ only in the confirmation text.
        if (answerString.contains("")) {
            //答题有未做题目
            popupView = new XPopup.Builder(this)
                    .asConfirm("提示", "当前还有未答的题目，确认提交？", () -> mPresenter.submitAnswer(answerString, id));
            popupView.show();
        } else {
            //答题完成
            popupView = new XPopup.Builder(this)
                    .asConfirm("提示", "答题已完成，确认提交？", () -> mPresenter.submitAnswer(answerString, id));
            popupView.show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void submitEvent(MessageEvnt event) {
        if (event.msg.equals("submit")) {
            if (null == datas) {
                toast("数据出错");
                return;
            }
            // A confirm dialog left open would let the user submit a second time after the
            // automatic submit, so it is closed first.
            if (null!=popupView&&popupView.isShow()) {
                popupView.dismiss();
            }
            // The flag is set before the request so that OnSubmitSuc shows the hint popup instead
            // of leaving immediately.
            isAutocommit=true;
            List<String> answerString = new ArrayList<>();
            for (QResult result : datas) {
                answerString.add(result.getAnswer());
            }
            mPresenter.submitAnswer(answerString, id);
        }
        // This is checked independently of "submit". It opens the result screen for the same id
        // and closes the sheet.
        if (event.msg.equals("pup_dismiss")){
            startActivity(new Intent(this, AnswerResultActivity.class).putExtra("id", id));
            finish();
        }
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.answer_sheet_layout_activity;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void doDoes() {
        id = getIntent().getStringExtra("id");
        re_answer_sheet.setLayoutManager(new GridLayoutManager(this, 5));
        // datas is the shared list from DataServiceAns; if it is null, both submit paths stop with
        // an error toast.
        datas = DataServiceAns.getInstance().getResults();
        adapter = new AnswerSheetAdapter(datas, this);
        re_answer_sheet.setAdapter(adapter);
    }

    @Override
    protected AnswerSheetPresenter createPresenter() {
        return new AnswerSheetPresenter();
    }

    @Override
    public void OnSubmitSuc() {

        if (isAutocommit){
            new XPopup.Builder(this)
                    .dismissOnTouchOutside(false)
                    .asCustom(new AnswerHintPup(this))
                    .show();
        }else {
            startActivity(new Intent(this, AnswerResultActivity.class).putExtra("id", id));
            finish();
        }

        // The "submitAnswer" message is posted after either branch, so subscribers learn of the
        // submission whether or not this screen has finished.
        EventBus.getDefault().post(new MessageEvnt("submitAnswer"));
    }
}
