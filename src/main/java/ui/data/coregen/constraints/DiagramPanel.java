/*
 * Draws an interconnect as blocks and connections: slave entries and buffers feed the ports of one
 * switch, which fans out to master buffers and exits. buildDiagram creates the blocks and links,
 * sized from the "num_si" and "num_mi" config values, and indexes them by name. Each paint then
 * runs render, which positions the blocks in layoutBlocks, annotates links from the parameters
 * named by upperValue and lowerValue, resizes the canvas and draws. The store, view name and
 * counts are shared by these steps, so buildDiagram must run before the first paint.
 */
package ui.data.coregen.constraints;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

class DiagramPanel extends JPanel {

    /**
     * Blocks are kept in creation order: the switch first, then each slave's entry and buffer,
     * then each master's buffer and exit. Painting follows this order.
     */
    final ArrayList items = new ArrayList();
    final ArrayList connections = new ArrayList();


    int horizontalGap = 1;
    int marginX = 2;
    int marginY = 2;
    int rowSpacing = 7;
    // width of each block in grid cells
    int blockWidth = 12;
    /**
     * Keys are block names such as "S00_Entry" or "SW0". The map is filled at the end of
     * buildDiagram and read by layoutBlocks.
     */
    HashMap itemsByName = new HashMap<String, DiagramBlock>();
    /**
     * Each connection is keyed by the block it leaves, except switch outputs, which are keyed
     * "SW0" plus the port number (for example "SW01"). setUpperText and setLowerText look links up
     * here.
     */
    HashMap connectionsByName = new HashMap<String, Connection>();
    LinkedHashMap orderedItems;

    String viewName;
    int slaveCount;
    int masterCount;
    ComponentModel store;
    Dimension canvasSize = new Dimension(1024, 768);
    Graphics graphic;
    Graphics2D g2d;

    /**
     * These hold the parameter names whose values annotate the start and end of each connection.
     * They stay empty until a selection listener sets them.
     */
    String upperValue = "";
    String lowerValue = "";

    public DiagramPanel(ComponentModel store) {
        super();
        // The view name selects which parameter type the diagram and override menu read.
        // setViewName changes it.
        viewName = "timing";
        setLayout(null);
        setParamStore(store);
        revision = 0;

    }

    public void setCanvasColor() {
        setBackground(new Color(250, 250, 250));
    }

    public void setParamStore(ComponentModel store) {
        this.store = store;
    }

    public String getViewName() {
        return viewName;
    }

    /**
     * Empty hooks that run at the start and end of buildDiagram for subclasses to extend.
     */
    public void onBeforeLayout() {}

    public void onAfterLayout() {}

    public void setUpperValue(String name) {
        upperValue = name;
    }

    public void setLowerValue(String name) {
        lowerValue = name;
    }

    public void buildDiagram() {
        onBeforeLayout();
        DiagramBlock masterBuffer;
        DiagramBlock slaveBuffer;
        DiagramBlock switchBlock;
        this.setCanvasColor();

        // Both counts are parsed from strings, so a non-numeric value throws NumberFormatException
        // before any block is created.
        slaveCount = Integer.parseInt(store.getParamValue("config", "ip", "num_si"));
        masterCount = Integer.parseInt(store.getParamValue("config", "ip", "num_mi"));

        slaveBuffer = null;
        DiagramBlock slaveEntry = null;
        String slaveName  = "";
        Connection link;
        String swName = "SW0";
        // Create Switch with all ports
        switchBlock = new DiagramBlock(swName, slaveCount, masterCount);
        switchBlock.setParams(store.getParamGroup(viewName, swName));
        items.add(switchBlock);
        for(int count = 0; count < slaveCount; count++) {
            // Names are zero-padded to two digits, so slave 3 gives "S03_Entry" and "S03_Buffer".
            // layoutBlocks rebuilds the same names, so both formats must agree.
            slaveName  = String.format("S%02d_Entry", count);
            slaveEntry = new DiagramBlock(slaveName, store.getParamGroup(viewName, slaveName));
            items.add(slaveEntry);

            slaveName  = String.format("S%02d_Buffer", count);
            slaveBuffer = new DiagramBlock(slaveName, store.getParamGroup(viewName, slaveName));
            items.add(slaveBuffer);
            link = new Connection(slaveEntry, slaveBuffer);
            connections.add(link);
            connectionsByName.put(slaveEntry.getName(), link);
            link = new Connection();
            // Buffer output 0 drives switch input port count, so slave row n lands on switch port
            // n.
            link.connectIndexed(slaveBuffer, 0, switchBlock, count);
            connections.add(link);
            connectionsByName.put(slaveBuffer.getName(), link);
        }
        for(int count = 0; count < masterCount; count++) {
            String masterName  = String.format("M%02d_Buffer", count);
            masterBuffer = new DiagramBlock(masterName, store.getParamGroup(viewName, masterName));
            items.add(masterBuffer);
            masterName  = String.format("M%02d_Exit", count);
            DiagramBlock masterEntry = new DiagramBlock(masterName, store.getParamGroup(viewName, masterName));
            items.add(masterEntry);
            link = new Connection();
            link.connectIndexed(switchBlock, count, masterBuffer, 0);
            connections.add(link);
            // The key is the switch name plus the port, because the switch has no single outgoing
            // link. layoutBlocks uses the same "SW0" + count key.
            connectionsByName.put(switchBlock.getName() + count, link);
            link = new Connection(masterBuffer, masterEntry);
            connections.add(link);
            connectionsByName.put(masterBuffer.getName(), link);
        }

        // map items by name
        for(int count = 0; count < items.size(); count++) {
            DiagramBlock item = (DiagramBlock) items.get(count);
            // The same width is applied to every block, the switch included.
            item.setWidthCells(blockWidth);
            itemsByName.put(item.getName(), item);
        }
        onAfterLayout();
    }


