/*
 * Receives the integer task status that the launch tasks report when they end or fail.
 */
package ui.data.experiment;

public interface ExperimentStatusListener
{
   void onStatusChanged(int status);
}
