/*
 * Navigator bar with one button per page panel of the shared card container, plus the advanced
 * mode checkbox in front. Clicking a button shows its card. The bar keeps the current selection
 * and a name-to-button map. The constructor reads the container once and syncs advanced mode at
 * once, so the owner's pages and advanced list must be complete before it runs.
 */
package ui.data.coregen.psconfig;

import com.jidesoft.dialog.ButtonPanel;
import com.jidesoft.swing.JideButton;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.util.HashMap;

import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import ui.frmwork.resource.HResource;
import ui.resource.PAResourceKey2;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceJideButton;
import ui.utils.swing.panel.HPanel;

public class PageButtonBar extends ButtonPanel {

    HPanel pageContainer;
    CardLayout cardLayout;
    JideButton selectedButton;
    /**
     * Holds each page button ever created, keyed by page name, including buttons currently off the
     * bar; advanced buttons are re-added from here.
     */
    HashMap buttonsByName;
    
    final ZynqBlockDesignPage owner;

	public PageButtonBar(ZynqBlockDesignPage owner, 
			             HPanel pageContainer, 
			             CardLayout cardLayout) {
		super (1, 0);

		this.owner = owner;

        configureBar();
        
		// The map must exist before createActions fills it and before the toggle sync reads it.
		buttonsByName = new HashMap ();	
		this.pageContainer = pageContainer;
		this.cardLayout = cardLayout;
		createActions ();
		addAdvancedToggle ();
	}
	
    void configureBar() {
        setGroupGap(10);
        setButtonGap(10);

        setBorder(SwingUtils.createEmptyBorder());
        setBackground(Color.white);
        setOpaque(true);
    }

	void createActions () {
		Component components[] = pageContainer.getComponents();
		JideButton button = null;
		
		for (int i = 0; i < components.length; i++) {
			
			
			// Only JPanel children become buttons; each button's text and name are the page's
			// component name.
			if (components [i] instanceof JPanel) {
				String tooltip = "";
				button = createPageButton(components [i].getName(),null, (HResource) null );
				button.addActionListener (new PageButtonAction (this, components [i].getName(), button));
				addButton (button);
				buttonsByName.put (button.getName (), button);
			}
		}

		// The first child's button starts selected, and selectButton relies on this when it
		// deselects the previous button.
		if (components.length > 0) {
			this.selectedButton = (JideButton)getButtonByName (components [0].getName());
			this.selectedButton.setSelected(true);		
		}
	}


    private void addAdvancedToggle () {
    	AdvancedModeToggle newMode = new AdvancedModeToggle (this, "Switch To Advanced Mode", PAResourceKey2.PSSPanelMainPage_SWITCH_TO_ADVANCED_MODE);
		newMode.setBorder(SwingUtils.createEmptyBorder(14, 7, 7, 7));
		// Index 0 puts the toggle ahead of the page buttons. The sync right after applies its
		// initial state to the advanced buttons.
		addButton(newMode, 0);
		newMode.syncAdvancedButtons();
	}

   public void selectButton (JideButton button) {
		if (button != null) {
			this.selectedButton.setSelected(false);
		    button.setSelected(true);
		    this.selectedButton = button;
		}
	}

    /**
     * Buttons cannot take focus, so clicking one leaves keyboard focus where it was.
     */
    protected ResourceJideButton createPageButton(String name, Icon icon, HResource toolTip) {
        ResourceJideButton button;

        button = new ResourceJideButton (name, icon, toolTip);
        button.setName (name);
        button.setHorizontalAlignment(SwingConstants.LEFT);
        button.setVerticalTextPosition(SwingConstants.BOTTOM);
        button.setHorizontalTextPosition(SwingConstants.LEFT);
        button.setRequestFocusEnabled(false);
        button.setFocusable(false);

        return button;
    }
    
  final void updateGui() {
		updateUI();
  }	    
}
