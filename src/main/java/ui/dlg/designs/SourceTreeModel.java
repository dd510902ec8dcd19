package ui.dlg.designs;

import com.jidesoft.grid.ExpandableRow;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import ui.data.common.TaskStatus;
import ui.data.design.dai;
import ui.data.design.DesignGroup;
import ui.data.memdata.ProcessorManager;
import ui.data.memdata.MemElfAssocInfo;
import ui.data.memdata.ElfAssocIterator;
import ui.data.memdata.MemElfAssoc;
import ui.data.memdata.ElfAssociationsIterator;
import ui.data.memdata.MemElfAssocMap;
import ui.data.memdata.ProcessorNode;
import ui.icon.HIcon;
import ui.utils.jide.table.HTreeTableModel;
import ui.utils.jide.table.HTreeTableRow;

/**
 * Two-column tree model: the rows come either from a design's source entries or from memory data
 * sets loaded out of the project.
 */
class SourceTreeModel extends HTreeTableModel
{
	private final String columnNames[] = {"Processors/Address Maps", "Associated ELF File"};
	private ProcessorManager design;
	private Vector simulationModels = null;
	private ui.project.Project m_project;
	// maps each source entry to its association list
	private HashMap fileAssociations = new HashMap();
	private MemElfAssocMap implModel = null;
	
	/**
	 * This member is just a temporary list of file set item nodes, until 
	 * they are found to match another model file set item node. 
	 */
	private HashMap filesetMap = new HashMap();

	/**
	 * @param project
	 * @param design
	 */
	public SourceTreeModel(ui.project.Project project, ProcessorManager design)
	{
		m_project = project;
		this.design = design;
		init();
	}

	public void init()
	{
		loadSources();
	}

	public void cleanup()
	{
		super.cleanup();
		if (design == null)
		{
			// Association items only exist in project mode, so they are cleaned up only when there
			// is no design.
			for (Vector vector: (Collection<Vector>)filesetMap.values())
			{
				for (AssociationItem item: (Vector<AssociationItem>)vector)
					item.cleanup();
			}
			implModel = null;
			if (simulationModels != null)
				simulationModels.clear();
		}
	}
	/**
	 * Gets the associations HashMap of ordered lists of files to associate with all IP nodes of 
	 * one type, which includes any previous associations.
	 * 
	 * @return the current mapping of fileList to be associated to all IP nodes of one type.
	 */
	public HashMap getFileAssociations()
	{
		return fileAssociations;
	}
	
	/**
	 * Get the implementation model.
	 * 
	 * @return implModel
	 */
	public MemElfAssocMap getImplementation()
	{
		return implModel;
	}
	
	/**
	 * Get the simulation models.
	 * 
	 * @return simulationModels
	 */
	public Vector getSimulationModels()
	{
		return simulationModels;
	}
	
	/**
	 * Get a simulation model.
	 * 
	 * @param index
	 *            req index of one to return.
	 * @return requested simulation model.
	 */
	public MemElfAssocMap getSimulationModel(int index)
	{
		return (MemElfAssocMap)simulationModels.elementAt(index);
	}

	/**
	 * Create a MemDataSet for the given group and data types.
	 * 
	 * @param group
	 *            req
	 * @param types
	 *            req types
	 * @param name
	 *            req name
	 * @return MemDataSet for the given group and data types.
	 */
	public static MemElfAssocMap createModel(DesignGroup group, int types, String name)
	{
		MemElfAssocMap model = new MemElfAssocMap();
		TaskStatus status = new TaskStatus(name);
		model.initAssoc(group, types, status);
		// A failed load gives null and not a partly loaded model, so callers must check for null.
		if (status.getState() == TaskStatus.FAILED)
			return null;
		return model;
	}

	protected void loadSources()
	{
		// Without a design the tree is built from the project's implementation and simulation
		// groups, otherwise from the design's own source lists.
		if (design == null)
		{
			loadImplementation();
			loadSimulation();
		}
		else
			populateFromDesign();
	}

	/**
	 * Populates the root with sources from a design, if any.
	 */
	private void populateFromDesign()
	{
		ArrayList designSources = design.getAllDesignProcessorNodes();
		ArrayList simulationSources = design.getAllSimulationProcessorNodes();
		ExpandableRow root = (ExpandableRow)getRoot();

		NamedGroupNode designGroup = new NamedGroupNode("Design Sources");
		root.addChild(designGroup);
		NamedGroupNode simulationGroup = new NamedGroupNode("Simulation Sources");
		root.addChild(simulationGroup);
		addSourceNodes(designGroup, designSources);
		addSimulationNodes(simulationGroup, simulationSources);
	}

