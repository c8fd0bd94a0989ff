/*
 * Names of the HTTP request kinds as string constants, for choosing a request style.
 */
package cn.melvirio.garmerix.webComments.net;

public interface HttpMethod {
    String GET = "get";
    String POST = "post";
    String POST_RAW = "postRaw";

    String PUT = "put";
    String PUT_RAW = "putRaw";
    String DELETE = "delete";
    String UPLOAD_FORM = "uploadForm";
    String DOWNLOAD = "download";
}
