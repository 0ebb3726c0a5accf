/*
 * Shows one large image of the chosen type and a horizontal strip of names that switch that image.
 * The type comes from the launch intent and selects which XML resource TupuParser reads.
 * TupuImgItemAdapter fills the strip and swaps the large image when a name is tapped. Two toggle
 * views, xia_la and shang_la, switch through showView between the visible tab strip and a
 * collapsed handle.
 */
package com.dordevio.threedbody.tupu;

import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.dordevio.threedbody.R;
import com.dordevio.threedbody.tupu.adapter.TupuImgItemAdapter;

import java.util.List;

public class TupuDetailActivity extends AppCompatActivity implements View.OnClickListener {
    private View mViewBack;
    private ImageView mViewXiala;
    private ImageView mViewShangla;
    private View mTupuTabContainer;
    private RecyclerView mRvTabNameContainer;
    private ImageView mImage;


    /**
     * Holds one of the TupuConst type codes, set in init before initView uses it through getItems.
     */
    private int mType;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tupu_detail);
        // init must run before initView, because getItems reads mType.
        init();
        initView();
    }

    @Override
    public void onClick(View v) {
        // Back closes the screen, and xia_la collapses the strip to the shang_la handle. Shang_la
        // reveals the tab container and hides itself.
        if (v == mViewBack) {
            finish();
        } else if (v == mViewXiala) {
            showView(mViewShangla);
        } else if (v == mViewShangla) {
            showView(mTupuTabContainer);
        }
    }

    private void init() {
        mType = getIntent().getIntExtra(TupuConst.EXTRA_TYPE, TupuConst.TYPE_TOUJING);
    }

    private void initView() {
        mViewBack = findViewById(R.id.back);
        mImage = findViewById(R.id.tupu_image);
        mViewShangla = findViewById(R.id.shang_la);
        mViewXiala = findViewById(R.id.xia_la);
        mTupuTabContainer = findViewById(R.id.tupu_tab_container);
        mRvTabNameContainer = findViewById(R.id.jiepou_tupu_container);

        mViewBack.setOnClickListener(this);
        mViewXiala.setOnClickListener(this);
        mViewShangla.setOnClickListener(this);

        // 延迟模拟点击上拉按钮，直接显示标签栏
        mViewShangla.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The click is routed through onClick, so this ends with the tab container visible
                // and the shang_la handle hidden.
                mViewShangla.performClick();
            }
        }, 50);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvTabNameContainer.setLayoutManager(layoutManager);
        mRvTabNameContainer.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Each name tab gets a right gap of tupu_name_item_right_offset pixels and no
                // other offset.
                outRect.set(0, 0, getResources().getDimensionPixelSize(R.dimen.tupu_name_item_right_offset), 0);
            }
        });

        // The adapter holds mImage, so a tap on a name can replace the large image directly.
        TupuImgItemAdapter tabNameAdapter = new TupuImgItemAdapter(mImage);
        List<TupuImageItem> itemList = getItems();
        tabNameAdapter.setItemList(itemList);
        mRvTabNameContainer.setAdapter(tabNameAdapter);

        // Shows the first item's image right away. This needs the XML to hold at least one item,
        // since get(0) on an empty list throws IndexOutOfBoundsException.
        setImgContent(itemList.get(0));
    }

    /**
     * Keeps exactly one of the two views visible: both are set to GONE and then the argument is
     * shown. Calling it with mViewShangla leaves the tab container hidden, and the reverse.
     */
    private void showView(View view) {
        if (view != mViewShangla && view != mTupuTabContainer) {
            throw new IllegalArgumentException("The param view must be mViewShangla or mTupuTabContainer");
        }
        mViewShangla.setVisibility(View.GONE);
        mTupuTabContainer.setVisibility(View.GONE);
        view.setVisibility(View.VISIBLE);
    }

    private List<TupuImageItem> getItems() {
        // Starts from the TYPE_TOUJING resource, so that type and any unmatched code, such as 0 or
        // 8, both read tupu_toujing.
        int res = R.xml.tupu_toujing;
        if (mType == TupuConst.TYPE_JIAN) {
            res = R.xml.tupu_jian;
        } else if (mType == TupuConst.TYPE_SHOUZHOU) {
            res = R.xml.tupu_shouzhou;
        } else if (mType == TupuConst.TYPE_JIZHU) {
            res = R.xml.tupu_jizhu;
        } else if (mType == TupuConst.TYPE_XIONGQIANG) {
            res = R.xml.tupu_xiongqiang;
        } else if (mType == TupuConst.TYPE_XIZU) {
            res = R.xml.tupu_xizu;
        } else if (mType == TupuConst.TYPE_QUANSHEN) {
            res = R.xml.tupu_quanshen;
        }
        return TupuParser.parseTupuImageItem(this, res);
    }

    private void setImgContent(TupuImageItem item) {
        Resources resources = getResources();
        // The drawable is looked up by name at run time, so the item's resName in the XML must
        // match a drawable name in this package.
        int resImg = resources.getIdentifier(item.getResName(), "drawable",
                getPackageName());
        mImage.setImageResource(resImg);
    }
}
