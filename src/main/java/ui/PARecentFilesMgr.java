package ui;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.StringTokenizer;

import ui.data.common.ProjectSettings;
import ui.frmwork.Preferences;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.file.HFileUtils;

/**
 * Class to manage recent files
 */
public final class PARecentFilesMgr
{
   
   // Class Members
   private Preferences m_prefs;          // preferences object
   /**
    * Most recent first, capped at NUM_RECENT_FILES.
    */
   private ArrayList files;

   /**
    * Constructor.
    */
   public PARecentFilesMgr()
   {
      m_prefs = Preferences.getInstance();
      
      // Load files in memory.
      loadFiles();
   }

   /**
    * Load cache of files from the preference object.
    */
   private void loadFiles() { 
      files = new ArrayList();
      String values = m_prefs.getPreference("RECENT_FILES", null);
      
      if (values != null) {
         int cnt = 0;
         int maxRecentFiles = getNumRecentFiles();

         StringTokenizer st = new StringTokenizer(values);
         while (st.hasMoreTokens() && (cnt++ < maxRecentFiles)) {
            String f = HFileUtils.convertFromURL(st.nextToken());
            if (f.isEmpty())
               continue;
            // Unlike checkpoints, loaded entries are not converted to OS-independent form here.
            files.add(f);
         }
      } else {
         files.addAll(m_prefs.getStringList("RECENT_FILES", null));
      }
      m_prefs.addEventListener(new  RecentFilesListener(this));
   }

   /**
    * Return number of file entries to be stored as recent files.
    */
   public int getNumRecentFiles() { 
      // Defaults to 10 when the preference is unset.
      return Preferences.getInstance().getPreference("NUM_RECENT_FILES",10);
   }

   /**
    * Add a file (the file could be an XFS, UCF or any other file) to the cache of recent
    * files and store it in the Preference object. 
    */
   public void addRecentFile(String filePath) {
      if (!HSystem.isGuiMode()) {
         // Recent files are only recorded in GUI mode.
         return;
      }
      if ((filePath != null) && (!filePath.isEmpty())) {

         // Cancel this operation if the qfs_mode project setting is true.
         if (ProjectSettings.getInstance().getBoolValue("qfs_mode"))
           return;

         // preferences are stored in OS independent form internally
         filePath = HFileUtils.getOSIndependentPath(filePath);

         int maxRecentFiles = getNumRecentFiles();

         // Case-insensitive match with case-sensitive removal; a path differing only in case is
         // kept twice.
         if (Strings.equalsIgnoreCase(files, filePath)) {
            files.remove(filePath);
         }
         
         files.add(0,filePath);
         
         if (files.size() > maxRecentFiles) {
            // Drops a single entry; larger reductions are handled by updateRecentFiles.
            files.remove(files.size()-1);
         }

         // The serialized string is built but not stored; only the string list is saved.
         StringBuilder serializedFiles = new StringBuilder();
         Iterator asdfs = files.iterator();
         while (asdfs.hasNext()) {
            String sdf = (String)asdfs.next();
            serializedFiles.append(HFileUtils.convertToURL(sdf));
            if (asdfs.hasNext()) {
               serializedFiles.append(" ");
            }
         }
         m_prefs.setStringList("RECENT_FILES",files);
         m_prefs.store();
      }
   }

   public void deleteRecentFile(String filePath) {
      // Exact, case-sensitive match against the stored path.
      files.remove(filePath);
      StringBuilder serializedFiles = new StringBuilder();
      Iterator asdfs = files.iterator();
      while (asdfs.hasNext()) {
         String fl = (String)asdfs.next();
         serializedFiles.append(HFileUtils.convertToURL(fl));
         if (asdfs.hasNext()) {
            serializedFiles.append(" ");
         }
      }
      m_prefs.setStringList("RECENT_FILES",files);
      m_prefs.store();
   }

	public void clearRecentFiles()
	{
		files.clear();
		m_prefs.setStringList("RECENT_FILES",files);
		m_prefs.store();
	}
  

   /**
    * Update the files in the most recent file list and remove any files
    * that have been truncated because the user utility value has decreased.
    * This function should be used when the user decreases the number of
    * files in the most recent file list so that the excess files can be
    * removed.
    */
   public void updateRecentFiles() {
      // Get the new, possibly lower max number of files.
      int maxNumRecentFiles = getNumRecentFiles();
      // Trims memory only; the preference is not stored again here.
      if (files.size() <= maxNumRecentFiles) {
         // The current list does not exceed the new maximum, so return
         // without doing anything.
         return;
      }
      // Make a copy of the current list
      ArrayList newList = new ArrayList(files);
      // Clear out the existing list
      files.clear();
      // Add the new file entries back to the control list
      Iterator files = newList.iterator();
      int numFiles = 0;
      while (files.hasNext() && numFiles < maxNumRecentFiles) {
         numFiles++;
         String nextFile = (String)files.next();
         this.files.add(nextFile);
      }
   }

   /**
    * Return a valid list of recent file entries. If a recent file is local and
    * cannot be found on disk, then it will be removed from the list. If a recent file
    * is remote then it will always be returned in the list. The entries in
    * the list will be returned in OS-independent form.
    */
   public Collection getRecentFiles() {
      ArrayList afiles = new ArrayList(files);
      ArrayList results = new ArrayList(files.size());
      Iterator it = afiles.iterator();
      while (it.hasNext()) {
         String file = (String)it.next();
         // This is OS-Independent path
         String filePath = HFileUtils.getOSIndependentPath(file);
         File f = new File(filePath);
         // Check to see if the file exists and add it to the list if it does
         // or if it is a remote file (in which case it will never be found on disk).
         if (HFileUtils.isLocalFile(f) && (!f.exists() || !f.canRead())) {
            // This file does not exist and does not refer to a remote file.
            // remove it from the list and go on to the next file.
            files.remove(filePath);
            continue;
         }
         // Skip duplicates so that a file appears only once in the menu.
         if (!Strings.equalsIgnoreCase(results, filePath)) {
            results.add(filePath);
         }
      }
      return results;
   }

}
