/*
 * Shows one TclAnyAccessor object's properties as a sortable name/value table backed by
 * TclObjectTableModel, which reads and writes through a PropertyEditor provider. The model may be
 * wrapped for sorting, so each method unwraps it with TableModelWrapperUtils and maps view rows to
 * model rows before asking it. For the value column, renderers and editors follow the property's
 * type and the provider's listed, numeric and customizable flags. Failed edits and resets appear
 * as an error tip under the cell, closed by a click or after 4000 ms through the ErrorTip listener
 * classes.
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
import ui.frmwork.resource.HResource;
import ui.resource.PaResourceKeysTtoZ;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.jide.table.HTableUtils;
import ui.utils.jide.tip.TipHelper;
import ui.utils.jide.tip.TipType;
import ui.utils.swing.panel.HTextPanel;
import ui.views.propertyeditor.ArrayCellEditor;
import ui.views.propertyeditor.DialogPathCellEditor;
import ui.views.propertyeditor.PropertyEditor;

/**
 * A table view of an object's properties
 */
public class TclObjectTable extends ExtendedTable implements PropertyTableModel2 {

    public TclObjectTable(PropertyEditor provider) {
        super(new TclObjectTableModel(provider), PaResourceKeysTtoZ.TclObjectTable_TABLE);

        // With sorting on, view and model rows differ, which is why the row lookups below call
        // convertRowIndexToModel.
        setAutoCreateRowSorter(true);
        // Columns are kept as built, so the structure changes fired by
        // TclObjectTableModel.setObject don't recreate them.
        setAutoCreateColumnsFromModel(false);
    }

    @Override
    public TableCellRenderer getCellRenderer(int row, int column) {
        // Only the value column is typed per row. An Integer property, for example, gets the
        // Integer default renderer, while the name column keeps the normal column renderer.
        if (column == 1) {
            TclObjectTableModel TclObjectTableModel = (TclObjectTableModel) TableModelWrapperUtils.getActualTableModel(getModel());
            // Undo the sort first; getActualRowAt then maps through any wrapping models to the row
            // index inside TclObjectTableModel.
            row = convertRowIndexToModel(row);
            Class cls = TclObjectTableModel.getType(TableModelWrapperUtils.getActualRowAt(getModel(), row));
            return getDefaultRenderer(cls);
        } else {
            return super.getCellRenderer(row, column);
        }
    }

    @Override
    public TableCellEditor getCellEditor(int row, int column) {
        // Branches are tested in order and the first match wins: arrays, then numeric Integers,
        // then customizable paths. Anything else keeps the default editor for the type.
        if (column == 1) {
            TclObjectTableModel TclObjectTableModel = (TclObjectTableModel) TableModelWrapperUtils.getActualTableModel(getModel());
            int modelRow = convertRowIndexToModel(row);
            Class cls = TclObjectTableModel.getType(TableModelWrapperUtils.getActualRowAt(getModel(), modelRow));
            TableCellEditor editor = null;
            editor = getDefaultEditor(cls);
            // JTable.getValueAt takes a view row and converts it itself, so the unconverted row is
            // correct here.
            String name = getValueAt(row, 0).toString();
            // An array property gets ArrayCellEditor unless it is both listed and numeric.
            if (cls.isArray() && (!isListed(name) || !isNumeric(name))) {
                editor = new ArrayCellEditor();
            } else if (cls == Integer.class && isNumeric(name)) {
                if (isListed(name)) {
                    // A new combo editor is made on each call. It holds this table so it can fetch
                    // the row's options when editing starts.
                    return new ObjectComboEditor(this);
                } else {
                    // The spinner's getRange copies the options into Integer[], so every option of
                    // such a property must be an Integer.
                    return new IntegerOptionsEditor(this);
                }
            } else if (ProjectSettings.isHandleUtilityFiles() && isCustomizable(name)) {
                // Path-dialog editing applies only when the project setting for utility files is
                // on.
                editor = new DialogPathCellEditor();
            }
            // A null here means no type-specific editor was found, and the superclass lookup is
            // used instead.
            if (editor != null) {
                return editor;
            }
        }

        return super.getCellEditor(row, column);
    }

