package ui.dlg.common.chooser.completion;

import com.jidesoft.hints.FileIntelliHints;
import com.jidesoft.popup.JidePopup;
import com.jidesoft.swing.JideSwingUtilities;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.File;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.filechooser.FileFilter;

import ui.dlg.common.chooser.FileChooserDialogs;
import ui.icon.HIcon;
import ui.resource.UiResource;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.file.HFileUtils;
import ui.utils.jide.FileNameHints;
import ui.utils.jide.table.HTableUtils;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.ComponentFinder;
import ui.utils.swing.HToolTipUtils;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceButton2;

/**
 * Static helpers and state for one file chooser at a time. The toolbar, list, table and field are
 * looked up or set once and cached here until cleanup() clears them.
 */
public class ChooserComponents {

   public static JTextField fileNameField;
   public static FileIntelliHints fileNameCompleter;
   static JidePopup popup;
   private static final int popupWidth = 850;
   static AWTEventListener globalListener;
   static boolean pendingUpdate = false;
   private static boolean enabled = true;
   private static JComponent toolBar;
   public static JList fileList;
   static JTable fileTable;
   /**
    * -2 lies outside the valid indices and outside the -1 that JList reports for no selection.
    */
   static int lastSelectedIndex = -2;
   static long lastClickTime = 0;
   static long lastKeyTime = 0;
   /**
    * Platform-dependent timeout in milliseconds; Linux gets the shorter one.
    */
   final static long timeout = HSystem.isLinux() ? 10000 : 15000;
   static boolean dirty = false;
   static int lastKeyCode = -2;
   static MouseEvent lastMouseEvent;

/**
 * Finishes the toolbar once the chooser is built: fillers out, flat buttons with the minimum
 * margins, and the tooltips in toolbar order.
 */
   public static void finishSetup() {
      removeFillers();
      clearButtonBorders();
      styleUpFolderButtons();
      setToolTips();
   }


/**
 * Finds the chooser's list and details table again before the chooser is shown; the view may have
 * rebuilt them since the last time.
 */
   public static void prepareView() {
      fileList = findJList(FileChooserDialogs.fileChooser);
      fileTable = findJTable(FileChooserDialogs.fileChooser);
   }


/**
 * Before the chooser is shown: its key handling is listened for application-wide while it is open.
 */
   public static void beforeShow() {
      installGlobalListener();
   }


/**
 * After the chooser has closed: the listener installed by beforeShow is removed.
 */
   public static void afterShow() {
      removeGlobalListener();
   }


/**
 * Remove the 'filler space' button components from the chooser button bar.
 */
   public static void removeFillers() {
      JComponent component = getToolBar();
      if (component != null) {
         // Walk backwards so that removing a child does not shift the indices of children not yet
         // visited.
         for (int i = component.getComponentCount()-1; i >= 0; i--) {
            if (component.getComponent(i) instanceof Box.Filler) {
               component.remove(i);
            }
         }
      }
   }


/**
 * Remove the borders and change the border painted attribute to false on
 * the Java File Dialog button bar buttons.
 */
   public static void clearButtonBorders() {
      JComponent component = getToolBar();
      if (component != null) {
         for (int i = component.getComponentCount()-1; i >= 0; i--) {
            Component child = component.getComponent(i);
            if (child instanceof AbstractButton) {
               ((AbstractButton)child).setBorder(SwingUtils.createEmptyBorder(4,4,4,4));
               ((AbstractButton)child).setBorderPainted(false);
            }

         }
      }
   }

   /**
    * Create a Delete button for the put by the new folder button in the existing
    * Java File Dialog button bar. This button will delete the file or folder
    * selected in the directory view area.
    * @return The button created, or null if the component cannot be added because it is not found
    */
   public static JButton createDeleteButton() {
      JComponent component = getToolBar();
      if (component == null) {
         return null;//Unlikely to happen
      }

      // Margins are copied from the new-folder button so the added button matches the
      // look-and-feel's style. If that button is not on the toolbar, nothing is added.
      int findIndex = indexOfButton(UIManager.getIcon("FileChooser.newFolderIcon"));//Use this as a test button for the button style
      if (findIndex == -1) {
         return null;
      }

      // getMargin() may return null. The fallback below then uses the new button's own margin with
      // left and right made equal to top and bottom.
      Insets sourceButtonInsets = ((JButton)component.getComponent(findIndex)).getMargin();
      Icon deleteIcon = HIcon.DELETE.getIcon();
      JButton deleteButton =  new ResourceButton2(deleteIcon,null,UiResource.HJFileChooserHelpers_DELETE_SELECTED_FILE_OR_FOLDER);
      deleteButton.setRequestFocusEnabled(false);
      deleteButton.setFocusable(false);
      if (sourceButtonInsets == null) {
         sourceButtonInsets = deleteButton.getMargin();
         sourceButtonInsets.left = sourceButtonInsets.top;
         sourceButtonInsets.right = sourceButtonInsets.bottom;
      }
      deleteButton.setMargin(sourceButtonInsets);
      // Inserted just after the new-folder button. Create this before the refresh button, which is
      // placed one slot further on.
      component.add(deleteButton,++findIndex);
      return deleteButton;
   }


   /**
    * Create a Refresh button for the put by the new folder button in the existing
    * Java File Dialog button bar. This button will refresh the directory view to
    * reflect any external changes to the directory's contents.
    * This also has a filler object placed after it.
    * @return The button created, or null if the component cannot be added because it is not found
    */
   public static JButton createRefreshButton() {
      JComponent component = getToolBar();
      if (component == null) {
         return null;//Unlikely to happen
      }

      // Same anchor and margin rules as the delete button.
      int findIndex = indexOfButton(UIManager.getIcon("FileChooser.newFolderIcon"));//Use this as a test button for the button style
      if (findIndex == -1) {
         return null;
      }

      Insets sourceButtonInsets = ((JButton)component.getComponent(findIndex)).getMargin();
      Icon refreshIcon = HIcon.REFRESH.getIcon();
      JButton refreshButton = new ResourceButton2(refreshIcon,null,UiResource.HJFileChooserHelpers_REFRESH_FOLDER_VIEW_TO_REFLECT_EXTERNAL);
      refreshButton.setRequestFocusEnabled(false);
      refreshButton.setFocusable(false);
      if (sourceButtonInsets == null) {
         sourceButtonInsets = refreshButton.getMargin();
         sourceButtonInsets.left = sourceButtonInsets.top;
         sourceButtonInsets.right = sourceButtonInsets.bottom;
      }
      refreshButton.setMargin(sourceButtonInsets);
      // Two slots past the new-folder button, which is after the delete button when that was
      // created first. setToolTips() expects the order new folder, delete, refresh.
      findIndex += 2;
      component.add(refreshButton,findIndex);//Add with space between
      // A 17x1 rigid area keeps the following buttons apart from refresh.
      component.add(Box.createRigidArea(new Dimension(17,1)),++findIndex);//Add some more space
      return refreshButton;
   }


