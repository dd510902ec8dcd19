/*
 * Shows a movable popup holding a tree of IP cores and a hint line, sized from a saved preference
 * and preselected with the cores in the view context's selection. When the tree selection changes
 * and the user has not closed the details panel, a side IpDetailsPopup is placed next to the popup
 * and fed the selected IpDataSummary. ShowDetailsAction and the toolbar shortcut open the same
 * side panel on demand, while TabSearchKeyListener and SearchButtonFocusListener hook the tree's
 * search UI to this popup. On hide, the selection listener is removed and the sizes of both popups
 * are saved for the next time they are built.
 */
package ui.dlg.ip;

import com.jidesoft.popup.JidePopup;
import com.jidesoft.shortcut.KeyboardShortcut;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
import java.util.ArrayList;
import java.util.function.Predicate;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import ui.data.ObjectType;
import ui.data.common.ProjectSettings;
import ui.data.coregen.IpDataSummary;
import ui.frmwork.Preferences;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.frmwork.shortcut.HShortcutManager;
import ui.icon.HIcon;
import ui.resource.ResourceStrings;
import ui.utils.ToolBar;
import ui.utils.Strings;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.label.HLabel;
import ui.views.ViewType;
import ui.views.ViewContext2;
import ui.views.actions.CoreTreePanel;

/**
 * Popup used to select an IP core.
 */
public class AddIpPopup extends JidePopup implements FrameworkEventListener {
	
    /**
     * Toolbar key shared by the details button, its shortcut registration and the accelerator
     * lookup that builds the hint text.
     */
    public static String SHOW_IP_DETAILS_KEY = "SHOW_RSB_IP_DETAILS";
    
	private final ViewContext2 viewContext;
	/**
	 * Package-visible so the key, focus and details helpers can reach the tree. It is created
	 * inside init, so it stays null until init runs.
	 */
	CoreTreePanel treePanel;
	/**
	 * Created after init and the sizing code. showDetailsPopup, ShowDetailsAction and
	 * hidePopupImmediately all dereference it.
	 */
	IpDetailsPopup detailsPopup; 
	
	/**
	 * Set once the popup's parent has been added to the details popup's excluded components, so
	 * that add happens only on the first show.
	 */
	private boolean detailsPopupExcluded = false;
	private JLabel hintLabel;

	private Predicate filter;
	

	public AddIpPopup(final ViewContext2 _viewContext, final Predicate filter){
		viewContext = _viewContext;
		this.filter = filter;
		setMovable(true);
		// Remove default insets
		setBackToOriginalInsets(new Insets(0, 0, 0, 0));
		
		// Must run before the sizing block below, which reads the tree's first column width and
		// the hint label width that init creates.
		init();
		
		final int sDW = SwingUtils.scaleSize(285.0F);
		final int sDH = SwingUtils.scaleSize(300.0F);
		
		// The saved size is a width and a height separated by one space, the same form that
		// hidePopupImmediately writes back.
		final String DEFAULT_CORE_POPUP_SIZE = "\"" + String.valueOf(sDW) + " " + String.valueOf(sDH) + "\"";				

		ArrayList sizeStrings;
		sizeStrings = Strings.tokenizeString(Preferences.getInstance().getPreference("IP_TREE_IN_POPUP_SIZE", DEFAULT_CORE_POPUP_SIZE), " ");
		// Any other token count, or a non-numeric token, leaves the preferred size unset.
		if (sizeStrings.size() == 2) {
			try {
				int w = Integer.parseInt((String) sizeStrings.get(0));
				int h = Integer.parseInt((String) sizeStrings.get(1));
				
				// The saved width is first capped at the first column's preferred width plus 5 and
				// then raised to the hint label's width plus 5, so the label wins when the two
				// conflict. For example, a saved 400 with a 250 column and a 300 label becomes 255
				// and then 305.
				if (ProjectSettings.isEnableIpiPr824820()) {
					if (w > treePanel.getTreeTable().getTableColumn(0).getPreferredWidth() + 5) {
						w = treePanel.getTreeTable().getTableColumn(0).getPreferredWidth() + 5;
					}
					if (w < hintLabel.getPreferredSize().width + 5) {
						w = hintLabel.getPreferredSize().width + 5;
					}			
				}
				
				// The bounds are exclusive, so a value of 50 or 2000 in either dimension is
				// rejected and the layout default stays.
				if ((w > 50) && (h > 50) && (w < 2000) && (h < 2000)) {
					setPreferredSize(new Dimension(w, h));
				}
			} catch (final NumberFormatException e) {
			}
		}
		
		detailsPopup = new IpDetailsPopup(viewContext, this);
		if (ProjectSettings.isEnableIpiPr824820()) {
			// Only with this setting does the popup receive selection events, so handleEvent and
			// the automatic details display depend on it.
			treePanel.getSelection().addEventListener(this);
		}
		// Preselects the cores already chosen in the view, passing this popup as the event source.
		treePanel.getSelection().select(viewContext.getSelection().findObjects(ObjectType.CORE).iterator(), this);
	}
	
