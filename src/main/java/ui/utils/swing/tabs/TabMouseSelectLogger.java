/*
 * Mouse listener that TabbedFrameBase.initPane attaches to its tabbed pane. A press on a tab
 * handle first processes the focus owner, then logs a select-tab robot command built from the pane
 * and the event.
 */
package ui.utils.swing.tabs;

import com.jidesoft.swing.JideTabbedPane;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import ui.frmwork.str.HSTRUtils;
import ui.frmwork.str.robot.HRobotUtils;

class TabMouseSelectLogger extends MouseAdapter {
	final JideTabbedPane tabPane;
	final TabbedFrameBase owner;

	TabMouseSelectLogger( TabbedFrameBase owner, JideTabbedPane tabbedPane ) {
	    this.owner = owner;
		tabPane = tabbedPane;
    }

	@Override
	public void mousePressed( MouseEvent e ) {
		// Do nothing if mouse is not pressed on a tab handle
		if ( tabPane.getTabAtLocation( e.getX(), e.getY() ) == -1 ) {
			return;
		}
		
		HSTRUtils.processFocusOwner();
		HSTRUtils.log( HRobotUtils.construct( HRobotUtils.generateSelectTabCommand( tabPane, e ), null ) );
	}
}
