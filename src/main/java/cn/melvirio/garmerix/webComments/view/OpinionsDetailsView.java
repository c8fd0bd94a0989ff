/*
 * Single callback through which the implementing screen receives one loaded OpinionsDetails
 * object.
 */
package cn.melvirio.garmerix.webComments.view;

import cn.melvirio.garmerix.webComments.entity.OpinionsDetails;

import com.garmeRix.baselibrary.base.view.MvpView;

public interface OpinionsDetailsView extends MvpView {
    void onOpinionsDetails(OpinionsDetails opinionsDetails);
}
