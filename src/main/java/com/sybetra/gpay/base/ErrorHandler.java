/*
 * Turns a throwable into one of two listener callbacks. For a retrofit HttpException it parses the
 * error body as JSON into ErrorResponse. A non-null message goes to onHttpErrorMessage; otherwise
 * onErrorMessage receives the exception's own message. Every other throwable goes straight to
 * onErrorMessage. getErrorResponse does the same parsing but returns the result, or null, without
 * calling back.
 */
package com.sybetra.gpay.base;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.sybetra.gpay.data.utils.ErrorResponse;

import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

@Singleton
public class ErrorHandler {

    private Gson gson;

    @Inject
    public ErrorHandler(Gson gson) {
        this.gson = gson;
    }

    public void handleError(Throwable error, OnErrorMessageListener onErrorMessageListener) {
        if (error instanceof HttpException) {
            Log.e("ERROR", "HttpException; code: " + ((HttpException) error).code() +
                    " message: " + ((HttpException) error).message());
            ErrorResponse errorResponse = parseErrorResponse(error);
            // Both checks are needed: parsing can yield null, and a parsed body can lack a
            // message.
            if (errorResponse != null && errorResponse.getMessage() != null) {
                onErrorMessageListener.onHttpErrorMessage(errorResponse.getMessage());
            } else {
                Log.e("ERROR", error.toString());
                onErrorMessageListener.onErrorMessage(error.getMessage());
            }
        } else {
            Log.e("ERROR", error.toString());
            onErrorMessageListener.onErrorMessage(error.getMessage());
        }
    }

    public ErrorResponse getErrorResponse(Throwable error) {
        if (error instanceof HttpException) {
            Log.e("ERROR", "HttpException; code: " + ((HttpException) error).code() +
                    " message: " + ((HttpException) error).message());
            return parseErrorResponse(error);
        } else {
            Log.e("ERROR", error.toString());
            return null;
        }
    }

    private ErrorResponse parseErrorResponse(Throwable error) {
        ErrorResponse errorResponse = null;
        try {
            ResponseBody responseBody = ((HttpException) error).response().errorBody();
            if (responseBody != null) {
                // An empty body makes Gson return null. Malformed JSON or a read failure lands in
                // the catch. Either way errorResponse stays null and the caller takes the generic
                // path.
                errorResponse = gson.fromJson(responseBody.string(), ErrorResponse.class);
            }
        } catch (IllegalStateException | IOException | JsonSyntaxException e) {
            // This prints the stack of the original HttpException, not of the parse failure e.
            error.printStackTrace();
        }
        return errorResponse;
    }

    public interface OnErrorMessageListener {

        void onErrorMessage(String message);

        void onHttpErrorMessage(String message);
    }
}
