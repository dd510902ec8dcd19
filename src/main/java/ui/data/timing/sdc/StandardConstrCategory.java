package ui.data.timing.sdc;

import ui.data.ResourceItem;
import ui.data.constr.constri;
import ui.utils.Strings;

/**
 * This enumeration defines the standard categories of user selectable SDC
 * commands.
 * Associated to the enumeration there is also the definition of the utility
 * function fromId()
 */
public enum StandardConstrCategory implements ConstrCategory
{
   /**
    * The ids start just above the undefined constraint type, so every category id is greater than
    * that value.
    */
   ALL_CATEGORIES(constri.get_ConstrType_CT_UNDEFINED() + 1),
   CLOCKS(constri.get_ConstrType_CT_UNDEFINED() + 2),
   CLOCK_PERIOD(constri.get_ConstrType_CT_UNDEFINED() + 3),
   INPUTS(constri.get_ConstrType_CT_UNDEFINED() + 4),
   OUTPUTS(constri.get_ConstrType_CT_UNDEFINED() + 5),
   ASSERTIONS(constri.get_ConstrType_CT_UNDEFINED() + 6),
   EXCEPTIONS(constri.get_ConstrType_CT_UNDEFINED() + 7),
   OTHERS(constri.get_ConstrType_CT_UNDEFINED() + 8);

   private int m_id;
   
   private StandardConstrCategory(int id)
   {
      m_id = id;
   }
	 
   /**
    * Getter for type id.
    * @return  integer identifier of the category
    */
   @Override
   public int getId()
   {
      return m_id;
   }
	   
   /**
    * Getter for visibility flag. All predefined user selectable categories
    * are not hidden so the method returns false.
    * @return false for all predefined user selectable categories.
    */
   @Override
   public boolean isHidden()
   {
      return false;
   }
	   
   /**
    * Getter for name of category
    * @return name of category
    */
   @Override
   public String getName()
   {
      return toString();
   }

   @Override
   public String formatName(Object context)
   {
      return getName();
   }
	   
   /**
    * Converts the enumeration value into the object category name
	 * @return the enumeration value as a capitalized string
    */
   @Override
   public String toString()
   {
      // Built from the constant name, for example CLOCK_PERIOD gives "Clock Period".
      String label = Strings.capitalizeFirstLetterOfEachWord(name().replace("_", " ").toLowerCase());
      return label;
   }

   @Override
   public ResourceItem getKind()
   {
      // Every category reports the same kind.
      return ui.data.ObjectType.XDC_COMMANDS;
   }

   @Override
   public String getTypeName()
   {
      return ui.data.ObjectType.XDC_COMMANDS.getName();
   }

   @Override
   public String getDescription2(boolean isPlural)
   {
      return getName();
   }
	
   /**
    * Utility function useful for converting an id to an enumeration value
	 * @param value  id to convert
    * @return the corresponding enumeration value (one of the predefined
    * categories of user selectable SDC commands). If no corresponding value can 
    * be found it returns null
    */
   public static StandardConstrCategory fromId(int value)
   {
      if (value == ALL_CATEGORIES.m_id)
      {
         return ALL_CATEGORIES;
      }
      else if (value == CLOCKS.m_id)
      {
         return CLOCKS;
      }
      else if (value == CLOCK_PERIOD.m_id)
      {
         return CLOCK_PERIOD;
      }
      else if (value == INPUTS.m_id)
      {
         return INPUTS;
      }
      else if (value == OUTPUTS.m_id)
      {
         return OUTPUTS;
      }
      else if (value == ASSERTIONS.m_id)
      {
         return ASSERTIONS;
      }
      else if (value == EXCEPTIONS.m_id)
      {
         return EXCEPTIONS;
      }
      else if (value == OTHERS.m_id)
      {
         return OTHERS;
      }
      
      return null;
   }
}
