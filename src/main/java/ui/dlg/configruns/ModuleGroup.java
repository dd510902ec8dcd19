/*
 * Gathers the reconfigurable modules of one partition definition as ModuleNode objects for the
 * wizard, along with a state and a list of other entries. The constructor wraps each module of the
 * definition in a ModuleNode and marks as default the one whose name equals the definition's
 * default module name; if none matches, there is no default. getModules returns the live list, so
 * callers that change it change the group. Removing the default module clears the default.
 */
package ui.dlg.configruns;

import java.util.ArrayList;

import ui.data.partition.PartitionDef;
import ui.data.partition.ReconfigModule;
import ui.data.partition.ReconfigModuleIter;
import ui.data.partition.ReconfigModuleVector;

public class ModuleGroup {
    private ModuleState state;
    private PartitionDef partitionDef;
    private ModuleNode defaultModule;

    private ArrayList modules = new ArrayList();
    private ArrayList others = new ArrayList();

    /*
     * Construct a ModuleGroup object from a given PartitionDef object
     */
    public ModuleGroup(PartitionDef def) {
        this(def, ModuleState.UNMODIFIED);
    }

    public ModuleGroup(PartitionDef def, ModuleState state) {
        this.state = state;
        partitionDef = def;

        ReconfigModuleVector modVec = new ReconfigModuleVector();
        def.getReconfigModules(modVec);

        String defaultName = def.getDefaultReconfigModuleName();
        ReconfigModuleIter iter = modVec.iterator();
        while (iter.hasNext()) {
            ReconfigModule reconfigModule = iter.next();

            ModuleNode moduleNode = new ModuleNode(reconfigModule);
            modules.add(moduleNode);

            // If several modules carry the default name, the last one visited becomes the default.
            if (defaultName.equals(reconfigModule.getName())) {
                defaultModule = moduleNode;
            }
        }
    }

    public String getName() {
        return partitionDef.getName();
    }

    public ModuleNode getDefaultModule() {
        return defaultModule;
    }

    public ArrayList getModules() {
        return modules;
    }

    public void removeModule(ModuleNode moduleNode) {
        modules.remove(moduleNode);
        if (moduleNode.equals(defaultModule)) {
            defaultModule = null;
        }
    }

    public void addModule(ModuleNode moduleNode) {
        modules.add(moduleNode);
    }

    /**
     * The caller's list is stored as it is, not copied.
     */
    public void setOthers(ArrayList others) {
        this.others = others;
    }

    public ArrayList getOthers() {
        return others;
    }

}
