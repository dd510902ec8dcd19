package ui.dlg.constraints;

/**
 * An enumeration to specify the way constraints are filtered and displayed
 */
public enum FilterMode
{
   /**
    * ALL adds no filter; each other constant names its own ConstraintFilter.
    */
   ALL,
   VALID,
   INVALID,
   UNDEFINED
}
