/*
 * A screen where the user picks one category from a three-column grid; the chosen index is
 * returned as the activity result. onCreate reads the entry point and the preselected index from
 * the intent, then builds the header, the list and the click handling. The square entry lists the
 * ModelTag names; any other entry lists fixed modelling-status labels. A tap returns RESULT_OK
 * with the position under "result" and finishes. SpacingItemDecoration adds the outer and inner
 * gaps around the grid cells.
 */
package com.belvivia.earth.android.work.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.base.activity.BaseActivity;
import com.belvivia.earth.android.databinding.ActivityLabelClassifyBinding;
import com.belvivia.earth.android.utils.ScreenUtil;
import com.belvivia.earth.android.work.adapter.LabelClassifyAdapter;
import com.belvivia.earth.android.work.moudle.ModelFrom;
import com.belvivia.earth.android.work.moudle.ModelTag;
import com.belvivia.earth.android.work.widget.HeadViewImageViewHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.List;

public class LabelClassifyActivity extends BaseActivity {

  HeadViewImageViewHelper headViewHelper;
  private ActivityLabelClassifyBinding binding;
  private List<String> tabsModelTags = new ArrayList<>();
  private LabelClassifyAdapter adapter;

  /**
   * Both defaults are overwritten in onCreate from the intent extras.
   */
  private ModelFrom modelFrom = ModelFrom.MODEL_SQUARE; // 默认广场入口
  private int selectPosition = 0; // 默认选中项

  public final static String KEY_FROM = "key_from";
  public final static String KEY_POSITION = "key_position";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = ActivityLabelClassifyBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    QMUIStatusBarHelper.setStatusBarLightMode(this);
    binding.classifyRecycleview.addItemDecoration(new SpacingItemDecoration(this.getActivity()));
    // Callers must pass KEY_FROM. The cast result replaces the MODEL_SQUARE default, and
    // modelFrom.getValue() is called on it two lines below.
    modelFrom = (ModelFrom) getIntent().getSerializableExtra(KEY_FROM);
    // Without KEY_POSITION the first entry, index 0, is highlighted.
    selectPosition = getIntent().getIntExtra(KEY_POSITION, 0);
    Log.d("WANG: ", "value2: " + modelFrom.getValue());
    initHelper();
    initRecycleView();
    bindEvent();
  }

  /**
   * List order defines the returned indices. The square list has 18 entries starting with ALL; the
   * other list has 7, starting with "全部". A caller must map the index back using the same order
   * and the same ModelFrom.
   */
  private void initRecycleView() {
    tabsModelTags = new ArrayList<>();
    if (modelFrom == ModelFrom.MODEL_SQUARE) {
      tabsModelTags.add(ModelTag.ALL.getName());
      tabsModelTags.add(ModelTag.ARCHITECTURE_OLD.getName());
      tabsModelTags.add(ModelTag.ARCHITECTURE_MODERN.getName());
      tabsModelTags.add(ModelTag.GARDEN.getName());
      tabsModelTags.add(ModelTag.GEOLOGY.getName());
      tabsModelTags.add(ModelTag.VILLAGE.getName());
      tabsModelTags.add(ModelTag.SCHOOL.getName());
      tabsModelTags.add(ModelTag.HISTORY.getName());
      tabsModelTags.add(ModelTag.COIN.getName());
      tabsModelTags.add(ModelTag.ANTIQUES.getName());
      tabsModelTags.add(ModelTag.STONE.getName());
      tabsModelTags.add(ModelTag.LIVING_GOODS.getName());
      tabsModelTags.add(ModelTag.FOOD.getName());
      tabsModelTags.add(ModelTag.SHOES.getName());
      tabsModelTags.add(ModelTag.FIGURE.getName());
      tabsModelTags.add(ModelTag.ART.getName());
      tabsModelTags.add(ModelTag.PORCELAIN.getName());
      tabsModelTags.add(ModelTag.OTHER.getName());
    } else {
      tabsModelTags.add("全部");
      tabsModelTags.add("未建模");
      tabsModelTags.add("建模中");
      tabsModelTags.add("建模失败");
      tabsModelTags.add("建模成功-未发布");
      tabsModelTags.add("建模成功-发布中");
      tabsModelTags.add("建模成功-已发布");
    }

    adapter = new LabelClassifyAdapter();
    binding.classifyRecycleview.setAdapter(adapter);
    adapter.setTagList(tabsModelTags);
    // setSelectedPosition already notifies the adapter, so the list and the highlight show in one
    // refresh.
    adapter.setSelectedPosition(selectPosition);
    adapter.notifyDataSetChanged();
  }

  /**
   * Must run after initRecycleView, because it needs the adapter created there.
   */
  private void bindEvent() {
    adapter.setItemClickListener(new LabelClassifyAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(View view, int position) {
        backAction(position);
      }
    });
  }

  private void backAction(int position) {
    Intent intent = new Intent();
    // The caller reads the chosen index from the "result" extra. No other data is returned.
    intent.putExtra("result", position);
    setResult(RESULT_OK, intent);
    finish();
  }

  private void initHelper() {
    headViewHelper = new HeadViewImageViewHelper(binding.getRoot());
    headViewHelper.setLeftIv(R.drawable.ic_back);
    headViewHelper.setTitle("模型分类");
  }

  /**
   * Spacing assumes three columns and does not read the layout manager's span count.
   */
  public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    public SpacingItemDecoration(Context context) {
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
      int position = parent.getChildLayoutPosition(view);
      int spanCount = 3;    // 列数
      // Outer columns get 16 dp on their screen-edge side and 8 dp inside, so neighbouring cells
      // are 16 dp apart (8 + 8). Every cell gets 16 dp below and none above. For example, position
      // 4 gives column 1, the middle, with 8 dp on both sides.
      int column = position % spanCount;
      if (column == 0) {  // 最左边
        outRect.set(ScreenUtil.dp2px(16.0F), ScreenUtil.dp2px(0.0F), ScreenUtil.dp2px(8.0F), ScreenUtil.dp2px(16.0F));
      } else if (column == 1) {   // 正中间
        outRect.set(ScreenUtil.dp2px(8.0F), ScreenUtil.dp2px(0.0F), ScreenUtil.dp2px(8.0F), ScreenUtil.dp2px(16.0F));
      } else {  //最右边
        outRect.set(ScreenUtil.dp2px(8.0F), ScreenUtil.dp2px(0.0F), ScreenUtil.dp2px(16.0F), ScreenUtil.dp2px(16.0F));
      }
    }
  }
}
