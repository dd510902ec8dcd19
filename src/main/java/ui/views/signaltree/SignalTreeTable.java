/*
 * Presents signals as a sortable tree table and identifies each column by matching its title
 * against the SignalTreeColumn constants. That match picks the renderer and editor created for
 * every column. Per-row option lists and item-bound editors are fed from the signals held by the
 * row's SignalTreeRow, queried against the panel's floorplan. Edits pass through setValueAt, which
 * resolves package-pin placements, drops unchanged IO standards and commits through the base
 * table. It reports failures as a timed error tool-tip over the cell and closes any pending
 * command group. The panel in view is the shared source of floorplan, context and owning view.
 */
package ui.views.signaltree;

import com.google.common.primitives.Ints;
import com.jidesoft.grid.ISortableTableModel;
import com.jidesoft.grid.NumberCellRenderer;
import com.jidesoft.grid.Row;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.SwingConstants;
import javax.swing.Timer;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import ui.CommandsProcessor;
import ui.data.PAFloorplan;
import ui.data.Floorplan;
import ui.data.device.InTermType;
import ui.data.device.OutTermType;
import ui.dlg.common.selectablepanel.IconCellRenderer;
import ui.dlg.signalprops.DiffPairCellEditor;
import ui.dlg.signalprops.DeviceEnumEditor;
import ui.dlg.signalprops.EnumCellEditor;
import ui.dlg.signalprops.NameCellEditor;
import ui.dlg.signalprops.PropertyCellEditor;
import ui.dlg.signalprops.StyledCellRenderer;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.utils.Strings;
import ui.utils.jide.table.HTreeTable;
import ui.utils.jide.table.editors.EditableCellRenderer;
import ui.utils.jide.tip.TipHelper;
import ui.utils.jide.tip.TipType;
import ui.utils.swing.panel.HTextPanel;
import ui.views.ItemsBindable;
import ui.views.propertyeditor.CheckBoxEditor;
import ui.views.propertyeditor.CheckBoxRenderer;
import ui.views.propertyeditor.DefaultCellRenderer;

class SignalTreeTable extends HTreeTable implements ColumnOptionsProvider
{

    //------------------------------------------------------------------------

    SignalTreeTable(SignalTreePanel view, HResource column_res)
    {
        super(column_res);
        this.view = view;
        // Turns off JTable's rebuilding of columns from the model, so a model structure change
        // leaves the existing columns in place.
        this.setAutoCreateColumnsFromModel(false);

        // Drag-and-drop and clipboard transfers go through a handler given both this table and its
        // panel.
        setTransferHandler(new SignalTransferHandler(this, view));
    }

    //------------------------------------------------------------------------
    //  Table column preference table header
    //------------------------------------------------------------------------

    @Override
    public String getTableColumnPreferenceKey()
    {
        // Fixed key naming this table's column preferences; settings saved under one key are not
        // found under another.
        return "SIGNAL_TREE_COLUMNS"; //$NON-NLS-1$
    }

    /**
     * Returns the model indices of the columns hidden by default. Each lookup yields -1 when no
     * column carries that title, and those entries are stripped, so found indices [9, -1, 11, 12]
     * become [9, 11, 12]. If none of the four columns is present, the array is empty.
     */
    @Override
    public int[] getDefaultHiddenColumns()
    {
        List<Integer> idxlst = new ArrayList<Integer>();
        idxlst.add(findColumnIndex(SignalTreeColumn.OFFSET_CNTRL_COL));
        idxlst.add(findColumnIndex(SignalTreeColumn.PRE_EMPHASIS_COL));
        idxlst.add(findColumnIndex(SignalTreeColumn.EQUALIZATION_COL));
        idxlst.add(findColumnIndex(SignalTreeColumn.LVDS_PRE_EMPHASIS_COL));

        // removeAll with a singleton drops every -1 entry, not just the first one.
        idxlst.removeAll(Collections.singleton(-1));

        return Ints.toArray(idxlst);
    }

    /**
     * Scans positions 0 to getColumnCount()-1, comparing the constant's title with the model's
     * column name at that position. The first match is converted with convertColumnIndexToModel,
     * and -1 means no column matched.
     */
    private int findColumnIndex(SignalTreeColumn signal_col)
    {
        String title = signal_col.getTitle();
        for (int i = 0; i < getColumnCount(); ++i)
        {
            String name = getModel().getColumnName(i);

            // A null title matches only a null column name, and equals is never called on a null
            // title.
            if ((title != null) ? title.equals(name) : (name == null))
            {
                return convertColumnIndexToModel(i);
            }
        }
        return -1;
    }

    //------------------------------------------------------------------------
    //  Custom renderer / editors and tool tip support
    //------------------------------------------------------------------------

    //------------------------------------------------------------------------

