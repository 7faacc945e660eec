package com.sybetra.gpay.data.auth;

/**
 * Thrown when no user is signed in.
 */
public class AuthenticationException extends RuntimeException {

    public AuthenticationException(String message) {
        super(message);
    }
}
