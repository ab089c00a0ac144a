package com.raldator.loan.service.database;

import android.database.sqlite.SQLiteDatabase;

/**
 * It contains only abstract methods.
 */

public interface DbServiceInterface {

    /**
     * Method for getConnection
     * @return
     */
    SQLiteDatabase getConnection();

    /**
     * Method to close the connection
     */
    void closeConnection();
}
