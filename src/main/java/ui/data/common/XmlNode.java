/*
 * Wraps a node of a native XML tree through xml.* calls. Navigation methods return a new XmlNode
 * parented to this node, or null when the native call returns 0. deleteCObject does nothing, so
 * these wrappers never free native nodes. A node named "Table" is TYPE_TABLE, and createTableModel
 * builds an XmlTableModel from its children.
 */
package ui.data.common;

import javax.swing.table.TableModel;

import ui.utils.jide.table.ExtendedTable;

public class XmlNode extends AbstractIter
{
   /** Used for nodes that aren't special */
   public static final int TYPE_DEFAULT = 1;
   /** Used for the Table's xml type */
   public static final int TYPE_TABLE = 2;
   
   public XmlNode(long cPtr, OwnedNativeObject parent)
   {
      super(cPtr, parent);
   }

   public void deleteCObject()
   {
      // do nothing
   }

   public String getName()
   {
      return xml.XMLNode_getHSTNodeName(m_cPtr);
   }

   public String getValue()
   {
      return xml.XMLNode_getHSTNodeValue(m_cPtr);
   }

   /**
    * The native flag is compared with HDTRUE to get a boolean.
    */
   public boolean hasChildNodes()
   {
      return xml.XMLNode_anyChildNodes(m_cPtr) == types.get_HDTRUE();
   }

   public XmlNode getFirstChild()
   {
      long cObj = xml.XMLNode_getFirstChild(m_cPtr);
      if(cObj == 0)
         return null;
      
      return new XmlNode(cObj, this);
   }
   
   public XmlNode getLastChild()
   {
      long cObj = xml.XMLNode_getLastChild(m_cPtr);
      if(cObj == 0)
         return null;
      return new XmlNode(cObj, this);
   }
   
   public XmlNode getPreviousSibling()
   {
      long cObj = xml.XMLNode_getPreviousSibling(m_cPtr);
      if(cObj == 0)
         return null;
      return new XmlNode(cObj, this);
   }
   
   public XmlNode getNextSibling()
   {
      long cObj = xml.XMLNode_getNextSibling(m_cPtr);
      if(cObj == 0)
         return null;
      return new XmlNode(cObj, this);
   }
   
   /**
    * Returns the raw native pointer of the owning document, without wrapping it.
    */
   public long getOwnerDocumentPtr()
   {
      return xml.XMLNode_getOwnerDocument(m_cPtr);
   }
   
   public String getLocalName()
   {
      return xml.XMLNode_getHSTLocalName(m_cPtr);
   }
   
   public String getAttributeValue(String key)
   {
      return xml.XMLElement_getAttributeValue(m_cPtr, key);
   }
   
   public int getType()
   {
      int ret = TYPE_DEFAULT;
      
      // The match is exact and case-sensitive, so "table" stays TYPE_DEFAULT.
      if(getName().equals("Table"))
         ret = TYPE_TABLE;
            
      return ret;
   }
   
   /**
    * Non-table nodes give null, so callers must check the result.
    */
   public TableModel createTableModel()
   {
      XmlTableModel ret = null;
      if(getType() == TYPE_TABLE)
         ret = new XmlTableModel(this);
      return ret;
   }
   
   public static void installCellRenderer(ExtendedTable table)
   {
      // Replaces the table's default renderer with the right-aligning number renderer.
      table.setDefaultCellRenderer(new NumberCellRenderer2());
   }
}
