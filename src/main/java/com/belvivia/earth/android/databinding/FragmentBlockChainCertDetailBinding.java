/*
 * Binds nine TextViews of the fragment_block_chain_cert_detail layout under a LinearLayout root.
 * One of them, btnCopyCertData, is a TextView even though the other code may use it as a button.
 * inflate builds the layout and hands it to bind. bind checks each id in order and either builds
 * the binding or throws on the first missing view. The ids mix camelCase and snake_case names, but
 * every field name is in camelCase.
 */
package com.belvivia.earth.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;

public final class FragmentBlockChainCertDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView authUserId;

  @NonNull
  public final TextView blockChainCreateTime;

  @NonNull
  public final TextView blockChainHashValue;

  @NonNull
  public final TextView blockChainNumber;

  /**
   * Typed as TextView, so the layout may declare this view as a TextView or a subclass such as
   * Button, and it will still bind.
   */
  @NonNull
  public final TextView btnCopyCertData;

  @NonNull
  public final TextView certApplyId;

  @NonNull
  public final TextView certPlatform;

  @NonNull
  public final TextView dataSetId;

  @NonNull
  public final TextView lastBlockChainHashValue;

  /**
   * Private, so every instance comes from bind with all nine views already found.
   */
  private FragmentBlockChainCertDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView authUserId, @NonNull TextView blockChainCreateTime,
      @NonNull TextView blockChainHashValue, @NonNull TextView blockChainNumber,
      @NonNull TextView btnCopyCertData, @NonNull TextView certApplyId,
      @NonNull TextView certPlatform, @NonNull TextView dataSetId,
      @NonNull TextView lastBlockChainHashValue) {
    this.rootView = rootView;
    this.authUserId = authUserId;
    this.blockChainCreateTime = blockChainCreateTime;
    this.blockChainHashValue = blockChainHashValue;
    this.blockChainNumber = blockChainNumber;
    this.btnCopyCertData = btnCopyCertData;
    this.certApplyId = certApplyId;
    this.certPlatform = certPlatform;
    this.dataSetId = dataSetId;
    this.lastBlockChainHashValue = lastBlockChainHashValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBlockChainCertDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBlockChainCertDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the parent only for LayoutParams, then attaches by hand so that root stays the layout's
    // top view. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_block_chain_cert_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBlockChainCertDetailBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // A null lookup breaks out of the block, skipping the return, so the exception below runs only
    // when a view is missing.
    missingId: {
      // This id is spelled authUserId while the next one is block_chain_create_time. The R.id
      // names must match the layout exactly as written; only the field names are in camelCase.
      id = R.id.authUserId;
      TextView authUserId = rootView.findViewById(R.id.authUserId);
      if (authUserId == null) {
        break missingId;
      }

      id = R.id.block_chain_create_time;
      TextView blockChainCreateTime = rootView.findViewById(R.id.block_chain_create_time);
      if (blockChainCreateTime == null) {
        break missingId;
      }

      id = R.id.block_chain_hash_value;
      TextView blockChainHashValue = rootView.findViewById(R.id.block_chain_hash_value);
      if (blockChainHashValue == null) {
        break missingId;
      }

      id = R.id.block_chain_number;
      TextView blockChainNumber = rootView.findViewById(R.id.block_chain_number);
      if (blockChainNumber == null) {
        break missingId;
      }

      id = R.id.btn_copy_cert_data;
      TextView btnCopyCertData = rootView.findViewById(R.id.btn_copy_cert_data);
      if (btnCopyCertData == null) {
        break missingId;
      }

      id = R.id.certApplyId;
      TextView certApplyId = rootView.findViewById(R.id.certApplyId);
      if (certApplyId == null) {
        break missingId;
      }

      id = R.id.cert_platform;
      TextView certPlatform = rootView.findViewById(R.id.cert_platform);
      if (certPlatform == null) {
        break missingId;
      }

      id = R.id.dataSetId;
      TextView dataSetId = rootView.findViewById(R.id.dataSetId);
      if (dataSetId == null) {
        break missingId;
      }

      id = R.id.last_block_chain_hash_value;
      TextView lastBlockChainHashValue = rootView.findViewById(R.id.last_block_chain_hash_value);
      if (lastBlockChainHashValue == null) {
        break missingId;
      }

      // Throws ClassCastException if bind was given a view that is not a LinearLayout.
      return new FragmentBlockChainCertDetailBinding((LinearLayout) rootView, authUserId,
          blockChainCreateTime, blockChainHashValue, blockChainNumber, btnCopyCertData, certApplyId,
          certPlatform, dataSetId, lastBlockChainHashValue);
    }
    // If only dataSetId is missing, id is R.id.dataSetId when the break happens, and the message
    // ends in id/dataSetId.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
