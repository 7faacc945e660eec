/*
 * Both transformers share one retry rule, onTimeout; because timeout sits before retry, each new
 * subscription starts a fresh time limit.
 */
package com.sybetra.gpay.data.utils;

import com.sybetra.gpay.Constants;

import io.reactivex.CompletableTransformer;
import io.reactivex.SingleTransformer;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Network calls time out after Constants.NETWORK_TIMEOUT_SEC and a timed-out call is tried once
 * more.
 */
public class RXTransformer {

    public static <T> SingleTransformer<T, T> timeoutRetryTransformer() {
        return upstream -> upstream
                .timeout(Constants.NETWORK_TIMEOUT_SEC, TimeUnit.SECONDS)
                .retry(RXTransformer::onTimeout);
    }

    public static CompletableTransformer timeoutRetryTransformerCompletable() {
        return upstream -> upstream
                .timeout(Constants.NETWORK_TIMEOUT_SEC, TimeUnit.SECONDS)
                .retry(RXTransformer::onTimeout);
    }

    /**
     * RxJava passes the retry count starting at 1. A first timeout (count 1) is retried, and a
     * second (count 2) ends with the TimeoutException. Any other error passes straight on with no
     * retry.
     */
    public static boolean onTimeout(Integer retryCount, Throwable throwable) {
        return retryCount <= 1 && throwable instanceof TimeoutException;
    }
}
