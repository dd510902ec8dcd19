/*
 * Asks whether the HDL wrapper files generated for the given sources should be copied into the
 * project for user edits or left for the application to manage and update. The info text is worded
 * by the number of sources. The options panel puts two radio buttons in one ButtonGroup, so
 * exactly one choice holds at a time. Only the copy button is kept in a field, and callers read
 * the choice through isCopySelected.
 */
package ui.dlg.addsource;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;

import ui.dlg.common.GridPanel;
import ui.frmwork.resource.HResource;
import ui.utils.HSystem;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.radio.ResourceRadioButton;
import ui.views.ViewContext2;

public class CreateHdlWrapperDialog extends ui.dlg.common.AbstractInfoDialog {

  private ArrayList sources;
  private ResourceRadioButton copyOption;

  /**
   * Constructor
   *
   * @param view the view context providing the main window
   * @param sourceList the sources a wrapper is created for
   */
  public CreateHdlWrapperDialog(final ViewContext2 view, final ArrayList sourceList) {
    super(view.getMainWindow(), "Create HDL Wrapper");
    // Assigned before init() because getInfoText dereferences sources, so any call to it during
    // initialization needs the list set first.
    sources = sourceList;
    init();

    // Set the preferred size
    SwingUtils.setPreferredWidth(getContentPane(),
                                 SwingUtils.scaleSize(500.0f));
  }

  @Override
  protected String getInfoText() {
    final String info1 = "You can either add or copy the HDL wrapper file to the project.";
    final String info2 = "You can either add or copy HDL wrapper files to the project.";
    final String info3 = " Use copy option"
        + " if you would like to modify this file.";

    // With one source the text is "You can either add or copy the HDL wrapper file to the project.
    // Use copy option if you would like to modify this file."; any other count, zero included,
    // takes the plural first sentence. The appended sentence begins with its own space.
    String ret = "";
    if (sources.size() == 1) {
      ret +=  info1;
    } else {
      ret +=  info2;
    }

    ret +=  info3;
    return ret;
  }


  @Override
  protected HResource getInfoResource() {
    return ui.resource.ResourceStrings.AddHDLWrapperDialog_YOU_CAN_EITHER_ADD_OR_COPY_HDL_WRAPPER;
  }

  /**
   * Function for creating the info box content
   *
   * @return the panel holding the wrapper options
   */
  @Override
  protected Component createActionContent() {

    JPanel p = new JPanel(new BorderLayout(5, 5));

    GridPanel optionsPanel = new GridPanel(false, new Insets(10, 20, 0, 0));
    optionsPanel.setBorder(new ui.utils.swing.border.TitledBorder2("Options"));

    int row = 0;

    ButtonGroup group = new ButtonGroup();

    String copyWrapper = "This option will make a copy of the generated file."
        + " This file will not be overwritten during HDL generation.";

    // Only the copy button is stored; the group makes the two buttons exclusive, so its state
    // alone tells which option is chosen.
    copyOption = optionsPanel.createRadioButton(0, row++,
                                                "Copy generated wrapper to allow user edits",
                                                ui.resource.ResourceStrings.AddHDLWrapperDialog_THIS_OPTION_WILL_MAKE_COPY,
                                                group,
                                                true, false,
                                                true);

    String addWrapper = "Added file would automatically be updated during HDL generation.";

    optionsPanel.createRadioButton(0, row++,
                                   "Let " + HSystem.getAppName() + " manage wrapper and auto-update",
                                   ui.resource.ResourceStrings.AddHDLWrapperDialog_ADDED_FILE_WOULD_AUTOMATICALLY_BE_UPDATED,
                                   group,
                                   true, true,
                                   true);

    p.add(optionsPanel, BorderLayout.CENTER);

    return p;
  }

  /**
   *
   * @return whether or not to copy the hdl wrapper to a project local directory or to leave it
   */
  public boolean isCopySelected() {
    // Reads the live button state; copyOption is null until createActionContent has run, so this
    // must not be called before the content is built.
    return copyOption.isSelected();
  }
}
