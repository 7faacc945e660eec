/*
 * Supplies LoginValidator instances; since the validator has no dependencies, one shared factory
 * object serves every caller.
 */
package com.sybetra.gpay.ui.entry.login;

import dagger.internal.Factory;

@SuppressWarnings("WeakerAccess")
public final class LoginValidator_Factory implements Factory<LoginValidator> {
    private static final LoginValidator_Factory INSTANCE = new LoginValidator_Factory();

    @Override
    public LoginValidator get() {
        return provideInstance();
    }

    /**
     * Builds a new validator on every call; this factory caches nothing itself.
     */
    public static LoginValidator provideInstance() {
        return new LoginValidator();
    }

    public static LoginValidator_Factory create() {
        return INSTANCE;
    }

    public static LoginValidator newLoginValidator() {
        return new LoginValidator();
    }
}
