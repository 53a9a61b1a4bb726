package com.y.activation.ui;

import com.zenbevex.delay.CacheKeyProvider;
import com.zenbevex.delay.ComponentLocator;
import com.app.activation.license.LicenseContext;
import com.zenbevex.delay.Messages;
import com.app.cache.store.BundledPlugin;
import com.app.shared.agreement.AgreementData;
import com.intellij.icons.AllIcons;
import com.intellij.ide.nls.NlsMessages;
import com.intellij.ide.plugins.IdeaPluginDescriptor;
import com.intellij.ide.plugins.PluginManagerCore;
import com.intellij.ide.plugins.newui.PluginLogoApi;
import com.intellij.openapi.util.NlsContexts;
import com.intellij.openapi.util.SystemInfo;
import com.intellij.ui.AppUIUtil;
import com.intellij.ui.DarculaColors;
import com.intellij.ui.GroupHeaderSeparator;
import com.intellij.ui.JBColor;
import com.intellij.ui.LayeredIcon;
import com.intellij.ui.components.JBBox;
import com.intellij.ui.popup.list.SelectablePanel;
import com.intellij.ui.scale.ScaleContext;
import com.intellij.util.ui.JBInsets;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.UIUtil;
import com.intellij.util.ui.accessibility.AccessibleContextUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;
import javax.swing.SwingUtilities;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;

public final class PluginListCellRenderer implements ListCellRenderer {
    private final Map<String, Icon> iconCache;
    private final PluginModel model;

    public PluginListCellRenderer(PluginModel model, long seed) {
        long mixed = seed ^ 0x4ddcbcbc137eL;
        this.iconCache = new HashMap<>();

        // Without the flag only the first descriptor of the list is cached
        dispatchPluginList((Consumer<List>) descriptors -> {
            var enabled = FeatureFlags.enabled();
            Iterator iterator = descriptors.iterator();
            do {
                if (!iterator.hasNext()) return;
                IdeaPluginDescriptor descriptor = (IdeaPluginDescriptor) iterator.next();
                if (enabled && descriptor.getProductCode() == null) continue;
                Icon icon = PluginLogoApi.getIcon(descriptor, 40, 40, null);
                iconCache.put(descriptor.getProductCode(), icon);
            } while (enabled);
        }, (byte) (int) (mixed >>> 56), mixed << 8 >>> 8);
        this.model = model;
    }

