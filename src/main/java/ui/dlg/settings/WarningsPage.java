/*
 * Settings page of nine check boxes, each bound to a boolean preference key that defaults to true
 * when unset. It follows the same build, load, save and cancel pattern as the notifications page.
 * buildContent creates the grid and seeds the boxes from the preferences before wiring the
 * inherited listener, so any click enables Apply. save writes every box back to its key, and
 * onCancel rereads the store to discard unsaved clicks. In standalone mode only the close-project,
 * upgrade and exit boxes stay visible, unlike the notifications page, which hides its whole grid.
 */
package ui.dlg.settings;

import java.awt.Insets;

import javax.swing.JPanel;

import ui.data.PAEnvUtils;
import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings2;
import ui.utils.HSystem;
import ui.utils.swing.checkbox.ResourceCheckBox;

/**
 * settings page for warnings options
 * 
 * 
 */
public class WarningsPage extends DialogPage {

	private static final String TITLE = "Warnings";
	/**
	 * These fields are null until createWarningsPanel runs; every other method that touches them
	 * depends on buildContent having run first.
	 */
	private ResourceCheckBox closeDesignCheckBox;
	private ResourceCheckBox closeProjectCheckBox;
	private ResourceCheckBox upgradeProjectCheckBox;
	private ResourceCheckBox exitCheckBox;
	private ResourceCheckBox ssnResultsCheckBox;
	private ResourceCheckBox synthesisFailCheckBox;
	private ResourceCheckBox implementationFailCheckBox;
	private ResourceCheckBox designMessagesCheckBox;
	private ResourceCheckBox packagerMessagesCheckBox;

	/**
	 * The title passes up through DialogPage, which adds its own title string for the SettingsPage
	 * constructor.
	 */
	public WarningsPage(SettingsDialog d) {
		super(d, TITLE);
	}

	@Override
	protected void buildContent() {
		// Same layout as the notifications page: insets of 5 on top and left, 0 on bottom and
		// right, and a borderless scroll pane.
		PropertyPanel mainPanel = new PropertyPanel(false,false, new Insets(5,5,0,0));
		mainPanel.getScrollPane().setBorder(null);

		mainPanel.getGridPanel().addComponent(0, 0, createWarningsPanel(), true);
		
		// Assigning the inherited field publishes the panel to the base page; the local name
		// shadows it.
		this.mainPanel = mainPanel;
		
		// Only valid after createWarningsPanel has filled the fields, or each registration hits
		// null.
		addListeners();
	}

	@Override
	protected String getDescription() {
		return "Personalize vivado warnings.";
	}
	@Override
	protected HResource getDescriptionResource() {
		String description = "Personalize vivado warnings.";
		return ResourceStrings2.SettingsWBWarningsPage_PERSONALIZE_VIVADO_WARNINGS;
	}
	private JPanel createWarningsPanel() {
		// y++ places the nine boxes in column 0, rows 0 to 8, in creation order.
		GridPanel panel = new GridPanel();
		int y = 0;
		closeDesignCheckBox = panel.createCheckBox(0, y++, "Show warning dialog before closing a design", m_prefs.getPreference("CONFIRM_CLOSE_DESIGN", true),
				ResourceStrings2.SettingsWBWarningsPage_SHOW_WARNING_DIALOG_BEFORE_CLOSING,true,true);
		closeProjectCheckBox = panel.createCheckBox(0, y++, "Show warning dialog before closing a project", m_prefs.getPreference("CONFIRM_CLOSE_PROJECT", true),
				ResourceStrings2.SettingsWBWarningsPage_SHOW_WARNING_DIALOG_BEFORE_CLOSING_PROJECT,true,true);
		upgradeProjectCheckBox = panel.createCheckBox(0, y++, "Show warning dialog before upgrading an old project", m_prefs.getPreference("CONFIRM_UPGRADE_OLD_PROJECT", true),
				ResourceStrings2.SettingsWBWarningsPage_SHOW_WARNING_DIALOG_BEFORE_UPGRADING,true,true);
		// The exit label is built at run time from this prefix plus the product name from
		// PAEnvUtils, so its text is not a fixed string.
		String warningShowString = "Show warning dialog before exiting ";
		exitCheckBox = panel.createCheckBox(0, y++, warningShowString + PAEnvUtils.sharedInstance().getProductName(), m_prefs.getPreference("CONFIRM_EXIT_VIVADO", true),
				ResourceStrings2.SettingsWBWarningsPage_SHOW_WARNING_DIALOG_BEFORE_EXITING,true,true);
		ssnResultsCheckBox = panel.createCheckBox(0, y++, "Warn before viewing SSN results", m_prefs.getPreference("WARN_S6_SELECTIO_GT_CROSSTALK", true),
				ResourceStrings2.SettingsWBWarningsPage_WARN_BEFORE_VIEWING_SSN_RESULTS,true,true);
		synthesisFailCheckBox = panel.createCheckBox(0, y++, "Show warning dialog when synthesis fails", m_prefs.getPreference("NOTIFY_SYNTHESIS_FAIL", true),
				ResourceStrings2.SettingsWBWarningsPage_SHOW_WARNING_DIALOG_WHEN_SYNTHESIS_FAILS,true,true);
		implementationFailCheckBox = panel.createCheckBox(0, y++, "Show warning dialog when implementation fails",
				m_prefs.getPreference("NOTIFY_IMPLEMENTATION_FAIL", true),ResourceStrings2.SettingsWBWarningsPage_SHOW_WARNING_DIALOG_WHEN_IMPLEMENTATION,true,true);
		designMessagesCheckBox = panel.createCheckBox(0, y++, "Show critical warning and error messages dialog for designs",
				m_prefs.getPreference("SHOW_CW_MSG_DIALOG_DESIGN", true),ResourceStrings2.SettingsWBWarningsPage_SHOW_CRITICAL_WARNING_AND_ERROR_MESSAGES,true,true);
		packagerMessagesCheckBox = panel.createCheckBox(0, y++, "Show critical warning and error messages dialog for 'IP Packager'",
				m_prefs.getPreference("SHOW_CW_MSG_DIALOG_PACKAGER", true),ResourceStrings2.SettingsWBWarningsPage_SHOW_CRITICAL_WARNING_AND_ERROR_MESSAGES_DIALOG,true,true);
		
		// Component names are set on the first five boxes only; the four failure and message boxes
		// get no explicit name.
		closeDesignCheckBox.setName("confirm_close_floorplan");
		closeProjectCheckBox.setName("confirm_close_project");
		upgradeProjectCheckBox.setName("confirm_upgrade_project");
		exitCheckBox.setName("confirm_exit_planahead");
		ssnResultsCheckBox.setName("warn_selectio_gt_crosstalk");
		// these check boxes are hidden in labtools standalone mode
		if (HSystem.isLabtoolsStandaloneMode()) {
			// Six of the nine boxes are hidden. Close project, upgrade project and exit remain,
			// and the hidden ones are still saved by save.
			closeDesignCheckBox.setVisible(false);
			ssnResultsCheckBox.setVisible(false);
			synthesisFailCheckBox.setVisible(false);
			implementationFailCheckBox.setVisible(false);
			designMessagesCheckBox.setVisible(false);
			packagerMessagesCheckBox.setVisible(false);
		}
		return panel;
	}
	
