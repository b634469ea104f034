/*
 * A RecyclerView view holder whose only constructor passes null as its item view.
 */
package com.torvozo.myhealthchart.adapter;

import androidx.recyclerview.widget.RecyclerView;

public class ReasonAdapter$ViewHolder extends RecyclerView.ViewHolder {
    protected ReasonAdapter$ViewHolder() {
      super(null);
    }
}
