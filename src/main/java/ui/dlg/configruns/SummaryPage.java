/*
 * Final wizard page that shows what applying the wizard model will change and installs the finish
 * action. Each time it is shown it rebuilds its content: a title, a summary of created, modified
 * and deleted counts for modules, configurations and configuration runs, and a list of modules
 * that no run's configuration covers. The counts come from the same model flags that
 * ApplyConfigTask acts on: modules flagged isKeepActive and hidden configurations count as
 * deleted, while deleted runs come from the model's removed-runs list.
 */
package ui.dlg.configruns;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import ui.resource.Resources;
import ui.utils.collection.couples.Pair;
import ui.utils.jide.wizard.BaseWizardPage;

class SummaryPage extends BaseWizardPage {
    private static final String SEPARATOR = ", "; //separator between summary entries
    final ReconfigWizard dialog;

    public SummaryPage(ReconfigWizard dlg) {
        super(WizardPage.COMPLETION_PAGE.getTitle());
        dialog = dlg;

    }

    /**
     * Method to enable/disable wizard buttons
     */
    @Override
    public void setupWizardButtons() {
        super.setupWizardButtons();
        fireButtonEvent(3299,
                "FINISH"); //$NON-NLS-1$
        fireButtonEvent(3302,
                "NEXT"); //$NON-NLS-1$
        fireButtonEvent(3307,
                "FINISH"); //$NON-NLS-1$

        //the navigation panel is not needed on this page
        this.dialog.getNavigationPanel().setVisible(false);

        // A new FinishAction bound to this page is installed each time the buttons are set up.
        this.dialog.setFinishAction(new FinishAction(this, "Finish"));
    }

    @Override
    protected void onPageShow() {
        // Content is cleared first so that showing the page again does not append a second copy of
        // the summary.
        clearContent();
        final String PR_SUMMARY = "Partial Reconfiguration Summary";
        addTitleLabel(getTitle(), Resources.PartialReconfigurationWizard_PARTIAL_RECONFIGURATION_SUMMARY);
        addGap();
        addGap();
        addChangeSummary();
        addUncoveredModules();

        addSpace();
        String sum = "To apply the changes, click Finish";
        addLabel(sum, Resources.PartialReconfigurationWizard_TO_APPLY_CHANGES_CLICK_FINISH);
    }

