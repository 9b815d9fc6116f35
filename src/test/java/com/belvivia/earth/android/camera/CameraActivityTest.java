/*
 * Drives the camera screen under Robolectric. Each test opens CameraActivity with the same intent,
 * then clicks views and feeds orientation readings through the shadow SensorManager. It checks
 * what results: visibility, enabled state, started intents and child fragments. devices() runs
 * before each test: it resets the preference singleton and registers one orientation sensor and a
 * network location fix. The helpers idle the main looper after every event, so assertions see the
 * UI work that the event posted. The first open of the screen also starts the help activity, so
 * each test takes or checks that intent before looking for later ones.
 */
package com.belvivia.earth.android.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belvivia.earth.android.EarthApplication;
import com.belvivia.earth.android.R;
import com.belvivia.earth.android.camera.fragment.CameraXFragment;
import com.belvivia.earth.android.camera.fragment.CourseBaseFragment;
import com.belvivia.earth.android.camera.fragment.HelpStepThreeFragmentV2;
import com.belvivia.earth.android.camera.fragment.HelpStepTwoFragment;
import com.belvivia.earth.android.camera.model.BuildingTaskModel;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/**
 * C01 photo capture, C02 the help pages, C03 the in-camera course. The camera, the orientation sensor
 * and the location are Robolectric's stand-ins; CameraX binds no camera here, so no shot is saved (the
 * review tests start from the files a capture saves).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = EarthApplication.class)
public class CameraActivityTest {

    /**
     * One Location object, filled in by devices() and registered as the network provider's
     * last-known fix; the first test expects the application to end up holding it.
     */
    private final Location here = new Location(LocationManager.NETWORK_PROVIDER);
    /**
     * Rebuilt in each devices() run; tilt() addresses its events to this instance, so it must be
     * the one added to the SensorManager.
     */
    private Sensor orientation;

    @Before
    public void devices() {
        // a new process: the app's preference singleton is not carried over from another test
        org.robolectric.util.ReflectionHelpers.setStaticField(com.belvivia.earth.android.utils.SharePreferenceManager.class, "sInstance", null);
        // Sensor and location setup both go through the application context's system services,
        // shadowed by Robolectric.
        Context app = RuntimeEnvironment.getApplication();
        // ShadowSensor builds a sensor of the deprecated TYPE_ORIENTATION kind, whose three values
        // are azimuth, pitch and roll in degrees; adding it lets the screen find one to register
        // for.
        orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).addSensor(orientation);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // The coordinates are set on the shared object before it is registered, so the fix is
        // complete whenever the screen reads it.
        here.setLatitude(31.23);
        here.setLongitude(121.47);
        // The provider is enabled as well as given a fix.
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
    }

    /** The camera screen as the main screen's "+" → 拍照建模 starts it. */
    private static CameraActivity openCamera() {
        // Both extras are present but empty strings, so the screen starts a new capture rather
        // than adding to a named data set.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraActivity.class)
                .putExtra("dataSetId", "").putExtra("groupName", "");               // CameraActivity.launch
        // setup() runs create, start, resume and visible, so fragments and listeners exist before
        // the method returns.
        CameraActivity a = Robolectric.buildActivity(CameraActivity.class, intent).setup().get();
        // Advancing the clock 600 ms runs work posted with up to that delay before the caller
        // looks for started activities or views.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return a;
    }

    /** An orientation reading as the sensor reports it: azimuth, pitch, roll. */
    private void tilt(float azimuth, float pitch, float roll) {
        SensorManager sm = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // The event reaches every listener registered for this sensor; the value order follows the
        // orientation sensor, so pitch is the second value.
        shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(orientation).setValues(new float[]{azimuth, pitch, roll}).build());
        // Idling runs the UI changes the listener posts, so the attitude buttons reflect this
        // reading when tilt returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Performs the click and drains the main looper so its effects are visible to the next
     * assertion.
     */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the fragment now in the given container of the activity's own fragment manager, or
     * null if it is empty.
     */
    private static Fragment child(FragmentActivity a, int containerId) {
        return a.getSupportFragmentManager().findFragmentById(containerId);
    }

    @Test
    public void shootingStartsPausesFollowsTheTiltAndHandsTheNamedGroupOn() {
        CameraActivity a = openCamera();
        CameraXFragment camera = (CameraXFragment) child(a, R.id.container);
        // Taking the help intent off the queue keeps it from satisfying or breaking the later
        // started-activity checks.
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); // the help pages (C02)
        // At start the screen reads the last-known network fix into the application.
        assertEquals(here, EarthApplication.getInstance().getLocation());
        assertEquals(View.VISIBLE, a.findViewById(R.id.picture_action_container).getVisibility());

        // One button toggles shooting: the first tap hides close and complete, the second pauses
        // and shows them again.
        click(a, R.id.picture);                                  // start automatic shooting
        assertEquals(View.INVISIBLE, a.findViewById(R.id.close).getVisibility());
        assertEquals(View.INVISIBLE, a.findViewById(R.id.take_picture_complete).getVisibility());
        click(a, R.id.picture);                                  // pause
        assertEquals(View.VISIBLE, a.findViewById(R.id.close).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.take_picture_complete).getVisibility());

        // Pitch -70, pointing down, enables the 0° attitude; pitch -5, near level, enables the 75°
        // one and 0° is no longer enabled.
        tilt(10, -70, 0);                                        // looking down: the 0° attitude
        assertTrue(a.findViewById(R.id.attitude_angle_0).isEnabled());
        tilt(10, -5, 0);                                         // level: the 75° attitude
        assertTrue(a.findViewById(R.id.attitude_angle_75).isEnabled());
        assertFalse(a.findViewById(R.id.attitude_angle_0).isEnabled());

        // Completing opens a name dialog in the camera fragment's child fragment manager under the
        // tag editNameDialog.
        click(a, R.id.take_picture_complete);
        androidx.fragment.app.DialogFragment name = (androidx.fragment.app.DialogFragment)
                camera.getChildFragmentManager().findFragmentByTag("editNameDialog");
        ((TextView) name.getDialog().findViewById(R.id.et_msg)).setText("  ");
        // A name of only spaces is refused with the empty-name toast and no activity is started,
        // so blank input counts as empty.
        name.getDialog().findViewById(R.id.btn_right).performClick();
        assertEquals("名称不能为空", ImageListActivityTest.lastToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        ((TextView) name.getDialog().findViewById(R.id.et_msg)).setText("咖啡杯");
        // A real name starts the review screen with the task serialized under key_image_list.
        name.getDialog().findViewById(R.id.btn_right).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ImageListActivity.class.getName(), next.getComponent().getClassName());
        BuildingTaskModel task = (BuildingTaskModel) next.getSerializableExtra("key_image_list");
        assertEquals("咖啡杯", task.getGroupName());
        // The cache folder lies under the app's external files directory, where the camera saves
        // its shots.
        assertTrue(task.getCacheFullPath().startsWith(a.getExternalFilesDir(null).getAbsolutePath()));
    }

    @Test
    public void theHelpPagesOpenOnTheFirstCaptureOnlyAndFromTheHelpButton() {
        // devices() cleared the preference singleton, so this open counts as the first and starts
        // the help pages.
        openCamera();
        Intent help = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HelpContainerActivity.class.getName(), help.getComponent().getClassName());

        // The same next_step button steps through the pages: two, then three, and a third tap
        // finishes the help activity.
        HelpContainerActivity h = Robolectric.buildActivity(HelpContainerActivity.class, help).setup().get();
        click(h, R.id.next_step);
        assertTrue(child(h, R.id.fragment_container) instanceof HelpStepTwoFragment);
        click(h, R.id.next_step);
        assertTrue(child(h, R.id.fragment_container) instanceof HelpStepThreeFragmentV2);
        click(h, R.id.next_step);
        assertTrue(h.isFinishing());

        // A second open in the same test starts nothing; only devices() clears the singleton, so
        // state recorded by the first open is still there.
        CameraActivity again = openCamera();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        // The help button opens the pages on demand, whatever the first-open state is.
        click(again, R.id.help);
        assertEquals(HelpContainerActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theCourseTriesTheAttitudesWithTheGyroscopeAndCloses() {
        CameraActivity a = openCamera();
        // Opening the course hides the shooting controls entirely (GONE, not just invisible).
        click(a, R.id.camera_course);
        assertEquals(View.GONE, a.findViewById(R.id.take_photo_action_container).getVisibility());
        CameraXFragment camera = (CameraXFragment) child(a, R.id.container);
        // The course is a child fragment of CameraXFragment in course_fragment_container; its view
        // holds the step widgets used below.
        CourseBaseFragment course = (CourseBaseFragment) camera.getChildFragmentManager().findFragmentById(R.id.course_fragment_container);
        View v = course.requireView();

        // findViewById on the activity searches the whole hierarchy, so the course's buttons can
        // be clicked through the activity helper.
        click(a, R.id.course_step_one_next_step);                // step 2: the attitudes
        assertEquals("2/3", ((TextView) v.findViewById(R.id.course_step_number)).getText().toString());
        // The video does not play under Robolectric, so its completion listener is called directly
        // to reach the after-playback state.
        shadowOf((VideoView) v.findViewById(R.id.video_view)).getOnCompletionListener().onCompletion(null);
        assertEquals(View.VISIBLE, v.findViewById(R.id.course_video_try_container).getVisibility());
        click(a, R.id.course_video_try);
        assertEquals(View.VISIBLE, v.findViewById(R.id.course_helper_view).getVisibility());

        // Down, then -30, does not finish step two; only the near-level reading at -5 shows the
        // step-two container.
        tilt(10, -70, 0);
        tilt(10, -30, 0);
        assertEquals(View.GONE, v.findViewById(R.id.course_step_two_container).getVisibility());
        tilt(10, -5, 0);
        assertEquals(View.VISIBLE, v.findViewById(R.id.course_step_two_container).getVisibility());

        // Quitting removes the course after a delay; idling 400 ms lets the removal and the
        // restoring of the shooting controls run.
        click(a, R.id.course_quit);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(View.VISIBLE, a.findViewById(R.id.take_photo_action_container).getVisibility());
        assertNull(camera.getChildFragmentManager().findFragmentById(R.id.course_fragment_container));
    }
}
