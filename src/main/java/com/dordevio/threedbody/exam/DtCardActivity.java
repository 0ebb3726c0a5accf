/*
 * Answer card screen for the exam held in ExamManager. A grid lists the current questions through
 * QuesNumAdapter, and tapping a number opens ExamActivity at that position. The submit button asks
 * for confirmation first; on confirm, ExamManager.onSubmitExam runs and the report screen replaces
 * this one. The title follows ExamManager's current function type.
 */
package com.dordevio.threedbody.exam;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.dordevio.threedbody.R;
import com.dordevio.threedbody.base.dialog.ConfirmCancelDialog;
import com.dordevio.threedbody.db.entity.QuesInfo;
import com.dordevio.threedbody.exam.adapter.QuesNumAdapter;

import java.util.List;

public class DtCardActivity extends BaseExamActivity implements View.OnClickListener, ConfirmCancelDialog.IListener, AdapterView.OnItemClickListener {

    private TextView mTvTitle;
    private GridView mQuesNumContainer;
    private Button mBtSubLookAnswer;

    /**
     * Created on the first submit tap and reused afterwards, keeping its listener and texts.
     */
    private ConfirmCancelDialog mDialog;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dt_card;
    }

    @Override
    protected String getTitleContent() {
        return getString(R.string.da_ti_card);
    }

    @Override
    public void onClick(View view) {
        if (view == mBtSubLookAnswer) {
            subAndLookAnswer();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
        // The grid position is passed as the question index; this card is not finished, so it
        // stays under ExamActivity in the back stack.
        Intent intent = new Intent(this, ExamActivity.class);
        intent.putExtra(ExamConst.EXTRA_POS, pos);
        startActivity(intent);
    }

    private void initView() {
        mTvTitle = findViewById(R.id.dt_card_title);
        mQuesNumContainer = findViewById(R.id.ques_num_container);
        mBtSubLookAnswer = findViewById(R.id.sub_exam_look_answer);
        mBtSubLookAnswer.setOnClickListener(this);

        // UI_TYPE_DT_CARD tells the shared QuesNumAdapter to draw cells for the answer card.
        QuesNumAdapter adapter = new QuesNumAdapter(this, ExamConst.UI_TYPE_DT_CARD);
        mQuesNumContainer.setAdapter(adapter);
        mQuesNumContainer.setOnItemClickListener(this);

        List<QuesInfo> quesInfoList = ExamManager.getInstance().getQuesInfoList();
        adapter.setInfoList(quesInfoList);

        updateTitle();
    }

    private void updateTitle() {
        // The title comes from ExamManager's function type, not from the intent.
        int type = ExamManager.getInstance().getFunType();
        mTvTitle.setText(getTitleContentByType(type));
    }

    private void subAndLookAnswer() {
        // Nothing is submitted here; submission only happens in onConfirm.
        showDialog();
    }

    private void showDialog() {
        if (mDialog == null) {
            mDialog = new ConfirmCancelDialog(this);
            mDialog.setListener(this);
            mDialog.setContent(R.string.jiao_juan_confirm_tip);
            mDialog.setConfirmText(R.string.jiao_juan);
            mDialog.setCancelText(R.string.cancel);
        }

        mDialog.show();
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onConfirm() {
        // The exam is submitted before the report starts, and finish removes the card so Back does
        // not return to an already submitted exam.
        ExamManager.getInstance().onSubmitExam();
        Intent intent = new Intent(DtCardActivity.this, ExamReportActivity.class);
        startActivity(intent);
        finish();
    }
}
