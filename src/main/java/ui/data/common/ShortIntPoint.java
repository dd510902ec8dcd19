/*
 * Wraps a native point of two short coordinates: every accessor and mutator forwards the stored
 * native pointer to a matching function in types, and deleteCObject releases the native point.
 */
package ui.data.common;

public class ShortIntPoint extends OwnedNativeObject
{
	public ShortIntPoint(long cPtr, boolean cMemOwn) {
		super(cPtr, cMemOwn);
	}

	protected ShortIntPoint() {
	}

	/**
	 * Allocates a new native point through types and sets the ownership flag true, because this
	 * wrapper created the object.
	 */
	public ShortIntPoint(short h, short v)
	{
		m_cPtr = types.new_ShortIntPoint(h, v);
		m_cMemOwn = true;
	}

	@Override
	public void deleteCObject()
	{
		types.delete_ShortIntPoint(m_cPtr);
	}

	public void setX(short h)
	{
		types.ShortIntPoint_setX(m_cPtr, h);
	}

	public void setY(short v)
	{
		types.ShortIntPoint_setY(m_cPtr, v);
	}

	public void setXY(short h, short v)
	{
		types.ShortIntPoint_setXY(m_cPtr, h, v);
	}

	public short getX()
	{
		return types.ShortIntPoint_getX(m_cPtr);
	}

	public short getY()
	{
		return types.ShortIntPoint_getY(m_cPtr);
	}

	public boolean isNull()
	{
		return types.ShortIntPoint_isPointNull(m_cPtr);
	}

	public void move(short dh, short dv)
	{
		types.ShortIntPoint_move(m_cPtr, dh, dv);
	}


}
