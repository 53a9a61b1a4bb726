/*
 * Shows a two-pane Swing panel: a single-selection list of license items on the left, above an
 * info panel, and a detail box on the right whose content follows the list selection. Each item
 * gets a per-item panel that the constructor builds once and keeps in a map. Picking an item swaps
 * its panel into the detail box, while picking the shared placeholder entry builds a fresh
 * checkbox form over disabled IDE plugins that carry a product code. A status line is pushed to
 * the StatusReporter from the controller's license records and is recomputed whenever a per-item
 * panel reports a change. Texts come from an encoded string table decoded on demand by index, and
 * long key values are XORed per callee and sometimes split into three parts.
 */
package com.g.g.g.dialogs;

import com.app.licensing.model.LicenseInfo;
import com.app.plugin.core.AppContext;
import com.app.plugin.core.EntityRecord;
import com.app.plugin.core.MessageBundle;
import com.g.g.g.feedback.Context;
import com.product.plugin.core.feedback.SourceContext;
import com.g.g.g.license.FeedbackSource;
import com.intellij.ide.plugins.IdeaPluginDescriptor;
import com.intellij.ide.plugins.PluginManager;
import com.intellij.ide.plugins.newui.PluginLogoApi;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.util.Disposer;
import com.intellij.ui.JBColor;
import com.intellij.ui.components.JBBox;
import com.intellij.ui.components.JBCheckBox;
import com.intellij.ui.components.JBList;
import com.intellij.ui.components.JBScrollPane;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.UIUtil;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Acts as the Disposer parent of every per-item panel, so disposing this panel through the
 * Disposer tree also disposes them.
 */
public final class PluginManagerPanel extends JPanel implements Disposable {
   /**
    * Shared list entry, compared by identity in the selection listener, that stands for the plugin
    * form rather than a licensed item; it has no entry in panelsByItem, so getItemPanel returns
    * null for it.
    */
   static final AppContext PLACEHOLDER_ITEM;

   /**
    * Filled once in the constructor. Selection only looks panels up here and never creates them,
    * so items the controller gains later have no panel.
    */
   private final Map<AppContext, FlagHolder> panelsByItem;
   /**
    * The placeholder is added to this model before the list is created, so the width measurement
    * in createPluginList includes it.
    */
   private final PluginListModel listModel;
   final JList<AppContext> pluginList;
   /**
    * Supplies items, records and the current item; getRecord may return null, which every caller
    * here treats as "skip this item".
    */
   final LicenseContext controller;
   /**
    * Receives both the show flag and the message computed in updateStatus.
    */
   final StatusReporter statusReporter;
   /**
    * Holds at most one child at a time, either a per-item panel or the plugin form; a one-pixel
    * left line separates it from the list.
    */
   private final Box detailsBox = JBBox.createHorizontalBox();

   // Encoded string table and its lazily decoded counterpart.
   private static final String[] ENCRYPTED_STRINGS;
   /**
    * A slot stays null until decrypt first asks for it, then holds the interned result for the
    * life of the class.
    */
   private static final String[] STRINGS;

   static {
      long key = 15132255002564L;
      long placeholderKey = key ^ 0x48b002851a4L;
      String[] strings = new String[14];
      int count = 0;

      String data = "";
      int dataLength = data.length();
      int chunkLength = 6;
      int position = -1;
      // Each run is a first chunk of fixed length followed by pairs of one length char and that
      // many chunk chars. Example: "abcdef", then a char with code 3, then "xyz": the first chunk
      // covers 0–5 and position becomes 6, where the length char is read. The next pass steps to
      // 7, takes 7–9, and position 10 reaches the end and stops.
      while (true) {
         position++;
         strings[count++] = unmask(data.substring(position, position + chunkLength), 33);
         position += chunkLength;
         if (position >= dataLength) {
            break;
         }
         chunkLength = data.charAt(position);
      }

      // count carries over, so this run appends after the first, and the two runs together must
      // fit the 14 slots.
      data = "";
      dataLength = data.length();
      chunkLength = 13;
      position = -1;
      while (true) {
         position++;
         strings[count++] = unmask(data.substring(position, position + chunkLength), 13);
         position += chunkLength;
         if (position >= dataLength) {
            break;
         }
         chunkLength = data.charAt(position);
      }

      ENCRYPTED_STRINGS = strings;
      STRINGS = new String[14];
      // Created once per class load, so every panel instance shares the same placeholder object
      // and the identity check in the listener holds across instances.
      PLACEHOLDER_ITEM = AppContext.create(decrypt(1085259600 - 31526, 1085259600 - (char) -29442, (int) key), placeholderKey,
         decrypt(1085259600 - 31527, 1085259600 - 18279, (int) key));
   }

