/*
 * Names the columns of a clock report, each paired with the label shown to users.
 */
package ui.data.device;

public enum ClockReportCategory
{
   USED ("Used"),
   AVAILABLE ("Available"),
   CLOCKLOADS ("Clock Loads"),
   DRIVERPIN ("Driver Pin"),
   NET ("Net"),
   LOADCLOCKREGION ("Load Clock Region");

   private ClockReportCategory(String name)
   {
      m_name = name;
   }

   private String m_name;

   public String getName()
   {
      return m_name;
   }
   
   public static ClockReportCategory fromLabel(String label)
   {
      for(ClockReportCategory category : ClockReportCategory.values())
      {
         // Matching ignores case, so "clock loads" finds CLOCKLOADS. An unknown or null label
         // gives null.
         if(category.getName().equalsIgnoreCase(label))
            return category;
      }
      return null;
   }
}
