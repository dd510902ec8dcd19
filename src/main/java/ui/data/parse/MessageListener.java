/*
 * Receives parse markers for the file name it was registered under in DataModel.
 */
package ui.data.parse;

public interface MessageListener
{
    void onParseEvent(DiagnosticMarker errorEvent);
}
