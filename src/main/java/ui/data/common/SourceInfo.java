/*
 * Wraps a native source location record through attrsi calls. Each convenience constructor
 * allocates a new native record tagged as UI_SOURCE_TYPE and owns it. Because ownMem is true, each
 * one also registers in WrapperCache, and the finalizer deletes the native record.
 */
package ui.data.common;

/**
 * Native source location, i.e. file name and line number.
 */
public class SourceInfo extends OwnedNativeObject 
{
   /**
    * These source-type and INPUT codes are read from the native library when the class is
    * initialised, so they match the native values instead of being fixed in Java.
    */
   public static final int UCF_SOURCE_TYPE    = attrsi.get_SrcInfo_SI_UCF();
   public static final int NETLIST_SOURCE_TYPE= attrsi.get_SrcInfo_SI_NETLIST();
   public static final int UI_SOURCE_TYPE     = attrsi.get_SrcInfo_SI_UI();
   public static final int PI_SOURCE_TYPE     = attrsi.get_SrcInfo_SI_PI();
   public static final int SCOPED_XDC_SOURCE_TYPE = attrsi.get_SrcInfo_SI_SCOPED_XDC();

   public static final int INPUT              = attrsi.get_SrcInfo_SE_INPUT();


   public SourceInfo(long ptr, boolean ownMem)
   {
      super(ptr, ownMem);
   }
   
   public SourceInfo()
   {
      this(attrsi.new_SrcInfo__SWIG_0(UI_SOURCE_TYPE), true);
   }
   
   public SourceInfo(int lineno)
   {
      this(attrsi.new_SrcInfo__SWIG_1(UI_SOURCE_TYPE, lineno), true);
   }

   public SourceInfo(String fileName, int lineno)
   {
      // The native function takes the file name and line number first and the type last. This
      // differs from the line-only variant, which takes the type first.
      this(attrsi.new_SrcInfo__SWIG_2(fileName, lineno, UI_SOURCE_TYPE), true);
   }

   /**
    * Create duplicate copy of a given SourceInfo object
    * For converting between Java and C++: Use this in parameter to C++
    * @see SourceInfo#duplicate(ui.data.common.SourceInfo)
    */
   public SourceInfo(SourceInfo si)
   {
      // Copies through SrcInfo_createNewSrcInfo, while duplicate uses the native copy constructor
      // new_SrcInfo__SWIG_3. Both give a new owned wrapper, independent of si.
      this(attrsi.SrcInfo_createNewSrcInfo(si.getCPtr()), true);
   }
   
   public static SourceInfo duplicate(SourceInfo si)
   {
      long cPtr2 = attrsi.new_SrcInfo__SWIG_3(si.getCPtr());
      return new SourceInfo(cPtr2, true);
   }

   public void deleteCObject()
   {
      attrsi.delete_SrcInfo(m_cPtr);
   }
   
   public int getSrcType()
   {
      return attrsi.SrcInfo_getSrcType(m_cPtr);
   }

   public int getLineNo()
   {
      return attrsi.SrcInfo_getLineNo(m_cPtr);
   }

   public String getFileName()
   {
      return attrsi.SrcInfo_getFileName(m_cPtr);
   }
   
   public String getLineFile()
   {
      return attrsi.SrcInfo_getLineFile(m_cPtr);
   }
   
   public int getFileId()
   {
      return attrsi.SrcInfo_getFileId(m_cPtr);
   }
}
