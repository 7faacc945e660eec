/*
 * Runs the refund request form as a dialog: it gets its presenter injected when attached, wires
 * the buttons once the view exists, and shows whatever the presenter reports. Submit passes the
 * edit text's contents to the presenter. The presenter then drives the progress dialog, and either
 * closes the form with the server's message or routes the error through handleError. On teardown
 * the presenter first cancels its pending request and then detaches, so no reply reaches a
 * destroyed view.
 */
package com.sybetra.gpay.ui.settings.request_refund;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.sybetra.gpay.R;
import com.sybetra.gpay.base.BaseDialog;
import com.sybetra.gpay.base.ErrorHandler;
import com.sybetra.gpay.base.InjectableActivity;
import com.sybetra.gpay.databinding.DialogRequestRefundBinding;
import com.sybetra.gpay.injection.Injectable;
import com.sybetra.gpay.injection.component.FragmentComponent;
import com.sybetra.gpay.injection.modules.FragmentModule;

import javax.inject.Inject;

/**
 * The refund request form opened from Settings: the user describes the refund and sends it.
 */
public class RequestRefundDialog extends BaseDialog implements RequestRefundContract.View, Injectable {

    @Inject
    RequestRefundPresenter presenter;

    private FragmentComponent fragmentComponent;
    private DialogRequestRefundBinding screen;
    private ProgressDialog progressDialog;

    public static RequestRefundDialog newInstance() {
        return new RequestRefundDialog();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection happens in onAttach, before onViewCreated uses presenter; the host activity
        // must be an InjectableActivity for this cast to hold.
        fragmentComponent = ((InjectableActivity) getActivity()).getComponent().with(new FragmentModule(this));
        inject();
    }

    @Override
    public void inject() {
        fragmentComponent.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_request_refund;
    }

    @Override
    protected int getCustomStyle() {
        return R.style.SelectLanguageDialog;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        screen = (DialogRequestRefundBinding) getScreen();
        // Attaching only after the binding is taken lets presenter calls reach a ready view; the
        // progress dialog is built once, reused for every submission, and cannot be dismissed by
        // touching outside it.
        presenter.attachView(this);
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(getString(R.string.loading));
        screen.submitButton.setOnClickListener(v ->
                presenter.onSubmitClick(screen.refundDetailsEditText.getText().toString()));
        screen.cancelButton.setOnClickListener(v -> dismiss());
    }

    @Override
    public void onDestroyView() {
        // Clearing the presenter's subscriptions before detaching stops a late server reply from
        // calling back into a view whose binding is gone.
        presenter.viewDestroyed();
        presenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void showRefundDetailsError(int msgResId) {
        screen.refundDetailsEditText.setError(getString(msgResId));
    }

    @Override
    public void showProgressDialog(boolean show) {
        if (show) {
            progressDialog.show();
        } else {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showRequestSentSuccessfully(String message) {
        // The confirmation is built on the activity, not on this dialog, so it stays visible after
        // the form dismisses itself.
        showMessageDialog(message);
        dismiss();
    }

    @Override
    public void handleError(Throwable error) {
        // HTTP errors show the message ErrorHandler extracts from them; other errors show the
        // bad-network text, and their own message is not used.
        new ErrorHandler(new Gson()).handleError(error, new ErrorHandler.OnErrorMessageListener() {
            @Override
            public void onErrorMessage(String message) {
                showErrorMessageDialog();
            }

            @Override
            public void onHttpErrorMessage(String message) {
                showMessageDialog(message);
            }
        });
    }

    @Override
    public void showMessageDialog(int message) {
        showMessageDialog(getString(message));
    }

    @Override
    public void showMessageDialog(String message) {
        new AlertDialog.Builder(requireActivity())
                .setMessage(message)
                .setNegativeButton(R.string.ok_button_title, null)
                .show();
    }

    @Override
    public void showErrorMessageDialog() {
        showMessageDialog(R.string.bad_network_connection);
    }
}
