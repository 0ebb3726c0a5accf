/*
 * Shows the questions of the current exam or review mode as a horizontal pager with one
 * full-screen question per page, and keeps the star toggle in step with the question on screen.
 * The mode and the question lists live in the ExamManager singleton, so callers set the mode there
 * before launching; checkToUpdate reads it in onCreate and again in onNewIntent. Each time the
 * list is shown or a scroll settles, setStarByPos reads the star state for that page. onStar
 * writes the change back to ExamManager and saves the whole star id list through PrefUtil. The
 * submit button opens DtCardActivity.
 */
package com.dordevio.threedbody.exam;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.common.android.utils.util.ToastUtil;
import com.dordevio.threedbody.R;
import com.dordevio.threedbody.db.entity.QuesInfo;
import com.dordevio.threedbody.exam.adapter.QuesAdapter;
import com.dordevio.threedbody.util.PrefUtil;

import java.util.List;

/**
 * 考试activity，需要处理题目相关数据和逻辑
 */
public class ExamActivity extends BaseExamActivity implements View.OnClickListener {
    private static final String TAG = "ExamActivity";
    //顺序练习，模拟考试等，用来区分类型
    private int mFunType = -1;
    private RecyclerView mRvQuesContainer;
    private Button mBtSubmit;
    private QuesAdapter mAdapter;