   /**
    * XORs each char with key ^ mask, where mask repeats every seven positions, so position 7
    * reuses position 0's mask. The do-while reads index 0 before checking the length, so the chunk
    * must be non-empty. Interning makes equal results share one String.
    */
   private static String unmask(String chunk, int key) {
      char[] chars = chunk.toCharArray();
      int index = 0;
      do {
         int mask;
         switch (index % 7) {
            case 0: mask = 110; break;
            case 1: mask = 5; break;
            case 2: mask = 111; break;
            case 3: mask = 51; break;
            case 4: mask = 46; break;
            case 5: mask = 62; break;
            default: mask = 46; break;
         }
         chars[index] = (char) (chars[index] ^ (key ^ mask));
         index++;
      } while (index < chars.length);
      return new String(chars).intern();
   }

   /**
    * Floor for the list width, scaled for the current display by JBUI.scale; createPluginList
    * widens it to fit the widest cell.
    */
   private static int scaledWidth() {
      return JBUI.scale(250);
   }

   /**
    * Construction order matters. The model and placeholder come first, then the list measured
    * against them, then the per-item panels. The initial selection is made only after the
    * selection listener is attached, so that first selection already fills the detail box. The key
    * argument is XORed with fixed constants into a separate key for each callee.
    */
   public PluginManagerPanel(LicenseContext controller, StatusReporter statusReporter, long key) {
      super(new BorderLayout());
      long modelKey = key ^ 0x4a21b0baba67L;
      long addKey = key ^ 0x5fadd7c6a587L;
      long rendererKey = key ^ 0x27f5dadd7a4eL;
      long listKey = key ^ 0x836699c2e55L;
      long panelMapKey = key ^ 0x35cb6804e028L;
      long infoKey = key ^ 0x43ea5342e262L;
      long statusKey = key ^ 0x790de57383fdL;
      long sessionKey = key ^ 0x774ef973a95L;
      long registerKey = key ^ 0x5994c0736ba3L;
      this.controller = controller;
      this.statusReporter = statusReporter;
      this.listModel = new PluginListModel(controller, modelKey);
      // The placeholder appears only when at least one disabled plugin with a product code exists
      // at construction time; nothing here adds or removes it later.
      if (!getFilteredPlugins().isEmpty()) {
         this.listModel.addItem(PLACEHOLDER_ITEM, addKey);
      }

      this.pluginList = this.createPluginList(this.listModel, listKey, new PluginListCellRenderer(controller, rendererKey));
      // One context object is handed to the info panel, to every per-item panel and to both
      // listeners registered at the end.
      Context context = new SourceContext(controller.getSourceInfo(), FeedbackSource.OTHER);
      // The key is passed as three parts: bits 32–63 as an int, bits 16–31 as an int and bits 0–15
      // as a char, which createPanelMap reassembles. For 0x0000000100020003 the parts are 1, 2 and
      // 3.
      this.panelsByItem = this.createPanelMap((int) (panelMapKey >>> 32), controller, (int) (panelMapKey << 32 >>> 48),
         (char) (int) (panelMapKey << 48 >>> 48), context);
      JScrollPane scrollPane = new JBScrollPane(this.pluginList);
      scrollPane.setBorder(null);
      // Horizontal scrolling is off because createPluginList already sets the list width to its
      // widest cell.
      scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
      PluginInfoPanel infoPanel = new PluginInfoPanel(infoKey, context);
      infoPanel.setOpaque(false);
      infoPanel.setBorder(JBUI.Borders.empty(10));
      JPanel listPanel = new JPanel(new BorderLayout());
      listPanel.setBackground(UIUtil.getListBackground());
      listPanel.add(scrollPane, decrypt(-28048980 + -(char) -15128, 28048980 + (char) -10232, (int) key));
      listPanel.add(infoPanel, decrypt(-28048980 + -(char) -15129, -28048980 + -(char) -13495, (int) key));
      // Keeps the list from resting on an empty selection: clearing it jumps back to index 0,
      // which, when the model has entries, fires this listener again with a value. The placeholder
      // rebuilds the plugin form on every selection; any other item swaps in its prebuilt panel.
      this.pluginList.addListSelectionListener(event -> {
         long listenerKey = 53652793379379L;
         long filterKey = listenerKey ^ 0x6a522409d55dL;
         long showKey = listenerKey ^ 0x585194293b8L;
         AppContext selected = this.pluginList.getSelectedValue();
         if (selected == null) {
            this.pluginList.setSelectedIndex(0);
            return;
         }

         if (selected == PLACEHOLDER_ITEM) {
            this.buildFilterPanel(filterKey);
            return;
         }

         this.showPanelFor(selected, showKey);
      });
      this.detailsBox.setBorder(JBUI.Borders.customLine(JBColor.border(), 0, 1, 0, 0));
      this.add(listPanel, decrypt(-28048980 + -(char) -15130, -28048980 + -(char) -14812, (int) key));
      this.add(this.detailsBox, decrypt(-28048980 + -(char) -15131, -28048980 + -(char) -19034, (int) key));
      // Starts on the controller's current item, scrolling it into view, or on the first entry
      // when there is none.
      AppContext current = controller.getCurrent();
      if (current == null) {
         this.pluginList.setSelectedIndex(0);
      } else {
         this.pluginList.setSelectedValue(current, true);
      }

      // Computed once here, then again from each per-item panel's change callback attached in
      // createItemPanel.
      this.updateStatus(statusKey);
      // The tree loader is registered on the shared context before the StateListener, and both
      // registrations pass their key in the same three-part split as createPanelMap.
      bindSession(sessionKey, context);
      context.addListener(new StateListener(this, controller),
         (int) (registerKey >>> 32),
         (int) (registerKey << 32 >>> 48),
         (char) (int) (registerKey << 48 >>> 48)
      );
   }

