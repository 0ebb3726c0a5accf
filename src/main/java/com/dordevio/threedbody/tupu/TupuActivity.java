/*
 * Shows a vertical list of entries parsed from the tupu XML resource. When one is tapped, it maps
 * the entry's name to a TupuConst type and opens TupuDetailActivity with that type as an intent
 * extra. TupuItemAdapter reports taps back through its IListener, which this activity implements.
 * The chosen type also decides whether the launch goes through PayLogicHelper or BuiLogicHelper.
 */
package com.dordevio.threedbody.tupu;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dordevio.android.lib.console.BuiLogicHelper;
import com.dordevio.android.lib.console.Interface.ILogicCallback;
import com.dordevio.threedbody.R;
import com.dordevio.threedbody.base.PayLogicHelper;
import com.dordevio.threedbody.base.activity.TopTitleBarActivity;
import com.dordevio.threedbody.tupu.adapter.TupuItemAdapter;

public class TupuActivity extends TopTitleBarActivity implements TupuItemAdapter.IListener {
    private RecyclerView mRvContainer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_jiepou_tupu;
    }

    @Override
    protected String getTitleContent() {
        return getString(R.string.jiepou_tupu);
    }

    private void initView() {
        mRvContainer = findViewById(R.id.jiepou_tupu_container);
        mRvContainer.setLayoutManager(new LinearLayoutManager(this));
        // Each row gets a bottom gap of tupu_item_margin_bottom pixels and no other offset, and
        // the last row gets it too.
        mRvContainer.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.set(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.tupu_item_margin_bottom));
            }
        });
        TupuItemAdapter itemAdapter = new TupuItemAdapter();
        itemAdapter.setListener(this);
        mRvContainer.setAdapter(itemAdapter);
        // The data is set after the adapter is attached, and setItemList calls
        // notifyDataSetChanged so the rows appear.
        itemAdapter.setItemList(TupuParser.parseTupuItem(this));
    }

    @Override
    public void onItemClick(TupuItem item) {
        // This is the fallback for any name that matches none of the literals below. An unknown or
        // null name therefore opens the TYPE_TOUJING detail.
        final int type = TupuConst.TYPE_TOUJING;
        String itemName = item.getName();
        final int tmpType;
        // Names are compared by exact string equality against fixed literals, so the name text in
        // the XML must match character for character.
        if ("\u80a9".equals(itemName)) {
            tmpType = TupuConst.TYPE_JIAN;
        } else if ("\u624b\u548c\u8098".equals(itemName)) {
            tmpType = TupuConst.TYPE_SHOUZHOU;
        } else if ("\u810a\u67f1".equals(itemName)) {
            tmpType = TupuConst.TYPE_JIZHU;
        } else if ("\u80f8\u8154".equals(itemName)) {
            tmpType = TupuConst.TYPE_XIONGQIANG;
        } else if ("\u819d\u548c\u8db3".equals(itemName)) {
            tmpType = TupuConst.TYPE_XIZU;
        } else if ("\u5168\u8eab".equals(itemName)) {
            tmpType = TupuConst.TYPE_QUANSHEN;
        } else {
            tmpType = type;
        }

        // Only TYPE_TOUJING goes through BuiLogicHelper.handlePing, and every other type goes
        // through PayLogicHelper.handlePay. In both cases the callback's doBusiness opens the
        // detail screen with tmpType, which is final so the anonymous callbacks can capture it.
        if (tmpType != TupuConst.TYPE_TOUJING) {
            PayLogicHelper.handlePay(this, new ILogicCallback() {
                @Override
                public void doBusiness() {
                    startTupuDetailActivity(tmpType);
                }
            });
        } else {
            BuiLogicHelper.handlePing(this, new ILogicCallback() {
                @Override
                public void doBusiness() {
                    startTupuDetailActivity(tmpType);
                }
            });
        }
    }

    /**
     * The detail screen reads this int back under TupuConst.EXTRA_TYPE and falls back to
     * TYPE_TOUJING when it is absent.
     */
    private void startTupuDetailActivity(int type) {
        Intent intent = new Intent(this, TupuDetailActivity.class);
        intent.putExtra(TupuConst.EXTRA_TYPE, type);
        startActivity(intent);
    }
}
