/*
 * Holds a list of video comments, each with content, a nickname under conNick and a user picture;
 * the list is null if the JSON lacks videoCommentList.
 */
package cn.melvirio.garmerix.second.video;

import java.util.List;

/**
 * Parsed from the server's JSON; field names are the JSON keys.
 */
public class MessageBean {

    /**
     * Static, so Gson can build it without an enclosing MessageBean instance.
     */
    public static class VideoCommentListBean {

        private String content;

        public String getContent() {
            return content;
        }

        private String conNick;

        public String getConNick() {
            return conNick;
        }

        private String userpic;

        public String getUserpic() {
            return userpic;
        }
    }

    private List<VideoCommentListBean> videoCommentList;

    public List<VideoCommentListBean> getVideoCommentList() {
        return videoCommentList;
    }
}
