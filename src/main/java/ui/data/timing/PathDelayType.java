/*
 * Enumerates path delay types, each carrying the integer id that timingi reports for it, and shows
 * them in the UI by lowercase name. createComboBox lists them in declaration order, and fromString
 * and fromName turn that lowercase text back into a constant.
 */
package ui.data.timing;

import ui.frmwork.resource.HResource;
import ui.utils.swing.combobox.HComboBox;

public enum PathDelayType
{
   NONE ( timingi.get_PATH_DELAY_TYPE_NONE()    ),
   MIN  ( timingi.get_PATH_DELAY_TYPE_MIN()     ),
   MIN_RISE( timingi.get_PATH_DELAY_TYPE_MIN_RISE()     ),
   MIN_FALL( timingi.get_PATH_DELAY_TYPE_MIN_FALL()     ),
   MAX  ( timingi.get_PATH_DELAY_TYPE_MAX()     ),
   MAX_RISE  ( timingi.get_PATH_DELAY_TYPE_MAX_RISE()     ),
   MAX_FALL  ( timingi.get_PATH_DELAY_TYPE_MAX_FALL()     ),
   MIN_MAX  ( timingi.get_DELAY_TYPE_MIN_MAX()     );
   
   /**
    * Set at construction from a timingi getter, so the ids are read from native code when the enum
    * is first initialised.
    */
   private int m_id;

   PathDelayType(int id)
   {
      m_id = id;
   }
   
   @Override
   public String toString()
   {
      // Lowercases the constant name, so MAX_RISE shows as "max_rise"; the parsers below compare
      // against this text.
      return name().toLowerCase();
   }
   
   public int getID()                           { return m_id;                   }
   
   public static HComboBox createComboBox(HResource parent)
   {
      HComboBox box = new HComboBox(parent);
      PathDelayType[] types = values();
      
      for (PathDelayType type : types)
         box.addItem(type);
      
      // Index 0 is NONE, the first declared constant.
      box.setSelectedIndex(0);
      box.setEditable(false);
      return box;
   }
   
   public static PathDelayType fromString(String text)
   {
      if (text.equals(PathDelayType.MIN.toString())) return MIN; 
      if (text.equals(PathDelayType.MIN_RISE.toString())) return MIN_RISE;       
      if (text.equals(PathDelayType.MIN_FALL.toString())) return MIN_FALL;       
      if (text.equals(PathDelayType.MAX.toString())) return MAX; 
      if (text.equals(PathDelayType.MAX_RISE.toString())) return MAX_RISE; 
      if (text.equals(PathDelayType.MAX_FALL.toString())) return MAX_FALL; 
      if (text.equals(PathDelayType.MIN_MAX.toString())) return MIN_MAX;       
      
      // The match is exact and case-sensitive, so "MAX" matches nothing. Both "none" and any
      // unmatched text end here, because no branch tests NONE.
      return NONE; // Default
   }

   /**
    * Exact, case-sensitive match against the lowercase names, "none" included; unknown or null
    * text gives null.
    */
   public static PathDelayType fromName(String name)
   {
      for (PathDelayType type : values())
         if (type.toString().equals(name)) return type;
      return null;
   }
}
