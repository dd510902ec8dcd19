package ui.data.xgd.db.node.macro;

import java.awt.Shape;
import java.util.ArrayList;

import ui.data.xgd.Xgd;
import ui.data.xgd.db.XgdDrawing;
import ui.data.xgd.db.node.layer.XgdLayer;
import ui.data.xgd.paint.ShapeContext;
import ui.utils.collection.couples.Triplet;
import ui.utils.tree.TreeNode2;

/**
 * One placement of a macro: the index of its definition, an offset and a tag. A tag of -1 means
 * untagged, and such calls are never filtered out by the ignore set.
 */
public final class MacroCall {
    /** Unique tag, associated with a macro call. */
    public final int tag;

    /** If this has more values, then it is filtered. */
    public final boolean hasExtraValues;

    /** Macro Id. */
    public final int macroIndex;

    /** What is the x offset of this macro. */
    public final int offsetX;

    /** What is the y offset of this macro. */
    public final int offsetY;
    
    public MacroCall(Xgd xgd, ui.data.xgd.proto.MacroCall c) {
        // The first four values are index, x, y and tag, in that order; more than four values mark
        // the call as filtered by the display set.
        this.macroIndex = c.getValue(0);
        this.offsetX = c.getValue(1);
        this.offsetY = c.getValue(2);
        this.tag = c.getValue(3);
        this.hasExtraValues= c.getValueCount() > 4;

        // store the list of overlapping tags.
        if (c.getOverlapTagCount() > 0) {
	        ArrayList<Integer> atagList = new ArrayList<Integer>(c.getOverlapTagCount());
	        for (Integer v: c.getOverlapTagList()) atagList.add(v);
	        // Overlap tags are kept in a map on the drawing, keyed by this call's tag, so hit
	        // tests can look them up later.
	        xgd.m_macroCallOverlapTagListHM.put(this.tag, atagList);
        }
    }
    
    /**
     * Built directly, with no extra values, so only the ignore set can hide it.
     */
    public MacroCall(int tag, int index, int dx, int dy) {
        this.tag = tag;
        this.hasExtraValues = false;
        this.macroIndex = index; this.offsetX = dx; this.offsetY = dy;
    }
    
    public final int getTag() { return this.tag; }
    
    public final int getMacroIndex() { return this.macroIndex; }

    /** Get the associated XgdMacro, for further processing. */
    public final XgdMacro resolveMacro(Xgd xgd) {
    	// The index must lie within the drawing's macro array, or this throws.
    	return xgd.m_macros[this.macroIndex];
    }
    
    /** @return The x offset of the macro. */
    public final int getOffsetX() { return offsetX; }

    /** @return The y offset of the macro. */
    public final int getOffsetY() { return offsetY; }

    /** Draw the macro at the specified point. */
    public final void draw(Xgd xgd, int pointX, int pointY) {
        if (!isDisplayed(xgd)) return;
        
        // set the current macro.
        final XgdMacro atoplevelMacro = xgd.m_macros[macroIndex];
        // Offsets add up down the nesting: a call at (10, 5) drawn at (100, 200) draws its macro
        // at (110, 205).
        atoplevelMacro.draw(xgd, this.offsetX + pointX, this.offsetY + pointY);
        // Left as the current macro after drawing, for code that runs next.
        xgd.m_currentMacro = atoplevelMacro;
    }

    /**
     * @see ui.data.xgd.db.node.XgdNodeOps#find(Xgd, XgdDrawing, int, int)
     */
    public final boolean find(Xgd xgd, XgdDrawing reader, int pointX, int pointY) {
        if (!isDisplayed(xgd)) return false;

        // find
        final XgdMacro atoplevelMacro = xgd.m_macros[macroIndex];
        // Saved because the nested find may change the current layer; it is restored before
        // returning.
        final XgdLayer currentLayer = xgd.m_currentLayer;
        if (atoplevelMacro.find(xgd, reader, offsetX + pointX, offsetY + pointY)) {
            /**
             * We found an element. If the call has no tag, then return true.
             */
            if (this.tag == -1) {
                xgd.m_currentLayer = currentLayer;
                return true;
            }
            
            /**
             * Add the found element to the selection candidates.
             */
            xgd.m_xgdSelectable.addMacroCall(this.tag, atoplevelMacro.getId(), (short) xgd.m_currentLayer.getId());

            /**
             * If there are overlapping macros, then find what is under those macros.
             */
            if (xgd.m_macroCallOverlapTagListHM != null && xgd.m_macroCallOverlapTagListHM.get(this.tag) != null) {
                // Each overlapping call sets its own current tag during its search; the outer tag
                // is put back afterwards.
                final Integer currentTag = xgd.m_currentTag;
                final ArrayList<Integer> atagl = (ArrayList<Integer>) xgd.m_macroCallOverlapTagListHM.get(this.tag);
                for (Integer atag : atagl) {

                    // if we find what it is then add it
                    final MacroCall amc = reader.findMacroCall(xgd, atag);
                    // Overlap tags with no call in this drawing are skipped.
                    if (amc == null) continue;

                    // set the current tag
                    xgd.setCurrentTag(amc.tag);
                    final XgdMacro amacro = xgd.m_macros[amc.macroIndex];

                    // search
                    if (amacro.find(xgd, reader, amc.getOffsetX() + pointX, amc.getOffsetY() + pointY)) {
                        xgd.m_xgdSelectable.addMacroCall(amc.tag, amacro.getId(), (short) xgd.m_currentLayer.getId());
                    }
                }
                /* return the current tag */
                xgd.setCurrentTag(currentTag);
            }
            
            // Do a cleanup of the "current" items
            xgd.m_currentMacro = atoplevelMacro;
            // A null saved layer is not restored, so the layer the find set stays in place.
            if (currentLayer != null) xgd.m_currentLayer = currentLayer;
            return true;
        }

        // Do a cleanup of the "current" items
        xgd.m_currentMacro = atoplevelMacro;
        if (currentLayer != null) xgd.m_currentLayer = currentLayer;
        return false;
    }

