/*
 * Shows a course's title and body in a WebView above the praise-and-comment list from
 * PraiseTalkListFragment. initHeaderInfo restores the CourseDetails bean from the arguments and
 * builds a RelativeLayout holding a new WebView. It fills the WebView through setCourseDetails and
 * adds the layout to fl_info at full width and height. The three-argument constructor is what
 * stores the bean in the arguments.
 */
package cn.melvirio.garmerix.ui.first.fragment;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import cn.melvirio.aframework.utils.AtyUtils;
import cn.melvirio.garmerix.bean.CourseDetails;

@SuppressLint("ValidFragment")
public class CourseDetailsFragment extends PraiseTalkListFragment {

    private RelativeLayout infoLayout;
    private WebView mWebView;

    public CourseDetailsFragment() {
        super();
    }

    public CourseDetailsFragment(String data_id, String user_id) {
        super(data_id, user_id);
    }

    @Override
    protected int initTalkType() {
        return 2;
    }

    private CourseDetails dataBean;

    public CourseDetailsFragment(String data_id, String user_id, CourseDetails dataBean) {
        super(data_id, user_id);
        this.dataBean = dataBean;
        // Keeping the bean in the arguments lets initHeaderInfo restore it, because that method
        // replaces the field with the argument value.
        getArguments().putSerializable("dataBean", dataBean);
    }

    @Override
    protected int initPraiseType() {
        return 6;
    }

    @Override
    protected void initHeaderInfo() {
        if (getArguments() != null) {
            dataBean = (CourseDetails) getArguments().getSerializable("dataBean");
        }
        super.initHeaderInfo();
        infoLayout = new RelativeLayout(mActivity);
        mWebView = new WebView(mActivity);
        AtyUtils.cancelLongClick(mWebView);
        // The WebView must exist before this call because setCourseDetails loads HTML into
        // mWebView.
        setCourseDetails(dataBean);
        infoLayout.addView(mWebView);
        fl_info.addView(infoLayout, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    }

    public void setCourseDetails(CourseDetails dataBean) {
        if (dataBean != null) {
            // title and content are spliced in unescaped, so any markup they hold is rendered as
            // HTML. A null value appears as the text "null".
            String Contents = "<div style='color: #333;font-size:18px'><font style='display: inline-block;'>"
                    + dataBean.title + "</font></div><p></p>"
                    + "<div style='color: #555;font-size:14px'><font style='display: inline-block;'>"
                    + dataBean.content + "</font></div><p></p>";
            // The leading style rule caps every image at the page width and keeps its aspect
            // ratio. The HTML is loaded with an empty base URL and a null history URL.
            mWebView.loadDataWithBaseURL("", "<style> img { max-width:100% ; height:auto;}" +
                    " </style><div style=\"margin:0 8px;\">" + Contents, "text/html", "UTF-8", null);
            setIsPraise(TextUtils.equals(dataBean.hasLove, "1"));
        }
    }
}
