/*
 * Shows a list of editable URL fields backed by a list of strings. Half a second after typing
 * stops, each field writes its text back into the data list at its current position, so callers
 * read the URLs from getData(), not from the views. Empty strings show as blank fields. When there
 * is more than one row, the last blank field takes focus.
 */
package cn.melvirio.garmerix.webComments.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import cn.melvirio.garmerix.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class UrlListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * The constructor also casts this host to Activity, so it must be an Activity that implements
     * urlEditChange.
     */
    private urlEditChange change;
    private boolean isFirst = false;
    private boolean isFocusable = true;
    private Activity activity;
    private boolean isEnd = true;

    public UrlListAdapter(@Nullable List<String> data, urlEditChange c, boolean isFocusable, boolean end) {
        super(R.layout.url_list_adapter, data);
        change = c;
        activity = (Activity) c;
        this.isFocusable = isFocusable;
        isEnd = end;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        EditText ed = helper.getView(R.id.edit_url);
        // When isEnd is false, every bound field is disabled and read-only.
        if (!isEnd) {
            ed.setEnabled(false);
        }
        if (!TextUtils.isEmpty(item)) {
            ed.setText(item);
        } else {
            ed.setText("");
            // Example: data ["a", ""] has size 2 and the blank entry is at position 1, so it gets
            // focus. A lone blank entry in a one-item list does not.
            if (getData().size() > 1 && helper.getLayoutPosition() == getData().size() - 1 && isFocusable) {
                ed.setFocusable(true);
                ed.setFocusableInTouchMode(true);
                ed.requestFocus();
            }
        }
        // skip(1) drops the event emitted on subscribe, which carries the current text, so binding
        // alone writes nothing back. debounce waits 500 ms after the last change. Empty text is
        // never written, so clearing a field leaves its previous value in the data.
        RxTextView.textChangeEvents(ed)
                .skip(1)
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(textViewTextChangeEvent -> {
                    // The position is read when the debounced event arrives. Rows that report
                    // NO_POSITION are skipped.
                    if (helper.getAdapterPosition() != RecyclerView.NO_POSITION) {
                        if (!TextUtils.isEmpty(textViewTextChangeEvent.text().toString())) {
                            getData().set(helper.getAdapterPosition(), textViewTextChangeEvent.text().toString());
                        }
                    }
                });


        // Each time the field is reattached, its cursor is hidden and then shown again, which
        // forces the cursor to be redrawn.
        ed.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                ed.setCursorVisible(false);
                ed.setCursorVisible(true);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {

            }
        });
    }


    public interface urlEditChange {
        void EditChange(int position, String text);
    }

}
