/*
 * Hosts a Flutter screen on the shared cached engine and bridges it to the native image flow over
 * a method channel. onCreate locates the Flutter fragment and prepares a task model with a
 * timestamped cache path. configureFlutterEngine registers plugins and a handler whose
 * "showAlertView" call turns a list of image URLs into picture entries in that model. When the
 * launching intent carries no dataSetId, a naming dialog follows, and confirming it opens the
 * image list screen with the model. Lifecycle, back and result events are forwarded to the
 * fragment, and onDestroy detaches the channel handler.
 */
package com.belvivia.earth.android.camera.wifi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.belvivia.earth.android.camera.ImageListActivity;
import com.belvivia.earth.android.camera.model.BuildingTaskModel;
import com.belvivia.earth.android.camera.model.PictureModel;
import com.belvivia.earth.android.camera.model.TakePictureModel;
import com.belvivia.earth.android.camera.widget.CameraHelperView;
import com.belvivia.earth.android.main.MainActivity;
import com.belvivia.earth.android.utils.FileUtils;
import com.belvivia.earth.android.utils.LogUtils;
import com.belvivia.earth.android.utils.TimeUtils;
import com.belvivia.earth.android.widget.dialog.DasInputDialog;

import io.flutter.Log;
import io.flutter.embedding.android.FlutterFragment;
import io.flutter.embedding.android.FlutterFragmentActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugins.GeneratedPluginRegistrant;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.List;

public class FlutterCameraActivity extends FlutterFragmentActivity {

    private static final String TAG_FLUTTER_FRAGMENT = "flutter_fragment";
    /**
     * 这里需要传自己的方法名
     */
    private static final String CHANNEL_NAME = "canonImages_page";
    private FlutterFragment flutterFragment;
    private Context context;

    /**
     * Returns the engine shared through FlutterServicePlugin, creating and starting it on first
     * use rather than making one per activity.
     */
    @Override
    public FlutterEngine provideFlutterEngine(Context context) {
        this.context = context;
        return FlutterServicePlugin.getFlutterEngine(context);
    }

    /**
     * The getFlutterEngine call is made for its side effect: it puts the engine into
     * FlutterEngineCache under the id before the id is returned, so a lookup by that id can
     * succeed.
     */
    @Override
    protected String getCachedEngineId() {
        FlutterEngine flutterEngine = FlutterServicePlugin.getFlutterEngine(this);
        return  FlutterServicePlugin.getFlutterEngineId();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The base class's fragment is found by its tag once its pending add has run; a new one is
        // made only when none is there. The field must be non-null because the lifecycle overrides
        // below use it directly.
        getSupportFragmentManager().executePendingTransactions();
        flutterFragment = (FlutterFragment) getSupportFragmentManager().findFragmentByTag(TAG_FLUTTER_FRAGMENT);
        LogUtils.d("FFFFFFFp", "" + flutterFragment);
        if (flutterFragment == null) {
            flutterFragment = FlutterFragment.createDefault();
        }

        // pushImageList reads buildingTaskModel without a null check, so the model is set up here
        // during creation.
        initBuidlingTask();
    }
    private BuildingTaskModel buildingTaskModel;

    /**
     * The directory name is the current time to the second in the pattern shown, placed under the
     * app's external files directory. Only the path is recorded here; no directory is created. Two
     * tasks started within the same second get the same name.
     */
    private void initBuidlingTask() {

        String property = getExternalFilesDir(null).getAbsolutePath();
        String dirName = TimeUtils.millis2String(System.currentTimeMillis(), new SimpleDateFormat("yyyy-MM-dd-HHmmss"));
        String mFullPathCache = property + File.separator + dirName;

        if (buildingTaskModel == null) {
            buildingTaskModel = new BuildingTaskModel();
        }

        buildingTaskModel.setModel(TakePictureModel.COMMON.index());

        buildingTaskModel.setCacheDirName(dirName);
        buildingTaskModel.setCacheFullPath(mFullPathCache);
    }



    /**
     * Kept as a field so onDestroy can remove its handler.
     */
    private MethodChannel methodChannel;

    @Override
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        GeneratedPluginRegistrant.registerWith(flutterEngine);
        /**这里开始使用传过来的方法名**/
        BinaryMessenger binaryMessenger =  flutterEngine.getDartExecutor().getBinaryMessenger();

        methodChannel = new MethodChannel(binaryMessenger,CHANNEL_NAME);

