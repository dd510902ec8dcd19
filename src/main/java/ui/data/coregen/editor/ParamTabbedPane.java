/*
 * Tab pane that remembers a chosen tab index and forwards it to its owning panel as a depth. Once
 * added to the model as a listener, it reselects that tab after each model update.
 */
package ui.data.coregen.editor;

import ui.resource.PaResourceKeysTtoZ;
import ui.utils.lnf.SyntheticaBorders;
import ui.utils.swing.tabs.TabbedPane;
import ui.jmodel.ModelListener;
import ui.jmodel.XPG_JModel;

public class ParamTabbedPane extends TabbedPane implements ModelListener
{
	private int _index = 0;

	private ElementPanel owner;

	public ParamTabbedPane(ElementPanel owner)
	{
		super(1, 1, false, PaResourceKeysTtoZ.XPG_TabbedPane_TABBED_PANE);

		String name = "Tabbed Pane";
		setTabShape(0);
		setBoldActiveTab(SyntheticaBorders.isBoldActiveTab());
		setHideOneTab(true);
		this.owner = owner;

	}

	public void addToModel(XPG_JModel model)
	{
		//add this component to the listener list
		model.addListener(this);
	}

	public void removeFromModel(XPG_JModel model)
	{
		model.removeListener(this);
	}

	@Override
	public void beforeUpdate(XPG_JModel model)
	{
	}

	@Override
	public void afterUpdate(XPG_JModel model)
	{
		// Reselects only when the stored index names an existing tab; for example, index 2 with
		// two tabs is skipped.
		if(getTabCount() != 0 && _index < getTabCount())
		{
			setSelectedIndex(_index);
		}
	}

	public int getCurrentIndex()
	{
		return _index;
	}

	public void setCurrentIndex(int index)
	{
		// The owner is told the new depth before the index is stored.
		owner.setDepth(index);
		_index = index;
	}
}
