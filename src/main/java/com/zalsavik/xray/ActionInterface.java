package com.zalsavik.xray;

/**
 * Menu action: MenuCanvas creates the class named for the selected item
 * and calls execute.
 */
public interface ActionInterface {
	public void execute();
}
