/*
 * Base for vertical lists of NewsList items: it gives BaseRecyclerFragment a layout manager,
 * divider, adapter and JSON parsing, and opens NewsDetailsActivity when an item is tapped.
 * Subclasses supply the request through setUrl and setParams, and the details "type" through
 * initNewsType.
 */
package cn.melvirio.garmerix.ui.first.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import cn.melvirio.aframework.utils.AtyUtils;
import cn.melvirio.garmerix.adapter.NewsListAdapter;
import cn.melvirio.garmerix.base.BaseRecyclerFragment;
import cn.melvirio.garmerix.bean.NewsList;
import cn.melvirio.garmerix.net.API;
import cn.melvirio.garmerix.ui.first.activity.NewsDetailsActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.divider.ListItemDecoration;

import java.util.List;

public abstract class NewsListFragment extends BaseRecyclerFragment<NewsList> implements BaseQuickAdapter.OnItemClickListener {

	@Override
	public RecyclerView.LayoutManager initLayoutManager() {
		return new LinearLayoutManager(mActivity);
	}

	@Override
	public RecyclerView.ItemDecoration initItemDecoration() {
		return new ListItemDecoration(mActivity);
	}

	@Override
	public BaseQuickAdapter<NewsList, BaseViewHolder> initAdapter() {
		NewsListAdapter mAdapter = new NewsListAdapter(0, dataList);
		mAdapter.setOnItemClickListener(this);
		return mAdapter;
	}

	@Override
	public List<NewsList> filterResponse(String response) {
		// Stays null when API.filterJson rejects the response. Only an accepted response is logged
		// and parsed into NewsList items.
		List<NewsList> list = null;
		if (API.filterJson(response)) {
			AtyUtils.i("列表信息", response);
			list = API.parseJson(response, NewsList.class);
		}
		return list;
	}

	@Override
	public void setRefreshView() {
		super.setRefreshView();
		// Any touch on the list hides the soft keyboard. Returning false leaves the event to the
		// RecyclerView, so scrolling and item taps still work.
		recyclerView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				hideSoftKeyboard();
				return false;
			}
		});
	}

	protected boolean isShowAvatar() {
		return false;
	}

	public abstract int initNewsType();

	@Override
	public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
		// position indexes dataList directly. The details screen receives the item id plus this
		// subclass's initNewsType.
		NewsList item = dataList.get(position);
		startActivity(new Intent(mActivity, NewsDetailsActivity.class)
				.putExtra("id", item.id)
				.putExtra("type", initNewsType()));
	}
}
