/*
 * Contract for a tab view that takes text, selected and normal title colours, title size, padding,
 * a number with its colour and a float scroll value.
 */
package cn.melvirio.garmerix.action.tab;

public interface TabView {
	
	void setText(String txt);
	
	void setTitleColorSelect(int color);
	
	void setTitleColorNormal(int color);
	
	void setTitleTextSize(int size);
	
	void setPadding(int p);
	
	/***
	 * 更新数据，如果显示或者隐藏，重绘view
	 * @param isReLayout
	 */
	void notifyData(boolean isReLayout);
	
	void setNumber(String n,int textColor);
	
	void onScroll(float f);

}
