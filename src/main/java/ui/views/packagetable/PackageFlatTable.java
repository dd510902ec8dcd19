package ui.views.packagetable;

import com.google.common.primitives.Ints;
import com.jidesoft.grid.NumberCellRenderer;
import com.jidesoft.grid.TableModelWrapperUtils;
import com.jidesoft.grid.TableUtils;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.SwingConstants;
import javax.swing.Timer;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import ui.CommandsProcessor;
import ui.cmd.PortCommands;
import ui.data.Floorplan;
import ui.data.Selectable;
import ui.data.device.PackagePin;
import ui.data.signal.Signal;
import ui.dlg.common.selectablepanel.CheckboxCellRenderer;
import ui.dlg.signalprops.DirectionCellEditor;
import ui.dlg.signalprops.StyledCellRenderer;
import ui.frmwork.resource.HResource;
import ui.resource.PAResourceKey2;
import ui.utils.Strings;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.jide.table.editors.EditableCellRenderer;
import ui.utils.jide.tip.TipHelper;
import ui.utils.jide.tip.TipType;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.panel.HTextPanel;
import ui.utils.swing.renderer.NumberColumnRenderer;
import ui.views.SelectionHandler;
import ui.views.ItemsBindable;
import ui.views.propertyeditor.CheckBoxEditor;
import ui.views.propertyeditor.CheckBoxRenderer;
import ui.views.propertyeditor.DefaultCellRenderer;
import ui.views.signaltree.IOStdCellEditor;

/**
 * This is the JTable derivative that shows the package pin list.
 */
class PackageFlatTable extends ExtendedTable {
    final PackageTablePanel panel;
    
    /**
     * Constructs a package pin flat table.
     * 
     * @param owner the PackageTablePanel that owns this table
     */
    public PackageFlatTable(PackageTablePanel owner) {
        super(PAResourceKey2.PackageTablePanel_PACKAGE_TABLE);
        panel = owner;
    }
 
    /**
     * Sets the model's package pins.
     * 
     * @param pins the iterator over the modeled package pins
     */
    public void updateRows(Iterator pins) {
        if (getPackageModel() != null)
            getPackageModel().setPins(pins);
    }

    /**
     * Reloads the column preferences and refreshes the table.
     */
    final void reloadColumns() {
        // The preferences are captured before the model columns are rebuilt so the user's column
        // layout can be reapplied to the new column set.
        final String prefs = TableUtils.getTablePreferenceByName(this);

        if (getPackageModel() != null) {
            getPackageModel().rebuildColumns();
        }

        // reloading preferences updates the model columns
        TableUtils.setTablePreferenceByName(this, prefs);
    }
    
    /**
     * Gets the package pin at the specified row in the table.
     * 
     * @param row the selected row
     * @return the PackagePin or null
     */
    final PackagePin getDeviceAt(final int row) {
        return (getPackageModel() != null) ? getPackageModel().getPin(row) : null;
    }
    
    /**
     * Gets the specified model associated with this table.
     * It safely traverses the TableModelWrapper chain to get and return the actual model.
     */
    private PackageTableModel getPackageModel() {
        // The table model may be wrapped by sorting or filtering wrappers, so the innermost model
        // is fetched; the cast fails if that model is not a PackageTableModel.
        return (PackageTableModel)TableModelWrapperUtils.getActualTableModel(getModel());
    }

    /* (non-Javadoc)
     * @see ui.utils.jide.table.ExtendedTable#getTableColumnPreferenceKey()
     */
    @Override
    public String getTableColumnPreferenceKey() {
        return "PACKAGE_FLAT_TABLE_COLUMNS";//$NON-NLS-1$
    }

    /* (non-Javadoc)
     * @see ui.utils.jide.table.ExtendedTable#getDefaultHiddenColumns()
     */
    @Override
    public int[] getDefaultHiddenColumns() {
        // Without a view there is no floorplan to inspect, so no columns are hidden by default.
        if (panel == null || panel.view == null)
            return null;
        
        List<Integer> hiddens = new ArrayList<Integer>();

        // The low-cap column is hidden by default only when the device package has no low-cap
        // pins.
        if (!panel.view.getFloorplan().getDevicePackage().hasLowCap()) {
            hiddens.add(findColumnIndex(PackageColumn.LOWCAP_COL));
        }
        // Null rather than an empty array is returned when nothing is hidden.
        return (hiddens.isEmpty()) ? null : Ints.toArray(hiddens);
    }

