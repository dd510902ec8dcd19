/*
 * Groups all the call sets of one macro, loaded from a proto call table where each callbar becomes
 * a MacroCallSet whose common coordinate is its x offset. Drawing, hit testing and tree building
 * pass through every set in order. findCall scans the sets for a tag, feeding each set's result
 * index to the next set as a search hint.
 */
package ui.data.xgd.db.calls;

import java.util.ArrayList;

import ui.data.xgd.Xgd;
import ui.data.xgd.db.XgdDrawing;
import ui.data.xgd.proto.CallTable;
import ui.data.xgd.proto.MacroCallSetData;
import ui.utils.HSystem;
import ui.utils.collection.couples.Pair;
import ui.utils.tree.TreeNode2;

public final class MacroCallTable {

    private final MacroCallSet[] callSets;
    private final int macroIndex;

    public MacroCallTable(final Xgd xgd, final CallTable callTable) {
        // One set per callbar, and a callbar with no calls makes the MacroCallSet constructor
        // fail.
        this.callSets = new MacroCallSet[callTable.getCallbarCount()];
        this.macroIndex = callTable.getMacroId();
        for (int setCount = callTable.getCallbarCount(), i = 0; i < setCount; ++i) {
            final MacroCallSetData setData = callTable.getCallbar(i);
            final int xOffset = setData.getCommonCoord();
            this.callSets[i] = new MacroCallSet(xgd, setData.getCallList(), setData.getBoundsList(), this.macroIndex, xOffset);
        }
    }

    public final void draw(final Xgd xgd, final int x, final int y) {
        // The top-level tag is cleared before and after, so call tags set while drawing the sets
        // do not carry over to other drawing.
        xgd.m_toplevelTag = null;
        final MacroCallSet[] callSets = this.callSets;
        for (int length = callSets.length, i = 0; i < length; ++i) {
            callSets[i].draw(xgd, x, y);
        }
        xgd.m_toplevelTag = null;
    }

    public final boolean find(final Xgd xgd, final XgdDrawing xgdDrawing, final int x, final int y) {
        xgd.m_toplevelTag = null;
        final MacroCallSet[] callSets = this.callSets;
        for (int i = 0, length = callSets.length; i < length; ++i) {
            // The first set that reports a hit ends the search, and the top-level tag is then left
            // as that hit set it, since it is cleared only when nothing is hit.
            if (callSets[i].find(xgd, xgdDrawing, x, y)) {
                return true;
            }
        }
        xgd.m_toplevelTag = null;
        return false;
    }

    public final void getAllObjects(final Xgd xgd, final XgdDrawing xgdDrawing, final TreeNode2 parent) {
        final MacroCallSet[] callSets = this.callSets;
        for (int i = 0, length = callSets.length; i < length; ++i) {
            callSets[i].getAllObjects(xgd, xgdDrawing, parent);
        }
    }

    /**
     * Returns the set holding tag, paired with that call's y offset, or null when no set contains
     * it.
     */
    public final Pair findCall(final int tag) {
        int indexNear = -1;
        final MacroCallSet[] callSets = this.callSets;
        final int length = callSets.length;
        int i = 0;
        while (i < length) {
            final MacroCallSet set = callSets[i];
            // The index found in the previous set becomes the hint for this one; the first hint is
            // -1, which makes indexNear search the whole set.
            indexNear = set.indexNear(tag, indexNear);
            // indexNear can return the nearest index rather than a match, so the tag is compared
            // before accepting it.
            if (set.tags[indexNear] == tag) {
                return new Pair((Object)set, (Object)set.yOffsets[indexNear]);
            }
            ++i;
        }
        return null;
    }

    public final int getMacroIndex() {
        return this.macroIndex;
    }

    /**
     * Looks up every tag of every set through findCall and logs each one it cannot locate.
     */
    private void validateTags() {
        final MacroCallSet[] callSets = this.callSets;
        for (int i = 0, length = callSets.length; i < length; ++i) {
            final MacroCallSet set = callSets[i];
            for (int count = set.getCount(), j = 0; j < count; ++j) {
                final int tag = set.tags[j];
                final Pair call = this.findCall(tag);
                if (call == null) {
                    HSystem.out("Can't find macro call with tag: 0x" + Integer.toHexString(tag) + "  in call table with macro id: " + this.macroIndex);
                }
                else if (tag != ((MacroCallSet)call.getObj1()).tags[(int)call.getObj2()]) {
                    HSystem.out("Can't find macro call with tag: 0x" + Integer.toHexString(tag) + "  in call table with macro id: " + this.macroIndex);
                }
            }
        }
    }

    public final ArrayList toMacroCalls() {
        // The capacity of 50 only sizes the first allocation, and the list grows as calls are
        // added.
        final ArrayList list = new ArrayList(50);
        final MacroCallSet[] callSets = this.callSets;
        for (int i = 0, length = callSets.length; i < length; ++i) {
            list.addAll(callSets[i].toMacroCalls());
        }
        return list;
    }

    @Override
    public final String toString() {
        return Integer.toString(this.macroIndex);
    }
}
