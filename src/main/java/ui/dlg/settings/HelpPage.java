/*
 * Builds and runs the Help settings page, which has a tooltip section (a language combo and two
 * delay spinners) and a documentation section (a pair of radio buttons choosing how documentation
 * opens). Each control starts from Preferences under LANGUAGE_LOCALE, TOOLTIP_INITIAL_DELAY,
 * TOOLTIP_DISMISS_DELAY or OPEN_PDF_WITH_DOCNAV. When a key is absent, the control falls back to
 * the locale-derived language, the shared ToolTipManager's current delays, or true. The listener
 * classes in this package call enableApplyButton on user changes, and LanguageItemListener also
 * calls updateNoteVisibility. save writes changed values back and applies the delays to
 * ToolTipManager at once, while onCancel reloads every control from Preferences.
 */
package ui.dlg.settings;

import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SpinnerNumberModel;
import javax.swing.ToolTipManager;

import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.frmwork.Preferences;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.resource.ResourceStrings;
import ui.utils.DateLocaleHelper;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.html.HTMLUtils;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.panel.collapsible.TitledGridPanel;
import ui.utils.swing.radio.ResourceRadioButton;
import ui.utils.swing.spinner.HSpinner;

public class HelpPage extends SettingsPage {
	private static final String PAGE_NAME = "Help";
	private ResourceRadioButton docNavRadio, webBrowserRadio;
	private HComboBox languageCombo;
	private HSpinner initialDelaySpinner;
	private HSpinner dismissDelaySpinner;
	private JComponent quickHelpNote;
	private HLabel docNote;
	private static final String APP_NAME = HSystem.getAppName();
	
	/**
	 * Transient like the listener below, so neither field is written if the page is serialized.
	 */
	private transient Preferences m_prefs = Preferences.getInstance();
	
	/**
	 * One instance serves both documentation radio buttons.
	 */
	private transient ActionListener docActionListener = new HelpPageActionListener(this);

	public HelpPage(SettingsDialog dlg) {
		super(dlg, PAGE_NAME);
	}

	@Override
	protected void buildContent() {
		int row = 0;

		PropertyPanel panel = new PropertyPanel();
		panel.getScrollPane().setBorder(SwingUtils.createEmptyBorder());
		GridPanel gp = panel.getGridPanel();
		
		// Add tooltip panel.
		{
			JPanel subPanel = createTooltipPanel();
			gp.addComponent(0, row++, subPanel, true);
		}
		
		// Add documentation panel.
		{
			JPanel subPanel = createDocumentationPanel();
			gp.addComponent(0, row++, subPanel, true);
		}

		mainPanel = panel;
	}

	@Override
	protected String getDescription() {
		return "Specify various settings related to tooltips, quick help and documentation.";
	}
    
    @Override
    protected HResource getDescriptionResource() {
        return ResourceStrings.SettingsHelpPage_SPECIFY_VARIOUS_SETTINGS_RELATED_TO_TOOLTIPS;
    }
	
