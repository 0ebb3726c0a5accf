/*
 * Builds the home screen: a top image banner, a grid of the first three parsed Tupu items, and a
 * set of entry views that open other activities. initView binds the views and routes their clicks
 * to onClick, which dispatches by view id. Taps on grid items go to onItemClick. Most entries go
 * through BuiLogicHelper.handlePing or PayLogicHelper.handlePay, passing an ILogicCallback whose
 * doBusiness starts the target activity. The book, Tupu list, doctor and Mingshi entries start
 * their activity directly. Exam entries also pass their function type to the ExamManager singleton
 * before the exam screen opens.
 */
package com.dordevio.threedbody.home;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dordevio.android.lib.console.BuiLogicHelper;
import com.dordevio.android.lib.console.Interface.ILogicCallback;
import com.dordevio.threedbody.R;
import com.dordevio.threedbody.base.PayLogicHelper;
import com.dordevio.threedbody.base.fragment.BaseFragment;
import com.dordevio.threedbody.book.BookActivity;
import com.dordevio.threedbody.doctor.DoctorActivity;
import com.dordevio.threedbody.exam.ExamActivity;
import com.dordevio.threedbody.exam.ExamManager;
import com.dordevio.threedbody.home.adapter.TupuAdapter;
import com.dordevio.threedbody.ljb.MingshiActivity;
import com.dordevio.threedbody.ppt.JiaoAnModelActivity;
import com.dordevio.threedbody.tupu.TupuActivity;
import com.dordevio.threedbody.tupu.TupuConst;
import com.dordevio.threedbody.tupu.TupuDetailActivity;
import com.dordevio.threedbody.tupu.TupuItem;
import com.dordevio.threedbody.tupu.TupuParser;
import com.dordevio.threedbody.xuewei.XueweiActivity;
import com.zhengsr.viewpagerlib.bean.PageBean;
import com.zhengsr.viewpagerlib.callback.PageHelperListener;
import com.zhengsr.viewpagerlib.indicator.NormalIndicator;
import com.zhengsr.viewpagerlib.view.BannerViewPager;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment implements View.OnClickListener, TupuAdapter.IListener {

    private static final String TAG = "HomeFragment";

    private TextView mTvJiaoModel;
    private TextView mTvJiePouBook;
    private TextView mTvJiePouTuPu;
    private TextView mTvXueweiTujie;
    private TextView mTvZaixianMingshi;
    private View mViewLianxitiku;
    private View mViewMonikaoshi;
    private View mViewJichutiku;
    private View mViewJinjietiku;

    /**
     * Grid holding the Tupu preview; its adapter reports taps back to onItemClick because this
     * fragment is the adapter's IListener.
     */
    private GridView mTupuContainer;

    /**
     * Scroll view that initView resets to its top position after setup.
     */
    private ScrollView mScrollContainer;

    /**
     * All views are looked up in rootView, so each id below must exist in that layout, or the
     * matching setOnClickListener call fails with NullPointerException.
     */
    @Override
    protected void initView(View rootView) {
        initTopBanner(rootView);

        mTvJiaoModel = rootView.findViewById(R.id.jiaoan_model);
        mTvJiePouBook = rootView.findViewById(R.id.jiepou_book);
        mTvJiePouTuPu = rootView.findViewById(R.id.jiepou_tupu);
        mTvXueweiTujie = rootView.findViewById(R.id.xuewei_tujie);
        mTvZaixianMingshi = rootView.findViewById(R.id.zaixian_mingshi);
        mViewLianxitiku = rootView.findViewById(R.id.lianxitiku);
        mViewMonikaoshi = rootView.findViewById(R.id.monikaoshi);
        mViewJichutiku = rootView.findViewById(R.id.jichutiku);
        mViewJinjietiku = rootView.findViewById(R.id.jinjietiku);

        mTupuContainer = rootView.findViewById(R.id.jiepou_tupu_container);
        mScrollContainer = rootView.findViewById(R.id.scroll_container);

        mTvJiaoModel.setOnClickListener(this);
        mTvJiePouBook.setOnClickListener(this);
        mTvJiePouTuPu.setOnClickListener(this);
        mTvXueweiTujie.setOnClickListener(this);
        mTvZaixianMingshi.setOnClickListener(this);
        mViewLianxitiku.setOnClickListener(this);
        mViewMonikaoshi.setOnClickListener(this);
        mViewJichutiku.setOnClickListener(this);
        mViewJinjietiku.setOnClickListener(this);
        rootView.findViewById(R.id.ask_doctor).setOnClickListener(this);

        // The listener is set before the items, so any tap on the grid lands in onItemClick.
        TupuAdapter adapter = new TupuAdapter(getContext());
        adapter.setListener(this);
        List<TupuItem> allItemList = TupuParser.parseTupuItem(getContext());
        // Only the first three parsed items are shown. subList throws IndexOutOfBoundsException if
        // the parser returns fewer than three, and it returns a view backed by allItemList rather
        // than a copy.
        List<TupuItem> partItemList = allItemList.subList(0, 3);
        adapter.setItemList(partItemList);
        mTupuContainer.setAdapter(adapter);

        // Posted with a 20 ms delay so the reset to the top runs after initView has returned
        // rather than during it.
        mScrollContainer.postDelayed(new Runnable() {
            @Override
            public void run() {
                mScrollContainer.scrollTo(0, 0);
            }
        }, 20);
    }

    /**
     * Layout resource that must contain every id looked up in initView.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * Exam entries map to funcType lianxitiku 1, monikaoshi 2, jichutiku 3 and jinjietiku 4. Any
     * id not listed here is ignored.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.jiaoan_model:
                handleClickJiaoAnModel();
                break;
            case R.id.jiepou_book:
                handleClickJiePouBook();
                break;
            case R.id.jiepou_tupu:
                handleClickJiePouTuPu();
                break;
            case R.id.lianxitiku:
                handleClickXiti(1);
                break;
            case R.id.monikaoshi:
                handleClickXiti(2);
                break;
            case R.id.jichutiku:
                handleClickXiti(3);
                break;
            case R.id.jinjietiku:
                handleClickXiti(4);
                break;
            case R.id.xuewei_tujie:
                handleClickXueweiTujie();
                break;
            case R.id.zaixian_mingshi:
                startActivity(new Intent(getActivity(), MingshiActivity.class));
                break;
            case R.id.ask_doctor:
                startDoctorActivity();
                break;
        }
    }

    /**
     * Maps the tapped item's name to a detail type: the six listed names give 2 to 7, and any
     * other name, null included, gives 1. For example, 脊柱 gets type 4 and takes the payment path,
     * while an unlisted name gets 1 and takes handlePing. type is final so both anonymous
     * callbacks can capture it.
     */
    @Override
    public void onItemClick(TupuItem item) {
        String itemName = item.getName();
        final int type;
        if ("肩".equals(itemName)) {
            type = 2;
        } else if ("手和肘".equals(itemName)) {
            type = 3;
        } else if ("脊柱".equals(itemName)) {
            type = 4;
        } else if ("胸腔".equals(itemName)) {
            type = 5;
        } else if ("膝和足".equals(itemName)) {
            type = 6;
        } else if ("全身".equals(itemName)) {
            type = 7;
        } else {
            type = 1;
        }
        // Only the default type is free; the others go through payment
        if (type == 1) {
            BuiLogicHelper.handlePing(getActivity(), new ILogicCallback() {
                @Override
                public void doBusiness() {
                    startTupuDetailActivity(type);
                }
            });
        } else {
            PayLogicHelper.handlePay(getActivity(), new ILogicCallback() {
                @Override
                public void doBusiness() {
                    startTupuDetailActivity(type);
                }
            });
        }
    }

    /**
     * Four banner entries, each built from a drawable id alone; initTopBanner's item callback
     * reads only getImgId.
     */
    private List<BannerItem> loadBannerItems() {
        List<BannerItem> itemList = new ArrayList<>();
        itemList.add(BannerItem.create(null, null, R.drawable.banner_01));
        itemList.add(BannerItem.create(null, null, R.drawable.banner_02));
        itemList.add(BannerItem.create(null, null, R.drawable.banner_03 ));
        itemList.add(BannerItem.create(null, null, R.drawable.banner_04));
        return itemList;
    }

    private void initTopBanner(View rootView) {
        List<BannerItem> itemList = loadBannerItems();
        BannerViewPager bannerViewPager = rootView.findViewById(R.id.splase_viewpager);
        NormalIndicator normalIndicator = rootView.findViewById(R.id.splase_bottom_layout);
        PageBean pageBean = new PageBean.Builder<BannerItem>()
                .setDataObjects(itemList)
                .setIndicator(normalIndicator)
                .builder();
        // The callback casts the page view it receives to ImageView, so the view built from
        // item_top_banner must be an ImageView or the cast throws ClassCastException.
        bannerViewPager.setPageListener(pageBean, R.layout.item_top_banner, new PageHelperListener<BannerItem>() {
            @Override
            public void getItemView(View view, BannerItem bannerItem) {
                ImageView logoImg = (ImageView) view;
                logoImg.setImageResource(bannerItem.getImgId());
            }
        });
    }

    /**
     * Goes through handlePing rather than handlePay, like exam funcType 1 and Tupu type 1.
     */
    private void handleClickJiaoAnModel() {
        BuiLogicHelper.handlePing(getActivity(), new ILogicCallback() {
            @Override
            public void doBusiness() {
                startJiaoAnModelActivity();
            }
        });
    }

    /**
     * Opens the book screen with no ping or payment step.
     */
    private void handleClickJiePouBook() {
        startBookActivity();
    }

    /**
     * Routed through handlePay; within this method the activity is started only from the
     * doBusiness callback.
     */
    private void handleClickXueweiTujie() {
        PayLogicHelper.handlePay(getActivity(), new ILogicCallback() {
            @Override
            public void doBusiness() {
                startActivity(XueweiActivity.class);
            }
        });
    }

    private void handleClickJiePouTuPu() {
        startTupuActivity();
    }

    /**
     * funcType 1 goes through handlePing and 2 to 4 through handlePay. funcType is final so both
     * anonymous callbacks can capture it.
     */
    private void handleClickXiti(final int funcType) {
        if (funcType == 1) {
            BuiLogicHelper.handlePing(getActivity(), new ILogicCallback() {
                @Override
                public void doBusiness() {
                    startExamActivity(funcType);
                }
            });
        } else {
            PayLogicHelper.handlePay(getActivity(), new ILogicCallback() {
                @Override
                public void doBusiness() {
                    startExamActivity(funcType);
                }
            });
        }
    }

    private void startJiaoAnModelActivity() {
        startActivity(new Intent(getActivity(), JiaoAnModelActivity.class));
    }

    private void startBookActivity() {
        startActivity(new Intent(getActivity(), BookActivity.class));
    }

    private void startTupuActivity() {
        startActivity(new Intent(getActivity(), TupuActivity.class));
    }

    private void startDoctorActivity() {
        startActivity(new Intent(getActivity(), DoctorActivity.class));
    }

    /**
     * funcType is not put in the intent; it is passed only to ExamManager.startExam, which runs
     * before the activity is started.
     */
    private void startExamActivity(int funcType) {
        ExamManager.getInstance().startExam(funcType);
        startActivity(new Intent(getActivity(), ExamActivity.class));
    }

    private void startTupuDetailActivity(int type) {
        Intent intent = new Intent(getActivity(), TupuDetailActivity.class);
        // The detail screen receives the type, 1 to 7 from onItemClick, under TupuConst.EXTRA_TYPE.
        intent.putExtra(TupuConst.EXTRA_TYPE, type);
        startActivity(intent);
    }

}
