// Stand-in for com.libizo.CustomEditText (libizo customedittext 1.0.6, not served).
package com.libizo;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/** An edit text: the callers use only the EditText API (text, setText, addTextChangedListener, requestFocus). */
public class CustomEditText extends AppCompatEditText {
    public CustomEditText(Context context) {
        super(context);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
