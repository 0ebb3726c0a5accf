/*
 * Lazily creates one process-wide xUtils DbUtils over the database "all.db" at version 1 and
 * offers account persistence on it: save, save-or-update, and lookups by user name or by email.
 * Every operation catches any exception, prints its stack trace and reports failure through its
 * return value (false or null) instead of throwing. The helper registers itself as the upgrade
 * listener, but its onUpgrade has an empty body.
 */
package com.dordevio.threedbody.db;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.dordevio.threedbody.app.MyApp;
import com.dordevio.threedbody.mine.entity.AccountInfo;

public class DbHelper implements DbUtils.DbUpgradeListener{
    
    private static final String TAG = "DbHelper";
    
    private static final String DB_NAME = "all.db";
    
    private static final int DB_VERSION = 1;
    
    private static DbHelper instance;
 
    private DbUtils mDbUtils;
    
    
    private DbHelper(){
        initDbUtils();
    }
    
    /**
     * Synchronized so that concurrent first calls create only one helper and therefore only one
     * DbUtils over the database.
     */
    public static synchronized DbHelper getInstance(){
        if (instance == null){
            instance = new DbHelper();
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
     * Returns true only if save completes without throwing; any exception from the insert gives
     * false.
     */
    public boolean saveAccount(AccountInfo account){
        boolean isSucceed = false;
        try {
            mDbUtils.save(account);
            isSucceed = true;
        } catch (Exception e){
            e.printStackTrace();
        }
        return isSucceed;
    }
    
    /**
     * Unlike saveAccount, this goes through saveOrUpdate, and it reports success or failure the
     * same way.
     */
    public boolean updateAccount(AccountInfo account){
        boolean isSucceed = false;
        try {
            mDbUtils.saveOrUpdate(account);
            isSucceed = true;
        } catch (Exception e){
            e.printStackTrace();
        }
        return isSucceed;
    }
    
    /**
     * Returns the first row whose userName column equals the argument, or null when no row matches
     * or the query throws.
     */
    public AccountInfo getAccountByUserName(String userName){
        AccountInfo account = null;
        try {
            Selector selector = Selector.from(AccountInfo.class);
            selector.where("userName", "=", userName);
            account = mDbUtils.findFirst(selector);
        } catch (Exception e){
            e.printStackTrace();
        }
        return account;
    }
    
    public AccountInfo getAccountByEmail(String email){
        AccountInfo account = null;
        try {
            Selector selector = Selector.from(AccountInfo.class);
            selector.where("email", "=", email);
            account = mDbUtils.findFirst(selector);
        } catch (Exception e){
            e.printStackTrace();
        }
        return account;
    }
    
    @Override
    public void onUpgrade(DbUtils db, int oldVersion, int newVersion) {
        
    }
}
