/*
 * Declares an empty interface, which is the type NetworkServicesImpl.getInstance hands back.
 */
package com.raldator.loan.service.network;

public interface NetworkServices {
}
