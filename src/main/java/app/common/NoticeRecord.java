/*
 * Holds the notice text and a show flag in one shared instance that another record can replace as
 * a whole.
 */
package app.common;

public class NoticeRecord {

    private static NoticeRecord instance;

    private String noticetext;
    private boolean istoshow;

    public static NoticeRecord getInstance() {
        if (instance == null) {
            instance = new NoticeRecord();
        }
        return instance;
    }

    /**
     * Replaces the shared static instance with notice. The object this is called on is not kept,
     * so any instance can be used to call it.
     */
    public void setNotice(NoticeRecord notice) {
        instance = notice;
    }

    public String getNoticetext() {
        return noticetext;
    }

    public boolean isIstoshow() {
        return istoshow;
    }

    public void setIstoshow(boolean istoshow) {
        this.istoshow = istoshow;
    }
}
