/*
 * xUtils database entity for the table account. id is the primary key in column id, and userName
 * and email are stored as columns of their own.
 */
package com.dordevio.threedbody.mine.entity;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

/**
 * Row of table account in all.db (DbHelper), found by userName or email.
 */
@Table(name = "account")
public class AccountInfo {

    @Id(column = "id")
    private int id;
    private String userName;
    private String email;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
