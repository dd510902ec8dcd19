/*
 * Turns one layer definition record into render settings and preference bindings. The constructor
 * reads light and dark theme colors, alpha, pattern paints, pen width and style, flags and a
 * slash-separated hierarchy, then derives a preference key and, for registrable layers, a display
 * name and a Preferences entry. Callers later run applyOverrides to copy the current theme's
 * colors and the preference choices into the override fields. getFrameColor, getFillColor,
 * isSelectable and isHidden read those overrides before the raw values, while getStroke and
 * getPaint build drawing objects on demand from the theme and scale.
 */
package ui.data.xgd.db.node.layer;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Paint;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;
import java.util.StringTokenizer;

import ui.data.xgd.Xgd;
import ui.data.xgd.paint.ThemeStyle;
import ui.data.xgd.proto.LayerDefEntry;
import ui.data.xgd.proto.LineStyle;
import ui.data.xgd.proto.Point2;
import ui.data.xgd.proto.XgdType;
import ui.data.xgd.utils.XgdRenderUtils;
import ui.frmwork.Link;
import ui.frmwork.Preferences;
import ui.utils.HSystem;
import ui.utils.swing.color.HColorUtils;
import ui.utils.swing.layout2.StrokeFactory;

/**
 * Implements raw Comparable, so compareTo receives an Object and casts it to LayerDef.
 */
public final class LayerDef implements Comparable {

	//layer def id
	final public short m_id;
	
	//hierarchy info
	private String rootName;
	public String m_name, //layer name
				  shortName; //last hierarchy level
	private String displayName; //name shown in preferences
	
	//layer def key for preferences
	public String m_key;
	
	//details
	public final String description;
	
	//selection & preferences
	public final boolean selectable;
	/**
	 * Null until applyOverrides runs; cleanup sets them back to null.
	 */
	public Color frameColorOverride,
				 fillColorOverride;
	/**
	 * Boxed so that null means applyOverrides has not set them yet.
	 */
	private Boolean selectableOverride,
					hiddenOverride;
	
	//color sets
	public Color frameColor,
				 lightFrameColor,
				 fillColor,
				 lightFillColor;

	//paint sets
	public Composite fillComposite;
	/**
	 * Pattern paints from one paint style: paint is tinted with the dark-theme frame color,
	 * lightPaint with the light one, and each falls back to black.
	 */
	public Paint paint,
				 lightPaint;

	//hierarchy & stroke info
	public String hierarchicalName;
	/**
	 * Ordered path segments of hierarchicalName, root first; stays null when that name is null or
	 * empty.
	 */
	public ArrayList hierarchy;
	/**
	 * Set to 1 when the record gives no pen width.
	 */
	public Float strokeWidth;
	/**
	 * Non-null only when the record has a pen style; while set, getStroke always returns a dash or
	 * dot stroke.
	 */
	public LineStyle lineStyle;

	//visual status
	public boolean hidden,
				   hiddenTemporary;
	private boolean highlighted;

	//layer tree icon colors, plain and alternate, each with its highlighted form
	public Color color,
				 altColor,
				 highlightColor,
				 altHighlightColor;
	private boolean unavailable;

	//Layer type for type lookups
	public final XgdType xgdType;
	
	//fill alpha
	private int alpha = 0;

	//min scale & internal / external flags
	public final float scaleThreshold;
	/**
	 * Internal layers are never registered with Preferences.
	 */
	public boolean internal;
	public boolean overridable;

	//preference binding reference
	public Link layerKey;
	