   /**
    * Create a Home button for the put by the new folder button in the existing
    * Java File Dialog button bar. This button will navigate the directory view
    * area to the user's home directory.
    * @return The button created, or null if the component cannot be added because it is not found
    */
   public static JButton createHomeButton() {
      JComponent component = getToolBar();
      if (component == null) {
         return null;//Unlikely to happen
      }

      int findIndex = indexOfButton(UIManager.getIcon("FileChooser.newFolderIcon"));//Use this as a test button for the button style
      if (findIndex == -1) {
         return null;
      }

      Insets sourceButtonInsets = ((JButton)component.getComponent(findIndex)).getMargin();
      Icon homeIcon = UIManager.getIcon("FileChooser.homeFolderIcon");
      JButton homeButton = new ResourceButton2(homeIcon,null,UiResource.HJFileChooserHelpers_JUMP_TO_HOME_DIRECTORY);
      homeButton.setRequestFocusEnabled(false);
      homeButton.setFocusable(false);
      if (sourceButtonInsets == null) {
         sourceButtonInsets = homeButton.getMargin();
         sourceButtonInsets.left = sourceButtonInsets.top;
         sourceButtonInsets.right = sourceButtonInsets.bottom;
      }
      homeButton.setMargin(sourceButtonInsets);
      // Inserted before the new-folder button, pushing it right, so each later navigation button
      // lands between the previous one and new folder. setToolTips() expects home, cwd, downloads
      // or desktop, then project.
      component.add(homeButton,findIndex);
      return homeButton;
   }


   /**
    * Create a Working directory button for the put by the new folder button in the existing
    * Java File Dialog button bar. This button will navigate the directory view
    * area to the current working directory.
    * @return The button created, or null if the component cannot be added because it is not found
    */
   public static JButton createCwdButton() {
      JComponent component = getToolBar();
      if (component == null) {
         return null;//Unlikely to happen
      }

      int findIndex = indexOfButton(UIManager.getIcon("FileChooser.newFolderIcon"));//Use this as a test button for the button style
      if (findIndex == -1) {
         return null;
      }

      Insets sourceButtonInsets = ((JButton)component.getComponent(findIndex)).getMargin();
      Icon cwdIcon = HIcon.CWD_FOLDER.getIcon();
      JButton cwdButton = new ResourceButton2(cwdIcon,null,UiResource.HJFileChooserHelpers_JUMP_TO_CURRENT_WORKING_DIRECTORY);
      cwdButton.setRequestFocusEnabled(false);
      cwdButton.setFocusable(false);
      if (sourceButtonInsets == null) {
         sourceButtonInsets = cwdButton.getMargin();
         sourceButtonInsets.left = sourceButtonInsets.top;
         sourceButtonInsets.right = sourceButtonInsets.bottom;
      }
      cwdButton.setMargin(sourceButtonInsets);
      component.add(cwdButton,findIndex);
      return cwdButton;
   }


   /**
    * Create a Downloads button for the put by the new folder button in the existing
    * Java File Dialog button bar. This button will navigate the directory view
    * area to the Windows user's Downloads directory.
    * @return The button created, or null if the component cannot be added because it is not found
    */
   public static JButton createDownloadsButton() {
      JComponent component = getToolBar();
      if (component == null) {
         return null;//Unlikely to happen
      }

      int findIndex = indexOfButton(UIManager.getIcon("FileChooser.newFolderIcon"));//Use this as a test button for the button style
      if (findIndex == -1) {
         return null;
      }

      Insets sourceButtonInsets = ((JButton)component.getComponent(findIndex)).getMargin();
      Icon downloadsIcon = HIcon.DOWNLOADS_FOLDER.getIcon();
      JButton downloadsButton = new ResourceButton2(downloadsIcon,null,UiResource.HJFileChooserHelpers_JUMP_TO_DOWNLOADS_DIRECTORY);
      downloadsButton.setRequestFocusEnabled(false);
      downloadsButton.setFocusable(false);
      if (sourceButtonInsets == null) {
         sourceButtonInsets = downloadsButton.getMargin();
         sourceButtonInsets.left = sourceButtonInsets.top;
         sourceButtonInsets.right = sourceButtonInsets.bottom;
      }
      downloadsButton.setMargin(sourceButtonInsets);
      component.add(downloadsButton,findIndex);
      return downloadsButton;
   }


   /**
    * Create a Project button for the put by the new folder button in the existing
    * Java File Dialog button bar. This button will navigate the directory view
    * area to the most recently opened project's working directory.
    * @return The button created, or null if the component cannot be added because it is not found
    */
   public static JButton createProjectButton() {
      JComponent component = getToolBar();
      if (component == null) {
         return null;//Unlikely to happen
      }

      int findIndex = indexOfButton(UIManager.getIcon("FileChooser.newFolderIcon"));//Use this as a test button for the button style
      if (findIndex == -1) {
         return null;
      }

      Insets sourceButtonInsets = ((JButton)component.getComponent(findIndex)).getMargin();
      Icon projectIcon = HIcon.PROJECT.getIcon();
      JButton projectButton = new ResourceButton2(projectIcon,null,UiResource.HJFileChooserHelpers_JUMP_TO_RECENT_PROJECT_DIRECTORY);
      projectButton.setRequestFocusEnabled(false);
      projectButton.setFocusable(false);
      if (sourceButtonInsets == null) {
         sourceButtonInsets = projectButton.getMargin();
         sourceButtonInsets.left = sourceButtonInsets.top;
         sourceButtonInsets.right = sourceButtonInsets.bottom;
      }
      projectButton.setMargin(sourceButtonInsets);
      component.add(projectButton,findIndex);
      return projectButton;
   }


