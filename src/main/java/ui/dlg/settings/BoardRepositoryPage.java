/*
 * Settings page that edits the current project's board repository paths. buildContent creates the
 * path list and fills it from the stored paths. save writes the list back only when it differs,
 * while cancel and reload refill it from storage. checkChanged, driven by the list's debounce
 * timer, switches Apply on or off. buildContent must run before the other methods, since they all
 * use the list it creates.
 */
package ui.dlg.settings;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.frmwork.resource.HResource;
import ui.project.Project;
import ui.utils.BoardStoreUtils;

public class BoardRepositoryPage extends SettingsPage
{
	private static final String TITLE = "Board Repository";

	private BoardPathPanel pathList;

	/**
	 * Constructor
	 */
	BoardRepositoryPage(SettingsDialog owner)
	{
		super(owner, TITLE);
	}
	
	/**
	 * Build the page content
	 */
	@Override
	protected void buildContent()
	{
		PropertyPanel panel = new PropertyPanel();
		GridPanel gridPanel = panel.getGridPanel();
		
		// initialize the component
		pathList = new BoardPathPanel(this);
		gridPanel.addComponent(0,0,pathList,true);
		
		mainPanel = panel;
		
		// initialize values
		loadPaths();
	}
	
	@Override
	protected String getDescription()
	{
		return "Specify a list of board repository paths.";
	}
	
	@Override
	protected HResource getDescriptionResource()
	{
		return (HResource)null;
	}	

	@Override
	protected boolean save()
	{
		savePaths();
		return true;
	}
	
	@Override
	protected void onCancel()
	{
		loadPaths();
	}
	
	public void reload()
	{
		loadPaths();
	}

	// ------------------------------------------------------------------------
	// apply changes to our model
	// ------------------------------------------------------------------------
	
	private void savePaths()
	{
		Project prj = owner.getCurrentProject();
		
		// check the project paths
		List prev = BoardStoreUtils.getBoardRepoPaths(prj,null);
		
		// only apply change if there is a change
		if(!pathList.getItemList().equals(prev))
		{
			BoardStoreUtils.setBoardRepoPaths( this, prj, pathList.getItemList() );
		}
	}
	
	// load the paths into the list
	private void loadPaths()
	{
		List list = BoardStoreUtils.getBoardRepoPaths(owner.getCurrentProject(), null);

		// List.equals compares element by element in order, so the same paths in another order
		// count as different and trigger a reassignment.
		if (!pathList.getItemList().equals(list))
			pathList.assignItems(list);
	}

	final void checkChanged()
	{
		// Apply stays enabled only while the edited list differs from the stored paths, so undoing
		// an edit turns it off again.
		List list = BoardStoreUtils.getBoardRepoPaths(owner.getCurrentProject(), null);

		if (!pathList.getItemList().equals(list))
			enableApplyButton();
		else
			disableApplyButton();
	}
	
    /**
     * List of board repository paths, initially the canonical root path
     */
	public static List boardPaths = new ArrayList();

    /**
     * Resolves the file-system root "/" to its canonical form once, at class load. If
     * getCanonicalPath throws, the plain "/" is still added, so the list always holds one entry.
     */
    static
    {
    	String path = "/"; 
    	try
    	{
    		File file = new File(path);
        	path = file.getCanonicalPath(); 
    	}
    	catch (IOException e)
    	{
			e.printStackTrace();
		}
        boardPaths.add(path);
    }
}
