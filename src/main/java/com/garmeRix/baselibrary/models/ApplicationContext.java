/*
 * Runtime-retained Dagger qualifier for telling apart bindings of one type.
 */
package com.garmeRix.baselibrary.models;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface ApplicationContext {
}