   /**
    * Create a desktop button for the put by the new folder button in the existing
    * Java File Dialog button bar. This button will navigate the directory view
    * area to the user's desktop directory.
    * @return The button created, or null if the component cannot be added because it is not found
    */
   public static JButton createDesktopButton() {
      JComponent component = getToolBar();
      if (component == null) {
         return null;//Unlikely to happen
      }

      int findIndex = indexOfButton(UIManager.getIcon("FileChooser.newFolderIcon"));//Use this as a test button for the button style
      if (findIndex == -1) {
         return null;
      }

      Insets sourceButtonInsets = ((JButton)component.getComponent(findIndex)).getMargin();
      Icon desktopIcon = HIcon.DESKTOP_DIR.getIcon();
      JButton desktopButton = new ResourceButton2(desktopIcon,null,UiResource.HJFileChooserHelpers_JUMP_TO_DESKTOP);
      desktopButton.setRequestFocusEnabled(false);
      desktopButton.setFocusable(false);
      if (sourceButtonInsets == null) {
         sourceButtonInsets = desktopButton.getMargin();
         sourceButtonInsets.left = sourceButtonInsets.top;
         sourceButtonInsets.right = sourceButtonInsets.bottom;
      }
      desktopButton.setMargin(sourceButtonInsets);
      component.add(desktopButton,findIndex);
      return desktopButton;
   }


   /**
    * Create an Up button for the put by the new folder button in the existing
    * Java File Dialog button bar. This button will navigate the directory view
    * area to the parent of the current directory.
    * @return The button created, or null if the component cannot be added because it is not found
    */
   public static JButton createUpButton() {
      return addToolBarButton(HIcon.UP_FOLDER.getIcon(),UiResource.HJFileChooserHelpers_UP_ONE_LEVEL,false);
   }


   /**
    * Create a Rescan button for the put by the new folder button in the existing
    * Java File Dialog button bar. This button will rescan the current directory and
    * refit the details table.
    * @return The button created, or null if the component cannot be added because it is not found
    */
   public static JButton createToolbarButton() {
      return addToolBarButton(HIcon.REFRESH.getIcon(),UiResource.HJFileChooserHelpers_RESCAN_FOLDER,false);
   }


   /**
    * Create a List View button at the end of the existing Java File Dialog button bar.
    * This button will switch the directory view area to the list view.
    * @return The button created, or null if the component cannot be added because it is not found
    */
   public static JButton createListViewButton() {
      return addToolBarButton(HIcon.LIST_VIEW.getIcon(),UiResource.HJFileChooserHelpers_LIST_VIEW,true);
   }


   /**
    * Create a Details View button at the end of the existing Java File Dialog button bar.
    * This button will switch the directory view area to the details view.
    * @return The button created, or null if the component cannot be added because it is not found
    */
   public static JButton createDetailsViewButton() {
      return addToolBarButton(HIcon.DETAILED_VIEW.getIcon(),UiResource.HJFileChooserHelpers_DETAILS_VIEW,true);
   }


   /**
    * Create a button at the end of the existing Java File Dialog button bar that
    * switches the directory view area between the list and the details view.
    * @return The button created, or null if the component cannot be added because it is not found
    */
   public static JButton createAutoViewButton() {
      JButton autoViewButton = addToolBarButton(HIcon.TABLE.getIcon(),UiResource.HJFileChooserHelpers_AUTO_VIEW,true);
      if (autoViewButton != null) {
         autoViewButton.addActionListener(new ToggleViewAction());
      }
      return autoViewButton;
   }


   /**
    * Create a Print button at the end of the existing Java File Dialog button bar.
    * This button will print the directory view area.
    * @return The button created, or null if the component cannot be added because it is not found
    */
   public static JButton createPrintButton() {
      JButton printButton = addToolBarButton(HIcon.PRINT.getIcon(),UiResource.HJFileChooserHelpers_PRINT,true);
      if (printButton != null) {
         printButton.addActionListener(e -> printView());
      }
      return printButton;
   }


   /**
    * Builds a button the way the create*Button methods above do (margins copied from the new-folder
    * button) and adds it before the new-folder button, or at the end of the bar when append is set.
    */
   private static JButton addToolBarButton(Icon icon, UiResource resource, boolean append) {
      JComponent component = getToolBar();
      if (component == null) {
         return null;//Unlikely to happen
      }

      int findIndex = indexOfButton(UIManager.getIcon("FileChooser.newFolderIcon"));//Use this as a test button for the button style
      if (findIndex == -1) {
         return null;
      }

      Insets sourceButtonInsets = ((JButton)component.getComponent(findIndex)).getMargin();
      JButton button = new ResourceButton2(icon,null,resource);
      button.setRequestFocusEnabled(false);
      button.setFocusable(false);
      if (sourceButtonInsets == null) {
         sourceButtonInsets = button.getMargin();
         sourceButtonInsets.left = sourceButtonInsets.top;
         sourceButtonInsets.right = sourceButtonInsets.bottom;
      }
      button.setMargin(sourceButtonInsets);
      component.add(button,append ? -1 : findIndex);
      return button;
   }


   /**
    * The icon is compared by identity, so this finds the button only if UIManager hands back the
    * same Icon instance the chooser used. Returns -1 when the toolbar is not cached yet or has no
    * such button.
    */
   private static int indexOfButton(Icon buttonIcon) {
      if (toolBar == null) {
         return -1;
      }
      for (int i = 0; i < toolBar.getComponentCount(); i++) {
         Component component = toolBar.getComponent(i);
         if (component instanceof JButton && ((JButton)component).getIcon() == buttonIcon) {
            return i;
         }
      }
      return -1;
   }


   /**
    * Requires the toolbar to be cached already; there is no null check.
    */
   private static int indexOfFirstButton() {
      for (int i = 0; i < toolBar.getComponentCount(); i++) {
         Component component = toolBar.getComponent(i);
         if (component instanceof JButton) {
            return i;
         }
      }
      return -1;
   }


   /**
    * Like indexOfButton, but accepts any AbstractButton and returns the button itself.
    */
   private static AbstractButton findIconComponent(Icon buttonIcon) {
      if (toolBar == null) {
         return null;
      }
      for (int i = 0; i < toolBar.getComponentCount(); i++) {
         Component component = toolBar.getComponent(i);
         if (component instanceof AbstractButton) {
            AbstractButton component2 = (AbstractButton)component;
            if (component2.getIcon() == buttonIcon) {
               return component2;
            }
         }
      }
      return null;
   }


