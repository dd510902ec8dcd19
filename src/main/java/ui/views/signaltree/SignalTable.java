/*
 * Shows a set of signals as an editable table and picks a renderer and an editor for each column
 * by matching the column's header text against the SignalColumn titles. Row data comes from a
 * SignalTableModel, reached by unwrapping any JIDE wrapper models around it, and the owning
 * SignalTablePanel fills, adds to and removes from it through this class. Edits come back through
 * setValueAt: package-pin values are first resolved to a placement, and unchanged I/O standard
 * values are skipped. Failures show as an error tip under the edited cell. The option lists for a
 * row are looked up in the floorplan's signal tree, using just that row's signal.
 */
package ui.views.signaltree;

import com.google.common.primitives.Ints;
import com.jidesoft.grid.NumberCellRenderer;
import com.jidesoft.grid.TableModelWrapperUtils;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.SwingConstants;
import javax.swing.Timer;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import ui.data.PAFloorplan;
import ui.data.Floorplan;
import ui.data.Selectable;
import ui.data.device.InTermType;
import ui.data.device.OutTermType;
import ui.data.signal.Signal;
import ui.dlg.signalprops.DeviceEnumEditor;
import ui.dlg.signalprops.DiffPairCellEditor;
import ui.dlg.signalprops.EnumCellEditor;
import ui.dlg.signalprops.NameCellEditor;
import ui.dlg.signalprops.PropertyCellEditor;
import ui.dlg.signalprops.StyledCellRenderer;
import ui.frmwork.resource.HResource;
import ui.CommandsProcessor;
import ui.resource.ResourceStrings2;
import ui.utils.Strings;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.jide.table.editors.EditableCellRenderer;
import ui.utils.jide.tip.TipHelper;
import ui.utils.jide.tip.TipType;
import ui.utils.swing.panel.HTextPanel;
import ui.views.ItemsBindable;
import ui.views.propertyeditor.CheckBoxEditor;
import ui.views.propertyeditor.CheckBoxRenderer;
import ui.views.propertyeditor.DefaultCellRenderer;

/**
 * Description:
 *   The table of signals shown in the SignalTablePanel.
 *
 */
class SignalTable extends ExtendedTable implements ColumnOptionsProvider {


    /**
     * Owning panel; it supplies the project view, the floorplan and the row-to-signal lookups used
     * by editors, option lists and edits.
     */
    final SignalTablePanel signalPanel;


    public SignalTable( SignalTablePanel signalPanel) {
        super(ResourceStrings2.SignalTablePanel_SIGNAL_TABLE);
        this.signalPanel = signalPanel;

        // With automatic column creation off, model structure changes do not rebuild the columns;
        // the panel must call createDefaultColumnsFromModel itself, as its constructor and
        // resetColumns do.
        setAutoCreateColumnsFromModel(false); // we do our own setup

        // Drag-and-drop transfers for this table are handled with both the table and its panel
        // available.
        setTransferHandler(new SignalTreeTransferHandler(this, signalPanel));

    }

    /**
     * Fills the model with the given signals.
     *
     * @param rows
     */
    public void populateRows(Iterator rows) {
        // Does nothing when no SignalTableModel can be found under the table's model.
        if (getTableModel()!=null) {
            getTableModel().setSignalsFrom(rows);
        }
    }


    final Signal getObjectAt(int transformedRow) {
        // Returns null when there is no model; otherwise the row index goes unchanged to the
        // model's getSignal.
        return getTableModel()!=null ? getTableModel().getSignal(transformedRow) : null;
    }


    public void addSignals(Collection signals) {
        // Unlike populateRows there is no null check here, so a missing model ends in a
        // NullPointerException.
        getTableModel().addSignals(signals);
    }


    public void removeSignals(Collection signals) {
        getTableModel().removeSignals(signals);
    }



    /**
     * Strips the JIDE wrapper models, such as sorting and filtering layers, to reach the
     * underlying model; a model of any other type makes the cast throw ClassCastException.
     */
    private SignalTableModel getTableModel() {
        return (SignalTableModel) TableModelWrapperUtils.getActualTableModel(getModel());
    }





    /**
     * Constant key, so every SignalTable instance shares the same column settings key.
     */
    @Override
    public String getTableColumnPreferenceKey() {
        return "SIGNAL_TABLE_COLUMNS";
    }