   /**
    * Returns the panel built in the constructor, or null for the placeholder and for any item the
    * controller did not list then.
    */
   @Nullable
   public FlagHolder getItemPanel(long key, AppContext item) {
      return this.panelsByItem.get(item);
   }

   /**
    * Builds a new form on every call, so checkbox states are lost when the user leaves the
    * placeholder and returns. plugins and checkBoxes are parallel lists: the forEach appends one
    * box per descriptor in the same order, so index i of each refers to the same plugin, and
    * SelectedPluginsAction receives both.
    */
   private void buildFilterPanel(long key) {
      List<IdeaPluginDescriptor> plugins = getFilteredPlugins();
      List<JBCheckBox> checkBoxes = new ArrayList<>();
      JButton button = new JButton(MessageBundle.message(decrypt(666490950 - (char) -27719, -666490950 - -(char) -30134, (int) key)));
      // The button is enabled only while at least one plugin is checked.
      Runnable updateButton = () -> {
         for (JBCheckBox box : checkBoxes) {
            if (box.isSelected()) {
               button.setEnabled(true);
               return;
            }
         }

         button.setEnabled(false);
      };
      plugins.forEach(descriptor -> {
         JBCheckBox box = new JBCheckBox(descriptor.getName());
         checkBoxes.add(box);
         // The logo is fetched at 16 by 16 pixels to sit beside the checkbox text.
         box.setTextIcon(PluginLogoApi.getIcon(descriptor, 16, 16, null));
         box.setBorder(JBUI.Borders.empty(4, 12, 8, 0));
         box.addChangeListener(event -> updateButton.run());
      });
      // Running the check once before any box changes leaves the button disabled at first, since
      // every box starts unchecked.
      updateButton.run();
      button.addActionListener(new SelectedPluginsAction(this, plugins, checkBoxes));
      JPanel panel = new JPanel();
      panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
      panel.add(new JLabel(MessageBundle.message(decrypt(666490950 - (char) -27718, -666490950 - -(char) -18929, (int) key))));
      checkBoxes.forEach(box -> panel.add(box));
      panel.add(button);
      panel.setBorder(JBUI.Borders.empty(16));
      // The swap runs as a later event-queue task, after the current selection event has finished.
      // revalidate and repaint are needed after removeAll and add so Swing lays out and redraws
      // the new content.
      SwingUtilities.invokeLater(() -> {
         this.detailsBox.removeAll();
         this.detailsBox.add(JBUI.Panels.simplePanel().addToTop(JBUI.Panels.simplePanel().addToLeft(panel)));
         this.detailsBox.revalidate();
         this.detailsBox.repaint();
      });
   }

