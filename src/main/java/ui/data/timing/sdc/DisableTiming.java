/*
 * Holds one timing-arc disabling constraint as three pin texts (from, to, through) plus a comment.
 * These are exposed through ConstraintText as the first, second and third text, and written as SDC
 * text through sconstr_i. copyFrom takes the three texts and the comment from another
 * ConstraintText. toSdcCommand passes the getters' results, which are never null. Each pin setter
 * refuses any change while isValid() returns true. Otherwise it stores the new text and, in its
 * Impl form with isState true, moves the commit state according to the comparison with the base.
 */
package ui.data.timing.sdc;

import ui.data.constr.sconstr_i;
import ui.data.timing.attribute.model.SetDisableTiming;
import ui.utils.Strings;

/**
 * This class stores the specific data for a leaf object defining the disabling
 * of timing arcs.
 *
 */
public class DisableTiming extends BaseConstraint implements ConstraintText
{
   private String fromPin;
   private String toPin;
   private String throughPin;
   private String comment;

   public DisableTiming() {}

   public DisableTiming(SetDisableTiming  constraint){
       super(constraint);
   }

   
   @Override
   public void setBase(ui.data.timing.attribute.model.BaseConstraint constraint, boolean update)
   {
      // Only a base that implements ConstraintText is passed on, otherwise null; the Impl setters
      // cast base to ConstraintText.
      super.setBase((constraint instanceof ConstraintText) ?
                       constraint : null, update);
   }
  
   @Override
   protected void copyFrom(Constraint item)
   {
      super.copyFrom(item);

      // Empty strings are the defaults when item is not a ConstraintText; the comment is read
      // through item.getComment().
      String newFromPin = "";
      String newToPin = "";
      String newThroughPin = "";
      String newComment = "";
      
      if ((item != null) && (item instanceof ConstraintText))
      {
         ConstraintText other = (ConstraintText)item;
         newFromPin = other.getFirstText();
         newToPin = other.getSecondText();
         newThroughPin = other.getThirdText();
         newComment = item.getComment();
      }

      // If isValid() is true, these three calls change nothing and return false, while setComment
      // below still replaces the comment.
      setFromPin(newFromPin);
      setToPin(newToPin);
      setThroughPin(newThroughPin);
      setComment(newComment);
   }

   public void setComment(String value)
   {
      comment = value;
   }

   @Override
   public String getComment()
   {
      return comment;
   }

   @Override
   public String toSdcCommand()
   {
      // The getters turn unset pins into empty strings, so the writer always receives three
      // non-null texts.
      return sconstr_i.SdcSetDisableTiming_writeStr(getFirstText(), getSecondText(), 
               getThirdText());
   }

   @Override
   public int getTypeId()
   {
      return SdcCommand.SET_DISABLE_TIMING.getId();
   }
   
   @Override
   public String getFirstText()
   {
      // Returns fromPin only when Strings.isValid accepts it, otherwise an empty string; the other
      // two text getters do the same for their pins.
      return Strings.isValid(fromPin)? fromPin : "";
   }

   @Override
   public String getSecondText()
   {
      return Strings.isValid(toPin)? toPin : "";
   }

   @Override
   public String getThirdText()
   {
      return Strings.isValid(throughPin)? throughPin : "";
   }

   public boolean setFromPin(Object value)
   {
      return setFromPinImpl(value, false);
   }

   public boolean setFromPinImpl(Object value, boolean isState)
   {
      // While isValid() is true the pin is left unchanged and false is returned before any
      // comparison is made.
      if (isValid())
      {
         return false;
      }

      // Unlike the getters, a null argument is stored here as null, and getFirstText then reports
      // it as an empty string.
      String newValue = (value == null) ? null : value.toString();

      if (Strings.isEqual(fromPin, newValue, true))
      {
         return false;
      }

      fromPin = newValue;

      // Only the Impl form called with isState true updates the commit state; setFromPin passes
      // false.
      if (isState)
      {
         if (state == CommitState.COMMITTED_UNMODIFIED)
         {
            setOwner(CommitState.UNCOMMITTED_MODIFIED);
         }
         else if (trackChanges && state == CommitState.UNCOMMITTED_MODIFIED && base != null)
         {
            if (Strings.isEqual(fromPin, ((ConstraintText)base).getFirstText()))
            {
               setOwner(CommitState.COMMITTED_UNMODIFIED);
            }
         }
      }

      return true;
   }

   public boolean setToPin(Object value)
   {
      return setToPinImpl(value, false);
   }

   public boolean setToPinImpl(Object value, boolean isState)
   {
      // Same guard as the from pin: no change while isValid() is true.
      if (isValid())
      {
         return false;
      }

      String newValue = (value == null) ? null : value.toString();

      if (Strings.isEqual(toPin, newValue, true))
      {
         return false;
      }

      toPin = newValue;

      if (isState)
      {
         if (state == CommitState.COMMITTED_UNMODIFIED)
         {
            setOwner(CommitState.UNCOMMITTED_MODIFIED);
         }
         else if (trackChanges && state == CommitState.UNCOMMITTED_MODIFIED && base != null)
         {
            if (Strings.isEqual(toPin, ((ConstraintText)base).getSecondText()))
            {
               setOwner(CommitState.COMMITTED_UNMODIFIED);
            }
         }
      }

      return true;
   }

   public boolean setThroughPin(Object value)
   {
      return setThroughPinImpl(value, false);
   }

   public boolean setThroughPinImpl(Object value, boolean isState)
   {
      // Same guard as the other pins: no change while isValid() is true.
      if (isValid())
      {
         return false;
      }

      String newValue = (value == null) ? null : value.toString();

      if (Strings.isEqual(throughPin, newValue, true))
      {
         return false;
      }

      throughPin = newValue;

      if (isState)
      {
         if (state == CommitState.COMMITTED_UNMODIFIED)
         {
            setOwner(CommitState.UNCOMMITTED_MODIFIED);
         }
         else if (trackChanges && state == CommitState.UNCOMMITTED_MODIFIED && base != null)
         {
            if (Strings.isEqual(throughPin, ((ConstraintText)base).getThirdText()))
            {
               setOwner(CommitState.COMMITTED_UNMODIFIED);
            }
         }
      }

      return true;
   }
}
