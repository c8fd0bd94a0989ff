/*
 * Plain mutable holder pairing a tab's title with its text.
 */
package cn.melvirio.garmerix.action.tab;

public class TabItem {
	public String title;
	public String text;
	public TabItem(String t,String txt){
		title=t;
		text=txt;
	}
}
