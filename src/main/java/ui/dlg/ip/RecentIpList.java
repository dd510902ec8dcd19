/*
 * In-memory list of recent IP locations, most recent first, backed by the RECENT_IP preference and
 * capped by NUM_RECENT_IP (default 5). Loading accepts either a single space-separated string of
 * URL-form entries or a stored list, but every write stores it as a list. A PrefsEventListener
 * registered at load trims the list when the cap changes.
 */
package ui.dlg.ip;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.StringTokenizer;

import ui.frmwork.Preferences;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.file.HFileUtils;

public final class RecentIpList
{
   private final Preferences m_prefs = Preferences.sharedInstance();
   private ArrayList recentIps;

   public RecentIpList()
   {
      loadRecentIps();
   }

   private void loadRecentIps()
   {
      recentIps = new ArrayList();

      // a single space-separated preference if present, otherwise the multi-value preference
      String allRecent = m_prefs.getPreference("RECENT_IP", null);
      // Tokens are counted before they are converted, so empty entries use up slots. Example: max
      // 5, seven tokens, the second one empty: tokens 1 to 5 are read and four entries are kept.
      if (allRecent != null)
      {
         int index = 0;
         final int max = getMaxRecent();
         StringTokenizer stok = new StringTokenizer(allRecent);
         while (stok.hasMoreTokens() && (index++ < max))
         {
            final String nextIp = HFileUtils.convertFromURL(stok.nextToken());
            if (nextIp.isEmpty())
            {
               continue;
            }
            recentIps.add(nextIp);
         }
      } else
      {
         recentIps.addAll(m_prefs.getPreferenceList("RECENT_IP", null));
      }

      // Registered on every construction, so each instance follows changes to the cap.
      m_prefs.addEventListener(new PrefsEventListener(this));
   }

   final void trimRecentIps()
   {
      // make sure it's not bigger than the max size.
      final int max = getMaxRecent();
      // Keeps the first max entries in memory only; the preference is not rewritten here.
      if (recentIps.size() <= max) return;

      ArrayList copy = new ArrayList(recentIps);
      recentIps.clear();
      int index = 0;
      for (Iterator itr = copy.iterator(); index++ < max;)
      {
         recentIps.add((String)itr.next());
      }
   }

   int getMaxRecent()
   {
      return Preferences.sharedInstance().getPreference("NUM_RECENT_IP", 5);
   }

   public void addRecent(String ipLocation)
   {
      // Outside GUI mode, or for a null or empty location, nothing changes or is stored.
      if (!HSystem.isGuiMode() || ipLocation == null || ipLocation.isEmpty()) return;
      final int max = getMaxRecent();

      // put this one first:
      if (Strings.equalsIgnoreCase(recentIps, ipLocation))
      {
         recentIps.remove(ipLocation);
      }
      // An entry that is already present is removed first, so re-adding moves it to the front
      // instead of duplicating it.
      recentIps.add(0, ipLocation);

      // now trim the list
      if (recentIps.size() > max)
      {
         // Drops one entry from the end. Example: max 5, five entries, a new location added: six
         // entries, and the oldest is removed.
         recentIps.remove(recentIps.size() - 1);
      }

      StringBuilder sb = new StringBuilder();
      for (Iterator itr = recentIps.iterator(); itr.hasNext();)
      {
         final String current = HFileUtils.convertToURL((String)itr.next());
         sb.append(current);
         if (itr.hasNext())
         {
            sb.append(" ");
         }
      }

      // Every change is persisted right away with store().
      m_prefs.setPreferenceList("RECENT_IP", recentIps);
      m_prefs.store();
   }

   public void removeRecent(String location)
   {
      // Removes only an exact match before saving the list.
      recentIps.remove(location);
      StringBuilder sb = new StringBuilder();
      for (Iterator itr = recentIps.iterator(); itr.hasNext();)
      {
         final String current = HFileUtils.convertToURL((String)itr.next());
         sb.append(current);
         if (itr.hasNext())
         {
            sb.append(" ");
         }
      }
      m_prefs.setPreferenceList("RECENT_IP", recentIps);
      m_prefs.store();
   }

   public void clearRecent()
   {
      recentIps.clear();
      m_prefs.setPreferenceList("RECENT_IP", recentIps);
      m_prefs.store();
   }

   /**
    * Local entries that are missing or unreadable are dropped from the result and from the
    * in-memory list; the loop walks a copy so those removals do not disturb it. The preference is
    * not rewritten.
    */
   public Collection getExistingRecent()
   {
      ArrayList copy = new ArrayList(recentIps);
      ArrayList rc = new ArrayList(recentIps.size());
      for (Iterator it = copy.iterator(); it.hasNext();)
      {
         String next = (String)it.next();
         File f = new File(next);
         // drop local entries that are missing or unreadable
         if (HFileUtils.isLocalFile(f) && (!f.exists() || (!f.canRead())))
         {
            // remove it
            recentIps.remove(next);
         } else
         {
            rc.add(next);
         }
      }
      return rc;
   }

}
