/*
 * Shows one course's HTML description in a WebView inside a FragmentLazy page. getInstance stores
 * the course type, id and page index in fields and in arguments. initViews re-reads the arguments,
 * inflates the layout, binds the WebView and hands its view to the auto-height pager under that
 * index. initData then picks one of two detail requests by course type, and the callback wraps the
 * returned markup with getHtmlData before loading it. The callback returns early when web is null,
 * so a response that arrives with no bound view does nothing.
 */
package cn.melvirio.garmerix.second.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.second.bean.CourseMsgBean;
import cn.melvirio.garmerix.second.net.entity.BaseBean;
import cn.melvirio.garmerix.second.net.rxjava.HttpMethods;
import cn.melvirio.garmerix.second.net.subscribers.ProgressSubscriber;
import cn.melvirio.garmerix.second.net.subscribers.SubscriberOnNextListener;
import cn.melvirio.garmerix.second.view.AutoHeightViewPager;
import cn.melvirio.garmerix.second.view.FragmentLazy;

import com.garmeRix.baselibrary.Utils.ToastUtils;
import com.garmeRix.baselibrary.base.AccountUtil;
import com.tencent.smtt.sdk.WebView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CourseDetailMsgFragment extends FragmentLazy {



    /**
     * Course type 1 selects the academic-lecture request and the detail field; any other value
     * selects the interest-class request and the coursedetail field.
     */
    private int mCourseType;
    private String mCourseId;
    private int fragmentId;
    /**
     * When this is null, as after the fragment is rebuilt from its arguments, initViews does not
     * register its view with any pager.
     */
    private AutoHeightViewPager viewPager;
    /**
     * Fields are set directly and the type, id and fragmentId are also kept in arguments so they
     * survive recreation; the pager is not kept.
     */
    public static CourseDetailMsgFragment getInstance(int courseType, String mCourseId, int fragmentId, AutoHeightViewPager viewPager) {
        CourseDetailMsgFragment courseDetailMsgFragment = new CourseDetailMsgFragment();
        courseDetailMsgFragment.mCourseType = courseType;
        courseDetailMsgFragment.mCourseId = mCourseId;
        courseDetailMsgFragment.fragmentId = fragmentId;
        courseDetailMsgFragment.viewPager = viewPager;
        Bundle args = new Bundle();
        args.putInt("courseType", courseType);
        args.putString("courseId", mCourseId);
        args.putInt("fragmentId", fragmentId);
        courseDetailMsgFragment.setArguments(args);

        return courseDetailMsgFragment;
    }


    @BindView(R.id.web)
    WebView web;
    Unbinder unbinder;


    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Argument values take precedence, and the current field values act only as defaults when
        // a key is missing.
        if (getArguments() != null) {
            mCourseType = getArguments().getInt("courseType", mCourseType);
            mCourseId = getArguments().getString("courseId", mCourseId);
            fragmentId = getArguments().getInt("fragmentId", fragmentId);
        }
        View view = inflater.inflate(R.layout.jy_fragment_course_detail_msg_layout, container, false);
        // The Unbinder is kept so onDestroyView can release these bindings.
        unbinder = ButterKnife.bind(this, view);

        if (viewPager != null) {
            // The pager receives the inflated root view with this page's fragmentId as its
            // position.
            viewPager.setObjectForPosition(view, fragmentId);
        }

        return view;
    }


    /**
     * Wraps a body fragment in a minimal document. Its viewport meta fits the page to the device
     * width, and its style caps images at the container width with automatic height, so wide
     * images scale down rather than overflow. For example, "<p>x</p>" becomes
     * "<html><head>…</head><body><p>x</p></body></html>".
     */
    private String getHtmlData(String bodyHTML) {
        String head =  "<head>"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> "
                + "<style>img{max-width: 100%; width:auto; height:auto!important;}</style>"
                + "</head>";

        return "<html>" + head + "<body>" + bodyHTML + "</body></html>";
    }


    @Override
    protected void initData() {
        SubscriberOnNextListener<BaseBean<List<CourseMsgBean>>> listSubscriberOnNextListener =
                baseBean -> {
                   if (web == null) {
                       return;
                   }
                   if (HttpMethods.SUCCESS_CODE == baseBean.getCode()) {
                       // Type 1 reads the detail field, every other type reads coursedetail; only
                       // the first row is used, and an empty row list loads nothing.
                       if (baseBean.getRows() == null || baseBean.getRows().isEmpty()) {
                           return;
                       }
                       if (mCourseType == 1) {
                           // 学术讲座课程
                           web.loadDataWithBaseURL(null, getHtmlData(baseBean.getRows().get(0).getDetail()), "text/html", "utf-8", null);
                       } else {
                           // 兴趣爱好课程
                           web.loadDataWithBaseURL(null, getHtmlData(baseBean.getRows().get(0).getCoursedetail()), "text/html", "utf-8", null);
                       }

                   } else {
                       // Any code other than HttpMethods.SUCCESS_CODE shows a generic
                       // interface-error toast and leaves the WebView's content unchanged.
                       ToastUtils.showToast("接口错误");
                   }
                };
        // The request carries the course id and the user id from AccountUtil.
        Map<String, Object> map = new HashMap<>();
        map.put("id", mCourseId);
        map.put("userid", AccountUtil.getUserID());
        // This uses the same type test as the callback, so the request made and the field read
        // always belong together.
        if (mCourseType == 1) {
            // 学术讲座课程
            HttpMethods.getInstance().getAcademicCourseDetailById(
                    new ProgressSubscriber<>(listSubscriberOnNextListener, mContext, false), map);
        } else {
            // 兴趣爱好课程
            HttpMethods.getInstance().getInterestClassDetailByCourseId(
                    new ProgressSubscriber<>(listSubscriberOnNextListener, mContext, false), map);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view bindings made in initViews.
        unbinder.unbind();
    }

}
