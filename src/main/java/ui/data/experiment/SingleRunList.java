/*
 * List of runs created holding just the given run, which is also kept with its manager in fields.
 */
package ui.data.experiment;

import java.util.ArrayList;

class SingleRunList extends ArrayList
{
   final ExperimentRun run;
   final ExpRunMgr owner;
   SingleRunList(ExpRunMgr runManager, int initialCapacity, ExperimentRun expRun)
   {
      super(initialCapacity);
      run = expRun;
      owner = runManager;
      add(expRun);
   }
}
