/*
 * Serves as both renderer and editor for the clock pair count columns. It draws each cell as a
 * link and routes the link's action to a PathLinkListener, which reads the model and panel kept
 * here.
 */
package ui.views.cdc.report;

import com.jidesoft.grid.HyperlinkTableCellEditorRenderer;

import java.awt.Component;

import javax.swing.JTable;

import ui.dlg.constraints.editors.LinkEditor;
import ui.resource.ResourceStrings2;

public class SelectPathEditor extends HyperlinkTableCellEditorRenderer
{
	ClockPairTableModel model;
	ClockPairTablePanel panel;

	// Used by ClockPairTable as renderer and editor
	public SelectPathEditor(ClockPairTablePanel tp, ClockPairTableModel cpm)
	{
		super();
		model = cpm;
		panel = tp;
		setActionListener(new PathLinkListener(this));
	}

	@Override
	public Component createTableCellEditorRendererComponent(JTable table, int rowIndex, int columnIndex)
	{
		String text = null;
		text = "Select path";
		// A new LinkEditor is made on each call and carries the row and column, which
		// PathLinkListener reads back from the event source to locate the clicked cell.
		LinkEditor le = new LinkEditor(ResourceStrings2.SummaryByClockPairTableCellEditorRenderer_SELECT_PATH, rowIndex, columnIndex);
		return le;
	}
}
