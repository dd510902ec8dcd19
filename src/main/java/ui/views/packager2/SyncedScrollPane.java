/*
 * Scroll pane with no scroll bars whose height follows its view's preferred height. It moves its
 * mouse-wheel listeners to its parent and listens for resizes of the view. Its preferred size is
 * recomputed from the view on each call.
 */
package ui.views.packager2;

import com.jidesoft.swing.JideScrollPane;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.MouseWheelListener;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

import ui.utils.swing.SwingUtils;

public class SyncedScrollPane extends JideScrollPane implements ComponentListener {
	
	@SuppressWarnings("unchecked")
	public SyncedScrollPane(Component view) {
		super(view);
		
		initScrollPane();
	}
	
	private void initScrollPane() {
		this.setBorder(SwingUtils.createEmptyBorder());
        this.setHorizontalScrollBarPolicy(HORIZONTAL_SCROLLBAR_NEVER);
        this.setVerticalScrollBarPolicy(VERTICAL_SCROLLBAR_NEVER);
        
        // Listening to the view lets componentResized reset this pane's height whenever the view
        // is resized.
        this.getViewport().getView().addComponentListener(this);
        
        moveMouseWheelListeners();
	}

	
	private void moveMouseWheelListeners() {
		// Iterates a fixed copy of the listener array because listeners are removed inside the
		// loop.
		Collection mouseWheelListeners = Collections.unmodifiableCollection(Arrays.asList(getMouseWheelListeners()));
		for (Iterator iter = mouseWheelListeners.iterator(); iter.hasNext();) {
			MouseWheelListener listener = (MouseWheelListener)iter.next();
            if (getParent() != null)
			     getParent().addMouseWheelListener(listener);
			this.removeMouseWheelListener(listener);
		}
	}
	
	public void updateUI() {
		super.updateUI();
		// A look-and-feel change can install new wheel listeners, so they are moved again.
		moveMouseWheelListeners();
	}
	
	public void componentResized(ComponentEvent event) {
        // Keep the height at the preferred height of the view.
		setSize(getSize().width, this.getPreferredSize().height);
	}
	
	public void componentMoved(ComponentEvent e) {}
	public void componentShown(ComponentEvent e) {}
	public void componentHidden(ComponentEvent e) {}
	
	public Dimension getPreferredSize() {
        Dimension d = getViewport().getView().getPreferredSize();
		// Sizing the viewport to the view's preferred size makes the pane's preferred size cover
		// the whole view, leaving nothing to scroll.
		getViewport().setPreferredSize(d);
		return super.getPreferredSize();
	}


}
