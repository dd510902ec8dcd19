/*
 * Settings page with four alert checkboxes, each tied to a preference key. createContent builds
 * the boxes from the current preferences and must run before registerListeners, loadSettings,
 * saveSettings or onCancel, since all of these use the checkbox fields. loadSettings and onCancel
 * copy preferences into the boxes, and saveSettings copies the boxes back and always returns true.
 * The survey box is not a plain boolean: its state comes from a stored version string compared
 * with the product version.
 */
package ui.dlg.settings;

import java.awt.Insets;

import javax.swing.JPanel;

import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings2;
import ui.utils.HSystem;
import ui.utils.swing.checkbox.ResourceCheckBox;

public class AlertsPage extends DialogPage
{

	private static final String PAGE_NAME = "Alerts";
	private ResourceCheckBox					failCheckBox;
	private ResourceCheckBox					successCheckBox;
	private ResourceCheckBox					surveyCheckBox;
	private ResourceCheckBox                    osCheckBox;

	public AlertsPage(SettingsDialog parent)
	{
		super (parent, PAGE_NAME);
	}

	/** (non-Javadoc)
	 * @see ui.dlg.settings.DialogPage#createContent()
	 */
	protected void createContent()
	{
		PropertyPanel contentPanel = new PropertyPanel (false, false, new Insets (5, 5, 0, 0));
		contentPanel.getScrollPane ().setBorder (null);
		contentPanel.getGridPanel ().addComponent (0, 0, createCheckBoxPanel (), true);
		// Assigned to the inherited mainPanel, and listeners are attached only after
		// createCheckBoxPanel has filled the checkbox fields that registerListeners uses.
		mainPanel = contentPanel;
		registerListeners ();
	}

	protected String getDescription() {
		return "Personalize vivado alerts.";
	}

	protected HResource getDescriptionResource() {
		String title = "Personalize vivado alerts.";
		return ResourceStrings2.SettingsWBAlertsPage_PERSONALIZE_VIVADO_ALERTS;
	}

	private JPanel createCheckBoxPanel()
	{

		GridPanel contentPanel = new GridPanel ();
		// Row counter for rows 0 to 3; the last box uses y without incrementing because no row
		// follows it.
		int y = 0;
		successCheckBox = contentPanel.createCheckBox (0, y++,
				"Alert when non-active synthesis or implementation completes successfully",
				m_prefs.getPreference ("ALERT_RUN_SUCCESS", true), 	ResourceStrings2.SettingsWBAlertsPage_ALERT_WHEN_NON_ACTIVE_SYNTHESIS_OR_IMPLEMENTATION, true, true);
		failCheckBox = contentPanel.createCheckBox (0, y++, 
				"Alert when non-active synthesis or implementation fails", 
				m_prefs.getPreference ("ALERT_RUN_FAIL", true), 	ResourceStrings2.SettingsWBAlertsPage_ALERT_WHEN_NON_ACTIVE_SYNTHESIS_OR_IMPLEMENTATION_FAILS, true, true);

		// Initial state comes from isSurveyDue rather than from a boolean preference.
		surveyCheckBox = contentPanel.createCheckBox (0, y++,
				"Display Touchpoint survey dialog after 5th successful bitstream generation",
				isSurveyDue (), 	ResourceStrings2.SettingsWBAlertsPage_DISPLAY_TOUCHPOINT_SURVEY_DIALOG_AFTER, true, true);
		
		osCheckBox = contentPanel.createCheckBox (0, y,
				"Alert when running on an unsupported operating system",
				  m_prefs.getPreference ("ALERT_UNSUPPORTED_OS", true), 	ResourceStrings2.SettingsWBAlertsPage_ALERT_WHEN_RUNNING_ON_UNSUPPORTED, true, true);
		
		// When HSystem.isLabtoolsStandaloneMode() is true, only the operating system box stays
		// visible; the hidden boxes are still loaded and saved.
		if (HSystem.isLabtoolsStandaloneMode()) {
			failCheckBox.setVisible(false);
			successCheckBox.setVisible(false);
			surveyCheckBox.setVisible(false);
		}
		return contentPanel;
	}

	/**
	 * The survey is shown unless it was already disabled for the current product version.
	 */
	private boolean isSurveyDue ()
	{
		// The preference defaults to an empty string when unset. Example: if the stored value is
		// "X" and the product version is "X", the result is false and the box starts cleared; once
		// the product version changes, the strings differ and the survey is due again.
		return ! (m_prefs.getPreference ("SHOW_TOUCHPOINT_SURVEY_BITGEN", "").equals (HSystem.getEnvUtils().getProductVersion()));		
	}

	private void registerListeners()
	{
		successCheckBox.addActionListener (actionListener);
		failCheckBox.addActionListener (actionListener);
		surveyCheckBox.addActionListener (actionListener);
		osCheckBox.addActionListener (actionListener);
	}




	public void loadSettings()
	{			
		successCheckBox.setSelected (m_prefs.getPreference ("ALERT_RUN_SUCCESS", true));
		failCheckBox.setSelected (m_prefs.getPreference ("ALERT_RUN_FAIL", true));
		surveyCheckBox.setSelected (isSurveyDue ());
		osCheckBox.setSelected (m_prefs.getPreference ("ALERT_UNSUPPORTED_OS", true));

	}	

	/** (non-Javadoc)
	 * @see ui.dlg.settings.DialogPage#saveSettings()
	 */
	protected boolean saveSettings()
	{
		m_prefs.setPreference ("ALERT_RUN_FAIL", failCheckBox.isSelected ());
		m_prefs.setPreference ("ALERT_RUN_SUCCESS", successCheckBox.isSelected ());
		// A cleared box stores the current product version, which isSurveyDue then matches, so the
		// box stays cleared only until the product version changes.
		m_prefs.setPreference ("SHOW_TOUCHPOINT_SURVEY_BITGEN", 
				surveyCheckBox.isSelected ()?"":HSystem.getEnvUtils().getProductVersion());	
		m_prefs.setPreference ("ALERT_UNSUPPORTED_OS", osCheckBox.isSelected ());
		return true;
	}	

	protected void onCancel() {
		// Discards unsaved checkbox edits by reloading the stored preferences.
		loadSettings ();
	}

}
