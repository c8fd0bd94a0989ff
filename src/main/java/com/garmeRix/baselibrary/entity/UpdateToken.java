/*
 * Empty class that declares no fields or methods of its own.
 */
package com.garmeRix.baselibrary.entity;

public class UpdateToken  {
}
