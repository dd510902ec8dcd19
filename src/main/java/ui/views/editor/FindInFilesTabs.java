/*
 * Tab container for the find-in-files result panels. It forwards each title change to the owning
 * view so the view's title is recomputed, and otherwise behaves like the base tabbed frame.
 */
package ui.views.editor;

import com.jidesoft.swing.JideTabbedPane;

import ui.frmwork.resource.HResource;
import ui.utils.swing.tabs.TabbedFrameBase;
import ui.utils.swing.tabs.TabbedFrameListener;
import ui.views.BaseTab;

class FindInFilesTabs extends TabbedFrameBase
{

	final FindInFilesView owner;

	FindInFilesTabs(FindInFilesView				owner,
			BaseTab				baseTab,
			TabbedFrameListener		parent,
			HResource				res)
	{
		super(baseTab,parent,res);
		this.owner = owner;
	}

	@Override
	protected void onTitleChanged()
	{
		owner.updateTitle();
	}

	@Override
	protected void updateTab(JideTabbedPane jtp, int x, boolean unbusied)
	{
		super.updateTab(jtp,x,unbusied);
    }

}