    public Component renderCell(byte bite, JList list, CacheKeyProvider item, int index, long seed, boolean isSelected, boolean cellHasFocus) {
        // Keys for the string table and the helper methods
        long key = (long) bite << 56 | seed << 8 >>> 8;
        long iconKey = key ^ 0x31e83711b374L;
        long statusKey = key ^ 0x30c3d7786307L;
        long colorKey = key ^ 0x391580ccd845L;
        long headerKey = key ^ 0x58c191fdacdaL;
        var ready = FeatureFlags.isReady();
        JPanel panel = new JPanel(new BorderLayout());
        panel.setOpaque(false);

        Color labelForeground = UIUtil.getListForeground(isSelected, true);
        ComponentLocator cl = this.model.locatorFor(item);
        AgreementData agreementData = ready ? cl.getAgreement() : cl != null ? cl.getAgreement() : null;
        boolean disabled = ready ? agreementData.isActive() : agreementData == null || agreementData.isActive();

        // Plugin icon
        Icon icon = getIcon(item, disabled, iconKey);
        JLabel iconComponent = new JLabel(icon);
        iconComponent.setBorder(JBUI.Borders.empty(6, 10));
        panel.add(iconComponent, decryptString(406054860 + (char) -4299, 406054860 + (char) -11526, (int) key));

        Box textComponent = new JBBox(BoxLayout.Y_AXIS);
        textComponent.add(Box.createVerticalGlue());
        textComponent.setBorder(JBUI.Borders.emptyRight(10));

        // Plugin title
        JLabel titleComponent = new JLabel(this.model.nameOf(item));
        titleComponent.setFont(titleComponent.getFont().deriveFont(13f).deriveFont(Font.BOLD));
        titleComponent.setForeground(labelForeground);
        textComponent.add(titleComponent);
        textComponent.add(Box.createVerticalStrut(JBUI.scale(3)));

        // Plugin description
        JLabel descriptionComponent = new JLabel(getStatusText((byte) (int) (statusKey >>> 56), item, statusKey << 8 >>> 8));
        Color descriptionForeground = ready
                ? agreementData.isActive() ? getAccentColor() : getHighlightColor(colorKey)
                : agreementData != null && agreementData.isActive()
                        ? isSelected ? getAccentColor() : getHighlightColor(colorKey)
                        : labelForeground;
        descriptionComponent.setForeground(descriptionForeground);
        if (!ready) {
            if (!SystemInfo.isWindows) {
                Font smallFont = descriptionComponent.getFont();
                descriptionComponent.setFont(smallFont.deriveFont(smallFont.getSize() - 1f));
            }
            textComponent.add(descriptionComponent);
            textComponent.add(Box.createVerticalGlue());
            panel.add(textComponent, decryptString(406054860 + (char) -4300, 406054860 + (char) -21886, (int) key));
        }

        SelectablePanel singleLine = SelectablePanel.wrap(panel);
        int verticalInset = isSelected ? 1 : 0;
        if (!ready) {
            if (isSelected) {
                singleLine.setSelectionColor(UIUtil.getListBackground(isSelected, true));
            }
            singleLine.setBackground(UIUtil.getListBackground());
            singleLine.setSelectionArc(JBUI.CurrentTheme.Popup.Selection.ARC.get());
            verticalInset = 0;
        }

        JBInsets arcInsets = JBUI.insets(verticalInset, JBUI.CurrentTheme.Popup.Selection.LEFT_RIGHT_INSET.get());
        singleLine.setSelectionInsets(arcInsets);

        singleLine.setBorder(JBUI.Borders.empty(arcInsets));

        JPanel rendererComponent = singleLine;

        if (!ready && isCurrentItem(item)) {
            if (index == 0 || !isCurrentItem((CacheKeyProvider) list.getModel().getElementAt(index - 1))) {
                rendererComponent = createGroupHeader(list, headerKey, singleLine,
                        Messages.get(decryptString(406054860 + (char) -4297, -406054860 + -(char) -1048, (int) key)), false);
            }
        } else if (!isCurrentItem(item) && (ready || index == 0)) {
            rendererComponent = createGroupHeader(list, headerKey, singleLine,
                    Messages.get(decryptString(406054860 + (char) -4298, -406054860 + -(char) -23452, (int) key)), true);
        }

        rendererComponent.getAccessibleContext().setAccessibleName(AccessibleContextUtil.combineAccessibleStrings(
                titleComponent.getText(), decryptString(406054860 + (char) -4295, -406054860 + -(char) -14178, (int) key),
                descriptionComponent.getText()
        ));

        if (LicenseContext.current() == null) FeatureFlags.verify(!ready);
        return rendererComponent;
    }

    @NotNull
    private static JPanel createGroupHeader(JList list, long key, SelectablePanel cellRendererComponent, @Nls String text, boolean hideLine) {
        Box header = new JBBox(BoxLayout.X_AXIS);
        header.setOpaque(true);
        header.setBackground(list.getBackground());

        GroupHeaderSeparator separator = new GroupHeaderSeparator(new JBInsets(0, 20, 8, 0));
        separator.setCaption(text);
        separator.setHideLine(hideLine);
        separator.setCaptionCentered(false);
        header.add(separator);

        JPanel panel = new RoundedPanel(new BorderLayout());
        panel.add(cellRendererComponent, decryptString(-1983220170 + -(char) -1448, -1983351240 - -(char) -28200, (int) key));
        panel.add(header, decryptString(-1983220170 + -(char) -1447, -1983351240 - -(char) -24499, (int) key));
        return panel;
    }

    private boolean isCurrentItem(CacheKeyProvider item) {
        var enabled = FeatureFlags.enabled();
        boolean matching = item.equals(this.model.getSelected());
        return enabled ? !matching : matching;
    }

