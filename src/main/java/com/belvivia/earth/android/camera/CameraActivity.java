/*
 * Hosts the camera screen. On creation it keeps the display on, makes the status bar translucent
 * and registers for EventBus. It then places a CameraXFragment in the container, or takes back the
 * fragment the fragment manager restored. It shows the help screens only while a SharedPreferences
 * flag is unset, and starts a location lookup whose result goes to EarthApplication.setLocation.
 * The fragment's action layout is revealed after a 500 ms delay. A LogoutSuccess event closes the
 * screen, and onDestroy unregisters from EventBus and stops location updates.
 */
package com.belvivia.earth.android.camera;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.belvivia.earth.android.EarthApplication;
import com.belvivia.earth.android.R;
import com.belvivia.earth.android.base.activity.BaseActivity;
import com.belvivia.earth.android.camera.fragment.CameraXFragment;
import com.belvivia.earth.android.camera.fragment.SenorFragment;
import com.belvivia.earth.android.camera.model.TakePictureModel;
import com.belvivia.earth.android.me.login.modle.LogoutSuccess;
import com.belvivia.earth.android.utils.SharePreferenceManager;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CameraActivity extends BaseActivity {

    private SenorFragment cameraFragment;
    /**
     * Preference key whose stored value marks that help was shown; any non-empty value suppresses
     * it.
     */
    private final String KEY_SP_CAMERA_HELP_DIALOG = "key_sp_camera_help_dialog";

    /**
     * Kept as fields so onDestroy can remove the listener; locationListener stays null when a last
     * known location was available.
     */
    private LocationManager locationManager;
    private String locationProvider;
    private LocationListener locationListener;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        QMUIStatusBarHelper.translucent(this);
        EventBus.getDefault().register(this);
        // On a fresh start the fragment is committed with commitNow, which runs synchronously, so
        // the calls below reach an attached fragment; after recreation the fragment manager has
        // already put the old one back in R.id.container.
        if (null == savedInstanceState) {
            cameraFragment = CameraXFragment.newInstance();
            getSupportFragmentManager().beginTransaction().replace(R.id.container, cameraFragment).commitNow();
        } else {
            cameraFragment = (SenorFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        }
        ((CameraXFragment) cameraFragment).setHelperActionContainerVisible(View.VISIBLE);
        // The preceding line casts the fragment to CameraXFragment, so the container must hold
        // that subclass; the picture mode is set on every creation, including after recreation.
        cameraFragment.setTakePictureModel(TakePictureModel.COMMON);
        showHelpDialog();
        // Location errors are logged and the camera screen still opens.
        try {
            getLoaction();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // new Handler() binds to this thread's looper, here the main thread; the Runnable runs 500
        // ms later even if the activity has finished by then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ((CameraXFragment) cameraFragment).setActionLayoutVisible(View.VISIBLE);
            }
        }, 500);
    }

    private void showHelpDialog() {
        // The flag is written before the help screen is launched, so help appears at most once
        // even if the user leaves it early.
        String value = SharePreferenceManager.getInstance(this).getString(KEY_SP_CAMERA_HELP_DIALOG);
        if (!TextUtils.isEmpty(value)) {
            return;
        }
        SharePreferenceManager.getInstance(this).addString(KEY_SP_CAMERA_HELP_DIALOG, "has_show");
        HelpContainerActivity.launch(this);
    }

    /**
     * Puts dataSetId and groupName extras, which this class itself never reads back.
     */
    public static void launch(Context context, String datasetId, String name) {
        Intent intent = new Intent(context, CameraActivity.class);
        intent.putExtra("dataSetId", datasetId);
        intent.putExtra("groupName", name);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Both stay null when no provider was found, and locationListener stays null when a last
        // known fix was used, so updates are removed only on the listener path.
        if (locationManager != null && locationListener != null) {
            locationManager.removeUpdates(locationListener);
        }
    }

    /**
     * Runs on the main thread because it calls finish.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LogoutSuccess(LogoutSuccess logoutSuccess) {
        finish();
    }

    /**
     * Picks among enabled providers (getProviders(true)), network first and then GPS; with neither
     * it shows a toast and stops. It uses the last known fix if there is one. Otherwise it
     * registers a listener with 0 ms and 0 m thresholds, so every update is delivered until
     * onDestroy removes it. A SecurityException from missing permission is caught and logged here.
     */
    private void getLoaction() {
        try {
            //1, 获取位置管理器
            locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            //2, 获取位置提供器
            List<String> providers = locationManager.getProviders(true);
            if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
                //如果有NETWORK_PROVIDER优先使用
                locationProvider = LocationManager.NETWORK_PROVIDER;
            } else if (providers.contains(LocationManager.GPS_PROVIDER)) {
                //然后是GPS
                locationProvider = LocationManager.GPS_PROVIDER;
            } else {
                Toast.makeText(this, "没有可用的位置提供器", Toast.LENGTH_SHORT).show();
                return;
            }
            //3, 根据指定的位置提供器,获取位置
            @SuppressLint("MissingPermission") Location lastKnownLocation = locationManager.getLastKnownLocation(locationProvider);
            if (lastKnownLocation != null) {
                showLocation(lastKnownLocation);
            } else {
                //如果直接执行getLocation()之初,location是空的,我们就走一个监听的路线去获取这个值location
                locationListener = new LocationListener() {
                    @Override
                    public void onLocationChanged(Location location) {
                        // Each update overwrites the location stored in EarthApplication.
                        if (location != null) {
                            showLocation(location);
                        }
                    }
                };
                //增加一个位置更新的监听
                locationManager.requestLocationUpdates(locationProvider, 0, 0, locationListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showLocation(Location location) {
        EarthApplication.getInstance().setLocation(location);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void initGuideGif() {
    }

    /**
     * Overridden without calling super, so the back key does nothing on this screen; it closes
     * through finish, as in the LogoutSuccess handler.
     */
    @Override
    public void onBackPressed() {
    }
}
