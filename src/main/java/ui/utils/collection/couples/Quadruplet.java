/*
 * Holds four mutable object slots compared value by value, built either from four objects or by
 * laying two Pairs end to end. Equality needs all four slots to match, and the hash combines slots
 * one to three.
 */
package ui.utils.collection.couples;

@SuppressWarnings("unused")
public class Quadruplet {

    private Object m_obj1;
    private Object m_obj2;
    private Object m_obj3;
    private Object m_obj4;

    public Quadruplet(Object p_obj1, Object p_obj2, Object p_obj3, Object p_obj4) {
        m_obj1 = p_obj1;
        m_obj2 = p_obj2;
        m_obj3 = p_obj3;
        m_obj4 = p_obj4;
    }

    /**
     * The first Pair fills slots one and two and the second fills three and four; later setters on
     * the Pairs do not change this object, and a null Pair throws NullPointerException.
     */
    public Quadruplet(Pair first, Pair second) {
        m_obj1 = first.getObj1();
        m_obj2 = first.getObj2();
        m_obj3 = second.getObj1();
        m_obj4 = second.getObj2();
    }

    public final Object getObj1() {
        return m_obj1;
    }

    public final Object getObj2() {
        return m_obj2;
    }

    public final Object getObj3() {
        return m_obj3;
    }

    public final Object getObj4() {
        return m_obj4;
    }

    public final void setObj1(Object mObj1) {
        m_obj1 = mObj1;
    }

    public final void setObj2(Object mObj2) {
        m_obj2 = mObj2;
    }

    public final void setObj3(Object mObj3) {
        m_obj3 = mObj3;
    }

    public final void setObj4(Object mObj4) {
        m_obj4 = mObj4;
    }

    @Override
    public final boolean equals(Object p_other) {
        // A slot matches when both sides are null or both are non-null and equals holds; a
        // non-Quadruplet argument, including null, goes to Object.equals and compares unequal.
        if (p_other instanceof Quadruplet) {
            boolean l_content_equal[] = new boolean[4];
            Quadruplet l_other = (Quadruplet) p_other;
            l_content_equal[0] = (m_obj1 == null && l_other.m_obj1 == null) ||
                    (m_obj1 != null && l_other.m_obj1 != null && m_obj1.equals(l_other.m_obj1));
            l_content_equal[1] = (m_obj2 == null && l_other.m_obj2 == null) ||
                    (m_obj2 != null && l_other.m_obj2 != null &&
                            m_obj2.equals(l_other.m_obj2));
            l_content_equal[2] = (m_obj3 == null && l_other.m_obj3 == null) ||
                    (m_obj3 != null && l_other.m_obj3 != null &&
                            m_obj3.equals(l_other.m_obj3));
            l_content_equal[3] = (m_obj4 == null && l_other.m_obj4 == null) ||
                    (m_obj4 != null && l_other.m_obj4 != null &&
                            m_obj4.equals(l_other.m_obj4));
            return l_content_equal[0] && l_content_equal[1] && l_content_equal[2] &&
                    l_content_equal[3];
        } else {
            return super.equals(p_other);
        }
    }

    @Override
    public final int hashCode() {
        // With slot hashes 1, 2 and 3 the result is (1 << 5) + 2 + (3 << 5) = 32 + 2 + 96 = 130;
        // null slots count as 0.
        return ((m_obj1 != null ? m_obj1.hashCode() : 0) << 5) +
                (m_obj2 != null ? m_obj2.hashCode() : 0) +
                ((m_obj3 != null ? m_obj3.hashCode() : 0) << 5);
    }

    public boolean isEmpty() {
        return m_obj1 == null && m_obj2 == null && m_obj3 == null && m_obj4 == null;
    }

    @Override
    public final String toString() {
        return "obj1 = " + m_obj1 + ", obj2 = " + m_obj2 + ", obj3 = " + m_obj3 + ", obj4 = " + m_obj4;
    }

    public static Quadruplet makeQuadruplet(Object p_obj1, Object p_obj2, Object p_obj3, Object p_obj4) {
        return new Quadruplet(p_obj1, p_obj2, p_obj3, p_obj4);
    }
}
