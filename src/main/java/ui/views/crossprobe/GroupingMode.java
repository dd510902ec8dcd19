/*
 * Each grouping mode carries its own bit, 0x01 for files and 0x02 for messages, so both can be set
 * in one byte as 0x03.
 */
package ui.views.crossprobe;

/**
 * The ways messages can be grouped in the message tree: by file and by message ID.
 */
public enum GroupingMode {
   groupFiles((byte)0x01),
   groupMessages((byte)0x02);

   /**
    * Set only by the constructor.
    */
   private byte m_mask;

   GroupingMode(byte mask) { m_mask = mask; }

   /** mask for the grouping flags */
   public byte getMask() { return m_mask; }
}
