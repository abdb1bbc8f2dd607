/*
 * Clickable text span that opens PrinviteWebActivity with code 1, using the owning fragment's
 * context, and draws its text in the same blue with no underline as AgreementLinkSpan.
 */
package app.privacy;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.selrifen.sdqlds.home.PrinviteWebActivity;

public class PolicyLinkSpan extends ClickableSpan {

    public final PrivacyDialogFragment owner;

    public PolicyLinkSpan(PrivacyDialogFragment owner) { this.owner = owner;}

    @Override
    public void onClick(View widget) {
        // 处理隐私政策的点击事件
        Context mContext = owner.getContext();
        // PrivacyDialogFragment places this span over 《隐私政策》 at characters 51 to 56.
        PrinviteWebActivity.start(mContext, 1);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false); // 不显示下划线
        ds.setColor(Color.parseColor("#43A0FF")); // 设置链接文本颜色
    }
}