	private JPanel createTooltipPanel() {
		//-----------------------------
		//  Tooltips and Quick Help
		//-----------------------------
		GridPanel subPanel = new TitledGridPanel("Tooltips and Quick Help");

		// Stored language, or the locale-derived English, Chinese (Simplified) or Japanese when
		// nothing is stored; it is selected only after the note below exists.
		String prefLanguage = m_prefs.getPreference("LANGUAGE_LOCALE", defaultLanguage());
		
		// All rows share one grid
		GridPanel gridPanel = new GridPanel(false);
		HResource toolTip;
		
		{//Language
			toolTip = ResourceStrings.SettingsHelpPage_CHOOSE_PREFERRED_LANGUAGE_FOR_TOOLTIPS;
			int gridX = 0;
			int gridY = 0;
			// Items come from LanguageList, so the selected value is always one of its three
			// strings.
			languageCombo = gridPanel.createComboBox(gridX, gridY, "Language:", toolTip, new LanguageList()
					.iterator(), false, false);
			
			languageCombo.addItemListener(new LanguageItemListener(this));
		
			{//Add a note to the right of language
				toolTip = ResourceStrings
	                .SettingsHelpPage_NOTE_QUICK_HELP_CURRENT_ONLY_HAS_ENGLISH;
				// Placed two columns right of the combo in the same row.
				JComponent note = gridPanel.createLabel(gridX + 2, gridY, "Note: Quick Help is English",
						toolTip, HIcon.STATUS.getSmallIcon(), true);
				quickHelpNote = note;
			}			
			
			languageCombo.setSelectedItem(prefLanguage);
			// Called explicitly because docNote and webBrowserRadio do not exist yet, so at this
			// point only quickHelpNote is updated.
			updateNoteVisibility();
		}
		
		{//Row1: Initial delay
			toolTip = ResourceStrings.SettingsHelpPage_SPECIFY_NUMBER_OF_MILLISECONDS; 
			
			// Stored delay in milliseconds, or the shared ToolTipManager's current initial delay
			// when nothing is stored.
			int prefInitialDelay = m_prefs.getPreference("TOOLTIP_INITIAL_DELAY", 
					ToolTipManager.sharedInstance().getInitialDelay());
			
			int gridX = 0;
			int gridY = 1;
			// Accepts 0 to 100000 ms and steps by 50; the dismiss spinner uses the same range with
			// a step of 500.
			initialDelaySpinner = gridPanel.createSpinner(gridX, gridY, 
					"Tooltips initial delay:", null, "ms   ", toolTip, 0, 100000, prefInitialDelay, true, false);
			
			((SpinnerNumberModel) initialDelaySpinner.getModel()).setStepSize(50);
			// Takes the combo's preferred width so the rows of the shared grid match.
			SwingUtils.setPreferredWidth(initialDelaySpinner, languageCombo.getPreferredSize().width);
			initialDelaySpinner.addChangeListener(new InitialDelayChangeListener(this));
		}
		
		{//Row2: Dismiss delay
			toolTip = ResourceStrings.SettingsHelpPage_SPECIFY_NUMBER_OF_MILLISECONDS_TO_DELAY;
			
			// Same fallback pattern as the initial delay, using the ToolTipManager's current
			// dismiss delay.
			int prefDismissDelay = m_prefs.getPreference("TOOLTIP_DISMISS_DELAY",
					ToolTipManager.sharedInstance().getDismissDelay());
			
			int gridX = 0;
			int gridY = 2;
			dismissDelaySpinner = gridPanel.createSpinner(gridX, gridY, 
					"Tooltips dismiss delay:", null, "ms", toolTip, 0, 100000, prefDismissDelay, true, true);
			
			((SpinnerNumberModel) dismissDelaySpinner.getModel()).setStepSize(500);
			SwingUtils.setPreferredWidth(dismissDelaySpinner, languageCombo.getPreferredSize().width);
			dismissDelaySpinner.addChangeListener(new DismissDelayChangeListener(this));
		}
		
		subPanel.addComponent(0, 0, gridPanel, false);
		subPanel.addGap(1, 0);
		return subPanel;
	}
	
	private JPanel createDocumentationPanel() {
		int row = 0;
		
		//-----------------------------
		//  Documentation
		//-----------------------------
		GridPanel subPanel = new TitledGridPanel("Documentation");
		
		//The group
		ButtonGroup bg = new ButtonGroup();
		
		{//docNavRadio
			HResource toolTip = ResourceStrings
                    .SettingsHelpPage_OPEN_DOCUMENTATION_WITH_XILINX_DOCUMENTATION;
			// Starts selected when OPEN_PDF_WITH_DOCNAV is true or absent.
			docNavRadio = subPanel.createRadioButton(0, row, 
					"Open with Acme Documentation Navigator", toolTip, 
					bg, true, isOpenPdfWithDocNav(), false);
			docNavRadio.addActionListener(docActionListener);
		}
		{//webBrowserRadio
			HResource toolTip = ResourceStrings
                    .SettingsHelpPage_OPEN_DOCUMENTATION_WITH_YOUR_WEB_BROWSER;
			// Starts in the opposite state to docNavRadio, and the ButtonGroup keeps the two
			// exclusive.
			webBrowserRadio = subPanel.createRadioButton(1, row, 
					"Open with your web browser", toolTip,
					bg, true, !docNavRadio.isSelected(), true);
			
		}
		
		{//docNote
			HResource toolTip = ResourceStrings
                    .SettingsHelpPage_NOTE_DOCUMENTATION_NAVIGATOR_ENGLISH;
			docNote = subPanel.createLabel(
					0, 1, 
					HTMLUtils.wrapWithHTMLRootTags(
							"Note: Documentation Navigator is English. " +
							"The web browser option allows you to access the Japanese version of " +
							"documents and design hub pages."), 
					toolTip, HIcon.STATUS.getSmallIcon(), true);
			docNote.setShowTooltip(true);
			// Called again now that docNote and webBrowserRadio exist, so a stored Japanese
			// selection shows the note and forces the web browser radio here.
			updateNoteVisibility();
			
			webBrowserRadio.addActionListener(docActionListener);
		}
		
		subPanel.setPreferredWidth(SwingUtils.scaleSize(550.0F));
		return subPanel;
	}
	
	private boolean isChineseSimplified(String lang) {
		// Strings.isValid guards startsWith, so an invalid value counts as not matching.
		return Strings.isValid(lang) ? lang.startsWith("Chinese (Simplified)") : false;
	}
	
	private boolean isJapanese(String lang) {
		return Strings.isValid(lang) ? lang.startsWith("Japanese") : false;
	}
	
