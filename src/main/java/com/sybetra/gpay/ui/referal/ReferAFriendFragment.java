/*
 * Shows a form for referring a friend by name and email inside the main regular-user activity.
 * While the form is on screen it reshapes that activity's shared header and bottom bar, and
 * onDestroy restores them. The button click reads both fields and hands them to the presenter. The
 * presenter then calls back through the view methods to toggle the loading dialog, set field
 * errors, or swap the form for a thank-you panel. The host must be a MainRegularActivity, because
 * its binding is cast and edited directly.
 */
package com.sybetra.gpay.ui.referal;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.sybetra.gpay.R;
import com.sybetra.gpay.base.BaseFragment;
import com.sybetra.gpay.databinding.ActivityMainUserBinding;
import com.sybetra.gpay.databinding.FragmentReferAfriendBinding;
import com.sybetra.gpay.navigation.Router;
import com.sybetra.gpay.ui.regularUser.main.MainRegularActivity;

import java.util.Objects;

import javax.inject.Inject;

public class ReferAFriendFragment extends BaseFragment<ReferAFriendContract.ReferAFriendView, ReferAFriendContract.ReferAFriendPresenter> implements ReferAFriendContract.ReferAFriendView{

    /**
     * Binding for this fragment's own layout. It is set in onCreateView and used by every view
     * callback, so those callbacks must not run before it exists.
     */
    private FragmentReferAfriendBinding screen;
    private ProgressDialog progressDialog;
    /**
     * Binding of the host activity, kept so onDestroy can undo the header changes made in
     * onCreateView.
     */
    private ActivityMainUserBinding activityScreen;
    private MainRegularActivity activity;

    @Inject
    Router router;


    public ReferAFriendFragment() {
        // Required empty public constructor
    }

    public static ReferAFriendFragment newInstance() {
        return new ReferAFriendFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The cast throws ClassCastException under any other host activity, and requireNonNull
        // fails at once if the fragment is not attached.
        activity = (MainRegularActivity) Objects.requireNonNull(getActivity());
        activityScreen = activity.screen;
        // Hides the logo, account icon, bottom bar and back button, and shows a left-aligned title
        // with a close icon. onDestroy shows the logo, account icon and bottom bar again and hides
        // the title and close icon.
        activityScreen.logoImageView.setVisibility(View.INVISIBLE);
        activityScreen.pageTitleTextView.setVisibility(View.VISIBLE);
        activityScreen.accountImageView.setVisibility(View.GONE);
        activityScreen.bottomBar.setVisibility(View.GONE);
        activityScreen.closePageImageView.setVisibility(View.VISIBLE);
        activityScreen.backButton.setVisibility(View.INVISIBLE);
        activityScreen.pageTitleTextView.setVisibility(View.VISIBLE);
        activityScreen.pageTitleTextView.setText(R.string.refer_friend_screen_title);
        activityScreen.pageTitleTextView.setGravity(Gravity.LEFT);

        // Close acts like the system back button, so it leaves this fragment the same way back
        // would.
        activityScreen.closePageImageView.setOnClickListener( view -> getActivity().onBackPressed());
        // Inflate the layout for this fragment
        screen = DataBindingUtil.inflate(inflater,R.layout.fragment_refer_afriend, container, false);

        // Created once per view and reused by showProgressDialog for every request.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCanceledOnTouchOutside(false); // prevent outside touches
        progressDialog.setMessage(getString(R.string.loading));

        // Validation and sending are left to the presenter; the fragment only reads the raw text
        // of both fields.
        screen.button3.setOnClickListener(view -> onRefererFriendClick());

        return screen.getRoot();
    }

    /**
     * Hides every input and the promotions image, so only the thank-you panel from
     * showSuccessMessage remains.
     */
    private void hideReferFriendScreen(){
        screen.button3.setVisibility(View.GONE);
        screen.emailEditText.setVisibility(View.GONE);
        screen.emailTextView.setVisibility(View.GONE);
        screen.nameEditText.setVisibility(View.GONE);
        screen.nameTextView.setVisibility(View.GONE);
        screen.promotionsImageView.setVisibility(View.GONE);
    }

    private void showSuccessMessage(){
        screen.thankTitle.setVisibility(View.VISIBLE);
        screen.thankMessage.setVisibility(View.VISIBLE);
        screen.startLaundryButton.setVisibility(View.VISIBLE);
        // The listener is attached only once success is shown, so the start button does nothing
        // before then.
        screen.startLaundryButton.setOnClickListener(view -> router.openMachinesFragment(activity));

    }


    @Override
    public void showProgressDialog(boolean show) {
        if (show) progressDialog.show();
        else progressDialog.dismiss();
    }

    @Override
    public void showFriendNameError(int errorMessage) {
        // errorMessage is a string resource id, resolved here into the text shown on the field;
        // showEmailError works the same way.
        screen.nameEditText.setError(getString(errorMessage));
    }

    @Override
    public void showEmailError(int errorMessage) {
        screen.emailEditText.setError(getString(errorMessage));
    }

    @Override
    public void friendReferedSuccesfully() {
        hideReferFriendScreen();
        showSuccessMessage();
        // The presenter has already dismissed the dialog before calling here, so this is a second
        // dismiss of a dialog that is no longer showing.
        showProgressDialog(false);
    }
    private void onRefererFriendClick(){
        String name = screen.nameEditText.getText().toString();
        String email = screen.emailEditText.getText().toString();
        presenter.onRefererFriendClick(name, email);
    }

    @Override
    public void onDestroy() {
        // Restores the shared header and bottom bar before the host activity's binding is reused
        // by the next screen.
        activityScreen.pageTitleTextView.setVisibility(View.GONE);
        activityScreen.logoImageView.setVisibility(View.VISIBLE);
        activityScreen.closePageImageView.setVisibility(View.GONE);
        activityScreen.accountImageView.setVisibility(View.VISIBLE);
        activityScreen.bottomBar.setVisibility(View.VISIBLE);
        super.onDestroy();
    }

    @Override
    public void inject() {
        fragmentComponent.inject(this);
    }
}