    //滚动停止时，根据当前完整可见的题目位置刷新收藏状态
    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            //RecyclerView.SCROLL_STATE_DRAGGING   正在被外部拖拽,一般为用户正在用手指滚动
            //RecyclerView.SCROLL_STATE_SETTLING   自动滚动开始
            //RecyclerView.SCROLL_STATE_IDLE   滚動停止
            super.onScrollStateChanged(recyclerView, newState);
            // Only the idle state is handled, because during dragging or settling the first
            // completely visible position can be -1 or a page that is passing by.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) mRvQuesContainer.getLayoutManager();
                // Each item fills the whole RecyclerView and PagerSnapHelper snaps to one page, so
                // once scrolling stops the first completely visible item is the page the user
                // sees.
                int pos = layoutManager.findFirstCompletelyVisibleItemPosition();
                setStarByPos(pos);
            }
        }
    };

    //adapter 滚动到某题时刷新收藏状态
    private QuesAdapter.IQuesAdapterListener mQuesAdapterListener = new QuesAdapter.IQuesAdapterListener() {
        @Override
        public void onScrollTo(int pos) {
            setStarByPos(pos);
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        checkToUpdate(getIntent());
    }

    //activity 已存在时再次启动，按新的 intent 重新加载数据
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        checkToUpdate(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exam;
    }

    @Override
    protected String getTitleContent() {
        // Reads the mode from ExamManager rather than mFunType, which may still be -1 when the
        // base class asks for the title.
        return getTitleContentByType(ExamManager.getInstance().getFunType());
    }

    @Override
    public void onClick(View v) {
        if (v == mBtSubmit) {
            submit();
        }
    }

    @Override
    protected void onStar(boolean star) {
        super.onStar(star);
        //get quesinfo by pos
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRvQuesContainer.getLayoutManager();
        int pos = layoutManager.findFirstCompletelyVisibleItemPosition();
        Log.e(TAG, "onStar : pos = " + pos);
        QuesAdapter adapter = (QuesAdapter) mRvQuesContainer.getAdapter();
        List<QuesInfo> list = adapter.getQuesInfoList();
        if (list == null || list.size() == 0) return;
        // findFirstCompletelyVisibleItemPosition returns -1 when no page is fully visible, so the
        // toggle then changes nothing.
        if (pos < 0 || pos >= list.size()) {
            return;
        }
        QuesInfo quesInfo = list.get(pos);

        if (star) {
            //add to starlist
            ExamManager.getInstance().addQuesIdToStarList(quesInfo);
            ToastUtil.show(R.string.have_star);
        } else {
            ExamManager.getInstance().delQuesIdFromStarList(quesInfo);
            ToastUtil.show(R.string.have_cancel_star);
        }
        // The whole star id list is saved after every single toggle, so the stored stars match
        // memory even if the app is killed.
        PrefUtil.getInstance().saveStarQuesList(ExamManager.getInstance().getStarQuesIdList());
    }

    private void initView() {
        showStar();
        mRvQuesContainer = findViewById(R.id.ques_container);
        // Default layout params of MATCH_PARENT in both directions give each question the full
        // width and height, which makes the horizontal list behave as a pager.
        LinearLayoutManager layoutManager=new LinearLayoutManager(this){
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT);
            }

        };
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvQuesContainer.setLayoutManager(layoutManager);
        mRvQuesContainer.addOnScrollListener(mOnScrollListener);
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(mRvQuesContainer);
        // initView must run before checkToUpdate, which uses both views found here.
        mBtSubmit = findViewById(R.id.submit_exam);
        mBtSubmit.setOnClickListener(this);
    }

    private void checkToUpdate(Intent intent) {
        mFunType = ExamManager.getInstance().getFunType();
        // A new adapter is built on every call, so a repeated launch with another mode does not
        // keep the old list or listener.
        mAdapter = new QuesAdapter(mFunType, mRvQuesContainer);
        mAdapter.setListener(mQuesAdapterListener);
        mRvQuesContainer.setAdapter(mAdapter);
        mAdapter.setQuesInfoList(loadQuesInfos());
        updateTitle(getTitleContentByType(mFunType));

        // Modes 6 to 9 are review modes with nothing to submit, so the button is hidden there and
        // shown for every other mode.
        if (ExamConst.isAnalysisType(mFunType)) {
            mBtSubmit.setVisibility(View.GONE);
        } else {
            mBtSubmit.setVisibility(View.VISIBLE);
        }

        //set to the selectted pos
        int pos = intent.getIntExtra(ExamConst.EXTRA_POS, -1);
        // The scroll is posted to run 50 ms later on a new Handler. setStarByPos reads the
        // adapter's list directly, so the star for the target page can be set at once without
        // waiting for the scroll.
        if (pos >= 0) {
            //先scrollto, then set the star
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mRvQuesContainer.scrollToPosition(pos);
                }
            }, 50);
            setStarByPos(pos);
        } else {
            setStarByPos(0);
        }
    }

    private List<QuesInfo> loadQuesInfos() {
        int funtype = ExamManager.getInstance().getFunType();
        // Modes 6, 8 and 9 have their own lists. Every other mode, including full review (7), gets
        // the exam's own question list, so in full review a page index matches the exam's question
        // order.
        if (funtype == ExamConst.FUN_TYPE_ERROR_ANALYSIS) {
            return ExamManager.getInstance().getErrorQuesInfoList();
        } else if (funtype == ExamConst.FUN_TYPE_MY_ERROR) {
            return ExamManager.getInstance().getHistoryErrInfoList();
        } else if (funtype == ExamConst.FUN_TYPE_MY_COLLECTION) {
            return ExamManager.getInstance().getHistoryStarInfoList();
        }
        return ExamManager.getInstance().getQuesInfoList();
    }

    private void submit() {
        Intent intent = new Intent(this, DtCardActivity.class);
        startActivity(intent);
    }

    private void setStarByPos(int pos) {
        QuesAdapter adapter = (QuesAdapter) mRvQuesContainer.getAdapter();
        List<QuesInfo> list = adapter.getQuesInfoList();
        if (list == null) return;
        // An empty or null list, or a position out of range, leaves the star toggle as it was.
        if (pos < 0 || pos >= list.size()) return;
        QuesInfo quesInfo = list.get(pos);
        boolean star = ExamManager.getInstance().isStarQues(quesInfo);
        setStarChecked(star);
    }
}
