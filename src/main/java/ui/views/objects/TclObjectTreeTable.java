/*
 * Shows one TclAnyAccessor object's properties as a sortable tree table built on
 * PropertyTreeTableModel, whose rows are PropertyTreeRow objects carrying each property's name,
 * key, valid values and description. Like TclObjectTable, it picks renderers from each cell's
 * class and editors from the class plus the model's listed, numeric and customizable flags. The
 * INCREMENTAL_CHECKPOINT property of an ExperimentRun also gets path editors. Failed edits and
 * resets show an error tip under the cell, closed by a click through ErrorTipMouseListener3/4 or
 * after 4000 ms through ErrorTipTimerListener3/4. Most model lookups tolerate a missing model, but
 * setData and removeProperty do not.
 */
package ui.views.objects;

import com.jidesoft.grid.TableModelWrapperUtils;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Timer;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import ui.data.common.ProjectSettings;
import ui.data.common.TclAnyAccessor;
import ui.data.experiment.ExperimentRun;
import ui.frmwork.resource.HResource;
import ui.resource.PaResourceKeysTtoZ;
import ui.utils.HSystem;
import ui.utils.jide.table.HTableUtils;
import ui.utils.jide.table.HTreeTable;
import ui.utils.jide.table.editors.FormattedCellRenderer;
import ui.utils.jide.tip.TipHelper;
import ui.utils.jide.tip.TipType;
import ui.utils.swing.panel.HTextPanel;
import ui.views.propertyeditor.ArrayCellEditor;
import ui.views.propertyeditor.DialogPathCellEditor;
import ui.views.propertyeditor.PathCellEditor;
import ui.views.propertyeditor.PathCellEditorVariant;
import ui.views.propertyeditor.PropertyEditor;

/**
 * A tree table view of an object's properties
 */
public class TclObjectTreeTable extends HTreeTable implements PropertyTableModel2 {

    public TclObjectTreeTable(PropertyEditor provider) {
        super(new PropertyTreeTableModel(provider), PaResourceKeysTtoZ.TclObjectTreeTable_TREETABLE);

        setDefaultCellRenderer(new FormattedCellRenderer());
        this.setShowTreeLines(false);
        // Sorting makes view rows differ from model rows; the PropertyTreeRow lookups below go
        // through getRowAt with the row as given.
        this.setAutoCreateRowSorter(true);

        // Columns are built once and are not recreated when the model's structure changes.
        this.setAutoCreateColumnsFromModel(false);

    }


    /**
     * Save the table's expanded rows
     */

    public void saveExpandedRows2() {
        // Delegates to the model's saveExpandedRows, and does nothing when no actual model is
        // found.
        PropertyTreeTableModel model = (PropertyTreeTableModel) TableModelWrapperUtils.getActualTableModel(getModel());
        if (model != null) {
            model.saveExpandedRows();
        }
    }

    /**
     * Re-expand the table
     */
    public void reExpand2() {
        // Delegates to the model's reExpand; without a model it does nothing.
        PropertyTreeTableModel model = (PropertyTreeTableModel) TableModelWrapperUtils.getActualTableModel(getModel());
        if (model != null) {
            model.reExpand();
        }
    }


    @Override
    public TableCellRenderer getActualCellRenderer(int row, int column) {
        // The renderer follows only the cell's class, so properties of different types in the same
        // column render differently.
        Class cls = getCellClassAt(row, column);
        return getDefaultRenderer(cls);
    }

