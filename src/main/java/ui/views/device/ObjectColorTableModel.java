package ui.views.device;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.table.AbstractTableModel;

import ui.frmwork.Link;
import ui.frmwork.Preferences;
import ui.frmwork.RenderElement;

/**
 * Color table whose first five rows are fixed render elements, followed by the device items and
 * then the optional Link rows.
 */
class ObjectColorTableModel extends AbstractTableModel
{
	/**
	 * These indices are insert positions and must be applied in ascending order for each element
	 * to end up at its index.
	 */
	final static int SELECTION_INDEX = 2;
	final static int FOREGROUND_INDEX = 1;
	final static int BACKGROUND_INDEX = 0;
	final static int MARKERS_INDEX = 3;

	final ArrayList objectTypes;
	private final String[] columnNames = new String[] { "Object Type", "Frame Color", "Fill Color" };

	ArrayList extraItems;
	final DeviceOptionsView view;

	public ObjectColorTableModel(final DeviceOptionsView aview, final Collection deviceItems, final Collection omItems)
	{
		super();

		view = aview;

		objectTypes = new ArrayList(deviceItems);

		// add fixed objects to front of data
		objectTypes.add(BACKGROUND_INDEX, RenderElement.DEVICE_BACKGROUND);
		objectTypes.add(FOREGROUND_INDEX, RenderElement.DEVICE_FOREGROUND);
		objectTypes.add(SELECTION_INDEX, RenderElement.DEVICE_SELECTION);
		objectTypes.add(MARKERS_INDEX, RenderElement.DEVICE_MARKERS);
		// CLOCK_DISTRIBUTION takes row 4 but is not a fixed element, so it uses the enabled frame
		// and fill preferences.
		objectTypes.add(4, RenderElement.CLOCK_DISTRIBUTION);

		if (omItems != null)
		{
			// extraItems stays null when omItems is null, and the row count then covers
			// objectTypes only.
			extraItems = new ArrayList(omItems);
		}
	}

	/**
	 * Returns the number of columns in the model. A JTable uses this method to determine how many columns it should create and display by default.
	 *
	 * @return the number of columns in the model
	 * @see #getRowCount
	 */
	@Override
	public int getColumnCount()
	{
		// Matches the length of columnNames.
		return 3;
	}

	/**
	 * Returns the number of rows in the model. A JTable uses this method to determine how many rows it should display. This method should be quick, as it is
	 * called frequently during rendering.
	 *
	 * @return the number of rows in the model
	 * @see #getColumnCount
	 */
	@Override
	public int getRowCount()
	{
		return extraItems != null ? objectTypes.size() + extraItems.size() : objectTypes.size();
	}

	@Override
	public String getColumnName(final int columnIndex)
	{
		return columnNames[columnIndex];
	}

	/**
	 * Returns the value for the cell at <code>columnIndex</code> and <code>rowIndex</code>.
	 *
	 * @param rowIndex
	 *            the row whose value is to be queried
	 * @param columnIndex
	 *            the column whose value is to be queried
	 * @return the value Object at the specified cell
	 */
	@Override
	public Object getValueAt(final int rowIndex, final int columnIndex)
	{
		Object val = "none";

		// Rows past objectTypes index into extraItems; for example, with 10 object types, row 12
		// maps to extra item 2.
		final RenderElement objectType = rowIndex < objectTypes.size() ? (RenderElement) objectTypes.get(rowIndex) : null;
		final Link omType = objectType == null ? (Link) extraItems.get(rowIndex - objectTypes.size()) : null;

		switch (columnIndex)
		{

			case 0: // Name
				// The fixed elements use local names, while every other row takes its name from
				// Preferences.
				val = objectType != null ? (isDeviceFixed(objectType) ? getFixedName(objectType) : Preferences.getRenderElementName(objectType)) : Preferences
						.getLinkName(omType);
				break;

			case 1: // Edge
				// The four fixed elements never show a frame color; other rows show null when the
				// frame color is disabled.
				val = objectType != null ? (isDeviceFixed(objectType) ? null
						: (view.design.m_prefs.hasFrameColor(objectType) ? view.design.m_prefs.getFrameColor(objectType) : null))
						: (view.design.m_prefs.hasFrameColor(omType) ? view.design.m_prefs.getFrameColor(omType) : null);
				break;

			case 2: // Fill
				// The fixed elements always show their device color.
				val = objectType != null ? (isDeviceFixed(objectType) ? getFixedColor(objectType)
						: (view.design.m_prefs.hasFillColor(objectType) ? view.design.m_prefs.getFillColor(objectType) : null))
						: (view.design.m_prefs.hasFillColor(omType) ? view.design.m_prefs.getFillColor(omType) : null);
				break;
		}

		return val;
	}

	private boolean isDeviceFixed(final RenderElement n)
	{
		// CLOCK_DISTRIBUTION is not included here.
		return n == RenderElement.DEVICE_BACKGROUND || n == RenderElement.DEVICE_FOREGROUND || n == RenderElement.DEVICE_SELECTION || n == RenderElement.DEVICE_MARKERS;
	}

	private Color getFixedColor(final RenderElement n)
	{
		return view.design.m_prefs.getColor(n);
	}

