/*
 * Holds the fields of a clock-rename constraint whose type id is RENAME_AUTO_DERIVED_CLOCK: name,
 * master name, description, source pins, clocks, options, a combinational flag, and two Selectable
 * objects kept alongside. copyFrom fills the fields from another RenameClockConstraint. The
 * getters return "" for values Strings.isValid rejects. toSdcCommand hands name, flag, pins,
 * clocks and options to sconstr_i to build the command text. The two-argument setters mark a
 * committed constraint modified, and mark it committed again when a field matches the base once
 * more.
 */
package ui.data.timing.sdc;

import ui.data.Selectable;
import ui.data.constr.sconstr_i;
import ui.data.timing.attribute.model.RenameGeneratedClockConstraint;
import ui.utils.Strings;

public class GeneratedClockRename
   extends BaseConstraint
   implements RenameClockConstraint
   {
      
   private String name;
   private String masterName;
   private String description;
   private String sourcePins;
   private String clocks;
   private String options;
   private boolean combinational;
   
   private Selectable masterObject;
   private Selectable sourceObject;

   public GeneratedClockRename()
      {}
      
   public GeneratedClockRename(RenameGeneratedClockConstraint c)
      {
      super(c);
      }
      
   @Override
   public void setBase(ui.data.timing.attribute.model.BaseConstraint c, boolean update_commit_state)
      {
      // Keeps only base models that implement RenameClockConstraint; the casts of base in the
      // setters depend on this.
      ui.data.timing.attribute.model.BaseConstraint bc = (((c != null) && (c instanceof RenameClockConstraint))? c : null);
      super.setBase(bc, update_commit_state);
      }
      
   /**
    * A source that is not a RenameClockConstraint resets the fields: name, pins, clocks and
    * options become "" through the Object setters, and combinational becomes false. The master
    * name goes through the String overload of setMasterName, so it is stored as it is and may stay
    * null. The description and the two Selectable objects are left untouched.
    */
   @Override
   protected void copyFrom(Constraint src)
      {
      super.copyFrom(src);
      
      String name = null;
      String masterName = null;
      String sourcePins = null;
      String clocks = null;
      String options = null;
      boolean combinational = false;
      
    //copy constraint data
      if((src != null) && (src instanceof RenameClockConstraint))
         {
         RenameClockConstraint c = (RenameClockConstraint) src;
         name = c.getName();
         masterName = c.getMasterName();
         sourcePins = c.getSourcePins();
         clocks = c.getClocks();
         options = c.getOptions();
         combinational = c.isCombinational();
         }

      setName(name);
      setMasterName(masterName);
      setSourcePins(sourcePins);
      setClocks(clocks);
      setOptions(options);
      setCombinational(combinational);
         
      }

   @Override
   public String getMasterName()
      { return masterName; }

   /**
    * Plain assignment, with no null-to-"" conversion, no change test and no commit-state update,
    * unlike the two-argument overload.
    */
   public void setMasterName(String s)
      { masterName = s; }
      
   public boolean setMasterName(Object obj, boolean update_commit_state)
      {
      String ns = ((obj == null)? "" : obj.toString());
      if (Strings.isEqual(masterName, ns))
         { return false; }
      masterName = ns;
         
      if (update_commit_state)
         {
         if (state == CommitState.COMMITTED_UNMODIFIED)
            { setOwner(CommitState.UNCOMMITTED_MODIFIED); }
         else if (trackChanges && (state == CommitState.UNCOMMITTED_MODIFIED) && (base != null))
            {
            if (Strings.isEqual(masterName, ((RenameClockConstraint) base).getMasterName()))
               { setOwner(CommitState.COMMITTED_UNMODIFIED); }
            }
         }
         
      return true; 
      }
      
   /**
    * Built from the getters, so invalid fields are passed as "" and the clocks already carry their
    * "[get_clocks ...]" wrapping.
    */
   @Override
   public String toSdcCommand()   
      {
      return(sconstr_i.SdcCreateGeneratedClockRename_writeStr(getName(), isCombinational(), getSourcePins(), getClocks(), getOptions()));
      }

   @Override
   public int getTypeId()
      { return SdcCommand.RENAME_AUTO_DERIVED_CLOCK.getId(); }

   public String getDescription()
      { return((Strings.isValid(description))? description : ""); }
   @Override
   public String getName()
      { return((Strings.isValid(name))? name : ""); }
   @Override
   public String getSourcePins()
      { return((Strings.isValid(sourcePins))? sourcePins : ""); }
   /**
    * A clock list that lacks the text "[get_clocks " is wrapped in that command, and the result is
    * written back into the field: "clk_a" becomes "[get_clocks clk_a]". A later setClocks("clk_a")
    * then sees a different value and reports a change.
    */
   @Override
   public String getClocks()
      { 
      if (Strings.isValid(clocks))
         {
         if (!clocks.contains("[get_clocks "))
            { clocks = "[get_clocks " + clocks+ "]"; }
         }
      return((Strings.isValid(clocks))? clocks : "");
      }
   @Override
   public String getOptions()
      { return((Strings.isValid(options))? options : ""); }
   @Override
   public boolean isCombinational()
      { return combinational; }

   /**
    * Normalises null to "" and reports whether the text changed; the description takes no part in
    * commit-state tracking.
    */
   public boolean setDescription(Object obj)
      {
      String ns = ((obj == null)? "" : obj.toString());
      if (Strings.isEqual(description, ns))
         { return false; }
      description = ns;
      return true; 
      }

   public boolean setName(Object obj)
      { return(setName(obj, false)); }
      
   /**
    * Same pattern as the source-pins, clocks and options setters: null becomes "", and an
    * unchanged value returns false without touching the commit state.
    */
   public boolean setName(Object obj, boolean update_commit_state)
      {
      String ns = ((obj == null)? "" : obj.toString());
      if (Strings.isEqual(name, ns))
         { return false; }
      name = ns;
         
      if (update_commit_state)
         {
         if (state == CommitState.COMMITTED_UNMODIFIED)
            { setOwner(CommitState.UNCOMMITTED_MODIFIED); }
         else if (trackChanges && (state == CommitState.UNCOMMITTED_MODIFIED) && (base != null))
            {
            if (Strings.isEqual(name, ((RenameClockConstraint) base).getName()))
               { setOwner(CommitState.COMMITTED_UNMODIFIED); }
            }
         }
         
      return true; 
      }
      
   public boolean setSourcePins(Object obj)
      { return(setSourcePins(obj, false)); }
      
   public boolean setSourcePins(Object obj, boolean update_commit_state)
      {
      String ns = ((obj == null)? "" : obj.toString());
      if (Strings.isEqual(sourcePins, ns))
         { return false; }
      sourcePins = ns;
         
      if (update_commit_state)
         {
         if (state == CommitState.COMMITTED_UNMODIFIED)
            { setOwner(CommitState.UNCOMMITTED_MODIFIED); }
         else if (trackChanges && (state == CommitState.UNCOMMITTED_MODIFIED) && (base != null))
            {
            if (Strings.isEqual(sourcePins, ((RenameClockConstraint) base).getSourcePins()))
               { setOwner(CommitState.COMMITTED_UNMODIFIED); }
            }
         }
         
      return true; 
      }

   public boolean setClocks(Object obj)
      { return(setClocks(obj, false)); }
      
   public boolean setClocks(Object obj, boolean update_commit_state)
      {
      String ns = ((obj == null)? "" : obj.toString());
      if (Strings.isEqual(clocks, ns))
         { return false; }
      clocks = ns;
         
      if (update_commit_state)
         {
         if (state == CommitState.COMMITTED_UNMODIFIED)
            { setOwner(CommitState.UNCOMMITTED_MODIFIED); }
         else if (trackChanges && (state == CommitState.UNCOMMITTED_MODIFIED) && (base != null))
            {
            if (Strings.isEqual(clocks, ((RenameClockConstraint) base).getClocks()))
               { setOwner(CommitState.COMMITTED_UNMODIFIED); }
            }
         }
         
      return true; 
      }

   public boolean setOptions(Object obj)
      { return(setOptions(obj, false)); }
      
   public boolean setOptions(Object obj, boolean update_commit_state)
      {
      String ns = ((obj == null)? "" : obj.toString());
      if (Strings.isEqual(options, ns))
         { return false; }
      options = ns;
         
      if (update_commit_state)
         {
         if (state == CommitState.COMMITTED_UNMODIFIED)
            { setOwner(CommitState.UNCOMMITTED_MODIFIED); }
         else if (trackChanges && (state == CommitState.UNCOMMITTED_MODIFIED) && (base != null))
            {
            if (Strings.isEqual(options, ((RenameClockConstraint) base).getOptions()))
               { setOwner(CommitState.COMMITTED_UNMODIFIED); }
            }
         }
         
      return true; 
      }

   /**
    * Always reports a change and never updates the commit state, even when the flag keeps its
    * value.
    */
   public boolean setCombinational(boolean b)
      { 
      combinational = b; 
      return true; 
      }

   /**
    * The master and source objects are plain references with no change tracking, and copyFrom
    * leaves them as they are.
    */
   public void setMasterObject(Selectable obj)
      {
      masterObject = obj;
      }
   public Selectable getMasterObject()
      {
      return(masterObject);
      }

   public void setSourceObject(Selectable obj)
      {
      sourceObject = obj;
      }
   public Selectable getSourceObject()
      {
      return(sourceObject);
      }

   }
