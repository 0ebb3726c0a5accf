/*
 * Process-wide singleton that holds the current exam mode, the questions drawn for it, and the
 * persisted lists of wrongly answered and starred question ids. startExam draws the questions from
 * ExamDbHelper for modes 1 to 5. setFunType switches to a review mode and, for error review,
 * rebuilds the wrong-answer list from the current answers. onSubmitExam adds newly wrong answers
 * to the error id list and saves it. The id lists are loaded from PrefUtil once, when the instance
 * is created, and are kept in memory after that.
 */
package com.dordevio.threedbody.exam;

import com.dordevio.threedbody.db.ExamDbHelper;
import com.dordevio.threedbody.db.entity.QuesInfo;
import com.dordevio.threedbody.util.MathUtil;
import com.dordevio.threedbody.util.PrefUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 负责获取考试中的题目列表
 */
public class ExamManager {
    private static ExamManager instance;

    /**
     * Screens read the mode from here, so it must be set before ExamActivity or ExamReportActivity
     * reads it.
     */
    private int mFunType;
    //从数据库中抽取出来的选择题判断题
    private List<QuesInfo> mQuesInfoList;
    //从mQuesInfolList中过滤出来的做错的题目
    private List<QuesInfo> mErrorQuesInfoList;

    /**
     * Question ids kept in insertion order without duplicates; the getters hand out these same
     * list objects.
     */
    private List<Integer> mErrorQuesIdList = new ArrayList<>();//缓存
    private List<Integer> mStarQuesIdList = new ArrayList<>();


    private ExamManager() {
        mErrorQuesIdList = PrefUtil.getInstance().getErrQuesList();
        mStarQuesIdList = PrefUtil.getInstance().getStarQuesList();
    }

    /**
     * Created lazily on first use, so the saved id lists are read from PrefUtil on that first
     * call.
     */
    public static synchronized ExamManager getInstance() {
        if (instance == null) {
            instance = new ExamManager();
        }
        return instance;
    }

    public void startExam(int funType) {
        mFunType = funType;
        loadQuesInfosByType(funType);
    }

    private void loadQuesInfosByType(int funType) {
        // Cleared first, so modes 6 to 9, or an unknown mode, leave the list null rather than
        // keeping the previous exam's questions.
        mQuesInfoList = null;

        if (funType == ExamConst.FUN_TYPE_LXTK) {//练习题库
            List<QuesInfo> list = ExamDbHelper.getInstance().getAllQuesInfo();
            int count = 20;//最多只有20道题

            // Asks MathUtil for min(20, size) indices between 0 and the list size; with 12
            // questions in the database all 12 are requested.
            int randArray[] = MathUtil.randomCommon(0, list.size(), Math.min(count, list.size()));
            mQuesInfoList = new ArrayList<>();
            for (int i = 0; i < randArray.length; i++) {
                mQuesInfoList.add(list.get(randArray[i]));
            }

        } else if (funType == ExamConst.FUN_TYPE_MNKS) {//模拟考试
            List<QuesInfo> list = ExamDbHelper.getInstance().getAllQuesInfo();
            int count = 50;//最多50道题数目

            int randArray[] = MathUtil.randomCommon(0, list.size(), Math.min(count, list.size()));
            mQuesInfoList = new ArrayList<>();
            for (int i = 0; i < randArray.length; i++) {
                mQuesInfoList.add(list.get(randArray[i]));
            }

        } else if (funType == ExamConst.FUN_TYPE_BASE_SEL) {//专项练习
            List<QuesInfo> list = ExamDbHelper.getInstance().getAllSelQuesInfo();
            if (list != null) {
                // subList returns a view on the database result. With 9 choice questions, base
                // practice takes indices 0 to 3 and improvement practice takes 4 to 8.
                mQuesInfoList = list.subList(0, list.size() / 2);
            }

        } else if (funType == ExamConst.FUN_TYPE_IMPROVE_SEL) {//专项练习
            List<QuesInfo> list = ExamDbHelper.getInstance().getAllSelQuesInfo();
            if (list != null) {
                mQuesInfoList = list.subList(list.size() / 2, list.size());
            }

        } else if (funType == ExamConst.FUN_TYPE_BASE_CHECK) {//判断题
            mQuesInfoList = ExamDbHelper.getInstance().getAllCheckQuesInfo();
        }
    }


    public void setFunType(int type) {
        mFunType = type;
        if (mFunType == ExamConst.FUN_TYPE_ERROR_ANALYSIS) {
            // Only error review rebuilds its list, from the answers currently stored on the exam's
            // questions. Other modes only record the new mode.
            if (mErrorQuesInfoList == null) {
                mErrorQuesInfoList = new ArrayList<>();
            }
            mErrorQuesInfoList.clear();
            for (QuesInfo quesInfo : mQuesInfoList) {
                //跳过未作答的题目
                if (quesInfo.getSelAnswer() != -1 && !quesInfo.isSelAnswerRight()) {
                    mErrorQuesInfoList.add(quesInfo);
                }
            }
        }
    }

    public int getFunType() {
        return mFunType;
    }

    public List<QuesInfo> getQuesInfoList() {
        return mQuesInfoList;
    }

    public List<QuesInfo> getErrorQuesInfoList() {
        return mErrorQuesInfoList;
    }

