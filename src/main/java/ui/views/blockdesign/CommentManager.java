package ui.views.blockdesign;

import de.concept.nlview.NlviewArgList;
import de.concept.nlview.NlviewArgListException;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.Action;
import javax.swing.ActionMap;

import ui.CommandsProcessor;
import ui.PlanAhead;
import ui.cmd.DesignCommands2;
import ui.data.RsbObjectType;
import ui.data.Selectable;
import ui.data.model.Attachment;
import ui.data.model.Block;
import ui.data.model.Comment;
import ui.data.model.Component2;
import ui.data.model.Component3;
import ui.data.model.ConnectedInterface;
import ui.data.model.Deletion;
import ui.data.model.ExternalInterface;
import ui.data.model.ExternalPort;
import ui.data.model.Interface;
import ui.data.model.Pin;
import ui.data.model.RsbDiagramTree;
import ui.data.model.SelectionSet;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.frmwork.shortcut.HShortcutManager;
import ui.frmwork.shortcut.ShortcutTarget2;
import ui.project.Design;
import ui.utils.Strings;
import ui.utils.swing.textfield.LineNumberTextArea;
import ui.views.save.DesignTabManager;
import ui.views.save.DesignTask;

/**
 * handles creation and synchronization of comments in canvas
 */
public class CommentManager implements HTclEventListener
{
  // comment id to comment object
  HashMap comments = new HashMap();

  private BlockCanvas graphView;
  private BlockDesignWindow planTab;
  private LineNumberTextArea editor;
  private String editingId;
  private boolean updatingLayout = false;
  public static String increaseSizeAction = "increase_comment_size";
  public static String decreaseSizeAction = "decrease_comment_size";
  private RsbDiagramTree commentHandler; // diagram tree holding the comments of this canvas
  private boolean shown = true;   // comments drawn in the canvas (Show/Hide Comments)
  private boolean enabled = true; // comments can be edited (Enable/Disable)
  private boolean active = true;  // the comment layer takes the pointer

  /**
   * listens to rsb remove events to detach comments whose parent object is being removed
   */
  @Override
  public void handleTclEvent(HTclEvent event)
  {
    // Only the before-phase of a remove is handled, so attachments can be cleared while the
    // removed object can still be resolved.
    if ( ((RDITclEventType) event.getType()).equals(RDITclEventType.RSB_REMOVE_OBJECT) && event.isBefore() )
    {
      SelectionSet involvedObjects = null;
      for ( Iterator itor = comments.values().iterator(); itor.hasNext(); )
      {
        Comment comment = (Comment) itor.next();
        if ( comment.getAttachedTo() == null ) continue;
        // The deletion set is built lazily, only once a comment that is attached to something is
        // found, and is then reused for the remaining comments.
        if ( involvedObjects == null )
        {
          Deletion del = new Deletion(event.getDataCPtr(), false);
          involvedObjects = new SelectionSet(del);
        }
        if ( involvedObjects.contains((Selectable) comment.getAttachedTo()) )
        { 
          // Detached comments stay in the map and in the diagram; only their parent link is
          // cleared and written back.
          comment.setOwner(null);
          graphView.getBlock().getBlock().saveComment(commentHandler, comment);
        }
      }
    }
  }

  public CommentManager(BlockCanvas graphView)
  {
    this.graphView = graphView;
    this.commentHandler = this.graphView.getDesignModel();
    this.planTab = this.graphView.getDesignWindow();
    // Listens only to remove events on this canvas's diagram tree; cleanup must be called to drop
    // this registration from the shared broker.
    HTclEventBroker.sharedInstance().addListener(RDITclEventType.RSB_REMOVE_OBJECT, this.commentHandler, this);
  }

  /**
   * shows the comments of the canvas
   */
  public void show()
  {
    shown = true;
    flagComments();
  }

  /**
   * hides the comments of the canvas; they stay in the diagram
   */
  public void hide()
  {
    shown = false;
    flagComments();
  }

  /**
   * enables or disables editing of the comments
   */
  public void setEnabled(boolean enabled)
  {
    this.enabled = enabled;
    if ( !enabled ) stopEditing(true);
  }

  /**
   * makes the comment layer take the pointer or not
   */
  public void setActive(boolean active)
  {
    this.active = active;
  }

  /**
   * selects the comment with the given id
   */
  public void selectObject(String id)
  {
    Comment c = getComment(id);
    if ( c != null ) planTab.getSelection().setSelection(c, this);
  }

  private void flagComments()
  {
    for ( Iterator itor = comments.values().iterator(); itor.hasNext(); )
    {
      NlviewArgList cmd = new NlviewArgList();
      cmd.append("flag");
      cmd.append(graphView.selectableArgs((Selectable) itor.next()).merge());
      cmd.append(shown ? "-unhide" : "-hide");
      graphView.executeCommandList(cmd, false);
    }
    graphView.redraw();
  }

