/*
 * Wraps a native element address together with the object it came from. getSource returns that
 * object unchanged.
 */
package ui.data.common;

/**
 * The root element of a native XML document, holding the source of the document to keep it
 * reachable while the element is in use.
 */
public class XmlElement extends XmlNode
{
   /** The source that owns the document */
   private final Object source;

   public XmlElement(long cPtr, Object source)
   {
      // Only an OwnedNativeObject source is passed on to XmlNode. Any other source, or null, sends
      // null there but is still kept in the field below.
      super(cPtr, source instanceof OwnedNativeObject ? (OwnedNativeObject) source : null);
      this.source = source;
   }

   public Object getSource()
   {
      return source;
   }
}
