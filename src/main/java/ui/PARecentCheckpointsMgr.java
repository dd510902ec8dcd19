package ui;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import ui.data.common.ProjectSettings;
import ui.frmwork.Preferences;
import ui.project.Project;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.file.HFileUtils;

/**
 * Class to manage recent checkpoints
 */
public final class PARecentCheckpointsMgr
{
   
   // Class Members
   private Preferences m_prefs;          // preferences object
   /**
    * Most recent first, in OS-independent form, capped at NUM_RECENT_CHECKPOINTS.
    */
   private ArrayList checkpoints;

   /**
    * Constructor.
    */
   public PARecentCheckpointsMgr()
   {
      m_prefs = Preferences.getInstance();
      
      // Load files in memory.
      loadCheckpoints();
   }

   /**
    * Load cache of files from the preference object. The entries are stored in the preference string
    * in OS-dependent form, but they are converted to OS-independent form for ease of use
    * within Java code.
    */
   private void loadCheckpoints() { 
      checkpoints = new ArrayList();
      // The old space-separated URL string is read when present, else the string list format is
      // used.
      String values = m_prefs.getPreference("RECENT_CHECKPOINTS", null);
      
      if (values != null) {
         int cnt = 0;
         int maxRecentFiles = getNumRecentCheckpoints();

         StringTokenizer st = new StringTokenizer(values);
         // The counter also counts empty tokens that are skipped, so fewer than the maximum may
         // load.
         while (st.hasMoreTokens() && (cnt++ < maxRecentFiles)) {
            String f = HFileUtils.convertFromURL(st.nextToken());
            if (f.isEmpty())
               continue;
            checkpoints.add(HFileUtils.getOSIndependentPath(f));
         }
      } else {
         checkpoints.addAll(m_prefs.getStringList("RECENT_CHECKPOINTS", null));
      }
      m_prefs.addEventListener(new  RecentCheckpointsListener(this));
   }

   /**
    * Return number of file entries to be stored as recent files.
    */
   public int getNumRecentCheckpoints() { 
      // Defaults to 10 when the preference is unset.
      return Preferences.getInstance().getPreference("NUM_RECENT_CHECKPOINTS",10);
   }

   /**
    * Add a file (the file could be an XFS, UCF or any other file) to the cache of recent
    * files and store it in the Preference object.  Input filePath should be in OS-independent format.
    */
   public void addRecentCheckpoint(String filePath) {
      // Outside GUI mode nothing is recorded or stored.
      if (!HSystem.isGuiMode()) {
         // Recent checkpoints are only recorded in GUI mode.
         return;
      }
      if ((filePath != null) && (!filePath.isEmpty())) {

         // Cancel this operation if the qfs_mode project setting is true.
         if (ProjectSettings.getInstance().getBoolValue("qfs_mode"))
           return;

         // preferences are stored in OS independent form internally
         filePath = HFileUtils.getOSIndependentPath(filePath);

         int maxRecentCheckpoints = getNumRecentCheckpoints();

         // The match ignores case but remove is case-sensitive, so an entry differing only in case
         // stays and appears twice.
         if (Strings.equalsIgnoreCase(checkpoints, filePath)) {
            checkpoints.remove(filePath);
         }
         
         // Moving the path to the front keeps the list ordered by most recent use.
         checkpoints.add(0,filePath);
         
         if (checkpoints.size() > maxRecentCheckpoints) {
            // Only one entry is dropped, so a lowered maximum is enforced by
            // updateRecentCheckpoints rather than here.
            checkpoints.remove(checkpoints.size()-1);
         }

         m_prefs.setStringList("RECENT_CHECKPOINTS",checkpoints);
         m_prefs.store();
      }
   }

   /**
    * Returns the live list, so callers changing it change this manager's state.
    */
   public Collection deleteRecentCheckpoint(final String filePath) {
      String f = HFileUtils.getOSIndependentPath(filePath);
      checkpoints.remove(f);
      m_prefs.setStringList("RECENT_CHECKPOINTS",checkpoints);
      m_prefs.store();
      return checkpoints;
   }
   
   
	public void clearRecentCheckpoints()
	{
		// Clear out last files list
		checkpoints.clear();
		m_prefs.setStringList("RECENT_CHECKPOINTS",checkpoints);
		m_prefs.store();
	}
  

   /**
    * Update the files in the most recent file list and remove any files
    * that have been truncated because the user utility value has decreased.
    * This function should be used when the user decreases the number of
    * files in the most recent file list so that the excess files can be
    * removed.
    */
   public void updateRecentCheckpoints() {
      // Get the new, possibly lower max number of files.
      int maxNumRecentCheckpoints = getNumRecentCheckpoints();
      // Trims in memory only; the stored preference is not rewritten here.
      if (checkpoints.size() <= maxNumRecentCheckpoints) {
         // The current list does not exceed the new maximum, so return
         // without doing anything.
         return;
      }
      // Make a copy of the current list
      ArrayList newList = new ArrayList(checkpoints);
      // Clear out the existing list
      checkpoints.clear();
      // Add the new file entries back to the control list
      Iterator files = newList.iterator();
      int numCheckpoints = 0;
      while (files.hasNext() && numCheckpoints < maxNumRecentCheckpoints) {
         numCheckpoints++;
         String nextFile = (String)files.next();
         checkpoints.add(nextFile);
      }
   }

   /**
    * Return a valid list of recent checkpoint entries. On Windows, a local
    * recent file that cannot be read is removed from the list. Checkpoints
    * that are the project file of an open project are left out.
    */
   public Collection getRecentCheckpoints() {
      ArrayList acheckpoints = new ArrayList(checkpoints);
      ArrayList results = new ArrayList(checkpoints.size());
      Iterator it = acheckpoints.iterator();
      
      while (it.hasNext()) {
         String file = (String) it.next();
         // This is OS-Independent path
         File fobj = new File(file);

         // The existence check is made only on Windows; remote paths are kept since they cannot be
         // checked on disk.
         if (HSystem.isWindows() && HFileUtils.isLocalFile(fobj) && (!fobj.exists() || !fobj.canRead()))
         {
            // This file does not exist and does not refer to a remote file.
            // remove it from the list and go on to the next file.
            checkpoints.remove(file);
            continue;
         }
         boolean exists = false;
         List pas = PlanAhead.sharedInstance().getAllProjects();
         Iterator fit = pas.iterator();

         while (fit.hasNext()) {
            Project project = (Project) fit.next();
            // Projects without a project file cannot match and are skipped.
            if (project.getProjectFile() == null) continue; 
            String projectFile = project.getProjectFile().getPath();
                    
            if (Strings.isValid(projectFile) && 
                file.equals(HFileUtils.getOSIndependentPath(projectFile)))
            {
               exists=true;
               break;
            }
         }
         
         // Checkpoints that are an open project's file are hidden but remain stored.
         if (!exists)
            results.add(file);
      }
      
      return results;
   }

   /**
    * Serialize the checkpoint list into a single string.
    */
   private String serializeCheckpoints() {
      // Space-separated URL form, e.g. two paths give "url1 url2"; this matches the format
      // loadCheckpoints reads.
      StringBuilder serializedFiles = new StringBuilder();
      Iterator asdfs = checkpoints.iterator();
      while (asdfs.hasNext()) {
         String sdf = (String)asdfs.next();
         serializedFiles.append(HFileUtils.convertToURL(sdf));
         if (asdfs.hasNext()) {
            serializedFiles.append(" ");
         }
      }
      return serializedFiles.toString();
   }
}
