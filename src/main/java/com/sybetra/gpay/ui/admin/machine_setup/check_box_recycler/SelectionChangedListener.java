package com.sybetra.gpay.ui.admin.machine_setup.check_box_recycler;

/**
 * Told by a check-box row's binding which row was tapped.
 */
public interface SelectionChangedListener {

    void onItemClick(int position);
}
