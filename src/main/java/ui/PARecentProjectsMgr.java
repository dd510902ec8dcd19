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
import ui.utils.collection.HCollectionUtils;
import ui.utils.file.HFileUtils;

/**
 * Collect recently opened project
 */

public final class PARecentProjectsMgr
{
   // PRIVATE MEMBERS
   private Preferences m_prefs = Preferences.getInstance();
   /**
    * Most recent first, holding paths in the OS-independent form that addRecentProject stores.
    */
   private ArrayList recentProjects;


   /**
    * PARecentProjectsMgr Constructor method
    */
   public PARecentProjectsMgr()
   {
      // The list is loaded once here; later preference changes reach this object through the
      // listener registered at the end of loading.
      loadRecentProjects();
   }


   /**
    * load project recent list from preference
    */
   private void loadRecentProjects()
   {
      recentProjects = new ArrayList();

      // The space-separated URL string is read first; the stored list is used only when that key
      // gives no string.
      String sScc = m_prefs.getPreference("RECENT_PROJECTS", null);

      if (sScc != null)
      {
         int recentProjectsLength = 0;
         int numRecentProjects = getNumRecentProjects();

         // The counter is checked after hasMoreTokens, so with a limit of 10 at most 10 tokens are
         // read, and skipped empty paths still count toward those 10.
         for (StringTokenizer stringTokenizer = new StringTokenizer(sScc); stringTokenizer.hasMoreTokens() && recentProjectsLength++ < numRecentProjects;)
         {
            String recentProjectPath = HFileUtils.convertFromURL(stringTokenizer.nextToken());

            // Tokens that convert to an empty path are dropped.
            if (recentProjectPath.isEmpty())
            {
               continue;
            }

            recentProjects.add(recentProjectPath);
         }
      }
      else
      {
         // Unlike the string form above, this branch applies no limit; updateRecentProjects trims
         // it.
         recentProjects.addAll(m_prefs.getList("RECENT_PROJECTS", null));
      }

      // A new listener is added on every load, so calling this again registers a second one.
      m_prefs.addEventListener(new RecentProjectsListener(this));
   }


   /**
    * Get the current recent projects limit preference setting
    */
   public int getNumRecentProjects()
   {
      Preferences prefs = Preferences.getInstance();

      // Defaults to 10 when the preference is unset.
      return prefs.getPreference("NUM_RECENT_PROJECTS", 10);
   }


   /**
    * Add the last modified project in the recently opened list
    */
   public void addRecentProject(String projectPath)
   {
      // avoid adding to project name if GUI mode is disabled.
      if (!HSystem.isGuiMode())
      {
         // Outside GUI mode the list and the stored preference are left unchanged.
         return;
      }

      // exit if there is no project path
      if (projectPath == null || projectPath.isEmpty())
         return;

      ProjectSettings settings = ProjectSettings.getInstance();

      // do not add project in recent project list if flow started from QFS
      if (settings.getBoolValue("qfs_mode"))
         return;

      // make the project path OS independent
      String proj_osIndependent = HFileUtils.getOSIndependentPath(projectPath);
      int numRecentProjects = getNumRecentProjects();

      // remove the project path from the list if it already exists
      if (Strings.equalsIgnoreCase(recentProjects, proj_osIndependent))
      {
         // The match test ignores case, but remove() uses equals, so an entry that differs only in
         // case stays and the list then holds both.
         recentProjects.remove(proj_osIndependent);
      }

      // add the project path to the first index
      recentProjects.add(0, proj_osIndependent);

      // Enforce recently used project limit
      if (recentProjects.size() > numRecentProjects)
      {
         /* remove the oldest project (at end) from the list */
         recentProjects.remove(recentProjects.size() - 1);
      }

      // store the recently opened project to the preference
      m_prefs.setList("RECENT_PROJECTS", recentProjects);
      // Every change is written through at once, so the stored list always matches the one held
      // here.
      m_prefs.store();
   }


   /**
    * Removes by exact string match, saves, and returns the live list rather than a copy.
    */
   public Collection deleteRecentProject(String recentProject)
   {
      recentProjects.remove(recentProject);

      // store the recently opened project to the preference
      m_prefs.setList("RECENT_PROJECTS", recentProjects);

      // save the preference
      m_prefs.store();

      return recentProjects;
   }


