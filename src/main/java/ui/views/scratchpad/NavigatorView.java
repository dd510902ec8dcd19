/*
 * Dockable panel of command buttons grouped into Edit, Run, Report and Program sections. A header
 * with a hide control sits above them, and a narrow show button takes their place when the content
 * is collapsed. Each built button goes into a map keyed by its command. updateButtons walks that
 * map and resolves each command first through the active project tab, then through the view, and
 * sets visibility and enabled state from the handler found. Selection events of one type trigger a
 * refresh, and cleanup undoes the listener registrations made in the constructor.
 */
package ui.views.scratchpad;

import com.jidesoft.docking.DockableFrame;
import com.jidesoft.docking.event.DockableFrameListener;
import com.jidesoft.swing.JideSplitPane;
import com.jidesoft.swing.JideSplitPaneDivider;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Insets;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;

import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.frmwork.ActionCommand;
import ui.frmwork.Command;
import ui.frmwork.WorkspaceCommand;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.icon.HIcon;
import ui.resource.PAResourceEtoH;
import ui.utils.HSystem;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.TitledHeaderPanel;
import ui.utils.swing.button.ResourceJideButton;
import ui.views.BaseTab;
import ui.views.BaseView;
import ui.views.ViewContext;
import ui.views.ViewType;
import ui.views.commands.TabCommand;

public class NavigatorView extends BaseView implements FrameworkEventListener {
   ViewContext view;
   /**
    * Maps each command to its button; filled by createButton and walked by updateButtons and
    * cleanup.
    */
   private HashMap buttons = new HashMap();
   /**
    * Holds the body and, outside the Synthetica look and feel, the header; hidden as a whole when
    * the navigator is collapsed.
    */
   private Container contentPanel;
   /**
    * Shown in place of contentPanel while the navigator is collapsed.
    */
   private ResourceJideButton showButton;
   /**
    * One shared mouse and motion listener, added to each mapped button and removed from them in
    * cleanup.
    */
   private GraphicsHints mouseHandler;

   /**
    * Kept so cleanup can unregister the same listener from the docking manager.
    */
   private DockableFrameListener frameListener;

   public NavigatorView(ViewContext view) {
      super(ViewType.ECO_NAVIGATOR, view);
      this.view = view;
      mouseHandler = new GraphicsHints(this);
      contentPanel = new Container();
      contentPanel.setLayout(new BorderLayout());
      contentPanel.add(buildBody());
      // Under the Synthetica look and feel no header is added, so there is no hide control in that
      // case.
      if (!HLookAndFeel.isSyntheticaLNF()) {
         contentPanel.add(createHeader(), BorderLayout.NORTH);       
      }
      showButton = createShowButton();
      JPanel panel = new JPanel(new BorderLayout());
      panel.setOpaque(false);
      panel.setBorder(SwingUtils.createEmptyBorder());
      panel.add(contentPanel);
      panel.add(showButton, BorderLayout.WEST);
      add(panel);
      // Starts hidden because the content starts visible; setContentVisible keeps the two
      // opposite.
      showButton.setVisible(false);
      // buildBody has already filled the button map, so the buttons can be given their initial
      // state here.
      updateButtons();
      // Selection events reach handleEvent; this listener and the frame listener below are removed
      // in cleanup.
      this.view.getSelection().addEventListener(this);
      frameListener = new BasePanel(this);
      getMainWindow().getDockingManager().addDockableFrameListener(frameListener);
   }

   private JPanel createHeader() {
      String title = "ECO Navigator"; //$NON-NLS-1$
      TitledHeaderPanel header = new TitledHeaderPanel(title, PAResourceEtoH.ECOToolbarView_ECO_NAVIGATOR);
      String name = "Hide ECO Navigator"; //$NON-NLS-1$
      header.addCloseButton(new OwnerTestPredicate(this),
                            PAResourceEtoH.ECOToolbarView_HIDE_ECO_NAVIGATOR);
      return header;
   }

