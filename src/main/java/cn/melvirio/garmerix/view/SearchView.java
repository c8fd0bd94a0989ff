/*
 * Callbacks that deliver a SearchEvent result or report that a search failed.
 */
package cn.melvirio.garmerix.view;

import cn.melvirio.garmerix.entity.SearchEvent;

import com.garmeRix.baselibrary.base.view.MvpView;

public interface SearchView extends MvpView {

    void onSearchBack(SearchEvent searchEvent);
    //搜索
    void onSearchError();

}
