/*
 * Base page for window-behaviour settings. buildContent fills a borderless PropertyPanel with
 * addSubPageLinks output for this title. Subclasses inherit the shared preferences instance and
 * one listener that enables Apply. Its own save always succeeds and cancelling does nothing; both
 * shown subclasses override these.
 */
package ui.dlg.settings;

import java.awt.event.ActionListener;

import ui.dlg.common.PropertyPanel;
import ui.frmwork.Preferences;
import ui.frmwork.resource.HResource;

/**
 * settings page for window behavior options, base of the notifications and warnings pages
 * 
 */
public class DialogPage extends SettingsPage {

	private static final String TITLE = "Window Behavior";
	/**
	 * Subclasses attach this single instance to each of their check boxes, so a click on any of
	 * them enables Apply.
	 */
	protected transient ActionListener actionListener = new WindowBehaviorActionListener(this);
	protected Preferences m_prefs = Preferences.getInstance();

	public DialogPage(SettingsDialog d) {
		super(d, TITLE);
	}

	public DialogPage(SettingsDialog d, String title) {
		super(d, title, TITLE);
	}

	@Override
	protected void buildContent() {
		PropertyPanel mainPanel = new PropertyPanel(false);
		mainPanel.getScrollPane().setBorder(null);
		addSubPageLinks(mainPanel.getGridPanel(), 0, TITLE);
		this.mainPanel = mainPanel;
	}
	@Override
	protected String getDescription() {
		return "Personalize window behavior options.";
	}

	@Override
	protected HResource getDescriptionResource()
	{
		String description = "Personalize window behavior options.";
		return null;
	}
	@Override
	protected boolean save()
	{
		return true;
	}

	@Override
	protected void onCancel()
	{
	}

}
