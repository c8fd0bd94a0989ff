/*
 * Runtime-retained scope annotation placed on MainComponent and SplashComponent.
 */
package cn.melvirio.garmerix.component;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface MainScope {
}
