package com.y.activation.ui;

import com.app.ide.plugins.PluginBundle;
import com.app.ide.plugins.PluginEntry;
import com.app.ide.plugins.PluginState;
import com.y.J.U.feedback.AccountState;
import com.app.ide.plugins.account.DefaultAccountState;
import com.app.ide.plugins.util.Category;
import com.app.licensing.model.License;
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
import java.util.Iterator;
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

public final class PluginManagerPanel extends JPanel implements Disposable {

    static final PluginEntry ALL_PLUGINS_ID;

    private static final String[] STRINGS;
    private static final String[] STRING_CACHE;

    private final Map<PluginEntry, FeatureFlags> panelsById;
    private final PluginListModel listModel;
    private final Box detailBox = JBBox.createHorizontalBox();

    final JList<PluginEntry> pluginList;
    final PluginModel model;
    final StatusSink statusBar;

    // Decodes the string table in segments; each segment's length is stored in front of it
    static {
        long seed = 63107751321877L;
        long idKey = seed ^ 0x267c27e10f15L;
        String[] decoded = new String[14];
        int count = 0;
        String data = "";
        int dataLength = "".length();
        char partLength = '\u0006';
        int pos = -1;
        outer:
        while (true) {
            int mask = 108;
            pos++;
            String part = data.substring(pos, pos + partLength);
            int mode = -1;
            while (true) {
                char[] chars = part.toCharArray();
                int j = 0;
                do {
                    int step;
                    switch (j % 7) {
                        case 0:
                            step = 15;
                            break;
                        case 1:
                            step = 23;
                            break;
                        case 2:
                            step = 44;
                            break;
                        case 3:
                            step = 63;
                            break;
                        case 4:
                            step = 31;
                            break;
                        case 5:
                            step = 15;
                            break;
                        default:
                            step = 74;
                            break;
                    }
                    chars[j] = (char) (chars[j] ^ (mask ^ step));
                    j++;
                } while (j < chars.length);
                String value = new String(chars).intern();
                decoded[count++] = value;
                if (mode == 0) {
                    if ((pos += partLength) >= dataLength) {
                        break outer;
                    }
                    partLength = data.charAt(pos);
                } else {
                    if ((pos += partLength) < dataLength) {
                        partLength = data.charAt(pos);
                        continue outer;
                    }
                    data = "";
                    dataLength = "".length();
                    partLength = '\r';
                    pos = -1;
                }
                mask = 18;
                pos++;
                part = data.substring(pos, pos + partLength);
                mode = 0;
            }
        }
        STRINGS = decoded;
        STRING_CACHE = new String[14];
        ALL_PLUGINS_ID = PluginEntry.of(decrypt(-1796838630 - 6325, 1796838630 - 4568, (int) seed), idKey,
                decrypt(-1796838630 - 6324, -1796838630 - -826, (int) seed));
    }

    private static int preferredWidth() {
        return JBUI.scale(250);
    }

