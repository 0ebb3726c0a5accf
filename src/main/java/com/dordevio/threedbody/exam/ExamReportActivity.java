/*
 * Shows the result of a finished exam: its mode, the number of right answers, a grid of question
 * numbers from QuesNumAdapter, and a summary with the percentage right. The buttons and grid cells
 * reopen ExamActivity in error review or full review. Each first sets the mode on ExamManager,
 * which ExamActivity reads, and may pass a page index. Going back starts MainActivity.
 */
package com.dordevio.threedbody.exam;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dordevio.threedbody.R;
import com.dordevio.threedbody.exam.adapter.QuesNumAdapter;
import com.dordevio.threedbody.home.MainActivity;

public class ExamReportActivity extends BaseExamActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private TextView mTvReportTitle; // 考试报告框标题
    private TextView mTvRightQuesNum; // 正确的题目数目
    private GridView mQuesNumContainer;
    private TextView mTvDesc;
    private Button mBtErrorAnalysis; // 查看错题
    private Button mBtAllAnalysis; // 全部解析
    private ScrollView mScrollContainer;



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exam_report;
    }

    @Override
    protected String getTitleContent() {
        return getString(R.string.test_report);
    }

    @Override
    public void onClick(View v) {
        if (v == mBtErrorAnalysis) {
            startExamActivity(ExamConst.FUN_TYPE_ERROR_ANALYSIS, -1);
        } else { // 全部解析
            startExamActivity(ExamConst.FUN_TYPE_ALL_ANALYSIS, -1);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The grid is filled from the exam question list, and full review shows that same list, so
        // the grid position is passed on as the page index.
        startExamActivity(ExamConst.FUN_TYPE_ALL_ANALYSIS, position);
    }

    //返回主界面
    @Override
    protected void onBack() {
        super.onBack();
        // Starts MainActivity after the base class's back handling.
        startMainActivity();
    }

    private void initView() {
        mScrollContainer = findViewById(R.id.scroll_container);
        mTvReportTitle = findViewById(R.id.exam_report_title);
        mTvRightQuesNum = findViewById(R.id.right_ques_num);
        mQuesNumContainer = findViewById(R.id.ques_num_container);
        mQuesNumContainer.setOnItemClickListener(this);
        mTvDesc = findViewById(R.id.exam_situation_desc);
        mBtErrorAnalysis = findViewById(R.id.error_ques_analysis);
        mBtAllAnalysis = findViewById(R.id.all_ques_analysis);
        mBtAllAnalysis.setOnClickListener(this);
        mBtErrorAnalysis.setOnClickListener(this);

        updateView();

        // The scroll to the top is posted to run 50 ms later rather than done inside initView.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mScrollContainer.scrollTo(0, 0);//返回顶部
            }
        }, 50);
    }

    private void updateView() {
        String top = getString(R.string.exam_report_type, getTitleContentByType(ExamManager.getInstance().getFunType()));
        mTvReportTitle.setText(top);


        int rightQuesNum = ExamManager.getInstance().getSelRightAnswerCount();
        mTvRightQuesNum.setText(rightQuesNum + "");


        QuesNumAdapter adapter = new QuesNumAdapter(this, ExamConst.UI_TYPE_EXAM_REPORT);
        mQuesNumContainer.setAdapter(adapter);
        adapter.setInfoList(ExamManager.getInstance().getQuesInfoList());

        int totalQuesNum = ExamManager.getInstance().getQuesInfoList().size();
        // Integer division truncates: 37 right of 50 gives 74, and 1 of 3 gives 33. An empty exam
        // gives 0 instead of dividing by zero.
        int percent = totalQuesNum == 0 ? 0 : rightQuesNum * 100 / totalQuesNum;
        String desc = getString(R.string.exam_situation_desc, totalQuesNum, rightQuesNum, percent+"%");
        mTvDesc.setText(desc);
    }

    private void startExamActivity(int type, int pos) {
        // Must come before startActivity, because ExamActivity reads the mode from ExamManager and
        // not from the intent. For error review this call also builds the wrong-answer list.
        ExamManager.getInstance().setFunType(type);

        Intent intent = new Intent(this, ExamActivity.class);
        // A negative position leaves out the extra, so ExamActivity reads -1 and stars from page
        // 0.
        if (pos >= 0) {
            intent.putExtra(ExamConst.EXTRA_POS, pos);
        }

        startActivity(intent);
    }

    private void startMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);

    }
}
