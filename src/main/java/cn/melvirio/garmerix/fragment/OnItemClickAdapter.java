/*
 * Callbacks for taps on a news item; the second also receives the item's position.
 */
package cn.melvirio.garmerix.fragment;

import cn.melvirio.garmerix.fragment.event.NewsDetails;

public interface OnItemClickAdapter {
    void OnItemClick(NewsDetails.DataBean data);

    void OnItemKBClick(NewsDetails.DataBean data, int position);
}
