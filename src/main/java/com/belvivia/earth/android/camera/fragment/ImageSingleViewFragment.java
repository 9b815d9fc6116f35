/*
 * Shows a swipeable full-screen view of the pictures in one serialized building task, with an
 * "n/total" counter and a delete button. The model and starting page come from the fragment
 * arguments in onCreate, and the adapter is filled from the model's picture list in
 * onActivityCreated. currentPosition, updated by the page callback, picks the picture that delete
 * acts on. Delete removes the file only for pictures flagged for deletion. On success it posts the
 * remaining list on the default EventBus, and when no pictures are left it posts a sticky empty
 * message and finishes the host activity.
 */
package com.belvivia.earth.android.camera.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.camera.adapter.ImageSingleViewListAdapter;
import com.belvivia.earth.android.camera.model.BuildingTaskModel;
import com.belvivia.earth.android.camera.model.PictureModel;
import com.belvivia.earth.android.databinding.ImageSingleViewFragmentBinding;
import com.belvivia.earth.android.http.widget.ProgresssDialogUtils;
import com.belvivia.earth.android.modle.EventBusEmptyMessage;
import com.belvivia.earth.android.utils.FileUtils;
import com.belvivia.earth.android.work.widget.HeadViewImageViewHelper;
import com.lzy.imagepicker.ImagePicker;

import org.greenrobot.eventbus.EventBus;

public class ImageSingleViewFragment extends Fragment implements View.OnClickListener {
    private static final String KEY_IMAGE_POSITION = "key_image_position";
    /**
     * Despite its name, this key stores the whole task model rather than a list.
     */
    private static String KEY_IMAGE_LIST = "key_image_list";
    private BuildingTaskModel buildingTaskModel;
    ImageSingleViewFragmentBinding binding;
    private ImageSingleViewListAdapter imageSingleViewListAdapter;
    private HeadViewImageViewHelper headViewHelper;
    private int currentPosition;


    public static ImageSingleViewFragment newInstance(int position, BuildingTaskModel buildingTaskModel) {
        ImageSingleViewFragment fragment = new ImageSingleViewFragment();
        Bundle bundle = new Bundle();
        // The model travels as a Serializable, so the fragment gets its own deserialized copy when
        // the arguments are restored.
        bundle.putSerializable(KEY_IMAGE_LIST, buildingTaskModel);
        bundle.putInt(KEY_IMAGE_POSITION, position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            buildingTaskModel = (BuildingTaskModel) getArguments().getSerializable(KEY_IMAGE_LIST);
            currentPosition = getArguments().getInt(KEY_IMAGE_POSITION);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.delete) {
            delete();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ImageSingleViewFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        imageSingleViewListAdapter = new ImageSingleViewListAdapter();
        initHeadView(view);
        binding.delete.setOnClickListener(this);
        binding.viewPager.setAdapter(imageSingleViewListAdapter);
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                currentPosition = position;
                binding.position.setText(String.format("%d/%d", position + 1, imageSingleViewListAdapter.getItemCount()));
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (buildingTaskModel != null) {
            // The adapter shows the task's picture list.
            imageSingleViewListAdapter.setImageList(buildingTaskModel.getPictureList());
            binding.viewPager.setCurrentItem(currentPosition, false);
            binding.position.setText(String.format("%d/%d", currentPosition + 1, imageSingleViewListAdapter.getItemCount()));
            imageSingleViewListAdapter.notifyDataSetChanged();
        }
    }

    private void initHeadView(View view) {
        headViewHelper = new HeadViewImageViewHelper(view);
        if (buildingTaskModel != null) {
            headViewHelper.setTitleTextColor(getResources().getColor(R.color.white));
            // The header shows the task's group name in white.
            headViewHelper.setTitle(buildingTaskModel.getGroupName());
        }
        headViewHelper.setLeftIv(R.drawable.ic_back_white, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Back finishes the whole host activity rather than popping this fragment;
                    // exceptions, such as a detached fragment with no activity, are printed and
                    // ignored.
                    getActivity().finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void delete() {
        // A missing item or one with no file returns before the progress dialog is shown, so
        // nothing needs dismissing.
        final PictureModel pictureModel = imageSingleViewListAdapter.getItem(currentPosition);
        if (pictureModel == null || pictureModel.getFile() == null) {
            return;
        }
        ProgresssDialogUtils.show(getActivity(), getString(R.string.deleteing_image));
        new Thread() {
            @Override
            public void run() {
                super.run();
                if (pictureModel == null || pictureModel.getFile() == null) {
                    return;
                }
                boolean deleteResult;
                // Only pictures flagged with isDelete have their file removed from disk. Others
                // count as deleted at once and are just dropped from the view and the selection.
                if (pictureModel.isDelete()) {
                    deleteResult = FileUtils.deleteFile(pictureModel.getFile());
                } else {
                    deleteResult = true;
                }
                // The outcome is posted back to the main thread after 10 ms so the adapter and
                // views are changed there.
                binding.getRoot().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (deleteResult) {
                            // The image picker's selection is keyed by absolute path, so the
                            // file's absolute path is removed.
                            ImagePicker.getInstance().removeSelectImage(pictureModel.getFile().getAbsolutePath());
                            imageSingleViewListAdapter.remove(pictureModel);
                            binding.position.setText(String.format("%d/%d", currentPosition + 1, imageSingleViewListAdapter.getItemCount()));
                            ProgresssDialogUtils.dismiss();
                            // Subscribers receive the adapter's remaining picture list as the
                            // event object.
                            EventBus.getDefault().post(imageSingleViewListAdapter.getImageList());
                            if (imageSingleViewListAdapter.getItemCount() == 0) {
                                try {
                                    // The message is posted as sticky, so a subscriber that
                                    // registers after this activity finishes still receives it.
                                    // Any exception here is silently swallowed.
                                    EventBus.getDefault().postSticky(new EventBusEmptyMessage(EventBusEmptyMessage.EventCode.DELETE_FINISH_IMAGE));
                                    getActivity().finish();
                                } catch (Exception exception) {

                                }
                            }
                        } else {
                            // On failure nothing was removed beforehand, so only the dialog needs
                            // closing and the picture stays in place.
                            ProgresssDialogUtils.dismiss();
                        }
                    }
                }, 10);
            }
        }.start();
    }
}