	/**
	 * @see ui.data.xgd.db.node.XgdNodeOps#getAllObjects(Xgd, XgdDrawing, TreeNode2)
	 */
    public final void getAllObjects(Xgd xgd, XgdDrawing reader, TreeNode2 objectList) {
        // find.
        XgdMacro amnd = xgd.m_macros[macroIndex];
        
        // id of the current layer
        short currentlayer = xgd.m_currentLayer == null ? -1 : (short) xgd.m_currentLayer.getId();

        // create a Triplet (Tag; Id; Layer)
        Triplet tuple = new Triplet(this.tag, amnd.getId(), currentlayer);
        // Children of this call are gathered under its own tree node, tagged with tag, macro id
        // and layer (-1 when there is no current layer).
        TreeNode2 ctree = new TreeNode2(tuple);
        amnd.getAllObjects(xgd, reader, ctree);

        // add it.
        objectList.addChild(ctree);

        // reset our macro
        xgd.m_currentMacro = amnd;
        xgd.m_currentMacro = amnd;
    }

    /**
     * @see ui.data.xgd.db.node.XgdNodeOps#getShape(Xgd, XgdDrawing, ShapeContext, int, int, int)
     */
    public final Shape getShape(Xgd xgd, XgdDrawing reader, ShapeContext ctx, 
    		int offsetX, int offsetY, int shape) {
        XgdMacro toList = xgd.m_macros[this.macroIndex];
        toList.getShape(xgd, reader, ctx, this.offsetX + offsetX, this.offsetY + offsetY, shape);
        xgd.m_currentMacro = toList;
        // The shape comes from the context, which the macro fills; the caller should pass an empty
        // one.
        return ctx.shape;
    }

    /**
     * @see ui.data.xgd.db.node.XgdNodeOps#drawShape(Xgd, XgdDrawing, ShapeContext, int, int, int)
     */
    public final boolean drawShape(Xgd xgd, XgdDrawing reader, ShapeContext ctx, 
    		int offsetX, int offsetY, int shape) {
        XgdMacro toList = xgd.m_macros[macroIndex];
        // Set before the nested call, unlike getShape, so it is already current while the macro
        // draws.
        xgd.m_currentMacro = toList;
        return toList.drawShape(xgd, reader, ctx, this.offsetX + offsetX, this.offsetY + offsetY, shape);
    }

    /**
     * @see ui.data.xgd.db.node.XgdNodeOps#getMacro(Xgd, XgdDrawing, ShapeContext, int, int, int)
     */
    public final XgdMacro getMacro(Xgd xgd, XgdDrawing reader, ShapeContext ctx, 
    		int offsetX, int offsetY, int shape) {
        final XgdMacro toList = xgd.m_macros[this.macroIndex];
        xgd.m_currentMacro = toList;
        return toList.getMacro(xgd, reader, ctx, this.offsetX + offsetX, this.offsetY + offsetY, shape);
    }

    /**
     * @see ui.data.xgd.db.node.XgdNodeOps#intersects(Xgd, XgdDrawing, ShapeContext, int, int, int)
     */
    public final boolean intersects(Xgd xgd, XgdDrawing reader, ShapeContext ctx, 
    		int offsetX, int offsetY, int shape) {
        if (!isDisplayed(xgd)) return false;
        final XgdMacro toList = xgd.m_macros[macroIndex];
        // The current macro changes only on a hit.
        if (toList.intersects(xgd, reader, ctx, this.offsetX + offsetX, this.offsetY + offsetY, shape)) {
            xgd.m_currentMacro = toList;
            return true;
        }
        return false;
    }

    /** @return Whether or not this macro call is displayed. */
    public final boolean isDisplayed(Xgd xgd) {
    	// A filtered call with a top-level tag set is shown only if the display set allows its
    	// tag; the ignore set is not checked then.
    	if (hasExtraValues && xgd.m_toplevelTag!=null) return xgd.isDisplayMacroCall(tag);
        // Otherwise a tagged call is hidden when its tag is in the ignore set, and only while a
        // top-level tag is set.
        if (xgd.m_ignoreMacroCallsHS != null && tag != -1 && xgd.m_toplevelTag != null) return !xgd.isIgnoreMacroCall(tag);
        return true;
    }
    
    /** Description, for debugging. */
    @Override
    public final String toString() {
    	return "MacroCall Tag: " + tag + "; Macro Id: " + macroIndex + "; X: " + offsetX + "; Y: " + offsetY;
    }
    public final String describe(Xgd xgd) {
    	return toString() + "; " + xgd.m_macros[macroIndex];
    }
}