   // Disabled plugins that carry a product code.
   @NotNull
   private static List<IdeaPluginDescriptor> getFilteredPlugins() {
      // Recomputed from PluginManager on each call, so the constructor's placeholder check and a
      // form built later can see different plugin sets if plugins change in between.
      return ContainerUtil.filter(PluginManager.getPlugins(), descriptor -> {
         if (descriptor.isEnabled()) {
            return false;
         }

         return descriptor.getProductCode() != null;
      });
   }

   /**
    * Uses JBList when an IDE Application exists and a plain JList otherwise, then fixes the width
    * to the largest of the scaled floor and every cell's rendered preferred width. Example: a
    * floor of 250 with cells measuring 180 and 310 gives 310, written into both the maximum and
    * the preferred size. The width is measured once, so entries added to the model later are not
    * considered.
    */
   private JList createPluginList(PluginListModel model, long key, PluginListCellRenderer renderer) {
      long itemKey = key ^ 0x2b42583b8914L;
      long renderKey = key ^ 0x65c14b00bf0cL;
      boolean hasApplication = ApplicationManager.getApplication() != null;
      JList list;
      if (hasApplication) {
         list = new JBList(model);
      } else {
         list = new JList<>(model);
      }

      list.setCellRenderer(renderer);
      list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      int width = scaledWidth();

      for (int index = 0; index < model.getSize(); ++index) {
         // Each cell is rendered unselected, without focus, at index 0 only to read its preferred
         // width.
         width = Integer.max(width, renderer.renderCell(list, model.getItemAt(index, itemKey), 0, false, renderKey, false).getPreferredSize().width);
      }

      Dimension maximumSize = list.getMaximumSize();
      maximumSize.width = width;
      list.setMaximumSize(maximumSize);
      Dimension preferredSize = list.getPreferredSize();
      preferredSize.width = width;
      list.setPreferredSize(preferredSize);
      // JBList can expand truncated items itself; the plain JList gets a HoverListener on mouse
      // motion instead.
      if (hasApplication) {
         ((JBList) list).setExpandableItemsEnabled(true);
      } else {
         list.addMouseMotionListener(new HoverListener(this, list, model));
      }

      // Gives screen readers a name for the list from the message bundle.
      list.getAccessibleContext().setAccessibleName(MessageBundle.message(decrypt(-1748080590 - -(char) -21915, -1747949520 + -(char) -4320, (int) key)));
      return list;
   }

   /**
    * Has no cleanup of its own. Each per-item panel is registered as a Disposer child in
    * createItemPanel, so disposing this panel through Disposer disposes them too.
    */
   public void dispose() {
   }

   /**
    * Registers a PluginTreeLoader on the context, passing the derived key as high 32 bits, bits
    * 16–31 and low 16 bits.
    */
   private static void bindSession(long key, Context context) {
      long registerKey = key ^ 0x5ee02fe45136L;
      context.addListener(new PluginTreeLoader(context), (int) (registerKey >>> 32), (int) (registerKey << 32 >>> 48), (char) (int) (registerKey << 48 >>> 48));
   }

   /**
    * Asks the panel now in the detail box to build its detail component. Returns null when the box
    * is empty or holds the plugin form, since only a FlagHolder supplies one.
    */
   @Nullable
   public JComponent getDetailComponent(long key) {
      long detailKey = key ^ 0x5bdd26cd10a0L;
      if (this.detailsBox.getComponentCount() <= 0) {
         return null;
      }

      Component component = this.detailsBox.getComponent(0);
      if (!(component instanceof FlagHolder)) {
         return null;
      }

      return ((FlagHolder) component).buildDetail(detailKey);
   }

