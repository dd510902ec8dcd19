/*
 * Shows a tree table of processor instances and lets the user pick ELF files for each one, then
 * writes the choices back on OK. The table, tree model, project and view are static fields, so the
 * static helpers that list candidate ELF files read whichever dialog was built last. dispose
 * clears the table and the model. When project settings enable the improved dialog, edits go
 * through a ProcessorManager and are committed if any differ. Otherwise the tree model's
 * implementation and simulation maps each get setElfProperties.
 */
package ui.dlg.designs;

import java.awt.Component;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

import ui.data.common.ProjectSettings;
import ui.data.design.DesignGroup;
import ui.data.design.DesignIterator;
import ui.data.design.SourceFile;
import ui.data.memdata.MemElfAssocInfo;
import ui.data.memdata.ElfAssocIterator;
import ui.data.memdata.ElfAssociationsIterator;
import ui.data.memdata.ProcessorManager;
import ui.data.memdata.MemElfAssoc;
import ui.data.memdata.ProcessorNode;
import ui.data.memdata.MemElfAssocMap;
import ui.dlg.common.AbstractInfoDialog;
import ui.frmwork.ActionCommand;
import ui.frmwork.resource.HResource;
import ui.project.Project;
import ui.resource.PAResourceEtoH;
import ui.utils.HSystem;
import ui.utils.jide.table.HTreeTable;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.panel.HPanel;
import ui.views.ViewContext2;

public class ElfFileAssociationDialog extends AbstractInfoDialog
{
    static ViewContext2 projectView;
    static Project m_project;
    private static SourceTreeTable treeTable;
    static SourceTreeModel treeModel;
    private static final String DESIGN_SOURCES_GROUP = "Design Sources";
    private static final String SIMULATION_SOURCES_GROUP = "Simulation Sources";
    protected static String sourceGroupNames[];
    
    // Memory data model; only created when the improved association dialog is enabled.
    ProcessorManager memData;
    /**
     * Constructor initializes the fields and calls <code>init()</code> method.
     */
    public ElfFileAssociationDialog(ViewContext2 view)
    {
	super(view.getTopLevelFrame(), ActionCommand.ELF_FILE_ASSOCIATION.getShortName(true));
	projectView = view;
	m_project = view.getProject();
	
	if(ProjectSettings.isEnableImprovedElfAssociationDialog() )
        {
	  // getTreeTable passes memData into the new tree model, so it is set here before init.
	  memData = new ProcessorManager(m_project.getDesignMgr());
        }
       
	init();
    }

    public Project getProject()
    {
	return m_project;
    }

    @Override
    protected void init()
    {
	super.init();
	// Relies on super.init having built the content, which creates the static treeTable through
	// getTreeTable.
	treeTable.sizeAllColumns();
	treeTable.expandAll();
	treeTable.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
    }

    protected void resetTreeModel()
    {
	treeModel.init();
    }

    public boolean hasAssociations()
    {
        // Without memData no nodes can be counted, so the dialog reports true. With memData, any
        // design or simulation processor node counts.
        if(memData != null)
        {
          return (memData.getAllDesignProcessorNodes().size() > 0 || 
                  memData.getAllSimulationProcessorNodes().size() >0);
        } else
        {
          return true;
        }
    }

    @Override
    protected String getInfoText()
    {
	return "Associate an ELF file with a processor instance (Address Map). " +
	       "ELF files are available after running generate on your embedded design sources.";
    }

    @Override
    protected HResource getInfoResource()
    {
	return PAResourceEtoH.ElfFileAssociationDialog_ASSOCIATE_ELF_FILE_WITH_PROCESSOR;
    }

    @Override
    protected Component createActionContent()
    {
        HPanel panel = getBorderedHPanel("ELF File Associations");
    	panel.add(new JScrollPane(getTreeTable()));
	panel.setPreferredSize(SwingUtils.scaleSize(500, 250));
    	return panel;
    }

