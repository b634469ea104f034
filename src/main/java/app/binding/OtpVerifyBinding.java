/*
 * Exposes the views of a code-entry screen under a relative-layout root: an icon, a button, a
 * container, title, subtitle and timer texts, and an OtpTextView for the entered code. Every
 * constructor argument except the toolbar is stored in the field with the same name.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import in.aabhasjindal.otptextview.OtpTextView;

public final class OtpVerifyBinding {
    @androidx.annotation.NonNull
    public final RelativeLayout rootView;

    @androidx.annotation.NonNull
    public final AppCompatImageView icon;

    @androidx.annotation.NonNull
    public final AppCompatButton button;

    @androidx.annotation.NonNull
    public final LinearLayout container;

    @androidx.annotation.NonNull
    public final TextView titleText;

    @androidx.annotation.NonNull
    public final TextView subtitleText;

    /**
     * timerText is a plain TextView, so any countdown shown in it must be driven by the caller.
     */
    @androidx.annotation.NonNull
    public final TextView timerText;

    /**
     * The entered code is held by this OtpTextView, so callers read it from this field.
     */
    @androidx.annotation.NonNull
    public final OtpTextView otpView;

    public OtpVerifyBinding(@androidx.annotation.NonNull RelativeLayout rootView,
            @androidx.annotation.NonNull AppCompatImageView icon,
            @androidx.annotation.NonNull AppCompatButton button,
            @androidx.annotation.NonNull LinearLayout container,
            @androidx.annotation.NonNull TextView titleText,
            @androidx.annotation.NonNull TextView subtitleText,
            @androidx.annotation.NonNull TextView timerText,
            @androidx.annotation.NonNull OtpTextView otpView,
            @androidx.annotation.NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.icon = icon;
        this.button = button;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.timerText = timerText;
        this.otpView = otpView;
    }

}
