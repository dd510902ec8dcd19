/*
 * Builds the vertical navigator bar, with one same-size button per page panel already in the deck,
 * and keeps exactly one button selected. Clicks run PageButtonAction, which reads this bar's deck,
 * card layout and owner. The deck must be fully populated before construction, because its
 * components are read once, in the constructor.
 */
package ui.data.coregen.clockconfig;

import com.jidesoft.dialog.ButtonPanel;
import com.jidesoft.swing.JideButton;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import ui.frmwork.resource.HResource;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceJideButton;
import ui.utils.swing.panel.HPanel;

public class PageButtonBar extends ButtonPanel {
   HPanel pageDeck;
   CardLayout cardLayout;
   private JideButton selectedButton;
   final ZynqDesignPanel owner;

   public PageButtonBar(ZynqDesignPanel owner, HPanel pageDeck, CardLayout cardLayout) {
      // Buttons are stacked from the top, and SAME_SIZE gives them all one common size.
      super(SwingConstants.TOP, ButtonPanel.SAME_SIZE);
      this.owner = owner;
      this.applyStyle();
      this.pageDeck = pageDeck;
      this.cardLayout = cardLayout;
      this.createActions();
   }

   void applyStyle() {
      this.setGroupGap(10);
      this.setButtonGap(10);
      this.setBorder(SwingUtils.createEmptyBorder());
      this.setBackground(Color.white);
      this.setOpaque(true);
   }

   // Adds one button per page panel and selects the first page.
   void createActions() {
      Component[] pages = this.pageDeck.getComponents();

      for(int i = 0; i < pages.length; ++i) {
         // Only JPanel children get buttons; each panel's name serves as the button name, the card
         // key and the title.
         if(pages[i] instanceof JPanel) {
            String pageName = pages[i].getName();
            JideButton pageButton = this.createPageButton(pageName, (Icon)null, (HResource)null);
            pageButton.addActionListener(new PageButtonAction(this, pages[i].getName(), pageButton));
            this.addButton(pageButton);
         }
      }

      // The first component is assumed to be a page panel; getButtonByName finds its button by the
      // name that createPageButton assigned.
      if(pages.length > 0) {
         this.selectedButton = (JideButton)this.getButtonByName(pages[0].getName());
         this.selectedButton.setSelected(true);
      }

   }

   /**
    * Requires selectedButton to be set already, which createActions does when the deck has at
    * least one component; the old button is cleared before the new one is marked.
    */
   public void selectButton(JideButton button) {
      this.selectedButton.setSelected(false);
      button.setSelected(true);
      this.selectedButton = button;
   }

   /**
    * The icon and resource passed by createActions are null, so the button shows only text;
    * disabling focus keeps a page click from taking keyboard focus away from the page's fields.
    */
   protected ResourceJideButton createPageButton(String name, Icon icon, HResource resource) {
      ResourceJideButton button = new ResourceJideButton(name, icon, resource);
      button.setName(name);
      button.setHorizontalAlignment(SwingConstants.LEFT);
      button.setVerticalTextPosition(SwingConstants.BOTTOM);
      button.setHorizontalTextPosition(SwingConstants.LEFT);
      button.setRequestFocusEnabled(false);
      button.setFocusable(false);
      return button;
   }
}
