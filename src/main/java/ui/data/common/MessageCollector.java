/*
 * Wraps the native collector's address and leaves its whole lifetime to NativeObject.
 */
package ui.data.common;

/**
 * Native collector that the UCF and PAR readers write their messages into.
 */
public class MessageCollector extends NativeObject {
   public MessageCollector(long cPtr) {
      super(cPtr);
   }
}