	/**
	 * The null checks let this run while the page is still being built. Example: Japanese hides
	 * quickHelpNote, shows docNote and selects webBrowserRadio; Chinese (Simplified) shows
	 * quickHelpNote and hides docNote; English hides both and leaves the radios untouched.
	 */
	final void updateNoteVisibility() {
		if (quickHelpNote != null) {
			quickHelpNote.setVisible(isChineseSimplified(languageCombo.getSelectedValue()));
		}
		if (docNote != null) {
			docNote.setVisible(isJapanese(languageCombo.getSelectedValue()));	
		}
		if (webBrowserRadio != null && isJapanese(languageCombo.getSelectedValue())) {
			webBrowserRadio.setSelected(true);
		}
	}

	/**
	 * Maps the system locale to one of LanguageList's strings, checking Chinese before Japanese
	 * and defaulting to English.
	 */
	private static String defaultLanguage() {
		String defaultLanguage = "English";
		
		if ( DateLocaleHelper.isChineseLocale() ) {
			defaultLanguage = "Chinese (Simplified)";
		} else if ( DateLocaleHelper.isJapaneseLocale() ) {
			defaultLanguage = "Japanese";
		}
		
		return defaultLanguage;
	}
	
	/**
	 * True when the radios disagree with the stored value. Example: stored true and the web
	 * browser radio picked gives docNav false, which differs from true, so the result is true.
	 * Unchanged radios match on both sides and give false.
	 */
	private boolean docNavChanged() {
		boolean openPdfWithDocNav = isOpenPdfWithDocNav();
		return openPdfWithDocNav != docNavRadio.isSelected()
				|| openPdfWithDocNav == webBrowserRadio.isSelected();
			
	}
	
	private boolean isOpenPdfWithDocNav() {
		// An absent key defaults to true, making Documentation Navigator the initial choice.
		return m_prefs.getPreference("OPEN_PDF_WITH_DOCNAV", 
                true);
	}
	
	private void setOpenPdfWithDocNav(boolean open) {
		m_prefs.setPreference("OPEN_PDF_WITH_DOCNAV", open);
	}

	@Override
	protected boolean save() {
		// Writes the documentation choice only when it differs from the stored one.
		if (docNavChanged()) {
			setOpenPdfWithDocNav(docNavRadio.isSelected());
		}
		
		String newLanguage = (String) languageCombo.getSelectedItem();
		// Selecting the language that matches the locale default is stored only when another
		// language was stored before; otherwise nothing is written.
		if (!newLanguage.equals(m_prefs.getPreference("LANGUAGE_LOCALE", defaultLanguage()))) {
			// Compares with the raw stored value, which is empty when nothing is stored. Example:
			// nothing stored, an English locale and Japanese chosen; Japanese differs from English
			// and from empty, so it is written and the restart message is shown.
			if (!newLanguage
					.equals(m_prefs.getPreference("LANGUAGE_LOCALE", ""))) {
				m_prefs.setPreference("LANGUAGE_LOCALE", newLanguage);
				// The new language is only stored here; this method does not apply it to the
				// running session.
				MessageDialogs.showMessage(this,
						"For the new language setting to take effect, please save your work and restart " + APP_NAME,
						APP_NAME  + " Options", JOptionPane.INFORMATION_MESSAGE);
			}
		}
		
		{
			// The same value becomes both the initial and the reshow delay. It takes effect on the
			// shared ToolTipManager immediately and is stored for createTooltipPanel and onCancel
			// to read back.
			int initialDelay = (Integer)initialDelaySpinner.getValue();
			ToolTipManager.sharedInstance().setInitialDelay(initialDelay);
			ToolTipManager.sharedInstance().setReshowDelay(initialDelay);
			m_prefs.setPreference("TOOLTIP_INITIAL_DELAY", 
			initialDelay);
		}
		
		{
			// The dismiss delay is applied and stored the same way. This method always returns
			// true.
			int dismissDelay = (Integer)dismissDelaySpinner.getValue();			
			ToolTipManager.sharedInstance().setDismissDelay(dismissDelay);
			m_prefs.setPreference("TOOLTIP_DISMISS_DELAY", dismissDelay);
		}
		
		return true;
		
	}

	@Override
	protected void onCancel() {
		{	
			// Each control is reverted to its stored value, using the same fallbacks as
			// createTooltipPanel.
			String prefLanguage = m_prefs.getPreference("LANGUAGE_LOCALE", defaultLanguage());
			languageCombo.setSelectedItem(prefLanguage);
		}
		{	
			int prefInitialDelay = m_prefs.getPreference("TOOLTIP_INITIAL_DELAY", 
					ToolTipManager.sharedInstance().getInitialDelay());
			initialDelaySpinner.setValue(prefInitialDelay);
		}
		{
			int prefDismissDelay = m_prefs.getPreference("TOOLTIP_DISMISS_DELAY",
					ToolTipManager.sharedInstance().getDismissDelay());
			dismissDelaySpinner.setValue(prefDismissDelay);
		}
		// Restores docNavRadio only when docNavChanged reports a difference; if the key is absent,
		// the radio's current state is used as the fallback.
		if (docNavChanged()) {
			docNavRadio.setSelected(m_prefs.getPreference(
	                    "OPEN_PDF_WITH_DOCNAV",
	                    docNavRadio.isSelected()));
		}
	}
}
