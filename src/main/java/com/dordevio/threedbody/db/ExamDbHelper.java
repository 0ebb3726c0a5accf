/*
 * Opens the question database "data.db" through a lazily created singleton xUtils DbUtils and
 * reads QuesInfo rows from it. It can return all rows, only the rows whose mtype is the select
 * type ordered by mid, or only the rows of the check type. Query errors are caught and printed.
 * After an error the two typed queries return null, and each logs its result size, counting a null
 * list as 0.
 */
package com.dordevio.threedbody.db;

import android.util.Log;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.dordevio.threedbody.app.MyApp;
import com.dordevio.threedbody.db.entity.QuesInfo;
import com.dordevio.threedbody.exam.ExamConst;

import java.util.ArrayList;
import java.util.List;

public class ExamDbHelper implements DbUtils.DbUpgradeListener {
    
    private static final String TAG = "ExamDbHelper";
    
    private static final String DB_NAME = "data.db";
    
    private static final int DB_VERSION = 1;
    
    private static ExamDbHelper instance;
    
    private DbUtils mDbUtils;
    
    private ExamDbHelper(){
        initDbUtils();
    }
    
    /**
     * Synchronized so that concurrent first calls build only one helper over data.db.
     */
    public static synchronized ExamDbHelper getInstance(){
        if (instance == null) {
            instance = new ExamDbHelper();
        }
        return instance;
    }
    
    private void initDbUtils() {
        DbUtils.DaoConfig config = new DbUtils.DaoConfig(MyApp.getInstance());
        config.setDbName(DB_NAME);
        config.setDbVersion(DB_VERSION);
        config.setDbUpgradeListener(this);
        mDbUtils = DbUtils.create(config);
    }
    
    /**
     * The empty list is replaced by whatever findAll returns. Callers get the empty list only when
     * findAll throws; otherwise they get findAll's own result.
     */
    public List<QuesInfo> getAllQuesInfo(){
        List<QuesInfo> quesList = new ArrayList<>();
        try {
            quesList = mDbUtils.findAll(QuesInfo.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return quesList;
    }
    
    /**
     * Filters on ExamConst.TYPE_SEL and orders by mid, so the questions come back in ascending mid
     * order. Returns null if the query throws.
     */
    public List<QuesInfo> getAllSelQuesInfo(){
        List<QuesInfo> list = null;
        try {
            Selector selector = Selector.from(QuesInfo.class);
            selector.where("mtype", "=", ExamConst.TYPE_SEL);
            selector.orderBy("mid");
            list = mDbUtils.findAll(selector);
            Log.i(TAG, "getAllSelQuesInfo:size = " + ((list == null) ? 0 : list.size()));
        } catch (Exception e){
            e.printStackTrace();
        }
        return list;
    }
    
    /**
     * Filters on ExamConst.TYPE_CHECK without an orderBy, so the row order is whatever the query
     * yields. Returns null on failure.
     */
    public List<QuesInfo> getAllCheckQuesInfo(){
        List<QuesInfo> list = null;
        try {
            Selector selector = Selector.from(QuesInfo.class);
            selector.where("mtype", "=", ExamConst.TYPE_CHECK);
            list = mDbUtils.findAll(selector);
            Log.i(TAG, "getAllCheckQuesInfo:size = " + ((list == null) ? 0 : list.size()));
        } catch (Exception e){
            e.printStackTrace();
        }
        return list;
    }
    
    @Override
    public void onUpgrade(DbUtils db, int oldVersion, int newVersion) {
        
    }
}
