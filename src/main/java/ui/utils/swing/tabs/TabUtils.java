package ui.utils.swing.tabs;

import java.util.ArrayList;

import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import ui.utils.Strings;

/**
 * Contains methods to help handle swing tabs.
 */
public class TabUtils {
	
	/**
	 * Returns titles in tab order, so list indexes match tab indexes.
	 */
	public static ArrayList getTabTitles(JTabbedPane pane) {
		
		ArrayList<String> tabTitles = new ArrayList<String>(pane.getTabCount());
		
		for (int i = 0; i < pane.getTabCount(); i++)
			tabTitles.add(pane.getTitleAt(i));
		
		return tabTitles;
	}
	
	
	/**
	 * Gets the index of a tab in pane by title.
	 * 
	 * @param pane The pane.
	 * @param currency The title to look for.
	 * @param checkParens Also match titles case-insensitively after stripping trailing parens.
	 * @return an int index representing the tab if found, otherwise, -1
	 */
	public static int indexOfTab(JTabbedPane pane, String currency, boolean checkParens) {
		
		// Empty or invalid titles and empty panes give -1 without searching.
		if (!Strings.isValid(currency) || pane.getTabCount() == 0)
			return -1;
		
		ArrayList<String> tabTitles = getTabTitles(pane);

		// An exact, case-sensitive match is tried first over all tabs before the looser pass.
		for (int i = 0; i < tabTitles.size(); i++)
			if (tabTitles.get(i).equals(currency))
				return i;

		// See if that failed.  Now look by the tab's button text without
		// parens.
		if (checkParens) {
			// Looser pass, e.g. "USD (3)" can match "usd" when trailing parens are stripped.
			String alland = Strings.stripTrailingParens(currency);
			for (int i = 0; i < tabTitles.size(); i++)
				if (Strings.stripTrailingParens(tabTitles.get(i)).equalsIgnoreCase(alland))
					return i;
		}
		
		return -1;
	}
	
	public static int indexOfTabSafe(JTabbedPane pane, String currency, boolean checkParens, boolean runLater) {
		
		// Runs directly on the event thread or when runLater is false; otherwise waits for the
		// event thread.
		if (!runLater || SwingUtilities.isEventDispatchThread())
			return indexOfTab(pane, currency, checkParens);
		
		ArrayList<Integer> objects = new ArrayList<Integer>();
		
		try {
			// A list holds the result because the lambda cannot assign a local variable.
			SwingUtilities.invokeAndWait(() -> objects.add(indexOfTab(pane, currency, checkParens)));
		}
		catch (Exception ex) {} 
		
		// If the wait fails or is interrupted, nothing is added and -1 is returned.
		return objects.isEmpty() ? -1 : objects.get(0);
	}

	/**
	 * Gets the title of the selected tab in a tabbed pane component.
	 * 
	 * @param pane The pane.
	 * @param stripParens True if trailing parens are to be stripped from the tab name,
	 * else false.
	 * @return the title, or null if there is no pane or no selected tab
	 */
	public static String getSelectedTabTitle(JTabbedPane pane, boolean stripParens) {
		
		if (pane == null)
			return null;
		
		int i = pane.getSelectedIndex();

		// -1 means no tab is selected.
		if (i == -1)
			return null;

		return (stripParens) ? Strings.stripTrailingParens(pane.getTitleAt(i))
				: pane.getTitleAt(i);
	}
	
	public static String getSelectedTabTitleSafe(JTabbedPane pane, boolean stripParens, boolean runLater) {
		
		if (!runLater || SwingUtilities.isEventDispatchThread())
			return getSelectedTabTitle(pane, stripParens);
		
		ArrayList<String> objects = new ArrayList<String>();
		
		try {
			SwingUtilities.invokeAndWait(() -> {
				
				String tabTitle = getSelectedTabTitle(pane, stripParens);
				
				// Only valid titles are kept, so an empty title comes back as null, the same as no
				// selection.
				if (Strings.isValid(tabTitle))
					objects.add(tabTitle);
			});
		}
		catch (Exception ex) {}
		
		return objects.isEmpty() ? null : objects.get(0);
	}

	/**
	 * Selects a tab in a pane by index.
	 * 
	 * @param pane The pane.
	 * @param index The index.
	 * 
	 * @return True if the tab at <i>index</i> was selected, else false
	 */
	public static boolean selectTab(JTabbedPane pane, int index) {
		
		// Only -1 is rejected among negative indexes; other negatives reach setSelectedIndex.
		if (pane == null || index == -1 || pane.getTabCount() <= index)
			return false;

		pane.setSelectedIndex(index);
		return true;
	}
	
	public static boolean selectTabSafe(JTabbedPane pane, int index, boolean runLater) {
		
		if (!runLater || SwingUtilities.isEventDispatchThread())
			return selectTab(pane, index);
		
		ArrayList<Boolean> objects = new ArrayList<Boolean>();
		
		try { SwingUtilities.invokeAndWait(() -> objects.add(selectTab(pane, index))); }
		catch (Exception e) {}
		
		// False when the event-thread call failed and stored no result.
		return objects.isEmpty() ? false : objects.get(0);
	}
	
	/**
	 * Searches a pane's tabs to see if it contains a tab with a name that matches "tabName".
	 * 
	 * @param pane The pane.
	 * @param tabName The name to look for.
	 * @param checkParens Also match names case-insensitively after stripping trailing parens.
	 */
	public static boolean hasTab(JTabbedPane pane, String tabName, boolean checkParens) {

		// Unlike indexOfTab, an empty pane or invalid name is not checked first; it simply finds
		// no match.
		ArrayList<String> tabTitles = getTabTitles(pane);
		
		for (String title : tabTitles)
			if (title.equals(tabName))
				return true;
		
		if (checkParens) {
			
			String alland = Strings.stripTrailingParens(tabName);
			
			for (String title : tabTitles)
				if (Strings.stripTrailingParens(title).equalsIgnoreCase(alland))
					return true;
		}
		
		return false;
	}
}
