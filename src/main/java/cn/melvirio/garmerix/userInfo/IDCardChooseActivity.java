/*
 * Lists certificate card types in a RecyclerView and opens the matching info screen when one is
 * tapped. The presenter loads the types and hands them back through onUserCard, which swaps the
 * list used both by the adapter and by the tap handler. A tap passes an adapter position to
 * onItemCard, which picks a screen from the card's id and check status. An isRegister extra
 * switches the header to show a skip action instead of back.
 */
package cn.melvirio.garmerix.userInfo;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.userInfo.adapter.CardAdapter;
import cn.melvirio.garmerix.userInfo.event.UserCardEvent;
import cn.melvirio.garmerix.userInfo.presenter.IDCardChoosePresenter;
import cn.melvirio.garmerix.webComments.view.IDCardChooseView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garmeRix.baselibrary.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/card/IDCardChooseActivity")
public class IDCardChooseActivity extends BaseActivity<IDCardChoosePresenter, IDCardChooseView> implements IDCardChooseView, CardAdapter.cardItemAdapter {

    private RecyclerView rlView;
    private CardAdapter adapter;
    private List<UserCardEvent.DataBean> cardEvents;
    /**
     * True only when the launching intent sets the isRegister extra; fixed for the activity's
     * lifetime.
     */
    private boolean isRegister;

    @Override
    protected void initView(FrameLayout view) {

        isRegister = getIntent().getBooleanExtra("isRegister", false);

        rlView = view.findViewById(R.id.rl_view);
        rlView.setLayoutManager(new LinearLayoutManager(this));

        cardEvents = new ArrayList<>();

        // The activity is passed as the item callback, so adapter taps arrive at onItemCard.
        adapter = new CardAdapter(cardEvents, this);
        rlView.setAdapter(adapter);

        TextView tvSkip = view.findViewById(R.id.tv_skip);
        ImageView back = view.findViewById(R.id.ib_back);

        // In register mode the back icon is hidden and skip becomes visible, and both only close
        // this screen. Without the extra, skip keeps its layout visibility and no listener.
        if (isRegister) {
            tvSkip.setVisibility(View.VISIBLE);
            back.setVisibility(View.GONE);
            tvSkip.setOnClickListener(v -> {
                finish();
            });
        }

        back.setOnClickListener(v -> {
            finish();
        });
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.ic_card_choose_activity;
    }

    @Override
    protected void initInjector() {
    }

    @Override
    protected void doDoes() {
        // First load of the card types; the result returns through onUserCard.
        mPresenter.userCertificateTypes();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume so statuses changed on an info screen show up on return; when
        // mPresenter is null the reload is skipped.
        if (mPresenter != null) {
            mPresenter.userCertificateTypes();
        }
    }

    @Override
    protected IDCardChoosePresenter createPresenter() {
        return new IDCardChoosePresenter();
    }

    @Override
    public void onItemCard(int position) {

        // The position indexes cardEvents, so this list must be the same one last given to the
        // adapter for taps to match rows.
        UserCardEvent.DataBean dataBean = cardEvents.get(position);
        // Ids "1", "2" and "3" open the militia, pension and student screens. Status "0" opens a
        // fresh entry and "3" opens it with isUpdate true; any other id or status does nothing.
        // Example: id "3", status "3" starts StudentInfoActivity with isUpdate true, while status
        // "1" starts nothing.
        switch (dataBean.getId()) {
            case "1":
                if ("0".equals(dataBean.getCheckStatus())) {
                    startActivity(new Intent(this, MilitiaInfoActivity.class));
                }
                if ("3".equals(dataBean.getCheckStatus())) {
                    startActivity(new Intent(this, MilitiaInfoActivity.class)
                            .putExtra("isUpdate", true));
                }
                break;
            case "2":
                if ("0".equals(dataBean.getCheckStatus())) {
                    // Only the new-entry pension case passes the card's certificate id on.
                    startActivity(new Intent(this, PensionInfoActivity.class).putExtra("cardId",dataBean.getCertificateId()));
                }
                if ("3".equals(dataBean.getCheckStatus())) {
                    startActivity(new Intent(this, PensionInfoActivity.class)
                            .putExtra("isUpdate", true));
                }
                break;
            case "3":
                if ("0".equals(dataBean.getCheckStatus())) {
                    startActivity(new Intent(this, StudentInfoActivity.class));
                }
                if ("3".equals(dataBean.getCheckStatus())) {
                    startActivity(new Intent(this, StudentInfoActivity.class)
                            .putExtra("isUpdate", true));
                }
                break;
        }
    }

    @Override
    public void onUserCard(List<UserCardEvent.DataBean> data) {
        // Replaces the list reference rather than its contents, so onItemCard reads the same rows
        // the adapter now shows.
        cardEvents = data;
        adapter.setNewData(cardEvents);
    }
}
