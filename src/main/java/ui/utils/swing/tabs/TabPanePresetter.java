/*
 * Customizer that TabbedFrameBase's constructor registers; it keeps the placement and close-button
 * flag given there and replays them into configureTabbedPane when the document pane hands over a
 * tabbed pane.
 */
package ui.utils.swing.tabs;

import com.jidesoft.document.DocumentPane;
import com.jidesoft.swing.JideTabbedPane;

class TabPanePresetter implements DocumentPane.TabbedPaneCustomizer {
	final int tabPlacement;
	final boolean closeButtons;
	final TabbedFrameBase owner;
	
	TabPanePresetter( TabbedFrameBase owner, int tabPlacement, boolean closeButtons ) {
		this.owner = owner;
	    this.tabPlacement = tabPlacement;
	    this.closeButtons = closeButtons;
    }

	@Override
	public void customize( JideTabbedPane tabbedPane ) {
		owner.configureTabbedPane( tabbedPane, tabPlacement, closeButtons );
	}
}
