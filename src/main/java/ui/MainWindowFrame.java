/*
 * Owns the application's main JFrame and gives its content pane a CardLayout with two BorderLayout
 * containers: a primary one that holds the main window once setMainWindow is called, and a
 * secondary one handed out through getSecondaryContainer. The constructor keeps the frame hidden,
 * builds the cards and registers a focus listener, a close listener and a global key
 * post-processor, each given this object. cycleTabs, bringWindowToFront and
 * scheduleBringFrameToFront all read the shared m_mainWindow. Until setMainWindow runs, cycleTabs
 * returns at once and the other two do nothing.
 */
package ui;

import com.jidesoft.docking.FrameContainer;
import com.jidesoft.swing.ContentContainer;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.util.ArrayList;

import javax.swing.JFrame;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import ui.frmwork.regression.RegressionReport;
import ui.utils.HSystem;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.ComponentFinder;
import ui.utils.swing.SwingUtils;
import ui.views.BaseTab;
import ui.views.BaseView;

public class MainWindowFrame {
   public MainWindowFrame()
   {
      // The no-argument form wraps a new RootPaneCheckingFrame.
      this(new RootPaneCheckingFrame());
   }

   public MainWindowFrame(JFrame frame)
   {
      m_frame = frame;
      // The frame stays hidden while it is built, and this class never shows it, so callers must
      // make it visible.
      frame.setVisible(false);

      m_contentContainer = new ContentContainer();
      secondaryContainer = new ContentContainer();

      initLayout();
      if (HLookAndFeel.isSyntheticaLNF()) {
         // The Synthetica look and feel matches its skin by component name, so updateUI is called
         // after setName to apply it.
         m_frame.setName("MainFrame");  // For skin to be applied
         m_frame.getRootPane().updateUI(); 
      }
   }
   
   public JFrame getFrame(){
   	return m_frame;
   }

   ///////////////////////////////////////////////// Layout //////////////////////////////////////////////////////////////
   //

   private void initLayout()
   {
      // Closing the window is left to the CloseMainWindowListener added in initListeners; without
      // this setting Swing would hide the frame on its own.
      m_frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);

      m_frame.getContentPane().setLayout(cardLayout);
      m_frame.getContentPane().add(m_contentContainer, CARD_PRIMARY);
      m_frame.getContentPane().add(secondaryContainer, CARD_SECONDARY);

      // ms_defaultCard is read only here, so it must be set before construction. CardLayout
      // already shows the first card added, so the primary card needs no call.
      if (ms_defaultCard.equals(CARD_SECONDARY)) {
          showSecondaryContainer();
      }
      
      m_contentContainer.setLayout(new BorderLayout());
      secondaryContainer.setLayout(new BorderLayout());
      
      initListeners();
      
