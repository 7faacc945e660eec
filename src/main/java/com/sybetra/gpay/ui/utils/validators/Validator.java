package com.sybetra.gpay.ui.utils.validators;

import io.reactivex.Completable;

/**
 * Completes when the input is valid, else fails with a ValidationException.
 */
public interface Validator<T> {

    Completable validate(T input);
}
