/*
 * Immutable error value with a domain, a message and a numeric code. The four constants 0 to 3 are
 * the codes NetworkUtil.errorCodeToString turns into readable names; any other code is rendered as
 * its decimal number.
 */
package com.vellaria.ad.model;

public class AdError {
    public final String errorDomain;
    public final String errorMessage;
    public final int errorCode;

    public static final int ERROR_INTERNAL = 0;
    public static final int ERROR_INVALID_REQUEST = 1;
    public static final int ERROR_NETWORK = 2;
    public static final int ERROR_NO_FILL = 3;

    public AdError(String errorDomain, String errorMessage, int errorCode) {
        this.errorMessage = errorMessage;
        this.errorDomain = errorDomain;
        this.errorCode = errorCode;
    }

    public static AdError of(String errorDomain, String errorMessage, int errorCode) {
        return new AdError(errorDomain, errorMessage, errorCode);
    }


}
