package ui.dlg.finder;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.swing.JDialog;
import javax.swing.JPanel;

import ui.data.Floorplan;
import ui.data.Netlist;
import ui.data.TclCommandRunningException;
import ui.data.TclPropertyGuard;
import ui.data.common.AttrSpec;
import ui.data.common.AttrSpecKVIter;
import ui.data.common.TclAnyAccessor;
import ui.data.device.DeviceModel;
import ui.data.fed.coords.ArcSet;
import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.dlg.find.FinderDialog;
import ui.dlg.criteria.PropertyCriteria;
import ui.frmwork.AnyVectorIterator;
import ui.frmwork.SelectionVector;
import ui.frmwork.rsbcmdi;
import ui.frmwork.event.EventDispatcher;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.project.Design;
import ui.utils.Strings;
import ui.utils.swing.combobox.LogicOperator;
import ui.views.ViewContext;
import ui.views.ViewContext2;

/**
 * Abstract class that is used as the controller in the Finder Dialog.
 */

public abstract class Finder {

	public static final String SITE_TYPE_COL = "SITE_TYPE";

	public static final String TILE_TYPE_COL = "TILE_TYPE";

	/** The list of criteria for the current query */
	protected ArrayList lines;

	GridPanel gridPanel;

	/** Associated Floorplan. */
	protected Floorplan floorplan;

	/** Associated netlist. */
	protected Netlist netlist;

	protected JPanel panel;

	/** The project with which this instance is associated. */
	public ViewContext2 project;

	/** The parent dialog that allows this finder to manage its controls */
	protected FinderDialog dialog;

	protected boolean matchCase;

	/**
	 * Static variable that maintains the maximum width of criterion combo boxes
	 * across all findable types. This is used to ensure that the width of each
	 * combo will remain fixed after a combo has had its value changed.
	 */
	static int comboWidth = 0;

	private final static String ALL_TYPES_CAPTION = "<ALL TYPES>";

	// True if the finder supports searching through the hierarchy, such as Cells.
	protected boolean hierarchicalCapable;

	// Current state of the hierarchical checkbox
	protected boolean hierarchical;
	// Current state of the regexp checkbox
	protected boolean regexp;
	// Current state of the nocase checkbox
	protected boolean nocase;

	// Current state of top_net_of_hierarchical_group
	protected boolean topNetOfHierarchical;

	/*
	 * Index of the last property name in the combo box items, so that property
	 * names can be grouped separately from custom names. See addItems().
	 */
	protected int fixedItemCount = 0;

	/**
	 * Names of custom properties to include in the query
	 */
	protected ArrayList userNames = new ArrayList();

	/**
	 * Names and values of custom properties to include in the query
	 */
	protected ArrayList customObjects = new ArrayList();

	private EventDispatcher eventDispatcher;

	/**
	 * Only incremented, never decremented on removal, so it counts lines ever created.
	 */
	int lineCounter;
	
	private static final String RESOURCE_PREFIX = "pa.Finder."; 
	
	/** Cache of objects. */
	protected HashMap objectsByName;

	/**
	 * Order matters: netlist, floorplan, lines and gridPanel must exist before initialize(),
	 * because it loads objects and builds the first row.
	 */
	protected Finder(ViewContext2 project, FinderDialog dialog) {
		this.project = project;
		this.dialog = dialog;
		this.netlist = project.getNetlist();
		this.floorplan = project.getFloorplan();

		lines = new ArrayList();
		
		hierarchicalCapable = false;
		hierarchical = false;
		regexp = false;
		nocase = false;
		topNetOfHierarchical = false;
		PropertyPanel propPanel = new PropertyPanel();
		gridPanel = propPanel.getGridPanel();
		panel = new JPanel(new BorderLayout());
		panel.add(propPanel, BorderLayout.CENTER);
		eventDispatcher = new EventDispatcher();
		// Calls overridable methods from the constructor, so subclass overrides run before
		// subclass field initialisers; the columnNames arrays work only because they are static.
		initialize();
	}

	public void initialize() {
		loadObjects();
		
		insertLine(0);
	}
	/**
	 * @return the number of columns used by this finder, i.e. the number of
	 *         property names this finder is designed to use.
	 */
	public int getColumnCount() {
		return getColumnNames().length;
	}

