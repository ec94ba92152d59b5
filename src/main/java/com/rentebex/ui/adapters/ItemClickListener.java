/*
 * Callback for a tapped row, given the tapped view and the row's position at bind time.
 */
package com.rentebex.ui.adapters;

import android.view.View;

public interface ItemClickListener {

    void onClick(View view, int position);
}
