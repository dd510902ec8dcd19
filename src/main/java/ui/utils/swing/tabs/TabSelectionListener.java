/*
 * Change listener installed by TabbedPane.registerSelf; every selection change calls onTabSelected
 * with the selected index, -1 when nothing is selected.
 */
package ui.utils.swing.tabs;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class TabSelectionListener implements ChangeListener {
	final TabbedPane owner;

	TabSelectionListener( TabbedPane owner ) {
		this.owner = owner;
    }

	@Override
	public void stateChanged( ChangeEvent e ) {
		owner.onTabSelected(owner.getSelectedIndex() );				
	}
}
