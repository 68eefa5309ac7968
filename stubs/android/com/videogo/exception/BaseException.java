// Stand-in for the EZVIZ open SDK (com.videogo.exception.BaseException): an error of the EZVIZ cloud
// with its code.
package com.videogo.exception;

public class BaseException extends Exception {
    private final int errorCode;

    public BaseException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
