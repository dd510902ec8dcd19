package ui.dlg.placement;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Recomputes the cell types page's next page whenever one of its type check boxes is clicked.
 */
class CellTypesRefreshListener implements ActionListener {
	final CellTypesPage page;
	
	CellTypesRefreshListener(CellTypesPage page) {
		this.page = page;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		page.updateNextPage();
	}

}
