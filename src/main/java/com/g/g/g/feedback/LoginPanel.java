package com.g.g.g.feedback;

import com.app.plugin.core.AuthServiceHolder;
import com.g.g.g.license.ReflectionHelper;
import com.g.g.g.dialogs.PluginInfoPanel;
import com.app.plugin.core.usage.EventPlace;
import com.app.plugin.core.usage.LicenseService;
import com.intellij.icons.AllIcons;
import com.intellij.ide.BrowserUtil;
import com.intellij.ide.IdeBundle;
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
import com.jetbrains.J.J.gR;

import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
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

  static final Logger LOG;
  final AuthSession loginService;

  BackgroundTask controller;

  AuthTask auth;
  private final String userName;
  final Runnable onFinish;
  @Nullable private final ConsentPanel consent;

  public LoginPanel(@NotNull  AuthSession loginService,
                    @NotNull Runnable onFinish,
                    FeedbackContext context,
                    long seed,
                    @NotNull @NlsSafe String username) {
    long consentKey = seed ^ 0x2443b94604faL;
    long consentPanelKey = seed ^ 0x342f5026a804L;
    long listenerKey = seed ^ 0x576f2531107fL;
    int listenerHigh = (int) (listenerKey >>> 32);
    int listenerMid = (int) (listenerKey << 32 >>> 48);
    int listenerLow = (int) (listenerKey << 48 >>> 48);
    long layoutKey = seed ^ 0x11782f833887L;
    int state = Guard.state();
    this.userName = username;
    this.loginService = loginService;
    this.onFinish = onFinish;
    var consentText = context == FeedbackContext.SimpleLoginContext ? null : EapFeedbackDialogs.findConsent(consentKey);
    consent = consentText == null ? null : new ConsentPanel(consentText, consentPanelKey);
    loginService.addListener(new AuthTaskListener(this), listenerHigh, listenerMid, (char)listenerLow);
    setupLayout(context, layoutKey);
    setBackground(JBColor.background());
    loginService.addListener(new ControllerListener(this), listenerHigh, listenerMid, (char)listenerLow);

    // no registered service: advance the shared guard state
    if (AuthServiceHolder.current() == null) {
      Guard.setState(state + 1);
    }

  }

  @Override
  public void dispose() {
    long hash = 14811903543615L;
    long key = hash ^ 0x4ff6af8abebeL;
    long abortKey = hash ^ 0x3e28f14eb435L;
    long cancelKey = hash ^ 0x3e28f14eb435L;
    if (isRunning(key, auth)) {
      auth.abort(abortKey);
    }
    if (isRunning(key, controller)) {
      controller.cancel(cancelKey);
    }
  }

  private void setupLayout(FeedbackContext context, long seed) {
    long cancelRowKey = seed ^ 0x60c737d92cadL;
    long titleKey = seed ^ 0x3607ede949a4L;
    long stateKey = seed ^ 0x3160e3a63defL;
    long loggedOutKey = seed ^ 0x72e832f70fabL;
    long loggedInKey = seed ^ 0x34fadff49204L;
    int loggedInHigh = (int) (loggedInKey >>> 32);
    int loggedInMid = (int) (loggedInKey << 32 >>> 48);
    int loggedInLow = (int) (loggedInKey << 48 >>> 48);
    long loginFormKey = seed ^ 0x690dec868d49L;
    long cardKey = seed ^ 0x234d1d7ebaf0L;
    long cardListenerKey = seed ^ 0x46170ab228f8L;
    int cardListenerHigh = (int) (cardListenerKey >>> 32);
    int cardListenerMid = (int) (cardListenerKey << 32 >>> 48);
    int cardListenerLow = (int) (cardListenerKey << 48 >>> 48);

    setLayout(new GridBagLayout());

    var gbc = new GridBagConstraints();
    boolean ready = Guard.mode() != 0;
    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.fill = GridBagConstraints.NONE;
    gbc.anchor = GridBagConstraints.CENTER;
    gbc.weightx = 1.0;
    boolean hasIcon = ready;
    gbc.insets = JBInsets.emptyInsets();
    gbc.fill = GridBagConstraints.HORIZONTAL;
    add(createCancelRow(cancelRowKey), gbc);

    gbc.fill = GridBagConstraints.NONE;
    var activeIcon = AppUIUtil.loadApplicationIcon(ScaleContext.create(), 48);
    var successIcon = AllIcons.General.SuccessLogin;

    var iconLabel = new JLabel();
    if (hasIcon) {
      if (activeIcon != null) {
        gbc.gridy++;
        gbc.insets = JBUI.insetsBottom(24);
        iconLabel.setIcon(activeIcon);
        add(iconLabel, gbc);
      }
      gbc.gridy++;
      gbc.insets = JBInsets.emptyInsets();
    }

    @NlsSafe String headerText = context.title(titleKey, userName);
    var header = new JLabel(headerText);
    header.setFont(JBFont.h1());
    add(header, gbc);

    loginService.addStateListener(phase -> {
        long messageKey = 91904333208119L;
        var icon = phase == Guard.LOGGED_IN ? successIcon : activeIcon;
        String title;
        if (phase == Guard.LOGGED_IN) {
          title = IdeBundle.message(decodeString(-622975710 - 18671, 622975710 + (char)-25124, (int)messageKey), userName);
        }
        else {
          title = headerText;
        }
        iconLabel.setIcon(icon);
        header.setText(title);
      },
      stateKey);

    JComponent loggedOut = createLoggedOutPanel(loggedOutKey);
    JComponent loggedIn = createLoggedInPanel(loggedInHigh, loggedInMid, (char)loggedInLow);
    JComponent loginForm = createLoginForm(loginFormKey);

    var cardLayout = new CardLayout();
    var panel = new JPanel(cardLayout);
    panel.setOpaque(false);
    panel.add(Guard.LOGGED_OUT.name(), loggedOut);
    panel.add(Guard.LOGGED_IN.name(), loggedIn);
    panel.add(decodeString(-881970030 + -(char)-28114, -881970030 - 29924, (int)seed), loginForm);

    cardLayout.show(panel, context.initialCard(loginService, cardKey));

    if (ready && context == FeedbackContext.ManualLoginContext) {
      loginService.addListener(new LoginCompletionListener(this), cardListenerHigh, cardListenerMid, (char)cardListenerLow);
    }
    else {
      var listener = new CardSwitchListener(this, cardLayout, panel);
      loginService.addListener(listener, cardListenerHigh, cardListenerMid, (char)cardListenerLow);
      loginService.addStateListener(listener, stateKey);
    }

    gbc.gridy++;
    gbc.fill = GridBagConstraints.BOTH;
    gbc.weighty = 1;
    add(panel, gbc);
  }

  private JComponent createCancelRow(long hash) {
    long listenerKey = hash ^ 0x26d03d6b0455L;
    int keyHigh = (int) (listenerKey >>> 32);
    int keyMid = (int) (listenerKey << 32 >>> 48);
    int keyLow = (int) (listenerKey << 48 >>> 48);

    Box box = Box.createHorizontalBox();
    box.setMinimumSize(new Dimension(0, 75));
    box.setPreferredSize(new Dimension(0, 75));
    box.setOpaque(false);
    String actionText = IdeBundle.message(decodeString(-55311540 - -(char)-29828, -55311540 - -(char)-1461, (int)hash));
    ActionListener handler = ev -> {
      long clickKey = 45523333183159L;
      long runningKey = clickKey ^ 0x6be93faf0136L;
      long cancelKey = clickKey ^ 0x1a37616b0bbdL;
      if (isRunning(runningKey, controller)) {
        controller.cancel(cancelKey);
      }
    };
    var link = new ActionLink(actionText, handler);
    link.setVisible(false);
    link.setBorder(JBUI.Borders.empty(12));
    link.setAlignmentX(Component.LEFT_ALIGNMENT);
    link.setAlignmentY(Component.TOP_ALIGNMENT);
    loginService.addListener(new CancelLinkListener(this, link), keyHigh, keyMid, (char)keyLow);
    box.add(link);
    return box;
  }

  private JComponent createLoggedInPanel(int keyHigh, int keyMid, char keyLow) {
    long hash = (long)keyHigh << 32 | (long)keyMid << 48 >>> 32 | (long)keyLow << 48 >>> 48;
    long buttonKey = hash ^ 0x7b1d156f28a9L;
    int buttonHigh = (int) (buttonKey >>> 32);
    int buttonMid = (int) (buttonKey << 32 >>> 48);
    int buttonLow = (int) (buttonKey << 48 >>> 48);
    long infoPanelKey = hash ^ 0x68934677333dL;

    JPanel panel = new JPanel(new GridBagLayout());
    panel.setOpaque(false);

    GridBagConstraints gbc = new GridBagConstraints();
    gbc.gridx = 0;

    gbc.gridy = 0;
    gbc.fill = GridBagConstraints.NONE;
    gbc.anchor = GridBagConstraints.CENTER;
    gbc.weightx = 1.0;
    gbc.insets = JBUI.insetsTop(22);
    if (consent != null) {
      panel.add(consent, gbc);
    } else {
      panel.add(Box.createVerticalStrut(40), gbc);
    }

    gbc.gridy++;
    gbc.insets = JBUI.insetsTop(26);
    JButton finishButton = LoginStyles.createButton(buttonHigh, buttonMid, (char)buttonLow, IdeBundle.message(decodeString(345631590 - (char)-17660, 345631590 - 28321, (int)hash)), ev -> finish(0x7f38612ed6eL ^ 0x6805952e6a82L));
    finishButton.setPreferredSize(new JBDimension(121, 38));
    finishButton.setMinimumSize(new JBDimension(121, 38));
    panel.add(finishButton, gbc);

    gbc.gridy++;
    gbc.weighty = 1.0;
    gbc.insets = JBInsets.emptyInsets();
    panel.add(Box.createGlue(), gbc);

    gbc.gridy++;
    gbc.weighty = 0.0;
    gbc.anchor = GridBagConstraints.WEST;
    gbc.insets = JBUI.insets(0, 20, 20, 0);
    PluginInfoPanel infoPanel = new PluginInfoPanel(infoPanelKey, loginService);
    infoPanel.setOpaque(false);
    panel.add(infoPanel, gbc);

    return panel;
  }

  void finish(long seed) {
    long key = seed ^ 0x38ac4160e023L;
    int keyHigh = (int) (key >>> 32);
    int keyMid = (int) (key << 32 >>> 48);
    int keyLow = (int) (key << 48 >>> 48);

    if (consent != null) {
      consent.commit(keyHigh, keyMid, (char)keyLow);
    }
    onFinish.run();
  }

  private JComponent createLoginForm(long hash) {
    long buttonKey = hash ^ 0x26ea261d37e4L;
    int buttonHigh = (int) (buttonKey >>> 32);
    int buttonMid = (int) (buttonKey << 32 >>> 48);
    int buttonLow = (int) (buttonKey << 48 >>> 48);
    long listenerKey = hash ^ 0x2f1ae634a5b1L;
    int listenerHigh = (int) (listenerKey >>> 32);
    int listenerMid = (int) (listenerKey << 32 >>> 48);
    int listenerLow = (int) (listenerKey << 48 >>> 48);

    JPanel panel = new JPanel(new GridBagLayout());
    panel.setOpaque(false);

    var layout = new GridBag()
      .setDefaultAnchor(GridBagConstraints.CENTER)
      .setDefaultFill(GridBagConstraints.BOTH)
      .setDefaultWeightX(1)
      .setDefaultInsets(JBInsets.emptyInsets());

    JEditorPane descriptionPane = new JEditorPane();
    descriptionPane.setEditable(false);
    descriptionPane.setContentType(decodeString(669767700 - (char)-22298, -669767700 - -(char)-14447, (int)hash));
    descriptionPane.setOpaque(false);
    descriptionPane.addHyperlinkListener(new DescriptionLinkListener(this, descriptionPane));
    descriptionPane.setAlignmentX(Component.CENTER_ALIGNMENT);

    var field = new JBTextField();
    TextFieldSupport.install(field);
    field.setAlignmentX(Component.CENTER_ALIGNMENT);
    field.getEmptyText().setText(IdeBundle.message(decodeString(669767700 - (char)-22293, 669767700 - 30470, (int)hash)));
    field.setOpaque(false);
    field.addKeyListener(new TokenKeyListener(this, field));
    field.getDocument().addDocumentListener(new TokenDocumentListener(this, field));

    JButton submit = LoginStyles.createButton(buttonHigh, buttonMid, (char)buttonLow, IdeBundle.message(decodeString(669767700 - (char)-22292, -669767700 - -(char)-16865, (int)hash)), ev ->
      submitToken(field, 0x5a675160c8f4L ^ 0x6418745aab2aL)
    );
    submit.setPreferredSize(new JBDimension(121, 38));
    submit.setMinimumSize(new JBDimension(121, 38));

    loginService.addListener(new LoginFormListener(this, descriptionPane, field, submit), listenerHigh, listenerMid, (char)listenerLow);
    loginService.addListener(new TokenFieldResetListener(this, field), listenerHigh, listenerMid, (char)listenerLow);
    panel.add(descriptionPane, layout.nextLine().next().insets(20, 120, 0, 120));
    panel.add(field, layout.nextLine().next().insets(22, 150, 0, 150));
    panel.add(submit, layout.nextLine().next().insetTop(25).fillCellNone().weightx(0));
    panel.add(Box.createVerticalGlue(), layout.nextLine().next().weighty(1));
    return panel;
  }

  void submitToken(JTextComponent field, long hash) {
    long runningKey = hash ^ 0x7cf1208f145fL;
    long errorKey = hash ^ 0x704c723c78a3L;
    long startKey = hash ^ 0xe581bbbe10aL;
    if (!isRunning(runningKey, controller)) {
      setErrorProperties(errorKey, field, IdeBundle.message(decodeString(-624548550 - 16246, -624548550 - 18615, (int)hash)));
      return;
    }
    controller.start(field.getText().trim(), startKey);
    LicenseService.getInstance().tokenSubmitted();
  }

  static void setErrorProperties(long hash, @Nullable JComponent field, @Nls @Nullable String text) {
    String propKey = decodeString(-1459988730 + -(char)-18016, -1459988730 + -(char)-17663, (int)hash);
    String label = text != null ? decodeString(-1459988730 + -(char)-18019, 1459988730 + (char)-29087, (int)hash) : null;
    field.putClientProperty(propKey, label);
    field.putClientProperty(decodeString(-1459988730 + -(char)-18018, 1459988730 + (char)-16120, (int)hash), text);
  }

  private JComponent createLoggedOutPanel(long hash) {
    long accountsKey = hash ^ 0x1284d1d161fL;
    int accountsHigh = (int) (accountsKey >>> 32);
    int accountsMid = (int) (accountsKey << 32 >>> 48);
    int accountsLow = (int) (accountsKey << 48 >>> 48);
    long progressKey = hash ^ 0x34ff38452753L;
    int progressHigh = (int) (progressKey >>> 32);
    int progressMid = (int) (progressKey << 32 >>> 48);
    int progressLow = (int) (progressKey << 48 >>> 48);

    JPanel panel = new JPanel(new GridBagLayout());
    panel.setOpaque(false);

    GridBag layout = new GridBag()
      .setDefaultAnchor(GridBagConstraints.CENTER)
      .setDefaultFill(GridBagConstraints.NONE)
      .setDefaultWeightX(0, 1.0)
      .setDefaultWeightX(1, 0.0)
      .setDefaultWeightX(2, 1.0)
      .setDefaultWeightY(0.0);

    JComponent avatars = createAccountsPanel(accountsHigh, accountsMid, (char)accountsLow);

    JLabel accountLabel = new JLabel(IdeBundle.message(decodeString(-107346330 - -(char)-22689, -107346330 - -(char)-15425, (int)hash)));
    accountLabel.setForeground(LoginStyles.infoForeground);

    ActionLink profileLink = new ActionLink(IdeBundle.message(decodeString(-107346330 - -(char)-22690, -107346330 - -(char)-27722, (int)hash)), ev -> {
      try {
        long linkKey = 51561994485360L;
        ExecutorService executor = AppExecutorUtil.getAppExecutorService();
        Object[] submitArgs = ReflectionHelper.args((Runnable) () -> {
          try {
            long key = 73800872533305L;
            long urlKey = key ^ 0x374aa5a9b0e9L;
            int urlHigh = (int) (urlKey >>> 32);
            int urlMid = (int) (urlKey << 32 >>> 48);
            int urlLow = (int) (urlKey << 48 >>> 48);
            try {
              Object[] urlArgs = ReflectionHelper.args(urlHigh, urlMid, (char)urlLow);
              Method urlGetter = ReflectionHelper.method(-7103311161618897515L, key);
              String profileUrl;
              try {
                profileUrl = (String) urlGetter.invoke(null, urlArgs);
              } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
              }
              BrowserUtil.browse(profileUrl);
            } catch (IOException ex) {
              LOG.error(decodeString(-449439030 + -(char)-104, -449439030 + -(char)-3965, (int)key), ex);
            }
          } catch (Throwable t) {
            throw sneakyThrow(t);
          }
        });
        Method submitMethod = ReflectionHelper.method(9094909403787469256L, linkKey);
        try {
          submitMethod.invoke(executor, submitArgs);
        } catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
      } catch (Throwable t) {
        throw sneakyThrow(t);
      }
    });

    ActionLink signOutLink = new ActionLink(IdeBundle.message(decodeString(-107346330 - -(char)-22691, 107346330 - (char)-23092, (int)hash)), ev -> BrowserUtil.browse(decodeString(-287567580 - 6881, -287567580 - 10436, (int)83984078106697L)));

    JLabel progressLabel = new JLabel(IdeBundle.message(decodeString(-107346330 - -(char)-22692, -107346330 - -(char)-19609, (int)hash)), AnimatedIcon.Default.INSTANCE, SwingConstants.LEADING);
    ActionLink cancelLink = new ActionLink(IdeBundle.message(decodeString(-107346330 - -(char)-22693, 107346330 - (char)-20173, (int)hash)), ev -> {
      long clickKey = 61827580609739L;
      long runningKey = clickKey ^ 0x7ab55f4fb34aL;
      long abortKey = clickKey ^ 0xb6b018bb9c1L;
      long resetKey = clickKey ^ 0x7f137819b557L;
      if (isRunning(runningKey, auth)) {
        auth.abort(abortKey);
      }
      LicenseService.getInstance().loginCancelled();
      loginService.reset(true, resetKey, null);
    });

    Box progressBox = Box.createHorizontalBox();
    progressBox.add(progressLabel);
    progressBox.add(Box.createHorizontalStrut(5));
    progressBox.add(cancelLink);
    progressBox.setVisible(false);
    loginService.addListener(new ProgressBoxListener(this, progressBox), progressHigh, progressMid, (char)progressLow);

    Box accountBox = Box.createHorizontalBox();
    accountBox.add(accountLabel);
    accountBox.add(Box.createHorizontalStrut(5));
    accountBox.add(profileLink);
    accountBox.setBorder(JBUI.Borders.empty());

    panel.add(Box.createHorizontalGlue(), layout.nextLine().next());
    panel.add(avatars, layout.next().insets(JBUI.insetsTop(32)));
    panel.add(Box.createHorizontalGlue(), layout.next());

    panel.add(accountBox, layout.nextLine().next().coverLine(3).insetTop(22));
    panel.add(progressBox, layout.nextLine().next().coverLine(3).insetTop(25));
    panel.add(Box.createVerticalGlue(), layout.nextLine().next().coverLine(3).weighty(1));
    panel.add(signOutLink, layout.nextLine().next().coverLine(3).insetBottom(16));
    return panel;
  }

  // true when the task exists and has not finished yet
  private static boolean isRunning(long hash, BaseTask task) {
    long key = hash ^ 0x732304acb4c3L;
    int keyHigh = (int) (key >>> 32);
    int keyMid = (int) (key << 32 >>> 48);
    int keyLow = (int) (key << 48 >>> 48);
    return task != null && !task.isDone(keyHigh, keyMid, (char)keyLow);
  }

  @NotNull
  private JComponent createAccountsPanel(int keyHigh, int keyMid, char keyLow) {
    long hash = (long)keyHigh << 32 | (long)keyMid << 48 >>> 32 | (long)keyLow << 48 >>> 48;
    long buttonKey = hash ^ 0x3c27b571a319L;
    int buttonHigh = (int) (buttonKey >>> 32);
    int buttonMid = (int) (buttonKey << 32 >>> 48);
    int buttonLow = (int) (buttonKey << 48 >>> 48);
    long loadKey = hash ^ 0x788e89fc5be3L;
    int loadHigh = (int) (loadKey >>> 32);
    int loadMid = (int) (loadKey << 32 >>> 48);
    int loadLow = (int) (loadKey << 48 >>> 48);

    JPanel panel = new JPanel(new GridBagLayout());
    panel.setOpaque(false);
    panel.setBorder(JBUI.Borders.empty());

    GridBag gbc = new GridBag()
      .setDefaultWeightX(1)
      .setDefaultFill(GridBagConstraints.HORIZONTAL)
      .setDefaultPaddingX(0)
      .setDefaultInsets(JBUI.emptyInsets());
    JButton addAccountBtn = LoginStyles.createButton(buttonHigh, buttonMid, (char)buttonLow, IdeBundle.message(decodeString(-1266136200 + -(char)-28775, 1266136200 + (char)-26998, (int)hash)), ev ->
      trackAccountClick(null, ev, 0x7345eb2d0bb6L ^ 0x4f371d9c4fcbL));
    addAccountBtn.setPreferredSize(new JBDimension(230, 38));
    addAccountBtn.setMinimumSize(new JBDimension(230, 38));
    panel.add(addAccountBtn, gbc.nextLine().next());

    loadAccounts(loadHigh, loadMid, (char)loadLow, list -> {
      try {
        long methodKey = 104239491783406L;
        long separatorKey = methodKey ^ 0x189ccd17969dL;
        Object[] noArgs = ReflectionHelper.noArgs();
        Method isEmptyMethod = ReflectionHelper.method(1927158148622888236L, methodKey);
        boolean empty;
        try {
          empty = (Boolean) isEmptyMethod.invoke(list, noArgs);
        } catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
        if (!empty) {
          panel.add(createSeparator(separatorKey), gbc.nextLine().next().insets(5, 0, 5, 0));
          Box box = Box.createHorizontalBox();
          list.forEach((Consumer<Pair>) p -> {
            if (box.getComponentCount() > 0) {
              box.add(Box.createHorizontalGlue());
            }
            box.add(createAccountButton((gR) p.first, (Image) p.second));
          });
          panel.add(box, gbc.nextLine().next());
          revalidate();
        }
      } catch (Throwable t) {
        throw sneakyThrow(t);
      }
    });

    return panel;
  }

  private JComponent createAccountButton(gR account, Image avatar) {
    JButton button = new JButton();
    button.setIcon(avatar != null ? new ImageIcon(avatar) : AllIcons.General.NotificationWarning);
    button.setOpaque(false);
    button.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    button.setContentAreaFilled(false);
    button.setBorderPainted(false);
    button.addActionListener(event ->
      trackAccountClick(account, event, 0x72446f807c44L ^ 0x4e3699313839L));
    Dimension dimension = button.getPreferredSize();
    dimension.width = 30;
    button.setPreferredSize(dimension);
    return button;
  }

  private void loadAccounts(int keyHigh, int keyMid, char keyLow, Consumer<List> handler) {
    try {
      long hash = (long)keyHigh << 32 | (long)keyMid << 48 >>> 32 | (long)keyLow << 48 >>> 48;

      CompletableFuture<List> cf = loginService.fetchAccounts();
      Object[] timeoutArgs = ReflectionHelper.args(5000L, TimeUnit.MILLISECONDS);
      Method timeoutMethod = ReflectionHelper.method(7372265767949165635L, hash);
      Object timeoutCF;
      try {
        timeoutCF = timeoutMethod.invoke(cf, timeoutArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] fallbackArgs = ReflectionHelper.args((Function<Throwable, List>) ex -> {
        try {
          long key = 126023815569476L;
          Object[] noArgs = ReflectionHelper.noArgs();
          Method fallback = ReflectionHelper.method(-6915997986794923393L, key);
          try {
            return (List) fallback.invoke(null, noArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable t) {
          throw sneakyThrow(t);
        }
      });
      Method fallbackMethod = ReflectionHelper.method(7372381074700291748L, hash);
      Object withFallback;
      try {
        withFallback = fallbackMethod.invoke(timeoutCF, fallbackArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      ExecutorService executor = AppExecutorUtil.getAppExecutorService();
      Function<List<gR>, List> mapper = data -> ContainerUtil.map(data, account -> {
        long avatarKey = 0x3355a20774e9L ^ 0x5a10575d13e8L;
        var loaded = loadAvatar(account, (int)(avatarKey >>> 32), (int)(avatarKey << 32 >>> 48), (char)(int)(avatarKey << 48 >>> 48));
        return new Pair<>(account, loaded);
      });
      Object[] mapArgs = ReflectionHelper.args(mapper, executor);
      Method mapMethod = ReflectionHelper.method(7371845502257954692L, hash);
      Object mapped;
      try {
        mapped = mapMethod.invoke(withFallback, mapArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] handlerArgs = ReflectionHelper.args(handler, EdtExecutorService.getInstance());
      Method acceptMethod = ReflectionHelper.method(7384318042981613712L, hash);
      try {
        acceptMethod.invoke(mapped, handlerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private static Image loadAvatar(gR account, int keyHigh, int keyMid, char keyLow) {
    try {
      long key = (long)keyHigh << 32 | (long)keyMid << 48 >>> 32 | (long)keyLow << 48 >>> 48;
      boolean underDarcula = UIUtil.isUnderDarcula();
      String avatarUrl;
      try {
        avatarUrl = underDarcula
                    ? (String) ReflectionHelper.method(7449017591434552444L, key).invoke(account, ReflectionHelper.noArgs())
                    : (String) ReflectionHelper.method(7449193451178368238L, key).invoke(account, ReflectionHelper.noArgs());
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      String url = avatarUrl;
      try {
        if (url.equals(decodeString(178648410 - 5197, -178648410 - -24475, (int)key))) {
          url = decodeString(178648410 - 5198, -178648410 - 1691, (int)key);
          return SVGLoader.load(new ByteArrayInputStream(url.getBytes(StandardCharsets.UTF_8)), 1.0F);
        }
        else {
          return SVGLoader.load(new URL(url), 1.0F);
        }
      } catch (IOException e) {
        LOG.warn(decodeString(178648410 - 5195, -178648410 - -19234, (int)key) + avatarUrl, e);
      } catch (Exception e) {
        LOG.error(decodeString(178648410 - 5196, 178648410 - 16125, (int)key), e);
      }
      return null;
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private void trackAccountClick(gR account, ActionEvent ev, long seed) {
    try {
      long selectKey = seed ^ 0x48558dd0d4fL;
      loginService.select(account, selectKey);
      String accountId;
      if (account == null) {
        accountId = decodeString(156104370 + (char)-13373, 156104370 + (char)-13167, (int)seed);
      }
      else {
        Object[] noArgs = ReflectionHelper.noArgs();
        Method idGetter = ReflectionHelper.method(4915202835872881150L, seed);
        try {
          accountId = (String) idGetter.invoke(account, noArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      LicenseService.getInstance().linkClicked(EventPlace.LoginDialog, accountId,
        FusInputEvent.from(ev));
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @NotNull
  private static JComponent createSeparator(long seed) {
    SeparatorWithText separator = new SeparatorWithText();
    separator.setCaption(IdeBundle.message(decodeString(386525430 - (char)-8580, -386525430 - -(char)-27256, (int)seed)));
    separator.setCaptionCentered(true);
    separator.setFont(JBFont.regular());
    return separator;
  }

  private void showPopup(@NotNull @Nls  String status,
                         @NotNull JComponent field) {
    var panel = new JPanel();
    panel.add(new JLabel(status));
    panel.setBackground(JBColor.background());
    panel.setBorder(JBUI.Borders.customLine(JBColor.gray));

    var popup = createPopup(field, panel);
    popup.show();
    new Alarm(this).addRequest(() -> popup.hide(), 3000);
  }

  private static Popup createPopup(JComponent relativeTo, JComponent content) {
    var psize = content.getPreferredSize();
    var x = relativeTo.getSize().width / 2 - psize.width / 2;
    var y = - psize.height - 5;
    var point = new Point(x, y);
    SwingUtilities.convertPointToScreen(point, relativeTo);
    return PopupFactory.getSharedInstance().getPopup(relativeTo, content, point.x, point.y);
  }

  private static <E extends Throwable> RuntimeException sneakyThrow(Throwable t) throws E {
    throw (E) t;
  }

  private static final @NlsSafe String[] encodedStrings;
  private static final String[] decodedStrings;

  // decodes a string constant on first use and caches it
  private static String decodeString(int seed1, int seed2, int seed3) {
    int cacheIdx = (seed1 ^ seed3 ^ 0xffff861c) & 0xffff;
    if (decodedStrings[cacheIdx] == null) {
      char[] chars = encodedStrings[cacheIdx].toCharArray();
      int k;
      switch (chars[0] & 255) {
      case 0: k = 143; break;
      case 1: k = 171; break;
      case 2: k = 144; break;
      case 3: k = 88; break;
      case 4: k = 73; break;
      case 5: k = 209; break;
      case 6: k = 22; break;
      case 7: k = 94; break;
      case 8: k = 56; break;
      case 9: k = 244; break;
      case 10: k = 142; break;
      case 11: k = 251; break;
      case 12: k = 38; break;
      case 13: k = 128; break;
      case 14: k = 100; break;
      case 15: k = 12; break;
      case 16: k = 30; break;
      case 17: k = 227; break;
      case 18: k = 78; break;
      case 19: k = 206; break;
      case 20: k = 210; break;
      case 21: k = 125; break;
      case 22: k = 45; break;
      case 23: k = 145; break;
      case 24: k = 82; break;
      case 25: k = 178; break;
      case 26: k = 149; break;
      case 27: k = 39; break;
      case 28: k = 62; break;
      case 29: k = 110; break;
      case 30: k = 36; break;
      case 31: k = 28; break;
      case 32: k = 64; break;
      case 33: k = 9; break;
      case 34: k = 147; break;
      case 35: k = 32; break;
      case 36: k = 114; break;
      case 37: k = 137; break;
      case 38: k = 248; break;
      case 39: k = 84; break;
      case 40: k = 93; break;
      case 41: k = 126; break;
      case 42: k = 148; break;
      case 43: k = 165; break;
      case 44: k = 16; break;
      case 45: k = 163; break;
      case 46: k = 223; break;
      case 47: k = 175; break;
      case 48: k = 154; break;
      case 49: k = 193; break;
      case 50: k = 4; break;
      case 51: k = 20; break;
      case 52: k = 167; break;
      case 53: k = 158; break;
      case 54: k = 47; break;
      case 55: k = 79; break;
      case 56: k = 74; break;
      case 57: k = 48; break;
      case 58: k = 254; break;
      case 59: k = 102; break;
      case 60: k = 152; break;
      case 61: k = 221; break;
      case 62: k = 231; break;
      case 63: k = 176; break;
      case 64: k = 191; break;
      case 65: k = 18; break;
      case 66: k = 58; break;
      case 67: k = 204; break;
      case 68: k = 205; break;
      case 69: k = 188; break;
      case 70: k = 86; break;
      case 71: k = 113; break;
      case 72: k = 57; break;
      case 73: k = 8; break;
      case 74: k = 237; break;
      case 75: k = 7; break;
      case 76: k = 138; break;
      case 77: k = 6; break;
      case 78: k = 184; break;
      case 79: k = 60; break;
      case 80: k = 95; break;
      case 81: k = 63; break;
      case 82: k = 202; break;
      case 83: k = 118; break;
      case 84: k = 75; break;
      case 85: k = 225; break;
      case 86: k = 50; break;
      case 87: k = 216; break;
      case 88: k = 91; break;
      case 89: k = 213; break;
      case 90: k = 195; break;
      case 91: k = 159; break;
      case 92: k = 119; break;
      case 93: k = 155; break;
      case 94: k = 153; break;
      case 95: k = 80; break;
      case 96: k = 177; break;
      case 97: k = 207; break;
      case 98: k = 151; break;
      case 99: k = 180; break;
      case 100: k = 72; break;
      case 101: k = 253; break;
      case 102: k = 65; break;
      case 103: k = 139; break;
      case 104: k = 203; break;
      case 105: k = 247; break;
      case 106: k = 14; break;
      case 107: k = 174; break;
      case 108: k = 89; break;
      case 109: k = 140; break;
      case 110: k = 83; break;
      case 111: k = 66; break;
      case 112: k = 0; break;
      case 113: k = 170; break;
      case 114: k = 189; break;
      case 115: k = 226; break;
      case 116: k = 236; break;
      case 117: k = 182; break;
      case 118: k = 245; break;
      case 119: k = 186; break;
      case 120: k = 106; break;
      case 121: k = 120; break;
      case 122: k = 71; break;
      case 123: k = 197; break;
      case 124: k = 23; break;
      case 125: k = 172; break;
      case 126: k = 127; break;
      case 127: k = 252; break;
      case 128: k = 26; break;
      case 129: k = 169; break;
      case 130: k = 217; break;
      case 131: k = 85; break;
      case 132: k = 241; break;
      case 133: k = 107; break;
      case 134: k = 246; break;
      case 135: k = 238; break;
      case 136: k = 157; break;
      case 137: k = 27; break;
      case 138: k = 61; break;
      case 139: k = 5; break;
      case 140: k = 220; break;
      case 141: k = 92; break;
      case 142: k = 90; break;
      case 143: k = 249; break;
      case 144: k = 117; break;
      case 145: k = 136; break;
      case 146: k = 255; break;
      case 147: k = 54; break;
      case 148: k = 76; break;
      case 149: k = 123; break;
      case 150: k = 179; break;
      case 151: k = 215; break;
      case 152: k = 104; break;
      case 153: k = 196; break;
      case 154: k = 198; break;
      case 155: k = 150; break;
      case 156: k = 187; break;
      case 157: k = 55; break;
      case 158: k = 53; break;
      case 159: k = 108; break;
      case 160: k = 208; break;
      case 161: k = 239; break;
      case 162: k = 233; break;
      case 163: k = 156; break;
      case 164: k = 25; break;
      case 165: k = 21; break;
      case 166: k = 51; break;
      case 167: k = 112; break;
      case 168: k = 124; break;
      case 169: k = 212; break;
      case 170: k = 87; break;
      case 171: k = 105; break;
      case 172: k = 101; break;
      case 173: k = 103; break;
      case 174: k = 201; break;
      case 175: k = 130; break;
      case 176: k = 67; break;
      case 177: k = 42; break;
      case 178: k = 214; break;
      case 179: k = 134; break;
      case 180: k = 229; break;
      case 181: k = 218; break;
      case 182: k = 59; break;
      case 183: k = 44; break;
      case 184: k = 122; break;
      case 185: k = 243; break;
      case 186: k = 133; break;
      case 187: k = 46; break;
      case 188: k = 10; break;
      case 189: k = 99; break;
      case 190: k = 168; break;
      case 191: k = 199; break;
      case 192: k = 185; break;
      case 193: k = 24; break;
      case 194: k = 190; break;
      case 195: k = 37; break;
      case 196: k = 116; break;
      case 197: k = 181; break;
      case 198: k = 77; break;
      case 199: k = 250; break;
      case 200: k = 96; break;
      case 201: k = 164; break;
      case 202: k = 2; break;
      case 203: k = 98; break;
      case 204: k = 49; break;
      case 205: k = 240; break;
      case 206: k = 3; break;
      case 207: k = 230; break;
      case 208: k = 224; break;
      case 209: k = 132; break;
      case 210: k = 68; break;
      case 211: k = 146; break;
      case 212: k = 166; break;
      case 213: k = 129; break;
      case 214: k = 11; break;
      case 215: k = 15; break;
      case 216: k = 160; break;
      case 217: k = 183; break;
      case 218: k = 242; break;
      case 219: k = 192; break;
      case 220: k = 109; break;
      case 221: k = 19; break;
      case 222: k = 194; break;
      case 223: k = 121; break;
      case 224: k = 161; break;
      case 225: k = 97; break;
      case 226: k = 81; break;
      case 227: k = 31; break;
      case 228: k = 200; break;
      case 229: k = 228; break;
      case 230: k = 35; break;
      case 231: k = 40; break;
      case 232: k = 173; break;
      case 233: k = 135; break;
      case 234: k = 33; break;
      case 235: k = 52; break;
      case 236: k = 111; break;
      case 237: k = 17; break;
      case 238: k = 141; break;
      case 239: k = 235; break;
      case 240: k = 131; break;
      case 241: k = 29; break;
      case 242: k = 70; break;
      case 243: k = 234; break;
      case 244: k = 13; break;
      case 245: k = 219; break;
      case 246: k = 41; break;
      case 247: k = 115; break;
      case 248: k = 232; break;
      case 249: k = 43; break;
      case 250: k = 211; break;
      case 251: k = 1; break;
      case 252: k = 222; break;
      case 253: k = 69; break;
      case 254: k = 34; break;
      default: k = 162; break;
      }
      int ivA = ((seed2 ^ seed3) & 0xff) - k;
      if (ivA < 0) {
        ivA += 256;
      }
      int ivB = (((seed2 ^ seed3) & 0xffff) >>> 8) - k;
      if (ivB < 0) {
        ivB += 256;
      }
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] ^= ivA;
          int temp = (ivA >>> 3 | ivA << 5) ^ chars[i];
          ivA = temp & 0xff;
        }
        else {
          chars[i] ^= ivB;
          int temp = (ivB >>> 3 | ivB << 5) ^ chars[i];
          ivB = temp & 0xff;
        }
      }
      decodedStrings[cacheIdx] = new String(chars).intern();
    }
    return decodedStrings[cacheIdx];
  }

  // unpacks the string table read by decodeString
  static {
    String[] encoded = new String[38];
    int slot = 0;
    String source = "";
    int len = source.length();
    char keyChar = 13;
    int pos = -1;
    int mode = 65;
    boolean lastPass = false;
    while (true) {
      pos++;
      char[] buf = source.substring(pos, pos + keyChar).toCharArray();
      int idx = 0;
      do {
        int mask = switch (idx % 7) {
        case 0 -> 3;
        case 1 -> 90;
        case 2 -> 61;
        case 3 -> 91;
        case 4 -> 108;
        case 5 -> 77;
        default -> 27;
        };
        buf[idx] = (char)(buf[idx] ^ (mode ^ mask));
        idx++;
      } while (idx < buf.length);
      encoded[slot++] = new String(buf).intern();
      pos += keyChar;
      if (pos < len) {
        keyChar = source.charAt(pos);
        continue;
      }
      if (lastPass) {
        break;
      }
      source = "";
      len = source.length();
      keyChar = '\u0006';
      pos = -1;
      mode = 34;
      lastPass = true;
    }
    encodedStrings = encoded;
    decodedStrings = new String[38];
    LOG = Logger.getInstance(LoginPanel.class);
  }
}
