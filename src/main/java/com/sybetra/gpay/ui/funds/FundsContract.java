/*
 * Declares the two sides of the add-funds screen. The presenter builds labels, amounts and
 * visibility flags and pushes them through the view methods, while the view reports clicks back
 * with the picker's current index into the user's add-funds presets.
 */
package com.sybetra.gpay.ui.funds;

import com.sybetra.core.base.MvpContract;

public interface FundsContract {

    interface FundsView extends MvpContract.View {

        void setUserBalance(String balance);
        void setPaypalButtonVisibility(boolean show);
        void setRepeatSaleCheckVisibility(boolean show, String suffix);
        /**
         * lastPresetIndex becomes the picker's maximum value, so it must be the last valid index
         * of presetLabels.
         */
        void setupAmountPicker(String presetLabels[], int lastPresetIndex);

        void openUrlInBrowser(String url);
        void startPayPalPayment(double amount);
        void onFundsAddedSuccess(double amount);

        void showProgressDialog(boolean show);
    }

    interface FundsPresenter extends MvpContract.Presenter<FundsView>{

        void setupView();
        void onPayPalButtonClick(int fundsIndex);
        void addFundsClick(int fundsIndex, boolean repeatSale);
    }
}
