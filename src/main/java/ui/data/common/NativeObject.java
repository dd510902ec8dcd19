package ui.data.common;

import java.util.List;

import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.system.memory.HMemoryUtils;

/**
 * Base class representing all native objects in the system.  Has no destructor.  The only contract
 * provided here is that an object has a cPtr.  Typically non-cleanable objects such as non-persistent
 * properties (ie EnvInfo's) may not have destructors.
 */
public abstract class NativeObject 
{
   /**
    * Shift applied to the cPtr when computing the hash code on sparc.
    */
   private static final int HASH_SHIFT_BITS = 34; // delta between 64b and 30b
   /**
    * On sparc, hashing uses the pointer's higher bits; on other platforms the shift is 0.
    */
   private static final int HASH_SHIFT = "sparc".equals(System.getProperty("os.arch")) ? HASH_SHIFT_BITS : 0; 

   /** 
    * C pointer associated with object.  Constant as objects are bound to a C pointer at the time of creation.
    */
   public long m_cPtr = 0;
   
   /**
    * Create a NativeObject bound to a C Pointer
    * @param cPtr pointer of the C object to be bound
    */
   public NativeObject(long cPtr) 
   {
      // A zero pointer is rejected for every wrapper built with this constructor.
      m_cPtr = cPtr;
      if (m_cPtr == 0)
         HSystem.throwException("Error: Wrapper with null DB pointer");
      // Memory is checked on every wrapper creation.
      HMemoryUtils.checkMemory(false);
   }
   
   /**
    * Non-native allocation of A NativeObject. This constructor does _not_ register
    * the resulting object in the WrapperCache. 
    */
   public NativeObject()
   {
      m_cPtr = 0;
      HMemoryUtils.checkMemory(false);
   }
   
   /**
    * Provide access to the C pointer during construction.
    * 
    * @return the C pointer
    */
   public final long getAbstrCPtr()
   {
      return m_cPtr;
   }
   
   public long getCPtr()
   {
      return m_cPtr;
   }

   /**
    * Comparison of equality based on C pointer comparison
    */
   public boolean equals(Object o)
   {
      boolean ret = false;
      if(o instanceof NativeObject)
      {
         long cPtr = ((NativeObject)o).getCPtr();
         ret = (cPtr == getCPtr());
      }
      return ret;
   }

   public int hashCode()
   {
      // Masks to 26 bits, so the result is never negative. With shift 0, 0x80ed098 gives
      // 0x00ed098.
      return (int)(getCPtr() >> HASH_SHIFT) & 0x03FFFFFF; 
   }

   /**
    * Get a debug string, eg "ShortIntPoint 0x80ed098".
    */
   public String getDebugName(boolean dumpPtr)
   {
      // Keeps only the simple class name after the last dot.
      String fullName = getClass().getName();
      List list = Strings.tokenizeString(fullName, ".");
      String name = (String) list.get(list.size() - 1);
      if (dumpPtr)
         name += " " + getCPtrName();
      return name;
   }
   
   /**
    * Obtain the address of the c pointer in hex format for debugging 
    * @return The C pointer hex address string
    */
   public String getCPtrName()
   {
      return "0x" + Long.toHexString(getCPtr());
   }
   
   /** 
    * Function that tolerates a NULL object (by converting to 0)
    */
   public static long getCPtr(NativeObject obj)
   {
      long cPtr;
      if(obj==null)
         cPtr=0;
      else
         cPtr=obj.getCPtr();
      return cPtr;
   }
}
