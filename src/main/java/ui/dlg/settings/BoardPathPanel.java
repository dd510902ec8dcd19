/*
 * Shows the board repository paths in an editable list. Any change to the list model restarts a
 * 300 ms one-shot timer, and only when that timer fires is the owning page asked to compare the
 * list with the stored paths and set the Apply button.
 */
package ui.dlg.settings;

import java.awt.Dimension;

import javax.swing.DefaultListCellRenderer;
import javax.swing.Timer;

import ui.dlg.common.IpRepositoryPanel;
import ui.frmwork.resource.HResource;

class BoardPathPanel extends IpRepositoryPanel
{
	/**
	 * A burst of edits that arrive less than 300 ms apart ends in a single comparison, because
	 * each edit pushes the firing back.
	 */
	Timer refreshTimer = new DebounceTimer(this, 300, new PathRefreshListener(this));
	final BoardRepositoryPage page;

	public BoardPathPanel(BoardRepositoryPage page)
	{
		super(page, null, (HResource)null, null, true);
		this.page = page;
		
		getListModel().addListDataListener(new PathListListener(this, page));
		
		// set a larger preferred size for the board path scroll pane
		Dimension dim = getScrollPane().getPreferredSize();
		getScrollPane().setPreferredSize(new Dimension(dim.width,2*dim.height));
	}
	
	@Override
	protected DefaultListCellRenderer createCellRenderer()
	{
		return new FileCellRenderer(this);
	}
}
