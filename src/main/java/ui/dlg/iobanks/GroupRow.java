package ui.dlg.iobanks;

import ui.utils.jide.table.HTreeTableModel;

/**
 * <code>GroupRow</code> represents IO Instance Group in IO Instance Table
 * <p>
 * It has String type and selectable
 */

public class GroupRow extends SelectableTreeRow
{

    private String m_type;

    /**
     * A group row is created with no parent and is added under the root by the caller.
     */
    public GroupRow(HTreeTableModel model, String type)
    {
        super(model,null);
        m_type = type;
    }

    /**
     * Returns <CODE>String</CODE> representation of tree row.
     *
     * @param includeParents ignored.
     * @return type of this group
     */
    public String getName(boolean includeParents)
    {
        return m_type;
    }

    /**
     * Index 0 is the type and 1 the check box state, matching COLUMN_INSTANCE and COLUMN_SELECT.
     * Other columns are null.
     */
    public Object getRowValueAt(int colIndex)
    {
        if(colIndex == 0){
            return m_type;
        }else if(colIndex == 1){
            return selected;
        }
        return null;
    }

    public String getType(){
        return m_type;
    }

}
