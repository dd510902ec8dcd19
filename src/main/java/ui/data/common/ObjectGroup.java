/*
 * Hands the kind straight to SelectableGroup. It then exposes that class's getChildren result a
 * second time under the name getObjects.
 */
package ui.data.common;

import java.util.Collection;

import ui.data.ResourceItem;

/**
 * A group of objects of one kind shown as one node (the RPMs of a pblock ...); a SelectableGroup
 * named after its kind.
 */
public class ObjectGroup extends SelectableGroup {

	public ObjectGroup(ResourceItem kind) {
		super(kind);
	}

	/** The objects of the group; same as getChildren(). */
	public Collection getObjects() {
		return getChildren();
	}
}
