/*
 * Looks up the rb_item radio button under the given view before touching the holder. A missing or
 * wrongly typed view therefore throws IllegalStateException even when the holder is null.
 */
package com.torvozo.myhealthchart.adapter;

import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;

import com.torvozo.myhealthchart.R;

import butterknife.internal.Utils;

import java.util.Objects;

/**
 * Binds the row's radio button to the holder; unbind clears it once.
 */
public class AddReminderAdapter$ViewHolder_ViewBinding implements Unbinder {
  public AddReminderAdapter$ViewHolder target;

  public AddReminderAdapter$ViewHolder_ViewBinding(final AddReminderAdapter$ViewHolder holder,
      View findViewById) {
    final RadioButton mRadioButton = Utils.castView(Utils.findRequiredView(findViewById, R.id.rb_item, "field 'rb_item'"), R.id.rb_item, "field 'rb_item'", RadioButton.class);
    // A null holder fails here with NullPointerException.
    Objects.requireNonNull(holder);
    target = holder;
    holder.rb_item = mRadioButton;
  }

  @Override
  public void unbind() {
    // The field is nulled before target, because target is still needed to reach it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.rb_item = null;
    target = null;
  }
}
