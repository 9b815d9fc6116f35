/*
 * Binds the eleven views of the fragment_block_chain_cert_success layout, whose root is a
 * BounceScrollView from the com.xw.repo.widget library: five TextViews, three ImageViews, a
 * RelativeLayout and two more TextViews. inflate builds the layout and passes it to bind. bind
 * looks up each id in a fixed order, throws NullPointerException naming the first missing one, and
 * otherwise builds the binding. getRoot returns the BounceScrollView type, so callers can use its
 * own API without a cast.
 */
package com.belvivia.earth.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;
import com.xw.repo.widget.BounceScrollView;

public final class FragmentBlockChainCertSuccessBinding implements ViewBinding {
  /**
   * Typed as BounceScrollView, so the layout's root must be that class or a subclass of it, or the
   * cast in bind fails.
   */
  @NonNull
  private final BounceScrollView rootView;

  @NonNull
  public final TextView btnSeeData;

  @NonNull
  public final ImageView companyImage;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView imageUrl;

  @NonNull
  public final RelativeLayout layout1;

  @NonNull
  public final ImageView qrcodeImage;

  @NonNull
  public final TextView saveCertAuthCode;

  @NonNull
  public final TextView saveCertImage;

  @NonNull
  public final TextView saveCertTime;

  @NonNull
  public final TextView saveCertUserId;

  @NonNull
  public final TextView saveName;

  /**
   * Private, so every instance comes from bind with all eleven views already found.
   */
  private FragmentBlockChainCertSuccessBinding(@NonNull BounceScrollView rootView,
      @NonNull TextView btnSeeData, @NonNull ImageView companyImage, @NonNull TextView content,
      @NonNull ImageView imageUrl, @NonNull RelativeLayout layout1, @NonNull ImageView qrcodeImage,
      @NonNull TextView saveCertAuthCode, @NonNull TextView saveCertImage,
      @NonNull TextView saveCertTime, @NonNull TextView saveCertUserId,
      @NonNull TextView saveName) {
    this.rootView = rootView;
    this.btnSeeData = btnSeeData;
    this.companyImage = companyImage;
    this.content = content;
    this.imageUrl = imageUrl;
    this.layout1 = layout1;
    this.qrcodeImage = qrcodeImage;
    this.saveCertAuthCode = saveCertAuthCode;
    this.saveCertImage = saveCertImage;
    this.saveCertTime = saveCertTime;
    this.saveCertUserId = saveCertUserId;
    this.saveName = saveName;
  }

  @Override
  @NonNull
  public BounceScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBlockChainCertSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBlockChainCertSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then adding by hand gives the root its parent's LayoutParams while
    // keeping root as the layout's own top view. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_block_chain_cert_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBlockChainCertSuccessBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each null lookup breaks out here, past the return, to the exception below.
    missingId: {
      id = R.id.btn_see_data;
      TextView btnSeeData = rootView.findViewById(R.id.btn_see_data);
      if (btnSeeData == null) {
        break missingId;
      }

      id = R.id.company_image;
      ImageView companyImage = rootView.findViewById(R.id.company_image);
      if (companyImage == null) {
        break missingId;
      }

      // This is the app's own R.id.content, imported from com.belvivia.earth.android, not
      // android.R.id.content.
      id = R.id.content;
      TextView content = rootView.findViewById(R.id.content);
      if (content == null) {
        break missingId;
      }

      id = R.id.image_url;
      ImageView imageUrl = rootView.findViewById(R.id.image_url);
      if (imageUrl == null) {
        break missingId;
      }

      id = R.id.layout1;
      RelativeLayout layout1 = rootView.findViewById(R.id.layout1);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.qrcode_image;
      ImageView qrcodeImage = rootView.findViewById(R.id.qrcode_image);
      if (qrcodeImage == null) {
        break missingId;
      }

      id = R.id.save_cert_auth_code;
      TextView saveCertAuthCode = rootView.findViewById(R.id.save_cert_auth_code);
      if (saveCertAuthCode == null) {
        break missingId;
      }

      id = R.id.save_cert_image;
      TextView saveCertImage = rootView.findViewById(R.id.save_cert_image);
      if (saveCertImage == null) {
        break missingId;
      }

      id = R.id.save_cert_time;
      TextView saveCertTime = rootView.findViewById(R.id.save_cert_time);
      if (saveCertTime == null) {
        break missingId;
      }

      id = R.id.save_cert_user_id;
      TextView saveCertUserId = rootView.findViewById(R.id.save_cert_user_id);
      if (saveCertUserId == null) {
        break missingId;
      }

      id = R.id.save_name;
      TextView saveName = rootView.findViewById(R.id.save_name);
      if (saveName == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the view passed to bind is a BounceScrollView.
      return new FragmentBlockChainCertSuccessBinding((BounceScrollView) rootView, btnSeeData,
          companyImage, content, imageUrl, layout1, qrcodeImage, saveCertAuthCode, saveCertImage,
          saveCertTime, saveCertUserId, saveName);
    }
    // The order of the lookups decides the message: if both qrcode_image and save_name are
    // missing, id is R.id.qrcode_image and only that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
