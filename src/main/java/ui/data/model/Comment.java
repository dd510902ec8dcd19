/*
 * Holds a diagram comment entirely on the Java side: its text, id, style and font settings, its
 * frame, text and fill colors, the component it sits in and the optional object it is attached to.
 * Only the font gets a default. Color, weight, alignment and the three colors stay null until set,
 * and parent, id and style are fixed at construction.
 */
package ui.data.model;

import ui.data.ResourceItem;
import ui.data.RsbObjectType;
import ui.data.Selectable;

public class Comment implements Selectable{

	
	private String id;	
	private String m_text;
	private String font; 
	private String color;	
	private String weight;	
	private String alignment;
	private String style;
	/** Colors of the comment's frame, text and fill, as stored in the GUI parameters; null when unset */
	private String lineColor;
	private String textColor;
	private String fillColor;
	
	private Component3 parent;
	private Component2 owner;
	
	
	public Comment(Component3 parent, String id, String text, String font, String style, Component2 owner) {
		this.parent = parent;
		this.id = id;
		this.m_text = text;
		this.owner = owner;
		this.style = style;
		// A null or empty font becomes "12"; setFontSize applies no such default.
		if(font==null || font.length()==0)
			this.font = "12";
		else
			this.font = font;
	}
	
	/**
	 * Copies only font, color, weight and alignment; text, style, the three frame colors, owner,
	 * parent and id keep their own values.
	 */
	public void copyFrom(Comment other) {
		font = other.font;
		color = other.color;
		weight = other.weight;
		alignment = other.alignment;
		
	}
	
	public String getId() {
		return id;
	}
	
	public String getStyle() {
		return style;
	}
	public String getText() {
		return m_text;
	}
	
	public String getFont() {
		return font;
	}
	
	public String getColor() {
		return color;
	}
	
	public String getWeight() {
		return weight;
	}
	
	public String getAlignment() {
		return alignment;
	}
	
	public Component3 getParent() {
		return parent;
	}
	
	public Component2 getOwner() {
		return owner;
	}
	
	/** Same as getOwner(): the object the comment is linked to, or null */
	public Component2 getAttachedTo() {
		return owner;
	}

	public String getLineColor() {
		return lineColor;
	}

	public String getTextColor() {
		return textColor;
	}

	public String getFillColor() {
		return fillColor;
	}

	public void setLineColor(String c) {
		lineColor = c;
	}

	public void setTextColor(String c) {
		textColor = c;
	}

	public void setFillColor(String c) {
		fillColor = c;
	}

	public void setOwner(Component2 o) {
		owner = o;
	}
	 
	public void setText(String t) {
		m_text = t;
	}
	 
	public void setFontSize(String f) {
		font = f;
	}
	
	public void setColor(String c) {
		color = c;
	}
	
	public void setAlignment(String a) {
		alignment = a;
	}
	
	public void setWeight(String w) {
		weight = w;
	}
	
	@Override
	public String getName() { 
		// Every comment reports the same name, so formatName cannot tell comments apart.
		return "Comment";
	}
	
	@Override
	public String formatName(Object obj) { 
		return getName();
	}
	
	@Override
	public ResourceItem getKind() { 
		return RsbObjectType.RSB_COMMENT_BLOCK;
	}
	
    @Override
    public String getTypeName() { 
    	return getKind().getName();
    }

	@Override
	public String getDescription2(boolean plainText) { 
		return "";
	}
}
