/*
 * Represents one row of a hardware tree table that wraps a scan, a Group or a folder, and turns
 * that item into cell values and back. getRowValueAt maps a column index to a value, mostly by
 * reading the item's string parameter under the key PropertyKeys gives for that column, sometimes
 * converting it to an Integer. setValueAt writes edited cells through the shared
 * PropertyListProvider. selectLink records a link pointer that then hides that link in column 1,
 * and getName, isPropertyEditable and hasProperty each answer according to the kind of item.
 */
package ui.views.link.tree;

import ui.PlanAhead;
import ui.data.Selectable;
import ui.data.common.SelectableGroup;
import ui.data.common.TclAny;
import ui.data.labtools.siolink.DeviceRef;
import ui.data.labtools.siolink.Group;
import ui.data.labtools.siolink.HwSioScan;
import ui.data.labtools.siolink.Link;
import ui.utils.jide.table.HTreeTableModel;
import ui.utils.jide.table.HTreeTableRow;
import ui.utils.swing.MessageDialogs;
import ui.views.objects.PropertyListProvider;

public class HardwareTreeRow extends HTreeTableRow
{
    /**
     * Holds one of a scan, a Group or a SelectableGroup folder; the three constructors accept only
     * these types, and every accessor branches on which one it is.
     */
    private Selectable                 item;
    /**
     * Native pointer of the link to hide from column 1; it stays 0 until selectLink records a
     * matching pointer.
     */
    private long                       selectedPtr  = 0;
    private PropertyListProvider       propertyWriter;

    public HardwareTreeRow(
            PropertyListProvider propertyWriter,
            SelectableGroup item,
            HTreeTableModel model)
    {
        super(model);
        this.propertyWriter = propertyWriter;
        this.item = item;
    }

    public HardwareTreeRow(
            PropertyListProvider propertyWriter,
            HwSioScan item,
            HTreeTableModel model)
    {
        super(model);
        this.propertyWriter = propertyWriter;
        this.item = item;
    }

    public HardwareTreeRow(
            PropertyListProvider propertyWriter,
            Group item,
            HTreeTableModel model)
    {
        super(model);
        this.propertyWriter = propertyWriter;
        this.item = item;
    }
    
    public boolean isScan()
    {
        return item instanceof HwSioScan;
    }

    public boolean isScanEnabled()
    {
        return (item instanceof HwSioScan) ? ((HwSioScan)item).isEnabled() : false;
    }

    public boolean isGroup()
    {
        return (item instanceof Group) ? true : false;
    }

    public boolean isFolder()
    {
        return (item instanceof SelectableGroup) ? true : false;
    }

    @Override
    public Object getRowValueAt(int columnIndex)
    {
        // Special case must be handle differently, therefore we handle the columns individually
        Object o = null;
        // Column 0 yields the row itself. Parameter columns read the item's string params keyed by
        // the column index. Folders yield null in every column except 0 and 3.
        switch (columnIndex)
        {
            case 0:
                o = this;
                break;
            // A link whose native pointer equals selectedPtr is reported as null for this column.
            case 1:
                if( isScan() ) {
                    Link link = ((HwSioScan)item).getLink();
                    if( link != null && link.getCPtr() != selectedPtr )
                        o = link;
                } 
                else if( isGroup() ) {
                    Link link = ((Group)item).getLink();
                    if( link != null && link.getCPtr() != selectedPtr )
                        o = link;
                } 
                else {
                    o = null;
                }
                break;

            case 2:
            case 4:
            case 5:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 16:
            case 17:
                if( isScan() ) {
                    o = ((HwSioScan)item).getParam(PropertyKeys.getPropertyKey(columnIndex));
                }
                else if( isGroup() ) {
                    o = ((Group)item).getParam(PropertyKeys.getPropertyKey(columnIndex));
                }
                break;
            // The reset-after-applying flag is turned into 1 or 0; folders report 0.
            case 3:
                if( isScan() ) {
                    boolean replicate = ((HwSioScan)item).isResetRxAfterApplying();
                    o = (replicate ? 1 : 0);
                } 
                else if( isGroup() ) {
                    boolean replicate = ((Group)item).isResetRxAfterApplying();
                    o = (replicate ? 1 : 0);
                } 
                else {
                    o = 0;
                }
                break;
            // Only scans fill this column. The last character of the param is dropped before
            // parsing, so a value made of digits plus one trailing character yields the digits,
            // and anything else unparsable becomes 0.
            case 6:
                if (isScan())
                {
                    String offs_name = ((HwSioScan)item).getParam(PropertyKeys.getPropertyKey(columnIndex));
                    String number = offs_name.substring(0, (offs_name.length() - 1));
                    try
                    {
                        o = Integer.parseInt(number);
                    }
                    catch (NumberFormatException e)
                    {
                        o = 0;
                    }
                }
                break;
            // Parsed as a plain integer for scans and groups, falling back to 0. setValueAt
            // compares edits against this Integer.
            case 15:
                if (isScan())
                {
                    try
                    {
                        o = Integer.parseInt(((HwSioScan)item).getParam(PropertyKeys.getPropertyKey(columnIndex)));
                    }
                    catch (NumberFormatException e)
                    {
                        o = 0;
                    }
                }
                else if ( isGroup() )
                {
                    try
                    {
                        o = Integer.parseInt(((Group)item).getParam(PropertyKeys.getPropertyKey(columnIndex)));
                    }
                    catch (NumberFormatException e)
                    {
                        o = 0;
                    }
                }
                break;
        }    
        return o;
    }

