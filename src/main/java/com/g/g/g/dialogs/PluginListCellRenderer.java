package com.g.g.g.dialogs;

import com.g.g.g.license.DateStampable;
import com.g.g.g.license.ReflectionHelper;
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
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import java.util.function.Consumer;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;
import javax.swing.SwingUtilities;

import com.app.plugin.core.AppContext;
import com.app.plugin.core.AuthServiceHolder;
import com.app.plugin.core.EntityRecord;
import com.app.plugin.core.MessageBundle;
import com.app.licensing.model.LicenseInfo;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;

public final class PluginListCellRenderer implements ListCellRenderer {
    private final Map<String, Icon> iconCache = new HashMap<>();
    private final LicenseContext model;

    public PluginListCellRenderer(LicenseContext model, long key) {
        long k = key ^ 0x4634de90cb2aL;
        runWhenPluginsReady((Consumer<List>) descriptors -> {
            AuthServiceHolder[] holders = HolderRegistry.getHolders();
            Iterator iterator = descriptors.iterator();
            do {
                if (!iterator.hasNext()) {
                    return;
                }
                IdeaPluginDescriptor descriptor = (IdeaPluginDescriptor) iterator.next();
                if (holders != null && descriptor.getProductCode() == null) {
                    continue;
                }
                iconCache.put(descriptor.getProductCode(), PluginLogoApi.getIcon(descriptor, 40, 40, null));
            } while (holders != null);
        }, k);
        this.model = model;
    }

