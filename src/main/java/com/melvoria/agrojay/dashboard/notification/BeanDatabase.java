package com.melvoria.agrojay.dashboard.notification;

/**
 * One pushed notification as kept in TABLE_NOTIFICATION_NEW, in the table's column order.
 */
public class BeanDatabase {
    private String notificationId, title, message, date, isClicked, bigPicture, userId, clickId;

    public BeanDatabase(String notificationId, String title, String message, String date, String isClicked,
                        String bigPicture, String userId, String clickId) {
        this.notificationId = notificationId;
        this.title = title;
        this.message = message;
        this.date = date;
        this.isClicked = isClicked;
        this.bigPicture = bigPicture;
        this.userId = userId;
        this.clickId = clickId;
    }

    public String getNotificationId() {
        return notificationId;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getDate() {
        return date;
    }

    public String getIsClicked() {
        return isClicked;
    }

    public String getBigPicture() {
        return bigPicture;
    }

    public String getUserId() {
        return userId;
    }

    public String getClickId() {
        return clickId;
    }
}
