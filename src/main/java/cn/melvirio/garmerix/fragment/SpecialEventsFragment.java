/*
 * Shows one competition entry's header details and its list of submitted works, and lets the user
 * add, edit or delete works. The entry id arrives in the fragment arguments, and the presenter
 * fetches the entry by that id. The presenter then calls onProduction, which fills the header and
 * passes the works to the adapter. Adding and editing both open EnteredFilmActivity for a result,
 * while deleting goes through the presenter and ends in DeleSuccess, which fetches the whole entry
 * again. onResume fetches again too, so the list is reloaded whenever the fragment comes back to
 * the foreground.
 */
package cn.melvirio.garmerix.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.activity.EnteredFilmActivity;
import cn.melvirio.garmerix.adapter.ProductionAdapter;
import cn.melvirio.garmerix.entity.Production;
import cn.melvirio.garmerix.fragment.presenter.SpecialEventsPresenter;
import cn.melvirio.garmerix.fragment.view.SpecialEventsView;
import cn.melvirio.garmerix.service.DataServiceAns;

import com.garmeRix.baselibrary.Utils.Timeformat;
import com.garmeRix.baselibrary.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class SpecialEventsFragment extends BaseFragment<SpecialEventsPresenter,SpecialEventsView> implements ProductionAdapter.ProductionFace , SpecialEventsView {
    /**
     * id_flowlayout is a TextView here; it only ever shows the competition-type label.
     */
    private TextView tv_add_file, tv_name, tv_time, tv_group, tv_productionSize, id_flowlayout;
    private RecyclerView rl_production;
    private List<Production.DataBean.WorksBean> productions;
    private String id;
    /**
     * Request codes for startActivityForResult: GROUP_LINE when adding a work, GROUP_LINE_C when
     * editing one.
     */
    public static final int GROUP_LINE = 10002;
    public static final int GROUP_LINE_C = 10003;
    /**
     * Position of the work most recently chosen for deletion; -1 until deleProduction runs.
     */
    private int delIndex=-1;
    private ProductionAdapter productionAdapter;
    /**
     * Only whether this is null matters: any non-null "ARout" argument hides the add button.
     */
    private String ARout;
    private LinearLayout line_group;
    private ImageView iv_share;
    private String userId;
    private SpecialEventsPresenter mPresenter;

    @Override
    public int LayoutView() {
        return R.layout.special_file_fragment;
    }

    @Override
    protected View getBarView() {
        return null;
    }

    @Override
    protected SpecialEventsPresenter craterPresenter() {
        return new SpecialEventsPresenter();
    }

    @Override
    protected void initView(View view) {
        mPresenter = new SpecialEventsPresenter();
        mPresenter.attachView(this);
        rl_production = view.findViewById(R.id.rl_production);
        rl_production.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;//禁止滑动
            }
        });
        tv_add_file = view.findViewById(R.id.tv_add_file);
        tv_name = view.findViewById(R.id.tv_name);
        tv_time = view.findViewById(R.id.tv_time);
        id_flowlayout = view.findViewById(R.id.id_flowlayout);
        tv_group = view.findViewById(R.id.tv_group);
        tv_productionSize = view.findViewById(R.id.tv_productionSize);
        line_group = view.findViewById(R.id.line_group);
        iv_share = view.findViewById(R.id.iv_share);
        // The back button finishes the whole hosting activity, not just this fragment.
        view.findViewById(R.id.ib_back).setOnClickListener(view1 -> getActivity().finish());
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void doDoes() {
        // Without arguments, id stays null and no request is made here, but onResume still calls
        // requsetEnteredFilm with that id.
        Bundle bundle = getArguments();
        if(bundle!=null){
            id = getArguments().getString("id");
            ARout = getArguments().getString("ARout");
            Log.i("getStringExtra", "doDoes: "+id);
            mPresenter.requsetEnteredFilm(id);
        }
        // ARout can only be set inside the bundle branch, so without arguments the add button
        // stays visible.
        if (ARout!=null){
            tv_add_file.setVisibility(View.GONE);
        }

        // The adapter starts on an empty list, and onProduction later swaps in the fetched works
        // through setNewData.
        productions = new ArrayList<>();
        productionAdapter = new ProductionAdapter(productions, getActivity(), this);
        rl_production.setAdapter(productionAdapter);
        // The add screen gets the entry id as the "id" extra.
        tv_add_file.setOnClickListener(view -> {
            Intent intent = new Intent(getActivity(), EnteredFilmActivity.class);
            intent.putExtra("id", id);
            startActivityForResult(intent, GROUP_LINE);
        });
    }
//编辑
    @Override
    public void editProduction(Production.DataBean.WorksBean item) {
        // The work to edit is handed over through the DataServiceAns singleton, and the edit
        // intent carries no extras.
        DataServiceAns.getInstance().setWorksBeans(item);
        Intent intent = new Intent(activity, EnteredFilmActivity.class);
        startActivityForResult(intent, GROUP_LINE_C);
    }

    @Override
    public void deleProduction(Production.DataBean.WorksBean item, int index) {
        // The index is stored first, while the server call identifies the work by its id and not
        // by its position.
        delIndex=index;
        mPresenter.deleProduction(item.getId());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the add or edit screen, so changes made
        // there show up.
        mPresenter.requsetEnteredFilm(id);
    }

    public void refresh() {

    }

    @Override
    public void onProduction(Production production) {
        // The field now points at the fetched list, and that same list is later handed to the
        // adapter.
        productions = production.getData().getWorks();
        Production.DataBean.InfoBean infos = production.getData().getInfo();
        tv_name.setText(infos.getCompetitionName());
        // The header shows the start and end times, each formatted by Timeformat and joined by a
        // hyphen.
        String startTome = Timeformat.formattingTime(infos.getTotalStartTime());
        String endTime = Timeformat.formattingTime(infos.getTotalEndTime());
        tv_time.setText(startTome + "-" + endTime);
        int competitionType = infos.getCompetitionType();
        // Type 1 shows the individual-contest label and type 2 the team-contest label; any other
        // value leaves the text as it was.
        if (competitionType == 1) {
            id_flowlayout.setText("个人赛");
        }
        if (competitionType == 2) {
            id_flowlayout.setText("团队赛");
        }
        tv_group.setText(infos.getGroupName());
        // With no works the group row is hidden; otherwise the count fills R.string.group_size, so
        // 3 works puts 3 into that format.
        if (productions.size() == 0) {
            line_group.setVisibility(View.GONE);
        }else {
            line_group.setVisibility(View.VISIBLE);
            String string = getString(R.string.group_size);
            String format = String.format(string, productions.size());
            tv_productionSize.setText(format);
        }
        productionAdapter.setNewData(productions);
    }

    @Override
    public void DeleSuccess() {
        // After a delete, the whole entry is fetched again instead of removing the row at delIndex
        // locally.
        mPresenter.requsetEnteredFilm(id);
    }
}