	@SuppressWarnings({ "unchecked" })
	@Override
	public void handleEvent(FrameworkEvent event) {
	    // Only events of type 7 are handled. The details popup reopens unless the user closed it
	    // earlier, which IpDetailsPopup.close records in the IP_DETAILS_POPUP_CLOSED preference.
	    if (event.getType() == 7) {
	        if ((treePanel.getSelection().getFirst() instanceof IpDataSummary) && !Preferences.getInstance().getPreference("IP_DETAILS_POPUP_CLOSED", true)) {
	        	showDetailsPopup();
	    	}
	    		        
	    	// Focus is requested later on the event thread, so it is taken after the current event
	    	// finishes.
	    	SwingUtilities.invokeLater(() -> requestFocusInWindow());	        
	    }

	}
	
	/**
	 * Does nothing unless the first selected object is an IpDataSummary. If the details popup is
	 * hidden and this popup sits in a window, the details popup is shown 8 pixels inside the
	 * window's right edge, or 15 pixels left of the window when the first spot would pass the
	 * screen width. For example, a window at x 1000 and 300 wide, with a 400-wide panel on a 1600
	 * screen, gives 1292, which overflows, so x becomes 585.
	 */
	final void showDetailsPopup() {
	    if (treePanel.getSelection().getFirst() instanceof IpDataSummary) {
	    	if ((getTopLevelAncestor() != null) && ((detailsPopup.getPopup() == null) || !detailsPopup.getPopup().isPopupVisible())) {
	            Point loc = getTopLevelAncestor().getLocationOnScreen();
	            int x = loc.x + getTopLevelAncestor().getWidth() - 8;
	            if (x + detailsPopup.getPreferredWidth() > SwingUtils.getScreenSize().width) {
	            	x = loc.x - detailsPopup.getPreferredWidth() - 15;
	            }
	            
				// Clearing the closed flag lets later selection events in handleEvent reopen the
				// panel.
				Preferences.getInstance().setPreference("IP_DETAILS_POPUP_CLOSED", false);
	            detailsPopup.showAt(x, loc.y - 10);
	            if (!detailsPopupExcluded) {
	            	detailsPopup.getPopup().addExcludedComponent(getParent());
	            	detailsPopupExcluded = true;
	            }
	        }
		    
	        // This runs both after a fresh show and when the panel was already open, so the shown
	        // IP follows the current selection.
	        if ((detailsPopup.getPopup() != null) && detailsPopup.getPopup().isPopupVisible()) {
	        	detailsPopup.setIp((IpDataSummary)treePanel.getSelection().getFirst());
	        }
	    }
	
	}

