/*
 * A ReportSection that can also hold nested sections, plus an expanded flag that is set only at
 * construction and defaults to false.
 */
package ui.data.summary;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ReportGroup extends ReportSection {

	private List children;

	private boolean expanded;

	public ReportGroup(String name) {
		this(name, false);
	}

	public ReportGroup(String name, boolean expanded) {
		super(name);
		this.expanded = expanded;
	}

	public ReportGroup(String name, HashMap values) {
		super(name, values);
		expanded = false;
	}

	/**
	 * The list is created on first add, so getChildren returns null until a child is added or a
	 * list is set.
	 */
	public void addChild(ReportSection child) {
		if (children == null) {
			children = new ArrayList();
		}
		children.add(child);
	}

	public void setChildren(List children) {
		this.children = children;
	}

	public List getChildren() {
		return children;
	}

	public boolean isExpanded() {
		return expanded;
	}

}
