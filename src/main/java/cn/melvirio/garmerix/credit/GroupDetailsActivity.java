/*
 * Shows one group's page: a header with the group's details, a paged ranking list, and a menu
 * popup with invite, quit and manage actions. doDoes reads the "id" extra and asks the presenter
 * for details and, 500 ms later, for the first ranking page. Pull-to-refresh reloads both,
 * load-more appends the next page, and onResume reloads page 0. The details callback fills
 * groupId, targetId and isLeader and only then wires the menu button, so the popup's quit, invite
 * and share actions depend on the details having arrived.
 */
package cn.melvirio.garmerix.credit;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.credit.adapter.GroupDetailsListAdapter;
import cn.melvirio.garmerix.credit.evnet.GroupDetails;
import cn.melvirio.garmerix.credit.evnet.GroupListEvnet;
import cn.melvirio.garmerix.credit.presenter.GroupDetailsPresenter;
import cn.melvirio.garmerix.credit.view.GroupDetailsView;
import cn.melvirio.garmerix.credit.widget.GroupHintPup;
import cn.melvirio.garmerix.credit.widget.GroupOperationPup;
import cn.melvirio.garmerix.entity.ShareInfoEvent;
import cn.melvirio.garmerix.service.ShareService;
import cn.melvirio.garmerix.widget.DisplayUtils;
import cn.melvirio.garmerix.widget.ShareMenu;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.garmeRix.baselibrary.base.AccountUtil;
import com.garmeRix.baselibrary.base.BaseActivity;
import com.garmeRix.baselibrary.wrapper.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class GroupDetailsActivity extends BaseActivity<GroupDetailsPresenter,GroupDetailsView> implements GroupDetailsView, OnLoadMoreListener, OnRefreshListener, ShareMenu.OnitemShareType, GroupDetailsListAdapter.GroupReport {

    private RecyclerView rl_group;
    private GroupDetailsListAdapter adapter;
    private List<GroupListEvnet.DataBean> datas;
    private ImageView iv_menu;
    /**
     * Zero-based page number: set to 0 by refresh and resume, raised by one on each load-more.
     */
    private int pageIndex=0;
    /**
     * Page size for ranking requests; OnGroupListEvnet also compares result sizes against it.
     */
    private int pageCount=20;
    private TextView tv_rank;
    private ImageView iv_head;
    private TextView tv_name;
    private SmartRefreshLayout refresh;
    /**
     * Group id from the launching intent, sent with every details and ranking request.
     */
    private String id;
    private GroupOperationPup addGroupPup;
    /**
     * Left edge of the menu icon in pixels, used to place the operations popup horizontally.
     */
    private int left;
    /**
     * Tells OnGroupListEvnet whether the next result is appended (true) or replaces the list
     * (false).
     */
    private boolean isLoadMore;
    /**
     * Layouts handed to the last load-more and refresh callbacks; each stays null until that
     * gesture happens, so stopRash checks both.
     */
    private RefreshLayout re_more,re_fresh;
    private TextView tv_group_list;
    private TextView tv_number;
    private TextView tv_info;
    /**
     * Id from the caller's membership record; stays null if the user is not a member. Used to
     * quit, choose a new leader and share.
     */
    private String groupId;
    private String targetId;
    /**
     * Share type the user picked; -1 until then, and OnShare ignores results while it is -1.
     */
    private int share_position=-1;
    /**
     * -1 until details arrive; 1 means the current user leads this group.
     */
    private int isLeader=-1;
    private LinearLayout line_rank;


    @Override
    protected void initView(FrameLayout viewContent) {
        rl_group=viewContent.findViewById(R.id.rl_group);
        iv_menu=viewContent.findViewById(R.id.iv_menu);
        tv_rank=viewContent.findViewById(R.id.tv_rank);
        iv_head=viewContent.findViewById(R.id.iv_head);
        tv_name=viewContent.findViewById(R.id.tv_name);
        refresh=viewContent.findViewById(R.id.refresh);
        line_rank=viewContent.findViewById(R.id.line_rank);
        tv_group_list=viewContent.findViewById(R.id.tv_group_list);
        tv_number=viewContent.findViewById(R.id.tv_number);
        tv_info=viewContent.findViewById(R.id.tv_info);
        rl_group.setLayoutManager(new LinearLayoutManager(this));
        datas=new ArrayList<>();
        // The adapter gets the list now, but the list can be replaced later, so OnGroupListEvnet
        // passes the current list again through setNewData.
        adapter=new GroupDetailsListAdapter(datas,this);
        rl_group.setAdapter(adapter);

        String userID = AccountUtil.getUserID();
        Log.i("AccountUtil", "initView: "+userID);
        viewContent.findViewById(R.id.ib_back).setOnClickListener(listener->{
           finish();
        });
        // Queued on the view so getLeft is read after layout; read right here it would still be 0.
        iv_menu.post(()->{
            left=iv_menu.getLeft();
        });
        addGroupPup=new GroupOperationPup(this);
        addGroupPup.setOperation(new GroupOperationPup.GroupOperation() {
            @Override
            public void group_invite() {
                // The share menu reports the chosen type back through OnItemShareTypeClick on this
                // activity.
                ShareMenu.getInstance().showMenuBottom(GroupDetailsActivity.this,
                        tv_number,1,GroupDetailsActivity.this);
            }
            @Override
            public void group_quit() {
                GroupHintPup groupHintPup = new GroupHintPup(GroupDetailsActivity.this);
                if (isLeader==1) {
                    groupHintPup.setContext("确认退出自己所建小组吗 退出需选择一位组员担任新组长");
                }else {
                    groupHintPup.setContext("确认退出所在小组吗 退出后将不再是本组成员");
                }
                // On confirm, a leader goes to pick a successor first. Anyone else quits directly,
                // and OnSuc closes this screen when that succeeds.
                groupHintPup.setItem(()->{
                    if (isLeader==1) {
                        //组长退出  先选择新组长

                        startActivity(new Intent(GroupDetailsActivity.this,GroupLeaderChooseActivity.class)
                                .putExtra("groupId",groupId)
                                .putExtra("id",id));
                    }else {
                        /**
                         * 退组
                         */
                        mPresenter.QuitGroup(groupId,targetId);
                    }

                }                   );
                // Tapping outside cannot dismiss this dialog, so the user must answer it.
                new XPopup.Builder(GroupDetailsActivity.this)
                        .dismissOnTouchOutside(false)
                        .asCustom(groupHintPup).show();
            }
            @Override
            public void group_manage() {
                startActivity(new Intent(GroupDetailsActivity.this,GroupManageActivity.class).putExtra("id",id));
            }
        });
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.group_details_activity;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void doDoes() {
        id=getIntent().getStringExtra("id");
        mPresenter.getGroupDetails(id);
        // The ranking request runs 500 ms after the details request, on the main thread's looper.
        new Handler().postDelayed(()->mPresenter.getRanking(pageIndex,pageCount,id),500);
        refresh.setOnLoadMoreListener(this);
        refresh.setOnRefreshListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resets to replace mode on page 0, so returning from another screen rebuilds the list
        // from the start instead of appending to it.
        if (mPresenter!=null) {
            isLoadMore=false;
            pageIndex=0;
            mPresenter.getRanking(pageIndex,pageCount,id);
        }
    }


    @Override
    protected GroupDetailsPresenter createPresenter() {
        return new GroupDetailsPresenter();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onGroupDetails(GroupDetails groupDetails) {
        // Ends any refresh or load-more animation, since this callback can answer a
        // pull-to-refresh.
        stopRash();
        GroupDetails.DataBean data = groupDetails.getData();
        tv_name.setText(data.getName());
        tv_group_list.setText("组员 "+data.getMemberCount());
        tv_number.setText("组员 "+data.getNo());
        tv_info.setText(data.getIntro());
        ImageLoader.load(data.getLogo(),iv_head);
        // The group's own id; a non-leader sends it with groupId when quitting.
        targetId = data.getId();
        GroupDetails.DataBean.MyBean my = data.getMy();
        // A null membership record means the user is not in this group. The rank row is hidden and
        // groupId and isLeader keep their old values.
        if (my!=null) {
            groupId=my.getId();
            String userID = AccountUtil.getUserID();
            Log.i("AccountUtil", "onGroupDetails: "+userID);
            isLeader=my.getIsLeader();
            // The leader flag is passed to the operations popup.
            if (isLeader==1) {
                //自己的学习小组
                addGroupPup.setLeader(true);
            }else {
                addGroupPup.setLeader(false);
            }
            line_rank.setVisibility(View.VISIBLE);
            tv_rank.setText(""+my.getGroupRanking());
        }else {
            line_rank.setVisibility(View.GONE);
        }
        // The menu button gets its click listener only here, 300 ms after details load, so taps
        // before that do nothing. The popup is shifted left of the icon by 75 dp converted to
        // pixels and down by 50 dp.
        new Handler().postDelayed(()->{
            iv_menu.setOnClickListener(listener->new XPopup.Builder(this)
                    .dismissOnTouchOutside(true).popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                    .offsetX(left- DisplayUtils.dip2px(this,75))
                    .offsetY(DisplayUtils.dip2px(this,50))
                    .asCustom(addGroupPup).show());
        },300);

    }

    @Override
    public void OnGroupListEvnet(GroupListEvnet groupListEvnet) {
        stopRash();
        List<GroupListEvnet.DataBean> data = groupListEvnet.getData();
        // A page shorter than pageCount switches load-more off; a full page switches it back on.
        if (data.size()!=pageCount) {
            refresh.setEnableLoadMore(false);
        }else {
            refresh.setEnableLoadMore(true);
        }
        // On refresh the list becomes the returned list object itself. On load-more the page is
        // added after the existing rows, for example 20 rows plus a final page of 7 gives 27 rows.
        if (isLoadMore) {
            datas.addAll(data);
        }else {
            datas=data;
        }
        adapter.setNewData(datas);
    }

    @Override
    public void OnShare(ShareInfoEvent shareInfoEvent) {
        // Data arriving before any share type is picked is dropped.
        if (share_position!=-1) {
            ShareInfoEvent.DataBean data = shareInfoEvent.getData();
            ShareService.sharePup(this,data.getTitle(),share_position,
                    data.getShareUrl(),data.getLogoUrl(), data.getSynopsis());
        }
    }

    @Override
    public void OnSuc() {
        finish();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        isLoadMore=true;
        re_more=refreshLayout;
        // Moves to the next page; with a size of 20, page 1 asks for rows 21–40.
        pageIndex=pageIndex+1;
        mPresenter.getRanking(pageIndex,pageCount,id);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        isLoadMore=false;
        re_fresh=refreshLayout;
        pageIndex=0;
        // Refresh reloads the header as well as the first page of the ranking.
        mPresenter.getGroupDetails(id);
        mPresenter.getRanking(pageIndex,pageCount,id);
    }

    /**
     * Finishes whichever animations have a stored layout; finishing one that is not running is
     * passed to the library as is.
     */
    public void stopRash(){
        if (re_fresh!=null)
            re_fresh.finishRefresh(true);
        if (re_more!=null)
            re_more.finishLoadMore(true);
    }

    @Override
    public void OnItemShareTypeClick(int position) {
        share_position=position;
        // Stores the chosen type so OnShare can use it once the presenter returns the share data.
        mPresenter.shareGroup(position,"40",groupId);
    }

    @Override
    public void Report(int position) {
        Intent intent=new Intent(this,StudyReportActivity.class);
        // isMy is true when the tapped row belongs to the signed-in user; the row's user id is
        // sent under the key "groupId".
        intent.putExtra("isMy", AccountUtil.getUserID().equals(datas.get(position).getUserId()));
        intent.putExtra("groupId",datas.get(position).getUserId());
        startActivity(intent);
    }
}
