/*
 * Builds a movable popup that lists sources in a tree, with a hint line below it, and wires its
 * keyboard and focus behaviour through helper listeners. The constructor sets popup options and
 * then calls init. init creates the PopupSourceTree before registering SearchFocusListener and
 * TabKeyListener, both of which read the package-private sourceTree field. Focusing the popup adds
 * a search button tied to a toolbar, and typing Tab in the tree table shows the tree's search
 * panel.
 */
package ui.dlg.addsource;

import com.jidesoft.popup.JidePopup;

import java.awt.BorderLayout;
import java.awt.Insets;

import javax.swing.SwingConstants;

import ui.resource.PAResourceKey2;
import ui.utils.ToolBar;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.label.HLabel;
import ui.views.ViewContext2;
import ui.views.ViewType;
import ui.views.dragdrop.OpenSourceTreePanel;

/**
 * 
 * Popup panel which does the real work of displaying the "Open Source" pane. 
 */
public class OpenSourcePopup extends JidePopup {
    
    private final ViewContext2 view;        
    /**
     * Package-private so the listeners can read it; it is null until init assigns it.
     */
    OpenSourceTreePanel sourceTree;    
    
    /**
     * Creates a new OpenSourcePopup.
     * @param viewContext the view context
     */
    public OpenSourcePopup(ViewContext2 viewContext) {
        view = viewContext;
        
        setMovable(true);
        setBackToOriginalInsets(new Insets(0, 0, 0, 0));
        init();
    }
    
    void init() {
        setBorder(SwingUtils.createEmptyBorder());        
        setLayout(new BorderLayout(2, 2));

        String tooltip = "Open a source file";
                
        HLabel panelLabel = new HLabel("Open source", (PAResourceKey2.OpenSourcePopup_OPEN_SOURCE_FILE));
        
        // The tree must exist before the listeners below are registered, because both of them
        // dereference it.
        sourceTree = new PopupSourceTree(this, view, true);
        
        ToolBar toolbar = new ToolBar(ViewType.CORE_VIEW, view);
        toolbar.setOrientation(SwingConstants.HORIZONTAL);
        
        setFocusable(true);
        // The popup is its own default focus component, and SearchFocusListener is attached to the
        // popup itself.
        setDefaultFocusComponent(this);
        addFocusListener(new SearchFocusListener(this, toolbar));
        sourceTree.getTreeTable().addKeyListener(new TabKeyListener(this));

        tooltip = "Select and press ENTER, ESC to cancel";
        
        HLabel closePopupTip = new HLabel(
                "Select and press ENTER, ESC to cancel",
                (PAResourceKey2.OpenSourcePopup_SELECT_AND_PRESS_ENTER_ESC_TO_CANCEL));
        // The tree fills the centre and the key hint sits at the bottom edge.
        add(sourceTree, BorderLayout.CENTER);
        add(closePopupTip, BorderLayout.PAGE_END);
        panelLabel.setLabelFor(sourceTree);
    }

    /**
     * Gets the source tree component in the popup.
     * @return open source tree panel
     */
    public OpenSourceTreePanel getSourceTree() {
        return sourceTree;
    }
}
