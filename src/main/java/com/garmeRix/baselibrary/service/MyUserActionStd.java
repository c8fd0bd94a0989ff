package com.garmeRix.baselibrary.service;

/**
 * Empty class with no members.
 */
public class MyUserActionStd  {
}
