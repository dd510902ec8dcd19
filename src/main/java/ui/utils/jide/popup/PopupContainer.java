/*
 * Shows a DraggablePopup, by default a ManagedPopup, beside an anchor component. The container
 * keeps the title, content, item row and options such as size, transience and focus until show
 * time. show(), showAt() and showBelowAnchor() work out a rough point. showPopup() then builds a
 * fresh popup, copies the stored settings and listeners onto it, packs it and clamps it into the
 * usable area of the nearest screen. Unless disabled, the anchor gets a PopupMouseListener.
 * ManagedPopup's hide removes both the window focus listener and that mouse listener. The static
 * create methods build text or HTML panels to use as content.
 */
package ui.utils.jide.popup;

import com.jidesoft.swing.JideScrollPane;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GraphicsDevice;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseListener;
import java.awt.event.WindowFocusListener;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.event.EventListenerList;
import javax.swing.event.HyperlinkListener;
import javax.swing.event.PopupMenuListener;

import ui.frmwork.resource.HResource;
import ui.utils.HSystem;
import ui.utils.html.HTMLUtils;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.color.HColorUtils;
import ui.utils.swing.panel.HTextPanel;

public class PopupContainer {
	/**
	 * The pixel offset that showPopup adds to the requested point, and that show() and close()
	 * subtract again.
	 */
	private final static int OFFSET_X = 10;
	private final static int OFFSET_Y = 10;
	
	private Component anchor;
	private Component content;
	/**
	 * Replaced by a new popup on every show, and null before the first one.
	 */
	public DraggablePopup popup;
	private MouseListener anchorListener;
	private String m_title;
	private EventListenerList listenerList = new EventListenerList();
	protected Component leftComponent;
	/**
	 * An extra component whose presses do not hide the popup.
	 */
	private Component excludedComponent;
	private WindowFocusListener focusListener; 
	private boolean movable = true;		
	private Boolean resizable;		// the popup's own default until set
	private boolean focusable = true;
	private boolean transientPopup = true;
	private Component defaultFocusComponent;
	private int preferredWidth;
	private int preferredHeight;
	private boolean autoSize = true;
	/**
	 * Components laid out right-aligned in a row under the content.
	 */
	private java.util.ArrayList<Component> items = new java.util.ArrayList<Component>();
	
	public PopupContainer(DelayInfo delayInfo, Component anchor) {
		this(delayInfo.getTitle(), anchor, delayInfo.getComponent());		
	}
	
	public PopupContainer(String title, Component anchor) {
		this(title, anchor, null);		
	}
	
	public PopupContainer(String title, Component anchor, Component content) {
		this(title, anchor, content, true);
	}
	
	/**
	 * With addMouseListener true the anchor must be non-null, and a mouse release on it opens the
	 * popup.
	 */
	public PopupContainer(String title, Component anchor, Component content, boolean addMouseListener) {
		m_title = title;
		this.anchor = anchor;
		this.content = content;
		if(addMouseListener) {
			anchorListener = new PopupMouseListener(this);
			this.anchor.addMouseListener(anchorListener);
		}
	}
		
	public Component getAnchor() {
		return anchor;
	}

	public void setLeftComponent(Component leftComponent) {
		this.leftComponent = leftComponent;		
	}
	
	public void setExcludedComponent(Component c) {
		excludedComponent = c;
	}
		
	public void setContent(Component component) {   
		this.content = component;		  
	}
	
	public Component getContent(){   
		return content;		  
	}

	/** Adds an item (a button or link) in a row below the content. */
	public void addItem(Component item) {
		items.add(item);
	}
	
	/**
	 * Either size setter switches autoSize off. The values are copied onto the popup at show time.
	 */
	public void setPreferredWidth(int preferredWidth) {
    	this.preferredWidth = preferredWidth;
    	autoSize = false;
    }
    
	public int getPreferredWidth() {
    	return preferredWidth;
    }
	
    public void setPreferredHeight(int preferredHeight) {
    	this.preferredHeight = preferredHeight;
    	autoSize = false;
    }
    
