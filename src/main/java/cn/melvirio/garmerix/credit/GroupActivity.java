/*
 * Lets the user search the study groups and apply to join one, or fill in a form to create a
 * group. The list and the form share one screen, and addGroup and createGroup switch which is
 * visible. GroupPresenter loads pages into OnGroupEvent, and pageIndex and isLoadMore decide
 * whether a page replaces or extends datas. CreateGroupPresenter uploads the logo (onImagePath or
 * onError) and creates the group (onSuc). The name and intro come back from GroupEditActivity over
 * EventBus, so registration in doDoes and unregistration in onDestroy must stay paired.
 */
package cn.melvirio.garmerix.credit;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.credit.adapter.GroupListAdapter;
import cn.melvirio.garmerix.credit.evnet.GroupEvent;
import cn.melvirio.garmerix.credit.presenter.CreateGroupPresenter;
import cn.melvirio.garmerix.credit.presenter.GroupPresenter;
import cn.melvirio.garmerix.credit.view.CreateGroupView;
import cn.melvirio.garmerix.credit.view.GroupView;
import cn.melvirio.garmerix.credit.widget.AddGroupPup;
import cn.melvirio.garmerix.second.bean.GroupBean;
import cn.melvirio.garmerix.second.net.rxjava.HttpMethods;
import cn.melvirio.garmerix.second.net.subscribers.ProgressSubscriber;

import com.garmeRix.baselibrary.Utils.ToastUtils;
import com.garmeRix.baselibrary.base.BaseActivity;
import com.garmeRix.baselibrary.entity.MessageEvnt;
import com.garmeRix.baselibrary.wrapper.ImageLoader;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.XPopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 学习小组: searches the groups and applies to join one, or creates a group (logo upload, name and
 * intro from GroupEditActivity, whether joining needs review). The "+" opens AddGroupPup to choose.
 */