	/**
	 * Add elf file source nodes to the given group.
	 * @param group the node where source files are to be added.
	 * @param elfFiles req list of elf files to be added to the group.
	 */
	private void addSourceNodes(NamedGroupNode group, ArrayList elfFiles)
	{
		HashMap nodeMap = new HashMap();
		for (ProcessorNode entry: (ArrayList<ProcessorNode>)elfFiles)
		{
			SourceTreeRow parent = group;
			// Entries with an empty name go straight under the group; entries with a name share
			// one FileNode per name.
			if (entry.getName().length() > 0)
			{
				parent = (FileNode)nodeMap.get(entry.getName());
				if (parent == null)
				{
					parent = new FileNode(this,
						new NodeName(entry.getName()), HIcon.RSB_SYSTEM);
					nodeMap.put(entry.getName(), parent);
					((SourceTreeRow)group).addChild(parent);
				}
			}
			// Each entry's association list is recorded before its node is added, so the map
			// covers every row that is shown.
			fileAssociations.put(entry, entry.getAssociatedElfFile());
			parent.addChild(new ElfFileNode(design, entry));
		}
	}

	/**
	 * @param group the node where simulation nodes are to be added.
	 * @param files a list of source entries corresponding to the elf files to add.
	 */
	private void addSimulationNodes(NamedGroupNode group, ArrayList files)
	{
		HashMap nodeMap = new HashMap();
		HashMap groupsMap = new HashMap();
		for (ProcessorNode entry: (ArrayList<ProcessorNode>)files)
		{
			// The key joins group and name, so the same name in two simulation groups gives two
			// separate parent nodes.
			String mapKey = entry.getFileSet().getName() + "-" + entry.getName();
			SourceTreeRow parent = (SourceTreeRow)nodeMap.get(mapKey);
			if (parent == null)
			{
				NamedGroupNode currentGroup = (NamedGroupNode)groupsMap.get(entry.getFileSet().getName());
				if (currentGroup == null)
				{
					currentGroup = new NamedGroupNode(entry.getFileSet().getName());
					groupsMap.put(entry.getFileSet().getName(), currentGroup);
					group.addChild(currentGroup);
				}

				if (entry.getName().length() > 0)
				{
					parent = new FileNode(this,
						new NodeName(entry.getName()), HIcon.RSB_SYSTEM);
					nodeMap.put(mapKey, parent);
					currentGroup.addChild(parent);
				}
				else
					parent = currentGroup;
			}
			fileAssociations.put(entry, entry.getAssociatedElfFile());
			parent.addChild(new ElfFileNode(design, entry));
		}
	}
	
	protected void loadImplementation()
	{
		// Does nothing if already loaded, so calling it again does not add a second implementation
		// subtree.
		if (implModel != null)
			return;
		
		// find impl group
		DesignGroup group = m_project.getDesignMgr()
			.getDefaultSrcSet();
		if (group == null)
			return;
			
		// load up memory data model
		implModel = createModel(group,
			dai.get_HDDATypes_DF_IMPLEMENTATION(),
			"Initializing implementation...");
		if (implModel == null)
			return;
			
		ExpandableRow root = (ExpandableRow)getRoot();
		
		NamedGroupNode implNode = new NamedGroupNode("Design Sources");
		root.addChild(implNode);
		addFileSetNodes(implNode, implModel);
	}

	protected void loadSimulation()
	{
		if (simulationModels != null)
			return;

		if (m_project.getDesignMgr().getSimulationSets().size() == 0) 
			return;

		ArrayList list = m_project.getDesignMgr().getSimulationSets();
		// Created before the loop, so a later early return still leaves a non-null vector and
		// blocks reloading.
		simulationModels = new Vector(list.size(), 1);		

		ExpandableRow root = (ExpandableRow)getRoot();
		
		RootNode simNode = new RootNode("Simulation Sources");
		root.addChild(simNode);

		DesignGroup group;
		for (Iterator i = list.iterator(); i.hasNext();)
		{
			group = (DesignGroup)i.next();
			// A null group or a failed load stops the loop, and any groups after it are not
			// loaded.
			if (group == null)
				return;

			// Load memory data model
			MemElfAssocMap model = createModel(group,
				dai.get_HDDATypes_DF_BEHAV_SIMULATION(),
				"Initializing simulation...");
			if (model == null)
				return;

			NamedGroupNode groupNode = new NamedGroupNode(
				group.getName());
			simNode.addChild(groupNode);
			addFileSetNodes(groupNode, model);
			// Models are only added for groups that loaded, so an index here may not line up with
			// the project's group order.
			simulationModels.add(model);
		}
	}
	
