package ui.dlg.options;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import ui.icon.HIcon;
import ui.utils.HSystem;

/**
 * Cell renderer for a Selection Rule Table Panel,
 * displays rule icons in the "from" and "to" columns.
 */
class SelectionRuleRenderer extends DefaultTableCellRenderer {

    final SelectionRulesPanel panel;

    /**
     * Creates a TableCellRenderer for the given panel.
     *
     * @param panel Panel owning the table.
     */
    SelectionRuleRenderer(SelectionRulesPanel panel) {
        super();        
        this.panel = panel; 
    }

    /**
     * Returns the component that has been configured for
     * display in the cell specified.
     *
     * @param table Table display in.
     * @param value Value for cell.
     * @param isSelected Whether cell is selected.
     * @param hasFocus Whether the cell currently has focus.
     * @param row Row cell is in.
     * @param column Column cell is in.
     *
     * @return Component replacing the cell.
     */
    public Component getTableCellRendererComponent(JTable table,
                                                   Object value,
                                                   boolean isSelected,
                                                   boolean hasFocus,
                                                   int row, 
                                                   int column) {
        
    	// Filtering is enabled on the table, so view rows must be mapped to model rows before
    	// looking up rules.
    	int actualRow = panel.table.toActualRow(row);
        // cells are always rendered as unselected and unfocused
        super.getTableCellRendererComponent(table, value, false, 
            false, actualRow, column);
            
        boolean ruleIsSelected = panel.model.isRuleSelected(actualRow);

        // Text of a disabled rule is drawn disabled, so unchecked rules appear dimmed.
        if (column == 1 ||
            column == 2) {
            setEnabled(ruleIsSelected);
            setIcon(chooseIcon(actualRow, column));
        } else if (column == 3) {
            // This single renderer instance is reused across columns. Clearing the icon stops a
            // From or To icon from carrying over into the description cell.
            setIcon(null);
            setEnabled(ruleIsSelected);
        }
        
        return this;
    }
    
    /**
     * Choose icon to dislay for the given row and column
     * @param row row in model
     * @param column column in table
     * @return icon ImageIcon
     */
    private Icon chooseIcon(int row, int column) {
        // Only columns 1 and 2 reach here; any column other than 1 gets the target icon.
        if (column == 1) {
            return getFromIcon(row);
        } else {
            return getToIcon(row);
        }
    }
    
    /**
     * Gets icon to dislay for the given row and "from" column
     * @param row row in model
     * @return icon ImageIcon
     */
    private Icon getFromIcon(int row) {
        int ruleId = panel.model.getRuleId(row);
        HIcon icon = null;

        // Cases must cover every id that reloadRules creates (0 to 30). Ids 8 and 23 share their
        // icons.
        switch (ruleId) {
            case 0:
                icon = HIcon.PBLOCK_WITH_INSTS_AND_RECTS;
                break;
            case 1:
                icon = HIcon.PBLOCK_WITH_RECTS;
                break;
            case 2:
                icon = HIcon.SITE;
                break;
            case 3:
                icon = HIcon.PACKAGE_PIN_USED;
                break;
            case 4:
                icon = HIcon.BEL;
                break;
            case 5:
                icon = HIcon.PACKAGE_PIN_USED;
                break;
            case 6:
                icon = HIcon.RPM;
                break;
            case 7:
                icon = HIcon.IOBANK;
                break;
            case 8:
            case 23:
                icon = HIcon.BUSNET;
                break;
            case 9:
                icon = HIcon.PATH;
                break;
            case 10:
                icon = HIcon.PATH;
                break;
            case 11:
                icon = HIcon.INST_PRIM_PLACED;
                break;
            case 12:
                icon = HIcon.PACKAGE_PIN_USED;
                break;
            case 13:
                icon = HIcon.BUSPORT_INPUT;
                break;
            case 14:
                icon = HIcon.PORT_INTERFACE;
                break;
            case 15:
                icon = HIcon.CLOCK_REGION;
                break;
            case 16:
                icon = HIcon.SLR;
                break;
            case 17:
                icon = HIcon.SLR;
                break;
            case 18:
                icon = HIcon.DEBUG_CORE_IMPLEMENTED;
                break;
            case 19:
                icon = HIcon.DEBUG_PORT_MULTIPLE_INPUT;
                break;
            case 20:
                icon = HIcon.DEBUG_CHANNEL_OCCUPIED;
                break;
            case 21:
                icon = HIcon.INST_SECURE;
                break;
            case 22:
                icon = HIcon.IP_CUSTOMIZED;
                break;
            case 24:
                icon = HIcon.PORT_INPUT;
                break;
            case 25:
                icon = HIcon.BOARD_INTERFACE_MASTER;
                break;
            case 26:
                icon = HIcon.BYTE_GROUP_PLACED;
                break;
            case 27:
                icon = HIcon.BYTE_GROUP_PLACED;
                break;
            case 28:
                icon = HIcon.CONTROLLER_PLACED;
                break;
            case 29:
                icon = HIcon.BUS_PORT_INPUT_PLACED;
                break;
            case 30:
                icon = HIcon.MACRO;
                break;
            default:
                // Any id outside 0 to 30 ends up here, unlike the To column, which just shows no
                // icon.
                HSystem.throwException("Invalid Selection Rule");
                break;
        }
        
        // Guards the path where the switch sets no icon.
        return icon != null ? icon.getSmallIcon() : null;
    }
    
