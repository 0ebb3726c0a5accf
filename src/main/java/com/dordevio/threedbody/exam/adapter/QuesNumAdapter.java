/*
 * Supplies one numbered cell per QuesInfo to an AdapterView through BaseAdapter. getView reuses
 * cells through a ViewHolder kept in the view's tag. A cell is selected whenever its question has
 * an answer. The UI type fixed in the constructor decides whether the cell background is also
 * replaced with a correctness colour. setInfoList swaps the list and triggers a redraw, and with
 * no list the count is 0.
 */
package com.dordevio.threedbody.exam.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dordevio.threedbody.R;
import com.dordevio.threedbody.db.entity.QuesInfo;
import com.dordevio.threedbody.exam.ExamConst;

import java.util.List;

/**
 * Grid of question numbers. An answered question shows as selected, and in the exam report it is also
 * coloured by whether the answer was right.
 */
public class QuesNumAdapter extends BaseAdapter {
    private List<QuesInfo> mInfoList;
    private Context mContext;
    private int mUiType = ExamConst.UI_TYPE_DT_CARD;

    public void setInfoList(List<QuesInfo> infoList) {
        this.mInfoList = infoList;
        notifyDataSetChanged();
    }
    public QuesNumAdapter(Context context,int uiType) {
        this.mContext = context;
        this.mUiType = uiType;
    }
    @Override
    public int getCount() {
        if (mInfoList != null) {
            return mInfoList.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return this.mInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply the position, so ids are not stable across list changes.
        return position;
    }

    private static class ViewHolder {
        public TextView mTvNum;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new cell is inflated only when no recycled view is offered; otherwise the holder
        // stored in its tag is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.dt_ques_item,null);
            holder = new ViewHolder();
            holder.mTvNum = convertView.findViewById(R.id.ques_num);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }
        // Numbers are 1-based: position 0 shows "1".
        holder.mTvNum.setText(""+(position + 1));
        QuesInfo ques = mInfoList.get(position);
        // A selected answer of -1 means unanswered, so the cell is set unselected; both branches
        // are needed because recycled cells keep their old state.
        if (ques.getSelAnswer() != -1) {
            holder.mTvNum.setSelected(true);
        } else {
            holder.mTvNum.setSelected(false);
        }
        // Outside the report UI type the background is never touched and stays as the layout
        // defines it.
        if (this.mUiType == ExamConst.UI_TYPE_EXAM_REPORT) {
            int bgId;
            if (ques.getSelAnswer() != -1) { //选择过答案
                bgId = ques.isSelAnswerRight()?R.drawable.green_circle:R.drawable.red_circle;
            } else {
                // Unanswered cells get the default background back, since a recycled cell may
                // still show green or red from another position.
                bgId = R.drawable.dt_ques_num_bg;
            }
            holder.mTvNum.setBackgroundResource(bgId);
        }
        return convertView;
    }
}