	private String getFixedName(final RenderElement n)
	{
		if (n == RenderElement.DEVICE_BACKGROUND)
			return "Background";

		if (n == RenderElement.DEVICE_FOREGROUND)
			return "Foreground";

		if (n == RenderElement.DEVICE_SELECTION)
			return "Selection";

		if (n == RenderElement.DEVICE_MARKERS)
			return "Markers";

		return n.getName();
	}

	/**
	 * Sets the value in the cell at <code>columnIndex</code> and <code>rowIndex</code> to <code>aValue</code>.
	 *
	 * @param aValue
	 *            the new value
	 * @param rowIndex
	 *            the row whose value is to be changed
	 * @param columnIndex
	 *            the column whose value is to be changed
	 */
	@Override
	public void setValueAt(final Object aValue, final int rowIndex, final int columnIndex)
	{
		// A null value turns the color off; a non-null value enables it and stores the color.
		final RenderElement objectType = rowIndex < objectTypes.size() ? (RenderElement) objectTypes.get(rowIndex) : null;

		final Link omType = objectType == null ? (Link) extraItems.get(rowIndex - objectTypes.size()) : null;

		switch (columnIndex)
		{

			case 1: // Edge

			if (objectType != null)
			{
				if (isDeviceFixed(objectType))
				{
					// Reached only through setValueAt calls made outside the table, since
					// isCellEditable keeps fixed frame cells read-only.
					view.design.m_prefs.setColor(objectType, (Color) aValue);
				}
				else if (aValue == null)
				{
					view.design.m_prefs.setFrameColorEnabled(objectType, false);
				}
				else
				{
					view.design.m_prefs.setFrameColorEnabled(objectType, true);
					view.design.m_prefs.setFrameColor(objectType, (Color) aValue);
				}
			}
			else if (aValue == null)
			{
				view.design.m_prefs.setFrameColorEnabled(omType, false);
			}
			else
			{
				view.design.m_prefs.setFrameColorEnabled(omType, true);
				view.design.m_prefs.setFrameColor(omType, (Color) aValue);
			}
			break;

			case 2: // Fill

			if (objectType != null)
			{
				if (isDeviceFixed(objectType))
				{
					// fixed elements always keep a color
					if (aValue != null)
					{
						view.design.m_prefs.setColor(objectType, (Color) aValue);
					}
				}
				else if (aValue == null)
				{
					view.design.m_prefs.setFillColorEnabled(objectType, false);
				}
				else
				{
					view.design.m_prefs.setFillColorEnabled(objectType, true);
					view.design.m_prefs.setFillColor(objectType, (Color) aValue);
				}
			}
			else if (aValue == null)
			{
				view.design.m_prefs.setFillColorEnabled(omType, false);
			}
			else
			{
				view.design.m_prefs.setFillColorEnabled(omType, true);
				view.design.m_prefs.setFillColor(omType, (Color) aValue);
			}
			break;
		}

		// Runs for every column, including ones that were not changed.
		refreshView();
	}

	private void refreshView()
	{
		view.notifyLayerStateChanged();
	}

	/**
	 * Returns the most specific superclass for all the cell values in the column. This is used by the <code>JTable</code> to set up a default renderer and
	 * editor for the column.
	 *
	 * @param columnIndex
	 *            the index of the column
	 * @return the common ancestor class of the object values in the model.
	 */
	@SuppressWarnings("rawtypes")
	@Override
	public Class getColumnClass(final int columnIndex)
	{
		switch (columnIndex)
		{
			case 0: // Name
				return String.class;

			case 1: // Edge
			case 2: // Fill
				return Color.class;
		}

		return null;
	}

	/**
	 * Returns whether the cell can be edited; the name column never can.
	 *
	 * @param rowIndex
	 *            the row being queried
	 * @param columnIndex
	 *            the column being queried
	 * @return true if the cell is editable
	 */
	@Override
	public boolean isCellEditable(final int rowIndex, final int columnIndex)
	{
		// Column 0 is never editable.
		boolean ret = columnIndex >= 1;

		if (ret)
		{
			final String columnName = columnNames[columnIndex];

			final RenderElement objectType = rowIndex < objectTypes.size() ? (RenderElement) objectTypes.get(rowIndex) : null;

			final Link omType = objectType == null ? (Link) extraItems.get(rowIndex - objectTypes.size()) : null;

			if (columnName.equals(columnNames[1])) // Frame
			{
				// Fixed elements are frame read-only but fill editable; all other rows follow the
				// preference flags.
				if (isDeviceFixed(objectType))
				{
					ret = false;
				}
				else
				{
					ret = objectType != null ? view.design.m_prefs.isFrameColorEditable(objectType) : view.design.m_prefs
							.isFrameColorEditable(omType);
				}
			}
			else if (columnName.equals(columnNames[2])) // Fill
			{
				if (isDeviceFixed(objectType))
				{
					ret = true;
				}
				else
				{
					ret = objectType != null ? view.design.m_prefs.isFillColorEditable(objectType) : view.design.m_prefs
							.isFillColorEditable(omType);
				}
			}
		}

		return ret;
	}
};
