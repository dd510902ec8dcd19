/*
 * Holds three mutable object slots with value equality over all three and a hash that mixes them,
 * using the same null handling as Pair and Quadruplet.
 */
package ui.utils.collection.couples;

@SuppressWarnings("unused")
public class Triplet {

    private Object m_obj1;
    private Object m_obj2;
    private Object m_obj3;

    public Triplet(Object p_obj1, Object p_obj2, Object p_obj3) {
        m_obj1 = p_obj1;
        m_obj2 = p_obj2;
        m_obj3 = p_obj3;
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

    public final void setObj1(Object mObj1) {
        m_obj1 = mObj1;
    }

    public final void setObj2(Object mObj2) {
        m_obj2 = mObj2;
    }

    public final void setObj3(Object mObj3) {
        m_obj3 = mObj3;
    }

    @Override
    public final boolean equals(Object p_other) {
        // A slot matches when both sides are null or both are non-null and equals holds; a
        // non-Triplet argument, including null, goes to Object.equals and compares unequal.
        if (p_other instanceof Triplet) {
            boolean l_content_equal[] = new boolean[3];
            Triplet l_other = (Triplet) p_other;
            l_content_equal[0] = (m_obj1 == null && l_other.m_obj1 == null) ||
                    (m_obj1 != null && l_other.m_obj1 != null && m_obj1.equals(l_other.m_obj1));
            l_content_equal[1] = (m_obj2 == null && l_other.m_obj2 == null) ||
                    (m_obj2 != null && l_other.m_obj2 != null && m_obj2.equals(l_other.m_obj2));
            l_content_equal[2] = (m_obj3 == null && l_other.m_obj3 == null) ||
                    (m_obj3 != null && l_other.m_obj3 != null && m_obj3.equals(l_other.m_obj3));
            return l_content_equal[0] && l_content_equal[1] && l_content_equal[2];
        } else {
            return super.equals(p_other);
        }
    }

    @Override
    public final int hashCode() {
        // With slot hashes 1, 2 and 3 the result is 32 + 2 + 96 = 130; slots one and three get the
        // same shift, so swapping them keeps the hash.
        return ((m_obj1 != null ? m_obj1.hashCode() : 0) << 5) +
                (m_obj2 != null ? m_obj2.hashCode() : 0) +
                ((m_obj3 != null ? m_obj3.hashCode() : 0) << 5);
    }

    public boolean isEmpty() {
        return m_obj1 == null && m_obj2 == null && m_obj3 == null;
    }

    @Override
    public final String toString() {
        return "obj1 = " + m_obj1 + ", obj2 = " + m_obj2 + ", obj3 = " + m_obj3;
    }

    /**
     * Builds a new Triplet each call; the three objects are stored by reference, not copied.
     */
    public static Triplet makeTriplet(Object p_obj1, Object p_obj2, Object p_obj3) {
        return new Triplet(p_obj1, p_obj2, p_obj3);
    }
}
