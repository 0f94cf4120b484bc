package com.calbedor.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

/**
 * 自动下拉列表，展开下拉列表不用输入字符
 */
public class AutoCompleteTextViewEx extends AutoCompleteTextView {

    public AutoCompleteTextViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoCompleteTextViewEx(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 忽略输入字符数量
     */
    @Override
    public boolean enoughToFilter() {
        // Always true, so filtering and the dropdown work with zero typed characters.
        return true;
    }

    /**
     * 焦点变化时，重新过滤
     */
    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);

        // Refilters when focus is gained and when it is lost; null text is filtered as an empty
        // string.
        performFiltering(getText() == null ? "" : getText(), 0);
    }
}