    private SignalTreeColumn findColumnByTitle(String title)
    {
        // Linear search over every SignalTreeColumn constant for the first whose title equals the
        // given one. It returns null when none does, and the switches in the renderer and editor
        // factories then throw NullPointerException, so every column title must belong to some
        // constant.
        for (SignalTreeColumn col : SignalTreeColumn.values())
        {
            if (col.getTitle().equals(title))
            {
                return col;
            }
        }
        return null;
    }

    //------------------------------------------------------------------------

    @Override
    public TableCellRenderer createTableColumnCellRenderer(int model_index)
    {
        // Most property columns get a plain DefaultCellRenderer. NAME_COL gets the tree renderer,
        // FIXED_COL a check box and SLR_COL a number renderer.
        SignalTreeColumn signal_col = findColumnByTitle(getColumnName(model_index));
        switch (signal_col)
        {
            case NAME_COL:
                return new SignalTreeCellRenderer(this, view);
            case PACKAGE_PIN_COL:
                return new DefaultCellRenderer();
            case DIR_COL:
                return new DefaultCellRenderer();
            case DRIVE_STRENGTH_COL:
                return new DefaultCellRenderer();
            case IO_STD_COL:
                // The IO standard and both termination columns render through editor components
                // wrapped in EditableCellRenderer, each built against the panel's floorplan at the
                // moment the renderer is created.
                return new EditableCellRenderer(new StyledCellRenderer(
                    view, view.getFloorplan()));
            case SLEW_TYPE_COL:
                return new DefaultCellRenderer();
            case PULL_TYPE_COL:
                return new DefaultCellRenderer();
            case IN_TERM_TYPE_COL:
                return new EditableCellRenderer(new EnumCellEditor(
                    view, view.getFloorplan(), InTermType.class));
            case OUT_TERM_TYPE_COL:
                return new EditableCellRenderer(new EnumCellEditor(
                    view, view.getFloorplan(), OutTermType.class));
            case ODT_COL:
                return new DefaultCellRenderer();
            case OUTPUT_IMPEDANCE_COL:
                return new DefaultCellRenderer();
            case OFFCHIPTERM_COL:
                return new DefaultCellRenderer();
            case OFFSET_CNTRL_COL:
                return new DefaultCellRenderer();
            case PRE_EMPHASIS_COL:
                return new DefaultCellRenderer();
            case EQUALIZATION_COL:
                return new DefaultCellRenderer();
            case DIFF_TERM_ADV_COL:
                return new DefaultCellRenderer();
            case LVDS_PRE_EMPHASIS_COL:
                return new DefaultCellRenderer();
            case FIXED_COL:
                return new CheckBoxRenderer();
            case SLR_COL:
                NumberCellRenderer renderer = new NumberCellRenderer();
                // TRAILING aligns SLR numbers to the right in left-to-right layouts.
                renderer.setHorizontalAlignment(SwingConstants.TRAILING);
                return renderer;
            // Every constant without a case above, such as DIFF_PAIR_COL, falls through to the
            // icon renderer.
            default:
                return new IconCellRenderer(view);
        }
    }

    //------------------------------------------------------------------------

    @Override
    public TableCellEditor createTableColumnCellEditor(int model_index)
    {
        // Most property columns share PropertyCellEditor, parameterised with the row property
        // SignalTreeRow maps to that column. The pin and IO standard columns get editors built
        // from the panel's context. The termination columns get enum editors built from the
        // floorplan's device package.
        SignalTreeColumn signal_col = findColumnByTitle(getColumnName(model_index));
        switch (signal_col)
        {
            case NAME_COL:
                return new NameCellEditor();
            case PACKAGE_PIN_COL:
                return new SignalCellEditor(view.context);
            case DIR_COL:
                return new PropertyCellEditor(SignalTreeRow.propertyFor(signal_col));
            case DRIVE_STRENGTH_COL:
                return new PropertyCellEditor(SignalTreeRow.propertyFor(signal_col));
            case IO_STD_COL:
                return new IOStdCellEditor(view.context);
            case SLEW_TYPE_COL:
                return new PropertyCellEditor(SignalTreeRow.propertyFor(signal_col));
            case PULL_TYPE_COL:
                return new PropertyCellEditor(SignalTreeRow.propertyFor(signal_col));
            case IN_TERM_TYPE_COL:
                return new DeviceEnumEditor(view.getFloorplan().getDevicePackage(), InTermType.class);
            case OUT_TERM_TYPE_COL:
                return new DeviceEnumEditor(view.getFloorplan().getDevicePackage(), OutTermType.class);
            case ODT_COL:
                return new PropertyCellEditor(SignalTreeRow.propertyFor(signal_col));
            case OFFCHIPTERM_COL:
                return new PropertyCellEditor(SignalTreeRow.propertyFor(signal_col));
            case OUTPUT_IMPEDANCE_COL:
                return new PropertyCellEditor(SignalTreeRow.propertyFor(signal_col));
            case OFFSET_CNTRL_COL:
                return new PropertyCellEditor(SignalTreeRow.propertyFor(signal_col));
            case PRE_EMPHASIS_COL:
                return new PropertyCellEditor(SignalTreeRow.propertyFor(signal_col));
            case EQUALIZATION_COL:
                return new PropertyCellEditor(SignalTreeRow.propertyFor(signal_col));
            case DIFF_TERM_ADV_COL:
                return new PropertyCellEditor(SignalTreeRow.propertyFor(signal_col));
            case LVDS_PRE_EMPHASIS_COL:
                return new PropertyCellEditor(SignalTreeRow.propertyFor(signal_col));
            case FIXED_COL:
                return new CheckBoxEditor();
            case DIFF_PAIR_COL:
                return new DiffPairCellEditor();
            // Constants without a case here, such as SLR_COL, get no column-specific editor.
            default:
                return null;
        }
    }