    // Hands the plugin descriptors to the consumer, right away if plugins are loaded, else on the EDT once they are.
    private static void runWhenPluginsReady(Consumer consumer, long key) {
        try {
            AuthServiceHolder[] holders = HolderRegistry.getHolders();
            if (holders != null && PluginManagerCore.arePluginsInitialized()) {
                Object[] pluginArgs = ReflectionHelper.args(PluginManagerCore.getPlugins());
                Method prepare = ReflectionHelper.method(-3021235411681077694L, key);
                Object prepared;
                try {
                    prepared = prepare.invoke(null, pluginArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] preparedArgs = ReflectionHelper.args(prepared);
                Method accept = ReflectionHelper.method(-3021984690361168414L, key);
                try {
                    accept.invoke(consumer, preparedArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                return;
            }
            CompletableFuture future = PluginManagerCore.INSTANCE.getEnabledPluginRawList();
            Executor edtExecutor = runnable -> SwingUtilities.invokeLater(runnable);
            Object[] args = ReflectionHelper.args(consumer, edtExecutor);
            Method method = ReflectionHelper.method(-3021304919736454920L, key);
            try {
                method.invoke(future, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        AppContext app = (AppContext) value;
        return renderCell(list, app, index, isSelected, 0x78db406252a5L ^ 0x2f209cada4dfL, cellHasFocus);
    }

    Component renderCell(JList list, AppContext app, int index, boolean isSelected, long key, boolean cellHasFocus) {
        long k;
        long k2;
        long seed;
        boolean isActive;
        Component content;
        JPanel panel = new JPanel(new BorderLayout());
        AuthServiceHolder[] holders = HolderRegistry.getHolders();
        panel.setOpaque(false);
        Color mainColor = UIUtil.getListForeground(isSelected, true);
        EntityRecord item = model.getRecord(app);
        LicenseInfo activeLicense = holders != null && item == null ? null : item.getLicense();
        boolean hasLicense = holders == null || activeLicense != null;
        boolean isActive2 = false;
        if (!hasLicense || activeLicense.isActive()) {
            isActive2 = true;
        }
        boolean stateFlag = isActive2;
        k = key ^ 0x415713a76e58L;
        Icon icon = loadIcon((int) (k >>> 32), (int) (k << 32 >>> 48), (char) (k << 48 >>> 48), app, stateFlag);
        JLabel iconLabel = new JLabel(icon);
        iconLabel.setBorder(JBUI.Borders.empty(6, 10));
        panel.add(iconLabel, decodeString(-590339280 - 26613, -590339280 + -(char) -30799, (int) key));
        Box content2 = new JBBox(BoxLayout.Y_AXIS);
        content2.add(Box.createVerticalGlue());
        content2.setBorder(JBUI.Borders.emptyRight(10));
        JLabel nameLabel = new JLabel(model.getDisplayName(app));
        nameLabel.setFont(nameLabel.getFont().deriveFont(13.0F).deriveFont(1));
        nameLabel.setForeground(mainColor);
        content2.add(nameLabel);
        content2.add(Box.createVerticalStrut(JBUI.scale(3)));
        JLabel dateLabel = new JLabel(getDateText(app, 0x678fa20bc22fL ^ key));
        k2 = 0x6da8de7d3756L ^ key;
        Color dateColor;
        if (holders != null && (!hasLicense || !activeLicense.isActive())) {
            dateColor = mainColor;
        } else if (holders != null ? isSelected : activeLicense.isActive()) {
            dateColor = getPinkColor();
        } else {
            dateColor = getNamedColor(k2);
        }
        dateLabel.setForeground(dateColor);
        if (holders != null) {
            if (!SystemInfo.isWindows) {
                Font df = dateLabel.getFont();
                dateLabel.setFont(df.deriveFont(df.getSize() - 1.0F));
            }
            content2.add(dateLabel);
            content2.add(Box.createVerticalGlue());
            panel.add(content2, decodeString(-590339280 - 26614, -590339280 - 30243, (int) key));
        }
        SelectablePanel selectable = SelectablePanel.wrap(panel);
        isActive = isSelected;
        if (holders != null) {
            if (isSelected) {
                selectable.setSelectionColor(UIUtil.getListBackground(isSelected, true));
            }
            selectable.setBackground(UIUtil.getListBackground());
            selectable.setSelectionArc(JBUI.CurrentTheme.Popup.Selection.ARC.get());
            isActive = false;
        }
        JBInsets insets = JBUI.insets(isActive ? 1 : 0, JBUI.CurrentTheme.Popup.Selection.LEFT_RIGHT_INSET.get());
        selectable.setSelectionInsets(insets);
        selectable.setBorder(JBUI.Borders.empty(insets));
        seed = 0x2f41327965edL;
        content = selectable;
        boolean hasSelection = isCurrent(app);
        // Group headers are placed at the start of a run of rows
        if (holders != null && hasSelection) {
            if (index == 0 || !isCurrent((AppContext) list.getModel().getElementAt(index - 1))) {
                String headerText = MessageBundle.message(decodeString(-590339280 - 26615, 590339280 + 10290, (int) key));
                content = createGroupPanel(list, seed ^ key, selectable, headerText, false);
            }
        } else if (holders == null ? !hasSelection : index == 0) {
            String headerText2 = MessageBundle.message(decodeString(-590339280 - 26616, -590339280 + -(char) -30301, (int) key));
            content = createGroupPanel(list, seed ^ key, selectable, headerText2, true);
        }
        JPanel panel2 = (JPanel) content;
        panel2.getAccessibleContext().setAccessibleName(AccessibleContextUtil.combineAccessibleStrings(nameLabel.getText(), decodeString(-590339280 - 26609, -590339280 - 27059, (int) key), dateLabel.getText()));
        if (AuthServiceHolder.current() == null) {
            HolderRegistry.setHolders(new AuthServiceHolder[1]);
        }
        return panel2;
    }

    @NotNull
    private static JPanel createGroupPanel(JList list, long key, SelectablePanel panel, @Nls String title, boolean hideLine) {
        Box top = new JBBox(BoxLayout.X_AXIS);
        top.setOpaque(true);
        top.setBackground(list.getBackground());
        GroupHeaderSeparator header = new GroupHeaderSeparator(new JBInsets(0, 20, 8, 0));
        header.setCaption(title);
        header.setHideLine(hideLine);
        header.setCaptionCentered(false);
        top.add(header);
        JPanel result = new GroupPanel(new BorderLayout());
        result.add(panel, decodeString(-290057910 - -(char) -12919, -290057910 - -(char) -16548, (int) key));
        result.add(top, decodeString(-290057910 - -(char) -12922, 290057910 - (char) -22212, (int) key));
        return result;
    }

    private boolean isCurrent(AppContext app) {
        AuthServiceHolder[] holders = HolderRegistry.getHolders();
        boolean match = app.equals(model.getCurrent());
        return holders != null ? !match : match;
    }

    @NlsContexts.Label
    private String getDateText(AppContext context, long key) {
        AuthServiceHolder[] holders = HolderRegistry.getHolders();
        if (context == PluginManagerPanel.PLACEHOLDER_ITEM) return " ";
        EntityRecord item = model.getRecord(context);
        LicenseInfo license = holders != null && item == null ? null : item.getLicense();
        if (!(holders == null || license != null)) {
            String p1 = decodeString(2126741820 + (char) -2089, -2126741820 + -(char) -29877, (int) key);
            String p2 = decodeString(2126741820 + (char) -2080, -2126741820 + -(char) -21039, (int) key);
            return isCurrent(context) ? MessageBundle.message(p1) : MessageBundle.message(p2);
        }
        if (holders != null && license.isActive()) {
            String p = decodeString(2126741820 + (char) -2079, -2126741820 + -(char) -23211, (int) key);
            return MessageBundle.message(p);
        }
        String p1 = decodeString(2126741820 + (char) -2078, -2126741820 + -(char) -29526, (int) key);
        String p2 = decodeString(2126741820 + (char) -2077, -2126741820 + -(char) -7649, (int) key);
        Date expiry = license.getExpiryDate();
        if (expiry != null && !(license instanceof DateStampable)) {
            return MessageBundle.message(p2, NlsMessages.formatDateLong(expiry));
        }
        return MessageBundle.message(p1);
    }

    private Icon loadIcon(int keyHigh, int keyMiddle, char keyLow, AppContext context, boolean markDisabled) {
        AuthServiceHolder[] holders = HolderRegistry.getHolders();
        Icon result;
        if (holders == null) {
            result = (Icon) (Object) this;
        } else {
            result = isCurrent(context) ? iconCache.get(context.getProductCode()) : AppUIUtil.loadApplicationIcon(ScaleContext.create(), 40);
        }
        if (context == PluginManagerPanel.PLACEHOLDER_ITEM) {
            result = AllIcons.Plugins.PluginLogo;
        }
        if (result == null) {
            return null;
        }
        if (markDisabled) {
            LayeredIcon layered = new LayeredIcon(2);
            layered.setIcon(result, 0, 0);
            layered.setIcon(AllIcons.Plugins.Disabled, 1, 6);
            result = layered;
        }
        return result;
    }

    @NotNull
    private static JBColor getNamedColor(long key) {
        return JBColor.namedColor(decodeString(45219150 + (char) -28909, 45219150 + (char) -27819, (int) key), new JBColor(new Color(13050413), DarculaColors.RED));
    }

    private static JBColor getPinkColor() {
        return JBColor.PINK;
    }

    // Decodes a pooled string on first use and caches the result.
    private static String decodeString(int seed, int seed2, int seed3) {
        int hash = (seed ^ seed3 ^ 0x4d41) & 65535;
        if (decodedStrings[hash] == null) {
            char[] chars = encodedStrings[hash].toCharArray();
            int base;
            switch (chars[0] & 255) {
                case 0:
                    base = 42;
                    break;
                case 1:
                    base = 237;
                    break;
                case 2:
                    base = 134;
                    break;
                case 3:
                    base = 145;
                    break;
                case 4:
                    base = 29;
                    break;
                case 5:
                    base = 228;
                    break;
                case 6:
                    base = 97;
                    break;
                case 7:
                    base = 19;
                    break;
                case 8:
                    base = 87;
                    break;
                case 9:
                    base = 64;
                    break;
                case 10:
                    base = 166;
                    break;
                case 11:
                    base = 80;
                    break;
                case 12:
                    base = 156;
                    break;
                case 13:
                    base = 160;
                    break;
                case 14:
                    base = 116;
                    break;
                case 15:
                    base = 15;
                    break;
                case 16:
                    base = 110;
                    break;
                case 17:
                    base = 209;
                    break;
                case 18:
                    base = 147;
                    break;
                case 19:
                    base = 245;
                    break;
                case 20:
                    base = 99;
                    break;
                case 21:
                    base = 211;
                    break;
                case 22:
                    base = 149;
                    break;
                case 23:
                    base = 230;
                    break;
                case 24:
                    base = 92;
                    break;
                case 25:
                    base = 192;
                    break;
                case 26:
                    base = 219;
                    break;
                case 27:
                    base = 121;
                    break;
                case 28:
                    base = 129;
                    break;
                case 29:
                    base = 138;
                    break;
                case 30:
                    base = 200;
                    break;
                case 31:
                    base = 101;
                    break;
                case 32:
                    base = 48;
                    break;
                case 33:
                    base = 133;
                    break;
                case 34:
                    base = 115;
                    break;
                case 35:
                    base = 122;
                    break;
                case 36:
                    base = 55;
                    break;
                case 37:
                    base = 240;
                    break;
                case 38:
                    base = 214;
                    break;
                case 39:
                    base = 72;
                    break;
                case 40:
                    base = 169;
                    break;
                case 41:
                    base = 119;
                    break;
                case 42:
                    base = 231;
                    break;
                case 43:
                    base = 173;
                    break;
                case 44:
                    base = 161;
                    break;
                case 45:
                    base = 13;
                    break;
                case 46:
                    base = 125;
                    break;
                case 47:
                    base = 194;
                    break;
                case 48:
                    base = 148;
                    break;
                case 49:
                    base = 39;
                    break;
                case 50:
                    base = 143;
                    break;
                case 51:
                    base = 30;
                    break;
                case 52:
                    base = 137;
                    break;
                case 53:
                    base = 36;
                    break;
                case 54:
                    base = 222;
                    break;
                case 55:
                    base = 57;
                    break;
                case 56:
                    base = 167;
                    break;
                case 57:
                    base = 235;
                    break;
                case 58:
                    base = 45;
                    break;
                case 59:
                    base = 203;
                    break;
                case 60:
                    base = 248;
                    break;
                case 61:
                    base = 255;
                    break;
                case 62:
                    base = 158;
                    break;
                case 63:
                    base = 220;
                    break;
                case 64:
                    base = 183;
                    break;
                case 65:
                    base = 2;
                    break;
                case 66:
                    base = 100;
                    break;
                case 67:
                    base = 202;
                    break;
                case 68:
                    base = 135;
                    break;
                case 69:
                    base = 113;
                    break;
                case 70:
                    base = 67;
                    break;
                case 71:
                    base = 63;
                    break;
                case 72:
                    base = 70;
                    break;
                case 73:
                    base = 126;
                    break;
                case 74:
                    base = 189;
                    break;
                case 75:
                    base = 7;
                    break;
                case 76:
                    base = 140;
                    break;
                case 77:
                    base = 38;
                    break;
                case 78:
                    base = 8;
                    break;
                case 79:
                    base = 179;
                    break;
                case 80:
                    base = 159;
                    break;
                case 81:
                    base = 53;
                    break;
                case 82:
                    base = 28;
                    break;
                case 83:
                    base = 51;
                    break;
                case 84:
                    base = 26;
                    break;
                case 85:
                    base = 243;
                    break;
                case 86:
                    base = 168;
                    break;
                case 87:
                    base = 52;
                    break;
                case 88:
                    base = 170;
                    break;
                case 89:
                    base = 153;
                    break;
                case 90:
                    base = 112;
                    break;
                case 91:
                    base = 107;
                    break;
                case 92:
                    base = 195;
                    break;
                case 93:
                    base = 190;
                    break;
                case 94:
                    base = 251;
                    break;
                case 95:
                    base = 223;
                    break;
                case 96:
                    base = 142;
                    break;
                case 97:
                    base = 74;
                    break;
                case 98:
                    base = 193;
                    break;
                case 99:
                    base = 12;
                    break;
                case 100:
                    base = 21;
                    break;
                case 101:
                    base = 98;
                    break;
                case 102:
                    base = 46;
                    break;
                case 103:
                    base = 213;
                    break;
                case 104:
                    base = 41;
                    break;
                case 105:
                    base = 32;
                    break;
                case 106:
                    base = 150;
                    break;
                case 107:
                    base = 124;
                    break;
                case 108:
                    base = 246;
                    break;
                case 109:
                    base = 198;
                    break;
                case 110:
                    base = 197;
                    break;
                case 111:
                    base = 75;
                    break;
                case 112:
                    base = 16;
                    break;
                case 113:
                    base = 88;
                    break;
                case 114:
                    base = 178;
                    break;
                case 115:
                    base = 5;
                    break;
                case 116:
                    base = 136;
                    break;
                case 117:
                    base = 165;
                    break;
                case 118:
                    base = 44;
                    break;
                case 119:
                    base = 164;
                    break;
                case 120:
                    base = 155;
                    break;
                case 121:
                    base = 187;
                    break;
                case 122:
                    base = 61;
                    break;
                case 123:
                    base = 171;
                    break;
                case 124:
                    base = 37;
                    break;
                case 125:
                    base = 6;
                    break;
                case 126:
                    base = 105;
                    break;
                case 127:
                    base = 68;
                    break;
                case 128:
                    base = 233;
                    break;
                case 129:
                    base = 43;
                    break;
                case 130:
                    base = 33;
                    break;
                case 131:
                    base = 146;
                    break;
                case 132:
                    base = 23;
                    break;
                case 133:
                    base = 250;
                    break;
                case 134:
                    base = 196;
                    break;
                case 135:
                    base = 184;
                    break;
                case 136:
                    base = 58;
                    break;
                case 137:
                    base = 253;
                    break;
                case 138:
                    base = 205;
                    break;
                case 139:
                    base = 188;
                    break;
                case 140:
                    base = 111;
                    break;
                case 141:
                    base = 215;
                    break;
                case 142:
                    base = 90;
                    break;
                case 143:
                    base = 102;
                    break;
                case 144:
                    base = 76;
                    break;
                case 145:
                    base = 59;
                    break;
                case 146:
                    base = 96;
                    break;
                case 147:
                    base = 81;
                    break;
                case 148:
                    base = 89;
                    break;
                case 149:
                    base = 131;
                    break;
                case 150:
                    base = 152;
                    break;
                case 151:
                    base = 239;
                    break;
                case 152:
                    base = 49;
                    break;
                case 153:
                    base = 141;
                    break;
                case 154:
                    base = 157;
                    break;
                case 155:
                    base = 20;
                    break;
                case 156:
                    base = 0;
                    break;
                case 157:
                    base = 104;
                    break;
                case 158:
                    base = 241;
                    break;
                case 159:
                    base = 132;
                    break;
                case 160:
                    base = 82;
                    break;
                case 161:
                    base = 50;
                    break;
                case 162:
                    base = 94;
                    break;
                case 163:
                    base = 224;
                    break;
                case 164:
                    base = 208;
                    break;
                case 165:
                    base = 4;
                    break;
                case 166:
                    base = 144;
                    break;
                case 167:
                    base = 56;
                    break;
                case 168:
                    base = 10;
                    break;
                case 169:
                    base = 120;
                    break;
                case 170:
                    base = 151;
                    break;
                case 171:
                    base = 221;
                    break;
                case 172:
                    base = 9;
                    break;
                case 173:
                    base = 3;
                    break;
                case 174:
                    base = 247;
                    break;
                case 175:
                    base = 25;
                    break;
                case 176:
                    base = 252;
                    break;
                case 177:
                    base = 34;
                    break;
                case 178:
                    base = 130;
                    break;
                case 179:
                    base = 201;
                    break;
                case 180:
                    base = 139;
                    break;
                case 181:
                    base = 22;
                    break;
                case 182:
                    base = 254;
                    break;
                case 183:
                    base = 95;
                    break;
                case 184:
                    base = 127;
                    break;
                case 185:
                    base = 86;
                    break;
                case 186:
                    base = 185;
                    break;
                case 187:
                    base = 226;
                    break;
                case 188:
                    base = 172;
                    break;
                case 189:
                    base = 128;
                    break;
                case 190:
                    base = 108;
                    break;
                case 191:
                    base = 27;
                    break;
                case 192:
                    base = 174;
                    break;
                case 193:
                    base = 162;
                    break;
                case 194:
                    base = 212;
                    break;
                case 195:
                    base = 236;
                    break;
                case 196:
                    base = 69;
                    break;
                case 197:
                    base = 84;
                    break;
                case 198:
                    base = 242;
                    break;
                case 199:
                    base = 17;
                    break;
                case 200:
                    base = 65;
                    break;
                case 201:
                    base = 109;
                    break;
                case 202:
                    base = 24;
                    break;
                case 203:
                    base = 182;
                    break;
                case 204:
                    base = 180;
                    break;
                case 205:
                    base = 71;
                    break;
                case 206:
                    base = 206;
                    break;
                case 207:
                    base = 79;
                    break;
                case 208:
                    base = 18;
                    break;
                case 209:
                    base = 181;
                    break;
                case 210:
                    base = 234;
                    break;
                case 211:
                    base = 118;
                    break;
                case 212:
                    base = 11;
                    break;
                case 213:
                    base = 227;
                    break;
                case 214:
                    base = 154;
                    break;
                case 215:
                    base = 225;
                    break;
                case 216:
                    base = 114;
                    break;
                case 217:
                    base = 210;
                    break;
                case 218:
                    base = 54;
                    break;
                case 219:
                    base = 175;
                    break;
                case 220:
                    base = 199;
                    break;
                case 221:
                    base = 35;
                    break;
                case 222:
                    base = 47;
                    break;
                case 223:
                    base = 123;
                    break;
                case 224:
                    base = 62;
                    break;
                case 225:
                    base = 77;
                    break;
                case 226:
                    base = 186;
                    break;
                case 227:
                    base = 83;
                    break;
                case 228:
                    base = 216;
                    break;
                case 229:
                    base = 103;
                    break;
                case 230:
                    base = 238;
                    break;
                case 231:
                    base = 207;
                    break;
                case 232:
                    base = 191;
                    break;
                case 233:
                    base = 66;
                    break;
                case 234:
                    base = 91;
                    break;
                case 235:
                    base = 40;
                    break;
                case 236:
                    base = 217;
                    break;
                case 237:
                    base = 14;
                    break;
                case 238:
                    base = 106;
                    break;
                case 239:
                    base = 249;
                    break;
                case 240:
                    base = 244;
                    break;
                case 241:
                    base = 31;
                    break;
                case 242:
                    base = 232;
                    break;
                case 243:
                    base = 204;
                    break;
                case 244:
                    base = 73;
                    break;
                case 245:
                    base = 1;
                    break;
                case 246:
                    base = 117;
                    break;
                case 247:
                    base = 85;
                    break;
                case 248:
                    base = 218;
                    break;
                case 249:
                    base = 229;
                    break;
                case 250:
                    base = 163;
                    break;
                case 251:
                    base = 60;
                    break;
                case 252:
                    base = 177;
                    break;
                case 253:
                    base = 93;
                    break;
                case 254:
                    base = 78;
                    break;
                default:
                    base = 176;
                    break;
            }
            int mask = seed2 ^ seed3;
            int keyByte = (mask & 255) - base;
            if (keyByte < 0) keyByte += 256;
            int keyByte2 = ((mask & 65535) >>> 8) - base;
            if (keyByte2 < 0) keyByte2 += 256;
            for (int i = 0; i < chars.length; i++) {
                int nibble = i % 2;
                char prev = chars[i];
                if (nibble == 0) {
                    chars[i] = (char) (prev ^ keyByte);
                    keyByte = ((keyByte >>> 3 | keyByte << 5) ^ chars[i]) & 255;
                    continue;
                }
                chars[i] = (char) (prev ^ keyByte2);
                keyByte2 = ((keyByte2 >>> 3 | keyByte2 << 5) ^ chars[i]) & 255;
            }
            decodedStrings[hash] = new String(chars).intern();
        }
        return decodedStrings[hash];
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static final String[] encodedStrings;
    private static final String[] decodedStrings;

    // Unpacks the string pool: two length-prefixed blobs, each part XOR-masked with the blob's key.
    static {
        String[] pool = new String[17];
        int count = 0;
        String blob = "";
        int blobLength = blob.length();
        int partLength = 4;
        int key = 54;
        boolean secondBlob = false;
        int pos = -1;
        while (true) {
            pos++;
            char[] buf = blob.substring(pos, pos + partLength).toCharArray();
            int j = 0;
            do {
                int mix;
                switch (j % 7) {
                    case 0:
                        mix = 113;
                        break;
                    case 1:
                        mix = 114;
                        break;
                    case 2:
                        mix = 50;
                        break;
                    case 3:
                        mix = 24;
                        break;
                    case 4:
                        mix = 7;
                        break;
                    case 5:
                        mix = 70;
                        break;
                    default:
                        mix = 61;
                        break;
                }
                buf[j] = (char) (buf[j] ^ (key ^ mix));
            } while (++j < buf.length);
            pool[count++] = new String(buf).intern();
            pos += partLength;
            if (pos < blobLength) {
                partLength = blob.charAt(pos);
                continue;
            }
            if (secondBlob) {
                break;
            }
            secondBlob = true;
            blob = "";
            blobLength = blob.length();
            partLength = 17;
            key = 47;
            pos = -1;
        }
        encodedStrings = pool;
        decodedStrings = new String[17];
    }
}
