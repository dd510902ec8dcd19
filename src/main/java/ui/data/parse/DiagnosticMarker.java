/*
 * Immutable parse event sent to each MessageListener, holding an action, a line and column range,
 * the assist's type code and message text. DataModel builds START and END markers with lines and
 * type set to -1. Its ADD markers carry lines that are already lowered by one.
 */
package ui.data.parse;

public class DiagnosticMarker {
   private DiagnosticAction eventType;
   private int startLine;
   private int startColumn;
   private int endLine;
   private int endColumn;
   /**
    * Assist type code; it is -1 on START and END markers.
    */
   private int infoType;
   private String message;

   /**
    * Package-private shortcut that fills both columns with -1, as every marker DataModel builds
    * uses.
    */
   DiagnosticMarker(DiagnosticAction eventType, int startLineNumber, int endLineNumber, int infoType, String message) {
      this(eventType, startLineNumber, -1, endLineNumber, -1, infoType, message);
   }

   public DiagnosticMarker(DiagnosticAction eventType, int startLineNumber, int startColumnNumber, int endLineNumber, int endColumnNumber, int infoType, String message) {
      this.eventType = eventType;
      this.startLine = startLineNumber;
      this.startColumn = startColumnNumber;
      this.endLine = endLineNumber;
      this.endColumn = endColumnNumber;
      this.infoType = infoType;
      this.message = message;
   }

   public DiagnosticAction getEventType() {
      return this.eventType;
   }

   public int getStartLineNumber() {
      return this.startLine;
   }

   public int getStartColumn() {
      return this.startColumn;
   }

   public int getEndLineNumber() {
      return this.endLine;
   }

   public int getEndColumn() {
      return this.endColumn;
   }

   public int getInfoType() {
      return this.infoType;
   }

   public String getMessage() {
      return this.message;
   }

   /**
    * Lists every field except the action.
    */
   @Override
   public String toString() {
      return "ParseInfoData{m_startLineNumber = " + this.startLine + "m_startColumnNumber = " + this.startColumn + ", m_endLineNumber = " + this.endLine + ", m_endColumnNumber = " + this.endColumn + ", m_infoType = " + this.infoType + ", m_message = '" + this.message + '\'' + '}';
   }
}
