package com.torvozo.myhealthchart.adapter;

import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;

import com.torvozo.myhealthchart.R;

import butterknife.internal.Utils;

import java.util.Objects;

/**
 * The constructor never returns normally, so no instance is ever created to unbind.
 */
public class AddReminderAdapter$ViewHolder_ViewBinding implements Unbinder {
  public AddReminderAdapter$ViewHolder_ViewBinding(final AddReminderAdapter$ViewHolder holder,
      View findViewById) {
    final RadioButton mRadioButton = Utils.castView(Utils.findRequiredView(findViewById, R.id.rb_item, "field 'rb_item'"), R.id.rb_item, "field 'rb_item'", RadioButton.class);
    // A null holder fails here with NullPointerException before the throw below is reached.
    Objects.requireNonNull(holder);
    // The holder keeps no bound fields, so binding always fails here
    throw null;
  }

  @Override
  public void unbind() {
    // unbind always throws, whatever state it is in.
    throw new IllegalStateException("Bindings already cleared.");
  }
}