  public void cleanup()
  {
    HTclEventBroker.sharedInstance().removeListener(this);    
  }

  /**
   * starts editing the given comment; creates edit on first use.
   * it  selects the content of the edit box afterwards
   */
  public void startEditing(String id)
  {
    if ( !enabled || !active ) return;
    // create the edit text area on first use 
    if ( editor == null )
    {
      // The editor is added to the canvas panel once and reused; later calls only change its text,
      // bounds and visibility.
      editor = new CommentTextArea();
      editor.setVisible(false);
      editor.setFont(graphView.getNlview().getFont());
      editor.setEditable(true);
      graphView.getNlview().add(editor);

      editor.addFocusListener( new CommentFocusListener(this) );
      editor.addKeyListener(new CommentKeyListener(this));
      editor.getDocument().addDocumentListener( new EditorDocumentListener(this));
    }
    editingId = id;
    editor.setVisible(true);
    // Assumes the id is in the map; an unknown id throws a NullPointerException here, before
    // layoutEditor can stop editing.
    editor.setText(((Comment)comments.get(id)).getText());
    layoutEditor();
    editor.selectAll();
  }

  /**
   * @return comment object with given id if it was found; null otherwise
   */
  public Comment getComment(String id)
  {
    return (Comment) comments.get(id);
  }

  /**
   * @return true if the comment editor is currently shown
   */
  public boolean isEditing()
  { return editor != null && editor.isVisible(); }

  private void commitEdit()
  {
    String s = editor.getText();
    Comment c = (Comment) comments.get(editingId);
    // An empty text resets the property instead of storing an empty comment, and nothing else is
    // done for it.
    if ( s.length() == 0 )
    {
      // empty text deletes the comment
      DesignCommands2.resetPropertyValue(planTab.getProject(), commentHandler, c);
      return;
    }
    // only commit text if it was changed
    if ( !c.getText().equals(s) )
    {
      c.setText(s);
      graphView.getBlock().getBlock().saveComment(commentHandler, c);
      // The text is placed inside double quotes unescaped, so a quote in the text changes the
      // command.
      String cmd = "edit {text {} cgraphic " + editingId + "} settext \"" + s + "\"";
      // Increment mode batches the canvas redraw until the mode is set back to show.
      graphView.queryCommand("increment");
      graphView.commandLine(cmd);
      graphView.queryCommand("show");
      // re-layout editor for the updated text
      layoutEditor();
      graphView.redraw();
      DesignCommands2.setPropertyValue(planTab.getProject(), commentHandler, c);
    }
  }

  /**
   * adjust font, size and location of editor to be over the comment
   */
  public void layoutEditor()
  {
    // The updatingLayout guard stops reentry when requestFocus or setBounds triggers listeners
    // that call this method again.
    if ( !updatingLayout && editor != null && editor.isVisible() )
    {
      Comment c = (Comment) comments.get(editingId);
      if (c == null) 
      {
        // The comment was removed while it was being edited, so the editor is closed without
        // committing.
        stopEditing(false);
        return;
      }

      updatingLayout = true;
      editor.requestFocus();
      // use the comment font, but not smaller than 12
      Font f = getCommentFont(c);
      // The editor font never drops below 12 points, so text stays readable at small zoom.
      if ( f.getSize() < 12 ) f = f.deriveFont(12.0f);
      editor.setFont(f);
      Rectangle r = graphView.getBounds(graphView.selectableArgs((Selectable) comments.get(editingId)));
      Dimension d = editor.getPreferredSize();
      Insets insets = editor.getInsets();
      d.width += insets.left + insets.right;
      // Only the bottom inset is added to the height, while both left and right insets are added
      // to the width.
      d.height += insets.bottom;
      if ( r != null )
      {
        // The editor only grows: its size is at least the padded comment box, its preferred size
        // and its current bounds.
        r.grow(5, 5);
        r.width = Math.max(r.width, d.width);
        r.height = Math.max(d.height, r.height);
        Rectangle br = editor.getBounds();
        r.width = Math.max(br.width, r.width);
        r.height = Math.max(br.height, r.height);
        editor.setBounds(r);
      }
      updatingLayout = false;
      graphView.getNlview().repaint();
      editor.repaint();
    }
  }

  /**
   * stops editor; commits new text if specified
   */
  public void stopEditing( boolean update )
  {
    if ( editor != null && editingId != null )
    {
      editor.setVisible(false);
      // Shrinking to a 1x1 box lets the next layout start growing from a minimum size instead of
      // the old bounds.
      editor.setBounds(new Rectangle(1, 1, 1, 1));
      if ( update )
      {
        // Commit happens after hiding, so the layoutEditor call inside commitEdit finds the editor
        // invisible and does nothing.
        commitEdit();
      }
    }
    // The id is cleared even when no editor exists.
    editingId = null;
  }

