/*
 * Edits an ordered list of file or directory paths. The add button and the menu items, via
 * AddActionListener and CreateFileActionListener, all end in addFiles, which opens a chooser,
 * rejects entries already in the list and inserts the chosen paths after the selected row. In
 * create mode each chosen file is also made on disk, with a default extension appended when
 * needed. Removing, moving and adding call the onPathsEdited and onPathsChanged hooks so
 * subclasses can react. Constructor flags decide directory versus file mode, which extensions the
 * chooser filters on, and whether the move buttons and the create menu appear.
 */
package ui.dlg.common;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import ui.actions.MenuItem;
import ui.dlg.common.chooser.FileChooserDialogs;
import ui.frmwork.resource.HResource;
import ui.resource.PaResourceKeys;
import ui.utils.Strings;
import ui.utils.file.HFileUtils;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.panel.ListEditorPanel2;

public class IpRepositoryPanel extends ListEditorPanel2
{

   /**
    * Only this constructor enables directory mode; the others leave useDirectories false and
    * choose files. Each constructor assigns its fields before calling init.
    */
   public IpRepositoryPanel(Component parentComponent, String title, HResource resource, String[] extensions, boolean removable)
   {
      super(title, resource);
      useDirectories = true;
      this.extensions = extensions;
      this.removable = removable;
      this.parentComponent = parentComponent;
      init();
   }

   public IpRepositoryPanel(Component parentComponent, String title, String defaultExtension, HResource resource, String[] extensions, boolean removable)
   {
      super(title, resource);
      this.extensions = extensions;
      this.defaultExtension = defaultExtension;
      this.removable = removable;
      this.parentComponent = parentComponent;
      init();
   }

   public IpRepositoryPanel(Component parentComponent, String title, String defaultExtension, HResource resource, String[] extensions, boolean removable, boolean allowCreate)
   {
      super(title, resource);
      this.extensions = extensions;
      this.defaultExtension = defaultExtension;
      this.removable = removable;
      this.allowCreate = allowCreate;
      this.parentComponent = parentComponent;
      init();
   }

   /**
    * No extensions are set here, so addFiles takes the chooseFiles path with the given collection.
    */
   public IpRepositoryPanel(Component parentComponent, String title, HResource resource, Collection collection, boolean removable, boolean allowCreate)
   {
      super(title, resource);
      this.itemCollection = collection;
      this.removable = removable;
      this.allowCreate = allowCreate;
      this.parentComponent = parentComponent;
      init();
   }

   @Override
   protected void init()
   {
      super.init();

      // Scaled 400 by 100 so the list area keeps a usable size on high-density screens.
      Dimension size = SwingUtils.scaleSize(400, 100);
      getScrollPane().setPreferredSize(size);
   }

   @Override
   protected DefaultListCellRenderer createCellRenderer()
   {
      return new FileListCellRenderer();
   }

   @Override
   protected boolean hasAddButton()
   {
      return true;
   }

   /**
    * The add drop-down menu only appears when file creation is allowed; otherwise the add button
    * calls onAdd directly.
    */
   @Override
   protected boolean hasAddMenu()
   {
      return allowCreate;
   }

   /**
    * Builds the menu with an add item, labelled for directories or files, and, when creation is
    * allowed, a second item that runs the create flow.
    */
   @Override
   protected ArrayList getAddMenuItems()
   {
      ArrayList list = new ArrayList();

      MenuItem item = new MenuItem(useDirectories ? "Add Directories..." : "Add Files...", getResource());
      item.addActionListener(new AddActionListener(this));
      item.setMnemonic('A');
      list.add(item);

      if (allowCreate)
      {
         item = new MenuItem("Create File...", getResource());
         item.addActionListener(new CreateFileActionListener(this));
         item.setMnemonic('C');
         list.add(item);
      }
      return list;
   }

   @Override
   protected void onAdd()
   {
      addFiles(false);
   }

   @Override
   protected String getAddLabel()
   {
      return useDirectories ? "Add Directories" : "Add Files";
   }

   @Override
   protected HResource getAddDescription()
   {
      String tip = useDirectories ? "Add Directories" : "Add Files";
      HResource d = useDirectories ? PaResourceKeys.MultiFileChooser_ADD_DIRECTORIES : PaResourceKeys.MultiFileChooser_ADD_FILES;
      return d;
   }

   /**
    * The removable flag controls the move up and move down buttons.
    */
   @Override
   protected boolean hasMoveButtons()
   {
      return removable;
   }

   /**
    * A null or empty list leaves the current entries untouched; otherwise the list is replaced,
    * and each element must be a String.
    */
   public void setItems(List items)
   {
      if (items == null || items.size() == 0)
         return;

      getListModel().clear();
      for (Iterator iter = items.iterator(); iter.hasNext();)
      {
         String name = (String) iter.next();
         getListModel().addElement(name);
      }
   }

   public void setSource(Collection collection)
   {
      itemCollection = collection;
   }

