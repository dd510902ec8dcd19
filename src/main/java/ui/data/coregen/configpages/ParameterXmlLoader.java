/*
 * Reads an XML file of parameter elements into a map of ParamDescriptor objects keyed by the
 * descriptor's "param" attribute. The map stays empty until run has parsed the file and loaded the
 * parameters.
 */
package ui.data.coregen.configpages;

import java.io.IOException;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import ui.data.coregen.psconfig.ParamDescriptor;

public class ParameterXmlLoader {
    Document document;
    /**
     * Raw map from a parameter key to its ParamDescriptor; when two parameters give the same key,
     * the later one replaces the earlier.
     */
    private HashMap parameters;
    String fileName ;

    public ParameterXmlLoader(String fileName) {
        this.fileName = fileName;
        parameters = new HashMap();
    }

    /**
     * Parsing must come first because loadParameters reads the document field. If parsing fails,
     * an IllegalStateException carrying the cause is thrown before loadParameters runs.
     */
    public void run() {
        parseDocument();
        loadParameters();
    }

    public HashMap getParameters() {
        return parameters;
    }

    /**
     * Parse errors are wrapped in an unchecked IllegalStateException, so a missing or malformed
     * file is reported with its cause instead of leaving document null.
     */
    private void parseDocument() {
        DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
        DocumentBuilder docBuilder;
        try {
            // external entities and DTDs are not loaded
            docBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            docBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            docBuilderFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            docBuilder = docBuilderFactory.newDocumentBuilder();
            document = docBuilder.parse(fileName);
        } catch (ParserConfigurationException ex) {
            throw new IllegalStateException("Cannot load parameters from " + fileName, ex);
        } catch (SAXException ex) {
            throw new IllegalStateException("Cannot load parameters from " + fileName, ex);
        } catch (IOException ex) {
            throw new IllegalStateException("Cannot load parameters from " + fileName, ex);
        }

    }

    private void loadParameters() {

        // getElementsByTagName matches descendants at any depth in document order, so nested
        // parameter elements are loaded as well.
        NodeList nList = document.getDocumentElement().getElementsByTagName("parameter");
        if (nList != null && nList.getLength() > 0) {
            for (int i = 0; i < nList.getLength(); i++) {
                ParamDescriptor param = createParameter((Element)nList.item(i));
                parameters.put(param.getAttribute( "param"), param);
            }
        }
    }

    /**
     * The uniqueid and uiparam name values are trimmed but widgetType is not. desc is null when
     * there is no desc element or it has no child node.
     */
    private ParamDescriptor createParameter(Element el) {
        String uniqueId = el.getAttribute("uniqueid").trim();
        String desc = getElementText(el, "desc");
        Element uiParam = getChildElement(el, "uiparam");
        String name = uiParam.getAttribute("name").trim();
        String widgetType = uiParam.getAttribute("widgetType");
        ParamDescriptor param = new ParamDescriptor(uniqueId, name, widgetType, desc);
        return param;
    }

    /**
     * Returns the value of the first child node of the first matching descendant, or null when
     * there is no match or no child. Because only the first child is read, a desc of Clock<b>x</b>
     * yields just "Clock".
     */
    private String getElementText(Element el, String tag) {
        String text = null;
        NodeList nList = el.getElementsByTagName(tag);
        if (nList != null && nList.getLength() > 0) {
            if (nList.item(0) instanceof Element) {
                Element child = (Element)nList.item(0);
                if (child.getFirstChild() != null)  {
                    text = child.getFirstChild().getNodeValue();
                }
            }
        }
        return text;
    }

    /**
     * Returns the first descendant with the tag, which may sit below a direct child, or null when
     * there is none.
     */
    private Element getChildElement(Element el, String tag) {
        Element child = null;
        NodeList nList = el.getElementsByTagName(tag);
        if (nList != null && nList.getLength() > 0) {
            if (nList.item(0) instanceof Element) {
                child = (Element)nList.item(0);
            }
        }
        return child;
    }
    /**
     * Integer.parseInt throws NumberFormatException when the text is null or not a whole number.
     */
    private int getElementInt(Element el, String tag){
        int i =0;
        String text = getElementText(el, tag);
        i = Integer.parseInt(text);
        return i;
    }

}
