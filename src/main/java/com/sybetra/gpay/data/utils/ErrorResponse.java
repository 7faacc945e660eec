package com.sybetra.gpay.data.utils;

/**
 * The body of a failed server call: {"message": ..., "errorCode": ...}.
 */
public class ErrorResponse {

    private String message;
    private String errorCode;

    public String getMessage() {
        return message;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
