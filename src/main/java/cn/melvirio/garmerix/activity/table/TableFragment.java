/*
 * Shows one weekday's timetable entries in a swipe-to-delete list under a header with the date and
 * weekday name. doDoes wires up the adapter and swipe menu, requests the day's data through
 * TablePresenter and adds the header. Refresh, load-more and TableEvent posts each request the
 * same day again. Replies arrive in onTableEvent, which replaces or extends datas. A delete stores
 * the row position, and onSuccess removes that row once the server accepts the delete.
 */
package cn.melvirio.garmerix.activity.table;

import android.annotation.SuppressLint;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.fragment.SmartRefreshLayoutFragment;

import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("ValidFragment")
public class TableFragment extends SmartRefreshLayoutFragment<TablePresenter,TableView> implements TableView {
    /**
     * Weekday index, 0 for Monday to 6 for Sunday; the presenter converts it to the server day
     * number.
     */
    private int week;
    private SwipeRecyclerView recycle;
    private TextView tvTime;
    private WeekDay weekDay;
    private TableAdapter adapter;
    private String weekName;
    /**
     * Backing list for the adapter and the lookup for deletes by position; a refresh reply
     * replaces it with the reply's own list.
     */
    private List<TableEvent.DataBean> datas;

    public TableFragment(int week,WeekDay weekDay,String weekName) {
        this.week = week;
        this.weekDay =weekDay;
        this.weekName = weekName;
    }

    @Override
    protected void initInjector() {

    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void doDoes() {
        //创建侧滑删除菜单
        datas = new ArrayList<>();
        // The adapter starts with the same list object that later appends go into.
        adapter = new TableAdapter(datas,activity,week);
        recycle.setLayoutManager(new LinearLayoutManager(activity));
        recycle.setOnItemMenuClickListener(mItemMenuClickListener);
        recycle.setSwipeMenuCreator(mSwipeMenuCreator);
        recycle.setAdapter(adapter);
        //请求课表数据
        presenyer.requestTableData(pageIndex, pageContSize, "" + week);
        View mHeaderView = getLayoutInflater().inflate(R.layout.layout_header_data, recycle, false);
        tvTime = mHeaderView.findViewById(R.id.tv_title_time);
        // The header text is the WeekDay's day and the weekday name, separated by a tab.
        tvTime.setText(weekDay.day+"\t"+weekName);
        recycle.addHeaderView(mHeaderView);

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tableChange(TableEvent event){
        if (presenyer !=null) {
            presenyer.requestTableData(pageIndex, pageContSize, "" + week);
        }
    }

    @Override
    protected TablePresenter craterPresenter() {
        return new TablePresenter();
    }

    @Override
    protected void initRefreshView(View frame) {
      recycle = frame.findViewById(R.id.recycle);
    }


    @Override
    protected View getRefreshView() {
        return LayoutInflater.from(activity).inflate(R.layout.table_fragment,null);
    }



    @Override
    protected void loadRefresh(boolean isLoadMore) {
        presenyer.requestTableData(pageIndex, pageContSize, "" + week);
    }

    @Override
    public void onTableEvent(TableEvent tableEvent) {
        stopRefesh();
        if(isLoadMore){
            // A full page means more may follow; a shorter page turns load-more off.
            if (tableEvent.getData().size() == pageContSize) {
                refresh.setEnableLoadMore(true);
            }
            else{
                refresh.setEnableLoadMore(false);
            }
            datas.addAll(tableEvent.getData());
        }
        else{
            // The list is replaced rather than cleared, so datas and the adapter's data both
            // become the reply's list.
            datas=tableEvent.getData();
        }
        adapter.setNewData(datas);
    }

    @Override
    public void onError() {
       stopRefesh();
    }
    private SwipeMenuCreator mSwipeMenuCreator =(leftMenu,rightMenu,position)->{
                //侧滑创建删除按钮
                int width = getResources().getDimensionPixelSize(R.dimen.dp_70);
                // 菜单项的高度。
                int height = getResources().getDimensionPixelSize(R.dimen.dp_50);
                // Each row gets one red delete item on its right side, sized from the 70dp and
                // 50dp dimension resources.
                SwipeMenuItem addItem = new SwipeMenuItem(activity).
                setBackground(R.drawable.selector_red)
                .setImage(R.mipmap.ic_action_delete).setWidth(width).setHeight(height);
                rightMenu.addMenuItem(addItem);
};
    private OnItemMenuClickListener mItemMenuClickListener = (menuBridge,position) -> {
        menuBridge.closeMenu();
        int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
        int adapterPosition = menuBridge.getPosition(); // 菜单在RecyclerView的Item中的Position。
        if (direction == SwipeRecyclerView.RIGHT_DIRECTION) {
            //点击删除按钮
            deletePosition = position;
            // The position is saved because the delete reply does not say which row it was for;
            // onSuccess removes the row at this position.
            presenyer.deleTable(datas.get(position));
        }
    };

    @Override
    public void onSuccess() {
        // Removes the row whose position the menu listener saved in deletePosition.
        adapter.remove(deletePosition);
    }

    private int deletePosition;
}
