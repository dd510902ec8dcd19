/*
 * Adds a temporary-directory field to the archive project dialog and checks the chosen path before
 * archiving. The constructor only looks up the environment's temp directory, and addToPanel
 * creates the field, so addToPanel must run before any getter or check. isProceedAllowed combines
 * the two checks, and each of them may prompt the user.
 */
package ui.dlg.export;

import java.awt.Component;

import javax.swing.JOptionPane;

import ui.data.PAEnvUtils;
import ui.dlg.common.FileChooserField;
import ui.dlg.common.GridPanel;
import ui.dlg.common.chooser.FileChooserDialogs;
import ui.resource.ResourceStrings;
import ui.resource.utils.HResourceUtils;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.label.HLabel;

class TempLocationPanel
{
	private Component parent;
	private FileChooserField tempDirChooser;
	private HLabel tempLocationLabel;
	/**
	 * Empty when the environment lookup throws, which leaves the field blank.
	 */
	private String tempDirectory;
	
	final ArchiveProjectDialog owner;

	public TempLocationPanel(ArchiveProjectDialog owner, Component parent)
	{
		this.owner = owner;
		
		this.parent = parent;
		loadTempDirectory();
	}
	
	public String getTempPath()
	{
		return tempDirChooser.getTextComponent().getText();
	}

	private void loadTempDirectory()
	{
		try
		{
			tempDirectory = PAEnvUtils.sharedInstance().getTmpDirectory() ;
		}
		catch (Exception e)
		{
    		tempDirectory = "" ; 
		}
	}
	
	/**
	 * Advances row before placing anything, puts the label in column 0 and the chooser in column
	 * 1, and returns the next free row. For example, row 2 in places both at 3 and returns 4.
	 */
	public int addToPanel(GridPanel panel, int column, int row)
	{
		HResourceUtils.ms_tipUseCaption = "Choose a directory as temporary location for saving project copy." ;
		row++ ;
		
		tempLocationLabel = panel.createLabel(0, row, "Temporary location: ", ResourceStrings.ArchiveProjectDialog_TEMPORARY_LOCATION, false) ;
		tempDirChooser = new FileChooserField(parent, "Choose temporary location", tempDirectory, true, ResourceStrings.ArchiveProjectDialog_CHOOSE_TEMPORARY_LOCATION, true) ;
		tempLocationLabel.setLabelFor(tempDirChooser) ;	
    	tempLocationLabel.setDisplayedMnemonic('t');
		panel.addComponent(1, row++, tempDirChooser, true) ;
        
		return row ;		
	}

	public boolean isProceedAllowed()
	{
		// Short-circuits: when the path is refused, the length check and its prompt never run.
		return isTempPathAcceptable() && !isPathTooLong(); 
	}
	
	/**
	 * A non-empty path is accepted only if validateNewDirectory passes; an empty one is accepted
	 * only when the user answers Yes.
	 */
	public boolean isTempPathAcceptable() 
	{
		// validate the input
		String tmpPath = tempDirChooser.getTextComponent().getText();
		if (Strings.isValid(tmpPath)) 
		{		
			return FileChooserDialogs.validateNewDirectory(tmpPath, true, true, parent);
		}
		else
		{
			// no temporary location given: ask whether to proceed anyway
			String msg = "Windows platform has a path limit (256 characters). " +
                         "Without a short temporary path\nfor saving project copy to be archived, archiving project could be failed.\n";
            msg += "Are you sure you want to proceed archiving project?" ;
			// Any answer other than Yes refuses to proceed.
			if (MessageDialogs.showOptionsDialog(parent, msg, ArchiveProjectDialog.title, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) != JOptionPane.YES_OPTION)
			{							
				return false;				
			}
		}
		return true ;
	}

	/**
	 * True only when the path is longer than 260 characters and the user declines to proceed. For
	 * example, 261 characters answered with Yes gives false, so archiving may continue.
	 */
	public boolean isPathTooLong() 
	{
		// validate the input
		String tmpPath = tempDirChooser.getTextComponent().getText();		
		if (Strings.isValid(tmpPath)) 
		{					 
			// Max project path length for Windows platform is 260 chars. 
			int pathLenNoProjName = tmpPath.length();
			if (pathLenNoProjName > 260)
			{
				String msg = "The current project path length " + pathLenNoProjName + " exceeds the path length limit on a Windows OS platform, which is 260 characters. " +
						     "Archiving this project can fail. Do you want to proceed with archiving?";      
				if (MessageDialogs.showOptionsDialog(parent, msg, ArchiveProjectDialog.title, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) != JOptionPane.YES_OPTION)				
				{
					return true ;					
				}			
			}
		}
		return false ;		
	}
}
