/*
 * Background worker that gathers the names of unencrypted source files for an encryption alert
 * panel and then fills the panel's list and status area. doInBackground runs off the event thread
 * and asks the panel's findUnencryptedFiles for each FileGroup under sourceDir. done, which
 * SwingWorker runs on the event thread, copies the names into the list model and rebuilds
 * simulationPanel with one of three messages.
 */
package ui.dlg.coregen.icon;

import com.jidesoft.swing.StyledLabel;
import com.jidesoft.swing.StyledLabelBuilder;

import java.awt.BorderLayout;
import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ExecutionException;

import javax.swing.DefaultListModel;
import javax.swing.SwingWorker;

import ui.data.coregen.FileGroup;
import ui.icon.HIcon;
import ui.utils.HSystem;

class SourceFileLoader
	extends SwingWorker
{
	/**
	 * Raw list whose elements collectEntries casts to FileGroup.
	 */
	final ArrayList files;
	final File sourceDir;
	final DefaultListModel listModel;
	final SourceEncryptionAlertPanel panel;
	
	SourceFileLoader(SourceEncryptionAlertPanel aThis, ArrayList fileGroups, File sourceDir, DefaultListModel aList)
	{
		panel = aThis;
		this.files = fileGroups;
		this.sourceDir = sourceDir;
		this.listModel = aList;
	}

	protected String[] collectEntries()
	{
		ArrayList entries = new ArrayList();
    	for (Iterator i = files.iterator(); i.hasNext();)
    	{
    		FileGroup fileGroup = (FileGroup) i.next();
    		entries.addAll(panel.findUnencryptedFiles(fileGroup, sourceDir));
    	}
    	// Every name returned by findUnencryptedFiles must be a String, or storing it into the
    	// String array fails.
    	return (String[])entries.toArray(new String[entries.size()]);
	}
	
    protected void done()
    {
        try
        {
        	// The list is cleared before get(); if get() throws, the list stays empty and the
        	// panel is not rebuilt.
        	listModel.clear();
        	
            String[] list = (String[])get();
            for (int i=0; i<list.length; i++)
            {
            	listModel.addElement(list[i]);
            }
            panel.simulationList.updateUI();
        	
            panel.simulationPanel.removeAll();
            // Three outcomes: groups were given but no names came back, which shows the success
            // label; no groups at all, which shows the not-found label; otherwise a warning header
            // sits above the scroll pane that holds the list.
            if (listModel.isEmpty() && files.size() >0 )
            {
    	    	StyledLabel allFilesEncryptedLabel = StyledLabelBuilder.createStyledLabel("All Simulation Source files are Encrypted.");
    	    	allFilesEncryptedLabel.setIcon(HIcon.CHECKMARK_GREEN.getLargeIcon());
    	    	panel.simulationPanel.add(allFilesEncryptedLabel, BorderLayout.CENTER);
            } 
            else if (files.size()==0)
            {
            	StyledLabel noFilesLabel = StyledLabelBuilder.createStyledLabel("No simulation files found.");
    	    	panel.simulationPanel.add(noFilesLabel, BorderLayout.CENTER);
            }
            else
            {
        		StyledLabel changeAllDesignLabel = StyledLabelBuilder.createStyledLabel("The following Simulation files are unencrypted.");
        		changeAllDesignLabel.setIcon(HIcon.WARNING.getIcon());
        		panel.simulationPanel.add(changeAllDesignLabel, BorderLayout.NORTH);
        		panel.simulationPanel.add(panel.simulationScrollPane, BorderLayout.CENTER);
            }
            panel.updateUI();
        }
        catch (InterruptedException ignore)
        {
        	// Failures from the background work are only logged through HSystem.debug.
        	HSystem.debug(ignore, true);
        }
        catch (ExecutionException e)
        {
        	HSystem.debug(e, true);
        }
    }

    protected Object doInBackground()
    {
        return collectEntries();
    }
}
