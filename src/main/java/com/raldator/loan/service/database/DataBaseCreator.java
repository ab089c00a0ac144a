/*
 * Creates and opens the app's SQLite database and builds its schema on first creation from a SQL
 * script in the app assets. getInstance creates one shared helper, and getConnection hands out a
 * single cached writable database, reopening it after it has been closed. getConnection reads the
 * static helper, so getInstance must run first. The Context passed to the first getInstance call
 * is the one kept for reading assets.
 */
package com.raldator.loan.service.database;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * DataBase creation
 */
public class DataBaseCreator extends SQLiteOpenHelper {

    /**
     * Schema version passed to the helper; raising it makes the helper call onUpgrade on existing
     * databases, and that method does nothing here.
     */
    private static final int DATABASE_VERSION = 1;

    /**
     * The Constant DATABASE_NAME.
     */
    private static final String DATABASE_NAME = "db_loan_manager_v1.db";

    /**
     * SQLite script name.
     */
    public static String sqliteScript = "sql/db_loan_manager_v1.sql";

    private static DataBaseCreator sInstance;
    /**
     * One database shared by every caller of getConnection, across all references to the helper.
     */
    private static SQLiteDatabase mSQLiteDatabase;
    /**
     * Needed to reach the asset manager when onCreate runs the script.
     */
    Context context;

    public DataBaseCreator(Context context, String name,
                           SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        this.context=context;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs when the database file is first created. Once it succeeds the helper records
        // version 1, so it never runs again.
        executeSQLScript(db, sqliteScript);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Execute sql script
     *
     * @param db
     * @param sqlFileName
     */
    private void executeSQLScript(SQLiteDatabase db, String sqlFileName) {
        // The whole asset is read into memory in 1 KB chunks before any statement runs.
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte buf[] = new byte[1024];
        int len;
        AssetManager assetManager = context.getAssets();
        try {
            InputStream inputStream = assetManager.open(sqlFileName);
            while ((len = inputStream.read(buf)) != -1) {
                outputStream.write(buf, 0, len);
            }
            outputStream.close();
            inputStream.close();
            // Splits on every semicolon, trims and skips empty pieces, then restores the
            // terminator, so the script must not hold semicolons inside literals or trigger
            // bodies. The bytes are decoded with the platform default charset.
            String[] createScript = outputStream.toString().split(";");
            for (int i = 0; i < createScript.length; i++) {
                String sqlStatement = createScript[i].trim();
                if (sqlStatement.length() > 0) {
                    db.execSQL(sqlStatement + ";");
                }
            }
        } catch (Exception e) {
            // A failure is logged and thrown, so the helper rolls the creation back and runs
            // onCreate again on the next open.
            Log.d("Exception :","error in sql read");
            throw new SQLException("error in sql read", e);
        }
    }

    /**
     * Singleton
     */
    public static synchronized DataBaseCreator getInstance(Context context) {
        // Only the first Context is used; later calls return the same helper whatever they pass.
        if (sInstance == null) {
            sInstance = new DataBaseCreator(context, DATABASE_NAME, null, DATABASE_VERSION);
        }
        return sInstance;
    }

    /**
     * Returns the cached database and calls getWritableDatabase again only when none is cached or
     * the cached one was closed. One way it gets closed is DbSeviceImplementation.closeConnection
     * closing the helper.
     */
    public SQLiteDatabase getConnection() {
        if(mSQLiteDatabase == null) {
            mSQLiteDatabase = sInstance.getWritableDatabase();
        } else if(!mSQLiteDatabase.isOpen()) {
            mSQLiteDatabase = sInstance.getWritableDatabase();
        }
        return mSQLiteDatabase;
    }
}
