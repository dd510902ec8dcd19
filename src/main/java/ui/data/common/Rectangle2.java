/*
 * Wraps a native rectangle with short corner coordinates, where low is the min corner and high is
 * the max corner. All reads and writes go straight to types.ShortIntRectangle_* calls on m_cPtr.
 * Wrappers built from a pointer with ownMem true are registered in WrapperCache. Wrappers built
 * from coordinates own their native rectangle but are not registered.
 */
package ui.data.common;

public class Rectangle2 extends OwnedNativeObject
{
   /**
    * With ownMem false this wrapper never deletes the native rectangle in finalize.
    */
   public Rectangle2(long cPtr, boolean ownMem)
   {
      super(cPtr, ownMem);
   }

   public Rectangle2()
   {
   }

   /**
    * The implicit super() call is OwnedNativeObject's no-argument constructor, so this rectangle
    * is owned (freed in finalize) but not added to WrapperCache.
    */
   public Rectangle2(short lowX, short lowY, short highX, short highY)
   {
      m_cPtr = types.new_ShortIntRectangle(lowX, lowY, highX, highY);
      m_cMemOwn = true;
   }

   /**
    * Each value is narrowed with a short cast, so values outside the short range wrap around:
    * 40000 becomes 40000 - 65536 = -25536.
    */
   public Rectangle2(int lowX, int lowY, int highX, int highY)
   {
      this((short)lowX, (short)lowY, (short)highX, (short)highY);
   }

   public Rectangle2(Rectangle2 ref)
   {
      // Arguments are passed low corner first, matching the order of the short constructor.
      this(ref.getLowX(), ref.getLowY(), ref.getHighX(), ref.getHighY());
   }

   public void deleteCObject()
   {
      types.delete_ShortIntRectangle(m_cPtr);
   }

   /**
    * Copies ref's corners into this native rectangle and does not rebind m_cPtr.
    */
   public void set(Rectangle2 ref)
   {
      types.ShortIntRectangle_set(m_cPtr, ref.getCPtr());
   }
   
   public void setHigh(ShortIntPoint pt)
   {
      types.ShortIntRectangle_setHigh(m_cPtr, pt.getCPtr());
   }

   public void setLow(ShortIntPoint pt)
   {
      types.ShortIntRectangle_setLow(m_cPtr, pt.getCPtr());
   }
   
   public void setHighXY(short x, short y)
   {
      types.ShortIntRectangle_setHighXY(m_cPtr, x, y);
   }
   
   /**
    * Only one coordinate changes, so the other is read back first and both are written together
    * through setHighXY. The low-side setters work the same way.
    */
   public void setHighX(short x)
   {
      types.ShortIntRectangle_setHighXY(m_cPtr, x, getHighY());
   }
   
   public void setHighY(short y)
   {
      types.ShortIntRectangle_setHighXY(m_cPtr, getHighX(), y);
   }
   
   public void setLowXY(short x, short y)
   {
      types.ShortIntRectangle_setLowXY(m_cPtr, x, y);
   }
   
   public void setLowX(short x)
   {
      types.ShortIntRectangle_setLowXY(m_cPtr, x, getLowY());
   }
   
   public void setLowY(short y)
   {
      types.ShortIntRectangle_setLowXY(m_cPtr, getLowX(), y);
   }
   
   /**
    * The returned point does not own its native memory, so it never deletes it. The same holds for
    * getLow.
    */
   public ShortIntPoint getHigh()
   {
      long cObj = types.ShortIntRectangle_getHigh(m_cPtr);
      return new ShortIntPoint(cObj, false);
   }

   public ShortIntPoint getLow()
   {
      long cObj = types.ShortIntRectangle_getLow(m_cPtr);
      return new ShortIntPoint(cObj, false);
   }

   public short getHighX()
   {
      return types.ShortIntRectangle_getHighX(m_cPtr);
   }
   
   public short getHighY()
   {
      return types.ShortIntRectangle_getHighY(m_cPtr);
   }
   
   public short getLowX()
   {
      return types.ShortIntRectangle_getLowX(m_cPtr);
   }
   
   /**
    * The Min and Max getters are aliases for the Low and High getters.
    */
   public short getMinX()
   {
      return getLowX();
   }

   public short getMaxX()
   {
      return getHighX();
   }

   public short getLowY()
   {
      return types.ShortIntRectangle_getLowY(m_cPtr);
   }

   public short getMinY()
   {
      return getLowY();
   }
   
   public short getMaxY()
   {
      return getHighY();
   }

   public short getWidth()
   {
      return types.ShortIntRectangle_width(m_cPtr);
   }

   public short getHeight()
   {
      return types.ShortIntRectangle_height(m_cPtr);
   }
   
   /**
    * The native call returns a flag that is compared with HDTRUE instead of being used as a
    * boolean.
    */
   public boolean isNull()
   {
      return types.ShortIntRectangle_isRectNull(m_cPtr) ==  types.get_HDTRUE();
   }
   
   public boolean isEqualTo(Rectangle2 ref)
   {
      return types.ShortIntRectangle_equal(m_cPtr, ref.getCPtr()) ==  types.get_HDTRUE();
   }

   /**
    * Native intersection test of this rectangle with r1 and r2.
    */
   public boolean intersects(Rectangle2 r1, Rectangle2 r2)
   {
      return types.ShortIntRectangle_intersectsWith(m_cPtr, r1.getCPtr(), r2.getCPtr()); 
   }
   
   /**
    * Example output: "LowX: 0; LowY: 0; HighX: 10; HighY: 5".
    */
   public String toString()
   {
      return "LowX: " + getLowX() + "; LowY: " + getLowY()
            + "; HighX: " + getHighX() + "; HighY: " + getHighY();
   }
}