    /**
     * Searches for the index of the specified packgae column.
     * It searches for a column by name rather than by index to correctly find columns that may be hidden.
     * The TableColumn might not be visible but the column still exists; and searching by display index
     * will not work since the displayed column indexes will be different than the model. Simply
     * getting the model will not work either since the model may contain extra columns, e.g., user-defined
     * which are not part of PackageColumn.  So, search for the actual TableColumn by name instead, 
     * which is guaranteed to work (assuming the column names match).
     */
    private int findColumnIndex(final PackageColumn column) {
        // The user-defined column has a null title, so it cannot be located by name.
        assert(column != PackageColumn.USER_DEF_COL);
        
        String key = column.getTitle();
        for (int i=0; i < getColumnCount(); i++) {
            // Titles are read from the table model by view index and the match is then converted
            // back to a model index.
            String title = getModel().getColumnName(i);

            // if key is null then find a column whose name is null
            if ((key != null) ? key.equals(title) : (title == null))
                return convertColumnIndexToModel(i);
        }
        // -1 means no column carries this title.
        return -1;
    }
    
    /* (non-Javadoc)
     * @see ui.utils.jide.table.ExtendedTable#createTableColumnCellRenderer(int)
     */
    @Override
    public TableCellRenderer createTableColumnCellRenderer(int column) {
        // Renderers are chosen by column title, so a renamed title changes which renderer is used.
        PackageColumn col = PackageColumn.fromTitle(getColumnName(column));
        
        switch (col) {
        
        case AVAILABLE_COL:
        case CHIP_COL:
        case BANK_COL:
            // align cell content to the trailing edge
            NumberCellRenderer r = new NumberCellRenderer();
            r.setHorizontalAlignment(SwingConstants.TRAILING);
            return r;

        case PORTS_COL:
            return new DefaultCellRenderer();
            
        case PROHIBIT_COL:
            return new CheckBoxRenderer(); 
        
        case LOWCAP_COL:
            return new CheckboxCellRenderer(panel);
                   
        // This case dereferences panel.view, so it needs a view to be present.
        case IO_STD_COL:
            // I/O Std should be an editable combo-box
            return new EditableCellRenderer(new StyledCellRenderer(panel, panel.view.getFloorplan()));
        
        case MIN_TRACE_DELAY_COL:
        case MAX_TRACE_DELAY_COL:
            // Trace delays show at least one integer digit and at most two fraction digits, e.g.
            // 12.3456 shows as 12.35 and 0.5 as 0.5.
            NumberFormat defaultFormat = new DecimalFormat();
            defaultFormat.setMinimumIntegerDigits(1);
            defaultFormat.setMaximumFractionDigits(2);
            defaultFormat.setMaximumFractionDigits(2);
            final NumberFormat format = defaultFormat;
            return new NumberColumnRenderer(panel, format);

        case VCCO_COL:
            return new VccoCellRenderer(this, panel);

        default:
            // Columns without a dedicated renderer fall back to the icon-capable renderer, which
            // draws an icon only in the name column.
            return new ColumnCellRenderer(this, panel, col);
        }
    }

    /* (non-Javadoc)
     * @see ui.utils.jide.table.ExtendedTable#createTableColumnCellEditor(int)
     */
    @Override
    public TableCellEditor createTableColumnCellEditor(int column) {
        PackageColumn col = PackageColumn.fromTitle(getColumnName(column));
        
        switch (col) {
        case PORTS_COL:
            return new ui.views.packagetable.IOStdCellEditor(panel.view);
        
        case PROHIBIT_COL:
            return new CheckBoxEditor(); 

        case IO_STD_COL:
            return new IOStdCellEditor(panel.view);

        case DIR_COL:
            return new DirectionCellEditor();
            
        default:
            // Returning null leaves the column with the table's default editor handling.
            return null;
        }
    }

    /* (non-Javadoc)
     * @see javax.swing.JTable#getCellEditor(int, int)
     */
    @Override
    public TableCellEditor getCellEditor(int row, int column) {
        // Bindable editors are told which row object they edit each time an editor is requested,
        // because a single editor instance serves every row.
        TableCellEditor result = super.getCellEditor(row, column);
        
        if (result instanceof ItemsBindable) {
            // Rows under an items-bindable editor are expected to hold signals, and rows under a
            // pins-bindable editor package pins.
            Selectable item = panel.getObjectFromInnerModel(row);
            assert(item instanceof Signal);
            
            ((ItemsBindable)result).handle(Arrays.asList((Signal)item), panel.view);
        } else if (result instanceof SelectionHandler) {
            Selectable item = panel.getObjectFromInnerModel(row);
            assert(item instanceof PackagePin);
            
            ((SelectionHandler)result).handle(Arrays.asList((PackagePin)item), panel.view);
        }
        
        return result;
    }

