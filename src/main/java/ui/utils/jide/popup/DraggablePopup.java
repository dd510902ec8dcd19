/*
 * A popup that can be dragged by its gripper and whose width or height callers can fix. Its title
 * bar is the stored header, or else the one from createHeader(), which subclasses override.
 * DraggablePopupUI reads the header through getHeader(), so setHeader() rebuilds the UI. A mouse
 * press first skips excluded components inside the popup. Otherwise handleGripperPress raises the
 * popup and may start a drag, and an outside press hides the popup if it is transient.
 */
package ui.utils.jide.popup;

import com.jidesoft.plaf.PopupUI;
import com.jidesoft.popup.JidePopup;
import com.jidesoft.utils.SystemInfo;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.IllegalComponentStateException;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

public class DraggablePopup extends JidePopup {

	/**
	 * The fixed width used by packPopup when autoSize is off. Zero or less keeps the computed
	 * width.
	 */
	private int preferredWidth;
	private int preferredHeight;
	/**
	 * While true, packPopup uses the base packing. Either preferred-size setter clears it until
	 * setAutoSize(true).
	 */
	private boolean autoSize = true;
	private PopupTitleBar header;
	
	public DraggablePopup() {
		updateUI();
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.jidesoft.popup.JidePopup#updateUI()
	 */
	@Override
	public void updateUI() {
		setUI(new DraggablePopupUI(this, this));
		PopupTitleBar header = getHeader();
		// getHeader() may create the header lazily here. Invalidating it makes its layout be
		// redone under the new UI.
		if(header != null) header.invalidate();
		invalidate();
	}
  
    public void setPopupColor(Color c) {
    	 PopupUI popupUI = this.getUI();
    	 // Only this package's PopupUI can change the background. Any other UI leaves the color as
    	 // it is.
    	 if(popupUI == null || !(popupUI instanceof ui.utils.jide.popup.PopupUI)) return;
         ((ui.utils.jide.popup.PopupUI)popupUI).setBackgroundColor(c);
    }
     
    public void setPreferredWidth(int preferredWidth) {
    	this.preferredWidth = preferredWidth;
    	autoSize = false;
    }
    
    public void setPreferredHeight(int preferredHeight) {
    	this.preferredHeight = preferredHeight;
    	autoSize = false;
    }
    
    public void setAutoSize(boolean autoSize) {
    	this.autoSize = autoSize;
    }

    /**
     * The UI takes the header from getHeader(), so updateUI() is needed for the new header to
     * appear.
     */
    public void setHeader(PopupTitleBar header) {
    	this.header = header;
    	updateUI();
    }
    
    public PopupTitleBar getHeader() {
    	// Creates the header once and keeps it. While createHeader() returns null, it is asked
    	// again on each call.
    	if(header == null) header = createHeader();
    	return header;
    }
    
    protected PopupTitleBar createHeader() {
    	return null;
    }
    
	/*
	 * (non-Javadoc)
	 * @see com.jidesoft.popup.JidePopup#packPopup()
	 * 
	 * Packs the popup taking care of the autosize and preferred size properties.
	 */
    @Override
	public void packPopup() {
    	
    	if(autoSize) {
    		super.packPopup();
    		return;
    	}
    	
    	// Clearing the preferred size first makes getPreferredSize report the layout's size, not a
    	// value fixed by an earlier pack. For example, width 200, height 0 and a computed 150x80
    	// give 200x80.
    	if(preferredWidth > 0 || preferredHeight > 0) {
    		setPreferredSize(null);
    		Dimension size = getPreferredSize();
    		int w = preferredWidth > 0 ? preferredWidth : size.width;
    		int h = preferredHeight > 0 ? preferredHeight : size.height;
    		setPreferredSize(new Dimension(w, h));
    		super.packPopup();
    		return;
    	}
    	
    }
		
	@Override
	protected void handleMousePressed(MouseEvent e) {
        // find the component where the event occurs
        if (e.getComponent() == null) return;
        // find out the deepest component where the event occurs
        Component deep = getDeepestComponentAt(e.getComponent(), e.getX(), e.getY());
        // A press on an excluded component inside the popup is ignored when that component
        // received the event itself.
        if (isClickOnPopup(e)) {
            if (isExcludedComponent(deep)) {
                if (deep.equals(e.getComponent())) return;
            }
        }
        handleGripperPress(e);
        if (!isClickOnPopup(e)) {
            if (isExcludedComponent(deep)) return;
            // Only a transient popup closes on an outside press.
            if (isTransient()) {
                hidePopupImmediately(false);
            }
        }
	}
	
	/**
	 * Hides the popup on clicks outside of it and starts dragging when the gripper is pressed.
	 */
	private void handleGripperPress(MouseEvent event) {
		// find the component where the event occurs
	    Component c = event.getComponent();
	    if (c == null) {
	        return;
	    }
	    
	    // figure out in what component we really clicked
	    c = getDeepestComponentAt(c, event.getX(), event.getY());    

	    // An outside press on a component that is not excluded calls ancestorHidden().
	    if (!isClickOnPopup(event)) {
	        if (isExcludedComponent(c)) {
	            return;
	        }
	       
	        ancestorHidden();
	    }
	    else if (isPopupVisible()) {
	   
	        // The press point in the popup's own coordinates, used to find where in the popup the
	        // grab happened.
	        Point pt = SwingUtilities.convertPoint(c, event.getPoint(), this);

	        Rectangle r = null;
	        if (getPopupType() == 0) { // popup shown in a panel
	            r = _panel.getBounds();
	            Container parent = _panel.getParent();
	            // Moves the panel to z-order 0, in front of its siblings, so it paints above them.
	            // getComponentZOrder needs Java 5 or later.
	            if (SystemInfo.isJdk15Above() && isClickOnPopup(event) && parent.getComponentZOrder(_panel) != 0) {
	                parent.setComponentZOrder(_panel, 0);
	                parent.repaint();
	            }
	        }
	        else if (getPopupType() == 2 && SwingUtilities.getWindowAncestor(c) == _window) { // popup shown in its own window
	            r = _window.getBounds();
	            // Brings the window forward only when it is not already the focused window.
	            if (KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusedWindow() != _window) {
	                _window.toFront();
	            }
	        }

	       
	        if (r != null) {
	           
	            // The grab point as a fraction of the popup's size, passed to beginDragging. For
	            // example, a press at x=50 in a popup 200 wide gives 0.25.
	            double percentX = (double) pt.x / (double) r.width;
	            double percentY = (double) pt.y / (double) r.height;

	            Point pt2 = new Point(event.getX(), event.getY());

	            convertPointToScreen(pt2, c, true);

	          
	            // A drag starts only when the press hit the gripper or a component inside it. The
	            // event is then consumed so nothing else handles it.
	            Component bar = getUI().getGripper();
	            if (bar instanceof Container &&
	                    (bar == c || ((Container) bar).isAncestorOf(c))) {
	               
	                beginDragging(this, pt2.x, pt2.y, percentX, percentY);

	                event.consume();
	            }
	        }
	    }
	}
  
	/**
	 * Searches visible children recursively, shifting the point into each child's coordinates, and
	 * returns the first match in child order. It returns null when the point lies outside parent,
	 * and parent itself when no child qualifies. JLabels are skipped, so a press on a label
	 * resolves to its container.
	 */
	private static Component getDeepestComponentAt(Component parent, int x, int y) {
	    if (!parent.contains(x, y)) return null;
	    if (parent instanceof Container) {
	        Component components[] = ((Container) parent).getComponents();
	        for (Component component1 : components) {
	            if (component1 != null && component1.isVisible()) {
	                Point loc = component1.getLocation();
	                Component comp = null;
	                if (component1 instanceof Container) {
	                    comp = getDeepestComponentAt(component1, x - loc.x, y - loc.y);
	                }
	                else {
	                    comp = component1.getComponentAt(x - loc.x, y - loc.y);
	                }
	                if (comp != null && comp.isVisible() && !(comp instanceof JLabel)) {
	                    return comp;
	                }
	            }
	        }
	    }
	    return parent;
	}

	/**
	 * Adds each component's location to p while walking up the parents. It stops at a Window (a
	 * JFrame when isWindow is false) or an Applet. For those top-level components the screen
	 * location is used, or getX/getY when they are not showing and IllegalComponentStateException
	 * is thrown.
	 */
	private static void convertPointToScreen(Point p, Component c, boolean isWindow) {
	    do {
	        int x, y;
	        if (c instanceof JComponent || !(c instanceof Applet || (isWindow ? (c instanceof Window) : (c instanceof JFrame)))) {
	            x = c.getX();
	            y = c.getY();
	        }
	        else {
	            try {
	                Point p2 = c.getLocationOnScreen();
	                x = p2.x;
	                y = p2.y;
	            }
	            catch (IllegalComponentStateException e) {
	                x = c.getX();
	                y = c.getY();
	            }
	        }

	        p.x += x;
	        p.y += y;
	        if ((isWindow ? (c instanceof Window) : (c instanceof JFrame)) || c instanceof Applet) {
	            break;
	        }
	        c = c.getParent();
	    } while (c != null);
	}

}