   /**
    * Create the button used to show the hidden navigator again.
    */
   private ResourceJideButton createShowButton() {
      String SHOW_ACTION = "Show ECO Navigator"; //$NON-NLS-1$
      // The action gets an empty label, so the button shows only its icon.
      return new ResourceJideButton(new ShowNavigatorAction(this, "", HIcon.SHOW.getIcon()), //$NON-NLS-1$
                                    PAResourceEtoH.ECOToolbarView_SHOW_ECO_NAVIGATOR);
   }

   final void setContentVisible(boolean visible) {
      // Synchronize the visibility of the header and body with the show button
      JideSplitPane comp = (JideSplitPane)SwingUtilities.getAncestorOfClass(JideSplitPane.class, this);
      if (comp != null) {
         contentPanel.setVisible(visible);
         showButton.setVisible(!visible);
         // The divider moves to the content width when shown, or to the show button's preferred
         // width when hidden, so only the button stays on screen.
         int width = visible ? contentPanel.getSize().width : showButton.getPreferredSize().width;
         JideSplitPaneDivider divider =  comp.getDividerAt(0);
         comp.setDividerLocation(divider, width);
         // Disable resize if not visible
         divider.setVisible(visible);
      }
   }

   @Override
   public boolean forceHide() {
      // Hidden whenever debugging is not enabled on the view; isInvalid uses the same test.
      return !view.isDebugEnabled();
   }

   public AbstractButton getButton(Command command) {
      // find the first button whose text is part of the command caption
      Container d = contentPanel;
      return findButton(command, d);
   }

   /**
    * Recursive search.
    */
   private AbstractButton findButton(Command command, Component comp) {
      // A button matches when its text is contained in the command caption; for example, a caption
      // "Route Design" contains "Route". The search is depth-first in component order, so the
      // first match wins.
      if (comp instanceof AbstractButton) {
         if (command.getCaption().contains(((AbstractButton)comp).getText())) {
            return (AbstractButton)comp;
         }
      } else if (comp instanceof Container) {
         Component[] comps = ((Container)comp).getComponents();
         for (int j=0; j<comps.length; j++) {
            Component current = comps[j];
            AbstractButton button = findButton(command, current);
            if (button != null) {
               return button;
            }
         }
      }
      return null;
   }