    private HTreeTable getTreeTable()
    {
        // The table is built only while the static field is null. dispose resets it, so the next
        // dialog builds a fresh table and model for its own project and memData.
        if (treeTable == null) {
	    String accName = "Elf file association tree table";
	    treeTable = new SourceTreeTable(this, PAResourceEtoH.ElfFileAssociationDialog_ELF_FILE_ASSOCIATION_TREE_TABLE);
	    treeModel = new SourceTreeModel(m_project, memData);
	    treeTable.setModel(treeModel);
	    treeTable.setShowTreeLines(true);
	    treeTable.setShowGrid(false);
	    treeTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	    // Single cell selection, with no whole-row or whole-column selection, so getCheckableItems
	    // reads one selected row.
	    treeTable.setCellSelectionEnabled(true);
	    treeTable.setRowSelectionAllowed(false);
	    treeTable.setColumnSelectionAllowed(false);
	    treeTable.setSortable(false);
        }
        return treeTable;
    }

    @Override
    public void dispose()
    {
	// Restores sorting and detaches the renderer and model before the static table is dropped. The
	// model's cleanup then releases its rows.
	if(treeTable != null)
	{
	  treeTable.setSortable(true);
	  treeTable.setDefaultCellRenderer(null);
	  treeTable.setModel(null);
	}
	treeTable = null;
	if(treeModel != null)
	{
	    treeModel.cleanup();
	    treeModel = null;
	}
	super.dispose();
    }

    @Override
    public void onOK()
    {
	boolean bMarkModified = false;
	// As an example, a row still holding file A counts as unchanged, while A replaced by B or by
	// null sets the flag and causes one commitElfAssociationChanges.
	if(memData != null)
	{
	  /* Compare the stored source file of each item with the file
	   * selected by the user; mark the data modified on the first
	   * difference.
	   */
	  Map fileAssoc = treeModel.getFileAssociations();
	  Iterator fileIt = fileAssoc.entrySet().iterator();
	  while ( fileIt.hasNext() ) {
	     Map.Entry fileEntry = (Map.Entry)fileIt.next();
	     ProcessorNode memItm = (ProcessorNode)fileEntry.getKey();
             SourceFile target = (SourceFile)fileEntry.getValue();
	     SourceFile srcFile = memItm.getAssociatedElfFile();
	     if ( (srcFile == null && target == null) || 
		  (target != null && srcFile != null && srcFile.equals(target)) ) {
		// association has not changed...
	     } else {
		// There is a difference between associations and selected files
		bMarkModified = true;
		break;
	     }
	  }
	  if(bMarkModified == true)
	  {
	    memData.commitElfAssociationChanges();
	  }
	} else {
	    // Without memData, no comparison is made. The implementation map and each simulation map,
	    // if the vector is not null, apply their ELF properties.
	    MemElfAssocMap memRoot = treeModel.getImplementation();
	    Vector simulationModels = treeModel.getSimulationModels();
            memRoot.setElfProperties();
	    if (simulationModels != null) {
	        for(Iterator i = simulationModels.iterator(); i.hasNext(); ) {
	            MemElfAssocMap simMemRoot = (MemElfAssocMap)i.next();
	            simMemRoot.setElfProperties();
	        }
	    }
	}
	super.onOK();
    }

    /**
     * Design Sources rows take candidates from the default source set. Any other group name is
     * treated as a module and looked up by the processor instance name.
     */
    protected static HashMap getCandidateMap(String groupName, String currentProcessorInstanceName)
    {
	if ( groupName.equals( DESIGN_SOURCES_GROUP ) ) {
          return getDesignSourceMap();
	} else {
          return getModuleMap( currentProcessorInstanceName );
	}
    }

    protected static HashMap getDesignSourceMap()
    {
	HashMap map = new HashMap();
	map.putAll( collectElfFiles( m_project.getDesignMgr().getDefaultSrcSet() ) );
	return map;
    }

