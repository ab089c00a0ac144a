/*
 * Declares an empty interface with no methods for implementers to provide.
 */
package com.raldator.loan.service.network;

public interface APIServices {
}
