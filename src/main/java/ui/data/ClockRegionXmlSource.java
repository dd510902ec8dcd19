package ui.data;

/**
 * The XML document that describes a clock region.
 */
public interface ClockRegionXmlSource extends XmlSource {
}
