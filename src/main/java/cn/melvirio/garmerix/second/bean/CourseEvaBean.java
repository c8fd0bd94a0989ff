/*
 * Comments tab payload: an isJoinStudy integer and a list of CommentListBean rows.
 */
package cn.melvirio.garmerix.second.bean;

import java.util.List;

/**
 * Parsed from the server's JSON; field names are the JSON keys.
 */
public class CourseEvaBean {

    /**
     * One comment: the author's nick and picture, the text, the creation time as a string and a
     * float star count, all read-only.
     */
    public static class CommentListBean {

        private String usernick;

        public String getUsernick() {
            return usernick;
        }

        private String comments;

        public String getComments() {
            return comments;
        }

        private String createtime;

        public String getCreatetime() {
            return createtime;
        }

        private float starcount;

        public float getStarcount() {
            return starcount;
        }

        private String userpic;

        public String getUserpic() {
            return userpic;
        }
    }

    /**
     * An int rather than a boolean, so it holds whatever number the server sends.
     */
    private int isJoinStudy;

    public int getIsJoinStudy() {
        return isJoinStudy;
    }

    private List<CommentListBean> commentList;

    public List<CommentListBean> getCommentList() {
        return commentList;
    }
}
