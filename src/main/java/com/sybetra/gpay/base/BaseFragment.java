/*
 * Base fragment for MVP screens hosted in an InjectableActivity. onAttach builds a fragment
 * component from the host's component, injects this fragment and fills starter arguments. onDetach
 * undoes this by detaching and dropping the presenter. Server messages appear in a dialog built
 * from this fragment. Generic failures go to the host BaseActivity's network-aware dialog.
 */
package com.sybetra.gpay.base;

import activitystarter.ActivityStarter;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.sybetra.core.base.MvpContract;
import com.sybetra.gpay.R;
import com.sybetra.gpay.injection.Injectable;
import com.sybetra.gpay.injection.component.FragmentComponent;
import com.sybetra.gpay.injection.modules.FragmentModule;
import com.sybetra.gpay.ui.regularUser.main.MainRegularActivity;
import com.sybetra.gpay.ui.utils.BottomViewListener;

import javax.inject.Inject;

public abstract class BaseFragment<V extends MvpContract.View, P extends MvpContract.Presenter<V>>
        extends Fragment implements Injectable, MvpContract.View {

    protected P presenter;

    protected Context context;
    protected BottomViewListener bottomViewListener;

    protected FragmentComponent fragmentComponent;

    private ErrorHandler errorHandler = new ErrorHandler(new Gson());

    @Override
    public void onAttach(Context context) {
        this.context = context;
        // Only a MainRegularActivity host sets bottomViewListener; under any other host it stays
        // null.
        if (context instanceof MainRegularActivity) {
            bottomViewListener = (BottomViewListener) context;
        }
        // A host that is not an InjectableActivity throws ClassCastException here. The component
        // must exist before inject() runs, and both happen before super.onAttach.
        fragmentComponent =((InjectableActivity) getActivity()).getComponent().with(new FragmentModule(this));
        inject();
        ActivityStarter.fill(this);
        super.onAttach(context);
    }

    @Inject
    public void setPresenter(P presenter) {
        this.presenter = presenter;
        // The presenter gets this fragment as its view at the moment of injection.
        this.presenter.attachView((V) this);
    }

    @Override
    public void onDetach() {
        fragmentComponent = null;
        // presenter is null after onDetach, so any call on it fails until the fragment is attached
        // and injected again.
        presenter.detachView();
        presenter = null;
        super.onDetach();
    }

    @Override
    public void showMessageDialog(int message) {
        showMessageDialog(getString(message));
    }

    @Override
    public void showMessageDialog(String message) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setNegativeButton(getString(R.string.ok_button_title), null)
                .setCancelable(true)
                .show();
    }

    @Override
    public void showErrorMessageDialog() {
        // A host that is not a BaseActivity fails this cast.
        BaseActivity baseActivity = (BaseActivity) getActivity();
        baseActivity.showErrorMessageDialog();
    }

    @Override
    public void handleError(Throwable error) {
        errorHandler.handleError(error, new ErrorHandler.OnErrorMessageListener() {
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
}
