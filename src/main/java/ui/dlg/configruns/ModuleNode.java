/*
 * Holds the in-dialog, editable copy of one reconfigurable module: its name, partition definition
 * name, top module name, gate-level flag and source file list, plus UI flags such as keep-active,
 * recursive and pending removal. A node built from an existing ReconfigModule snapshots that
 * module's source files into originalFiles and starts UNMODIFIED by default. A node built from
 * names alone starts NEW and has no backing module. setModuleName and setFiles call updateState,
 * which compares the current values with the backing module and sets MODIFIED or UNMODIFIED;
 * updateState never changes a NEW state.
 */
package ui.dlg.configruns;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.design.DesignGroup;
import ui.data.partition.ReconfigModule;

public class ModuleNode  implements Selectable
{

    /**
     * NEW, MODIFIED or UNMODIFIED; isNew and isModified read this value, not the separate modified
     * flag.
     */
    private ModuleState state;

    /**
     * The current file list, which setFiles replaces and getFiles hands out directly.
     */
    private List files = new ArrayList();

    /**
     * Stays null for a NEW node; updateState reads it only when the state is not NEW.
     */
    private List originalFiles = null; // original rm files
    private String partitionDefName;
    private DesignGroup sourceDesign;

    private boolean synthesized = false;

    private String moduleName; // Top level module name

    private String m_name; // Reconfig module name

    private boolean keepActive = false;

    private boolean modified = false;

    private boolean pendingRemoval = false;
    private ReconfigModule partitionDef;
    private boolean editedSources = false;
    private boolean recursive = false;

    public ModuleNode(ReconfigModule rm)
    {
        this(rm, ModuleState.UNMODIFIED);
    }

    public ModuleNode(ReconfigModule rm, ModuleState state)
    {
        partitionDef = rm;
        this.state = state;
        m_name = rm.getName();
        partitionDefName = rm.getPartitionDef().getName();
        sourceDesign = rm.getFileSet();
        // Both lists receive the same files, so a freshly built node has no file differences to
        // report.
        originalFiles = new ArrayList();
        if(rm.getFileSet() != null)
        {
            for (ui.data.design.SourceFile sf : rm.getFileSet().getSourceFiles())
                files.add(sf.getFile());
            originalFiles.addAll(files);
        }
        // The module's gate-level flag becomes the node's synthesized flag.
        synthesized = rm.isGateLevel();
        moduleName = rm.getModuleName();
    }

    /**
     * Builds a NEW node with no backing ReconfigModule and no file snapshot; isNameChanged,
     * isModuleNameChanged and updateState check for NEW before they read partitionDef.
     */
    public ModuleNode(String reconfigName, String partDefname, boolean synthesized, String moduleName)
    {
        m_name = reconfigName;
        this.partitionDefName = partDefname;
        this.state = ModuleState.NEW;
        this.synthesized = synthesized;
        this.moduleName = moduleName;
    }

    @Override
    public String getName(){
        return m_name;
    }

    public String getPartitionDefName(){
        return partitionDefName;
    }

