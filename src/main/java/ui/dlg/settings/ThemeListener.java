/*
 * Callback that the theme chooser calls on each registered listener after copying in a newly
 * applied theme.
 */
package ui.dlg.settings;

public interface ThemeListener
{
	void themeChanged();
}