  /**
   * finds an unscaled font size whose scaled font is not larger than the desired size;
   * the size is not reduced below 10
   */
  private int fitFontSize(int desiredSize)
  {
    float scale = graphView.getScaleFactor();
    // Worked example: desired 12 at scale 2 gives an unscaled start size of 6, which is already
    // below 10, so 6 is returned at once.
    float size = (float) desiredSize/ scale; // start with the unscaled desired size
    Font f = graphView.getNlview().getScaledFont(size*scale);
    do
    {
      // Shrinks one unit at a time until the scaled font fits or the size drops under 10; the
      // result is rounded to the nearest integer.
      if ( f.getSize() <= desiredSize || size < 10 ) break;
      size = size - 1;
      f = graphView.getNlview().getScaledFont(size*scale);
    } while ( true );

    return (int) (size + 0.5f); 
  }

  /**
   * create copy of given comments in this canvas; supports copy/paste of comments
   */
  public void pasteComments( Design targetDesign, ArrayList sources )
  {
    BlockDesignWindow targetWindow = ((DesignTabManager) PlanAhead.sharedInstance().getMainWindow(targetDesign.getProject()).getPlanAheadTab().getTaskPanel(DesignTask.IP_INTEGRATOR)).findBlockDesignTab(targetDesign);
    Point nextLocation = graphView.getLastPopupPoint();
    // Pasted comments cascade from the last click point, or from (10,10) if there is none, each
    // moving 20 right and 20 down.
    if ( nextLocation == null ) nextLocation = new Point(10, 10);
    for ( Iterator itor = sources.iterator(); itor.hasNext(); )
    {
      Comment oldc = (Comment) itor.next();
      BlockCanvas ip = targetWindow.getBlockWorkspace().findSystemBuilder(oldc.getParent());
      // Sources whose ip has no canvas in the target window are skipped.
      if ( ip == null ) continue;
      Comment c = createComment(nextLocation, oldc.getAttachedTo() != null ? (Selectable) oldc.getAttachedTo() : null, oldc.getText());
      // next default location
      nextLocation.move(20, 20);
      c.setText(oldc.getText());
      c.setFontSize(oldc.getFont());

      c.setLineColor(oldc.getLineColor());
      c.setTextColor(oldc.getTextColor());
      c.setFillColor(oldc.getFillColor());
      // The line width is read from the source comment's own canvas, because it lives only in the
      // canvas state.
      setLineWidth(c, ip.getSelectionController().getLineWidth(oldc));
      graphView.getBlock().getBlock().saveComment(commentHandler, c);
      String cmd = "edit {text {} cgraphic " + c.getId() + "} settext {" + c.getText() + "}";
      graphView.commandLine(cmd);

      ArrayList cmdOptions = getCommentArgs(c);
      // font size is last option
      cmdOptions.remove(cmdOptions.size()-1);
      cmdOptions.add(c.getFont());
      cmd = "edit {text {} cgraphic " + c.getId() + "} set " + Strings.join(cmdOptions, " ");
      graphView.commandLine(cmd);
      DesignCommands2.setPropertyValue(targetWindow.getProject(), commentHandler, c);
    }
    // Colors are synced once, after all comments are pasted, because syncing reassigns the palette
    // indexes for every comment.
    syncLineAndTextColors();
    syncFillColors();
  }

