/*
 * Builds and runs a write_project_tcl command from the dialog's choices. createActionContent lays
 * out an output file chooser, which defaults to the user directory plus the project name with
 * .tcl, and a titled options group. onOK completes the path with .tcl, confirms overwrite unless
 * TclFileChooser already did, and checks that the file can be created or written. It then adds one
 * flag per option and runs the command as a WriteTclTask in a TaskDialog. overwriteConfirmed is
 * shared with TclFileChooser and reset after each attempt.
 */
package ui.dlg.export;

import java.awt.Component;
import java.io.File;
import java.util.Locale;

import javax.swing.JOptionPane;

import ui.data.ibis.IbisOptions;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.FileChooserField;
import ui.dlg.common.GridPanel;
import ui.dlg.common.HFileView;
import ui.dlg.common.TaskDialog;
import ui.dlg.common.chooser.FileChooserDialogs;
import ui.dlg.common.chooser.completion.OverwriteConfirmer;
import ui.frmwork.resource.HResource;
import ui.resource.PaResourceKeysTtoZ;
import ui.resource.utils.HResourceUtils;
import ui.utils.Strings;
import ui.utils.file.HFileUtils;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.border.TitledBorder2;
import ui.views.ViewContext2;

public class WriteProjectTclDialog extends AbstractInfoDialog {

   ViewContext2 projectView;

   private FileChooserField tclFileChooser;
   private ResourceCheckBox allPropertiesBox;
   /**
    * Package-private so BlockDesignToggleListener can read this box and enable or clear
    * blockDesignBox.
    */
   ResourceCheckBox copySourcesBox;
   ResourceCheckBox blockDesignBox;
   private ResourceCheckBox objectValuesBox;
   private ResourceCheckBox ignoreErrorsBox;
   private ResourceCheckBox suspendLimitsBox;

   // Keep track of the potential output file so we can reference it
   String chosenFilePath;
   /**
    * Set once the user has agreed to replace an existing file, either in the chooser or the
    * confirm prompt; while true, onOK adds -force. Reset after a successful run or a failed check.
    */
   boolean overwriteConfirmed;

   private static final String title = "Write Project to Tcl";

   public WriteProjectTclDialog(Component parent, ViewContext2 projectView) {
      super(parent, title);
      this.projectView = projectView;
      createPanels();
   }

   @Override
   protected String getInfoText() {
      return
"Write a Tcl script which will recreate the current project using the " +
"specified options.";
   }

   @Override
   protected HResource getInfoResource() {
      return PaResourceKeysTtoZ.WriteProjectTclDialog_WRITE_TCL_SCRIPT_WHICH_WILL_RECREATE;
   }

   @Override
   protected Component createActionContent() {
      // Both counters start at -1 because every use pre-increments, so the first rows are 0.
      int idx = -1, y = -1;
      GridPanel pnl = new GridPanel();

      final String toolTip = "Output File";

      // Output file
      pnl.createLabel(0, ++idx, IbisOptions.outputFileLabel(), PaResourceKeysTtoZ.WriteProjectTclDialog_PROJECT_TCL_FILE);
      HResourceUtils.ms_tipUseCaption = "Output file name. The .tcl extension is optional.";
      tclFileChooser = new TclFileChooser(this, projectView.getTopLevelFrame(),
                                          "Project Tcl file", "Tcl Files", true,
                                          PaResourceKeysTtoZ.WriteProjectTclDialog_PROJECT_TCL_FILE, HFileView.getTclExtensions());
      final String projName = projectView.getProject().getName();
      // Joined with a forward slash whatever the platform, e.g. a project named "top" gives "<user
      // dir>/top.tcl".
      final String defaultTclPath  = FileChooserDialogs.getUserDir() + HFileUtils.LINUX_FILE_SEPARATOR_STR +
                                     projName + ".tcl";
      tclFileChooser.setPath(defaultTclPath);
      pnl.addComponent(1, idx, tclFileChooser, true);

      // Options
      GridPanel optionsGridPnl = new GridPanel();
      final TitledBorder2 border = new TitledBorder2("Options");
      optionsGridPnl.setBorder(border);

      HResourceUtils.ms_tipUseCaption = "Write all properties (default & non-default) for the project object(s).";
      allPropertiesBox = optionsGridPnl.createCheckBox(0, ++y, "Write all properties", false,
                                                       PaResourceKeysTtoZ.WriteProjectTclDialog_WRITE_ALL_PROPERTIES, true, true);

      copySourcesBox = optionsGridPnl.createCheckBox(0, ++y, "Copy sources to new project", true,
                                                     PaResourceKeysTtoZ.WriteProjectTclDialog_COPY_SOURCES_TO_NEW_PROJECT, true, true);
      // The listener only reacts to later clicks, so the initial enabled state is set separately
      // below.
      copySourcesBox.addActionListener(new BlockDesignToggleListener(this));

      // Add extra offset to indent
      optionsGridPnl.createLabel(0, y, "  ", (HResource) null);
      blockDesignBox = optionsGridPnl.createCheckBox(1, ++y, "Recreate Block Designs using Tcl", false,
                                                     PaResourceKeysTtoZ.WriteProjectTclDialog_RECREATE_BLOCK_DESIGNS_USING_TCL, false, false);
      // Matches the default "Copy sources" state (checked), so the block design box starts
      // enabled.
      blockDesignBox.setEnabled(copySourcesBox.isSelected());


      objectValuesBox = optionsGridPnl.createCheckBox(0, ++y, "Write object values", false,
                                                      PaResourceKeysTtoZ.WriteProjectTclDialog_WRITE_OBJECT_VALUES, true, true);

      ignoreErrorsBox = optionsGridPnl.createCheckBox(0, ++y, "Ignore command errors", false,
                                                      PaResourceKeysTtoZ.WriteProjectTclDialog_IGNORE_COMMAND_ERRORS, true, true);

      suspendLimitsBox = optionsGridPnl.createCheckBox(0, ++y, "Suspend message limits during command execution", 
                                                          false, PaResourceKeysTtoZ.WriteProjectTclDialog_SUSPEND_MESSAGE_LIMITS_DURING_COMMAND, true, true);

      pnl.addComponent(0, ++idx, optionsGridPnl, true);

      return pnl;
   }