   /**
    * This panel contains the sections of command buttons.
    */
   private JComponent buildBody() {
      final int PAD = 3;
      // Each row gets PAD pixels above and below, 13 on the left and 10 on the right.
      PropertyPanel props = new PropertyPanel(false, new Insets(PAD, 13, PAD, 10));
      // Horizontal scrolling is turned off, so the buttons must fit the panel width.
      props.getScrollPane().setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
      if (HLookAndFeel.isSyntheticaLNF()) {
         SwingUtils.setEmptyBorder(props.getScrollPane());
      }
      GridPanel panel = props.getGridPanel();
      int row = 0;
      Insets titlePad = new Insets(2, 0, 1, 0);
      // section is the vertical slot of each titled group in the outer grid; row restarts at zero
      // inside each group.
      int section = 0;
      //----------------------------------------------------
      // Edit
      //----------------------------------------------------
      row = 0;
      GridPanel subPanel = SwingUtils.createTitledGridPanelNoIndent("Edit", titlePad, true); //$NON-NLS-1$
      subPanel.addComponent(0, row++, createButton(ActionCommand.ECO_CREATE_NETS), false);
      subPanel.addComponent(0, row++, createButton(ActionCommand.ECO_CREATE_CELLS), false);
      subPanel.addComponent(0, row++, createButton(ActionCommand.ECO_CREATE_PORTS), false);
      subPanel.addComponent(0, row++, createButton(ActionCommand.ECO_CREATE_PINS), false);
      subPanel.addComponent(0, row++, createButton(ActionCommand.ECO_CONNECT_NETS), false);
      subPanel.addComponent(0, row++, createButton(ActionCommand.ECO_DISCONNECT_NETS), false);
      subPanel.addComponent(0, row++, createButton(ActionCommand.ECO_CONNECT_PROBES), false);
      // The Cellview button is added only when isTableDev is true. It is a plain JButton outside
      // the map, so updateButtons never changes its state.
      if (HSystem.isTableDev()) {
         Cellview cellview = new Cellview(this);
         subPanel.addComponent(0, row++, new JButton(cellview), false, false);
      }
      // Explicit labels override the command's short name; with a null icon, createButton still
      // picks the icon.
      subPanel.addComponent(0, row++, createButton(ActionCommand.ECO_PLACE_CELL, null, "Place Cell"), false); //$NON-NLS-1$
      subPanel.addComponent(0, row++, createButton(ActionCommand.ECO_UNPLACE_CELL, null, "Unplace Cell"), false); //$NON-NLS-1$
      // Delete uses the placeholder icon and a fixed label instead of the command's own.
      subPanel.addComponent(0, row++, createButton(WorkspaceCommand.DELETE, HIcon.DUMMY.getIcon(), "Delete Objects"), false); //$NON-NLS-1$
      subPanel.addComponent(0, row++, createButton(ActionCommand.ECO_ENTER_ASSIGN_ROUTING_MODE), false);
      panel.addComponent(0, section++, subPanel, false);

      //----------------------------------------------------
      // Run
      //----------------------------------------------------
      row = 0;
      subPanel = SwingUtils.createTitledGridPanelNoIndent("Run", titlePad, true); //$NON-NLS-1$
      subPanel.addComponent(0, row++, createButton(ActionCommand.ECO_CHECKS), false);
      subPanel.addComponent(0, row++, createButton(ActionCommand.ECO_OPT_DESIGN), false);
      subPanel.addComponent(0, row++, createButton(ActionCommand.ECO_PLACE_DESIGN), false);
      subPanel.addComponent(0, row++, createButton(ActionCommand.ECO_PHYS_OPT_DESIGN), false);
      subPanel.addComponent(0, row++, createButton(ActionCommand.ECO_ROUTE), false);
      panel.addComponent(0, section++, subPanel, false);

      //----------------------------------------------------
      // Report
      //----------------------------------------------------
      row = 0;
      subPanel = SwingUtils.createTitledGridPanelNoIndent("Report", titlePad, true); //$NON-NLS-1$
      subPanel.addComponent(0, row++, createButton(ActionCommand.EDIT_TIMING_CONSTRAINTS), false);
      subPanel.addComponent(0, row++, createButton(ActionCommand.REPORT_TIMING_SUMMARY), false);
      subPanel.addComponent(0, row++, createButton(ActionCommand.REPORT_CLOCK_NETWORKS), false);
      subPanel.addComponent(0, row++, createButton(ActionCommand.REPORT_CLOCK_INTERACTION), false);
      subPanel.addComponent(0, row++, createButton(ActionCommand.REPORT_DRC), false);
      subPanel.addComponent(0, row++, createButton(ActionCommand.RESOURCE_UTILIZATION), false);
      subPanel.addComponent(0, row++, createButton(ActionCommand.POWER_ESTIMATION), false);
      panel.addComponent(0, section++, subPanel, false);

      //----------------------------------------------------
      // Program
      //----------------------------------------------------
      row = 0;
      subPanel = SwingUtils.createTitledGridPanelNoIndent("Program", titlePad, true); //$NON-NLS-1$
      subPanel.addComponent(0, row++, createButton(ActionCommand.SAVE_CHECKPOINT_AS), false);
      subPanel.addComponent(0, row++, createButton(ActionCommand.ECO_WRITE_BITSTREAM), false);
      subPanel.addComponent(0, row++, createButton(ActionCommand.ECO_WRITE_PROBES), false);
      subPanel.addComponent(0, row++, createButton(ActionCommand.OPEN_HARDWARE_MANAGER), false);
      // The last group uses section without incrementing it, since no group follows.
      panel.addComponent(0, section, subPanel, false);

      return props;
   }

