/*
 * Callback through which a popup reports which of its two buttons was clicked.
 */
package com.raldator.loan.adapter.bridge;

public interface PopupButtonCallback {

    void onPositiveButtonClicked();

    void onNegativeButtonClicked();

}
