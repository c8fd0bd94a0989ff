/*
 * Parses HTML with jsoup, sets every img to full width with automatic height, and adds a
 * device-width viewport before serialising the page again.
 */
package cn.melvirio.garmerix.utils;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**
 * Fits server HTML to the phone's width before a WebView shows it.
 */
public class HtmlFormat {

    /** The page with every image scaled to the view's width and a viewport for the device. */
    public static String getNewContent(String htmltext) {
        // A null input is parsed as an empty page, so the result is still a full HTML document.
        Document doc = Jsoup.parse(htmltext == null ? "" : htmltext);
        for (Element img : doc.getElementsByTag("img")) {
            img.attr("width", "100%").attr("height", "auto");
        }
        // prepend makes the viewport the first element in the head.
        doc.head().prepend("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">");
        return doc.toString();
    }
}
