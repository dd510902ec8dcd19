/*
 * Gives a selectable object's kind a name through its only member, getName.
 */
package ui.data;

/**
 * The type of a selectable object, as getKind() reports it; every ResourceItem (the object types
 * among them) is one.
 */
public interface SelectableType {
	public String getName();
}