    public boolean isSynthesized() {
        return this.synthesized;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModified(boolean val) {
        modified = val;
    }

    /**
     * Reports the flag set by setModified, which is separate from the MODIFIED state that
     * isModified reports.
     */
    public boolean isModified2() {
        return modified;
    }

    /**
     * A removed module keeps its files unless the removal asked for them to be deleted on apply,
     * which the modified flag records.
     */
    public boolean isKeepFiles() {
        return !modified;
    }

    /**
     * Recomputes MODIFIED versus UNMODIFIED. The module counts as changed if its top module name
     * differs from the backing module's, if the file count differs from the snapshot, or if any
     * file of the backing file set is missing from the current list. Example: with snapshot [a.v,
     * b.v] and current files [a.v, c.v], the sizes match, but b.v is left over after removeAll, so
     * the state becomes MODIFIED.
     */
    public void updateState()
    {
        if(state != ModuleState.NEW)
        {
            boolean changed = false;
            // check if the module name is changed
           changed = !partitionDef.getModuleName().equals(moduleName) ? true : changed;

           // check if list of files has changed
           if(!changed)
           {
                // originalFiles holds the files present at construction, so a different count
                // alone proves that the list changed.
                if(files.size() != originalFiles.size())
                    changed = true;
                else
                {
                    // With equal counts, the backing file set's files are collected and the
                    // current ones removed; anything left over has been dropped.
                    ArrayList removedFiles = new ArrayList();
                    // Without a backing file set the snapshot is empty, and so is the current list
                    // when the counts match, so nothing counts as changed.
                    if(sourceDesign != null)
                    {
                        for (ui.data.design.SourceFile sf : sourceDesign.getSourceFiles())
                            removedFiles.add(sf.getFile());
                        removedFiles.removeAll(files);
                        if(removedFiles.size() != 0)
                            changed = true;
                    }
                }
           }
           state = changed ? ModuleState.MODIFIED : ModuleState.UNMODIFIED;
        }
    }

    public boolean isNew(){
        return state == ModuleState.NEW;
    }

    public boolean isModified(){
        return state == ModuleState.MODIFIED;
    }

    public void setName(String newName){
        this.m_name = newName;
    }

    public void setModuleName(String md) {
        moduleName = md;
        updateState();
    }

    public boolean isModuleNameChanged()
    {
        return !isNew() && !partitionDef.getModuleName().equals(moduleName);
    }

    public ReconfigModule getPartitionDef()
    {
        return partitionDef;
    }

    /**
     * Replaces the file list only if the incoming list differs, which is judged by equal size plus
     * every incoming file already being present. The elements are copied into this node's own
     * list, so later changes to the caller's list are not seen here. Example: current [a, b] and
     * incoming [b, a] count as unchanged, so the state is not recomputed; incoming [a, a] against
     * [a, b] also counts as unchanged.
     */
    public void setFiles(List files)
    {
        // check if files are changing
        boolean changed = false;
        if(this.files.size() == files.size())
        {
            for(Iterator it = files.iterator(); it.hasNext();)
            {
                File file = (File)it.next();
                if(this.files.contains(file))
                    continue;

                changed = true;
                break;
            }
        }else
            changed = true;

        if(changed)
        {
            this.files.clear();
            for(Iterator it = files.iterator(); it.hasNext();)
                this.files.add(it.next());

            updateState();
        }
    }

    /**
     * Returns the node's own list, not a copy, so edits made through it bypass setFiles and
     * updateState.
     */
    public List getFiles(){
        return files;
    }

    // Overridden methods for selectable

    @Override
    public String formatName(Object obj)
    {
        return getName();
    }

    @Override
    public ResourceItem getKind()
    {
       return ObjectType.RECONFIG_MODULE;
    }

    @Override
    public String getTypeName()
    {
        return getKind().getName();
    }

    @Override
    public String getDescription2(boolean flag)
    {
        return getName();
    }

    @Override
    public String toString()
    {
        return getName();
    }

    public boolean isNameChanged()
    {
        // Compares the current name with the backing module's name; a NEW node has no backing
        // module and reports false.
        return !isNew() && !m_name.equals(partitionDef.getName());
    }

    public void setKeepActive(boolean keepActive)
    {
        this.keepActive = keepActive;
    }

    public boolean isKeepActive() {
        return keepActive;
    }

    public boolean isRecursive() {
        return recursive;
    }

    public void setRecursive(boolean recursive) {
        this.recursive = recursive;
    }

    public boolean isPendingRemoval()
    {
        return pendingRemoval;
    }

    public void setPendingRemoval(boolean pendingRemoval){
        this.pendingRemoval = pendingRemoval;
    }

    public boolean hasEditedSources() {
        return editedSources;
    }

    public void setEditedSources(boolean editSources) {
        editedSources = editSources;
    }
}
