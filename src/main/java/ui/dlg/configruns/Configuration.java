package ui.dlg.configruns;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import ui.data.partition.PartitionCellsIter;
import ui.data.partition.PartitionCellsVector;
import ui.data.partition.PartitionConfig;
import ui.data.partition.ReconfigModule;
import ui.utils.collection.couples.Pair;

/** This class holds the information for a single configuration
 * 
 */
public class Configuration {
    /**
     * assignments holds one Pair(path, ModuleNode) for each path in dialogModel.getAllPaths(), in
     * the same order. originalAssignments matches it index for index for configurations loaded
     * from the project.
     */
    private ConfigurationModel dialogModel;
    private PartitionConfig partition;
    ArrayList originalAssignments;
    ArrayList assignments;
    private ModuleState state;
    private String m_name;
    private boolean hidden = false;
    
    /**
     * Creates a new Configuration based on an existing PartitionConfig
     * @param configuration
     * @param dialogModel
     */
    public Configuration(PartitionConfig configuration, ConfigurationModel dialogModel) {
        this(configuration, dialogModel, ModuleState.UNMODIFIED);
    }
    
    /**
     * Creates a new Configuration based on an existing PartitionConfig
     * @param configuration
     * @param dialogModel
     * @param newModifiedUnmodified
     */
    private Configuration(PartitionConfig configuration, ConfigurationModel dialogModel, ModuleState newModifiedUnmodified) {
        // Loaded configurations start UNMODIFIED through the public constructor.
        partition = configuration;
        
        state = newModifiedUnmodified;
        
        m_name = configuration.getName();
        this.dialogModel = dialogModel;

        // Every path starts as GREYBOX and is then overwritten with what the project assigns.
        initAssignments(dialogModel.getAllPaths());
        

        PartitionCellsVector partitionCells = new PartitionCellsVector();
        configuration.getPartitionCells(partitionCells);
        
        PartitionCellsIter it = partitionCells.iterator();
        HashMap path2ModuleName = new HashMap();
        while (it.hasNext()) {
            String path = it.next();
            ReconfigModule module = configuration.getReconfigModule(path);
                     
            // find the associated path in model's dialog model List
            for (Iterator iter = dialogModel.getModuleGroups().iterator(); iter.hasNext();) {
                ModuleGroup group = (ModuleGroup) iter.next();
                
                // check to make sure the partition def in the project is equal to the partition def for this module
                if (module.getPartitionDef().getName().equals(group.getName())) {
                    // Paths whose module's partition def matches no group name stay GREYBOX.
                    path2ModuleName.put(path, dialogModel.getModuleByName(module.getName()));
                    break;
                }
            }
        }
        
        PartitionCellsVector holes = new PartitionCellsVector();
        holes = configuration.getGreyboxCells();
        it = holes.iterator();
        // A greybox cell overrides a module mapped earlier for the same path, because put replaces
        // the entry.
        while (it.hasNext()) {
            path2ModuleName.put(it.next(), ConfigurationModel.GREYBOX);
        }
        
        // apply the existing assignments and keep a copy of the originals
        originalAssignments = new ArrayList(assignments.size());
        // Project paths that are not in the model are ignored. The originals are new Pairs, so
        // setSecond on assignments leaves them unchanged.
        for (int i = 0; i < assignments.size(); i++) {        

            String key = (String)((Pair)assignments.get(i)).getFirst();
            if (path2ModuleName.containsKey(key)) {
                ((Pair)assignments.get(i)).setSecond((ModuleNode)path2ModuleName.get(key));              
            }
            originalAssignments.add(new Pair((String)((Pair)assignments.get(i)).getFirst(),
                    (ModuleNode)((Pair)assignments.get(i)).getSecond()));
        }
    }

    /**
     * Creates a new Configuration - brand new
     * @param suggestedName
     * @param dialogModel
     */
    public Configuration(String suggestedName, ConfigurationModel dialogModel) {
        // A new configuration has no partition and no originalAssignments. isNew guards
        // updateState and isRenamed from using them.
        m_name = suggestedName;
        this.dialogModel = dialogModel;
        state = ModuleState.NEW;
        
        initAssignments(dialogModel.getAllPaths());       
    }
    
