/*
 * Shows one skill lesson: a video player with a cover image, an HTML body, and a comment box.
 * initView reads the "id" extra and attaches the view to the presenter, and doDoes requests the
 * lesson by that id. OnTheoryDetails then loads the video, the cover, and HTML built from
 * getStartContents followed by the lesson body. Tapping tv_text opens a CommentDialogFragment, and
 * hiding the soft keyboard dismisses the most recent one.
 */
package cn.melvirio.garmerix.activity;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.melvirio.garmerix.MainActivity;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.entity.TheoryDetail;
import cn.melvirio.garmerix.fragment.CommentDialogFragment;
import cn.melvirio.garmerix.fragment.component.DaggerLearningRacesComponent;
import cn.melvirio.garmerix.fragment.module.LearningRacesModule;
import cn.melvirio.garmerix.fragment.presenter.MilitarySkillPresenter;
import cn.melvirio.garmerix.fragment.view.MilitarySkillView;
import cn.melvirio.garmerix.view.DialogFragmentDataCallback;
import cn.melvirio.garmerix.widget.HtmlView;
import cn.melvirio.garmerix.widget.SoftKeyBoardListener;
import cn.jzvd.JzvdStd;

import com.garmeRix.baselibrary.Utils.Timeformat;
import com.garmeRix.baselibrary.base.BaseActivity;
import com.garmeRix.baselibrary.wrapper.ImageLoader;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * 军事技能
 */

public class MilitarySkillActivity extends BaseActivity<MilitarySkillPresenter, MilitarySkillView> implements MilitarySkillView, View.OnClickListener, DialogFragmentDataCallback {
    /**
     * Put in front of every page so that img elements never exceed the web view width and keep
     * their aspect ratio. The opening div adds a small margin around the content.
     */
    public static final String HTML_C = "<style> img { max-width:100% ; height:auto;} </style><div style=\"margin:0.8px;\">";
    private String id;
    private TextView tv_text;
    private RecyclerView rlComment;
    private HtmlView mWebView;
    /**
     * Null until tv_text is first tapped. Each tap replaces it, so the keyboard listener dismisses
     * only the latest dialog.
     */
    private CommentDialogFragment commentDialogFragment;
    private JzvdStd jzvdStd;
    @Inject
    MilitarySkillPresenter mPresenter;

    @Override
    protected void initView(FrameLayout viewContent) {
        // Dereferences mPresenter, so injection must have run before initView.
        mPresenter.attachView(this);
        rlComment = viewContent.findViewById(R.id.recycle_comment);
        jzvdStd = viewContent.findViewById(R.id.jzv_video);
        mWebView = viewContent.findViewById(R.id.mWebView);
        tv_text = viewContent.findViewById(R.id.tv_text);
        viewContent.findViewById(R.id.ib_back).setOnClickListener(view -> finish());

        rlComment.setLayoutManager(new LinearLayoutManager(this));
        id = getIntent().getStringExtra("id");
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.military_skill_activity;
    }

    @Override
    protected void initInjector() {
        DaggerLearningRacesComponent.builder().mainComponent(MainActivity.getComponent()).learningRacesModule(new LearningRacesModule()).build().inject(this);
    }

    @Override
    protected void doDoes() {
        // Uses the id read in initView, so initView must have run before this request is made.
        mPresenter.requestTheoryDetails(id);
        rlComment.setLayoutManager(new LinearLayoutManager(this));
        tv_text.setOnClickListener(this);
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

            }

            @Override
            public void keyBoardHide(int height) {
                // Hiding the keyboard also closes the comment dialog. The null check covers
                // keyboard changes that happen before any dialog has been opened.
                if (commentDialogFragment != null) {
                    commentDialogFragment.dismiss();
                }
            }

        });
    }

    @Override
    protected MilitarySkillPresenter createPresenter() {
        return mPresenter;
    }

    @Override
    public void OnTheoryDetails(TheoryDetail.DataBean bean) {
        jzvdStd.setUp(bean.videoUrl, "", 0);
        ImageLoader.load(bean.videoCoverUrl, jzvdStd.thumbImageView);
        // The publish-time label plus the formatted createTime goes in as source, while add_time
        // and author are empty. As a result the header shows only the title and the time line, and
        // the lesson body is appended after it.
        String Contents = MilitarySkillActivity.getStartContents(bean.title, "发布时间：" + Timeformat.formattingTime(bean.createTime), "", "");
        Contents = Contents + bean.content;
        // HTML_C comes first so its img style applies to the whole page. The base URL is empty.
        mWebView.loadDataWithBaseURL("", HTML_C + Contents, "text/html", "UTF-8", null);
        // Tapping an image opens ShowBigImageActivity at the tapped position with the full list of
        // image URLs. The cast succeeds only when imageClick supplies an ArrayList.
        mWebView.imageClick((imageUrls, position) ->
                startActivity(new Intent(MilitarySkillActivity.this, ShowBigImageActivity.class).putExtra("page", position).
                        putStringArrayListExtra("images", (ArrayList<String>) imageUrls)));
    }

    /**
     * Builds header HTML with the values inserted as given, without escaping. It produces a 20px
     * dark title block, then a 12px grey line holding source, add_time with 12px margins on both
     * sides, and author floated right; each block is followed by an empty paragraph. For example,
     * ("A","B","","") gives a title div containing A and a grey line whose first font holds B and
     * whose other two are empty.
     */
    public static String getStartContents(String title, String source, String add_time, String author) {
        int margin = 12;
        int titleSize = 20;
        int timeSize = 12;
        String contents = "<div style='color: #333;font-size:" + titleSize + "px'><font style='display: inline-block;'>" + title + "</font></div><p></p>"
                + "<div style='color: #aaa;font-size:" + timeSize + "px'>"
                + "<font style='display: inline-block;'>" + source + "</font>"
                + "<font style='display: inline-block;margin-left: " + margin + "px;margin-right: " + margin + "px;'>" + add_time + "</font>"
                + "<font style='float: right;'>" + author + "</font></div><p></p>";
        return contents;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_text:
                //打开评论框
                commentDialogFragment = new CommentDialogFragment();
                commentDialogFragment.onAttach(this);
                FragmentManager manager = getSupportFragmentManager();
                commentDialogFragment.show(manager, "CommentDialogFragment");
                break;
        }
    }

    @Override
    public String getCommentText() {
        return "";
    }

    @Override
    public void setCommentText(String commentTextTemp) {
        Log.i("", "setCommentText: " + commentTextTemp);
    }
}