   private ResourceJideButton createButton(Command command) {
      return createButton(command, null, null);
   }
   private ResourceJideButton createButton(Command command, Icon icon, String text) {
      // With no icon given, the command's icon spec is used, or the placeholder when the command
      // has none.
      if (icon == null) {
         icon = command.getIconSpec() != null ? command.getIconSpec().getIcon() : HIcon.DUMMY.getIcon();
      }
      if (text == null) {
         // The label falls back to the command's short name.
         text = command.getShortName(true);
      }
      ResourceJideButton button = new ResourceJideButton(text, icon, text, command.getResource());
      button.setIconTextGap(7);
      // This clears the tooltip key on the view itself; the next line takes the button out of the
      // shared tooltip manager, so it shows no tooltip popups.
      putClientProperty(JComponent.TOOL_TIP_TEXT_KEY, null);
      ToolTipManager.sharedInstance().unregisterComponent(button);
      button.setHorizontalAlignment(SwingConstants.LEFT);
      button.addMouseListener(mouseHandler);
      button.addMouseMotionListener(mouseHandler);
      button.setFocusable(false);
      // Clicks are handled by a listener built from this view and the command.
      button.addActionListener(new AddressBlock(this, command));
      // If a command is added twice, the later button replaces the earlier one in the map, and
      // only the later one is updated or cleaned up.
      buttons.put(command, button);
      return button;
   }

   private void updateButtons() {
      TabCommand tabCommand;
      Command command;
      ResourceJideButton button;
      Set set = buttons.keySet();
      for (Iterator i = set.iterator(); i.hasNext();) {
         command = (Command)i.next();
         button = (ResourceJideButton)buttons.get(command);
         tabCommand = findTabCommand(command);
         // With a handler, visibility and enabled state follow it; without one, the button is
         // disabled and its visibility is left unchanged.
         if (tabCommand != null) {
            button.setVisible(tabCommand.canShow());
            button.setEnabled(tabCommand.canRunCommand());
         } else {
            button.setEnabled(false);
         }
      }
   }

   final TabCommand findTabCommand(Command command) {
      TabCommand handler = null;
      BaseTab tab = view.getPlanAheadTab().getActiveProjectTab();
      // A null command or no active project tab yields null, which makes updateButtons disable the
      // button.
      if (command != null && tab != null) {
         // The tab's handler takes precedence over the view's. Both lookups are cast to
         // TabCommand, so the handlers found must be of that type.
         handler = (TabCommand)tab.findCommand(command);
         // Check the View object
         if (handler == null) {
            handler = (TabCommand)view.findCommand(command);
         }
      }
      return handler;
   }

   @Override
   public void refresh() {
      updateButtons();
   }

   @Override
   public boolean isInvalid() {
      return !view.isDebugEnabled();
   }

   @Override
   public void cleanup() {
      getDockingManager().removeDockableFrameListener(frameListener);
      view.getSelection().removeEventListener(this);
      // The view reference is dropped only after the selection listener is removed, because that
      // removal needs it.
      view = null;

      ResourceJideButton button;
      Collection collection = buttons.values();
      for (Iterator i = collection.iterator(); i.hasNext();) {
         button = (ResourceJideButton)i.next();
         button.removeMouseListener(mouseHandler);
         button.removeMouseMotionListener(mouseHandler);
      }
      // Mouse listeners come off every mapped button before the map is cleared, and the base
      // cleanup runs last.
      buttons.clear();
      super.cleanup();
   }

   @Override
   protected void processEvent(AWTEvent e) {
      // Runtime exceptions raised while handling AWT events are passed to HSystem.debug instead of
      // propagating.
      try {
         super.processEvent(e);
      } catch (RuntimeException exc) {
         HSystem.debug(exc);
      }
   }

   @Override
   public void handleEvent(FrameworkEvent frameworkEvent) {
      switch (frameworkEvent.getType()) {
         // Only event type 7 triggers a refresh; all other types are ignored.
         case 7:
            refresh();
            break;
      }
   }

   @Override
   public void updateDockableFrame(DockableFrame frame) {
      frame.setTabTitle(ViewType.ECO_NAVIGATOR.getTabTitle());  // overwrite the default title
      super.updateDockableFrame(frame);
   }
}
