/*
 * Shows the machine-control screen for one ActionItem and forwards its lifecycle and its three
 * buttons to the presenter. The item travels in the arguments from newInstance and reaches the
 * presenter in onCreate. On resume, after onCreateView has built the binding, the presenter writes
 * the item's name back through setMachineName.
 */
package com.sybetra.gpay.ui.admin.home_detail_actions.machine_control;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.sybetra.gpay.R;
import com.sybetra.gpay.base.BaseFragment;
import com.sybetra.gpay.databinding.FragmentMachineControlBinding;
import com.sybetra.gpay.ui.admin.action.ActionItem;

public class MachineControlFragment extends BaseFragment<MachineControlContract.View, MachineControlContract.Presenter>
                                    implements MachineControlContract.View {

    private static final String ARG_ACTION_ITEM = "arg_action_item";
    private FragmentMachineControlBinding screen;

    /**
     * The item is stored as a Parcelable in the arguments, which the framework restores when it
     * recreates the fragment.
     */
    public static MachineControlFragment newInstance(ActionItem actionItem) {
        Bundle args = new Bundle();
        MachineControlFragment machineControlFragment = new MachineControlFragment();
        args.putParcelable(ARG_ACTION_ITEM, actionItem);
        machineControlFragment.setArguments(args);
        return machineControlFragment;
    }

    @Override
    public void inject() {
        fragmentComponent.inject(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the presenter keeps no item, and onResume shows no name.
        if(getArguments() != null){
            ActionItem item = getArguments().getParcelable(ARG_ACTION_ITEM);
            presenter.setActionItem(item);
        }
    }

    @Override
    public void onResume() {
        presenter.onResume();
        super.onResume();
    }

    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        screen = DataBindingUtil.inflate(inflater, R.layout.fragment_machine_control, container, false);

        screen.btnFactoryReset.setOnClickListener((android.view.View v) -> presenter.onButtonFactoryResetClick());
        screen.btnKillCycle.setOnClickListener((android.view.View v) -> presenter.onButtonKillCycleClick());
        screen.btnServiceMode.setOnClickListener((android.view.View v) -> presenter.onButtonServiceModeClick());
        return screen.getRoot();
    }

    @Override
    public void setMachineName(String machineName) {
        screen.machineNumber.setText(machineName);
    }
}