    //========================================================================
    //  Pin / drive / slew / off-chip termination options for a row
    //------------------------------------------------------------------------

    @Override
    public List getPinOptions(int row)
    {
        final Row r = getRowAt(row);
        // The row type is checked only when assertions are enabled for SignalTreePanel. With them
        // disabled, a row that is not a SignalTreeRow fails at the cast with ClassCastException
        // instead.
        if (!assertionsOff && !(r instanceof SignalTreeRow))
        {
            throw new AssertionError();
        }
        // A row's pin options are the signals it groups; the option queries below all build on
        // this list.
        return ((SignalTreeRow) r).getSignals();
    }

    @Override
    public List getSiteOptions(int row)
    {
        // Passes the context floorplan and the row's signals to the netlist's signal tree and
        // returns its list as is. The bank and IO standard options below follow the same pattern
        // with different signal-tree queries.
        Floorplan f = view.context.getFloorplan();
        return f.getNetlist().getSigTree().getCommonIoStandardTargets(
            f, getPinOptions(row));
    }

    @Override
    public List getBankOptions(int row)
    {
        Floorplan f = view.context.getFloorplan();
        return f.getNetlist().getSigTree().getCommonIoStandardTargetsList(
            f, getPinOptions(row));
    }

    @Override
    public List getIoStdOptions(int row)
    {
        Floorplan f = view.context.getFloorplan();
        return f.getNetlist().getSigTree().getCommonOcTerms(
            f, getPinOptions(row));
    }

    //========================================================================
    //  Bind the row's pins to item-bindable editors
    //------------------------------------------------------------------------

    @Override
    public TableCellEditor getCellEditor(int row, int column)
    {
        // Looks up the editor through the base table, then binds any editor implementing
        // ItemsBindable to the signals of the row being edited and to the panel's view. The
        // binding is redone on every lookup, before the editor is returned.
        TableCellEditor cell_editor = super.getCellEditor(row, column);
        if (cell_editor instanceof ItemsBindable)
        {
            final Row r = getRowAt(row);
            if (!assertionsOff && !(r instanceof SignalTreeRow))
            {
                throw new AssertionError();
            }
            List pins = ((SignalTreeRow) r).getSignals();

            ((ItemsBindable) cell_editor).handle(pins, view.view);
        }
        return cell_editor;
    }

    //========================================================================
    // Override the createSortableTableModel() method to create SignalTreeTableModel

    @Override
    protected ISortableTableModel createSortableTableModel(TableModel model)
    {
        // This means that there is a customized RowComparator for this column
        if (createRowComparator() != null)
        {
            // Go through the normal route
            return super.createSortableTableModel(model);
        }
        // The model is wrapped in SignalTreeTableModel only when no custom row comparator exists;
        // otherwise the base table builds the sortable model.
        return new SignalTreeTableModel(this, model);
    }

    //========================================================================
    // Resolves package pin placements and skips unchanged IO standards before
    // committing the value; errors are shown as a tool-tip over the cell.

