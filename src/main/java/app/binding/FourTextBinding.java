/*
 * Keeps references for a row with a compat linear root, an inner linear container and four text
 * views. Callers fill the row through firstText to fourthText. The constructor fills these from
 * the doctor, address, date and medicine-count arguments, in that order.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

public final class FourTextBinding {
    @androidx.annotation.NonNull
    public final LinearLayoutCompat rootView;

    @androidx.annotation.NonNull
    public final LinearLayout container;

    @androidx.annotation.NonNull
    public final TextView firstText;

    @androidx.annotation.NonNull
    public final TextView secondText;

    @androidx.annotation.NonNull
    public final TextView thirdText;

    @androidx.annotation.NonNull
    public final TextView fourthText;

    /**
     * There is no field for the ivPrintPdf image. Code that needs to change that image must look
     * it up under rootView.
     */
    public FourTextBinding(@androidx.annotation.NonNull LinearLayoutCompat rootView,
            @androidx.annotation.NonNull LinearLayout linearPrintPrintPdf,
            @androidx.annotation.NonNull ImageView ivPrintPdf,
            @androidx.annotation.NonNull TextView txtDoctor,
            @androidx.annotation.NonNull TextView tvAddress,
            @androidx.annotation.NonNull TextView tvDate,
            @androidx.annotation.NonNull TextView tvMedicineCount) {
        this.rootView = rootView;
        this.container = linearPrintPrintPdf;
        this.firstText = txtDoctor;
        this.secondText = tvAddress;
        this.thirdText = tvDate;
        this.fourthText = tvMedicineCount;
    }

}
