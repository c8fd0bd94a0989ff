/*
 * Detail screen for a study item, built on the praise-and-talk list with talk type 4 and praise
 * type 4. The detail bean is carried in the fragment arguments. initHeaderInfo reads it back,
 * creates a WebView and fills it with generated HTML. It then mounts that WebView in fl_info and
 * sets the praise state from the bean.
 */
package cn.melvirio.garmerix.ui.fourth.fragment;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import cn.melvirio.aframework.utils.AtyUtils;
import cn.melvirio.garmerix.bean.StudyNewsDetails;
import cn.melvirio.garmerix.ui.first.activity.NewsDetailsActivity;
import cn.melvirio.garmerix.ui.first.fragment.PraiseTalkListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 资料详情
 */
@SuppressLint("ValidFragment")
public class StudyNewsDetailsFragment extends PraiseTalkListFragment {

    private WebView mWebView;
    private RelativeLayout infoLayout;
    private StudyNewsDetails dataBean;

    public StudyNewsDetailsFragment(){

    }

    public StudyNewsDetailsFragment(String data_id, String user_id){
        super(data_id, user_id);
    }

    @Override
    protected int initTalkType() {
        return 4;
    }

    /**
     * The bean is stored in the arguments as well as in the field, so initHeaderInfo can restore
     * it when the fragment is rebuilt through the no-argument constructor.
     */
    public StudyNewsDetailsFragment(String data_id, String user_id, StudyNewsDetails dataBean){
        super(data_id, user_id);
        this.dataBean = dataBean;
        getArguments().putSerializable("dataBean", dataBean);
    }

    @Override
    protected int initPraiseType() {
        return 4;
    }

    @Override
    protected void initHeaderInfo() {
        if (getArguments() != null) {
            // When arguments exist, this overwrites the field, and the value can be null if no
            // bean was ever stored.
            dataBean = (StudyNewsDetails) getArguments().getSerializable("dataBean");
        }
        super.initHeaderInfo();
        infoLayout = new RelativeLayout(mActivity);
        mWebView = new WebView(mActivity);
        AtyUtils.cancelLongClick(mWebView);
        // The WebView is filled before it is added to the layout. A null bean leaves it blank and
        // leaves the praise state untouched.
        setStudyNewsDetails(dataBean);
        infoLayout.addView(mWebView);
        fl_info.addView(infoLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void setStudyNewsDetails(StudyNewsDetails dataBean) {
        if (dataBean != null) {
            String Start = NewsDetailsActivity.getStartContents(dataBean.title,
                    AtyUtils.getFormatData(dataBean.creatTime), "", "作者：" + dataBean.getAuthorName());
            ArrayList<String> images = new ArrayList<String>();
            // Image URLs are only collected when hasVideo is not "1", so video items show no image
            // block.
            if (!TextUtils.equals(dataBean.hasVideo, "1")) {
                List<String> Images = dataBean.imgUrls;
                if (Images != null && Images.size() > 0) {
                    for (int i = 0; i < Images.size(); i++) {
                        images.add(Images.get(i) + "");
                    }
                }
            }
            String Image = "";
            if (images.size() > 0) {
                for (int i = 0; i < images.size(); i++) {
                    // Each URL becomes its own div with the title as alt text, followed by an
                    // empty paragraph. For example, two URLs give two such blocks in list order.
                    Image += "<div><img src='" + images.get(i) + "' alt='" + dataBean.title + "'</img></div><p></p>";
                }
            }
            String Contents = Start + Image + dataBean.content;
            // The output order is header, then images, then body content. The inline style caps
            // image width at the screen width and adds an 8px side margin.
            mWebView.loadDataWithBaseURL("", "<style> img { max-width:100% ; height:auto;} </style><div style=\"margin:0 8px;\">" + Contents, "text/html", "UTF-8", null);

            // The item counts as praised only when hasLove equals "1".
            setIsPraise(TextUtils.equals(dataBean.hasLove, "1"));
        }
    }
}
