/*
 * Runs as a DialogFragment whose host activity both supplies and receives the comment text.
 * onAttach takes the host as the callback, onCreateView fills the field from it and wires the send
 * button, and onStart moves focus to the field. The host should call setActive before the dialog
 * starts, because onStart reads that flag.
 */
package cn.melvirio.garmerix.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.view.DialogFragmentDataCallback;

/**
 * Comment input box shown over a detail screen. The host (a DialogFragmentDataCallback) gives the
 * draft through getCommentText and receives the typed comment through setCommentText on send.
 */
public class CommentDialogFragment extends DialogFragment {

    private DialogFragmentDataCallback dataCallback;
    private EditText et_comment;
    /** True while the soft keyboard is up, as the host reports it. */
    private boolean active;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the callback leaves dataCallback null: no draft is shown
        // and sent text is dropped, although the dialog still closes.
        if (context instanceof DialogFragmentDataCallback) {
            dataCallback = (DialogFragmentDataCallback) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_comment, container, false);
        et_comment = view.findViewById(R.id.et_comment);
        TextView tv_send = view.findViewById(R.id.tv_send);
        if (dataCallback != null) {
            et_comment.setText(dataCallback.getCommentText());
        }
        tv_send.setOnClickListener(v -> {
            String text = et_comment.getText().toString().trim();
            // Blank or whitespace-only input does nothing and the dialog stays open; for example,
            // "  hi " is sent as "hi".
            if (TextUtils.isEmpty(text)) {
                return;
            }
            if (dataCallback != null) {
                dataCallback.setCommentText(text);
            }
            // The field is emptied only after the trimmed text has been handed to the host, and
            // then the dialog is dismissed.
            et_comment.setText("");
            dismiss();
        });
        return view;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    @Override
    public void onStart() {
        super.onStart();
        // et_comment is null if onStart runs before onCreateView has built the view. Focus is
        // requested only while active is false.
        if (!active && et_comment != null) {
            et_comment.requestFocus();
        }
    }
}
