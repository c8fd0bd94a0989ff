/*
 * Lets the user file a complaint against the item whose id and type come in the intent. initIntent
 * reads both and closes the screen when id is empty. initData asks the presenter for complaint
 * reasons, which return through setComplainReasonList and fill a single-choice list. Tapping a row
 * records its reason value and position. The submit button sends id, reason and type through the
 * presenter only once a reason is chosen. On addComplainSuccess the activity returns RESULT_OK to
 * its caller and closes.
 */
package cn.melvirio.garmerix.ui.first.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.melvirio.aframework.titlebar.BaseTitlebar;
import cn.melvirio.aframework.titlebar.DefaultTitlebar;
import cn.melvirio.aframework.utils.AtyUtils;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.base.BaseActivity;
import cn.melvirio.garmerix.bean.ComplainReasonList;
import cn.melvirio.garmerix.presenter.AddComplainPresenter;
import cn.melvirio.garmerix.view.AddComplainView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.divider.ListItemDecoration;

import java.util.List;

public class AddComplainActivity extends BaseActivity<AddComplainPresenter> implements AddComplainView {

    private RecyclerView rv_reason;
    private TextView tv_add_complain;

    /**
     * Defaults to 0 when the caller passes no type.
     */
    private int type;
    private String id;
    private String reason_id;
    /**
     * Position of the selected reason row. -1 means none is selected, so no row starts checked.
     */
    private int index = -1;

    @Override
    public void initIntent(Intent intent) {
        type = intent.getIntExtra("type", 0);
        id = intent.getStringExtra("id");
        if (TextUtils.isEmpty(id)) {
            finish();
        }
    }

    @Override
    public BaseTitlebar initTitlebar() {
        return new DefaultTitlebar.Builder(this).setTitle("投诉").setLineHeight(0).setBackImage(R.drawable.back_white).create();
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        setContent(R.layout.activity_add_complain);
    }

    @Override
    public void initView() {
        super.initView();
        rv_reason = (RecyclerView) findViewById(R.id.rv_reason);
        rv_reason.setLayoutManager(new LinearLayoutManager(mActivity));
        rv_reason.addItemDecoration(new ListItemDecoration(mActivity));
        tv_add_complain = (TextView) findViewById(R.id.tv_add_complain);
        tv_add_complain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // reason_id stays null until a row is tapped, so this shows a prompt instead of
                // submitting without a choice.
                if (TextUtils.isEmpty(reason_id)) {
                    AtyUtils.showShort(mActivity, "请选择投诉类型", false);
                } else {
                    mPresenter.addComplain(id, reason_id, type);
                }
            }
        });
    }

    @Override
    public AddComplainPresenter initPresenter() {
        return new AddComplainPresenter();
    }

    @Override
    public void onAttachView() {
        mPresenter.onAttach(this);
    }

    @Override
    public void initData() {
        mPresenter.getComplainReasonList();
    }

    @Override
    public void setComplainReasonList(List<ComplainReasonList> datas) {
        // Selection state lives in the activity fields, not the adapter, and the adapter reads it
        // at every bind.
        rv_reason.setAdapter(new BaseQuickAdapter<ComplainReasonList, BaseViewHolder>(R.layout.item_complain_reason_list, datas) {
            @Override
            protected void convert(BaseViewHolder helper, final ComplainReasonList item) {
                // The bind position is captured so the click handler can store it as the new
                // index.
                final int position = helper.getLayoutPosition();
                helper.setText(R.id.tv_complain_reason, item.label);
                // Only the row whose position equals index shows the selected icon; with index -1,
                // every row shows the normal icon.
                helper.setImageResource(R.id.iv_select, position == index ? R.drawable.ic_selected : R.drawable.ic_normal);
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        reason_id = item.value;
                        index = position;
                        // Rebinding all rows moves the check mark. For example, tapping row 2
                        // after row 0 redraws row 0 as normal and row 2 as selected.
                        notifyDataSetChanged();
                    }
                });
            }
        });
    }

    @Override
    public void addComplainSuccess() {
        // An empty Intent with RESULT_OK tells the caller that the complaint was accepted.
        setResult(RESULT_OK, new Intent());
        finish();
    }
}
