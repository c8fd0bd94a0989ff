package cn.melvirio.aframework.listener;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;
import android.widget.EditText;

/**
 * Shows the password in an edit text while the box is checked, and hides it again when not.
 */
public class EditOnCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    private final EditText editText;

    public EditOnCheckedChangeListener(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        editText.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        editText.setSelection(editText.getText().length());
    }
}
