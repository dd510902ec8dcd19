package ui.dlg.addsource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import ui.data.design.DesignGroup;
import ui.data.design.SourceFile;
import ui.views.ViewContext2;

// A small class to coordinate finding an out-of-context file later.
class SourceFileProvider
{
	public SourceFile findOocFile(ViewContext2 mainWindow, String fileSetName)
	{
		// Matches "<fileset>_ooc.xdc" ignoring case, so "Core" finds "core_OOC.xdc". The first
		// match across synthesis sets wins; null when none.
		String oocName = fileSetName.toLowerCase() + "_ooc.xdc";

		// Look for the ooc file in all constraint sets.
        for(DesignGroup dg : mainWindow.getProject().getDesignMgr().getSynthesisSets())
        {
        	for(SourceFile sf : dg.getSourceFiles())
        	{
        		File f = sf.getFile();
        		if(f.getName().toLowerCase().equals(oocName))
        			return dg.findFile(f.getPath());
        	}
        }
        
        return null;
	}
}