    /**
     * Collects the indices of the advanced columns: offset control, pre-emphasis, equalization and
     * LVDS pre-emphasis.
     */
    @Override
    public int[] getDefaultHiddenColumns() {
        List list = new ArrayList();

        list.add(indexOfColumn(SignalColumn.OFFSET_CNTRL_COL));
        list.add(indexOfColumn(SignalColumn.PRE_EMPHASIS_COL));
        list.add(indexOfColumn(SignalColumn.EQUALIZATION_COL));
        list.add(indexOfColumn(SignalColumn.LVDS_PRE_EMPHASIS_COL));

        // indexOfColumn gives -1 for any column that was not found, and those entries are dropped
        // here; for example [5, 6, 7, -1] becomes [5, 6, 7], so only columns that exist are
        // reported as hidden.
        list.removeAll(Collections.singleton(-1));

        return Ints.toArray(list);
    }


    /**
     * Goes through indices 0 up to the table's column count and compares the column's title with
     * the model's column name at that index; a null title matches only a null name. The first
     * match is passed through convertColumnIndexToModel before it is returned, and -1 means there
     * was no match.
     */
    private int indexOfColumn(SignalColumn col) {
        String title = col.getTitle();
        for (int i = 0; i < getColumnCount(); i++) {
            String columnName = getModel().getColumnName(i);
            if ( title!=null ? title.equals(columnName) : columnName == null   )
                return convertColumnIndexToModel(i);
        }
        return -1;
    }

    /**
     * Matches the header text exactly against each enum title in declaration order and returns the
     * first hit, or null when nothing matches.
     */
    private SignalColumn findColumn(String columnName) {
        for (SignalColumn col : SignalColumn.values() )
            if (col.getTitle().equals(columnName) ) return col;
        return null;
    }

    /**
     * Chooses a renderer from the column's header text; a header that matches no SignalColumn
     * title makes findColumn return null, and switching on that null throws a
     * NullPointerException.
     */
    @Override
    public TableCellRenderer createTableColumnCellRenderer(int index) {

        PAFloorplan apf = signalPanel.projectView.getFloorplan();
        SignalColumn column = findColumn(getColumnName(index));

        switch (column) {
            case PACKAGE_PIN_COL: {
                return new DefaultCellRenderer();
            }
            case DIR_COL: {
                return new DefaultCellRenderer();
            }
            case DRIVE_STRENGTH_COL: {
                return new DefaultCellRenderer();
            }
            case IO_STD_COL: {
                // I/O standard cells are drawn by a StyledCellRenderer wrapped in an
                // EditableCellRenderer.
                StyledCellRenderer cellRenderer =
                    new StyledCellRenderer(signalPanel, apf);
                return new EditableCellRenderer(cellRenderer);
            }
            case SLEW_TYPE_COL: {
                return new DefaultCellRenderer();
            }
            case PULL_TYPE_COL: {
                return new DefaultCellRenderer();
            }
            case IN_TERM_TYPE_COL: {
                // Input and output termination cells are drawn by an EnumCellEditor over the
                // matching termination enum class, wrapped so it can act as a renderer.
                EnumCellEditor enumCellEditor =
                    new EnumCellEditor(signalPanel, apf, InTermType.class);
                return new EditableCellRenderer(enumCellEditor);
            }
            case OUT_TERM_TYPE_COL: {
                EnumCellEditor enumCellEditor =
                    new EnumCellEditor(signalPanel, apf, OutTermType.class);
                return new EditableCellRenderer(enumCellEditor);
            }
            case OFFCHIPTERM_COL: {
                return new DefaultCellRenderer();
            }
            case FIXED_COL: {
                return new CheckBoxRenderer();
            }
            case SLR_COL: {
                // SLR values use a number renderer aligned to the trailing edge.
                NumberCellRenderer ncr = new NumberCellRenderer();
                ncr.setHorizontalAlignment(SwingConstants.TRAILING);
                return ncr;
            }
            case OUTPUT_IMPEDANCE_COL: {
                return new DefaultCellRenderer();
            }
            case ODT_COL: {
                return new DefaultCellRenderer();
            }
            case OFFSET_CNTRL_COL: {
                return new DefaultCellRenderer();
            }
            case PRE_EMPHASIS_COL: {
                return new DefaultCellRenderer();
            }
            case EQUALIZATION_COL: {
                return new DefaultCellRenderer();
            }
            case DIFF_TERM_ADV_COL: {
                return new DefaultCellRenderer();
            }
            case LVDS_PRE_EMPHASIS_COL: {
                return new DefaultCellRenderer();
            }

            default: {
                // Columns with no case of their own, such as NAME_COL, BANK_COL, VCCO_COL,
                // VREF_COL and the board-part and interface columns, get the icon renderer.
                return new SignalTreeIconRenderer(this, signalPanel);
            }
        }

    }

