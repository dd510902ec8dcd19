/*
 * JIDE split-pane divider that computes, once at construction, the grip offset
 * SplitPaneDividerPainter reads. The offset is the preferred height of a throwaway horizontal
 * toolbar with one button, minus the scaled thin-border thickness.
 */
package ui.utils.lnf;

import com.jidesoft.swing.JideSplitPane;
import com.jidesoft.swing.JideSplitPaneDivider;

import javax.swing.SwingConstants;
import javax.swing.UIManager;

import ui.utils.ToolBar;
import ui.utils.swing.SwingUtils;

public class ThinSplitPaneDivider extends JideSplitPaneDivider {

	private int gripOffset;
	
	public ThinSplitPaneDivider(JideSplitPane splitPane) {
		super( splitPane );
		
		init();
	}
	
	private void init() {
		ToolBar tool = new ToolBar("", null, null);
		tool.setOrientation( SwingConstants.HORIZONTAL );
		tool.addButton("new", "", null);
		
		int dividerWidth = SwingUtils.scaleSize( UIManager.getInt( "HSynthetica.borderThickness.thin" ) );
		
		// A 30-pixel toolbar and a 1-pixel thickness give 29, so the painted bar ends at y 30.
		gripOffset = tool.getPreferredSize().height - dividerWidth;
	}

	public int getGripOffset() {
		return gripOffset;
	}
}
