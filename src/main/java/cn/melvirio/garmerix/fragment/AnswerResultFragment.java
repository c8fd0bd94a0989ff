/*
 * Shows the result of a finished answer session: a list of questions plus the score, the rank and
 * how many users were surpassed. Dagger injects the presenter in initInjector. initView attaches
 * this fragment to the presenter and wires the clicks. doDoes then asks for the result, using the
 * answerID and date that setAnswerID stored. The presenter answers through OnResultData, which
 * rebuilds the list adapter and the header texts. Sharing runs from a share-menu pick to the
 * presenter's shareDetail request, and then to onShare, which opens the share popup for the chosen
 * share type.
 */
package cn.melvirio.garmerix.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melvirio.garmerix.MainActivity;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.adapter.AnswerResultAdapter;
import cn.melvirio.garmerix.entity.AnswerResultEvent;
import cn.melvirio.garmerix.entity.ShareInfoEvent;
import cn.melvirio.garmerix.fragment.component.DaggerAnswerResultComponent;
import cn.melvirio.garmerix.fragment.module.AnswerResultModule;
import cn.melvirio.garmerix.fragment.presenter.AnswerResultPresenter;
import cn.melvirio.garmerix.fragment.view.AnswerResultView;
import cn.melvirio.garmerix.service.ShareService;
import cn.melvirio.garmerix.widget.ShareMenu;