   /**
    * Clears both the held list and the stored preference.
    */
   public void clearRecentProjects()
   {
      recentProjects.clear();

      // store the recently opened project to the preference
      m_prefs.setList("RECENT_PROJECTS", recentProjects);

      // save the preference
      m_prefs.store();
   }


   /**
    * Trims in memory only; nothing is written back to the preferences here.
    */
   public void updateRecentProjects()
   {
      int numRecentProjects = getNumRecentProjects();

      // trim the project list to the limit
      if (recentProjects.size() > numRecentProjects)
      {
         ArrayList cacheRecentProjects = new ArrayList(recentProjects);

         recentProjects.clear();

         int numRecentProjs = 0;

         // hasNext is not checked, which holds because this runs only when the list is longer than
         // the limit.
         for (Iterator iter = cacheRecentProjects.iterator(); numRecentProjs++ < numRecentProjects;)
         {
            recentProjects.add((String) iter.next());
         }
      }
   }


   /**
    * Returns the first entry that getRecentProjects lets through, or null when none remain; it may
    * also prune the held list.
    */
   public String getLastProject()
   {
      Collection c = getRecentProjects();

      if (HCollectionUtils.isEmpty(c))
         return null;

      return (String) c.iterator().next();
   }


   /**
    * Works on a copy so the held list can be pruned during the loop. The result keeps only xpr/lpr
    * paths that are not open in a non-closing project, with case-insensitive duplicates removed.
    */
   public Collection getRecentProjects()
   {
      // get the list of recent project
      ArrayList sccRecentProjects = new ArrayList(recentProjects);

      // assign the size of the list containing valid project path
      ArrayList projects = new ArrayList(recentProjects.size());

      for (Iterator iterator = sccRecentProjects.iterator(); iterator.hasNext();)
      {
         // get the OS independent path of the project
         String recentProjectPath = HFileUtils.getOSIndependentPath((String) iterator.next());

         // Unreadable or missing local files are pruned only on Windows; on other systems they
         // stay in both lists.
         File recentProjectFile = new File(recentProjectPath);

         // remove from the recentProjects list if cannot relocate/open the project.
         if (HSystem.isWindows() && HFileUtils.isLocalFile(recentProjectFile) &&
            (!recentProjectFile.exists() || !recentProjectFile.canRead()))
         {
            // This prunes memory only, so the entry comes back from the preferences on the next
            // load.
            recentProjects.remove(recentProjectPath);
            continue;
         }

         // check if the project is opened
         boolean projectAlreadyOpened = false;

         List allProjects = PlanAhead.sharedInstance().getAllProjects();

         for (Iterator projectIterator = allProjects.iterator(); projectIterator.hasNext();)
         {
            Project project = (Project) projectIterator.next();

            // Projects being closed count as not open, so their path can show again.
            if (project.isClosing())
            {
                continue;
            }

            String projectFileName = project.getFileName();

            if (Strings.isValid(projectFileName) && recentProjectPath.equals(HFileUtils.getOSIndependentPath(projectFileName)))
            {
               projectAlreadyOpened = true;
               break;
            }
         }

         // check if the file is a valid project file (XPR or LPR)
         if (!projectAlreadyOpened)
         {
            boolean projectPathXPR = "xpr".equals(HFileUtils.getExtension(recentProjectPath));
            boolean projectPathLPR = "lpr".equals(HFileUtils.getExtension(recentProjectPath));
            if (projectPathXPR || projectPathLPR)
            {
               // avoid duplication of recent project name
               recentProjectPath = HFileUtils.getOSIndependentPath(recentProjectPath);

               if (Strings.equalsIgnoreCase(projects, recentProjectPath))
               {
                  continue;
               }

               // add the valid XPR/LPR file to the project list
               projects.add(recentProjectPath);
            }
         }
      }

      return projects;
   }


   /**
    * Builds the space-separated URL form that loadRecentProjects parses, with no trailing space;
    * an empty list gives "".
    */
   private String toPreferenceString()
   {
      StringBuilder stringbuilder = new StringBuilder();
      String filename;

      for (Iterator I = recentProjects.iterator(); I.hasNext(); )
      {
         filename = HFileUtils.convertToURL((String) I.next());
         stringbuilder.append(filename);
         if (I.hasNext())
         {
            stringbuilder.append(" ");
         }
      }

      return stringbuilder.toString();
   }
}
