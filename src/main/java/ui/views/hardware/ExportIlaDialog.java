/*
 * Asks for an ILA core, an export format and a file path, then runs a write_hw_ila_data Tcl
 * command when OK is pressed. The core list comes from LabTools.getHwIlaNames, and the format
 * choice decides the file extension through getFormatExtension. FormatListener calls that same
 * method to rewrite the extension in the file field whenever the format changes. The dialog closes
 * only when a path is present and the file check passes.
 */
package ui.views.hardware;

import java.awt.Component;
import java.io.File;
import java.util.Arrays;
import java.util.Locale;

import ui.CommandsProcessor;
import ui.data.labtools.LabTools;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.FileChooserField;
import ui.dlg.common.GridPanel;
import ui.dlg.common.chooser.FileChooserDialogs;
import ui.frmwork.resource.HResource;
import ui.resource.PAResourceEtoH;
import ui.resource.utils.HResourceUtils;
import ui.utils.file.HFileUtils;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.combobox.HComboBox;
import ui.views.PlanAheadTab2;

public class ExportIlaDialog extends AbstractInfoDialog {
  FileChooserField fileChooser; /* file choose text field */
  private HComboBox formatCombo;
  private HComboBox coreCombo;
  private PlanAheadTab2 view;

  public ExportIlaDialog(PlanAheadTab2 view, Component parent) {
    super(parent, "Export ILA Data");
    this.view = view;
    createPanels();

    SwingUtils.setPreferredWidth(getContentPane(), SwingUtils.scaleSize(500.0F));
  }

  @Override
  protected String getInfoText() {
    return "Export ILA waveform data in CSV, VCD or native format. " + "Native format files can be imported using 'Import ILA Data' command from File menu.";
  }

  @Override
  protected HResource getInfoResource() {
    return PAResourceEtoH.ExportIlaDataDialog_EXPORT_ILA_WAVEFORM_DATA_IN_CSV_VCD;
  }

  @Override
  protected Component createActionContent() {
    GridPanel content = getGridPanel();

    // The file chooser filters for .ila files only, whatever format is selected.
    String[] fileExt = { "ila" };

    int i = 0;
    // i counts grid rows: the core is in row 0, the format in row 1, and the file label and field
    // share row 2, since i is not incremented there.
    coreCombo = content.createComboBox(0, i++, "ILA Core:", PAResourceEtoH.ExportIlaDataDialog_ILA_CORE, LabTools.getHwIlaNames().iterator(), false, false);

    String[] formatChoices = { "Native", "CSV", "Legacy CSV", "VCD" };
    formatCombo = content.createComboBox(0, i++, "Format:", PAResourceEtoH.ExportIlaDataDialog_FORMAT, Arrays.asList(formatChoices).iterator(), false, false);

    HResourceUtils.ms_tipUseCaption = "Select file name";

    fileChooser = new FileChooserField(this, "Specify file", "ILA Data Files", true, PAResourceEtoH.ExportIlaDataDialog_SPECIFY_FILE, fileExt);

    content.createLabel(0, i, "File: ", PAResourceEtoH.ExportIlaDataDialog_FILE, fileChooser, null);
    content.addComponent(1, i, fileChooser, true);

    // Default path is iladata.ila in the user directory, matching Native, the first and so the
    // initially selected format.
    String defaultFilePath = FileChooserDialogs.getUserDir() + HFileUtils.LINUX_FILE_SEPARATOR_STR + "iladata.ila";
    fileChooser.setPath(defaultFilePath);

    formatCombo.addActionListener(new FormatListener(this));
    return content;
  }

  /**
   * Native gives ila, CSV and Legacy CSV give csv, and VCD gives vcd.
   */
  final String getFormatExtension() {
    String value = (String) formatCombo.getSelectedItem();
    String ext = "ila";
    if (value.equals("CSV") || value.equals("Legacy CSV")) {
      ext = "csv";
    } else if (value.equals("VCD")) {
      ext = "vcd";
    }

    return ext;
  }

  public void selectCore(String coreName) {
    coreCombo.setSelectedItem(coreName);
  }

  /** Puts the given path in the file field, in place of the default one. */
  public void setFilePath(String path) {
    fileChooser.setPath(path);
  }

  @Override
  public void onOK() {
    // When the path is null nothing happens, and the dialog stays open.
    String pathName = fileChooser.getPathText(false);
    String ext = getFormatExtension();
    if (pathName != null) {
      // The check ignores case, so "out.CSV" with CSV is kept, while "out" with CSV becomes
      // "out.csv".
      if (!pathName.toLowerCase(Locale.ENGLISH).endsWith("." + ext)) {
        pathName += "." + ext;
      }
      File sel = new File(pathName);
      // Read before validation, so a file that already existed adds -force to the command.
      boolean exists = sel.exists();
      boolean ok = HFileUtils.validateOKToCreateFile(this, "Export ILA Data", sel.getAbsolutePath());
      if (ok) {
        // For example, Legacy CSV with an existing file gives write_hw_ila_data -legacy_csv_file
        // -force {/abs/out.csv} core, while Native adds no format flag.
        String comstr = "write_hw_ila_data ";
        if (ext.equals("csv")) {
          if (formatCombo.getSelectedValue().equals("Legacy CSV")) {
            comstr += "-legacy_csv_file ";
          } else {
            comstr += "-csv_file ";
          }
        } else if (ext.equals("vcd")) {
          comstr += "-vcd_file ";
        }

        if (exists) {
          comstr += "-force ";
        }
        // Braces keep the absolute path as one Tcl word even when it contains spaces.
        comstr += "{" + sel.getAbsolutePath() + "} ";

        comstr += coreCombo.getSelectedValue();

        String com = comstr;
        CommandsProcessor.sharedInstance().execTclCommand(com);
        // Closes the dialog only after the command has been issued, and if validation refuses the
        // file, the dialog stays open.
        super.onOK();
      }
    }
  }
}
