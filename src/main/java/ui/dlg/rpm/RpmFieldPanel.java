package ui.dlg.rpm;

import java.awt.Component;

import javax.swing.JPopupMenu;

import ui.actions.PrimitiveSelectionMenu;
import ui.actions.SubMenu;
import ui.data.rpm.RpmNode;
import ui.dlg.selection.SelectionPanel;
import ui.resource.ResourceStrings2;
import ui.views.ViewContext;

/**
 * RpmFieldPanel displays the field containing the RPM a subgroup is a member
 * of.
 */
public class RpmFieldPanel extends SelectionPanel
{
   //-----------------------------
   //-----------------------------
   private RpmNode rpmGroup;
   //-----------------------------
   //-----------------------------





   /**
    * Constructor requiring the view within which this dialog operates.
    *
    * @param view the current view
    * @param parentComponent component that owns the parent dialog (maybe null)
    */
   public RpmFieldPanel(ViewContext view, Component parentComponent)
   {
      super(view, parentComponent);
   }





   // ---------------------------------------------------------------
   // ---------------------------------------------------------------

   /**
    * Initializes the popup menu by building separate menu items and adding
    * them to the popup.
    */
   @Override
   protected void initPopup(JPopupMenu popup)
   {
      // The menu is built for the RPM stored in rpmGroup, so setRpmGroup must be called before the
      // popup is first built, or the menu is created for null.
      PrimitiveSelectionMenu m =
         new PrimitiveSelectionMenu(window, window.getNetlist(), rpmGroup);

      popup.add(m.createPropertiesItem());
      popup.add(m.createShowItem());
      popup.addSeparator();
      popup.add(
         new SubMenu(
            "Floorplanning", ResourceStrings2.RPMLabel_FLOORPLANNING,
            m.getAssignToPblockItem(), m.getPlaceItem(), m.getUnplaceItem()
         )
      );
      popup.addSeparator();
      popup.add(m.createMarkItem());
      popup.add(m.createUnmarkItem());
      popup.addSeparator();
      m.addSelectMenus(popup);
   }


   /**
    * Sets the rpm group of this panel.
    *
    * @param rpmGroup to display.
    */
   public void setRpmGroup(RpmNode rpmGroup)
   {
      // The field is set before the selection is passed on, so a popup built during
      // setSelectable already sees the new RPM.
      this.rpmGroup = rpmGroup;
      super.setSelectable(rpmGroup);
   }
}
