package ui.data;

import ui.data.common.XmlElement;

/**
 * The XML document that describes a pblock; it builds the element itself.
 */
public interface BlockXmlSource extends XmlSource {

  /** The root element of the document */
  XmlElement createXmlNode();
}
