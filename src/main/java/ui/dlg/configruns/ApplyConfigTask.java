/*
 * Pushes the wizard's edited model into the project in the background, as a fixed sequence of
 * partition commands: reconfigurable modules first, then configurations, then configuration runs.
 * For modules and configurations it removes the flagged ones and updates modified ones. Changed
 * names are renamed through temporary names when the target name is still in use. New ones are
 * created last. Runs are then reconciled: qualifying project runs with no matching wizard node are
 * deleted, and each wizard run is saved or updated. The task offers no cancel, shows its progress
 * bar at once and clears the wizard model when done.
 */
package ui.dlg.configruns;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import ui.cmd.DesignLoader;
import ui.data.experiment.ExperimentManager;
import ui.data.experiment.ExperimentRun;
import ui.data.partition.PartitionConfig;
import ui.data.partition.PartitionDefVector;
import ui.data.partition.PartitionMgr;
import ui.data.partition.ReconfigModule;
import ui.views.ViewContext2;
import ui.views.messages.BackgroundTask;

/**
 * Keeps the wizard whose model, main view and helper methods every step of runTask reads.
 */
class ApplyConfigTask extends BackgroundTask {
    final ReconfigWizard dialog;

    ApplyConfigTask(ReconfigWizard dlg, ViewContext2 context) {
        super(context);
        dialog = dlg;
    }

    @Override
    public String getTaskTitle() {
        return "Apply Configuration";
    }

    @Override
    public String getTaskInitialMessage() {
        return "Applying User Configuration ...";

    }

    @Override
    public boolean canCancelTask() {
        return false;
    }

    @Override
    public boolean isIndeterminate() {
        return false;
    }

    @Override
    public boolean showProgressBarImmediately() {
        return true;
    }