   /**
    * Requires the toolbar to be cached already.
    */
   private static ArrayList getButtons() {
      ArrayList<AbstractButton> result = new ArrayList(10);
      for (int i = 0; i < toolBar.getComponentCount(); i++) {
         Component component = toolBar.getComponent(i);
         if (component instanceof AbstractButton) {
            result.add((AbstractButton)component);
         }
      }
      return result;
   }


/**
 * Installs the listeners for the added buttons.
 * @param deleteButton The button for deleting a file or folder
 * @param rescanButton The button for re-scanning the current directory to reflect external changes
 * @param homeButton The button for jumping to the home directory
 * @param tableButton The button for switching between table and list views
 * @param folderButton The button for creating new subfolders
 * @param upButton The button for going up one directory
 * @param refreshButton The button for refreshing the view
 */
   public static void installButtonListeners(JButton deleteButton, JButton rescanButton,
                                             JButton homeButton, JButton tableButton, JButton folderButton, JButton upButton,
                                             JButton refreshButton) {
      // The chooser must contain a JComboBox for the filters, because it is used below without a
      // null check.
      JComboBox filterCombo = (JComboBox)JideSwingUtilities.getDescendantOfClass(JComboBox.class,FileChooserDialogs.fileChooser);
      // Must run after fileNameField has been set.
      fileNameCompleter = new FileCompleter(fileNameField);//Add our completion to the field
      if (deleteButton != null) {
         deleteButton.addActionListener(new DeleteFileAction());
      }

      // The open button is looked up by its original text, so this has to happen before its text
      // is replaced.
      JButton openButton = findOpenButton();
      if (openButton != null) {
         openButton.addActionListener(new PathFieldAction());
         openButton.setMnemonic('`');
         openButton.setText("Open");//@i18n
         HToolTipUtils.setToolTipText(openButton, UiResource.HJFileChooserHelpers_OPEN);
      }

      JButton cancelButton = getCancelButton();
      if (cancelButton != null) {
         cancelButton.setMnemonic('`');
         cancelButton.setText("Cancel");//@i18n
         HToolTipUtils.setToolTipText(cancelButton, UiResource.HJFileChooserHelpers_CANCEL);
      }

      if (rescanButton != null) {
         rescanButton.addActionListener(new RescanAction());
      }

      if (tableButton != null) {
         tableButton.addActionListener(new ToggleViewAction());
      }

      if (folderButton != null) {
         folderButton.addActionListener(new CreateFolderAction());
      }

      if (upButton != null) {
         upButton.addActionListener(new GoUpAction());
      }

      if (homeButton != null) {
         homeButton.addActionListener(e -> navigateHome());
      }

      if (refreshButton != null) {
         refreshButton.addActionListener(new RefreshAction());
      }

      // Delete works anywhere in the chooser's focused window, not only when the list has focus.
      FileChooserDialogs.fileChooser.registerKeyboardAction(new DeleteFileListener(), KeyStroke.getKeyStroke(KeyEvent.VK_DELETE,0), JComponent.WHEN_IN_FOCUSED_WINDOW);
      filterCombo.addItemListener(new ItemSelectionListener());
      filterCombo.addFocusListener(new ComboFocusListener(filterCombo));
      AbstractButton detailsButton = findIconComponent(UIManager.getIcon("FileChooser.detailsViewIcon"));
      if (detailsButton != null) {
         detailsButton.addActionListener(new TableToggleListener(openButton));
      }

      if (fileList == null) {
         fileList = findJList(FileChooserDialogs.fileChooser);
      }

      if (fileList != null) {
         fileList.addMouseListener(new ListMouseListener(popupWidth,openButton));
         fileList.addKeyListener(new TypedLetterNavigator());
         JPopupMenu menu = fileList.getComponentPopupMenu();
         JMenu viewMenu = null;
         // The popup menu's first component is taken to be the View menu. Its items 0 and 1 are
         // list and details, and components 1 and 2 are refresh and new folder.
         if (menu != null && menu.getComponent(0) instanceof JMenu) {
            viewMenu = (JMenu)menu.getComponent(0);
         }

         if (viewMenu != null && HSystem.isLinux()) {//Rename menu items only in Linux
            viewMenu.setText("View");//@i18n
            viewMenu.getItem(0).setText("List");//@i18n
            viewMenu.getItem(1).setText("Details");//@i18n
            ((JMenuItem)menu.getComponent(1)).setText("Refresh");//@i18n Change the 'Refresh' text
            ((JMenuItem)menu.getComponent(2)).setText("New Folder");//@i18n Change the 'New Folder' text
         }

         if (viewMenu != null) {
            // Every view switch gets a listener, so switching between list and details runs
            // TableFitListener.
            for (int i = 0; i < viewMenu.getItemCount(); i++) {
               viewMenu.getItem(i).addActionListener(new TableFitListener());
            }
         }
      }
   }


/**
 * Installs the listeners for the buttons added by ensureFileChooser: the up and rescan buttons and
 * the chooser's own buttons as installButtonListeners does, then the navigation and view buttons.
 */
   public static void installButtons(JButton upButton, JButton toolbarButton, JButton detailsViewButton,
                                     JButton homeButton, JButton downloadsButton, JButton listViewButton,
                                     JButton desktopButton) {
      installButtonListeners(null, toolbarButton, null, null, null, upButton, null);
      if (homeButton != null) {
         homeButton.addActionListener(e -> navigateHome());
      }

      if (downloadsButton != null) {
         downloadsButton.addActionListener(e -> navigateDownloads());
      }

      if (desktopButton != null) {
         desktopButton.addActionListener(e -> navigateDesktop());
      }

      if (listViewButton != null) {
         listViewButton.addActionListener(e -> {
            if (isDetailsView()) {
               toggleView();
            }
         });
      }

      if (detailsViewButton != null) {
         detailsViewButton.addActionListener(e -> selectDetailsView());
      }
   }


/**
 * Prints the directory view area: the details table when it is shown, else the file list.
 */
   static void printView() {
      JComponent view = isDetailsView() ? findJTable(FileChooserDialogs.fileChooser) : fileList;
      if (view == null) {
         return;
      }
      PrinterJob job = PrinterJob.getPrinterJob();
      job.setPrintable((graphics, pageFormat, pageIndex) -> {
         if (pageIndex > 0) {
            return Printable.NO_SUCH_PAGE;
         }
         ((Graphics2D)graphics).translate(pageFormat.getImageableX(), pageFormat.getImageableY());
         view.printAll(graphics);
         return Printable.PAGE_EXISTS;
      });
      try {
         if (job.printDialog()) {
            job.print();
         }
      }
      catch(PrinterException e) {
         MessageDialogs.showTypedMessage(FileChooserDialogs.fileChooser,"Unable to print the folder view: "+e.getMessage(),"Unable to Print",JOptionPane.ERROR_MESSAGE);//@i18n
      }
   }


/**
 * Handle field confirmations.
 */
   public static void handleConfirm(KeyEvent event, JList fileList) {
      // Checks run in order: wildcard filter, the "." and "~" shortcuts, then popup completion,
      // then plain path resolution.
      String path = getText();
      if (path.contains("*")) {
         applyWildcardFilter();
         return;
      }
      if (path.equals(".")) {//Open the current working directory
         String cwd = HSystem.getWorkingDir();
         FileChooserDialogs.navigateDirectory(new File(cwd),true);
         popup.hidePopup();
         event.consume();
         return;
      }
      if (path.equals("~")) {//Open the home directory
         String home = HSystem.getHomeDir();
         FileChooserDialogs.navigateDirectory(new File(home),true);
         popup.hidePopup();
         event.consume();
         return;
      }
      // A selected completion replaces the typed text. If the text ends with a separator, the name
      // is appended, e.g. "/home/u/" plus "docs" gives "/home/u/docs". Otherwise it replaces the
      // last segment: "/home/u/do" plus "docs" gives "/home/u/docs". Text with no parent, like
      // "do", is left as typed.
      if (popup.isPopupVisible()) {
         // The key event is consumed only when a completion is chosen.
         if (event != null && fileList.getSelectedValue() != null) {//If selection is not null, we will continue with it
            event.consume();
         }
         if (fileList.getSelectedValue() != null) {
            if (HFileUtils.doesEndWithFileSeparator(path)) {
               path = getText()+fileList.getSelectedValue();
            }
            else {
               File oldValue = new File(getText()).getParentFile();
               if (oldValue != null) {
                  if (HFileUtils.doesEndWithFileSeparator(HFileUtils.getCanonicalPath(oldValue,false))) {
                     path = HFileUtils.getCanonicalPath(oldValue,false) + fileList.getSelectedValue();
                  }
                  else {
                     path = HFileUtils.getCanonicalPath(oldValue,false) + HFileUtils.LINUX_FILE_SEPARATOR_STR + fileList.getSelectedValue();
                  }
               }
            }
         }
         popup.hidePopup();
      }
      // A relative path is resolved against the chooser's current directory, e.g. "/tmp" and
      // "a.txt" give "/tmp/a.txt". No separator is added when the directory already ends with one.
      if (HFileUtils.getPrefixLength(path) == 0) {//Always put this at the front if no prefix supplied
         if (HFileUtils.doesEndWithFileSeparator(HFileUtils.getCanonicalPath(FileChooserDialogs.fileChooser.getCurrentDirectory(),false))) {
            path = HFileUtils.getCanonicalPath(FileChooserDialogs.fileChooser.getCurrentDirectory(),false) + path;
         }
         else {
            path = HFileUtils.getCanonicalPath(FileChooserDialogs.fileChooser.getCurrentDirectory(),false) + HFileUtils.LINUX_FILE_SEPARATOR_STR + path;
         }
      }
      File newPath = new File(path);
      String newPathString = HFileUtils.getCanonicalPath(newPath,false);
      if (newPath.isFile()) {
         // A file disables the preview, and a directory is opened. A path that does not exist gets
         // neither.
         RecentDirectories.previewEnabled = false;
      }
      else if (newPath.isDirectory()) {
         FileChooserDialogs.navigateDirectory(newPath,false);
      }
      // With multi-selection, text such as "a.txt" "b.txt" is a quoted list, so it is left
      // untouched.
      if (!newPathString.isEmpty() && !(FileChooserDialogs.fileChooser.isMultiSelectionEnabled() && newPathString.contains("\" "))) {//Multi selection may send an argument list here
         try {
            // Names the file system rejects throw here. In that case the field is not updated and
            // an error is shown.
            newPath.getCanonicalPath();//Throws an exception for invalid filenames
         }
         catch(Exception e) {
            event.consume();
            showIllegalName(newPath,null,null);
            return;
         }
         ChooserHelpers.setFieldPath(fileNameField,newPathString);
      }
   }


/**
 * Applies a wildcard filter to the chooser. The '*' character is used as a wildcard char to represent any other characters.
 * If the file name in the field contains a wildcard next to valid path chars, for example, "*.gif" or "b_*.jtw", the field is set to that name.
 * The patterns "*", "*.*", ".*" and "*." set the filename field to "*", navigate to the parent directory of the file
 * in the field and select the accept-all filter. Otherwise the current filter is applied again.
 */
   public static void applyWildcardFilter() {
      String name = getText();
      if (!name.contains("*")) {
         return;
      }
      // Only the characters on either side of the first '*' are checked. For "b_*.jtw" these are
      // '_' and '.', and both must be in FILEPATH_MASK.
      boolean valid = true;
//Ensure we do not have invalid characters in the path
      int wildcardIndex = name.indexOf('*');
//See if we have valid prefix or suffix chars
      if (wildcardIndex+1 < name.length() && !Strings.FILEPATH_MASK.contains(Character.toString(name.charAt(wildcardIndex+1)))) {
         valid = false;
      }
      if (wildcardIndex > 0 && !Strings.FILEPATH_MASK.contains(Character.toString(name.charAt(wildcardIndex-1)))) {
         valid = false;
      }
      String path = new File(name).getName();
      if (!Strings.isValid(path)) {
         return;
      }
      if (path.contains("*") && valid) {
         if (!path.equals("*") && !path.equals("*.*") && !path.equals(".*") && !path.equals("*.")) {
            ChooserHelpers.setFieldPath(fileNameField,path);
            return;
         }
         // For catch-all patterns, the field shows "*", the chooser moves to the typed path's
         // parent, and the filter becomes accept-all.
         String fullPath = HFileUtils.getCanonicalPath(name);
         String dir = new File(fullPath).getParent();
         if (dir != null) {
            FileChooserDialogs.navigateDirectory(new File(dir),true);
         }
         ChooserHelpers.setFieldPath(fileNameField,"*");
         // Deferred until the current event has been handled. The dialog may be disposed by the
         // time this runs.
         SwingUtilities.invokeLater(() -> {
            if (FileChooserDialogs.disposed) {
               return;
            }
            javax.swing.filechooser.FileFilter acceptFilter = FileChooserDialogs.fileChooser.getFileFilter();
            // The filter that was current is removed from the choosable list, so the combo no
            // longer offers it.
            FileChooserDialogs.fileChooser.removeChoosableFileFilter(acceptFilter);
            FileChooserDialogs.fileChooser.setFileFilter(FileChooserDialogs.fileChooser.getAcceptAllFileFilter());
         });
      }
      else {
         // The filter is captured now. Later, whatever filter is current at that moment is removed
         // and the captured one is set again.
         javax.swing.filechooser.FileFilter acceptFilter = FileChooserDialogs.fileChooser.getFileFilter();
         SwingUtilities.invokeLater(() -> {
            if (FileChooserDialogs.disposed) {
               return;
            }
            javax.swing.filechooser.FileFilter currentFilter = FileChooserDialogs.fileChooser.getFileFilter();
            FileChooserDialogs.fileChooser.removeChoosableFileFilter(currentFilter);
            FileChooserDialogs.fileChooser.setFileFilter(acceptFilter);
         });
      }
   }


/**
 * Get the current text in the filename field
 * @return The current text in the filename field (trimmed of leading and trailing whitespace)
 */
   public static String getText() {
      // fileNameField is null after cleanup(), so this must not be called then.
      return fileNameField.getText().trim();
   }