  /**
   * creates comment at given point, attached to the given parent if it is
   * suitable; if the point is null a default location is used
   * @return the new comment object
   */
  public Comment createComment(Point location, Selectable parent, String text)
  {
    // find the first unused id of the form comment_<n>
    String id = "comment_";
    int i = 0;
    // Takes the lowest free comment_<n>; if all ten million ids were taken the id stays as the
    // bare prefix.
    for ( ; i < 10000000; ++i ) if ( !comments.containsKey(id + i) ) { id = id + i; break; }
    if ( location == null ) location = new Point(10, 10);

    String step;
    Component2 target = null;
    Point absPos = graphView.convertToNlview(location.x, location.y);
    step = "abs";

    // A comment is only attached to interfaces, attachments or blocks that are in the current
    // diagram and visible on the canvas.
    if ( parent != null && ((parent instanceof Interface) || (parent instanceof Attachment) || (parent instanceof Block))
      && graphView.getBlock().getBlock().contains(parent) && graphView.isItemInView(graphView.selectableArgs(parent)) )
    {
      if ( !graphView.getDesignModel().isInIp(parent) )
      {
        target = (Component2) parent;
        // outside a block the position is relative to the closest side
        Rectangle box = graphView.getBoundingBox(graphView.selectableArgs((Selectable)target));
        // Non-block targets and points inside the block use absolute placement; otherwise the
        // offset is taken from the side that is passed.
        if ( box.contains(absPos) || !(target instanceof Block) )
        {
          step = "abs";
        }
        else
        {
          if ( absPos.y < box.y )
          {
            step = "top";
            // Top and bottom offsets are measured from the middle of that edge; for example, box
            // x=100 width=40 and point x=130 give x offset 10.
            absPos.x -= box.x + box.width/2;
            absPos.y -= box.y;
          }
          else if ( absPos.y > box.y + box.height)
          {
            step = "bottom";
            absPos.x -= box.x + box.width/2;
            absPos.y -= box.y + box.height;
          }
          else if ( absPos.x < box.x )
          {
            step = "left";
            absPos.x -= box.x;
            absPos.y -= box.y + box.height/2;
          }
          else
          {
            step = "right";
            absPos.x -= box.x + box.width;
            absPos.y -= box.y + box.height/2;
          }
        }
      }
    }

    if ( graphView.isEmpty() ) 
    {
      // fit the view first on an empty canvas
      graphView.zoomFit();
    }

    // Colors 4 and 3 below are the default palette indexes that syncLineAndTextColors keeps for
    // text and lines.
    int fontSize = fitFontSize(12);
    // default text color 4, line width 2, line color 3
    String cmdAdd = "load cgraphic " + id;
    if ( target == null )
      cmdAdd += " linkto 1 place abs " + absPos.x + " " + absPos.y;
    else
      cmdAdd += " linkto {" + graphView.selectableArgs((Selectable) target).merge() + "} place " + step + " " + absPos.x + " " + absPos.y;
    cmdAdd += " text \"" + text + "\" -ul 0 0 " + fontSize + " textcolor 4 linewidth 2 linecolor 3 autofpath 1";

    // register the comment with the diagram
    commentHandler.setTclCommentId(graphView.getBlock().getBlock(), target, id);
    Comment c = new Comment(graphView.getBlock(), id, text, Integer.toString(fontSize), commentHandler.getTclParamId(graphView.getBlock().getBlock(), id), target);
    graphView.getBlock().getBlock().saveComment(commentHandler, c);

    comments.put(id, c);
    graphView.queryCommand("increment");
    graphView.commandLine(cmdAdd);
    graphView.queryCommand("show");

    graphView.redraw();
    return c;
  }

  /**
   * clear all entries in comments hashmap; use before a reload of comments
   */
  public void clearComments() { comments.clear(); }

  /**
   * refresh hashmap of comments with values from the diagram and load them into the canvas
   */
  public void refreshComments()
  {
    // An empty map is treated as a first load; otherwise the known Comment objects are kept and
    // only their text is refreshed.
    if ( comments.size() == 0 )
    {
      // cold init from rsb
      for ( Iterator itor = graphView.getBlock().getBlock().loadComments(commentHandler).iterator(); itor.hasNext(); )
      {
        Comment c = (Comment) itor.next();
        comments.put(c.getId(), c);
      }
    }
    else
    {
      // update of existing comment mapping
      ArrayList rsbCommentIdList = new ArrayList();
      for ( Iterator itor = graphView.getBlock().getBlock().loadComments(commentHandler).iterator(); itor.hasNext(); )
      {
        Comment c = (Comment) itor.next();
        rsbCommentIdList.add(c.getId());
        if ( comments.get(c.getId()) != null )
        {
          // refresh the text of known comments from the diagram
          ((Comment)comments.get(c.getId())).setText(commentHandler.getGuiParam(graphView.getBlock().getBlock(), c.getId()));
        }
        else 
        {
          comments.put(c.getId(), c);
        }
      }

      // collect comments that are no longer in the diagram
      ArrayList toRemove = new ArrayList();
      for ( Iterator itor = comments.keySet().iterator(); itor.hasNext(); )
      {
        String id = (String) itor.next();
        if ( !rsbCommentIdList.contains(id) ) toRemove.add(id);
      }
      // remove stuff not there anymore
      for ( Iterator itor = toRemove.iterator(); itor.hasNext(); )
      {
        comments.remove(itor.next());
      }
    }


    for ( Iterator itor = comments.values().iterator(); itor.hasNext(); )
    {
      Comment c = (Comment) itor.next();
      String cmd = "load cgraphic " + c.getId();
      // The reload places every comment at 0 0 (top for attached ones) and then resets its palette
      // colors.
      if ( c.getAttachedTo() == null ) cmd += " linkto 1 place abs " + "0 0";
      else cmd += " linkto {" + graphView.selectableArgs((Selectable) c.getAttachedTo()).merge() + "} place top " + "0 0";
      cmd += " text \"" + c.getText() + "\" -ul 0 0 " + c.getFont() + " autofpath 1";
      graphView.commandLine(cmd);
    }
    syncFillColors();
    syncLineAndTextColors();
    if ( !shown ) flagComments();
  }

