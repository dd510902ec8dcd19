/*
 * Wraps a parameter row or a folder row for the DDR tree tables and decides cell values and
 * editability from the column set of its model. Each constructor reads usesDelayColumns from a
 * ConfigTreeTableModel once, so a row built with any other model behaves as if it used the
 * ConfigColumn set. getRowValueAt and isCellEditable then branch on that flag, so column indexes
 * mean DelayColumn positions in one mode and ConfigColumn positions in the other.
 */
package ui.data.coregen.clockconfig;

import ui.utils.jide.table.HTreeTableModel;

/**
 * Tree row holding either a param or a group.
 */
public class ConfigTreeRow
    extends ClockTreeRow {
    // constructor
    public ConfigTreeRow(MioFolderRow row, HTreeTableModel model) {
        super(row, model);
        if(model instanceof ConfigTreeTableModel)
        {
            // The flag is copied at construction, so later changes to the model's mode are not
            // seen by this row.
            usesDelayColumns = ((ConfigTreeTableModel)model).usesDelayColumns();
        }
    }

    // constructor
    public ConfigTreeRow(AbstractParamRow row,
                           HTreeTableModel model) {
        super(row, model);
        if(model instanceof ConfigTreeTableModel)
        {
            usesDelayColumns = ((ConfigTreeTableModel)model).usesDelayColumns();
        }
    }

    // override method from superclass
    @Override
    public Object getRowValueAt(int column) {
        // Valid indexes are 0 to 5 with delay columns and 0 to 2 with config columns; anything
        // outside gives null.
        if(usesDelayColumns)
        {
            if (column < 0 || column >= DelayColumn.getColumns().size()) {
                return null;
            }
        }
        else if(column<0 || column >= ConfigColumn.getColumns().size()) {
            return null;
        }

        // Folder rows return the row itself for every column instead of a parameter value.
        if (isFolder()) {
            return this;
        }

        // return the value of the appropriate column
        return data.getValue(column);
    }

    @Override
    public boolean isCellEditable(int column) {
        // Delay mode: length, package delay and propagation delay are editable; for example column
        // 1 is LENGTH and gives true, while column 0 (PINGRP) falls through to false.
        if(usesDelayColumns)
        {
            ConfigTreeTableModel tree_model = (ConfigTreeTableModel)m_model;
            DelayColumn _column =
                (DelayColumn)tree_model.getDelayColumns().get(column);

            switch (_column) {

                case PKG_LENGTH:
                    return true;
                case LENGTH:
                    return true;
                case PROP_DELAY:
                    return true;
                default:
                    break;
            }            
        }
        else
        {
            // Config mode: name and select columns are editable; column 2 (DESC) falls through to
            // false.
            ConfigColumn _column =
                (ConfigColumn)ConfigTreeTableModel.getColumns().get(column);
    
            switch (_column) {
    
            case PARAM:
                return true;
            case NAME:
                return true;
            default:
                break;
            }
        }
        return false;
    }
    /**
     * True when the model shows the six delay columns instead of the three config columns.
     */
    private boolean usesDelayColumns;    
}
