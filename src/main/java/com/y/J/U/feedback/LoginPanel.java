package com.y.J.U.feedback;

import com.g.g.g.feedback.AuthTask;
import com.g.g.g.feedback.BackgroundTask;
import com.g.g.g.feedback.BaseTask;
import com.intellij.icons.AllIcons;
import com.intellij.ide.BrowserUtil;
import com.intellij.ide.IdeBundle;
import com.intellij.ide.gdpr.Consent;
import com.intellij.internal.statistic.eventLog.events.FusInputEvent;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.openapi.util.Pair;
import com.intellij.ui.AnimatedIcon;
import com.intellij.ui.AppUIUtil;
import com.intellij.ui.JBColor;
import com.intellij.ui.SeparatorWithText;
import com.intellij.ui.components.ActionLink;
import com.intellij.ui.components.JBTextField;
import com.intellij.ui.scale.ScaleContext;
import com.intellij.util.Alarm;
import com.intellij.util.SVGLoader;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.intellij.util.concurrency.EdtExecutorService;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.ui.GridBag;
import com.intellij.util.ui.JBDimension;
import com.intellij.util.ui.JBFont;
import com.intellij.util.ui.JBInsets;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.UIUtil;
import com.zenbevex.delay.Guard;
import com.y.activation.ui.PluginToolbar;
import com.app.cache.store.LookupTable;
import com.y.stats.events.EventGroup;
import com.y.stats.events.EventId;
import com.y.stats.events.UsageTracker;

import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.function.Function;

