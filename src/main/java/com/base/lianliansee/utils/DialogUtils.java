/*
 * Builds the two dialogs of the start screen with AlertDialog: a consent dialog whose message
 * carries two tappable links, and a one-button age notice. appendLink makes each link by putting a
 * ClickableSpan over the text it appends, and the span runs the given callback on tap.
 */
package com.base.lianliansee.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

public class DialogUtils {

    /**
     * The consent dialog of the first launch. Agree and disagree close it; the two links open the
     * user agreement and the privacy policy and leave it open.
     */
    public static AlertDialog showProtocolDialog(Activity activity, OnClickCallback callback) {
        // The links start at index 15, so 《用户协议》 covers 15 to 21 and 《隐私政策》 covers 22 to 28.
        SpannableStringBuilder text = new SpannableStringBuilder(
                "欢迎使用消消球！请您阅读并同意");
        appendLink(text, "《用户协议》", callback::protocolClick);
        text.append("和");
        appendLink(text, "《隐私政策》", callback::privacyClick);
        text.append("后开始游戏。");
        // setCancelable(false) leaves the two buttons as the only way out. show() comes first so
        // that the message TextView exists for the lookup after it, and that view's
        // LinkMovementMethod lets taps reach the spans.
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("用户协议和隐私政策")
                .setMessage(text)
                .setCancelable(false)
                .setPositiveButton("同意", (d, which) -> callback.confirmClick())
                .setNegativeButton("不同意", (d, which) -> callback.cancelClick())
                .show();
        ((TextView) dialog.findViewById(android.R.id.message))
                .setMovementMethod(LinkMovementMethod.getInstance());
        return dialog;
    }

    private static void appendLink(SpannableStringBuilder text, String label, Runnable onClick) {
        // Marks the start before appending, and the exclusive bounds keep later appends such as 和
        // out of the span.
        int start = text.length();
        text.append(label);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                onClick.run();
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * The age-appropriateness notice, with a button that closes it.
     */
    public static void showAgeTip(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("适龄提示")
                .setMessage("本游戏适合8周岁以上的用户。游戏画面简单，没有暴力内容，"
                        + "请合理安排游戏时间，注意休息。")
                .setPositiveButton("知道了", null)
                .show();
    }
}