	//init from layer def; create comps 
	public LayerDef(final LayerDefEntry layer){
		
		// frameStyle holds the light theme and fillStyle the dark one; each of the four colors is
		// null when absent or when its value equals 16777216.
		final Point2 frameStyle = layer.getLightColorTheme(), fillStyle = layer.getDarkColorTheme();
		lightFrameColor = frameStyle.hasFrameColor()?HColorUtils.generateColor(frameStyle.getFrameColor()):null;
		if(lightFrameColor!=null && frameStyle.getFrameColor()==16777216) lightFrameColor = null;
		frameColor = fillStyle.hasFrameColor()?HColorUtils.generateColor(fillStyle.getFrameColor()):null;
		if(frameColor!=null && fillStyle.getFrameColor()==16777216) frameColor = null;
		lightFillColor = frameStyle.hasFillColor()?HColorUtils.generateColor(frameStyle.getFillColor()):null;
		if(lightFillColor!=null && frameStyle.getFillColor()==16777216) lightFillColor = null;
		fillColor = fillStyle.hasFillColor()?HColorUtils.generateColor(fillStyle.getFillColor()):null;
		if(fillColor!=null && fillStyle.getFillColor()==16777216) fillColor = null;

		//fill alpha
		if(fillStyle.hasAlpha()) {
			// Alpha and its composite come only from the dark theme entry; without it alpha stays
			// 0 and fillComposite stays null.
			alpha = XgdRenderUtils.getAlphaLevel(fillStyle.getAlpha());
			fillComposite = HColorUtils.createComposite(alpha);
		}
		
		//paint
		if(layer.hasPaintStyle()){  
			paint = XgdRenderUtils.getPattern(layer.getPaintStyle(), frameColor!=null?frameColor:Color.BLACK); 
			lightPaint = XgdRenderUtils.getPattern(layer.getPaintStyle(), lightFrameColor!=null?lightFrameColor:Color.BLACK); 
		}

		//visual status
		hidden = layer.hasHidden() && layer.getHidden();
		
		//selection
		selectable = layer.hasSelectable() && layer.getSelectable();
		
		//scale threshold
		scaleThreshold = layer.hasViewLevel()?layer.getViewLevel():0;

		//internal flag
		internal = layer.getInternal();
		
		//overridable flag
		overridable = layer.getOverridable();
		
		//hierarchical name
		hierarchicalName = layer.hasHierarchicalName() ? layer.getHierarchicalName().toStringUtf8() : null;
		// Must run before buildDisplayName, which reads rootName, shortName and hierarchy.
		parseHierarchy();
		
		//description
		description = layer.hasDescription()?layer.getDescription().toStringUtf8():null;

		//Layer Type
		xgdType = layer.getType();

		//Layer Id
		m_id = layer.hasId()?(short)layer.getId():-1;
		
		//Layer Used Stroke
		strokeWidth = layer.hasPenWidth()?layer.getPenWidth():1f;
		lineStyle = layer.hasPenStyle()?layer.getPenStyle():null;
		
		//layer name
		m_name = layer.getName().toStringUtf8();
		
		//build key & register key / links
		m_key = buildKey(); 

		//register to preferences
		if(shouldRegister()){
			// buildDisplayName needs m_key, which is built just above from m_name, and
			// registerColors needs the layerKey link that buildDisplayName creates, so these steps
			// keep this order.
			buildDisplayName();
			registerColors();
		}
	}
	
	/**
	 * Id Fetch
	 */
	public final short getId(){
		return m_id;
	}
	
	/**
	 * Color Variables
	 */
	public final Color getFrameColor() {
		// After applyOverrides this is the current background's color or the preference color;
		// when that is null it falls back to the dark-theme frameColor.
		return frameColorOverride!=null?frameColorOverride:frameColor;
	}

	public final boolean hasFrameColor() {
		return getFrameColor()!=null;
	}

	public final Color getFillColor() {
		return fillColorOverride!=null?fillColorOverride:fillColor;
	}

	public final boolean hasFillColor() {
		return getFillColor()!=null;
	}

	public final Paint getPaint(final Xgd xgd) {
		// The constructor builds both patterns or neither, so the choice here depends only on the
		// background: paint for dark, lightPaint for light.
		return paint==null&&lightPaint==null?null:( xgd.m_mgr.isBackgroundDark()?paint:lightPaint);
	}

	/**
	 * Selection
	 */
	public final boolean isSelectable(){
		// True only when the definition flag is set and the override, or the flag itself before
		// applyOverrides, is true as well, so preferences can turn selection off but never on.
		return selectable && (selectableOverride!=null?selectableOverride:selectable);
	}
	
	/**
	 * Visual Status
	 */
	public final boolean isHidden() {
		// Once applyOverrides has set the override, it wins over hidden, so setHidden shows no
		// effect until applyOverrides runs again.
		return hiddenOverride!=null?hiddenOverride:hidden;
	}
	
	/**
	 *  Explicit Hidden Status
	 */
	public final void setHidden(final boolean hidden){
		this.hidden = hidden;
	}

	/**
	 *  Set when the device has nothing for this layer (no chip for an SLR layer)
	 */
	public final void setUnavailable(final boolean unavailable){
		this.unavailable = unavailable;
	}

	/**
	 * Theme Specific Colors
	 */
	public final Color frameColorFor(final ThemeStyle theme){
		// Any theme other than LIGHT gets the dark-theme color.
		return 
		theme == ThemeStyle.LIGHT?lightFrameColor:frameColor;
	}

