package ui.dlg.settings;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;

import ui.MainWindow;
import ui.PlanAhead;
import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.frmwork.Preferences;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.resource.HResource;
import ui.project.Project;
import ui.resource.ResourceStrings;
import ui.utils.HSystem;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.panel.collapsible.TitledGridPanel;
import ui.utils.swing.radio.ResourceRadioButton;
import ui.utils.swing.spinner.HSpinner;
import ui.views.pathreport.PathDelayAction;

public class DisplayPage extends SettingsPage {
    public static final String PAGE_NAME = "Display";

    /**
     * User Interface Density, i.e. comfortable vs compact.
     */
    private HComboBox densityCombo;
    
    /**
     * User defined scaling radio button
     */
    ResourceRadioButton userDefinedButton;
    
    /**
     * OS font scaling radio button.  Remember it so we can enable the combo box
     * for the user defined scaling factor correctly when user select another 
     * radio button. 
     */
    private ResourceRadioButton osScalingButton;
    
    /**
     * User defined scaling factor combo box.
     */
    HComboBox scaleFactorCombo;
    
	/**
     * Limit of displayed messages
     */
	protected HSpinner messageLimitSpinner;

	/**
	* Path delay hyperlink action combo box
	*/
	private HComboBox pathDelayCombo;

	/**
	 * Preferences
	 */
	private transient Preferences m_prefs;
	
    /**
     * Constructor
     * 
     * @param owner the parent dialog
     */
    public DisplayPage(SettingsDialog owner) {
    	super(owner, PAGE_NAME);
    	
    	m_prefs = Preferences.getInstance();
    }
    
    /**
     * Get Preferences object.
     */
    protected Preferences getPrefs()
    {
       return owner.getThemeSettings();
    }
    
    /**
     * Listener to update various properties
     */
    private transient ActionListener settingsListener = new FontChangeListener(this);

    /**
     * Populate the content
     */
    @Override
    protected void buildContent() {
    	PropertyPanel pp = new PropertyPanel();
        pp.getScrollPane().setBorder(SwingUtils.createEmptyBorder());
        GridPanel gp = pp.getGridPanel();
        int row = 0;

        // Rows are numbered in the order panels are added, so skipping scaling shifts the other
        // panels up.
        if (HSystem.showScalingOptions()) {
        	// Add scaling categories
        	JPanel scalingPanel = createScalingPanel();
        	gp.addComponent(0, row++, scalingPanel, true);
        }
        
    	// Add "Density" category 
    	JPanel spacingPanel = createSpacingPanel();
    	gp.addComponent(0, row++, spacingPanel, true);

    	// Add "Message limit" category
    	JPanel messages = createMessagesPanel();
    	gp.addComponent(0, row++, messages, true);

    	// Add "Hyperlinks" category
    	JPanel hyperlinks = createHyperlinksPanel();
    	gp.addComponent(0, row++, hyperlinks, true);
    	
    	mainPanel = pp;
    }
    
	/**
     * Create the UI widgets that specifies scaling features
     * @return
     */
    private JPanel createScalingPanel() {
        GridPanel pl = new TitledGridPanel("Scaling");
        int row = 0;

        ButtonGroup bg = new ButtonGroup();
        
        // Specify whether a user defined fixed scale factor is specified or use OS default
        int scalingMode = Preferences.getScalingMode();
        int osDefaultScaleFactor = SwingUtils.getOSScaling();
        String name = "Use OS font scaling";
        HResource description = ResourceStrings.SettingsDisplayPage_USE_OS_FONT_SCALING;
        // Shows the current OS factor in the label, e.g. 150 gives "Use OS font scaling (150%)".
        name += " (" + osDefaultScaleFactor + "%)";
        osScalingButton = pl.createRadioButton( 0, row++, name, description, bg,
                                          		true, scalingMode == 2, false ); 
        osScalingButton.addActionListener(settingsListener);
        
        JPanel sp = new JPanel(new FlowLayout(FlowLayout.LEADING, 0, 0));
        // Enable user defined scale factor
        name = "User defined:";
        description = ResourceStrings.SettingsDisplayPage_USER_DEFINED;
        // Added to the group by hand because it sits in its own flow panel with the combo beside
        // it.
        userDefinedButton = new ResourceRadioButton(name, scalingMode == 3, description);
        userDefinedButton.addActionListener(settingsListener);
        bg.add(userDefinedButton);
        sp.add(userDefinedButton);
        
        // Specify by user scale factor, enable only when selected. 
        name = "User defined scale factor";
        description = ResourceStrings.SettingsDisplayPage_USER_DEFINED_SCALE_FACTOR;
        scaleFactorCombo = new HComboBox(name, Preferences.scaleFactors.toArray(), description);
        sp.add(scaleFactorCombo);
        // Fixing the size of the element 
        scaleFactorCombo.getEditor().getEditorComponent().setPreferredSize(new JLabel("10000 %").getPreferredSize());
        
        scaleFactorCombo.setSelectedItem(Preferences.getUserScaleFactor());
        // The combo is only editable while the user-defined mode is active; ScaleEnableListener
        // keeps this in sync.
        scaleFactorCombo.setEnabled(scalingMode == 3);
        scaleFactorCombo.addActionListener( settingsListener );
        
        // modify the combo box to show "%" after number.
        ListCellRenderer defaultRenderer = scaleFactorCombo.getRenderer();
        // Wraps the default renderer so only the " %" suffix changes, keeping the look and feel's
        // styling.
        ListCellRenderer customRenderer = new PercentRenderer(DisplayPage.this, defaultRenderer);
        scaleFactorCombo.setRenderer(customRenderer);
        
        pl.addComponent(0, row, 2, GridBagConstraints.WEST, GridBagConstraints.NONE, 1.0, sp );
        
        // When user click on scaling options
        ScaleEnableListener listener = new ScaleEnableListener(DisplayPage.this);
    	// These buttons carry two listeners: one refreshes page state, the other toggles the
    	// factor combo.
    	osScalingButton.addActionListener(listener);
    	userDefinedButton.addActionListener(listener);
    	
    	return pl;
    }
    