    public PluginManagerPanel(PluginModel model, long key, StatusSink statusBar) {

        super(new BorderLayout());

        long listModelKey = key ^ 0x624d1c356211L;
        long addEntryKey = key ^ 0xc2db79fbc10L;
        long rendererKey = key ^ 0x45f7a67f5567L;
        long listKey = key ^ 0x4b824d3b4926L;
        long panelMapKey = key ^ 0x14885d1578cdL;
        long toolbarKey = key ^ 0x133e5341ece1L;
        long refreshKey = key ^ 0xa167292ca9dL;
        long accountBindKey = key ^ 0x1d0df9484444L;
        long changeListenerKey = key ^ 0x3c3df26b126aL;

        this.model = model;
        this.statusBar = statusBar;
        this.listModel = new PluginListModel(listModelKey, model);

        if (!getDisabledPaidPlugins().isEmpty()) {
            listModel.addEntry(ALL_PLUGINS_ID, addEntryKey);
        }

        pluginList = createPluginList((byte) (listKey >>> 56), listModel,
                new PluginListCellRenderer(model, rendererKey), listKey << 8 >>> 8);

        AccountState accountState = new DefaultAccountState(model.getAccount(), Category.OTHER);
        panelsById = createPanelMap(model, accountState, panelMapKey);
        JScrollPane scrollPane = new JBScrollPane(pluginList);
        scrollPane.setBorder(null);
        scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        PluginToolbar toolbar = new PluginToolbar((byte) (toolbarKey >>> 56), accountState, toolbarKey << 8 >>> 8);
        toolbar.setOpaque(false);
        toolbar.setBorder(JBUI.Borders.empty(10));

        final JPanel pluginBox = new JPanel(new BorderLayout());
        pluginBox.setBackground(UIUtil.getListBackground());
        pluginBox.add(scrollPane, decrypt(-1267184760 + -(char) -3133, -1267315830 - -(char) -591, (int) key));

        pluginBox.add(toolbar, decrypt(-1267184760 + -(char) -3132, -1267315830 - -(char) -8686, (int) key));
        pluginList.addListSelectionListener(e -> {
            long lambdaKey = 137060248614264L;
            long buttonsKey = lambdaKey ^ 0x2fbe1ce19babL;
            PluginEntry selected = pluginList.getSelectedValue();
            if (selected == null) {
                pluginList.setSelectedIndex(0);
                return;
            }
            if (selected == ALL_PLUGINS_ID) {
                showButtons((byte) (buttonsKey >>> 56), buttonsKey << 8 >>> 8);
                return;
            }
            showPanelFor(lambdaKey ^ 0x673f545aa944L, selected);
        });

        detailBox.setBorder(JBUI.Borders.customLine(JBColor.border(), 0, 1, 0, 0));
        add(pluginBox, decrypt(-1267184760 + -(char) -3135, -1267184760 + -(char) -285, (int) key));
        add(detailBox, decrypt(-1267184760 + -(char) -3134, -1267184760 + -(char) -8317, (int) key));

        PluginEntry current = model.getSelectedPlugin();
        if (current == null) {
            pluginList.setSelectedIndex(0);
        } else {
            pluginList.setSelectedValue(current, true);
        }
        refreshSelection((byte) (refreshKey >>> 56), refreshKey << 8 >>> 8);

        bindAccountState(accountState, accountBindKey);
        accountState.addListener(new PluginChangeListener(this, model), changeListenerKey);

    }

    @Nullable
    public FeatureFlags getPanel(PluginEntry id, long key) {
        return panelsById.get(id);
    }

    private void showButtons(byte keyPart, long keyRest) {
        long key = (long) keyPart << 56 | keyRest << 8 >>> 8;
        List<IdeaPluginDescriptor> disabledPaidPlugins = getDisabledPaidPlugins();
        final List<JBCheckBox> checkBoxes = new ArrayList<>();
        final JButton continueButton = new JButton(
                PluginBundle.format(decrypt(812634000 + 19998, -812634000 - 28633, (int) key)));

        // The button is enabled as soon as any box is checked
        Runnable updateState = () -> {
            for (Iterator<JBCheckBox> i = checkBoxes.iterator(); i.hasNext(); ) {
                if (i.next().isSelected()) {
                    continueButton.setEnabled(true);
                    return;
                }
            }

            continueButton.setEnabled(false);
        };

        disabledPaidPlugins
                .forEach(descriptor -> {
                    JBCheckBox checkBox = new JBCheckBox(descriptor.getName());
                    checkBoxes.add(checkBox);
                    checkBox.setTextIcon(PluginLogoApi.getIcon(descriptor,
                            16,
                            16,
                            null));
                    checkBox.setBorder(JBUI.Borders.empty(4, 12, 8, 0));
                    checkBox.addChangeListener(ce -> updateState.run());

                });

        updateState.run();
        continueButton.addActionListener(new SelectedPluginsAction(this, disabledPaidPlugins, checkBoxes));

        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        panel.add(new JLabel(PluginBundle.format(decrypt(812634000 + 19999, 812634000 + (char) -22863, (int) key))));
        checkBoxes.forEach(box -> panel.add(box));
        panel.add(continueButton);
        panel.setBorder(JBUI.Borders.empty(16));
        SwingUtilities.invokeLater(() -> {
            detailBox.removeAll();
            detailBox.add(JBUI.Panels.simplePanel().addToTop(JBUI.Panels.simplePanel().addToLeft(panel)));
            detailBox.revalidate();
            detailBox.repaint();
        });

    }

    @NotNull
    private static List<IdeaPluginDescriptor> getDisabledPaidPlugins() {
        return ContainerUtil.filter(PluginManager.getPlugins()
                , descriptor -> {
                    if (descriptor.isEnabled()) {
                        return false;
                    }
                    final String productCode = descriptor.getProductCode();

                    if (productCode != null) {
                        return true;
                    }
                    return false;
                });
    }

