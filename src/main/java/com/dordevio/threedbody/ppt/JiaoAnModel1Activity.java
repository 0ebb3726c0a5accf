/*
 * Shows the same ten lesson-plan templates as JiaoAnModelActivity, but in a two-column
 * RecyclerView grid drawn by JiaoAnModelRvAdapter. The item list is built in code and given to the
 * adapter before the adapter is attached.
 */
package com.dordevio.threedbody.ppt;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;

import com.dordevio.threedbody.R;
import com.dordevio.threedbody.base.activity.TopTitleBarActivity;
import com.dordevio.threedbody.ppt.adapter.JiaoAnModelRvAdapter;
import com.dordevio.threedbody.ppt.entity.JiaoAnModelItem;

import java.util.ArrayList;
import java.util.List;

/**
 * JiaoAnModel1Activity 教案模板--2显示形式
 */
public class JiaoAnModel1Activity extends TopTitleBarActivity
{
    private GridView mGridView;
    private RecyclerView mRvView;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        initView();
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_jiaoan_model1;
    }

    @Override
    protected String getTitleContent()
    {
        return getString(R.string.ppt_model);
    }

    private void initView()
    {
        mRvView = findViewById(R.id.jiaoan_item_container);
        // A span count of 2 puts the ten items into five rows.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        mRvView.setLayoutManager(layoutManager);

        JiaoAnModelRvAdapter adapter = new JiaoAnModelRvAdapter();
        adapter.setItemList(loadItemList());

        mRvView.setAdapter(adapter);
    }

    /**
     * Each item holds a cover drawable, a title string and an asset file name. The file name is
     * what JiaoAnItemDetailActivity copies out of assets, so it must match a bundled file; the
     * fifth and sixth entries are .pptx files. This list repeats the one in JiaoAnModelActivity,
     * so both lists must be changed together for the two screens to match.
     */
    private List<JiaoAnModelItem> loadItemList()
    {
        List<JiaoAnModelItem> list = new ArrayList<>();
        list.add(new JiaoAnModelItem(R.drawable.ppt_book_1, R.string.rtjpx_lugu, "rtjpx_lugu.ppt"));
        list.add(new JiaoAnModelItem(R.drawable.ppt_book_2, R.string.rtjpx_qggjp, "rtjpx_qggjp.ppt"));
        list.add(new JiaoAnModelItem(R.drawable.ppt_book_3, R.string.rtjpx_xhxt, "rtjpx_xhxt.ppt"));
        list.add(new JiaoAnModelItem(R.drawable.ppt_book_4, R.string.rtjpx_slx, "rtjpx_slx.ppt"));
        list.add(new JiaoAnModelItem(R.drawable.ppt_book_5, R.string.rtjpx_neizang, "rtjpx_neizang.pptx"));
        list.add(new JiaoAnModelItem(R.drawable.ppt_book_6, R.string.rtjpx_glj, "rtjpx_glj.pptx"));
        list.add(new JiaoAnModelItem(R.drawable.ppt_book_7, R.string.rtjpx_syksfx, "rtjpx_syksfx.ppt"));
        list.add(new JiaoAnModelItem(R.drawable.ppt_book_8, R.string.rtjpx_rtxt, "rtjpx_rtxt.ppt"));
        list.add(new JiaoAnModelItem(R.drawable.ppt_book_9, R.string.rtjpx_yyrtjpx, "rtjpx_yyrtjpx.ppt"));
        list.add(new JiaoAnModelItem(R.drawable.ppt_book_10, R.string.rtjpx_ydxt, "rtjpx_ydxt.ppt"));

        return list;
    }
}
