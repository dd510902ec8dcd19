/*
 * Collects what a hit test matched. It holds an ordered list of macro calls, each a triplet of
 * call id, macro index and layer id, and at most one primitive stored as a pair of tag and layer
 * id. A second set of slots holds entries added while altMode is on. The altMode flag routes
 * addMacroCall and setPrimFromTag into those alt slots, so callers must set it before adding. The
 * primitive's layer decides getDef, getXgdType and getTopLayerId, or else the last macro call's
 * layer does. Results compare by their entries, with a type compatibility check in XgdTypeMapping
 * as the fallback.
 */
package ui.data.xgd.paint;

import java.awt.Shape;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import ui.data.xgd.Xgd;
import ui.data.xgd.db.node.layer.LayerDef;
import ui.data.xgd.db.primitive.XgdPrimitive;
import ui.data.xgd.proto.XgdType;
import ui.data.xgd.utils.XgdLayerUtils;
import ui.data.xgd.utils.XgdTypeMapping;
import ui.utils.collection.couples.Pair;
import ui.utils.collection.couples.Triplet;

/**
 * compareTo casts its argument to HitResult, so comparing with an object of any other type throws
 * ClassCastException.
 */
public final class HitResult implements Comparable {

    private ArrayList macroCalls;   // matched macro calls
    /**
     * Holds the primitive's tag paired with its layer id, boxed as Short. It is null when no
     * primitive matched or the tag was -1.
     */
    public Pair primCall;
    private ArrayList macroLayers;  // macro calls added while in alt mode
    /**
     * This is the alt-mode counterpart of primCall and is written only by setPrimFromTag while
     * altMode is on. getDef, isEmpty, getCount and sameEntries look only at primCall.
     */
    public Pair primCallAlt;
    /**
     * Chooses which slots addMacroCall and setPrimFromTag write to. setPrimCall ignores it.
     */
    private boolean altMode;

    public Shape clipShape;
    public String userText;
    public ArrayList extraItems;
    /**
     * removeLayerType indexes this document's m_macros array with the macro index of each call.
     */
    private final Xgd owner;

    public HitResult(Xgd owner) {
        this.owner = owner;
    }

    public final XgdType getXgdType() {
        final LayerDef def = getDef();
        // A result with no resolvable layer reports XGD_NONE instead of null.
        return (def != null) ? def.getXgdType() : XgdType.XGD_NONE;
    }

    @SuppressWarnings("unchecked")
    public final LayerDef getDef() {
        // The primitive wins over macro calls. The layer must have been stored as a Short, which
        // autoboxing of the short parameter guarantees.
        if (primCall != null) return XgdLayerUtils.getDef((Short)primCall.getObj2());

        // Without a primitive, the last macro call supplies the layer, so after reverseOrder the
        // first-added call is used instead.
        if (macroCalls != null && !macroCalls.isEmpty())
            return XgdLayerUtils.getDef((Short)
                ((Triplet)macroCalls.get(macroCalls.size() -1)).getObj3());

        return null;
    }

    @SuppressWarnings("unchecked")
    public final short getTopLayerId() {
        if (primCall != null)
            return (Short)primCall.getObj2();

        if (macroCalls != null && !macroCalls.isEmpty())
            return (Short) ((Triplet)macroCalls
                    .get(macroCalls.size() -1)).getObj3();

        // Returns -1 when there is neither a primitive nor a macro call. Otherwise it picks the
        // same layer that getDef uses.
        return -1;
    }

    public final void addMacroCall(int grCall, int macro, short layer) {
        // In alt mode the call goes to macroLayers and never appears in getMacroCalls, isEmpty or
        // getCount. Both lists are created on first use.
        if (altMode)
            getMacroLayers().add(new Triplet(grCall, macro, layer));
        else
            getMacroCalls().add(new Triplet(grCall, macro, layer));
    }

    public final Pair getPrimCall() {
        return primCall;
    }

    /**
     * See {@link #setPrimCall(int, short)}.
     */
    public final void setPrimFromTag(XgdPrimitive prim, short layer) {
        // A tag of -1 clears the chosen slot instead of storing a pair.
        if (altMode) {
            if (prim.getTag() == -1) primCallAlt = null;
            else primCallAlt = new Pair(prim.getTag(), layer);
        }
        else {
            if (prim.getTag() == -1) primCall = null;
            else primCall = new Pair(prim.getTag(), layer);
        }
    }

    /**
     * Set primCall and layer of a single layer object. If {@param prim} is -1, primCall is set to null.
     */
    public final void setPrimCall(int prim, short layer) {
        // Always writes primCall, even while altMode is on.
        if (prim == -1) primCall = null;
        else primCall = new Pair(prim, layer);
    }

    /**
     * Reverse the order of the matched macro calls, and of the alt-mode calls along with them.
     */
    public final void reverseOrder() {
        if (macroCalls != null && macroCalls.size() > 1) {
            Collections.reverse(macroCalls);
            // The alt-mode calls are reversed only when the main list has more than one entry.
            // With one main call and three alt calls, the alt order stays unchanged.
            if (macroLayers != null && macroLayers.size() > 1) Collections.reverse(macroLayers);
        }
    }

    /**
     * Returns ArrayList of matched macro calls
     *      {@code Triplet<Integer, Integer, Short>}    { grCall, macro, layer }
     */
    public final ArrayList getMacroCalls() {
        // The list is created lazily, so callers can add to the returned list and the changes land
        // in this result.
        if (macroCalls ==  null) macroCalls = new ArrayList<Triplet>(4);
        return macroCalls;
    }

    public final ArrayList getMacroLayers() {
        if (macroLayers ==  null) macroLayers = new ArrayList<Triplet>(3);
        return macroLayers;
    }

