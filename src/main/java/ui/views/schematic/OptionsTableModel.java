/*
 * Two-column model behind the Display tab, where each row is a Triplet of category name, property
 * name and Boolean shown state. The first propertyCount rows are tag properties read from the
 * owner's tag manager, and the rows after them are view options, each bound by its row index to an
 * updater Runnable. Toggling a cell saves a SCH_OPTION_ preference, then either runs that row's
 * updater or pushes the category's active tags to the tag manager and starts the attribute-update
 * task. The constructor calls reload before loadPreferences because loadPreferences walks the rows
 * that reload builds.
 */
package ui.views.schematic;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import javax.swing.table.AbstractTableModel;

import ui.data.common.collections.StringIterator;
import ui.data.common.collections.StringVector;
import ui.data.common.ProjectSettings;
import ui.frmwork.Preferences;
import ui.utils.HSystem;
import ui.utils.collection.couples.Triplet;
import ui.views.commands.ToolsSettingsAction;
import ui.dlg.options.HostSettingsDialog;

class OptionsTableModel extends AbstractTableModel {
	
	static final int FIRST_COLUMN = 0;
	static final int SECOND_COLUMN = 1;
	static final int THIRD_COLUMN = 2;
	
	private final String[] columnNames = {"Property", "Show"};

	/**
	 * Updaters read their row from this list by index, so rows must not be reordered or removed
	 * unless reload rebuilds runnables with them.
	 */
	ArrayList triplets = new ArrayList();
	
	/**
	 * Maps an Integer row index to the Runnable for that option row; tag rows have no entry, and
	 * that is how setValueAt tells the two kinds apart.
	 */
	private HashMap runnables = new HashMap();
	
	final SchematicOptionsPanel owner;
	
	public OptionsTableModel (SchematicOptionsPanel owner) {
		this.owner = owner;
		
		reload();
		loadPreferences();
	}
	
	/**
	 * Populates the table with property names from the tag manager and adds
	 * additional properties.
	 */
	public void reload() {	
		// Both are cleared together so that the stored indices match the new rows.
		triplets.clear();
		runnables.clear();
	
		StringVector allTags = new StringVector();
		owner.schematicData.getRegisteredTagTypes (allTags);
		// For each registered category, every property becomes a row marked shown when it is among
		// the active tags; a category C with active tags [A] and properties A, B gives (C, A,
		// true) and (C, B, false).
		for (StringIterator i = allTags.createIter(); i.hasNext();) {
			String nameObj = i.next();
			StringVector activeTags = new StringVector();
			int tag = owner.schematicData.getTagType(nameObj);
			owner.schematicData.getActiveTags(tag, activeTags);
			ArrayList activeTagsList = new ArrayList();
			activeTags.copyToList (activeTagsList);
			
			for (StringIterator j = owner.schematicData.createTagNameIterator(tag); j.hasNext();) {
				String propertyObj = j.next();
				// Cell Ref properties never get a row, so they cannot be toggled here.
				if (propertyObj.equals("Cell Ref")) {
					continue;
				}
				Triplet row = new Triplet(nameObj, propertyObj, activeTagsList.contains(propertyObj));
				triplets.add (row);
			}
		}		
		// Sets the boundary: indices below propertyCount are tag rows, and the rest are option
		// rows added below.
		owner.propertyCount = triplets.size();

		// Each option takes its index from the list size just before it is added, so the key
		// matches its row; with 12 tag rows, Elide long text is row 12 and Bundle nets row 13.
		int runnerIndex = triplets.size();
		Runnable runnable = new ElideLongTextUpdater (this, runnerIndex);
		runnables.put(runnerIndex, runnable);
		triplets.add (new Triplet("Instance", "Elide long text", SchematicOptionsPanel.elideLongText));
		
		runnerIndex = triplets.size();
		runnable = new BundleNetsUpdater(this, runnerIndex);
		runnables.put(runnerIndex, runnable);
		triplets.add (new Triplet("Instance", "Bundle nets", owner.bundleNets));
		
		// The Bundle cells row exists only when the view supports cell bundling, so later option
		// rows shift down by one when it is present.
		if (owner.projectTab.supportsCellBundling()) {
			runnerIndex = triplets.size();
			runnable = new BundleCellsUpdater(this, runnerIndex);
			// With no explicit setting, the flag comes from whether the result of the layer list
			// command contains glayer.
			if (!owner.projectTab.isCellBundlingSet() ) {
				owner.bundleCells = owner.projectTab.commandNlviewArgs4("ictrl", "layer", "*", "list").contains("glayer");
			}
			runnables.put(runnerIndex, runnable);
			triplets.add (new Triplet("Instance", "Bundle cells", owner.bundleCells));
		}
		
		// Recomputed on every reload, even when the row below is not added: false when the layer
		// list contains hfilter.
		boolean inhiddenViz = owner.projectTab.commandNlviewArgs4("ictrl", "layer", "*", "list").contains("hfilter");
		owner.showPrimitiveHierarchy = !inhiddenViz;
		
		if (ProjectSettings.isAlwaysEnabled()) {
			runnerIndex = triplets.size();
			runnable = new PrimitiveHierarchyUpdater(this, runnerIndex);
			runnables.put(runnerIndex, runnable);
			triplets.add (new Triplet("Instance", "Show hierarchy for primitives", owner.showPrimitiveHierarchy));
		}
		
		runnerIndex = triplets.size();
		runnable = new SplitPagesUpdater(this, runnerIndex);
		runnables.put(runnerIndex, runnable);
		triplets.add (new Triplet("Instance", "Split into multiple pages", owner.splitPages));
		
		runnerIndex = triplets.size();
		runnable = new HierarchyPinsUpdater(this, runnerIndex);
		runnables.put(runnerIndex, runnable);
		triplets.add (new Triplet("Instance", "Autohide pins of hierarchy", owner.autohideHierarchyPins));
		
		runnerIndex = triplets.size();
		runnable = new PrimitivePinsUpdater(this, runnerIndex);
		runnables.put(runnerIndex, runnable);
		triplets.add (new Triplet("Instance", "Autohide pins of primitives", owner.autohidePrimitivePins));
	}
	
