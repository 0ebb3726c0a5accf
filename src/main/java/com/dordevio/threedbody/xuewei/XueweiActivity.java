/*
 * Shows six fixed drawable images as a horizontal gallery that moves one image at a time, with the
 * title bar showing the current page as "(page/total)". initView builds a horizontal layout
 * manager whose default item size fills the list, adds the scroll listener, attaches a
 * PagerSnapHelper, then fills the adapter and sets the title to page 1. After each swipe settles,
 * the listener reads the fully visible position and rewrites the title.
 */
package com.dordevio.threedbody.xuewei;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;

import com.dordevio.threedbody.R;
import com.dordevio.threedbody.base.activity.TopTitleBarActivity;
import com.dordevio.threedbody.xuewei.adapter.XueweiAdapter;
import com.dordevio.threedbody.xuewei.adapter.XueweiItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 穴位图集
 */
public class XueweiActivity extends TopTitleBarActivity {
  
  /**
   * Set in initView and read by the scroll listener, so it must be assigned before any scrolling
   * happens.
   */
  private RecyclerView mRvContainer;
  
  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initView();
  }
  
  @Override protected String getTitleContent() {
    return getString(R.string.xuewei_tujie);
  }
  
  /**
   * page is 1-based; for example, position 2 of 6 items gives the suffix "(3/6)".
   */
  private void updateTitleContent(int page, int total) {
    updateTitle(getString(R.string.xuewei_tujie) + "(" + page + "/" + total + ")");
  }
  

  
  private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
      super.onScrollStateChanged(recyclerView, newState);
      // The title is recomputed only after a swipe has settled, not on every
      // scroll frame.
      if (newState == RecyclerView.SCROLL_STATE_IDLE ){//判断滚动状态,从其他状态切换为静止时
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRvContainer.getLayoutManager();
        // Because snapping leaves a single full-width item on screen, the first completely visible
        // position is the current page, counted from 0.
        int currPageIndex = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
        updateTitleContent(currPageIndex+1, mRvContainer.getAdapter().getItemCount());
      }
      
    }
  };
  
  private void initView() {
    mRvContainer = findViewById(R.id.rv_container);
    // Items without their own layout params fill the list in both directions, so each image takes
    // the whole page the snap helper moves between.
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
      @Override
      public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT);
      }
    };
    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    mRvContainer.setLayoutManager(linearLayoutManager);
    mRvContainer.addOnScrollListener(mOnScrollListener);
    // Snaps each fling to exactly one item, which gives the page-by-page swiping.
    new PagerSnapHelper().attachToRecyclerView(mRvContainer);
    
    XueweiAdapter adapter = new XueweiAdapter();
    adapter.setListDatas(loadXueweiItems());
    mRvContainer.setAdapter(adapter);
    // No scroll event fires before the first swipe, so the title starts at page 1, which reads
    // "(1/6)" here.
    updateTitleContent(1, adapter.getItemCount());
  }
  
  @Override
  protected int getLayoutId() {
    return R.layout.activity_xuewei_tujie;
  }
  
  /**
   * 加载图集
   */
  private List<XueweiItem> loadXueweiItems() {
    // The order of these adds is the page order shown in the title.
    List<XueweiItem> listDatas = new ArrayList<>();
    listDatas.add(XueweiItem.create(R.drawable.xw_tu_1));
    listDatas.add(XueweiItem.create(R.drawable.xw_tu_2));
    listDatas.add(XueweiItem.create(R.drawable.xw_tu_3));
    listDatas.add(XueweiItem.create(R.drawable.xw_tu_4));
    listDatas.add(XueweiItem.create(R.drawable.xw_tu_5));
    listDatas.add(XueweiItem.create(R.drawable.xw_tu_6));
    return listDatas;
  }
}