import com.garmeRix.baselibrary.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class AnswerResultFragment extends BaseFragment<AnswerResultPresenter,AnswerResultView> implements AnswerResultView, AnswerResultAdapter.OnAnswerResultOnItemListener, ShareMenu.OnitemShareType {
    private RecyclerView recyAnwers;
    private TextView tv_ranking,tv_score,tv_info,tv_check_top;
    private ImageView iv_share;
    private String answerID;
    @Inject
    AnswerResultPresenter mPresenter;
    private AnswerResultAdapter answerResultAdapter;
    private AnswerResultDetailFragment.DetailFragmentBack back;
    private String check;
    private boolean isshow;
    private String date;
    /**
     * Last result handed over by the presenter; it stays null until OnResultData runs, and
     * setAdapter treats null as an empty question list.
     */
    private AnswerResultEvent.DataBean datas;
    /**
     * Prefix of the info text; its length marks where the red span over the surpass count starts.
     */
    private String title_a="恭喜你完成今日答题！在本次答题中，您已成功超越";
    private String title_b="已成功超越";
    private AnswerResultFragment.answerView answerView;
    /**
     * Share type picked in the share menu; -1 means none picked yet, so onShare ignores share data
     * until OnItemShareTypeClick has run.
     */
    private int share_poisition = -1;
    @Override
    public int LayoutView() {
        return R.layout.answer_result_fragment;
    }

    @Override
    protected View getBarView() {
        return null;
    }

    @Override
    protected AnswerResultPresenter craterPresenter() {
        return mPresenter;
    }

    @Override
    protected void initView(View view) {
        mPresenter.attachView(this);
         recyAnwers=view.findViewById(R.id.recy_answer);
         tv_ranking=view.findViewById(R.id.tv_ranking);
         tv_score=view.findViewById(R.id.tv_score);
         tv_info=view.findViewById(R.id.tv_info);
         iv_share=view.findViewById(R.id.iv_share);
         tv_check_top=view.findViewById(R.id.tv_check_top);
         // The listener from setAnswerVeiwLisenter must be set before this is tapped, or the call
         // throws a NullPointerException; the back button below needs setBack in the same way.
         tv_check_top.setOnClickListener(v -> {
             answerView.startBillBoard();
         });
         recyAnwers.setLayoutManager(new LinearLayoutManager(getActivity()));
        view.findViewById(R.id.btn_back).setOnClickListener(v -> back.DetailFragmentBack());
         // Opens the bottom share menu anchored at the share icon; the picked type comes back to
         // this fragment through OnItemShareTypeClick.
         iv_share.setOnClickListener(v -> ShareMenu.getInstance().showMenuBottom(activity,iv_share,1,AnswerResultFragment.this));

    }

    @Override
    protected void doDoes() {
        // Sends whatever answerID and date setAnswerID stored, so the host must call it before the
        // data load runs, or both go out as null.
        mPresenter.getResult(answerID,date);
    }

    @Override
    protected void initInjector() {
        DaggerAnswerResultComponent.builder().mainComponent(MainActivity.getComponent()).answerResultModule(new AnswerResultModule()).build().inject(this);
    }

    public void setAnswerID(String answerID,boolean ins_show,String date) {
        this.answerID = answerID;
        this.isshow=isshow;
        this.date=date;
    }

    public void setCheck(String check) {
        this.check = check;
    }

    public void setBack(AnswerResultDetailFragment.DetailFragmentBack back) {
        this.back = back;
    }
    @Override
    public void OnResultData(AnswerResultEvent.DataBean dataBean) {
         datas=dataBean;
         setAdapter();
        if(check==null){}
    }

    @Override
    public void onShare(ShareInfoEvent shareInfoEvent) {
        if (share_poisition != -1){
            ShareInfoEvent.DataBean data = shareInfoEvent.getData();
            ShareService.sharePup(activity,data.getTitle(),share_poisition,data.getShareUrl(),data.getLogoUrl(),data.getSynopsis());
        }
    }

    @SuppressLint("SetTextI18n")
    private void setAdapter(){
        // With no data, an empty adapter is still attached, so the list shows no rows and the
        // header texts keep their layout values.
        if(datas==null){
            List<AnswerResultEvent.DataBean.QuestionsBean> questions=new ArrayList<>();
            answerResultAdapter=new AnswerResultAdapter(questions,AnswerResultFragment.this);
            recyAnwers.setAdapter(answerResultAdapter);
        }else{
            answerResultAdapter=new AnswerResultAdapter(datas.getQuestions(),AnswerResultFragment.this);
            recyAnwers.setAdapter(answerResultAdapter);
            tv_score.setText(String.valueOf(datas.getScore())+"分");
            tv_ranking.setText(String.valueOf(datas.getRanking()+"名"));
            SpannableString msp = new SpannableString(title_a+datas.getSurpass()+"名用户");
            // Colors only the digits of the surpass count red: with a prefix of length L and a
            // count of 128, the span covers L to L+3. The span is exclusive at both ends, so text
            // added at its edges is not colored.
            msp.setSpan(new ForegroundColorSpan(Color.RED), title_a.length(),title_a.length()+String.valueOf(datas.getSurpass()).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_info.setText(msp);

        }

    }


    private void showAlterDialog(Activity activity){
        android.support.v7.app.AlertDialog.Builder    alterDiaglog= new android.support.v7.app.AlertDialog.Builder(activity);
        View inflate =activity.getLayoutInflater().inflate(R.layout.answer_dialog,null);
        alterDiaglog.setView(inflate);
        android.support.v7.app.AlertDialog show=alterDiaglog.show();
        show.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        ImageButton ib=inflate.findViewById(R.id.ib_back);
        TextView tv_share=inflate.findViewById(R.id.tv_share);
        TextView tv_conext=inflate.findViewById(R.id.tv_content);
        SpannableString msp = new SpannableString(title_b+datas.getSurpass()+"名用户");
        msp.setSpan(new ForegroundColorSpan(Color.RED), title_b.length(),title_b.length()+String.valueOf(datas.getSurpass()).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_conext.setText(msp);
        ib.setOnClickListener(view -> show.dismiss());
        tv_share.setOnClickListener(view -> {

        });

    }


    public interface answerView{
        void startAnswerReulst(AnswerResultEvent.DataBean.QuestionsBean item);
        void startBillBoard();
    }

    @Override
    public void OnItemListener(AnswerResultEvent.DataBean.QuestionsBean item) {
        // Forwards a tapped question to the host listener, which decides how to show its detail.
        answerView.startAnswerReulst(item);
    }

    @Override
    public void OnItemShareTypeClick(int position) {
        share_poisition=position;
        // Asks for share details of this answer with the fixed type 30; onShare later uses the
        // position stored just above.
        mPresenter.shareDetail(answerID,30,position);
    }

    public void setAnswerVeiwLisenter(answerView answerVeiwLisenter) {
        answerView = answerVeiwLisenter;
    }
}