    /**
     * Create GUI components for line spacing
     * @return Panel with GUI components for spacing
     */
    private JPanel createSpacingPanel()
    {
        GridPanel pl = new TitledGridPanel("Spacing");
        int row = 0;
        // create the list of choices.
        List<String> choices = new ArrayList<String>();
        choices.add("Comfortable");
        choices.add("Compact");
        densityCombo = pl.createComboBox(0, // col
        		row++,  // row
        		"Display density:", // label
        		ResourceStrings.SettingsDisplayPage_DISPLAY_DENSITY, // tooltip
        		choices.iterator(), // list of choices
        		false, // allowTextEdit
        		false); // labelOnRight
        densityCombo.setSelectedItem(Preferences.getDisplayDensity());
        densityCombo.addActionListener(settingsListener);
        // add a filler to grow horizontally.
        pl.addGap(1, row);
        return pl;
    }
    
    /**
    * Create messages widget
    * @return Panel with GUI components operated with messages
    */
    private JPanel createMessagesPanel()
    {
        GridPanel gp = new TitledGridPanel("Messages");
        int row=0;
		int curLimit = Preferences.getMessageLimit();
        messageLimitSpinner = gp.createSpinner(0, // col
                     row,  // row
                     "Message display limit: ", // label
                     null, // units label (none)
                     ResourceStrings.SettingsDisplayPage_MESSAGE_DISPLAY_LIMIT, // tooltip
                     0, // min value
                     Integer.MAX_VALUE, // max value
                     curLimit, // initial value
                     true, // right-align the text
                     false); // label not on right
        // add a filler to grow horizontally.
        gp.addGap(1,row);
		// Any spinner change refreshes the page state so Apply reflects the edit.
		messageLimitSpinner.addChangeListener(new ChangeNotifier(DisplayPage.this));
        return gp;
    }


	/**
     * Create Hyperlinks panel
     * @return Panel with GUI components operated with Panel for hyperlinks
     */
    private JPanel createHyperlinksPanel()
    {
    	GridPanel gp = new TitledGridPanel("Hyperlinks");
		int row=0;
    	pathDelayCombo = gp.createStringComboBox(0, row++, "Action when path delay hyperlink is clicked: ",
    					ResourceStrings.SettingsDisplayPage_ACTION_WHEN_PATH_DELAY_HYPERLINK, PathDelayAction.getStrings(), false, false);
		// Falls back to Display_menu when no path delay preference has been stored yet.
		pathDelayCombo.setSelectedItem(m_prefs.getPreference("TIMING_PATH_DELAY_ACTION", PathDelayAction.Display_menu.toString()));
		pathDelayCombo.addItemListener(new ItemChangeListener(DisplayPage.this));

		// add a filler to grow horizontally.
        gp.addGap(1,0);
    			

		return gp;
    }

    /**
     * Get the description for this page.
     * 
     * @return introductory text describing the content on this page.
     */
	@Override
	protected String getDescription() {
		String desc = "Specify display settings";
		return desc;
	}
    
	// Return the description HResource field for this page
	@Override
	protected HResource getDescriptionResource() {
		String desc = "Specify display settings";
		return ResourceStrings.SettingsDisplayPage_SPECIFY_DISPLAY_SETTINGS;
	}