   /**
    * The first item is put before the rest; if getAllItems also contains it, the later put
    * replaces that entry with a newly built panel.
    */
   private Map<AppContext, FlagHolder> createPanelMap(int high, LicenseContext controller, int middle, char low, Context context) {
      // Inverse of the constructor's split: middle is shifted to the top and back down to bits
      // 16–31, so only its low 16 bits survive, and low fills bits 0–15. Parts 1, 2 and 3 give
      // 0x0000000100020003.
      long key = (long) high << 32 | (long) middle << 48 >>> 32 | (long) low << 48 >>> 48;
      long itemKey = key ^ 0xe3a16a185afL;
      int itemHigh = (int) (itemKey >>> 32);
      int itemMiddle = (int) (itemKey << 32 >>> 48);
      int itemLow = (int) (itemKey << 48 >>> 48);
      HashMap<AppContext, FlagHolder> map = new HashMap<>();
      AppContext first = controller.getFirstItem();
      if (first != null) {
         map.put(first, this.createItemPanel(first, this.controller, itemHigh, itemMiddle, context, (char) itemLow));
      }

      controller.getAllItems().forEach(item -> {
         // Items from getAllItems get a fixed key computed inside the lambda rather than the one
         // derived from itemKey.
         long lambdaKey = 100428185323145L ^ 0x5aab42b9c42dL;
         map.put(item, this.createItemPanel(item, this.controller, (int) (lambdaKey >>> 32), (int) (lambdaKey << 32 >>> 48), context,
            (char) (int) (lambdaKey << 48 >>> 48)));
      });
      return map;
   }

   private FlagHolder createItemPanel(AppContext item, LicenseContext controller, int high, int middle, Context context, char low) {
      long key = (long) high << 32 | (long) middle << 48 >>> 32 | (long) low << 48 >>> 48;
      long panelKey = key ^ 0x37becdf8af19L;
      long attachKey = key ^ 0x490fc1b21188L;
      // Only the item that is the controller's current one, compared by identity, gets the
      // selected title; all others get null.
      String title = controller.getCurrent() == item ? controller.getSelectedTitle() : null;
      FlagHolder panel = new FlagHolder(item, controller, context, panelKey, title);
      Disposer.register(this, panel);
      // Each panel gets three observers: the list model, a callback that recomputes the status
      // line, and a ChangeHandler bound to this panel.
      panel.attach(this.listModel, attachKey);
      panel.attach(changedItem -> this.updateStatus(0x5c3763b1e541L ^ 0x1f367891019fL), attachKey);
      panel.attach(new ChangeHandler(this), attachKey);
      // Pins the minimum to the size measured now, so the detail box's BoxLayout does not squeeze
      // the panel below it.
      panel.setMinimumSize(panel.getPreferredSize());
      return panel;
   }

   /**
    * The panel is reused rather than rebuilt, so whatever state it holds persists between
    * selections.
    */
   private void showPanelFor(AppContext item, long key) {
      JPanel panel = this.panelsByItem.get(item);
      this.detailsBox.removeAll();
      this.detailsBox.add(panel);
      this.detailsBox.revalidate();
      this.detailsBox.repaint();
   }

   /**
    * First decides whether the status line shows. It is hidden only when the controller has a
    * first item that is in the list model with a record and no license info. The flag is reported
    * either way. When shown, the message counts items with a record and either no license info or
    * a valid one. Example: one active and one inactive item give inactiveCount 1 and the first
    * message with 1, while three active items give the second message with 3.
    */
   private void updateStatus(long key) {
      long collectKey = key ^ 0x193a75f5a3deL;
      long reportKey = key ^ 0x4e930710e08aL;
      AppContext first = this.controller.getFirstItem();
      boolean showStatus = first == null || !this.collectItems(false, collectKey).contains(first);
      this.statusReporter.report(showStatus, reportKey);
      Set<AppContext> items = this.collectItems(true, collectKey);
      if (first != null && !showStatus) {
         items.remove(first);
      }

      if (!showStatus) {
         return;
      }

      if (items.isEmpty()) {
         return;
      }

      // Records are fetched again here, and an item whose record is now null counts toward neither
      // total.
      int inactiveCount = 0;
      int activeCount = 0;
      for (AppContext item : items) {
         EntityRecord record = this.controller.getRecord(item);
         if (record == null) {
            continue;
         }

         if (record.isActive()) {
            activeCount++;
         } else {
            inactiveCount++;
         }
      }

      String message;
      if (inactiveCount > 0) {
         message = MessageBundle.message(decrypt(455075040 + (char) -9634, 455206110 - (char) -5903, (int) key), inactiveCount);
      } else {
         message = MessageBundle.message(decrypt(455075040 + (char) -9647, 455075040 + (char) -3510, (int) key), activeCount);
      }

      // Reached only when the status shows and at least one item qualifies; otherwise no message
      // is sent on this pass.
      this.statusReporter.report(message);
   }

