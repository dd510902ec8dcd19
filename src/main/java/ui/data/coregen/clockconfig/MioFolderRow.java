/*
 * Folder entry that groups port rows. Its name serves as display name, description and string
 * form. Its kind is always the core-folder type, so one folder differs from another only by name.
 */
package ui.data.coregen.clockconfig;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;

/**
 * A folder row that groups port rows in the tree table
 */
public class MioFolderRow implements Selectable
{
	String m_name;
	
	public MioFolderRow(String name)
	{
		m_name=name;
	}
	
	@Override
	public String getName()
	{
		return m_name;
	}
	
	@Override
	public String formatName(Object modelContext)
	{
		return getName();
	}
	
	public ObjectType getFolderType()
	{
		return ObjectType.CORE_FOLDER;
	}
	
	@Override
	public ResourceItem getKind()
	{
		return getFolderType();
	}
	
	@Override
	public String getTypeName()
	{
		// The type name is the same for every folder instance.
		return "MIO Folder";
	}

	@Override
	public String getDescription2(boolean ok)
	{
		return getName();
	}
	
	@Override
	public String toString()
	{
		return getName();
	}
}
