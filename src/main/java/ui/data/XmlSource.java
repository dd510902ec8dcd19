package ui.data;

/**
 * An object that produces a native XML document describing it.
 */
public interface XmlSource {

  /** The native address of the document */
  long getDocument();
}
