/*
 * Shows a titled info dialog whose only action content is the file chooser passed in; callers read
 * the chosen location from that chooser once showDialog returns, as chooseCheckpointLocation does.
 */
package ui.dlg.incremental;

import java.awt.Component;

import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.FileChooserField;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;

class MoveCheckpointDialog
extends AbstractInfoDialog 
{
  final FileChooserField checkpointChooser;

  MoveCheckpointDialog(Component parent, String dialogTitle,
    FileChooserField newChooser)
  {
    super(parent,dialogTitle);
    this.checkpointChooser = newChooser;
    init();
  }

  @Override
  protected String getInfoText()
  {
    return "Move incremental dcp file to a new location.";
  }

  @Override
  protected HResource getInfoResource()
  {
    return ResourceStrings.DeleteRunsTask_MOVE_INCREMENTAL_DCP_FILE_TO_NEW_LOCATION;
  }

  @Override
  protected Component createActionContent()
  {
    return checkpointChooser;
  }
}
