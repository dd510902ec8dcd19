/*
 * Repopulates the split button's menu whenever it opens, building one item per command pair so
 * handler states are read fresh.
 */
package ui.utils;

import java.util.ArrayList;

import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import ui.utils.collection.couples.Pair;

class MenuPopulateListener implements MenuListener {
	MenuPopulateListener(CommandSplitButton splitbutton, ToolBar netlistModel, ArrayList cmdPairs) {
		menu = splitbutton;
		host = netlistModel;
		items = cmdPairs;
	}

	public void menuCanceled(MenuEvent e) { }
	public void menuDeselected(MenuEvent e) { }
	public void menuSelected(MenuEvent e) {
		// Without clearing, each opening would append another copy of every item.
		menu.removeAll();
		for (Pair cmdPair : (ArrayList<Pair>)items) {
			menu.buildMenuItem(cmdPair);
		}
	}
	final ToolBar host;
	final ArrayList items;
	final CommandSplitButton menu;
}