    public void setViewName(String name) {
        viewName = name;
    }


    public boolean showOverrideMenu(MouseEvent evt) {
        // Only parameters at strength 1 that have a screen area are considered. The result is true
        // if at least one menu was shown.
        List<Parameter> params = store.getParamsOfType(viewName);
        boolean result = false;
        for (Parameter param : params) {
            if (param.getStrength() == 1 && param.getArea() != null) {
                if (param.getArea().contains(evt.getPoint())) {
                    OverrideActionListener listener = new OverrideActionListener(this, param);
                    JPopupMenu menu = new JPopupMenu("SCParamMenu");
                    // "Auto" comes first. OverrideActionListener treats that label as dropping the
                    // override, and any other label as the new value.
                    JMenuItem item = new JMenuItem("Auto");
                    item.addActionListener(listener);
                    menu.add(item);
                    for (String paramValue : (ArrayList<String>) param.getValues()) {
                        item = new JMenuItem(paramValue);
                        item.addActionListener(listener);
                        menu.add(item);
                    }
                    menu.show(evt.getComponent(), evt.getX(), evt.getY());
                    result = true;
                }
            }

        }
        return result;
    }



    public void handleClick(MouseEvent evt) {
        showOverrideMenu(evt);
    }

    @Override
    public Dimension getPreferredSize() {
        return (canvasSize);
    }

    public void updateCanvasSize() {
        Rectangle bounds;
        int width = 0;
        int height = 0;
        for(int count = 0; count < items.size(); count++) {
            DiagramBlock item = (DiagramBlock) items.get(count);
            bounds = item.getBounds();
            // Example: a block with x 100 and width 40 gives 190, which exceeds width 0, so width
            // becomes 290. Height becomes the block's bottom edge plus 400 in the same way. With
            // no items the canvas collapses to 0 by 0.
            if (bounds.x + bounds.width + 50 > width) {
                width = bounds.x + bounds.width + 150;
            }
            if (bounds.y + bounds.height + 400 > height) {
                height = bounds.y + bounds.height + 400;
            }
        }
        canvasSize = new Dimension(width, height);
    }


    /**
     * These hooks return defaults (an empty label, the block's default border colour, the shared
     * gap) that subclasses can override per block.
     */
    public String getBlockLabel(DiagramBlock block) {
        String label = "";

        return label;
    }

    public Color getBlockColor(DiagramBlock block) {
        Color color = block.defaultBorderColor;

        return color;
    }

    public int getGap(DiagramBlock block) {
        return horizontalGap;
    }

    public void setUpperText(String name, Parameter param) {
        String val;
        Connection conn;
        // Names with no connection are ignored. A missing parameter writes six spaces, which
        // leaves the annotation slot blank.
        if (connectionsByName.containsKey(name)) {
            conn = (Connection) connectionsByName.get(name);
            val = "      ";
            if (param != null) {
                val = param.getValue();
            }
            conn.setStartText(val);
        }
    }