    /**
     * Select the message limit control for focus
     */
    public void focusMessageLimit() {
        if (messageLimitSpinner != null) {
            messageLimitSpinner.requestFocusInWindow();
        }
    }

    /**
     * return Scaling mode selected on this page.
     */
    public int getScalingMode() {
		// Defaults to OS scaling (2) when the user-defined button is missing or not selected.
		int mode = 2; 
		if (userDefinedButton != null && userDefinedButton.isSelected()) {
			mode = 3;
		}
    	return mode;
    }

    /**
     * Return scaling factor selected by user.
     */
    public int getUserScaleFactor() {
    	// 100 is used both when OS scaling is active and when the combo text is not an integer.
    	int scaleFactor = 100;
		
    	if (getScalingMode() == 3) {
    		try {
    			scaleFactor = Integer.valueOf(scaleFactorCombo.getSelectedValue()).intValue();
    		}
    		catch (NumberFormatException e) {
				// Nah, we'll just stick with 100%
			}
    	}
    		
    	return scaleFactor;
    }
    
	/**
     * Apply scaling changes.
     * @return true if a change was applied, false otherwise.  
     */
    private boolean applyScaling() {
    	// Returns false when scaling controls were never built, so applying never touches scaling
    	// preferences.
    	if (HSystem.showScalingOptions() && osScalingButton != null && scaleFactorCombo != null) {
    		int scalingMode = getScalingMode();
    		boolean scaleChanged = scalingMode != Preferences.getScalingMode();
    		// The mode is saved even when unchanged; only the comparison above decides whether a
    		// restart is needed.
    		Preferences.setScalingMode(scalingMode);
    		if (scalingMode == 3) {
    			// Save current user defined scale factor
    			int userScaleFactor = getUserScaleFactor();
    			// The factor only counts as changed in mode 3; switching to OS mode keeps the
    			// stored factor.
    			if (userScaleFactor != Preferences.getUserScaleFactor()) {
    				scaleChanged = true;
    				Preferences.setUserScaleFactor(userScaleFactor);
    			}
    		}
    		return scaleChanged;
    	}
	    return false;
    }

	/**
     * Apply the message limit and notify all projects about it.
     */
    private void applyMessageLimit() {
		// Set the new value
		Preferences.setMessageLimit((Integer)messageLimitSpinner.getValue());

    	// Tell all message views to trim their queue.
		Collection<MainWindow> windows = (Collection<MainWindow>) PlanAhead.sharedInstance().getAllMainWindows();
		for (MainWindow window : windows) {
			Project project = window.getProject();
			if (project != null) {
				// Every open project is notified, even when the limit did not change.
				project.fireEvent(new FrameworkEvent(205, project));
			}
		}
	}

	/**
	 * Refresh the path delay action state to reflect preference change
	 */
    public void refreshPathDelayAction() {
		// Nothing to refresh in Labtools standalone mode
		if (HSystem.isLabtoolsStandaloneMode()){
			return;
		}
		pathDelayCombo.setSelectedItem(m_prefs.getPreference("TIMING_PATH_DELAY_ACTION", PathDelayAction.Display_menu.toString()));
	}

    /**
     * Apply any changes made on this page.
     * 
     * @return true on success
     */
	@Override
	protected boolean save() {
		// Scaling and density changes only take effect after restart, so both feed one restart
		// prompt.
		boolean needRestart = applyScaling();
		
	    // apply density
	    
	    String newDisplayDensity = densityCombo.getSelectedValue();
	    if (!newDisplayDensity.equals(Preferences.getDisplayDensity())) {
	    	Preferences.setDisplayDensity(newDisplayDensity);
	    	needRestart = true;
	    }

	    // The prompt is shown at most once per apply, even when scaling and density both changed.
	    if (needRestart) {
	    	String name = HSystem.getAppName();
	    	String msg = "For new display settings to take effect, please save your work and restart " +
	    					name;
	    	MessageDialogs.showMessage(this, msg, name + " Options", JOptionPane.INFORMATION_MESSAGE);
	    }
	    
		// The message limit applies immediately and needs no restart.
		applyMessageLimit();

        // The combo may be null when the hyperlinks panel was not built.
        if (pathDelayCombo!=null) {
            m_prefs.setPreference("TIMING_PATH_DELAY_ACTION", pathDelayCombo.getSelectedValue());
        }
		return true;
	}

	/**
     * Set all values as at the last commit.
     */
	@Override
	protected void onCancel() {
	    // restore density and message limit
	    String newDisplayDensity = Preferences.getDisplayDensity();
	    // Scaling and path delay controls are not restored on cancel.
	    densityCombo.setSelectedItem(newDisplayDensity);
		int curLimit = Preferences.getMessageLimit();
        messageLimitSpinner.setValue(curLimit);
	}
}