    /**
     * Changes the top level value to the new value.
     * 
     * @param value  the new value for the top level object
     * @param row the table row of the package pin
     * @param column the column of the field to update
     */
    @Override
    public void setValueAt(Object value, int row, final int column) {
        PackageColumn col = PackageColumn.fromTitle(getColumnName(column));
        // The view row is converted through sorting and then through the wrapper chain to reach
        // the row index of the underlying data.
        int modelRow = convertRowIndexToModel(row);
        
        int actualRow = TableModelWrapperUtils.getActualRowAt(getModel(),modelRow);
        
        final Selectable pinOrSig = panel.getObject(actualRow);
        final Floorplan fp = panel.view.getFloorplan();

        if (col == PackageColumn.PORTS_COL) {
            try {
                // validate and create primary ports (if not already done)
                value = PlacementUtils.placeSignal(getEditorComponent(), fp, value, pinOrSig);
            } catch (IllegalStateException e) {
                // throw exceptions stating unable to resolve/find. stop processing
                if (Strings.isValid(e.getMessage())) {
                    // An exception with an empty message aborts the edit silently with no tip.
                    showErrorTip(row, column, e.getMessage(), null);
                }
                // return focus from edtable to table
                requestFocusInWindow();
                return;
            }
        }
        else if (col == PackageColumn.PROHIBIT_COL) {
            // if prohibiting, and the signal is already placed, then it must be unplaced
            if (value == Boolean.TRUE) {
                // Only a true value triggers the check; clearing the prohibit flag never unplaces
                // anything.
                Collection refs = fp.getNetlist().getSigTree().getPlacedPorts(fp, pinOrSig);

                if (!refs.isEmpty()) {
                    // anticipate exception due to prohibiting an already placed signal.
                    final String title = "Prohibiting " + pinOrSig;
                    final String mesg = Strings.createStringList(refs)+
                            (refs.size()==1?" is " : " are ")+
                            " already placed and will be unplaced first. Would you like to continue?";
                    int result = MessageDialogs.showConfirmDialog(this, mesg, title, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
                    // return focus from edtable to table
                    requestFocusInWindow();
                    // Declining the dialog abandons the whole edit, so the prohibit flag stays
                    // unchanged.
                    if (result != JOptionPane.YES_OPTION)
                        return;
                    
                    // Ports are unplaced before the flag is set because prohibiting a pin that
                    // still holds placed ports fails.
                    new PortCommands().unplacePorts(fp, refs);
                }
            }
        }
        else if (col == PackageColumn.IO_STD_COL) {
            // keep the original value in case we must abort the edit
            final Object oldIostd = getValueAt(row, column);
            // The entered text is mapped to the package's I/O standard object; an unknown name
            // yields null.
            final Object iostd = fp.getDevicePackage().getIoStd(value.toString());

            // no change
            if ((iostd == null ? oldIostd == null : iostd.equals(oldIostd))) {
                // Returning here avoids issuing a command when the standard is unchanged,
                // including when both values are null.
                return;
            }
                    
            value = iostd;
        }
        
        try {
            // Any failure while storing the value is shown as a tip on the cell instead of
            // propagating.
            super.setValueAt(value, row, column);
        } catch (Exception ex) {
            showErrorTip(row, column, ex.getMessage(), null); 
        } finally {
            // A command group left open by the edit is always closed, even if storing the value
            // failed.
            if (CommandsProcessor.sharedInstance().isStartGroupPending())
                CommandsProcessor.sharedInstance().finishCommandGroup();
        }
        
        // return focus from edtable to table
        requestFocusInWindow();
    }

    // show the error tip at the specified cell; then remove it forever
    private void showErrorTip(int row, int column, final String error, HResource resource) {
        if (isEditing()) {
            // The active edit is cancelled first so the tip is not left attached to an open
            // editor.
            cellEditor.cancelCellEditing();
        }
        
        Rectangle cellRect = getCellRect(row, column, false);

        // show tip only if cell is visible
        Rectangle visibleRect = this.getVisibleRect();
        // The tip is skipped for cells scrolled out of view, because it would appear at an
        // offscreen position.
        if(visibleRect.intersects(cellRect)){
            HTextPanel textPanel = new HTextPanel(error, null);
            textPanel.setSize(new Dimension(600, 100));
            textPanel.setText(error);
            final TipHelper tip = new TipHelper(textPanel);
            tip.setTipType(TipType.ERROR);
            ErrorTipMouseListener mouseListener = new ErrorTipMouseListener(this, tip, textPanel);
            textPanel.addMouseListener(mouseListener);
            // The tip is anchored at the horizontal center of the cell, just below its bottom
            // edge.
            tip.show(this, (int) cellRect.getCenterX(), (int) cellRect.getY()
                    + (int) cellRect.getHeight());
            
            // automatically go away after 4 seconds
            Timer timer = new Timer(4000, new ErrorTipTimerListener(this, tip, textPanel, mouseListener));
            // The timer hides the tip; the repeat flag is never cleared, so the timer keeps firing
            // after the first hide.
            timer.start();
                
        }
    }
}
