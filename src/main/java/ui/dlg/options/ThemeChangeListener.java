package ui.dlg.options;

/**
 * Listener notified by a <code>ThemePanel</code> when the user selects
 * a new theme.
 */
public interface ThemeChangeListener {

	/**
	 * Called after the host already holds the new theme's prefs.
	 */
	public void themeChanged();

}
