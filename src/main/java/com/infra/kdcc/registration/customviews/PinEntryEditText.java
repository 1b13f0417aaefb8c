/*
 * An AppCompatEditText with only the constructor that layout inflation uses, so here it behaves as
 * a plain edit text.
 */
package com.infra.kdcc.registration.customviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The field PINs are typed into.
 */
public class PinEntryEditText extends AppCompatEditText {

    public PinEntryEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