    @Override
    public void runTask() {
        addMsgListener(true);
        // mgr is also used below to test whether a wanted name is still free before a rename.
        PartitionMgr mgr = dialog.mainView.getProject().getPartitionMgr();
        PartitionDefVector pdifs = new PartitionDefVector();
        mgr.getPartitionDefs(pdifs);
        HashMap<String, String> temporaryNameMaps = new HashMap<String, String>();

        Iterator module_iter = dialog.model.getModulesByName().values().iterator();
        while (module_iter.hasNext()) {
            ModuleNode mnode = (ModuleNode) module_iter.next();
            ReconfigModule rm = mnode.getPartitionDef();
            // A node flagged isKeepActive is removed from the project and gets none of the update
            // or rename steps below; its files are kept or dropped according to isKeepFiles, and
            // the active design group's name is passed as the partition definition name.
            if (mnode.isKeepActive()) {
                // The module is taken out of the selection before the remove command runs.
                dialog.mainView.getSelection().remove(rm, dialog);
                PartitionCommands.removeReconfigModule(dialog.mainView.getProject(), rm.getName(), mnode.isKeepFiles(),
                        dialog.mainView.getProject().getDesignMgr().getActiveGroup().getName());
            } else {
                if (mnode.isModified()) {
                    dialog.updateModule(mnode);
                }
                if (mnode.isModuleNameChanged()) {
                    // The arguments are the property key, the node's new module name and the
                    // module's current name, in that order.
                    PartitionCommands.setRMProperty(dialog.mainView.getProject(), "MODULE_NAME", mnode.getModuleName(),
                            rm.getName());
                }
                // Example: if A is renamed to B while B is renamed to A, whichever is visited
                // first finds its target taken, say A becomes B_tmpRMName; B then finds A free and
                // becomes A; the loop after this one renames B_tmpRMName to B.
                if (mnode.isNameChanged()) {
                    //if the new name is still taken by another object, rename to a temporary name first
                    if (!mgr.isUniqueReconfigModuleName(mnode.getName())) {
                        //create temporary name using current name as base
                        String tempName = mnode.getName() + "_tmpRMName";
                        // The map runs from the temporary name to the final name wanted.
                        temporaryNameMaps.put(tempName, mnode.getName());
                        PartitionCommands.renameReconfigModule(dialog.mainView.getProject(), rm.getName(), tempName);
                    } else {
                        PartitionCommands.renameReconfigModule(dialog.mainView.getProject(), rm.getName(),
                                mnode.getName());
                    }
                }
            }
        }

        // By the time this runs every rename in the loop above is done, so the names parked on
        // temporary names can take their final names.
        for (Map.Entry<String, String> entry : temporaryNameMaps.entrySet()) {
            PartitionCommands.renameReconfigModule(dialog.mainView.getProject(),
                    entry.getKey(), entry.getValue());
        }
        // Clearing is needed because the same map is reused for configuration renames; without it
        // the module entries would be replayed through renameConfiguration.
        temporaryNameMaps.clear();

        // Creation comes after the removals and renames, so a new module can take a name that one
        // of them freed.
        for (ModuleNode mnode : (ArrayList<ModuleNode>) dialog.model.getModules()) {
            if (mnode.isNew()) {
                dialog.createModule(mnode);
            }
        }

        Iterator config_iter = dialog.model.getConfigurationsByName().values().iterator();
        while (config_iter.hasNext()) {
            Configuration cnode = (Configuration) config_iter.next();
            PartitionConfig config = cnode.getPartition();
            // Hidden configurations are taken out of the selection and deleted, and get no update
            // or rename.
            if (cnode.isHidden()) {
                dialog.mainView.getSelection().remove(config, this.dialog);
                PartitionCommands.deleteConfiguration(dialog.mainView.getProject(), config.getName());
            } else {
                if (cnode.isModified()) {
                    dialog.updateConfiguration(cnode);
                }
                // Same temporary-name scheme as for modules, with the same suffix.
                if (cnode.isRenamed()) {
                    //if the new name is still taken by another object, rename to a temporary name first
                    if (!mgr.isUniqueConfigurationName(cnode.getName())) {
                        //create temporary name using current name as base
                        String tempName = cnode.getName() + "_tmpRMName";
                        temporaryNameMaps.put(tempName, cnode.getName());
                        PartitionCommands.renameConfiguration(dialog.mainView.getProject(),
                                config.getName(), tempName);
                    } else {
                        PartitionCommands.renameConfiguration(dialog.mainView.getProject(),
                                config.getName(), cnode.getName());
                    }
                }
            }
        }
        for (Map.Entry<String, String> entry : temporaryNameMaps.entrySet()) {
            PartitionCommands.renameConfiguration(dialog.mainView.getProject(),
                    entry.getKey(), entry.getValue());
        }

        // New configurations are created only after all module changes and the configuration
        // deletions and renames are done.
        for (Configuration cnode : dialog.model.getConfigurations()) {
            if (cnode.isNew())
                dialog.createConfiguration(cnode);
        }

        // Runs are reconciled only when the wizard's runs page has built its runs panel.
        if (dialog.sourcesPage != null && dialog.sourcesPage.runsPanel != null) {
            // Remove any deleted experiment runs
            ArrayList<ExperimentRun> projectRuns =
                    (ArrayList<ExperimentRun>) dialog.mainView.getProject().getExperimentMgr().getRuns();
            // Runs to delete are gathered first and passed in one call after the loop, so the list
            // being iterated is not changed inside the loop.
            Collection deletedRuns = new ArrayList<ExperimentRun>();
            for (ExperimentRun exp : projectRuns) {
                // A project run is deleted only when all of these hold: it has instances, it is
                // not imported, it is not locked, it is not the project's current run, and it has
                // no wizard node, or only a new node with no run.
                if (!exp.getExpInfo().getInstances().isEmpty()) {
                    if (!exp.isImported() && !exp.isLocked() &&
                            exp != dialog.mainView.getProject().getCurrentExperimentRun()) {
                        ConfigRunNode runNode = dialog.model.getRunByName(exp.getName());
                        if (runNode == null || (runNode.isNew() && runNode.getExperiment() == null)) {
                            deletedRuns.add(exp);
                        }
                    }
                }
            }
            if (!deletedRuns.isEmpty()) {
                DesignLoader.deleteRuns(dialog.mainView.getProject(), deletedRuns, true);
            }

            // A wizard run whose name the project does not know is saved as a new run; any other
            // is updated in place.
            for (ConfigRunNode runNode : (ArrayList<ConfigRunNode>) dialog.model.getRuns()) {
                if (ExperimentManager.getInstance().findRunByName(dialog.mainView.getProject(), runNode.getName()) == null) {
                    dialog.saveRun(runNode);
                } else {
                    dialog.updateRun(runNode);
                }
            }
        }
        // The model is cleared once everything has been applied, so its flags are not applied a
        // second time.
        dialog.model.clear();
    }

}
