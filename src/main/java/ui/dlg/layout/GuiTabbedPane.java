/*
 * Tabbed pane that reports tab changes made through selectTab to its owning panel and remembers
 * the chosen index. On each Tcl update event it reselects that index, provided it is still in
 * range. It is a layout participant that adds no cells and has no tooltip or parameter name.
 */
package ui.dlg.layout;

import javax.swing.JTabbedPane;

import ui.frmwork.HTclEventBroker;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.resource.PAResourceEtoH;
import ui.utils.lnf.SyntheticaBorders;
import ui.utils.swing.tabs.TabbedPane;

public class GuiTabbedPane extends TabbedPane implements LayoutParticipant, HTclEventListener
   {
   /**
    * The index to restore on update; it starts at 0 and is changed only through selectTab.
    */
   private int _index = 0;
   private HCEDBasePanel listener;

   public GuiTabbedPane(HCEDBasePanel listener)
      {
      super(JTabbedPane.TOP, JTabbedPane.SCROLL_TAB_LAYOUT, false,
         PAResourceEtoH.HCEDTabbedPane_TABBED_PANE);
      String testName = "Tabbed Pane";

      setTabShape(0);
      setBoldActiveTab(SyntheticaBorders.isBoldActiveTab());
      setHideOneTab(true);

      this.listener = listener;
      }

   /**
    * Register this pane with the Tcl event broker.
    */
   public void registerListener()
      {
      // Only update events are subscribed, so handleTclEvent can call update without checking the
      // event type.
      HTclEventBroker.sharedInstance().addListener(
         RDITclEventType.CED_UPDATE_GUI_ELEMENT, null, this);
      }

   /**
    * Unregister this pane from the Tcl event broker.
    */
   public void unregisterListener()
      {
      HTclEventBroker.sharedInstance().removeListener(this);
      }

   /**
    * Width in pixels of the title text of the tab at index, in this pane's font.
    */
   public int getTabTextWidth(int index)
      {
      // Measures the title of the tab at index in this pane's current font.
      return getFontMetrics(getFont()).stringWidth(getTitleAt(index));
      }

   @Override
   public void updateTooltip()
      {
      return;
      }

   @Override
   public void layoutInto(LayoutRow row, boolean inSelectedPage, boolean isSelected, boolean initalPane,
      String buttonKey1, String buttonKey2,
      String navDirection)
      {
      return;
      }

   @Override
   public String getParamName()
      {
      return null;
      }

   @Override
   public void handleTclEvent(HTclEvent tclEvent)
      {
      update();
      }

   @Override
   public void update()
      {

      if (getTabCount() == 0)
         {
         return;
         }

      // An index beyond the current tab count is kept but not applied; for example, index 3 with
      // two tabs leaves the selection as it is.
      if (_index < getTabCount())
         setSelectedIndex(_index);
      }

   public int getStoredIndex()
      {
      return (_index);
      }

   public void selectTab(int index)
      {
      // The owner is told about the change before the index is stored, so while it handles the
      // call getStoredIndex still returns the previous index.
      listener.onIndexChanged(index);
      _index = index;
      }

   }
