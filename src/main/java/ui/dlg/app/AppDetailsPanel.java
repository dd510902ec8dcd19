/*
 * Shows the details of one named app: a stale banner at the top and, below it, a scrollable
 * HighlightPanel that wraps an AppDetailPanel. The constructor builds these parts and then calls
 * update. Update records the name, rebuilds the banner and passes the name on to the detail panel.
 * The banner is visible only when TclAppUtils.hasUpdate reports an update for the app. It then
 * shows a revision label that opens a CenteredPopupAction, an "is available" message and an Update
 * button bound to ShowTabAction.
 */
package ui.dlg.app;

import java.awt.BorderLayout;
import java.util.ArrayList;

import javax.swing.JPanel;

import ui.PABaseTab;
import ui.data.tclapp.TclAppUtils;
import ui.resource.PAResourceEtoH;
import ui.utils.filterpanel.HighlightPanel;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.SwingUtils;
import ui.views.BannerMessage;
import ui.views.StaleBanner;

class AppDetailsPanel extends JPanel
{
	public AppDetailsPanel(PABaseTab dialog, String title)
	{
		tab = dialog;
		appName = title;
		setName(title);
		setOpaque(false);
		setLayout(new BorderLayout());
		setBorder(SwingUtils.createTitledBorderNoIndent("Details"));
		updateBanner = new StaleBanner( false);
		// The banner starts hidden and refreshUpdateBanner alone decides whether it shows.
		updateBanner.setVisible( false);
		add(updateBanner, BorderLayout.NORTH);
		contentPanel = new HighlightPanel();
		contentPanel.setLayout(new BorderLayout());
		detailsPanel = new AppDetailPanel(dialog, title);
		contentPanel.add(detailsPanel);
		add(new HScrollPane(contentPanel), BorderLayout.CENTER);
		// Must run after detailsPanel is assigned, because update forwards the name to it.
		update(title);
	}
	
	public HighlightPanel getContentPanel()
	{
		return contentPanel;
	}
	
	public String getAppName()
	{
		return appName;
	}
	
	private void update(String title)
	{
		// keep track of the current app name
		appName = title;
		// The banner is checked with appName, so the name has to be stored before this call.
		refreshUpdateBanner();

		detailsPanel.update(title);
	}
	
	/**
	 * Items are replaced through setItems only when an update exists; otherwise the banner is just
	 * hidden.
	 */
	private void refreshUpdateBanner()
	{
		boolean shouldShow = TclAppUtils.hasUpdate(appName);
		updateBanner.setVisible( shouldShow);
		if (shouldShow) {
			ArrayList items = new ArrayList();
			items.add( createRevisionLabel());
			items.add( createUpdateAvailableLabel());
			items.add( createUpdateButton());
			updateBanner.setItems( items);
			updateBanner.setVisible( true);		
		}
	}
	
	private BannerMessage createUpdateAvailableLabel()
	{
		String text = "Update is available.";
			BannerMessage label = new BannerMessage(" is available.", PAResourceEtoH.FilterableTclAppPanel_UPDATE_AVAILABLE);
			// Only the outer right edge gets padding, so this text sits right against the revision
			// label before it, as in "Revision N is available."
			label.setBorder(SwingUtils.createEmptyBorder(3, 0, 3, 3));
			return label;
	}

	
	private BannerMessage createRevisionLabel()
	{
		String text = "Revision";
		BannerMessage revision = new BannerMessage(
			"Revision " + TclAppUtils.getRepoAppRevision(appName),
			new CenteredPopupAction(this),
			PAResourceEtoH.FilterableTclAppPanel_REVISION);
		revision.setRequiresTcl(false);
		// Only the left edge is padded, which closes the gap to the label that follows.
		revision.setBorder(SwingUtils.createEmptyBorder(3, 3, 3, 0));
		return revision;
	}
	
	private BannerMessage createUpdateButton()
	{
		BannerMessage button = new BannerMessage("Update", new ShowTabAction(this), PAResourceEtoH.FilterableTclAppPanel_UPDATE);
		return button;
	}

	
	final PABaseTab tab;
	/** Scrollable holder of the detail panel. */
	private final HighlightPanel contentPanel;
	/** Displayed above the details when an update is available. */
	private final StaleBanner updateBanner;
	/** Shows the app's details. */
	private final AppDetailPanel detailsPanel;
	/** Name of the app shown. */
	String appName;		
}
