/*
 * Builds the IBIS export form and turns it into one write command. createActionContent puts an
 * output file chooser on the main grid above a titled Options panel. That panel holds the model
 * checkboxes, the signal name length combo, choosers for updated generic model and package data
 * files, and a component name field, each seeded from IbisOptions. onOK checks the output file and
 * reads every control. It then passes the values with the current design to
 * WriteCommands.writeIbis before handing over to the base OK handling.
 */
package ui.dlg.export;

import java.awt.Component;
import java.awt.Dimension;
import java.io.File;

import javax.swing.JOptionPane;
import javax.swing.plaf.basic.BasicComboBoxEditor;

import ui.data.ibis.IbisBufferModel;
import ui.data.ibis.IbisOptions;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.FileChooserField;
import ui.dlg.common.GridPanel;
import ui.frmwork.resource.HResource;
import ui.resource.PAResourceEtoH;
import ui.resource.utils.HResourceUtils;
import ui.utils.Strings;
import ui.utils.file.HFileUtils;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext2;
import ui.cmd.WriteCommands;

/**
  * Dialog to export the design to an IBIS file
  */

@SuppressWarnings("serial")
public class ExportIbisDialog extends AbstractInfoDialog {

	private static final String dialogTitle = "Export IBIS Model";

	private FileChooserField outputFileChooser;
	private ResourceCheckBox includeAllModelsBox;
	private ResourceCheckBox disablePerPinBox;
	private HComboBox signalNameLengthBox;
	private FileChooserField ibisFileChooser;
	private FileChooserField packageDataFileChooser;
	private ResourceTextField extraTextField;
	private ViewContext2 viewContext;

	public ExportIbisDialog(Component parent, ViewContext2 vc) {
		super(parent, dialogTitle);
		// viewContext is set before createPanels() because createActionContent reads the top-level
		// frame and the design from it.
		viewContext = vc;
		createPanels();		
	}
	
	@Override
	protected String getInfoText() {
		return "Export a model to use with IBIS aware simulation tools.";
	}

	@Override
	protected HResource getInfoResource() {
		return PAResourceEtoH.ExportIBISDialog_EXPORT_MODEL_TO_USE_WITH_IBIS_AWARE;
	}
 