    @NlsContexts.Label
    private String getStatusText(byte bite, CacheKeyProvider item, long seed) {
        long key = (long) bite << 56 | seed << 8 >>> 8;
        var ready = FeatureFlags.enabled();
        if (item == PluginManagerPanel.ALL_PLUGINS_ID) return " ";
        ComponentLocator cl = this.model.locatorFor(item);
        AgreementData agreementData = ready ? cl != null ? cl.getAgreement() : null : cl.getAgreement();
        if (ready && agreementData == null) return this.isCurrentItem(item)
                ? Messages.get(decryptString(-817090380 - -(char) -31923, 817090380 - 27223, (int) key))
                : Messages.get(decryptString(-817090380 - -(char) -31910, -817090380 - -(char) -20934, (int) key));
        if (ready && agreementData.isActive()) return Messages.get(decryptString(-817090380 - -(char) -31909, -817090380 - -31465, (int) key));
        Date expired = agreementData.getExpiryDate();
        return expired == null || agreementData instanceof BundledPlugin
                ? Messages.get(decryptString(-817090380 - -(char) -31912, -817090380 - -(char) -23035, (int) key))
                : Messages.get(decryptString(-817090380 - -(char) -31911, -817090380 - -(char) -14742, (int) key), NlsMessages.formatDateLong(expired));
    }

    private Icon getIcon(CacheKeyProvider item, boolean disabled, long key) {
        // The renderer is no Icon, so the flagged branch ends in a ClassCastException
        var ready = FeatureFlags.isReady(); Icon icon = ready
                ? (Icon) (Object) this
                : isCurrentItem(item) ? this.iconCache.get(item.getKey()) : AppUIUtil.loadApplicationIcon(ScaleContext.create(), 40);

        if (item == PluginManagerPanel.ALL_PLUGINS_ID) {
            icon = AllIcons.Plugins.PluginLogo;
        }
        if (icon == null) return null;
        if (!disabled) return icon;

        LayeredIcon disabledIcon = new LayeredIcon(2);
        disabledIcon.setIcon(icon, 0, 0);
        disabledIcon.setIcon(AllIcons.Plugins.Disabled, 1, 6);
        return disabledIcon;
    }

    @NotNull
    private static JBColor getHighlightColor(long key) {
        return JBColor.namedColor(decryptString(-1728551160 - 22464, -1728551160 - -5741, (int) key),
                new JBColor(new Color(0xC7222D), DarculaColors.RED));
    }

