/*
 * Shows the machines passed in through its arguments as a list, and when one is tapped it closes
 * itself and opens a prompt where the user types a service request for that machine. Submitting
 * sends the text and the machine's Bluetooth address to the presenter. The presenter answers
 * through the view methods here: a ProgressDialog for progress, a toast for errors routed through
 * ErrorHandler, and a confirmation dialog on success. Dependencies are injected in onAttach, so
 * the presenter is ready before onViewCreated attaches this dialog as its view.
 */
package com.sybetra.gpay.ui.regularUser.machines.requestservice;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sybetra.gpay.R;
import com.sybetra.gpay.base.BaseDialog;
import com.sybetra.gpay.base.ErrorHandler;
import com.sybetra.gpay.base.InjectableActivity;
import com.sybetra.gpay.databinding.RoomMachinesDialogViewBinding;
import com.sybetra.gpay.injection.Injectable;
import com.sybetra.gpay.injection.component.FragmentComponent;
import com.sybetra.gpay.injection.modules.FragmentModule;
import com.sybetra.gpay.ui.regularUser.machinesDetail.MachinesDetailContract;
import com.sybetra.gpay.ui.regularUser.machinesDetail.MachinesDetailPresenter;
import com.sybetra.gpay.ui.regularUser.main.MainRegularActivity;
import com.sybetra.gpay.ui.regularUser.status.RecentlyStartedMachine;
import com.sybetra.gpay.ui.utils.TextChangesWatcher;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class RoomMachinesDialog extends BaseDialog implements MachineClick,
        MachinesDetailContract.MachinesView, Injectable {

    /**
     * Cast from BaseDialog's screen in onViewCreated and null before then.
     */
    private RoomMachinesDialogViewBinding screen;
    /**
     * Bundle key that newInstance writes the machine list under and onCreate reads it back from.
     */
    public static final String MACHINES = "MACHINES";

    @Inject
    ErrorHandler errorHandler;
    @Inject
    MachinesDetailPresenter machinesDetailPresenter;

    /**
     * Host activity, also used as the context for both AlertDialogs; set in onViewCreated.
     */
    private MainRegularActivity activity;
    private RecyclerView recyclerView;
    private RoomMachinesAdapter adapter;
    private List<RecentlyStartedMachine> machineList;
    private FragmentComponent fragmentComponent;
    private ProgressDialog progressDialog;
    /**
     * Success layout, inflated each time the request prompt opens. showRequestSentSuccessfully
     * reads it, so a prompt must have been shown before that callback runs.
     */
    private View dialogView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an InjectableActivity or this cast throws. Building the component here,
        // in onAttach, fills the @Inject fields before onCreate and onViewCreated use them.
        fragmentComponent = ((InjectableActivity)getActivity()).getComponent().with(new FragmentModule(this));
        inject();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initializeProgressDialog();

        // The dialog has to be created through newInstance, so a missing Bundle stops creation at
        // once instead of failing later in the adapter.
        if (getArguments() == null)
            throw new NullPointerException("Arguments is null");

        machineList = getArguments().getParcelableArrayList(MACHINES);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        screen = (RoomMachinesDialogViewBinding)getScreen();
        activity = (MainRegularActivity)getActivity();
        // Registers this dialog as the presenter's view so its callbacks reach the methods below.
        machinesDetailPresenter.attachView(this);
        setRecyclerView();
        // Back presses and outside taps do not close the list; only the cancel button, the close
        // icon or choosing a machine do.
        setCancelable(false);
        screen.cancelRoomDialogButton.setOnClickListener(view1 -> dismissDialog());
        screen.closeRoomPageImageView.setOnClickListener(view12 -> dismissDialog());
    }

    private void setRecyclerView() {
        recyclerView = screen.machinesRecycler;
        adapter = new RoomMachinesAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(adapter);
        // The adapter gets the argument list once and reports taps back through onMachineClicked.
        adapter.setRoomMachines(machineList);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.room_machines_dialog_view;
    }

    @Override
    protected int getCustomStyle() {
        return R.style.SelectLanguageDialog;
    }

    @Override
    public void onMachineClicked(RecentlyStartedMachine machine) {
        // The list closes first. The prompt is built on the host activity, not on this fragment's
        // view, so it can still appear after the dismissal.
        dismissDialog();
        showRequestServiceDialog(machine);
    }

    public void showRequestServiceDialog(final RecentlyStartedMachine machine) {
        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        View promptView = layoutInflater.inflate(R.layout.request_service_dialog, null);
        dialogView = layoutInflater.inflate(R.layout.requested_success_service_dialog, null);
        Button submitButton = promptView.findViewById(R.id.submit_button);
        // Submit starts disabled, and the watcher enables it only while the box holds at least one
        // character. For example, typing "a" enables it, and deleting that "a" disables it again.
        submitButton.setEnabled(false);
        TextView cancelTextView = promptView.findViewById(R.id.cancel_dialog_button);
        AppCompatImageView closeImageView = promptView.findViewById(R.id.close_page_image_view);
        EditText requestServiceBox = promptView.findViewById(R.id.request_service_box);
        TextChangesWatcher.AfterTextChangedListener editTextListener = charSequence -> {
            if (!charSequence.isEmpty())
                submitButton.setEnabled(true);
            else
                submitButton.setEnabled(false);
        };
        requestServiceBox.setImeOptions(EditorInfo.IME_ACTION_DONE);
        requestServiceBox.setRawInputType(InputType.TYPE_CLASS_TEXT);
        requestServiceBox.addTextChangedListener(new TextChangesWatcher(editTextListener));
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity)
                .setView(promptView)
                .setCancelable(false);

        AlertDialog alertD = alertDialogBuilder.create();
        cancelTextView.setOnClickListener(v -> alertD.dismiss());
        closeImageView.setOnClickListener(v -> alertD.dismiss());
        // The prompt closes before the request goes out. The result comes back through
        // showProgressDialog, handleError or showRequestSentSuccessfully.
        submitButton.setOnClickListener(v -> {
            alertD.dismiss();
            machinesDetailPresenter.sentRequestService(requestServiceBox.getText().toString(), machine.getBluetoothAddress());
        });
        // A transparent window background lets the layout's own background set the dialog's look.
        alertD.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertD.show();
    }

    @Override
    public void showRequestSentSuccessfully() {
        // Uses the view inflated in showRequestServiceDialog. dismissDialog does nothing here if
        // the list has already closed.
        dismissDialog();
        TextView closeTextView = dialogView.findViewById(R.id.close_button);
        AppCompatImageView appCompatImageView = dialogView.findViewById(R.id.close_image_view);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        alertDialogBuilder.setView(dialogView);
        alertDialogBuilder.setCancelable(false);

        AlertDialog alertD = alertDialogBuilder.create();
        closeTextView.setOnClickListener(view -> alertD.dismiss());
        appCompatImageView.setOnClickListener(view -> alertD.dismiss());
        alertD.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertD.show();
    }

    @NonNull
    public static RoomMachinesDialog newInstance(List<RecentlyStartedMachine> machineList) {
        RoomMachinesDialog roomMachineDialog = new RoomMachinesDialog();
        Bundle arguments = new Bundle();
        arguments.putParcelableArrayList(MACHINES, (ArrayList<RecentlyStartedMachine>) machineList);
        roomMachineDialog.setArguments(arguments);
        return roomMachineDialog;
    }

    @Override
    public void inject() {
        fragmentComponent.inject(this);
    }

    @Override
    public void showMessageDialog(String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showMessageDialog(int message) {

    }

    @Override
    public void showErrorMessageDialog() {

    }

    @Override
    public void handleError(Throwable error) {
        // Both plain and HTTP error messages end up as a short toast through showMessageDialog.
        errorHandler.handleError(error, new ErrorHandler.OnErrorMessageListener() {
            @Override
            public void onErrorMessage(String error) {
                showMessageDialog(error);
            }

            @Override
            public void onHttpErrorMessage(String message) {
                showMessageDialog(message);
            }
        });
    }

    @Override
    public void showProgressDialog(boolean show) {
        // Uses the single ProgressDialog built in onCreate, so it must not be called before
        // onCreate has run.
        if (show)
            progressDialog.show();
        else
            progressDialog.dismiss();
    }

    private void initializeProgressDialog() {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(getString(R.string.loading));
    }

    private void dismissDialog() {
        // Dismisses only while resumed, so repeated close calls from the buttons, a machine tap or
        // the success callback do no harm once the dialog is gone.
        if (this.isResumed())
            this.dismiss();
    }
}
