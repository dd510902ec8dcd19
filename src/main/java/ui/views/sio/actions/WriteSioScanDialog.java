/*
 * Asks where to write one scan's data, using a CSV file chooser filled in with a name derived from
 * the scan. onOK checks the chosen path and calls the parent's onOK only when the path is usable.
 * Otherwise it shows an error message.
 */
package ui.views.sio.actions;

import java.awt.Component;
import java.io.File;

import javax.swing.JOptionPane;

import ui.data.labtools.siolink.HwSioScan;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.FileChooserField;
import ui.dlg.common.GridPanel;
import ui.dlg.common.HFileView;
import ui.frmwork.ActionCommand;
import ui.frmwork.resource.HResource;
import ui.resource.PaResourceKeysTtoZ;
import ui.utils.file.HFileUtils;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.label.HLabel;
import ui.views.ViewContext2;

class WriteSioScanDialog extends AbstractInfoDialog
{
    private ViewContext2 mainWindowContext;
    private HwSioScan scan;
    private FileChooserField locationChooser;
    /**
     * Set by onOK before the check, so it also holds a rejected name; the action reads it only
     * after the dialog reports OK.
     */
    private String fileName;

	public WriteSioScanDialog(ViewContext2 mainWindowContext, HwSioScan scan)
	{
		super(mainWindowContext.getMainWindow(), ActionCommand.WRITE_SIO_SCAN.getShortName(true));
		// Both fields are set before createPanels() runs; createActionContent reads them.
		this.mainWindowContext = mainWindowContext;
		this.scan = scan;
		createPanels();
		setPreferredWidth(SwingUtils.scaleSize(550.0F));
	}

	@Override
	protected String getInfoText()
	{
		return "Write scan data to a file.";
	}

	@Override
	protected HResource getInfoResource()
	{
		return PaResourceKeysTtoZ.WriteSioScan_WRITE_SCAN_DATA_TO_FILE;
	}

	@Override
	protected Component createActionContent()
	{
		GridPanel panel = new GridPanel();
		int y = 0;

		final String hint1 = "Choose a scan data file";
		
		// Read-only text field that shows the scan's name.
		panel.createTextField(0, y++, "Scan: ", scan.getName(), PaResourceKeysTtoZ.WriteSioScan_SCAN, false, true);

		HLabel label = new HLabel("Scan data file:", PaResourceKeysTtoZ.WriteSioScan_SCAN_DATA_FILE);
		locationChooser = new FileChooserField(mainWindowContext.getMainWindow(),
												"Select a scan data file",
												defaultFileName(),
												"CSV Files", true,
												PaResourceKeysTtoZ.WriteSioScan_CHOOSE_SCAN_DATA_FILE,
												HFileView.getCsvExtensions());
		locationChooser.setPath(defaultFileName());
		label.setLabelFor(locationChooser);
		label.setDisplayedMnemonic('F');
		panel.addComponent(0, y, label, false);
		panel.addComponent(1, y, locationChooser, true);
		
		return panel;
	}
	
	public String getFileName()
	{
		return fileName;
	}
	
	@Override
	public void onOK()
	{
		fileName = locationChooser.getFileName();
		File f = fileName != null? new File(fileName) : null;
		// A path is accepted when it is new or names an existing writable file. A null name or an
		// existing file that cannot be written is rejected.
		boolean ok = f != null && (!f.exists() || HFileUtils.isWritable(f));
		if (ok)
			super.onOK();
		else
		{
			String title = "Unable to Write Scan Data";
			String msg = "Unable to write the scan data file";
			// The file name appears in the message only when the chooser returned one.
			if (fileName != null)
				msg += " '" + fileName + "'";
			msg += ".";
			MessageDialogs.showTypedMessage(mainWindowContext.getTopLevelFrame(), msg, title, JOptionPane.ERROR_MESSAGE);
		}
	}
 
	private String defaultFileName()
	{
		// Each space becomes an underscore: a scan named "Eye Scan 1" gives "Eye_Scan_1.csv".
		return scan.getName().replaceAll(" ", "_") + ".csv";
	}
}