    @Override
    public TableCellEditor getCellEditor(int row, int column) {
        Class cls = getCellClassAt(row, column);
        TableCellEditor editor = null;
        // Default editor for the cell's class, kept unless a branch below replaces or returns
        // another one.
        editor = getDefaultEditor(cls);

        PropertyTreeTableModel model = (PropertyTreeTableModel) TableModelWrapperUtils.getActualTableModel(getModel());
        // The object is null without a model. The INCREMENTAL_CHECKPOINT branches cast it to
        // ExperimentRun, so that property must come from an ExperimentRun whenever those branches
        // are reached.
        TclAnyAccessor object = model != null ? model.getObject() : null;

        // The row object is cast to PropertyTreeRow, so every row in this table must be one.
        String name = ((PropertyTreeRow) getRowAt(row)).getName();

        // Unlike TclObjectTable there is no column test, so this choice applies to whichever cell
        // is edited. Branches are tried in order and the first match wins.
        if (cls.isArray() && (!isListed(name) || !isNumeric(name))) {
            editor = new ArrayCellEditor();
        } else if (cls == Integer.class && isNumeric(name)) {
            if (isListed(name)) {
                // A new combo editor on each call, holding this table so it can read the row's
                // valid values.
                return new TreeComboEditor(this);
            } else {
                // The spinner copies the row's valid values into Integer[], so each of them must
                // be an Integer.
                return new TreeIntegerOptionsEditor(this);
            }
        } else if (HSystem.showAutoIncrementalOptions()
                && "INCREMENTAL_CHECKPOINT".equals(name)
                && ((ExperimentRun) object).canCheckpointIncrementally()) {
            // This branch is tried first, so a run that can both checkpoint and restore
            // incrementally gets PathCellEditor.
            editor = new PathCellEditor(object);
        } else if (ProjectSettings.isEnableIncrementalSynth()
                && HSystem.showAutoIncrementalOptions()
                && "INCREMENTAL_CHECKPOINT".equals(name)
                && ((ExperimentRun) object).canRestoreIncrementally()) {
            // Reached only for runs that can restore but not checkpoint incrementally, and only
            // with incremental synthesis enabled.
            editor = new PathCellEditorVariant(object);
        } else if (ProjectSettings.isHandleUtilityFiles() && isCustomizable(name)) {
            // Path-dialog editing applies only when the utility-file setting is on and the
            // property is customizable.
            editor = new DialogPathCellEditor();
        }

        // Falls back to the superclass lookup only when no editor was found above.
        if (editor != null) {
            return editor;
        }
        return super.getCellEditor(row, column);
    }

    @Override
    public void setValueAt(Object object, int row, int column) {
        try {
            // Equal values are not written, so a commit that changes nothing doesn't reach the
            // model. An exception from a real write goes to the catch below.
            if (!HTableUtils.equals(object, getValueAt(row, column))) {
                super.setValueAt(object, row, column);
            }
        } catch (Exception e) {
            // Show the error as a tip below the cell, hidden on click or after a delay
            if (this.isEditing()) {
                // Cancelling discards the rejected value and ends the edit, so the cell shows the
                // stored value again.
                this.cellEditor.cancelCellEditing();
            }
            Rectangle rectangle = getCellRect(row, column, false);
            // The tip is only shown for a cell that is at least partly visible; otherwise the
            // error goes unreported.
            if (getVisibleRect().intersects(rectangle)) {
                final HTextPanel text = new HTextPanel(e.getMessage(), (HResource) null);
                text.setSize(new Dimension(600, 100));
                text.setText(e.getMessage());
                final TipHelper tip = new TipHelper(text);
                tip.setTipType(TipType.ERROR);
                final MouseListener listener = new ErrorTipMouseListener3(this, tip, text);
                text.addMouseListener(listener);
                // The tip sits at the cell's horizontal centre, just below it: a cell spanning
                // y=100 to 118 shows the tip at y=118.
                tip.show(this, (int) rectangle.getCenterX(), (int) rectangle.getY() + (int) rectangle.getHeight());
                // After 4000 ms the timer hides the tip and removes the click listener added
                // above.
                Timer timer = new Timer(4000, new ErrorTipTimerListener3(this, tip, text, listener));
                timer.start();
            }
        }
    }

    @Override
    public int findRow(String name) {
        // Returns the first view row whose column 0 equals the name, or -1 if none does.
        for (int i = 0; i < this.getRowCount(); i++) {
            if (this.getValueAt(i, 0).equals(name)) {
                return i;
            }
        }

        return -1;
    }

