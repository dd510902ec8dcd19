/*
 * A dialog with a single close choice that lists the current environment variables in a table
 * built by SystemEnvPanel. It supplies no info text, info resource or info panel.
 */
package ui.profiler.env;

import java.awt.Component;

import javax.swing.JPanel;

import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.DialogOption;
import ui.frmwork.resource.HResource;

public class SystemEnvDialog extends AbstractInfoDialog {

  private static final String TITLE = "System Environment";

  SystemEnvDialog(Component parent) {
    super(parent, TITLE, true, DialogOption.CLOSE_OPTION);
    init();
  }

  @Override
  protected String getInfoText() {
    return null;
  }

  @Override
  protected HResource getInfoResource() {
    return null;
  }

  @Override
  protected Component createActionContent() {
    return new SystemEnvPanel();
  }

  @Override
  protected JPanel createInfoPanel() {
    return null;
  }
}
