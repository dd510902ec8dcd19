/*
 * Wraps a native address-block handle as a selectable model element that reports its base and high
 * address strings, width, full name and owning interface. The superclass is built from the upcast
 * handle, while the original handle is kept for the address-block calls.
 */
package ui.data.model;

import ui.data.rsbi;
import ui.data.ResourceItem;
import ui.data.RsbObjectType;
import ui.data.Selectable;

public class AddressBlock extends AddrElement implements Selectable
{
   private long m_cPtr;

   public AddressBlock(long cPtr)
   {
      // super needs the handle that rsbi.RSBAddrBlock_SWIGUpcast returns; m_cPtr keeps the
      // unconverted handle, and every RSBAddrBlock_ call below receives it.
      super(rsbi.RSBAddrBlock_SWIGUpcast(cPtr));
      m_cPtr = cPtr;
   }

   @Override
   public long getCPtr()
   {
      return m_cPtr;
   }

   public String getBaseAddrString()
   {
      return rsbi.RSBAddrBlock_getBaseAddrString(m_cPtr);
   }

   public String getHighAddrString()
   {
      return rsbi.RSBAddrBlock_getHighAddrString(m_cPtr);
   }

   public long getWidth()
   {
      return rsbi.RSBAddrBlock_getWidth(m_cPtr);
   }

   /** The bus interface the address block belongs to, or null */
   public ConnectedInterface getInterface()
   {
      long ptr = rsbi.RSBAddrBlock_getInterface(m_cPtr);
      return ptr != 0 ? new ConnectedInterface(ptr) : null;
   }

   @Override
   public String getFullName()
   {
      return rsbi.RSBAddrBlock_getFullName(m_cPtr);
   }

   @Override
   public String formatName(Object context)
   {
      // The context is ignored; the name comes from the inherited getName.
      return getName();
   }

   @Override
   public ResourceItem getKind()
   {
      return RsbObjectType.RSB_ADDR_BLOCK;
   }

   @Override
   public String getTypeName()
   {
      return getKind().getName();
   }

   @Override
   public String getDescription2(boolean createIfRequired)
   {
      return "";
   }
}
