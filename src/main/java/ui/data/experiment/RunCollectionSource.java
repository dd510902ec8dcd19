/*
 * Supplies a collection of runs and a way to reload it.
 */
package ui.data.experiment;

import java.util.Collection;

public interface RunCollectionSource
{
   Collection getRuns();
   void reload();
}
