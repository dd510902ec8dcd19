package ui.dlg.settings;

import java.awt.FlowLayout;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JLabel;
import javax.swing.JPanel;

import ui.frmwork.Preferences;
import ui.frmwork.RenderElement;
import ui.frmwork.Theme;
import ui.frmwork.Themes;
import ui.resource.ResourceStrings2;
import ui.resource.utils.HResourceUtils;
import ui.utils.swing.button.ResourceButton2;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.label.HLabel;

/**
 * Panel with a theme combo box and Save As / Delete buttons. Picking a theme copies its
 * preferences into the host Preferences and then notifies the theme listeners.
 */
public class ThemeChooser extends JPanel
{
	// combo box showing the available themes
	private HComboBox themeCombo;
	/**
	 * The model, current theme, update flag and listener lists are static, so every ThemeChooser
	 * shares them. A new chooser reuses an already filled model unless a reload is forced.
	 */
	private static DefaultComboBoxModel themeModel = new DefaultComboBoxModel();
	/**
	 * While true, ThemeSelectListener ignores combo action events, so swapping the model or
	 * selecting programmatically applies no theme.
	 */
	static boolean updatingCombo = false;
	
	Preferences themeHost;
	static Theme currentTheme;
	
	// list of theme listeners
	private static ArrayList listeners = new ArrayList();
	/**
	 * Mirrors listeners for duplicate checks, while the list keeps notification order. Change both
	 * together.
	 */
	private static HashSet listenerSet = new HashSet();
	
	// buttons
	private ResourceButton2 saveAsButton;
	private ResourceButton2 deleteButton;
	
	// listener to implement automatic theme change on selection
	private ActionListener selectListener;
	
	public ThemeChooser(Preferences host)
	{
		themeHost = host;
		
		// setup the theme combo box
		createThemeCombo();
		
		// create the save and delete buttons
		createButtons();
		
		// load the available themes
		reloadThemes(false);
		
		// setup the layout
		JLabel label = new HLabel("Themes:",ResourceStrings2.SettingsThemePanel_THEMES);
		
		add(label);
		add(themeCombo);
		add(saveAsButton);
		add(deleteButton);
		
		label.setLabelFor(themeCombo);
		
		// set a flow layout
		setLayout(new FlowLayout(FlowLayout.LEFT));
	}
	
	/**
	 * Add theme listener
	 */
	public void addListener(ThemeListener listener)
	{
		// A listener added twice is stored and notified once.
		if(!listenerSet.contains(listener))
		{
			listeners.add(listener);
			listenerSet.add(listener);
		}
	}
	
	/**
	 * Remove a listener
	 */
	public void removeListener(ThemeListener listener)
	{
		if(listeners != null)
		{
			listeners.remove(listener);
			listenerSet.remove(listener);
		}
	}
	
	/**
	 * Remove all listeners
	 */
	public void removeAllListeners()
	{
		if(listeners != null)
		{
			listeners.clear();
			listenerSet.clear();
		}
	}
	
	/**
	 * A null stored name keeps any theme already loaded. If no theme results, the default theme is
	 * chosen when its background equals the host's, else the light theme. That name is written
	 * back so the next load finds it.
	 */
	private void loadCurrentTheme()
	{
		// load the current theme
		String themeName = themeHost.getThemeName();
		
		// first get the theme from prefs
		if(themeName != null)
			currentTheme = Themes.findTheme(themeName);
			
		// if not available, pick the default or the light theme by background color
		if(currentTheme == null)
		{
			if(Themes.getDefaultTheme().getPrefs().getColor(RenderElement.GE_BACKGROUND).equals(
				themeHost.getColor(RenderElement.GE_BACKGROUND)))
			{
				currentTheme = Themes.getDefaultTheme();
			}
			else 
				currentTheme = Themes.getLightTheme();
				
			themeHost.setThemeName(currentTheme.getName());
		}
	}

	
	private void createButtons()
	{
		// setup tool tips
		HResourceUtils.ms_tipUseCaption = "Save the current setting as a new custom theme";
		saveAsButton = new ResourceButton2("Save As...",ResourceStrings2.SettingsThemePanel_SAVE_AS);
		saveAsButton.setMnemonic('A');
		saveAsButton.addActionListener(new ThemeSaveListener(this));
		
		HResourceUtils.ms_tipUseCaption = "Delete the selected custom theme";
		deleteButton = new ResourceButton2("Delete",ResourceStrings2.SettingsThemePanel_DELETE);
		deleteButton.setMnemonic('D');
		deleteButton.addActionListener(new ThemeDeleteListener(this));
		
		// Delete is enabled only for a non-built-in current theme. With no current theme yet, it
		// stays disabled.
		updateDeleteButton();
	}
	
