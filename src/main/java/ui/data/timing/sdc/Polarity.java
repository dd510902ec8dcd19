/*
 * Lists three polarities for a constraint, each shown by a lowercase label from toString, and
 * builds a non-editable combo box that offers them.
 */
package ui.data.timing.sdc;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import ui.frmwork.resource.HResource;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.combobox.ItemEnablingComboBox;

/**
 * This enumeration defines the polarity (positive, negative or stop 
 * propagation) of a constraint.
 */
public enum Polarity 
{
   POSITIVE,
   NEGATIVE,
   STOP_PROPAGATION;
   
   /**
    * Keyed by the toString labels, so fromString("stop propagation") returns STOP_PROPAGATION,
    * while "STOP_PROPAGATION" or unknown text returns null.
    */
   static final private Map m_lookup = new HashMap();
   
   static
   {
      for(Polarity type : EnumSet.allOf(Polarity.class))
      {
         m_lookup.put(type.toString(), type);
      }
   }

   @Override
   public String toString()
   {
      switch(this)
      {
         case POSITIVE:
            return "positive";

         case NEGATIVE:
            return "negative";

         case STOP_PROPAGATION:
            return "stop propagation";

         default:
            break;
      }

      return "";
   }


   public static Polarity fromString(String text)
   {
      return (Polarity)m_lookup.get(text);
   }

   public static HComboBox createComboBox(HResource resource)
   {
      // Items are added in declaration order, and POSITIVE is preselected.
      ItemEnablingComboBox comboBox = new ItemEnablingComboBox(resource);
      Polarity[] items = Polarity.values();

      for(Polarity item : items)
      {
         comboBox.addItem(item);
      }

      comboBox.setSelectedItem(POSITIVE);
      comboBox.setEditable(false);
      return comboBox;
   }
}
