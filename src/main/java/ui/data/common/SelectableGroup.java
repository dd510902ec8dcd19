/*
 * Selectable list entry that holds child selectables under a parent resource item and carries its
 * own resource. Header and selection flags are plain stored switches, and count follows the
 * children's size whenever children are set or added.
 */
package ui.data.common;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import ui.data.Selectable;
import ui.data.ResourceItem;
import ui.frmwork.resource.HResource;
import ui.frmwork.resource.ResourceHolder;

public class SelectableGroup extends ListItem implements Selectable, ResourceHolder {
	/**
	 * Starts at -1, which increment treats as empty: the first increment gives 1.
	 */
	private int count = -1;
	private ArrayList selectables = new ArrayList();
	private HResource m_resource;
	private boolean groupHeader;
	private boolean selectionAllowed = true;

	/**
	 * Leaves the name null and reuses the item's own resource.
	 */
	public SelectableGroup(ResourceItem resourceItem) {
		parent = resourceItem;
		setName(null);
		setResource(resourceItem.getResource());
	}

	public SelectableGroup(ResourceItem resourceItem, String s, HResource hResource) {
		parent = resourceItem;
		setName(s);
		setResource(hResource);
	}

	public int getCount() {
		return count;
	}

	public void setCount(int value) {
		count = value;
	}

	public void increment() {
		count = count >= 0 ? count + 1 : 1;
	}

	/**
	 * Never goes below zero: decrementing from 0 or -1 leaves 0.
	 */
	public void decrement() {
		count = count > 0 ? count - 1 : 0;
	}

	public Collection getChildren() {
		return selectables;
	}

	/**
	 * Replaces the children with a fresh list and resets count to its size, overwriting any count
	 * set by hand.
	 */
	public void setSelectables(Iterator iterator) {
		selectables = new ArrayList();
		while (iterator.hasNext())
			selectables.add(iterator.next());

		setCount(selectables.size());
	}

	/**
	 * Appends instead of replacing; count becomes the total size, e.g. 2 existing plus 3 new gives
	 * 5.
	 */
	public void addSelectables(Iterator iterator) {
		if (selectables == null)
			selectables = new ArrayList();
		for (Iterator it = iterator; it.hasNext(); selectables.add(it.next()));
		setCount(selectables.size());
	}

	public void addSelectable(Selectable selectable) {
		if (selectables == null)
			selectables = new ArrayList();
		selectables.add(selectable);
		setCount(selectables.size());
	}

	public void setResource(HResource hResource) {
		m_resource = hResource;
	}

	/**
	 * A group header heads a section of rows rather than standing for objects of its own.
	 */
	public void setGroupHeader(boolean groupHeader) {
		this.groupHeader = groupHeader;
	}

	public boolean isGroupHeader() {
		return groupHeader;
	}

	public void setSelectionAllowed(boolean selectionAllowed) {
		this.selectionAllowed = selectionAllowed;
	}

	public boolean isSelectionAllowed() {
		return selectionAllowed;
	}

	public HResource getResource() {
		return m_resource;
	}
}
