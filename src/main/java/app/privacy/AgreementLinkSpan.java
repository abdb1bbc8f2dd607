/*
 * Clickable text span that opens PrinviteWebActivity with code 2, using the owning fragment's
 * context, and draws its text in a fixed blue with no underline. PrivacyDialogFragment places it
 * over its first bracketed title.
 */
package app.privacy;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.selrifen.sdqlds.home.PrinviteWebActivity;

public class AgreementLinkSpan extends ClickableSpan {

    public final PrivacyDialogFragment owner;

    public AgreementLinkSpan(PrivacyDialogFragment owner) { this.owner = owner;}

    @Override
    public void onClick(View widget) {
        // 处理用户协议的点击事件
        Context mContext = owner.getContext();
        // This span passes 2, where PolicyLinkSpan passes 1.
        PrinviteWebActivity.start(mContext, 2);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false); // 不显示下划线
        ds.setColor(Color.parseColor("#43A0FF")); // 设置链接文本颜色
    }
}
