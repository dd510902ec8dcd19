package ui.dlg.designs;

import javax.swing.JList;
import javax.swing.ListCellRenderer;

import ui.utils.swing.combobox.SeparatorListCellRenderer;

/**
 * Class extends <code>SeparatorListCellRenderer</code> and adds a separator
 * before the last item of the block design combo box.
 *
 * @see CompareBlockDesignsDialog
 * @see SeparatorListCellRenderer
 */
class BlockDesignSeparatorRenderer extends SeparatorListCellRenderer
{
    final BlockDesignComboBox comboBox;
    final CompareBlockDesignsDialog dialog;

    /**
     * Constructor sets the fields.
     *
     * @param c <code>BlockDesignComboBox</code> object
     * @param r <code>ListCellRenderer</code> object
     * @param d <code>CompareBlockDesignsDialog</code> object
     */
    BlockDesignSeparatorRenderer(BlockDesignComboBox c, ListCellRenderer r, CompareBlockDesignsDialog d)
    {
	super(r);
	comboBox = c;
	dialog = d;
    }

    /**
     * Method decides if a separator should be added after the item.
     *
     * @param list <code>JList</code> object 
     * @param value item object
     * @param index index of the item in the combo box list
     * @return <code>true</code> if addition of separator is required
     *         <code>false</code> otherwise
     */
    @Override
    @SuppressWarnings("rawtypes")
	protected boolean addSeparatorAfter(JList list, Object value, int index)
    {
	// Marks the item just before the last one. With one item or none there is nothing to separate.
	if (comboBox.getItemCount() > 1) {
	    return (comboBox.getItemAt(comboBox.getItemCount() - 2)).equals(value);
	}
	return false;
    }
}
