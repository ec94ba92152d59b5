/*
 * Gives fragments one shared, non-cancelable loading dialog, created on the first show and reused
 * afterwards. Hiding dismisses it only while it is showing, so a second call, or a call before any
 * show, does nothing.
 */
package com.rentebex.ui;

import android.app.Fragment;
import android.app.ProgressDialog;

public class BaseFragment extends Fragment {

    private ProgressDialog mProgressDialog;

    // dialogType: the style the caller asks for; one plain dialog serves them all
    public void showProgressNewDialog(int dialogType) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setCancelable(false);
        }
        mProgressDialog.show();
    }

    public void hideProgressNewDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }
}
