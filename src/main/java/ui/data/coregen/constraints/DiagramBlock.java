/*
 * Models and draws one box of the diagram on a grid whose cells are cellSize pixels. It draws a
 * filled rectangle with port squares down its left and right sides, a title above, an optional
 * multi-line note below and one row per parameter of strength 1. The grid position, width and row
 * step set by the owner decide both where paint draws and where getLeftPort and getRightPort place
 * connection endpoints, so these values must stay in step. paint also records the pixel bounds
 * used for later selection and assigns each shown parameter its drawing area.
 */
package ui.data.coregen.constraints;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class DiagramBlock {
	private String name;
	private int gap = 0;
	private String[] labels;
	private List params;
	private DiagramBlock sourceBlock;
	private DiagramBlock targetBlock;
	private int sourceIndex;
	private int targetIndex;
	private boolean isSelected;
	private int margin = 2;
	/**
	 * Pixel size of one grid unit; every grid value below is multiplied by it.
	 */
	private int cellSize = 15;
	private int gridX = 0;
	private int gridY = 0;
	private int leftPorts = 1;
	private int rightPorts = 1;
	private int rowSpan = 1;
	/**
	 * Body width in grid cells, not counting the port squares on either side.
	 */
	private int widthCells = 12;
	/**
	 * Grid rows between successive ports on the same side.
	 */
	private int rowStep = 3;

	/**
	 * Pixel rectangle of the block body, rewritten by each paint.
	 */
	private Rectangle bounds;
	private String note;

	HashMap themeColors;
	Color cellFillColor = new Color(0xe0e0e0);
	Color selectedFillColor = new Color(0xFFF2E6);
	Color borderColor = Color.BLACK;
	Color portBorderColor = Color.GRAY;
	Color valueBorderColor = Color.BLACK;
	Color defaultBorderColor = Color.DARK_GRAY;
	Color defaultFillColor = cellFillColor;
	Color unsetValueFillColor = Color.LIGHT_GRAY;
	Color trueFillColor  = new Color(0xf7b965);
	Color falseFillColor = Color.WHITE;
	Color intFillColor   = Color.WHITE;
	Color valueTextColor = Color.BLACK;
	Color nameTextColor  = Color.BLACK;
	Color labelColor     = Color.BLACK;
	Color titleColor     = Color.BLACK;

	HashMap extras;
	
	public DiagramBlock(String name, int leftPorts, int rightPorts){
		super();
		this.name = name;
		this.leftPorts = leftPorts;
		this.rightPorts = rightPorts;
		// Example: 2 left ports and 3 right ports give a rowSpan of 3, so the body is at least
		// 3*rowStep rows tall.
		this.rowSpan = Math.max(leftPorts, rightPorts);
		this.params = new ArrayList();
		this.bounds = new Rectangle();
		this.note = "";
		this.isSelected = false;
		this.extras = new HashMap();
		this.themeColors = new HashMap();
		this.themeColors.put("cellFill", new Color(0xe0e0e0));
		this.themeColors.put("cellSelectedFill", new Color(0xf0f0f0));
		this.themeColors.put("cellBorder", Color.BLACK);
		this.themeColors.put("portBorder", Color.GRAY);
		this.themeColors.put("userBorder", Color.BLACK);
		this.themeColors.put("defaultBorder", Color.DARK_GRAY);
		this.themeColors.put("defaultFill", Color.LIGHT_GRAY);
		this.themeColors.put("fillTrue", new Color(0xf7b965));
		this.themeColors.put("fillFalse", Color.WHITE);
		this.themeColors.put("fillInt", Color.WHITE);
		this.themeColors.put("intParamTextColor", Color.BLACK);
		this.themeColors.put("paramTextColor", Color.BLACK);
		this.themeColors.put("dropShadow", Color.BLACK);
		this.themeColors.put("cellText", Color.BLACK);
	}
	public DiagramBlock(String name) {
		this(name, 1, 1);
	}
	public DiagramBlock(String name, ArrayList params){
		this(name, 1, 1);
		this.setParams(params);
	}
	
	public String getName(){
		return this.name;
	}
	public void setName(String name){
		this.name = name;
	}
	public void setSelected(boolean truth){
		this.isSelected = truth;
	}
	public boolean isSelected(boolean truth){
		return this.isSelected;
	}
	public void setParams(List params){
		this.params = params;
	}
	/**
	 * Builds a new list, so the block's own list is left unchanged.
	 */
	public List getActivePorts() {  // returns all parameters which have strength of 1
		List retval = new ArrayList();
		for (Object p : this.params) {
			Parameter thisParam = (Parameter) p;
			if (thisParam.getStrength() == 1) {
				retval.add(thisParam);
			}
		}
		return retval;
	}
	
	public List getParams(){
		return this.params;
	}
	/**
	 * Matching is by name only, so every parameter sharing the given name is left out, not just
	 * the given object.
	 */
	public List paramsExcept(Parameter param) {
		List retval = new ArrayList();
		for (Object p : this.params) {
			Parameter thisParam = (Parameter) p;
			if (thisParam.getName().equals(param.getName()) == false) {
				retval.add(thisParam);
			}
		}
		return retval;
	}

	public void setUnit(int unit) {
		this.cellSize = unit;
	}

	public void setWidthCells(int width) {
		this.widthCells = width;
	}

	public void setPosition(int x, int y) {
		this.gridX = x;
		this.gridY = y;
	}

	public void setRowStep(int rowStep) {
		this.rowStep = rowStep;
	}

	public void connectSource(DiagramBlock block, int port) {
		this.sourceBlock = block;
		this.sourceIndex = port;
	}

	public void connectTarget(DiagramBlock block, int port) {
		this.targetBlock = block;
		this.targetIndex = port;
	}

	public void setMargin(int margin) {
		this.margin = margin;
	}

	/**
	 * x is gridX*cellSize, the outer left edge of the square that paint draws, and y is that
	 * square's vertical center. Example with cellSize 15, rowStep 3, gridY 0 and index 1: y =
	 * (0+2+3)*15+7 = 82.
	 */
	public Point getLeftPort(int index) {
		Point retval;
		// center of the left port cell at the given index
		retval = new Point(gridX*cellSize, (gridY + 2 + index*rowStep)*cellSize + cellSize/2);
		return retval;
	}


	/**
	 * Also stored in themeColors under cellBorder; paint uses the field for the port squares and
	 * the body outline.
	 */
	public void setBorderColor(Color color) {
		this.borderColor = color;
		this.themeColors.put("cellBorder", color);
	}


	/**
	 * x is the outer right edge of the right port square, widthCells+2 cells from gridX; with
	 * gridX 0, widthCells 12 and cellSize 15 that is 210.
	 */
	public Point getRightPort(int index) {
		Point retval;
		// center of the right port cell at the given index
		retval = new Point((gridX+widthCells+2)*cellSize, (gridY + 2 + index*rowStep)*cellSize + cellSize/2);
		return retval;
	}
	public Rectangle getBounds() {
		return this.bounds;
	}

	/**
	 * A null note is ignored and the previous note stays.
	 */
	public void setNote(String note) {
		if (note != null) {
			this.note = note;
		}
	}

	public void paint(Graphics2D g2D) {
		int upperLeftX = this.gridX*cellSize;
		int upperLeftY = this.gridY*cellSize;
		// The body starts one cell right of and below the grid position, leaving room for the left
		// port squares.
		int startX = upperLeftX + cellSize;
		int startY = upperLeftY + cellSize;
		int minRows = this.rowSpan*this.rowStep;
		int portRows = 0;
		if (this.params != null) {
			for (Object p: this.params) {
				Parameter param = (Parameter) p;
				if (param.getStrength() == 1) portRows++;
			}
			portRows += 2;  // add 2 for margin
		}
		// Example: rowSpan 2 and rowStep 3 give 6, while five strength-1 parameters give 7, so the
		// body is 7*15 = 105 pixels tall at cellSize 15.
		int rows = Math.max(minRows, portRows);

		g2D.setStroke(new BasicStroke(3.0f));

		// paint the block.
		this.bounds.setBounds(startX, startY, this.widthCells*cellSize, rows*cellSize); // bounds are in diagram coordinates for later selection.
		if (isSelected ) {
			g2D.setColor(this.selectedFillColor);
		} else {
			g2D.setColor(this.cellFillColor);
		}
		g2D.fill(this.bounds);
		g2D.setColor(this.borderColor);
		// Port squares start one cell below the body top and step rowStep cells, matching the y
		// that getLeftPort gives for each index.
		Rectangle currRect = new Rectangle(startX-cellSize, startY+cellSize, cellSize, cellSize);

		for (int i = 0; i< leftPorts; i++) {

			g2D.draw(currRect);
			currRect.translate(0, (this.rowStep)*cellSize);
		}
		// The right squares sit flush against the body's right side.
		currRect = new Rectangle(startX+(this.widthCells)*cellSize, startY+cellSize, cellSize, cellSize);
		for (int i = 0; i< rightPorts; i++) {
			g2D.draw(currRect);
			currRect.translate(0, (this.rowStep)*cellSize);
		}
		g2D.setColor(borderColor);
		g2D.draw(bounds);
		g2D.setStroke(new BasicStroke(1.0f));
		g2D.setColor(titleColor);

		// paint the block's name above the block.
		g2D.drawString(this.name, startX + 10, startY - g2D.getFontMetrics().getHeight() + 9);
		// paint free text area  
		if (this.note.isEmpty() == false) {
			// Note lines start one font height below the body and move down one height each, so
			// the three-line clock note takes three rows.
			int yOffset = this.bounds.y + this.bounds.height + g2D.getFontMetrics().getHeight();
			String[] noteLines = this.note.split("\n");
			for (String line : noteLines) {
				g2D.drawString(line, startX + 10, yOffset);
				yOffset += g2D.getFontMetrics().getHeight();
			}
		}

		// now paint the parameters with strength 1, one row each.
		int currOffset = 0;
		if (params != null) {
			for (Object pair : params) {
				Parameter param = (Parameter)pair;
				if (param.getStrength() == 1) {
					// Each shown parameter gets a box three cells wide, starting one cell inside
					// the body's left edge. currOffset counts only strength-1 entries, so hidden
					// parameters leave no gap.
					param.setArea(new Rectangle((gridX+2)*cellSize, (gridY+2+currOffset)*cellSize, cellSize*3, cellSize));
					this.paintParam(param, g2D);
					currOffset++;
				}
			}
		}
	}

	/**
	 * Shrinks the font to 90% for the value and name, then restores it so later drawing is
	 * unaffected. Strength 0 draws with unsetValueFillColor when getValueState is 1, otherwise
	 * with defaultFillColor. Other strengths fill a boolean "1" with trueFillColor and other
	 * booleans with falseFillColor, while a non-boolean shows its value text; paint reaches here
	 * only for strength 1.
	 */
	protected void paintParam(Parameter param, Graphics2D g2D) {
		Font saveFont = g2D.getFont();
		g2D.setFont(saveFont.deriveFont( saveFont.getSize() * .9f ));
		Rectangle paramRenderRect = param.getArea();
		if (param.getStrength() == 0) {
			if (param.getValueState() == 1) {
				g2D.setColor(this.unsetValueFillColor);
			} else {
				g2D.setColor(this.defaultFillColor);
			}
			g2D.fill(paramRenderRect);
			g2D.setColor(this.defaultBorderColor);
			g2D.draw(paramRenderRect);
		} else {
			if (param.isBoolean()) {
				if (param.getValue().equals("1")) g2D.setColor(this.trueFillColor); else g2D.setColor(this.falseFillColor);
				g2D.fill(paramRenderRect);
			} else { // non-boolean value is drawn as text
				g2D.setColor(this.intFillColor);
				g2D.fill(paramRenderRect);
				g2D.setColor(this.valueTextColor);
				g2D.drawString(param.getValue(), (int)paramRenderRect.getX()+5, (int)paramRenderRect.getY()+g2D.getFontMetrics().getHeight()-2);
			}
			g2D.setColor(this.valueBorderColor);
			g2D.draw(paramRenderRect);
		}
		g2D.setColor(this.nameTextColor);
		// The name sits one cell right of the value box, with its baseline 3 pixels above the box
		// bottom.
		g2D.drawString(param.getName(), (int)paramRenderRect.getMaxX()+this.cellSize, (int)paramRenderRect.getMaxY()-3);
		g2D.setFont(saveFont);
	}


	/**
	 * Returns grid units, not pixels: with gridX 0, margin 2 and widthCells 12 the result is 16.
	 */
	public int getRightEdge() {
		int basis = this.gridX + 2*this.margin + this.widthCells;
		return basis;
	}
}
