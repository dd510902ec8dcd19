/*
 * Holds the settings of one data check constraint on top of the path data inherited from
 * ExceptionSource: a sense, an optional numeric value kept in the uncertainty field, a related
 * clock name and a comment. It writes these settings as SDC text through sconstr_i. copyFrom fills
 * the fields from another DataCheckData, and toSdcCommand reads them through the getters, using
 * getUncertaintyText for the number. The public setters pass isState false. The Impl forms with
 * isState true move the commit state from committed-unmodified to uncommitted-modified, and back
 * again when the new value equals the base's value while trackChanges is on.
 */
package ui.data.timing.sdc;

import ui.data.constr.sconstr_i;
import ui.data.timing.attribute.model.SetDataCheck;
import ui.utils.Strings;

/**
 * This class stores the specific data for a leaf object defining a data 
 * check.
 *
 */
public class DataCheck extends ExceptionSource implements DataCheckData
{
   private PathType sense;
   private Float uncertainty;
   private String relatedClock;
   private String comment;

   public DataCheck(){}

   public DataCheck(SetDataCheck constraint){
       super(constraint);
   }

   @Override
   public void setBase(ui.data.timing.attribute.model.BaseConstraint constraint, boolean update)
   {
      // Only a base that implements DataCheckData is passed on, otherwise null; the Impl setters
      // cast base to DataCheckData for their comparisons.
      super.setBase((constraint instanceof DataCheckData) ?
                       constraint : null, update);
   }

   @Override
   protected void copyFrom(Constraint item)
   {
      super.copyFrom(item);

      // Defaults used when item is not a DataCheckData: the sense becomes PathType.DEFAULT and the
      // other fields are cleared.
      PathType newSense = PathType.DEFAULT;
      Float newUncertainty = null;
      String newRelatedClock = null;
      String newComment = null;
      
      if ((item != null) && (item instanceof DataCheckData))
      {
         DataCheckData other = (DataCheckData)item;
         newSense = other.getSense();
         newUncertainty = other.getUncertainty();
         newRelatedClock = other.getRelatedClock();
         newComment = other.getComment();
      }

      // Called with isState false, so copying replaces the values but leaves the commit state
      // untouched.
      setSense(newSense);
      setUncertainty(newUncertainty);
      setRelatedClock(newRelatedClock);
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
      // Example: a sense reporting both setup and hold gives false for both flags, the same as a
      // null sense.
      boolean isSetup = (currentSense != null && currentSense.isSetup() && !currentSense.isHold());
      boolean isHold = (currentSense != null && currentSense.isHold() && !currentSense.isSetup());
      String uncert = getUncertaintyText();
      
      // getUncertaintyText returns null when no value is set, and a missing value is sent as an
      // empty string.
      uncert = (uncert == null)? "" : uncert; 
      
      return sconstr_i.SdcSetDataCheck_writeStr(isSetup, isHold, getPrimaryNameIfBoth(), getPrimaryNameIfRise(), getPrimaryNameIfFall(), getSecondaryNameIfBoth(),
                                         getSecondaryNameIfRise(), getSecondaryNameIfFall(), uncert, getRelatedClock());
   }

   @Override
   public int getTypeId()
   {
      return SdcCommand.SET_DATA_CHECK.getId();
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
   public String getUncertaintyText()
   {
      Float c = getUncertainty();
      // Uses Float's string form, for example 1.5f gives "1.5" and 2f gives "2.0".
      return (c == null)? null : String.valueOf(c);
   }
   
   @Override
   public String getRelatedClock()
   {
      // Returns the stored clock only when Strings.isValid accepts it, otherwise an empty string.
      return Strings.isValid(relatedClock)? relatedClock : "";
   }
   
   public boolean setSense(Object value)
   {
      return setSenseImpl(value, false);
   }

   public boolean setSenseImpl(Object value, boolean isState)
   {
      // Accepts a PathType or its label text, since both go through toString and
      // PathType.fromLabel; the equality check is by reference.
      PathType newValue = (value == null) ?
                           null : PathType.fromLabel(value.toString());

      if (sense == newValue)
      {
         return false;
      }

      sense = newValue;

      // Reached only from the Impl forms with isState true; the first change to a committed,
      // unmodified item marks it modified.
      if (isState)
      {
         if (state == CommitState.COMMITTED_UNMODIFIED)
         {
            setOwner(CommitState.UNCOMMITTED_MODIFIED);
         }
         else if (trackChanges && state == CommitState.UNCOMMITTED_MODIFIED && base != null)
         {
            if (sense == ((DataCheckData)base).getSense())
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
         // Unparseable text leaves newValue null: "0.1" gives 0.1f, "x" gives null, exactly as a
         // null argument would.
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
                ((DataCheckData)base).getUncertainty()))
            {
               setOwner(CommitState.COMMITTED_UNMODIFIED);
            }
         }
      }

      return true;
   }
   
   public boolean setRelatedClock(Object value)
   {
      return setRelatedClockImpl(value, false);
   }
   
   public boolean setRelatedClockImpl(Object value, boolean isState)
   {
      // A null argument is stored as an empty string.
      String newValue = (value == null) ?
                        "" : value.toString();

      if (Strings.isEqual(relatedClock, newValue))
      {
         return false;
      }

      relatedClock = newValue;

      if (isState)
      {
         if (state == CommitState.COMMITTED_UNMODIFIED)
         {
            setOwner(CommitState.UNCOMMITTED_MODIFIED);
         }
         else if (trackChanges && state == CommitState.UNCOMMITTED_MODIFIED && base != null)
         {
            if (Strings.isEqual(relatedClock,
                ((DataCheckData)base).getRelatedClock(), true))
            {
               setOwner(CommitState.COMMITTED_UNMODIFIED);
            }
         }
      }

      return true;
   }
}
