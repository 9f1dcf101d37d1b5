/*
 * Holds a contact's name and mobile number as two public Strings with pass-through accessors; the
 * number is kept as unvalidated text.
 */
package com.melvoria.agrojay.bean;

public class UserContact {
    public String UserName;
    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public String getUserMobileno() {
        return UserMobileno;
    }

    public void setUserMobileno(String UserMobileno) {
        this.UserMobileno = UserMobileno;
    }

    public String UserMobileno;
}
