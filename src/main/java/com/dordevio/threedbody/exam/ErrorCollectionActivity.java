/*
 * Lists the user's wrong questions or starred questions, chosen by the EXTRA_TYPE intent extra,
 * with wrong questions as the default. Each row wraps a QuesInfo from ExamManager's history lists.
 * Tapping a row opens ExamActivity at that question's position in the matching id list. In delete
 * mode the user selects rows; confirming removes them from ExamManager and saves the updated id
 * list through PrefUtil.
 */
package com.dordevio.threedbody.exam;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dordevio.threedbody.R;
import com.dordevio.threedbody.db.entity.QuesInfo;
import com.dordevio.threedbody.exam.adapter.StarErrQuesAdapter;
import com.dordevio.threedbody.exam.entity.StarErrQuesItem;
import com.dordevio.threedbody.util.PrefUtil;

import java.util.ArrayList;
import java.util.List;

public class ErrorCollectionActivity extends BaseExamActivity implements View.OnClickListener {

    private View mViewBtContainer;
    private View mViewDelConfirm;
    private RecyclerView mRvQuesContainer;
    private StarErrQuesAdapter mAdapter;

    /**
     * Stays 0 until getTitleContent reads the intent, and initView reads it through
     * loadStarErrQuesItem, so the title must be built before initView runs.
     */
    private int mType;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_error_collection;
    }

    @Override
    protected String getTitleContent() {
        // Defaults to FUN_TYPE_MY_ERROR when the extra is absent; elsewhere in this class, any
        // other value is treated as the starred list.
        mType = getIntent().getIntExtra(ExamConst.EXTRA_TYPE, ExamConst.FUN_TYPE_MY_ERROR);
        return getTitleContentByType(mType);
    }

    @Override
    public void onClick(View view) {
        if (view == mViewDelConfirm) {
            delete();
        }
    }

    @Override
    protected void onDelete() {
        super.onDelete();
        // Entering delete mode shows the confirm bar and turns on row selection in the adapter.
        showBtContainer(true);
        mAdapter.enableEdit(true);
    }

    @Override
    protected void onSelAll() {
        super.onSelAll();

        mAdapter.selectedAll(true);
    }

    @Override
    protected void onCancelSelAll() {
        super.onCancelSelAll();

        mAdapter.selectedAll(false);
    }

    private void initView() {
        showDel();
        mViewBtContainer = findViewById(R.id.bt_container);
        mViewDelConfirm = findViewById(R.id.del_confirm);
        mViewDelConfirm.setOnClickListener(this);
        mRvQuesContainer = findViewById(R.id.ques_container);
        mRvQuesContainer.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new StarErrQuesAdapter();
        mAdapter.setListener(mStarErrQuesListener);
        // The items are built and the listener is set before the adapter is attached.
        mAdapter.setItemList(loadStarErrQuesItem());
        mRvQuesContainer.setAdapter(mAdapter);
    }

    private void showBtContainer(boolean result) {
        int visible = result? View.VISIBLE : View.GONE;
        mViewBtContainer.setVisibility(visible);
    }

    private List<StarErrQuesItem> loadStarErrQuesItem() {
        List<QuesInfo> list = null;
        // Any type other than FUN_TYPE_MY_ERROR loads the starred history list.
        if (mType == ExamConst.FUN_TYPE_MY_ERROR) {
            list = ExamManager.getInstance().getHistoryErrInfoList();
        } else {
            list = ExamManager.getInstance().getHistoryStarInfoList();
        }
        List<StarErrQuesItem> result = new ArrayList<>();
        // Each QuesInfo gets exactly one item, in the same order as ExamManager's list.
        for (QuesInfo info : list) {
            StarErrQuesItem item = new StarErrQuesItem();
            item.setQuesInfo(info);
            result.add(item);
        }

        return result;
    }

    private StarErrQuesAdapter.IStarErrQuesAdapterListener mStarErrQuesListener = new StarErrQuesAdapter.IStarErrQuesAdapterListener() {

        @Override
        public void onItemClick(StarErrQuesItem item) {
            // The position comes from the error id list or the star id list to match mType, and
            // startExamActivity stores that same type in ExamManager.
            int pos = 0;
            if (mType == ExamConst.FUN_TYPE_MY_ERROR) {
                pos = ExamManager.getInstance().getPosInErrIdList(item.getQuesInfo());
            } else {
                pos = ExamManager.getInstance().getPosInStarIdList(item.getQuesInfo());
            }
            startExamActivity(pos);
        }
    };

    private void delete() {
        List<StarErrQuesItem> selectedItems = mAdapter.delSelectedItems();
        // Null or empty means nothing was selected, so neither ExamManager nor the saved lists
        // change.
        if (selectedItems == null || selectedItems.size() == 0) {

            return;
        }

        // Each id is first removed from ExamManager's list held in memory; with three selected
        // items, that means three removals and then a single save below.
        for (StarErrQuesItem item : selectedItems) {
            if (mType == ExamConst.FUN_TYPE_MY_ERROR) {
                ExamManager.getInstance().delQuesIdFromErrList(item.getQuesInfo());
            } else {
                ExamManager.getInstance().delQuesIdFromStarList(item.getQuesInfo());
            }
        }

        // Saved after the loop so PrefUtil receives the list with every selected id already gone.
        if (mType == ExamConst.FUN_TYPE_MY_ERROR) {
            PrefUtil.getInstance().saveErrQuesList(ExamManager.getInstance().getErrorQuesIdList());
        } else {
            PrefUtil.getInstance().saveStarQuesList(ExamManager.getInstance().getStarQuesIdList());
        }
    }

    private void startExamActivity(int pos) {
        // The function type is stored in ExamManager before ExamActivity starts, so the position
        // refers to the error list or the star list as mType says.
        ExamManager.getInstance().setFunType(mType);
        Intent intent = new Intent(this, ExamActivity.class);
        intent.putExtra(ExamConst.EXTRA_POS, pos);
        startActivity(intent);
    }
}
