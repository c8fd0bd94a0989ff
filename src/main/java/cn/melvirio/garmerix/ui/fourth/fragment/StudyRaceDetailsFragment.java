/*
 * Detail screen for a race. The race type and detail bean travel through the fragment arguments
 * and are read back in initHeaderInfo. There, the praise bar is hidden and a WebView is built and
 * added to fl_info. The type decides which HTML header goes in front of the body content, and it
 * also offsets the talk type, while the praise type stays at 4.
 */
package cn.melvirio.garmerix.ui.fourth.fragment;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import cn.melvirio.aframework.utils.AtyUtils;
import cn.melvirio.garmerix.bean.StudyRaceDetails;
import cn.melvirio.garmerix.ui.first.fragment.PraiseTalkListFragment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 竞赛详情
 */
@SuppressLint("ValidFragment")
public class StudyRaceDetailsFragment extends PraiseTalkListFragment {

    private WebView mWebView;
    private RelativeLayout infoLayout;
    private int type;
    private StudyRaceDetails dataBean;

    public StudyRaceDetailsFragment(){

    }

    public StudyRaceDetailsFragment(String data_id, String user_id){
        super(data_id, user_id);
    }

    @Override
    protected int initTalkType() {
        // The talk type is the race type plus 4: race type 1 gives 5 and race type 2 gives 6. If
        // the type was never set, the field is 0 and the talk type is 4.
        return type + 4;
    }

    public StudyRaceDetailsFragment(String data_id, String user_id, int type, StudyRaceDetails dataBean){
        super(data_id, user_id);
        this.type = type;
        this.dataBean = dataBean;
        // Both values are put into the arguments so initHeaderInfo can restore them after
        // recreation through the no-argument constructor.
        getArguments().putInt("type", type);
        getArguments().putSerializable("dataBean", dataBean);
    }

    @Override
    protected int initPraiseType() {
        return 4;
    }

    @Override
    protected void initHeaderInfo() {
        if (getArguments() != null) {
            // The current field serves as the default, so an absent "type" key keeps whatever
            // value the constructor set.
            type = getArguments().getInt("type", type);
            dataBean = (StudyRaceDetails) getArguments().getSerializable("dataBean");
        }
        // The praise row is hidden for races, even though a praise type is still declared.
        ll_praise.setVisibility(View.GONE);
        infoLayout = new RelativeLayout(mActivity);
        mWebView = new WebView(mActivity);
        AtyUtils.cancelLongClick(mWebView);
        setStudyRaceDetails(type, dataBean);
        infoLayout.addView(mWebView);
        fl_info.addView(infoLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void setStudyRaceDetails(int type, StudyRaceDetails dataBean) {
        if (dataBean != null) {
            String Start = "";
            // Type 1 gets a title-and-time header. Type 2 adds results and winning-entry images.
            // Any other type gets no header, only the content.
            if(type == 1){
                Start = getStartContents1(dataBean.title,
                        getFormatData(dataBean.startTime),
                        getFormatData(dataBean.endTime));
            }else if(type == 2){
                Start = getStartContents2(dataBean.title,
                        getFormatData(dataBean.startTime),
                        getFormatData(dataBean.endTime),
                        dataBean.paiMing, dataBean.imgUrls);
            }
            mWebView.loadDataWithBaseURL("", "<style> img { max-width:100% ; height:auto;} </style><div style=\"margin:0 8px;\">" + Start + dataBean.content, "text/html", "UTF-8", null);
        }
    }

    @SuppressLint("SimpleDateFormat")
    private String getFormatData(String time) {
        String formatData = "";
        // New formatter instances are created on every call instead of being shared.
        SimpleDateFormat myFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat myFormatter1 = new SimpleDateFormat("MM月dd日");
        try {
            Date endDate = myFormatter.parse(time.toString());
            formatData = myFormatter1.format(endDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return formatData;
    }

    /**
     * Builds a centered title at 18px, followed by a grey 14px line holding the start and end
     * labels joined by a dash.
     */
    private String getStartContents1(String title, String start_time,
                                           String end_time) {
        final int titleSize = 18;// 文章标题的字体大小
        final int timeSize = 14;// 竞赛时间的字体大小
        String Start = "<div style='color: #333;font-size:" + titleSize + "px;text-align:center;'>" + title + "</div><p></p>" +
                "<div style='color: #aaa;font-size:" + timeSize + "px;text-align:center;'>竞赛时间：" + start_time + "-" + end_time + "</div><p></p>";
        return Start;
    }

    /**
     * Builds the same title and time lines, then adds three labeled sections. The first shows the
     * result text, the second shows each image as its own div with the title as alt text, and the
     * third is a final heading placed directly before the body content.
     */
    private String getStartContents2(String title, String start_time,
                                           String end_time, String result, List<String> Images) {
        final int titleSize = 18;// 文章标题的字体大小
        final int textSize = 16;// 普通文字的字体大小
        final int timeSize = 14;// 竞赛时间及结果的字体大小
        String Image = "";
        if (Images != null && Images.size() > 0) {
            for (int i = 0; i < Images.size(); i++) {
                Image += "<div><img src='" + Images.get(i) + "' alt='" + title + "'</img></div><p></p>";
            }
        }
        String Start = "<div style='color: #333;font-size:" + titleSize + "px;text-align:center;'>" + title + "</div><p></p>" +
                "<div style='color: #aaa;font-size:" + timeSize + "px;text-align:center;'>竞赛时间：" + start_time + "-" + end_time + "</div><p></p>" +
                "<div style='color: #333;font-size:" + textSize + "px;'>竞赛结果公布：</div><p></p>" +
                "<div style='color: #666;font-size:" + timeSize + "px;'>" + result + "</div><p></p>" +
                "<div style='color: #333;font-size:" + textSize + "px;'>获奖作品：</div><p></p>" + Image +
                "<div style='color: #333;font-size:" + textSize + "px;'>比赛详情：</div><p></p>";
        return Start;
    }
}
