/*
 * Refers to one port, and optionally a bus range, of a net. Each getter returns null when the
 * native call gives a 0 handle and otherwise wraps that handle.
 */
package ui.data.model;

import ui.data.rsbi;
import ui.data.common.NativeObject;

public class NetPinRef extends NativeObject
{
   public NetPinRef(long cPtr)
   {
      super(cPtr);
   }

   public Attachment getPort()
   {
      long cPtr = rsbi.RSBPortVec_getPort(m_cPtr);
      if (cPtr == 0)
         return null;
      return ObjectFactory.wrapPort(cPtr);
   }


   public BusRange getVector()
   {
      long cPtr = rsbi.RSBPortVec_getVectorPtr(m_cPtr);

      if (cPtr == 0)
         return null;
      return new BusRange(cPtr);
   }
}
