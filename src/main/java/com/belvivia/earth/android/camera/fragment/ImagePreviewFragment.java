/*
 * Shows a swipeable full-screen preview of image file paths passed in through the fragment
 * arguments, with an "n/total" counter and a delete button. Arguments are read in onCreate, the
 * adapter and page callback are built in onViewCreated, and the adapter is filled in
 * onActivityCreated, so the adapter must exist before that last step runs. currentPosition is
 * shared by the page callback and delete, which removes the path from the list and adapter at once
 * and then deletes the file on a background thread. Back on the main thread it updates the counter
 * and reports the path through an activity-scoped view model, or reinserts the path if the file
 * could not be deleted.
 */
package com.belvivia.earth.android.camera.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.camera.adapter.ImagePreviewAdapter;
import com.belvivia.earth.android.databinding.ImagePreviewFragmentBinding;
import com.belvivia.earth.android.http.widget.ProgresssDialogUtils;
import com.belvivia.earth.android.me.personalhomepage.fragment.BaseFragment;
import com.belvivia.earth.android.utils.FileUtils;
import com.belvivia.earth.android.work.fragment.ModelPushViewModel;
import com.belvivia.earth.android.work.widget.HeadViewImageViewHelper;
import com.lzy.imagepicker.ImagePicker;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.List;

public class ImagePreviewFragment extends BaseFragment implements View.OnClickListener {

    private static final String KEY_IMAGE_POSITION = "key_image_position";
    private static String KEY_IMAGE_LIST = "key_image_list";
    private List<String> photoList;
    ImagePreviewFragmentBinding binding;
    private ImagePreviewAdapter imagePreviewAdapter;
    private HeadViewImageViewHelper headViewHelper;
    private int currentPosition;
    private ModelPushViewModel mViewModel;