   public static void commitPath() {
      String path = getText();
      // Directories are canonicalised and opened. Any other text is written back trimmed but
      // otherwise as typed.
      if (new File(path).isDirectory()) {
         path = HFileUtils.getCanonicalPath(new File(path),true);
         FileChooserDialogs.navigateDirectory(new File(path),false);
      }
      ChooserHelpers.setFieldPath(fileNameField,path);
   }


   public static void navigateHome() {
      FileChooserDialogs.navigateDirectory(new File(HSystem.getHomeDir()),false);
   }


   static void navigateWorkingDir() {
      FileChooserDialogs.navigateDirectory(new File(HSystem.getWorkingDir()),false);
   }


   static void navigateDownloads() {
      FileChooserDialogs.navigateDirectory(new File(HSystem.getWindowsDownloadsDir()),false);
   }


   public static void navigateRecentProject() {
      // The first entry is treated as the most recent project. An empty list does nothing.
      ArrayList<String> recentProjectDirs = FileSelectionUtils.getRecentProjects();
      if (!recentProjectDirs.isEmpty()) {
         FileChooserDialogs.navigateDirectory(new File(recentProjectDirs.get(0)),false);
      }
   }


   public static void navigateDesktop() {
      FileChooserDialogs.navigateDirectory(new File(HSystem.getDesktopDir()),false);
   }


