package ui.views.editor;

import java.awt.Dimension;

import ui.frmwork.resource.HResource;
import ui.views.BaseTab;

/**
 * An editor not shown to the user, created for the files searched by the
 * find in files target
 */
class PlaceholderTab extends SourceEditor
{

	/** The find and replace target for which this tab is created */
	final FindInFilesTarget	owner;

	PlaceholderTab(FindInFilesTarget					owner,
	               BaseTab					baseTab,
		       boolean						isReadOnly,
		       HResource				res)
	{
		super(baseTab,isReadOnly,res);
		this.owner = owner;
	}

	public Dimension getContentSize()
	{
		return new Dimension(100,100);
	}

}
