/*
 * Drives the add-funds screen from the signed-in user that TokenManager holds; setupView pushes
 * the formatted balance, PayPal availability, preset labels and the repeat-sale option to the
 * view. Clicks turn the picker index into a preset amount. PayPal payments are handed to the view,
 * while the credit-card path either charges again through repeatSale or asks addFunds for a
 * payment URL to open. Repeat-sale results are written back to TokenManager before the view reads
 * the new balance from it. Requests are tracked in compositeDisposable, and their results arrive
 * on the Android main thread.
 */
package com.sybetra.gpay.ui.funds;

import com.sybetra.core.base.MvpNullObjectBasePresenter;
import com.sybetra.gpay.R;
import com.sybetra.gpay.data.account.User;
import com.sybetra.gpay.data.account.UsersRepository;
import com.sybetra.gpay.data.session.TokenManager;
import com.sybetra.gpay.ui.funds.data.Funds;
import com.sybetra.gpay.ui.funds.data.FundsResponse;
import com.sybetra.gpay.ui.funds.data.RepeatSale;
import com.sybetra.gpay.ui.utils.ResourceHelper;
import com.sybetra.gpay.ui.utils.TextUtils;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

public class FundsPresenter extends MvpNullObjectBasePresenter<FundsContract.FundsView> implements FundsContract.FundsPresenter{

    private TokenManager tokenManager;
    private UsersRepository usersRepository;
    private TextUtils textUtils;
    private ResourceHelper resourceHelper;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Inject
    FundsPresenter(TokenManager tokenManager, UsersRepository usersRepository,
                    TextUtils textUtils, ResourceHelper resourceHelper){

        this.tokenManager = tokenManager;
        this.usersRepository = usersRepository;
        this.textUtils = textUtils;
        this.resourceHelper = resourceHelper;
    }

    @Override
    public void setupView() {
        User user = tokenManager.getUser();

        getView().setUserBalance(textUtils.getFormattedUserBalance(user));
        // Matches the exact string "PAYPAL" in the user's payment types; any other spelling hides
        // the button.
        getView().setPaypalButtonVisibility(user.getPaymentTypes().contains("PAYPAL"));

        setupAmountPicker(user);
        setupRepeatSaleCheckBox(user);
    }

    private void setupAmountPicker(User user){

        List<Double> presets = user.getAddFundsPresets();
        String presetLabels[] = new String[presets.size()];
        String symbol = textUtils.getUserCurrencySymbol(user);

        for(int i = 0; i < presets.size(); i++){
            String currencyFormat = textUtils.getFormattedCurrency(presets.get(i), user);
            // With a symbol of "$" and a formatted amount of "10.00", the label is "$10.00".
            // Labels stay in preset order, so picker index i maps to preset i.
            presetLabels[i] = symbol + currencyFormat;
        }
        int lastPresetIndex = presets.size() - 1;
        getView().setupAmountPicker(presetLabels, lastPresetIndex);
    }

    private void setupRepeatSaleCheckBox(User user){
        String suffix = "";
        boolean available = user.isRepeatSaleAvailable();
        // When repeat sale is unavailable the suffix stays empty, and the view hides the checkbox
        // with blank text.
        if(available) suffix = resourceHelper
                .getString(R.string.use_credit_card_message, user.getRepeatSaleSuffix());

        getView().setRepeatSaleCheckVisibility(available, suffix);
    }

    @Override
    public void onPayPalButtonClick(int fundsIndex) {
        User user = tokenManager.getUser();
        // Presets are reread at click time and indexed directly; an index outside the list throws
        // IndexOutOfBoundsException before any progress dialog appears.
        double amount = user.getAddFundsPresets().get(fundsIndex);

        getView().startPayPalPayment(amount);
    }

    @Override
    public void addFundsClick(int fundsIndex, boolean repeatSale) {
        User user = tokenManager.getUser();
        double amount = user.getAddFundsPresets().get(fundsIndex);
        Funds funds = new Funds(amount, "EVO");

        // Each request path below ends in a success handler or in handleError, and both hide this
        // dialog.
        getView().showProgressDialog(true);

        if(repeatSale) repeatSale(funds);
        else addFunds(funds);
    }

    private void addFunds(Funds funds){

        Disposable disposable = usersRepository.addFunds(funds)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleAddFundsSuccess, this::handleError);

        compositeDisposable.add(disposable);
    }


    private void repeatSale(Funds funds){

        Disposable disposable = usersRepository.repeatSale(funds)
                .flatMapCompletable(this::saveUserBalance)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleRepeatSaleSuccess, this::handleError);

        compositeDisposable.add(disposable);
    }

    /**
     * Does its work at once when flatMapCompletable calls it and returns an already finished
     * Completable, so the chain completes right after the store.
     */
    private Completable saveUserBalance(RepeatSale repeatSale){
        User user = tokenManager.getUser();
        user.setAccountBalance(repeatSale.getNewBalance());

        tokenManager.saveUser(user);

        return Completable.complete();
    }

    private void handleAddFundsSuccess(FundsResponse fundsResponse){
        getView().showProgressDialog(false);
        getView().openUrlInBrowser(fundsResponse.getPaymentUrl());
    }

    private void handleRepeatSaleSuccess(){
        getView().showProgressDialog(false);
        User user = tokenManager.getUser();
        getView().setUserBalance(textUtils.getFormattedUserBalance(user));
        getView().onFundsAddedSuccess(user.getAccountBalance());
    }

    private void handleError(Throwable t){
        t.printStackTrace();
        getView().showProgressDialog(false);
        getView().handleError(t);
    }

    @Override
    public void detachView() {
        // Stops pending requests so no handler calls the view after detachment. A disposed
        // CompositeDisposable also disposes any later addition at once.
        compositeDisposable.dispose();
        super.detachView();
    }
}
