/*
 * Static facade over the tclappi layer for the Tcl app store: catalog download and timestamp,
 * install, update and uninstall, reviews, and per-app metadata. The metadata getters first ask
 * isLoaded and read the installed app's data when true, otherwise the repository's, so results for
 * one app can change after load or uninstallApp. Revision text from the repository is turned into
 * HTML tables by toHtmlTable, which splits each line into a version and its notes.
 */
package ui.data.tclapp;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import ui.data.common.collections.StringVector;
import ui.frmwork.debug.MessageSourceHandle;
import ui.frmwork.resource.HResource;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.html.HTMLUtils;

/**
 * Utility class to access Tcl Apps Suite.
 */
public class TclAppUtils {
  
  public static void downloadCatalog() {
    tclappi.downloadCatalog();
  }
  
  /**
   * The catalog time is taken as seconds and multiplied by 1000 into the milliseconds Date
   * expects. It is then printed as month/day/year with a 12-hour clock and an AM/PM marker.
   */
  public static String formatLastCatalogUpdate() {
      long lastCatalogUpdate = tclappi.lastCatalogUpdate();
      java.util.Date lastUpdate = new java.util.Date(lastCatalogUpdate*1000);
      SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy h:mm:ss a");
      return  format.format(lastUpdate);
  }

  public static boolean hasGitAccess() {
    return tclappi.hasGitAccess();
  }
  
  public static StringVector getLoadedAppList() {

    return new StringVector(tclappi.getLoadedApps());
  }
  
  /**
   * Only loaded apps are candidates, because hasUpdate answers false for anything not loaded.
   */
  public static StringVector getUpdatableApps() {
    
    StringVector updatable = new StringVector();
    
    StringVector installed = getLoadedAppList();
    
    for (String app : (Iterable<String>) installed) {
      if (hasUpdate(app) ) {
        updatable.pushBack(app);
      }
    }
    return updatable;
  }

  public static String getAppDisplayNameHtml(String cow) {

    return getAppDisplayName(cow, true);
  }
  
  /**
   * With html true the name is wrapped in <html>...</html>; the name comes from the installed app
   * when loaded, else from the repository.
   */
  public static String getAppDisplayName(String cow, boolean html) {
    
    String sTag = "";
    String eTag = "";
    
    if (html) {
        sTag = "<html>";
        eTag = "</html>";
    }
    
    if (isLoaded(cow)) {
      return sTag + tclappi.getAppDisplayName(cow) + eTag;
    }
    else {
      return sTag + tclappi.getRepoAppDisplayName(cow) + eTag;
    }
  }
  
  public static String getAppRevision(String cow) {

    if (isLoaded(cow))
      return tclappi.getAppRevision(cow);
    else
      return getRepoAppRevision(cow);
  }
  
  public static String getAppCompany(String cow) {
    
    if (isLoaded(cow))
      return tclappi.getAppCompany(cow);
    else
      return getRepoAppCompany(cow);
  }
  
  /**
   * Summary text is passed through HTMLUtils.replaceSpecialNonHTMLTagChars whichever source it
   * came from.
   */
  public static String getAppSummary(String cow) {

    String summary;

    if (isLoaded(cow))
      summary = tclappi.getAppSummary(cow);
    else
      summary = getRepoAppSummary(cow);

    return HTMLUtils.replaceSpecialNonHTMLTagChars(summary);
  }
  
  public static HResource getAppResource() {
    
    return (HResource) null;
  }
  
  public static String getAppAuthor(String cow) {
    
    if (isLoaded(cow))
      return tclappi.getAppAuthor(cow);
    else
      return getRepoAppAuthor(cow);
  }
  
  public static StringVector getAppProcs(String cow) {
    
    if (isLoaded(cow))
      return new StringVector(tclappi.getProcs(cow));
    else
      return new StringVector(tclappi.getRepoProcs(cow));
  }
  
  public static String getRepoProcSummary(String app, String proc) {

    return HTMLUtils.replaceSpecialNonHTMLTagChars(tclappi.getRepoProcSummary(app, proc));
  }
  
  public static String getAppPkgRequirements(String cow) {
    
    if (isLoaded(cow))
      return tclappi.getAppPkgReq(cow);
    else
      return tclappi.getRepoAppPkgReq(cow);
  }
  
  public static String getAppReview(String cow) {
  
    return tclappi.getAppReview(cow);
  }
  
  public static void setAppReview(String cow, int rate) {
    
    tclappi.setAppReview(cow, rate);
  }
  
  /**
   * Any exception from the native call is printed through HSystem.out and leaves num at 0, so
   * callers get an empty vector instead of an error; a positive value is handed to the
   * StringVector constructor.
   */
  public static StringVector getAvailableAppList() {
	 
	long num = 0;
	try {
	   num = tclappi.getAvailableApps();
	} catch (Exception e) {
	    HSystem.out(e.toString());
	}
    return num > 0 ? new StringVector(num) : new StringVector();
  }
  
  public static String getRepoAppRevision(String cow) {
    
    return tclappi.getRepoAppRevision(cow);
  }
  
