package com.sybetra.gpay.ui.entry;

import com.sybetra.core.base.MvpNullObjectBasePresenter;
import com.sybetra.gpay.data.account.UsersRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

/**
 * Refreshes the user of a saved session (the repository stores it) before the main screen opens,
 * so that screen starts with the current balance and role.
 */
public class EntryPresenter extends MvpNullObjectBasePresenter<EntryContract.EntryView>
        implements EntryContract.EntryPresenter {

    private final UsersRepository usersRepository;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Inject
    public EntryPresenter(UsersRepository usersRepository) {
        this.usersRepository = usersRepository;
    }

    /**
     * A failed refresh (an expired or refused token, no network) sends the user to log in.
     */
    @Override
    public void loadUser() {
        disposables.add(usersRepository.getUserInfo()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(user -> getView().openMainScreen(),
                        error -> getView().openLoginScreen()));
    }

    @Override
    public void viewDestroyed() {
        disposables.clear();
    }
}