    public final boolean isEmpty() {
        // True when there is neither a macro call nor a primitive. Alt-mode entries do not count.
        return  !(macroCalls != null && !macroCalls.isEmpty()) && primCall == null;
    }

    public final boolean exists(int csh) {
        if (macroCalls == null) return false;
        // Compares csh with the call id, the first element of each triplet, using int comparison
        // after unboxing. A result with no calls yet is false.
        for (Triplet macroCall : (ArrayList<Triplet>) macroCalls)
            if ((Integer)macroCall.getObj1() == csh) return true;
        return false;
    }

    public final String toString() {
        String ret = "";
        if (getXgdType() != XgdType.XGD_NONE) {
            if (!ret.isEmpty()) ret += "\n";
            ret += "Type = " + getXgdType() + ' ';
        }
        if (macroCalls != null && !macroCalls.isEmpty()) {
            if (!ret.isEmpty()) ret += "\n";
            for (Triplet triplet : (ArrayList<Triplet>)macroCalls) {
                // Prints each call id in decimal and hex, for example id 255 gives "macro call:
                // 255(0xff)", followed by the macro index and the layer name with its id. The
                // layer def must be non-null for every call.
                ret += "macro call: " + triplet.getObj1() + "(0x" +
                       Integer.toHexString((Integer)triplet.getObj1()) +
                       "), macro: " + triplet.getObj2() + ", layer: " +
                        XgdLayerUtils.getDef((Short)triplet.getObj3()).getName() +
                       '(' + triplet.getObj3() + ')';
                ret += "\n";
            }
        }
        if (primCall != null) {
            // Appends the layer def object itself here, not its name.
            ret += "prim: " + primCall.getObj1() + "(0x" +
                    Integer.toHexString((Integer)primCall.getObj1()) +
                    "), layer: " + XgdLayerUtils.getDef((Short)primCall.getObj2());
            ret += "\n";
        }
        return ret;
    }

    /**
     * Counts the macro calls plus one for a primitive, so two calls and a primitive give 3.
     * Alt-mode entries are excluded.
     */
    public int getCount() {
        int i = 0;
        if (macroCalls != null)
            i = macroCalls.size();
        if (primCall != null)
            ++i;
        return i;
    }

    /*
     * Compare entries of both HitResult objects
     */
    public final boolean sameEntries(HitResult other) {
        // Both sides must first agree on having calls and on having a primitive. This also
        // guarantees that other.macroCalls and other.primCall are non-null where they are read
        // below.
        if (hasMacroCalls() != other.hasMacroCalls())
            return false;
        if (hasPrimCall() != other.hasPrimCall())
            return false;
        if (hasMacroCalls() && (macroCalls.size() != other.macroCalls.size()))
            return false;
        Triplet triplet;
        Triplet triplet1;
        if (hasMacroCalls())
            for (int i = 0; i < macroCalls.size(); ++i) {
                triplet = (Triplet)macroCalls.get(i);
                triplet1 = (Triplet)other.macroCalls.get(i);
                // Compares only the call id and macro index at each position, so layer ids may
                // differ.
                if (!((Integer)triplet.getObj1()).equals(triplet1.getObj1()))
                    return false;
                if (!((Integer)triplet.getObj2()).equals(triplet1.getObj2()))
                    return false;
            }
        // Primitives match on their tag alone.
        return (!hasPrimCall() || ((Integer)primCall.getObj1()).equals(other.primCall.getObj1()));
    }

    public final boolean hasLayerType(XgdType type) {
        Triplet triplet;
        if (macroCalls != null)
            for (Iterator iterator = macroCalls.iterator(); iterator.hasNext();) {
                triplet = (Triplet)iterator.next();
                if (XgdLayerUtils.getDef((Short)triplet.getObj3()).getXgdType() == type)
                    return true;
            }

        if (primCall != null)
            return XgdLayerUtils.getDef((Short)primCall.getObj2()).getXgdType() == type;
        else
            return false;
    }

    public final boolean removeLayerType(XgdType type) {
        Triplet triplet;
        if (macroCalls != null)
            for (int i = macroCalls.size() - 1; i >= 0; i--) {
                triplet = (Triplet)macroCalls.get(i);
                if (owner.m_macros[(Integer)triplet.getObj2()].getXgdType() == type) {
                    macroCalls.remove(i);
                    return true;
                }
            }

        // The primitive is checked only when no macro call was removed, and it is tested by its
        // layer's type.
        if (primCall != null && XgdLayerUtils.getDef((Short)primCall.getObj2()).getXgdType() == type) {
            primCall = null;
            return true;
        } else {
            return false;
        }
    }

    public final void setAltMode(boolean altMode) {
        this.altMode = altMode;
    }

    public final boolean isAltMode() {
        return altMode;
    }

    public final boolean hasPrimCall() {
        return primCall != null;
    }

    private boolean hasMacroCalls() {
        return macroCalls != null && !macroCalls.isEmpty();
    }

    public final void cleanup() {
        // The list is cleared before the reference is dropped, so a caller still holding the list
        // from getMacroCalls sees it empty.
        if (macroCalls != null) macroCalls.clear();
        macroCalls = null;
        primCall = null;
        userText = null;
        clipShape = null;
        if (extraItems != null) extraItems.clear();
        extraItems = null;
    }

    public int compareEntries(HitResult o) {
        // Returns 0 for the same entries, -1 when XgdTypeMapping.isCompatibleWith accepts this
        // against o, and 1 otherwise.
        if (this.sameEntries(o)) return 0;
        else if (XgdTypeMapping.isCompatibleWith(this, o)) return -1;
        else return 1;
    }

    @Override
    public int compareTo(Object o) {
        return compareEntries((HitResult)o);
    }

}
