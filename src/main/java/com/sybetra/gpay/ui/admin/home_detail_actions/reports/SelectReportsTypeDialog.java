/*
 * Shows a non-cancelable, frameless dialog with one button per report type passed to newInstance,
 * and reports the tapped type to a callback set by the caller. The types travel as a Parcelable
 * list in the arguments and are turned into buttons in onViewCreated. Every type button, the
 * cancel button and the close icon all end in dismissDialog.
 */
package com.sybetra.gpay.ui.admin.home_detail_actions.reports;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.sybetra.gpay.R;
import com.sybetra.gpay.databinding.ReportTypesDialogViewBinding;

import java.util.ArrayList;
import java.util.List;

public class SelectReportsTypeDialog extends DialogFragment {

    private static final String ARG_REPORT_TYPES = "report_types";

    private ReportTypesDialogViewBinding screen;
    private ReportTypeSelectedCallback typeSelectedCallback;

    public static SelectReportsTypeDialog newInstance(List<Report> types){
        SelectReportsTypeDialog dialog = new SelectReportsTypeDialog();
        Bundle args = new Bundle();
        // Copied into an ArrayList because the Bundle call takes only that type; Report must be
        // Parcelable.
        args.putParcelableArrayList(ARG_REPORT_TYPES, new ArrayList<>(types));
        dialog.setArguments(args);

        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.SelectLanguageDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        screen = DataBindingUtil.inflate(inflater, R.layout.report_types_dialog_view, container, false);

        return screen.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Back presses and outside touches don't close it; only the buttons below or a type choice
        // do.
        setCancelable(false);
        screen.cancelButton.setOnClickListener(view1 -> dismissDialog());
        screen.closeImageView.setOnClickListener(view1 -> dismissDialog());

        if(getArguments()!= null && getArguments().containsKey(ARG_REPORT_TYPES)){
            addTypeViews(getArguments().getParcelableArrayList(ARG_REPORT_TYPES));
        }
    }

    public void setReportTypeSelectedCallback(ReportTypeSelectedCallback callback){
        this.typeSelectedCallback = callback;
    }

    /**
     * Buttons are added in list order; an empty list leaves only cancel and close.
     */
    private void addTypeViews(List<Report> types) {
        for (Report type : types) {
            // Inflated against the layout without attaching, then added below with full-width,
            // wrap-height params that replace any from the item layout.
            Button buttonType = (Button)LayoutInflater.from(screen.typesLayout.getContext())
                    .inflate(R.layout.report_types_dialog_item_view, screen.typesLayout, false);

            buttonType.setText(type.getVisibleName());
            buttonType.setOnClickListener(view -> {
                // The callback is a plain field, not kept in the arguments; when it is unset, a
                // tap only dismisses.
                if(typeSelectedCallback != null){
                    typeSelectedCallback.onTypeSelected(type);
                }
                dismissDialog();
            });
            LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            screen.typesLayout.addView(buttonType, lparams);
        }
    }

    private void dismissDialog(){
        // dismiss() commits a fragment transaction, which is refused once state has been saved;
        // outside the resumed state the call is skipped.
        if(isResumed()) {
            dismiss();

        }
    }

    public interface ReportTypeSelectedCallback{
        void onTypeSelected(Report type);
    }
}