    private JList createPluginList(byte keyPart,
                                   PluginListModel listModel,
                                   PluginListCellRenderer cellRenderer,
                                   long keyRest) {
        long key = (long) keyPart << 56 | keyRest << 8 >>> 8;
        long itemKey = key ^ 0x4befdae440daL;
        long rendererKey = key ^ 0x7891e8750b2L;
        final boolean enableJBList = ApplicationManager.getApplication() != null;
        final JList list = enableJBList ? new JBList(listModel) : new JList(listModel);

        list.setCellRenderer(cellRenderer);
        list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        int preferredWidth = preferredWidth();
        int index = 0;
        while (index < listModel.getSize()) {
            PluginEntry itemAt = listModel.getItem((byte) (itemKey >>> 56), itemKey << 8 >>> 8, index);
            Component renderer = cellRenderer.renderCell((byte) (rendererKey >>> 56), list, itemAt, 0,
                    rendererKey << 8 >>> 8, false, false);
            preferredWidth = Integer.max(preferredWidth, renderer.getPreferredSize().width);
            index++;
        }
        Dimension maximumSize = list.getMaximumSize();
        maximumSize.width = preferredWidth;
        list.setMaximumSize(maximumSize);
        Dimension preferredSize = list.getPreferredSize();
        preferredSize.width = preferredWidth;
        list.setPreferredSize(preferredSize);
        if (enableJBList) {
            ((JBList) list).setExpandableItemsEnabled(true);
        } else {
            list.addMouseMotionListener(new PluginMouseHandler(this, list, listModel));
        }

        list.getAccessibleContext().setAccessibleName(
                PluginBundle.format(decrypt(-112458060 - -6193, -112458060 - -14161, (int) key)));
        return list;
    }

    @Override
    public void dispose() {
    }

    private static void bindAccountState(AccountState accountState, long key) {
        accountState.addListener(new FilterListener(accountState), key ^ 0x21300b23562eL);
    }

    @Nullable
    public JComponent getDetailComponent(long key) {
        long panelKey = key ^ 0x49236f8f57fbL;
        if (detailBox.getComponentCount() > 0) {
            final Component component = detailBox.getComponent(0);
            if (component instanceof FeatureFlags) {
                return ((FeatureFlags) component).panelFor(panelKey);
            }
        }
        return null;
    }

    private Map createPanelMap(PluginModel model,
                               AccountState accountState,
                               long key) {
        long panelKey = key ^ 0xe47c7bc44e3L;
        Map<PluginEntry, FeatureFlags> result = new HashMap<>();
        final PluginEntry current = model.getCurrentPlugin();
        if (current != null) {
            result.put(current,
                    createPanel(current, (byte) (panelKey >>> 56), this.model, accountState, panelKey << 8 >>> 8));
        }
        model.getPluginIds()
                .forEach(pluginId -> {
                    long lambdaKey = 11764470685848L ^ 0x46ebf039380aL;
                    result.put(pluginId,
                            createPanel(pluginId, (byte) (lambdaKey >>> 56), this.model, accountState,
                                    lambdaKey << 8 >>> 8));
                });
        return result;
    }

    private FeatureFlags createPanel(PluginEntry pluginId,
                                     byte keyPart,
                                     PluginModel model,
                                     AccountState accountState,
                                     long keyRest) {
        long key = (long) keyPart << 56 | keyRest << 8 >>> 8;
        long panelKey = key ^ 0x4e4b9595d3d2L;
        long listenerKey = key ^ 0xb2141e5c5e1L;
        byte listenerKeyPart = (byte) (listenerKey >>> 56);
        long listenerKeyRest = listenerKey << 8 >>> 8;
        final String title = model.getSelectedPlugin() == pluginId
                ? model.getTitle()
                : null;
        final FeatureFlags result = new
                FeatureFlags(pluginId, model, panelKey, accountState, title);
        Disposer.register(this, result);

        result.addListener(listenerKeyPart, listenerKeyRest, listModel);
        result.addListener(listenerKeyPart, listenerKeyRest, entry -> {
            long refreshKey = 0x983ccf9f62dL ^ 0x5502f5e3980cL;
            refreshSelection((byte) (refreshKey >>> 56), refreshKey << 8 >>> 8);
        });
        result.addListener(listenerKeyPart, listenerKeyRest, new PluginHoverHandler(this));
        result.setMinimumSize(result.getPreferredSize());

        return result;
    }

