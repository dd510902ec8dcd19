/*
 * Pairs a theme name with the Preferences returned by prefs.copy(), stamped with that name.
 * Equality and hash use the name alone, so Themes can look up and remove themes by name; built-in
 * status needs both the constructor flag and a match with a built-in theme name.
 */
package ui.frmwork;

public class Theme
{
   public Preferences m_prefs;
   public String m_name;
   private boolean builtIn;

   public Theme(String name, Preferences prefs)
   {
      this(name, prefs, false);
   }

   public Theme(String name, Preferences prefs, boolean builtIn)
   {
      m_name = name;
      m_prefs = prefs.copy();
      this.builtIn = builtIn;
      m_prefs.setThemeName(m_name);
   }

   public Preferences getPrefs()
   {
      return m_prefs;
   }

   public String getName()
   {
      return m_name;
   }

   public String toString()
   {
      return getName();
   }

   public boolean isLightTheme()
   {
      // A user theme saved under the light theme's name still fails this test because its flag is
      // false.
      return builtIn && getName().equals(Themes.getLightThemeName());
   }

   public boolean isDefaultTheme()
   {
      return builtIn && getName().equals(Themes.getDefaultThemeName());
   }

   public int hashCode()
   {
      return m_name.hashCode();
   }

   public boolean equals(Object obj)
   {
      return obj instanceof Theme && ((Theme) obj).getName().equals(getName());
   }

   public boolean isBuiltInTheme()
   {
      return isLightTheme() || isDefaultTheme();
   }
}