    /**
     * Chooses the editor in the same way as the renderer, so an unknown header also ends in a
     * NullPointerException at the switch.
     */
    @Override
    public TableCellEditor createTableColumnCellEditor(int index) {

        Floorplan floorplan = signalPanel.projectView.getFloorplan();
        SignalColumn signalAttribute = findColumn(getColumnName(index));

        switch (signalAttribute) {

            case PACKAGE_PIN_COL: {
                SignalCellEditor pinEditor =
                    new SignalCellEditor(signalPanel.projectView);
                return pinEditor;
            }
            case DIR_COL: {
                // Each plain property column gets a PropertyCellEditor for the signal type that
                // SignalTableModel links to the column.
                return new PropertyCellEditor(SignalTableModel
                    .columnSignalType(signalAttribute));
            }
            case DRIVE_STRENGTH_COL: {
                return new PropertyCellEditor(SignalTableModel
                    .columnSignalType(signalAttribute));
            }
            case IO_STD_COL: {
                return new IOStdCellEditor(signalPanel.projectView);
            }
            case SLEW_TYPE_COL: {
                return new PropertyCellEditor(SignalTableModel
                    .columnSignalType(signalAttribute));
            }
            case PULL_TYPE_COL: {
                return new PropertyCellEditor(SignalTableModel
                    .columnSignalType(signalAttribute));
            }
            case IN_TERM_TYPE_COL: {
                // Termination editors take their choices from the floorplan's device package,
                // restricted to the given enum class.
                return new DeviceEnumEditor(floorplan.getDevicePackage(), InTermType.class);
            }
            case OUT_TERM_TYPE_COL: {
                return new DeviceEnumEditor(floorplan.getDevicePackage(), OutTermType.class);
            }
            case OFFCHIPTERM_COL: {
                return new PropertyCellEditor(SignalTableModel
                    .columnSignalType(signalAttribute));
            }
            case FIXED_COL: {
                return new CheckBoxEditor();
            }
            case OUTPUT_IMPEDANCE_COL: {
                return new PropertyCellEditor(SignalTableModel
                    .columnSignalType(signalAttribute));
            }
            case ODT_COL: {
                return new PropertyCellEditor(SignalTableModel
                    .columnSignalType(signalAttribute));
            }
            case OFFSET_CNTRL_COL: {
                return new PropertyCellEditor(SignalTableModel
                    .columnSignalType(signalAttribute));
            }
            case PRE_EMPHASIS_COL: {
                return new PropertyCellEditor(SignalTableModel
                    .columnSignalType(signalAttribute));
            }
            case EQUALIZATION_COL: {
                return new PropertyCellEditor(SignalTableModel
                    .columnSignalType(signalAttribute));
            }
            case DIFF_TERM_ADV_COL: {
                return new PropertyCellEditor(SignalTableModel
                    .columnSignalType(signalAttribute));
            }
            case LVDS_PRE_EMPHASIS_COL: {
                return new PropertyCellEditor(SignalTableModel
                    .columnSignalType(signalAttribute));
            }
            case NAME_COL: {
                return new NameCellEditor();
            }
            case DIFF_PAIR_COL: {
                return new DiffPairCellEditor();
            }
        }


        // Columns with no case, such as BANK_COL, VCCO_COL, VREF_COL, SLR_COL, PARTITION_PIN_COL
        // and the board-part and interface columns, get a null editor.
        return null;


    }



    /**
     * Binds editors that need it to the signal of the edited row.
     */
    @Override
    public TableCellEditor getCellEditor(int R, int C) {
        // The editor comes from the superclass, and only editors that implement ItemsBindable are
        // changed.
        TableCellEditor editor = super.getCellEditor(R, C);
        if (editor instanceof ItemsBindable) {

            int row = R;
            // The row is passed unchanged to the panel's inner-model lookup; the assert is checked
            // only when assertions are enabled, and a non-Signal object still fails the cast
            // below.
            Selectable signal = signalPanel.getObjectFromInnerModel(row);
            assert signal instanceof Signal;
            ((ItemsBindable) editor).handle(Arrays
                .asList(new Signal[]{(Signal) signal}), signalPanel.projectView);
        }
        return editor;
    }



    /**
     * Returns the signal of the given row as a list.
     *
     * @param row
     * @return
     */
    @Override
    public List getPinOptions(int row) {
        // Builds a fixed-size list holding just this row's signal; the site, bank and I/O standard
        // option lookups below pass this list on.
        Selectable signal = signalPanel.getObjectFromInnerModel(row);
        assert signal instanceof Signal;
        return Arrays.asList(new Signal[]{(Signal)signal} );
    }



    @Override
    public List getSiteOptions(int row) {
        // Drive, slew and off-chip termination choices are all computed for this single row's
        // signal; this one gives the drive strengths.
        Floorplan floorplan = signalPanel.projectView.getFloorplan();
        // Calls getCommonIoStandardTargets with the floorplan and this row's single signal.
        return floorplan.getNetlist().getSigTree()
            .getCommonIoStandardTargets(floorplan, getPinOptions(row) );
    }



