/*
 * After the base class's OK handling, starts an EcoOptDesignTask for this dialog as a long task in
 * a TaskDialog; the task reads the options field when it runs.
 */
package ui.views.eco;

import java.awt.Component;

import ui.dlg.common.TaskDialog;
import ui.dlg.netprobes.OptDesignOptionsDialog;

class EcoOptDesignDialog extends OptDesignOptionsDialog {
  final EcoOptDesign command;

  EcoOptDesignDialog(EcoOptDesign command, Component parent, String title) {
    super(parent, title);
    this.command = command;
  }

  @Override
  public void onOK() {
    super.onOK();
    EcoOptDesignTask task = new EcoOptDesignTask(this);
    TaskDialog dialog = new TaskDialog(task);
    dialog.startLongTask();
  }
}