	public ArcSet getCoordHolder() {
		// Both branches ignore any push argument and always request the holder with true.
		if (project instanceof ViewContext) {
			return((ViewContext) project).getActiveCoordHolder(true);
		} else {
			return project.getFirstCoordHolder();
		}
	}

	/**
	 * The push parameter is unused; behaviour is identical to getCoordHolder().
	 */
	public ArcSet getCoordHolderOf(boolean push) {
		if (project instanceof ViewContext) {
			return((ViewContext) project).getActiveCoordHolder(true);
		} else {
			return project.getFirstCoordHolder();
		}
	}
	
	public DeviceModel getDeviceModel() {
		return project.getDeviceModel();
	}

	public Design getDesign() {
		return project.getDesign();
	}

	public Floorplan getFloorplan() {
		return floorplan;
	}

	public boolean usesAnyObjectsQuery() {
		return false;
	}

	public boolean isMatchCase() {
		return matchCase;
	}

	public boolean usesDeviceQuery() {
		return false;
	}

	/**
	 * Rows after the insertion point get their indices shifted; refreshLines renumbers every row
	 * and re-adds all rows so grid order matches list order.
	 */
	public CriterionRow insertLine(int index) {
		this.lineCounter++;
		CriterionRow line = new CriterionRow(this, index);
		lines.add(index, line);
		line.selectNextCriterion();
		refreshLines();
		return line;
	}
	
	/**
	 * Adds a new line to the end of the list of lines.
	 * @param criterion
	 * @param condition
	 * @return the new line
	 */
	public CriterionRow addLine(String criterion, String condition) {
		// The name is applied first so the criterion exists before selectCriterion sets it along
		// with its condition.
		CriterionRow newLine = insertLine(getLineCount());
		newLine.applyCriterionName(criterion);
		newLine.selectCriterion(criterion, condition);
		return newLine;
	}

	/**
	 * The row's components are removed before it leaves the list; refreshLines then renumbers the
	 * rest.
	 */
	public void removeLine(int index) {
		CriterionRow l = (CriterionRow) lines.get(index);
		l.remove();
		lines.remove(l);
		refreshLines();
	}

	private void refreshLines() {
		for (int i = 0; i < lines.size(); i++) {
			((CriterionRow) lines.get(i)).setIndex(i);
		}

		// All rows are removed before any is re-added, so the grid ends up in exactly list order.
		for (Iterator iter = lines.iterator(); iter.hasNext();) {
			CriterionRow element = (CriterionRow) iter.next();
			element.remove();
		}
		for (Iterator iter = lines.iterator(); iter.hasNext();) {
			CriterionRow element = (CriterionRow) iter.next();
			element.add();
		}
		reLayout();
	}

	public int getLineCount() {
		return this.lines.size();
	}

	final void reLayout() {
		gridPanel.reLayout();
	}

	public boolean isHierarchicalCapable() {
		return hierarchicalCapable;
	}

	public void setHierarchical(boolean h) {
		hierarchical = h;
	}

	public boolean isRegexp() {
		return regexp;
	}

	public void setRegexp(boolean regexp) {
		this.regexp = regexp;
	}

	public boolean isNocase() {
		return nocase;
	}

	public void setNocase(boolean nocase) {
		this.nocase = nocase;
	}

	public void setTopNetOfHierarchical(boolean t) {
		topNetOfHierarchical = t;
	}

	/**
	 * Allows finders to re-order a collection of selected items.
	 * 
	 * @param selectedItems collection of selected items
	 * @return the re-ordered collection
	 */
	protected Collection applyFilter(Collection selectedItems) {
		return selectedItems;
	}

	/** @return the dialog associated with this finder. */
	public JDialog getDialog() {
		return dialog;
	}

	public JPanel getPanel() {
		return this.panel;
	}

	public GridPanel getGridPanel() {
		return gridPanel;
	}

	/**
	 * An array that defines the set of criteria names that will be displayed on
	 * this finder. Index 0 is used as the column header for column 0, and so
	 * on.
	 * 
	 * @return an array of Strings
	 */
	public abstract String[] getColumnNames();