  /**
   * get the text options of a comment in the canvas as a string array
   */
  private ArrayList getCommentArgs( Comment comment )
  {
    ArrayList cmdOptions = new ArrayList();
    String get = "edit {text {} cgraphic " + comment.getId() + "} get";
    String strGet = graphView.commandLine(get);
    if (strGet != null && strGet.length() > 0) 
    {
      NlviewArgList list = new NlviewArgList();

      // A parse failure is ignored, and whatever items were split before the failure are returned.
      try { list.split(strGet); }
      catch (NlviewArgListException e) { }
      for ( int i = 0; i < list.length(); ++i ) 
      {
        cmdOptions.add(list.item(i));
      }
    }
    return cmdOptions;
  }

  /**
   * @return line width used for given comment in units
   */
  public int getLineWidth(Comment comment)
  {
    String get = "edit { cgraphic " + comment.getId() + "} get linewidth";
    String strGet = graphView.commandLine(get);
    if (strGet != null && strGet.length() > 0) 
    {
      NlviewArgList list = new NlviewArgList();
      try { list.split(strGet); }
      catch (NlviewArgListException e) { }
      // The reply is expected to be a name and value pair; anything else falls back to 1.
      if ( list.length() == 2 )
      {
        return Integer.parseInt(list.item(1));
      }
    }
    return 1;
  }

  /**
   * @return line color index used for given comment
   */
  public int getLineColor(Comment comment)
  {
    String get = "edit { cgraphic " + comment.getId() + "} get linecolor";
    String strGet = graphView.commandLine(get);
    if (strGet != null && strGet.length() > 0) 
    {
      NlviewArgList list = new NlviewArgList();
      try { list.split(strGet); }
      catch (NlviewArgListException e) { }
      if ( list.length() == 2 )
      {
        return Integer.parseInt(list.item(1));
      }
    }
    return 1;
  }

  /**
   * @return the font size used for given comment in units
   */
  private int getFontSize( Comment comment )
  { 
    ArrayList args = getCommentArgs(comment);
    // the font size is the last argument
    return Integer.parseInt((String) args.get(args.size()-1));
  }

  /**
   * @return font to be used to display a comment
   */
  public Font getCommentFont(Comment comment)
  {
    float scale = graphView.getScaleFactor();
    // The zoom used for the comment font is capped at 3.
    if ( scale > 3.0f ) scale = 3.0f;
    float size = getFontSize(comment)*scale;
    return graphView.getNlview().getScaledFont(size);
  }

  /**
   * @return the selectable object that is closest suited for attaching comments
   * given the current selection
   */
  public Selectable findSelectedParent()
  {
    Selectable parent = null;
    Component3 currentIp = graphView.getBlock();
    for ( Iterator itor = planTab.getSelection().getSelectedObjects().iterator(); itor.hasNext(); )
    {
      Selectable s = (Selectable) itor.next();
      // Because && binds tighter than ||, the isInIp check applies only to the ConnectedInterface
      // case.
      if ( (s instanceof Block) && ((Block)s).getParent().equals(currentIp)
        || (s instanceof ExternalPort) && ((ExternalPort)s).getParent().equals(currentIp)
        || (s instanceof ExternalInterface) && ((ExternalInterface)s).getParent().equals(currentIp)
        || (s instanceof Pin) && ((Pin)s).getParentBlock().getParent().equals(currentIp)
        || (s instanceof ConnectedInterface) && ((ConnectedInterface)s).getParentBlock().getParent().equals(currentIp) 
        && !commentHandler.isInIp(s))
      {
        parent = s;
        break;
      }
      // In the root ip, pins and interfaces of its own diagram are never mapped to their owner
      // objects.
      if ( currentIp.isRoot() ) continue;

      // pins and interfaces of the current ip's own diagram use their related object
      if ( (s instanceof Pin) && ((Pin)s).getParentBlock().equals(currentIp.getHierBlock()) )
      {
        parent = ((Pin)s).getAssociatedExtPort();
        break;
      }
      else if ( (s instanceof ConnectedInterface) && ((ConnectedInterface)s).getParentBlock().equals(currentIp.getHierBlock()) )
      {
        parent = ((ConnectedInterface)s).getAssociatedExtBif();
        break;
      }
    }
    return parent;
  }

