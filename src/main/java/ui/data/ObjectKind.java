/*
 * The IP_FILE constants here are the very ObjectType instances, so == comparisons against either
 * name hold.
 */
package ui.data;

/**
 * The kind of a selectable object, as getKind() reports it; the object types are kinds, and so is
 * every ResourceItem.
 */
public interface ObjectKind {
	/** Kinds of IP packager objects that callers look for by this name */
	public static final ObjectType IP_FILE = ObjectType.IP_FILE;
	public static final ObjectType IP_FILE_GROUP = ObjectType.IP_FILE_GROUP;

	public String getName();
}
