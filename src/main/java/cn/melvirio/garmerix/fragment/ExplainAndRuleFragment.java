/*
 * Shows an HTML explanation, passed in the fragment arguments under EXPALAIN_ANSWER, in an
 * AgentWebView. The title comes from the "title" argument, and the back button calls the
 * FragmentBack given through setBack. The arguments bundle is read without a null check, so it
 * must be set before doDoes runs.
 */
package cn.melvirio.garmerix.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.fragment.view.FragmentBack;

import com.just.agentweb.AgentWebView;
import com.garmeRix.baselibrary.base.BaseFragment;
import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;

public class ExplainAndRuleFragment extends BaseFragment {
    private FragmentBack back;

    public void setBack(FragmentBack back) {
        this.back = back;
    }

    private AgentWebView htmView;
    private TextView title;
    private ImageButton iback;
    /**
     * Prefixed to every loaded page: it caps images at the view width while keeping their aspect
     * ratio, and opens a div with a small margin.
     */
    public static final String addData = "<style> img { max-width:100% ; height:auto;} </style><div style=\"margin:0.8px;\">";
    public static final String EXPALAIN_ANSWER = "explain_answer";

    @Override
    public int LayoutView() {
        return R.layout.explain_layout_fragment;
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
        htmView = (AgentWebView) view.findViewById(R.id.htmView);
        title = (TextView) view.findViewById(R.id.tv_title);
        iback = view.findViewById(R.id.ib_back);
    }

    @Override
    protected void doDoes() {
       Bundle bundle =  getArguments();
       String html=bundle.getString(EXPALAIN_ANSWER);
       String t=bundle.getString("title");
       // Falls back to a fixed default heading when no title argument is given.
       t = t == null ? "竞赛须知" : t;
       title.setText(t);
       if(html!=null)
        htmView.loadDataWithBaseURL("", addData + html, "text/html", "UTF-8", null);
       // setBack must have been called before the button is tapped, since back is used as is.
       iback.setOnClickListener(v -> back.fBack());

    }

    @Override
    protected void initInjector() {

    }
}
