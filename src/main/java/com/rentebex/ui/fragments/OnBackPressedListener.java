package com.rentebex.ui.fragments;

/**
 * Interface which fragments can implement to handle the back
 * button being pressed.
 */
public interface OnBackPressedListener {

    /**
     * Returns nothing, so the caller cannot tell whether the press was handled.
     */
    public abstract void doBack();

}
