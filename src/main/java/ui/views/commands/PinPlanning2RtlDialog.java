/*
 * Collects the settings for migrating a pin-planning project to RTL: a top RTL file path, a
 * Verilog or VHDL netlist format, and whether to write diff buffers. The path starts as the
 * project directory plus the active design name with the first format's extension. Choosing
 * another format swaps that extension and the chooser's file filter. On OK, a non-null path starts
 * CheckMigrateToRtlTask with these values, which checks for issues before migrating.
 */
package ui.views.commands;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;
import java.util.List;

import ui.data.design.SrcFileType;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.ExtensionFileFilter;
import ui.dlg.common.FileChooserField;
import ui.dlg.common.GridPanel;
import ui.dlg.common.TaskDialog;
import ui.frmwork.resource.HResource;
import ui.project.Project;
import ui.resource.PAResourceKey2;
import ui.resource.utils.HResourceUtils;
import ui.utils.file.HFileUtils;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.combobox.HComboBox;
import ui.views.ViewContext;
import ui.views.messages.BackgroundTask;

class PinPlanning2RtlDialog extends AbstractInfoDialog implements ActionListener
{
   private ViewContext window;

   private FileChooserField topRtlFileChooser;
   private HComboBox netlistFormatBox;
   private ResourceCheckBox diffBuffersCheckBox;

   public PinPlanning2RtlDialog(ViewContext window)
   {
      super(window.getTopLevelFrame(), PinPlanning2RtlCommand.migrateTitle);
      this.window = window;

      createPanels();
      setPreferredWidth(SwingUtils.scaleSize(550.0F));
   }

   public void actionPerformed(ActionEvent e)
   {
      if (e.getSource().equals(netlistFormatBox))
      {
         Object t = netlistFormatBox.getSelectedItem();
         assert (t instanceof SrcFileType);

         SrcFileType type = (SrcFileType)t;
         String ext = type.getDefaultTypeExt();

         // Keeps the user's path and swaps only its extension, then limits the chooser to files of
         // the chosen type; replaceExtension decides when the name is left unchanged.
         String absFilePath = replaceExtension(topRtlFileChooser.getFileName(), ext);
         topRtlFileChooser.getTextComponent().setText(absFilePath);

         ExtensionFileFilter filter = new ExtensionFileFilter(new String[] {ext}, type.toString() + " Files");
         topRtlFileChooser.setChoices(Arrays.asList(new ExtensionFileFilter[] {filter}));
      }

      // Every event, including combo box changes, also goes on to the base dialog handler.
      super.actionPerformed(e);
   }

   public void dispose()
   {
      // Detaches this dialog from the combo box before disposal, so the box no longer calls back
      // into it.
      netlistFormatBox.removeActionListener(this);
      super.dispose();
   }

   protected String getInfoText()
   {
      return "Migrate the current Pin Planning Project into an RTL Project. The conversion cannot be undone.";
   }

   protected HResource getInfoResource()
   {
      return PAResourceKey2.PinPlanning2RTL_MIGRATE_CURRENT_PIN_PLANNING_PROJECT;
   }

   protected Component createActionContent()
   {
      // y starts at -1 and is pre-incremented, so the rows are 0, 1 and 2; the checkbox shares row
      // 2 with its label in column 1.
      int y = -1;
      GridPanel panel = new GridPanel();
      // Element 0, Verilog, gives the initial file extension, and the combo box lists the formats
      // in this same order.
      List netlistFormatChoices = Arrays.asList(new SrcFileType[] {SrcFileType.getVerilog(), SrcFileType.getVhdl()});

      String topRtlName = "Top RTL file";
      panel.createLabel(0, ++y, topRtlName, PAResourceKey2.PinPlanning2RTL_TOP_RTL_FILE);
      HResourceUtils.ms_tipUseCaption = "Select a top RTL file";
      topRtlFileChooser = new FileChooserField(window.getTopLevelFrame(), "topRTLFile",
            null, true, PAResourceKey2.PinPlanning2RTL_TOPRTLFILE, null);
      topRtlFileChooser.setPath(topRtlFilePath((SrcFileType)netlistFormatChoices.get(0)));
      panel.addComponent(1, y, topRtlFileChooser, true);

      String netlistFormatName = "Netlist format";
      netlistFormatBox = panel.createComboBox(0, ++y, netlistFormatName, PAResourceKey2.PinPlanning2RTL_NETLIST_FORMAT,
            netlistFormatChoices.iterator(), false, false);

      String tkShowDiffBuffersName = "Write diff buffers";
      panel.createLabel(0, ++y,
            tkShowDiffBuffersName, PAResourceKey2.PinPlanning2RTL_WRITE_DIFF_BUFFERS);
      String tkShowDiffBuffers = "Write diff buffers into the new top netlist file";
      diffBuffersCheckBox = panel.createCheckBox(1, y, null,
            true, PAResourceKey2.PinPlanning2RTL_WRITE_DIFF_BUFFERS_INTO_NEW_TOP, true, false);

      // Registered only after both the file chooser and the combo box exist, since actionPerformed
      // uses both.
      netlistFormatBox.addActionListener(this);
      return panel;
   }

   public void onOK()
   {
      // With a null file name nothing starts and the dialog stays open, because super.onOK is
      // called only inside the check.
      final String fileName = topRtlFileChooser.getFileName();
      if (fileName != null)
      {
         final String netlistFormat = netlistFormatBox.getSelectedItem().toString();
         final boolean writeDiffBuffers = diffBuffersCheckBox.isSelected();
         final BackgroundTask task = new CheckMigrateToRtlTask(window, fileName, netlistFormat, writeDiffBuffers);
         new TaskDialog(window.getTopLevelFrame(), task).startLongTask();

         super.onOK();
      }
   }

   private String topRtlFilePath(SrcFileType fileType)
   {
      Project project = window.getProject();
      String rtlExt = fileType.getDefaultTypeExt();
      // The directory and design name are always joined with the Linux separator string, whatever
      // the platform.
      return HFileUtils.appendExtension(project.getDirectoryName() + HFileUtils.LINUX_FILE_SEPARATOR_STR +
                     project.getActiveDesign().getName(), rtlExt);
   }

   private String replaceExtension(String fileName, String extension)
   {
      // The name is returned unchanged when it is null, has no dot, has its only dot as the first
      // character, or ends with the dot. For example, top.v is rebuilt from top, while .v and top.
      // stay as they are.
      int i = fileName != null ? fileName.lastIndexOf(".") : -1;
      if (i > 0 && fileName.length() > (i + 1))
      {
         fileName = HFileUtils.appendExtension(fileName.substring(0, i), extension);
      }
      return fileName;
   }
}
