package ui.dlg.designs;

/**
 * Class is a data storage for file names with status (selected/not-selected).
 */
class SelectableItem
{
    private String m_name;
    private boolean selected;

    /**
     * Constructor sets fields.
     *
     * @param name file name
     * @param v    status
     */
    public SelectableItem(String name, boolean v)
    {
	m_name = name;
	selected = v;
    }

    /**
     * Get file name.
     *
     * @return file name
     */
    public String getName()
    {
	return (m_name);
    }

    /**
     * Get status of the file.
     *
     * @return <code>true</code> if selected
     *         <code>false</code> otherwise
     */
    public boolean getSelected()
    {
	return (selected);
    }

    /**
     * Method returns the file name.
     *
     * @return file name
     */
    @Override
    public String toString()
    {
	return (m_name);
    }
}
