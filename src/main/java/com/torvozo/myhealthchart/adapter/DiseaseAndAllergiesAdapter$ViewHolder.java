/*
 * Declares a RecyclerView.ViewHolder subtype whose protected constructor passes a null item view
 * to the superclass.
 */
package com.torvozo.myhealthchart.adapter;

import androidx.recyclerview.widget.RecyclerView;

public class DiseaseAndAllergiesAdapter$ViewHolder extends RecyclerView.ViewHolder {
    protected DiseaseAndAllergiesAdapter$ViewHolder() {
        super(null);
    }
}