   public static void goUp() {
      FileChooserDialogs.fileChooser.changeToParentDirectory();
   }


   public static void refresh() {
      FileChooserDialogs.fileChooser.rescanCurrentDirectory();
   }


/**
 * Creates a new folder in the chooser's current directory and shows it.
 */
   public static void createFolder() {
      try {
         File folder = FileChooserDialogs.fileChooser.getFileSystemView().createNewFolder(FileChooserDialogs.fileChooser.getCurrentDirectory());
         FileChooserDialogs.fileChooser.rescanCurrentDirectory();
         FileChooserDialogs.fileChooser.setSelectedFile(folder);
      }
      catch(Exception e) {
         MessageDialogs.showTypedMessage(FileChooserDialogs.fileChooser,"Unable to create a new folder in '"+HFileUtils.getCanonicalPath(FileChooserDialogs.fileChooser.getCurrentDirectory(),false)+"'","Unable to Create Folder",JOptionPane.ERROR_MESSAGE);//@i18n
      }
   }


/**
 * Switches between the list and the details view through the View menu of the list's popup menu.
 */
   public static void toggleView() {
      if (fileList == null) {
         fileList = findJList(FileChooserDialogs.fileChooser);
      }
      JPopupMenu menu = fileList == null ? null : fileList.getComponentPopupMenu();
      if (menu == null || !(menu.getComponent(0) instanceof JMenu)) {
         return;
      }
      JTable table = findJTable(FileChooserDialogs.fileChooser);
      boolean details = table != null && table.isShowing();
      ((JMenu)menu.getComponent(0)).getItem(details ? 0 : 1).doClick();
   }


