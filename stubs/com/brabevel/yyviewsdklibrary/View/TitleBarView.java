/** Stand-in for the maker's view library (not served by any registry): a title bar with back, title and menu parts. */
package com.brabevel.yyviewsdklibrary.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Back, title (android:title) and menu word (android:text, hidden when absent). */
public class TitleBarView extends LinearLayout {
    private onItemClickListener mListener;

    /** Clicks on the three parts. */
    public interface onItemClickListener {
        void onBackClick(View v);

        void onTitleClick(View v);

        void onMenuClick(View v);
    }

    public TitleBarView(Context c) {
        this(c, null);
    }

    public TitleBarView(Context c, AttributeSet attrs) {
        super(c, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        CharSequence menu = null, title = null;
        if (attrs != null) {
            TypedArray a = c.obtainStyledAttributes(attrs, new int[]{android.R.attr.text, android.R.attr.title});
            menu = a.getText(0);
            title = a.getText(1);
            a.recycle();
        }
        part(c, "返回", 0, 0);
        part(c, title, 1, 1).setGravity(Gravity.CENTER);
        part(c, menu, 0, 2).setVisibility(TextUtils.isEmpty(menu) ? GONE : VISIBLE);
    }

    private TextView part(Context c, CharSequence text, float weight, int which) {
        TextView v = new TextView(c);
        v.setText(text);
        v.setPadding(24, 0, 24, 0);
        addView(v, new LayoutParams(weight > 0 ? 0 : LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, weight));
        v.setOnClickListener(x -> {
            if (mListener == null) return;
            if (which == 0) mListener.onBackClick(x);
            else if (which == 1) mListener.onTitleClick(x);
            else mListener.onMenuClick(x);
        });
        return v;
    }

    public void setOnItemClickListener(onItemClickListener l) {
        mListener = l;
    }
}
