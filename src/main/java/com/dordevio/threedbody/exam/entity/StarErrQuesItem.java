/*
 * Pairs a QuesInfo with a selection flag that starts false, so a list can track which of its
 * entries the user has picked.
 */
package com.dordevio.threedbody.exam.entity;

import com.dordevio.threedbody.db.entity.QuesInfo;

public class StarErrQuesItem {

    private QuesInfo mQuesInfo;
    private boolean mSelected = false;

    public QuesInfo getQuesInfo() {
        return mQuesInfo;
    }

    public void setQuesInfo(QuesInfo quesInfo) {
        mQuesInfo = quesInfo;
    }

    public boolean isSelected() {
        return mSelected;
    }

    public void setSelected(boolean selected) {
        mSelected = selected;
    }

}