	public final Color fillColorFor(final ThemeStyle theme){
		return 
		theme == ThemeStyle.LIGHT?lightFillColor:fillColor;
	}
	
	/**
	 * Fill Composite
	 */
	public final Composite getFillComposite() {
		return fillComposite;
	}

	public final int getAlpha() {
		return alpha;
	}

	/**
	 * Detail View Elements
	 */
	public final float getScaleThreshold(){
		return scaleThreshold;
	}

	/**
	 * Stroke
	 */
	public final BasicStroke getStroke(final Xgd xgd) {
		// A pen style gives a dashed or dotted stroke even in thin stroke mode; without one, thin
		// stroke mode returns null and normal mode returns a cached stroke scaled by the view's
		// scale factor.
		return lineStyle!=null?getDashedStroke(xgd):
			   strokeWidth==null?null:xgd.m_mgr.isThinStrokeMode()?null:StrokeFactory.getCachedStrokeScaled(strokeWidth, xgd.m_graphicalView.getScaleFactor());
	}

	/**
	 * Dashed Stroke
	 */
	public final BasicStroke getDashedStroke(final Xgd xgd) {
		if( xgd.m_mgr.isThinStrokeMode() )
			return lineStyle==LineStyle.XGD_DASH_LINE?StrokeFactory.createDashStroke(1):StrokeFactory.createDotStroke(1);
		
		// Divides by the scale factor and truncates: pen width 2 at scale 0.5 gives 4, and at
		// scale 4 it gives 0.
		int lineWidth = (int) ((strokeWidth!=null?strokeWidth.floatValue():1)/xgd.m_graphicalView.getScaleFactor());
		// Any style other than XGD_DASH_LINE is drawn dotted.
		return lineStyle==LineStyle.XGD_DASH_LINE
				? StrokeFactory.createDashStroke(lineWidth) : StrokeFactory.createDotStroke(lineWidth );
	}
	
	/**
	 * Temporary Hide Flag
	 */
	public final boolean isHighlighted(){
		return highlighted;
	}

	public final void setHiddenTemporary(final boolean hidden){
		hiddenTemporary = hidden;
	}

	public final boolean isHiddenTemporary(){
		return hiddenTemporary;
	}

	/**
	 * Always Shown Flag: a layer with no device objects of its own (type XGD_NONE) is listed
	 * whether or not the device uses it
	 */
	public final boolean isAlwaysShown(){
		return xgdType==XgdType.XGD_NONE && !internal;
	}

	/**
	 * Full View Flag
	 */
	public final boolean isShowOnFullView(){
		// True only for a view level of 0, which is also the value used when the record has none.
		return scaleThreshold==0?true:false;
	}

	/**
	 * Layer Name
	 */
	public final void setName(final String name){
		this.m_name = name;
	}

	public final String getName() {
		return m_name;
	}

	public final void setShortName(final String shortName){
		this.shortName = shortName;
	}

	public final String getShortName() {
		return shortName;
	}

	public final String getDisplayName() {
		return displayName;
	}

	/**
	 * Layer Hierarchy
	 */
	public final ArrayList getHierarchy() {
		return hierarchy;
	}

	public final void setHierarchy(final ArrayList hierarchy){
		this.hierarchy = hierarchy;
	}

	public final String getHierarchicalName() {
		return hierarchicalName;
	}

	public final void setHierarchicalName(final String hierarchicalName){
		this.hierarchicalName = hierarchicalName;
	}

	/**
	 * Layer Type & Key
	 */
	public final XgdType getXgdType() {
		return xgdType;
	}

	public final String getKey() {
		return m_key;
	}

	public final void setKey(final String m_key){
		this.m_key = m_key;
	}

	public final Link getLayerKey() {
		return layerKey;
	}

	public final boolean isValid() {
		return m_key!=null;
	}
	
	/**
	 * Internal
	 */
	public final boolean isInternal(){
		return internal;
	}

	public final void setInternal(final boolean internal){
		this.internal = internal;
	}
	
	/**
	 * Overridable
	 */
	public final boolean isOverridable(){
		return overridable;
	}

	public final void setOverridable(final boolean overridable){
		this.overridable = overridable;
	}
	
