/*
 * Binding for DiseaseAndAllergiesAdapter$ViewHolder. The constructor looks up the required radio
 * button with id rb_item and checks that the holder is non-null. unbind throws
 * IllegalStateException on every call.
 */
package com.torvozo.myhealthchart.adapter;

import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvozo.myhealthchart.R;

import java.util.Objects;

public class DiseaseAndAllergiesAdapter$ViewHolder_ViewBinding implements Unbinder {
    public DiseaseAndAllergiesAdapter$ViewHolder_ViewBinding(
            DiseaseAndAllergiesAdapter$ViewHolder viewHolder, View view) {
        RadioButton radioButton = Utils.castView(Utils.findRequiredView(view, R.id.rb_item, "field 'rb_item'"), R.id.rb_item, "field 'rb_item'", RadioButton.class);
        Objects.requireNonNull(viewHolder);
        throw null;
    }

    @Override
    public void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
