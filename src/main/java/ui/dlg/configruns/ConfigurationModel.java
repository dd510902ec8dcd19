/*
 * Builds and keeps the in-memory state that the partial reconfiguration wizard edits: module
 * groups read from the project's partition definitions, their instance paths, modules,
 * configurations and runs. The constructor hands init to a long-running task; init reads the
 * groups and paths and then calls loadConfigurations, and buildConfigurations can later derive
 * default configurations from the same groups and paths. Configuration assignments are addressed
 * by position in the group-by-group order of getAllPaths, so removeModule and the table model
 * reach slots by offset into that sequence. Removed runs and modified flags are only recorded
 * here, not written to the project.
 */
package ui.dlg.configruns;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import ui.CommandsProcessor;
import ui.dlg.common.TaskDialog;
import ui.frmwork.Task;
import ui.frmwork.partitioncmdi;
import ui.utils.collection.couples.Pair;

/**
 * Holds the wizard's modules, configurations and runs. moduleGroups and pathsByGroup belong to
 * each ConfigurationModel, and its init call fills them.
 */
public class ConfigurationModel {

   private ArrayList moduleGroups = new ArrayList();
   /**
    * Maps each group's name to its list of instance paths; groups sharing a name share one key,
    * and the later put replaces the earlier list.
    */
   private HashMap pathsByGroup = new HashMap();

   /**
    * Filled only by init; addModule and removeModule leave it unchanged, and a later module with
    * an equal name replaces an earlier one.
    */
   private HashMap modulesByName = new HashMap();
   private ArrayList modules = new ArrayList();

   private ArrayList configurations = new ArrayList();
   private HashMap configurationsByName = new HashMap();

   private ArrayList runs = new ArrayList();
   /**
    * Holds the runs taken out by removeRun that were not new; new runs are dropped without being
    * recorded.
    */
   private ArrayList removedRuns = new ArrayList();
   private ui.data.partition.PartitionMgr partitionStore;
   private ui.project.Project m_project;
   private boolean modified;

   public static final ModuleNode GREYBOX = new ModuleNode("<greybox>", null, false, null);

   /**
    * The task dialog's startLongTask is given an InitTask whose runTask calls init, so groups and
    * paths are filled through that dialog rather than directly here.
    */
   public ConfigurationModel(ui.project.Project project) {
      m_project = project;
      partitionStore = m_project.getPartitionMgr();
      Task task = new InitTask(this);
      TaskDialog dialog = new TaskDialog(task);
      dialog.startLongTask();
   }

   /**
    * For every partition definition: build its group, index the group's modules, fetch the group's
    * instance paths through the native partition call, copy them into pathsByGroup, then give the
    * group that same list through setOthers. Configurations are loaded only after every group and
    * its paths exist.
    */
   public void init() {
      ui.data.partition.PartitionDefVector partitionDefs = new ui.data.partition.PartitionDefVector();
      partitionStore.getPartitionDefs(partitionDefs);

      for(ui.data.partition.PartitionDefIter iter = partitionDefs.iterator(); iter.hasNext();) {

         ui.data.partition.PartitionDef partitionDef = iter.next();

         ModuleGroup group = new ModuleGroup(partitionDef);
         moduleGroups.add(group);
         for(ModuleNode node : (ArrayList<ModuleNode>) group.getModules()) {
            modulesByName.put(node.getName(), node);
            modules.add(node);
         }

         // An empty list is registered first so the loop below and getGroupPaths both reach this
         // one list.
         pathsByGroup.put(group.getName(), new ArrayList());

         ui.data.common.collections.StringVector paths = new ui.data.common.collections.StringVector();

         ui.data.common.TaskStatus status = CommandsProcessor.getTaskStatus();
         partitioncmdi.HTCPRUtils_getPartitionDefInstancePaths(m_project.getCPtr(), ui.data.partition.PartitionDef.getCPtr(partitionDef), paths.getCPtr(), status.getCPtr());
         // The status is marked DONE right after the native call, whatever the call reported.
         status.setState(ui.data.common.TaskStatus.DONE);
         ui.data.common.collections.StringIterator it = paths.createIter();

         while(it.hasNext()) {
            String path = it.next();
            ((ArrayList)pathsByGroup.get(group.getName())).add(path);
         }
         group.setOthers(getGroupPaths(group.getName()));
      }
      loadConfigurations();
   }