  /**
   * attaches selected comments to the selected parent object
   */
  public void moveSelectedComments()
  {
    Collection comments = planTab.getSelection().findObjects(RsbObjectType.RSB_COMMENT_BLOCK);
    if ( comments.size() == 0 ) return;

    Selectable parent = findSelectedParent();
    if ( parent == null ) return;
    reparentComments(parent);
  }

  /**
   * detach selected comments from their parent blocks
   */
  public void detachSelectedComments()
  {
    reparentComments(null);
  }

  private void reparentComments(Selectable newParent)
  {
    Collection comments = planTab.getSelection().findObjects(RsbObjectType.RSB_COMMENT_BLOCK);
    ArrayList targets = new ArrayList();
    CommandsProcessor processor = CommandsProcessor.sharedInstance();
    processor.startCommandGroup();
    for ( Iterator itor = comments.iterator(); itor.hasNext(); )
    {
      Comment c = (Comment) itor.next();
      Rectangle r = graphView.getBounds(graphView.selectableArgs(c));
      int lineWidth = getLineWidth(c);

      // Reparenting makes a new comment at the same view position and resets the old one, all
      // inside one command group so it can be undone as a unit.
      Comment nc = createComment(r.getLocation(), newParent, c.getText());

      targets.add(nc);
      nc.copyFrom(c);
      DesignCommands2.setPropertyValue(planTab.getProject(), commentHandler, nc);
      DesignCommands2.resetPropertyValue(planTab.getProject(), commentHandler, c);
      graphView.getBlock().getBlock().saveComment(commentHandler, nc);
      // The reload runs before styling so that the new comment exists on the canvas when the style
      // is applied.
      graphView.reload();

      applyStyle(nc, lineWidth, Integer.parseInt(nc.getFont()), BlockCanvas.toColor(nc.getTextColor()),
        BlockCanvas.toColor(nc.getFillColor()), BlockCanvas.toColor(c.getLineColor()));
    }
    processor.finishCommandGroup();
    planTab.getSelection().removeAllFromIterator(comments.iterator(), this);
    planTab.getSelection().select(targets.iterator(), this);
  }

  /**
   * changes font size of selected comments by ten times the scale factor;
   * comments whose size would go below 8 are skipped
   */
  public void changeFontSize(boolean increase)
  {
    Collection comments = planTab.getSelection().findObjects(RsbObjectType.RSB_COMMENT_BLOCK);
    if ( comments.size() == 0 ) return;

    // Worked example: at scale 1.5 the step is 15; a size that would fall below 8 leaves that
    // comment unchanged.
    int change = (int) (graphView.getScaleFactor()*10.0);
    graphView.queryCommand("increment");
    for ( Iterator itor = comments.iterator(); itor.hasNext(); )
    {
      Comment c = (Comment) itor.next();
      ArrayList args = getCommentArgs(c);
      int origSize = Integer.parseInt((String) args.get(args.size()-1));
      int size = origSize + (increase ? change : -1*change);
      if ( size < 8 ) continue;
      c.setFontSize(Integer.toString(size));
      graphView.getBlock().getBlock().saveComment(commentHandler, c);

      // the font size is the last text option; replace it and set all options again
      args.remove(args.size()-1);
      args.add(Integer.toString(size));
      String cmdOptions = Strings.join(args, " ");
      String cmd = "edit {text {} cgraphic " + c.getId() + "} set " + cmdOptions;
      graphView.commandLine(cmd);
    }
    graphView.queryCommand("show");
  }

  /**
    * applies the given line width, font size and colors to the comment
    */
  public void applyStyle(Comment c, int lineWidth, int fontSize, Color textColor,
    Color fillColor, Color lineColor)
  {
    setLineWidth(c, lineWidth);
    setFontSize(c, fontSize);
    setTextColor(c, textColor);
    setFillColor(c, fillColor);
    setLineColor(c, lineColor);

    graphView.getBlock().getBlock().saveComment(commentHandler, c);
    syncLineAndTextColors();
  }

  /**
    * set line width for comment
    */
  public void setLineWidth(Comment comment, int lineWidth)
  {
    graphView.commandLine("edit {cgraphic " + comment.getId() + "} set linewidth " + lineWidth);
  }

  /**
    * set font size for comment
    */
  public void setFontSize(Comment comment, int fontSize)
  {
    // The requested size becomes an unscaled size that fits at the current zoom before it is
    // stored.
    fontSize = fitFontSize(fontSize);
    comment.setFontSize(Integer.toString(fontSize));

    // the font size is the last text option; replace it and set all options again
    ArrayList args = getCommentArgs(comment);
    args.remove(args.size()-1);
    args.add(Integer.toString(fontSize));
    String cmdOptions = Strings.join(args, " ");
    String cmd = "edit {text {} cgraphic " + comment.getId() + "} set " + cmdOptions;
    graphView.commandLine(cmd);
  }

