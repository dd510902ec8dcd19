/*
 * Shows, in the owner's view host, the view whose name is selected in the owner's view combo box.
 */
package ui.views.link.tree;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class ViewSelectionListener implements ActionListener  {
	final ScanPlotsView owner;
	protected ViewSelectionListener(ScanPlotsView owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		String selectedView = (String)owner.m_viewComboBox.getSelectedItem();
		owner.m_viewHolder.showView(selectedView);

	}

}
