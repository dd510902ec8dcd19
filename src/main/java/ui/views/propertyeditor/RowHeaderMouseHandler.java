package ui.views.propertyeditor;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import ui.frmwork.str.HSTRUtils;
import ui.utils.HSystem;
import ui.utils.swing.SwingUtils;

// Records mouse gestures on the row header for STR
class RowHeaderMouseHandler extends MouseAdapter {
	final RowHeaderTable table;
	final Runnable runnable;
	
	RowHeaderMouseHandler(RowHeaderTable table, Runnable runnable) {
		this.table = table;
		this.runnable = runnable;
	}

	// on Linux the gesture is handled on mouse release
	@Override
	public void mouseReleased(MouseEvent e) {
		// Only Linux records on release and only Windows on press. On other systems single clicks
		// are not recorded.
		if (HSystem.isLinux())
			table.handleMouseEvent(runnable, e);
	} // end mouseReleased()

	// on Windows the gesture is handled on mouse press
	@Override
	public void mousePressed(MouseEvent e) {
		if (HSystem.isWindows())
			table.handleMouseEvent (runnable, e);
	} // end mousePressed()
	
  @Override
  public void mouseClicked (MouseEvent evt) {
  	// Double clicks inside a row are recorded here, since handleMouseEvent drops them. Clicks
  	// outside any row are ignored.
  	if (!SwingUtils.isDoubleClick(evt))
  		return;
  	
    Point where = evt.getPoint ();
    int row = table.rowAtPoint (where);
    if (row == -1)
    	return;
      
		// Only the mouse event is replaced; any earlier key event is left as it was.
		table.m_lastStrMouseEvent = evt;
		HSTRUtils.processSTREvent(runnable, false);
  } // end mouseClicked(evt)
}
