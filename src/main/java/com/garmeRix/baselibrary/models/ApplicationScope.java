package com.garmeRix.baselibrary.models;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Singleton;

/**
 * 说明: Application生命周期
 */
@Singleton
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface ApplicationScope {
}
