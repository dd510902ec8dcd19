/*
 * Wraps one layer record as a drawable node. The constructor picks the LayerDef for the record id,
 * keeps the record's own frame and fill color overrides, adds the id to xgd.m_usedLayerDefs and
 * passes the element count and stream to XgdNode.init. The process methods push the effective
 * style into xgd.m_mgr, with record colors taking priority over the definition's, and most other
 * queries go straight to the definition.
 */
package ui.data.xgd.db.node.layer;

import java.awt.Color;
import java.awt.Composite;
import java.awt.Paint;
import java.awt.Stroke;
import java.io.InputStream;

import ui.data.xgd.Xgd;
import ui.data.xgd.db.node.XgdNode;
import ui.data.xgd.db.node.XgdNodeInfo;
import ui.data.xgd.proto.ElementType;
import ui.data.xgd.proto.LayerRecord;
import ui.data.xgd.proto.XgdType;
import ui.data.xgd.utils.XgdLayerUtils;
import ui.utils.collection.HCollectionUtils;
import ui.utils.swing.color.HColorUtils;

public final class XgdLayer extends XgdNode implements XgdNodeInfo {

	//run-time layer id
	public final short m_id;	
	
	//sets of color, stroke and paint data
	private final LayerDef layerDef;
	private final Color fillColorOverride;
	private final Color frameColorOverride;

	/**
	 * The definition comes from xgd.m_customLayerDefsList, indexed by id, when that list is valid,
	 * and from XgdLayerUtils otherwise; m_searchType is -1 when the record has no search type.
	 */
	public XgdLayer(final Xgd xgd, final LayerRecord layer, final InputStream is){

		//set layer id
		m_id = (short)layer.getId();

		//if custom layer def, get it			
		layerDef = 
		HCollectionUtils.isValid(xgd.m_customLayerDefsList)?(LayerDef)xgd.m_customLayerDefsList.get(m_id):XgdLayerUtils.getDef(m_id);

		layer.getFrameColorOverride();

		//frame color
		frameColorOverride = layer.hasFrameColorOverride()?HColorUtils.generateColor(layer.getFrameColorOverride()):null;
		
		//fill color
		fillColorOverride = layer.hasFillColorOverride()?HColorUtils.generateColor(layer.getFillColorOverride()):null;

		//annotation search type	
		m_searchType = layer.hasSearchType()?(short)layer.getSearchType().getNumber():-1;
		
		//add that layer substitute to used subs
		xgd.m_usedLayerDefs.add(m_id);
		
		//let super node handle stream
		super.init(xgd, layer.getCount(), is);
		
	}
		
	/**
	 * Layer Color Methods
	 */
	
	public final Color getFrameColor(){
		// The record override comes first, then LayerDef.getFrameColor, which itself prefers its
		// preference override; the result is null when all of these are absent.
		return frameColorOverride!=null?frameColorOverride:layerDef.getFrameColor();
	}

	public final Color getFillColor(){
		return fillColorOverride!=null?fillColorOverride:layerDef.getFillColor();
	}

	/**
	 * The definition's int alpha level, widened to float.
	 */
	public final float getFillAlpha(){
		return layerDef.getAlpha();
	}

	public final Composite getFillComposite(){
		return layerDef.getFillComposite();
	}
	
	public final Stroke getStroke(final Xgd xgd){
		return layerDef.getStroke(xgd);
	}

	public final Paint getPaint(final Xgd xgd){
		return layerDef.getPaint(xgd);
	}

	/**
	 * Color Setting Methods
	 */
	
	public final void processGraphicsContext(final Xgd xgd) {
		// A missing frame color falls back to the manager's current one, while fill, composite,
		// stroke and paint are passed on even when null.
		xgd.m_mgr.applyStyle( 
			getFrameColor()!=null?getFrameColor():xgd.m_mgr.getFrameColor(),
			getFillColor(), getFillComposite(), getStroke(xgd), getPaint(xgd)
		);
	}

	public final void processFrameColor(final Xgd xgd) {
		// Skips the update on null, so the previous frame color stays in effect.
		if(getFrameColor()!=null) xgd.m_mgr.updateFrameColor( getFrameColor() );
	}

	public final void processFillColor(final Xgd xgd) {
		xgd.m_mgr.setFillColor( getFillColor() );
	}

	public final void processComposite(final Xgd xgd) {
		xgd.m_mgr.setFillComposite(getFillComposite());
	}

	public final void processStroke(final Xgd xgd) {
		xgd.m_mgr.setStroke(getStroke(xgd));
	}

	public final void processPaint(final Xgd xgd) {
		xgd.m_mgr.setPaint(getPaint(xgd));			
	}
	
	/**
	 * Visual Status
	 */
	
	@Override
	public final boolean isHidden(final Xgd xgd){
		// Ignores xgd and hiddenTemporary and follows the definition's override or flag.
		return layerDef.isHidden();
	}
	
	/**
	 * Element Type Check
	 */
	
	public boolean equalsTo(final XgdType ref_xgdType){
		return getXgdType()==ref_xgdType;
	}
	
	/**
	 * Delegates
	 */
	
	public final boolean isInternal(){
		return layerDef.isInternal();
	}
	
	public final boolean isHiddenTemporary(){
		// The flag is stored on the LayerDef, so every XgdLayer holding the same definition sees
		// the change.
		return layerDef.hiddenTemporary;
	}

	public final void setHiddenTemporary(final boolean hidden){
		layerDef.hiddenTemporary = hidden;
	}
	
	public final boolean isShowOnFullView(){
		return layerDef.isShowOnFullView();
	}

	public final String getName(){
		return layerDef.getName();
	}

	public final String getKey(){
		return layerDef.getKey();
	}

	public final String getHierarchicalName(){
		return layerDef.getHierarchicalName();
	}
	
	public final LayerDef getDef(){
		return layerDef;
	}
	
	public final boolean isSelectable(){
		// Reads the raw definition flag, not LayerDef.isSelectable with its preference override.
		return layerDef.selectable;
	}
	
	/**
	 * Element Info Fetch
	 */
	
	@Override
	public final int getId(){
		return m_id;
	}
	
	/**
	 * Element Type
	 */
	
	@Override
	public final XgdType getXgdType() {
		return layerDef.getXgdType();
	}
	
	@Override
	public final ElementType getDelimiterType(){
		return ElementType.XGD_LAYER;
	}
	
	@Override
	public final String toString(){
		return "Layer: "+layerDef.getXgdType().toString()+"; Id: "+m_id+"; "+layerDef.toString();
	}
	
	@Override
	public final void cleanup(final Xgd xgd){
		super.cleanup(xgd);
	}

	/**
	 * Type Checks
	 */
	public boolean isText(){
		return layerDef.getXgdType() == XgdType.XGD_TEXT;
	}
	
	public boolean isNone(){
		return layerDef.getXgdType() == XgdType.XGD_NONE;
	}
	
	public boolean isUndefined(){
		return layerDef.getXgdType() == XgdType.XGD_UNDEFINED_LAYER;
	}
	
	public boolean isIgnore(){
		return layerDef.getXgdType() == XgdType.XGD_IGNORE;
	}
}