	/**
	 * Apply overrides to color sets
	 */
	public final void applyOverrides(final Xgd xgd){
		
		//preferences
		final Preferences prefs = Preferences.getInstance();
		
		//set overrides if any
		frameColorOverride = xgd.m_mgr.isBackgroundDark()?frameColor:lightFrameColor;
		// Resets all four overrides from the definition for the background in use, so choices from
		// an earlier call or theme do not linger.
		fillColorOverride = xgd.m_mgr.isBackgroundDark()?fillColor:lightFillColor;
		selectableOverride = selectable;
		hiddenOverride = hidden;
		
		//no preference binding?
		if(layerKey==null){
		   // Layers that were never registered (internal or excluded types) keep the definition
		   // values.
		   return;
		}

		//frame color override
		if ( prefs.isLocked( layerKey ) ) {
			// A locked preference replaces the frame color with the preference's text color.
			frameColorOverride = prefs.getTextColor( layerKey );
		}

		//fill color & selection override
		if ( xgdType!=XgdType.XGD_NONE && xgdType!=XgdType.XGD_TEXT ) {
			if ( prefs.hasFillColor( layerKey ) ) {
				fillColorOverride = prefs.getBackgroundColor( layerKey );
			}
			selectableOverride = prefs.isEnabled(layerKey);
		}

		//check hidden
		hiddenOverride = !prefs.isEnabled(layerKey);
	}

	/**
	 * Hierarchy Parse
	 */
	private void parseHierarchy(){
		
		//check null or empty
		if (hierarchicalName==null || hierarchicalName.isEmpty()) {
			// Leaves hierarchy, rootName and shortName unchanged.
			return;
		}

		//init
		hierarchy = new ArrayList(3);

		//parse hierarchy 
		final StringTokenizer st = new StringTokenizer( hierarchicalName, "/" );
		// A token ending in a backslash is merged with the next token, joined by a slash:
		// Nets/A\/B/Clock yields [Nets, A/B, Clock], with root Nets and short name Clock.
		// StringTokenizer drops empty segments, so //x yields [x].
		String lastToken = null, currToken;
		while( st.hasMoreTokens() ) {
			
			//new token
			currToken = st.nextToken();

			//check exception cases where the preference keys hold back slashes in their names
			if( (lastToken != null )&& (lastToken.endsWith("\\")) ) {
				if( lastToken.endsWith("\\") ){
					lastToken = lastToken.substring(0, lastToken.length() - 1) + "/" + currToken;
					hierarchy.set(  hierarchy.size()-1 , lastToken  );
				}
				continue;
			}
			
			//set 
			hierarchy.add( currToken );
			lastToken = currToken;
		}
		rootName = (String)hierarchy.get(0);
		shortName = (String)hierarchy.get( hierarchy.size()-1 );
	}
	
	/**
	 * Color Registration
	 */
	public void registerColors(){
		
		//register
		final Preferences prefs = Preferences.getInstance();
		// Registers the dark-theme set through putXgdDisplay and the light set through
		// putNocDisplay; a missing color is passed as black with both of its flags false. Needs
		// layerKey, so it can only follow buildDisplayName.
		prefs.putXgdDisplay( layerKey, 
				 !hidden, 
				 frameColor!=null, 
				 frameColor!=null, 
				 frameColor==null?Color.BLACK:frameColor, 
				 fillColor!=null, 
				 fillColor!=null, 
				 fillColor==null?Color.BLACK:fillColor);
		prefs.putNocDisplay( layerKey, 
				 !hidden, 
				 lightFrameColor!=null, 
				 lightFrameColor!=null, 
				 lightFrameColor==null?Color.BLACK:lightFrameColor, 
				 lightFillColor!=null, 
				 lightFillColor!=null, 
				 lightFillColor==null?Color.BLACK:lightFillColor );
	}
	
	/**
	 * Update colors
	 */
	public void updateColors(final Color frame, final Color fill, final boolean darkTheme){
		
		//register
		final Preferences prefs = Preferences.getInstance();
		// Writes only the chosen theme's set with the given colors; the two flags for each color
		// still show whether the definition had that color, not whether frame or fill is null.
		if(darkTheme) prefs.putXgdDisplay( layerKey, 
				 !hidden, 
				 frameColor!=null, 
				 frameColor!=null, 
				 frame, 
				 fillColor!=null, 
				 fillColor!=null, 
				 fill);
		else prefs.putNocDisplay( layerKey, 
				 !hidden, 
				 lightFrameColor!=null, 
				 lightFrameColor!=null, 
				 frame, 
				 lightFillColor!=null, 
				 lightFillColor!=null, 
				 fill );
	}	

