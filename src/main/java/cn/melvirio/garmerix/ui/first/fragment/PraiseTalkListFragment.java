/*
 * Base for a detail screen that shows a praise (like) header and a fixed comment-count bar above
 * the comment list built by TalkListFragment. On the first page it asks TalkReplyPresenter for the
 * praise list, and setPraiseList later shows up to five avatars from that result. The praise
 * button toggles the current state through the presenter. addPraiseSuccess then updates the icon
 * and count, refetches the avatars and posts a PraiseEvent. Subclasses supply the praise type and
 * may fill the info area through initHeaderInfo.
 */
package cn.melvirio.garmerix.ui.first.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.adapter.PraiseListAdapter;
import cn.melvirio.garmerix.bean.PraiseList;
import cn.melvirio.garmerix.event.PraiseEvent;
import cn.melvirio.garmerix.presenter.TalkReplyPresenter;
import cn.melvirio.garmerix.ui.first.activity.PraiseListActivity;

import java.util.ArrayList;
import java.util.List;

import zm.bus.event.BusProvider;

@SuppressLint("ValidFragment")
public abstract class PraiseTalkListFragment extends TalkListFragment implements View.OnClickListener {

    public PraiseTalkListFragment() {
    }

    /**
     * The ids are also stored in the arguments because a fragment recreated through the no-arg
     * constructor keeps only its arguments; initScrollView reads them back.
     */
    public PraiseTalkListFragment(String data_id, String user_id) {
        super(data_id, user_id);
        Bundle args = new Bundle();
        args.putString("data_id", data_id);
        args.putString("user_id", user_id);
        setArguments(args);
    }

    protected abstract int initPraiseType();

    protected FrameLayout fl_info;
    protected LinearLayout ll_praise;
    protected TextView tv_praise;
    protected RecyclerView rv_praise;
    protected ImageView iv_praise;
    protected PraiseListAdapter praiseAdapter;

    protected TextView tv_talk_count;

    @Override
    public View initScrollView() {
        if (getArguments() != null) {
            // The current field value is the default, so a missing key leaves the id already set
            // by the constructor.
            data_id = getArguments().getString("data_id", data_id);
            user_id = getArguments().getString("user_id", user_id);
        }
        View view = View.inflate(mActivity, R.layout.fragment_praise_talk_list_scroll, null);
        fl_info = view.findViewById(R.id.fl_info);
        ll_praise = view.findViewById(R.id.ll_praise);
        tv_praise = view.findViewById(R.id.tv_praise);
        rv_praise = view.findViewById(R.id.rv_praise);
        // The avatars are laid out in a single horizontal row.
        rv_praise.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        iv_praise = view.findViewById(R.id.iv_praise);
        tv_praise.setOnClickListener(this);
        iv_praise.setOnClickListener(this);
        // This runs after every header view is bound, so a subclass can use them while filling
        // fl_info.
        initHeaderInfo();
        return view;
    }

    // Hook for subclasses to fill the info area of the header
    protected void initHeaderInfo() {

    }

    @Override
    public View initFixedView() {
        View view = View.inflate(mActivity, R.layout.fragment_praise_talk_list_fixed, null);
        tv_talk_count = view.findViewById(R.id.tv_talk_count);
        return view;
    }

    @Override
    public void initData() {
        // The praise list is fetched only for page 1, so loading more comments does not refetch
        // it; super.initData still loads the comments for every page.
        if(pageindex==1){
            getPraiseList();
        }
        super.initData();
    }

    private void getPraiseList(){
        // Nothing is fetched when the praise section is GONE. Otherwise the avatars stay hidden
        // until setPraiseList shows them again.
        if (ll_praise.getVisibility() != View.GONE) {
            if (rv_praise != null) {
                rv_praise.setVisibility(View.GONE);
            }
            ((TalkReplyPresenter) mPresenter).getPraiseList(initPraiseType(), data_id);
        }
    }

    @Override
    public void setPraiseList(int praiseCount, List<PraiseList> datas) {
        super.setPraiseList(praiseCount, datas);
        setPraiseCount(praiseCount);
        if (rv_praise != null) {
            // Copies at most the first five entries: 8 items give 5, 3 give 3, and null gives an
            // empty list.
            List<PraiseList> praiseList = new ArrayList<>();
            if (datas != null) {
                if (datas.size() > 5) {
                    for (int i = 0; i < 5; i++) {
                        praiseList.add(datas.get(i));
                    }
                } else {
                    praiseList.addAll(datas);
                }
            }
            // The adapter is created on the first result and reused afterwards through setNewData.
            if (praiseAdapter == null) {
                praiseAdapter = new PraiseListAdapter(R.layout.item_praise_list_avatar, praiseList);
                rv_praise.setAdapter(praiseAdapter);
            } else {
                praiseAdapter.setNewData(praiseList);
            }
            rv_praise.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks do nothing until a data_id is known.
        if (TextUtils.isEmpty(data_id)) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_praise:
                // A logged-in user sends the opposite of the current is_praise, which toggles the
                // praise; anyone else is sent to the login screen.
                if (isLogin()) {
                    ((TalkReplyPresenter) mPresenter).addPraise(data_id, !is_praise, initPraiseType());
                } else {
                    toLoginActivity();
                }
                break;
            case R.id.iv_praise:
                // Opens the full praise list for this item, passing the praise type and the id as
                // extras.
                startActivity(new Intent(mActivity, PraiseListActivity.class)
                        .putExtra("type", initPraiseType())
                        .putExtra("id", data_id));
                break;
        }
    }

    @Override
    public void addPraiseSuccess(String data_id, boolean is_add) {
        super.addPraiseSuccess(data_id, is_add);
        // Only a result for this screen's item changes the header. The count moves by one locally,
        // e.g. 3 becomes 4 on add, and the avatar list is then refetched.
        if (TextUtils.equals(data_id, this.data_id)) {
            setIsPraise(is_add);
            if (is_add) {
                setPraiseCount(praise_count + 1);
            } else {
                setPraiseCount(praise_count - 1);
            }
            getPraiseList();
        }
        // Posted whatever the id: 1 for added, 2 for removed, so other screens can update.
        BusProvider.getInstance().post(new PraiseEvent(is_add ? 1 : 2, initPraiseType(), data_id));
    }

    @Override
    public void setIsPraise(boolean is_praise) {
        super.setIsPraise(is_praise);
        if (tv_praise != null) {
            // Only the left drawable is set; the other three sides are cleared.
            tv_praise.setCompoundDrawablesWithIntrinsicBounds(is_praise ? R.drawable.ic_praise_selected_big : R.drawable.ic_praise_normal_big, 0, 0, 0);
        }
    }

    @Override
    public void setPraiseCount(int count) {
        super.setPraiseCount(count);
        if (tv_praise != null) {
            // The count follows a fixed text prefix.
            tv_praise.setText("赞" + count);
        }
    }

    @Override
    public void setTalkCount(int commentCount) {
        super.setTalkCount(commentCount);
        if (tv_talk_count != null) {
            // A count of 12 is shown with the count in parentheses followed by a unit suffix.
            tv_talk_count.setText("(" + commentCount + "条)");
        }
    }
}
