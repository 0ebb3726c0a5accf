/*
 * Base for exam screens that turns an exam function type from ExamConst into the title string
 * shown for it.
 */
package com.dordevio.threedbody.exam;

import com.dordevio.threedbody.R;
import com.dordevio.threedbody.base.activity.TopTitleBarActivity;

public abstract class BaseExamActivity extends TopTitleBarActivity {

    /**
     * Compares type against each FUN_TYPE constant in turn. A value that matches none, including
     * unknown codes, falls through to lian_xi_ti_ku. For example, FUN_TYPE_MY_COLLECTION returns
     * mine_collection.
     */
    protected String getTitleContentByType(int type) {
        if (type == ExamConst.FUN_TYPE_MNKS) {
            return getString(R.string.monikaoshi);
        } else if (type == ExamConst.FUN_TYPE_BASE_SEL) {
            return getString(R.string.jichutiku);
        } else if (type == ExamConst.FUN_TYPE_IMPROVE_SEL) {
            return getString(R.string.jinjietiku);
        } else if (type == ExamConst.FUN_TYPE_BASE_CHECK) {
            return getString(R.string.base_check_ques);
        } else if (type == ExamConst.FUN_TYPE_ERROR_ANALYSIS) {
            return getString(R.string.error_ques_analysis);
        } else if (type == ExamConst.FUN_TYPE_ALL_ANALYSIS) {
            return getString(R.string.all_ques_analysis);
        } else if (type == ExamConst.FUN_TYPE_MY_ERROR) {
            return getString(R.string.mine_error_ques);
        } else if (type == ExamConst.FUN_TYPE_MY_COLLECTION) {
            return getString(R.string.mine_collection);
        } else {
            return getString(R.string.lian_xi_ti_ku);
        }
    }
}
