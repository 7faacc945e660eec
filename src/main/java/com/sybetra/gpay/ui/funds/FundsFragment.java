/*
 * Shows the add-funds screen inside MainRegularActivity and takes over that activity's header
 * while it is open. The presenter fills the screen through the view setters. The number picker
 * keeps the chosen preset index in fundsIndex, which both buttons hand back to the presenter. The
 * presenter answers by asking for a payment URL to be opened, a PayPal payment to start, the
 * progress dialog to toggle or a success message to appear. PayPal's result comes back through
 * onActivityResult.
 */
package com.sybetra.gpay.ui.funds;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.paypal.android.sdk.payments.PaymentConfirmation;
import com.sybetra.gpay.R;
import com.sybetra.gpay.base.BaseFragment;
import com.sybetra.gpay.databinding.ActivityMainUserBinding;
import com.sybetra.gpay.databinding.FragmentFundsBinding;
import com.sybetra.gpay.navigation.Router;
import com.sybetra.gpay.ui.regularUser.main.MainRegularActivity;
import com.sybetra.gpay.ui.utils.PayPalHelper;

import java.util.Objects;

import javax.inject.Inject;

public class FundsFragment extends BaseFragment<FundsContract.FundsView, FundsContract.FundsPresenter> implements FundsContract.FundsView {

    private static final String TAG = "gPay PayPal";

    @Inject Router router;
    FragmentFundsBinding screen;
    private ActivityMainUserBinding activityScreen;

    /**
     * Index into the user's add-funds presets, shared by the picker listener and both button
     * handlers. It starts at 0 and, being a fragment field, outlives a destroyed view, so a
     * re-created picker reopens on the last choice.
     */
    private int fundsIndex;

    private ProgressDialog progressDialog;

    public static FundsFragment newInstance() {
        Bundle args = new Bundle();
        FundsFragment fragment = new FundsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast requires this fragment to be hosted by MainRegularActivity; any other host
        // fails here with a ClassCastException.
        activityScreen = ((MainRegularActivity) Objects.requireNonNull(getActivity())).screen;
        activityScreen.logoImageView.setVisibility(View.INVISIBLE);

        activityScreen.pageTitleTextView.setVisibility(View.VISIBLE);
        activityScreen.accountImageView.setVisibility(View.GONE);
        activityScreen.bottomBar.setVisibility(View.GONE);
        activityScreen.closePageImageView.setVisibility(View.VISIBLE);
        activityScreen.backButton.setVisibility(View.INVISIBLE);

        activityScreen.pageTitleTextView.setVisibility(View.VISIBLE);
        activityScreen.pageTitleTextView.setText(R.string.add_value_page_title);
        activityScreen.pageTitleTextView.setGravity(Gravity.LEFT);

        activityScreen.closePageImageView.setOnClickListener(
                v -> Objects.requireNonNull(getActivity()).onBackPressed());

        // Must come before presenter.setupView, which at once calls setters that write to screen.
        screen = DataBindingUtil.inflate(inflater, R.layout.fragment_funds, container, false);
        presenter.setupView();
        setupView();

        // Built before the view is returned, so it exists before any button click can lead the
        // presenter to call showProgressDialog.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(getString(R.string.loading));

        return screen.getRoot();
    }

    private void setupView(){

        // picker.getValue() equals newVal at this point, so fundsIndex mirrors the picker after
        // each change.
        screen.amountNumberPicker.setOnValueChangedListener((picker, oldVal, newVal) -> fundsIndex = picker.getValue());
        screen.dollarsBackgroundImageView.setImageDrawable(null);
        screen.dollarsBackgroundImageView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorAccent));
        screen.paypalButton.setOnClickListener(v -> presenter.onPayPalButtonClick(fundsIndex));
        // The repeat-sale checkbox is read at click time and decides which of the presenter's two
        // payment paths runs.
        screen.creditCardButton.setOnClickListener(v ->
                presenter.addFundsClick(fundsIndex, screen.repeatSale.isChecked()));
    }

    @Override
    public void onDestroyView() {
        // Undoes the header changes made in onCreateView before the view goes away, so the host
        // gets its logo, account icon and bottom bar back.
        activityScreen.pageTitleTextView.setVisibility(View.GONE);
        activityScreen.logoImageView.setVisibility(View.VISIBLE);
        activityScreen.closePageImageView.setVisibility(View.GONE);
        activityScreen.accountImageView.setVisibility(View.VISIBLE);
        activityScreen.bottomBar.setVisibility(View.VISIBLE);

        super.onDestroyView();
    }

    @Override
    public void setUserBalance(String balance) {
        screen.dollarsTextView.setText(balance);
    }

    @Override
    public void setPaypalButtonVisibility(boolean show) {
        screen.paypalButton.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setRepeatSaleCheckVisibility(boolean show, String suffix) {
        screen.repeatSale.setVisibility(show ? View.VISIBLE : View.GONE);
        screen.repeatSale.setText(suffix);
    }

    @Override
    public void openUrlInBrowser(String url) {
        router.openPaymentBrowser(context, url);
    }

    @Override
    public void startPayPalPayment(double amount) {
        PayPalHelper.startPayment(getActivity(), amount);
    }

    @Override
    public void setupAmountPicker(String[] presetLabels, int lastPresetIndex) {

        screen.amountNumberPicker.setMinValue(0);
        // The maximum is the last index, so 4 presets give a range of 0..3 showing
        // presetLabels[0..3]. An empty preset list gives -1 here, which NumberPicker rejects.
        screen.amountNumberPicker.setMaxValue(lastPresetIndex);
        screen.amountNumberPicker.setDisplayedValues(presetLabels);
        // fundsIndex must lie in 0..lastPresetIndex for the picker to accept it.
        screen.amountNumberPicker.setValue(fundsIndex);
    }

    @Override
    public void onActivityResult (int requestCode, int resultCode, Intent data) {
        // request code 1 is the PayPal payment request
        if (requestCode == 1) {

            if (resultCode == Activity.RESULT_OK) {
                // The confirmation is only checked for presence; its contents are not read, and a
                // missing one shows nothing.
                PaymentConfirmation confirm = data.getParcelableExtra("com.paypal.android.sdk.paymentConfirmation");
                if (confirm != null) {
                    displayResultText(getString(R.string.payment_confirm_info_received_message));
                }

            } else if (resultCode == Activity.RESULT_CANCELED) {
                // Cancellation and the code-2 case are only logged; no branch here informs the
                // presenter or updates the balance.
                Log.e(TAG, "The user canceled.");

            } else if (resultCode == 2) {
                Log.e(TAG, "An invalid Payment or PayPalConfiguration was submitted. Please see the docs.");
            }
        }
    }

    protected void displayResultText(String result) {
        Toast.makeText(getActivity(), result, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onFundsAddedSuccess(double amount) {
        // Shows a fixed message without the amount; the presenter has already pushed the new
        // balance through setUserBalance.
        showMessageDialog(getString(R.string.funds_added_success_message));
    }

    @Override
    public void showProgressDialog(boolean show) {
        // Dismissing a dialog that is not showing has no effect, so error paths can hide it
        // without checking.
        if(show) progressDialog.show();
        else progressDialog.dismiss();
    }

    @Override
    public void inject() {
        fragmentComponent.inject(this);
    }
}
