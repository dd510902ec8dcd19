/*
 * Defines the message severity levels, each with a one-bit filter mask, and helpers that map a
 * name to a level and label a count of messages.
 */
package ui.views.crossprobe;

import ui.utils.Strings;
import ui.utils.lnf.HLookAndFeel;

/**
 * An enumeration of all message severities.
 */
public enum MessageSeverity {
   error((byte)0x01),
   warning((byte)0x02), 
   info((byte) 0x04), 
   critical_warning((byte)0x08), 
   status((byte)0x10), 
   advisory((byte)0x20), 
   /**
    * all ORs together the six bits above to make 0x3f, while unknown sets no bit.
    */
   all((byte)0x3f), 
   unknown((byte)0x00);

   private byte m_mask;
   
   MessageSeverity(byte mask) { m_mask = mask; }
   
   /** mask for filtering */
   public byte getMask() { return m_mask; }
   
   public static MessageSeverity fromName(String name) {
      try {
         // A name that matches no constant yields unknown rather than an exception.
         return MessageSeverity.valueOf(name);
      } catch (IllegalArgumentException e) {
         return unknown;
      }
   }

   /** To display a more pleasant name: critical_warning as "critical warning" */
   public String getName() {
      return (this == critical_warning) ? "critical warning" : super.toString();
   }
   
   public static String formatCount(MessageSeverity severity, int n) {
      String name = severity.getName();
      // Under this look-and-feel the count goes in parentheses with no plural; otherwise the
      // plural depends on the severity: status with n=2 gives "2 statuses", advisory with n=3
      // gives "3 advisories", others add s, and n=1 stays singular.
      if (HLookAndFeel.isSyntheticaLNF()) {
         return Strings.sentenceCapitalize(name) + " (" + Strings.commafyNumber(n) + ")";
      } else if (severity == MessageSeverity.status) {
         return Strings.commafyNumber(n) + " " + name + ((n == 1) ? "" : "es");
      } else if (severity == MessageSeverity.advisory) {
         return Strings.commafyNumber(n) + " " + ((n == 1) ? name : "advisories");
      } else 
         return Strings.commafyNumber(n) + " " + name + ((n == 1) ? "" : "s");
   }

   @Override
   public String toString() {
      return super.toString();
   }
}
