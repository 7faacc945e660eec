/*
 * Main screen after sign-in. It swaps fragments in contentContainer in response to bottom-bar taps
 * and RxBus tag events, and runs an RxAndroidBle scan between onResume and onPause whose results
 * go to the presenter. The scan also reports this device's address once per application instance.
 * The screen opens GATT connections to machines and passes advertisement, status and vend results
 * on to the machine detail fragment. A 30-second timer posts changed telemetry gathered by
 * addTelemetryData through the shared telemetryDataMap. The vendInProgress and bluetoothDevice
 * fields link addMoreTime to vendStatus, so extra time requested during a vend is started once
 * that vend ends.
 */
package com.sybetra.gpay.ui.regularUser.main;

import activitystarter.MakeActivityStarter;

import android.Manifest;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.ParcelUuid;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.hwangjr.rxbus.Bus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.polidea.rxandroidble2.RxBleClient;
import com.polidea.rxandroidble2.exceptions.BleScanException;
import com.polidea.rxandroidble2.scan.ScanFilter;
import com.polidea.rxandroidble2.scan.ScanResult;
import com.polidea.rxandroidble2.scan.ScanSettings;
import com.sybetra.gpay.Constants;
import com.sybetra.gpay.GPayApplication;
import com.sybetra.gpay.R;
import com.sybetra.gpay.base.BaseActivity;
import com.sybetra.gpay.base.BaseFragment;
import com.sybetra.gpay.base.BaseTabFragment;
import com.sybetra.gpay.ble_utils.BleScanSettings;
import com.sybetra.gpay.ble_utils.EmptyScanRecord;
import com.sybetra.gpay.data.account.User;
import com.sybetra.gpay.data.account.UsersRepository;
import com.sybetra.gpay.data.admin.Machine;
import com.sybetra.gpay.data.auth.login.LoginModel;
import com.sybetra.gpay.data.machines.DeviceFound;
import com.sybetra.gpay.data.session.TokenManager;
import com.sybetra.gpay.data.telemetry.TelemetryData;
import com.sybetra.gpay.data.telemetry.TelemetryPost;
import com.sybetra.gpay.data.utils.UpdateUserAppInfoHelper;
import com.sybetra.gpay.data.vcard.VCardResponse;
import com.sybetra.gpay.databinding.ActivityMainUserBinding;
import com.sybetra.gpay.navigation.NavigableView;
import com.sybetra.gpay.navigation.Router;
import com.sybetra.gpay.ui.admin.action.ActionItem;
import com.sybetra.gpay.ui.admin.home.HomeAdminFragment;
import com.sybetra.gpay.ui.admin.home.HomeAdminFragmentStarter;
import com.sybetra.gpay.ui.admin.room_setup.RoomSetupFragment;
import com.sybetra.gpay.ui.admin.room_setup.RoomSetupFragmentStarter;
import com.sybetra.gpay.ui.admin.room_setup.machines.MachinesAdminFragment;
import com.sybetra.gpay.ui.admin.room_setup.machines.MachinesAdminFragmentStarter;
import com.sybetra.gpay.ui.regularUser.history.tabsFragment.HistoryTabsFragment;
import com.sybetra.gpay.ui.regularUser.home.HomeRegularFragment;
import com.sybetra.gpay.ui.regularUser.machines.MachinesFragment;
import com.sybetra.gpay.ui.regularUser.machines.requestservice.WDStartSaver;
import com.sybetra.gpay.ui.regularUser.machinesDetail.MachinesDetailContract;
import com.sybetra.gpay.ui.regularUser.machinesDetail.MachinesDetailFragment;
import com.sybetra.gpay.ui.regularUser.machinesDetail.MachinesDetailFragmentStarter;
import com.sybetra.gpay.ui.regularUser.promos.PromoRegularFragment;
import com.sybetra.gpay.ui.regularUser.status.CountHelper;
import com.sybetra.gpay.ui.regularUser.status.RefreshMachinesInterface;
import com.sybetra.gpay.ui.regularUser.statusTabs.StatusTabsFragment;
import com.sybetra.gpay.ui.settings.TurnOnBluetoothDialog;
import com.sybetra.gpay.ui.utils.BottomViewListener;
import com.sybetra.gpay.ui.utils.RateDialogHelper;
import com.sybetra.gpay.ui.utils.RxBus;
import com.sybetra.gpay.ui.utils.localdata.LocalData;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements several presenter and helper callback interfaces. Bottom-bar selection, bus events
 * and presenter callbacks all end in fragment transactions on R.id.contentContainer, so whichever
 * fragment is there decides where machine updates go.
 */
