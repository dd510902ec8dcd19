/*
 * An alert popup that animates in and out with AlertAnimation, hides itself after a timeout and
 * shows a logo title bar whose action closes it. The constructors run init() before updateUI().
 * The header that init() stores through setHeader() is therefore already in place when
 * AlertPopupUI asks getHeader() for it. setHeader() rebuilds the UI, so a later header also takes
 * effect. A press outside the popup hides it unless it lands on an excluded component, such as the
 * header's close button.
 */
package ui.utils.jide.popup;

import com.jidesoft.alert.Alert;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import ui.icon.HIcon;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.color.HColorUtils;

public class AlertPopup extends Alert {

	private Component content;
	private PopupTitleBar header;
	
	public AlertPopup() {
		init();
		// Rebuilds the UI after init(), so AlertPopupUI picks up the header stored there.
		updateUI();		
	}
	
	public AlertPopup(Component content) {
		this.content = content;
		init();
		updateUI();		
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.jidesoft.popup.JidePopup#updateUI()
	 */
	public void updateUI() {
		setUI(new AlertPopupUI(this, this));
		invalidate();
	}
	
	private void init() {
		
		getContentPane().setLayout(new BorderLayout());
		if (content != null) getContentPane().add(content);
		setResizable(true);
		setMovable(true);
	    setTimeout(4000);
	    setTransient(false);
	    setAttachable(false);
	    
		// The title is empty. AlertHideListener makes the header's action hide this popup
		// immediately.
		PopupTitleBar header = new PopupTitleBar(HIcon.LOGO_WITH_TEXT, "", new AlertHideListener(this));
		header.setTitlePainter(HColorUtils.createWhitePainter());		
		setHeader(header);	
		
	    setPopupBorder(SwingUtils.createLineBorder(HColorUtils.DEFAULT_BORDER_COLOR));
        
        // clicks on the close button are not treated as clicks outside the popup
        if (header.getCloseButton() != null) addExcludedComponent(header.getCloseButton());
        
        // create animations (type 0 shows, type 1 hides)
        setShowAnimation(new AlertAnimation(0));
        setHideAnimation(new AlertAnimation(1));
		
	}

	/*
	 * (non-Javadoc)
	 * @see com.jidesoft.popup.JidePopup#handleMousePressed(java.awt.event.MouseEvent)
	 */
	protected void handleMousePressed(MouseEvent event) {
        if (event.getComponent() == null) return;

        Component deep = SwingUtilities.getDeepestComponentAt(event.getComponent(), event.getX(), event.getY());
             
        // A press inside the popup on an excluded component that received the event itself is
        // dropped before the base handling runs.
        if (isClickOnPopup(event) && isExcludedComponent(deep) && deep.equals(event.getComponent())) return;
        
        super.handleMousePressed(event);
      	// Any outside press hides the popup, unless the deepest component under it is excluded.
      	if(!isClickOnPopup(event)) {
      		if(isExcludedComponent(deep)) return;
      		else hidePopupImmediately(false);
      	}	
	
	}
	
	public void setComponent(JComponent comp) {		
		// Removes the previous content so only the new component stays in the content pane. The
		// content is null until the first content is given.
		if (content != null) getContentPane().remove(content);
		content = comp;
		getContentPane().add(content);
	}
	
	public void setHeader(PopupTitleBar header) {
		this.header = header;
		updateUI();
	}
	
	public PopupTitleBar getHeader() {
		return header;
	}
	
	public void showPopup() {
		super.showPopup(SwingConstants.RIGHT);
	}
	
}
