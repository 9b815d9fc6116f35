/*
 * Screen where the user chooses print size, print process, colour and quantity for one model, then
 * moves on to an order screen. The model detail arrives as a serializable argument and is read in
 * onCreate. onViewCreated then looks up the views, wires four RecyclerViews and the header bar,
 * and onActivityCreated turns the end of the customer-service tip into a link. It also shows the
 * usage notice automatically until an MMKV flag records that it was seen. Picking a process swaps
 * which colour grid is visible, and the next-step button packs the adapters' selections and the
 * count into a PrintModel and opens an OrderFragment on top.
 */
package com.belvivia.earth.android.print.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.print.adapter.PrintBaseAdapter;
import com.belvivia.earth.android.print.adapter.PrintColorAdapter;
import com.belvivia.earth.android.print.adapter.PrintSizeAdapter;
import com.belvivia.earth.android.print.adapter.PrintTypeAdapter;
import com.belvivia.earth.android.print.model.PrintItem;
import com.belvivia.earth.android.print.model.PrintModel;
import com.belvivia.earth.android.print.widget.CountView;
import com.belvivia.earth.android.widget.dialog.CommonSignBtnDialog;
import com.belvivia.earth.android.work.fragment.CustomerServicesDialogFragment;
import com.belvivia.earth.android.work.moudle.ModelDetail;
import com.belvivia.earth.android.work.widget.HeadViewImageViewHelper;
import com.tencent.mmkv.MMKV;

//模型打印
public class PrintFragment extends Fragment implements View.OnClickListener {

    /**
     * Bundle key that newInstance writes the model detail under and onCreate reads it back from.
     */
    private static final String ARG_PARAM_MODEL_DETAIL = "arg_param_model_detail";
    private RecyclerView sizeRecyclerView;
    private RecyclerView printTypeRecyclerView;
    private RecyclerView colorFdmRecyclerView;
    private RecyclerView colorGghRecyclerView;
    private TextView printTypeTipTv;
    private TextView printUserInfoTv;
    private TextView customerServicesTv;
    private Button nextStepTv;
    private CountView countView;

    /**
     * Typed as the base adapter because nextStep only needs getSelect from it.
     */
    private PrintBaseAdapter sizeAdapter;

    private PrintBaseAdapter typeAdapter;

    /**
     * There are two colour adapters, one per process, and nextStep reads only the one matching the
     * selected type.
     */
    private PrintColorAdapter colorFdmAdapter;

    private PrintColorAdapter colorGghAdapter;

    /**
     * Set in onCreate from the arguments; it stays null if the fragment was built without
     * newInstance, and initHeadHelper then fails on getName.
     */
    private ModelDetail mModelDetail;

    public PrintFragment() {
        // Required empty public constructor
    }


