/*
 * Receives a notification made of a target name and an element id.
 */
package ui.data.coregen.clockconfig;

interface PageContainer
{
   public void notifyListeners(String target, String item);
}
