package ui.data.ssn;

/**
 * This enum serves to identify the types of data associated with a particular
 * report line. MSGTYPE indicates the severity of the report line.
 */
public enum ValueKind {
   /**
    * The ordinal is the native value selector, so reordering changes which value is fetched.
    */
   TEXT, META_TEXT, MSGTYPE, TIP
}
