/*
 * A selectable table of timing paths backed by SummaryTableModel, whose table is a ConstraintTable
 * with link and number renderers per column. When the selection changes, the selected Constraint
 * is pushed into the constraints editor, but only if that editor is already open. A double-click
 * or the "View Constraint" popup item opens the editor first and then shows the selection.
 * Renderers reach back into this panel through its package-visible fields: model for column ids
 * and rows, timing for digit settings, commandSink for path selection.
 */
package ui.views.constraints;

import com.jidesoft.grid.RolloverTableUtils;
import com.jidesoft.grid.SortableTable;

import java.awt.event.MouseEvent;
import java.util.Iterator;
import java.util.List;

import javax.swing.JPopupMenu;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import ui.actions.MenuItem;
import ui.data.Selectable;
import ui.data.timing.TimingReport;
import ui.data.timing.sdc.Constraint;
import ui.dlg.common.SelectablePanel;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.utils.jide.table.ExtendedTable;
import ui.views.ViewContext;
import ui.views.xdc.ConstraintsEditor;

public class ConstraintPanel extends SelectablePanel implements ListSelectionListener {
    ViewContext owner;
    /**
     * Receives selectPath requests from clicks on links in the first column.
     */
    BusSkewResultsPanel commandSink;
    TimingReport timing;
    SummaryTableModel model;

    protected ConstraintPanel(ViewContext owner, BusSkewResultsPanel commandSink, TimingReport timing,
                              List timingPathList, HResource resource) {
        super(owner, true, resource);
        this.owner = owner;
        this.commandSink = commandSink;
        this.timing = timing;
        // The model field is assigned before setModel because ConstraintTable's renderer and
        // editor factories read panel.model.
        this.model = new SummaryTableModel(owner, timingPathList);
        this.setModel(this.model);
        RolloverTableUtils.install(table);

        // Listening to the selection model ties valueChanged to every selection change, not only
        // to clicks.
        this.getSelectionModel().addListSelectionListener(this);
    }

    @Override
    protected ExtendedTable createTableView() {
        // The table is stored in the inherited field as well as returned, because the constructor
        // and the renderers use it afterwards.
        this.table = new ConstraintTable(this, getResource());
        setTransferHandler(createTransferHandler());
        return this.table;
    }

    @Override
    protected void removeObjects(Iterator it) {
    }

    @Override
    public Selectable getObject(int pitRow) {
        // Maps the panel's row index to the model's Selectable at that index.
        return this.model.getSelectableAt(pitRow);
    }

    @Override
    public void onDoubleClick(MouseEvent mouseEvent) {
        super.onDoubleClick(mouseEvent);
        notifySelectedConstraint();
    }

    @Override
    protected void initPopup(JPopupMenu menu) {
        MenuItem mi;

        mi = new MenuItem("View Constraint", ResourceStrings.BusSkewSummaryTablePanel_VIEW_CONSTRAINT);
        mi.addActionListener(new ViewConstraintListener(this));

        menu.add(mi);
    }

    final void notifySelectedConstraint() {
        ConstraintsEditor editor;
        Selectable selectedItem;

        // showXdcEditor brings up the editor even when it is closed; selections that are not a
        // Constraint are then ignored.
        editor = this.owner.getViewManager().showXdcEditor();

        selectedItem = this.getSelectedObject();

        if (selectedItem instanceof Constraint) {
            editor.updateConstraint((Constraint) selectedItem, true);
        }
    }

    @Override
    public void valueChanged(ListSelectionEvent e) {
        ConstraintsEditor editor = this.owner.getViewManager().getXdcEditor();
        Selectable selected;

        // getXdcEditor gives null when no editor is open, so a plain selection change never opens
        // one.
        if (editor == null) return;

        selected = this.getSelectedObject();

        if (selected instanceof Constraint) {
            editor.updateConstraint((Constraint) selected, true);
        }
    }

    @Override
    protected SortableTable createTable() {
        // Table creation goes through createTableView, so both creation paths yield a
        // ConstraintTable.
        return (createTableView());
    }
}
