/*
 * Dagger implementation of FootMarkComponent whose inject leaves FootmarkFragment unchanged,
 * because this component supplies it nothing. The Builder still requires a MainComponent, which
 * build checks but the constructor does not keep.
 */
package cn.melvirio.garmerix.fragment.component;

import cn.melvirio.garmerix.component.MainComponent;
import cn.melvirio.garmerix.fragment.FootmarkFragment;
import cn.melvirio.garmerix.fragment.module.FootMarkModule;

import dagger.internal.Preconditions;

public final class DaggerFootMarkComponent implements FootMarkComponent {
  private DaggerFootMarkComponent(MainComponent mainComponentParam) {
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(FootmarkFragment fragment) {
  }

  public static final class Builder {
    private MainComponent mainComponent;

    private Builder() {
    }

    @Deprecated
    public Builder footMarkModule(FootMarkModule footMarkModule) {
      Preconditions.checkNotNull(footMarkModule);
      return this;
    }

    public Builder mainComponent(MainComponent mainComponent) {
      this.mainComponent = Preconditions.checkNotNull(mainComponent);
      return this;
    }

    public FootMarkComponent build() {
      // Throws IllegalStateException if mainComponent was not set.
      Preconditions.checkBuilderRequirement(mainComponent, MainComponent.class);
      return new DaggerFootMarkComponent(mainComponent);
    }
  }
}
