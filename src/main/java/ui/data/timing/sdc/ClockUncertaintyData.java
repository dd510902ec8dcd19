package ui.data.timing.sdc;

/**
 * This interface defines the accessors for the specific data of a class
 * defining the uncertainty for a group of clocks.
 *
 */
public interface ClockUncertaintyData extends PathEntry
{
   /**
    * Edge selection of the uncertainty; may be null.
    */
   public PathType getSense();

   /**
    * Null when no uncertainty value is set.
    */
   public Float getUncertainty();

   public String getClockName();

   public String getComment();
}
