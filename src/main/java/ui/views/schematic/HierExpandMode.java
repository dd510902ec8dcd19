/*
 * Lists three hierarchy expansion choices and defines no behaviour of its own.
 */
package ui.views.schematic;

public enum HierExpandMode {
	PRIMITIVES, PRIM_AND_PARENT, PRIM_AND_NETS;
}
