package ui.data.common;

/**
 * Java Encapsulation of C/C++ database element.  Provides the base functionality for a Java Object containing 
 * a C Pointer and memory ownership bit.  Implies that Java must perform a fix-up of native resources.
 */
public abstract class OwnedNativeObject extends NativeObject 
{
   protected boolean m_cMemOwn = false;
   
   /** 
    * Define an abstract destructor method to "this" object.  In JSwig this is 
    * in the form of deleteCObject(); 
    */
   public abstract void deleteCObject();
   
   /**
    * Create an owned native object, assumes java owns memory
    * @param cPtr pointer of c object to own
    */
   public OwnedNativeObject(long cPtr)
   {
      this(cPtr, /*ownMem*/ true);
   }
   
   /**
    * Create a native object
    * @param cPtr pointer of the C object to be bound
    * @param ownMem true if java owns the underlying memory, false if the c-side parent owns 
    * the memory
    * @param register true to register an owned object in the WrapperCache
    */
   public OwnedNativeObject(long cPtr, boolean ownMem, boolean register) 
   {
      super(cPtr);
      m_cMemOwn = ownMem;
      // Only owned wrappers are registered; a false register flag skips the cache.
      if(m_cMemOwn && register)
         WrapperCache.register(this);
   }
   
   public OwnedNativeObject(long cPtr, boolean ownMem) 
   {
      super(cPtr);
      m_cMemOwn = ownMem;
      if(m_cMemOwn)
         WrapperCache.register(this);
   }
   
   //Override the default zero arg constructor to allow extending classes use the cmemown and cPtr boolean
   public OwnedNativeObject()
   {
      m_cMemOwn = false;
   }

   /** 
    * If Java Owns the underlying memory of this object, delete the memory.
    */
   protected void finalize() 
   {
      // Clearing the pointer afterwards stops a second finalize call from deleting the object
      // twice.
      if ((m_cPtr != 0) && m_cMemOwn)
      {
         deleteCObject();
         m_cPtr = 0;
      }
   }
}
