package com.melvoria.agrojay.dashboard.notification;

import com.melvoria.agrojay.bean.NotificationBean;

/**
 * One pushed notification as kept in TABLE_NOTIFICATION_NEW, in the table's column order. It is a
 * notification row, so the notification list shows it: not yet liked or viewed by anyone, seen once
 * clicked, and its click id is the screen that it opens.
 */
public class BeanDatabase extends NotificationBean {
    private String isClicked, userId;

    public BeanDatabase(String notificationId, String title, String message, String date, String isClicked,
                        String bigPicture, String userId, String clickId) {
        N_ID = notificationId;
        TITLE = title;
        MESSAGE = message;
        REG_DATE = date;
        this.isClicked = isClicked;
        SEEN_STATUS = "True".equalsIgnoreCase(isClicked) ? "Yes" : "No";
        P_ICON = bigPicture;
        this.userId = userId;
        GO_TOWINDOW = clickId;
        LIKE_STATUS = "No";
        LIKE_SCOUNT = "0";
        VIEW_COUNT = "0";
    }

    public String getNotificationId() {
        return N_ID;
    }

    public String getTitle() {
        return TITLE;
    }

    public String getMessage() {
        return MESSAGE;
    }

    public String getDate() {
        return REG_DATE;
    }

    public String getIsClicked() {
        return isClicked;
    }

    public String getBigPicture() {
        return P_ICON;
    }

    public String getUserId() {
        return userId;
    }

    public String getClickId() {
        return GO_TOWINDOW;
    }
}
