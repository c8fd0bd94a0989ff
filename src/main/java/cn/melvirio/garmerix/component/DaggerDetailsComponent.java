/*
 * Implements DetailsComponent without holding any providers: each inject call builds a fresh
 * ApiModule from MainComponent's ApiService and passes it, with DetailsModel, to the matching
 * factory. VideoDetails gets a VideoDetailsPresent and SignActivity gets a SignPresenter. Nothing
 * is cached, so injecting two activities, or one twice, yields separate presenters and separate
 * ApiModules. Builder falls back to a new DetailsModel but insists on a MainComponent.
 */
package cn.melvirio.garmerix.component;

import cn.melvirio.garmerix.activity.VideoDetails;
import cn.melvirio.garmerix.activity.VideoDetails_MembersInjector;
import cn.melvirio.garmerix.activity.me.SignActivity;
import cn.melvirio.garmerix.activity.me.SignActivity_MembersInjector;
import cn.melvirio.garmerix.activity.me.presenter.SignPresenter;
import cn.melvirio.garmerix.api.ApiModule;
import cn.melvirio.garmerix.model.DetailsModel;
import cn.melvirio.garmerix.model.DetailsModel_SignPresenterFactory;
import cn.melvirio.garmerix.model.DetailsModel_VoideDetailsPresenterFactory;
import cn.melvirio.garmerix.presenter.VideoDetailsPresent;

import dagger.internal.Preconditions;

public final class DaggerDetailsComponent implements DetailsComponent {
  private final MainComponent mainComponent;

  private final DetailsModel detailsModel;

  private DaggerDetailsComponent(DetailsModel detailsModelParam, MainComponent mainComponentParam) {
    this.mainComponent = mainComponentParam;
    this.detailsModel = detailsModelParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new ApiModule on every call and throws NullPointerException if the parent's
   * provideApi returns null.
   */
  private ApiModule getApiModule() {
    return new ApiModule(Preconditions.checkNotNull(mainComponent.provideApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Called once per VideoDetails injection, so each call goes back through getApiModule and
   * MainComponent.provideApi.
   */
  private VideoDetailsPresent getVideoDetailsPresent() {
    return DetailsModel_VoideDetailsPresenterFactory.voideDetailsPresenter(detailsModel, getApiModule());
  }

  private SignPresenter getSignPresenter() {
    return DetailsModel_SignPresenterFactory.signPresenter(detailsModel, getApiModule());
  }

  @Override
  public void inject(VideoDetails videoDetails) {
    injectVideoDetails(videoDetails);
  }

  @Override
  public void inject(SignActivity signActivity) {
    injectSignActivity(signActivity);
  }

  /**
   * Sets only the presenter field; the activity receives nothing else from this component.
   */
  private VideoDetails injectVideoDetails(VideoDetails instance) {
    VideoDetails_MembersInjector.injectMPresenter(instance, getVideoDetailsPresent());
    return instance;
  }

  private SignActivity injectSignActivity(SignActivity instance) {
    SignActivity_MembersInjector.injectMPresenter(instance, getSignPresenter());
    return instance;
  }

  public static final class Builder {
    private DetailsModel detailsModel;

    private MainComponent mainComponent;

    private Builder() {
    }

    public Builder detailsModel(DetailsModel detailsModel) {
      this.detailsModel = Preconditions.checkNotNull(detailsModel);
      return this;
    }

    public Builder mainComponent(MainComponent mainComponent) {
      this.mainComponent = Preconditions.checkNotNull(mainComponent);
      return this;
    }

    /**
     * DetailsModel can be built with no arguments, so it is optional. MainComponent has no
     * default, and leaving it unset makes build throw IllegalStateException.
     */
    public DetailsComponent build() {
      if (detailsModel == null) {
        this.detailsModel = new DetailsModel();
      }
      if (mainComponent == null) {
        throw new IllegalStateException(MainComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerDetailsComponent(detailsModel, mainComponent);
    }
  }
}