    /**
     * Detaches the anchor's mouse listener, so releases on the anchor no longer open the popup.
     */
    public void cleanup() {
		if(anchorListener != null) anchor.removeMouseListener(anchorListener);		
	}
    
    /**
     * Applied at once if a popup exists, and again on every later show.
     */
    public void setTransient(boolean tansient) {
		transientPopup = tansient;
		if(popup != null) popup.setTransient(transientPopup);
	}
    
    public void addPopupMenuListener(PopupMenuListener l) {
		listenerList.add(PopupMenuListener.class, l);
	}
		
	/**
	 * Also detaches the listener from the current popup, so it stops getting events right away.
	 */
	public void removePopupMenuListener(PopupMenuListener l) {
		listenerList.remove(PopupMenuListener.class, l);
		if(popup != null) popup.removePopupMenuListener(l);
	}
	
    /**
     * x and y are screen coordinates before the offsets are added. The content must be set, and
     * createHeader() must not return null, because its close button is read below.
     */
    private void showPopup(int x, int y) {
		popup = createPopup();
		popup.setTransient(transientPopup);
		popup.setPopupBorder(getPopupBorder());	
		
		popup.setAutoSize(autoSize);
	    popup.setPreferredHeight(preferredHeight);
        popup.setPreferredWidth(preferredWidth);
        
		// Each new popup gets every listener collected by addPopupMenuListener.
		for(PopupMenuListener pl : listenerList.getListeners(PopupMenuListener.class)) {
			popup.addPopupMenuListener(pl);
		}					
				

        // setFocusable is called only for true, so false leaves the popup's own default.
        if (focusable)  popup.setFocusable(focusable);
		if(defaultFocusComponent != null) popup.setDefaultFocusComponent(defaultFocusComponent);
				
		PopupTitleBar header = createHeader();
		popup.setHeader(header);
		if(leftComponent != null) popup.addExcludedComponent(leftComponent);
        if(header.getCloseButton() != null) popup.addExcludedComponent(header.getCloseButton());
		if(excludedComponent != null) popup.addExcludedComponent(excludedComponent);
		
				
		JPanel panel = new JPanel(new BorderLayout());
		panel.setOpaque(false);
		panel.add(content, BorderLayout.CENTER);				
		if(!items.isEmpty()) {
			JPanel itemPanel = new JPanel(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));
			itemPanel.setOpaque(false);
			for(Component item : items) itemPanel.add(item);
			panel.add(itemPanel, BorderLayout.SOUTH);
		}
		popup.add(panel);
		   
		// Packing comes before getPreferredSize so the rectangle used for screen clamping has the
		// real size.
		popup.packPopup();		
		installFocusListener();
				
		int offsetX = OFFSET_X;
		int offsetY = OFFSET_Y;				
		
		x += offsetX;
		y += offsetY;  
		   
		Rectangle targetRect = new Rectangle(new Point(x, y), popup.getPreferredSize());
				 
	    // Clamping is done relative to the nearest device's bounds, and the result is shifted back
	    // before showing.
	    GraphicsDevice device = SwingUtils.getNearestScreen(targetRect);
	    Rectangle mainRect = device.getDefaultConfiguration().getBounds();
	   
	    Rectangle screenRect = SwingUtils.getUsableBounds(device);
	    // make the usable bounds relative to the device bounds
	    screenRect.setLocation(screenRect.x - mainRect.x, screenRect.y - mainRect.y);
	    // and the target as well, so both are compared in the same coordinates
	    targetRect.translate(-mainRect.x, -mainRect.y);
	    
	    //if popup component starts left of the screen area then move it to the left edge
	    if (targetRect.x < screenRect.x) {
	    	targetRect.setLocation(screenRect.x, targetRect.y);
	    }
	    
	    //if popup component exceeds the right edge then shift it left,
	    //but not past the left edge of the screen area
	    int xDiff = (targetRect.x + targetRect.width) - (screenRect.x + screenRect.width);
	    // For example, with a screen area from 0 to 1920, a popup at x 1800 that is 300 wide gives
	    // xDiff 180 and diff min(180, 1800), so x becomes 1620. A popup wider than the area stops
	    // at the left edge.
	    if (xDiff > 0) {
	    	int diff = Math.min(xDiff, targetRect.x - screenRect.x);
	    	targetRect.setLocation(targetRect.x - diff, targetRect.y);
	    }
	    
