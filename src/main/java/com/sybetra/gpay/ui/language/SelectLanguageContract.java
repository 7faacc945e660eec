/*
 * Declares the language picker. The view supplies arrays of full and short language names and the
 * selected language, marks the current item and applies a locale. The presenter reacts to
 * creation, spinner selection and the get-started click.
 */
package com.sybetra.gpay.ui.language;

import android.view.View;
import android.widget.AdapterView;

import com.sybetra.core.base.MvpContract;

public interface SelectLanguageContract {

    interface SelectLanguageView extends MvpContract.View {

        String[] getLanguagesFullNamesArray();

        String[] getLanguagesShortNamesArray();

        void setNewLocale(String language);

        String getSelectedLanguage();

        void setCurrentLanguage(int selectedItem);

        void dismiss();
    }

    interface SelectLanguagePresenter extends MvpContract.Presenter<SelectLanguageView> {

        void onGetStartedClicked();

        void onViewCreated();

        /**
         * Takes the AdapterView callback's arguments unchanged, so a view can pass them straight
         * through.
         */
        void onItemSelected(AdapterView<?> adapterView, View view, int i, long l);
    }
}