  /**
    * set line color for comment
    */
  public void setLineColor(Comment comment, Color color)
  {
    if ( color == null )
    {
      comment.setLineColor(null);
    }
    else { comment.setLineColor( BlockCanvas.toColorString(color)); }
  }

  /**
   * for all comments synchronize their line and text colors
   */
  public void syncLineAndTextColors()
  {
    // line and text colors are mapped to boxcolor indexes; 3 and 4 are the
    // defaults, new colors use the indexes 6 to 15
    HashMap urls = new HashMap();
    // The strings returned by the canvas for boxcolor3 and boxcolor4 are used as keys, so comments
    // using those colors reuse indexes 3 and 4.
    String white = graphView.commandLine("property boxcolor3");
    String orange = graphView.commandLine("property boxcolor4");
    urls.put(white, 3); // default line color
    urls.put(orange, 4); // default text color
    // Line and text colors share one set of indexes, 6 to 15; once it is full, new colors fall
    // back to the defaults 3 and 4.
    int last = 5;
    for ( Iterator itor = comments.values().iterator(); itor.hasNext();)
    {
      Comment comment = (Comment) itor.next();

      // line 
      String lineUrl = comment.getLineColor();
      String cmd;
      if ( lineUrl == null || lineUrl.length() == 0 )
      {
        cmd = "edit {cgraphic " + comment.getId() + "} set linecolor 3";
        graphView.commandLine(cmd);
      }
      else
      {
        int c = -1;
        if ( urls.containsKey(lineUrl) ) { c = (Integer) urls.get(lineUrl); cmd = "edit {cgraphic " + comment.getId() + "} set linecolor " + c; graphView.commandLine(cmd); }
        else
        {
          if ( last == 15 )
          {
            // we used all possible boxcolors, use the default line color
            c = 3;
            cmd = "edit {cgraphic " + comment.getId() + "} set linecolor " + c;
            graphView.commandLine(cmd);
          }
          else
          {
            // still room for more colors
            c = ++last;
            urls.put(lineUrl, last);
            graphView.commandLine("property boxcolor" + last + " " + lineUrl);
            cmd = "edit {cgraphic " + comment.getId() + "} set linecolor " + c;
            graphView.commandLine(cmd);
          }
        }
      }

      // text
      lineUrl = comment.getTextColor();
      if ( lineUrl == null || lineUrl.length() == 0 )
      {
        cmd = "edit {cgraphic " + comment.getId() + "} set textcolor 4";
        graphView.commandLine(cmd);
      }
      else
      {
        int c = -1;
        if ( urls.containsKey(lineUrl) ) c = (Integer) urls.get(lineUrl);
        else
        {
          if ( last == 15 )
          {
            // we used all possible boxcolors, use the default text color
            c = 4;
            // The fallback case sends the text color command twice, once here and once after the
            // else block.
            cmd = "edit {cgraphic " + comment.getId() + "} set textcolor " + c;
            graphView.commandLine(cmd);
          }
          else
          {
            // still room for more colors
            c = ++last;
            urls.put(lineUrl, last);
            graphView.commandLine("property boxcolor" + last + " " + lineUrl);
          }
        }
        cmd = "edit {cgraphic " + comment.getId() + "} set textcolor " + c;
        graphView.commandLine(cmd);
      }
    }
  }

  /**
    * set fill color for comment
    */
  public void setFillColor(Comment comment, Color color)
  {
    if ( color == null )
    {
      comment.setFillColor(null);
    }
    else { comment.setFillColor( BlockCanvas.toColorString(color)); }
    syncFillColors();
  }

  /**
   * for all comments synchronize their fill colors
   */
  public void syncFillColors()
  {
    // fill colors are mapped to fillcolor indexes 6 to 15
    HashMap urls = new HashMap();
    // Fill colors use their own indexes, 6 to 15, separate from the box colors; once these run
    // out, new fills are switched off.
    int last = 5;
    for ( Iterator itor = comments.values().iterator(); itor.hasNext();)
    {
      Comment comment = (Comment) itor.next();

      String fillUrl = comment.getFillColor();
      String cmd;
      if ( fillUrl == null || fillUrl.length() == 0 )
      {
        cmd = "edit {cgraphic " + comment.getId() + "} set fillcolor 0";
        graphView.commandLine(cmd);
      }
      else
      {
        // proper fill color index is V,n,1
        int c = -1;
        if ( urls.containsKey(fillUrl) ) c = (Integer) urls.get(fillUrl);
        else
        {
          if ( last == 15 )
          {
            // we used all possible fill colors; disable the fill for new colors
            cmd = "edit {cgraphic " + comment.getId() + "} set fillcolor 0";
            graphView.commandLine(cmd);
            continue;
          }
          else
          {
            // still room for more colors
            c = ++last;
            urls.put(fillUrl, last);
            graphView.commandLine("property fillcolor" + last + " " + fillUrl);
          }
        }
        // The fill is referenced as V,<index>,1, using the fillcolor property set above.
        cmd = "edit {cgraphic " + comment.getId() + "} set fillcolor V," + c + ",1";
        graphView.commandLine(cmd);
      }
    }
  }