	    //if popup component starts above the screen area then move it to the top edge
	    if (targetRect.y < screenRect.y) {
	    	targetRect.setLocation(targetRect.x, screenRect.y);
	    }
	    
	    //if popup component exceeds the bottom edge then shift it up,
	    //but not past the top edge of the screen area
	    int yDiff = (targetRect.y + targetRect.height) - (screenRect.y + screenRect.height);
	    // The vertical counterpart of the right-edge shift. A popup taller than the area keeps its
	    // top at the top edge.
	    if (yDiff > 0) {
	    	int diff = Math.min(yDiff, targetRect.y - screenRect.y);
	    	targetRect.setLocation(targetRect.x, targetRect.y - diff);
	    }
									
	    targetRect.translate(mainRect.x, mainRect.y);
		popup.showPopup(targetRect.x, targetRect.y, anchor);
		popup.setMovable(movable);
		if (resizable != null) popup.setResizable(resizable);
		popup.setAttachable(false);								
	}
	
	public boolean isVisible() {
		// False before the first show.
		return getPopup() != null && getPopup().isPopupVisible();
	}
	
	protected Border getPopupBorder() {
		return SwingUtils.createMatteBorder(1, 1, 1, 1, HColorUtils.DEFAULT_BORDER_COLOR);
	}
	
	protected PopupTitleBar createHeader() {
		return new PopupTitleBar(m_title, leftComponent, new PopupCloseListener(this));
	}
	
	protected DraggablePopup createPopup() {
		return new ManagedPopup(this);
	}
	
	/**
	 * @return the popup
	 */
    public DraggablePopup getPopup() {
    	return popup;
    }
    
    /**
     * Sets whether the popup is movable.
     * By default it is movable.
     * Must be called before the popup is shown.
     * 
     */
    public void setMovable(boolean bMovable) {
    	movable = bMovable;    	
    }
    
    /**
     * Sets whether the user can resize the popup. Must be called before the popup is shown.
     */
    public void setResizable(boolean resizable) {
    	this.resizable = resizable;
    }
    
    public void setAutoSize(boolean autoSize) {
    	this.autoSize = autoSize;
    }
    
    public void show() {
			 		 
		// Targets the anchor's horizontal middle at its bottom edge. Subtracting the offsets
		// cancels what showPopup adds, so the popup's corner lands on that point.
		Point pt = anchor.getLocationOnScreen();
		showAt(pt.x + anchor.getWidth() / 2 - OFFSET_X, pt.y + anchor.getHeight() - OFFSET_Y);
		
    }
    
    public void showAtWithTitle(int x, int y, String title) {
    	// The stored title is read by createHeader() on this and later shows.
    	m_title = title;
    	showAt(x, y);
    }
    
    public void showAt(int x, int y) {
		Point pt = new Point(x, y);
		Dimension maxScrSize = SwingUtils.getMultiMonitorMaxScreenSize();
		int maxScrWidth = SwingUtils.getMultiMonitorTotalScreenWidth();
		Dimension contentSize = new Dimension(0, 0);
		if(content != null) contentSize = content.getPreferredSize();			
		Dimension extraSize = HSystem.isLinux() ? new Dimension(0, 0) : new Dimension(30, 60);
		Insets borderInsets = new Insets(3, 5, 3, 5);  
		
		// A pre-clamp against the total width across monitors. The estimate is the content width,
		// the offset, insets of 5+5 and 30 extra except on Linux. For example, x 1700, content
		// 300, not Linux: 1700+300+10+10+30=2050 is over 1920, so x becomes 1570.
		if((x + contentSize.width + OFFSET_X + borderInsets.left + borderInsets.right + extraSize.width) > maxScrWidth) 
			x = Math.max(0, x - ((x + contentSize.width + OFFSET_X + borderInsets.left + borderInsets.right + extraSize.width) - maxScrWidth));
		
		// A left component moves the point left by its full width on Linux and by half its width
		// elsewhere. On a screen left of the origin, x is not held at 0.
		if(leftComponent != null) {
			if(HSystem.isLinux()) { 
				x = Math.max(0, x - (int)(leftComponent.getPreferredSize().getWidth()));				
			} else {
				double coord = SwingUtils.getScreenBoundsForPoint(pt).getX();
				if (coord < 0) { // screen lies left of the origin
					x = Math.min(x, x - (int)(leftComponent.getPreferredSize().getWidth()) / 2); // shift left by half the left component's width
				} else {
					x = Math.max(0, x - (int)(leftComponent.getPreferredSize().getWidth()) / 2); // shift left by half the left component's width
				}
			}
		}
		// The same check vertically against the largest screen height, with insets of 3+3 and 60
		// extra except on Linux.
		if((y + contentSize.height + OFFSET_Y + borderInsets.top + borderInsets.bottom + extraSize.height) > maxScrSize.height) 
			y = Math.max(0, y - ((y + contentSize.height + OFFSET_Y + borderInsets.top + borderInsets.bottom + extraSize.height) - maxScrSize.height));
			
		showPopup(x, y);
	}
    
    public void showBelowAnchor() {
    	
    	Dimension maxScrSize = SwingUtils.getMultiMonitorMaxScreenSize();
		int maxScrWidth = SwingUtils.getMultiMonitorTotalScreenWidth();
		Dimension contentSize = new Dimension(0, 0);
		if(content != null) contentSize = content.getPreferredSize();			
		Dimension extraSize = new Dimension(30, 60);
		Insets borderInsets = new Insets(3, 5, 3, 5);  
		
		Point pt = anchor.getLocationOnScreen();
		// Puts the content's right side about one pixel past the anchor's right edge and its top 4
		// below the anchor's bottom once showPopup adds the offsets. For example, an anchor at
		// (100,200) sized 80x20 with content 150 wide gives (21,214), which is shown at (31,224).
		int x = pt.x + anchor.getWidth() - contentSize.width - (OFFSET_X - 1);
		int y = pt.y + anchor.getHeight() - (OFFSET_Y - 4);
						
		// The same pre-clamps as showAt, except that the 30x60 extra size applies on every
		// platform.
		if((x + contentSize.width + OFFSET_X + borderInsets.left + borderInsets.right + extraSize.width) > maxScrWidth) 
			x = Math.max(0, x - ((x + contentSize.width + OFFSET_X + borderInsets.left + borderInsets.right + extraSize.width) - maxScrWidth));
		
		if(leftComponent != null) {
			if(HSystem.isLinux()) x = Math.max(0, x - (int)(leftComponent.getPreferredSize().getWidth()));
			else x = Math.max(0, x - (int)(leftComponent.getPreferredSize().getWidth()) / 2); // shift left by half the left component's width
		}
		if((y + contentSize.height + OFFSET_Y + borderInsets.top + borderInsets.bottom + extraSize.height) > maxScrSize.height) 
			y = Math.max(0, y - ((y + contentSize.height + OFFSET_Y + borderInsets.top + borderInsets.bottom + extraSize.height) - maxScrSize.height));
			
		showPopup(x, y);
		
	}
	
	public Color getBackground() {
		// Before any popup exists, falls back to HColorUtils' popup background.
		return popup != null ? popup.getBackground() : HColorUtils.getPopupBackgroundColor();
	}

  	private void installFocusListener() {
  		Window w = anchor != null ? SwingUtilities.windowForComponent(anchor) : null;
		// Installs at most once. It keeps a listener that is still registered and does nothing
		// when the anchor has no window.
		if(w == null || focusListener != null) return;
		w.addWindowFocusListener(focusListener = new PopupFocusListener(this));
  		
	}
  	
	/**
	 * ManagedPopup calls this before hiding. Clearing the field lets the next show install a new
	 * listener.
	 */
	final void removeFocusListener() {
		if(focusListener == null) return;
		Window w = anchor != null ? SwingUtilities.windowForComponent(anchor) : null;
		if(w == null) return;
		w.removeWindowFocusListener(focusListener);
		focusListener = null;
	}
		
	public void hidePopup() {
		// Needs a popup that has been shown, since popup is null before that.
		popup.grabFocus();
		popup.hidePopup();
	}

	public void close() {
		// An anchor that implements PopupBounds gets the popup's last screen location and size.
		// The location is shifted back by the offsets showPopup adds.
		if(anchor instanceof PopupBounds) {
			if(popup != null) {
				Point pt = popup.getLocationOnScreen();
				pt.translate(-OFFSET_X,-OFFSET_Y);
				((PopupBounds)anchor).setPopupLocation(pt);
				((PopupBounds)anchor).setPopupDimension(popup.getSize());
			}	
		}	
		hidePopup();
	}
	
    public void setFocusable(boolean focusable) {
       this.focusable = focusable;
    }
    
    public void setDefaultFocusComponent(Component defaultFocusComponent) {
		this.defaultFocusComponent = defaultFocusComponent;
	}

	/**
	 * Shows the popup below its anchor with the current content unless it is already showing.
	 */
	public void refreshPopup() {
		if (!isVisible()) {
			showBelowAnchor();
		}
	}

	/**
	 * The plain-text content of a popup; the same as createPlainContent.
	 */
	public static Component createContentComponent(String text, HResource res) {
		return createPlainContent(text, res);
	}

	/** The same as createPlainContent. */
	public static Component createTextComponent(String text, HResource res) {
		return createPlainContent(text, res);
	}

	/** Content of HTML text, not scrolled. */
	public static Component createHtmlComponent(String text, HResource res) {
		return createContent(text, res, false, false);
	}

	/** The same as createScrollableHtmlContent. */
	public static Component buildComponent(String text, HResource res) {
		return createScrollableHtmlContent(text, res);
	}

	public static Component createPlainContent(String title, HResource res) {
		return createContent(title, res, true, false);
	}
	
	public static Component createScrollableHtmlContent(String title, HResource res) {
		return createContent(title, res, false, true);
	}
	
	public static Component createContent(String title, HResource res, boolean plainText, boolean scrollable) {
		return createContent(title, res, plainText, scrollable, null);
	}
		
	public static Component createContent(String title, HResource res, boolean plainText, boolean scrollable, HyperlinkListener listener) {
		if(!plainText) {
			// Non-plain text must be non-null. It is trimmed and converted to HTML first.
			title = title.trim();
			title = HTMLUtils.convertToHTML(title);	
		}
		HTextPanel content = new HTextPanel(title, res, scrollable);
		content.setOpaque(false);
		content.setFocusable(true);
		
		if(listener != null) content.addHyperlinkListener(listener);
						
		int width = SwingUtils.scaleSize(300.0F);
		int minWidth = SwingUtils.scaleSize(100.0F);
		int prefWidth = content.getPreferredSize().width;
		// The width is the preferred width held between 100 and 300 scaled pixels. Before scaling,
		// a preferred 450 gives 300 and 60 gives 100. The height is then computed for that width
		// so wrapped text fits.
		width = Math.min(width, Math.max(prefWidth, minWidth));
		int height = content.getHeightForWidth(width);
		content.setSize(new Dimension(width, height));
		content.setText(title);
			
		JPanel row = new JPanel(new BorderLayout());
		row.setOpaque(false);
		row.setBorder(SwingUtils.createEmptyBorder(5, 5, 5, 5));
		row.add(content, BorderLayout.CENTER);
		
		if(scrollable) {
			JideScrollPane pane = new JideScrollPane(row, JideScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JideScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			pane.getViewport().setOpaque(false);
			pane.setOpaque(false);
			pane.setBorder(SwingUtils.createEmptyBorder());
			double h = pane.getPreferredSize().getHeight();
			int ph = SwingUtils.scaleSize(250.0F);
			// Scrollable content is capped at 250 scaled pixels tall, and shorter content keeps
			// its natural height.
			if(h > ph) pane.setPreferredSize(new Dimension(pane.getPreferredSize().width, ph));				
			
			
			return pane;
		}
		return row;
		
	}
		
}
