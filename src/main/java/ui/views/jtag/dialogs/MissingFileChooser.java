package ui.views.jtag.dialogs;

import java.awt.Component;

import ui.dlg.common.FileChooserField;
import ui.frmwork.resource.HResource;

/**
 * FileChooserField that auto fills the other missing file locations when a file is selected
 */
class MissingFileChooser extends FileChooserField {

  final ResolveMissingFilesDialog parentDialog;
  
  MissingFileChooser(ResolveMissingFilesDialog parent, Component parentWindow, String caption, String description,
      boolean checkExt, HResource helpItem, String[] extensions) {
    super(parentWindow, caption, description, checkExt, helpItem, extensions);
    parentDialog = parent;
  }

  @Override
  protected void setText(String text) {
    // Every text change, including one made by autoFillLocations, triggers another auto fill; that
    // call skips non-empty fields, so it only fills the remaining blanks.
    super.setText(text);
    parentDialog.autoFillLocations(text);
  }
}
