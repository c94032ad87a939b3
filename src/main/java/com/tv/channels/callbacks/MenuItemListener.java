/*
 * Callback that MenuAdapter invokes with the tapped tile's exact text.
 */
package com.tv.channels.callbacks;

/**
 * Told which genre of the menu was tapped.
 */
public interface MenuItemListener {

    void onMenuItemClicked(String menuItem);
}
