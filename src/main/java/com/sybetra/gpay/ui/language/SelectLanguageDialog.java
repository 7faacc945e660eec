/*
 * Dialog fragment that lets the user pick an app language from a spinner and hands every decision
 * to an injected presenter. The presenter calls back through the view methods here for the
 * language arrays, the spinner selection and locale changes. The presenter is injected in onAttach
 * and attached to this view in onViewCreated, before any listener can fire. The first-time flag
 * makes the dialog apply spinner choices immediately and keeps it open on outside touches; through
 * newInstance, it also selects the transparent style.
 */
package com.sybetra.gpay.ui.language;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.sybetra.gpay.R;
import com.sybetra.gpay.base.BaseDialog;
import com.sybetra.gpay.base.InjectableActivity;
import com.sybetra.gpay.databinding.SelectLanguageDialogViewBinding;
import com.sybetra.gpay.injection.Injectable;
import com.sybetra.gpay.injection.component.FragmentComponent;
import com.sybetra.gpay.injection.modules.FragmentModule;
import com.sybetra.gpay.ui.utils.LanguageUtility;

import javax.inject.Inject;

public class SelectLanguageDialog extends BaseDialog
        implements SelectLanguageContract.SelectLanguageView, Injectable {

    /**
     * Called on Get Started before the presenter acts, so it must be set, as newInstance does, or
     * the click throws.
     */
    private View.OnClickListener onClickListener;

    private SelectLanguageDialogViewBinding selectLanguageDialogViewBinding;

    private FragmentComponent fragmentComponent;

    private boolean isFirstTimeStarted;

    private boolean isBackgroundTransparent;

    private OnCancelDialogListener onCancelListener;

    /**
     * True until the spinner's first selection callback, which is swallowed so the initial or
     * programmatic selection does not change the language.
     */
    private boolean isInitSelection = true;

    public static SelectLanguageDialog newInstance(
            View.OnClickListener onClickListener, boolean isFirstTimeStarted) {
        SelectLanguageDialog selectLanguageDialog = new SelectLanguageDialog();
        selectLanguageDialog.setOnClickListener(onClickListener);
        selectLanguageDialog.setFirstTimeStarted(isFirstTimeStarted);
        selectLanguageDialog.setBackgroundTransparent(isFirstTimeStarted);
        return selectLanguageDialog;
    }

    @Inject
    SelectLanguagePresenter selectLanguagePresenter;

    public void setBackgroundTransparent(boolean backgroundTransparent) {
        this.isBackgroundTransparent = backgroundTransparent;
    }

    public void setFirstTimeStarted(boolean firstTimeStarted) {
        this.isFirstTimeStarted = firstTimeStarted;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setOnCancelListener(OnCancelDialogListener onCancelListener) {
        this.onCancelListener = onCancelListener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        fragmentComponent =
                ((InjectableActivity) getActivity()).getComponent().with(new FragmentModule(this));
        inject();
    }

    @Override
    public void inject() {
        fragmentComponent.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.select_language_dialog_view;
    }

    @Override
    protected int getCustomStyle() {
        return isBackgroundTransparent ? R.style.SelectLanguageDialog_Transparent : R.style.SelectLanguageDialog;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        selectLanguageDialogViewBinding = (SelectLanguageDialogViewBinding) getScreen();
        selectLanguagePresenter.attachView(this);

        selectLanguageDialogViewBinding.getStartedButton.setOnClickListener(
                view1 -> {
                    onClickListener.onClick(view1);
                    selectLanguagePresenter.onGetStartedClicked();
                });

        selectLanguageDialogViewBinding.languageSpinner.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(
                            AdapterView<?> adapterView, View view, int i, long l) {
                        // Selections reach the presenter only in the first-time dialog and only
                        // after the first callback. In other dialogs every callback takes the else
                        // branch, so the choice is applied only when Get Started is pressed.
                        if (!isInitSelection && isFirstTimeStarted) {
                            selectLanguagePresenter.onItemSelected(adapterView, view, i, l);
                        } else {
                            isInitSelection = false;
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {
                    }
                });

        // Runs after the binding and listeners are set, because the presenter may change the
        // spinner selection or the locale at this point.
        selectLanguagePresenter.onViewCreated();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (isFirstTimeStarted) {
            // A first-time dialog cannot be dismissed by touching outside it.
            dialog.setCanceledOnTouchOutside(false);
        }
        return dialog;
    }

    @Override
    public String[] getLanguagesFullNamesArray() {
        return getResources().getStringArray(R.array.entries_lang);
    }

    @Override
    public String[] getLanguagesShortNamesArray() {
        // The presenter treats this array as parallel to the full-names array: the code at index i
        // belongs to the name at index i.
        return getResources().getStringArray(R.array.entry_values_lang);
    }

    @Override
    public void setNewLocale(String language) {
        LanguageUtility.setNewLocale(getActivity(), language);
    }

    @Override
    public String getSelectedLanguage() {
        // Returns the displayed text of the selected item, which the presenter looks up in the
        // full-names array.
        return selectLanguageDialogViewBinding.languageSpinner.getSelectedItem().toString();
    }

    @Override
    public void setCurrentLanguage(int selectedItem) {
        selectLanguageDialogViewBinding.languageSpinner.setSelection(selectedItem);
    }

    @Override
    public void showErrorMessageDialog() {

    }
    @Override
    public void showMessageDialog(int messageId){

    }

    @Override
    public void showMessageDialog(String errorString) {

    }

    @Override
    public void handleError(Throwable error) {

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Fires on every dismissal, including the presenter's dismiss after Get Started, not only
        // on cancel.
        if (onCancelListener != null) {
            onCancelListener.onCancel();
        }
    }

    public interface OnCancelDialogListener {
        void onCancel();
    }
}
