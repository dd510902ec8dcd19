/*
 * Configures each tabbed pane the docking manager hands over. Outside the Synthetica look and feel
 * it installs a colour provider and makes the tabs unfocusable. Under Synthetica it adds close
 * buttons, top placement and a trailing TabButtonsPanel, then attaches change, component and
 * container listeners that all refresh that panel. In both cases SyntheticaBorders decides whether
 * the active tab is bold.
 */
package ui.views;

import com.jidesoft.docking.DockingManager.TabbedPaneCustomizer;
import com.jidesoft.swing.JideTabbedPane;

import ui.utils.jide.tab.LookAtMeTabUI;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.lnf.SyntheticaBorders;

class DockingTabCustomizer implements TabbedPaneCustomizer {
	final DockingViewTab owner;
	
	DockingTabCustomizer (DockingViewTab owner) {
		this.owner = owner;
	}
	
	@Override
	public void customize (JideTabbedPane tabbedPane) {
		tabbedPane.setTabShape (0);
		
		if (!HLookAndFeel.isSyntheticaLNF ()) {
			tabbedPane.setTabColorProvider (new LookAtMeTabUI (tabbedPane));
			tabbedPane.setFocusable (false);
		} else {
			tabbedPane.setHideOneTab (false);
			boolean canClose = true;
			tabbedPane.setShowCloseButtonOnTab (canClose);
			tabbedPane.setShowCloseButtonOnSelectedTab (canClose);
			tabbedPane.setTabPlacement (JideTabbedPane.TOP);
			tabbedPane.setFocusable (true);
			tabbedPane.setTabResizeMode (2);
			
			// This single panel instance is shared by the three listeners below, so tab switches,
			// resizes and added tabs all refresh the same set of buttons.
			TabButtonsPanel tabButtons = new TabButtonsPanel (owner, tabbedPane, canClose);
			tabbedPane.setTabTrailingComponent (tabButtons);
			
			tabbedPane.addChangeListener (new TabChangeListener (this, tabButtons));
			
			tabbedPane.addComponentListener (new TabComponentListener (this, tabButtons));
			
			tabbedPane.addContainerListener (new TabContainerListener (this, tabButtons));
		}
		
		tabbedPane.setBoldActiveTab (SyntheticaBorders.isBoldActiveTab ());
	}	// public void customize (JideTabbedPane tabbedPane)
	
}	// class DockingTabCustomizer implements TabbedPaneCustomizer
