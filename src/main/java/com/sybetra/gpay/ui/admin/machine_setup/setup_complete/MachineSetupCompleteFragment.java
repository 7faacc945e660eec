/*
 * Final step of machine setup, showing either success or failure. newInstance stores an optional
 * error message in the arguments. onViewCreated reads it back and, when it is present, switches
 * the icon, title and description to the failure state and hides the test-machine button. The host
 * context supplies the NavigationListener, which is handed to the layout binding, and may also be
 * kept as a CurrentAction.
 */
package com.sybetra.gpay.ui.admin.machine_setup.setup_complete;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.sybetra.gpay.R;
import com.sybetra.gpay.base.BaseFragment;
import com.sybetra.gpay.databinding.FragmentMachineSetupCompleteBinding;
import com.sybetra.gpay.ui.admin.CurrentAction;

public class MachineSetupCompleteFragment extends BaseFragment<MachineSetupCompleteContract.View, MachineSetupCompleteContract.Presenter> {

    /**
     * Argument key written by newInstance and read by onViewCreated.
     */
    private static final String ERROR_MESSAGE_EXTRA = "ERROR_MESSAGE_EXTRA";
    private NavigationListener navigationListener;
    private CurrentAction currentAction;
    private FragmentMachineSetupCompleteBinding screen;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Each role is taken only when the host implements it. Otherwise the field stays null and
        // the binding gets no listener.
        if (context instanceof NavigationListener) {
            navigationListener = (NavigationListener) context;
        }
        if (context instanceof CurrentAction) {
            currentAction = (CurrentAction) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is inflated once and reused, so a later onCreateView on the same fragment
        // instance returns the same root view.
        if (screen == null) {
            screen = DataBindingUtil.inflate(inflater, R.layout.fragment_machine_setup_complete, container, false);
            if (navigationListener != null) {
                screen.setListener(navigationListener);
            }
        }
        return screen.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A null message is the default when the key is absent or holds null, and it leaves the
        // inflated layout unchanged.
        String errorMessage = getArguments().getString(ERROR_MESSAGE_EXTRA, null);
        if (errorMessage != null) {
            screen.circleDone.setBackground(requireContext().getDrawable(R.drawable.ic_circle_failed));
            screen.title.setText(R.string.setup_failed);
            screen.description.setText(errorMessage);
            screen.testMachineButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void inject() {
        fragmentComponent.inject(this);
    }

    /**
     * Passing null yields the normal finished screen, because onViewCreated treats a missing
     * message as no error.
     */
    public static Fragment newInstance(String errorMessage){
        Fragment fragment = new MachineSetupCompleteFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ERROR_MESSAGE_EXTRA, errorMessage);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The host activity implements this interface. onAttach picks it up, and onCreateView passes
     * it to the binding.
     */
    public interface NavigationListener {
        void onAnotherDeviceClick();
        void onTestMachineClick();
    }
}
