package ui.views.boardchooser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.swing.table.AbstractTableModel;

import ui.data.BoardComponent;
import ui.data.BoardConnectionPair;
import ui.data.BoardPart;
import ui.data.device.DeviceInfo;
import ui.data.device.DeviceInfo2;
import ui.project.Project;

/**
 * One row per board from the provider. Seven fixed columns come first, then one column per
 * property key of each device family present among those boards.
 */
class BoardTableModel2 extends AbstractTableModel implements FilterPanel {
    
    private Project m_project;
    private List boards; // boards shown, one per row
    private List<String> columnNames;
    private List columnClasses;
    private Map attributeNames; // maps the column names to attribute names
    /**
     * Never cleared by update(), so connections survive refreshes.
     */
    private Map attributeValues; // maps each board connector to the connector it is connected to, or null
    private Set removedConnectors; // connectors whose connection was removed through setValueAt
    final BoardTable boardTable;
    
    public BoardTableModel2(BoardTable table, Project project) {
        boardTable = table;
        m_project = project;
        boards = new ArrayList();
        columnNames = new ArrayList();
        columnClasses = new ArrayList();
        attributeNames = new HashMap();
        attributeValues = new HashMap();
        removedConnectors = new HashSet();
        reset();
    }

    /** Returns the number of records managed by the data source object. A
     *  {@code JTable} in turn asks the data source how many records
     *  it should display and calls this method each time it needs to determine
     *  the size. */
    @Override
    public int getRowCount() {
        return boards.size();
    }

    /** Returns the number of columns in the model. A {@code JTable} uses this 
     *  method to determine how many columns it should create and display by
     *  default. */
    @Override
    public int getColumnCount() {
        return columnNames.size();
    }

    /** Returns the name of the column at columnIndex.  This is used to initialize
      * the table's column header name.  Note: this name does not need to be
      * unique; two columns in a table can have the same name. */
    @Override
    public String getColumnName(int columnIndex) {
        return columnNames.get(columnIndex);
    }

    /** Returns the most specific superclass for all the cell values in the column.
     * This is used by the JTable to set up a default cellrenderer and cell
     * editor when cellRenderer and/or cellEditor has not been explicitly set.
     * By default the get/setCellRenderer methods in JTable simply call these
     * corresponding get/setCellRenderer methods on each column in its TableColumnModel. */
    @Override
    public Class getColumnClass(int columnIndex) {
        // An index out of range yields Object.class instead of throwing.
        return (columnIndex >= 0 && columnIndex < columnClasses.size()) ? (Class)columnClasses.get(columnIndex) : Object.class;
    }

