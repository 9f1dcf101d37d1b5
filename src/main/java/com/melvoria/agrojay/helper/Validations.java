package com.melvoria.agrojay.helper;

import android.util.Patterns;
import android.widget.EditText;

/**
 * Field checks shared by the forms. Each reads the trimmed text of the given field.
 */
public class Validations {

    /**
     * True when the field holds nothing but spaces.
     */
    public boolean isBlank(EditText editText) {
        return getText(editText).isEmpty();
    }

    /**
     * A mobile number is exactly ten digits. The callers check the leading digit themselves.
     */
    public boolean isValidPhone(EditText editText) {
        return getText(editText).matches("[0-9]{10}");
    }

    public boolean isValidEmail(EditText editText) {
        return Patterns.EMAIL_ADDRESS.matcher(getText(editText)).matches();
    }

    /**
     * An amount or quantity: digits with at most two decimals, such as "250", "250.5" or ".50".
     */
    public boolean isValidDecimalNumber(EditText editText) {
        return getText(editText).matches("[0-9]+(\\.[0-9]{0,2})?|\\.[0-9]{1,2}");
    }

    /**
     * A report reading such as a pH of "6.75": digits with an optional decimal part of any length.
     */
    public boolean isValidDecimalNo(EditText editText) {
        return getText(editText).matches("[0-9]+(\\.[0-9]*)?|\\.[0-9]+");
    }

    private String getText(EditText editText) {
        return editText.getText().toString().trim();
    }
}
