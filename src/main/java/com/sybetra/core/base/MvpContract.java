/*
 * Defines a view that shows messages and errors, and a presenter bound to one view type that it
 * attaches and detaches.
 */
package com.sybetra.core.base;

/**
 * The contract for MVP architecture
 */

public interface MvpContract {

    interface View {

        void handleError(Throwable error);

        void showMessageDialog(int message);

        void showMessageDialog(String message);

        void showErrorMessageDialog();
    }

    interface Presenter<V extends View> {

        void attachView(V view);

        void detachView();
    }
}
