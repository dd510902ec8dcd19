/*
 * Shows a dialog with one file field limited to .sch files and passes the chosen file to a Tcl
 * read_schematic command. On OK the path gets a .sch suffix if it lacks one and is made absolute.
 * It is then run through the shared CommandsProcessor, and the dialog closes only when a path was
 * given.
 */
package ui.views.schematic;

import java.awt.Component;
import java.awt.Dimension;
import java.io.File;
import java.util.Locale;

import ui.CommandsProcessor;
import ui.MainWindow;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.FileChooserField;
import ui.dlg.common.GridPanel;
import ui.frmwork.resource.HResource;
import ui.resource.PaResourceKeys;
import ui.resource.utils.HResourceUtils;
import ui.utils.file.HFileUtils;
import ui.utils.swing.SwingUtils;

/**
 * Dialog for importing schematic contents from a file.
 */
public class ImportSchematicDialog extends AbstractInfoDialog {
	
	private FileChooserField fileChooser;
	private MainWindow m_mainWindow;

	public ImportSchematicDialog(MainWindow owner) {
		super(owner, "Import Schematic");
		m_mainWindow =  owner;

		// Panels are built first so that the preferred height read next includes them; only the
		// width is fixed, at a display-scaled 450.
		createPanels();
		getContentPane().setPreferredSize(new Dimension(SwingUtils.scaleSize(450.0F),
				super.getPreferredSize().height));

	}
	
	@Override
	protected String getInfoText(){
		return "Import schematic contents from a file." +
			   " Netlist object names in file should match current netlist";
	}
	@Override
	protected HResource getInfoResource(){
		return PaResourceKeys.ImportSchematicDialog_IMPORT_SCHEMATIC_CONTENTS_FROM_FILE;
	}

	@Override
	protected Component createActionContent() {
		GridPanel panel = getGridPanel();
		int row = 0;
		final String[] schematicExtension = {"sch"};
		// This is a static field, so the caption stays set for any later user of HResourceUtils.
		HResourceUtils.ms_tipUseCaption = "Select file name";
		fileChooser = new FileChooserField(this, "Specify file",
				"Schematic Files", false, 
				PaResourceKeys.ImportSchematicDialog_SPECIFY_FILE, 
				schematicExtension);

		panel.createLabel(0,row, "File: ", 
				PaResourceKeys.ImportSchematicDialog_FILE, 
				fileChooser,null);
		panel.addComponent(1, row, fileChooser, true);
		return panel;
	}

	@Override
	public void onOK() {
		// A null path returns without closing the dialog or running anything.
		String file = fileChooser.getPathText(true);
		if (file != null) {
			// The suffix test ignores case and the default locale, so "top.SCH" stays as it is
			// while "top" becomes "top.sch".
			if (!file.toLowerCase(Locale.ENGLISH).endsWith(".sch")) {
				file += ".sch";
			}
			// braces keep the path a single literal Tcl word
			String tclCommand = "read_schematic {" + HFileUtils.getAbsolutePath(new File(file)) + "}";
			CommandsProcessor.sharedInstance().execTclCommand(tclCommand);
			super.onOK();
		}
	}
}
