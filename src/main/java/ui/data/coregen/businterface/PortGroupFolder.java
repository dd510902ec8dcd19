/*
 * Named folder node for the port tree; it reports a fixed core-folder kind and type name, and its
 * name also serves as its string form, formatted name and description.
 */
package ui.data.coregen.businterface;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;

public class PortGroupFolder implements Selectable {
	final OptionalPortsPanel owner;
	String m_name;
	/**
	 * Package-private, so folders are created only by code in this package, such as the port
	 * tree's populateRows.
	 */
	PortGroupFolder(final OptionalPortsPanel owner, String name) {
		this.owner = owner;
		m_name = name;
	}
	@Override
	public String getName() {
		return m_name;
	}
	
	@Override
	public String toString() {
		return getName();
	}

	@Override
	public String formatName(Object context) {
		return getName();
	}

	@Override
	public ResourceItem getKind() {
		return ObjectType.CORE_FOLDER;

	}

	@Override
	public String getTypeName() {
		return "MIO MIGBankBasedTreeFolder";
	}

	@Override
	public String getDescription2(boolean plainText) {
		return getName();
	}

}
