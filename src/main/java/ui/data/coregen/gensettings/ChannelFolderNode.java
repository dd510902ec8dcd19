package ui.data.coregen.gensettings;

import javax.swing.JComponent;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.utils.swing.checkbox.ResourceCheckBox;

/**
 * This class represents the nodes corresponding to channel check boxes in the
 * generic settings tree table.
 */
class ChannelFolderNode implements Selectable {

	/* The full name of the channel */
	String m_name;

	/* The actual check box that an action listener is added on */
	ResourceCheckBox checkBox;

	final ParamTreePanel context;

	/**
	 * Constructs a new selectable holding the check box of a channel.
	 * 
	 * @param context
	 *            the context in which this parameter is created.
	 * @param checkBox
	 *            the selection check box associated with the channel.
	 * @param name
	 *            the full name of the channel.
	 */
	ChannelFolderNode(ParamTreePanel context, ResourceCheckBox checkBox,
			String name) {
		this.context = context;
		m_name = name;
		this.checkBox = checkBox;
	}

	/**
	 * Returns the name of this ChannelFolderNode object.
	 * 
	 * @return the name of this ChannelFolderNode object.
	 */
	@Override
	public String getName() {
		return m_name;
	}

	/*
	 * (non-Javadoc)
	 * @see ui.data.Selectable#toString()
	 */
	@Override
	public String toString() {
		return getName();
	}

	/*
	 * (non-Javadoc)
	 * @see ui.data.Selectable#formatName(java.lang.Object)
	 */
	@Override
	public String formatName(Object value) {
		return getName();
	}

	/*
	 * (non-Javadoc)
	 * @see ui.data.Selectable#getKind()
	 */
	@Override
	public ResourceItem getKind() {
		return ObjectType.CORE_FOLDER;
	}

	/*
	 * (non-Javadoc)
	 * @see ui.data.Selectable#getTypeName()
	 */
	@Override
	public String getTypeName() {
		return "MIO MIGBankBasedTreeFolder";
	}

	/*
	 * (non-Javadoc)
	 * @see ui.data.Selectable#getDescription2(boolean)
	 */
	@Override
	public String getDescription2(boolean rawTooltip) {
		return getName();
	}

	/*
	 * Returns the component shown in the specified column.
	 */
	public JComponent getComponentFor(ParamColumn column) {

		// Only the ENABLE column holds a component; the index check adds nothing beyond that.
		if (column.getColumnIndex() >= 0 && column == ParamColumn.ENABLE) {
			return checkBox;
		}
		return null;
	}

	/*
	 * Returns the value shown in the specified column.
	 */
	public Object getValue(int columnIndex) {
		ParamColumn column = (ParamColumn) ParamColumn.getColumns().get(
				columnIndex);
		if (column == ParamColumn.NAME) {
			return getName();
		} else {

			/*
			 * Just get the table value for the column
			 */
			JComponent comp = getComponentFor(column);
			if (comp != null) {
				// A disabled component outside the ENABLE column is shown as an empty string.
				return (comp.isEnabled() || column == ParamColumn.ENABLE ? comp
						: "");
			}
			// Columns without a component show this node, whose text is the channel name.
			return this;
		}
	}
}