	/**
	 * Restores each box from its stored key, true when unset, with the same keys and defaults used
	 * at creation and in save.
	 */
	public void loadPreferences() {
		closeDesignCheckBox.setSelected(m_prefs.getPreference("CONFIRM_CLOSE_DESIGN", true));
		closeProjectCheckBox.setSelected(m_prefs.getPreference("CONFIRM_CLOSE_PROJECT", true));
		upgradeProjectCheckBox.setSelected(m_prefs.getPreference("CONFIRM_UPGRADE_OLD_PROJECT", true));
		exitCheckBox.setSelected(m_prefs.getPreference("CONFIRM_EXIT_VIVADO", true));
		ssnResultsCheckBox.setSelected(m_prefs.getPreference("WARN_S6_SELECTIO_GT_CROSSTALK", true));
		synthesisFailCheckBox.setSelected(m_prefs.getPreference("NOTIFY_SYNTHESIS_FAIL", true));
		implementationFailCheckBox.setSelected(m_prefs.getPreference("NOTIFY_IMPLEMENTATION_FAIL", true));
		designMessagesCheckBox.setSelected(m_prefs.getPreference("SHOW_CW_MSG_DIALOG_DESIGN", true));
		packagerMessagesCheckBox.setSelected(m_prefs.getPreference("SHOW_CW_MSG_DIALOG_PACKAGER", true));
	}

	/**
	 * Wires the shared listener to all nine boxes so a click on any of them enables Apply.
	 */
	private void addListeners() {
		closeDesignCheckBox.addActionListener(actionListener);
		closeProjectCheckBox.addActionListener(actionListener);
		upgradeProjectCheckBox.addActionListener(actionListener);
		exitCheckBox.addActionListener(actionListener);
		ssnResultsCheckBox.addActionListener(actionListener);
		synthesisFailCheckBox.addActionListener(actionListener);
		implementationFailCheckBox.addActionListener(actionListener);
		designMessagesCheckBox.addActionListener(actionListener);
		packagerMessagesCheckBox.addActionListener(actionListener);
	}
	/**
	 * Writes all nine states regardless of visibility or change, and always returns true.
	 */
	@Override
	protected boolean save() {
		m_prefs.setPreference("CONFIRM_CLOSE_DESIGN", closeDesignCheckBox.isSelected());
		m_prefs.setPreference("CONFIRM_CLOSE_PROJECT", closeProjectCheckBox.isSelected());
		m_prefs.setPreference("CONFIRM_UPGRADE_OLD_PROJECT", upgradeProjectCheckBox.isSelected());
		m_prefs.setPreference("CONFIRM_EXIT_VIVADO", exitCheckBox.isSelected());
		m_prefs.setPreference("WARN_S6_SELECTIO_GT_CROSSTALK", ssnResultsCheckBox.isSelected());
		m_prefs.setPreference("NOTIFY_SYNTHESIS_FAIL", synthesisFailCheckBox.isSelected());
		m_prefs.setPreference("NOTIFY_IMPLEMENTATION_FAIL", implementationFailCheckBox.isSelected());
		m_prefs.setPreference("SHOW_CW_MSG_DIALOG_DESIGN", designMessagesCheckBox.isSelected());
		m_prefs.setPreference("SHOW_CW_MSG_DIALOG_PACKAGER", packagerMessagesCheckBox.isSelected());
		return true;
	}
	
	/**
	 * Rereading the store discards unsaved clicks, since save is the only code here that writes
	 * these keys.
	 */
	@Override
	protected void onCancel()
	{
		//restore original values
		loadPreferences();
	}

}