   public static void deleteFile() {
      // The list and table are found lazily and cached.
      if (fileList == null)  {
         fileList = findJList(FileChooserDialogs.fileChooser);
      }
      if (fileTable == null) {
         fileTable= findJTable(FileChooserDialogs.fileChooser);
      }

      // An empty selection in either view stops the delete, and the list is checked first.
      if ((fileList != null && fileList.isSelectionEmpty()) || (fileTable != null && fileTable.getSelectedRowCount() == 0)) {
         MessageDialogs.showTypedMessage(FileChooserDialogs.fileChooser,"Nothing to delete. Please select a file and/or folder you want to delete.","Nothing to Delete",JOptionPane.INFORMATION_MESSAGE);//@i18n
         return;
      }
      Object[] names;
      try {
         // The list's selection wins whenever the list exists. The table is used only when no list
         // was found, and its column 0 is taken as the file.
         if (fileList != null) {
            names = fileList.getSelectedValues();
         }
         else {
            names = new Object[fileTable.getSelectedRowCount()];//Initialize the array to the length of the names
            int[] selectedRows = fileTable.getSelectedRows();
            for (int i = 0; i < fileTable.getSelectedRowCount(); i++) {
               names[i] = fileTable.getModel().getValueAt(selectedRows[i],0);
            }
         }
      }
      catch(Exception e) {
         MessageDialogs.showTypedMessage(FileChooserDialogs.fileChooser,"Nothing to delete. Please select a file and/or folder you want to delete.","Nothing to Delete",JOptionPane.INFORMATION_MESSAGE);//@i18n
         return;

      }
      String confirmText = null;
      // A single item is named in the prompt; several are only counted.
      if (names.length == 1) {
         confirmText = "Are you sure you want to permanently delete '"+names[0]+"'?";//@i18n
      }
      else {
         confirmText = "Are you sure you want to permanently delete "+names.length+" selected folders?";//@i18n
      }
      if (MessageDialogs.showOptionsDialog(FileChooserDialogs.fileChooser,confirmText,"Confirm Folder Deletion", JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE) != JOptionPane.YES_OPTION) {//@i18n
         return;
      }

      //Proceed with folder deletion 
      for (Object name : names) {
         if (!HFileUtils.recursiveDelete(new File(name.toString()))) {
            MessageDialogs.showTypedMessage(FileChooserDialogs.fileChooser,"Unable to delete '"+HFileUtils.getCanonicalPath(new File(name.toString()),false)+"'","Unable to Delete Folder",JOptionPane.ERROR_MESSAGE);//@i18n
         }
      }

      // The rescan and selection reset are deferred to the event queue, so deleted entries do not
      // remain selected.
      SwingUtilities.invokeLater(() -> {
         if (FileChooserDialogs.disposed) {
            return;
         }
         FileChooserDialogs.fileChooser.rescanCurrentDirectory();
         FileChooserDialogs.fileChooser.setSelectedFile(null);
         FileChooserDialogs.fileChooser.setSelectedFiles(null);
         if (fileList != null) {
            fileList.clearSelection();
         }
         else {
            fileTable.clearSelection();
         }
      });
   }


/**
 * Recursively search for the file list starting at the given component
 * @param comp A component to start the search at
 * @return The JList for this JFileChooser, or null
 */
   public static JList findJList(Component comp) {
      // Depth-first in component order; the first JList found wins. Returns null when there is
      // none.
      if (comp instanceof JList) {
         return (JList)comp;
      }
      else if (comp instanceof Container) {
         Component[] comps = ((Container)comp).getComponents();
         for (Component comp1 : comps) {
            JList retval = findJList(comp1);
            if (retval != null) {
               return retval;
            }
         }
      }
      return null;
   }


/**
 * Recursively search for the (details view) file table starting at the given component
 * @param comp A component to start the search at
 * @return The JTable for this JFileChooser, or null
 */
   public static JTable findJTable(Component comp) {
      // Depth-first like findJList. The details table may not exist until details view has been
      // shown.
      if (comp instanceof JTable) {
         return (JTable)comp;
      }
      else if (comp instanceof Container) {
         Component[] comps = ((Container)comp).getComponents();
         for (Component comp1 : comps) {
            JTable retval = findJTable(comp1);
            if (retval != null) {
               return retval;
            }
         }
      }
      return null;
   }


/**
 * Adds a global key listener for the file chooser dialog
 */
   public static void installGlobalListener() {
      // Any earlier listener is removed first, so key events are never handled twice. It listens
      // application-wide until removeGlobalListener() is called.
      if (globalListener != null) {//Remove existing listener
         Toolkit.getDefaultToolkit().removeAWTEventListener(globalListener);
      }
      Toolkit.getDefaultToolkit().addAWTEventListener(globalListener = new ChooserKeyListener(),AWTEvent.KEY_EVENT_MASK);
   }


/**
 * Removes global key listener
 */
   public static void removeGlobalListener() {
      if (globalListener != null) {//Remove any existing listener
         Toolkit.getDefaultToolkit().removeAWTEventListener(globalListener);
      }
      globalListener = null;
   }


/**
 * Style the file dialog buttons from the 'go up one folder' button onward
 */
   public static void styleUpFolderButtons() {
      JButton upButton = null;
      // Styling covers the up-folder button and every button after it. Nothing is done if the up
      // button is not cached on the toolbar.
      int upIndex = indexOfButton(UIManager.getIcon("FileChooser.upFolderIcon"));
      if (upIndex == -1) {
         return;
      }
      for (int i = upIndex; i < toolBar.getComponentCount(); i++) {//Enforce minimum margins on the buttons
         Component component = toolBar.getComponent(i);
         if (component instanceof AbstractButton) {
            AbstractButton upButton2 = (AbstractButton)component;
            Insets sourceButtonInsets2 = upButton2.getMargin();
            int scaleFactor = SwingUtils.scaleSize(7f);
            // Margins are kept at least 1 on top and bottom and at least the scaled 7 on left and
            // right. Larger existing margins are kept.
            sourceButtonInsets2.set(Math.max(1, sourceButtonInsets2.top), Math.max(scaleFactor, sourceButtonInsets2.left), Math.max(1, sourceButtonInsets2.bottom), Math.max(scaleFactor, sourceButtonInsets2.right));
            upButton2.setMargin(sourceButtonInsets2);
            if (HSystem.isLinux() && upButton2 instanceof JButton) {
               upButton2.setBorderPainted(false);
               upButton2.setFocusPainted(false);
               upButton2.setRolloverEnabled(true);
               // With no border painted, the button takes its parent's background so it blends
               // into the bar. The hover listener provides the feedback instead.
               upButton2.setBackground(upButton2.getParent().getBackground());
               upButton2.addMouseListener(new ButtonHoverListener());
            }
         }
      }
   }


   static void showIllegalName(File rescanPath, FileFilter[] filters, FileFilter currentFilter) {
      MessageDialogs.showTypedMessage(FileChooserDialogs.dialogParent,"'"+rescanPath.getName()+"' is not a valid file name","Illegal File Name",JOptionPane.ERROR_MESSAGE);//@i18n
      // When filters are given, the choosable list and the current filter are restored after the
      // message, since a rejected name may have disturbed them.
      if (filters != null && currentFilter != null) {
         SwingUtilities.invokeLater(() -> {
            if (FileChooserDialogs.disposed) {
               return;
            }
            FileChooserDialogs.fileChooser.resetChoosableFileFilters();//Reset the file filters
            for (FileFilter filter2 : filters) {
               FileChooserDialogs.fileChooser.addChoosableFileFilter(filter2);
            }
            FileChooserDialogs.fileChooser.setFileFilter(currentFilter);//Reset the current filter
         });
      }
   }


   public static JButton findIconButton(Icon buttonIcon) {
      if (toolBar == null) {
         // The toolbar is found as the parent of the first chooser button carrying this icon,
         // compared with equals. It stays cached until cleanup().
         Enumeration enumer = SwingUtils.getDescendantEnum(JButton.class,FileChooserDialogs.fileChooser);
         while (enumer.hasMoreElements() && toolBar == null) {
            JButton button = (JButton)enumer.nextElement();
            if (buttonIcon.equals(button.getIcon())) {
               toolBar = (JComponent)button.getParent();
            }
         }
      }
      assert(toolBar != null);
      Component[] components = toolBar.getComponents();
      for (Component component : components) {
         if (component instanceof JButton && buttonIcon.equals(((JButton)component).getIcon())) {
            return (JButton)component;
         }
      }
      return null;
   }


   private static JComponent getToolBar() {
      // The up-folder button is the anchor used to find the toolbar.
      Icon upIcon = UIManager.getIcon("FileChooser.upFolderIcon");
      assert upIcon != null : "could not find UI resource FileChooser.upFolderIcon";
      findIconButton(upIcon);
      return toolBar;
   }


   public static boolean isEnabled() {
      return enabled;
   }


   public static void setEnabled(boolean enabled) {
      ChooserComponents.enabled = enabled;
   }


   public static JButton getCancelButton() {
      // The cancel button is matched by the look-and-feel's cancel text. Once its text has been
      // changed to something else, it is no longer found.
      String text = (String)UIManager.get("FileChooser.cancelButtonText");
      ArrayList<Component> buttons = new ArrayList(30);
      ComponentFinder.collectInstances(FileChooserDialogs.fileChooser,JButton.class,buttons);
      for (Component button1 : buttons) {
         JButton button = (JButton) button1;
         if (button.getText() != null && button.getText().equals(text)) {
            return button;
         }
      }
      return null;
   }


