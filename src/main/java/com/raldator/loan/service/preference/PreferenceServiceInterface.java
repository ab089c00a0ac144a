/*
 * Declares saving and reading boolean and string values by key, plus clearing all stored values.
 */
package com.raldator.loan.service.preference;

public interface PreferenceServiceInterface {

    void clearAll();

    boolean getBoolean(String sharedValueKey);

    String getString(String sharedValueKey);

    void saveBoolean(String sharedValueKey, boolean value);

    void saveString(String sharedValueKey, String value);
}
