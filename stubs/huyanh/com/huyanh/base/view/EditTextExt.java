package com.huyanh.base.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Stand-in for the maker's own EditTextExt, whose library no registry serves: a plain AppCompat
 * edit text with the constructors that layout inflation needs.
 */
public class EditTextExt extends AppCompatEditText {
    public EditTextExt(Context context) {
        super(context);
    }

    public EditTextExt(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
