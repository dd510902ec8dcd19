package ui.dlg.options;

import java.awt.FlowLayout;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import javax.swing.JLabel;
import javax.swing.JPanel;

import ui.frmwork.Preferences;
import ui.frmwork.RenderElement;
import ui.frmwork.Theme;
import ui.frmwork.Themes;
import ui.resource.PaResourceKeysTtoZ;
import ui.resource.utils.HResourceUtils;
import ui.utils.swing.button.ResourceButton2;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.label.HLabel;

/**
 * Theme combo plus Save As and Delete. Picking a theme copies its prefs into the host and notifies
 * listeners.
 */
public class ThemePanel extends JPanel {

	HComboBox themeComboBox;
	Preferences themeHost;
	Theme currentTheme;
	/**
	 * The list keeps registration order for notification.
	 */
	ArrayList themeListeners;
	/**
	 * Keep a set of all listeners so we don't add a listener more
	 * than once.
	 */
	private HashSet themeListenerSet;

	private ResourceButton2 saveAsButton;
	private ResourceButton2 deleteButton;
	private ActionListener themeComboListener;

	public ThemePanel(Preferences prefs) {
		themeHost = prefs;
		themeListenerSet = new HashSet();
		themeListeners = new ArrayList();
		createThemeComboBox();
		createButtons();
		refreshThemeList();
		JLabel label = new HLabel("Themes:", PaResourceKeysTtoZ.ThemePanel_THEMES);
		add(label);
		add(themeComboBox);
		add(saveAsButton);
		add(deleteButton);
		label.setLabelFor(themeComboBox);
		setLayout(new FlowLayout(FlowLayout.LEFT));
	}

	/**
	 * Register a listener to be notified when the user selects a different theme.
	 */
	public void addThemeListener(ThemeChangeListener listener) {
		if (!themeListenerSet.contains(listener)) {
			themeListeners.add(listener);
			themeListenerSet.add(listener);
		}
	}

	public void removeThemeListener(ThemeChangeListener listener) {
		if (themeListeners != null) {
			themeListeners.remove(listener);
			themeListenerSet.remove(listener);
		}
	}

	public void removeAllListeners() {
		if (themeListeners != null) {
			themeListeners.clear();
			themeListenerSet.clear();
		}
	}

	/**
	 * Set the current theme based on the host's theme name. If the current theme name cannot be determined,
	 * use heuristics to come up with a reasonable default.
	 */
	private void ensureCurrentTheme() {
		String hostsName = themeHost.getThemeName();
		// With no host name, the previous currentTheme is kept.
		if (hostsName != null) {
			currentTheme = Themes.findTheme(hostsName);
		}
		if (currentTheme == null) {
			// No theme found by name. Let's see if we can identify the theme some other way.
			if (Themes.getDefaultTheme().getPrefs().getColor(RenderElement.GE_BACKGROUND)
					.equals(themeHost.getColor(RenderElement.GE_BACKGROUND))) {
				// The host is most likely set to the default theme.
				currentTheme = Themes.getDefaultTheme();
			} else {
				// The best guess is the light background theme.
				currentTheme = Themes.getLightTheme();
			}
			// The guess is stored so later lookups by name find it.
			themeHost.setThemeName(currentTheme.getName());
		}
	}

	private void createButtons() {
		// Each value is set just before its own ResourceButton2 is created, so this order must be
		// kept.
		HResourceUtils.ms_tipUseCaption = "Save the current setting as a new custom theme";
		saveAsButton = new ResourceButton2("Save As...", PaResourceKeysTtoZ.ThemePanel_SAVE_AS);
		saveAsButton.setMnemonic('A');
		saveAsButton.addActionListener(new SaveThemeListener(this));
		HResourceUtils.ms_tipUseCaption = "Delete the selected custom theme";
		deleteButton = new ResourceButton2("Delete", PaResourceKeysTtoZ.ThemePanel_DELETE);
		deleteButton.setMnemonic('D');
		deleteButton.addActionListener(new DeleteThemeListener(this));
		// currentTheme is still null here, so Delete starts disabled until refreshThemeList runs.
		updateDeleteButton();
	}

	/**
	 * Rebuilding the list re-resolves currentTheme from the host's theme name.
	 */
	final void deleteCurrentTheme() {
		Themes.deleteTheme(currentTheme);
		refreshThemeList();
	}

	/**
	 * Only custom themes can be deleted.
	 */
	final void updateDeleteButton() {
		boolean enabled = currentTheme != null && !currentTheme.isBuiltInTheme();
		deleteButton.setEnabled(enabled);
	}

	private void createThemeComboBox() {
		String key = "ThemeComboBox";
		themeComboBox = new ThemeComboBox(this, key, PaResourceKeysTtoZ.ThemePanel_THEMECOMBOBOX);
		themeComboBox.setMaximumRowCount(12);
		themeComboListener = new ThemeSelectionListener(this);
		themeComboBox.addActionListener(themeComboListener);
	}

	/**
	 * Iterate through the list provided by <code>Themes</code> and add each
	 * one to the combo box. The current theme will be selected.
	 */
	final void refreshThemeList() {
		themeComboBox.removeActionListener(themeComboListener); // Don't let this perform a refresh
		themeComboBox.removeAllItems();
		// Reloaded first, so ensureCurrentTheme and the list below use the same theme set.
		Themes.init();
		ensureCurrentTheme();
		Collection availThemes = Themes.getAvailableThemes();
		for (Iterator iter = availThemes.iterator(); iter.hasNext();) {
			Theme theme = (Theme) iter.next();
			themeComboBox.addItem(theme);
		}
		// Selected while the listener is detached, so the host prefs are not reassigned and no
		// listener is notified.
		themeComboBox.setSelectedItem(currentTheme);
		themeComboBox.addActionListener(themeComboListener);
		themeComboBox.setMaximumRowCount(10);
		updateDeleteButton();
	}
}
