/*
 * Pairs a card name with its component. Equality and hash use only the name, so collections match
 * entries by name alone.
 */
package ui.utils.swing.layout;

import java.awt.Component;

/**
 * A card of an AnimatedCardLayout: its name and component. Two entries are equal when their names
 * are, so a card added again under the same name replaces the component.
 */
class CardEntry {

	String name;
	Component comp;

	CardEntry(String name, Component comp) {
		this.name = name;
		this.comp = comp;
	}

	@Override
	public boolean equals(Object obj) {
		// Names must be non-null: a null name on the other entry throws here, and on this entry it
		// throws in hashCode.
		return (obj instanceof CardEntry) && ((CardEntry) obj).name.equals(name);
	}

	@Override
	public int hashCode() {
		return name.hashCode();
	}
}
