/*
 * Settings page with one check box that switches usage reporting, backed both by a preference key
 * and by a WebTalkConfig read fresh in each method. The config's install setting decides whether
 * the box is enabled. Its initial state comes from the stored preference, with a default derived
 * from the config. save writes the preference and config only when the box disagrees with the
 * config. In standalone mode loading and saving are skipped.
 */
package ui.dlg.settings;

import java.awt.event.ActionListener;

import javax.swing.JPanel;

import ui.data.webtalk.WebTalkConfig;
import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.frmwork.Preferences;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings2;
import ui.utils.HSystem;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;

/**
 * settings page for webtalk enable/disable options
 * 
 */
public class WebTalkPage extends SettingsPage {

	private static final String TITLE = "WebTalk";
	private ResourceCheckBox enableWebTalkCheckBox;
	/**
	 * Declared here because this page extends SettingsPage directly and so does not inherit
	 * DialogPage's fields.
	 */
	private transient Preferences m_prefs = Preferences.getInstance();
	private transient ActionListener actionListener = new WebTalkPageActionListener(this);

	public WebTalkPage(SettingsDialog d) {
		super(d, TITLE);
	}

	@Override
	protected void buildContent() {
		PropertyPanel mainPanel = new PropertyPanel();
		mainPanel.getScrollPane().setBorder(SwingUtils.createEmptyBorder());

		GridPanel gridPanel = mainPanel.getGridPanel();
		int row = 0;
		
		JPanel infoPanel = createWebTalkPanel();
		gridPanel.addComponent(0, row++, infoPanel, true);

		// Assigning the inherited field hands the panel to the base page. Unlike the
		// window-behaviour pages, listener wiring happens inside createWebTalkPanel.
		this.mainPanel = mainPanel;
	}
	@Override
	protected String getDescription() {
		return "WebTalk is always enabled for WebPACK users. WebTalk ignores user and install preference when a bitstream is generated using the WebPACK license. If a design is using a device contained in WebPACK and a WebPACK license is available, the WebPACK license will always be used. To change this, please see Answer Record 34746";
	}
	@Override
	protected HResource getDescriptionResource() {
		String description = "WebTalk is always enabled for WebPACK users. WebTalk ignores user and install preference when a bitstream is generated using the WebPACK license. If a design is using a device contained in WebPACK and a WebPACK license is available, the WebPACK license will always be used. To change this, please see Answer Record 34746";
		return ResourceStrings2.SettingsWebTalkPage_WEBTALK_ALWAYS_ENABLED_FOR_WEBPACK;
	}
	
	/**
	 * Create the WebTalk panel.
	 * 
	 * @return the panel holding the WebTalk check box
	 */
	private JPanel createWebTalkPanel() {
		GridPanel panel = new GridPanel(false);
		int y = 0;
		
		// The install setting is the box's enabled argument. With no stored value the box is
		// checked only when both the install setting and the config enable it.
		WebTalkConfig webtalkConfig = new WebTalkConfig();
		boolean enabled = webtalkConfig.isInstallEnabled();
		// For example, install enabled and config disabled with no stored key gives false, so the
		// box starts unchecked but clickable.
		boolean checked = m_prefs.getPreference("ENABLE_WEBTALK", enabled && webtalkConfig.isEnabled());
		
		enableWebTalkCheckBox = panel.createCheckBox(0, y++, "Enable WebTalk to send software, IP and device usage statistics to ExampleCorp", checked,ResourceStrings2.SettingsWebTalkPage_ENABLE_WEBTALK_TO_SEND_SOFTWARE_IP,enabled,true);		
		enableWebTalkCheckBox.setName("enable_webtalk");
		enableWebTalkCheckBox.addActionListener(actionListener);
		
		return panel;
	}
	 
	public void loadPreferences() {
		
		if (HSystem.isLabtoolsStandaloneMode()) {
			return;
		}
		WebTalkConfig webtalkConfig = new WebTalkConfig();
		boolean enabled = webtalkConfig.isInstallEnabled();
		// The install setting is read again, so a change since the panel was built re-enables or
		// disables the box.
		enableWebTalkCheckBox.setEnabled(enabled);
		
		enableWebTalkCheckBox.setSelected(m_prefs.getPreference("ENABLE_WEBTALK", enabled && webtalkConfig.isEnabled()));
	}
	@Override
	protected boolean save() {
		if (HSystem.isLabtoolsStandaloneMode()) {
			return true;
		}
	    WebTalkConfig cfg = new WebTalkConfig();
		boolean enabled = cfg.isInstallEnabled();
		
		// Writes only when the install setting allows it, the box exists and its state differs
		// from the config. For example, config enabled with the box unchecked writes false to both
		// config and preference; matching states write nothing, even if the stored preference
		// differs.
		if(enabled && enableWebTalkCheckBox != null && enableWebTalkCheckBox.isSelected() != cfg.isEnabled())
		{
			cfg.setEnabled(enableWebTalkCheckBox.isSelected());
			m_prefs.setPreference("ENABLE_WEBTALK", enableWebTalkCheckBox.isSelected());
			cfg.save();
		}
		
		return true;
	}
	
	@Override
	protected void onCancel()
	{
	}

}
