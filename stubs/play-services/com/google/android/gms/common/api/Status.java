// Stand-in for Play services' Status: the outcome code of a call (0 and below is success, as in CommonStatusCodes) and its message.
package com.google.android.gms.common.api;

/**
 * Does not implement Result, unlike the library's Status.
 */
public final class Status {

    private final int statusCode;
    private final String statusMessage;

    public Status(int statusCode, String statusMessage) {
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
    }

    public boolean isSuccess() {
        return statusCode <= 0;
    }

    @Override
    public String toString() {
        return "Status{statusCode=" + statusCode + ", statusMessage=" + statusMessage + "}";
    }
}
