package com.sybetra.gpay.data.session;

/**
 * The former name of TokenManager, kept for its generated factory.
 */
public class SessionManager extends TokenManager {

    SessionManager(LocalSession localSession) {
        super(localSession);
    }
}
