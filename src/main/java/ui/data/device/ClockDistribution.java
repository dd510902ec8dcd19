/*
 * Holds one named clock distribution for a report. It stores report cells keyed by category, kept
 * in the order each category was first added, and a list of nets set from outside. It is
 * selectable, and its name is used for both display and description.
 */
package ui.data.device;

import java.util.LinkedHashMap;
import java.util.List;

import ui.data.Selectable;
import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.utils.Strings;
import ui.views.tablepopup.ReportCell;

public class ClockDistribution implements Selectable
{
   private String m_name;
   private LinkedHashMap valuesByCategory;
   private List nets;
   
   public ClockDistribution(String name)
   {
      m_name = name;
   }

   @Override
   public String formatName(Object context)
   {
      return getName();
   }

   @Override
   public ResourceItem getKind()
   {
      return ObjectType.CLOCK_DISTRIBUTION;
   }

   @Override
   public String getTypeName()
   {
      return getKind().getName();
   }

   @Override
   public String getDescription2(boolean plainText)
   {
      return getName();
   }

   @Override
   public String getName()
   {
      return m_name;
   }
   
   public void addValue(ClockReportCategory category, ReportCell value)
   {
      // The map is created on the first addValue call, so getValuesByCategory returns null until
      // then. The map is created even when that first value is then rejected.
      if(valuesByCategory == null)
         valuesByCategory = new LinkedHashMap();

      // Cells whose text fails Strings.isValid are dropped. Re-adding a category replaces its cell
      // but keeps the category's first position.
      if(Strings.isValid(value.getValue()))
         valuesByCategory.put(category, value);
   }
   
   public LinkedHashMap getValuesByCategory()
   {
      // Returns the live map, not a copy.
      return valuesByCategory;
   }

   public void setNets(List nets)
   {
      this.nets = nets;
   }
   
   public List getNets()
   {
      return nets;
   } 
}
