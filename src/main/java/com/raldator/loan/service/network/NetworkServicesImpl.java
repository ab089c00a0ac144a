/*
 * Provides one lazily created, shared NetworkServicesImpl through getInstance using double-checked
 * locking. The volatile field makes the finished instance visible to other threads, and the
 * private constructor blocks creation from outside the class.
 */
package com.raldator.loan.service.network;

public class NetworkServicesImpl implements NetworkServices {

    APIServices mAPIServices;

    private static volatile NetworkServicesImpl sInstance;

    public static NetworkServices getInstance() {

        if (sInstance == null) {
            synchronized (NetworkServicesImpl.class) {
                if (sInstance == null) {
                    sInstance = new NetworkServicesImpl();
                }
            }
        }

        return sInstance;
    }

    private NetworkServicesImpl() {
    }

}
