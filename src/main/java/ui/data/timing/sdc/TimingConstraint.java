/*
 * Constraint whose name holds the raw command text, which toSdcCommand returns unchanged, and
 * whose timing id doubles as its type id. It can be built empty, from a name, or from an
 * InvalidTimingConstraint, and copyFrom refreshes name, id and comment from another
 * TimingConstraint. Source and target names come from the base when one is set, else from the
 * stored fields.
 */
package ui.data.timing.sdc;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.timing.attribute.model.InvalidTimingConstraint;

public class TimingConstraint extends BaseConstraint implements ConstraintText2 {
	   private String name = null;
	   private String sourceName;
	   private String targetName;
	   private String ownComment;
	   /**
	    * Stays at the id of SC_INVALID_TIMING unless a constructor or copyFrom sets it.
	    */
	   private int timingId = SdcCommand.SC_INVALID_TIMING.getId();
	
	   public TimingConstraint() {}
	    
	   public TimingConstraint(String name) {
		   this.name = name; 
	   }
	   
	   public TimingConstraint(InvalidTimingConstraint invalid) {
		   super(invalid);
		   name = invalid.getName();
		   // Copies name, timing id, source and target only; this constructor leaves ownComment
		   // unset.
		   timingId = invalid.getTimingId();
		   sourceName = invalid.getSourceName();
		   targetName = invalid.getTargetName();
	   }
	   
	@Override
	protected void copyFrom(Constraint item) {
		super.copyFrom(item);
		if (item != null) {
			// Items of other types get only the superclass copy. Source and target names are not
			// copied in either case.
			if (item instanceof TimingConstraint) {
		          name = item.getName();
		          timingId = item.getTimingId(); 
		          ownComment = item.getComment();
		    } 
		 }
	}
	
	@Override
	public ObjectType getDataType() {
		return ObjectType.INVALID_XDC_COMMAND;
	}
	
	@Override
	public int getTimingId() {
        return timingId;
	}
	
	@Override
	public int getTypeId() {
        return timingId;
	}

	/**
	 * The name holds the command text, as the invalid constraint's name does.
	 */
	@Override
	public String toSdcCommand() {
        return name;
	}

	@Override
	public String getComment() {
        return ownComment;
	}	

	 public void setComment(String comment) {
        this.ownComment = comment;
	}	
	
	 @Override
	public String getName() {
		return name;
	}

	@Override
	public String getSourceName() {
		// A set base takes precedence; without one, a null field becomes the empty string.
		if (base != null) {
			return base.getSourceName();
		}
		return sourceName == null? "" : sourceName;
	}

	@Override
	public String getTargetName() {
		if (base != null) {
			return base.getTargetName();
		}
		return targetName == null? "" : targetName;

	}

	@Override
	public ResourceItem getKind() {
		return getDataType();
	}
}
