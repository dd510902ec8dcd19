/*
 * Wraps a native packager object reached through a long handle and forwards each query to
 * packagerEngine. Navigation calls return new non-owning wrappers, so only a wrapper constructed
 * with ownership frees its native object. The TYPE_ constants are filled from native code when the
 * class is initialized and are meant to be compared with getPackagerObjectType.
 */
package ui.data.coregen;

public class BaseObject {
  /**
   * Address of the native object; 0 means none or already deleted. The forwarding methods pass it
   * on as it is.
   */
  private transient long swigCPtr;
  /**
   * True when this wrapper must free the native object; it is protected so subclasses can read and
   * clear it.
   */
  protected transient boolean swigCMemOwn;
  
  public BaseObject(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  /**
   * Returns 0 for null, so an absent object can be passed to native calls that take a handle.
   */
  public static long getCPtr(BaseObject obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  /**
   * Frees the native object when the garbage collector finalizes an owning wrapper that was never
   * deleted explicitly.
   */
  protected void finalize() {
    delete();
  }
  
  /**
   * The ownership flag is cleared before the native free and the pointer is zeroed after it, so a
   * second call, including the one from finalize, frees nothing. A non-owning wrapper only forgets
   * its pointer.
   */
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        packagerEngine.delete_BaseObject(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  /**
   * Wraps whatever handle the native assignment returns without owning it, so deleting the result
   * frees neither this object nor p2. A null p2 passes handle 0.
   */
  public BaseObject assign(BaseObject p2) {
    return new BaseObject(packagerEngine.BaseObject_assign(swigCPtr, BaseObject.getCPtr(p2)), false);
  }
  
  public int getPackagerObjectType() {
    return packagerEngine.BaseObject_getPackagerObjectType(swigCPtr);
  }
  
  /**
   * The navigation getters share one pattern: a 0 handle from native code becomes null, otherwise
   * a non-owning wrapper of the matching class is returned, and calling delete on that wrapper
   * never frees the native object.
   */
  public BaseObject getTopParent() {
    long cPeer = packagerEngine.BaseObject_getTopParent(swigCPtr);
    BaseObject peer = null;
    if(cPeer != 0) {
      peer = new BaseObject(cPeer, false);
    }
    return peer;
  }
  
  public TopFileObject getTopFile() {
    long cPeer = packagerEngine.BaseObject_getTopFile(swigCPtr);
    TopFileObject peer = null;
    if(cPeer != 0) {
      peer = new TopFileObject(cPeer, false);
    }
    return peer;
  }
  
  public IPComponent getTopComponent() {
    long cPeer = packagerEngine.BaseObject_getTopComponent(swigCPtr);
    IPComponent peer = null;
    if(cPeer != 0) {
      peer = new IPComponent(cPeer, false);
    }
    return peer;
  }
  
  public IPComponentDefinition getTopComponentDefinition() {
    long cPeer = packagerEngine.BaseObject_getTopComponentDefinition(swigCPtr);
    IPComponentDefinition peer = null;
    if(cPeer != 0) {
      peer = new IPComponentDefinition(cPeer, false);
    }
    return peer;
  }
  
  public IPComponentInstance getTopComponentInstance() {
    long cPeer = packagerEngine.BaseObject_getTopComponentInstance(swigCPtr);
    IPComponentInstance peer = null;
    if(cPeer != 0) {
      peer = new IPComponentInstance(cPeer, false);
    }
    return peer;
  }
  
  public String getName() {
    return packagerEngine.BaseObject_getName(swigCPtr);
  }
  
  public String getDisplayName() {
    return packagerEngine.BaseObject_getDisplayName(swigCPtr);
  }
  
  public String getTclIdName() {
    return packagerEngine.BaseObject_getTclIdName(swigCPtr);
  }
  
  public boolean isReadOnly() {
    return packagerEngine.BaseObject_isReadOnly(swigCPtr);
  }
  
  /**
   * Object-kind codes whose values exist only in native code; compare getPackagerObjectType() with
   * these fields, not with literal numbers.
   */
  public final static int TYPE_COMPONENT;
  public final static int TYPE_COMPONENT_INSTANCE;
  public final static int TYPE_PORT;
  public final static int TYPE_TLMPORT;
  public final static int TYPE_BUSIFC;
  public final static int TYPE_HDLPARAM;
  public final static int TYPE_USERPARAM;
  public final static int TYPE_BUSPARAM;
  public final static int TYPE_REGISTERPARAM;
  public final static int TYPE_SERVICEPARAM;
  public final static int TYPE_ADDRBLOCKPARAM;
  public final static int TYPE_ADDRSPACEPARAM;
  public final static int TYPE_GENERATORPARAM;
  public final static int TYPE_FILEGROUPPARAM;
  public final static int TYPE_CPUPARAM;
  public final static int TYPE_FILEGROUP;
  public final static int TYPE_FILE;
  public final static int TYPE_SUBCORE;
  public final static int TYPE_LIC_KEY;
  public final static int TYPE_FAMILY;
  public final static int TYPE_PORT_MAP;
  public final static int TYPE_PARAM_ABSMAP;
  public final static int TYPE_PARAM_MAP;
  public final static int TYPE_GENERATOR;
  public final static int TYPE_MEMMAP;
  public final static int TYPE_ADDRESSBLOCK;
  public final static int TYPE_SUBSPACEMAP;
  public final static int TYPE_ADDRESSSPACE;
  public final static int TYPE_SEGMENT;
  public final static int TYPE_CHANNEL;
  public final static int TYPE_CPU;
  public final static int TYPE_REGISTER;
  public final static int TYPE_FIELD;
  public final static int TYPE_BUSDEF;
  public final static int TYPE_ABSDEF;
  public final static int TYPE_ABSDEF_PORT;
  public final static int TYPE_PARAMDEF;
  public final static int TYPE_PARAMABS;
  public final static int TYPE_DESIGN;
  public final static int TYPE_COMP_INST;
  public final static int TYPE_ENUM_SIZE;

  static {
    TYPE_COMPONENT = packagerEngine.get_BaseObject_OBJTYPE_COMPONENT();
    TYPE_COMPONENT_INSTANCE = packagerEngine.get_BaseObject_OBJTYPE_COMPONENT_INSTANCE();
    TYPE_PORT = packagerEngine.get_BaseObject_OBJTYPE_PORT();
    TYPE_TLMPORT = packagerEngine.get_BaseObject_OBJTYPE_TLMPORT();
    TYPE_BUSIFC = packagerEngine.get_BaseObject_OBJTYPE_BUSIFC();
    TYPE_HDLPARAM = packagerEngine.get_BaseObject_OBJTYPE_HDLPARAM();
    TYPE_USERPARAM = packagerEngine.get_BaseObject_OBJTYPE_USERPARAM();
    TYPE_BUSPARAM = packagerEngine.get_BaseObject_OBJTYPE_BUSPARAM();
    TYPE_REGISTERPARAM = packagerEngine.get_BaseObject_OBJTYPE_REGISTERPARAM();
    TYPE_SERVICEPARAM = packagerEngine.get_BaseObject_OBJTYPE_SERVICEPARAM();
    TYPE_ADDRBLOCKPARAM = packagerEngine.get_BaseObject_OBJTYPE_ADDRBLOCKPARAM();
    TYPE_ADDRSPACEPARAM = packagerEngine.get_BaseObject_OBJTYPE_ADDRSPACEPARAM();
    TYPE_GENERATORPARAM = packagerEngine.get_BaseObject_OBJTYPE_GENERATORPARAM();
    TYPE_FILEGROUPPARAM = packagerEngine.get_BaseObject_OBJTYPE_FILEGROUPPARAM();
    TYPE_CPUPARAM = packagerEngine.get_BaseObject_OBJTYPE_CPUPARAM();
    TYPE_FILEGROUP = packagerEngine.get_BaseObject_OBJTYPE_FILEGROUP();
    TYPE_FILE = packagerEngine.get_BaseObject_OBJTYPE_FILE();
    TYPE_SUBCORE = packagerEngine.get_BaseObject_OBJTYPE_SUBCORE();
    TYPE_LIC_KEY = packagerEngine.get_BaseObject_OBJTYPE_LIC_KEY();
    TYPE_FAMILY = packagerEngine.get_BaseObject_OBJTYPE_FAMILY();
    TYPE_PORT_MAP = packagerEngine.get_BaseObject_OBJTYPE_PORT_MAP();
    TYPE_PARAM_ABSMAP = packagerEngine.get_BaseObject_OBJTYPE_PARAM_ABSMAP();
    TYPE_PARAM_MAP = packagerEngine.get_BaseObject_OBJTYPE_PARAM_MAP();
    TYPE_GENERATOR = packagerEngine.get_BaseObject_OBJTYPE_GENERATOR();
    TYPE_MEMMAP = packagerEngine.get_BaseObject_OBJTYPE_MEMMAP();
    TYPE_ADDRESSBLOCK = packagerEngine.get_BaseObject_OBJTYPE_ADDRESSBLOCK();
    TYPE_SUBSPACEMAP = packagerEngine.get_BaseObject_OBJTYPE_SUBSPACEMAP();
    TYPE_ADDRESSSPACE = packagerEngine.get_BaseObject_OBJTYPE_ADDRESSSPACE();
    TYPE_SEGMENT = packagerEngine.get_BaseObject_OBJTYPE_SEGMENT();
    TYPE_CHANNEL = packagerEngine.get_BaseObject_OBJTYPE_CHANNEL();
    TYPE_CPU = packagerEngine.get_BaseObject_OBJTYPE_CPU();
    TYPE_REGISTER = packagerEngine.get_BaseObject_OBJTYPE_REGISTER();
    TYPE_FIELD = packagerEngine.get_BaseObject_OBJTYPE_FIELD();
    TYPE_BUSDEF = packagerEngine.get_BaseObject_OBJTYPE_BUSDEF();
    TYPE_ABSDEF = packagerEngine.get_BaseObject_OBJTYPE_ABSDEF();
    TYPE_ABSDEF_PORT = packagerEngine.get_BaseObject_OBJTYPE_ABSDEF_PORT();
    TYPE_PARAMDEF = packagerEngine.get_BaseObject_OBJTYPE_PARAMDEF();
    TYPE_PARAMABS = packagerEngine.get_BaseObject_OBJTYPE_PARAMABS();
    TYPE_DESIGN = packagerEngine.get_BaseObject_OBJTYPE_DESIGN();
    TYPE_COMP_INST = packagerEngine.get_BaseObject_OBJTYPE_COMP_INST();
    TYPE_ENUM_SIZE = packagerEngine.get_BaseObject_OBJTYPE_ENUM_SIZE();
  }

}