    private void showPanelFor(long key, PluginEntry id) {
        final JPanel panel = panelsById.get(id);
        detailBox.removeAll();
        detailBox.add(panel);
        detailBox.revalidate();
        detailBox.repaint();
    }

    private void refreshSelection(byte keyPart, long statusSink) {
        long key = (long) keyPart << 56 | statusSink << 8 >>> 8;
        long collectKey = key ^ 0x38dd73b04c1bL;
        long loadingKey = key ^ 0x22e786a6e68eL;
        PluginEntry selected = model.getCurrentPlugin();
        boolean selectionChanged = selected == null || !collectPluginIds(collectKey, false).contains(selected);
        statusBar.setLoading(selectionChanged
                , loadingKey);
        Set<PluginEntry> targetPlugins = collectPluginIds(collectKey, true);
        if (selected != null && !selectionChanged) {
            targetPlugins.add(selected);
        }

        if (!selectionChanged || targetPlugins.isEmpty()) {
            return;
        }
        int outdatedCount = 0;
        int total = 0;
        for (Iterator<PluginEntry> j = targetPlugins.iterator(); j.hasNext(); ) {
            PluginEntry pluginId = j.next();

            PluginState pluginState = model.getStateFor(pluginId);
            if (pluginState != null) {
                if (pluginState.isUpToDate()) {
                    total++;
                } else {
                    outdatedCount++;
                }
            }
        }
        String messageKey = outdatedCount > 0
                ? PluginBundle.format(decrypt(-957990630 + -(char) -25669, -957990630 + -(char) -31109, (int) key),
                        outdatedCount)
                : PluginBundle.format(decrypt(-957990630 + -(char) -25654, 957990630 + 15586, (int) key), total);
        statusBar.showMessage(messageKey);
    }

    private Set<PluginEntry> collectPluginIds(long statusSink, boolean b) {
        long itemKey = statusSink ^ 0x32a696fd8f7aL;
        Set<PluginEntry> result = null;
        int size = listModel.getSize();
        int index = 0;
        while (index < size) {
            PluginEntry pluginId = listModel.getItem((byte) (itemKey >>> 56), itemKey << 8 >>> 8, index);
            PluginState state = model.getStateFor(pluginId);

            if (state != null) {
                final License product = state.getLicense();
                // Entries without a license always count; licensed ones only when asked for and valid
                if (product == null || b && product.isValid()) {
                    if (result == null) {
                        result = new HashSet<>();
                    }
                    result.add(pluginId);
                }
            }
            index++;
        }
        return result != null ? result : Collections.emptySet();
    }