	private void loadPreferences() {
		int count = 0;
		// Default before preferences are read: true when the view supports cell bundling; a stored
		// Bundle cells preference overrides it below.
		owner.bundleCells = owner.projectTab.supportsCellBundling();
		
		HashSet namesOfCategoriesToReload = new HashSet();
		for (Iterator i = triplets.iterator(); i.hasNext(); count++) {
			Triplet row = (Triplet)i.next();
			// The key is SCH_OPTION_ plus the property name with spaces turned into underscores,
			// so Bundle nets becomes SCH_OPTION_Bundle_nets; the category is not part of it, so
			// equal property names in different categories share one key.
			String prop = "SCH_OPTION_" + ((String)row.getObj2()).replace(" ", "_");
			
			// Rows with no stored preference keep the state that reload gave them.
			if (!Preferences.getInstance().hasProperty(prop)) {
				continue;
			}

			boolean value = Preferences.getInstance().getPreference(prop, false);
			
			// add the property name to a list of names which must be reloaded
			if (count < owner.propertyCount && value != (Boolean)row.getObj3()) {
				// Only tag rows qualify, and only when the stored value differs from the tag
				// manager's state; what gets collected is the category name in Obj1.
				namesOfCategoriesToReload.add(row.getObj1());
			}
			
			// The row is updated for every stored preference, option rows included.
			row.setObj3(value);
			
			// Copies stored option values into the owner's fields; Bundle nets is also applied to
			// the schematic at once.
			if (((String)row.getObj2()).equals ("Elide long text")) {
				SchematicOptionsPanel.elideLongText = value;
				
			} else if (((String)row.getObj2()).equals ("Bundle cells")) {
				owner.bundleCells = value;
				
			} else if (((String)row.getObj2()).equals ("Bundle nets")) {
				owner.bundleNets = value;
				owner.projectTab.getSchematic().setAutoBundle (owner.bundleNets);
				
			} else if (((String)row.getObj2()).equals ("Autohide pins of hierarchy")) {
				owner.autohideHierarchyPins = value;
				
			} else if (((String)row.getObj2()).equals ("Autohide pins of primitives")) {
				owner.autohidePrimitivePins = value;
			}
		}
		
		// Folding is pushed only when at least one autohide flag is set; with both false the call
		// is skipped.
		if (owner.autohideHierarchyPins || owner.autohidePrimitivePins) {
			owner.projectTab.schematic.updateFolding(owner.autohideHierarchyPins, owner.autohidePrimitivePins);
		}
		
		//Update the tag manager for each category
		for (Iterator i = namesOfCategoriesToReload.iterator(); i.hasNext();) {
			// For each changed category, rebuilds its active tag list from its shown tag rows in
			// row order and hands that list to the tag manager; unchanged categories are left
			// alone.
			String nameObj = (String)i.next();
			StringVector activeTags = new StringVector();
			int propertyCount = 0;
			for (Iterator j = triplets.iterator(); j.hasNext(); propertyCount++) {
				Triplet row = (Triplet)j.next();
				if (((String)row.getObj1()).equals(nameObj) && (Boolean)row.getObj3() && propertyCount < owner.propertyCount) {
					activeTags.pushBack((String)row.getObj2());	
				}
			}
			owner.schematicData.setActiveTags (owner.schematicData.getTagType(nameObj), activeTags);
		}
	}
	
