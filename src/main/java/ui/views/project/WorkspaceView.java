/*
 * Sets up each tabbed pane that the document pane creates for a workspace. It names the pane after
 * the workspace and puts a FloatingViewAdapter at the trailing end. It attaches listeners that
 * keep the adapter's close button in step with the tab count, allow validated in-place title
 * editing, and handle double clicks and tab selection. Close buttons follow the workspace's
 * closable flag, and the pane is registered with the component factory.
 */
package ui.views.project;

import com.jidesoft.document.DocumentPane;
import com.jidesoft.swing.JideTabbedPane;

import javax.swing.JTabbedPane;

import ui.utils.help.ComponentFactory;
import ui.utils.lnf.SyntheticaBorders;
import ui.utils.swing.tabs.TabTitleCellRenderer;

class WorkspaceView implements DocumentPane.TabbedPaneCustomizer {

	final Workspace2	owner;

	WorkspaceView(Workspace2 s) {
		owner = s;
	}

	@Override
	public void customize(final JideTabbedPane tabbedPane) {
		tabbedPane.setName(owner.getName() + "_JideTabbedPane");
		tabbedPane.setTabPlacement(JTabbedPane.TOP);
		final FloatingViewAdapter tba = new FloatingViewAdapter(owner);
		tabbedPane.setTabTrailingComponent(tba);
		tabbedPane.setShowTabButtons(false);
		tabbedPane.setShowTabArea(true);
		tabbedPane.setTabResizeMode(1);
		tabbedPane.setTabShape(0);
		tabbedPane.setTabListCellRenderer(new TabTitleCellRenderer());
		tabbedPane.setShowIconsOnTab(false);
		// The change listener and the container listener both recompute close-button visibility,
		// covering selection changes as well as tabs added or removed.
		tabbedPane.addChangeListener(new TabCountChangeListener(this, tba, tabbedPane));

		tabbedPane.addContainerListener(new TabContainerListener2(this, tba, tabbedPane));
		tabbedPane.setTabEditingAllowed(true);
		tabbedPane.addTabEditingListener(new TabEditingAdapter(this, tabbedPane));
		tabbedPane.setTabEditingValidator(new TabEditingValidatorImpl(this, tabbedPane));
		// The library default for close buttons on tabs is switched off, so the two calls below
		// decide close buttons from the closable flag.
		tabbedPane.setUseDefaultShowCloseButtonOnTab(false);
		tabbedPane.setShowCloseButton(owner.closable);
		tabbedPane.setShowCloseButtonOnTab(owner.closable);
		tabbedPane.setBoldActiveTab(SyntheticaBorders.isBoldActiveTab());
		tabbedPane.addMouseListener(new DoubleClickMouseListener(this));
		tabbedPane.addMouseListener(new TabSelectMouseListener(this, tabbedPane));
		ComponentFactory.getInstance().register(tabbedPane);
	}
}
