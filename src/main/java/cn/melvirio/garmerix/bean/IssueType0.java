/*
 * Serializable posted entry: author id, text, images, visibility and state, plus an image count
 * and a course id.
 */
package cn.melvirio.garmerix.bean;

import java.io.Serializable;
import java.util.List;

public class IssueType0 implements Serializable {

    /**
     * xxgfUserId : userId
     * creatTime : 2018-10-17 15:39:46
     * content : tes22t
     * id : 2
     * imgs : /upload/20181013/dea7c6dacba3496bbc940ae788c3b78b.jpeg,/upload/20181013/3243897641d94f80948fea5d9d120abd.jpg,/upload/20181013/d34a6d35e65d4df48175aa4d07575270.jpg,/upload/20181013/d6ecbbd4929b4919920eb4395aafd658.jpg,/upload/20181013/9551b126c8734727952a1c26e5119d4d.jpg,/upload/20181013/458c1515acce4d64971a6355ec1b75bd.jpg,/upload/20181013/6f8abf3b387f42a1b8f5e31b9754d50d.jpg,/upload/20181013/9ee63de6677745eda7af9adc3d29c6cf.jpg,/upload/20181017/42b63533e5b84590909a7b09d766fa5c.jpg
     * isNewRecord : false
     * isShow : 0
     * imgSize:0,//上传了图片的数量
     * state : 0
     * updateTime : 1539763186000
     */

    public String xxgfUserId;
    public String creatTime;
    public String content;
    public String id;
    /**
     * Comma-separated paths, as in the sample. imgUrls and imgSize carry the same images
     * separately.
     */
    public String imgs;
    public boolean isNewRecord;
    public String isShow;
    public String state;
    public String updateTime;

    public int imgSize;
    /**
     * courseId is not in the sample response, so it may stay null.
     */
    public String courseId;
    public List<String> imgUrls;
}
