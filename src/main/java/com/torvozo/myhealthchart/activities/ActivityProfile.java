/*
 * Builds the profile screen and routes each of its entries. onCreate sets the click handlers once,
 * and the handlers that depend on login ask the session when they are clicked. Each time the
 * screen returns, onResume refreshes the shown name, number, e-mail and photo, and decides which
 * of sign up, logout and refer and earn are visible. Guests who tap edit profile or sign up get
 * the same dialog from showSignUpDialog. Each dialog shown here gets a listener object built with
 * this activity before show is called.
 */
package com.torvozo.myhealthchart.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.torvozo.myhealthchart.PharmaApp;
import com.torvozo.myhealthchart.R;
import com.torvozo.myhealthchart.dialogs.DialogChangeLanguage;
import com.torvozo.myhealthchart.dialogs.DialogComingSoon;
import com.torvozo.myhealthchart.dialogs.SignUpDialog;

import app.listeners.ComingSoonDialogListener;
import app.listeners.LanguageChangeCallback;
import app.listeners.LogoutDialogListener;
import app.listeners.SignUpDialogListener;
import app.support.AppPreferences;
import image.picker.StringUtils;

/**
 * The profile hub, opened from home: the user's name, number and e-mail, and the entries edit
 * profile, change language, settings (coming soon), refer and earn, sign up (guests) and logout
 * (signed in).
 */
public class ActivityProfile extends BaseActivity {

    public static final String TAG = ActivityProfile.class.getSimpleName();

    public Context context;
    /**
     * session and sessionManager are two separate AppPreferences built on the same activity. The
     * handlers read login state and profile data from session, and the default language from
     * sessionManager.
     */
    public AppPreferences session;
    public AppPreferences sessionManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        context = this;
        session = new AppPreferences(this);
        sessionManager = new AppPreferences(this);

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.txtEditProfile).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login is checked when the entry is tapped, not when the screen was built, so a
                // sign-in made in the meantime takes effect.
                if (session.isLogin()) {
                    startActivity(new Intent(context, ActivityEditProfile.class));
                } else {
                    showSignUpDialog();
                }
            }
        });
        findViewById(R.id.txtChangeLanguage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is created with the current default language, and its callback is
                // attached before show so that the choice can reach this activity.
                DialogChangeLanguage dialog = DialogChangeLanguage.newInstance(sessionManager.getDefaultLanguage());
                dialog.languageListener = new LanguageChangeCallback(ActivityProfile.this, dialog);
                dialog.show(getSupportFragmentManager(), DialogChangeLanguage.TAG);
            }
        });
        findViewById(R.id.txtSettings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogComingSoon dialog = DialogComingSoon.newInstance();
                dialog.listener = new ComingSoonDialogListener(ActivityProfile.this, dialog);
                dialog.show(getSupportFragmentManager(), DialogComingSoon.TAG);
            }
        });
        // Refer and earn, when the city's modules allow it (the settings flag of allow_module).
        findViewById(R.id.txtReferEarn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getData can be null, so it is checked first. Only a flag equal to 1 opens refer
                // and earn; any other value, or no data at all, shows the coming-soon dialog
                // instead.
                if (PharmaApp.store.getData() != null && PharmaApp.store.getData().getReferAndEarnAllow() == 1) {
                    startActivity(new Intent(context, ActivityReferEarn.class));
                } else {
                    DialogComingSoon dialog = DialogComingSoon.newInstance();
                    dialog.listener = new ComingSoonDialogListener(ActivityProfile.this, dialog);
                    dialog.show(getSupportFragmentManager(), DialogComingSoon.TAG);
                }
            }
        });
        findViewById(R.id.txtSignUp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSignUpDialog();
            }
        });
        findViewById(R.id.txtLogout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logout happens only through the positive button's listener; the negative button
                // has no listener and just dismisses the dialog.
                new AlertDialog.Builder(context)
                        .setMessage(R.string.sa_logout_confirm)
                        .setPositiveButton(R.string.sa_yes, new LogoutDialogListener(ActivityProfile.this))
                        .setNegativeButton(R.string.sa_no, null)
                        .show();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shown again on return, so an edit of the profile appears here.
        boolean signedIn = session.isLogin();
        ((TextView) findViewById(R.id.txtProfileName)).setText(signedIn ? session.getName() : getString(R.string.sa_guest_user));
        ((TextView) findViewById(R.id.txtProfileMobile)).setText(signedIn ? session.getMobileNo() : "");
        ((TextView) findViewById(R.id.txtProfileEmail)).setText(signedIn ? session.getEmail() : "");
        // Exactly one of sign up and logout is visible. Refer and earn shows only to signed-in
        // users, so its handler is reached only while signed in.
        findViewById(R.id.txtSignUp).setVisibility(signedIn ? View.GONE : View.VISIBLE);
        findViewById(R.id.txtLogout).setVisibility(signedIn ? View.VISIBLE : View.GONE);
        findViewById(R.id.txtReferEarn).setVisibility(signedIn ? View.VISIBLE : View.GONE);
        // With no stored image the view is left as it was. Otherwise Glide shows the logo until
        // the image loads.
        if (StringUtils.isNotEmpty(session.getProfileImage())) {
            Glide.with(this).load(session.getProfileImage()).placeholder(R.drawable.sa_logo).into((ImageView) findViewById(R.id.imgProfile));
        }
    }

    /**
     * The dialog is opened with an empty string argument. Its listener is set before show so that
     * the dialog's result has somewhere to go.
     */
    public void showSignUpDialog() {
        SignUpDialog signUpDialog = SignUpDialog.newInstance("");
        signUpDialog.listener = new SignUpDialogListener(this, signUpDialog);
        signUpDialog.show(getSupportFragmentManager(), SignUpDialog.TAG);
    }
}
