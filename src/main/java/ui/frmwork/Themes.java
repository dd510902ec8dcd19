/*
 * Keeps a static list of available themes: the two built-in ones, created once and cached,
 * followed by those loaded from .xmltheme files in the themes folder under the application data
 * directory. init rebuilds the list and must run before findTheme can see file themes; saveTheme
 * writes a file without adding to the list, while deleteTheme removes both file and entry.
 */
package ui.frmwork;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

import ui.dlg.common.ExtensionFileFilter;
import ui.utils.HSystem;
import ui.utils.file.HFileUtils;

public class Themes
{
   public static final String THEMES_DIR = "themes";
   public static final String PATHEME_EXTENSION = "patheme";
   public static final String XMLTHEME_EXTENSION = "xmltheme";

   private static Theme defaultTheme;
   private static Theme lightTheme;
   /**
    * Replaced wholesale by init, so a collection obtained earlier from getAvailableThemes stops
    * reflecting later changes.
    */
   private static ArrayList availableThemes = new ArrayList();

   public static String getDefaultThemeName()
   {
      return HSystem.getAppName() + " Default Theme";
   }

   public static String getLightThemeName()
   {
      return HSystem.getAppName() + " Light Theme";
   }

   /**
    * Built on first call from the default-theme Preferences and reused afterwards, so each init
    * re-adds the same instance.
    */
   public static Theme getDefaultTheme()
   {
      if (defaultTheme != null)
         return defaultTheme;
      Preferences prefs = new Preferences(Preferences.DEFAULT_THEME);
      defaultTheme = new Theme(Themes.getDefaultThemeName(), prefs, true);
      return defaultTheme;
   }

   public static Theme getLightTheme()
   {
      if (lightTheme != null)
         return lightTheme;
      Preferences prefs = new Preferences(Preferences.LIGHT_THEME);
      lightTheme = new Theme(Themes.getLightThemeName(), prefs, true);
      return lightTheme;
   }

   /**
    * Linear search by exact name; null when no theme matches.
    */
   public static Theme findTheme(String name)
   {
      Iterator themes = getAvailableThemes().iterator();
      while (themes.hasNext())
      {
         Theme theme = (Theme) themes.next();
         if (theme.getName().equals(name))
            return theme;
      }
      return null;
   }

   public static Collection getAvailableThemes()
   {
      return availableThemes;
   }

   /**
    * Returns an empty list when the folder is missing; otherwise the files accepted by
    * ExtensionFileFilter for xmltheme, sorted in File's natural path order.
    */
   private static Collection listThemeFiles()
   {
      ArrayList result = new ArrayList();

      String dir = getThemesDirectory();
      File dirFile = new File(dir);
      if (!dirFile.exists() || !dirFile.isDirectory())
         return result;

      File files[] = null;
      files = dirFile.listFiles(new ExtensionFileFilter(XMLTHEME_EXTENSION));
      if (files != null)
         Collections.addAll(result, files);
      Collections.sort(result);
      return result;
   }

   private static File themeFile(Theme theme)
   {
      String dir = Themes.getThemesDirectory() + HFileUtils.LINUX_FILE_SEPARATOR_STR;
      String fileName = HFileUtils.appendExtension(theme.getName(), XMLTHEME_EXTENSION);
      String path = dir + fileName;
      return new File(path);
   }

   public static String getThemesDirectory()
   {
      return HSystem.getEnvUtils().getHDIAppDataDir() + HFileUtils.LINUX_FILE_SEPARATOR_STR + THEMES_DIR;
   }

   /**
    * A failed mkdirs is only logged and saveTheme continues.
    */
   private static void ensureThemesDirectory()
   {
      String dir = Themes.getThemesDirectory();
      File dirFile = new File(dir);
      if (dirFile.exists() == false)
      {
         if (!dirFile.mkdirs())
            HSystem.out("Failed to create the shortcut directory: '" + dir + "'");
      }
   }

   /**
    * True when no file exists yet under that name or the existing one is writable.
    */
   public static boolean canSaveTheme(Preferences prefs, String name)
   {
      String path = getThemesDirectory() + HFileUtils.LINUX_FILE_SEPARATOR_STR + name;
      path = HFileUtils.appendExtension(path, XMLTHEME_EXTENSION);
      File themeFile = new File(path);
      return !themeFile.exists() || themeFile.canWrite();
   }

   /**
    * Sets the theme name on the caller's prefs before storing it as name.xmltheme; the returned
    * Theme holds its own copy and is not added to the available list.
    */
   public static Theme saveTheme(Preferences prefs, String name)
   {
      ensureThemesDirectory();
      String path = getThemesDirectory() + HFileUtils.LINUX_FILE_SEPARATOR_STR + name;
      path = HFileUtils.appendExtension(path, XMLTHEME_EXTENSION);
      prefs.setThemeName(name);
      prefs.store(path, false);
      return new Theme(name, prefs);
   }

   public static void init()
   {
      availableThemes = new ArrayList();
      availableThemes.add(getDefaultTheme());
      availableThemes.add(getLightTheme());
      Iterator themes = listThemeFiles().iterator();
      while (themes.hasNext())
      {
         File file = (File) themes.next();
         Preferences prefs = new Preferences();
         // Files whose preferences fail to load are skipped.
         if (!prefs.load(HFileUtils.getAbsolutePath(file), false))
            continue;
         // The theme name is the file name with ".xmltheme" removed.
         String filename = file.getName();
         if (filename.endsWith(XMLTHEME_EXTENSION))
            filename = filename.replace("." + XMLTHEME_EXTENSION, "");
         if (filename.endsWith(PATHEME_EXTENSION))
         {
            filename = filename.replace("." + PATHEME_EXTENSION, "");
            String newName = HFileUtils.getAbsolutePath(file).replace(PATHEME_EXTENSION, XMLTHEME_EXTENSION);
            if (!HFileUtils.exists(newName))
               saveTheme(prefs, filename);
         }
         Theme theme = new Theme(filename, prefs);
         availableThemes.add(theme);
      }
   }

   /**
    * Deletes the file, if present, named after the theme, and removes the list entry matching that
    * name via Theme.equals.
    */
   public static void deleteTheme(Theme theme)
   {
      File file = themeFile(theme);
      if (file.exists())
         file.delete();
      availableThemes.remove(theme);
   }
}