    // Decodes and caches the string stored at the slot derived from the arguments
    private static String decrypt(int id, int key, int seed) {
        int slot = (id ^ seed ^ 0xfffff379) & 0xffff;
        if (STRING_CACHE[slot] == null) {
            char[] chars = STRINGS[slot].toCharArray();
            int offset;
            switch (chars[0] & 0xff) {
                case 0: offset = 78; break;
                case 1: offset = 214; break;
                case 2: offset = 17; break;
                case 3: offset = 170; break;
                case 4: offset = 76; break;
                case 5: offset = 126; break;
                case 6: offset = 218; break;
                case 7: offset = 32; break;
                case 8: offset = 77; break;
                case 9: offset = 22; break;
                case 10: offset = 69; break;
                case 11: offset = 106; break;
                case 12: offset = 49; break;
                case 13: offset = 28; break;
                case 14: offset = 209; break;
                case 15: offset = 105; break;
                case 16: offset = 244; break;
                case 17: offset = 23; break;
                case 18: offset = 104; break;
                case 19: offset = 87; break;
                case 20: offset = 89; break;
                case 21: offset = 6; break;
                case 22: offset = 31; break;
                case 23: offset = 142; break;
                case 24: offset = 186; break;
                case 25: offset = 48; break;
                case 26: offset = 210; break;
                case 27: offset = 125; break;
                case 28: offset = 29; break;
                case 29: offset = 84; break;
                case 30: offset = 156; break;
                case 31: offset = 189; break;
                case 32: offset = 197; break;
                case 33: offset = 137; break;
                case 34: offset = 63; break;
                case 35: offset = 248; break;
                case 36: offset = 140; break;
                case 37: offset = 80; break;
                case 38: offset = 213; break;
                case 39: offset = 116; break;
                case 40: offset = 219; break;
                case 41: offset = 135; break;
                case 42: offset = 208; break;
                case 43: offset = 254; break;
                case 44: offset = 9; break;
                case 45: offset = 143; break;
                case 46: offset = 110; break;
                case 47: offset = 1; break;
                case 48: offset = 222; break;
                case 49: offset = 253; break;
                case 50: offset = 111; break;
                case 51: offset = 109; break;
                case 52: offset = 55; break;
                case 53: offset = 98; break;
                case 54: offset = 20; break;
                case 55: offset = 161; break;
                case 56: offset = 75; break;
                case 57: offset = 82; break;
                case 58: offset = 148; break;
                case 59: offset = 199; break;
                case 60: offset = 102; break;
                case 61: offset = 61; break;
                case 62: offset = 179; break;
                case 63: offset = 164; break;
                case 64: offset = 11; break;
                case 65: offset = 79; break;
                case 66: offset = 181; break;
                case 67: offset = 88; break;
                case 68: offset = 139; break;
                case 69: offset = 33; break;
                case 70: offset = 54; break;
                case 71: offset = 86; break;
                case 72: offset = 62; break;
                case 73: offset = 25; break;
                case 74: offset = 7; break;
                case 75: offset = 178; break;
                case 76: offset = 169; break;
                case 77: offset = 5; break;
                case 78: offset = 93; break;
                case 79: offset = 152; break;
                case 80: offset = 173; break;
                case 81: offset = 100; break;
                case 82: offset = 47; break;
                case 83: offset = 16; break;
                case 84: offset = 67; break;
                case 85: offset = 39; break;
                case 86: offset = 194; break;
                case 87: offset = 160; break;
                case 88: offset = 3; break;
                case 89: offset = 60; break;
                case 90: offset = 202; break;
                case 91: offset = 41; break;
                case 92: offset = 56; break;
                case 93: offset = 118; break;
                case 94: offset = 192; break;
                case 95: offset = 50; break;
                case 96: offset = 159; break;
                case 97: offset = 176; break;
                case 98: offset = 133; break;
                case 99: offset = 19; break;
                case 100: offset = 147; break;
                case 101: offset = 13; break;
                case 102: offset = 21; break;
                case 103: offset = 14; break;
                case 104: offset = 168; break;
                case 105: offset = 224; break;
                case 106: offset = 228; break;
                case 107: offset = 73; break;
                case 108: offset = 144; break;
                case 109: offset = 36; break;
                case 110: offset = 158; break;
                case 111: offset = 91; break;
                case 112: offset = 99; break;
                case 113: offset = 52; break;
                case 114: offset = 201; break;
                case 115: offset = 114; break;
                case 116: offset = 171; break;
                case 117: offset = 203; break;
                case 118: offset = 81; break;
                case 119: offset = 249; break;
                case 120: offset = 200; break;
                case 121: offset = 65; break;
                case 122: offset = 223; break;
                case 123: offset = 184; break;
                case 124: offset = 190; break;
                case 125: offset = 94; break;
                case 126: offset = 162; break;
                case 127: offset = 59; break;
                case 128: offset = 145; break;
                case 129: offset = 207; break;
                case 130: offset = 251; break;
                case 131: offset = 46; break;
                case 132: offset = 51; break;
                case 133: offset = 136; break;
                case 134: offset = 180; break;
                case 135: offset = 68; break;
                case 136: offset = 174; break;
                case 137: offset = 8; break;
                case 138: offset = 26; break;
                case 139: offset = 119; break;
                case 140: offset = 239; break;
                case 141: offset = 155; break;
                case 142: offset = 90; break;
                case 143: offset = 120; break;
                case 144: offset = 96; break;
                case 145: offset = 235; break;
                case 146: offset = 245; break;
                case 147: offset = 241; break;
                case 148: offset = 129; break;
                case 149: offset = 188; break;
                case 150: offset = 92; break;
                case 151: offset = 255; break;
                case 152: offset = 128; break;
                case 153: offset = 24; break;
                case 154: offset = 123; break;
                case 155: offset = 12; break;
                case 156: offset = 127; break;
                case 157: offset = 134; break;
                case 158: offset = 236; break;
                case 159: offset = 246; break;
                case 160: offset = 66; break;
                case 161: offset = 103; break;
                case 162: offset = 131; break;
                case 163: offset = 233; break;
                case 164: offset = 43; break;
                case 165: offset = 167; break;
                case 166: offset = 58; break;
                case 167: offset = 247; break;
                case 168: offset = 154; break;
                case 169: offset = 157; break;
                case 170: offset = 237; break;
                case 171: offset = 217; break;
                case 172: offset = 191; break;
                case 173: offset = 121; break;
                case 174: offset = 227; break;
                case 175: offset = 212; break;
                case 176: offset = 34; break;
                case 177: offset = 226; break;
                case 178: offset = 70; break;
                case 179: offset = 85; break;
                case 180: offset = 232; break;
                case 181: offset = 220; break;
                case 182: offset = 242; break;
                case 183: offset = 115; break;
                case 184: offset = 38; break;
                case 185: offset = 234; break;
                case 186: offset = 138; break;
                case 187: offset = 0; break;
                case 188: offset = 238; break;
                case 189: offset = 30; break;
                case 190: offset = 182; break;
                case 191: offset = 71; break;
                case 192: offset = 130; break;
                case 193: offset = 198; break;
                case 194: offset = 83; break;
                case 195: offset = 10; break;
                case 196: offset = 185; break;
                case 197: offset = 18; break;
                case 198: offset = 204; break;
                case 199: offset = 215; break;
                case 200: offset = 187; break;
                case 201: offset = 165; break;
                case 202: offset = 53; break;
                case 203: offset = 113; break;
                case 204: offset = 64; break;
                case 205: offset = 37; break;
                case 206: offset = 177; break;
                case 207: offset = 175; break;
                case 208: offset = 221; break;
                case 209: offset = 229; break;
                case 210: offset = 72; break;
                case 211: offset = 74; break;
                case 212: offset = 240; break;
                case 213: offset = 42; break;
                case 214: offset = 151; break;
                case 215: offset = 183; break;
                case 216: offset = 195; break;
                case 217: offset = 243; break;
                case 218: offset = 35; break;
                case 219: offset = 141; break;
                case 220: offset = 132; break;
                case 221: offset = 231; break;
                case 222: offset = 108; break;
                case 223: offset = 40; break;
                case 224: offset = 95; break;
                case 225: offset = 107; break;
                case 226: offset = 124; break;
                case 227: offset = 211; break;
                case 228: offset = 122; break;
                case 229: offset = 150; break;
                case 230: offset = 216; break;
                case 231: offset = 196; break;
                case 232: offset = 163; break;
                case 233: offset = 166; break;
                case 234: offset = 4; break;
                case 235: offset = 101; break;
                case 236: offset = 15; break;
                case 237: offset = 44; break;
                case 238: offset = 57; break;
                case 239: offset = 97; break;
                case 240: offset = 112; break;
                case 241: offset = 252; break;
                case 242: offset = 230; break;
                case 243: offset = 205; break;
                case 244: offset = 206; break;
                case 245: offset = 149; break;
                case 246: offset = 225; break;
                case 247: offset = 45; break;
                case 248: offset = 153; break;
                case 249: offset = 146; break;
                case 250: offset = 117; break;
                case 251: offset = 27; break;
                case 252: offset = 2; break;
                case 253: offset = 172; break;
                case 254: offset = 193; break;
                default: offset = 250; break;
            }
            int mix = key ^ seed;
            int even = (mix & 0xff) - offset;
            if (even < 0) {
                even += 256;
            }
            int odd = ((mix & 0xffff) >>> 8) - offset;
            if (odd < 0) {
                odd += 256;
            }
            for (int j = 0; j < chars.length; j++) {
                if (j % 2 == 0) {
                    chars[j] = (char) (chars[j] ^ even);
                    even = ((even >>> 3 | even << 5) ^ chars[j]) & 0xff;
                } else {
                    chars[j] = (char) (chars[j] ^ odd);
                    odd = ((odd >>> 3 | odd << 5) ^ chars[j]) & 0xff;
                }
            }
            STRING_CACHE[slot] = new String(chars).intern();
        }
        return STRING_CACHE[slot];
    }
}
