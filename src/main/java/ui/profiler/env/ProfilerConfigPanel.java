/*
 * A form for a profiled run, laid out in label and field rows for the executable, working
 * directory, arguments and environment variables. During construction it fills each field with a
 * fixed default and stores the same values in the shared Launcher, so launching without edits uses
 * those defaults. The arguments row has a button that opens ArgumentsPopup over the field, and a
 * click on the panel closes it. The environment row opens EnvVarsDialog on the same Launcher.
 */
package ui.profiler.env;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.io.File;
import java.nio.file.Paths;
import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import ui.dlg.common.FileChooserField;
import ui.dlg.common.GridPanel;
import ui.frmwork.resource.HResource;
import ui.profiler.launch.process.Installation;
import ui.profiler.launch.process.Launcher;
import ui.utils.collection.couples.Pair;
import ui.utils.swing.button.BrowseButton;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.textfield.ResourceTextField;

public class ProfilerConfigPanel extends GridPanel {

  private Component parent;

  private FileChooserField executableField;
  private FileChooserField workingDirField;
  private ResourceTextField argumentsField;
  private EnvVarField envVarsField;

  /**
   * Shared with LaunchProfilerDialog, EnvVarField and EnvVarsDialog, which all read or write this
   * one instance.
   */
  Launcher envModel;

  private BrowseButton argumentsBrowseButton;

  private JPanel argumentsPanel;
  /**
   * The popup last opened, or null. showArgumentsPopup sets it and PopupHideListener clears it.
   */
  ArgumentsPopup argumentsPopup;

  ProfilerConfigPanel(Component parent, Launcher envModel) {
    this.parent = parent;
    this.envModel = envModel;
    init();
  }

  private void init() {
    // Base directory from which the default executable and working directory below are built.
    final String FIXED_DIR = "/proj/examplestaff/jdoe/nobkup/skunkworks/SDAccel_Examples/acceleration";
    // Grid row counter, increased after each label and field row.
    int row = 0;

    String appDir = FIXED_DIR + "/kmeans";
    String exe = FIXED_DIR + "/kmeans/host_kmeans";
    // The launcher's installation comes from the same default executable path that the field
    // shows.
    envModel.setInstallation(new Installation(new File(exe)));

    executableField = new FileChooserField(this,
                                           "Specify Executable",
                                           exe,
                                           "Executable",
                                           false,
                                           (HResource) null,
                                           new ArrayList());
    executableField.setColumns(30);
    createLabel(0, row, "Executable:", (HResource) null, executableField.getTextComponent(), null);
    addComponent(1, row, executableField, true);
    row++;

    // Working dir
    String workingDir = appDir;
    // The launcher's working directory gets the same default that the field below shows.
    envModel.setWorkingDir(Paths.get(workingDir));
    workingDirField = new FileChooserField(this,
                                           "Specify Working Directory",
                                           workingDir,
                                           false,
                                           (HResource) null,
                                           true);
    workingDirField.setColumns(30);
    createLabel(0, row, "Working directory:", (HResource) null, workingDirField.getTextComponent(), null);
    addComponent(1, row, workingDirField, true);
    row++;

    //  Arguments
    addComponent(0, row, new HLabel("Arguments:", (HResource) null), false);
    addComponent(2, row, createArgumentsPanel(), true);
    row++;

    // env vars
    addComponent(0, row, new HLabel("Environment Variables:", (HResource) null), false);
    // This panel is passed both as the holder of the launcher and as the parent component.
    envVarsField = new EnvVarField(this, this);
    addComponent(1, row, envVarsField, true);
    row++;

    // Clicks on the panel's own area close an open arguments popup.
    addMouseListener(new PopupHideListener(this));
  }

  private JPanel createArgumentsPanel() {
    argumentsPanel = new JPanel(new BorderLayout(2, 0));

    // Default arguments, stored in the launcher and shown in the field.
    String args = "-i ./data/100 -c ./data/100.gold_c5 -m 5 -n 5 -g 2";
    envModel.setArguments(args);
    argumentsField = new ResourceTextField(args, (HResource) null);
    argumentsPanel.add(argumentsField, BorderLayout.CENTER);

    argumentsBrowseButton = new BrowseButton((HResource) null);
    argumentsBrowseButton.addActionListener(new PopupShowListener(this));
    // The button is made square at the field's preferred height.
    int height = argumentsField.getPreferredSize().height;
    argumentsBrowseButton.setPreferredSize(new Dimension(height, height));
    argumentsPanel.add(argumentsBrowseButton, BorderLayout.EAST);

    return argumentsPanel;
  }

  final void showArgumentsPopup() {
    // The field's top-left corner is converted to screen coordinates so the popup opens over the
    // field.
    Point p = new Point(0, 0);
    SwingUtilities.convertPointToScreen(p, argumentsField);
    // Each call makes a new popup and keeps it in argumentsPopup so the hide listener can reach
    // it.
    argumentsPopup = new ArgumentsPopup(argumentsField, p);
    argumentsPopup.show();
  }

  public void applyFields() {
    String exe = executableField.getTextComponent().getText();
    String workingDir = workingDirField.getTextComponent().getText();
    String arguments = argumentsField.getText();

    final Pair[] envVars = envModel.getEnvironmentVars();
  }
}