import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.Popup;
import javax.swing.PopupFactory;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LoginPanel extends JPanel implements Disposable {

    static final Logger LOG = Logger.getInstance(LoginPanel.class);

    final AccountState session;
    BackgroundTask service;
    AuthTask accountChecker;
    private final String userName;
    final Runnable onClose;
    @Nullable
    private final ConsentWidget consentView;
    private static final String[] strings;
    private static final String[] stringCache;

    // Decodes the encrypted string table in two blocks, each a run of length-prefixed chunks.
    static {
        String[] decoded = new String[38];
        int count = 0;
        String data = "";
        int dataLength = "".length();
        char chunkLength = '\r';
        int pos = -1;
        int key = 122;
        boolean lastBlock = false;
        while (true) {
            pos++;
            char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
            int index = 0;
            do {
                int salt;
                switch (index % 7) {
                    case 0:
                        salt = 13;
                        break;
                    case 1:
                        salt = 13;
                        break;
                    case 2:
                        salt = 34;
                        break;
                    case 3:
                        salt = 12;
                        break;
                    case 4:
                        salt = 16;
                        break;
                    case 5:
                        salt = 15;
                        break;
                    default:
                        salt = 21;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ salt));
                index++;
            } while (index < chars.length);
            decoded[count++] = new String(chars).intern();
            if ((pos += chunkLength) < dataLength) {
                chunkLength = data.charAt(pos);
                continue;
            }
            if (lastBlock) {
                break;
            }
            data = "";
            dataLength = "".length();
            chunkLength = '\u0006';
            pos = -1;
            key = 112;
            lastBlock = true;
        }
        strings = decoded;
        stringCache = new String[38];
    }

    public LoginPanel(
            @NotNull AccountState session,
            long key,
            @NotNull Runnable onClose,
            @NotNull @NlsSafe FeedbackContext context,
            @NotNull @NlsSafe String userName) {
        long consentKey = key ^ 0x6df33f8b4e45L;
        long widgetKey = key ^ 0x6a198d8bc6afL;
        long listenerKey = key ^ 0x1ffa9be65aa1L;
        long layoutKey = key ^ 0x2f87e62940f0L;
        int layoutTag = (int) (layoutKey >>> 56);
        long layoutKeyLow = layoutKey << 8 >>> 8;
        AccountStatus.currentToken();
        this.userName = userName;
        this.session = session;
        this.onClose = onClose;
        Consent consent = context == FeedbackContext.SimpleLoginContext ? null : ConsentStore.findConsent(consentKey);
        this.consentView = consent != null ? new ConsentWidget(consent, widgetKey) : null;
        this.session.addSessionListener(new SessionListener(this), listenerKey);
        buildLayout((byte) layoutTag, context, layoutKeyLow);
        setBackground(JBColor.background());
        session.addServiceListener(new ServiceListener(this), listenerKey);
        if (Guard.checkLicense() == null) {
            AccountStatus.validate("");
        }
    }

    public void dispose() {
        long disposeKey = 107202178480512L;
        long checkKey = disposeKey ^ 0x272bdacaade1L;
        int checkTag = (int) (checkKey >>> 56);
        long checkKeyLow = checkKey << 8 >>> 8;
        long resetKey = disposeKey ^ 0x5ace5e9e5472L;
        long cancelKey = disposeKey ^ 0x5ace5e9e5472L;
        String token = AccountStatus.currentToken();
        boolean available = isAvailable((byte) checkTag, checkKeyLow, this.accountChecker);
        if (token != null) {
            if (available) {
                this.accountChecker.abort(resetKey);
            }
            available = isAvailable((byte) checkTag, checkKeyLow, this.service);
        }
        if (available) {
            this.service.cancel(cancelKey);
        }
    }

    private void buildLayout(byte tag, FeedbackContext context, long key) {
        long layoutKey = (long) tag << 56 | key << 8 >>> 8;
        long linkBoxKey = layoutKey ^ 0x205fcbcedbeaL;
        int linkBoxTag = (int) (linkBoxKey >>> 56);
        long linkBoxKeyLow = linkBoxKey << 8 >>> 8;
        long titleKey = layoutKey ^ 0x6e6bdd63cecdL;
        long stateKey = layoutKey ^ 0x88bd3be9869L;
        long optionsKey = layoutKey ^ 0x69e808a54ea9L;
        int optionsTag = (int) (optionsKey >>> 56);
        long optionsKeyLow = optionsKey << 8 >>> 8;
        long consentKey = layoutKey ^ 0x5bb50335d530L;
        long manualKey = layoutKey ^ 0x30e14e8f13b9L;
        long cardKey = layoutKey ^ 0x1e06d34ba113L;
        int cardTag = (int) (cardKey >>> 56);
        long cardKeyLow = cardKey << 8 >>> 8;
        long listenerKey = layoutKey ^ 0x307d7dcf1a51L;
        setLayout(new GridBagLayout());
        GridBagConstraints gc = new GridBagConstraints();
        gc.gridx = 0;
        String token = AccountStatus.currentToken();
        gc.gridy = 0;
        gc.fill = GridBagConstraints.NONE;
        gc.anchor = GridBagConstraints.CENTER;
        gc.weightx = 1.0d;
        gc.insets = JBInsets.emptyInsets();
        gc.fill = GridBagConstraints.HORIZONTAL;
        add(createLinkBox((byte) linkBoxTag, linkBoxKeyLow), gc);
        gc.fill = GridBagConstraints.NONE;
        Icon appIcon = AppUIUtil.loadApplicationIcon(ScaleContext.create(), 48);
        Icon successIcon = AllIcons.General.SuccessLogin;
        JLabel iconLabel = new JLabel();
        if (token != null) {
            if (appIcon != null) {
                gc.gridy++;
                gc.insets = JBUI.insetsBottom(24);
                iconLabel.setIcon(appIcon);
                add(iconLabel, gc);
            }
            gc.gridy++;
            gc.insets = JBInsets.emptyInsets();
        }
        String titleText = context.titleFor(titleKey, this.userName);
        JLabel title = new JLabel(titleText);
        title.setFont(JBFont.h1());
        add(title, gc);
        this.session.onStateChange(stateKey, state -> {
            long messageKey = 109235093492597L;
            iconLabel.setIcon(state == AccountStatus.LOGGED_IN ? successIcon : appIcon);
            title.setText(state == AccountStatus.LOGGED_IN
                    ? IdeBundle.message(lookupString(-1190246670 - -2291, -1190246670 - 2964, (int) messageKey), this.userName)
                    : titleText);
        });
        JComponent loginOptionsPanel = createLoginOptionsPanel((byte) optionsTag, optionsKeyLow);
        JComponent consentPanel = createConsentPanel(consentKey);
        JComponent manualLoginPanel = createManualLoginPanel(manualKey);
        CardLayout switcherLayout = new CardLayout();
        JPanel switcher = new JPanel(switcherLayout);
        switcher.setOpaque(false);
        switcher.add(AccountStatus.LOGGED_OUT.name(), loginOptionsPanel);
        switcher.add(AccountStatus.LOGGED_IN.name(), consentPanel);
        switcher.add(lookupString(1003734060 - (char) -27619, -1003734060 - -(char) -26403, (int) layoutKey), manualLoginPanel);
        switcherLayout.show(switcher, context.cardFor((byte) cardTag, this.session, cardKeyLow));
        if (token != null && context == FeedbackContext.ManualLoginContext) {
            this.session.addContextListener(new ContextListener(this), listenerKey);
        } else {
            PanelSwitcher panelSwitcher = new PanelSwitcher(this, switcherLayout, switcher);
            this.session.addPanelSwitcher(panelSwitcher, listenerKey);
            this.session.bindPanelSwitcher(stateKey, panelSwitcher);
        }
        gc.gridy++;
        gc.fill = GridBagConstraints.BOTH;
        gc.weighty = 1.0d;
        add(switcher, gc);
    }

    private JComponent createLinkBox(byte tag, long key) {
        long boxKey = (long) tag << 56 | key << 8 >>> 8;
        long listenerKey = boxKey ^ 0x1022b601c1bbL;
        Box linkBox = Box.createHorizontalBox();
        linkBox.setMinimumSize(new Dimension(0, 75));
        linkBox.setPreferredSize(new Dimension(0, 75));
        linkBox.setOpaque(false);
        ActionLink cancelLink = new ActionLink(IdeBundle.message(lookupString(-266465310 - 9214, 266465310 + 22288, (int) boxKey), new Object[0]), event -> {
            long linkKey = 2711440939876L;
            long checkKey = linkKey ^ 0x442367778f05L;
            int checkTag = (int) (checkKey >>> 56);
            long checkKeyLow = checkKey << 8 >>> 8;
            long cancelKey = linkKey ^ 0x39c6e3237696L;
            String token = AccountStatus.currentToken();
            if (token != null && !isAvailable((byte) checkTag, checkKeyLow, this.service)) {
                return;
            }
            this.service.cancel(cancelKey);
        });
        cancelLink.setVisible(false);
        cancelLink.setBorder(JBUI.Borders.empty(12));
        cancelLink.setAlignmentX(Component.LEFT_ALIGNMENT);
        cancelLink.setAlignmentY(Component.TOP_ALIGNMENT);
        this.session.addLinkVisibilityListener(new LinkVisibilityListener(this, cancelLink), listenerKey);
        linkBox.add(cancelLink);
        return linkBox;
    }

    private JComponent createConsentPanel(long key) {
        long buttonKey = key ^ 0x571e48f4157fL;
        long toolbarKey = key ^ 0x44cbdfd031eaL;
        int toolbarTag = (int) (toolbarKey >>> 56);
        long toolbarKeyLow = toolbarKey << 8 >>> 8;
        String token = AccountStatus.currentToken();
        JPanel panel = new JPanel(new GridBagLayout());
        panel.setOpaque(false);
        GridBagConstraints gc = new GridBagConstraints();
        gc.gridx = 0;
        gc.gridy = 0;
        gc.fill = GridBagConstraints.NONE;
        gc.anchor = GridBagConstraints.CENTER;
        gc.weightx = 1.0d;
        gc.insets = JBUI.insetsTop(22);
        if (token == null) {
            add(Box.createVerticalStrut(40), gc);
        } else if (this.consentView != null) {
            panel.add(this.consentView, gc);
        } else {
            panel.add(Box.createVerticalStrut(40), gc);
        }
        gc.gridy++;
        gc.insets = JBUI.insetsTop(26);
        JButton button = ButtonFactory.create(IdeBundle.message(lookupString(954713880 - (char) -7717, 954713880 - (char) -7096, (int) key), new Object[0]), buttonKey, event -> {
            finish(0x14a4acf4a7dL ^ 0x350882528a67L);
        });
        button.setPreferredSize(new JBDimension(121, 38));
        button.setMinimumSize(new JBDimension(121, 38));
        panel.add(button, gc);
        gc.gridy++;
        gc.weighty = 1.0d;
        gc.insets = JBInsets.emptyInsets();
        panel.add(Box.createGlue(), gc);
        gc.gridy++;
        gc.weighty = 0.0d;
        gc.anchor = GridBagConstraints.WEST;
        gc.insets = JBUI.insets(0, 20, 20, 0);
        PluginToolbar toolbar = new PluginToolbar((byte) toolbarTag, this.session, toolbarKeyLow);
        toolbar.setOpaque(false);
        panel.add(toolbar, gc);
        return panel;
    }

    void finish(long key) {
        long updateKey = key ^ 0x6cc4209b5736L;
        String token = AccountStatus.currentToken();
        if (token != null && this.consentView != null) {
            this.consentView.update(updateKey);
        }
        this.onClose.run();
    }

    private JComponent createManualLoginPanel(long key) {
        long buttonKey = key ^ 0x3c4a054ed3f6L;
        long listenerKey = key ^ 0x9c334009e8L;
        JPanel manualPanel = new JPanel(new GridBagLayout());
        manualPanel.setOpaque(false);
        GridBag bag = new GridBag().setDefaultAnchor(GridBagConstraints.CENTER).setDefaultFill(GridBagConstraints.BOTH).setDefaultWeightX(1.0d).setDefaultInsets(JBInsets.emptyInsets());
        JEditorPane textPane = new JEditorPane();
        textPane.setEditable(false);
        textPane.setContentType(lookupString(1968933540 + (char) -26351, -1968933540 - 31152, (int) key));
        textPane.setOpaque(false);
        textPane.addHyperlinkListener(new LinkClickListener(this, textPane));
        textPane.setAlignmentX(Component.CENTER_ALIGNMENT);
        JBTextField tokenField = new JBTextField();
        FieldStyler.apply(tokenField);
        tokenField.setAlignmentX(Component.CENTER_ALIGNMENT);
        tokenField.getEmptyText().setText(IdeBundle.message(lookupString(1968933540 + (char) -26354, -1968933540 - 31828, (int) key), new Object[0]));
        tokenField.setOpaque(false);
        tokenField.addKeyListener(new FieldKeyListener(this, tokenField));
        tokenField.getDocument().addDocumentListener(new FieldChangeListener(this, tokenField));
        JButton button = ButtonFactory.create(IdeBundle.message(lookupString(1968933540 + (char) -26353, 1968933540 + (char) -22263, (int) key), new Object[0]), buttonKey, event -> {
            long submitKey = 0x5ece92b0ceaeL ^ 0x78d1b227e97dL;
            submitLogin(tokenField, (byte) (int) (submitKey >>> 56), submitKey << 8 >>> 8);
        });
        button.setPreferredSize(new JBDimension(121, 38));
        button.setMinimumSize(new JBDimension(121, 38));
        this.session.addManualLoginListener(new ManualLoginListener(this, textPane, tokenField, button), listenerKey);
        this.session.addFieldListener(new FieldListener(this, tokenField), listenerKey);
        manualPanel.add(textPane, bag.nextLine().next().insets(20, 120, 0, 120));
        manualPanel.add(tokenField, bag.nextLine().next().insets(22, 150, 0, 150));
        manualPanel.add(button, bag.nextLine().next().insetTop(25).fillCellNone().weightx(0.0d));
        manualPanel.add(Box.createVerticalGlue(), bag.nextLine().next().weighty(1.0d));
        return manualPanel;
    }

    void submitLogin(JTextComponent tokenField, byte tag, long key) {
        long submitKey = (long) tag << 56 | key << 8 >>> 8;
        long checkKey = submitKey ^ 0x604b0999f3b2L;
        int checkTag = (int) (checkKey >>> 56);
        long checkKeyLow = checkKey << 8 >>> 8;
        long propertyKey = submitKey ^ 0x7430c8c0f01eL;
        long scheduleKey = submitKey ^ 0x2127f7311ce3L;
        String token = AccountStatus.currentToken();
        if (token != null && !isAvailable((byte) checkTag, checkKeyLow, this.service)) {
            String errorMessage = IdeBundle.message(lookupString(-546824040 - -(char) -25915, -546824040 - -(char) -24631, (int) submitKey), new Object[0]);
            setClientProperties(propertyKey, tokenField, errorMessage);
            return;
        }
        this.service.start(tokenField.getText().trim(), scheduleKey);
        UsageTracker.instance().flush();
    }

    static void setClientProperties(long key, @Nls @Nullable JComponent component, @Nls @Nullable String value) {
        String token = AccountStatus.currentToken();
        String propertyName = lookupString(396879960 + 25322, 396879960 + 32349, (int) key);
        String propertyValue = value;
        if (token != null) {
            propertyValue = value != null ? lookupString(396879960 + 25333, 396879960 + 18887, (int) key) : null;
        }
        component.putClientProperty(propertyName, propertyValue);
        component.putClientProperty(lookupString(396879960 + 25332, -396879960 - 27670, (int) key), value);
    }

    private JComponent createLoginOptionsPanel(byte tag, long key) {
        long optionsKey = (long) tag << 56 | key << 8 >>> 8;
        long providerKey = optionsKey ^ 0x207a1570c7a5L;
        long listenerKey = optionsKey ^ 0x5995756a54f8L;
        JPanel panel = new JPanel(new GridBagLayout());
        panel.setOpaque(false);
        GridBag bag = new GridBag().setDefaultAnchor(GridBagConstraints.CENTER).setDefaultFill(GridBagConstraints.NONE).setDefaultWeightX(0, 1.0d).setDefaultWeightX(1, 0.0d).setDefaultWeightX(2, 1.0d).setDefaultWeightY(0.0d);
        JComponent providerPanel = createProviderPanel(providerKey);
        JLabel policyMessage = new JLabel(IdeBundle.message(lookupString(863358090 + (char) -19934, 863358090 + (char) -23201, (int) optionsKey), new Object[0]));
        policyMessage.setForeground(ButtonFactory.textColor);
        ActionLink policyLink = new ActionLink(IdeBundle.message(lookupString(863358090 + (char) -19933, -863358090 - 27912, (int) optionsKey), new Object[0]), event -> {
            try {
                long executeKey = 138767873319829L;
                ExecutorService appExecutorService = AppExecutorUtil.getAppExecutorService();
                Object[] executeArgs = LookupTable.packArgs((Runnable) () -> {
                    try {
                        long linkKey = 114353789802714L;
                        long argsKey = linkKey ^ 0x1eaec7bca860L;
                        int argsTag = (int) (argsKey >>> 56);
                        long argsKeyLow = argsKey << 8 >>> 8;
                        try {
                            Object[] linkArgs = LookupTable.packArgs((byte) argsTag, argsKeyLow);
                            Method linkMethod = LookupTable.resolveMethod(1769512941599609495L, linkKey);
                            String link;
                            try {
                                link = (String) linkMethod.invoke(null, linkArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            BrowserUtil.browse(link);
                        } catch (IOException e) {
                            LOG.error(lookupString(-285601530 - -29503, -285601530 - -(char) -12089, (int) linkKey), e);
                        }
                    } catch (Throwable thrown) {
                        throw sneakyThrow(thrown);
                    }
                });
                Method executeMethod = LookupTable.resolveMethod(-6638925160300403450L, executeKey);
                try {
                    executeMethod.invoke(appExecutorService, executeArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        });
        ActionLink termsLink = new ActionLink(IdeBundle.message(lookupString(863358090 + (char) -19936, 863358090 + 22048, (int) optionsKey), new Object[0]), event -> {
            BrowserUtil.browse(lookupString(-1065205890 + -(char) -12989, -1065205890 + -(char) -6393, (int) 61990328266405L));
        });
        JLabel progressLabel = new JLabel(IdeBundle.message(lookupString(863358090 + (char) -19935, 863358090 + 21957, (int) optionsKey), new Object[0]), AnimatedIcon.Default.INSTANCE, SwingConstants.LEADING);
        ActionLink signoutLink = new ActionLink(IdeBundle.message(lookupString(863358090 + (char) -19938, -863358090 - 25151, (int) optionsKey), new Object[0]), event -> {
            long signoutKey = 47084967777115L;
            long checkKey = signoutKey ^ 0x6c86fbc9873aL;
            int checkTag = (int) (checkKey >>> 56);
            long checkKeyLow = checkKey << 8 >>> 8;
            long resetKey = signoutKey ^ 0x11637f9d7ea9L;
            long notifyKey = signoutKey ^ 0x323428af5ebaL;
            String token = AccountStatus.currentToken();
            if (token != null) {
                if (isAvailable((byte) checkTag, checkKeyLow, this.accountChecker)) {
                    this.accountChecker.abort(resetKey);
                }
                UsageTracker.instance().closeSession(signoutKey, true);
            }
            this.session.notifyAccount(true, null, notifyKey);
        });
        Box progressLine = Box.createHorizontalBox();
        progressLine.add(progressLabel);
        progressLine.add(Box.createHorizontalStrut(5));
        progressLine.add(signoutLink);
        progressLine.setVisible(false);
        this.session.addProviderListener(new ProviderListener(this, progressLine), listenerKey);
        Box linkGroup = Box.createHorizontalBox();
        linkGroup.add(policyMessage);
        linkGroup.add(Box.createHorizontalStrut(5));
        linkGroup.add(policyLink);
        linkGroup.setBorder(JBUI.Borders.empty());
        panel.add(Box.createHorizontalGlue(), bag.nextLine().next());
        panel.add(providerPanel, bag.next().insets(JBUI.insetsTop(32)));
        panel.add(Box.createHorizontalGlue(), bag.next());
        panel.add(linkGroup, bag.nextLine().next().coverLine(3).insetTop(22));
        panel.add(progressLine, bag.nextLine().next().coverLine(3).insetTop(25));
        panel.add(Box.createVerticalGlue(), bag.nextLine().next().coverLine(3).weighty(1.0d));
        panel.add(termsLink, bag.nextLine().next().coverLine(3).insetBottom(16));
        return panel;
    }

    // True when the task exists and has not finished yet.
    private static boolean isAvailable(byte tag, long key, BaseTask task) {
        long taskKey = ((long) tag << 56 | key << 8 >>> 8) ^ 0x4494fb579a10L;
        String token = AccountStatus.currentToken();
        if (token != null && task == null) {
            return false;
        }
        boolean done = task.isDone((int) (taskKey >>> 32), (int) (taskKey << 32 >>> 48), (char) (taskKey << 48 >>> 48));
        if (token == null) {
            return done;
        }
        return !done;
    }

    @NotNull
    private JComponent createProviderPanel(long key) {
        long buttonKey = key ^ 0x453956144943L;
        long loadKey = key ^ 0x3ca4d2eaee9fL;
        int loadTag = (int) (loadKey >>> 56);
        long loadKeyLow = loadKey << 8 >>> 8;
        JPanel panel = new JPanel(new GridBagLayout());
        panel.setOpaque(false);
        panel.setBorder(JBUI.Borders.empty());
        GridBag bag = new GridBag().setDefaultWeightX(1.0d).setDefaultFill(GridBagConstraints.HORIZONTAL).setDefaultPaddingX(0).setDefaultInsets(JBUI.emptyInsets());
        JButton jbAuthButton = ButtonFactory.create(IdeBundle.message(lookupString(637917690 + (char) -8430, 637917690 + (char) -20105, (int) key), new Object[0]), buttonKey, event -> {
            loginWithProvider(0x4c5f47cbca9L ^ 0x7038d4eb202bL, null, event);
        });
        jbAuthButton.setPreferredSize(new JBDimension(230, 38));
        jbAuthButton.setMinimumSize(new JBDimension(230, 38));
        panel.add(jbAuthButton, bag.nextLine().next());
        Consumer<List<Pair<com.jetbrains.J.y.D, Image>>> doOnProviderList = providers -> {
            try {
                long emptyKey = 118333929278829L;
                long separatorKey = emptyKey ^ 0x558faad6aa15L;
                Object[] emptyArgs = LookupTable.packNoArgs();
                Method emptyMethod = LookupTable.resolveMethod(-3651796901406420674L, emptyKey);
                boolean empty;
                try {
                    empty = (Boolean) emptyMethod.invoke(providers, emptyArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (!empty) {
                    panel.add(createSeparator(separatorKey), bag.nextLine().next().insets(5, 0, 5, 0));
                    Box providerPanel = Box.createHorizontalBox();
                    providers.forEach(pair -> {
                        String token = AccountStatus.currentToken();
                        if (token == null) {
                            return;
                        }
                        if (providerPanel.getComponentCount() > 0) {
                            providerPanel.add(Box.createHorizontalGlue());
                        }
                        providerPanel.add(createProviderButton(pair.first, pair.second));
                    });
                    panel.add(providerPanel, bag.nextLine().next());
                    revalidate();
                }
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        };
        loadProviders(doOnProviderList, (byte) loadTag, loadKeyLow);
        return panel;
    }

    private JComponent createProviderButton(com.jetbrains.J.y.D provider, Image logo) {
        JButton button = new JButton();
        Icon logoIcon = logo != null ? new ImageIcon(logo) : AllIcons.General.NotificationWarning;
        button.setIcon(logoIcon);
        button.setOpaque(false);
        button.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        button.setContentAreaFilled(false);
        button.setBorderPainted(false);
        button.addActionListener(event -> {
            loginWithProvider(0x48299bd99633L ^ 0x3cd4bb4e0ab1L, provider, event);
        });
        Dimension buttonSize = button.getPreferredSize();
        buttonSize.width = 30;
        button.setPreferredSize(buttonSize);
        return button;
    }

    private void loadProviders(Consumer<List<Pair<com.jetbrains.J.y.D, Image>>> providersCallback, byte tag, long key) {
        try {
            long loadKey = (long) tag << 56 | key << 8 >>> 8;
            CompletableFuture<?> future = this.session.pendingFuture();
            Object[] timeoutArgs = LookupTable.packArgs(5000L, TimeUnit.MILLISECONDS);
            Method timeoutMethod = LookupTable.resolveMethod(-3796537898315613015L, loadKey);
            Object timed;
            try {
                timed = timeoutMethod.invoke(future, timeoutArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] fallbackArgs = LookupTable.packArgs((Function<Throwable, List>) error -> {
                try {
                    long fallbackKey = 137455108692550L;
                    Object[] noArgs = LookupTable.packNoArgs();
                    Method fallbackMethod = LookupTable.resolveMethod(1908511440015984073L, fallbackKey);
                    try {
                        return (List) fallbackMethod.invoke(null, noArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            });
            Method fallbackStage = LookupTable.resolveMethod(-3798771607574999081L, loadKey);
            Object withFallback;
            try {
                withFallback = fallbackStage.invoke(timed, fallbackArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] mapArgs = LookupTable.packArgs(
                    (Function<List<com.jetbrains.J.y.D>, List<Pair<com.jetbrains.J.y.D, Image>>>) providers -> ContainerUtil.map(providers,
                            provider -> new Pair<com.jetbrains.J.y.D, Image>(provider, loadProviderIcon(0x601035bac294L ^ 0x5ad0e9d41e7cL, provider))),
                    AppExecutorUtil.getAppExecutorService());
            Method mapStage = LookupTable.resolveMethod(-3798674599791482723L, loadKey);
            Object mapped;
            try {
                mapped = mapStage.invoke(withFallback, mapArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] callbackArgs = LookupTable.packArgs(providersCallback, EdtExecutorService.getInstance());
            Method callbackStage = LookupTable.resolveMethod(-3799916094645400150L, loadKey);
            try {
                callbackStage.invoke(mapped, callbackArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static Image loadProviderIcon(long key, com.jetbrains.J.y.D provider) {
        try {
            String token = AccountStatus.currentToken();
            String icon;
            if (UIUtil.isUnderDarcula()) {
                Object[] noArgs = LookupTable.packNoArgs();
                Method darkIconMethod = LookupTable.resolveMethod(-2543198706008142897L, key);
                try {
                    icon = (String) darkIconMethod.invoke(provider, noArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            } else {
                Object[] noArgs = LookupTable.packNoArgs();
                Method lightIconMethod = LookupTable.resolveMethod(-2543161226224832018L, key);
                try {
                    icon = (String) lightIconMethod.invoke(provider, noArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            try {
                String iconData = icon;
                if (token != null) {
                    if (!iconData.equals(lookupString(596761710 - (char) -25602, 596761710 - 26345, (int) key))) {
                        return SVGLoader.load(new URL(icon), 1.0f);
                    }
                    iconData = lookupString(596761710 - (char) -25603, -596761710 - -(char) -20607, (int) key);
                }
                return SVGLoader.load(new ByteArrayInputStream(iconData.getBytes(StandardCharsets.UTF_8)), 1.0f);
            } catch (IOException e) {
                LOG.warn(lookupString(596761710 - (char) -25604, 596761710 - (char) -32217, (int) key) + icon, e);
            } catch (Exception e) {
                LOG.error(lookupString(596761710 - (char) -25605, 596761710 - 27173, (int) key), e);
            }
            return null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private void loginWithProvider(long key, com.jetbrains.J.y.D provider, ActionEvent event) {
        try {
            long selectKey = key ^ 0x1e9c6b345922L;
            int selectTag = (int) (selectKey >>> 56);
            long selectKeyLow = selectKey << 8 >>> 8;
            long logKey = key ^ 0x4a0e93cfee5cL;
            int logTag = (int) (logKey >>> 56);
            long logKeyLow = logKey << 8 >>> 8;
            String token = AccountStatus.currentToken();
            this.session.selectProvider((byte) selectTag, selectKeyLow, provider);
            String providerCode;
            if (token != null && provider == null) {
                providerCode = lookupString(-546824040 - 8314, 546824040 + 1076, (int) key);
            } else {
                Object[] noArgs = LookupTable.packNoArgs();
                Method codeMethod = LookupTable.resolveMethod(-7155047595932747696L, key);
                try {
                    providerCode = (String) codeMethod.invoke(provider, noArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            UsageTracker.instance().startSession(EventGroup.LoginDialog, (byte) logTag, EventId.LoginDialog, logKeyLow, providerCode, FusInputEvent.from(event));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @NotNull
    private static JComponent createSeparator(long key) {
        String token = AccountStatus.currentToken();
        SeparatorWithText separator = new SeparatorWithText();
        separator.setCaption(IdeBundle.message(lookupString(-1762105080 - -(char) -27939, 1762105080 - (char) -27747, (int) key), new Object[0]));
        if (token == null) {
            fail(1);
            return separator;
        }
        separator.setCaptionCentered(true);
        separator.setFont(JBFont.regular());
        return separator;
    }

    private void showPopup(@NotNull @Nls String text, @NotNull JComponent owner) {
        JPanel panel = new JPanel();
        panel.add(new JLabel(text));
        panel.setBackground(JBColor.background());
        panel.setBorder(JBUI.Borders.customLine(JBColor.gray));
        Popup popup = createPopup(owner, panel);
        popup.show();
        new Alarm(this).addRequest(() -> {
            popup.hide();
        }, 3000);
    }

    private static Popup createPopup(JComponent owner, JComponent panel) {
        Dimension size = panel.getPreferredSize();
        int popupX = (owner.getSize().width / 2) - (size.width / 2);
        int popupY = (-size.height) - 5;
        Point popupPoint = new Point(popupX, popupY);
        SwingUtilities.convertPointToScreen(popupPoint, owner);
        return PopupFactory.getSharedInstance().getPopup(owner, panel, popupPoint.x, popupPoint.y);
    }

    // Formats the error message for the given code and throws it.
    private static void fail(int code) {
        long key = 100177999723506L;
        String token = AccountStatus.currentToken();
        String format;
        switch (code) {
            case 5:
            case 6:
                format = lookupString(2112455190 + 25930, -2112455190 - 15326, (int) key);
                break;
            default:
                format = lookupString(2112455190 + 25933, 2112455190 + 31798, (int) key);
                break;
        }
        int argCount;
        if (token == null) {
            argCount = code;
        } else if (code == 5 || code == 6) {
            argCount = 2;
        } else {
            argCount = 3;
        }
        Object[] formatArgs = new Object[argCount];
        if (token != null) {
            switch (code) {
                case 1:
                case 3:
                    formatArgs[0] = lookupString(2112455190 + 25936, 2112455190 + 25368, (int) key);
                    break;
                case 4:
                    formatArgs[0] = lookupString(2112455190 + 25937, 2112455190 + 16443, (int) key);
                    break;
                case 5:
                case 6:
                    formatArgs[0] = lookupString(2112455190 + 25934, -2112455190 - 31787, (int) key);
                    break;
                case 7:
                    formatArgs[0] = lookupString(2112455190 + 25935, -2112455190 - 21567, (int) key);
                    break;
                case 8:
                    formatArgs[0] = lookupString(2112455190 + 25924, -2112455190 - 30825, (int) key);
                    break;
                default:
                    formatArgs[0] = lookupString(2112455190 + 25931, 2112455190 + 19933, (int) key);
                    break;
            }
        }
        switch (code) {
            case 5:
                formatArgs[1] = lookupString(2112455190 + 25922, -2112455190 - 20853, (int) key);
                break;
            case 6:
                formatArgs[1] = lookupString(2112455190 + 25923, -2112455190 - 3636, (int) key);
                break;
            default:
                formatArgs[1] = lookupString(2112455190 + 25925, -2112455190 - 7200, (int) key);
                break;
        }
        if (token == null) {
            formatArgs[1] = lookupString(2112455190 + 25923, -2112455190 - 3636, (int) key);
        }
        switch (code) {
            case 5:
            case 6:
                break;
            case 7:
            case 8:
                formatArgs[2] = lookupString(2112455190 + 25929, -2112455190 - 1156, (int) key);
                break;
            default:
                formatArgs[2] = lookupString(2112455190 + 25928, -2112455190 - 15055, (int) key);
                break;
        }
        if (token == null) {
            formatArgs[2] = lookupString(2112455190 + 25929, -2112455190 - 1156, (int) key);
        }
        String message = String.format(format, formatArgs);
        if (code == 5 || code == 6) {
            throw new IllegalStateException(message);
        }
        throw new IllegalArgumentException(message);
    }

    // Decodes one entry of the encrypted string table and caches the result.
    private static String lookupString(int index, int seed, int key) {
        int slot = (index ^ key ^ 0xffff9c88) & 0xffff;
        if (stringCache[slot] == null) {
            char[] chars = strings[slot].toCharArray();
            int shift;
            switch (chars[0] & 0xff) {
                case 0: shift = 112; break;
                case 1: shift = 215; break;
                case 2: shift = 230; break;
                case 3: shift = 48; break;
                case 4: shift = 193; break;
                case 5: shift = 249; break;
                case 6: shift = 253; break;
                case 7: shift = 24; break;
                case 8: shift = 154; break;
                case 9: shift = 178; break;
                case 10: shift = 81; break;
                case 11: shift = 218; break;
                case 12: shift = 88; break;
                case 13: shift = 194; break;
                case 14: shift = 85; break;
                case 15: shift = 219; break;
                case 16: shift = 196; break;
                case 17: shift = 116; break;
                case 18: shift = 190; break;
                case 19: shift = 32; break;
                case 20: shift = 128; break;
                case 21: shift = 247; break;
                case 22: shift = 233; break;
                case 23: shift = 151; break;
                case 24: shift = 6; break;
                case 25: shift = 182; break;
                case 26: shift = 244; break;
                case 27: shift = 97; break;
                case 28: shift = 42; break;
                case 29: shift = 10; break;
                case 30: shift = 33; break;
                case 31: shift = 141; break;
                case 32: shift = 129; break;
                case 33: shift = 119; break;
                case 34: shift = 227; break;
                case 35: shift = 98; break;
                case 36: shift = 110; break;
                case 37: shift = 46; break;
                case 38: shift = 60; break;
                case 39: shift = 22; break;
                case 40: shift = 153; break;
                case 41: shift = 167; break;
                case 42: shift = 77; break;
                case 43: shift = 142; break;
                case 44: shift = 1; break;
                case 45: shift = 164; break;
                case 46: shift = 171; break;
                case 47: shift = 228; break;
                case 48: shift = 53; break;
                case 49: shift = 184; break;
                case 50: shift = 187; break;
                case 51: shift = 36; break;
                case 52: shift = 162; break;
                case 53: shift = 201; break;
                case 54: shift = 45; break;
                case 55: shift = 28; break;
                case 56: shift = 143; break;
                case 57: shift = 224; break;
                case 58: shift = 254; break;
                case 59: shift = 39; break;
                case 60: shift = 9; break;
                case 61: shift = 118; break;
                case 62: shift = 108; break;
                case 63: shift = 69; break;
                case 64: shift = 83; break;
                case 65: shift = 64; break;
                case 66: shift = 71; break;
                case 67: shift = 216; break;
                case 68: shift = 113; break;
                case 69: shift = 73; break;
                case 70: shift = 111; break;
                case 71: shift = 65; break;
                case 72: shift = 177; break;
                case 73: shift = 115; break;
                case 74: shift = 243; break;
                case 75: shift = 15; break;
                case 76: shift = 197; break;
                case 77: shift = 104; break;
                case 78: shift = 189; break;
                case 79: shift = 100; break;
                case 80: shift = 80; break;
                case 81: shift = 31; break;
                case 82: shift = 89; break;
                case 83: shift = 37; break;
                case 84: shift = 174; break;
                case 85: shift = 44; break;
                case 86: shift = 234; break;
                case 87: shift = 8; break;
                case 88: shift = 186; break;
                case 89: shift = 47; break;
                case 90: shift = 135; break;
                case 91: shift = 239; break;
                case 92: shift = 38; break;
                case 93: shift = 158; break;
                case 94: shift = 185; break;
                case 95: shift = 126; break;
                case 96: shift = 226; break;
                case 97: shift = 212; break;
                case 98: shift = 124; break;
                case 99: shift = 11; break;
                case 100: shift = 150; break;
                case 101: shift = 72; break;
                case 102: shift = 211; break;
                case 103: shift = 179; break;
                case 104: shift = 50; break;
                case 105: shift = 188; break;
                case 106: shift = 175; break;
                case 107: shift = 232; break;
                case 108: shift = 79; break;
                case 109: shift = 255; break;
                case 110: shift = 109; break;
                case 111: shift = 40; break;
                case 112: shift = 68; break;
                case 113: shift = 222; break;
                case 114: shift = 248; break;
                case 115: shift = 12; break;
                case 116: shift = 169; break;
                case 117: shift = 61; break;
                case 118: shift = 191; break;
                case 119: shift = 152; break;
                case 120: shift = 30; break;
                case 121: shift = 173; break;
                case 122: shift = 156; break;
                case 123: shift = 148; break;
                case 124: shift = 214; break;
                case 125: shift = 5; break;
                case 126: shift = 114; break;
                case 127: shift = 213; break;
                case 128: shift = 20; break;
                case 129: shift = 62; break;
                case 130: shift = 26; break;
                case 131: shift = 208; break;
                case 132: shift = 106; break;
                case 133: shift = 23; break;
                case 134: shift = 75; break;
                case 135: shift = 55; break;
                case 136: shift = 96; break;
                case 137: shift = 140; break;
                case 138: shift = 231; break;
                case 139: shift = 235; break;
                case 140: shift = 94; break;
                case 141: shift = 27; break;
                case 142: shift = 25; break;
                case 143: shift = 54; break;
                case 144: shift = 91; break;
                case 145: shift = 221; break;
                case 146: shift = 3; break;
                case 147: shift = 176; break;
                case 148: shift = 198; break;
                case 149: shift = 17; break;
                case 150: shift = 7; break;
                case 151: shift = 209; break;
                case 152: shift = 192; break;
                case 153: shift = 16; break;
                case 154: shift = 137; break;
                case 155: shift = 35; break;
                case 156: shift = 95; break;
                case 157: shift = 238; break;
                case 158: shift = 70; break;
                case 159: shift = 237; break;
                case 160: shift = 78; break;
                case 161: shift = 181; break;
                case 162: shift = 105; break;
                case 163: shift = 99; break;
                case 164: shift = 172; break;
                case 165: shift = 205; break;
                case 166: shift = 82; break;
                case 167: shift = 139; break;
                case 168: shift = 217; break;
                case 169: shift = 161; break;
                case 170: shift = 121; break;
                case 171: shift = 58; break;
                case 172: shift = 18; break;
                case 173: shift = 34; break;
                case 174: shift = 107; break;
                case 175: shift = 29; break;
                case 176: shift = 250; break;
                case 177: shift = 223; break;
                case 178: shift = 131; break;
                case 179: shift = 180; break;
                case 180: shift = 93; break;
                case 181: shift = 74; break;
                case 182: shift = 21; break;
                case 183: shift = 43; break;
                case 184: shift = 246; break;
                case 185: shift = 0; break;
                case 186: shift = 229; break;
                case 187: shift = 41; break;
                case 188: shift = 204; break;
                case 189: shift = 120; break;
                case 190: shift = 52; break;
                case 191: shift = 13; break;
                case 192: shift = 19; break;
                case 193: shift = 166; break;
                case 194: shift = 252; break;
                case 195: shift = 207; break;
                case 196: shift = 160; break;
                case 197: shift = 149; break;
                case 198: shift = 101; break;
                case 199: shift = 133; break;
                case 200: shift = 4; break;
                case 201: shift = 138; break;
                case 202: shift = 49; break;
                case 203: shift = 122; break;
                case 204: shift = 220; break;
                case 205: shift = 125; break;
                case 206: shift = 195; break;
                case 207: shift = 225; break;
                case 208: shift = 242; break;
                case 209: shift = 245; break;
                case 210: shift = 87; break;
                case 211: shift = 117; break;
                case 212: shift = 240; break;
                case 213: shift = 67; break;
                case 214: shift = 144; break;
                case 215: shift = 102; break;
                case 216: shift = 200; break;
                case 217: shift = 170; break;
                case 218: shift = 183; break;
                case 219: shift = 130; break;
                case 220: shift = 206; break;
                case 221: shift = 134; break;
                case 222: shift = 103; break;
                case 223: shift = 14; break;
                case 224: shift = 56; break;
                case 225: shift = 57; break;
                case 226: shift = 51; break;
                case 227: shift = 145; break;
                case 228: shift = 199; break;
                case 229: shift = 168; break;
                case 230: shift = 132; break;
                case 231: shift = 210; break;
                case 232: shift = 203; break;
                case 233: shift = 123; break;
                case 234: shift = 251; break;
                case 235: shift = 76; break;
                case 236: shift = 155; break;
                case 237: shift = 159; break;
                case 238: shift = 66; break;
                case 239: shift = 86; break;
                case 240: shift = 84; break;
                case 241: shift = 236; break;
                case 242: shift = 92; break;
                case 243: shift = 165; break;
                case 244: shift = 147; break;
                case 245: shift = 241; break;
                case 246: shift = 157; break;
                case 247: shift = 202; break;
                case 248: shift = 163; break;
                case 249: shift = 90; break;
                case 250: shift = 146; break;
                case 251: shift = 63; break;
                case 252: shift = 127; break;
                case 253: shift = 2; break;
                case 254: shift = 59; break;
                default: shift = 136; break;
            }
            int mixed = seed ^ key;
            int evenKey = (mixed & 0xff) - shift;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 0xffff) >>> 8) - shift;
            if (oddKey < 0) {
                oddKey += 256;
            }
            for (int i = 0; i < chars.length; i++) {
                if (i % 2 == 0) {
                    chars[i] = (char) (chars[i] ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
                } else {
                    chars[i] = (char) (chars[i] ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
                }
            }
            stringCache[slot] = new String(chars).intern();
        }
        return stringCache[slot];
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
