/*
 * Background task that finds the top modules of the project's default source set before the wizard
 * continues. runTask updates or builds a design graph for that set and walks its root nodes. Roots
 * backed by block designs or DSP sources are collected as files missing an HDL wrapper; other
 * non-block roots add their module name. endTask either advances the wizard or explains why no
 * module was found and clears its next page.
 */
package ui.dlg.ipwizard;

import java.util.ArrayList;
import java.util.HashSet;

import javax.swing.JOptionPane;

import ui.cmd.DesignCommands;
import ui.data.common.TaskStatus;
import ui.data.design.DesignFactory;
import ui.data.design.DesignFileObject;
import ui.data.design.DesignGraphManager;
import ui.data.design.DesignIterator2;
import ui.data.design.SrcFileType;
import ui.data.design.SourceFile;
import ui.frmwork.ActionCommand;
import ui.utils.swing.MessageDialogs;

class TopModuleTask implements ui.frmwork.Task {
    
    /**
     * A set, so a module name reached from several roots is counted once.
     */
    final HashSet topModules;
    /**
     * Duplicates are avoided by a contains check before each add.
     */
    final ArrayList missingHdlFiles;
    final CreatePackageIpWizard wizard;
    
    TopModuleTask(CreatePackageIpWizard wizard1) {
        wizard = wizard1;
        topModules = new HashSet(1);
        missingHdlFiles = new ArrayList();
    }

    @Override
    public String getTaskTitle() {
        return "Analyze source files for top modules";
    }

    @Override
    public String getTaskInitialMessage() {
        return "Finding top modules...";
    }

    @Override
    public void runTask() {
        findTopModules(wizard.mainWindowContext.getProject().getDesignMgr().getDefaultSrcSet());
    }

    private void findTopModules(final ui.data.design.DesignGroup group) {
        final DesignFactory graph;
        // The status object is only passed to the graph update calls.
        final TaskStatus status = new TaskStatus("updating graph");
        final DesignGraphManager designFile = wizard.mainWindowContext.getProject().getDesignGraphMgr();
        graph = wizard.mainWindowContext.getProject().getDesignMgr().getGraph(group);
        if (graph != null) {
            // An existing graph is rebuilt only when stale; a current one is read as it is.
            if (graph.isStale()) {
                DesignCommands.updateGraph(wizard.mainWindowContext.getProject(), graph, true, status);
            }
            collectModules(graph);
        }
        else {
            // No graph exists for the group yet: build a temporary one and drop it afterwards
            final DesignFactory designGraph = designFile.createGraph("find_top_" + group.getName());
            designGraph.addFileSet(group);
            DesignCommands.updateGraph(wizard.mainWindowContext.getProject(), designGraph, true, status);
            collectModules(designGraph);
            // The temporary graph is deleted by name once modules are collected, so it does not
            // stay in the graph manager.
            designFile.deleteGraph(designGraph.getName());
        }
    }

    private void collectModules(final DesignFactory graph) {
        for (final DesignIterator2 nodes = graph.getRootNodesIter(); nodes.hasNext(); ) {
            final DesignFileObject file = nodes.nextNode();
            // Block nodes are skipped and counted neither as modules nor as missing wrappers.
            if (file.isBlock()) {
                continue;
            }
            SrcFileType prog = null;
            // A root without a source file leaves the type null and falls through to the module
            // branch.
            if (file.getSourceFile() != null) {
                prog = file.getSourceFile().getFileType();
            }
            // Block designs and DSP sources cannot be top modules without an HDL wrapper
            if (prog != null && (prog.isBlockDesigns() || prog.isDspDesignSources())) {
                if (!missingHdlFiles.contains(file.getSourceFile())) {
                    missingHdlFiles.add(file.getSourceFile());
                }
            }
            else {
                topModules.add(file.getModuleName());
            }
        }
    }

    @Override
    public boolean canCancelTask() {
        // The task cannot be cancelled once started.
        return false;
    }

    @Override
    public void endTask(final int exitCode) {
        // Missing wrappers are reported only when no top module was found; if any module exists
        // the wizard advances anyway.
        if (topModules.isEmpty() && missingHdlFiles.size() > 0) {
            String s = "";
            final String caption = ActionCommand.CREATE_TOP_HDL.getCaption();
            // One missing file is named twice, in the message and in the instruction; several are
            // only counted.
            if (missingHdlFiles.size() == 1) {
                s += "'" + ((SourceFile)missingHdlFiles.get(0)).getName() + "' does not have a HDL wrapper. ";
                s = s + "To generate the HDL wrapper, right-click on '" + ((SourceFile)missingHdlFiles.get(0)).getName() + "' in the 'Sources' view and select \"" + caption + "\"";
            }
            else {
                s += "HDL wrappers are missing for '" + missingHdlFiles.size() + "' files. ";
                s = s + "Please select \"" + caption + "\"  from right click menu from Sources view to generate HDL wrapper.";
            }
            MessageDialogs.showMessage(wizard.mainWindowContext.getTopLevelFrame(), s, "No Modules were Found", JOptionPane.INFORMATION_MESSAGE);
            // Clearing the next page keeps the wizard from advancing past this step.
            wizard.setNextPage(null);
        }
        else if (topModules.isEmpty()) {
            MessageDialogs.showMessage(wizard.mainWindowContext.getTopLevelFrame(), "No modules were found in your design. Please check 'Messages' for errors and 'Add Sources' if needed.", "No Modules were Found", JOptionPane.INFORMATION_MESSAGE);
            wizard.setNextPage(null);
        }
        else {
            // Modules were found: move on to the next page
            wizard.setCurrentPage(wizard.getNextPage(), false);
        }
    }

    @Override
    public boolean isIndeterminate() {
        return false;
    }

    @Override
    public boolean showProgressBarImmediately() {
        // The progress bar appears at once, and isIndeterminate returns false.
        return true;
    }

}
