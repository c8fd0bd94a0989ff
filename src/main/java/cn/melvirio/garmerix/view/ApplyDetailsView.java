/*
 * View callbacks for an application screen: apply success, status update, detail data, vote state,
 * and image path or image failure.
 */
package cn.melvirio.garmerix.view;

import cn.melvirio.garmerix.entity.ApplyDetails;

import com.garmeRix.baselibrary.base.view.MvpView;

public interface ApplyDetailsView extends MvpView {


    void applySuccess();

    void setApplyStatus();

    void DetailsData(ApplyDetails.DataBean response);

    void voteState();


    void OnImagePath(String path);

    void OnImageFailure();
}
