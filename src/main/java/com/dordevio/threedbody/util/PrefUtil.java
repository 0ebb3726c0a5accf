/*
 * Stores two lists of question ids in the private file exam_pref. Each get builds a new list from
 * the stored string, and each save replaces the whole string, so callers read, change and save the
 * full list.
 */
package com.dordevio.threedbody.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dordevio.threedbody.app.MyApp;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the error and star question id lists in SharedPreferences as comma-joined strings.
 */
public class PrefUtil {

    private static final String PREF_NAME = "exam_pref";
    private static final String KEY_ERR_QUES = "err_ques";
    private static final String KEY_STAR_QUES = "star_ques";

    /**
     * The singleton keeps no state of its own and reads the preferences again on every call.
     */
    private static PrefUtil instance;

    public static synchronized PrefUtil getInstance() {
        if (instance == null) {
            instance = new PrefUtil();
        }
        return instance;
    }

    /**
     * Returns a new editable list, empty when nothing was saved.
     */
    public List<Integer> getErrQuesList() {
        return getIdList(KEY_ERR_QUES);
    }

    public void saveErrQuesList(List<Integer> idList) {
        saveIdList(KEY_ERR_QUES, idList);
    }

    public List<Integer> getStarQuesList() {
        return getIdList(KEY_STAR_QUES);
    }

    public void saveStarQuesList(List<Integer> idList) {
        saveIdList(KEY_STAR_QUES, idList);
    }

    private SharedPreferences getPref() {
        return MyApp.getInstance().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    private List<Integer> getIdList(String key) {
        List<Integer> idList = new ArrayList<>();
        String value = getPref().getString(key, "");
        if (!TextUtils.isEmpty(value)) {
            // Example: "3,17,42" gives [3, 17, 42]; a key that was never saved yields an empty
            // list.
            for (String id : value.split(",")) {
                idList.add(Integer.valueOf(id));
            }
        }
        return idList;
    }

    private void saveIdList(String key, List<Integer> idList) {
        // An empty list joins to an empty string, which reads back as an empty list.
        getPref().edit().putString(key, TextUtils.join(",", idList)).apply();
    }
}