	final void deleteTheme()
	{
		// delete the current theme
		Themes.deleteTheme(currentTheme);
		// The forced reload rebuilds the model from Themes before the combo selection is applied.
		reloadThemes(true);
		
		// apply the selected change
		applyTheme();
	}
	
	private void updateDeleteButton()
	{
		boolean deletable = currentTheme != null && !currentTheme.isBuiltInTheme();
			
		deleteButton.setEnabled(deletable);
	}
	
	private void createThemeCombo()
	{
		// initialize the color combo and attach the listener
		String key = "ThemeComboBox";
		String setColorTip = "Select the colors and font that have been saved.";

		themeCombo = new ThemeComboBox(this,key,ResourceStrings2.SettingsThemePanel_SELECT_COLORS_AND_FONT_THAT_HAVE);
		themeCombo.setMaximumRowCount(12);
		
		selectListener = new ThemeSelectListener(this);
		themeCombo.addActionListener(selectListener);
	}
	
	public void applyTheme()
	{
		// Assumes the combo holds a Theme selection. A null selection fails on getPrefs below.
		currentTheme = (Theme)themeCombo.getSelectedItem();
		
		// copy the data after each change
		themeHost.copyFrom(currentTheme.getPrefs());
		
		// notify any listeners
		if(listeners != null)
		{
			Iterator iter = listeners.iterator();
			while(iter.hasNext())
			{
				ThemeListener listener = (ThemeListener)iter.next();
				// Listeners run in registration order, after the host already holds the new
				// preferences.
				listener.themeChanged();
			}
		}
		
		// decide whether or not to enable the delete button
		updateDeleteButton();
	}
	
	/**
	 * Reattaches the shared model and reselects currentTheme under the update flag, so no theme is
	 * applied.
	 */
	public void refresh()
	{
		updatingCombo = true;
		themeCombo.setModel(themeModel);
		themeCombo.setSelectedItem(currentTheme);
		
		updateDeleteButton();
		updatingCombo = false;
	}
	
	/**
	 * The flag must be set before setModel/setSelectedItem, which fire action events. Otherwise
	 * ThemeSelectListener would apply a theme mid-reload.
	 */
	final void reloadThemes(boolean forceReload)
	{
		// prevent adding the default to the model or other actions
		updatingCombo = true;
		
		populateThemes(forceReload);
		themeCombo.setModel(themeModel);
		themeCombo.setSelectedItem(currentTheme);
		themeCombo.setMaximumRowCount(10);
		
		// update the state of the delete button
		updateDeleteButton();
		
		// reset after themes have been reloaded
		updatingCombo = false;
	}
	
	/**
	 * A forced reload clears and refills the model. Otherwise the shared model is filled only when
	 * empty. Themes.init and loadCurrentTheme run only when filling.
	 */
	private void populateThemes(boolean forceReload)
	{
		// clear the theme combo if reloading is forced
		if(forceReload)
		{
			themeModel.removeAllElements();
			
			// reload the theme definitions
			Themes.init();
			
			// load the current theme
			loadCurrentTheme();
			
			// populate
			Iterator iter = Themes.getAvailableThemes().iterator();
			while(iter.hasNext())
			{
				themeModel.addElement(iter.next());
			}
		}
		else
		{
			// if model is empty, just add the values from theme
			if(themeModel.getSize() == 0)
			{
				// reload the theme definitions
				Themes.init();
				
				// load the current theme
				loadCurrentTheme();
				
				Iterator iter = Themes.getAvailableThemes().iterator();
				while(iter.hasNext())
				{
					themeModel.addElement(iter.next());
				}
			}
		}
	}
}
