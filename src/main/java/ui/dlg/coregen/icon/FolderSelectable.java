/*
 * Folder node for the port tree: every name-returning method gives back the name passed at
 * construction, the kind is fixed to IP_BUS_INTERFACE, and getTypeName returns null.
 */
package ui.dlg.coregen.icon;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;

/*
 * Selectable tree node that stands for a folder and
 * carries only its name.
 */
public class FolderSelectable implements Selectable {
	private String m_name;

	FolderSelectable(String name) {
		m_name = name;
	}

	/**
	 * Shared by all the name methods below, so they always return the same text.
	 */
	private String getStoredName() {
		return m_name;
	}

	@Override
	public ResourceItem getKind() {
		return ObjectType.IP_BUS_INTERFACE;
	}

	@Override
	public String getTypeName() {
		return null;
	}

	@Override
	public String formatName(Object object) {
		return getStoredName();
	}

	@Override
	public String getDescription2(boolean includeModified) {
		return getStoredName();
	}

	@Override
	public String getName() {
		return getStoredName();
	}

	@Override
	public String toString() {
		return getStoredName();
	}
}
