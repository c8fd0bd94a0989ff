package cn.melvirio.garmerix.fragment;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * Fragment作用域
 */

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface FragmentScope {

}
