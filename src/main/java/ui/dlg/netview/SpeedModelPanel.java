/*
 * Tree-table panel over a RouteTableModel; it shares the view's selection and highlight, runs
 * initSelection after each base table init, applies the base selection mode once, and builds a
 * selection context menu.
 */
package ui.dlg.netview;

import javax.swing.JPopupMenu;

import ui.actions.SelectionMenu;
import ui.frmwork.resource.HResource;
import ui.utils.swing.table.generic.HGenericTreeTablePanel;
import ui.utils.swing.table.generic.protobuf.RouteTableModel;
import ui.views.ViewContext2;

public final class SpeedModelPanel extends HGenericTreeTablePanel
{
	private ViewContext2 view;
	private boolean selectionModeSet;

	public SpeedModelPanel(ViewContext2 view, HResource resources)
	{
		super(view.getMainWindow(), true, resources);
		// The base panel takes the view's selection and highlight objects.
		this.m_selection = view.getSelection();
		this.m_highlight = view.getHighlight();

		this.view = view;
		selectionModeSet = false;
	}

	@Override
	public void initTable(RouteTableModel model)
	{
		super.initTable(model);
		initSelection();
	}

	@Override
	protected void setSelectionMode()
	{
		// selectionModeSet starts false in the constructor, so only the first call reaches the
		// base mode setup.
		if (true == selectionModeSet) return;

		super.setSelectionMode();
		selectionModeSet = true;
	}

	// Context menu
	@Override
	protected void initPopup(JPopupMenu popup)
	{
		SelectionMenu menu = new SelectionMenu(view, getSelectedModelObjects());

		popup.add(menu.createPropertiesItem());
		popup.addSeparator();

		menu.addSelectMenus(popup);
		// The schematic item appears only when the view's selection contains schematic objects.
		if (SelectionMenu.hasSchematicObjects(view.getSelection().getSelectedObjects()))
		{
			popup.addSeparator();
			popup.add(menu.createSchematicItem());
		}
	}
}
