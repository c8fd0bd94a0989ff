/*
 * A dialog that shows a close icon and a RecyclerView from the jy_dialog_college layout, and keeps
 * a list of JyCollegeEvent items for callers. Each constructor passes its arguments to the
 * superclass and then calls initView, so both views exist as soon as construction returns; the
 * getters and setters expose the views and the list.
 */
package cn.melvirio.garmerix.view;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.fragment.event.JyCollegeEvent;
import cn.melvirio.garmerix.fragment.view.RxDialog;

import java.util.ArrayList;
import java.util.List;

public class RxDialogCollege extends RxDialog {

    private Context mContext;
    private ImageView iv_close;
    private RecyclerView mRvCollege;
    /**
     * Created empty and never reassigned, so getList never returns null and always hands back the
     * same list.
     */
    private List<JyCollegeEvent> mList = new ArrayList<>();

    public RxDialogCollege(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public RxDialogCollege(Context context, float alpha, int gravity) {
        super(context, alpha, gravity);
        mContext = context;
        initView();
    }

    public RxDialogCollege(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        initView();
    }

    public RxDialogCollege(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
        initView();
    }

    public List<JyCollegeEvent> getList() {
        return mList;
    }

    /**
     * Appends to the existing items rather than replacing them: passing two items and then three
     * leaves five in the list.
     */
    public void setList(List<JyCollegeEvent> mList) {
        this.mList.addAll(mList);
    }



    public ImageView getIv_close() {
        return iv_close;
    }

    public void setIv_close(ImageView iv_close) {
        this.iv_close = iv_close;
    }

    public RecyclerView getRvCollege() {
        return mRvCollege;
    }

    public void setRvCollege(RecyclerView mRvCollege) {
        this.mRvCollege = mRvCollege;
    }

    private void initView() {
        // Inflated with no parent, so the lookups below search this view tree before it is
        // attached to the dialog.
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.jy_dialog_college, null);
        mRvCollege = view.findViewById(R.id.rv_college);
        iv_close = view.findViewById(R.id.iv_close);
        setContentView(view);
    }
}
