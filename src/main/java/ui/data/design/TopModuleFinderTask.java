/*
 * Background task that collects candidate top modules for a TopModuleDialog, filling lists that
 * the owner passes in. runTask reads each fileset's existing design graph, or builds a temporary
 * one, and sorts its root nodes into module names or into source files that lack a wrapper.
 * endTask then either explains that no HDL modules were found, or opens SelectTopModuleDialog and
 * writes the chosen name back to the owner.
 */
package ui.data.design;

import java.util.ArrayList;
import java.util.HashSet;

import javax.swing.JOptionPane;

import ui.cmd.DesignCommands;
import ui.data.common.ProjectSettings;
import ui.data.common.TaskStatus;
import ui.frmwork.ActionCommand;
import ui.frmwork.Task;
import ui.utils.swing.MessageDialogs;

class TopModuleFinderTask implements Task {

  final ArrayList topModules;
  final HashSet moduleNames;
  final TopModuleDialog owner;

  TopModuleFinderTask(TopModuleDialog owner, ArrayList topModules, HashSet moduleNames) {
    this.owner = owner;
    this.topModules = topModules;
    this.moduleNames = moduleNames;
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
    // The default set is always analyzed; the selected source adds to the same collections, and
    // because moduleNames is a set, repeated names are dropped.
    analyzeFileset(owner.m_project.getDesignMgr().getDefaultSrcSet());
    if (owner.selectedSource != null) {
      analyzeFileset(owner.selectedSource);
    }
  }

  private void analyzeFileset(DesignGroup fileset) {
    // get design graph
    TaskStatus status = new TaskStatus("updating graph");
    DesignGraphManager graphManager = owner.m_project.getDesignGraphMgr();
    DesignFactory graph = owner.m_project.getDesignMgr().getGraph(fileset);
    if (graph != null) {
      // the set has a design graph; update it first if it is stale
      if (!ProjectSettings.isHsvElab2017Enabled() && graph.isStale()) {
        DesignCommands.updateGraph(owner.m_project, graph, true, status);
      }
      collectTopModules(graph);
    } else if (!owner.m_project.isRtlDesign() || !ProjectSettings.isHsvElab2017Enabled()) {
      // the set does not have a design graph
      // create a temporary graph, collect its modules and delete it again
      DesignFactory tempGraph = graphManager.createGraph("find_top_" + fileset.getName());
      // Reached only with no graph and either a non-RTL project or isHsvElab2017Enabled false, so
      // an RTL project with that setting on and no graph contributes nothing.
      tempGraph.addFileSet(fileset);
      DesignCommands.updateGraph(owner.m_project, tempGraph, true, status);
      collectTopModules(tempGraph);
      graphManager.deleteGraph(tempGraph.getName());
    }
  }

  private void collectTopModules(DesignFactory graph) {
    DesignIterator2 iter = graph.getRootNodesIter();
    for (DesignFileObject node : (Iterable<DesignFileObject>) iter) {
      if (node.isBlock()) {
        continue;
      }
      SrcFileType ft = null;
      if (node.getSrcFile() != null) {
        ft = node.getSrcFile().getContainerInfo();
      }
      // A node whose source file is a block design or DSP design source adds that file once; any
      // other node, including one with no source file, contributes its module name.
      if (ft != null && (ft.isBlockDesigns() || ft.isDspDesignSources())) {
        if (!topModules.contains(node.getSrcFile())) {
          topModules.add(node.getSrcFile());
        }
      } else {
        moduleNames.add(node.getModuleName());
      }
    }
  }

  @Override
  public boolean canCancelTask() {
    return false;
  }

  @Override
  public void endTask(int code) {
    // Only wrapper-less files give a hint naming the single file or the count of files, and no
    // modules at all gives a generic message. Both cases return before the selection dialog.
    if (moduleNames.isEmpty() && topModules.size() > 0) {
      final String msg = "No HDL modules were found in your design.\n";
      final String createTopCmd = ActionCommand.CREATE_TOP_HDL.getCaption();
      String detail;
      if (topModules.size() == 1) {
        final String sfName = ((SourceFile)topModules.get(0)).getName();
        detail = msg + "'" + sfName + "' does not have HDL wrapper. ";
      } else {
        detail = msg + "HDL wrappers are missing for '" + topModules.size() + "' files. ";
      }
      detail += "Please use \"" + createTopCmd + "\" menu from Sources view to generate HDL wrapper.";
      MessageDialogs.showTypedMessage(owner.frame, detail, "No Modules were Found", JOptionPane.INFORMATION_MESSAGE);
      return;
    } else if (moduleNames.isEmpty()) {
      MessageDialogs.showTypedMessage(
          owner.frame,
          "No modules were found in your design. Please check 'Messages' for errors and 'Add Sources' if needed.",
          "No Modules were Found",
          JOptionPane.INFORMATION_MESSAGE);
      return;
    }
    // frame is preferred as the parent of the selection dialog, and dialog is used
    // when it is null.
    if (owner.frame != null) {
      owner.dialogResult = new SelectTopModuleDialog(owner.frame, owner.topModuleName, moduleNames);
    } else {
      owner.dialogResult = new SelectTopModuleDialog(owner.dialog, owner.topModuleName, moduleNames);
    }
    owner.dialogResult.showDialog();
    // The owner's top module name changes only when the user confirms.
    if (owner.dialogResult.isOK()) {
      owner.topModuleName = owner.dialogResult.getSelectedModule();
    }
  }

  @Override
  public boolean isIndeterminate() {
    return false;
  }

  @Override
  public boolean showProgressBarImmediately() {
    return true;
  }
}
