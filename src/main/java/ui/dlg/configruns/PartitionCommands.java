/*
 * Static helpers that forward actions on partition definitions, reconfigurable modules,
 * configurations and verification to the partitioncmdi command layer. The HTCPRCmds commands take
 * only names and pointers, so each wrapper for them first makes the given project current through
 * ProjectCommands.setCurrentProject; checkPRLicense does the same before its check. The remaining
 * HTCPRUtils queries pass the project's pointer from getCPtr instead and leave the current project
 * as it is. Vectors and data objects go to the commands as the pointers their getCPtr methods
 * return, so the commands refer to the caller's own objects.
 */
package ui.dlg.configruns;

import ui.cmd.ProjectCommands;
import ui.data.common.TaskStatus;
import ui.data.common.collections.StringVector;
import ui.data.design.DesignFactory;
import ui.data.partition.PartitionMgr;
import ui.frmwork.partitioncmdi;
import ui.project.Project;

public class PartitionCommands {

    /**
     * removeFiles decides whether the module's files go with it; ApplyConfigTask passes the
     * negation of nothing but the node's keep-files flag as it stands, plus the active design
     * group's name as partDefName.
     */
    public static void removeReconfigModule(Project project, final String moduleName,
                                            boolean removeFiles, final String partDefName) {
        ProjectCommands.setCurrentProject(project);
        partitioncmdi.HTCPRCmds_removeRM(moduleName, removeFiles, partDefName);
    }

    /**
     * Does not set the current project; project, definition, vector and task status all reach the
     * command as pointers.
     */
    public static void getPartitionDefInstancePaths(Project project, final ui.data.partition.PartitionDef partDef,
                                                    StringVector vector, TaskStatus taskStatus) {
        partitioncmdi.HTCPRUtils_getPartitionDefInstancePaths(
                project.getCPtr(), ui.data.partition.PartitionDef.getCPtr(partDef), vector.getCPtr(), taskStatus.getCPtr());
    }
    

    /**
     * Unlike the queries below, this check works on the current project, so the project is made
     * current before its answer is returned.
     */
    public static boolean checkPRLicense(Project prj) {
        ProjectCommands.setCurrentProject(prj);
        return partitioncmdi.HTCPRUtils_checkPRLicense();
    }
    /**
     * Reads the flag through the given project's pointer without making that project current.
     */
    public static boolean isVerifyEnabled(Project prj) {
        return partitioncmdi.HTCPRUtils_isPRVerifyEnabled(prj.getCPtr());
    }
    public static boolean isTopBDGenerated(Project prj) {
        return partitioncmdi.HTCPRUtils_isTopBDGenerated(prj.getCPtr());
    }
    
    /**
     * Returns nothing, so any outcome can reach the caller only through the objects whose pointers
     * are passed.
     */
    public static void areConfigurationsValid(Project prj, PartitionMgr pmgr,
            DesignFactory fty, ui.data.common.collections.StringVector vec) {
        partitioncmdi.HTCPRUtils_areConfigurationsValid(prj.getCPtr(), 
                ui.data.partition.PartitionMgr.getCPtr(pmgr), fty.getCPtr(), vec.getCPtr());
    }
    public static void convertToPRFlowProject(Project project) {
        ProjectCommands.setCurrentProject(project);
        partitioncmdi.HTCPRCmds_convertToPRFlowProject();
    }
    /**
     * The command's last two arguments are fixed to an empty string and false on every call.
     */
    public static void addFilesToRM(Project project, final ui.data.common.collections.StringVector files,
                                    final String rmName, boolean copy, boolean skipErrors) {
        ProjectCommands.setCurrentProject(project);
        partitioncmdi.HTCPRCmds_addFilesToRM(files.getCPtr(), rmName, copy, skipErrors, "", false);
    }

    /**
     * After skipErrors the command always gets false and an empty string.
     */
    public static void importFilesToRM(Project project, final ui.data.common.collections.StringVector dcps,
                                       final String rmName, boolean skipErrors) {
        ProjectCommands.setCurrentProject(project);
        partitioncmdi.HTCPRCmds_importFilesToRM(dcps.getCPtr(), rmName, skipErrors, false, "");
    }

