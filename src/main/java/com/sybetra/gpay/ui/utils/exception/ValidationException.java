package com.sybetra.gpay.ui.utils.exception;

/**
 * A rejected input: the string resource of its message and, when known, which input it was.
 */
public class ValidationException extends RuntimeException {

    public enum InputType { EMAIL, PASSWORD, USER_NAME, PHONE_NUMBER }

    private final InputType inputType;
    private final int validationMessageResId;

    public ValidationException(int validationMessageResId) {
        this(null, validationMessageResId);
    }

    public ValidationException(InputType inputType, int validationMessageResId) {
        this.inputType = inputType;
        this.validationMessageResId = validationMessageResId;
    }

    public InputType getInputType() {
        return inputType;
    }

    public int getValidationMessageResId() {
        return validationMessageResId;
    }

    /**
     * The message resource of a ValidationException, 0 for any other error.
     */
    public static int messageResIdFromThrowable(Throwable throwable) {
        return throwable instanceof ValidationException
                ? ((ValidationException) throwable).getValidationMessageResId() : 0;
    }
}
