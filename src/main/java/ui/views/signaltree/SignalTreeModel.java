/*
 * Table model for the signal tree. It builds the visible column set from SignalTreeColumn,
 * filtered by device architecture, package, SLR count and project board, and keeps two parallel
 * lists: titles and enum indexes. Rows and cell-style lookups get a shared ColumnIndexMapper, so
 * they work with enum indexes instead of visible positions. After rebuildColumns fires a structure
 * change, the owning table must recreate its columns, as SignalTreePanel.refreshColumns does.
 */
package ui.views.signaltree;

import com.jidesoft.grid.CellStyle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ui.data.device.DeviceInfo2;
import ui.data.device.DevicePackage;
import ui.data.device.OffChipTermMgr;
import ui.data.device.PackagePin;
import ui.utils.jide.table.HTreeTableModel;
import ui.utils.jide.table.IndexMapper;
import ui.views.ViewContext;

/**
 * SignalTreeModel.
 * 
 * 
 */
public class SignalTreeModel extends HTreeTableModel {
    
    /**
     * Source of device info, package, device model and project, both for column filtering and for
     * every row created.
     */
    private ViewContext context;
    
    /**
     * Titles of the visible columns, kept in step with visibleColumnIndexes: entry i of each list
     * describes visible column i.
     */
    private List columnTitles;
    
    /** indexes into SignalTreeColumn.values() of the shown columns */
    List visibleColumnIndexes;
    
    /**
     * Null until the constructor's last step, which is why getCellStyleFromRowCellStyleProvider
     * checks it before mapping.
     */
    private IndexMapper columnMapper;

    /**
     * Creates a new SignalTreeModel object.
     * 
     * @param columnList List
     * @param context ViewContext
     */
    public SignalTreeModel(List columnList, ViewContext context) {
        super(columnList);
        // Fails before any columns are built when no floorplan is loaded.
        if (context.getFloorplan() == null) {
            throw new IllegalStateException("SignalTreeModel needs a Floorplan");
        }
        this.context = context;
        // Columns are built before the mapper exists. The mapper reads visibleColumnIndexes
        // through the model on each call, so it never needs to be rebuilt.
        rebuildColumns();
        columnMapper = new ColumnIndexMapper(this);
    }
    
    /**
     * Every row shares the same mapper, so rows created before a rebuildColumns see the new column
     * mapping.
     */
    public SignalTreeRow createRow(Object object) {
        return new SignalTreeRow(context, object, columnMapper);
    }
    
    /**
     * Rebuilds both lists from scratch in enum order. A column is shown unless one of the rules
     * below hides it. For example, a package without advanced IO support drops the seven columns
     * from OUTPUT_IMPEDANCE_COL through LVDS_PRE_EMPHASIS_COL, and a project with no board drops
     * both board part columns.
     */
    public void rebuildColumns() {
        DeviceInfo2 deviceInfo = context.getDeviceInfo();
        DevicePackage devicePackage = context.getDevicePackage();
        columnTitles = new ArrayList(SignalTreeColumn.values().length);
        visibleColumnIndexes = new ArrayList(SignalTreeColumn.values().length);
        for (SignalTreeColumn column : SignalTreeColumn.values()) {
          //some columns depend on device or project support
          boolean show = column == SignalTreeColumn.OFFCHIPTERM_COL ?
                  OffChipTermMgr.isArchSupported(deviceInfo.getArch()) :
                  column == SignalTreeColumn.IN_TERM_TYPE_COL ? devicePackage.supportsInTermForPkg() :
                  column == SignalTreeColumn.OUT_TERM_TYPE_COL ? devicePackage.supportsOutTermForPkg() :
                  column == SignalTreeColumn.SLR_COL ? context.getDeviceModel().hasMultipleSlrs() :
                  column == SignalTreeColumn.BOARD_PART_PIN_COL
                      || column == SignalTreeColumn.BOARD_PART_INTERFACE_COL ? 
                      context.getProject().getBoard() != null :
                  column == SignalTreeColumn.OUTPUT_IMPEDANCE_COL || column == SignalTreeColumn.ODT_COL ||
                      column == SignalTreeColumn.OFFSET_CNTRL_COL || column == SignalTreeColumn.PRE_EMPHASIS_COL ||
                      column == SignalTreeColumn.EQUALIZATION_COL || column == SignalTreeColumn.DIFF_TERM_ADV_COL || 
                      column == SignalTreeColumn.LVDS_PRE_EMPHASIS_COL ? 
                  devicePackage.supportsAdvancedIo() : true;     
          if (show) {
            columnTitles.add(column.getTitle());
            // indexOf over values() yields the constant's ordinal, which is the value the mapper
            // and getColumnClass expect.
            int realIndex = Arrays.asList(SignalTreeColumn.values()).indexOf(column);
            visibleColumnIndexes.add(Integer.valueOf(realIndex));
          }
        }
        // Only the model is notified here; the table's column objects still have to be recreated
        // by the caller.
        fireTableStructureChanged();
    }
    
    /**
     * The column argument is a visible position, not an enum index.
     */
    @Override
    public String getColumnName(int column) {
        return (String)columnTitles.get(column);
    }
    
    /**
     * The visible position is first turned into its SignalTreeColumn, because the switch covers
     * the full column set. IN_TERM, OUT_TERM and the advanced IO columns fall through to the
     * superclass type.
     */
    @Override
    public Class getColumnClass(int col) {
        SignalTreeColumn stColumn = SignalTreeColumn.values()[
                ((Integer)visibleColumnIndexes.get(col)).intValue()];
      
      switch(stColumn) {
        case NAME_COL:
            return SignalTreeRow.class;
        case DIR_COL:
            return Object.class;
        case IO_STD_COL:
        case BOARD_PART_PIN_COL:
        case BOARD_PART_INTERFACE_COL:
            return String.class;
        case VCCO_COL:
            return Object.class;
        case VREF_COL:
        case SLEW_TYPE_COL:
        case DIFF_PAIR_COL:
        case OFFCHIPTERM_COL:
            return String.class;
        case PACKAGE_PIN_COL:
            return PackagePin.class;
        case DRIVE_STRENGTH_COL:
            return Integer.class;
        case FIXED_COL:
            return Boolean.class;
        case BANK_COL:
        case SLR_COL:
            return Integer.class;
        case IN_TERM_TYPE_COL:
        case OUT_TERM_TYPE_COL:
        default:
            return super.getColumnClass(col);
      }
    }

    /** {@inheritDoc} */
    @Override
    public int getColumnCount() {
        return columnTitles.size();
    }
    
    /**
     * The style provider receives the enum index, so styles are keyed the same way as row cells.
     * Before the mapper exists, the raw position is passed through unchanged.
     */
    @Override
    protected CellStyle getCellStyleFromRowCellStyleProvider(int row, int column) {
        return super.getCellStyleFromRowCellStyleProvider(row,
                columnMapper != null ? columnMapper.mapIndex(column) : column);
    }
}
