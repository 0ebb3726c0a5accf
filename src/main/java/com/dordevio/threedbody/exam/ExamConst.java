/*
 * Integer codes for the exam modes, question kinds and answer-sheet screens, and the intent extra
 * keys used between the exam screens.
 */
package com.dordevio.threedbody.exam;

public class ExamConst {
    public static final int FUN_TYPE_LXTK = 1; // 练习题库
    public static final int FUN_TYPE_MNKS = 2; // 模拟考试
    public static final int FUN_TYPE_BASE_SEL  = 3; // 基础知识练习
    public static final int FUN_TYPE_IMPROVE_SEL = 4; // 技能强化练习
    public static final int FUN_TYPE_BASE_CHECK = 5; // 基础知识抽查
    public static final int FUN_TYPE_ERROR_ANALYSIS = 6; // 本次错题解析
    public static final int FUN_TYPE_ALL_ANALYSIS = 7; // 本次全部解析
    public static final int FUN_TYPE_MY_ERROR = 8; // 我的错题
    public static final int FUN_TYPE_MY_COLLECTION = 9; // 我的收藏

    public static final int TYPE_SEL  = 1; // 选择题
    public static final int TYPE_CHECK  = 2; // 判断题

    public static final int UI_TYPE_DT_CARD = 1; // 答题卡
    public static final int UI_TYPE_EXAM_REPORT = 2; // 考试报告界面

    public static final String EXTRA_TYPE = "extra_type";
    /**
     * Carries a zero-based page index into the question list that ExamActivity shows. When it is
     * absent ExamActivity reads -1 and starts from page 0.
     */
    public static final String EXTRA_POS = "extra_pos";

    //type = 6 7 8 9
    public static boolean isAnalysisType(int funType) {
        // ExamActivity hides its submit button for these four review modes.
        return funType == FUN_TYPE_ERROR_ANALYSIS || funType == FUN_TYPE_ALL_ANALYSIS
                || funType == FUN_TYPE_MY_ERROR || funType == FUN_TYPE_MY_COLLECTION;
    }
}
