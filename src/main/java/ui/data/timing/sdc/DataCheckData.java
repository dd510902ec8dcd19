package ui.data.timing.sdc;

/**
 * This interface defines the accessors for the specific data of a class
 * defining a data check.
 *
 */
public interface DataCheckData extends PathEntry
{
   public PathType getSense();

   public Float getUncertainty();

   /**
    * Text form of the uncertainty, or null when none is set.
    */
   public String getUncertaintyText();

   /**
    * Never null; empty when no clock is set.
    */
   public String getRelatedClock();

   public String getComment();
}
