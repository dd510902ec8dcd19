/*
 * Loads parameter definitions from an XML file. load parses the file into a DOM, then reads each
 * "uiparam" element under the first element with the given tag. Each one becomes a ParamDefinition
 * wrapped in a GuiParamEntry and is stored under its "param" value. getParams returns the one map
 * this reader fills, so repeated loads add into the same map.
 */
package ui.data.coregen.clockconfig;

import java.io.IOException;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class ParamXmlReader
{
	Document document;
	private HashMap params;
	String fileName;

	public ParamXmlReader(String fileName)
	{
		this.fileName=fileName;
		params=new HashMap();
	}

	public void load(String tag)
	{
		// A parse failure only prints its stack trace; on a first load, document stays null and
		// readParams then fails with a NullPointerException.
		parseDocument();
		readParams(tag);
	}

	public HashMap getParams()
	{
		return params;
	}

	private void parseDocument()
	{
		// parse XML file into DOM Document
		DocumentBuilderFactory factory=DocumentBuilderFactory.newInstance();
		try
		{
			// do not resolve external entities
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			// If the parser does not support a feature, setFeature throws
			// ParserConfigurationException, which is caught below, and the file is not parsed.
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			DocumentBuilder builder=factory.newDocumentBuilder();
			// parse(String) takes its argument as a URI string.
			document=builder.parse(fileName);
		}
		catch (ParserConfigurationException e)
		{
			e.printStackTrace();
		}
		catch (SAXException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	private void readParams(String tag)
	{
		Element rootElement = document.getDocumentElement();
		// use the first element with the given tag
		NodeList panels = rootElement.getElementsByTagName(tag);
		// If no element has this tag, item(0) returns null and the next line throws.
		Element child = (Element) panels.item(0);
		// getElementsByTagName searches all descendants, not only direct children.
		NodeList list = child.getElementsByTagName("uiparam");
		if (list != null && list.getLength() > 0)
		{
			for (int i = 0; i < list.getLength(); i++)
			{
				ParamDefinition param=readParam((Element) list.item(i));
				GuiParamEntry gpe=new GuiParamEntry(param);
				// When two uiparams have the same key, the later one replaces the earlier one in
				// the map.
				params.put(param.lookup("param"), gpe);
			}
		}
	}
	
	private ParamDefinition readParam(Element child)
	{
		// DOM getAttribute returns an empty string, not null, for a missing attribute.
		String key=child.getAttribute("param");
		String name=child.getAttribute("name");
		String rw=child.getAttribute("rw");
		String wtyp=child.getAttribute("widgetType");
		String ptyp=child.getAttribute("paramType");
		String order=child.getAttribute("order");
		// desc is null when the element is missing or empty.
		String desc=getChildText(child, "desc");
		ParamDefinition param=new ParamDefinition(key,name,rw,wtyp,ptyp,order,desc);
		return param;
	}

	private String getChildText(Element port, String name)
	{
		String text=null;
		NodeList n=port.getElementsByTagName(name);
		// Only the first matching element is used; an empty element has no first child and gives
		// null here.
		if (n!=null && n.getLength()>0 && ((Element) n.item(0)).getFirstChild()!=null) text=((Element) n.item(0)).getFirstChild().getNodeValue();
		return text;
	}

	private int getChildInt(Element port, String name)
	{
		String text=getChildText(port, name);
		return Integer.parseInt(text);
	}
}
