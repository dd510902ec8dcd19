/*
 * Tree-table panel over a RouteTableModel: it shares the view's selection and highlight, calls
 * initSelection after each base initTable, and applies the base selection mode only once.
 */
package ui.dlg.netview;

import javax.swing.JPopupMenu;

import ui.actions.SelectionMenu;
import ui.frmwork.resource.HResource;
import ui.utils.swing.table.generic.HGenericTreeTablePanel;
import ui.utils.swing.table.generic.protobuf.RouteTableModel;
import ui.views.ViewContext2;

public final class RouteTreePanel extends HGenericTreeTablePanel
{
	private ViewContext2 view;
	private boolean selectionModeSet;

	public RouteTreePanel(ViewContext2 view, HResource resources)
	{
		super(view.getMainWindow(), true, resources);
		// The view's selection and highlight objects are handed to the base panel's fields.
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
		// Later calls return early, so the base mode setup runs only once per panel.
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
		// The schematic entry depends on the view's current selection, not only on the rows
		// selected in this table.
		if (SelectionMenu.hasSchematicObjects(view.getSelection().getSelectedObjects()))
		{
			popup.addSeparator();
			popup.add(menu.createSchematicItem());
		}
	}

	@Override
	public String getName()
	{
		return "Route Tree";
	}
}
