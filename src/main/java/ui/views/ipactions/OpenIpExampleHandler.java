/*
 * Command that opens the example design of one selected IP, either from a block whose IP instance
 * is found or from an IP source file. canRun and run share the same file tests. The file must be
 * an IP file, not locked unless its lock allows opening the example project, not already
 * generated, and without a running block run. Its design must also hold one of the known example
 * directories. run then applies the example precheck and opens ExampleProjectDialog with the IP
 * module and the file set to use.
 */
package ui.views.ipactions;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import javax.swing.JOptionPane;

import ui.cmd.DesignCommands;
import ui.data.Selectable;
import ui.data.coregen.CoreGenModule;
import ui.data.common.collections.StringVector;
import ui.data.design.Design;
import ui.data.design.DesignGroup;
import ui.data.design.SourceFile;
import ui.data.model.Block;
import ui.data.model.IpInstance;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;
import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;

public class OpenIpExampleHandler extends ViewCommand
{
	/**
	 * Searched in this order; the first one present names the example.
	 */
	private static final List exampleDirectoryNames = Arrays.asList(new String[] { "example", "example_synthesis", "example_simulation" });

	public OpenIpExampleHandler(ViewContext2 wp)
	{
		super(wp);
	}

    /**
     * Requires exactly one eligible IP source file, so a second one returns false at once. A
     * selected block with an IP instance decides the result immediately through that instance's
     * own check.
     */
    public boolean canRun()
    {
		if (!m_project.isIpSupported())
        {
            return false;
        }

        boolean canOpen = false;
        Collection<Selectable> selectables = wp.getSelection().getSelectedObjects();
        SourceFile ipFile = null;
        for (Selectable selectable : selectables)
        {
            if (selectable instanceof Block) {
                Block block = (Block) selectable;
                IpInstance ipInst = wp.getDesign().getDesignSource().requestIpInstForBlk(block);
                if (ipInst != null) {
                    return ipInst.canOpenExample();
                }
            }
        	if (selectable != null && selectable instanceof SourceFile)
        	{
        		
                SourceFile srcFile = (SourceFile)selectable;
                if (!srcFile.getFileType().isIp() ||
					isLockedIp(srcFile) ||
					isLockedInstance(srcFile) ||
					isGeneratedIp(srcFile) ||
					DesignCommands.isBlockRunRunning(srcFile))
				{
                    continue;
                }

                if (ipFile != null)
                {
                    return false;
                }
                ipFile = srcFile;
                canOpen = Strings.isValid(findExampleName(ipFile));
            }
        }
        return canOpen;
    }

    /**
     * A locked file blocks only when its IP module is missing or its lock does not allow opening
     * the example project.
     */
    private boolean isLockedIp(SourceFile srcFile)
    {
    	if (srcFile == null || !srcFile.getAttrs().isLocked())
    	{
    		return false;
    	}
		
    	CoreGenModule coreGen = m_project.getIpMgr().findInstance(srcFile);		
		if (coreGen != null && coreGen.getLock().allowOpenExampleProject())
		{
			return false;
		}
		
		return true;
    }

    /**
     * Same rule as isLockedIp, applied to the lock on the file's parent design.
     */
    private boolean isLockedInstance(SourceFile srcFile) {
        Design design = srcFile.getParentCompFile();
        if (design == null || !design.isLocked())
		{
            return false;
        }

        CoreGenModule coreGen = m_project.getIpMgr().findInstance(srcFile);
        if (coreGen != null && coreGen.getLock().allowOpenExampleProject())
        {
            return false;
        }

        return true;
    }

    /**
     * Files whose IP module is already generated are excluded.
     */
    private boolean isGeneratedIp(SourceFile srcFile)
    {
    	if (!srcFile.getFileType().isIp())
    	{
    		return false;
    	}
		
    	CoreGenModule coreGen = m_project.getIpMgr().findInstance(srcFile);		
    	return (coreGen != null && coreGen.isGenerated());
    }

	/**
	 * Returns the first known directory the parent design holds, e.g. a design with only
	 * "example_simulation" gives that name. Returns null when there is no parent design, the file
	 * is unavailable, or none of the directories exists.
	 */
	private String findExampleName(SourceFile srcFile)
	{
		Design design = srcFile.getParentCompFile();
        if (design != null)
        {
            for (String exampleName : (List<String>) exampleDirectoryNames)
            {
            	boolean hasExample = design.hasDirectory(exampleName);
				if (srcFile.isAvailable() && hasExample)
				{
					return exampleName;
				}
            }
        }
		return null;
	}

    public void run()
    {
        if (!wp.checkReadOnlyProject())
        {
            return;
        }
        Collection<Selectable> selectables = wp.getSelection().getSelectedObjects();
        CoreGenModule lic = null;
        DesignGroup group = null;
        for (Selectable selectable : selectables)
        {
        	// A block's IP instance wins and uses its file set, falling back to the project's
        	// default source set when it has none.
        	if (selectable instanceof Block) {
                Block block = (Block) selectable;
                lic = wp.getDesign().getDesignSource().requestIpInstForBlk(block);
                if (lic != null) {
                    group = lic.getFileSet();
                    if (group == null) {
                        group = m_project.getDesignMgr().getDefaultSrcSet();
                    }
                    break;
                }
            }
            if (selectable == null || !(selectable instanceof SourceFile))
            {
                continue;
            }

            // Like canRun, this skips files with a locked IP or a running block run.
            if (isLockedIp((SourceFile)selectable) ||
                isLockedInstance((SourceFile)selectable) ||
                isGeneratedIp((SourceFile)selectable) ||
                DesignCommands.isBlockRunRunning((SourceFile)selectable))
            {
            	continue;
            }

            StringVector msgs = new StringVector();
            SourceFile srcFile = (SourceFile)selectable;
			// A failed precheck shows the collected messages and ends the whole command, not just
			// this file.
			if (m_project.getIpMgr().failsExamplePrecheck(srcFile, msgs))
			{
				MessageDialogs.showMessage(m_mainWindow, msgs.toString(), "Open IP Example Design", JOptionPane.WARNING_MESSAGE);
				return;
			}

			if (!Strings.isValid(findExampleName(srcFile)))
			{
				continue;
			}
			
			lic = m_project.getIpMgr().findInstance(srcFile);
			if (lic != null)
            {
                // The file's own file set becomes the example's design group.
                group = srcFile.getFileSet();
                break;
            }
        }
        // Nothing opens if no block or file yielded an IP module.
        if (lic != null)
        {
            new ExampleProjectDialog(this, wp.getTopLevelFrame(), wp, group, lic).showDialog();
        }
    }

    public String getHandlerName()
    {
        return "OpenIPExampleDesign";
    }
}
