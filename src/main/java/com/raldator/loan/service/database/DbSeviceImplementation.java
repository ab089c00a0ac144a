/*
 * Exposes the shared database through DbServiceInterface by delegating to the single
 * DataBaseCreator. getInstance creates one instance on its first call and ignores the contexts
 * given later. closeConnection closes the helper, and the next getConnection then reopens a
 * writable database through DataBaseCreator.
 */
package com.raldator.loan.service.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class DbSeviceImplementation implements DbServiceInterface {
    private static DbSeviceImplementation sInstance;
    private DataBaseCreator mDataBaseCreator = null;
    private static Context context;

    /**
     * Initializes DataBaseCreator
     */
    private DbSeviceImplementation(Context context) {
        mDataBaseCreator = DataBaseCreator.getInstance(context);
    }

    @Override
    public SQLiteDatabase getConnection() {
        return mDataBaseCreator.getConnection();
    }

    @Override
    public void closeConnection() {
        if(mDataBaseCreator != null){
            mDataBaseCreator.close();
        }
    }

    public static DbSeviceImplementation getInstance(Context context){
        if(sInstance == null){
            DbSeviceImplementation.context=context;
            sInstance = new DbSeviceImplementation(context);
        }
        return sInstance;
    }
}