   public static JButton findOpenButton() {
      JButton openButton = null;
      ArrayList<Component> buttons = new ArrayList(15);
      ComponentFinder.collectInstances(FileChooserDialogs.fileChooser,JButton.class,buttons);
      for (Component component : buttons) {
         JButton button = (JButton) component;
         // Returns the first button in component order whose text is "Open", "Save" or "OK",
         // ignoring case.
         if (button.getText() != null && (button.getText().equalsIgnoreCase("Open") || button.getText().equalsIgnoreCase("Save") || button.getText().equalsIgnoreCase("OK"))) {
            return button;
         }
      }
      return null;
   }


   public static void setToolTips() {
      // Tooltips are assigned by position. Only buttons that already have a non-empty tooltip
      // count, and the count must follow the order up, home, cwd, downloads or desktop, project,
      // new folder, delete, refresh, list, details. The create*Button calls decide that order.
      List<Component> components = ComponentFinder.listAllComponents(getToolBar());
      int index = -1;
      for (Component component : components) {
         if (component instanceof AbstractButton) {
            AbstractButton button = (AbstractButton) component;
            if (!Strings.isValid(button.getToolTipText())) {
               continue;
            }
            switch (++index) {
               case 0:
                  button.setToolTipText(HToolTipUtils.generateDetailedToolTipText("Up One Level", UiResource.HJFileChooserHelpers_UP_ONE_LEVEL));//@i18n
                  break;
               case 1:
                  button.setToolTipText(HToolTipUtils.generateDetailedToolTipText("Jump to Home Directory",UiResource.HJFileChooserHelpers_JUMP_TO_HOME_DIRECTORY));
                  break;
               case 2:
                  button.setToolTipText(HToolTipUtils.generateDetailedToolTipText("Jump to Current Working Directory",UiResource.HJFileChooserHelpers_JUMP_TO_CURRENT_WORKING_DIRECTORY));//@i18n
                  break;
               case 3:
                  // Windows has the downloads button in slot 3; other systems have the desktop
                  // button there.
                  if (HSystem.isWindows()) {
                     button.setToolTipText(HToolTipUtils.generateDetailedToolTipText("Jump to Downloads Directory",UiResource.HJFileChooserHelpers_JUMP_TO_DOWNLOADS_DIRECTORY));//@i18n
                  }
                  else {//Other systems have the desktop button here
                     button.setToolTipText(HToolTipUtils.generateDetailedToolTipText("Jump to the Desktop",UiResource.HJFileChooserHelpers_JUMP_TO_DESKTOP));//@i18n
                  }
                  break;
               case 4:
                  button.setToolTipText(HToolTipUtils.generateDetailedToolTipText("Jump to Recent Project Directory",UiResource.HJFileChooserHelpers_JUMP_TO_RECENT_PROJECT_DIRECTORY));//@i18n
                  break;
               case 5:
                  button.setToolTipText(HToolTipUtils.generateDetailedToolTipText("Create a new folder under the selected folder",UiResource.HJFileChooserHelpers_CREATE_NEW_FOLDER_UNDER_SELECTED));//@i18n
                  break;
               case 6:
                  button.setToolTipText(HToolTipUtils.generateDetailedToolTipText("Delete the selected file or folder",UiResource.HJFileChooserHelpers_DELETE_SELECTED_FILE_OR_FOLDER));//@i18n
                  break;
               case 7:
                  button.setToolTipText(HToolTipUtils.generateDetailedToolTipText("Refresh the folder view to reflect external folder changes",UiResource.HJFileChooserHelpers_REFRESH_FOLDER_VIEW_TO_REFLECT_EXTERNAL));//@i18n
                  break;
               case 8:
                  button.setToolTipText(HToolTipUtils.generateDetailedToolTipText("List View",UiResource.HJFileChooserHelpers_LIST_VIEW));//@i18n
                  break;
               case 9:
                  button.setToolTipText(HToolTipUtils.generateDetailedToolTipText("Details View",UiResource.HJFileChooserHelpers_DETAILS_VIEW));//@i18n
                  break;
            }
         }
      }
   }


   public static void selectDetailsView() {
      // Deferred so the popup menu and view menu already exist. fileList must be set before this
      // is called.
      SwingUtilities.invokeLater(() -> {
         if (FileChooserDialogs.disposed) {
            return;
         }
         JPopupMenu menu = fileList.getComponentPopupMenu();
         if (menu == null) {
            return;
         }
         // Under Synthetica, the View menu is found by its text. Elsewhere, component 0 of the
         // popup is taken to be the View menu, with item 1 as details.
         if (HLookAndFeel.isSyntheticaLNF()) {
            for (Component menuComponent : menu.getComponents()) {
               if (menuComponent instanceof JMenu) {
                  JMenu menu2 = (JMenu)menuComponent;
                  if (menu2.getText().equals("View")) {//@i18n
                     ((JRadioButtonMenuItem)menu2.getMenuComponent(1)).setSelected(true);
                     ((JRadioButtonMenuItem)menu2.getMenuComponent(1)).doClick();
                     menu2.getItem(1).doClick();
                     break;
                  }
               }
            }
         }
         else {
            ((JMenu)menu.getComponent(0)).getItem(1).doClick();
         }
               //Set column widths
         SwingUtilities.invokeLater(() -> {
            if (FileChooserDialogs.disposed) {
               return;
            }
            JTable table = findJTable(FileChooserDialogs.fileChooser);
            if (table != null) {
               fileTable = table;
               HTableUtils.fitAllColumns(table);
               table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
            }
         });

      });
   }


   /**
    * Whether the chooser is in its details (table) view: its table exists and it and every
    * container up to the chooser are visible, as the view card of the list view is not.
    */
   public static boolean isDetailsView() {
      JTable table = findJTable(FileChooserDialogs.fileChooser);
      if (table == null) {
         return false;
      }
      for (Component component = table; component != null && component != FileChooserDialogs.fileChooser; component = component.getParent()) {
         if (!component.isVisible()) {
            return false;
         }
      }
      return true;
   }


   public static boolean hasNoPopupMenu() {
      // fileList must be set before this is called.
      return fileList.getComponentPopupMenu() == null;
   }


   /**
    * This drops every cached component and the global listener. The next chooser then finds its
    * own components again, and this one is not kept reachable.
    */
   public static void cleanup() {
      fileNameField = null;
      fileNameCompleter = null;
      popup = null;
      removeGlobalListener();
      toolBar = null;
      fileList = null;
      fileTable = null;
      lastMouseEvent = null;
   }

}
