/*
 * Bottom sheet that shows the progress timeline of an order's ticket trace. newInstance stores the
 * Order in the arguments; onCreate reads it back and applies a frameless style, and onViewCreated
 * fills the views. One of three stage headers is highlighted from the trace's overall step, and
 * then each trace entry's start time is written into the label for its step.
 */
package com.belvivia.earth.android.print.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.databinding.FragmentPriceTraceDialogBinding;
import com.belvivia.earth.android.print.model.Order;
import com.belvivia.earth.android.print.model.TraceListStep;
import com.belvivia.earth.android.print.model.TraceStep;
import com.belvivia.earth.android.utils.TimeUtils;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class PriceTraceDialogFragment extends BottomSheetDialogFragment {
    /**
     * Must equal the literal key that newInstance uses, or onCreate reads null.
     */
    private final String KEY_ORDER = "key_order";
    private Order mOrder;
    private FragmentPriceTraceDialogBinding binding;

    public static PriceTraceDialogFragment newInstance(Order order) {
        PriceTraceDialogFragment fragment = new PriceTraceDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_order", order);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the dialog framework attaches the view itself.
        binding = FragmentPriceTraceDialogBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // mOrder was already set in onCreate, which runs before the view is created.
        data2Ui(mOrder);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            mOrder = (Order) arguments.getSerializable(KEY_ORDER);
        }
        // The style has to be set in onCreate, before the dialog is built.
        setStyle(STYLE_NO_FRAME, R.style.Theme_Dialog_Fragment);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view references once the view is gone; the binding must not be used after
        // this.
        binding = null;
    }

    private void data2Ui(Order order) {
        if (order == null) return;
        TraceListStep ticketTrace = order.getTicketTrace();
        if (ticketTrace == null) return;
        // Overall step 1 highlights the first header and 5 the third; any other value, zero
        // included, highlights the second.
        if (ticketTrace.getStep() == 1) {
            binding.traceStepOne.setTextColor(Color.parseColor("#FFFF9E2C"));
            binding.traceStepOneIv.setImageResource(R.drawable.btn_radio_yellow);
        } else if (ticketTrace.getStep() == 5) {
            binding.traceStepThree.setTextColor(Color.parseColor("#FF1E6FFF"));
            binding.traceStepThreeIv.setImageResource(R.drawable.btn_radio_yellow);
        } else {
            binding.traceStepTwo.setTextColor(Color.parseColor("#FF00DC9A"));
            binding.traceStepTwoIv.setImageResource(R.drawable.btn_radio_yellow);
        }

        // Entries that are null or have no start time are skipped. Steps 2 to 4 fill the three
        // time labels of the second stage, and other step values are ignored. A later entry with
        // the same step overwrites the earlier one.
        if (ticketTrace.getTraces() != null && ticketTrace.getTraces().size() > 0) {
            for (TraceStep trace : ticketTrace.getTraces()) {
                if (trace == null) continue;
                String start = trace.getStart();
                if (TextUtils.isEmpty(start)) continue;
                try {
                    // The start time is reformatted as "MM-dd HH:mm"; a parse failure is caught,
                    // and that label keeps its current text.
                    long time = TimeUtils.string2Millis(start);
                    String s1 = TimeUtils.millis2String(time, "MM-dd HH:mm");
                    if (trace.getStep() == 1) {
                        binding.traceStepOneTime.setText(s1);
                    } else if (trace.getStep() == 2) {
                        binding.traceStepTwoOneTime.setText(s1);
                    } else if (trace.getStep() == 3) {
                        binding.traceStepTwoTwoTime.setText(s1);
                    } else if (trace.getStep() == 4) {
                        binding.traceStepTwoThreeTime.setText(s1);
                    } else if (trace.getStep() == 5) {
                        binding.traceStepThreeTime.setText(s1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
