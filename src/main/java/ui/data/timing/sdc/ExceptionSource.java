/*
 * Holds the target data of a path constraint: one primary target, one secondary target and an
 * array of further targets, each a TargetData that pairs a name with a RiseFallMode edge. The
 * getters implement PathEntry. Their "Safe" and "NameIf" variants turn missing values into "", so
 * callers can fill separate rise, fall and both-edge fields. Each setter converts its argument and
 * returns false when nothing changed. When asked, a setter also moves the inherited commit state
 * between committed and modified by comparing the new value with the base constraint's value.
 */
package ui.data.timing.sdc;

import ui.data.common.collections.StringVector;
import ui.data.timing.attribute.model.FromToPathConstraint;
import ui.utils.Strings;
import ui.views.target.specifier.TargetData;

public abstract class ExceptionSource
   extends BaseConstraint
   implements PathEntry   
   {
   /**
    * May be null until a setter creates it; the name and edge setters build a target on demand.
    */
   protected TargetData primaryTarget;
   protected TargetData secondaryTarget;
   /**
    * setTargets stores the array it is given, and fillTargetLists skips any null entries in it.
    */
   protected TargetData[] targets;
   
   public ExceptionSource()
      {
      }
      
   public ExceptionSource(FromToPathConstraint c)
      {
      super(c);
      }
   
   /**
    * Appends one entry to each vector for every non-null target, in array order, so the two
    * vectors stay index-aligned. A missing name is written as "", and a missing or UNSPECIFIED
    * edge is written as BOTH in its toThroughString(false) form.
    */
   protected void fillTargetLists(StringVector target_list, StringVector edge_list)
      {
      if (targets != null)
         {
         for (TargetData td : targets)
            {
            if (td != null)
               {
               String tname = td.getTarget();
               RiseFallMode rfm = td.getTransition();
               if ((rfm == null) || (rfm == RiseFallMode.UNSPECIFIED))
                  { rfm = RiseFallMode.BOTH; }
                
               if (tname == null)
                  { tname = ""; }
                  
               target_list.pushBack(tname);
               edge_list.pushBack(rfm.toThroughString(false));
               }
            }
         }
      }
   
   @Override
   public void setBase(ui.data.timing.attribute.model.BaseConstraint c, boolean update_commit_state)
      {
      // Keeps only base models that implement PathEntry and replaces any other model with null;
      // the casts of base to PathEntry in the setters below follow this rule.
      ui.data.timing.attribute.model.BaseConstraint bc = (((c != null) && (c instanceof PathEntry))? c : null);
      super.setBase(bc, update_commit_state);
      }
   
   /**
    * Copies the three target values from a PathEntry source, or sets all three to null when the
    * source is not one. The setters run without commit-state updates. They store the TargetData
    * objects and the array the source returns, so a later name or edge change here mutates those
    * same objects.
    */
   @Override
   protected void copyFrom(Constraint src)
      {
      super.copyFrom(src);
      
      TargetData primary_target = null;
      TargetData[] targets = null;
      TargetData secondary_target = null;
      
   //copy constraint data
      if((src != null) && (src instanceof PathEntry))
         {
         PathEntry c = (PathEntry) src;
         primary_target = c.getPrimaryTarget();
         targets = c.getTargets();
         secondary_target = c.getSecondaryTarget();
         }

      setPrimaryTarget(primary_target);
      setSecondaryTarget(secondary_target);
      setTargets(targets);
         
      }

   /**
    * A path constraint has no master; empty, like the model side's FromToPathConstraint.
    */
   @Override
   public String getMasterName()
      { return ""; }

   /**
    * The instance the constraint is scoped to; the base gives it through getCommand. "" without a
    * base.
    */
   public String getInstanceName()
      { return ((base == null)? "" : base.getCommand()); }

   @Override
   public TargetData getPrimaryTarget()
      { return primaryTarget; }
      
   @Override
   public TargetData[] getTargets()
      { return targets; }
      
   @Override
   public TargetData getSecondaryTarget()
      { return secondaryTarget; }

   /**
    * Null when there is no primary target or it has no name; getPrimaryTargetNameSafe gives "" in
    * those cases.
    */
   @Override
   public String getPrimaryTargetName()
      { return ((primaryTarget == null)? null : primaryTarget.getTarget()); }
      
   @Override
   public String getPrimaryTargetNameSafe()
      { 
      String pn = ((primaryTarget == null)? null : primaryTarget.getTarget());
      if (pn == null)
         { pn = ""; }
      return pn;
      }
      
   @Override
   public RiseFallMode getPrimaryEdge()
      { return ((primaryTarget == null)? RiseFallMode.UNSPECIFIED : primaryTarget.getTransition()); }

   @Override
   public String getSecondaryTargetName()
      { return ((secondaryTarget == null)? null : secondaryTarget.getTarget()); }

   @Override
   public String getSecondaryTargetNameSafe()
      { 
      String pn = ((secondaryTarget == null)? null : secondaryTarget.getTarget());
      if (pn == null)
         { pn = ""; }
      return pn;
      }
      
   @Override
   public RiseFallMode getSecondaryEdge()
      { return ((secondaryTarget == null)? RiseFallMode.UNSPECIFIED : secondaryTarget.getTransition()); }

   
   /**
    * Returns the primary name only when the edge is BOTH or UNSPECIFIED, and "" otherwise; because
    * the edge tests are disjoint, at most one of IfBoth, IfRise and IfFall gives the name. For
    * example, target "clk" with edge RISE gives "" here, "clk" from getPrimaryNameIfRise and ""
    * from getPrimaryNameIfFall.
    */
   @Override
   public String getPrimaryNameIfBoth()
      {
      String name = null;
      
      RiseFallMode rfm = getPrimaryEdge();
      if ((rfm == RiseFallMode.BOTH) || (rfm == RiseFallMode.UNSPECIFIED))
         { name = getPrimaryTargetName(); }

      if (name == null)
         { name = ""; }
      return name;
      }
   
   @Override
   public String getPrimaryNameIfRise()
      {
      String name = null;
      
      if (getPrimaryEdge() == RiseFallMode.RISE)
         { name = getPrimaryTargetName(); }
         
      if (name == null)
         { name = ""; }
      return name;
      }
   
   @Override
   public String getPrimaryNameIfFall()
      {
      String name = null;
      
      if (getPrimaryEdge() == RiseFallMode.FALL)
         { name = getPrimaryTargetName(); }
         
      if (name == null)
         { name = ""; }
      return name;
      }
   
   
   /**
    * Secondary counterpart of getPrimaryNameIfBoth. A missing secondary target reports UNSPECIFIED
    * with a null name, so the result is "".
    */
   @Override
   public String getSecondaryNameIfBoth()
      {
      String name = null;
      
      RiseFallMode rfm = getSecondaryEdge();
      if ((rfm == RiseFallMode.BOTH) || (rfm == RiseFallMode.UNSPECIFIED))
         { name = getSecondaryTargetName(); }

      if (name == null)
         { name = ""; }
      return name;
      }
   
   @Override
   public String getSecondaryNameIfRise()
      {
      String name = null;
      
      if (getSecondaryEdge() == RiseFallMode.RISE)
         { name = getSecondaryTargetName(); }

      if (name == null)
         { name = ""; }
      return name;
      }
   
   @Override
   public String getSecondaryNameIfFall()
      {
      String name = null;
      
      if (getSecondaryEdge() == RiseFallMode.FALL)
         { name = getSecondaryTargetName(); }
         
      if (name == null)
         { name = ""; }
      return name;
      }
   

   public boolean setPrimaryTarget(Object obj)
      { return setPrimaryTarget(obj, false); }

   /**
    * A TargetData argument is stored as it is, any other non-null object is parsed from its
    * toString by TargetData.parse, and null clears the target. Returns false and leaves the commit
    * state alone when TargetData.isSameTarget finds no change.
    */
   public boolean setPrimaryTarget(Object obj, boolean update_commit_state)
      {
      TargetData ns = null;
      
      if (obj instanceof TargetData)
         {
         ns = (TargetData) obj;
         }
      else
         { ns = ((obj == null)? null : TargetData.parse(obj.toString())); }

      if (TargetData.isSameTarget(primaryTarget, ns))
         { return false; }
      primaryTarget = ns;

      // A committed, unmodified constraint becomes modified. A modified one with change tracking
      // and a base returns to committed when this value equals the base's value again. Only this
      // one field is compared with the base.
      if (update_commit_state)
         {
         if (state == CommitState.COMMITTED_UNMODIFIED)
            { setOwner(CommitState.UNCOMMITTED_MODIFIED); }
         else if (trackChanges && (state == CommitState.UNCOMMITTED_MODIFIED) && (base != null))
            {
            if (TargetData.isSameTarget(primaryTarget, ((PathEntry) base).getPrimaryTarget()))
               { setOwner(CommitState.COMMITTED_UNMODIFIED); }
            }
         }

      return true;
      }
   
   public boolean setSecondaryTarget(Object obj)
      { return setSecondaryTarget(obj, false); }

   /**
    * Same conversion, change test and commit-state handling as setPrimaryTarget, applied to the
    * secondary target.
    */
   public boolean setSecondaryTarget(Object obj, boolean update_commit_state)
      {
      TargetData ns = null;
      
      if (obj instanceof TargetData)
         {
         ns = (TargetData) obj;
         }
      else
         { ns = ((obj == null)? null : TargetData.parse(obj.toString())); }

      if (TargetData.isSameTarget(secondaryTarget, ns))
         { return false; }
      secondaryTarget = ns;

      if (update_commit_state)
         {
         if (state == CommitState.COMMITTED_UNMODIFIED)
            { setOwner(CommitState.UNCOMMITTED_MODIFIED); }
         else if (trackChanges && (state == CommitState.UNCOMMITTED_MODIFIED) && (base != null))
            {
            if (TargetData.isSameTarget(secondaryTarget, ((PathEntry) base).getSecondaryTarget()))
               { setOwner(CommitState.COMMITTED_UNMODIFIED); }
            }
         }
         
      return true;
      }
   
   public boolean setTargets(Object obj)
      { return setTargets(obj, false); }

   /**
    * Only a TargetData[] is accepted, and any other object, like null, clears the array. Changes
    * are detected with TargetData.areSameTargets.
    */
   public boolean setTargets(Object obj, boolean update_commit_state)
      {
      TargetData[] ns = null;
      
      if ((obj != null) && (obj instanceof TargetData[]))
         {
         ns = (TargetData[]) obj;
         }
         
      if (TargetData.areSameTargets(targets, ns))
         { return false; }
      targets = ns;

      if (update_commit_state)
         {
         if (state == CommitState.COMMITTED_UNMODIFIED)
            { setOwner(CommitState.UNCOMMITTED_MODIFIED); }
         else if (trackChanges && (state == CommitState.UNCOMMITTED_MODIFIED) && (base != null))
            {
            if (TargetData.areSameTargets(targets, ((PathEntry) base).getTargets()))
               { setOwner(CommitState.COMMITTED_UNMODIFIED); }
            }
         }

      return true;
      }
   

   public boolean setPrimaryTargetName(Object obj)
      { return setPrimaryTargetName(obj, false); }

   /**
    * Changes only the name. A missing primary target is created with an UNSPECIFIED edge, and an
    * existing one is renamed in place so its edge is kept. With no target, even a null name
    * creates one and returns true.
    */
   public boolean setPrimaryTargetName(Object obj, boolean update_commit_state)
      {
      String ns = ((obj == null)? null : obj.toString());
      if ((primaryTarget != null) && (Strings.isEqual(primaryTarget.getTarget(), ns)))
         { return false; }
      if (primaryTarget == null)
         { primaryTarget = new TargetData(ns, RiseFallMode.UNSPECIFIED); }
      else
         { primaryTarget.setTarget(ns); }

      if (update_commit_state)
         {
         if (state == CommitState.COMMITTED_UNMODIFIED)
            { setOwner(CommitState.UNCOMMITTED_MODIFIED); }
         else if (trackChanges && (state == CommitState.UNCOMMITTED_MODIFIED) && (base != null))
            {
            if (Strings.isEqual(primaryTarget.getTarget(), ((PathEntry) base).getPrimaryTargetName(), true))
               { setOwner(CommitState.COMMITTED_UNMODIFIED); }
            }
         }

      return true;
      }
   
   public boolean setSecondaryTargetName(Object obj)
      { return setSecondaryTargetName(obj, false); }

   /**
    * Secondary counterpart of setPrimaryTargetName, with the same creation rule and commit-state
    * handling.
    */
   public boolean setSecondaryTargetName(Object obj, boolean update_commit_state)
      {
      String ns = ((obj == null)? null : obj.toString());
      if ((secondaryTarget != null) && (Strings.isEqual(secondaryTarget.getTarget(), ns)))
         { return false; }
      if (secondaryTarget == null)
         { secondaryTarget = new TargetData(ns, RiseFallMode.UNSPECIFIED); }
      else
         { secondaryTarget.setTarget(ns); }

      if (update_commit_state)
         {
         if (state == CommitState.COMMITTED_UNMODIFIED)
            { setOwner(CommitState.UNCOMMITTED_MODIFIED); }
         else if (trackChanges && (state == CommitState.UNCOMMITTED_MODIFIED) && (base != null))
            {
            if (Strings.isEqual(secondaryTarget.getTarget(), ((PathEntry) base).getSecondaryTargetName(), true))
               { setOwner(CommitState.COMMITTED_UNMODIFIED); }
            }
         }

      return true;
      }
   
   public boolean setPrimaryEdge(Object obj)
      { return setPrimaryEdge(obj, false); }
      
   /**
    * Null means UNSPECIFIED, a RiseFallMode is taken as it is, and any other object is mapped by
    * RiseFallMode.fromLabel on its text. Returns false when the existing target already has that
    * edge. Otherwise the edge is set in place, or a nameless target is created to carry it.
    */
   public boolean setPrimaryEdge(Object obj, boolean update_commit_state)
      {
      RiseFallMode ns = RiseFallMode.UNSPECIFIED;
      
      if (obj != null)
         {
         if (obj instanceof RiseFallMode)
            { ns = (RiseFallMode) obj; }
         else
            { ns = RiseFallMode.fromLabel(obj.toString()); }
         }
         
      if ((primaryTarget != null) && (primaryTarget.getTransition() == ns))
         { return false; }
      if (primaryTarget == null)
         { primaryTarget = new TargetData(null, ns); }
      else
         { primaryTarget.setTransition(ns); }
         
      if (update_commit_state)
         {
         if (state == CommitState.COMMITTED_UNMODIFIED)
            { setOwner(CommitState.UNCOMMITTED_MODIFIED); }
         else if (trackChanges && (state == CommitState.UNCOMMITTED_MODIFIED) && (base != null))
            {
            if (primaryTarget.getTransition() == ((PathEntry) base).getPrimaryEdge())
               { setOwner(CommitState.COMMITTED_UNMODIFIED); }
            }
         }
         
      return true;
      }
   
   public boolean setSecondaryEdge(Object obj)
      { return setSecondaryEdge(obj, false); }
      
   /**
    * Secondary counterpart of setPrimaryEdge.
    */
   public boolean setSecondaryEdge(Object obj, boolean update_commit_state)
      {
      RiseFallMode ns = RiseFallMode.UNSPECIFIED;
      
      if (obj != null)
         {
         if (obj instanceof RiseFallMode)
            { ns = (RiseFallMode) obj; }
         else
            { ns = RiseFallMode.fromLabel(obj.toString()); }
         }
         
      if ((secondaryTarget != null) && (secondaryTarget.getTransition() == ns))
         { return false; }
      if (secondaryTarget == null)
         { secondaryTarget = new TargetData(null, ns); }
      else
         { secondaryTarget.setTransition(ns); }
         
      if (update_commit_state)
         {
         if (state == CommitState.COMMITTED_UNMODIFIED)
            { setOwner(CommitState.UNCOMMITTED_MODIFIED); }
         else if (trackChanges && (state == CommitState.UNCOMMITTED_MODIFIED) && (base != null))
            {
            if (secondaryTarget.getTransition() == ((PathEntry) base).getSecondaryEdge())
               { setOwner(CommitState.COMMITTED_UNMODIFIED); }
            }
         }
         
      return true;
      }
   
   }