   /**
    * Creates default configurations only when none exist. Each instance path gets a row of its
    * group's modules, default module first, padded with GREYBOX to the largest module count max;
    * configuration i then takes column i of every row. Example: group A with a1,a2 (default a2)
    * and one path, then group B with b1,b2,b3 and two paths, give rows [a2,a1,GREYBOX],
    * [b1,b2,b3], [b1,b2,b3], so config_1 is a2,b1,b1, config_2 is a1,b2,b2 and config_3 is
    * GREYBOX,b3,b3.
    */
   public void buildConfigurations() {
      if(configurations.size() != 0) return;

      int max = 0;
      ArrayList paths = new ArrayList();
      for (ModuleGroup group : (ArrayList<ModuleGroup>) moduleGroups) {
         ArrayList list = new ArrayList();
         list.addAll(group.getModules());
         ModuleNode defaultMod = group.getDefaultModule();
         if (defaultMod != null) {
            list.remove(defaultMod);
            list.add(0, defaultMod);
         }

         // A larger group raises max, so every row already built is padded up to it; otherwise the
         // new list itself is padded.
         if (max < list.size()) {
            max = list.size();
            for (ArrayList path : (ArrayList<ArrayList>) paths) {
               for (int k = path.size(); max > k; k++)
                  path.add(GREYBOX);
            }
         } else {
            for (int k = list.size(); k < max; k++)
               list.add(GREYBOX);
         }

         int k = ((ArrayList)pathsByGroup.get(group.getName())).size();
         for (int i = 0; i < k; i++) {
            ArrayList path = new ArrayList();
            // Each path gets its own copy, so padding one row later leaves the others unchanged.
            path.addAll(list);
            paths.add(path);
         }
      }

      for(int i = 0; i < max; i++) {
         String confName = ("config_" + (i + 1));
         Configuration config = new Configuration(confName, this);

         int pathIndex = 0;
         ArrayList assignments = config.getAssignments();
         // Assignments are matched to rows by position, so a configuration with more assignments
         // than rows makes paths.get throw IndexOutOfBoundsException.
         for(Pair assignment : (ArrayList<Pair>) assignments) {
            assignment.setSecond((ModuleNode)((ArrayList)paths.get(pathIndex)).get(i));
            pathIndex++;
         }
         // New configurations go into the list only, not into configurationsByName.
         configurations.add(config);
      }
      setModified(true);
   }

   /**
    * Replaces both the list and the name index with the configurations stored in the partition
    * manager, discarding anything built or edited here.
    */
   public void loadConfigurations() {
      configurations.clear();
      configurationsByName.clear();
      ui.data.partition.PartitionConfigVector vector = new ui.data.partition.PartitionConfigVector();
      partitionStore.getConfigurations(vector);
      for(ui.data.partition.PartitionConfigIter iter = vector.iterator(); iter.hasNext();) {
         ui.data.partition.PartitionConfig partitionConfig = iter.next();
         Configuration config = new Configuration(partitionConfig, this);
         configurations.add(config);
         configurationsByName.put(config.getName(), config);
      }
      setModified(true);
   }

   public void setModified(boolean modified) {
      this.modified = modified;
   }

   public boolean isModified() {
      return modified;
   }

   public ArrayList getGroupPaths(String groupName) {
      return (ArrayList)pathsByGroup.get(groupName);
   }

   /**
    * Concatenates paths in moduleGroups order; this is the slot order of configuration assignments
    * and the order behind the start offset in removeModule.
    */
   public ArrayList getAllPaths() {
      ArrayList paths = new ArrayList();
      for(ModuleGroup group : (ArrayList<ModuleGroup>) moduleGroups) {
         paths.addAll(getGroupPaths(group.getName()));
      }
      return paths;
   }

   /**
    * Queries the partition manager on every call instead of using moduleGroups.
    */
   public ArrayList getPartitionDefs() {
      ui.data.partition.PartitionDefVector partitionDefs = new ui.data.partition.PartitionDefVector();
      partitionStore.getPartitionDefs(partitionDefs);

      ArrayList partitionDefsList = new ArrayList();
      for(ui.data.partition.PartitionDefIter iter = partitionDefs.iterator(); iter.hasNext();) {
         partitionDefsList.add(iter.next());
      }
      return partitionDefsList;
   }

   /**
    * Leaves pathsByGroup, modulesByName and the runs in place; clear also empties modulesByName.
    */
   public void clearModules() {
      modules.clear();
      configurations.clear();
      moduleGroups.clear();
   }

   public void clear() {
      clearModules();
      modulesByName.clear();
   }

   /**
    * Called before the runs table is rebuilt. The modules and configurations added, changed or
    * removed on the wizard's earlier pages stay pending here until Finish, so nothing is read
    * again from the project: the runs table is rebuilt from them and from the runs.
    */
   public void reload() {
   }

   public ArrayList getModules() {
      return modules;
   }

