package ui.views.eventmaps;

import com.jidesoft.swing.JideTabbedPane;

import ui.frmwork.resource.HResource;
import ui.utils.swing.tabs.TabbedFrameBase;
import ui.utils.swing.tabs.TabbedFrameListener;
import ui.views.BaseTab;

/**
 * A variation of {@link TabbedFrameBase} that refreshes the title of the
 * owning view.
 *
 */
class SsnTabbedPanel extends TabbedFrameBase
{
	final SsnResultsView view;
	
	SsnTabbedPanel(SsnResultsView resView, BaseTab baseTab, TabbedFrameListener listener, HResource baseTabResource) {
		super(baseTab, listener, baseTabResource);
		view = resView;
	}

	@Override
	protected void onTabsChanged() {
		// Adding or removing any tab refreshes the owning view's title.
		view.updateTitle();
	}

	@Override
	protected void configureTabbedPane(JideTabbedPane pane, int tabIndex, boolean layoutEnabled) {
		super.configureTabbedPane(pane, tabIndex, layoutEnabled);
		pane.setOpaque(true);
		// The close button shows only on hover, and closing a tab leads to closeRequested, which
		// clears that result.
		pane.setShowCloseButtonOnMouseOver(true);
	}
}
