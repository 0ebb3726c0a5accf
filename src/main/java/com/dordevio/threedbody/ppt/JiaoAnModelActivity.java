/*
 * Lists the ten lesson-plan templates in a GridView. A tap looks up the item at the tapped
 * position in the adapter's list and starts JiaoAnItemDetailActivity with that item as a
 * parcelable extra under EXTRA_ITEM. The detail screen uses the item for its title and copies the
 * file it names out of assets.
 */
package com.dordevio.threedbody.ppt;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.dordevio.threedbody.R;
import com.dordevio.threedbody.base.activity.TopTitleBarActivity;
import com.dordevio.threedbody.ppt.adapter.JiaoAnModelAdapter;
import com.dordevio.threedbody.ppt.entity.JiaoAnModelItem;

import java.util.ArrayList;
import java.util.List;

/**
 * JiaoAnModelActivity 教案模板
 */
public class JiaoAnModelActivity extends TopTitleBarActivity implements AdapterView.OnItemClickListener
{
    private GridView mGridView;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_jiaoan_model;
    }

    @Override
    protected String getTitleContent()
    {
        return getString(R.string.jiaoan_model);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // The cast holds because initView sets a JiaoAnModelAdapter on this grid.
        JiaoAnModelAdapter adapter = (JiaoAnModelAdapter) parent.getAdapter();
        // position indexes the list given to setItemList, so the order in loadItemList is the
        // order on screen.
        JiaoAnModelItem item = adapter.getItemList().get(position);

        showItem(item);
    }

    private void initView()
    {
        mGridView = findViewById(R.id.grid);
        JiaoAnModelAdapter adapter = new JiaoAnModelAdapter(this);
        adapter.setItemList(loadItemList());
        mGridView.setAdapter(adapter);

        mGridView.setOnItemClickListener(this);
    }

    /**
     * Ten entries: cover drawable, title string, and the asset file name the detail screen copies
     * and opens. The file name must match a bundled asset, or the detail screen has no file to
     * show.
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

    private void showItem(JiaoAnModelItem item)
    {
        Intent intent = new Intent(this, JiaoAnItemDetailActivity.class);
        // JiaoAnItemDetailActivity reads this with getParcelableExtra under the same key. If the
        // extra is missing, its title is null.
        intent.putExtra(JiaoAnItemDetailActivity.EXTRA_ITEM, item);
        startActivity(intent);
    }

}
