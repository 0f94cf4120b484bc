/*
 * Only afterTextChanged acts; the other two callbacks do nothing.
 */
package com.calbedor.Tc_medical;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Keeps the nickname to 8 characters, cutting off what is typed beyond them.
 */
final class LimitTextWatcher implements TextWatcher
{

    final submit activity;
    final EditText editText;

    LimitTextWatcher(submit submit1, EditText edittext)
    {
        super();
        activity = submit1;
        editText = edittext;
    }

    public final void afterTextChanged(Editable editable)
    {
        if(editable.length() > 8)
        {
            // Deleting from the Editable fires afterTextChanged again, but the text is then 8
            // long, so that call does nothing; pasting 11 characters keeps the first 8.
            editable.delete(8, editable.length());
            Toast.makeText(activity, "最多能输入8个字符的昵称", Toast.LENGTH_SHORT).show();
        }
    }

    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    public final void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }
}