	@Override
	protected Component createActionContent() {
		// Both counters start at -1 and are incremented before each use, so the output file sits
		// on content row 0, the Options panel on row 1, and the option rows run from 0 to 5.
		int row = -1;
		int optionRow = -1;
		
		GridPanel content = getGridPanel();
		GridPanel options = getGridPanel();
		options.setBorder(SwingUtils.addTopPadding(SwingUtils.createTitledBorder("Options")));

		String outputFileCaption = "Output File";
		row++;
		content.createLabel(0, row, IbisOptions.outputFileLabel(), PAResourceEtoH.ExportIBISDialog_OUTPUT_FILE);
		// Each tooltip text is written into the shared static HResourceUtils.ms_tipUseCaption just
		// before the field it describes is created; the next assignment overwrites it.
		HResourceUtils.ms_tipUseCaption = "Output file name. The .ibs extension is optional.";
		outputFileChooser = new FileChooserField(viewContext.getTopLevelFrame(), "Output file", null, true, PAResourceEtoH.ExportIBISDialog_OUTPUT_FILE, null);
		outputFileChooser.setPath(IbisOptions.defaultOutputPath(viewContext.getDesign()));
		// expand the filechooser to make long pathnames visible
		Dimension outputFileSize = outputFileChooser.getPreferredSize();
		// Only the width is replaced, with 300 scaled by SwingUtils.scaleSize; the chooser's own
		// preferred height is kept.
		outputFileChooser.setPreferredSize(new Dimension(SwingUtils.scaleSize(300.0F), outputFileSize.height));
		content.addComponent(1, row, outputFileChooser, true);
		
		HResourceUtils.ms_tipUseCaption = "Include all available buffer models for this architecture. By default, only buffer models used by the floorplan are included.";
		optionRow++;
		includeAllModelsBox = options.createCheckBox(0, optionRow, "Include all models", IbisOptions.defaultIncludeAllModels(), PAResourceEtoH.ExportIBISDialog_INCLUDE_ALL_MODELS, true, false);

		HResourceUtils.ms_tipUseCaption =  "Disable inclusion of the per-pin modeling of the package "
				+ "(path from the die pad to the package pin). Package is reduced to a single RLC transmission line model "
				+ "applied to all pins and defined in the [Package] section. "
				+ "Default: This option is not set. IBISWriter includes per-pin modeling of the package as RLC matrices in "
				+ "the [Define Package Model] section if this data is available.";
		optionRow++;
		disablePerPinBox = options.createCheckBox(0, optionRow, "Disable per pin modeling", IbisOptions.defaultDisablePerPin(), PAResourceEtoH.ExportIBISDialog_DISABLE_PER_PIN_MODELING, true, false);

		HResourceUtils.ms_tipUseCaption = "Maximum length for a signal name in the output file. Names longer than this will be truncated. This property can"
				+ " be set to truncate  signal name length to 20, 40, or 0 (unlimited). Default: Truncate signal name length to 40"
				+ " characters in accordance with the IBIS version 4.2 specification.";
		optionRow++;
		// onOK casts the selected item to IbisBufferModel, so both the listed options and the
		// default given to setSelectedItem must be of that type.
		signalNameLengthBox = options.createComboBox(0, optionRow, "Maximum length of signal names", PAResourceEtoH.ExportIBISDialog_MAXIMUM_LENGTH_OF_SIGNAL_NAMES, IbisOptions.signalNameLengthOptions().iterator(), false, false);
		signalNameLengthBox.setEditor(new BasicComboBoxEditor());
		signalNameLengthBox.setSelectedItem(IbisOptions.defaultSignalNameLength());

		String ibisFileCaption = "Updated generic IBIS models file";
		optionRow++;
		options.createLabel(0, optionRow, IbisOptions.updatedModelsFileLabel(), PAResourceEtoH.ExportIBISDialog_UPDATED_GENERIC_IBIS_MODELS_FILE);
		HResourceUtils.ms_tipUseCaption = "Full path to generic IBIS models (.ibs) file";
		// The IBIS and package choosers are subclasses that report an empty file name when their
		// resolved text is empty; they are seeded through setPathFromText rather than setPath.
		ibisFileChooser = new IbisFileChooser(this, viewContext.getTopLevelFrame(), "IBIS file", "IBIS Files", false, PAResourceEtoH.ExportIBISDialog_IBIS_FILE, new String[] {"ibs"});
		ibisFileChooser.setPathFromText(IbisOptions.defaultGenericModelsFile());
		// expand the filechooser to make long pathnames visible
		Dimension ibisFileSize = ibisFileChooser.getPreferredSize();
		ibisFileChooser.setPreferredSize(new Dimension(SwingUtils.scaleSize(300.0F), ibisFileSize.height));
		options.addComponent(1, optionRow, ibisFileChooser, true);
		
		String packageFileCaption = "Updated parasitic package data file";
		optionRow++;
		options.createLabel(0, optionRow, IbisOptions.updatedPackageFileLabel(), PAResourceEtoH.ExportIBISDialog_UPDATED_PARASITIC_PACKAGE_DATA_FILE);
		HResourceUtils.ms_tipUseCaption = "Full path to parasitic pin package data (.pkg) file";
		packageDataFileChooser = new PackageDataFileChooser(this, viewContext.getTopLevelFrame(), "Package data file", "Package Data Files", false, PAResourceEtoH.ExportIBISDialog_PACKAGE_DATA_FILE, new String[] {"pkg"});
		packageDataFileChooser.setPathFromText(IbisOptions.defaultPackageFile());
		// expand the filechooser to make long pathnames visible
		Dimension packageFileSize = packageDataFileChooser.getPreferredSize();
		packageDataFileChooser.setPreferredSize(new Dimension(SwingUtils.scaleSize(300.0F), packageFileSize.height));
		options.addComponent(1, optionRow, packageDataFileChooser, true);
		
		optionRow++;
		// This field has no resource; its label and tooltip both come from IbisOptions.
		extraTextField = options.createTextField(0, optionRow, IbisOptions.componentNameLabel(), null, (HResource)null, true, true);
		extraTextField.setToolTipText(IbisOptions.componentNameTooltip());
		
		row++;
		// The whole Options panel becomes the second row of the main grid.
		content.addComponent(0, row, options, true);
		
		return content;
	}

	@Override
	public void onOK() {
		// An invalid output name leaves outputFile null, and then neither branch below runs, so OK
		// does nothing and shows no message.
		String outputName = outputFileChooser.getFileName();
		File outputFile = Strings.isValid(outputName) ? new File(outputName) : null;

		// Output is accepted when the file does not exist yet, or exists and is writable; an
		// existing file that is not writable leads to the error message at the end.
		boolean outputFileOK = (outputFile != null && (!outputFile.exists() || HFileUtils.isWritable(outputFile)));
		if (outputFileOK) {
			boolean includeAll = includeAllModelsBox.isSelected();
			boolean disablePerPin = disablePerPinBox.isSelected();
			int length = ((IbisBufferModel) signalNameLengthBox.getSelectedItem()).getLength();
			String ibisFile = ibisFileChooser.getFileName();
			String packageFile = packageDataFileChooser.getFileName();
			
			// if getFileName() returns null but the resolved path is not empty, bail out
			if (ibisFile == null && Strings.isValid(ibisFileChooser.getResolvedText()) 
					|| packageFile == null && Strings.isValid(packageDataFileChooser.getResolvedText())) {
				// Returning here keeps the dialog open without a message; since both choosers
				// return an empty string for empty resolved text, null can only come with entered
				// text.
				return;
			}
			
			String extra = extraTextField.getText();
			// Null file names and an empty component name are sent as empty strings, so writeIbis
			// never receives null for the two optional files or the extra text.
			WriteCommands.writeIbis(viewContext.getDesign(), outputName, includeAll, disablePerPin, length, 
						(ibisFile != null) ? ibisFile : "", (packageFile != null) ? packageFile : "", 
						Strings.isValid(extra) ? extra : "");	
			// The base OK handling runs only after the write command has been issued.
			super.onOK();	
		} else if (outputFile != null && outputFile.exists()) {
			// Reached only when the output file exists but HFileUtils reports it as not writable.
			MessageDialogs.showMessage(this, "Could not write to the specified output file", dialogTitle, JOptionPane.ERROR_MESSAGE );
		}
	}
}
