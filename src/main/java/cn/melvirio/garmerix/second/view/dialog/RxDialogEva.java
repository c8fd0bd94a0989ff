/*
 * Builds a rating dialog with a star bar, a text field and confirm and cancel buttons, and leaves
 * all behaviour to the caller. Every constructor passes its arguments to RxDialog and then runs
 * initView, so the views exist as soon as the object does. Callers fetch them through the getters
 * to attach listeners and to read the rating and the text.
 */
package cn.melvirio.garmerix.second.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.fragment.view.RxDialog;

public class RxDialogEva extends RxDialog {

    private Context mContext;

    private TextView mTvCancel;
    private TextView mTvSure;
    private RatingBar mRatingBar;
    private EditText mEtOption;

    public RxDialogEva(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
        initView();
    }

    public RxDialogEva(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
        initView();
    }

    public RxDialogEva(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    /**
     * The getters return the views found in initView; the setm setters only swap the stored
     * reference and do not put a new view into the dialog.
     */
    public TextView getTvSure() {
        return mTvSure;
    }

    public void setmTvSure(TextView mTvSure) {
        this.mTvSure = mTvSure;
    }

    public TextView getTvCancel() {
        return mTvCancel;
    }

    public void setmTvCancel(TextView mTvCancel) {
        this.mTvCancel = mTvCancel;
    }

    public RatingBar getRatingBar() {
        return mRatingBar;
    }

    public void setmRatingBar(RatingBar mRatingBar) {
        this.mRatingBar = mRatingBar;
    }

    public EditText getEtOption() {
        return mEtOption;
    }

    public void setmEtOption(EditText mEtOption) {
        this.mEtOption = mEtOption;
    }

    public RxDialogEva(Context context, float alpha, int gravity) {
        super(context, alpha, gravity);
        this.mContext = context;
        initView();
    }


    private void initView() {
        setFullScreenWidth();
        // Inflated with no parent, then handed to setContentView so the dialog owns this view
        // tree.
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.jy_dialog_eva, null);
        mTvSure = mView.findViewById(R.id.tv_sure);
        mTvCancel = mView.findViewById(R.id.tv_cancel);
        mEtOption = mView.findViewById(R.id.et_option);
        mRatingBar = mView.findViewById(R.id.rating_eva);
        setContentView(mView);
    }


}
