/*
 * Sync modes reported to CrossingListener.onCheck.
 */
package ui.dlg.constraints;

public enum ClockSyncMode
{
   ENDPOINTS,
   SAFE,
   UNSAFE,
   NO_ASYNC_REG,
   MAX_DELAY
}
