/*
 * A named folder node implementing Selectable. The name-based accessors and toString all return
 * the folder name, and the kind is the core-folder object type. The type string is empty when the
 * one-argument constructor is used.
 */
package ui.data.coregen.psconfig;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;

public class ParamFolder 
implements Selectable
{
	String m_name;
	String m_type;
	
	public ParamFolder(String name)
	{
		m_name = name;
		m_type = "";
	}
	
	public ParamFolder(String name, String type)
	{
		m_name = name;
		m_type = type;
	}
	
	public String getName()
	{
		return m_name;
	}
	
	public String getType()
	{
		return m_type;
	}
	
	public String formatName(Object object)
	{
		return getName();
	}
	
	public ObjectType getCoreType()
    {
        return ObjectType.CORE_FOLDER;
    }
	
	
	public String getTypeName()
    {
        return "Folder";
    }
	
	public String getDescription2(boolean sourceComponent)
    {
        return getName();
    }
	
	public String toString()
    {
        return getName();
    }
	
	 public ResourceItem getKind()
	 {
		 return getCoreType();
	 }
}