    /**
     * Counts questions whose stored answer is right; a null exam list gives 0.
     */
    public int getSelRightAnswerCount() {
        if (mQuesInfoList == null) return 0;
        int count = 0;
        for (QuesInfo info : mQuesInfoList) {
            if (info.isSelAnswerRight()) {
                count++;
            }
        }
        return count;
    }

    //idList中不包含info的id时，把它添加进去
    private void addQuesIdToList(QuesInfo info, List<Integer> idList) {
        if (idList == null) {
            return;
        }
        // The contains check keeps each id at most once, so starring or failing the same question
        // twice adds no duplicate.
        if (!idList.contains(info.getMid())) {
            idList.add(info.getMid());
        }
    }

    //检查idList是否包含info的id，如果包含，则把他删除
    private void delQuesIdFromList(QuesInfo info, List<Integer> idList) {
        if (idList == null) return;
        // Boxing the id makes remove act on the value; remove with a plain int would remove by
        // index on a List of Integer.
        Integer id = new Integer(info.getMid());
        if (idList.contains(id)) {
            idList.remove(id);
        }
    }


    public void addQuesIdToErrList(QuesInfo info) {
        addQuesIdToList(info, mErrorQuesIdList);
    }

    public void addQuesIdToErrList(List<QuesInfo> quesInfoList) {
        for (QuesInfo quesInfo : quesInfoList) {
            addQuesIdToErrList(quesInfo);
        }
    }

    public void addQuesIdToStarList(QuesInfo quesInfo) {
        addQuesIdToList(quesInfo, mStarQuesIdList);
    }

    public void addQuesIdToStarList(List<QuesInfo> quesInfoList) {
        for (QuesInfo quesInfo : quesInfoList) {
            addQuesIdToStarList(quesInfo);
        }
    }

    public void delQuesIdFromErrList(QuesInfo quesInfo) {
        delQuesIdFromList(quesInfo, mErrorQuesIdList);
    }

    public void delQuesIdFromErrList(List<QuesInfo> quesInfoList) {
        if (quesInfoList == null) return;
        for (QuesInfo quesInfo : quesInfoList) {
            delQuesIdFromErrList(quesInfo);
        }
    }

    public void delQuesIdFromStarList(QuesInfo quesInfo) {
        delQuesIdFromList(quesInfo, mStarQuesIdList);
    }

    public void delQuesIdFromStarList(List<QuesInfo> quesInfoList) {
        if (quesInfoList == null) return;
        for (QuesInfo quesInfo : quesInfoList) {
            delQuesIdFromStarList(quesInfo);
        }
    }

    //按id列表的顺序，从全部题目中找出对应的题目
    private List<QuesInfo> findQuesInfoListByIdList(List<Integer> idList) {
        // Loads every question and, for each id, scans for its match. The result follows the order
        // of idList, and ids with no matching question are left out.
        List<QuesInfo> allQuesInfoList = ExamDbHelper.getInstance().getAllQuesInfo();
        List<QuesInfo> filterList = new ArrayList<>();
        for (Integer id : idList) {
            for (QuesInfo quesInfo : allQuesInfoList) {
                if (id == quesInfo.getMid()) {
                    filterList.add(quesInfo);
                    break;
                }
            }
        }
        return filterList;
    }

    public List<QuesInfo> getHistoryErrInfoList() {
        return findQuesInfoListByIdList(mErrorQuesIdList);
    }

    public List<QuesInfo> getHistoryStarInfoList() {
        return findQuesInfoListByIdList(mStarQuesIdList);
    }


    public List<Integer> getErrorQuesIdList() {
        return mErrorQuesIdList;
    }

    public List<Integer> getStarQuesIdList() {
        return mStarQuesIdList;
    }


    private int getPosInStarOrErrIdList(QuesInfo quesInfo, List<Integer> idList) {
        if (quesInfo == null) {
            return -1;
        }
        // Returns the index of the question's id in idList, or -1 for a null question, an empty
        // list or no match.
        if (idList == null || idList.size() == 0) {
            return -1;
        }

        int size = idList.size();
        for (int i = 0; i < size; i++) {
            if (idList.get(i) == quesInfo.getMid()) {
                return i;
            }
        }
        return -1;
    }

    public int getPosInStarIdList(QuesInfo quesInfo) {
        return getPosInStarOrErrIdList(quesInfo, mStarQuesIdList);
    }

    public int getPosInErrIdList(QuesInfo quesInfo) {
        return getPosInStarOrErrIdList(quesInfo, mErrorQuesIdList);
    }


    public void onSubmitExam() {
        // Only adds ids and never removes them, so a question answered wrongly once stays in the
        // error history after later right answers.
        if (mQuesInfoList == null || mQuesInfoList.size() == 0) return;
        for (QuesInfo quesInfo : mQuesInfoList) {
            if (quesInfo.getSelAnswer() != -1 && !quesInfo.isSelAnswerRight()) {
                addQuesIdToErrList(quesInfo);
            }
        }
        PrefUtil.getInstance().saveErrQuesList(mErrorQuesIdList);
    }

    public boolean isStarQues(QuesInfo info) {
        if (mStarQuesIdList == null) return false;
        int id = info.getMid();
        // The int id is autoboxed, so contains compares it by value with the stored Integer ids.
        return mStarQuesIdList.contains(id);
    }

}