@MakeActivityStarter
public class MainRegularActivity extends BaseActivity<MainRegularContract.View, MainRegularContract.Presenter>
        implements BLEScanning,
        MainRegularContract.View,
        NavigableView,
        BleScanSettings.BleScanInterface,
        BottomViewListener,
        MachineProcessing,
        TurnOnBluetoothDialog.OnTurnOffBluetoothListener {

    private static final int RC_BLUETOOTH = 182;
    /**
     * Intent extra naming a screen tag; onResume reads it once and then removes it.
     */
    public static final String BOTTOM_MENU_ITEM_KEY = "BOTTOM_MENU_ITEM_KEY";
    /**
     * Intent extra and saved-state key. When true, onCreate asks the presenter for a user message
     * once.
     */
    public static final String FROM_LOGIN = "FROM_LOGIN";
    /**
     * RxBus tag; posting it reaches disconnectMachine in this activity and any other subscriber to
     * the same tag.
     */
    public static final String DISCONNECT_EVENT = "DISCONNECT";
    /**
     * Activity-result request code for the system prompt that enables Bluetooth.
     */
    private static final int REQUEST_ENABLE_BT = 1;

    @Inject
    Router router;
    @Inject
    Bus mBus;
    @Inject
    TokenManager mSessionManager;
    @Inject
    SharedPreferences prefs;
    @Inject
    UsersRepository usersRepository;
    @Inject
    LocalData localData;

    @Inject
    RateDialogHelper rateDialogHelper;

    /**
     * Read from the system BluetoothManager in onCreate; it is null on devices without Bluetooth,
     * so every use checks for null first.
     */
    private BluetoothAdapter btAdapter;
    private BluetoothManager btManager;

    /**
     * Set by connectBluetooth and read by disconnectMachine; it holds only the most recent
     * connection.
     */
    private BluetoothGatt bluetoothGatt;
    /**
     * Cleared once the login message has been requested, so a later home switch does not request
     * it again.
     */
    private boolean fromLoginActivity;
    public ActivityMainUserBinding screen;
    private GPayApplication application;
    private boolean newTelemetryData;
    private ScanCallback mScanCallback;
    private BluetoothDevice bluetoothDevice;
    /**
     * Last vend state reported by the presenter; addMoreTime waits while this is true.
     */
    private boolean vendInProgress;
    private AlertDialog dialog;
    /**
     * Set by addMoreTime and cleared when a vend ends.
     */
    private boolean addTime;
    /**
     * Fragment callback that refreshMachinesList notifies; cleared in onDestroy.
     */
    private RefreshMachinesInterface listener;
    /**
     * Holds the telemetry timer so onDestroy can stop it.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * The most recently attached fragment if it supplies a progress message, otherwise null.
     */
    private ProgressMessageContainer progressMessageContainer;
    /**
     * One-shot status handed to the next StatusTabsFragment; goToStatusScreen clears it after use.
     */
    private String deviceStatus;
    private ProgressDialog progressDialog;
    /**
     * Current RxAndroidBle scan subscription; replaced on every startScanning call.
     */
    private Disposable scanDisposable;
    private RxBleClient rxBleClient;

    private User user;
    /**
     * Latest telemetry keyed by Bluetooth address; addTelemetryData writes it and the timer in
     * setupTelemetryData reads it.
     */
    private Map<String, TelemetryData> telemetryDataMap = new HashMap<>();
    private static final int PERMISSION_REQUEST_COARSE_LOCATION = 2;
    private BluetoothLeScanner mBluetoothScanner;
    private BleScanSettings bleScanSettings;
    /**
     * Lets the location-services dialog show at most once for each activity instance.
     */
    private boolean showLocationDialog = true;
    /**
     * Lets the Bluetooth enable prompt show at most once for each activity instance.
     */
    private boolean showBleDialog = true;

    @Override
    public void inject() {
        activityComponent.inject(this);
    }

    /**
     * Returning false leaves the tapped item unselected; returning true lets the bar mark it.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = item -> {
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.contentContainer);

        // Tapping the tab that is already showing does nothing, so the same screen is not stacked
        // again.
        if (currentFragment instanceof BaseTabFragment
                && (((BaseTabFragment) currentFragment).getFragmentItemId() == item.getItemId()))
            return false;

        // Checks the item by hand before switching, so the highlight is right even when the target
        // screen is opened through the bus.
        updateNavigationBarState(item.getItemId());
        switch (item.getItemId()) {
            case R.id.homeItem:
                // Admin and regular users get different home fragments; the choice goes through
                // the bus to showHomeAdminFragment or showMainFragment.
                if (mSessionManager.getUser().isAdmin()) {
                    mBus.post("SHOW_SCREEN_HOME_ADMIN_FRAGMENT_TAG", "SHOW_SCREEN_HOME_ADMIN_FRAGMENT_TAG");
                } else {
                    mBus.post("SHOW_SCREEN_HOME_FRAGMENT_TAG", "SHOW_SCREEN_HOME_FRAGMENT_TAG");
                }
                break;
            case R.id.machinesItem:
                goToMachinesScreen(null);
                break;
            case R.id.statusItem:
                goToStatusScreen();
                break;
            case R.id.historyItem:
                showFragment(HistoryTabsFragment.newInstance());
                break;
            case R.id.promosItem:
                showFragment(PromoRegularFragment.newInstance());
                break;

            // An unknown item id is refused, so the bar keeps its previous selection.
            default:
                return false;
        }

        return true;
    };

    /**
     * Reads deviceStatus and then clears it. A status set by selectStatusTab goes only to the next
     * status screen, and a plain tab tap passes null.
     */
    public void goToStatusScreen() {
        showFragment(StatusTabsFragment.newInstance(deviceStatus));
        deviceStatus = null;
    }

    /**
     * The machineId argument takes no part in the transaction; every call opens the same
     * MachinesFragment.
     */
    public void goToMachinesScreen(String machineId) {
        Fragment currentFragmet = getSupportFragmentManager().findFragmentById(R.id.contentContainer);
        // Detaches the current fragment, then replaces the container and records the change under
        // the class name so Back returns. commitAllowingStateLoss lets this run even after state
        // has been saved, at the cost of possibly losing the change.
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right)
                .detach(currentFragmet)
                .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right)
                .replace(R.id.contentContainer, MachinesFragment.newInstance(true))
                .addToBackStack(MachinesFragment.class.getName()).
                commitAllowingStateLoss();
    }

    @Override
    public void onBottomTabFragmentSelected(int itemId) {
        // Only checks the menu item. Because the selection listener does not run, no fragment is
        // swapped.
        screen.bottomBar.getMenu().findItem(itemId).setChecked(true);
    }

    /**
     * From login the intent clears the task and starts a new one (CLEAR_TASK needs NEW_TASK), so
     * Back cannot return to the login screen.
     */
    public static void start(Context context, boolean fromLoginActivity) {
        Intent intent = new Intent(context, MainRegularActivity.class);
        intent.putExtra(FROM_LOGIN, fromLoginActivity);
        if (fromLoginActivity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Turns off label shifting on every bar item, then sets each item's checked state again so its
     * view redraws.
     */
    public static void disableShiftMode(BottomNavigationView view) {

        BottomNavigationMenuView menuView = (BottomNavigationMenuView) view.getChildAt(0);

        try {

            // This lookup only probes for the field. If it is missing, NoSuchFieldException skips
            // the whole loop and no item is changed.
            menuView.getClass().getDeclaredField("mShiftingMode");

            for (int i = 0; i < menuView.getChildCount(); i++) {

                BottomNavigationItemView item = (BottomNavigationItemView) menuView.getChildAt(i);
                //noinspection RestrictedApi
                item.setShifting(false);

                // set once again checked value, so view will be updated
                //noinspection RestrictedApi
                item.setChecked(item.getItemData().isChecked());
            }
        } catch (NoSuchFieldException e) {
            Log.e("Error", "Unable to get shift mode field");
        }

    }

    /**
     * Stores the callback that refreshMachinesList calls; a later call replaces the earlier one.
     */
    public void setListener(RefreshMachinesInterface mMachinesViewLisstener) {
        this.listener = mMachinesViewLisstener;

    }

    /**
     * Each attach overwrites progressMessageContainer, so it follows the most recently attached
     * fragment rather than the one currently visible.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof ProgressMessageContainer) {
            progressMessageContainer = (ProgressMessageContainer) fragment;
        } else {
            progressMessageContainer = null;
        }
    }

    /**
     * Order matters: the bus is registered and user is read before setupTelemetryData reads
     * user.isTelemetryEnabled(). rxBleClient and bleScanSettings are ready before onResume starts
     * scanning.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        application = (GPayApplication) getApplication();
        fromLoginActivity = getIntent().getBooleanExtra(FROM_LOGIN, false);

        screen = DataBindingUtil.setContentView(this, R.layout.activity_main_user);

        // Registers the @Subscribe methods below; onDestroy unregisters them.
        mBus.register(this);
        user = mSessionManager.getUser();
        screen.accountImageView.setOnClickListener(view -> goToSettingsPage());
        removePaddingFromNavigationItem(screen.bottomBar);
        screen.bottomBar.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

        // Installs the home fragment as the root, outside the back stack.
        setupHomeFragment();

        disableShiftMode(screen.bottomBar);
        setAppVersion();
        btManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        btAdapter = btManager.getAdapter();
        // Asks the system to enable Bluetooth only when an adapter exists and is off; bleDisabled
        // may ask again later.
        if (btAdapter != null && !btAdapter.isEnabled()) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
        }
        // Both permission requests run on every creation, including after rotation, whenever a
        // permission is still missing.
        checkBtPermission();
        checkPhoneStatePermission();
        progressDialog = new ProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        // Scanning in startScanning depends on this client.
        rxBleClient = GPayApplication.getRxBleClient(this);
        bleScanSettings = new BleScanSettings(this);


        setupTelemetryData();
        screen.turnOffBluetooth.setOnClickListener(v -> {
            TurnOnBluetoothDialog.newInstance().show(getSupportFragmentManager(), null);
        });

        // Asks for the login-time message only on the first creation after login, then clears the
        // flag.
        if (fromLoginActivity) {
            presenter.checkMessageForUser();
            fromLoginActivity = false;
        }
    }

    /**
     * Generic form of the detach, replace and back-stack transaction, keyed by the class name of
     * the new screen.
     */
    @Override
    public <F extends BaseFragment> void navigateTo(F screen) {
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.contentContainer);
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right)
                .detach(currentFragment)
                .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right)
                .replace(R.id.contentContainer, screen)
                .addToBackStack(screen.getClass().getName())
                .commitAllowingStateLoss();
    }

    /**
     * Maps a screen tag to an action. Only the machines tag does anything: it opens the machine
     * list and then posts the disconnect event. Any other tag is ignored.
     */
    private void openMenuItem(String screenTag) {
        int option = -1;
        switch (screenTag) {
            case "SHOW_SCREEN_MACHINE_FRAGMENT_TAG":
                option = 0;
                break;
        }

        switch (option) {
            case 0:
                goToMachinesScreen(null);
                disconnectFromMachine();
        }
    }

    /**
     * Shows the logo, account and Bluetooth controls, hides the back button and title, and makes
     * the bar items exclusively checkable again.
     */
    public void setMainTopBar() {
        screen.logoImageView.setVisibility(View.VISIBLE);
        screen.backButton.setVisibility(View.GONE);
        screen.accountImageView.setVisibility(View.VISIBLE);
        screen.turnOffBluetooth.setVisibility(View.VISIBLE);
        screen.pageTitleTextView.setVisibility(View.GONE);
        screen.bottomBar.getMenu().setGroupCheckable(0, true, true);
        // Marks home without running the bar listener, which would open home a second time.
        onBottomTabFragmentSelected(R.id.homeItem);
    }

    /**
     * Clears padding on each item's large label view, found by R.id.largeLabel; items without a
     * TextView there are left unchanged.
     */
    public void removePaddingFromNavigationItem(BottomNavigationView bottomNavigationView) {
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) bottomNavigationView.getChildAt(0);

        for (int v = 0; v < menuView.getChildCount(); v++) {
            final View iconView = ((BottomNavigationItemView) menuView.getChildAt(v)).findViewById(R.id.largeLabel);
            if (iconView instanceof TextView) {
                iconView.setPadding(0, 0, 0, 0);
            }
        }
    }

    /**
     * Gives the first word of the user's name, or, when the name is null or empty, the part of the
     * email before '@'. For example "first last" gives "first" and "name@host" gives "name".
     */
    public String getUserNameForAppUse() {
        User user = mSessionManager.getUser();
        String name = user.getName();
        String result;
        if (name != null && !name.isEmpty()) {
            result = getSubstringBeforeFirst(name, ' ');

        } else {
            result = getSubstringBeforeFirst(user.getEmailAddress(), '@');
        }
        return result;
    }

    /**
     * Returns text up to, not including, the first symbol; with no symbol it returns all of text.
     * An empty text returns an empty string, and text must not be null.
     */
    private String getSubstringBeforeFirst(String text, char symbol) {
        // Starts at the full length, so the substring covers everything unless the loop finds the
        // symbol.
        int index = text.length();
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == symbol) {
                index = i;
                break;
            }
        }
        return text.substring(0, index);
    }

    /**
     * Saves the login flag under the same key the intent uses.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(FROM_LOGIN, fromLoginActivity);
        super.onSaveInstanceState(outState);
    }

    /**
     * Requests only the NFC permission, with request code 1.
     */
    private void checkPhoneStatePermission() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.NFC)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.NFC}, 1);
        }
    }

    /**
     * Runtime location permission exists only from API 23. If coarse location is missing, both
     * coarse and fine are requested together under PERMISSION_REQUEST_COARSE_LOCATION.
     */
    private void checkBtPermission() {
        if (Build.VERSION.SDK_INT >= 23 && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, PERMISSION_REQUEST_COARSE_LOCATION);
        }
    }

    /**
     * Shows the installed version with a "V " prefix; for versionName "2.1" the label reads "V
     * 2.1".
     */
    private void setAppVersion() {
        try {

            String versionName = "V " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            localData.getServerHost();
            screen.appVersion.setText(versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on every return to the foreground: it may push app info, restarts the scan that onPause
     * stopped, and handles a pending screen tag.
     */
    @Override
    public void onResume() {
        super.onResume();
        // App info is pushed only once both coarse location and NFC are granted; until then every
        // resume checks again.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.NFC)
                == PackageManager.PERMISSION_GRANTED) {
            updateUserInfo();
        }
        startScanning();
        // Consumes the screen-tag extra; removing it stops each later resume from reopening the
        // same screen.
        String screeenTag = getIntent().getStringExtra(BOTTOM_MENU_ITEM_KEY);
        if (screeenTag != null) {
            openMenuItem(screeenTag);
            getIntent().removeExtra(BOTTOM_MENU_ITEM_KEY);
        }
    }

    /**
     * The updated flag lives on the application object, so app info is sent at most once per
     * process, whichever activity instance calls this. The flag is set as soon as the request is
     * issued.
     */
    private void updateUserInfo() {
        if (!application.isUserInfoUpdated()) {
            presenter.updateAppInfo(UpdateUserAppInfoHelper.getUpdateUserAppInfo(application, getIntent()));
            application.setUserInfoUpdated(true);
        }
    }

    /**
     * Sets up the telemetry timer. Each tick sends entries that are new or changed and reloads
     * machines. With telemetry on it runs 300 × 30 s = 150 minutes; with it off, 2 ticks cover
     * about one minute.
     */
    private void setupTelemetryData() {
        // one tick every 30 seconds: 300 ticks with telemetry enabled, otherwise 2
        int ticks = user.isTelemetryEnabled() ? 300 : 2;

        // Ticks arrive on an io thread. The mapped value counts down from ticks, so with 300 ticks
        // the first value is 300 and the last is 1.
        Disposable telemetryTimer = Observable.interval(30, TimeUnit.SECONDS, Schedulers.io())
                .take(ticks)
                .map(tick -> ticks - tick)
                .subscribe(tick -> {
                    Log.e("TelemetryDataTimer", "onNext");

                    List<TelemetryData> list = new ArrayList<>();

                    TelemetryPost telemetryPost = new TelemetryPost();
                    // Works on a copy of the map's values, so entries added by addTelemetryData
                    // during the loop do not change this pass.
                    List<TelemetryData> modifableList = new ArrayList<>(telemetryDataMap.values());

                    //check if have diff btw old and last machineStatus
                    for (int i = 0; i < modifableList.size(); i++) {

                        // An entry with no old payload has been seen only once and is always sent.
                        // An entry whose payload equals its old payload is skipped; any other
                        // entry is sent.
                        if (modifableList.get(i).getOldPayload() == null) {

                        } else if (modifableList.get(i).getPayload().equals(modifableList.get(i).getOldPayload())) {
                            continue;
                        }

                        list.add(modifableList.get(i));
                    }

                    // Nothing is posted when no entry changed, but machines are still reloaded on
                    // every tick.
                    if (list.size() != 0) {
                        telemetryPost.setData(list);
                        presenter.sendTelemetryData(telemetryPost);
                    }
                    presenter.loadMachines();
                });
        compositeDisposable.add(telemetryTimer);
    }

    /**
     * Loads machines twice: once with no arguments, and once with the machine drawable and accent
     * colour.
     */
    @Override
    public void onStart() {
        super.onStart();

        presenter.loadMachines();
        presenter.loadMachines(R.drawable.machine, ContextCompat.getColor(this, R.color.colorAccent));
    }

    /**
     * Ends the scan started in onResume, so scanning runs only while the screen is in the
     * foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        stopScanning();
    }

    /**
     * Clears one back-stack entry, then replaces the container with the home fragment without
     * adding to the back stack, so home becomes the bottom screen.
     */
    private void setupHomeFragment() {
        BaseTabFragment homeFragment;
        if (mSessionManager.getUser().isAdmin()) {
            homeFragment = HomeAdminFragmentStarter.newInstance("SHOW_SCREEN_HOME_ADMIN_FRAGMENT_TAG");
        } else {
            homeFragment = HomeRegularFragment.newInstance();
        }
        getSupportFragmentManager().popBackStack();
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right)
                .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right)
                .replace(R.id.contentContainer, homeFragment).commitAllowingStateLoss();
    }

    /**
     * Goes through the bus rather than calling disconnectMachine directly, so other subscribers to
     * the tag are notified as well.
     */
    private void disconnectFromMachine() {
        mBus.post(DISCONNECT_EVENT, "");
    }

    /**
     * Replaces the container and adds a back-stack entry named by the fragment's current tag.
     */
    private void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right)
                .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right)
                .replace(R.id.contentContainer, fragment)
                .addToBackStack(fragment.getTag())
                .commitAllowingStateLoss();
    }

    /**
     * The bus is unregistered first, so no event can reach handlers that use screen after it is
     * nulled. Clearing compositeDisposable stops the telemetry timer.
     */
    @Override
    protected void onDestroy() {
        mBus.unregister(this);
        screen.unbind();
        screen = null;
        listener = null;
        compositeDisposable.clear();
        presenter.onDestroy();
        super.onDestroy();
    }

    /**
     * Checks only the item whose id matches and unchecks all others. An unknown id leaves
     * everything unchecked.
     */
    private void updateNavigationBarState(int actionId) {
        Menu menu = screen.bottomBar.getMenu();
        for (int i = 0, size = menu.size(); i < size; i++) {
            MenuItem item = menu.getItem(i);
            item.setChecked(item.getItemId() == actionId);
        }
    }

    /**
     * Selecting the item runs the bar listener, which opens MachinesFragment unless that tab is
     * already showing.
     */
    @Subscribe(tags = {@Tag("SHOW_SCREEN_MACHINE_FRAGMENT_TAG")})
    public void showMachinesScreen(String message) {
        screen.bottomBar.setSelectedItemId(R.id.machinesItem);
    }

    /**
     * Replaces the container with a new regular home screen and stacks it, then clears the login
     * flag.
     */
    @Subscribe(tags = {@Tag("SHOW_SCREEN_HOME_FRAGMENT_TAG")})
    public void showMainFragment(String message) {
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right)
                .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right)
                .replace(R.id.contentContainer, HomeRegularFragment.newInstance())
                .addToBackStack(HomeRegularFragment.class.getName())
                .commitAllowingStateLoss();
        fromLoginActivity = false;
    }

    /**
     * deviceStatus has to be stored before the item is selected, because selecting it runs
     * goToStatusScreen synchronously, which reads and clears the field.
     */
    @Subscribe(tags = {@Tag("SHOW_SCREEN_STATUS_FRAGMENT_TAG")})
    public void selectStatusTab(String deviceStatus) {
        this.deviceStatus = deviceStatus;
        screen.bottomBar.setSelectedItemId(R.id.statusItem);
    }

    /**
     * Selects the machines tab first, which may itself swap in the machine list, then replaces the
     * container with the detail screen for actionItem.
     */
    @Subscribe(tags = {@Tag("SHOW_SCREEN_TAG_MACHINES_DETAIL")})
    public void showMachinesDetailScreen(ActionItem actionItem) {
        screen.bottomBar.setSelectedItemId(R.id.machinesItem);
        Fragment currentFragmet = getSupportFragmentManager().findFragmentById(R.id.contentContainer);
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right)
                .detach(currentFragmet)
                .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right)
                .replace(R.id.contentContainer, MachinesDetailFragmentStarter.newInstance(actionItem))
                .addToBackStack(MachinesDetailFragmentStarter.class.getName()).
                commitAllowingStateLoss();
    }

    /**
     * Opens the admin machine list and passes the event message through as the starter's second
     * argument.
     */
    @Subscribe(tags = {@Tag("SHOW_SCREEN_MACHINES_ADMIN_FRAGMENT_TAG")})
    public void showMachinesAdminFragment(String message) {
        Fragment currentFragmet = getSupportFragmentManager().findFragmentById(R.id.contentContainer);
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right)
                .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right)
                .replace(R.id.contentContainer, MachinesAdminFragmentStarter.newInstance(true, message))
                .addToBackStack(MachinesAdminFragment.class.getName())
                .commitAllowingStateLoss();

    }

    /**
     * Replaces the container with the admin home screen and stacks it.
     */
    @Subscribe(tags = {@Tag("SHOW_SCREEN_HOME_ADMIN_FRAGMENT_TAG")})
    public void showHomeAdminFragment(String message) {
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right)
                .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right)
                .replace(R.id.contentContainer, HomeAdminFragment.newInstance())
                .addToBackStack(HomeAdminFragment.class.getName())
                .commitAllowingStateLoss();
    }

    /**
     * Detaches the current screen and opens room setup for the given room, stacked under
     * RoomSetupFragment's class name.
     */
    @Subscribe(tags = {@Tag("SHOW_SCREEN_ROOM_SETUP_FRAGMENT_TAG")})
    public void showRoomSetupFragment(String room) {
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.contentContainer);
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right)
                .detach(currentFragment)
                .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right)
                .replace(R.id.contentContainer, RoomSetupFragmentStarter.newInstance(true, room))
                .addToBackStack(RoomSetupFragment.class.getName()).
                commitAllowingStateLoss();
    }

    /**
     * Back pops one fragment entry while any exist; only with an empty stack does the default
     * handling close the activity.
     */
    @Override
    public void onBackPressed() {

        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            Log.e("PopBackStack", String.valueOf(getSupportFragmentManager().
                    getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount() - 1)));
            getSupportFragmentManager().popBackStack();
        } else {
            Log.e("fragment_test", "back pressed");
            super.onBackPressed();
        }
    }

    /**
     * When all four permissions are present, takes the presenter's callback and starts a platform
     * scan, but only if a scanner is set. Otherwise it asks for the permissions, and
     * EasyPermissions calls this method again if they are granted.
     */
    @AfterPermissionGranted(RC_BLUETOOTH)
    private void startScan() {
        String[] perms = {
                Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_ADMIN,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION};

        if (EasyPermissions.hasPermissions(this, perms)) {
            mScanCallback = presenter.getListener();
            if (mBluetoothScanner != null) {
                Log.e("debug", "startScan");
                mBluetoothScanner.startScan(BleScanSettings.buildScanFilters(localData.isSearchForAllDevicesEnabled())
                        , BleScanSettings.buildScanSettings()
                        , mScanCallback);
            }
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, "We need to enable bluetooth so we can scan for devices",
                    RC_BLUETOOTH, perms);
        }
    }

    /**
     * Clears the callback even when no scan was running, so the next startScan always takes a
     * fresh one.
     */
    private void stopScan() {
        if (mBluetoothScanner != null && mScanCallback != null) {
            mBluetoothScanner.stopScan(mScanCallback);
        }
        mScanCallback = null;
    }

    /**
     * Default entry point: scan and also try to report this device's address.
     */
    public void startScanning() {
        startScanning(false);
    }

    /**
     * Restarts the RxAndroidBle scan. Each result goes to the presenter, and unless onlySearch is
     * true it also goes to sendBtAddress.
     */
    @Override
    public void startScanning(boolean onlySearch) {
        Log.e("scannnnnn", "startScanning");
        // Ending any current scan first keeps at most one scan subscription open.
        stopScanning();
        ParcelUuid parcelUuid = ParcelUuid.fromString(Constants.SERVICE_UUID);
        ScanFilter.Builder filterBuilder = new ScanFilter.Builder()
                .setServiceUuid(parcelUuid);
        // When searching for all devices, the filter also requires a manufacturer data entry for
        // the parsed id, given an empty data array.
        if (localData.isSearchForAllDevicesEnabled()) {
            filterBuilder.setManufacturerData(Integer.parseInt("0685", 16), new byte[]{});
        }

        // Low-power mode with all matches reported. Results are delivered on the main thread, and
        // errors go to onScanFailure.
        scanDisposable = rxBleClient.scanBleDevices(
                new ScanSettings.Builder()
                        .setScanMode(ScanSettings.SCAN_MODE_LOW_POWER)
                        .setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES)
                        .build(),
                filterBuilder.build()
        )
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::dispose)
                .subscribe(result -> {
                    presenter.addScanResult(result);
                    if (!onlySearch) {
                        sendBtAddress(result);
                    }
                }, this::onScanFailure);
    }

    /**
     * Sends the email, password and this device's address without colons to the presenter, at most
     * once while the application flag stays set.
     */
    private void sendBtAddress(ScanResult result) {
        String password;
        // Falls back to the locally stored password when the session user has none.
        if (user.getPassword() != null) {
            password = user.getPassword();
        } else {
            password = localData.getPassword();
        }

        // The flag is set before the request, so more scan results do not send again while it is
        // in flight. onBtAddressSentFailure clears it so a later result retries.
        if (!application.isBtAddressSent() && result.getBleDevice() != null && user.getEmailAddress() != null && !password.isEmpty()) {
            application.setBtAddressSent(true);
            DeviceFound deviceFound = new DeviceFound(result);
            BluetoothDevice device = deviceFound.getBluetoothDevice();
            // Removes the colons, so "AA:BB:CC:DD:EE:FF" becomes "AABBCCDDEEFF".
            String deviceUID = device.getAddress().replace(":", "");
            presenter.sendBtAddress(new LoginModel(user.getEmailAddress(), password, deviceUID));
        } else {
            // Once the address has been sent, or when a value is missing, there is nothing more to
            // report and the scan ends.
            stopScanning();
        }
    }


    /**
     * Safe to call repeatedly: an already disposed or missing subscription is left alone.
     */
    @Override
    public void stopScanning() {
        if (scanDisposable != null && !scanDisposable.isDisposed()) {
            scanDisposable.dispose();
        }
    }

    /**
     * Pops every back stack entry before opening settings, at once, so that settings replaces the
     * home screen the pop shows and not the screen the pop removes.
     */
    public void goToSettingsPage() {
        getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        router.openSettingsFragment(this);
    }

    /**
     * Only BleScanException is passed to BleScanSettings; any other error is dropped.
     */
    private void onScanFailure(Throwable throwable) {
        if (throwable instanceof BleScanException) {
            bleScanSettings.handleBleScanException((BleScanException) throwable);
        }
    }

    /**
     * Publishes the machine through RxBus.
     */
    @Override
    public void addMachine(ActionItem machine) {
        RxBus.publish(machine);
    }

    @Override
    public void removeMachine(ActionItem machine) {
        RxBus.remove(machine);
    }

    /**
     * Success ends the scan; the application flag stays set, so the address is not sent again.
     */
    @Override
    public void onBtAddressSent() {
        stopScanning();
    }

    /**
     * Clears the flag so that the next scan result tries again.
     */
    @Override
    public void onBtAddressSentFailure() {
        application.setBtAddressSent(false);
    }

    @Override
    public void bleNotAvailable() {

    }

    @Override
    public void showBleError(String s) {

    }

    /**
     * Requires that a scan has been started at least once, since scanDisposable is otherwise null.
     */
    private boolean isScanning() {
        return !scanDisposable.isDisposed();
    }

    /**
     * Runs from doFinally when the scan stream ends.
     */
    private void dispose() {
        scanDisposable.dispose();
    }

    /**
     * Shows the enable prompt at most once per instance; the flag is cleared even when the adapter
     * turns out to be on.
     */
    @Override
    public void bleDisabled() {
        if (showBleDialog) {
            if (btAdapter != null && !btAdapter.isEnabled()) {
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
            }
        }
        showBleDialog = false;
    }

    /**
     * Requests only coarse location here; below API 23 it does nothing.
     */
    @Override
    public void locationPermissionMissing() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, PERMISSION_REQUEST_COARSE_LOCATION);
            } else {
                Log.e("Debug ", "LOCATION PERMISSION GRANTED");
            }
        }
    }

    /**
     * The no-location dialog is shown at most once per activity instance.
     */
    @Override
    public void locationServiceDisabled() {
        if (showLocationDialog) {
            buildAlertMessageNoGps();
        }
        showLocationDialog = false;
    }

    /**
     * The dialog cannot be dismissed by tapping outside it; "yes" opens the system location
     * settings and "no" cancels.
     */
    private void buildAlertMessageNoGps() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.location_service_need_to_be_enabled_message))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.yes_btn_title), (dialog, id) ->
                        startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS)))
                .setNegativeButton(getString(R.string.no_btn_title), (dialog, id) -> dialog.cancel());
        final AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * For each incoming item the item itself is stored. If its address is already known, the
     * stored entry's payload becomes the item's oldPayload. For example, a stored payload p1
     * followed by p2 gives oldPayload p1, so the next timer tick sends it; a later p2 gives
     * oldPayload p2 and is skipped.
     */
    @Override
    public void addTelemetryData(List<TelemetryData> telemetryDataList) {

        for (int i = 0; i < telemetryDataList.size(); i++) {
            TelemetryData telemetryData = telemetryDataList.get(i);

            // keep the previous payload of a known address to detect changes
            if (telemetryDataMap.containsKey(telemetryDataList.get(i).getBluetoothAddress())) {
                telemetryData.setBluetoothAddress(telemetryDataList.get(i).getBluetoothAddress());
                telemetryData.setPayload(telemetryDataList.get(i).getPayload());
                // Reads the stored entry before the put below replaces it.
                telemetryData.setOldPayload(telemetryDataMap.get(telemetryDataList.get(i).getBluetoothAddress()).getPayload());
            } else {
                telemetryData.setBluetoothAddress(telemetryDataList.get(i).getBluetoothAddress());
                telemetryData.setPayload(telemetryDataList.get(i).getPayload());
            }
            telemetryDataMap.put(telemetryData.getBluetoothAddress(), telemetryData);
        }
    }


    /**
     * Without a progress-message fragment attached, the message falls back to R.string.loading.
     */
    @Override
    public void showProgressDialog(boolean show) {
        // The message is read on the calling thread; setting it, show and dismiss run on the UI
        // thread because callers may be on other threads.
        String message = progressMessageContainer == null ? getString(R.string.loading) : progressMessageContainer.getMessage();
        runOnUiThread(() -> {
            progressDialog.setMessage(message);
            if (show) {
                progressDialog.show();
            } else {
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Keeps at most one dialog in the dialog field: any one still showing is dismissed before the
     * new one is built. When goBack is set, "yes" also pops one back-stack entry.
     */
    @Override
    public void showMachineSelectedDialog(String message, boolean goBack) {
        runOnUiThread(() -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = new AlertDialog.Builder(this)
                    .setMessage(message)
                    .setCancelable(true)
                    .setPositiveButton(android.R.string.yes, (dialog1, which) -> {
                        if (goBack) {
                            getSupportFragmentManager().popBackStack();
                        }
                    })
                    .setIcon(android.R.drawable.ic_dialog_info)
                    .create();
            dialog.show();
        });
    }

    /**
     * The payload is the tag string itself, which selectStatusTab then stores as deviceStatus.
     */
    @Override
    public void openStatusFragment() {
        mBus.post("SHOW_SCREEN_STATUS_FRAGMENT_TAG", "SHOW_SCREEN_STATUS_FRAGMENT_TAG");
    }

    /**
     * Acts only when the last fragment in the manager's list is the machine detail screen: it
     * starts that screen's countdown and counts a vend start toward the rate prompt. The fragment
     * list must not be empty.
     */
    private void startWashingCountDownProgress() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        Fragment currentFragment = fragments.get(fragments.size() - 1);
        if (currentFragment instanceof MachinesDetailFragment) {
            ((MachinesDetailContract.MachinesView) currentFragment).onWashingStarted();

            rateDialogHelper.onVendStart();
            // The rate dialog appears only when the helper says it is due after counting this
            // vend.
            if (rateDialogHelper.isNeedToShow()) {
                rateDialogHelper.showRateDialog(this, new RateDialogHelper.ClickListener() {
                    @Override
                    public void onRateClick() {
                        // Opens the store page for this app's package name.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
            }
        }
    }

    /**
     * A message containing the congratulations string, or a status containing "VendComplete",
     * counts as a finished vend. Then the countdown starts, user info is refreshed, and a message
     * dialog closes itself after 5000 ms.
     */
    @Override
    public void showSavings(VCardResponse response, boolean washingStarted) {
        if ((response.getMessageForUser() != null && response.getMessageForUser().contains(getString(R.string.congratulations)))
                || response.getStatus().contains("VendComplete")) {
            startWashingCountDownProgress();
            refreshUserInfo();
            dialog = new AlertDialog.Builder(this)
                    .setMessage(response.getMessageForUser())
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.yes, (dialog1, which) -> dialog1.dismiss())
                    .setIcon(android.R.drawable.ic_dialog_info)
                    .create();
            dialog.show();
            autoCloseSavingsDialog(dialog, 5000);
        } else if (washingStarted) {
            // With no savings message, a started wash still starts the countdown.
            startWashingCountDownProgress();
        }
    }

    /**
     * Errors go to the detail screen when it fills the container; otherwise they appear as a
     * dialog with no back navigation.
     */
    @Override
    public void showMachineError(String errorMessage) {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.contentContainer);
        if (fragment instanceof MachinesDetailFragment) ((MachinesDetailFragment) fragment).showError(errorMessage);
        else showMachineSelectedDialog(errorMessage, false);
    }

    /**
     * Asks the repository to reload the user after a completed vend.
     */
    private void refreshUserInfo() {
        usersRepository.refreshUserInfo();
    }

    /**
     * The no-argument Handler posts to the calling thread's looper. Removing the runnable on
     * dismiss means a dialog closed by hand leaves no timer behind.
     */
    private void autoCloseSavingsDialog(AlertDialog alertDialog, long delay) {
        final Handler handler  = new  Handler();
        final Runnable runnable = () -> {
            if (alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
        };

        alertDialog.setOnDismissListener(dialog -> handler.removeCallbacks(runnable));
        handler.postDelayed(runnable, delay);
    }


    /**
     * Bus handler for the disconnect event; it does nothing until a GATT connection exists.
     */
    @Override
    @Subscribe(tags = {@Tag(DISCONNECT_EVENT)})
    public void disconnectMachine(String disconnect) {
        if (bluetoothGatt == null) return;
        bluetoothGatt.disconnect();
    }

    /**
     * autoConnect is false, so the connection is tried now, not when the device next shows up.
     * From API 23 the LE transport is requested explicitly.
     */
    @Override
    public void connectBluetooth(ActionItem actionItem, BluetoothDevice device, boolean showProgress) {
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            bluetoothGatt = device.connectGatt(
                    this,
                    false,
                    presenter.getBluetoothCallback(),
                    BluetoothDevice.TRANSPORT_LE
            );
        } else {
            bluetoothGatt = device.connectGatt(
                    this,
                    false,
                    presenter.getBluetoothCallback()
            );
        }
        // The GATT handle is stored before this call, so a later disconnect event can reach the
        // same connection.
        presenter.startConnection(bluetoothGatt, showProgress);
        // Only a scanned item has a scan record to hand to the presenter.
        if (actionItem != null)
            presenter.scanBluetoothAdvertisement(actionItem.deviceFound.getScanRecord());
    }

    /**
     * Passes data on to the detail screen. A ClassCastException means another screen is showing,
     * and the update is dropped with a log line.
     */
    @Override
    public void updateAdvertismentData(String statusPayload, int machineStatus, int txPower) {
        try {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.contentContainer);
            ((MachinesDetailFragment) fragment).updateAdvertismentData(statusPayload, machineStatus, txPower);
        } catch (ClassCastException e) {
            Log.d("Warn", "Not in MachinesDetailFragment");
        }
    }

    /**
     * Same routing as updateAdvertismentData, for the machine status code alone.
     */
    @Override
    public void updateStatus(int status) {
        try {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.contentContainer);
            ((MachinesDetailFragment) fragment).updateStatus(status);
        } catch (ClassCastException e) {
            Log.d("Warn", "Not in MachinesDetailFragment");
        }
    }

    /**
     * Starts the machine through the presenter, then records dryers by title and sets the
     * per-machine completion notice.
     */
    @Override
    public void useMachinePressed(ActionItem item, BluetoothDevice bluetoothDevice, String techCode) {

        presenter.useMachinePressed(item, bluetoothDevice, techCode);
        // Only non-washers are saved through WDStartSaver.
        if (!item.isWasher()) {
            WDStartSaver.getInstance(this).saveStartedDryer(item.title);
        }
        // Takes the notification setting from the user's preference only when the machine's flag
        // is not already on; a flag that is already on is left as it is.
        if (!CountHelper.getInstance(this).getShowNotification(item.title)) {
            CountHelper.getInstance(this).setShowNotification(item.title, localData.isNotifyLaundryCompleteEnabled());
        }
    }

    /**
     * When a vend ends with a pending device from addMoreTime, addMoreTime runs again for it. The
     * pending device and addTime are then cleared so it runs only once.
     */
    @Override
    public void vendStatus(boolean vendInProgress) {
        this.vendInProgress = vendInProgress;
        // addMoreTime runs before the fields are cleared below. With vendInProgress false and a
        // pending device D, it stores D, starts the machine, and the next block then empties both
        // fields.
        if (!vendInProgress && bluetoothDevice != null) {
            addMoreTime(bluetoothDevice);
        }
        if (!vendInProgress) {
            bluetoothDevice = null;
            addTime = false;
        }
    }

    /**
     * Clearing the pending device means a later vend end does not add time again.
     */
    @Override
    public void refreshMachinesList() {
        if (listener != null) {
            listener.refreshMachines();
        }
        bluetoothDevice = null;
    }

    /**
     * During a vend only the device is stored and progress is shown; vendStatus repeats this call
     * once the vend ends.
     */
    @Override
    public void addMoreTime(BluetoothDevice bluetoothDevice) {
        this.bluetoothDevice = bluetoothDevice;
        addTime = true;
        if (!vendInProgress) {
            // Builds a minimal machine from the Bluetooth name so that changeMachineNameIfNeed can
            // adjust it.
            Machine machine = new Machine();
            machine.setName(bluetoothDevice.getName());
            machine.changeMachineNameIfNeed(machine);
            ActionItem item = new ActionItem();
            // A name starting with "W" marks a washer; any other name is treated as a dryer in
            // useMachinePressed.
            item.setWasher(machine.getName().startsWith("W"));
            // Builds an entry from zeros and an empty scan record, since this path has no scan
            // result for the device.
            item.deviceFound = new DeviceFound(bluetoothDevice, 0, new EmptyScanRecord(), 0, 0);
            presenter.useMachinePressed(item, bluetoothDevice, null);
        } else {
            showProgressDialog(true);
        }
    }

    /**
     * Turns Bluetooth off through the default adapter, and only when it is on.
     */
    @Override
    public void turnOffBluetooth() {
        BluetoothAdapter mBluetoothAdapter=BluetoothAdapter.getDefaultAdapter();
        if(mBluetoothAdapter.isEnabled()){
            mBluetoothAdapter.disable();
        }
    }
}
