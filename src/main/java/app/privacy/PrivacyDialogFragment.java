/*
 * Dialog fragment that shows a privacy notice with two clickable links and agree and decline
 * buttons. All of this is built once into a cached rootView and wrapped in a new AlertDialog each
 * time the dialog is created. Button clicks go through ConfirmClickListener and
 * DeclineClickListener to the listener field, and the links open PrinviteWebActivity. The back key
 * finishes the stored activity instead of closing the dialog, and touches outside do not cancel
 * it.
 */
package app.privacy;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.qingli.mmone.R;

public class PrivacyDialogFragment extends DialogFragment {
    /**
     * The span offsets in onCreateDialog are character indices into this text, so editing it means
     * recounting them.
     */
    public String message = "感谢您使用WiFi共享大师！我们非常重视您的个人信息和隐私保护，在您使用前请务必审阅《用户服务协议》和《隐私政策》内的所有 条款，我们会遵循隐私政策收集、使用信息。\n\n";

    public TextView declineButton;
    public TextView guideText;

    public TextView confirmButton;

    public View rootView;
    /**
     * Read only when rootView is first built: 1 hides the decline button, 2 shows it, and other
     * values keep the layout's own visibility.
     */
    public int displayMode = 2; // 默认显示同意和拒绝按钮

    public PrivacyDialogListener listener;
    /**
     * Target of the back key; it stays null with the no-argument constructor, and then back is
     * only consumed.
     */
    public Activity activity;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (rootView == null) {
            // 创建 rootView
            rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_privacy_dialog, null);
            this.guideText = rootView.findViewById(R.id.tvGuide);
            // Without LinkMovementMethod, the ClickableSpans set below would not respond to taps.
            this.guideText.setMovementMethod(LinkMovementMethod.getInstance());
            SpannableStringBuilder spannable = new SpannableStringBuilder(this.message);
            // Indices 42 to 49 are 《用户服务协议》 and 51 to 56 are 《隐私政策》, since the end index is
            // exclusive; these are the same ranges that get the clickable spans.
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#43A0FF")), 42, 50, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#43A0FF")), 51, 57, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Append with a span colors only the newly appended text, so each piece keeps its own
            // color.
            spannable.append("为了给您带来更好的服务,使用我们的检测", new ForegroundColorSpan(Color.parseColor("#333333")), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.append("、管理等功能时,需求您开启", new ForegroundColorSpan(Color.parseColor("#333333")), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.append("存储权限", new ForegroundColorSpan(Color.parseColor("#43A0FF")), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.append("、设备信息权限", new ForegroundColorSpan(Color.parseColor("#43A0FF")), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.append("、地理位置权限", new ForegroundColorSpan(Color.parseColor("#43A0FF")), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.append("，如您同意，请点击同意”接受我们的服务。", new ForegroundColorSpan(Color.parseColor("#333333")), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            spannable.setSpan(new AgreementLinkSpan(this), 42, 50, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new PolicyLinkSpan(this), 51, 57, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            this.guideText.setText(spannable);

            this.confirmButton = rootView.findViewById(R.id.confirm);
            declineButton = rootView.findViewById(R.id.unconfirm);

            confirmButton.setOnClickListener(new ConfirmClickListener(this));
            declineButton.setOnClickListener(new DeclineClickListener(this));

            // 根据初始显示模式进行设置
            if (displayMode == 1) {
                declineButton.setVisibility(View.GONE);
            } else if (displayMode == 2) {
                declineButton.setVisibility(View.VISIBLE);
            }
        } else if (rootView.getParent() != null) {
            // A second show reuses rootView, still held by the dismissed dialog's window.
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        // Each call makes a new dialog around the same rootView, so state such as button
        // visibility carries over between shows.
        return new AlertDialog.Builder(getActivity()).setView(rootView).create();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getDialog() is already set here because DialogFragment calls onCreateDialog before
        // onCreateView.
        getDialog().setCanceledOnTouchOutside(false);

        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    Activity activity = PrivacyDialogFragment.this.activity;
                    if (activity != null) {
                        activity.finish();
                    }

                    // Consuming the back key keeps the dialog from being dismissed.
                    return true;
                } else {
                    return false;
                }
            }
        });
        // Returns null because the dialog's content comes from onCreateDialog.
        return null;
    }

    /**
     * The no-argument form lets the framework recreate the fragment; activity is then null.
     */
    public PrivacyDialogFragment() {
    }

    public PrivacyDialogFragment(Activity activity) {
        this.activity = activity;
    }
}