	/**
	 * Removes every SCH_OPTION_ preference that matches a current row; the rows and the owner's
	 * flags keep their current values.
	 */
	public void resetPreferences() {
		for (Iterator i = triplets.iterator(); i.hasNext();) {
			Triplet row = (Triplet)i.next();
			String prop = "SCH_OPTION_" + ((String)row.getObj2()).replace(" ", "_");
			
			if (!Preferences.getInstance().hasProperty(prop)) {
				continue;
			}
			
			Preferences.getInstance().removeProperty(prop);
		}

	}
	
	@Override
	public int getRowCount() {
		return triplets.size();
	}
	
	@Override
	public int getColumnCount() {
		return 2;
	}
	
	@Override
	public String getColumnName(int column) {
		if ((column >= 0) &&
				(column < columnNames.length))
			return columnNames[column];
		else
			return "";
	}
	
	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		if (columnIndex == FIRST_COLUMN) {
			String value = (String) ((Triplet)triplets.get(rowIndex)).getObj2();
			if (value.equals ("Value")) { //'Value' is renamed for display only.
				value = "Bus Value";
			}
			return value;
		} else if (columnIndex == SECOND_COLUMN) {
			return (Boolean) ((Triplet)triplets.get(rowIndex)).getObj3();
		} else 
			return "";
	}
	
	@Override
	public void setValueAt(Object value, int rowIndex, int columnIndex) {
		if (columnIndex == SECOND_COLUMN) {
			if (value != null) {
				// With any other column or a non-Boolean value, nothing is saved or run.
				if (value instanceof Boolean) {
					String nameObj = (String) ((Triplet)triplets.get(rowIndex)).getObj1();
					String propertyObj = (String) ((Triplet)triplets.get(rowIndex)).getObj2();
					String prop = "SCH_OPTION_" + propertyObj.replace(" ", "_");
					
					// Saved on every toggle, for option and tag rows alike.
					Preferences.getInstance().setPreference(prop, ((Boolean)value).booleanValue());
					
					Triplet newRow = new Triplet(nameObj, propertyObj, (Boolean)value);
					// The replacement must be in the list before the updater runs below, because
					// each updater reads its new value from this list by index.
					triplets.set (rowIndex, newRow);
					
					//Create a stringvector from active properties
					StringVector activeTags = new StringVector();
					// Only tag rows are scanned, so option rows never enter the category's tag
					// list.
					for (int i = 0 ; i < owner.propertyCount ; i++) {
						Triplet row = (Triplet)triplets.get(i);
						if (((String)row.getObj1()).equals(nameObj) && (Boolean)row.getObj3()) {
							activeTags.pushBack((String)row.getObj2());
						}
					}	
					
					// Option rows run their updater; tag rows instead push the category's tags to
					// the tag manager and start the attribute-update task dialog. Autoboxing
					// rowIndex matches the Integer keys that reload stored.
					if (runnables.containsKey (rowIndex)) {
						Runnable runnable = (Runnable)runnables.get(rowIndex);							
						runnable.run();
					} else {
						owner.schematicData.setActiveTags (owner.schematicData.getTagType(nameObj), activeTags);
						owner.showUpdateAttributesDialog ();
					}

					// Afterwards the merged settings dialog is disposed, or else the host settings
					// dialog is updated.
					if (HSystem.showMergedSettings()) {
						ToolsSettingsAction.disposeSettingsDialog ();
					} else {
						HostSettingsDialog.updateIfShown();
					}
				}
			}	
		}
	}	
	
	@Override
	public Class getColumnClass(int columnIndex) {
		switch (columnIndex) {
			case FIRST_COLUMN: return String.class;
			case SECOND_COLUMN: return Boolean.class;
			default: return null;
		}
	}
	
	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		// Editing is locked while a long task runs, such as the attribute update that a previous
		// toggle started.
		return columnIndex == SECOND_COLUMN && !HSystem.isLongTaskReallyRunning();
	}
	
}
