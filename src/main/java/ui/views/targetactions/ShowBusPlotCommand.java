/*
 * Command that asks for an ILA data file and opens its bus plot in a non-modal task dialog. A CSV
 * file must pass a header check and have more than three columns; an ILA-extension file is plotted
 * directly, and any other extension is ignored. One dialog is kept across runs.
 */
package ui.views.targetactions;

import java.io.IOException;
import java.util.ArrayList;
import java.util.StringTokenizer;

import ui.data.labtools.LabTools;
import ui.dlg.common.HFileView;
import ui.dlg.busplot.ShowBusPlotDialog;
import ui.dlg.busplot.ShowBusPlotTask;
import ui.dlg.common.TaskDialog;
import ui.utils.Strings;
import ui.utils.file.HFileUtils;
import ui.utils.swing.MessageDialogs;
import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;
import ui.views.hardware.ChannelColors;

public class ShowBusPlotCommand extends ViewCommand
{
	/**
	 * Created on first run and reused afterwards, so the dialog keeps its state between
	 * invocations.
	 */
	private ShowBusPlotDialog fileDialog = null;
	
	public ShowBusPlotCommand(ViewContext2 projectTab)
	{
		super(projectTab);
	}

	protected boolean canRun()
	{
		return canShow();
	}

	public boolean canShow()
	{
		return projectTab.getDesign().isProgramDebug();
	}

	protected void run() 
	{
		String fileName;
		String fileExt;
		
		// The Program and Debug check is repeated here, so a direct call to run still does nothing
		// outside that mode.
		if( !canRun() ) return;
		if(fileDialog == null)
			fileDialog = new ShowBusPlotDialog(projectTab, null);
		
		ArrayList
		projList = LabTools.getSelectedHwIlaNames(projectTab.getSelection());
		
		if(projList != null && projList.size() > 0) {
			// The path is prefilled with the first selected hardware ILA name, when there is one.
			fileDialog.setFilePath((String)projList.get(0));
		}
		
		fileDialog.showDialog();
			
		if( fileDialog.isOK() )	{
			fileName = fileDialog.getSelectedPath();
			fileExt  = HFileUtils.getExtension(fileName);

			if(Strings.isValid(fileExt)) {
				if(HFileView.isCSVExtension(fileExt)) {
					try {
						String headerStr = ChannelColors.readCsvFirstLine(fileName);
						// A file with no first line gets a message; a header that fails
						// isValidHeader or has too few columns gets no message and no plot.
						if(headerStr != null) {
							if(ChannelColors.isValidHeader(headerStr)) {
								// Check that the header has more than three columns
								StringTokenizer st = new StringTokenizer(headerStr, ",");
								// More than three comma-separated tokens are required. For
								// example, a,b,c,d passes with four, while a,b,c with three does
								// not.
								if(st.countTokens() > 3) {
									ShowBusPlotTask busPlotDlg = new 
									    ShowBusPlotTask(projectTab, fileName);
									TaskDialog dlg = new TaskDialog(m_mainWindow, busPlotDlg);
									// The plot dialog is non-modal, so the main window stays
									// usable while the plot task runs.
									dlg.setModal(false);
									dlg.startLongTask();
								}
							}
						} else {
				            String message = "File " + fileName + " is not a valid ILA Bus Plot data file.";
				            MessageDialogs.showMessage(projectTab.getTopLevelFrame(), message, "Show Bus Plot", 2);
						}
					} catch(IOException ie) {
					}
				}
				else if(HFileView.isIlaExtension(fileExt)) {
					ShowBusPlotTask busPlotDlg = new 
					    ShowBusPlotTask(projectTab, fileName);
					TaskDialog dlg = new TaskDialog(m_mainWindow, busPlotDlg);
					dlg.setModal(false);
					dlg.startLongTask();
				}	
			}
		}
	}

    public String getHandlerName() {
        return "ShowBusPlot"; 
    }
}