    /**
     * Gets icon to dislay for the given row and "to" column
     * @param row row in model
     * @return icon ImageIcon
     */
    private Icon getToIcon(int row) {
        int ruleId = panel.model.getRuleId(row);
        HIcon icon = null;
        
        switch (ruleId) {
            case 0:
                icon = HIcon.INST_HIER_ASSIGNED;
                break;
            case 1:
                icon = HIcon.PBLOCK_RECT;
                break;
            case 2:
                icon = HIcon.PACKAGE_PIN_USED;
                break;
            case 3:
                icon = HIcon.SITE;
                break;
            case 4:
                icon = HIcon.PACKAGE_PIN_USED;
                break;
            case 5:
                icon = HIcon.BEL;
                break;
            case 6:
                icon = HIcon.INST_PRIM;
                break;
            case 7:
                icon = HIcon.PORT_INPUT;
                break;
            case 8:
            case 23:
                icon = HIcon.NET;
                break;
            case 9:
                icon = HIcon.CLOCK;
                break;
            case 10:
                icon = HIcon.INST_PRIM;
                break;
            case 11:
                icon = HIcon.PORT_INPUT_PLACED;
                break;
            case 12:
                icon = HIcon.PORT_INPUT_PLACED;
                break;
            case 13:
                icon = HIcon.PORT_INPUT;
                break;
            case 14:
                icon = HIcon.PORT_INPUT;
                break;
            case 15:
                icon = HIcon.UNUSED_IOBANK;
                break;
            case 16:
                icon = HIcon.UNUSED_IOBANK;
                break;
            case 17:
                icon = HIcon.CLOCK_REGION;
                break;
            case 18:
                icon = HIcon.INST_SECURE;
                break;
            case 19:
                icon = HIcon.DEBUG_CHANNEL_OCCUPIED;
                break;
            case 20:
                icon = HIcon.NET;
                break;
            case 21:
                icon = HIcon.DEBUG_CORE_IMPLEMENTED;
                break;
            case 22:
                icon = HIcon.IP;
                break;
            case 24:
                icon = HIcon.PORT_INPUT;
                break;
            case 25:
                icon = HIcon.RSB_BLOCK_INTERFACE_OBJECT;
                break;
            case 26:
                icon = HIcon.PACKAGE_PIN_USED;
                break;
            case 27:
                icon = HIcon.BUS_PORT_INPUT_PLACED;
                break;
            case 28:
                icon = HIcon.BUS_PORT_INPUT_PLACED;
                break;
            case 29:
                icon = HIcon.PORT_INPUT_PLACED;
                break;
            case 30:
                icon = HIcon.INST_PRIM;
                break;

            // An unknown id shows no target icon instead of failing.
            default: // nothing to display
                break;
        }
        return icon != null ? icon.getSmallIcon() : null;
    }
}
