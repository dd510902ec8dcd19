/*
 * Resolves a violation's links lazily: the first getSelectable call walks every element group and
 * element once and caches the objects, and later calls index into that list. cleanup drops the
 * cache, the violation and the context, after which getSelectable returns null for every index.
 */
package ui.views.tree;

import java.util.ArrayList;

import ui.data.Selectable;
import ui.data.drc.ElemGroup;
import ui.data.drc.ElemGroupIter;
import ui.data.drc.ElemIter;
import ui.data.drc.ViolationItem;
import ui.views.ViewContext2;

/**
 * One violation row of the results table and tree. The links of the row are the elements of the
 * violation's element groups, counted from 0 in group order, so a link index gives the object it
 * stands for.
 */
public class RowData {

	private ViewContext2 context;
	private ViolationItem violation;
	private ArrayList linkedObjects;

	public RowData(ViewContext2 context, ViolationItem violation) {
		this.context = context;
		this.violation = violation;
	}

	public ViolationItem getViolation() {
		return violation;
	}

	/**
	 * The object of the link at the given index, or null when the row has no such link.
	 */
	public Selectable getSelectable(int linkIndex) {
		if (linkedObjects == null) {
			linkedObjects = collectLinkedObjects();
		}
		// A negative or too large index gives null, which callers use as the end of the links.
		if (linkIndex < 0 || linkIndex >= linkedObjects.size()) {
			return null;
		}
		return (Selectable) linkedObjects.get(linkIndex);
	}

	private ArrayList collectLinkedObjects() {
		ArrayList list = new ArrayList();
		if (violation == null) {
			return list;
		}
		ElemGroupIter groups = violation.createElemGroupIter();
		// A null group iterator counts as no groups, and a group with a null element iterator is
		// skipped, so both give fewer links rather than an error.
		if (groups == null) {
			return list;
		}
		while (groups.hasNext()) {
			ElemGroup group = groups.next();
			ElemIter elems = group.createIter();
			if (elems == null) {
				continue;
			}
			while (elems.hasNext()) {
				list.add(elems.nextSelectable());
			}
		}
		return list;
	}

	public void cleanup() {
		if (linkedObjects != null) {
			linkedObjects.clear();
		}
		linkedObjects = null;
		violation = null;
		context = null;
	}
}