    @Override
    public void setValueAt(Object object, int row, int column) {
        try {
            // A commit that leaves the value unchanged is skipped and never reaches the provider's
            // setValue. Provider exceptions thrown by a real change land in the catch below.
            if (!HTableUtils.equals(object, getValueAt(row, column))) {
                super.setValueAt(object, row, column);
            }
        } catch (Exception e) {
            // Show the error as a tip below the cell, hidden on click or after a delay
            if (this.isEditing()) {
                // Cancelling drops the rejected value and ends the edit, so the cell shows the
                // stored value again.
                this.cellEditor.cancelCellEditing();
            }
            Rectangle rectangle = getCellRect(row, column, false);
            // The tip is shown only if the cell is at least partly scrolled into view; otherwise
            // the error is not displayed at all.
            if (getVisibleRect().intersects(rectangle)) {
                final HTextPanel text = new HTextPanel(e.getMessage(), (HResource) null);
                text.setSize(new Dimension(600, 100));
                text.setText(e.getMessage());
                final TipHelper tip = new TipHelper(text);
                tip.setTipType(TipType.ERROR);
                // Two ways to close the tip share one panel: a click on the text runs this
                // listener, and the timer below hides the tip and detaches this listener.
                final MouseListener listener = new ErrorTipMouseListener(this, tip, text);
                text.addMouseListener(listener);
                // The tip is anchored at the cell's horizontal centre, just under its bottom edge.
                // A cell at y=40 with height 20 puts the tip at y=60.
                tip.show(this, (int) rectangle.getCenterX(), (int) rectangle.getY() + (int) rectangle.getHeight());
                Timer timer = new Timer(4000, new ErrorTipTimerListener(this, tip, text, listener));
                timer.start();
            }
        }
    }

    @Override
    public int findRow(String name) {
        // Linear scan over view rows, comparing column 0. It returns a view index, or -1 when no
        // row has that name.
        for (int i = 0; i < this.getRowCount(); i++) {
            if (this.getValueAt(i, 0).equals(name)) {
                return i;
            }
        }

        return -1;
    }

    public boolean isListed(String name) {
        TclObjectTableModel model = (TclObjectTableModel) TableModelWrapperUtils.getActualTableModel(getModel());
        return model.isListed(name);
    }

    public boolean isNumeric(String name) {
        TclObjectTableModel model = (TclObjectTableModel) TableModelWrapperUtils.getActualTableModel(getModel());
        return model.isNumeric(name);
    }

    public boolean isCustomizable(String name) {
        TclObjectTableModel model = (TclObjectTableModel) TableModelWrapperUtils.getActualTableModel(getModel());
        return model.isCustomizable(name);
    }

    /**
     * Remove the given property
     */
    @Override
    public void removeProperty(String name) {
        try {
            TclObjectTableModel model = (TclObjectTableModel) TableModelWrapperUtils.getActualTableModel(getModel());
            // The model passes the name to the provider's resetValue.
            model.setValueByName(name);
        } catch (Exception e) {
            // findRow gives a view row, which is what getCellRect expects, and column 1 places the
            // tip under the value cell.
            Rectangle rectangle = getCellRect(this.findRow(name), 1, false);
            if (getVisibleRect().intersects(rectangle)) {
                final HTextPanel text = new HTextPanel(e.getMessage(), (HResource) null);
                text.setSize(new Dimension(600, 100));
                text.setText(e.getMessage());
                final TipHelper tip = new TipHelper(text);
                tip.setTipType(TipType.ERROR);
                final MouseListener listener = new ErrorTipMouseListener2(this, tip, text);
                text.addMouseListener(listener);
                tip.show(this, (int) rectangle.getCenterX(), (int) rectangle.getY() + (int) rectangle.getHeight());
                Timer timer = new Timer(4000, new ErrorTipTimerListener2(this, tip, text, listener));
                timer.start();
            }
        }
    }

    @Override
    public boolean isResettable(String name) {
        TclObjectTableModel model = (TclObjectTableModel) TableModelWrapperUtils.getActualTableModel(getModel());
        // The model's isRemovable forwards to the provider's isResettable for the current object.
        return model.isRemovable(name);
    }

    /**
     * Set the object to be viewed
     */
    @Override
    public void setData(TclAnyAccessor object) {
        TclObjectTableModel model = (TclObjectTableModel) TableModelWrapperUtils.getActualTableModel(getModel());
        // setObject fires no change when the same object is set again and its visible names are
        // unchanged.
        model.setObject(object);
    }

    /**
     * Get the object being viewed
     */
    @Override
    public TclAnyAccessor getData() {
        TclObjectTableModel model = (TclObjectTableModel) TableModelWrapperUtils.getActualTableModel(getModel());
        return model.getObject();
    }

    @Override
    public Object[] getValuesForRow(int row) {
        TclObjectTableModel model = (TclObjectTableModel) TableModelWrapperUtils.getActualTableModel(getModel());
        row = convertRowIndexToModel(row);
        // Takes a view row, as the editors pass it, and returns the provider's options for that
        // property.
        return model.getOptions(TableModelWrapperUtils.getActualRowAt(getModel(), row));
    }

    @Override
    public String getDescriptionAt(int row) {
        TclObjectTableModel model = (TclObjectTableModel) TableModelWrapperUtils.getActualTableModel(getModel());
        row = convertRowIndexToModel(row);
        // Same view-to-model mapping as getValuesForRow, returning the provider's description
        // text.
        return model.getDescription(TableModelWrapperUtils.getActualRowAt(getModel(), row));
    }

    @Override
    public List getAddedNames() {
        List list = new ArrayList();
        // Names of the selected rows in ascending view order. The list is empty when nothing is
        // selected.
        int[] rows = this.getSelectedRows();
        for (int row : rows) {
            list.add(getValueAt(row, 0).toString());
        }
        return list;
    }

}