    public static void removeFiles(Project project, final ui.data.common.collections.StringVector filesToRemove,
                                   final String rmName) {
        ProjectCommands.setCurrentProject(project);
        partitioncmdi.HTCPRCmds_removeFiles(filesToRemove.getCPtr(), rmName);
    }

    /**
     * All six values are forwarded in order once the project is current.
     */
    public static void createReconfigModule(final Project project, final String newName,
                                            final String partDef, final String hdlSrc, final String topCell,
                                            final boolean copyFiles, final String dcpSrc) {
        ProjectCommands.setCurrentProject(project);
        partitioncmdi.HTCPRCmds_createRM(newName, partDef, hdlSrc, topCell,
                copyFiles, dcpSrc);
    }

    public static void renameReconfigModule(Project project, final String oldName, final String newName) {
        ProjectCommands.setCurrentProject(project);
        partitioncmdi.HTCPRCmds_renameRM(oldName, newName);
    }

    /**
     * object, name and value are forwarded in that order; ApplyConfigTask passes the property key
     * as object, the new module name as name and the module's current name as value.
     */
    public static void setRMProperty(final Project project, final String object, final String name,
                                     final String value) {
        ProjectCommands.setCurrentProject(project);
        partitioncmdi.HTCPRCmds_setRMProperty(object, name, value);
    }
    /**
     * Deletes by name only; ApplyConfigTask takes the configuration out of the selection before
     * calling this.
     */
    public static void deleteConfiguration(final Project project, final String configName) {
        ProjectCommands.setCurrentProject(project);
        partitioncmdi.HTCPRCmds_deleteConfiguration(configName);
    }
    /**
     * pairs and checkpoints reach the command as pointers; modifyConfiguration takes the same
     * arguments for an existing configuration.
     */
    public static void createConfiguration(final Project project, final String confName,
                                           final ui.data.partition.PairStrStrVector pairs,
                                           final ui.data.common.collections.StringVector checkpoints) {
        ProjectCommands.setCurrentProject(project);
        partitioncmdi.HTCPRCmds_createConfiguration(confName, ui.data.partition.PairStrStrVector.getCPtr(pairs), checkpoints.getCPtr());
    }

    public static void modifyConfiguration(final Project project, final String confName,
                                           final ui.data.partition.PairStrStrVector pairs,
                                           final ui.data.common.collections.StringVector checkpoints) {
        ProjectCommands.setCurrentProject(project);
        partitioncmdi.HTCPRCmds_modifyConfiguration(confName, ui.data.partition.PairStrStrVector.getCPtr(pairs), checkpoints.getCPtr());
    }
    /**
     * ApplyConfigTask may call this twice for one configuration: first to a temporary name and
     * later from that name to the final one.
     */
    public static void renameConfiguration(final Project project, final String oldName, final String finalName) {
        ProjectCommands.setCurrentProject(project);
        partitioncmdi.HTCPRCmds_renameConfiguration(oldName, finalName);
    }
    public static void setCurrentConfiguration(final Project project, final String name) {
        ProjectCommands.setCurrentProject(project);
        partitioncmdi.HTCPRCmds_setCurrentPRConfig(name);
    }
    public static void createPartitionDefinition(final Project project, final String name,
                                                 final String verilogSrc, final String baseDcp) {
        ProjectCommands.setCurrentProject(project);
        partitioncmdi.HTCPRCmds_createPartitionDefinition(name, verilogSrc, baseDcp);
    }
    public static void deletePartitionDefinition(final Project project, final String name,
                                                 boolean deleteRms, final String partName) {
        ProjectCommands.setCurrentProject(project);
        partitioncmdi.HTCPRCmds_deletePartitionDefinition(name, deleteRms, partName);
    }
    /**
     * The verify command always gets true as its last argument.
     */
    public static void runPRVerify(final Project project,
            String configName, ui.data.common.collections.StringVector vec) {
        ProjectCommands.setCurrentProject(project);
        partitioncmdi.HTCPRCmds_runPRVerify(configName, vec.getCPtr(), true);
    }

}