    public static ImagePreviewFragment newInstance(int position, List<String> imageList) {
        ImagePreviewFragment fragment = new ImagePreviewFragment();
        Bundle bundle = new Bundle();
        // The cast requires the caller to pass an ArrayList; any other List implementation throws
        // ClassCastException here.
        bundle.putStringArrayList(KEY_IMAGE_LIST, (ArrayList<String>) imageList);
        bundle.putInt(KEY_IMAGE_POSITION, position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // photoList stays null if the key is absent, and onActivityCreated and initHeadView
            // then skip their list-dependent steps.
            photoList = getArguments().getStringArrayList(KEY_IMAGE_LIST);
            currentPosition = getArguments().getInt(KEY_IMAGE_POSITION);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ImagePreviewFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        imagePreviewAdapter = new ImagePreviewAdapter();
        initHeadView(view);
        binding.delete.setOnClickListener(this);
        binding.viewPager.setAdapter(imagePreviewAdapter);
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Kept in sync with the pager so delete acts on the page the user is looking at.
                currentPosition = position;
                // The counter is one-based, so page index 0 of 5 images reads "1/5".
                binding.position.setText(String.format("%d/%d", position + 1, imagePreviewAdapter.getItemCount()));
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (photoList != null) {
            imagePreviewAdapter.setImageList(photoList);
            // Passing false jumps straight to the requested page without a scroll animation.
            binding.viewPager.setCurrentItem(currentPosition, false);
            // The counter is set here as well as in the page callback, so it shows the starting
            // position as soon as the list is loaded.
            binding.position.setText(String.format("%d/%d", currentPosition + 1, imagePreviewAdapter.getItemCount()));
            imagePreviewAdapter.notifyDataSetChanged();
        }
        // Makes the host activity's status bar translucent.
        QMUIStatusBarHelper.translucent(getActivity());
    }

    @Override
    protected void bindViewModel() {
        // Scoped to the activity, so other fragments in the same activity get this instance and
        // can observe the deleted paths posted in delete.
        mViewModel = new ViewModelProvider(getActivity()).get(ModelPushViewModel.class);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void bindEvent() {

    }

    private void initHeadView(View view) {
        headViewHelper = new HeadViewImageViewHelper(view);
        if (photoList != null) {
            // The title text is made white only when a photo list was supplied.
            headViewHelper.setTitleTextColor(getResources().getColor(R.color.white));
        }
        headViewHelper.setLeftIv(R.drawable.ic_back_white, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Exceptions from popping the back stack are printed and otherwise ignored, so the
                // back button never crashes the screen.
                try {
                    getParentFragmentManager().popBackStackImmediate();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.delete) {
            delete();
        }

    }

    private void delete() {
        // currentPosition is the page last reported by the page callback, or the starting index if
        // the user has not swiped.
        final String picture = imagePreviewAdapter.getItem(currentPosition);
        if (TextUtils.isEmpty(picture)) {
            return;
        }
        // The index is captured before removal so that a failed file delete can reinsert the path
        // at the same spot.
        final int index = photoList.indexOf(picture);
        // List.remove(Object) drops only the first equal entry, matching the first-match index
        // from indexOf when paths repeat.
        photoList.remove(picture);
        imagePreviewAdapter.remove(picture);
        // The progress dialog is dismissed in both the success and the failure branch below.
        ProgresssDialogUtils.show(getActivity(), getString(R.string.deleteing_image));
        // File deletion runs on a new thread so disk work stays off the main thread.
        new Thread() {
            @Override
            public void run() {
                super.run();
                if (!TextUtils.isEmpty(picture)) {
                    boolean deleteResult = FileUtils.deleteFile(picture);
                    // The result is handed back to the main thread through the root view's handler
                    // after 10 ms, where the UI and adapter can be touched.
                    binding.getRoot().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (deleteResult) {
                                // Example: deleting page 1 of 3 leaves 2 items, and 1 < 2 shows
                                // "2/2". Deleting page 2 of 3 leaves 2 items, and 2 >= 2 moves
                                // currentPosition to 1, which also shows "2/2".
                                if (currentPosition < imagePreviewAdapter.getItemCount()) {
                                    binding.position.setText(String.format("%d/%d", currentPosition + 1, imagePreviewAdapter.getItemCount()));
                                } else {
                                    // When the last remaining image is deleted the count is 0, so
                                    // currentPosition becomes -1 and the counter text is left as
                                    // it was.
                                    currentPosition = imagePreviewAdapter.getItemCount() - 1;
                                    if (currentPosition >= 0) {
                                        binding.position.setText(String.format("%d/%d", currentPosition + 1, imagePreviewAdapter.getItemCount()));
                                    }
                                }
                                // Keeps the image picker's selection in step with the deleted
                                // file.
                                ImagePicker.getInstance().removeSelectImage(picture);
                                ProgresssDialogUtils.dismiss();
                                // Publishes the deleted path to observers of the shared view
                                // model.
                                mViewModel.getDeleteImageListLiveData().postValue(picture);
                                // Closes the preview when currentPosition is -1 after the list was
                                // emptied, and also when the user is on the first page, for
                                // example after deleting page 1 of 3.
                                if (currentPosition <= 0) {
                                    try {
                                        getParentFragmentManager().popBackStackImmediate();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                ProgresssDialogUtils.dismiss();
                                // An index of -1 means the path was not in photoList, so nothing
                                // is restored.
                                if (index >= 0) {
                                    photoList.add(index, picture);
                                    // The whole list is pushed back into the adapter and the pager
                                    // jumps to the reinserted image.
                                    imagePreviewAdapter.setImageList(photoList);
                                    imagePreviewAdapter.notifyDataSetChanged();
                                    currentPosition = index;
                                    binding.viewPager.setCurrentItem(index, false);
                                    binding.position.setText(String.format("%d/%d", currentPosition + 1, imagePreviewAdapter.getItemCount()));
                                }
                            }
                        }
                    }, 10);
                }
            }
        }.start();
    }
}
