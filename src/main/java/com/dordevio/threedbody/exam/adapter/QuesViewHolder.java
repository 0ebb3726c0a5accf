/*
 * Renders one question: a 1-based serial, the question text, and a RadioGroup of answer options
 * rebuilt on every bind. Checking an option stores its 0-based index into the bound QuesInfo, and
 * clicking it reports the item position (kept in the itemView tag) to the listener. Single-choice
 * questions take their options from the question text split on "<BR>"; other types get two
 * options, right and error. In analysis fun types the answer text is shown, options cannot be
 * clicked, and the right and wrongly chosen options get special marks. bindData must run before
 * any click, since both the tag and mQuesInfo come from it.
 */
package com.dordevio.threedbody.exam.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dordevio.threedbody.R;
import com.dordevio.threedbody.db.entity.QuesInfo;
import com.dordevio.threedbody.exam.ExamConst;

import java.util.HashMap;
import java.util.Map;

public class QuesViewHolder extends RecyclerView.ViewHolder implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {
    private TextView mTvQuesSerial;
    private TextView mTvQuesContent;
    private TextView mTvAnswer;
    private RadioGroup mRgAnswerContainer;
    private int mFunType = 1;
    private QuesInfo mQuesInfo;

    public QuesViewHolder(@NonNull View itemView, int funType) {
        super(itemView);
        this.mFunType = funType;
        this.mContext = itemView.getContext();
        initView(itemView);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // clearCheck reports an id of -1, for which no button is found, so clearing the group on
        // rebind leaves the stored answer untouched.
        RadioButton rb = group.findViewById(checkedId);
        if (rb != null) {
            // The tag is the option index set in createRaidoButton, so the stored answer is
            // 0-based.
            int selAnswer = (int) rb.getTag();
            if (mQuesInfo != null) mQuesInfo.setSelAnswer(selAnswer);
        }
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // The tag is the adapter position written by bindData. A RadioButton toggles before
            // its click listener runs, so the answer is already stored when the listener hears of
            // the click.
            int itemPos = (int) this.itemView.getTag();
            listener.onSelAnswer(itemPos);
        }
    }

    public interface IQuesViewHolderListener {
        public void onSelAnswer(int itemPos);
    }

    private void initView(View itemView) {
        this.mTvQuesSerial = itemView.findViewById(R.id.ques_serial);
        this.mTvQuesContent = itemView.findViewById(R.id.ques_content);

        this.mTvAnswer = itemView.findViewById(R.id.answer);
        this.mRgAnswerContainer = itemView.findViewById(R.id.ques_answer_container);
        this.mRgAnswerContainer.setOnCheckedChangeListener(this);
        // The answer text is only made visible here; in other fun types it keeps its layout
        // visibility.
        if (ExamConst.isAnalysisType(this.mFunType)) {
            this.mTvAnswer.setVisibility(View.VISIBLE);
        }
    }

    private IQuesViewHolderListener listener;
    public void setListener(IQuesViewHolderListener listener) {
        this.listener = listener;
    }

    public void bindData(QuesInfo info,int position) {
        this.itemView.setTag(position);
        // mQuesInfo is set before the options are rebuilt, so check events raised during the
        // rebuild write into this question, not the one bound before.
        this.mQuesInfo = info;
        String quesSerial = mContext.getString(R.string.ques_serial, (position + 1));
        this.mTvQuesSerial.setText(quesSerial);
        this.mTvQuesContent.setText(info.extractQuesContent());
        String[] answers = this.extractAnswers(info);
        // Options are built before the answer text, and the answer text is only filled for
        // analysis types.
        addAnswerView(info, answers);
        updateAnswerContent(info);
    }

    private void updateAnswerContent(QuesInfo info) {
        if (!ExamConst.isAnalysisType(this.mFunType)) return;
        String answStr = mContext.getString(R.string.analysis,info.getManswer());
        this.mTvAnswer.setText(answStr);
    }

    @SuppressLint("ResourceAsColor")
    private void addAnswerView(QuesInfo ques, String[] answers) {
        // The holder is reused for other questions, so options from the previous bind are removed
        // and the check is cleared first.
        this.mRgAnswerContainer.removeAllViews();
        this.mRgAnswerContainer.clearCheck();
        // With no options the group stays empty; the question text is still shown.
        if ( answers == null || answers.length == 0) return;
        for (int ii = 0; ii < answers.length; ++ii) {
            RadioButton rb = createRaidoButton(ques, answers[ii], ii);
            this.mRgAnswerContainer.addView(rb);
            // A button comes back checked when it matches the stored answer, so the group is told
            // to check it as well.
            if (rb.isChecked()) {
                this.mRgAnswerContainer.check(rb.getId());
            }
        }
    }
    @SuppressLint("ResourceAsColor")
    private RadioButton createRaidoButton(QuesInfo info, String answer, int pos) {
        RadioButton rb = new RadioButton(mContext);
        rb.setOnClickListener(this);
        RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT,RadioGroup.LayoutParams.WRAP_CONTENT);
        // The first option gets its own top margin from a separate dimension resource.
        if (pos == 0) { //第一个选项
            layoutParams.topMargin = mContext.getResources().getDimensionPixelSize(R.dimen.first_answer_item_margin_top);
        } else {
            layoutParams.topMargin = mContext.getResources().getDimensionPixelSize(R.dimen.answer_item_margin_top);
        }
        rb.setLayoutParams(layoutParams);
        rb.setPadding(20,0,0,0);
        rb.setText(answer);
        rb.setTextSize(15f);
        rb.setTextColor(mContext.getResources().getColor(R.color.color_white));
        // mSelMap only has entries for option indices 0 to 4; later options keep the default mark.
        if (mSelMap.containsKey(pos)) rb.setButtonDrawable(mSelMap.get(pos));
        rb.setTag(pos);
        // Restores the earlier choice, e.g. a stored answer of 2 checks the third option.
        if (mQuesInfo.getSelAnswer() == pos) {
            rb.setChecked(true);
        }
        // Example: right answer 2, chosen answer 0 marks option 2 right and option 0 wrong; if 2
        // was chosen, only option 2 gets the right mark. The error mark is set last, so it wins if
        // both rules match one option.
        if (ExamConst.isAnalysisType(mFunType)) {
            rb.setClickable(false);
            if (info.getRightAnswerPos() == pos) {
                rb.setButtonDrawable(R.drawable.answer_right);
            }
            if(!info.isSelAnswerRight() && info.getSelAnswer() == pos) {
                rb.setButtonDrawable(R.drawable.answer_error);
            }
        }
        return rb;
    }

    /**
     * Strips a leading single letter and dot, e.g. "A.Earth" becomes "Earth".
     */
    private static final String REGEX_LETTER = "^([A-Z]|[a-z])\\.";

    /**
     * Static, so one shared map serves every holder.
     */
    private static Map<Integer,Integer> mSelMap = new HashMap<Integer,Integer>();

    static {
        mSelMap.put(0,R.drawable.a_bg);
        mSelMap.put(1,R.drawable.b_bg);
        mSelMap.put(2,R.drawable.c_bg);
        mSelMap.put(3,R.drawable.d_bg);
        mSelMap.put(4,R.drawable.e_bg);
    }
    private String[] extractAnswers(QuesInfo info) {
        String[] answers = null;
        // Example: "Which planet?<BR>A.Earth<BR>B.Mars" splits into three parts; part 0 is the
        // question text and the options become ["Earth", "Mars"].
        if (info.getMtype() == ExamConst.TYPE_SEL) { //单选
            // [题干,答案A,答案B,...]
            String[] tmpQuess = info.getMquestion().split("<BR>");
            if (tmpQuess != null && tmpQuess.length > 1) {
                answers = new String[tmpQuess.length - 1];
                for (int ii = 1; ii < tmpQuess.length; ++ii) {
                    answers[ii - 1]  = tmpQuess[ii].replaceFirst(REGEX_LETTER, "");
                }
            } else {
                // Text without "<BR>" splits into one part, so the question has no options and
                // null is returned.
                Log.e(TAG,"extractAnswers: no answers.");
                return null;
            }
        } else { //判断
            // Other question types offer exactly two options, index 0 right and index 1 error,
            // which is what the checked index means for them.
            answers = new String[] {mContext.getString(R.string.right), mContext.getString(R.string.error)};
        }
        return answers;
    }
    private static final String TAG = QuesViewHolder.class.getSimpleName();

    private Context mContext;

}
