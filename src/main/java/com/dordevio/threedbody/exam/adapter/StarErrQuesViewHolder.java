/*
 * Holds one starred or wrong question row whose checkbox mirrors the bound item's selected flag.
 * enableEdit shows or hides the checkbox, and bindData only pushes the item's flag into the
 * checkbox while editing. Any checkbox change, by the user or by setChecked, is written back to
 * the bound item through onCheckedChanged.
 */
package com.dordevio.threedbody.exam.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.dordevio.threedbody.R;
import com.dordevio.threedbody.db.entity.QuesInfo;
import com.dordevio.threedbody.exam.entity.StarErrQuesItem;

public class StarErrQuesViewHolder extends RecyclerView.ViewHolder implements CompoundButton.OnCheckedChangeListener {

    private TextView mTvQuesContent;
    private CheckBox mCbCheck;
    private boolean isInEdit = false;

    public StarErrQuesItem getBindItem() {
        return mBindItem;
    }

    private StarErrQuesItem mBindItem;
    public StarErrQuesViewHolder(@NonNull View itemView) {
        super(itemView);
        initView(itemView);
    }
    private void initView(View itemView) {
        mTvQuesContent = itemView.findViewById(R.id.ques_content);
        mCbCheck = itemView.findViewById(R.id.ques_check);
        mCbCheck.setOnCheckedChangeListener(this);
    }

    public void bindData(StarErrQuesItem item, int position) {
        // The item is stored before the checkbox is set, so the change callback writes into this
        // item, not the previously bound one.
        this.mBindItem = item;
        QuesInfo ques = item.getQuesInfo();
        this.mTvQuesContent.setText(ques.extractQuesContent());
        // Outside edit mode the hidden checkbox keeps whatever state it last had.
        if (isInEdit) {
            this.mCbCheck.setChecked(item.isSelected());
        }
    }
    public void showCheckBox(boolean flag) {
        if (this.mCbCheck != null) {
            int state = flag?View.VISIBLE:View.GONE;
            this.mCbCheck.setVisibility(state);
        }
    }
    public void enableEdit(boolean flag) {
        this.isInEdit = flag;
        showCheckBox(flag);
    }
    public void setChecked(boolean flag) {
        if (this.mCbCheck != null) {
            this.mCbCheck.setChecked(flag);
        }
    }
    private static final String TAG = StarErrQuesViewHolder.class.getSimpleName();

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (this.mBindItem != null) {
            // Before the first bind there is no item, and the change is not recorded anywhere.
            this.mBindItem.setSelected(isChecked);
        }
    }
}