   private void runWriteTask(String cmd, File f) {
      final WriteTclTask task = new WriteTclTask(this, cmd, f);
      final TaskDialog dialog = new TaskDialog(projectView.getMainWindow(), task);
      dialog.startLongTask();
   }

   @Override
   public void onOK() {
      // Confirm that the output path is valid and writeable
      String path = tclFileChooser.getPathText(false);
      final String tclExt = ".tcl";
      // The extension check ignores case and is skipped for empty input: "proj" becomes
      // "proj.tcl", "P.TCL" is left as is, and "" stays empty so fp is null.
      if (!path.toLowerCase(Locale.ENGLISH).endsWith(tclExt) && (path.length() > 0)) {
         path += tclExt;
      }

      final File fp = Strings.isValid(path) ? new File(path) : null;
      // Skips the prompt when TclFileChooser has already confirmed this overwrite; a declined
      // prompt returns and keeps the dialog open.
      if (! overwriteConfirmed && (fp != null) && fp.exists()) {
         final OverwriteConfirmer c = new OverwriteConfirmer();
         final File[] files = new File[1];
         files[0] = fp;
         if (! c.validate(files)) {
            return;
         }
         // If the user chose to overwrite on the OverwriteConfirmer dialog we need to
         // add the -force flag
         overwriteConfirmed = true;
      }

      // Valid only with a path that may be created and, if the file already exists, can be
      // written.
      final boolean isValid = (fp != null) && HFileUtils.validateOKToCreateFile(this, "Write Tcl", path) &&
                              (! fp.exists() || HFileUtils.isWritable(fp));
      if (isValid) {
         String cmd = "write_project_tcl ";
         if (allPropertiesBox.isSelected()) cmd += "-all_properties ";
         if (! copySourcesBox.isSelected()) {
            cmd += "-no_copy_sources ";
         }
         // An unchecked block design box, including one disabled because sources are not copied,
         // writes -use_bd_files.
         if (! blockDesignBox.isSelected()) {
            cmd += "-use_bd_files ";
         }

         if (objectValuesBox.isSelected())  cmd += "-dump_project_info ";
         if (ignoreErrorsBox.isSelected())  cmd += "-quiet ";
         if (suspendLimitsBox.isSelected()) cmd += "-verbose ";
         // Set either by the chooser or by the overwrite prompt above.
         if (overwriteConfirmed)            cmd += "-force ";

         // Braces make Tcl read the path as one word with no substitution, so "C:/my dir/p.tcl"
         // stays a single argument.
         cmd += "{" + path + "}";
         runWriteTask(cmd, fp);
         // Reset so the next write asks about overwriting again.
         overwriteConfirmed = false;
         super.onOK();
      } else {
         // Only a missing path and an existing unwritable file get a message here; either way
         // focus returns to the path field.
         if (fp == null) {
            MessageDialogs.showMessage(this,
                                  "No output file has been specified.",
                                  title,
                                  JOptionPane.ERROR_MESSAGE);
         } else if (fp.exists()) {
            MessageDialogs.showMessage(this,
                                  "Cannot write to the specified output file",
                                  title,
                                  JOptionPane.ERROR_MESSAGE);
         }
         overwriteConfirmed = false;
         tclFileChooser.getTextComponent().requestFocus();
      }
   }

}
