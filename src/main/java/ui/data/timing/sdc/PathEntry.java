/*
 * Read access to a path constraint's targets: a primary and a secondary TargetData plus an array
 * of further ones, with name, edge and "NameIf" accessors that give a target's name only when its
 * edge matches.
 */
package ui.data.timing.sdc;

import ui.views.target.specifier.TargetData;

public interface PathEntry
   {
   public String getMasterName();
   public String getLabel();
   
   public TargetData getPrimaryTarget();
   public TargetData[] getTargets();
   public TargetData getSecondaryTarget();

   public String getPrimaryTargetName();
   public String getPrimaryTargetNameSafe();
   public RiseFallMode getPrimaryEdge();
   public String getSecondaryTargetName();
   public String getSecondaryTargetNameSafe();
   public RiseFallMode getSecondaryEdge();

   public String getPrimaryNameIfBoth();
   public String getPrimaryNameIfRise();
   public String getPrimaryNameIfFall();
   public String getSecondaryNameIfBoth();
   public String getSecondaryNameIfRise();
   public String getSecondaryNameIfFall();
   }
