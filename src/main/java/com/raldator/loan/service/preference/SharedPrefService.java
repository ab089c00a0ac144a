/*
 * Declares saving and reading boolean and string values by key, and a method that clears all of
 * them.
 */
package com.raldator.loan.service.preference;

public interface SharedPrefService {

    void saveBoolean(String sharedValueKey, boolean value);

    boolean getBoolean(String sharedValueKey);

    void saveString(String sharedValueKey, String value);

    String getString(String sharedValueKey);

    void clearAll();
}