        // Only "exit" and "showAlertView" act: the first finishes this activity and the second
        // passes the call's arguments to pushImageList. "choosePhotos" and "clearText" only log,
        // and other method names match no case.
        methodChannel.setMethodCallHandler((call, result) -> {
            switch (call.method) {
                case "exit":
                    Log.d("TAGGG","exit11222");

                    finish();
                    break;
                case "showAlertView":
                    Log.d("TAGGG","showAlertView11");
                    Object params = call.arguments();
                    pushImageList(params);
                    break;
                case "choosePhotos":
                    Log.d("TAGGG","choosePhotos11");
                    break;
                case "clearText":
                    Log.d("TAGGG","clearText11");

                    break;
            }
        });
        /**这里flutter端开始使用传过来的方法名**/
        methodChannel.invokeMethod("/canonImages_page",null);
    }

    private void pushImageList(Object params) {

        // Clearing first makes each call replace the previous pictures. Arguments that are not a
        // List leave the model empty and show no dialog.
        buildingTaskModel.getPictureList().clear();
        if(params instanceof List) {
            // The cast is unchecked, so each element is taken to be a URL String.
            List<String> list = (List<String>) params;
            LogUtils.d("TAG",list.toString());
            for(int i = 0; i < list.size(); i++) {
                PictureModel pictureModel = new PictureModel();
                pictureModel.setStrUrl(list.get(i));
                pictureModel.setAttitude(null);
                pictureModel.setPosition(CameraHelperView.POSITION_NOE);
                pictureModel.setDistance(null);
                // File names join the current millisecond with the list index, so names stay
                // distinct within one call even when the clock does not advance. For example, the
                // third URL becomes "<millis>_2.jpg" in the task's cache directory.
                File file = new File(buildingTaskModel.getCacheFullPath() + File.separator +System.currentTimeMillis() + "_" + i + ".jpg");
                pictureModel.setFile(file);
                buildingTaskModel.add(pictureModel);
                FileUtils.createFileByDeleteOldFile(pictureModel.getFile());
                LogUtils.d("TAG","file路径" + file);

            }
            String dataSetId = getIntent().getStringExtra("dataSetId");
            String groupName = getIntent().getStringExtra("groupName");
            // TextUtils.isEmpty treats both a missing extra and an empty string as empty, so the
            // dialog appears in either case, for example after launch(), which adds no extras.
            if(TextUtils.isEmpty(dataSetId)) {
                showEditNameDialog();
            }
        }

    }


    private void showEditNameDialog() {
        DasInputDialog.newInstance()
                .setTitle("取个名字")
                .setMsg("")
                .setHint("例如：咖啡杯")
                .setLengthRestriction(0, 20)
                .setLeftBtnText("取消")
                .setRightBtnText("确定")
                .setCallback(new DasInputDialog.OnClickListener() {
                    @Override
                    public void onRightClick(View v, String editStr) {
                        if (buildingTaskModel != null) {
                            buildingTaskModel.setGroupName(editStr);
                        }
                        // The model is passed as an extra under "key_image_list", together with
                        // source marker 3 under "key_from".
                        Intent intent = new Intent(v.getContext(), ImageListActivity.class);
                        intent.putExtra("key_image_list", buildingTaskModel);

                        intent.putExtra("key_from", 3);

                        // A negative request code makes startActivityForResult behave like
                        // startActivity, so no result comes back to onActivityResult for this
                        // launch.
                        startActivityForResult(intent, -1);
                    }
                }).show(getSupportFragmentManager(), "editNameDialog");
    }




    public static void launch(Context context) {
        context.startActivity(new Intent(context, FlutterCameraActivity.class));
    }
    public static void launch1(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));

    }

    @Override
    protected void onDestroy() {
        // The engine stays in FlutterEngineCache after this activity ends, so the handler is
        // removed to stop the engine from referencing the destroyed activity.
        if (methodChannel != null) {
            methodChannel.setMethodCallHandler(null);
        }
        super.onDestroy();
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        flutterFragment.onPostResume();
    }

    /**
     * super is not called, so the activity's default back behaviour does not run here; the Flutter
     * fragment decides what back does.
     */
    @Override
    public void onBackPressed() {
        flutterFragment.onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        flutterFragment.onActivityResult(requestCode,resultCode, data);

    }

    @Override
    public void onUserLeaveHint() {
        flutterFragment.onUserLeaveHint();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        flutterFragment.onTrimMemory(level);
    }

}