    @Override
    public void setValueAt(Object value, int row, int column)
    {
        // The column's role again comes from its title; columns other than package pin and IO
        // standard go straight to the commit.
        final SignalTreeColumn pin_col = findColumnByTitle(getColumnName(column));
        final PAFloorplan f = view.getFloorplan();
        if (pin_col == SignalTreeColumn.PACKAGE_PIN_COL)
        {
            try
            {
                // The raw editor value is replaced by the placement resolved for the row's object
                // before anything is committed.
                value = PlacementResolver.resolvePlacement(
                    getEditorComponent(), f, value, view.getObject(row));
            }
            catch (IllegalStateException ex)
            {
                // An IllegalStateException aborts the edit without committing. Its message is
                // shown only when Strings.isValid accepts it, and focus returns to the table
                // either way.
                if (Strings.isValid(ex.getMessage()))
                {
                    showErrorTip(row, column, ex.getMessage(), null);
                }
                requestFocusInWindow();
                return;
            }
        }
        else if (pin_col == SignalTreeColumn.IO_STD_COL)
        {
            final Object old_value = getValueAt(row, column);
            // Null-safe comparison: a null new value counts as unchanged only against a null old
            // value. Entering the same standard again returns here without touching the model, any
            // command group or the focus.
            if (value == null ? old_value == null : value.equals(old_value))
            {
                //  Unchanged standard: nothing to update
                return;
            }
        }

        try
        {
            // Any exception from the base commit becomes an error tip over the cell instead of
            // propagating to the caller.
            super.setValueAt(value, row, column);
        }
        catch (Exception ex)
        {
            showErrorTip(row, column, ex.getMessage(), null);
        }
        finally
        {
            // Runs on success and failure alike, so a pending command group is finished rather
            // than left open.
            if (CommandsProcessor.sharedInstance().isStartGroupPending())
            {
                CommandsProcessor.sharedInstance().finishCommandGroup();
            }
        }
        // Focus returns to the table after every commit attempt, whether it failed or not.
        requestFocusInWindow();
    }

    //------------------------------------------------------------------------

    private void showErrorTip(final int row,
                              final int col,
                              final String text,
                              final HResource res)
    {
        // Any active edit is cancelled, discarding the editor's value, before the tip is
        // considered.
        if (isEditing())
        {
            cellEditor.cancelCellEditing();
        }

        Rectangle rect = getCellRect(row, col, false);
        // The tip appears only if the cell's rectangle overlaps the visible area. For a cell
        // scrolled out of view the message is dropped, though editing has still been cancelled.
        if (getVisibleRect().intersects(rect))
        {
            final HTextPanel cmp = new HTextPanel(text, res);
            // The text panel gets a fixed size of 600 by 100, and its text is set again after
            // construction.
            cmp.setSize(new Dimension(600, 100));

            cmp.setText(text);
            final TipHelper tip_hlp = new TipHelper(cmp);
            tip_hlp.setTipType(TipType.ERROR);
            final TooltipDismissMouseListener lis =
                new TooltipDismissMouseListener(this, tip_hlp, cmp);
            cmp.addMouseListener(lis);

            //  Show the tool-tip aligned with the component
            int x = (int) rect.getCenterX();
            // Anchors the tip at the cell's horizontal centre and bottom edge. A cell rect at x
            // 100, y 40 with width 80 and height 20 gives x 140, y 60.
            int y = (int) rect.getY();
            y += (int) rect.getHeight();

            // After showing, a 4000 ms Swing timer runs TooltipDismissAction with the same helper,
            // panel and mouse listener.
            tip_hlp.show(this, x, y);

            //  Auto dismiss after a timeout
            new Timer(4000, new TooltipDismissAction(this,
                tip_hlp, cmp, lis)).start();
        }
    }

    //------------------------------------------------------------------------

    // Returns icon based on different conditions
    final HIcon getPortIcon(boolean is_collection, boolean is_intf,
                            boolean is_placed, boolean is_expanded)
    {
        // Chooses among eight port icons: the collection and interface branches each need the
        // other flag off, expanded selects the open variant and placed the placed one. For
        // example, collection, placed and expanded give PORT_COLLECTION_PLACED_OPENED.
        HIcon icon = null;
        // if collection
        if (is_collection && !is_intf)
        {
            if (is_expanded)
            {
                icon = is_placed ? HIcon.PORT_COLLECTION_PLACED_OPENED : HIcon.PORT_COLLECTION_OPENED;
            }
            else
            {
                icon = is_placed ? HIcon.PORT_COLLECTION_PLACED_CLOSED : HIcon.PORT_COLLECTION_CLOSED;
            }
        }
        // if interface 
        else if (is_intf && !is_collection)
        {
            if (is_expanded)
            {
                icon = is_placed ? HIcon.PORT_INTERFACE_PLACED_OPEN : HIcon.PORT_INTERFACE_OPEN;
            }
            else
            {
                icon = is_placed ? HIcon.PORT_INTERFACE_PLACED : HIcon.PORT_INTERFACE;
            }
        }

        // Stays null when both or neither of is_collection and is_intf are set, so callers receive
        // no icon in those cases.
        return icon;
    }

    /**
     * Computed once at class initialisation and checked before each row-type cast.
     */
    private static final boolean assertionsOff;

    static
    {
        // Follows the assertion status of SignalTreePanel, not of this class, so enabling
        // assertions for that class turns on these checks.
        assertionsOff = !SignalTreePanel.class.desiredAssertionStatus();
    }

    /**
     * Owning panel: the source of the floorplan, the command context, the row objects and the view
     * handed to bound editors.
     */
    final SignalTreePanel view;

}
