/*
 * A selectable panel that hosts the XDC viewer table. It builds a ConstraintTableModel for the
 * view, installs it and turns off AND filtering, and its createTable hook makes an XdcViewerTable.
 * Adding, removing, checking and clearing constraints are delegated to the model. The popup menu
 * draws its entries from the actions panel, the selection and the owner's timing context. No
 * column is sortable, and removeObjects does nothing.
 */
package ui.views.treetable;

import com.jidesoft.grid.SortableTable;
import com.jidesoft.grid.TableUtils;

import java.util.Iterator;

import javax.swing.JPopupMenu;

import ui.actions.MenuItem;
import ui.actions.SelectionActions;
import ui.data.Selectable;
import ui.data.design.SourceFile;
import ui.data.timing.constraint.TimingConstraint;
import ui.data.timing.sdc.Constraint;
import ui.dlg.common.Filterable;
import ui.dlg.common.SelectablePanel;
import ui.resource.PaResourceKeysTtoZ;
import ui.utils.jide.table.ColumnChooserCustomizer;
import ui.utils.jide.table.ExtendedTable;
import ui.views.ViewContext2;
import ui.views.timing.constraints2.TimingContext;

@SuppressWarnings("serial")
public class XdcViewerTablePanel extends SelectablePanel {
	/**
	 * Editor panel that supplies the edit, remove, copy and report-timing actions and, through its
	 * owner, the timing context.
	 */
	private XdcEditorViewerPanel actions;
	/**
	 * Package-private so XdcViewerTable can reach the model directly through its panel field.
	 */
	ConstraintTableModel model;

	public XdcViewerTablePanel(ViewContext2 view, XdcEditorViewerPanel actions) {
		super(view, true, PaResourceKeysTtoZ.XdcViewerTablePanel_XDC_VIEWER_TABLE);
		String tableTitle = "Xdc Viewer Table";

		this.actions = actions;
		model = new ConstraintTableModel(view);
		setModel(model);

		getFilterableTableModel().setAndMode(false); // toggle off AND
	}

	@Override
	public Filterable getFilterable() {
		return super.getFilterable();
	}

	protected ExtendedTable createXdcViewerTable() {
		// Assigns the inherited table field as well as returning it, so XdcViewerTable can use
		// panel.table.
		table = new XdcViewerTable(this, getResource());
		return table;
	}

	@Override
	protected void removeObjects(Iterator iterator) {
		// do nothing
	}

	@Override
	public Selectable getObject(int position) {
		return model.getConstraintAt(position);
	}

	public void addConstraint(TimingConstraint constraint) {
		model.addConstraint(constraint);
	}

	public void resizeColumns() {
		// TableColumn clamps widths to its maximum, so the auto-resize that follows cannot make
		// view column 1 wider than 1000.
		table.getTableColumn(1).setMaxWidth(1000);
		TableUtils.autoResizeAllColumns(table);
	}

	public void refreshTable(boolean columnsModified) {
		resizeColumns();
		if (columnsModified) {
			// When columns were modified, an insertion event is fired over every current row so
			// the view repaints them all.
			model.fireTableRowsInserted(0, model.getRowCount() - 1);
		}
	}

	public void removeConstraint(Constraint constraint) {
		model.removeConstraint(constraint);
	}

	public void removeStaleRows() {
		// Stale rows here are whatever the model's removeInvalidConstraints drops.
		model.removeInvalidConstraints();
	}

	public boolean containsConstraint(Constraint timingConstraint) {
		return model.containsConstraint(timingConstraint);
	}

	@Override
	protected ColumnChooserCustomizer createTableHeaderPopupMenuCustomizer() {
		return new ColumnChooserCustomizer(this);
	}

	@Override
	protected void initPopup(JPopupMenu popup) {
		// Built from the current selection each time the popup is filled, so its actions apply to
		// the selected model objects.
		SelectionActions xdcActions = new SelectionActions(view, getSelectedModelObjects());

		Selectable selectedObject = getSelectedObject();
		// Source-file entries, followed by a separator, appear only when the selected object is a
		// SourceFile.
		if (selectedObject instanceof SourceFile) {
			popup.add(xdcActions.getFirstSourceFileAction());
			popup.add(xdcActions.getSecondSourceFileAction());

			popup.addSeparator();
		}

		String editTitle = "Edit selected constraint";

		// Edit, remove and copy entries are added for every selection.
		MenuItem menuItem = new MenuItem(actions.getEditAction(), PaResourceKeysTtoZ.XdcViewerTablePanel_EDIT_SELECTED_CONSTRAINT);
		popup.add(menuItem);

		String removeTitle = "Remove selected constraints";

		MenuItem menuItem2 = new MenuItem(actions.getRemoveAction(), PaResourceKeysTtoZ.XdcViewerTablePanel_REMOVE_SELECTED_CONSTRAINTS);
		popup.add(menuItem2);

		String copyTitle = "Copy text from selected constraints";
		MenuItem menuItem3 = new MenuItem(actions.getCopyAction(), PaResourceKeysTtoZ.XdcViewerTablePanel_COPY_TEXT_FROM_SELECTED_CONSTRAINTS);
		popup.add(menuItem3);

		popup.addSeparator();

		// Apply and discard act on all XDC changes through the owner's timing context, not only on
		// the selected rows.
		TimingContext timingContext = actions.getOwner().getConstraintsTable();
		String applyTitle = "Apply all changes to XDC constraints";
		MenuItem menuItem4 = new MenuItem(timingContext.getApplyAction(), PaResourceKeysTtoZ.XdcViewerTablePanel_APPLY_ALL_CHANGES_TO_XDC_CONSTRAINTS);
		popup.add(menuItem4);

		String discardTitle = "Discard all changes to XDC constraints";
		MenuItem menuItem5 = new MenuItem(timingContext.getCancelAction(), PaResourceKeysTtoZ.XdcViewerTablePanel_DISCARD_ALL_CHANGES_TO_XDC_CONSTRAINTS);
		popup.add(menuItem5);

		// The constraint action and timing report appear only for a TimingConstraint selection.
		if (selectedObject instanceof TimingConstraint) {
			popup.addSeparator();

			popup.add(xdcActions.getConstraintAction());

			String reportTitle = "Report timing for this constraint";

			MenuItem menuItem6 = new MenuItem(actions.getReportTimingAction(), PaResourceKeysTtoZ.XdcViewerTablePanel_REPORT_TIMING_FOR_THIS_CONSTRAINT);
			popup.add(menuItem6);
		}
	}

	@Override
	public void clearTable() {
		// model is null until the constructor assigns it, so an earlier call goes straight to the
		// super clear.
		if (model != null) {
			model.clearConstraints();
		}
		super.clearTable();
	}

	public XdcEditorViewerPanel getActions() {
		return this.actions;
	}

	@Override
	public boolean isColumnSortable(int columnIndex) {
		// Sorting is off for every column, whatever its index.
		return false;
	}

	@Override
	protected SortableTable createTable() {
		return createXdcViewerTable();
	}
}