    public void setLowerText(String name, Parameter param) {
        String val;
        Connection conn;
        if (connectionsByName.containsKey(name)) {
            conn = (Connection) connectionsByName.get(name);
            val = "      ";
            if (param != null) {
                val = param.getValue();
            }
            conn.setEndText(val);
        }
    }


    void layoutBlocks() {
        DiagramBlock entryBlock;
        DiagramBlock bufferBlock;
        DiagramBlock exitBlock;
        DiagramBlock swBlock;
        String name;
        String entryName;
        String bufferName;
        String exitName;
        int srcX = marginX;
        int srcY = marginY;
        int startY = marginY;
        int offset = 0;
        Parameter param;
        DiagramBlock source = null;
        // Each row step is this value plus rowSpacing. For example, a count of 3 gives a step of
        // 10, which places slave rows at y 2, 12 and 22.
        int rowHeight = store.getMaxStrengthCount(viewName);

        for (int count = 0; count < slaveCount; count++) {
            name = String.format("S%02d", count);
            entryName = name + "_Entry";
            entryBlock = (DiagramBlock) itemsByName.get(entryName);
            entryBlock.setPosition(srcX, srcY);
            source = entryBlock;
            // Entry-to-buffer links are annotated from the entry's "config" parameters, and
            // buffer-to-switch links from the "functional" SW0 parameters.
            param = store.findParam("config", name + "_Entry", upperValue);
            setUpperText(entryName, param);
            param = store.findParam("config", name + "_Entry", lowerValue);
            setLowerText(entryName, param);
            bufferName = name + "_Buffer";
            bufferBlock = (DiagramBlock) itemsByName.get(bufferName);
            bufferBlock.setPosition(source.getRightEdge() + horizontalGap, srcY);
            source = bufferBlock;
            param = store.findParam("functional", "SW0", upperValue);
            setUpperText(bufferName, param);
            param = store.findParam("functional", "SW0", lowerValue);
            setLowerText(bufferName, param);
            srcY += (rowHeight + rowSpacing);
        }
        // The switch sits to the right of the last slave buffer and starts at the top row. With no
        // slaves, source is still null here, so at least one slave is required.
        swBlock = (DiagramBlock) itemsByName.get("SW0");
        swBlock.setPosition(source.getRightEdge() + horizontalGap, startY );
        // The switch gets the same row step so its ports line up with the slave and master rows.
        swBlock.setRowStep(rowHeight + rowSpacing);
        source = swBlock;
        srcY = startY;
        for (int count = 0; count < masterCount; count++) {
            name = String.format("M%02d", count);
            bufferName = name + "_Buffer";
            bufferBlock = (DiagramBlock) itemsByName.get(bufferName);
            // Master buffers are aligned to the switch's right edge, one row per master, starting
            // from the top.
            bufferBlock.setPosition(swBlock.getRightEdge() + horizontalGap, srcY );
            param = store.findParam("functional", "SW0", upperValue);
            setUpperText("SW0" + count, param);
            param = store.findParam("functional", "SW0", lowerValue);
            setLowerText("SW0" + count, param);
            source = bufferBlock;
            param = store.findParam("config", name + "_Exit", upperValue);
            setUpperText(bufferName, param);
            param = store.findParam("config", name + "_Exit", lowerValue);
            setLowerText(bufferName, param);
            srcY += (rowHeight + rowSpacing);
            exitName = name + "_Exit";
            exitBlock = (DiagramBlock) itemsByName.get(exitName);
            // srcY has already advanced, so subtracting one step puts each exit on the same row as
            // its buffer.
            exitBlock.setPosition(source.getRightEdge() + horizontalGap, srcY - (rowHeight + rowSpacing));
            source = exitBlock;


        }
    }


    void render() {

        // Layout runs on every paint, so a change to annotations or parameters shows after any
        // repaint. Blocks are drawn before connections, so lines overlay blocks.
        layoutBlocks();
        // reset canvas size
        updateCanvasSize();
        items.forEach((item) -> {
            ((DiagramBlock) item).paint(g2d);
        });
        connections.forEach((item) -> {
            ((Connection) item).paint(g2d);
        });
    }


    int revision;

    @Override
    public void paintComponent(Graphics g) {
        super.paintComponent(g);
        graphic = g;
        // The Graphics is kept in fields for render and the block and connection paint calls to
        // use.
        g2d = (Graphics2D) g;
        render();
    }
}