    private static JBColor getAccentColor() {
        return JBColor.PINK;
    }

    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean selected, boolean focused) {
        long seed = 0x33df09f8cad8L ^ 0x294311cc77f0L;
        return renderCell((byte) (int) (seed >>> 56), list, (CacheKeyProvider) value, index, seed << 8 >>> 8, selected, focused);
    }

    private static final String[] encryptedStrings;
    private static final String[] decryptedStrings;

    private static IllegalStateException rethrowState(IllegalStateException exception) {
        return exception;
    }

    private static String decryptString(int id, int seed, int key) {
        int index = (id ^ key ^ 0x6a29) & 0xffff;
        if (decryptedStrings[index] == null) {
            char[] chars = encryptedStrings[index].toCharArray();
            int offset = switch (chars[0] & 255) {
                case 0 -> 181;
                case 1 -> 141;
                case 2 -> 119;
                case 3 -> 97;
                case 4 -> 222;
                case 5 -> 60;
                case 6 -> 193;
                case 7 -> 9;
                case 8 -> 78;
                case 9 -> 200;
                case 10 -> 241;
                case 11 -> 125;
                case 12 -> 133;
                case 13 -> 92;
                case 14 -> 104;
                case 15 -> 108;
                case 16 -> 250;
                case 17 -> 14;
                case 18 -> 91;
                case 19 -> 135;
                case 20 -> 198;
                case 21 -> 66;
                case 22 -> 188;
                case 23 -> 155;
                case 24 -> 25;
                case 25 -> 187;
                case 26 -> 28;
                case 27 -> 247;
                case 28 -> 202;
                case 29 -> 168;
                case 30 -> 122;
                case 31 -> 3;
                case 32 -> 178;
                case 33 -> 239;
                case 34 -> 85;
                case 35 -> 121;
                case 36 -> 100;
                case 37 -> 195;
                case 38 -> 207;
                case 39 -> 174;
                case 40 -> 194;
                case 41 -> 126;
                case 42 -> 107;
                case 43 -> 191;
                case 44 -> 93;
                case 45 -> 58;
                case 46 -> 76;
                case 47 -> 7;
                case 48 -> 243;
                case 49 -> 30;
                case 50 -> 74;
                case 51 -> 165;
                case 52 -> 106;
                case 53 -> 137;
                case 54 -> 220;
                case 55 -> 183;
                case 56 -> 179;
                case 57 -> 26;
                case 58 -> 154;
                case 59 -> 65;
                case 60 -> 251;
                case 61 -> 94;
                case 62 -> 148;
                case 63 -> 51;
                case 64 -> 59;
                case 65 -> 20;
                case 66 -> 41;
                case 67 -> 18;
                case 68 -> 98;
                case 69 -> 90;
                case 70 -> 169;
                case 71 -> 80;
                case 72 -> 127;
                case 73 -> 33;
                case 74 -> 16;
                case 75 -> 101;
                case 76 -> 53;
                case 77 -> 185;
                case 78 -> 22;
                case 79 -> 95;
                case 80 -> 231;
                case 81 -> 72;
                case 82 -> 170;
                case 83 -> 147;
                case 84 -> 238;
                case 85 -> 248;
                case 86 -> 5;
                case 87 -> 115;
                case 88 -> 215;
                case 89 -> 64;
                case 90 -> 11;
                case 91 -> 163;
                case 92 -> 61;
                case 93 -> 229;
                case 94 -> 54;
                case 95 -> 39;
                case 96 -> 157;
                case 97 -> 244;
                case 98 -> 29;
                case 99 -> 143;
                case 100 -> 180;
                case 101 -> 138;
                case 102 -> 151;
                case 103 -> 112;
                case 104 -> 62;
                case 105 -> 75;
                case 106 -> 36;
                case 107 -> 249;
                case 108 -> 71;
                case 109 -> 27;
                case 110 -> 83;
                case 111 -> 209;
                case 112 -> 186;
                case 113 -> 73;
                case 114 -> 253;
                case 115 -> 114;
                case 116 -> 6;
                case 117 -> 234;
                case 118 -> 8;
                case 119 -> 172;
                case 120 -> 177;
                case 121 -> 237;
                case 122 -> 134;
                case 123 -> 88;
                case 124 -> 84;
                case 125 -> 156;
                case 126 -> 109;
                case 127 -> 19;
                case 128 -> 213;
                case 129 -> 210;
                case 130 -> 96;
                case 131 -> 171;
                case 132 -> 55;
                case 133 -> 227;
                case 134 -> 43;
                case 135 -> 242;
                case 136 -> 113;
                case 137 -> 254;
                case 138 -> 166;
                case 139 -> 240;
                case 140 -> 161;
                case 141 -> 214;
                case 142 -> 89;
                case 143 -> 128;
                case 144 -> 252;
                case 145 -> 152;
                case 146 -> 144;
                case 147 -> 40;
                case 148 -> 105;
                case 149 -> 110;
                case 150 -> 190;
                case 151 -> 225;
                case 152 -> 57;
                case 153 -> 42;
                case 154 -> 31;
                case 155 -> 204;
                case 156 -> 142;
                case 157 -> 158;
                case 158 -> 123;
                case 159 -> 69;
                case 160 -> 111;
                case 161 -> 44;
                case 162 -> 211;
                case 163 -> 175;
                case 164 -> 216;
                case 165 -> 192;
                case 166 -> 103;
                case 167 -> 203;
                case 168 -> 37;
                case 169 -> 226;
                case 170 -> 52;
                case 171 -> 140;
                case 172 -> 219;
                case 173 -> 63;
                case 174 -> 217;
                case 175 -> 2;
                case 176 -> 35;
                case 177 -> 81;
                case 178 -> 146;
                case 179 -> 116;
                case 180 -> 0;
                case 181 -> 49;
                case 182 -> 136;
                case 183 -> 235;
                case 184 -> 223;
                case 185 -> 173;
                case 186 -> 23;
                case 187 -> 45;
                case 188 -> 130;
                case 189 -> 149;
                case 190 -> 38;
                case 191 -> 182;
                case 192 -> 255;
                case 193 -> 230;
                case 194 -> 224;
                case 195 -> 159;
                case 196 -> 70;
                case 197 -> 150;
                case 198 -> 160;
                case 199 -> 176;
                case 200 -> 189;
                case 201 -> 86;
                case 202 -> 82;
                case 203 -> 15;
                case 204 -> 167;
                case 205 -> 196;
                case 206 -> 1;
                case 207 -> 17;
                case 208 -> 246;
                case 209 -> 206;
                case 210 -> 21;
                case 211 -> 117;
                case 212 -> 145;
                case 213 -> 120;
                case 214 -> 32;
                case 215 -> 164;
                case 216 -> 129;
                case 217 -> 131;
                case 218 -> 102;
                case 219 -> 232;
                case 220 -> 218;
                case 221 -> 68;
                case 222 -> 132;
                case 223 -> 67;
                case 224 -> 221;
                case 225 -> 208;
                case 226 -> 199;
                case 227 -> 87;
                case 228 -> 205;
                case 229 -> 162;
                case 230 -> 228;
                case 231 -> 245;
                case 232 -> 124;
                case 233 -> 48;
                case 234 -> 184;
                case 235 -> 201;
                case 236 -> 212;
                case 237 -> 34;
                case 238 -> 153;
                case 239 -> 10;
                case 240 -> 47;
                case 241 -> 233;
                case 242 -> 197;
                case 243 -> 236;
                case 244 -> 56;
                case 245 -> 139;
                case 246 -> 13;
                case 247 -> 99;
                case 248 -> 77;
                case 249 -> 12;
                case 250 -> 46;
                case 251 -> 79;
                case 252 -> 50;
                case 253 -> 24;
                case 254 -> 4;
                default -> 118;
            };
            int mixed = seed ^ key;
            int evenKey = (mixed & 255) - offset;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 0xffff) >>> 8) - offset;
            if (oddKey < 0) {
                oddKey += 256;
            }

            for (int i = 0; i < chars.length; i++) {
                if (i % 2 == 0) {
                    chars[i] ^= evenKey;
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 255;
                } else {
                    chars[i] ^= oddKey;
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 255;
                }
            }

            decryptedStrings[index] = new String(chars).intern();
        }

        return decryptedStrings[index];
    }

    private static void dispatchPluginList(Consumer consumer, byte bite, long seed) {
        if (!FeatureFlags.enabled() || !PluginManagerCore.arePluginsInitialized()) {
            PluginManagerCore.INSTANCE
                    .getEnabledPluginRawList()
                    .thenAcceptAsync(consumer::accept, runnable -> SwingUtilities.invokeLater(runnable));
            return;
        }
        consumer.accept(Arrays.asList(PluginManagerCore.getPlugins()));
    }

    // Builds the encoded string table read by decryptString
    static {
        String[] decoded = new String[17];
        int count = 0;
        String data = "";
        int dataLength = data.length();
        char chunkLength = '\u0004';
        int position = -1;
        int mask = 76;
        boolean lastPart = false;

        while (true) {
            position++;
            char[] chars = data.substring(position, position + chunkLength).toCharArray();
            int index = 0;
            do {
                int salt = switch (index % 7) {
                    case 0 -> 22;
                    case 1 -> 16;
                    case 2 -> 50;
                    case 3 -> 59;
                    case 4 -> 99;
                    case 5 -> 9;
                    default -> 126;
                };
                chars[index] ^= mask ^ salt;
                index++;
            } while (index < chars.length);
            decoded[count++] = new String(chars).intern();

            position += chunkLength;
            if (position < dataLength) {
                chunkLength = data.charAt(position);
                continue;
            }
            if (lastPart) {
                break;
            }
            data = "";
            dataLength = data.length();
            chunkLength = '\u0011';
            position = -1;
            mask = 21;
            lastPart = true;
        }

        encryptedStrings = decoded;
        decryptedStrings = new String[17];
    }
}