    /**
     * The detail travels in the arguments Bundle rather than a constructor parameter because the
     * system re-creates fragments through the empty constructor and restores only the arguments.
     */
    public static PrintFragment newInstance(ModelDetail modelDetail) {
        PrintFragment fragment = new PrintFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM_MODEL_DETAIL, modelDetail);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mModelDetail = (ModelDetail) getArguments().getSerializable(ARG_PARAM_MODEL_DETAIL);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_print, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initWidget(view);
        initHeadHelper(view);
    }

    /**
     * Runs after onViewCreated, so customerServicesTv has already been assigned by initWidget when
     * fillColor uses it.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        fillColor();
        // decodeBool yields false for a key that was never written, so the notice pops up on the
        // first visit; the flag is written right after, and later the notice opens only through
        // the tip text.
        if (!MMKV.defaultMMKV().decodeBool(KEY_PRINT_USER_TIP)) {
            showUseInfoDialog();
            MMKV.defaultMMKV().encode(KEY_PRINT_USER_TIP, true);
        }
    }

    /**
     * An instance field initialised at construction, so it is already set when onActivityCreated
     * reads it.
     */
    private final String KEY_PRINT_USER_TIP = "key_print_user_tip";

    /**
     * Only the tip text and the next-step button register this listener in bindEvent, so the id
     * comparison covers every source.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.print_user_tip) {
            showUseInfoDialog();
        } else if (v.getId() == nextStepTv.getId()) {
            nextStep();
        }
    }

    /**
     * All views are looked up first because the init methods that follow use these fields.
     */
    private void initWidget(View rootView) {
        sizeRecyclerView = rootView.findViewById(R.id.print_size_select_recycle);
        printTypeRecyclerView = rootView.findViewById(R.id.print_type_select_recycler);
        colorFdmRecyclerView = rootView.findViewById(R.id.print_color_fdm_select_recycler);
        colorGghRecyclerView = rootView.findViewById(R.id.print_color_ggh_select_recycler);
        printTypeTipTv = rootView.findViewById(R.id.print_type_tip);
        printUserInfoTv = rootView.findViewById(R.id.print_user_tip);
        customerServicesTv = rootView.findViewById(R.id.customer_services_tip);
        nextStepTv = rootView.findViewById(R.id.next_step);
        countView = rootView.findViewById(R.id.count_view);
        initSizeRecyclerView();
        initPrintTypeRecyclerView();
        initColorFdmRecyclerView();
        initColorGghRecyclerView();
        bindEvent();
    }

    private void bindEvent() {
        printUserInfoTv.setOnClickListener(this);
        nextStepTv.setOnClickListener(this);
    }

    /**
     * Horizontal size list; no click listener is set here, so the adapter tracks the selection on
     * its own.
     */
    private void initSizeRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        sizeRecyclerView.setLayoutManager(layoutManager);
        sizeAdapter = new PrintSizeAdapter();
        sizeRecyclerView.setAdapter(sizeAdapter);
    }

    private void initPrintTypeRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        printTypeRecyclerView.setLayoutManager(layoutManager);
        typeAdapter = new PrintTypeAdapter();
        printTypeRecyclerView.setAdapter(typeAdapter);
        // Only the colour grid of the chosen process is shown, and nextStep reads the same
        // adapter, so the visible grid and the submitted colour agree; any other item is ignored.
        typeAdapter.setOnItemClickListener(new PrintBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(PrintItem printItem) {
                if (printItem == PrintItem.TYPE_FDM) {
                    colorGghRecyclerView.setVisibility(View.GONE);
                    colorFdmRecyclerView.setVisibility(View.VISIBLE);
                    printTypeTipTv.setText(getString(R.string.print_type_fdm));
                } else if (printItem == PrintItem.TYPE_GGH) {
                    printTypeTipTv.setText(getString(R.string.print_type_ggh));
                    colorGghRecyclerView.setVisibility(View.VISIBLE);
                    colorFdmRecyclerView.setVisibility(View.GONE);
                }
            }
        });
    }


    private void initColorFdmRecyclerView() {
        // FDM colours are laid out three per row, the other process's two per row.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        colorFdmRecyclerView.setLayoutManager(layoutManager);
        colorFdmAdapter = new PrintColorAdapter();
        colorFdmAdapter.setPrintType(PrintItem.TYPE_FDM);
        colorFdmRecyclerView.setAdapter(colorFdmAdapter);
    }

    private void initColorGghRecyclerView() {
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        colorGghRecyclerView.setLayoutManager(layoutManager);
        colorGghAdapter = new PrintColorAdapter();
        colorGghAdapter.setPrintType(PrintItem.TYPE_GGH);
        colorGghRecyclerView.setAdapter(colorGghAdapter);
    }

    /**
     * Builds the header: the back icon finishes the host activity, the right icon opens the
     * customer-service dialog, and the title is the model name, which needs mModelDetail to be
     * set.
     */
    private void initHeadHelper(View view) {
        HeadViewImageViewHelper headViewImageViewHelper = new HeadViewImageViewHelper(view);
        headViewImageViewHelper.setLeftIv(R.drawable.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getActivity returns null once the fragment is detached; the catch swallows the
                // resulting exception, so a late tap does nothing.
                try {
                    getActivity().finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        headViewImageViewHelper.setRightIv(R.drawable.ic_custom_services, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCustomerServicesDialog();
            }
        });
        headViewImageViewHelper.setTitle(mModelDetail.getName());
    }

    /**
     * Shown through the child fragment manager, so the dialog is tied to this fragment; the
     * message is plain text, left-aligned, with a single button.
     */
    private void showUseInfoDialog() {
        CommonSignBtnDialog dialog = CommonSignBtnDialog.newInstance().btnBgColor(R.drawable.btn_blue)
                .leftBtnText("我知道了")
                .htmlMsg(false)
                .title("打印功能用户使用须知")
                .msgGravity(Gravity.LEFT)
                .msg("打印申请提交前请确认好您所挑选的模型清晰无破洞、邮寄地址准确无误，申" +
                        "请提交后会有工作人员进行审核与报价，请您耐心等待报价结果，完成支付后您的商品会尽快寄出。" +
                        "作为国内第一家提供拍照-建模-打印-邮寄一体化服务的公司，我们将不断提升云端地球的产品" +
                        "与服务质量，给您带来更好的体验。");
        dialog.show(getChildFragmentManager(), "info_dialog");
    }

    private void showCustomerServicesDialog() {
        CustomerServicesDialogFragment customerServicesDialogFragment = CustomerServicesDialogFragment.newInstance();
        customerServicesDialogFragment.show(getChildFragmentManager(), "customer_services");
    }

    /**
     * Makes the last four characters of the tip text a clickable, coloured link that opens the
     * customer-service dialog. For a 20-character text the spans cover indices 16 to 20. The text
     * must be at least four characters long; otherwise the start index is negative and setSpan
     * throws.
     */
    public void fillColor() {
        String tipStr = customerServicesTv.getText().toString();
        SpannableString spannableString = new SpannableString(tipStr);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                showCustomerServicesDialog();
            }
        };
        // Without LinkMovementMethod the TextView does not deliver taps to the ClickableSpan.
        customerServicesTv.setMovementMethod(LinkMovementMethod.getInstance());
        int len = tipStr.length();
        spannableString.setSpan(clickableSpan, len - 4, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FF1E6FFF"));
        spannableString.setSpan(colorSpan, len - 4, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        customerServicesTv.setText(spannableString);
    }

    /**
     * Gathers the choices into a PrintModel. The colour comes from the adapter of the selected
     * process; when the type is neither FDM nor the other process, the colour stays null.
     */
    private void nextStep() {
        PrintItem size = sizeAdapter.getSelect();
        PrintItem type = typeAdapter.getSelect();
        PrintItem color = null;
        if (type == PrintItem.TYPE_FDM) {
            color = colorFdmAdapter.getSelect();
        } else if (type == PrintItem.TYPE_GGH) {
            color = colorGghAdapter.getSelect();
        }
        int count = countView.getValue();

        PrintModel model = new PrintModel();
        model.setColor(color);
        model.setSize(size);
        model.setType(type);
        model.setCount(count);

        // Uses add rather than replace, so this fragment stays underneath, and the back-stack
        // entry lets Back return here; commitAllowingStateLoss still commits after the state has
        // been saved, but the transaction can then be lost on restore.
        OrderFragment orderFragment = OrderFragment.newInstance(model, mModelDetail);
        getParentFragmentManager().beginTransaction().
                addToBackStack(orderFragment.getClass().getName()).
                add(R.id.container, orderFragment).show(orderFragment).commitAllowingStateLoss();
    }
}