    /** Returns the value for the cell at <I>rowIndex</I> and 
     * <I>columnIndex</I>. */
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        BoardPart element = (BoardPart)boards.get(rowIndex);
        Class columnClass = getColumnClass(columnIndex);
        if (columnClass == BoardNameColumn.class || columnClass == PreviewColumn.class) {
            return element;
        }
        else if (columnClass == DeviceInfo2.class) {
            return element.getPart();
        }
        else if (columnClass == PartAttributeColumn.class) {
            return element.getPart().getProperty((String)attributeNames.get(getColumnName(columnIndex)));
        }
        else if (columnClass == PinCountColumn2.class) {
            return element.getPart().getPackageNumber();
        }
        else if (columnClass == VendorColumn.class) {
            return element.getVendor();
        }
        else  if (columnClass == FileVersionColumn.class) {
            return element.getVersion();
        }
        else  if (columnClass == BoardRevisionColumn.class) {
            return element.getRevision();
        }
        else {
            // Reached only for a column class added to update() without a branch here.
            assert false : "should never get here";
            return null;
        }
    }

    /** Applies a connector map, as edited in the connections dialog, to the name column. */
    @Override
    public void setValueAt(Object value, int rowIndex, int columnIndex) {
        // Only maps on the name column are applied; other values are ignored. Keys absent from the
        // map keep their old value.
        if (getColumnClass(columnIndex) == BoardNameColumn.class && value instanceof Map) {
            Map connections = (Map)value;
            for (Iterator i = connections.keySet().iterator(); i.hasNext();) {
                Object k = i.next();
                Object v = connections.get(k);
                assert k instanceof BoardComponent && (v instanceof BoardComponent || v == null);
                Object old = attributeValues.get(k);
                // Null-safe comparison; an event is fired only for entries that actually change.
                if (old == null ? v != null : !old.equals(v)){
                    attributeValues.put((BoardComponent)k, (BoardComponent)v);
                    if (v == null) removedConnectors.add(k); else removedConnectors.remove(k);
                    fireTableCellUpdated(rowIndex, columnIndex);
                }
            }
        }
    }

    public Map getAttributeValues() {
        // Read-only view; changes go through setValueAt.
        return Collections.unmodifiableMap(attributeValues);
    }

    private List getPins(int rowIndex) {
        return ((BoardPart)boards.get(rowIndex)).getConnectors().toList();
    }
    
    public int getPinCount(int rowIndex) {
        return getPins(rowIndex).size();
    }

    public int getConnectedPinCount(int rowIndex) {
        // A connector counts as connected when it maps to a non-null connector.
        return (int)getPins(rowIndex).stream().filter((c) -> {
            return attributeValues.get(c) != null;
        }).count();
    } 

    public BoardPart getBoardAt(int rowIndex) {
        // A negative index gives null; an index past the end throws from the list.
        return rowIndex >= 0 ? (BoardPart)boards.get(rowIndex) : null;
    }

    // interface FilterPanel
    @Override
    public void update() {
        // attributeValues is deliberately kept, unlike the lists cleared here.
        boards.clear();
        columnClasses.clear();
        columnNames.clear();
        attributeNames.clear();
        boards.addAll(boardTable.boardProvider.getBoardParts());
        columnNames.add("Display Name");
        columnClasses.add(BoardNameColumn.class);
        columnNames.add("Preview");
        columnClasses.add(PreviewColumn.class);
        columnNames.add("Vendor");
        columnClasses.add(VendorColumn.class);
        columnNames.add("File Version");
        columnClasses.add(FileVersionColumn.class);
        columnNames.add("Part");
        columnClasses.add(DeviceInfo2.class);
        columnNames.add("I/O Pin Count");
        columnClasses.add(PinCountColumn2.class);
        columnNames.add("Board Rev");
        columnClasses.add(BoardRevisionColumn.class);
        Set families = (Set)boards.stream().map((p) -> {
            return ((BoardPart) p).getPart();
        }).map((d) -> {
            return ((DeviceInfo2) d).findFamily();
        }).collect(Collectors.toSet());
        // Families are taken in DeviceInfo.values() order, so attribute columns come in enum
        // order, not set order.
        List types = Arrays.stream(DeviceInfo.values()).filter((f) -> {
            return families.contains(f);
        }).collect(Collectors.toList());
        List keys = new ArrayList();
        for (Iterator i = types.iterator(); i.hasNext();) {
            DeviceInfo pt = (DeviceInfo) i.next();
            // Keys already added by an earlier family are skipped, so each property key gets one
            // column.
            List attributes = (List)pt.getPropertyKeys().stream().filter((k) -> keys.contains(k) ? false : true).collect(Collectors.toList());
            keys.addAll(attributes);
            for (Iterator j = attributes.iterator(); j.hasNext();) {
                String key=(String)j.next();
                String name = pt.getPropertyPrettyName(key);
                attributeNames.put(name, key);
                columnNames.add(name);
                columnClasses.add(PartAttributeColumn.class);
            }
        }
        for (Iterator i = boards.iterator(); i.hasNext();) {
            BoardPart p = (BoardPart) i.next();
            for (Iterator j = p.getConnectors().iterator(); j.hasNext();) {
                BoardComponent con = (BoardComponent) j.next();
                // New connectors start unconnected; existing entries are kept.
                if (!attributeValues.containsKey(con)) {
                    attributeValues.put(con, null);
                }
            }
        }
        Iterator webbings = BoardPart.getBoardConnections(m_project);
        for (Iterator i = webbings; i.hasNext();) {
            BoardConnectionPair p = (BoardConnectionPair) i.next();
            // Project connections fill only connectors that are still unconnected, so an edited
            // connection wins.
            if (attributeValues.get(p.getFirst()) == null && !removedConnectors.contains(p.getFirst())) {
                attributeValues.put(p.getFirst(), p.getSecond());
            }
        }
        // Columns may differ after an update, so a structure change is fired.
        fireTableStructureChanged();
    }

    // interface FilterPanel
    @Override
    public void reset() { update(); }

}
