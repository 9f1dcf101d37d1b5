package com.melvoria.agrojay.bean;

/**
 * One comment on a blog post, as the blog screens parse it from the server's comment list. All
 * fields are public Strings.
 */
public class BlogComment {

    public String blogComId;
    public String blogId;
    public String userId;
    public String userComment;
    /** The time of day the comment was written; regTime1 holds its date. */
    public String regTime;
    public String regTime1;
    public String fullName;
    public String mobileNo;

    public String getUserId() {
        return userId;
    }

    public String getUserComment() {
        return userComment;
    }

    public String getRegTime() {
        return regTime;
    }

    public String getRegTime1() {
        return regTime1;
    }

    public String getFullName() {
        return fullName;
    }
}
