/*
 * Holds the settings of one clock uncertainty constraint on top of the path data inherited from
 * ExceptionSource: a sense, an optional numeric uncertainty, a clock name and a comment. It turns
 * these settings into SDC text through sconstr_i. copyFrom fills every field from another
 * ClockUncertaintyData through the plain setters, and toSdcCommand reads the fields back through
 * the getters. Each setter has an Impl form whose isState flag decides whether a change also moves
 * the commit state. An edit on a committed, unmodified item calls setOwner(UNCOMMITTED_MODIFIED).
 * When trackChanges is on and a base is present, returning to the base's value calls
 * setOwner(COMMITTED_UNMODIFIED).
 */
package ui.data.timing.sdc;

import ui.data.constr.sconstr_i;
import ui.data.timing.attribute.model.SetClockUncertainty;
import ui.utils.Strings;

/**
 * This class stores the specific data for a leaf object defining the
 * uncertainty of clocks.
 *
 */
public class ClockUncertainty extends ExceptionSource implements ClockUncertaintyData
{
   /**
    * Null until a sense is set or copied; toSdcCommand then sets neither setup nor hold.
    */
   private PathType sense;
   /**
    * Null when no value is set or when the last text given to setUncertaintyImpl could not be
    * parsed as a float.
    */
   private Float uncertainty;
   private String clockName;
   private String comment;

   public ClockUncertainty() {}

   public ClockUncertainty(SetClockUncertainty constraint){
       super(constraint);
   }

   @Override
   public void setBase(ui.data.timing.attribute.model.BaseConstraint constraint, boolean update)
   {
      // Only a base that implements ClockUncertaintyData is passed on, otherwise null; the Impl
      // setters cast base to that interface when comparing values.
      super.setBase((constraint instanceof ClockUncertaintyData) ?
                        constraint : null, update);
   }
  
   @Override
   protected void copyFrom(Constraint item)
   {
      super.copyFrom(item);

      // Defaults used when item is not a ClockUncertaintyData: the sense becomes PathType.DEFAULT
      // and the other fields are cleared.
      PathType newSense = PathType.DEFAULT;
      Float newUncertainty = null;
      String newClockName = null;
      String newComment = null;
      
      if ((item != null) && (item instanceof ClockUncertaintyData))
      {
         ClockUncertaintyData other = (ClockUncertaintyData)item;
         newSense = other.getSense();
         newUncertainty = other.getUncertainty();
         newClockName = other.getClockName();
         newComment = other.getComment();
      }

      // These setters pass isState false, so copying changes the values without touching the
      // commit state.
      setSense(newSense);
      setUncertainty(newUncertainty);
      setClockName(newClockName);
      setComment(newComment);
   }

   @Override
   public String getComment()
   {
      return comment;
   }

   public void setComment(String value)
   {
      comment = value;
   }

   @Override
   public String toSdcCommand()
   {
      // Only one of setup/hold is passed; when the sense covers both, neither flag is set.
      PathType currentSense = getSense();
      // Example: a sense whose isSetup() and isHold() are both true yields isSetup false and
      // isHold false, so no edge flag is written.
      boolean isSetup = (currentSense != null && currentSense.isSetup() && !currentSense.isHold());
      boolean isHold = (currentSense != null && currentSense.isHold() && !currentSense.isSetup());
      Float uncert = getUncertainty();

      if (uncert != null)
      {
          // With a value present, the Float overload is used; the name arguments come from the
          // path getters inherited from ExceptionSource.
          return sconstr_i.SdcSetClockUncertainty_writeStr__SWIG_0(isSetup, isHold, getPrimaryNameIfBoth(), getPrimaryNameIfRise(),
                                                                   getPrimaryNameIfFall(), getSecondaryNameIfBoth(), getSecondaryNameIfRise(), getSecondaryNameIfFall(),
                  uncert, getClockName());   
      }
      
      // If we have no value for uncertainty, an empty value is written
      return sconstr_i.SdcSetClockUncertainty_writeStr__SWIG_1(isSetup, isHold, getPrimaryNameIfBoth(), getPrimaryNameIfRise(),
                                                               getPrimaryNameIfFall(), getSecondaryNameIfBoth(), getSecondaryNameIfRise(), getSecondaryNameIfFall(), "", 
                                                               getClockName()); 
   }

