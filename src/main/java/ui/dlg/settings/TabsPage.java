package ui.dlg.settings;

import java.awt.Insets;

import javax.swing.JComponent;

import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.views.editor.TabOptionsPanel;

/**
 * Tabs settings page.
 *
 */
public class TabsPage extends OptionsPage {

    public static final String PAGE_NAME = "Tabs";
    
    private TabOptionsPanel tabsPanel;
    
    /**
     * Constructor
     * @param owner The owner dialog
     */
    public TabsPage(SettingsDialog owner) {
    	super(owner, PAGE_NAME);
    }
    
    // Build content of this panel
    @Override
    protected void buildContent() {
        // Zero insets on bottom and right keep the tabs panel flush with the dialog edges.
        PropertyPanel pp = new PropertyPanel(false, false, new Insets(5, 5, 0, 0));
        pp.getScrollPane().setBorder(null);
        GridPanel gp = pp.getGridPanel();

        int y = 0;
        
    	// The pre-increment places the only component at row 1, leaving row 0 empty.
    	gp.addComponent(0, ++y, createTabsPanel(), false);
    	
    	mainPanel = pp;
    }
    
	/**
	 * Get the description for this page.
	 * 
	 * @return introductory text describing the content on this page.
	 */
	@Override
	protected String getDescription() {
		String desc = "Specify tabs settings for Vivado text editor.";
		return desc;
	}
	
	// Return the description HResource field for this page
	@Override
	protected HResource getDescriptionResource() {
		String desc = "Specify tabs settings for Vivado text editor.";
		return ResourceStrings.SettingsEditorTabsPage_SPECIFY_TABS_SETTINGS_FOR_VIVADO_TEXT;
	}
	
    /**
	 * Create Tabs panel
	 */
	private JComponent createTabsPanel() {
		tabsPanel = new TabOptionsPanel();
		// One listener per property; each refreshes page state only when the new value is true.
		tabsPanel.addPropertyChangeListener(
				"alwaysTabLineIfSelection", 
				new TabLineListener(this));
		tabsPanel.addPropertyChangeListener(
				"useTabs", 
				new UseTabsListener(this));
		tabsPanel.addPropertyChangeListener(
				"tabSize", 
				new TabSizeListener(this));
		return tabsPanel;
	}
	
    // Apply the tabs values to the "real" editors
    @Override
	protected boolean save() {
    	// Pushes the panel's values to the live editors; always reports success.
    	tabsPanel.applyChanges();
    	return true;
    }

    // Change made in tabPanel since last applied to real editors
    // We need to re-load from there
    @Override
	protected void onCancel() {
    	// Reloads from the stored options, discarding edits not yet applied.
    	tabsPanel.loadFromOptions();
    }
	
}
