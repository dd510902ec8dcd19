package ui.views.schematic;

import java.awt.Component;
import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import ui.CommandsProcessor;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.FileChooserField;
import ui.dlg.common.GridPanel;
import ui.dlg.common.chooser.FileChooserDialogs;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings2;
import ui.resource.utils.HResourceUtils;
import ui.utils.file.HFileUtils;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.combobox.HComboBox;

public class SaveAsPdfDialog extends AbstractInfoDialog {
	//
	// Private members.
	//
	private FileChooserField outputFileField;
	private HComboBox orientationCombo;
	private HComboBox contentCombo;
	private SchematicView2 schematic;

	//
	// Public members.
	//

	/**
	 * Construct the Save As PDF dialog.
	 *
	 * @param parent
	 *            The parent component.
	 * @param schematicView
	 *            The schematic to save.
	 */
	public SaveAsPdfDialog(Component parent, SchematicView2 schematicView) {
		super(parent, "Save as PDF File");
		schematic = schematicView;
		createPanels();
		setPreferredWidth(SwingUtils.scaleSize(500.0f));
	}

	/**
	 * (Abstract in parent) to return a description of this dialog for use in the info panel at top.
	 *
	 * @return description for this panel.
	 */
	@Override
	protected String getInfoText() {
		return "Save the current schematic contents as a PDF file.";
	}

	/**
	 * (Abstract in parent)
	 *
	 * @return the resource name identifying the info panel at correct size for this dialog.
	 */
	@Override
	protected HResource getInfoResource() {
		return ResourceStrings2.SaveSchematicDialog_SAVE_CURRENT_SCHEMATIC_CONTENTS;
	}

	//
	// Dialog Methods.
	//

	/**
	 * (abstract in parent) Create the Save As PDF dialog by contructing the actual dialog content.
	 *
	 * @return the content in the dialog as a single Component representing the entire content.
	 */
	@Override
	protected Component createActionContent() {
		GridPanel panel = getBorderedPanel("Settings");

		//
		// PDF file name control.
		//
		String exts[] = { "pdf" };
		// Sets a shared static caption that the file chooser field picks up as its tooltip.
		HResourceUtils.ms_tipUseCaption = "Select file name for PDF file";
		int row = 0;
		outputFileField = new FileChooserField(this, "Specify output PDF file", "PDF Files", true, ResourceStrings2.SaveSchematicDialog_SPECIFY_OUTPUT_PDF_FILE,
				exts);
		panel.createLabel(0, row, "File: ", ResourceStrings2.SaveSchematicDialog_FILE, outputFileField, null);
		panel.addComponent(1, row, outputFileField, true);

		// The default path joins the user directory with "/" regardless of platform.
		String initialFileName = FileChooserDialogs.getUserDir() + HFileUtils.LINUX_FILE_SEPARATOR_STR + "schematic.pdf";
		outputFileField.setPath(initialFileName);
		++row;

		//
		// Content control.
		//
		ArrayList optionItems = new ArrayList();
		// Multi-page schematics get three choices whose order onOK relies on: current page,
		// visible part, all pages.
		if (schematic.getPageCount() > 1) {
			optionItems.add("Page " + schematic.getCurrentPage());
			optionItems.add("Visible part of page " + schematic.getCurrentPage());
			optionItems.add("All Pages");
		}
		else {
			optionItems.add("Entire Schematic");
			optionItems.add("Visible part of the schematic");
		}
		contentCombo = panel.createComboBox(0, row, "Content:", ResourceStrings2.SaveSchematicDialog_CONTENT, optionItems.iterator(), false, false);

		++row;
		ArrayList orientationItems = new ArrayList();
		orientationItems.add("Portrait");
		orientationItems.add("Landscape");
		orientationCombo = panel.createComboBox(0, row, "Orientation:", ResourceStrings2.SaveSchematicDialog_ORIENTATION, orientationItems.iterator(), false, false);
		return panel;
	}

	/**
	 * Do the actual work of writing out the specified PDF file.
	 */
	@Override
	public void onOK() {
		String fileName = outputFileField.getPathText(false);
		if (fileName != null) {
			// Appends the extension unless present in any case, so "out" becomes "out.pdf" and
			// "OUT.PDF" is kept.
			if (!fileName.toLowerCase(Locale.ENGLISH).endsWith(".pdf")) {
				fileName = fileName + ".pdf";
			}
			File file = new File(fileName);
			// Checked before the overwrite prompt so the command can add -force when the file was
			// already there.
			boolean exists = file.exists();
			if (HFileUtils.validateOKToCreateFile(this, "Save As PDF", file.getName())) {
				String orientation = (String) orientationCombo.getSelectedItem();
				int contentIndex = contentCombo.getSelectedIndex();

				String options = "write_schematic -format pdf -orientation " + orientation.toLowerCase();
				// Three items means the multi-page list: index 0 is current page, 1 visible, 2
				// adds no -scope and so writes all pages.
				if (contentCombo.getItemCount() == 3) {
					if (contentIndex == 0) {
						options = options + " -scope current_page";
					}
					else if (contentIndex == 1) {
						options = options + " -scope visible";
					}
				}
				else if (contentIndex == 1) {
					options = options + " -scope visible";
				}
				if (exists) {
					options = options + " -force";
				}
				String command = options + " " + quoteTclWord(HFileUtils.getAbsolutePath(file));
				CommandsProcessor.sharedInstance().execTclCommand(command);
				// The dialog closes only after the command has been issued, and stays open if the
				// file name was rejected.
				super.onOK();
			}
		}
	}

	/**
	 * Escape characters that Tcl treats specially so the text is passed as one literal word.
	 */
	private static String quoteTclWord(String s) {
		StringBuilder sb = new StringBuilder(s.length() + 8);
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if ("\\\"$[]{}; \t".indexOf(c) >= 0) {
				sb.append('\\');
			}
			sb.append(c);
		}
		return sb.toString();
	}
}
// end class SaveAsPdfDialog
