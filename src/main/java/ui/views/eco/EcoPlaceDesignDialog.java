/*
 * After the base class's OK handling, starts an EcoPlaceDesignTask for this dialog as a long task
 * in a TaskDialog; the task reads the options field when it runs.
 */
package ui.views.eco;

import java.awt.Component;

import ui.dlg.common.TaskDialog;
import ui.dlg.netprobes.PlaceDesignDialog;

class EcoPlaceDesignDialog extends PlaceDesignDialog {
  final EcoPlaceDesign command;

  EcoPlaceDesignDialog(EcoPlaceDesign command, Component parent, String title) {
    super(parent, title);
    this.command = command;
  }

  @Override
  public void onOK() {
    super.onOK();
    EcoPlaceDesignTask task = new EcoPlaceDesignTask(this);
    TaskDialog dialog = new TaskDialog(task);
    dialog.startLongTask();
  }
}
