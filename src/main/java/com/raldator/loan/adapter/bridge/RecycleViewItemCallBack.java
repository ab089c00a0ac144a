/*
 * Callback through which list adapters report a row action, passing the item and an untyped tag.
 */
package com.raldator.loan.adapter.bridge;

public interface RecycleViewItemCallBack {
    void onItemClick(Object object, Object type);
}