      if (HSystem.isRegressionOrRobotMode()) {
   	   RegressionReport.resizeWindow((Window) m_frame);
      }
   }

   private void initListeners(){
	   m_frame.addWindowFocusListener(new ToolTipHideListener(this));
	   m_frame.addWindowListener(new CloseMainWindowListener(this));
	   installKeyEventPostProcessor();
	   }
	   
   private void installKeyEventPostProcessor() {
	      // Hook into keyboard control of workspace tab trays
      KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventPostProcessor(
      new ControlKeyPostProcessor(this));
   }


   //
   final boolean cycleTabs(KeyEvent e) {
      // Every path returns true. Keystrokes from a text field or an editing table are left alone,
      // so tabs are not switched while the user types.
      Component comp = e.getComponent();
      if (comp instanceof JTextField
         || (comp instanceof JTable
            && ((JTable) comp).isEditing())) {
         return true;
      }
      if (getMainWindow() == null)
         return true;

      // Now searching for JTabbedPane instances...

      ArrayList tabs = new ArrayList();
      // An active dialog takes precedence, and only its tabbed panes are searched. Otherwise the
      // search uses the active view of the main window's active tab.
      Dialog d = ComponentFinder.findActiveDialog(m_frame);
      if (d != null) {
         ComponentFinder.collectVisibleInstances(d, JTabbedPane.class, true, tabs);
         if (tabs.isEmpty())
            return true;
      } else {
         BaseTab tab = getMainWindow().getActiveBaseTab();
         if (tab == null)
            return true;

         BaseView view = tab.getActiveView();
         if (view == null) {
            // With no active view, the tab's workspace is searched instead.
            view = tab.getWorkspace();
            if (view == null) {
               return true;
            }
         }
         ComponentFinder.collectVisibleInstances(view, JTabbedPane.class, true, tabs);
         if (tabs.isEmpty()) {
            // If the view has no visible tabbed pane, the search widens to its enclosing
            // FrameContainer.
            Component parent = ComponentFinder.findAncestorOfClass((Component) view, FrameContainer.class);
            if (parent != null) {
               ComponentFinder.collectVisibleInstances(parent, JTabbedPane.class, true, tabs);
            }
            if (tabs.isEmpty())
               return true;
         }
      }

      // Only the first tabbed pane found is cycled, and a single-tab pane is skipped.
      JTabbedPane tray = (JTabbedPane) tabs.get(0);
      if (tray.getTabCount() == 1)
         return true;

      int selectedIndex = tray.getSelectedIndex();
      // Selection wraps around. With four tabs, Shift at index 0 selects 3, and a plain press at
      // index 3 selects 0.
      if (e.isShiftDown()) {
         // Select the tray tab to the left of the active tab.
         if (selectedIndex == 0) {
            tray.setSelectedIndex(tray.getTabCount() - 1);
         } else {
            tray.setSelectedIndex(selectedIndex - 1);
         }
      } else {
         // Select the tray tab to the right of the active tab.
         if (selectedIndex == tray.getTabCount() - 1) {
            tray.setSelectedIndex(0);
         } else {
            tray.setSelectedIndex(selectedIndex + 1);
         }
      }
      return true;
   }

   /////////////////////////////////////////////////// Member Fields ////////////////////////////////////////////////////

   private MainDockableBarHolder m_mainWindow;
   JFrame m_frame;
   protected final Container m_contentContainer;
   private final Container secondaryContainer;

   private final CardLayout cardLayout = new CardLayout();	
   public static final String CARD_PRIMARY = "CARD PRIMARY";
   public static final String CARD_SECONDARY = "CARD SECONDARY";
   /**
    * This is static and mutable, so the value holds for every frame built after it is set.
    */
   public static String ms_defaultCard = CARD_PRIMARY;
   

   //////////////////////////////////////////////// Accessors ////////////////////////////////////////////////////////////

   /**
    * Get the main window for the workspace
    */
   public MainDockableBarHolder getMainWindow()
   {
      return m_mainWindow;
   }

   /**
    * Set the main window for the workspace and install it into the "center" of the frame's content pane.
    */
   public void setMainWindow(MainDockableBarHolder mainWindow)
   {
      m_mainWindow = mainWindow;
      // Anything already in the primary container is removed first, so only one main window is
      // installed at a time.
      m_contentContainer.removeAll();
      m_contentContainer.add(m_mainWindow, BorderLayout.CENTER);
   }

   public void bringWindowToFront(final int delayMS)
   {
      if (getMainWindow() != null) {
         // Does nothing until a main window is set. In regression non-robot mode the given delay
         // is replaced by 0, and the timer is named after the frame's class.
         new BringWindowToFrontTimer(
            this,
            HSystem.isRegressionNonRobotMode() ? 0 : delayMS,  // don't delay at all in regression runs
            true,
            false,
            SwingUtils.getSimpleClassName(m_frame, true) + " Bring Window To Front Timer");
      }
   }
   
   /** Brings the frame to the front on the event thread, unless the main
     * window has died in the meantime.
     */

   final void scheduleBringFrameToFront()
   {
      if (getMainWindow() != null) {
         // The outer invokeLater queues a second one, so the raise runs only after events queued
         // in between. isDead is checked at that point because the main window may have died
         // meanwhile.
         SwingUtilities.invokeLater(() -> 
            EventQueue.invokeLater(() ->
            { 
               // exit if we become dead because of async invokeLater
               if (getMainWindow().isDead()) {
                  return;
               }
               SwingUtils.bringWindowToFront(m_frame);
            }));
      }
   }
   
   public void showPrimaryContainer(){
	    // Switching cards only changes which container is visible; the main window stays in the
	    // primary container.
	    cardLayout.show(m_frame.getContentPane(), CARD_PRIMARY);
   }
   
   public void showSecondaryContainer(){
	   cardLayout.show(m_frame.getContentPane(), CARD_SECONDARY);
   }
   
   public CardLayout getCardLayout(){
	   return cardLayout;
   }
   
   public Container getSecondaryContainer(){
	   return secondaryContainer;
   }
  
}
