/*
 * JIDE split pane whose divider size comes from the UIManager key "HSplitPane.dividerSize",
 * applied by init in both constructors; UIManager.getInt gives 0 when no integer is stored.
 */
package ui.utils.jide;

import com.jidesoft.swing.JideSplitPane;

import javax.swing.UIManager;

public class ThemedSplitPane extends JideSplitPane
{
	public ThemedSplitPane()
	{
		super();
		init();
	}

	public ThemedSplitPane(int orientation)
	{
		super(orientation);
		init();
	}

	protected void init()
	{
		setDividerSize(UIManager.getInt("HSplitPane.dividerSize"));
	}
}
