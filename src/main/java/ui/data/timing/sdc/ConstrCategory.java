package ui.data.timing.sdc;

import ui.data.Selectable;

/**
 * This interface identifies a category of  user selectable SDC commands
 */
public interface ConstrCategory  extends Selectable 
{
   /**
    * Getter for id value.
    * @return  integer identifier of the object type
    */
   public int getId();
   
   /**
    * Getter for hidden flag.
    * @return true if the type must not be visible to user, false otherwise.
    */
   public boolean isHidden();
   
   /**
    * Getter for name.
    * @return name of type.
    */
   @Override
   public String getName();
}