   @Override
   public int getTypeId()
   {
      return SdcCommand.SET_CLOCK_UNCERTAINTY.getId();
   }
   
   @Override
   public PathType getSense()
   {
      return sense;
   }

   @Override
   public Float getUncertainty()
   {
      return uncertainty;
   }
   
   @Override
   public String getClockName()
   {
      // Returns the stored name only when Strings.isValid accepts it, otherwise an empty string,
      // so toSdcCommand never passes null here.
      return Strings.isValid(clockName)? clockName : "";
   }
   
   public boolean setSense(Object value)
   {
      return setSenseImpl(value, false);
   }

   public boolean setSenseImpl(Object value, boolean isState)
   {
      // The argument is converted through its toString label, so a PathType or its label text both
      // work; the result is compared by reference just below.
      PathType newValue = (value == null) ?
                           null : PathType.fromLabel(value.toString());

      if (sense == newValue)
      {
         // Returning false when nothing changed lets the caller skip any follow-up, and the commit
         // state is left as it is.
         return false;
      }

      sense = newValue;

      // Only the Impl forms called with isState true reach this block; the public setters pass
      // false.
      if (isState)
      {
         if (state == CommitState.COMMITTED_UNMODIFIED)
         {
            setOwner(CommitState.UNCOMMITTED_MODIFIED);
         }
         else if (trackChanges && state == CommitState.UNCOMMITTED_MODIFIED && base != null)
         {
            if (sense == ((ClockUncertaintyData)base).getSense())
            {
               setOwner(CommitState.COMMITTED_UNMODIFIED);
            }
         }
      }

      return true;
   }
   
   public boolean setUncertainty(Object value)
   {
      return setUncertaintyImpl(value, false);
   }

   public boolean setUncertaintyImpl(Object value, boolean isState)
   {
      Float newValue = null;
      
      try
      {
         // Text that is not a number leaves newValue null: "0.25" gives 0.25f, while "abc" gives
         // null, the same as passing null.
         newValue = (value == null) ?
                     null : Float.valueOf(value.toString());
      }
      catch(NumberFormatException e)
      {}

      if (ConstraintEquality.isEqualFloat(uncertainty, newValue))
      {
         return false;
      }

      uncertainty = newValue;

      if (isState)
      {
         if (state == CommitState.COMMITTED_UNMODIFIED)
         {
            setOwner(CommitState.UNCOMMITTED_MODIFIED);
         }
         else if (trackChanges && state == CommitState.UNCOMMITTED_MODIFIED && base != null)
         {
            if (ConstraintEquality.isEqualFloat(uncertainty,
                ((ClockUncertaintyData)base).getUncertainty()))
            {
               setOwner(CommitState.COMMITTED_UNMODIFIED);
            }
         }
      }

      return true;
   }
   
   public boolean setClockName(Object value)
   {
      return setClockNameImpl(value, false);
   }

   public boolean setClockNameImpl(Object value, boolean isState)
   {
      // A null argument is stored as an empty string rather than null.
      String newValue = (value == null) ?
                        "" : value.toString();

      if (Strings.isEqual(clockName, newValue))
      {
         return false;
      }

      clockName = newValue;

      if (isState)
      {
         if (state == CommitState.COMMITTED_UNMODIFIED)
         {
            setOwner(CommitState.UNCOMMITTED_MODIFIED);
         }
         else if (trackChanges && state == CommitState.UNCOMMITTED_MODIFIED && base != null)
         {
            if (Strings.isEqual(clockName,
                ((ClockUncertaintyData)base).getClockName(), true))
            {
               setOwner(CommitState.COMMITTED_UNMODIFIED);
            }
         }
      }

      return true;
   }
}
