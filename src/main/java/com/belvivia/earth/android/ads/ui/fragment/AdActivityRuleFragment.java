/*
 * Shows the rules of the current ad activity as a vertical list. Once the activity is created, the
 * list is set up and the cached activity is requested. data2Ui then parses the activity's info
 * JSON into rule items and hands them to the adapter.
 */
package com.belvivia.earth.android.ads.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.belvivia.earth.android.ads.adapter.AdActivityRuleAdapter;
import com.belvivia.earth.android.ads.bean.AdActivity;
import com.belvivia.earth.android.ads.bean.AdActivityRule;
import com.belvivia.earth.android.databinding.FragmentAdActivityRuleBinding;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class AdActivityRuleFragment extends ActivityBaseFragment {

    private FragmentAdActivityRuleBinding binding;
    private AdActivityRuleAdapter ruleAdapter;
    public static AdActivityRuleFragment newInstance() {
        return new AdActivityRuleFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding=FragmentAdActivityRuleBinding.inflate(inflater,container,false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Creates ruleAdapter before the cached activity is requested, so the adapter exists when
        // data2Ui uses it.
        initRecyclerView();
        getCacheAdActivity();
    }

    @Override
    protected void data2Ui(AdActivity adActivity) {
        // With no activity, the list is left unchanged.
        if(adActivity==null){
            return;
        }

        String ruleJson=adActivity.getInfo();
        try {
            // The anonymous TypeToken subclass keeps the generic type List<AdActivityRule>, which
            // Gson needs to build rule objects rather than untyped maps.
            Type type=new TypeToken<List<AdActivityRule>>(){}.getType();
            List<AdActivityRule> rules=new Gson().fromJson(ruleJson,type);
            ruleAdapter.setRuleList(rules);
            ruleAdapter.notifyDataSetChanged();
        }catch (Exception e){
            showToast("数据格式错误");
            e.printStackTrace();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the binding reference when the fragment is destroyed.
        binding=null;
    }

    private void initRecyclerView(){
        LinearLayoutManager layoutManager=new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.ruleRecyclerView.setLayoutManager(layoutManager);
        if(ruleAdapter==null){
            ruleAdapter=new AdActivityRuleAdapter();
        }
        binding.ruleRecyclerView.setAdapter(ruleAdapter);
    }
}
