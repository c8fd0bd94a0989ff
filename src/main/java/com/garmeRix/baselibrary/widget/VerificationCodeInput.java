/*
 * Builds six numeric EditTexts in the constructor and wires each with a text watcher and a key
 * listener that capture its index. The boxes array is the shared state: the watchers move focus
 * forward through it, the key listeners move back, and checkComplete reads all of it. Completion
 * is checked only when the last box gets a digit. setEts(true) reopens the row for another attempt
 * after the listener has run.
 */
package com.garmeRix.baselibrary.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * A row of one-digit boxes for an SMS code. Typing moves to the next box, delete on an empty box
 * goes back; when every box is filled the boxes lock and the listener gets the code.
 */
public class VerificationCodeInput extends LinearLayout {

    private static final int COUNT = 6;
    private final EditText[] boxes = new EditText[COUNT];
    private Listener listener;

    public VerificationCodeInput(Context context) {
        this(context, null);
    }

    public VerificationCodeInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < COUNT; i++) {
            EditText box = new EditText(context);
            box.setGravity(Gravity.CENTER);
            box.setInputType(InputType.TYPE_CLASS_NUMBER);
            // The length filter keeps each box to one character, so a pasted code fills only the
            // box it lands in.
            box.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            final int index = i;
            box.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Only an entered digit moves focus; clearing a box to length 0 moves nothing.
                    if (s.length() == 1) {
                        if (index < COUNT - 1) {
                            boxes[index + 1].requestFocus();
                        } else {
                            // The last box checks all six, since earlier boxes may have been
                            // cleared; a gap makes checkComplete return without firing.
                            checkComplete();
                        }
                    }
                }
            });
            box.setOnKeyListener((v, keyCode, event) -> {
                // Delete on an empty box clears the previous box and focuses it, so repeated
                // deletes walk back one box at a time. Checking only ACTION_DOWN keeps one key
                // press from acting twice. On box 0, or on a box that still holds a digit, the key
                // goes to the EditText as usual.
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                        && box.getText().length() == 0 && index > 0) {
                    boxes[index - 1].setText("");
                    boxes[index - 1].requestFocus();
                    return true;
                }
                return false;
            });
            boxes[i] = box;
            // Width 0 with weight 1 gives the six boxes equal shares of the row's width.
            addView(box, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    private void checkComplete() {
        StringBuilder code = new StringBuilder();
        for (EditText box : boxes) {
            // Any empty box aborts, so the listener only ever sees six digits, for example
            // "123456".
            if (box.getText().length() == 0) {
                return;
            }
            code.append(box.getText());
        }
        // The boxes are locked before the listener runs, and they stay locked until it or later
        // code calls setEts(true).
        setEts(false);
        if (listener != null) {
            listener.onComplete(code.toString());
        }
    }

    /**
     * true clears the boxes and hands them back to the user from the first one; false locks them.
     */
    public void setEts(boolean enabled) {
        for (EditText box : boxes) {
            if (enabled) {
                // setText("") fires each watcher, but at length 0 they move no focus.
                box.setText("");
            }
            box.setEnabled(enabled);
        }
        if (enabled) {
            // Focus returns to the first box only when reopening; locking leaves focus where it
            // was.
            boxes[0].requestFocus();
        }
    }

    /**
     * Holds a single listener: a new call replaces the old one, and null turns notification off.
     */
    public void setOnCompleteListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onComplete(String content);
    }
}
