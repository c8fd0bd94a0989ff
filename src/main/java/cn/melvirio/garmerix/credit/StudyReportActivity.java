/*
 * Shows a group's study report: a line chart of daily scores, a list of score details for the
 * selected day and, on the user's own page, buttons to share a report image and view a
 * certificate. doDoes reads groupId and isMy from the intent, always requests the day-score
 * series, requests report data only when isMy is true, then styles the chart. onScoreList builds
 * the chart points and x labels, shows the last day and requests its details. Tapping a point
 * repeats this for that day, and onScoreListDetails fills the list. onStudyReport builds the share
 * popup and the certificate link. OnItemShareTypeClick saves that popup as an image and hands its
 * path to ShareService.
 */
package cn.melvirio.garmerix.credit;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.WebActivity;
import cn.melvirio.garmerix.credit.adapter.ScoreAdapter;
import cn.melvirio.garmerix.credit.evnet.ScoreListEvent;
import cn.melvirio.garmerix.credit.evnet.StudyReportEvnet;
import cn.melvirio.garmerix.credit.evnet.StudyReportScore;
import cn.melvirio.garmerix.credit.presenter.StudyReportPresenter;
import cn.melvirio.garmerix.credit.view.StudyReportView;
import cn.melvirio.garmerix.service.ShareService;
import cn.melvirio.garmerix.widget.ShareMenu;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.lxj.xpopup.XPopup;
import com.garmeRix.baselibrary.Utils.SDUtils;
import com.garmeRix.baselibrary.base.BaseActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class StudyReportActivity extends BaseActivity<StudyReportPresenter,StudyReportView>
        implements ShareMenu.OnitemShareType, StudyReportView {

    private LineChart mLineChart;
    private RecyclerView rl_score;
    private String id;
    private ScoreAdapter adapter;
    /**
     * Backing list for ScoreAdapter; its contents are replaced through setNewData in
     * onScoreListDetails.
     */
    private List<ScoreListEvent.DataBean> dataBeanList;
    private TextView tv_zs, tv_day_score, tv_day_time, tv_share_report;
    /**
     * Day series from the latest onScoreList; chart entry x values are indices into this list, and
     * the tap listener relies on that.
     */
    private List<StudyReportScore.DataBean> dataBeans;
    private boolean isMy;//判断是否是自己的成绩页面
    private XAxis xAxis;
    /**
     * X-axis labels, one for each day string that splits on "-" into at least three parts, formed
     * as "second.third".
     */
    private List<String> moths;
    private List<Entry> entries;
    /**
     * Stays null until onStudyReport runs, which follows the report request made only when isMy is
     * true; until then share clicks do nothing.
     */
    private ReportPup reportPup;

    @Override
    protected void initView(FrameLayout viewContent) {
        mLineChart = viewContent.findViewById(R.id.lineChart);
        rl_score = viewContent.findViewById(R.id.rl_score);
        tv_day_time = viewContent.findViewById(R.id.tv_day_time);
        tv_day_score = viewContent.findViewById(R.id.tv_day_score);
        tv_zs = viewContent.findViewById(R.id.tv_zs);
        tv_share_report = viewContent.findViewById(R.id.tv_share_report);

        rl_score.setLayoutManager(new LinearLayoutManager(StudyReportActivity.this));
        dataBeanList = new ArrayList<>();
        adapter = new ScoreAdapter(dataBeanList);
        rl_score.setAdapter(adapter);


        findViewById(R.id.ib_back).setOnClickListener(view -> finish());
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.study_report_activity;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void doDoes() {
        id = getIntent().getStringExtra("groupId");
        isMy = getIntent().getBooleanExtra("isMy", false);

        //是否能看到查看证书和分享报告
        if (isMy) {
            mPresenter.report(id);
            tv_share_report.setVisibility(View.VISIBLE);
            tv_zs.setVisibility(View.VISIBLE);
        } else {
            tv_share_report.setVisibility(View.GONE);
            tv_zs.setVisibility(View.GONE);

        }
        // Both lists are created before the score request so onScoreList can append to them.
        moths = new ArrayList<>();
        entries = new ArrayList<>();
        mPresenter.reportScore(id);

        // Only styles the chart; data arrives later in onScoreList, whose label formatter uses the
        // xAxis field stored here.
        setLineChart();
    }


    private void setLineChart() {
        mLineChart.setTouchEnabled(true);

        //左侧Y轴隐藏不不显示
        YAxis axisLeft = mLineChart.getAxisLeft();
        axisLeft.setEnabled(false);

        //右侧Y轴隐藏不不显示
        YAxis rightAxis = mLineChart.getAxisRight();
        rightAxis.setDrawZeroLine(true);
        rightAxis.setEnabled(false);


        //无数据时图表展示的文字
        mLineChart.setNoDataText("没有数据");
        mLineChart.setNoDataTextColor(Color.parseColor("#333333"));
        //不绘制网格背景
        mLineChart.setDrawGridBackground(false);
        //是否绘制包围图表的边框,默认为false
        mLineChart.setDrawBorders(false);
        //定义曲线属性动画展示时间
        mLineChart.animateX(1000);

        xAxis = mLineChart.getXAxis();
        //X轴显示位置    默认顶部    设置底部
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //设置X轴标签个数，不强制
        xAxis.setLabelCount(5, false);
        //是否允许缩放,默认为true
        mLineChart.setScaleEnabled(false);

        //网格线使用虚线
        xAxis.enableGridDashedLine(10, 1.5f, 0f);
        //x 轴控制元素的动画和视图端口所做的移动会停止在间隔倍数上。也就是说在动画和移动中只能截停到1 2 3 4 5 这样的趋势数上面
        xAxis.setGranularityEnabled(true);
        //x轴坐标头的最小值
        xAxis.setAxisMinimum(0f);
        // Minimum 0 and granularity 1 keep labels on whole indices starting at the first day,
        // matching the integer x values of the entries.
        xAxis.setGranularity(1f);

        //控制X轴线段绘制
        xAxis.setDrawAxisLine(true);
        xAxis.setTextColor(Color.parseColor("#AAAAAA"));
        // 文本字体大小
        xAxis.setTextSize(10f);
        // A transparent axis line hides the line itself while the labels and dashed grid stay
        // visible.
        xAxis.setAxisLineColor(Color.TRANSPARENT);
        xAxis.setGridColor(Color.parseColor("#f5f5f5"));
        xAxis.setGridLineWidth(1f);

    }

    @Override
    protected StudyReportPresenter createPresenter() {
        return new StudyReportPresenter();
    }

    @Override
    public void OnItemShareTypeClick(int position) {
        if (reportPup!=null){
            // The callback path is relative to the SD card root, so it is prefixed with the card
            // path and "/"; the menu position is passed on as the share type.
            reportPup.saveImage(path -> {
                Log.i("saveImage", "OnItemShareTypeClick: " + path);
                ShareService
                        .sharePup(StudyReportActivity.this, "1",
                                position, "",
                                SDUtils.getSDCardPath() + "/" + path, "");
            });

        }

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onScoreList(StudyReportScore studyReportScore) {

        dataBeans = studyReportScore.getData();

        // A missing or empty series leaves the chart on its no-data text and requests no day
        // details.
        if (dataBeans ==null || dataBeans.size()==0){
            return;
        }

        // Each index i becomes entry (i, score); at the last index the header is filled and that
        // day's details are requested, so the last day in the list is shown first.
        for (int i = 0; i < dataBeans.size(); i++) {
            if (i == dataBeans.size() - 1) {
                tv_day_time.setText(dataBeans.get(i).getDay());
                tv_day_score.setText(dataBeans.get(i).getScore() + "");
                mPresenter.getDayScore(dataBeans.get(i).getDay(), id);
            }
            entries.add(new Entry(i, dataBeans.get(i).getScore()));
            // Any exception, such as a day with fewer than three parts, is swallowed, so that day
            // adds no label and moths can be shorter than entries.
            try {
                String[] split = dataBeans.get(i).getDay().split("-");
                moths.add(split[1] + "." + split[2]);
            } catch (Exception e) {
            }
        }

//       LineDataSet 对象，表示一系列相同性质（线型、颜色、形状、宽度等）的数据。
        LineDataSet mLineDataSet = new LineDataSet(entries, "");
        //集合样式配置准备
        mLineDataSet.setDrawIcons(false);

        //改变曲线颜色（#E57E17）
        mLineDataSet.setLineWidth(1f);
        mLineDataSet.setColor(Color.parseColor("#E57E17"));
        /*** 拐点 */
        mLineDataSet.setCircleColor(Color.parseColor("#E06E11"));
        mLineDataSet.setCircleRadius(3.8f);
        /*** 不显示水平高亮线*/
        mLineDataSet.setDrawHorizontalHighlightIndicator(false);
        /*** 标记数据字体*/
        mLineDataSet.setValueTextSize(8f);
        /** 高亮线宽*/
        mLineDataSet.setHighlightLineWidth(1f);
        // Groups thousands and drops decimals, so 1234.6 is shown as "1,235" and then "分" is
        // appended.
        final DecimalFormat mFormat = new DecimalFormat("###,###,##0");
        //数据标注回调
        mLineDataSet.setValueFormatter((value, entry, dataSetIndex, viewPortHandler) -> mFormat.format(value) + "分");
        LineData mLineData = new LineData( mLineDataSet);

        //图例
        Legend mLegend = mLineChart.getLegend();
        mLegend.setEnabled(false);//设置为false 默认为true 可以隐藏
        mLineChart.setData(mLineData);
        Description description = mLineChart.getDescription();
        description.setEnabled(false);
        //x轴数据格式化回调
        xAxis.setValueFormatter((value, axis) -> {
            int value1 = (int) value;
            // The label index wraps modulo the label count: with 8 labels, value 9 shows label 1.
            return moths.get(value1 % moths.size());
        });

        // Fewer than 6 points means no zoom; with n points the x scale is n/6 so about six fit the
        // width, e.g. 12 entries gives zoom 2, and the view moves to the last entry.
        float x = 1f;
        if (entries.size() >=6) {
            x = entries.size() / 6f;
            mLineChart.moveViewToX(entries.size()-1);
        }

        mLineChart.zoom(x, 1f, 0f, 0f);

        mLineChart.invalidate();

        mLineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                Log.i("onValueSelected", "onValueSelected: " + e.getX());
                // The entry's x was set to the list index in the loop, so casting it back fetches
                // that day's bean.
                StudyReportScore.DataBean dataBean = dataBeans.get((int) e.getX());
                mPresenter.getDayScore(dataBean.getDay(), id);
                tv_day_time.setText(dataBean.getDay());
                tv_day_score.setText(dataBean.getScore() + "");
            }

            @Override
            public void onNothingSelected() {

            }
        });

    }

    @Override
    public void onScoreListDetails(ScoreListEvent scoreListEvent) {
            adapter.setNewData(scoreListEvent.getData());
    }

    @Override
    public void onStudyReport(StudyReportEvnet studyReportEvnet) {
        StudyReportEvnet.DataBean data = studyReportEvnet.getData();
        //设置分享图
        reportPup = new ReportPup(StudyReportActivity.this);
        reportPup.setNick(data.getNick());
        reportPup.setIcon(data.getAvatar());
        reportPup.setReportBackgroundUrl(data.getReportBackgroundUrl());
        // Score and ranking are turned into strings by concatenation before being handed to the
        // popup.
        reportPup.setScore(data.getScore() + "");
        reportPup.setTotalRanking(data.getTotalRanking() + "");

        tv_share_report.setOnClickListener(view -> {
            // Shows the report popup and opens the bottom share menu 1000 ms later, anchored on
            // the share button.
            new XPopup.Builder(StudyReportActivity.this).dismissOnTouchOutside(true)
                    .asCustom(reportPup).show();
            new Handler().postDelayed(() -> {
                ShareMenu.getInstance().showMenuBottom(StudyReportActivity.this,
                        tv_share_report, 1, StudyReportActivity.this);
            }, 1000);

        });
        // The certificate opens in WebActivity under the "url" extra only when isGraduated is 1;
        // otherwise the button is hidden even on the user's own page.
        if (data.getIsGraduated() == 1) {
            String certificateUrl = data.getCertificateUrl();
            tv_zs.setOnClickListener(view -> startActivity(new Intent(StudyReportActivity.this, WebActivity.class)
                    .putExtra("url", certificateUrl)));
        } else {
            tv_zs.setVisibility(View.GONE);
        }
    }
}
