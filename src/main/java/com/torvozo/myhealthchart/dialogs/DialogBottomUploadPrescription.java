/*
 * A bottom sheet that offers four prescription sources and reports the tapped one to
 * UploadListener as a fixed string: "camera", "gallery", "saved" or "back". Each handler does
 * nothing while listener is null. None of them dismiss the sheet, so the caller acts on the option
 * and closes it. ButterKnife wires the four handlers in onViewCreated and removes them in
 * onDestroyView.
 */
package com.torvozo.myhealthchart.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.torvozo.myhealthchart.R;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class DialogBottomUploadPrescription extends BottomSheetDialogFragment {

    public static final String TAG = DialogBottomUploadPrescription.class.getSimpleName();

    public Unbinder unbinder;

    /**
     * Set by the caller. While it is null, every option is a no-op.
     */
    public UploadListener listener = null;

    public DialogBottomUploadPrescription() {
        // Empty Constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_upload_prescription, container, false);
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        unbinder = ButterKnife.bind(this, v);
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @OnClick(R.id.mTxtBack)
    public void onTxtBackClick() {
        if (listener != null) {
            listener.onOptionSelected("back");
        }
    }

    @OnClick(R.id.mIvCamera)
    public void onIvCameraClick() {
        if (listener != null) {
            listener.onOptionSelected("camera");
        }
    }

    @OnClick(R.id.mIvGallery)
    public void onIvGalleryClick() {
        if (listener != null) {
            listener.onOptionSelected("gallery");
        }
    }

    @OnClick(R.id.mIvMyPrescriptions)
    public void onIvMyPrescriptionsClick() {
        if (listener != null) {
            // The My Prescriptions view reports "saved" rather than a name based on its id, so
            // callers must compare against this string.
            listener.onOptionSelected("saved");
        }
    }

    public interface UploadListener {
        void onOptionSelected(String selectedOption);
    }

}
