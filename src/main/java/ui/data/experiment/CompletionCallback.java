/*
 * Reports whether a preceding step succeeded, so the caller can continue or stop.
 */
package ui.data.experiment;

interface CompletionCallback
{
   void onComplete(boolean success);
}
