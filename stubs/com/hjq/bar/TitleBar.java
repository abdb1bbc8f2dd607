// Stands in for the title-bar library's TitleBar view (com.hjq.bar), which no registry here
// serves: a small stand-in written from this app's callers.
package com.hjq.bar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qingli.mmone.R;

/**
 * A bar with a left (back) text, a centred title and a right text, each taken from the layout's
 * title, leftTitle and rightTitle attributes. A click on each goes to the listener.
 */
public class TitleBar extends FrameLayout {

    private final TextView leftView;
    private final TextView titleView;
    private final TextView rightView;

    private OnTitleBarListener listener;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        CharSequence title = array.getText(R.styleable.TitleBar_title);
        CharSequence leftTitle = array.getText(R.styleable.TitleBar_leftTitle);
        CharSequence rightTitle = array.getText(R.styleable.TitleBar_rightTitle);
        array.recycle();
        // Without a left title the left view shows the back mark.
        leftView = addText(leftTitle != null ? leftTitle : "<", Gravity.START | Gravity.CENTER_VERTICAL);
        titleView = addText(title, Gravity.CENTER);
        rightView = addText(rightTitle, Gravity.END | Gravity.CENTER_VERTICAL);
        leftView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onLeftClick(v);
            }
        });
        titleView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onTitleClick(v);
            }
        });
        rightView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onRightClick(v);
            }
        });
    }

    private TextView addText(CharSequence text, int gravity) {
        TextView view = new TextView(getContext());
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setText(text);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return view;
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setLeftTitle(CharSequence leftTitle) {
        leftView.setText(leftTitle);
    }

    public void setOnTitleBarListener(OnTitleBarListener listener) {
        this.listener = listener;
    }
}
