/*
 * Process-wide single instance created lazily by getInstance. It keeps only the application
 * context, so no activity is held alive.
 */
package com.raldator.loan.service.holder;

import android.content.Context;

import com.raldator.loan.service.database.DbServiceInterface;
import com.raldator.loan.service.database.DbSeviceImplementation;

/**
 * Hands the interactors the services of the app's context.
 */
public class ServiceHolder {

    private static ServiceHolder sInstance;
    private Context context;

    private ServiceHolder(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Synchronized so two first calls cannot build two instances; the context of the first call
     * wins and later ones are ignored.
     */
    public static synchronized ServiceHolder getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ServiceHolder(context);
        }
        return sInstance;
    }

    public DbServiceInterface getDbServiceInterface() {
        return DbSeviceImplementation.getInstance(context);
    }
}