	/**
	 * Display Name Build
	 */
	private void buildDisplayName(){
		
		//short name
		displayName = shortName;
		
		//display name
		if( !rootName.equals(shortName) ) { 
			
			//add root name if short is not the same
			displayName = 
			(!rootName.endsWith("s"))?rootName+" "+shortName:
			(rootName.equalsIgnoreCase("Switchboxes") || rootName.equalsIgnoreCase("Connectivity Boxes"))?rootName.substring(0, rootName.length()-2)+" "+shortName:rootName.substring(0, rootName.length()-1)+" "+shortName;
			
			//double root check
			if( hasLayerNamed(displayName) && hierarchy.size() > 2) {
				// Above, the display name is the short name when it equals the root; otherwise it
				// is the root with its plural s dropped plus the short name: Wires with Long gives
				// Wire Long, Switchboxes with X gives Switchbox X (two letters dropped), and Clock
				// with Net gives Clock Net. Here, when that name is already a registered link and
				// there are at least three levels, the second level with one trailing s dropped
				// replaces the root, unless the second level equals the short name.
				final String secondLevel = (String)hierarchy.get(1);
				if( !secondLevel.equals( shortName )) {
					displayName = (secondLevel.endsWith("s")) ? (secondLevel.substring(0, secondLevel.length()-1)+" "+shortName) : (secondLevel + " " + shortName);
				}
			}
		}

		//preference binding
		layerKey = new Link( m_key, displayName );
	}
	
	/**
	 * Name Check Against Registered Layers
	 */
	private boolean hasLayerNamed( String name ) {
		
		//get all links
		final Set set = Preferences.getInstance().getLinks();
		// Linear scan over every registered link, comparing names exactly and case-sensitively.
		for(Iterator it=set.iterator(); it.hasNext();){
			if( ((Link)it.next()).getName().equals(name) ) return true;
		}

		//not exists
		return false;
	}

	/**
	 * Register flag check
	 */
	private final static String[] excludedTypes = {		"XGD_CLOCK_REGION",
			"XGD_IO_BANK",
			"XGD_SL_REGION",
			"XGD_WAVEFORM",
			"XGD_TEST"				
	};
	
	/**
	 * The debug-licensed list also excludes XGD_NONE.
	 */
	private final static String[] excludedTypesDebug = {	"XGD_CLOCK_REGION",
			"XGD_IO_BANK",
			"XGD_SL_REGION",
			"XGD_NONE",
			"XGD_WAVEFORM",
			"XGD_TEST"				
	};
	
	private boolean shouldRegister(){
		if( internal) return false;
		final String xgdType = this.xgdType.toString();
		// Prefix match, so any type whose name starts with an entry, such as XGD_TEST followed by
		// more text, is excluded too.
		for(String ex:HSystem.isDebugLicensed()?excludedTypesDebug:excludedTypes) if(xgdType.startsWith(ex)) return false;
		return true;
	}
	
	/**
	 * Key Build
	 */
	private String buildKey() {
		// Spaces become underscores and letters become upper case, so Clock Nets gives
		// XGD_CLOCK_NETS; other characters pass through unchanged.
		return "XGD_"+m_name.replace(" ", "_").toUpperCase();
	}

	/**
	 * To String
	 */
	@Override
	public final String toString(){
		return "Name: "+m_name+"; Id: "+m_id+"; Hierarchical Name: "+hierarchicalName;
	}

	/**
	 * Cleanup
	 */
	public final void cleanup(){

		//references
		this.frameColorOverride = null;
		this.fillColorOverride = null;
		this.selectableOverride = null;
		this.hiddenOverride = null;
		
		//data
		this.frameColor = null;
		this.lightFrameColor = null;
		this.fillColor = null;
		this.lightFillColor = null;
		this.fillComposite = null;
		this.hierarchicalName = null;
		// Clearing the list first also empties it for any caller still holding the reference from
		// getHierarchy.
		if( hierarchy != null ) hierarchy.clear();
		this.hierarchy = null;
		this.strokeWidth = null;
	}

	/**
	 * Name Comparison
	 */
	public int compareByName( LayerDef layer ){
		// Lexicographic, case-sensitive order by m_name.
		return getName().compareTo( layer.getName() );
	}

	/**
	 * Compare Implementation
	 */
	@Override
	public int compareTo( Object anotherObject ){
		// An argument that is not a LayerDef throws ClassCastException.
		return compareByName( (LayerDef)anotherObject );
	}
}