  /**
    * set text color for comment
    */
  public void setTextColor(Comment comment, Color color)
  {
    if ( color == null )
    {
      comment.setTextColor(null);
    }
    else { comment.setTextColor(BlockCanvas.toColorString(color)); }
  }


  /**
   * attach font size shortcuts to the canvas
   */
  public void registerShortcuts()
  {
    Action inc = new IncreaseSizeAction(this);
    Action dec = new DecreaseSizeAction(this);

    ActionMap actions = graphView.getNlview().getActionMap();
    actions.put(increaseSizeAction, inc);
    actions.put(decreaseSizeAction, dec);

    HShortcutManager mgr = HShortcutManager.sharedInstance();
    mgr.registerShortcutTarget( new ShortcutTarget2(increaseSizeAction + "_menu_item", increaseSizeAction, graphView.getNlview()) );
    mgr.registerShortcutTarget( new ShortcutTarget2(decreaseSizeAction + "_menu_item", decreaseSizeAction, graphView.getNlview()) );
  }


    /**
   * moves comment vertically by the given number of steps of 10 units
   * with a tcl move -db command
   */
  public void shiftComment(Comment comment, int step )
  {
    // x is read from cy and y from cx; the step moves the y value by 10 units each.
    int x = graphView.getY(comment);
    int y = graphView.getX(comment);
    NlviewArgList cmdArgs = new NlviewArgList();
    cmdArgs.append("move", "-db", "-x");
    cmdArgs.append( Integer.toString(x));
    cmdArgs.append("-y");
    cmdArgs.append(Integer.toString( y + step*10));
    cmdArgs.append(graphView.selectableArgs(comment).merge());
    graphView.commandLine(cmdArgs.merge());
    graphView.redraw();
    planTab.getMainWindow().updateGUI();
  }

  /**
   * move to location pt offset by distX,distY
   */
  public void moveComment(Comment comment, Point pt, int distX, int distY )
  {
    NlviewArgList cmdArgs = new NlviewArgList();
    cmdArgs.append("move", "-x");
    cmdArgs.append( Integer.toString(pt.x + distX));
    cmdArgs.append("-y");
    cmdArgs.append(Integer.toString( pt.y + distY));
    cmdArgs.append(graphView.selectableArgs(comment).merge());
    graphView.commandLine(cmdArgs.merge());
    graphView.redraw();
    planTab.getMainWindow().updateGUI();
  }

  /**
   * creates a copy of the comment and moves it to pt offset by distX,distY
   */
  public void duplicateComment(Comment comment, Point pt, int distX, int distY )
  {
    // The duplicate is created at (0,0) and moved at the end, after the text, font and colors are
    // copied.
    Comment newComment = createComment(new Point(0,0), comment.getAttachedTo() != null ? (Selectable) comment.getAttachedTo() : null, comment.getText());
    newComment.setText(comment.getText());
    newComment.setFontSize(comment.getFont());
    newComment.setLineColor(comment.getLineColor());
    newComment.setTextColor(comment.getTextColor());
    newComment.setFillColor(comment.getFillColor());
    setLineWidth(newComment, graphView.getSelectionController().getLineWidth(comment));
    graphView.getBlock().getBlock().saveComment(commentHandler, newComment);
    String cmd = "edit {text {} cgraphic " + newComment.getId() + "} settext {" + newComment.getText() + "}";
    graphView.commandLine(cmd);

    ArrayList cmdOptions = getCommentArgs(newComment);
    // font size is last option
    cmdOptions.remove(cmdOptions.size()-1);
    cmdOptions.add(newComment.getFont());
    cmd = "edit {text {} cgraphic " + newComment.getId() + "} set " + Strings.join(cmdOptions, " ");
    graphView.commandLine(cmd);
    syncLineAndTextColors();
    syncFillColors();

    // finally move duplicate as desired
    moveComment(newComment, pt, distX, distY);
    DesignCommands2.setPropertyValue( planTab.getProject(), commentHandler, newComment);
  }

  /**
   * updates all attached comments in the diagram
   */
  public void refreshAttachedComments()
  {
    for ( Iterator itor = comments.values().iterator(); itor.hasNext(); )
    {
      Comment c = (Comment) itor.next();
      if ( c.getAttachedTo() != null  )
      {
        graphView.getBlock().getBlock().saveComment(commentHandler, c);
      }
    }
  }

 }
