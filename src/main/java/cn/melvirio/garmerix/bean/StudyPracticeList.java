/*
 * Adds nothing to NewsList, so it shares all its fields and its layout-type logic.
 */
package cn.melvirio.garmerix.bean;

public class StudyPracticeList extends NewsList {
}