	/**
	 * Add file set nodes and file association nodes to the nodeMap
	 * contained in the expandable rows.
	 * 
	 * @param parent where new nodes are added
	 * @param model model to process
	 */
	protected void addFileSetNodes(NamedGroupNode parent, MemElfAssocMap model)
	{			
		// Get file set entries iterator
		ElfAssociationsIterator iter = model.getElfAssociations();
		while (iter.hasNext())
		{
			iter.next();

			// Get file set name
			String key = iter.getKey();
			MemElfAssoc holder = iter.getValue();

			// add the node
			FileNode fileSetNode = new FileNode(this, 
				new NodeName(key),
				(holder != null) ? holder.getSrcFileTypeIcon() : null);
			parent.addChild(fileSetNode);

			// The holder's entries are grouped by map name into filesetMap, giving one ElfFileNode
			// per name under this file set.
			if (holder != null)
				addFileSets(holder.getAssociations());
				
			for (Vector vector: (Collection<Vector>)filesetMap.values())
				fileSetNode.addChild(new ElfFileNode(this, vector));
			// Cleared so that entries from one file set do not spill into the next one.
			filesetMap.clear();
		}
	}
	
	/**
	 * Add a file set to the matching file set list.
	 * 
	 * @param iter iterator of file set
	 */
	protected void addFileSets(ElfAssocIterator iter)
	{
		while (iter.hasNext())
		{
			MemElfAssocInfo simFileSet = iter.next();
			if (simFileSet == null)
				continue;
			String mapName = simFileSet.getName();
			AssociationItem item = new AssociationItem(mapName);
			item.setAddressMap(simFileSet);

			// Entries with the same name are collected in one vector, so duplicates end up in a
			// single row.
			if (filesetMap.containsKey(mapName))
				((Vector)filesetMap.get(mapName)).add(item);
			else
			{
				Vector vector = new Vector();
				vector.add(item);
				filesetMap.put(mapName, vector);
			}
		}
	}

	
	/**
	 * Returns the ELF files associated with the ElfFileNode at the given row.
	 * 
	 * @param row the row to get the ELF files for.
	 * @return a Vector of ELF files, or null if the row is not an ElfFileNode.
	 */
	public Vector getRowValues(int row)
	{
		HTreeTableRow parent = getRowAt(row);
		if (parent instanceof ElfFileNode)
			return ((ElfFileNode)parent).getElfFiles();
		return null;
	}
	
	/**
	 * Returns the project category of the given row(where an IP row value must be edited). The same category 
	 * for sibling IP instance rows of the same type.
	 * 
	 * @param row the row to get the category for.
	 * @return the category, or an empty string if the row is not an ElfFileNode.
	 */
	public String getRowCategory(int row)
	{
		HTreeTableRow parent = getRowAt(row);
		if (parent instanceof ElfFileNode)
			return ((ElfFileNode)parent).getCategory();
		return "";
	}
	
	/**
	 * Returns the group name of the given row.
	 * 
	 * @param row the row to get the group name for.
	 * @return the group name, or an empty string if the row is not an ElfFileNode.
	 */
	public String getRowGroupName(int row)
	{
		HTreeTableRow parent = getRowAt(row);
		if (parent instanceof ElfFileNode)
			return ((ElfFileNode)parent).getGroupName();
		return "";
	}
	
	/**
	 * Return column name.
	 * 
	 * @param column
	 *            int
	 * @return String column name
	 */
	public String getColumnName(int column)
	{
		int length = columnNames.length;
		// Out-of-range columns return null and do not throw.
		if (column < 0 || column >= length)
			return null;
		return columnNames[column];
	}

	/**
	 * Return column count.
	 * 
	 * @return int column count
	 */
	public int getColumnCount()
	{
		return columnNames.length;
	}
}