	/**
	 * @return an ArrayList of the cached object names
	 */
	public ArrayList getObjectNames() {

		// Despite the name, the result follows HashMap iteration order and is not sorted.
		ArrayList sortedObjects = new ArrayList();

		// A reload is tried once if the cache is empty; if it stays empty, an empty list is
		// returned.
		if (objectsByName.isEmpty()) {
			loadObjects();
		}
		Set entries = objectsByName.entrySet();
		for (Iterator iter = entries.iterator(); iter.hasNext();) {
			Map.Entry entry = (Map.Entry) iter.next();
			String name = (String) entry.getKey();
			sortedObjects.add(name);
		}
		return sortedObjects;
	}

	public ArrayList getCustomObjects() {
		return customObjects;
	}

	/**
	 * @return this finder's list of criteria for its combo box.
	 */
	public Collection getItems() {
		ArrayList values = new ArrayList();
		addItems(values);
		return values;
	}

	protected void addItems(Collection list) {
		final String[] props = getColumnNames();
		for (int i = 0; i < props.length; i++) {

			// Only include column names that are known object properties
			PropertyCriteria pc = new PropertyCriteria(this, props[i]);
			if (objectsByName.containsKey(props[i])) {
				list.add(pc);
			}
		}
		// One less than the number of properties added, used by the renderer to place a separator
		// after the last property name. For example, 3 matched columns give 2.
		this.fixedItemCount = list.size() - 1;

		if (userNames.size() > 0) {
			for (Iterator iter = userNames.iterator(); iter.hasNext();) {
				String custom = (String) iter.next();
				NamedValue foundVal = this.findCustomObject(custom);
				if (foundVal != null) {
					list.add(new PropertyCriteria(this, foundVal.getName(),
							foundVal.getType()));
				} else {
					list.add(new PropertyCriteria(this, custom));
				}
			}
		}
		// The trailing no-argument criterion always comes after the custom names, so the list is
		// never empty.
		list.add(new PropertyCriteria(this));
	}

	/**
	 * Populates the objectsByName map. 
	 * To populate the map by running an all-objects query, override the 
	 * usesAnyObjectsQuery() method to return true.
	 */
	public void loadObjects() {

		// With usesAnyObjectsQuery, property names come from live objects of the type; otherwise
		// from the class spec. A running Tcl command leaves the map empty.
		if (this.usesAnyObjectsQuery()) {
			loadObjectsFromTcl();
		} else {
			TclPropertyGuard guard = new TclPropertyGuard(project.getDesign());
			AttrSpecKVIter iterator = null;
			try {
				iterator = guard.getSpecIteratorForClass(this.getObjectType());
			} catch (TclCommandRunningException e1) {
				iterator = null;
			}

			objectsByName = new HashMap();

			if (iterator != null) {
				while (iterator != null && iterator.hasNext()) {
					iterator.nextPair();
					String primName = iterator.getKey();

					AttrSpec attrSpec = iterator.getSpec();
					objectsByName.put(primName, attrSpec);
				}
			}
		}
	}

	/**
	 * This method is called when usesAnyObjectsQuery() is true, i.e., if the
	 * finder performs a get_xxx All Objects style query to populate the
	 * objectsByName map. Falls back to the class properties if that yields none.
	 */
	private void loadObjectsFromTcl() {

		TclPropertyGuard guard = new TclPropertyGuard(project.getDesign());

		objectsByName = new HashMap();
		SelectionVector sv = new SelectionVector();
		rsbcmdi.HRSBTcCommands_getTclAnyObjectsOfType(getObjectType(),
				sv.getCPtr());
		AnyVectorIterator ai = sv.createIterator();
		// Properties from all objects are merged into one map; a later object overwrites an
		// earlier spec with the same key.
		while (ai.hasNext()) {

			AttrSpecKVIter iterator = null;
			try {
				iterator = guard.getSpecIterator((TclAnyAccessor) ai.nextElement()
						.resolve(project.getDesign()));
			} catch (TclCommandRunningException e1) {
				iterator = null;
			}

			if (iterator != null) {
				while (iterator != null && iterator.hasNext()) {
					iterator.nextPair();
					String primName = iterator.getKey();
					AttrSpec attrSpec = iterator.getSpec();
					objectsByName.put(primName, attrSpec);
				}
			}
		}
		// Falls back to the class spec when no object exists or none returned properties.
		if (objectsByName.size() == 0) {
			AttrSpecKVIter iterator = null;
			try {
				iterator = guard.getSpecIteratorForClass(this.getObjectType());
			} catch (TclCommandRunningException e1) {
				iterator = null;
			}

			objectsByName = new HashMap();
			if (iterator != null) {
				while (iterator != null && iterator.hasNext()) {
					iterator.nextPair();
					String primName = iterator.getKey();

					AttrSpec attrSpec = iterator.getSpec();
					objectsByName.put(primName, attrSpec);
				}
			}
		}
	}