public class GroupActivity extends BaseActivity<GroupPresenter, GroupView> implements GroupView, CreateGroupView,
        AddGroupPup.AddGroupMeme, OnRefreshListener, OnLoadMoreListener {

    private EditText et_search;
    private SmartRefreshLayout refresh;
    private RecyclerView rl_group;
    private LinearLayout line_create;
    private ImageView iv_logo;
    private TextView tv_group_name;
    private TextView tv_group_intro;
    private CheckBox cb_review;
    private GroupListAdapter adapter;
    /**
     * The same list object the adapter was built with; item clicks index into it, so it must match
     * what the adapter shows.
     */
    private List<GroupBean> datas;
    /**
     * Attached by hand in doDoes and detached in onDestroy, because the base class manages only
     * mPresenter.
     */
    private CreateGroupPresenter createGroupPresenter;
    /**
     * Zero-based page number, reset to 0 by addGroup and raised by one on each load-more.
     */
    private int pageIndex = 0;
    private int pageCount = 10;
    /**
     * True only while a load-more request is pending; OnGroupEvent then appends instead of
     * clearing.
     */
    private boolean isLoadMore;
    /**
     * Stays empty until a logo upload reports its path through onImagePath, so a group made
     * without a logo sends an empty string.
     */
    private String logoUrl = "";

    @Override
    protected void initView(FrameLayout viewContent) {
        et_search = viewContent.findViewById(R.id.et_search);
        refresh = viewContent.findViewById(R.id.refresh);
        rl_group = viewContent.findViewById(R.id.rl_group);
        line_create = viewContent.findViewById(R.id.line_create);
        iv_logo = viewContent.findViewById(R.id.iv_logo);
        tv_group_name = viewContent.findViewById(R.id.tv_group_name);
        tv_group_intro = viewContent.findViewById(R.id.tv_group_intro);
        cb_review = viewContent.findViewById(R.id.cb_review);
        viewContent.findViewById(R.id.ib_back).setOnClickListener(view -> finish());
        // Built once and reused each time "+" is tapped. Its choices call back addGroup or
        // createGroup through setMume.
        AddGroupPup addGroupPup = new AddGroupPup(this);
        addGroupPup.setMume(this);
        viewContent.findViewById(R.id.iv_add).setOnClickListener(view -> new XPopup.Builder(this)
                .dismissOnTouchOutside(true).asCustom(addGroupPup).show());
        // The keyboard's search action runs a fresh search from page 0 with the typed key; other
        // actions pass through.
        et_search.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                addGroup();
                return true;
            }
            return false;
        });
        rl_group.setLayoutManager(new LinearLayoutManager(this));
        datas = new ArrayList<>();
        adapter = new GroupListAdapter(datas);
        // Any child click on a row applies to join the group at that position in datas.
        adapter.setOnItemChildClickListener((a, view, position) -> joinGroup(datas.get(position).getId()));
        rl_group.setAdapter(adapter);
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
        // Picks one image and crops it to a square; the result arrives in onActivityResult under
        // CHOOSE_REQUEST.
        iv_logo.setOnClickListener(view -> PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage()).maxSelectNum(1)
                .enableCrop(true)
                .withAspectRatio(1, 1)
                .forResult(PictureConfig.CHOOSE_REQUEST));
        // The index tells GroupEditActivity which field to edit, and the same index returns with
        // the text in onGroupEdit.
        tv_group_name.setOnClickListener(view -> startActivity(new Intent(this, GroupEditActivity.class).putExtra("index", 1)));
        tv_group_intro.setOnClickListener(view -> startActivity(new Intent(this, GroupEditActivity.class).putExtra("index", 2)));
        // Name is checked before intro, so only the first missing field is reported; the logo and
        // review choice are not required.
        viewContent.findViewById(R.id.tv_create).setOnClickListener(view -> {
            String name = tv_group_name.getText().toString();
            String intro = tv_group_intro.getText().toString();
            if (TextUtils.isEmpty(name)) {
                toast("请输入小组名称");
            } else if (TextUtils.isEmpty(intro)) {
                toast("请输入小组简介");
            } else {
                // The review checkbox is sent as a boolean for whether joining needs approval.
                createGroupPresenter.createGroup(logoUrl, name, intro, cb_review.isChecked());
            }
        });
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.group_activity;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void doDoes() {
        // Registered here, not in initView, so the subscriber exists before any edit screen can
        // post back.
        EventBus.getDefault().register(this);
        createGroupPresenter = new CreateGroupPresenter();
        // Must be attached before any click can reach createGroup or updateGroupPhoto.
        createGroupPresenter.attachView(this);
        // The first load uses the search text as it stands, normally empty, which lists groups
        // without a filter.
        mPresenter.requestGroup(pageIndex, pageCount, et_search.getText().toString());
    }

    @Override
    protected GroupPresenter createPresenter() {
        return new GroupPresenter();
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so no edit event reaches a destroyed screen.
        EventBus.getDefault().unregister(this);
        createGroupPresenter.detachView();
        super.onDestroy();
    }

    /**
     * 加入小组: shows the list searched by the typed key.
     */
    @Override
    public void addGroup() {
        // Shows the list, hides the form and restarts at page 0 in replace mode, so the next
        // result clears the old rows.
        line_create.setVisibility(View.GONE);
        refresh.setVisibility(View.VISIBLE);
        isLoadMore = false;
        pageIndex = 0;
        mPresenter.requestGroup(pageIndex, pageCount, et_search.getText().toString());
    }

    /**
     * 创建小组: shows the form.
     */
    @Override
    public void createGroup() {
        refresh.setVisibility(View.GONE);
        line_create.setVisibility(View.VISIBLE);
    }

    /**
     * The request map holds only groupId. On success it toasts and reloads the list from page 0,
     * so the row's new state shows.
     */
    private void joinGroup(String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("groupId", id);
        HttpMethods.getInstance().addApplyJoinGroup(new ProgressSubscriber<>(o -> {
            ToastUtils.showToast("申请已提交");
            addGroup();
        }, this, false), map);
    }

    @Override
    public void OnGroupEvent(GroupEvent groupEvent) {
        // Both finish calls run because the same callback serves pull-to-refresh and load-more.
        refresh.finishRefresh(true);
        refresh.finishLoadMore(true);
        List<GroupEvent.DataBean> data = groupEvent.getData();
        // Load-more stays on only when a full page came back: 10 items with pageCount 10 allows
        // another page, while 7 means the end was reached.
        refresh.setEnableLoadMore(data.size() == pageCount);
        if (!isLoadMore) {
            datas.clear();
        }
        datas.addAll(data);
        // datas is passed back to the adapter after being changed in place, which makes the
        // adapter redraw all rows.
        adapter.setNewData(datas);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        addGroup();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Sets append mode before the request, so the answer for page 1, 2 and so on is added
        // below the rows already shown.
        isLoadMore = true;
        pageIndex = pageIndex + 1;
        mPresenter.requestGroup(pageIndex, pageCount, et_search.getText().toString());
    }

    /**
     * Name (index 1) and intro (index 2) come back from GroupEditActivity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGroupEdit(MessageEvnt messageEvnt) {
        // Only events whose msg is "group" are handled, so edit results meant for other screens
        // are ignored.
        if ("group".equals(messageEvnt.msg)) {
            if (messageEvnt.index == 1) {
                tv_group_name.setText(messageEvnt.title);
            } else if (messageEvnt.index == 2) {
                tv_group_intro.setText(messageEvnt.title);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // Only the first picked image is used, since the gallery allows one.
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (!selectList.isEmpty()) {
                // Uses the cropped file path, because enableCrop writes the square version there;
                // the preview shows at once, before the upload finishes.
                ImageLoader.load(selectList.get(0).getCutPath(), iv_logo);
                createGroupPresenter.updateGroupPhoto(selectList.get(0).getCutPath());
            }
        }
    }

    /**
     * Called when the upload succeeds; the create request then sends this path as the logo.
     */
    @Override
    public void onImagePath(String imagePath) {
        logoUrl = imagePath;
    }

    @Override
    public void onError() {
        // Posted to the UI thread so the toast shows whichever thread reports the failure.
        runOnUiThread(() -> toast("头像上传失败"));
    }

    @Override
    public void onSuc() {
        // Clears name and intro after a successful create and switches back to the list, which
        // reloads from page 0.
        tv_group_name.setText("");
        tv_group_intro.setText("");
        addGroup();
    }
}