    public boolean isListed(String name) {
        PropertyTreeTableModel model = (PropertyTreeTableModel) TableModelWrapperUtils.getActualTableModel(getModel());
        // Returns false rather than failing when there is no model.
        return model != null && model.isListed(name);
    }

    public boolean isNumeric(String name) {
        PropertyTreeTableModel model = (PropertyTreeTableModel) TableModelWrapperUtils.getActualTableModel(getModel());
        return model != null && model.isNumeric(name);
    }

    public boolean isCustomizable(String name) {
        PropertyTreeTableModel model = (PropertyTreeTableModel) TableModelWrapperUtils.getActualTableModel(getModel());
        return model != null && model.isCustomizable(name);
    }

    /**
     * Remove the given property
     */
    @Override
    public void removeProperty(String name) {
        try {

            PropertyTreeTableModel model = (PropertyTreeTableModel) TableModelWrapperUtils.getActualTableModel(getModel());
            // Unlike the lookups, there is no null check here: a missing model throws, and the
            // catch below reports it as a tip.
            model.resetProperty(name);
        } catch (Exception e) {
            // findRow yields a view row, matching what getCellRect takes; column 1 puts the tip
            // under the value cell.
            Rectangle rectangle = getCellRect(this.findRow(name), 1, false);
            if (getVisibleRect().intersects(rectangle)) {
                final HTextPanel text = new HTextPanel(e.getMessage(), (HResource) null);
                text.setSize(new Dimension(600, 100));
                text.setText(e.getMessage());
                final TipHelper tip = new TipHelper(text);
                tip.setTipType(TipType.ERROR);
                final MouseListener listener = new ErrorTipMouseListener4(this, tip, text);
                text.addMouseListener(listener);
                tip.show(this, (int) rectangle.getCenterX(), (int) rectangle.getY() + (int) rectangle.getHeight());
                Timer timer = new Timer(4000, new ErrorTipTimerListener4(this, tip, text, listener));
                timer.start();
            }
        }
    }

    @Override
    public boolean isResettable(String name) {
        PropertyTreeTableModel model = (PropertyTreeTableModel) TableModelWrapperUtils.getActualTableModel(getModel());
        // Maps to the model's isRemovable and returns false when there is no model.
        return model != null && model.isRemovable(name);
    }


    /**
     * Set the Object to be viewed
     */
    @Override
    public void setData(TclAnyAccessor object) {
        PropertyTreeTableModel model = (PropertyTreeTableModel) TableModelWrapperUtils.getActualTableModel(getModel());
        // There is no null check, so calling this without an actual model throws to the caller.
        model.setObject(object);
    }

    /**
     * Get the Object to be viewed
     */
    @Override
    public TclAnyAccessor getData() {
        PropertyTreeTableModel model = (PropertyTreeTableModel) TableModelWrapperUtils.getActualTableModel(getModel());
        // Returns null when there is no model, which leaves getCellEditor with a null object.
        return model != null ? model.getObject() : null;
    }

    @Override
    public Object[] getValuesForRow(int row) {
        // Uses the row object's own valid values, found by getRowAt without converting the view
        // row.
        return ((PropertyTreeRow) getRowAt(row)).getValidValues();
    }

    @Override
    public String getDescriptionAt(int row) {
        // The description also comes from the PropertyTreeRow itself rather than from the
        // provider.
        return ((PropertyTreeRow) getRowAt(row)).getDescription();
    }

    @Override
    public List getAddedNames() {
        List list = new ArrayList();
        int[] rows = this.getSelectedRows();
        for (int row : rows) {
            PropertyTreeRow rowObj = (PropertyTreeRow) getRowAt(row);
            // A selected row counts only when its name equals its key; other selected rows are
            // left out of the list.
            if (rowObj.getName().equals(rowObj.getKey())) {
                list.add(rowObj.getName());
            }
        }
        return list;
    }

}