	/**
	 * Builds the tree panel, the toolbar, the focus and key hooks, and the hint label. It reads
	 * viewContext and filter, so the constructor sets both before calling it.
	 */
	void init() {
		setBorder(SwingUtils.createEmptyBorder(0, 0, 0, 0));
		setLayout(new BorderLayout(2, 2));
		
		final JLabel prompt = new HLabel("Add IP", ResourceStrings.CorePickerPopup_ADD_IP);
		treePanel = new AddIpTreePanel(this, viewContext, null, true, filter);
		
		// Create the button bar
		ToolBar bar = new ToolBar(ViewType.CORE_VIEW, viewContext);
        bar.addButton(AddIpPopup.SHOW_IP_DETAILS_KEY, HIcon.CLEAN_UP_THIS_CODE, "Show IP Details", ResourceStrings.CorePickerPopup_SHOW_IP_DETAILS);
        
        final ShowDetailsAction showAction = new ShowDetailsAction(this);
        // The details shortcut is bound only with this setting on, and the hint text below looks
        // up that same key's accelerator.
        if (ProjectSettings.isEnableIpiPr824820()) {
        	bar.registerShortcut(AddIpPopup.SHOW_IP_DETAILS_KEY, "_systembuilder_view", showAction, treePanel.getFilterField());
        }
	    
		bar.setOrientation(JToolBar.HORIZONTAL);
		
		setFocusable(true);
		setDefaultFocusComponent(this);
		// Each time the popup itself gains focus, the search button is created on this toolbar for
		// the tree panel.
		addFocusListener(new SearchButtonFocusListener(this, bar));
		
		// Cause the Tab key to show the search UI of treePanel
		treePanel.getTreeTable().addKeyListener(new TabSearchKeyListener(this));
		
		// Columns are sized to their content here, before the constructor reads column 0's
		// preferred width to cap the popup width.
		treePanel.getTreeTable().sizeAllColumns();
		treePanel.getTreeTable().setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);

		String hintText = "Select and press ENTER or drag and drop, ESC to cancel";

		if (ProjectSettings.isEnableIpiPr824820()) {
			
			// Get the Enter String
			hintText = "ENTER to select, ESC to cancel or Ctrl+Q for IP details";
			String enterString = "ENTER to select, ESC to cancel";
			
			final KeyStroke detailsAccelerator = HShortcutManager.sharedInstance().getAccelerator(AddIpPopup.SHOW_IP_DETAILS_KEY);
			// With no accelerator registered for the key, the hint shows only the Enter and Esc
			// help.
			if (detailsAccelerator != null) {
				enterString += ", " + new KeyboardShortcut(detailsAccelerator).toString() + " for IP details";			
			}						
			hintLabel = new HLabel(enterString, ResourceStrings.CorePickerPopup_ENTER_TO_SELECT_ESC_TO_CANCEL_OR_CTRL);
		} else {
			hintLabel = new HLabel(hintText, ResourceStrings.CorePickerPopup_SELECT_AND_PRESS_ENTER_OR_DRAG_AND_DROP);
		}
		add(treePanel, BorderLayout.CENTER);
		add(hintLabel, BorderLayout.PAGE_END);
		prompt.setLabelFor(treePanel);		
	}
	
	public CoreTreePanel getTreePanel() {
		return treePanel;
	}
	
	/**
	 * Removes this popup from the tree's selection listeners and closes the details popup. Each
	 * popup's size is stored only when both sides exceed 50, so a collapsed popup does not
	 * overwrite the saved size. The two constructors read these values back.
	 */
	@Override
	public void hidePopupImmediately(boolean doStartupMode) {
		treePanel.getSelection().removeEventListener(this);
	    if (detailsPopup.getPopup() != null) {
	    	Dimension size = detailsPopup.getPopup().getSize();
	        if (size.width > 50 && size.height > 50) {
	            Preferences.getInstance().setPreference("IP_DETAILS_POPUP_SIZE", size.width + " " + size.height);
	        }
	        detailsPopup.hidePopup();
	    }
	    Dimension size = getSize();
	    if (size.width > 50 && size.height > 50) {
	    	Preferences.getInstance().setPreference("IP_TREE_IN_POPUP_SIZE", size.width + " " + size.height);
	    }

		super.hidePopupImmediately(doStartupMode);
	}
}