    @Override
    public List getBankOptions(int row) {
        Floorplan floorplan = signalPanel.projectView.getFloorplan();
        // Same input as getSiteOptions, but the list-returning variant
        // getCommonIoStandardTargetsList is called.
        return floorplan.getNetlist().getSigTree()
            .getCommonIoStandardTargetsList(floorplan, getPinOptions(row) );
    }


    /**
     * Find the off-chip terminations for the signal of this row
     * @param row
     * @return
     */
    @Override
    public List getIoStdOptions(int row) {
        Floorplan floorplan = signalPanel.projectView.getFloorplan();
        // Asks the signal tree for the off-chip terminations common to the single-signal list of
        // this row.
        return floorplan
            .getNetlist().getSigTree().getCommonOcTerms(floorplan, getPinOptions(row) );
    }


    /**
     * Value from the editor has been hit return with focus i nthe cell.  Assign
     * the value to whatever (signal or site)
     */
    @Override
    public void setValueAt(Object aValue, int row, int column) {
        // The column is found by its header text, so the same title match as for editors decides
        // the special cases below.
        SignalColumn columnType = findColumn(getColumnName(column));

        PAFloorplan apf = signalPanel.projectView.getFloorplan();

        if (columnType==SignalColumn.PACKAGE_PIN_COL) {
            try {
                // Package-pin input is replaced by whatever PlacementResolver returns for this
                // row's selectable before it is stored. An IllegalStateException stops the edit:
                // its message, when valid, is shown as a tip, focus returns to the table and
                // nothing is stored.
                aValue= PlacementResolver.resolvePlacement(getEditorComponent(), apf, aValue, signalPanel.getSelectableAt(row));
            } catch (IllegalStateException exc) {
                if ( Strings.isValid( exc.getMessage() ) )
                    showError(row, column, exc.getMessage(), null);
                requestFocusInWindow();
                return;
            }
        }
        else if (columnType==SignalColumn.IO_STD_COL) {
            // Null-safe equality check: if both values are null, or the new value equals the
            // current one, the method returns without storing, so no command is issued for an
            // unchanged standard.
            Object old = getValueAt(row, column);
            if ( (aValue==null) ? old==null : aValue.equals(old) )
                return;        // unchanged
        }


        try {
            // Any exception from storing the value is shown as an error tip under the cell rather
            // than passed on.
            super.setValueAt(aValue, row, column);
        } catch (Exception exc) {
            showError( row, column, exc.getMessage(), null );
        } finally {
            // Runs whether or not the store succeeded, so a command group that is still pending is
            // always finished.
            if (CommandsProcessor.sharedInstance().isStartGroupPending())
                CommandsProcessor.sharedInstance().finishCommandGroup();
        }

        // Gives keyboard focus back to the table after each completed edit attempt.
        requestFocusInWindow();
    }



    /**
     * Put up an error message.
     *
     * @param row
     * @param column
     * @param msg
     * @param logMessage
     */
    private void showError( int row, int column, String msg, HResource logMessage) {

        // Editing is cancelled first, so the editor component is closed before the tip appears.
        if (isEditing()) {
            // hide the cell editing
            cellEditor.cancelCellEditing();
        }

        // find out if the cell is visible still or if they scrolled it away
        Rectangle cellRect = getCellRect(row, column, false);
        // No tip is shown if the cell's rectangle no longer overlaps the visible area, for example
        // after the user scrolled away.
        if ( !getVisibleRect().intersects(cellRect) )
            return; // not visible

        HTextPanel msgArea = new HTextPanel(msg, logMessage);
        msgArea.setSize(new Dimension(600, 100));
        msgArea.setText(msg);

        TipHelper tipHelper =
            new TipHelper(msgArea);
        tipHelper.setType(TipType.ERROR);

        // hide tip if clicked on
        TipHideMouseListener mouseListener = new TipHideMouseListener(this, tipHelper, msgArea);
        msgArea.addMouseListener(mouseListener) ;

        // The tip sits at the cell's horizontal centre and its bottom edge; for a cell at y = 40
        // with height 20 it is placed at y = 60.
        tipHelper.show(this,
                (int)(cellRect.getCenterX()),
                (int)(cellRect.getY()) + (int)(cellRect.getHeight())  );

        // auto hide
        Timer timer = new Timer(4000,
            new TipHideActionListener(this, tipHelper, msgArea, mouseListener )
        );

        // After 4000 ms the timer's listener hides the tip, and the mouse listener lets a click
        // hide it sooner.
        timer.start();
    }


}
