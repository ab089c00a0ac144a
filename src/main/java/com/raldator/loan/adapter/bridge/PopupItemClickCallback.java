/*
 * Callback through which a popup reports a clicked item, passing untyped object and type
 * arguments.
 */
package com.raldator.loan.adapter.bridge;

public interface PopupItemClickCallback {

    void onItemClick(Object object, Object type);
}
