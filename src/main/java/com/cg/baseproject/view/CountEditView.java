/*
 * Builds a vertical pair in code: an EditText and a counter TextView under it. The hint and the
 * length cap come from the standard android:hint and android:maxLength attributes. A length filter
 * stops input at the cap, and a TextWatcher rewrites the counter after every edit, e.g. "37/200".
 * getText returns what was typed.
 */
package com.cg.baseproject.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Multi-line text box with a "count/max" counter under it. The hint and the maximum come from
 * android:hint and android:maxLength (default 200).
 */
public class CountEditView extends LinearLayout {

    /**
     * The TypedArray indices 0 and 1 used in the constructor follow the order of this array, hint
     * first, then maxLength.
     */
    private static final int[] ATTRS = {android.R.attr.hint, android.R.attr.maxLength};

    private final EditText editText;
    private final TextView countView;
    private final int maxLength;

    public CountEditView(Context context) {
        this(context, null);
    }

    public CountEditView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        CharSequence hint = "请输入";
        int max = 200;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
            // Only a hint that is actually set replaces the default text.
            if (a.getText(0) != null) {
                hint = a.getText(0);
            }
            // Without android:maxLength the cap stays at 200.
            max = a.getInt(1, max);
            a.recycle();
        }
        maxLength = max;

        editText = new EditText(context);
        editText.setHint(hint);
        editText.setGravity(Gravity.TOP | Gravity.START);
        editText.setMinLines(4);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        editText.setTextColor(0xFF333333);
        editText.setHintTextColor(0xFF999999);
        editText.setBackgroundColor(0x00000000);
        // The filter applies to typed and pasted text alike, so length() stays at most maxLength.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        countView = new TextView(context);
        countView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        countView.setTextColor(0xFF999999);
        countView.setGravity(Gravity.END);
        addView(countView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateCount();
            }
        });
        // Called once here so the counter reads "0/200" with the default cap before any typing; it
        // has to come after countView is created, because updateCount writes to it.
        updateCount();
    }

    private void updateCount() {
        // length() counts UTF-16 chars, the same unit the LengthFilter caps, so an emoji made of
        // two chars counts as 2.
        countView.setText(editText.length() + "/" + maxLength);
    }

    /**
     * The text typed, "" when empty.
     */
    public String getText() {
        return editText.getText().toString();
    }
}