  /**
   * Lists the repository history entries that come before the entry for the current revision, as
   * an HTML table.
   */
  public static String getUpdateInfoHtml(String cow) {
    
    String repoRev = getRepoAppRevision(cow);
    String curRev = getAppRevision(cow);
    
    StringBuilder sb = new StringBuilder();
    
    sb.append("<html><body>");
    
    String updateHistory = getRepoAppRevisionHistory(cow, true);
    if (Strings.isValid(updateHistory)) {
        StringBuilder secUpdates = new StringBuilder();
        String[] lines = updateHistory.split("\n");
        
        // Lines are kept until one whose first space-separated token equals curRev; e.g. with
        // lines "3.1 fix a", "3.0 add b" and curRev "3.0", only "3.1 fix a" is kept.
        for (String line : lines) {
          line = line.trim();
          String ver = "";
          int index = line.indexOf(" ");
          if (index > 0) {
            ver = line.substring(0, index).trim();
          }
          if (ver.equals(curRev)) break;
          if (Strings.isValid(line)) {
            secUpdates.append(line).append("\n");
          }
        }
        
        if (Strings.isValid(secUpdates.toString())) {
          sb.append(toHtmlTable(secUpdates.toString()));
        }
        else {
          // Reached when the first line already matches the current revision or every kept line is
          // blank.
          sb.append("Failed to get update information. Please check internet connection and github.com site status.");
        }
    }
    else {
        // Without history, equal repository and current revisions are still reported, as a minor
        // update.
        if (repoRev.equals(curRev)) {
          sb.append("Minor updates are available.");
        }
        else {
          sb.append("Updates are available.");
        }
    }
    
    sb.append("</body></html>");
    return sb.toString();
  }
  
  
  public static String getRevisionHistoryHtml(String app) {
    
    
    StringBuilder sb = new StringBuilder();
    
    sb.append("<html><body>");
    
    String repoRevHistory = getRepoAppRevisionHistory(app, false);
    
    if (Strings.isValid(repoRevHistory)) {
     
      sb.append(toHtmlTable(repoRevHistory));
    }
    else {
      sb.append("Revision history is not available.");
    }
    sb.append("</body></html>");
    
    return sb.toString();
  }
  
  /**
   * Builds one table row per line: text before the first space becomes the version cell, and the
   * rest, escaped and run through capitalizeSentence, becomes the notes cell.
   */
  private static String toHtmlTable(String data) {
    
    if (Strings.isValid(data)) {
      StringBuilder sb = new StringBuilder();
      String[] lines = data.split("\n");
      
      sb.append("<table cellpadding=5>");
      for (String line : lines) {
        String ver = "";
        line = line.trim();
        sb.append("<tr>");
        // A line with no space keeps an empty version cell and uses the whole line as notes; e.g.
        // "1.2 fixed crash" gives cells "1.2" and "Fixed crash.".
        int index = line.indexOf(" ");
        if (index > 0) {
          ver = line.substring(0, index).trim();
          line = line.substring(index, line.length()).trim();
        }
        sb.append("<td align=\"left\" valign=\"top\">").append(ver).append("</td>");
        String notes = capitalizeSentence(HTMLUtils.replaceAllSpecialChars(line));
        String col2 = "<td>" + notes + "</td>";
        sb.append(col2);
        sb.append("</tr>");
      }
      sb.append("</table>");
      return sb.toString();
    }
    
    // Blank or invalid input is returned unchanged, with no table markup.
    return data;
  }
  
  
  
  private static String getRepoAppRevisionHistory(String cow, boolean updatesOnly) {
    
    return tclappi.getRepoAppRevisionHistory(cow, updatesOnly);
  }
  
  /**
   * Capitalizes the first character and appends a period unless one is already at the end, so
   * "fixed crash" becomes "Fixed crash.".
   */
  private static String capitalizeSentence(String sentence) {
    
    String out = Strings.capitalizeFirstChar(sentence);
    if (!out.endsWith(".")) {
      out +=".";
    }
    return out;
  }
  
  
  /**
   * Returns a fixed list of three notes built here on each call, highest version first.
   */
  public static ArrayList getReleaseNotes(String cow) {
    
    ArrayList out = new ArrayList<ReleaseNote>();
    
    out.add(new ReleaseNote(2.1, new Date(2013,4,15), "- Major bugfixes"));
    out.add(new ReleaseNote(2.0, new Date(2013,2,15), "- Fixed update issue"));
    out.add(new ReleaseNote(1.9, new Date(2012,12,15), "- Minor bugfixes"));
    
    return out;
  }
  
  private static String getRepoAppAuthor(String cow) {
    
    return tclappi.getRepoAppAuthor(cow);
  }
  
  private static String getRepoAppSummary(String cow) {
    
    return tclappi.getRepoAppSummary(cow);
  }
  
  private static String getRepoAppCompany(String cow) {
    
    return tclappi.getRepoAppCompany(cow);
  }
  
  /**
   * Short-circuits to false for apps that are not loaded, so tclappi.hasUpdate is asked only about
   * loaded apps.
   */
  public static boolean hasUpdate(String cow) {
    
    return isLoaded(cow) ? tclappi.hasUpdate(cow) : false;
  }
  
  public static void update(String cow) {
    
    tclappi.update(cow);
  }
  
  /**
   * Loading an app is done by tclappi.install.
   */
  public static void load(String cow) {

    tclappi.install(cow);
  }

  public static void uninstallApp(String cow) {
      tclappi.uninstall(cow);
  }

  public static boolean isLoaded(String cow) {
    
    return tclappi.isLoaded(cow);
  }
  
  public static boolean isNotLoaded(String cow) {
   
    return !isLoaded(cow);
  }
  
  /**
   * Unlike isNotLoaded, this asks tclappi whether the app is preloaded rather than loaded.
   */
  public static boolean isNotPreloaded(String cow) {
    
    return !tclappi.isPreloaded(cow);
  }
  
  public static MessageSourceHandle getEmptyLoader() {
  
    return (MessageSourceHandle) null;
  }
  
  public static boolean isTclStoreShutDown() {
    
    return tclappi.isTclStoreShutDown();
  }

  public static String getTclStoreSupportPage() {

    return tclappi.getTclStoreSupportPage();
  }
  public static String getTclStoreAppPage(String cow) {

      return tclappi.getTclStoreAppPage(cow);
    }

  public static String getAppInfo(String cow, String option) {
    return tclappi.info(cow, option);
  }
}
