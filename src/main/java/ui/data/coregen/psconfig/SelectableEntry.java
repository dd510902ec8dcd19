/*
 * Name-value pair shown as a tree-table node; parent entries built by PartitionTreePanel have a
 * null value.
 */
package ui.data.coregen.psconfig;

import ui.data.ResourceItem;
import ui.data.Selectable;

public class SelectableEntry implements Comparable, Selectable {
    String name;
    String value;

    public SelectableEntry(String n, String v) {
	name = n;
	value = v;
    }

    @Override
    public int compareTo(Object obj) {
	return 0;
    }

    @Override
    public String formatName(Object obj) { 
	return name; 
    }

    @Override
    public ResourceItem getKind() {
	return null;
    }

    @Override
    public String getTypeName() {
	return null;
    }

    @Override
    public String getDescription2(boolean who) {
	return null;
    }

    @Override
    public String getName() {
	return name;
    }

    public String getValue() {
	return value;
    }
}
