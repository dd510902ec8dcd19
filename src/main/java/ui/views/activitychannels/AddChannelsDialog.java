/*
 * A popup that lists the owner view's channels not yet shown, lets the user pick several, and
 * hands the picks back to the owner. The constructor stores the existing channels and builds the
 * content. The build first indexes those channels by their mc/pc pair, so the candidate list can
 * leave out matches and the plain-channel count is ready for validation. Selection events toggle
 * the OK button. OK validates the selected-average rule before confirming, a double click confirms
 * directly, and Cancel only closes.
 */
package ui.views.activitychannels;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.ListSelectionModel;

import ui.data.Selectable;
import ui.data.labtools.buffer.ActivityChannel;
import ui.data.labtools.buffer.BackgroundMeasurement;
import ui.data.labtools.buffer.ReferenceMeasurement;
import ui.frmwork.resource.HResource;
import ui.utils.collection.couples.Pair;
import ui.utils.jide.popup.PopupContainer;
import ui.utils.swing.button.ResourceButton2;
import ui.utils.swing.list.HList;
import ui.utils.swing.panel.HPanel;
import ui.views.activity.HbmLogView;

public class AddChannelsDialog
    extends PopupContainer
{
    private static final String TITLE = "Add Activity Channels";

  /**
   * Gives the candidate channels and receives the confirmed ones.
   */
  private HbmLogView owner;

  private HList channelList;

  /**
   * Every element must be an ActivityChannel, or the cast during indexing throws.
   */
  private Collection existingChannels;

  protected ResourceButton2 m_okButton;

  /** Channels already shown by the owner, keyed by their key pair */
  private Map existingKeys;

  /**
   * Last BackgroundMeasurement found among the existing channels, or null if there is none.
   */
  private BackgroundMeasurement selectedAverage = null;

  private ReferenceMeasurement activityMonitorChannel = null;

  /**
   * Existing channels that are neither reference nor background measurements; isSelectionValid
   * adds this to the plain channels selected.
   */
  private int otherChannelCount = 0;

    public AddChannelsDialog(final Component invoker,
                             final Collection existingChannels) {



        super("Add Activity Channels",
                invoker);

    // The invoker must be an HbmLogView, or this cast throws ClassCastException.
    owner = (HbmLogView) invoker;
    this.existingChannels = existingChannels;

    // Must come after existingChannels is set, since building the content indexes it.
    this.buildContent();
  }

  /**
   * Indexes the existing channels by key pair and counts the plain ones.
   */
  private void indexExistingChannels()
  {
    // Rebuilt on each call, so the index never holds stale entries.
    existingKeys = new HashMap();

    for (final Iterator it = existingChannels.iterator();
           it.hasNext(); )
    {
      final ActivityChannel e = (ActivityChannel) it.next();

      if (e instanceof ReferenceMeasurement)
      {
        activityMonitorChannel = (ReferenceMeasurement) e;
      }

      else if (e instanceof BackgroundMeasurement)
      {
        selectedAverage = (BackgroundMeasurement) e;
      }

      else
      {
        otherChannelCount++;
      }

      // Two existing channels with the same pair keep only the later one in the map, but both are
      // still counted above.
      final Pair p = new Pair(e.getMc(),
                              e.getPc());
      existingKeys.put(p, e);
    }
  }

  /**
   * Builds the list of channels not yet shown and the button panel.
   */
  private void buildContent()
  {
    final JPanel main = new HPanel(new BorderLayout());
    // Must run before the filtering loop below, which reads existingKeys.
    indexExistingChannels();

    final String setTTText =
      "Activity Channels list";


      channelList = new ChannelList(this,null);
    channelList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    channelList.getSelectionModel().addListSelectionListener(new SelectionChangeListener(this));
    channelList.setCellRenderer(new ChannelCellRenderer(this));

    final Vector list = new Vector();

    // The cast is unchecked, so an element that is not an ActivityChannel fails only when this
    // loop reaches it.
    for (final ActivityChannel e :
           (ArrayList<ActivityChannel>) owner.getSelectionList())
    {
      final Pair p = new Pair(e.getMc(),
                              e.getPc());

      // Channels are matched by mc and pc together, not by identity.
      if (existingKeys.get(p) == null)
      {
        // Candidates keep the owner's order.
        list.add(e);
      }
    }

    channelList.setListData(list);

    // A single-row list gets 20 extra pixels of height, and its preferred size is fixed from then
    // on.
    if (list.size() == 1)
    {
      final Dimension d = channelList.getPreferredSize();
      d.setSize(d.width, d.height + 20);
      channelList.setPreferredSize(d);
    }

    main.add(channelList,
             BorderLayout.CENTER);

    /*
     * add button
     */
    m_okButton = new ResourceButton2("OK",
                                               (HResource) null);
    m_okButton.addActionListener(new OkActionListener(this));

    /*
     * close button
     */
    final ResourceButton2 closeB =
      new ResourceButton2("Cancel",
                                   (HResource) null);
    closeB.addActionListener(new CancelActionListener(this));

    /*
     * button panel
     */
    final JPanel bP = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    bP.add(m_okButton);
    bP.add(closeB);

    main.add(bP,
             BorderLayout.SOUTH);

    this.setContent(main);
    // Leaves OK disabled at first, because nothing is selected yet.
    this.updateButtons();
  }

  /**
   * A selected average needs at least two plain channels, selected or
   * already shown.
   *
   * @return false if the selection does not allow an average
   */
  final boolean isSelectionValid()
  {
    // Example: the average plus one plain channel, with no plain channel already shown, gives 1 <
    // 2 and fails. With one plain channel already shown it gives 2 and passes.
    boolean haveAverage = false;
    int     count   = 0;

    /*
     * count stuff
     */
    for (final Object o :
           channelList.getSelectedValuesList())
    {
      // Reference measurements are not counted, and objects that are not ActivityChannel are
      // ignored.
      if (o instanceof BackgroundMeasurement)
      {
        haveAverage = true;
      }

      else if (o instanceof ReferenceMeasurement)
      {
        // .. nothing
      }

      else if (o instanceof ActivityChannel)
      {
        count++;
      }
    }

    /*
     * check
     */
    if (haveAverage)
    {
      if ((count + otherChannelCount) < 2)
      {
        return false;
      }
    }

    return true;
  }

  /**
   * Hands the selected channels to the owner and closes the dialog.
   */
  final void confirmSelection()
  {
    final ArrayList ch = new ArrayList();

    for (final Object o :
           channelList.getSelectedValuesList())
    {
      // Only Selectable items are passed on; anything else in the selection is dropped.
      if (o instanceof Selectable)
      {
        ch.add((Selectable) o);
      }
    }

    if (owner != null)
    {
      // Called even when the list is empty; only a non-empty list marks the owner modified.
      owner.createChannels(ch);

      if (!ch.isEmpty())
      {
        owner.setModified(true);
      }
    }

    // The dialog closes whether or not there is an owner.
    this.close();
  }

  final void updateButtons()
  {
    // Runs once at build and again on every selection event.
    m_okButton.setEnabled(!channelList.isSelectionEmpty());
  }
}