    /**
     * Each category is counted on its own and its counters are reset before the next; a category
     * line is written only when one of its counts is above zero.
     */
    private void addChangeSummary() {
        int createdCount = 0;
        int modifiedCount = 0;
        int deletedCount = 0;
        StringBuilder builder = new StringBuilder();
        builder.append("The following changes will be applied to this Partial Reconfiguration project.\n\n");

        Iterator module_iter = dialog.model.getModulesByName().values().iterator();
        while (module_iter.hasNext()) {
            ModuleNode mnode = (ModuleNode) module_iter.next();
            // The two checks are independent, so one module can add to both the deleted and the
            // modified count.
            if (mnode.isKeepActive())
                deletedCount++;
            if (mnode.isModified())
                modifiedCount++;
        }
        // New modules are counted from the model's module list, not from the by-name map.
        for (ModuleNode mnode : (ArrayList<ModuleNode>) dialog.model.getModules()) {
            if (mnode.isNew())
                createdCount++;
        }
        if (createdCount > 0 || modifiedCount > 0 || deletedCount > 0) {
            builder.append("Reconfig modules: ");
            if (createdCount > 0)
                builder.append("Created(").append(createdCount).append(")").append(SEPARATOR);
            if (modifiedCount > 0)
                builder.append("Modified(").append(modifiedCount).append(")").append(SEPARATOR);
            if (deletedCount > 0)
                builder.append("Deleted(").append(deletedCount).append(")").append(SEPARATOR);
            //remove the last SEPARATOR
            builder.setLength(builder.length() - SEPARATOR.length());
            builder.append("\n");
        }
        createdCount = 0;
        modifiedCount = 0;
        deletedCount = 0;
        Iterator config_iter = dialog.model.getConfigurationsByName().values().iterator();
        while (config_iter.hasNext()) {
            Configuration cnode = (Configuration) config_iter.next();
            if (cnode.isHidden())
                deletedCount++;
            if (cnode.isModified())
                modifiedCount++;
        }
        for (Configuration cnode : dialog.model.getConfigurations()) {
            if (cnode.isNew())
                createdCount++;
        }
        if (createdCount > 0 || modifiedCount > 0 || deletedCount > 0) {
            builder.append("Configurations: ");
            if (createdCount > 0)
                builder.append("Created(").append(createdCount).append(")").append(SEPARATOR);
            if (modifiedCount > 0)
                builder.append("Modified(").append(modifiedCount).append(")").append(SEPARATOR);
            if (deletedCount > 0)
                builder.append("Deleted(").append(deletedCount).append(")").append(SEPARATOR);
            //remove the last SEPARATOR
            builder.setLength(builder.length() - SEPARATOR.length());
            builder.append("\n");
        }

        createdCount = 0;
        modifiedCount = 0;
        deletedCount = 0;
        // A run node can add to both the modified and the created count.
        for (ConfigRunNode runNode : (ArrayList<ConfigRunNode>) dialog.model.getRuns()) {
            if (runNode.isModified())
                modifiedCount++;
            if (runNode.isNew())
                createdCount++;
        }
        deletedCount = dialog.model.getRemovedRuns().size();
        // This last category line gets no trailing newline.
        if (createdCount > 0 || modifiedCount > 0 || deletedCount > 0) {
            builder.append("Configuration Runs: ");
            if (createdCount > 0)
                builder.append("Created(").append(createdCount).append(")").append(SEPARATOR);
            if (modifiedCount > 0)
                builder.append("Modified(").append(modifiedCount).append(")").append(SEPARATOR);
            if (deletedCount > 0)
                builder.append("Deleted(").append(deletedCount).append(")").append(SEPARATOR);
            //remove the last SEPARATOR
            builder.setLength(builder.length() - SEPARATOR.length());
        }

        String changes = "The below partial reconfiguration changes will be applied on the project.";
        // The summary panel is added even when no category had changes and only the heading line
        // remains.
        addComponentPanel(builder.toString(), Resources.PartialReconfigurationWizard_BELOW_PARTIAL_RECONFIGURATION_CHANGES);
        addGap();
        addGap();

    }

    /**
     * Starts from all modules and takes away each one that is the second member of a pair in any
     * run's configuration; the modules left are listed, separated by SEPARATOR.
     */
    private void addUncoveredModules() {
        StringBuilder builder = new StringBuilder();
        final String notConsideredModules = "Below reconfigurable modules are not covered in specified configurations. \n";
        builder.append(notConsideredModules);
        Collection<ConfigRunNode> allConfigRuns = dialog.model.getRuns();
        // Working on a copy keeps the removals from touching the model's own module list.
        Set<ModuleNode> newModules = new HashSet<ModuleNode>(dialog.model.getModules());
        for (ConfigRunNode run : allConfigRuns) {
            for (Pair pair : (ArrayList<Pair>) dialog.model.getConfigurationPairs(run.getConfiguration())) {
                newModules.remove(pair.getSecond());
            }
        }
        // The order follows the HashSet and so is not fixed; each module is written through its
        // toString.
        for (Object moduleNode : newModules) {
            builder.append(moduleNode);
            builder.append(SEPARATOR);
        }

        // Example: modules M1, M2 and M3 with runs whose configurations pair only M1 leave M2 and
        // M3, shown as "M2, M3" once the trailing separator is cut; when nothing is left, no panel
        // is added and the heading is dropped.
        if (newModules.size() > 0) {
            //remove the last SEPARATOR
            builder.setLength(builder.length() - SEPARATOR.length());
            String notConsideredRuns = "Below reconfigurable modules are not considered in specified configuration runs.";
            addTextPanel(builder.toString(), Resources.PartialReconfigurationWizard_BELOW_RECONFIGURABLE_MODULES_NOT);
        }
        addGap();
        addGap();

    }

}
