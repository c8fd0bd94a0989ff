/*
 * Shows a full-width, top-anchored dialog listing strings, highlights the current row and reports
 * a tap through the callback before closing. showStringListDialog uses rv_list, which initDialog
 * assigns, so the dialog must be initialized before it is shown. The fields type and index are
 * shared by the adapter rows and the callback. Every dismissal, by whatever route, unchecks the
 * optional CheckBox passed in.
 */
package cn.melvirio.garmerix.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.melvirio.aframework.dialog.BaseDialog;
import cn.melvirio.aframework.listener.OnCallbackListener;
import cn.melvirio.garmerix.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class StringListDialog extends BaseDialog {

	private View view_top, view_bottom;
	public View view_header;

	private RecyclerView rv_list;

	/**
	 * Passed back as the first argument of every callback, and also picks the starting highlight
	 * in showStringListDialog.
	 */
	private int type;
	private int index;// 当前选中角标，type为2时默认为1
	private CheckBox cb;// 关闭对话框后取消选中状态

	public StringListDialog(Context context, OnCallbackListener onCallbackListener, int type, CheckBox cb) {
		super(context, onCallbackListener);
		this.type = type;
		this.cb = cb;
	}

	@Override
	public Dialog initDialog(Context context) {
		View view = View.inflate(context, R.layout.dialog_string_list, null);

		view_top = view.findViewById(R.id.view_top);
		view_header = view.findViewById(R.id.view_header);
		view_bottom = view.findViewById(R.id.view_bottom);
		rv_list = (RecyclerView) view.findViewById(R.id.rv_list);
		rv_list.setLayoutManager(new LinearLayoutManager(context));

		// Tapping the top, header or bottom area goes through onClick, which always dismisses, so
		// these regions act as close areas.
		view_top.setOnClickListener(this);
		view_header.setOnClickListener(this);
		view_bottom.setOnClickListener(this);

		dialog = initDialog(view, context, Gravity.TOP, R.style.PopAnimTopIn, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 0);
		// Runs on every dismissal, whether from an area tap or an item tap, so the linked checkbox
		// is always reset; a null cb is skipped.
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				if (cb != null) {
					cb.setChecked(false);
				}
			}
		});
		return dialog;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		dismissDialog();
	}

	public void showStringListDialog(final List<String> list) {
		// Reset on every show so an earlier pick does not carry over, e.g. type 2 starts with row
		// 1 coloured, any other type starts with row 0.
		if (type == 2) {
			index = 1;
		} else {
			index = 0;
		}
		// With a null or empty list no adapter is set and the dialog is not shown at all.
		if (list != null && list.size() > 0) {
			rv_list.setAdapter(new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_dialog_string_list, list) {
				@Override
				protected void convert(BaseViewHolder helper, final String item) {
					// Captured at bind time; the click listener below uses this value, not a later
					// lookup.
					final int position = helper.getLayoutPosition();

					TextView tv_name = helper.getView(R.id.tv_name);
					tv_name.setText(item);
					tv_name.setTextColor(ContextCompat.getColor(mContext, index == position ? R.color.colorTheme : R.color.colorTextDarkerGray));

					helper.itemView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// The highlight moves first, then the callback receives (type,
							// position, item), then the dialog closes, which also unchecks cb.
							index = position;
							notifyDataSetChanged();
							if (onCallbackListener != null) {
								onCallbackListener.onCallback(type, position, item);
							}
							dismissDialog();
						}
					});
				}
			});
			showDialog();
		}
	}
}
