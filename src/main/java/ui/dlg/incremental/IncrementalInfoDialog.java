/*
 * Wraps a RunOptionsDialog panel in an info dialog. The panel is returned as the action content,
 * shown with a fixed explanatory text and no info resource.
 */
package ui.dlg.incremental;

import java.awt.Component;

import ui.dlg.common.AbstractInfoDialog;
import ui.frmwork.resource.HResource;

/**
 * Info dialog holding the incremental synthesis panel.
 */
class IncrementalInfoDialog extends AbstractInfoDialog {

  final RunOptionsDialog owner;

  IncrementalInfoDialog(final RunOptionsDialog owner, Component component, final String title) {
    super(component, title);
    this.owner = owner;
    init();
  }

  @Override
  protected String getInfoText() {
    final String cmd =
        "Enable/disable incremental synthesis by choosing or clearing a checkpoint file.";
    return cmd;
  }

  @Override
  protected HResource getInfoResource() {
    return null;
  }

  @Override
  protected Component createActionContent() {
    return owner;
  }
}