    /**
     * initialize assignment to be a vector of all leaf cell paths with each module to be GREYBOX
     * @param paths
     */
    private void initAssignments(ArrayList paths) {
        // One Pair for each path, all GREYBOX, in the order of paths.
        assignments = new ArrayList(paths.size());
        for(Iterator iter = paths.iterator(); iter.hasNext(); ) {
            assignments.add(new Pair((String)iter.next(), ConfigurationModel.GREYBOX));
        }
    }
    
    
    /**
     * Obtains the name of the Configuration
     * @return
     */
    public String getName() {
        return m_name;
    }

    /**
     * Sets the name of the Configuration
     * @param name
     */
    public void setName(String name) {
        m_name = name;    
    }
    
    
    /**
     * Returns the assignments for each cell (which is a leaf node from the tree), or PartitionCell
     * @return
     */
    public ArrayList getAssignments() {
        // Returns the live list. Changing it directly skips updateState.
        return assignments;
    }
    

    /** Sets the given PartitionCell (by index) to the module
     * @param index
     * @param module
     */
    public void setAssignment(int index, ModuleNode module) {
        ((Pair)assignments.get(index)).setSecond(module);
        // The state is recomputed after every change, so setting a cell back to its original
        // returns the configuration to UNMODIFIED.
        updateState();
    }
    
    
    
    /**
     * Resets the cells in the given range that use the module to GREYBOX
     * @param module
     * @param index
     * @param numLeaves
     */
    public void clearAssignments(ModuleNode module, int index, int numLeaves) {
        // Covers the range index to index+numLeaves-1. The range must lie within assignments, or
        // ArrayList.get throws.
        for (int i = index; i < index + numLeaves; i++) {
            if (((ModuleNode)((Pair)assignments.get(i)).getSecond()).equals(module)) {
                ((Pair)assignments.get(i)).setSecond(ConfigurationModel.GREYBOX);
                updateState();
            }
        }
    }
    
    /**
     * Determine if Configuration is modified
     * @return
     */
    public boolean isModified() {
        return state == ModuleState.MODIFIED;
    }
    
    /**Configuration is modified if any of its assigned Modules are different from original.
     * Check through assignments, and update the modified flag
     */
    public void updateState() {
        // NEW stays NEW and is never turned into MODIFIED.
        if (isNew()) {
            return;
        }
        boolean isModified = false;
        for (int i=0; i<assignments.size(); i++) {
            // Compares position by position, which relies on originalAssignments having the same
            // order and length as assignments.
            if (!((ModuleNode)((Pair)originalAssignments.get(i)).getSecond()).equals(((Pair)assignments.get(i)).getSecond())) {
                isModified = true;
                break;
            }
        }
        state = isModified ? ModuleState.MODIFIED : ModuleState.UNMODIFIED;
    }
    
    /**
     * Check each associated module to determine if it is modified.
     * @return
     */
    public boolean hasModifiedAssignment() {
        // This checks whether the assigned modules themselves are modified, not whether the
        // assignment changed; that is what isModified covers.
        for (int i=0; i<assignments.size(); i++)
        {
            ModuleNode m = (ModuleNode)((Pair)assignments.get(i)).getSecond();
            if (m.isModified())
                return true;
        }
        return false;
    }
    
    /**
     * @return True if Add Configuration has been selected and that has not
     * been completed yet.
     */
    public boolean isNew() {
        return state == ModuleState.NEW;
    }

    public PartitionConfig getPartition() {
        return partition;
    }
    
  
    /**
     * {@inheritDoc} The toString for a combo box will be used in the table combo cell editors
     */
    @Override
    public String toString() {
        // The combo box editors show this text, so it must stay the current name.
        return getName();
    }

    /**
     * @param b
     */
    public void setHidden(boolean b) {        
        // Hiding does not affect the state or the assignments.
        hidden = b;
    }
    
    /**
     * @return true if the configuration is renamed
     */
    public boolean isRenamed() {
        // New configurations are never reported as renamed, since they have no project config to
        // compare against.
        if (isNew()) {
            return false;
        } else {
            return !m_name.equals(partition.getName());
        }
    }

    /**
     * @return whether the configuration is hidden
     */
    public boolean isHidden() {
        return hidden;
    }

}