    /**
     * Only the first design group whose name equals moduleName is used. No match yields an empty
     * map.
     */
    protected static HashMap getModuleMap(String moduleName)
    {
	HashMap map = new HashMap();
        ArrayList dgList = m_project.getDesignMgr().getDesignGroups();
	for (Iterator i = dgList.iterator(); i.hasNext(); ) {
	    DesignGroup designGroup = (DesignGroup)i.next();
	    if ( designGroup.getName().equals( moduleName ) ) {
		map.putAll(collectElfFiles( designGroup ) );
		break;
	    }
	}
	return map;
    }

    /**
     * Keys are full paths, so a file listed twice appears once. Only files whose type prints as
     * ELF are kept, and a null group gives an empty map.
     */
    protected static HashMap collectElfFiles(DesignGroup group)
    {
	HashMap map = new HashMap();
	if (group == null)
	{
	    return map;
	}
	for (Iterator iter = group.getSourceFiles().iterator(); iter.hasNext();)
	{
	    SourceFile file = (SourceFile)iter.next();
	    if ( file.getFileType().toString().equals( "ELF" ) ) {
	      map.put(file.getFullPath(), file);
            }
	}
	return map;
    }

    /**
     * Builds the check list for the selected row's chooser. Each candidate ELF path is marked
     * checked when the row's current values already contain that SourceFile. It reads the static
     * table selection, and the order follows the HashMap rather than the tree.
     */
    public static ArrayList getCheckableItems(String groupName, String currentProcessorInstanceName)
    {
	HashMap candidateMap = getCandidateMap(groupName, currentProcessorInstanceName);
	int row = treeTable.getSelectedRow();
	Vector values = treeModel.getRowValues(row);
	ArrayList checkableItems = new ArrayList(candidateMap.size());
	SourceFile file;
	boolean checked;
	
	for (Iterator iter = candidateMap.values().iterator(); iter.hasNext();)
	{
	    file = (SourceFile)iter.next();
	    checked = values.contains(file);
	    checkableItems.add(new SelectableItem(file.getFullPath(), checked));
	}
	return checkableItems;
    }

    /**
     * Debug dump to HSystem.out of each instance path in the map, with its debug name, source file
     * type and address maps.
     */
    protected void printInstanceTree( MemElfAssocMap memRoot, String heading )
    {
      String msg;
      HSystem.out(heading + " " + memRoot.getDebugName(true));

      ElfAssociationsIterator instIter = memRoot.getElfAssociations();
      while ( instIter.hasNext() ) {
         instIter.next();
         msg = "Instance path: " + instIter.getKey();
         HSystem.out( msg );
	 MemElfAssoc inst = instIter.getValue();
	 if ( inst != null) {
	    HSystem.out("  " + inst.getDebugName( true ) );
            HSystem.out("  SrcFileType: " + inst.getSrcFileTypeName() );

	    HSystem.out("  Associations:");
            printAssociations( inst.getAssociations() );
         }
      }
   }

    /**
     * For each non-null address map, prints its name and path, then each ELF file, or NO ELF FILE
     * when the map has none.
     */
    protected void printAssociations( ElfAssocIterator addrMapIter ) {
      
      while ( addrMapIter.hasNext() ) {
	 MemElfAssocInfo addrMap = addrMapIter.next();
	 if ( addrMap != null ) {
	    HSystem.out("    " + addrMap.getDebugName( true ) );
            HSystem.out("    Address map: " + addrMap.getName() );
            HSystem.out("    Address map path: " + addrMap.getPath() );
   
            DesignIterator elfIter = addrMap.getSourceFilesIterator();
   
            if ( elfIter.hasNext() ) {
               while ( elfIter.hasNext() ) {
	          SourceFile elfFile = elfIter.nextSrcFile();
                  HSystem.out("    ELF file: " + elfFile.getName() + " " + elfFile.getDebugName( true ) );
               }
            } else {
                HSystem.out("    NO ELF FILE" );
            }
         }
      }
   }
}