	public AttrSpec getObject(String name) {
		return (AttrSpec) objectsByName.get(name);
	}

	/**
	 * @return the display title of this finder's object type.
	 */
	public abstract String getTitle();

	// Tcl command that retrieves the objects of this type
	public abstract String getQueryCommand();

	/**
	 * Returns an empty string by default; subclasses that load properties override it with their
	 * Tcl class name.
	 */
	public String getObjectType() {
		return "";
	}

	/**
	 * @return a textual representation of the query.
	 */
	public String getDescription() {
		String descr = getTitle() + " - ";
		for (Iterator i = lines.iterator(); i.hasNext();) {
			CriterionRow line = (CriterionRow) i.next();
			PropertyCriteria crit = line.getCriterion();
			Enum condition = line.getCondition();

			if (line.hasBooleanOperator()) {
				if (line.getBooleanOperator().equals(LogicOperator.AND)) {
					descr += " & ";
				} else {
					descr += " | ";
				}
			}
			descr += crit.getDisplayText(condition, line.filterComponent);
		}
		// Truncated to the default line length, so long queries show only their start.
		descr = Strings.truncate(descr, Strings.getDefaultLineLength());
		return descr;
	}

	/**
	 * @return a Tcl command with a filter that represents the conditions of
	 *         the criterion lines.
	 */
	public String buildQueryCommand() {
		String command = getQueryCommand();

		// -nocase is added only together with -regexp; on its own it is dropped.
		if (regexp) {
			command += " -regexp";
			if (nocase) {
				command += " -nocase";
			}
		}
		if (topNetOfHierarchical) {
			command += " -top_net_of_hierarchical_group";

		}
		command += " -filter { ";

		// Kept across iterations, so a row without an operator reuses the previous row's operator.
		// If the first row after "{ " has none, logOp stays null.
		String logOp = null;
		for (Iterator i = lines.iterator(); i.hasNext();) {
			CriterionRow line = (CriterionRow) i.next();
			PropertyCriteria crit = line.getCriterion();
			Enum condition = line.getCondition();

			if (line.hasBooleanOperator()) {
				if (line.getBooleanOperator().equals(LogicOperator.AND)) {
					logOp = " && ";
				} else {
					logOp = " || ";
				}
			}
			// The first criterion directly follows "{ " and gets no operator. With two AND rows
			// the result is: get_cells -filter { A && B } .
			if (!command.endsWith("{ ")) {
				command += logOp;
			}
			command += crit.getFilterText(condition, line.filterComponent);
		}
		command += " } ";
		return command;
	}

	public boolean isColumnName(String name) {
		final String[] props = getColumnNames();
		for (int i = 0; i < props.length; i++) {
			// Exact, case-sensitive match.
			if (name.compareTo(props[i]) == 0)
				return true;
		}
		return false;
	}

	public boolean isCustomName(String name) {
		return userNames.contains(name);
	}

	public NamedValue findCustomObject(String name) {
		for (Iterator iter = customObjects.iterator(); iter.hasNext();) {
			NamedValue val = (NamedValue) iter.next();
			if (val.getName().compareTo(name) == 0) {
				return val;
			}
		}
		return null;
	}

	/** Adds a framework event listener. */
	public void addEventListener(FrameworkEventListener listener) {
		eventDispatcher.addListener(listener);
	}

	/** Removes a framework event listener. */
	public void removeEventListener(FrameworkEventListener listener) {
		eventDispatcher.removeListener(listener);
	}

	/** Fires an event. */
	public void fireEvent(FrameworkEvent evt) {
		eventDispatcher.fireEvent(evt);
	}

	/**
	 * Duplicates are skipped by equals(), so repeated calls don't grow the list with equal values.
	 */
	public void addCustomObjects(ArrayList mcCustomObjects) {
		for (Iterator iter = mcCustomObjects.iterator(); iter.hasNext();) {
			NamedValue name = (NamedValue) iter.next();
			if (!customObjects.contains(name)) {
				customObjects.add(name);
			}
		}

	}
}
