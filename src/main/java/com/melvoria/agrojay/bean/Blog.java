/*
 * Holds one blog post with its author, like and comment state and consultant-related fields, all
 * as Strings behind public fields and plain getters and setters. The empty constructor leaves
 * every field null except status. The thirteen-argument constructor fills the post fields but none
 * of the six uppercase fields declared above it. A static Blog slot, read and written through
 * getBlog and setBlog, is shared by every caller in the process rather than belonging to any one
 * instance.
 */
package com.melvoria.agrojay.bean;

public class Blog {

    public String BlotTitle;
    public String BlogShortDesc;
    public String BlogLongDesc;
    public String BlogImage;
    public String BlogDate;
    public String BlogReferance;
    public String blogId;
    public String blogAuthor;
    public String likeStatus;
    public String commentStatus;
    public String likeCount;
    public String commentCount;

    /**
     * This is the only field with an initial value: after new Blog(), getStatus returns "" while
     * every other getter returns null. The thirteen-argument constructor overwrites it with
     * whatever status it receives, null included.
     */
    public String status = "";

    /**
     * Neither constructor sets any of these six fields, so they stay null until their setters are
     * called or they are assigned directly.
     */
    public String COSUL_ID;
    public String CONSULTANT_FOLLOWER;
    public String VIEW_CNT;
    public String FOLLOW_STATUS;
    public String BLOG_CAT;
    public String COMPANYLOGO;


    public String getBLOG_CAT() {
        return BLOG_CAT;
    }

    public void setBLOG_CAT(String BLOG_CAT) {
        this.BLOG_CAT = BLOG_CAT;
    }

    public String getCOSUL_ID() {
        return COSUL_ID;
    }

    public void setCOSUL_ID(String COSUL_ID) {
        this.COSUL_ID = COSUL_ID;
    }

    public String getCONSULTANT_FOLLOWER() {
        return CONSULTANT_FOLLOWER;
    }

    public void setCONSULTANT_FOLLOWER(String CONSULTANT_FOLLOWER) {
        this.CONSULTANT_FOLLOWER = CONSULTANT_FOLLOWER;
    }

    public String getVIEW_CNT() {
        return VIEW_CNT;
    }

    public void setVIEW_CNT(String VIEW_CNT) {
        this.VIEW_CNT = VIEW_CNT;
    }

    public String getFOLLOW_STATUS() {
        return FOLLOW_STATUS;
    }

    public void setFOLLOW_STATUS(String FOLLOW_STATUS) {
        this.FOLLOW_STATUS = FOLLOW_STATUS;
    }

    public String getCOMPANYLOGO() {
        return COMPANYLOGO;
    }

    public void setCOMPANYLOGO(String COMPANYLOGO) {
        this.COMPANYLOGO = COMPANYLOGO;
    }

    public Blog() {

    }
    /**
     * Static, so the whole class has one slot: a setBlog call from anywhere replaces the value
     * every other reader sees. Java gives no visibility guarantee between threads for a plain
     * static field, so writes and reads are only reliably seen when they happen on the same
     * thread.
     */
    private static Blog blog;
    /**
     * Assigns the thirteen arguments in the order of the parameter list. Because all are Strings,
     * swapping two arguments such as likeCount and commentCount compiles silently and stores each
     * value in the other's field.
     */
    public Blog(String blotTitle, String blogShortDesc, String blogLongDesc, String blogImage, String blogDate, String blogReferance, String blogId, String blogAuthor, String likeStatus, String commentStatus, String likeCount, String commentCount, String status) {
        this.BlotTitle = blotTitle;
        this.BlogShortDesc = blogShortDesc;
        this.BlogLongDesc = blogLongDesc;
        this.BlogImage = blogImage;
        this.BlogDate = blogDate;
        this.BlogReferance = blogReferance;
        this.blogId = blogId;
        this.blogAuthor = blogAuthor;
        this.likeStatus = likeStatus;
        this.commentStatus = commentStatus;
        this.likeCount = likeCount;
        this.commentCount = commentCount;
        this.status = status;

    }

    public String getBlotTitle() {
        return BlotTitle;
    }

    public void setBlotTitle(String blotTitle) {
        BlotTitle = blotTitle;
    }

    public String getBlogShortDesc() {
        return BlogShortDesc;
    }

    public void setBlogShortDesc(String blogShortDesc) {
        BlogShortDesc = blogShortDesc;
    }

    public String getBlogLongDesc() {
        return BlogLongDesc;
    }

    public void setBlogLongDesc(String blogLongDesc) {
        BlogLongDesc = blogLongDesc;
    }

    public String getBlogImage() {
        return BlogImage;
    }

    public void setBlogImage(String blogImage) {
        BlogImage = blogImage;
    }

    public String getBlogDate() {
        return BlogDate;
    }

    public void setBlogDate(String blogDate) {
        BlogDate = blogDate;
    }

    public String getBlogReferance() {
        return BlogReferance;
    }

    public void setBlogReferance(String blogReferance) {
        BlogReferance = blogReferance;
    }

    public String getBlogId() {
        return blogId;
    }

    public void setBlogId(String blogId) {
        this.blogId = blogId;
    }

    public String getBlogAuthor() {
        return blogAuthor;
    }

    public void setBlogAuthor(String blogAuthor) {
        this.blogAuthor = blogAuthor;
    }

    public String getLikeStatus() {
        return likeStatus;
    }

    public void setLikeStatus(String likeStatus) {
        this.likeStatus = likeStatus;
    }

    public String getCommentStatus() {
        return commentStatus;
    }

    public void setCommentStatus(String commentStatus) {
        this.commentStatus = commentStatus;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public static Blog getBlog() {
        return blog;
    }

    public static void setBlog(Blog blog) {
        Blog.blog = blog;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