   /**
    * Compares every pair, so the cost is quadratic in the module count; an empty list counts as
    * unique.
    */
   public boolean hasUniqueModuleNames() {
      for (int i = 0; i < modules.size(); i++) {
         for (int j = i + 1; j < modules.size(); j++) {
            if (((ModuleNode)modules.get(i)).getName().equals(((ModuleNode)modules.get(j)).getName())) {
               return false;
            }
         }
      }
      return true;
   }
   public boolean hasUniqueConfigNames() {
      for (int i = 0; i < configurations.size(); i++) {
         for (int j = i + 1; j < configurations.size(); j++) {
            if (((Configuration)configurations.get(i)).getName().equals(((Configuration)configurations.get(j)).getName())) {
               return false;
            }
         }
      }
      return true;
   }

   public ArrayList<ModuleGroup> getModuleGroups() {
      return moduleGroups;
   }

   public ArrayList<Configuration> getConfigurations() {
      return configurations;
   }

   public ArrayList getRuns() {
      return runs;
   }

   /**
    * The module joins every group whose name equals its partition definition name, and no group if
    * none matches; modulesByName is not updated.
    */
   public void addModule(ModuleNode module) {
      modules.add(module);
      String defName = module.getPartitionDefName();
      for(ModuleGroup group : (ArrayList<ModuleGroup>) moduleGroups) {
         if(group.getName().equals(defName)) {
            group.addModule(module);
         }
      }
   }

   /**
    * Remove a module from management
    * @param index the index of the module in the management array
    */
   public void removeModule(int index, boolean deleteOnApply) {
      // An index at or past the end is ignored.
      if(index < modules.size()) {
         ModuleNode module = (ModuleNode)modules.remove(index);
         String defName = module.getPartitionDefName();

         // Modules that came from the project are marked to stay active and flagged modified when
         // deleteOnApply is set; new modules are left as they are.
         if(!module.isNew()) {
            module.setKeepActive(true);
            module.setModified(deleteOnApply);
         }

         // start counts the paths of groups before the module's group and count is that group's
         // path count. Example: groups A with one path and B with two, removing a B module, give
         // start 1 and count 2.
         int start = 0;
         int count = 0;
         for(ModuleGroup group : (ArrayList<ModuleGroup>) moduleGroups) {
            if(group.getName().equals(defName)) {
               count = ((ArrayList)pathsByGroup.get(group.getName())).size();
               group.removeModule(module);
               break;
            } else {
               start += ((ArrayList)pathsByGroup.get(group.getName())).size();
            }
         }
         // When no group matches, start reaches the total path count and no assignment is cleared.
         if(start >= getAllPaths().size()) {
            return;
         }
         for(Configuration config : (ArrayList<Configuration>) configurations) {
            config.clearAssignments(module, start, count);
         }
      }
   }

   public ModuleNode getModuleByName(String name) {
      return(ModuleNode)getModulesByName().get(name);
   }

   public HashMap getModulesByName() {
      return modulesByName;
   }

   public Configuration getConfigurationByName(String name) {
      return(Configuration)getConfigurationsByName().get(name);
   }

   public HashMap getConfigurationsByName() {
      return configurationsByName;
   }

   public void addConfiguration(Configuration config) {
      configurations.add(config);
   }

   public void removeConfiguration(int index) {
      Configuration config = null;
      if(index < configurations.size()) {
         config = (Configuration)configurations.remove(index);
         config.setHidden(true);
      }
      for(ConfigRunNode run : (ArrayList<ConfigRunNode>) runs) {
         if(run.getConfiguration().equals(config)) {
            Configuration none = createNoneConfiguration();
            run.setConfiguration(none);
         }
      }
   }

   public Configuration createNoneConfiguration() {
      return new Configuration("<none>", this);
   }

   public ArrayList getConfigurationPairs(Configuration config) {
      if(config.getName().equals("<none>")) {
         ArrayList pairs = new ArrayList();
         for(Iterator groups = moduleGroups.iterator(); groups.hasNext(); ) {
            ModuleGroup group = (ModuleGroup)groups.next();
            for(String instance : (ArrayList<String>) getGroupPaths(group.getName())) {
               pairs.add(new Pair(instance, ConfigurationModel.GREYBOX));
            }
         }
         return pairs;
      } else {
         return config.getAssignments();
      }
   }

   public void addRun(ConfigRunNode node) {
      runs.add(node);
   }

   public void clearRuns() {
      runs.clear();
   }

   /**
    * Only runs that were actually in the list and are not new are recorded in removedRuns.
    */
   public void removeRun(ConfigRunNode node) {
      if(runs.remove(node)) {
         if(!node.isNew()) removedRuns.add(node);
      }
   }

   public ArrayList getRemovedRuns() {
      return removedRuns;
   }

   /**
    * Returns the first run with that name, or null.
    */
   public ConfigRunNode getRunByName(String name) {
      for(ConfigRunNode run : (ArrayList<ConfigRunNode>) runs) {
         if(run.getName().equals(name)) return run;
      }
      return null;
   }
}