   /**
    * The chosen paths go after the selected row, or at the end when nothing valid is selected:
    * with 3 entries and row 1 selected, two files go to positions 2 and 3.
    */
   protected void addFiles(boolean create)
   {
      int size = getListModel().size();
      int selectedIndex = getSelectedIndex();
      int index = size;
      final String[] files;

      if (size > 0)
      {
         if (selectedIndex >= 0 && selectedIndex < size)
            index = selectedIndex + 1;
      }

      // Directory mode ignores the create flag and always uses the folder chooser.
      if (useDirectories)
         files = FileChooserDialogs.chooseFolders(parentComponent, getTitle(), extensions);
      else
      {
         if (create)
            FileChooserDialogs.setSaveMode(true);

         // With extensions the filtered chooser is used, with an OK button label in create mode;
         // without them the chooser receives itemCollection.
         if (extensions != null)
            files = FileChooserDialogs.chooseFilesByFilter(parentComponent, getTitle(), extensions, defaultExtension, create ? "OK" : null);
         else
            files = FileChooserDialogs.chooseFiles(parentComponent, getTitle(), itemCollection);
      }

      // A null result means nothing was chosen, and the list and hooks are left alone.
      if (files != null)
      {
         for (int i = 0, n = files.length; i < n; i++)
         {
            // The check runs against the live model, which already holds paths inserted earlier in
            // this loop, so a selection with two equal paths is also rejected.
            for (int j = 0; j < getListModel().size(); j++)
            {
               String dup = (String) getListModel().getElementAt(j);

               // Comparison ignores case; the first match shows an error and stops, and paths
               // already inserted from this selection stay in the list without onPathsEdited being
               // called.
               if (dup.equalsIgnoreCase(files[i]))
               {
                  File dupFile = new File(dup);
                  String message = "'" + (dupFile.getPath().isEmpty() ? dup : dupFile.getPath()) + "' already specified.";
                  MessageDialogs.showTypedMessage(this, message, "File or Directory Already Specified", JOptionPane.ERROR_MESSAGE);
                  updateButtons();
                  return;
               }
            }

            if (create)
            {
               String path = files[i];
               File file = new File(path);

               // If the desired native filename has no extension, then append the first extension.
               if (!Strings.isValid(HFileUtils.getExtension(file)) && extensions != null && extensions.length > 0)
               {
                  String ext = extensions[0];
                  path += "." + ext;
                  file = new File(path);
                  files[i] = path;
               }

               // b stays null when the file already exists, so an existing file is reported as
               // "could not create" just like a failed createNewFile.
               Boolean b = null;
               try
               {
                  if (!file.exists())
                  {
                     // This will create the parent directories if they
                     // do not exist.
                     File parentDirectory = file.getParentFile();
                     if (parentDirectory != null)
                        parentDirectory.mkdirs();

                     b = Boolean.valueOf(file.createNewFile());
                  }
               }
               catch (IOException e)
               {
                  MessageDialogs.showTypedMessage(this, "Could not create the file: '" + file.getName() + "' - check file permissions.\n\nError: " + Strings.stripNewLines(e.getMessage(), " "),
                        "Could Not Create File", JOptionPane.ERROR_MESSAGE);
                  return;
               }

               if (b == null || !b.booleanValue())
               {
                  MessageDialogs.showTypedMessage(this, "Could not create the file: '" + file.getName() + "' - check file permissions.", "Could Not Create File", JOptionPane.ERROR_MESSAGE);

                  return;
               }
            }

            // Offsetting by i keeps the chosen order: each file goes directly after the previous
            // one.
            getListModel().add(index + i, files[i]);
         }
         // Runs once, after the whole selection has been inserted.
         updateButtons();
         onPathsEdited(true);
         // Deferred so the scroll happens after the list has been laid out with the new rows.
         SwingUtilities.invokeLater(new Runnable()
         {
            public void run()
            {
               getScrollPane().getViewport().scrollRectToVisible(new Rectangle(getList().getSize().width + 100, 1, 1, 1));
            }
         });
      }
   }

   /**
    * Remove and add share onPathsEdited, with the flag saying which one happened; reordering uses
    * onPathsChanged instead.
    */
   @Override
   protected void onRemove()
   {
      super.onRemove();
      onPathsEdited(false);
   }

   @Override
   protected void onMoveUp()
   {
      super.onMoveUp();
      onPathsChanged();
   }

   @Override
   protected void onMoveDown()
   {
      super.onMoveDown();
      onPathsChanged();
   }

   /**
    * Hook for subclasses, called after the user added (addAction true) or removed paths.
    */
   protected void onPathsEdited(boolean addAction)
   {
   }

   /**
    * Hook for subclasses, called after the user reordered the paths.
    */
   protected void onPathsChanged()
   {
   }

   /**
    * Reached from the Create File menu item; runs the add flow with files created on disk.
    */
   protected void createFile()
   {
      addFiles(true);
   }

   /**
    * Makes the protected add button reachable from outside the panel.
    */
   public JButton getAddButton2()
   {
      return getAddButton();
   }

   /**
    * Only widens access to public; the behavior is the superclass's.
    */
   @Override
   public void updateButtons()
   {
      super.updateButtons();
   }

   /**
    * Returns a new list each time, so changes to it do not affect the panel; getItemList builds
    * the same copy.
    */
   public ArrayList getItems()
   {
      ArrayList names = new ArrayList();

      for (int i = 0; i < getListModel().size(); i++)
         names.add((String) getListModel().getElementAt(i));

      return names;
   }

   public ArrayList getItemList()
   {
      ArrayList names = new ArrayList();

      for (int i = 0; i < getListModel().size(); i++)
         names.add((String) getListModel().getElementAt(i));

      return names;
   }

   /**
    * Unlike setItems, this always clears first, so an empty list empties the panel; null is not
    * accepted.
    */
   public void assignItems(List items)
   {
      getListModel().clear();

      for (Iterator iter = items.iterator(); iter.hasNext();)
         getListModel().add(getListModel().size(), (String) iter.next());

   }

   private Component parentComponent;
   private String[] extensions;
   private Collection itemCollection;
   private String defaultExtension;
   /**
    * Set only by the first constructor; it switches labels, the resource key and the chooser to
    * directories.
    */
   private boolean useDirectories;
   private boolean removable;
   private boolean allowCreate;

}
