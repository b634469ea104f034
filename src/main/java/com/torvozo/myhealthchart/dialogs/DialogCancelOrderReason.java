/*
 * A bottom sheet that collects a free-text reason for cancelling an order and reports it to a
 * listener. The context stored in onAttach provides the error strings and event logging. The
 * EditText and TextInputLayout bound in onViewCreated are passed to
 * StringUtils.validateLengthRange on send. The cancel text reports ("cancel", ""), and a send that
 * passes validation reports ("send", text). The sheet never dismisses itself.
 */
package com.torvozo.myhealthchart.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputLayout;
import com.torvozo.myhealthchart.R;

import app.support.AppUtils;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import image.picker.StringUtils;

public class DialogCancelOrderReason extends BottomSheetDialogFragment {

    public static final String TAG = DialogCancelOrderReason.class.getSimpleName();

    /**
     * Set in onAttach and read by onBtnSendClick, so a send assumes the fragment is attached.
     */
    public Context context;

    public CancelReasonListener listener;

    @BindView(R.id.mEdtCancelReason)
    public EditText mEdtCancelReason;

    @BindView(R.id.mTilCancelReason)
    public TextInputLayout mTilCancelReason;

    public Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_cancel_order_reason, container, false);
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        unbinder = ButterKnife.bind(this, v);
    }

    @Override
    public void onDestroyView() {
        if(unbinder != null){
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @OnClick(R.id.mTxtCancel)
    public void onBtnCancelClick(){
        if(listener != null){
            listener.onAction("cancel","");
        }
    }

    @OnClick(R.id.mBtnSend)
    public void onBtnSendClick(){
        if(listener != null){

            // The send goes ahead only if validateLengthRange returns true. It receives the field,
            // its layout, the two error strings and the numbers 10 and 500, and 10 is also
            // formatted into the second message.
            if(StringUtils.validateLengthRange(context, mEdtCancelReason, mTilCancelReason,
                    context.getString(R.string.err_enter_reason), 10,
                    context.getString(R.string.err_reason_contains_charaters, 10), 500, "")){
                // Logging failures are caught so they cannot block the "send" callback below.
                try {
                    //Log Event
                    AppUtils.logEvent(context, "Send Button Pressed", "DialogCancelOrderReason_Send");
                    AppUtils.logFirebaseEvent(context, "Send Button Pressed", "DialogCancelOrderReason_Send");
                }catch (Exception ex){
                    ex.getMessage();
                }

                // The reason is sent untrimmed, exactly as typed.
                listener.onAction("send", mEdtCancelReason.getText().toString());
            }
        }
    }

    public interface CancelReasonListener{
        void onAction(String action, String data);
    }
}
