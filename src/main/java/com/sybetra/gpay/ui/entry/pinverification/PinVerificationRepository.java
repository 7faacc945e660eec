/*
 * Wraps the auth API's PIN endpoints as Completables for PinVerificationPresenter; verification
 * also starts a session from the API's response through TokenManager.
 */
package com.sybetra.gpay.ui.entry.pinverification;

import com.sybetra.gpay.data.auth.AuthApi;
import com.sybetra.gpay.data.auth.signup.PinModel;
import com.sybetra.gpay.data.session.TokenManager;
import com.sybetra.gpay.data.utils.RXTransformer;

import io.reactivex.Completable;

import javax.inject.Inject;

public class PinVerificationRepository {

    private final AuthApi api;
    private final TokenManager tokenManager;

    @Inject
    public PinVerificationRepository(AuthApi api, TokenManager tokenManager) {
        this.api = api;
        this.tokenManager = tokenManager;
    }

    Completable resendPin(PinModel pinModel) {
        return api.doResendPin(pinModel)
            .compose(RXTransformer.timeoutRetryTransformerCompletable());
    }

    Completable verifyPin(PinModel pinModel) {
        // startSession runs only on a successful response, after the retry transformer.
        // ignoreElement drops its result so callers see only completion or error.
        return api.doVerifyPin(pinModel)
            .compose(RXTransformer.timeoutRetryTransformer())
            .flatMap(tokenManager::startSession)
            .ignoreElement();
    }
}
