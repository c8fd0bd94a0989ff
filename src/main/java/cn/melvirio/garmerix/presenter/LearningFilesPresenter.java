/*
 * Loads study categories by type, then paged questions for a chosen category, and passes each
 * successful reply whole to LearningFilesView.
 */
package cn.melvirio.garmerix.presenter;

import cn.melvirio.garmerix.api.ApiModule;
import cn.melvirio.garmerix.view.LearningFilesView;

import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;

public class LearningFilesPresenter extends RxMvpPresenter<LearningFilesView> {
    private ApiModule module;

    public LearningFilesPresenter(ApiModule module) {
        this.module = module;
    }

    public void categorys(String type) {
        invoke(module.categorys(type), event -> {
            if (event.IsSuccess()) {
                getMvpView().onLearningFile(event);
            }
        });
    }

    public void questions(String checkStudyType, String categoryId, int pageIndex, int pageCount) {
        // pageIndex and pageCount are forwarded unchanged; a reply that is not a success is
        // dropped with no callback and no toast.
        invoke(module.questions_categorys(checkStudyType, categoryId, pageIndex, pageCount), event -> {
            if (event.IsSuccess()) {
                getMvpView().onlearningTu(event);
            }
        });
    }
}
