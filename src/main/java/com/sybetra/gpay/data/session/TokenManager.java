/*
 * Tracks the signed-in session on top of LocalSession and broadcasts the current Token through an
 * RxJava BehaviorSubject. startSession stores a token and publishes it; isSessionStarted and
 * getSession reload the stored token and publish it again. register hands out the subject, so a
 * subscriber gets the latest token and any later ones. closeSession completes the current subject,
 * swaps in a fresh one and clears storage, so earlier observers receive completion and must call
 * register again to get later tokens.
 */
package com.sybetra.gpay.data.session;

import com.orhanobut.logger.Logger;
import com.sybetra.gpay.data.account.User;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.subjects.BehaviorSubject;

import java.util.Date;

import javax.inject.Inject;

public class TokenManager {

    private BehaviorSubject<Token> mPublisher = BehaviorSubject.create();
    private BehaviorSubject<User> mUserPublisher = BehaviorSubject.create();
    private LocalSession mLocalSession;

    @Inject
    public TokenManager(LocalSession localSession) {
        mLocalSession = localSession;
    }

    public Single<Token> startSession(Token token) {
        mLocalSession.create(token);
        mPublisher.onNext(token);
        return Single.just(token);
    }

    public Single<User> saveUser(User user) {
        mLocalSession.createUser(user);
        return Single.just(user);
    }

    public void closeSession() {
        mPublisher.onComplete();
        mPublisher = BehaviorSubject.create();
        mLocalSession.clear();
    }

    public boolean isSessionStarted() {
        final Token token = mLocalSession.getToken();
        // No stored token, or an expiry already in the past, means no session; a valid token is
        // logged and published again.
        if (token == null || isTokenExpired(token)) {
            return false;
        }
        Logger.i("Session started, user: %s", token);
        mPublisher.onNext(token);

        return true;
    }

    private boolean isTokenExpired(Token token) {
        Date expires = token.getExpires();
        Date now = new Date();
        // Expiry is a strict comparison: a token that expires at exactly the current millisecond
        // still counts as valid.
        return now.after(expires);
    }

    public Token getSession() {
        final Token token = mLocalSession.getToken();
        if (token != null) {
            mPublisher.onNext(token);
        }
        return token;
    }

    /**
     * AuthenticationException from LocalSession passes through to the caller when no user is
     * stored.
     */
    public User getUser() {
        return mLocalSession.getUser();
    }

    public Observable<Token> register() {
        return mPublisher;
    }
}
