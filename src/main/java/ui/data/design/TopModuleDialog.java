/*
 * Selection panel where the user types or picks a top module for a design group. A key listener
 * copies the text field into topModuleName. Accepting runs a background finder task and then reads
 * dialogResult, and validateTopModule checks a changed name against the design hierarchy, asking
 * before it accepts a name it cannot find. The target group is selectedSource when set, otherwise
 * the project's active group.
 */
package ui.data.design;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashSet;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JOptionPane;

import ui.PlanAhead;
import ui.data.rtl.RtlModule;
import ui.dlg.common.SelectionPanel;
import ui.dlg.common.TaskDialog;
import ui.frmwork.resource.HResource;
import ui.project.Project;
import ui.project.ProjectUpdateMode;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;

public class TopModuleDialog extends SelectionPanel {
  String topModuleName;
  private String initialTopModuleName;
  Project m_project;
  DesignGroup selectedSource;
  private RtlModule rtlSource;
  SelectTopModuleDialog dialogResult;
  private AbstractButton captionLabel;

  /**
   * Creates new Dialog
   */
  public TopModuleDialog(Project project, final Dialog owner,
                         DesignGroup designSource,
                         RtlModule rtlModSource,
                         final String moduleName,
                         final HResource res) {
    super(owner, res, true);
    m_project = project;
    topModuleName = moduleName;
    initialTopModuleName = topModuleName;
    selectedSource = designSource;
    rtlSource = rtlModSource;
    init();
  }

  private void init() {
    // The listener copies the field text into topModuleName on every key release, so the getters
    // see typed text without a separate commit step.
    m_textField.addKeyListener(new TopModuleKeyListener(this));
    resetText();
    getBrowseButton().setMnemonic('P');
  }

  @Override
  protected String getItemText() {
    // Trimmed on read; the stored value keeps any spaces the user typed.
    return (topModuleName != null) ? topModuleName.trim() : null;
  }

  @Override
  protected boolean isSelectionChanged() {
    HashSet currentRtlSources = new HashSet(1);
    ArrayList constraintsList = new ArrayList();
    // Do not start while a background task is still running.
    if (PlanAhead.sharedInstance().getActiveMainWindow().getPlanAheadTab().checkBackgroundProgressBar()) {
      return false;
    }

    // The task receives this dialog and two empty collections; the outcome is read afterwards from
    // dialogResult.
    final TopModuleFinderTask task = new TopModuleFinderTask(this,
            constraintsList,
            currentRtlSources);

    // The design manager is marked busy only while the task dialog runs.
    m_project.getDesignMgr().setBusy(true);
    new TaskDialog(this,
            task,
            false).startLongTask();
    m_project.getDesignMgr().setBusy(false);
    // True only when a result exists and reports OK; a null result counts as no change.
    return (dialogResult != null && dialogResult.isOK());
  }

  /**
   * The caption placed before the text field, made on first use. It is a flat button so that its
   * mnemonic, like a label's, moves the focus to the text field.
   */
  public AbstractButton getCaptionLabel() {
    if (captionLabel == null) {
      captionLabel = new JButton();
      captionLabel.setBorderPainted(false);
      captionLabel.setContentAreaFilled(false);
      captionLabel.setFocusable(false);
      captionLabel.addActionListener(e -> m_textField.requestFocusInWindow());
      add(captionLabel, BorderLayout.WEST);
    }
    return captionLabel;
  }

  public String getTopModuleName() {
    return (topModuleName != null) ? topModuleName.trim() : null;
  }

  public boolean isTopModuleChanged() {
    // A null name is never a change, whatever the group's current top module is.
    if (topModuleName != null) {
      DesignGroup designGroup = m_project.getDesignMgr()
              .getActiveGroup();
      if (selectedSource != null) {
        designGroup = selectedSource;
      }
      String currentTopModuleName = designGroup.getTopModuleName();
      // Compares the untrimmed name, so ' top' against a current 'top' counts as a change.
      if (!topModuleName.equals(currentTopModuleName)) {
        return true;
      }
    }
    return false;
  }

  public boolean validateTopModule() {
    if (isTopModuleChanged() == true) {
      if (topModuleName != null) {
        if (topModuleName.length() > 0) {
          DesignGroup designGroup = m_project.getDesignMgr()
                  .getActiveGroup();
          if (selectedSource != null) {
            designGroup = selectedSource;
          }
          final DesignFactory designHier = m_project.getDesignMgr()
                  .getGraph(designGroup);
          // With no hierarchy graph the name is accepted without a search; the prompt appears only
          // when a graph exists and lacks the module.
          if ((designHier != null) && (!containsModule(designHier, topModuleName))) {

            final String msg = "'" + topModuleName + "' module not found in design hierarchy. Do you still want to set it as top module?";
            final String title = "Top Module Not Found";
            int option = MessageDialogs.showOptionsDialog(dialog,
                    msg,
                    title,
                    JOptionPane.YES_NO_OPTION,
                    JOptionPane.QUESTION_MESSAGE);
            // 0 is Yes: the name is kept, and if source management is ALL the project is switched
            // to DISPLAY_ONLY.
            if (option == 0) {
              if (m_project.getSourceMgmtMode()
                      .equals(ProjectUpdateMode.ALL)) {
                ((ui.cmd.ProjectCommands) null).setSourceMgmtMode(m_project,
                        ProjectUpdateMode.DISPLAY_ONLY);
              }
            }

            // Only No (1) rejects the name; Yes and closing the dialog (-1) both accept it.
            return (option != 1);
          }
        }
      }
    }
    return true;
  }

  private boolean containsModule(final DesignFactory designHier,
                                 final String moduleName) {
    // Holds iterators, not nodes: each level is finished before the most recently pushed child
    // level is popped, which walks the hierarchy without recursion.
    final ArrayDeque stack = new ArrayDeque();
    stack.push(designHier.getRootNodesIter());
    while (stack.size() > 0) {
      final DesignIterator2 iter = (DesignIterator2) stack.pop();
      while (iter.hasNext()) {
        final DesignFileObject dfo = iter.nextNode();
        if (dfo.getChildCount() > 0) {
          stack.push(designHier.getChildrenNodesIter(dfo.getId()));
        }
        SrcFileType fileType = null;
        if (dfo.getSourceFile() != null) fileType = dfo.getSourceFile()
                .getFileType();
        // A node matches only if it has a source file that is neither a block design nor DSP
        // sources and its name equals moduleName exactly; the first match ends the search.
        if (fileType != null && !fileType.isBlockDesigns() &&
                !fileType.isDspDesignSources() &&
                moduleName.equals(dfo.getName()))
          return true;
      }
    }
    return false;
  }

  public boolean hasTopModule() {
    return Strings.isValid(getTopModuleName());
  }

  public void setTopModuleName(String topName) {
    topModuleName = topName;
    // init runs again after the name changes: it calls resetText, adds a key listener and sets the
    // mnemonic.
    init();
  }

  public void setDesign(DesignGroup designSource,
                        RtlModule rtlModSource) {
    // Changes only the target group and RTL module; unlike setTopModuleName, it does not run init.
    selectedSource = designSource;
    rtlSource = rtlModSource;
  }
}
