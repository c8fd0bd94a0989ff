/*
 * Lets the user pick a school in a given province, city and area from a server list, with a search
 * box that narrows it by name. showUserSchoolDialog clears the previous pick and search key,
 * starts the fetch and opens the dialog; pressing search on the keyboard fetches again with the
 * typed key. Tapping a row only records the pick and recolours the list, while the confirm button
 * returns it through the callback and refuses when nothing is picked. The region, key and
 * selection fields are shared between the fetch, the adapter rows and onClick.
 */
package cn.melvirio.garmerix.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import cn.melvirio.aframework.dialog.BaseDialog;
import cn.melvirio.aframework.listener.OnCallbackListener;
import cn.melvirio.aframework.listener.VolleyDatasListener;
import cn.melvirio.aframework.listener.VolleyErrorListener;
import cn.melvirio.aframework.utils.AtyUtils;
import cn.melvirio.aframework.view.IBaseView;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.bean.UserSchoolList;
import cn.melvirio.garmerix.net.API;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.Map;

import zm.http.volley.ZmVolley;
import zm.http.volley.request.ZmStringRequest;

public class UserSchoolDialog extends BaseDialog implements TextView.OnEditorActionListener {

	private TextView tv_dialog_cancel, tv_dialog_title, tv_dialog_confirm;
	private EditText et_search;
	private RecyclerView rv_school;

	public UserSchoolDialog(Context context, OnCallbackListener onCallbackListener) {
		super(context, onCallbackListener);
	}

	@Override
	public Dialog initDialog(Context context) {
		View view = View.inflate(context, R.layout.dialog_user_school, null);

		tv_dialog_cancel = (TextView) view.findViewById(R.id.tv_dialog_cancel);
		tv_dialog_title = (TextView) view.findViewById(R.id.tv_dialog_title);
		// The title and confirm label are set here in code rather than taken from the layout.
		tv_dialog_title.setText("选择学校");
		tv_dialog_confirm = (TextView) view.findViewById(R.id.tv_dialog_confirm);
		tv_dialog_confirm.setText("完成");
		et_search = (EditText) view.findViewById(R.id.et_search);
		rv_school = (RecyclerView) view.findViewById(R.id.rv_school);
		rv_school.setLayoutManager(new LinearLayoutManager(context));

		tv_dialog_cancel.setOnClickListener(this);
		tv_dialog_confirm.setOnClickListener(this);
		et_search.setOnEditorActionListener(this);
		return initBottomInputMethodDialog(view, context);
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Returns true only for the search action from et_search, so every other editor action
		// keeps its default handling.
		boolean flag = false;
		if (v.getId() == R.id.et_search) {
			if (actionId == EditorInfo.IME_ACTION_SEARCH) {
				flag = true;
				// Stored in the field so getUserSchoolList sends it; the region values from the
				// last show are reused unchanged.
				key = AtyUtils.getText(et_search);
				getUserSchoolList();
			}
		}
		return flag;
	}

	private String province;
	private String city;
	private String area;
	private String key;
	private int schoolPosition;
	private String schoolId;
	private String schoolName;

	public void showUserSchoolDialog(String province, String city, String area) {
		this.province = province;
		this.city = city;
		this.area = area;
		// An empty schoolId makes confirm refuse until a row is tapped, so reopening never returns
		// a stale choice.
		this.key = "";
		this.schoolPosition = 0;
		this.schoolId = "";
		this.schoolName = "";
		// The request starts before the dialog opens, so the dialog appears with the list hidden
		// while it loads.
		getUserSchoolList();
		showDialog();
	}

	private void getUserSchoolList() {
		// The list becomes visible again only in onDatasResponse.
		rv_school.setVisibility(View.GONE);
		// The dialog's context must implement IBaseView, otherwise this cast throws
		// ClassCastException.
		IBaseView mView = (IBaseView) context;
		Map<String, String> params = API.getUserTokenMap();
		params.put("province", province);
		params.put("city", city);
		params.put("area", area);
		// A null key is sent as an empty string.
		params.put("schoolName", key == null ? "" : key);
		params.put("pageNo", "1");
		// Asks for page 1 with a very large page size, so all matching schools arrive in one
		// response and no paging is done.
		params.put("pageSize", "99999999");
		ZmVolley.request(new ZmStringRequest("http://www.server.example/jeesite/app/xxgf/school/schoolsByName", params, new VolleyDatasListener<UserSchoolList>(mView, "学校列表", UserSchoolList.class) {
			@Override
			public void onDatasResponse(List<UserSchoolList> datas) {
				// Each response installs a new adapter, replacing the rows of the previous search.
				rv_school.setAdapter(new BaseQuickAdapter<UserSchoolList, BaseViewHolder>(R.layout.item_user_school_list, datas) {
					@Override
					protected void convert(BaseViewHolder helper, final UserSchoolList item) {
						final int position = helper.getLayoutPosition();
						TextView tv_school_name = helper.getView(R.id.tv_school_name);
						tv_school_name.setText(item.schoolName);
						// Highlight is decided by name equality, not position, so a chosen school
						// stays coloured after a new search if it appears again, and rows with the
						// same name are all coloured.
						tv_school_name.setTextColor(ContextCompat.getColor(mContext, TextUtils.equals(schoolName, item.schoolName) ? R.color.colorTheme : R.color.colorText));
						tv_school_name.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// schoolPosition is the index in the list shown at tap time; after
								// a new search it may not match the current rows, while id and
								// name still name the tapped school.
								schoolPosition = position;
								schoolId = item.id;
								schoolName = item.schoolName;
								// Redraws every row so the previous highlight is cleared.
								notifyDataSetChanged();
							}
						});
					}
				});
				rv_school.setVisibility(View.VISIBLE);
			}
		}, new VolleyErrorListener(mView, "学校列表")), mView.getRequestTag());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_dialog_cancel:

			dismissDialog();
			break;
		case R.id.tv_dialog_confirm:
			// With no school picked a short message is shown and the dialog stays open.
			if (TextUtils.isEmpty(schoolId)) {
				AtyUtils.showShort(context, "请选择学校", false);
				return;
			}
			if (onCallbackListener != null) {
				// The callback receives 0, then the position, name and id of the picked school.
				onCallbackListener.onCallback(0, schoolPosition, schoolName, schoolId);
			}
			dismissDialog();
			break;
		}
	}
}