    @Override
    public void setValueAt(Object value, int columnIndex)
    {
        // Folders are not editable: they return here, before super.setValueAt as well.
        if (!isScan() && !isGroup())
            return;

        switch (columnIndex)
        {
            // These columns are written through the property writer against the item itself, under
            // the column's property key, with the value passed as given.
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
                String prop_name = PropertyKeys.getPropertyKey(columnIndex);
                propertyWriter.setValue(item, prop_name, value);
                break;
            case 15:
                try
                {
                    Integer.parseInt(value.toString());
                }
                catch (NumberFormatException e)
                {
                    // Value is not an integer so return back
                    return;
                }
                // The write is skipped when value equals the Integer that getRowValueAt returns
                // for this column.
                if (value.equals(getRowValueAt(columnIndex)))
                    return;
                // The property is stored as a string, but only integers are accepted here
                try
                {
                    value = value.toString();
                    // The target is the config object from getSioConfig rather than the item, and
                    // any failure is shown in an exception dialog instead of propagating.
                    propertyWriter.setValue(
                            getSioConfig(),
                            PropertyKeys.getPropertyKey(columnIndex),
                            value);
                }
                catch (Exception e)
                {
                    MessageDialogs.showException(
                            PlanAhead.sharedInstance().getActiveMainWindow(),
                            e,
                            "Property '" + PropertyKeys.getPropertyKey(columnIndex) + "\"", 0);
                }

                break;
            default:
                break;
        }
        // Reached for every column of a scan or group, including columns not written above, unless
        // column 15 returned early.
        super.setValueAt(value, columnIndex);
    }

    @Override
    public String getName(boolean suppressDynamics)
    {
        String rowName = "";
        if (isScan())
        {
            rowName = ((HwSioScan)item).getName();
        }
        else if (isGroup())
        {
            rowName = ((Group)item).getName();

            // Append the dynamically added row count for the group (if available)
            int rowCount = getChildrenCount();

            // The count is appended only when suppressDynamics is true and the count is not
            // negative; for example, a group with 3 children reads as its name followed by " (3)".
            if (suppressDynamics && !(rowCount < 0))
                rowName += " (" + rowCount + ")";

        }
        else if( isFolder() ) {
            rowName = item.getName();
            // Append the dynamically added row count for the group (if available)
            int rowCount = this.getChildrenCount();

            if (suppressDynamics && !(rowCount < 0))
                rowName += " (" + rowCount + ")";
        }
        return rowName;
    }

    @Override
    public Selectable getSelectable()
    {
        return item;
    }

    public boolean isPropertyEditable(String propName)
    {
        DeviceRef rx = null;
        if (isScan())
        {
            rx = ((HwSioScan)item).getRx();
        }
        else if (isGroup())
        {
            Link link = ((Group)item).getLink();
            if (link != null)
                rx = link.getRx();
        }

        // Device properties follow the receiver's editability whenever a receiver is known.
        // Otherwise scans consult their read-only param check, and groups and folders count as
        // editable.
        if (rx != null && (propName.equals(HwSioScan.DEVICE_PROPERTY) || propName.equals(HwSioScan.DEVICE_REF_PROPERTY)))
        {
            return rx.isEditable();
        }
        else
        {
            if (isScan())
                return !((HwSioScan)item).isParamReadOnly(propName);
        }

        return true;
    }

    public boolean hasProperty(String propName)
    {
        // Folders carry no params, so every name is reported absent for them.
        if (isScan())
            return ((HwSioScan)item).hasParam(propName);
        else if (isGroup())
            return ((Group)item).hasParam(propName);
        return false;
    }

    /**
     * Returns the write target for column 15; it is null for folders, which setValueAt rejects
     * before reaching this call.
     */
    private TclAny getSioConfig()
    {
        if (isScan())
            return ((HwSioScan)item).getSelf();
        else if (isGroup())
            return ((Group)item).getSelf();
        return null;
    }

    /**
     * Remembers the pointer if it belongs to the scan's link; the link column
     * then leaves that link out.
     */
    public void selectLink(long selectedPtr)
    {
        // A pointer that does not match leaves any earlier recorded pointer in place, and group
        // and folder rows never record one.
        if (item instanceof HwSioScan)
        {
            Link link = ((HwSioScan)item).getLink();
            if (link != null && link.getCPtr() == selectedPtr)
                this.selectedPtr = selectedPtr;
        }
    }
}
