/*
 * Three-step guided course that plays a tutorial video for each step, then lets the user try that
 * step with gyro input on a helper view. currentSetup holds the step from 1 to 3. The next and
 * last buttons move it, playVideo picks the matching video and help text, and the try button or a
 * courseTry event switches from video to practice. During practice, gyro readings from the
 * inherited sensor hooks feed the helper view, whose callbacks reveal the step's navigation once
 * enough attitudes or pictures are seen. Quitting, or finishing step three, returns to step 1 and
 * posts a close-course event on EventBus.
 */
package com.belvivia.earth.android.camera.fragment;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.camera.model.CameraAttitude;
import com.belvivia.earth.android.camera.model.CameraDistance;
import com.belvivia.earth.android.camera.model.EventBusMessageCloseCourse;
import com.belvivia.earth.android.camera.model.EventBusMessageCourseTry;
import com.belvivia.earth.android.camera.widget.CameraHelperView;
import com.belvivia.earth.android.databinding.FragmentCourseBaseBinding;
import com.belvivia.earth.android.utils.AppUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseBaseFragment extends SenorBaseFragment implements View.OnClickListener {


    FragmentCourseBaseBinding binding;

    /**
     * Current course step, 1 to 3; every branch in this class compares against these values, and
     * quitting or finishing resets it to 1.
     */
    private int currentSetup = 1;

    private boolean isTry = false;

    /**
     * Used as a set of the distinct attitudes reported in step two: each attitude is its own key,
     * so repeats don't change the size.
     */
    private HashMap<CameraAttitude, CameraAttitude> attitudes;

    /**
     * Counts helper-view picture callbacks during step three; reset to 0 each time step three is
     * tried.
     */
    private int takePictureNumber;

    public static CourseBaseFragment newInstance() {
        CourseBaseFragment fragment = new CourseBaseFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = FragmentCourseBaseBinding.inflate(inflater, container, false);
        // The helper view stays hidden until the user tries step two or three.
        binding.courseHelperView.setVisibility(View.GONE);
        bindHelpViewEvent();
        bindVideoPlayEvent();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered with each view for courseTry and unregistered in onDestroyView.
        EventBus.getDefault().register(this);
        bindEvent();
        playVideo();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Runs on the main thread, whether posted on EventBus or called directly from the try button,
     * and sets up practice for the current step.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void courseTry(EventBusMessageCourseTry eventMessageCourseTry) {

        isTry = true;

        if (currentSetup == 1) {
            binding.courseStepOneContainer.setVisibility(View.GONE);
            // Step one has no sensor practice: its container is hidden for 2000 ms, that is 2
            // seconds, then shown again.
            binding.getRoot().postDelayed(new Runnable() {
                @Override
                public void run() {
                    runOnUiMainThread(new Runnable() {
                        @Override
                        public void run() {
                            binding.courseStepOneContainer.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }, 2000);

        } else if (currentSetup == 2) {
            binding.courseStepTwoContainer.setVisibility(View.GONE);
            binding.courseHelperView.setProgressVisible(View.GONE);
            binding.courseHelperView.setVisibility(View.VISIBLE);
            // Step two shows the helper view without progress and starts gyro updates so that
            // attitudes can be collected.
            registerGyroSensor();
        } else if (currentSetup == 3) {
            // Counting restarts from zero, so the reveal rule in onTakePicture applies to this
            // attempt only.
            takePictureNumber = 0;
            binding.courseStepThreeContainer.setVisibility(View.GONE);
            registerGyroSensor();
            binding.courseHelperView.setProgressVisible(View.VISIBLE);
            binding.courseHelperView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onGyroSensorChanged(float yaw, float pitch, float roll) {
        super.onGyroSensorChanged(yaw, pitch, roll);

        try {

            // Step one gets no helper updates; step two reports attitude, and step three starts
            // picture taking and updates position on each reading. Exceptions from these view
            // calls are printed, not passed on.
            if (currentSetup == 2) {
                binding.courseHelperView.updateAttitude(yaw, pitch, roll);
            } else if (currentSetup == 3) {
                binding.courseHelperView.startTakePicture();
                binding.courseHelperView.updatePosition(yaw, pitch, roll);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onProximitySensorChanged(float event) {
        super.onProximitySensorChanged(event);
    }

    private void bindEvent() {
        binding.courseQuit.setOnClickListener(this);
        binding.courseVideo.setOnClickListener(this);
        binding.closeVideoView.setOnClickListener(this);
        binding.courseStepOneNextStep.setOnClickListener(this);
        binding.courseStepTwoLastStep.setOnClickListener(this);
        binding.courseStepTwoNextStep.setOnClickListener(this);
        binding.courseStepThreeLastStep.setOnClickListener(this);
        binding.courseStepThreeNextStep.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // Quit and close share the same reset: back to step 1, video paused and hidden, gyro off,
        // and a close-course event posted.
        if (v.getId() == binding.courseQuit.getId()) {
            currentSetup = 1;
            if (binding.videoView.isPlaying()) {
                binding.videoView.pause();
            }
            binding.videoView.setVisibility(View.GONE);
            unRegisterGyroSensor();
            EventBus.getDefault().post(new EventBusMessageCloseCourse());
            return;
        }

        if (v.getId() == binding.closeVideoView.getId()) {
            currentSetup = 1;
            if (binding.videoView.isPlaying()) {
                binding.videoView.pause();
            }
            binding.videoView.setVisibility(View.GONE);
            unRegisterGyroSensor();
            EventBus.getDefault().post(new EventBusMessageCloseCourse());
        }


        if (v.getId() == binding.courseVideo.getId()) {
            playVideo();
            return;
        }


        if (v.getId() == binding.courseStepOneNextStep.getId()) {
            stepOneClickListener();
            return;
        }

        if (v.getId() == binding.courseStepTwoLastStep.getId()) {
            stepTwoLastClickListener();
            return;
        }

        if (v.getId() == binding.courseStepTwoNextStep.getId()) {
            stepTwoNextClickListener();
            return;
        }

        if (v.getId() == binding.courseStepThreeLastStep.getId()) {
            stepThreeLastClickListener();
            return;
        }

        if (v.getId() == binding.courseStepThreeNextStep.getId()) {
            stepThreeNextClickListener();
            return;
        }
    }

    private void playVideo() {

        // Step 1 keeps the first video; steps 2 and 3 also stop gyro updates so a practice session
        // does not keep running during playback.
        int resId = R.raw.new_guide_video_1;

        if (currentSetup == 1) {
            binding.courseHelpMsg.setText(getResources().getString(R.string.course_step_one_help_msg));
        } else if (currentSetup == 2) {
            resId = R.raw.new_guide_video_2;
            unRegisterGyroSensor();
            binding.courseHelpMsg.setText(getResources().getString(R.string.course_step_two_help_msg));
        } else if (currentSetup == 3) {
            resId = R.raw.new_guide_video_3;
            unRegisterGyroSensor();
            binding.courseHelpMsg.setText(getResources().getString(R.string.course_step_three_help_msg));
        }

        try {
            binding.videoContainer.setVisibility(View.VISIBLE);
            Uri uri = Uri.parse("android.resource://" + AppUtils.getPackageName(getContext()) + "/" + resId);
            binding.videoView.setVideoURI(uri);
            binding.videoView.start();
            // The try button is hidden while the video plays and is shown again by the completion
            // listener in bindVideoPlayEvent.
            binding.courseVideoTryContainer.setVisibility(View.GONE);
        } catch (Exception e) {

        }

    }

    private void stepOneClickListener() {
        currentSetup = 2;
        // Shows the step as a fraction; for example, step 2 gives "2/3".
        binding.courseStepNumber.setText(String.format("%d/3", currentSetup));
        binding.courseStepOneContainer.setVisibility(View.GONE);
        unRegisterGyroSensor();
        playVideo();
    }

    private void stepTwoLastClickListener() {
        currentSetup = 1;
        binding.courseStepNumber.setText(String.format("%d/3", currentSetup));
        binding.courseHelperView.setProgressVisible(View.GONE);
        binding.courseHelperView.setVisibility(View.GONE);
        binding.courseStepTwoContainer.setVisibility(View.GONE);
        unRegisterGyroSensor();
        playVideo();
    }

    private void stepTwoNextClickListener() {
        currentSetup = 3;
        binding.courseStepNumber.setText(String.format("%d/3", currentSetup));
        binding.courseStepTwoContainer.setVisibility(View.GONE);
        unRegisterGyroSensor();
        playVideo();
    }

    private void stepThreeLastClickListener() {
        currentSetup = 2;
        // Step three's picture taking on the helper view is stopped before returning to step two.
        binding.courseHelperView.stopTakePicture();
        binding.courseStepNumber.setText(String.format("%d/3", currentSetup));
        binding.courseStepThreeContainer.setVisibility(View.GONE);
        unRegisterGyroSensor();
        playVideo();
    }

    private void stepThreeNextClickListener() {
        currentSetup = 1;
        binding.courseStepThreeContainer.setVisibility(View.GONE);
        binding.courseHelperView.stopTakePicture();
        unRegisterGyroSensor();

        // Finishing step three ends the course the same way quitting does, through a close-course
        // event.
        EventBus.getDefault().post(new EventBusMessageCloseCourse());
    }


    /**
     * If the fragment has no activity, the resulting exception is caught and printed, so the
     * runnable never runs.
     */
    private void runOnUiMainThread(Runnable runnable) {
        try {
            getActivity().runOnUiThread(runnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void bindHelpViewEvent() {
        binding.courseHelperView.setTakePictureListener(new CameraHelperView.TakePictureHelperListener() {
            @Override
            public void onTakePicture(CameraAttitude attitude, int totalTakePicture, CameraDistance distance, int takePicture, int costTakePicture) {


                // Only step three counts pictures; callbacks during other steps are ignored.
                if (currentSetup == 3) {

                    takePictureNumber = takePictureNumber + 1;

                    try {

                        // Step three's navigation can appear from the fourth callback on, once the
                        // absolute value of takePicture exceeds 20. For example, a fourth callback
                        // with takePicture -25 shows it, while the third callback never does.
                        if (takePictureNumber > 3 && Math.abs(takePicture) > 20) {
                            binding.courseStepThreeContainer.setVisibility(View.VISIBLE);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onDistanceChange(CameraDistance distance) {

            }

            @Override
            public void onAttitudeChange(CameraAttitude attitude) {
                if (attitudes == null) {
                    attitudes = new HashMap<>();
                }


                attitudes.put(attitude, attitude);

                // Step two's navigation appears when exactly three distinct attitudes have been
                // seen while on step two.
                if (attitudes.size() == 3 && currentSetup == 2) {
                    try {
                    binding.courseStepTwoContainer.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                }
            }
        });
    }

    private void bindVideoPlayEvent() {
        binding.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // The try button is offered only once the video has ended.
                binding.courseVideoTryContainer.setVisibility(View.VISIBLE);
            }
        });

        binding.courseVideoTry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.videoContainer.setVisibility(View.GONE);
                // Calls courseTry directly rather than through EventBus, so the same setup runs
                // for the button and for posted events.
                courseTry(new EventBusMessageCourseTry());
            }
        });
    }

}