   // Items with a record and either no license info or, when includeValid is set, a valid license.
   private Set<AppContext> collectItems(boolean includeValid, long key) {
      // Walks the list model, so the placeholder is skipped like any entry without a record. The
      // set is allocated on the first match; with none, the immutable empty set is returned, so
      // callers must not add to it.
      long itemKey = key ^ 0x4343a1218762L;
      HashSet<AppContext> result = null;
      int size = this.listModel.getSize();
      for (int index = 0; index < size; ++index) {
         AppContext item = this.listModel.getItemAt(index, itemKey);
         EntityRecord record = this.controller.getRecord(item);
         if (record == null) {
            continue;
         }

         LicenseInfo licenseInfo = record.getLicense();
         if (licenseInfo != null) {
            if (!includeValid) {
               continue;
            }

            if (!licenseInfo.isValid()) {
               continue;
            }
         }

         if (result == null) {
            result = new HashSet<>();
         }

         result.add(item);
      }

      if (result == null) {
         return Collections.emptySet();
      }

      return result;
   }

   /**
    * Decodes a table entry on first use and caches it, so later calls with the same index return
    * the cached string whatever salt and key they pass. The index is the low 16 bits of id ^ key ^
    * 0x5be7 and must fall inside the 14-slot tables.
    */
   private static String decrypt(int id, int salt, int key) {
      int index = (id ^ key ^ 0x5be7) & 0xffff;
      if (STRINGS[index] == null) {
         char[] chars = ENCRYPTED_STRINGS[index].toCharArray();
         int seed;
         // The seed is chosen from a fixed 256-entry table by the low byte of the entry's first
         // char.
         switch (chars[0] & 0xff) {
            case 0: seed = 214; break;
            case 1: seed = 152; break;
            case 2: seed = 35; break;
            case 3: seed = 221; break;
            case 4: seed = 142; break;
            case 5: seed = 22; break;
            case 6: seed = 162; break;
            case 7: seed = 80; break;
            case 8: seed = 76; break;
            case 9: seed = 7; break;
            case 10: seed = 38; break;
            case 11: seed = 36; break;
            case 12: seed = 104; break;
            case 13: seed = 226; break;
            case 14: seed = 169; break;
            case 15: seed = 250; break;
            case 16: seed = 223; break;
            case 17: seed = 233; break;
            case 18: seed = 236; break;
            case 19: seed = 135; break;
            case 20: seed = 151; break;
            case 21: seed = 81; break;
            case 22: seed = 18; break;
            case 23: seed = 47; break;
            case 24: seed = 92; break;
            case 25: seed = 28; break;
            case 26: seed = 129; break;
            case 27: seed = 89; break;
            case 28: seed = 136; break;
            case 29: seed = 88; break;
            case 30: seed = 60; break;
            case 31: seed = 53; break;
            case 32: seed = 33; break;
            case 33: seed = 34; break;
            case 34: seed = 42; break;
            case 35: seed = 86; break;
            case 36: seed = 202; break;
            case 37: seed = 114; break;
            case 38: seed = 240; break;
            case 39: seed = 48; break;
            case 40: seed = 215; break;
            case 41: seed = 110; break;
            case 42: seed = 176; break;
            case 43: seed = 87; break;
            case 44: seed = 125; break;
            case 45: seed = 121; break;
            case 46: seed = 62; break;
            case 47: seed = 190; break;
            case 48: seed = 158; break;
            case 49: seed = 168; break;
            case 50: seed = 119; break;
            case 51: seed = 94; break;
            case 52: seed = 137; break;
            case 53: seed = 124; break;
            case 54: seed = 199; break;
            case 55: seed = 78; break;
            case 56: seed = 85; break;
            case 57: seed = 144; break;
            case 58: seed = 73; break;
            case 59: seed = 98; break;
            case 60: seed = 68; break;
            case 61: seed = 167; break;
            case 62: seed = 188; break;
            case 63: seed = 235; break;
            case 64: seed = 107; break;
            case 65: seed = 113; break;
            case 66: seed = 204; break;
            case 67: seed = 254; break;
            case 68: seed = 146; break;
            case 69: seed = 248; break;
            case 70: seed = 122; break;
            case 71: seed = 55; break;
            case 72: seed = 40; break;
            case 73: seed = 220; break;
            case 74: seed = 147; break;
            case 75: seed = 222; break;
            case 76: seed = 245; break;
            case 77: seed = 237; break;
            case 78: seed = 109; break;
            case 79: seed = 229; break;
            case 80: seed = 0; break;
            case 81: seed = 177; break;
            case 82: seed = 163; break;
            case 83: seed = 72; break;
            case 84: seed = 10; break;
            case 85: seed = 14; break;
            case 86: seed = 32; break;
            case 87: seed = 67; break;
            case 88: seed = 213; break;
            case 89: seed = 166; break;
            case 90: seed = 139; break;
            case 91: seed = 58; break;
            case 92: seed = 164; break;
            case 93: seed = 224; break;
            case 94: seed = 11; break;
            case 95: seed = 77; break;
            case 96: seed = 132; break;
            case 97: seed = 37; break;
            case 98: seed = 103; break;
            case 99: seed = 21; break;
            case 100: seed = 194; break;
            case 101: seed = 97; break;
            case 102: seed = 197; break;
            case 103: seed = 138; break;
            case 104: seed = 84; break;
            case 105: seed = 56; break;
            case 106: seed = 65; break;
            case 107: seed = 15; break;
            case 108: seed = 101; break;
            case 109: seed = 238; break;
            case 110: seed = 186; break;
            case 111: seed = 24; break;
            case 112: seed = 191; break;
            case 113: seed = 69; break;
            case 114: seed = 71; break;
            case 115: seed = 64; break;
            case 116: seed = 3; break;
            case 117: seed = 242; break;
            case 118: seed = 45; break;
            case 119: seed = 46; break;
            case 120: seed = 134; break;
            case 121: seed = 99; break;
            case 122: seed = 128; break;
            case 123: seed = 208; break;
            case 124: seed = 253; break;
            case 125: seed = 149; break;
            case 126: seed = 198; break;
            case 127: seed = 9; break;
            case 128: seed = 90; break;
            case 129: seed = 16; break;
            case 130: seed = 50; break;
            case 131: seed = 196; break;
            case 132: seed = 159; break;
            case 133: seed = 23; break;
            case 134: seed = 145; break;
            case 135: seed = 17; break;
            case 136: seed = 210; break;
            case 137: seed = 116; break;
            case 138: seed = 232; break;
            case 139: seed = 200; break;
            case 140: seed = 251; break;
            case 141: seed = 234; break;
            case 142: seed = 13; break;
            case 143: seed = 31; break;
            case 144: seed = 57; break;
            case 145: seed = 27; break;
            case 146: seed = 43; break;
            case 147: seed = 170; break;
            case 148: seed = 106; break;
            case 149: seed = 30; break;
            case 150: seed = 93; break;
            case 151: seed = 126; break;
            case 152: seed = 123; break;
            case 153: seed = 153; break;
            case 154: seed = 184; break;
            case 155: seed = 131; break;
            case 156: seed = 133; break;
            case 157: seed = 241; break;
            case 158: seed = 75; break;
            case 159: seed = 79; break;
            case 160: seed = 127; break;
            case 161: seed = 255; break;
            case 162: seed = 5; break;
            case 163: seed = 100; break;
            case 164: seed = 192; break;
            case 165: seed = 180; break;
            case 166: seed = 239; break;
            case 167: seed = 246; break;
            case 168: seed = 143; break;
            case 169: seed = 178; break;
            case 170: seed = 74; break;
            case 171: seed = 217; break;
            case 172: seed = 185; break;
            case 173: seed = 230; break;
            case 174: seed = 19; break;
            case 175: seed = 206; break;
            case 176: seed = 252; break;
            case 177: seed = 156; break;
            case 178: seed = 59; break;
            case 179: seed = 63; break;
            case 180: seed = 44; break;
            case 181: seed = 2; break;
            case 182: seed = 118; break;
            case 183: seed = 61; break;
            case 184: seed = 12; break;
            case 185: seed = 207; break;
            case 186: seed = 175; break;
            case 187: seed = 49; break;
            case 188: seed = 141; break;
            case 189: seed = 187; break;
            case 190: seed = 1; break;
            case 191: seed = 182; break;
            case 192: seed = 189; break;
            case 193: seed = 228; break;
            case 194: seed = 216; break;
            case 195: seed = 183; break;
            case 196: seed = 6; break;
            case 197: seed = 173; break;
            case 198: seed = 155; break;
            case 199: seed = 195; break;
            case 200: seed = 41; break;
            case 201: seed = 211; break;
            case 202: seed = 174; break;
            case 203: seed = 54; break;
            case 204: seed = 4; break;
            case 205: seed = 201; break;
            case 206: seed = 51; break;
            case 207: seed = 231; break;
            case 208: seed = 219; break;
            case 209: seed = 95; break;
            case 210: seed = 115; break;
            case 211: seed = 66; break;
            case 212: seed = 91; break;
            case 213: seed = 52; break;
            case 214: seed = 171; break;
            case 215: seed = 209; break;
            case 216: seed = 160; break;
            case 217: seed = 181; break;
            case 218: seed = 218; break;
            case 219: seed = 140; break;
            case 220: seed = 82; break;
            case 221: seed = 29; break;
            case 222: seed = 117; break;
            case 223: seed = 247; break;
            case 224: seed = 8; break;
            case 225: seed = 105; break;
            case 226: seed = 165; break;
            case 227: seed = 70; break;
            case 228: seed = 39; break;
            case 229: seed = 249; break;
            case 230: seed = 150; break;
            case 231: seed = 193; break;
            case 232: seed = 108; break;
            case 233: seed = 148; break;
            case 234: seed = 227; break;
            case 235: seed = 179; break;
            case 236: seed = 225; break;
            case 237: seed = 243; break;
            case 238: seed = 102; break;
            case 239: seed = 83; break;
            case 240: seed = 154; break;
            case 241: seed = 112; break;
            case 242: seed = 205; break;
            case 243: seed = 96; break;
            case 244: seed = 244; break;
            case 245: seed = 111; break;
            case 246: seed = 172; break;
            case 247: seed = 157; break;
            case 248: seed = 212; break;
            case 249: seed = 130; break;
            case 250: seed = 161; break;
            case 251: seed = 120; break;
            case 252: seed = 25; break;
            case 253: seed = 203; break;
            case 254: seed = 20; break;
            default: seed = 26; break;
         }

         // The starting masks are the low and second-lowest bytes of salt ^ key, each minus the
         // seed and wrapped into 0–255. For a low byte of 16 and a seed of 200, 16 − 200 = −184
         // becomes 72.
         int mixed = salt ^ key;
         int evenMask = (mixed & 0xff) - seed;
         if (evenMask < 0) {
            evenMask += 256;
         }

         int oddMask = ((mixed & 0xffff) >>> 8) - seed;
         if (oddMask < 0) {
            oddMask += 256;
         }

         // Even and odd positions use separate masks. After each char is decoded, its mask is
         // rotated right by three within eight bits and XORed with the decoded char, so each mask
         // depends on every earlier decoded char of the same parity.
         for (int position = 0; position < chars.length; position++) {
            if (position % 2 == 0) {
               chars[position] = (char) (chars[position] ^ evenMask);
               evenMask = ((evenMask >>> 3 | evenMask << 5) ^ chars[position]) & 0xff;
            } else {
               chars[position] = (char) (chars[position] ^ oddMask);
               oddMask = ((oddMask >>> 3 | oddMask << 5) ^ chars[position]) & 0xff;
            }
         }

         STRINGS[index] = new String(chars).intern();
      }

      return STRINGS[index];
   }
}
