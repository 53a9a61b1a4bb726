/*
 * Backs a trial-start dialog: it builds the dialog's button actions, opens the trial page or proxy
 * settings, and runs trial activation. startTrial logs the request, runs the caller's start
 * callback, then calls createTrialSession off the UI thread through runInBackground, which hands
 * either the resulting TrialConnection or the thrown exception back on the Swing event thread. On
 * success the trial is applied to the session model, onFinished runs and the account page opens;
 * on failure each registered listener gets an error message and the failure reason is logged. Many
 * calls go through Method objects resolved by LookupTable and run by invoke, and message keys come
 * from a string table decoded in the static block and cached per entry.
 */
package com.y.trial.ui.wizard;

import com.intellij.ide.BrowserUtil;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.net.HttpConfigurable;
import com.zenbevex.delay.Guard;
import com.zenbevex.delay.LicenseException;
import com.zenbevex.delay.Messages;
import com.zenbevex.delay.CacheKeyProvider;
import com.app.cache.store.AgreementDocument;
import com.app.cache.store.MatchMode;
import com.app.cache.store.ActivationSource;
import com.app.cache.store.PreferenceCache;
import com.app.cache.store.LicenseRequest;
import com.app.cache.store.LicenseInfo;
import com.app.cache.store.LookupTable;
import com.y.activation.ui.PluginModel;
import com.app.license.core.ui.AccountSession;
import com.y.J.U.feedback.AccountState;
import com.y.J.U.feedback.ConsentDialogController;
import com.y.J.U.feedback.AccountStatus;
import com.app.remote.agreement.AgreementData;
import com.y.stats.events.EventGroup;
import com.y.stats.events.EventId;
import com.y.stats.events.EventLogger;
import com.y.stats.events.FailureReason;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Consumer;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TrialWizardController {

  /**
   * Assigned last in the static block because its name comes from decryptString, which reads both
   * string arrays set just before it.
   */
  private static final Logger log;
  /**
   * Raw entries filled by the static block, one per length-prefixed segment, read only through
   * decryptString.
   */
  private static final String[] encryptedStrings;
  /**
   * Lazy cache parallel to encryptedStrings; an entry stays null until decryptString first asks
   * for that index, then holds the interned result.
   */
  private static final String[] decryptedStrings;

  // Decodes the string table: two blocks of length-prefixed segments, each with its own mask.
  static {
    // Cast to int and passed as the key argument when decoding the logger's name at the end of
    // this block.
    long key = 117364186653261L;
    String[] strings = new String[20];
    int count = 0;
    String data = "";
    int dataLength = "".length();
    int segmentLength = 24;
    // Starts at -1 so the increment at the top of the loop lands on 0 for the first segment; later
    // passes step one past the length character.
    int position = -1;
    int mask = 73;
    boolean lastBlock = false;
    while (true) {
      position++;
      char[] chars = data.substring(position, position + segmentLength).toCharArray();
      int index = 0;
      do {
        // XORs each character with the block mask combined with segmentMask, whose values repeat
        // every 7 positions, so index 7 reuses the value for index 0.
        chars[index] = (char) (chars[index] ^ (mask ^ segmentMask(index)));
        index++;
      } while (index < chars.length);
      strings[count++] = new String(chars).intern();
      // After a segment, the next character is the length of the following segment; when a block
      // runs out, the loop switches once to the second block, and lastBlock ends it after that
      // block.
      if ((position += segmentLength) < dataLength) {
        segmentLength = data.charAt(position);
        continue;
      }
      if (lastBlock) {
        break;
      }
      data = "";
      dataLength = "".length();
      segmentLength = 15;
      position = -1;
      mask = 21;
      lastBlock = true;
    }
    encryptedStrings = strings;
    decryptedStrings = new String[20];
    log = Logger.getInstance(decryptString(89651880 + 29806, -89651880 - 4829, (int) key));
  }

  /**
   * Source of the product, its license sources and trial availability, and the model that
   * applyTrial updates.
   */
  @NotNull private final PluginModel session;
  /**
   * Built per controller from the session context with source OTHER; supplies login status, the
   * account session and the agreement key.
   */
  @NotNull private final AccountState account;
  @NotNull final EventLogger tracker;
  /**
   * Runs on the success path, after the trial is applied and before the account page opens.
   */
  @NotNull final Runnable onFinished;

  /**
   * Error-message callbacks; addListener applies a reflective call to this list, and
   * notifyListeners calls each entry in list order.
   */
  private final List<Consumer<String>> listeners = new ArrayList<>();
  /**
   * Package-visible and nullable; getWizard returns whatever is stored here, which may be null.
   */
  @Nullable Wizard wizard;

  public TrialWizardController(@NotNull PluginModel session, @NotNull EventLogger tracker, @NotNull Runnable onFinished) {
    this.session = session;
    this.account = new ConsentDialogController(session.getContext(), ActivationSource.OTHER);
    this.onFinished = onFinished;
    this.tracker = tracker;
  }

  @Nullable
  public Wizard getWizard() {
    return this.wizard;
  }

  @NlsSafe
  @NotNull
  public String getFullApplicationName() {
    String name = ApplicationInfoImpl.getShadowInstance().getFullApplicationName();
    return name;
  }

  @NotNull
  public String getVersionName() {
    String versionName = ApplicationInfoImpl.getShadowInstance().getVersionName();
    return versionName;
  }

  /**
   * Labels come from Messages keyed by decoded strings, and a static reflective call (null target)
   * turns the action array into the returned list. With the flag off and an account-based product
   * the list is account, start, cancel, with a decoded property set to true on the account action;
   * otherwise it is start and cancel only.
   */
  public List loadActions(long it) {
    AbstractAction startAction = new StartAction(this, Messages.message(decryptString(1547150280 + 30963, -1547150280 + -(char) -19063, (int) it)));
    CloseAction cancelAction = new CloseAction(this, Messages.message(decryptString(1547150280 + 30962, 1547150280 + 30166, (int) it)));
    // Read once so every branch below sees the same value.
    boolean flag = Flags.isEnabled();
    AbstractAction accountAction = new AccountAction(this, Messages.message(decryptString(1547150280 + 30961, -1547150280 + -(char) -26942, (int) it), getVersionName()));
    CacheKeyProvider p = session.getProduct();
    // A null product falls through to the start/cancel layout.
    if (!flag && p != null && p.isAccountBased()) {
      // account-based products list the account action first
      accountAction.putValue(decryptString(1547150280 + 30960, 1547150280 + (char) -16089, (int) it), true);
      Object[] args = LookupTable.packArgs(new Action[]{accountAction, startAction, cancelAction});
      Method m = LookupTable.resolveMethod(-3339925050024672435L, it);
      return (List) invoke(m, null, args);
    }
    if (!flag) {
      // Only with the flag off is this decoded property set to true on the start action; with the
      // flag on, no action gets it.
      startAction.putValue(decryptString(1547150280 + 30967, 1547150280 + (char) -17207, (int) it), true);
    }
    Object[] args = LookupTable.packArgs(new Action[]{startAction, cancelAction});
    Method m = LookupTable.resolveMethod(-3339925050024672435L, it);
    List actions = (List) invoke(m, null, args);
    if (flag) {
      // Runs only with the flag on, after the list is built and before it is returned.
      Guard.check(new int[4]);
    }
    return actions;
  }

  public void showTrialDialog(long x) {
    // The argument is XORed with a constant before it reaches the event logger.
    long it = x ^ 0x68a3a4736b4fL;
    tracker.logEvent(it, EventGroup.StartTrialDialog, EventId.TrialWizard);
    // Opens the trial page for the current product in the system browser; nothing else in the
    // controller changes.
    BrowserUtil.browse(Guard.getInstance().getUrlProvider().getTrialUrl(session.getProduct(), false));
  }

  /**
   * doStart runs synchronously on the caller's thread before any background work, and the result
   * is handled later on the event thread. Failures never surface as exceptions here; they reach
   * listeners through notifyListeners.
   */
  public void startTrial(Runnable doStart, Runnable onFinish, long it) {
    long k = it ^ 0x198828da7623L;
    long mixed = it ^ 0x56e28c7162f8L;
    // Splits mixed into its top byte and its low 56 bits; runInBackground rejoins them, e.g. mixed
    // 0x0102030405060708 gives b 0x01 and rest 0x02030405060708, which recombine to the same
    // 0x0102030405060708.
    byte b = (byte) (mixed >>> 56);
    long rest = mixed << 8 >>> 8;
    tracker.logTrialStart(k);
    doStart.run();

    runInBackground(() -> createTrialSession(0x75ff9e8c789cL ^ 0x7a7c7ff6750dL), (Consumer<TrialConnection>) connection -> {
      long base = 22385367559767L;
      long errId = base ^ 0x2dad74e59d4L;
      long accountId = base ^ 0x58355d67354aL;
      boolean flag = Flags.isEnabled();
      if (flag) {
        return;
      }
      // A connection without a license is reported as FailureReason.Other with a message from
      // Messages, and nothing is applied.
      if (connection.license == null) {
        log.error(decryptString(1966050 + 25376, -1966050 - 9464, (int) base));
        notifyListeners(errId, Messages.message(decryptString(1966050 + 25387, -1966050 - 13805, (int) base)), FailureReason.Other);
        return;
      }
      // Steps run in this order; an exception in any of them skips the rest, so
      // setTrialAvailable(false) happens only after applyTrial, onFinished and the browser call
      // all succeed.
      try {
        session.applyTrial(session.getProduct(), connection.trialData);
        onFinished.run();
        openAccountPage(accountId);
        session.setTrialAvailable(false);
      }
      catch (Exception ex){
        log.error(ex);
        // The raw exception message goes to listeners, and may be null.
        notifyListeners(errId, ex.getMessage(), FailureReason.Other);
      }
      finally {
        // Runs whether the steps above succeeded or threw.
        onFinish.run();
      }
    }, (Consumer<Exception>) ex -> {
      long errId = 0x50ba7dc7068aL ^ 0x463b5568f109L;
      boolean flag = Flags.isEnabled();
      log.error(ex);
      // With the flag off, a non-empty display message from a LicenseException replaces the raw
      // message; otherwise the raw message is used.
      String msg = ex.getMessage();
      boolean unsupported;
      if (flag) {
        unsupported = ex instanceof LicenseException;
      } else {
        if (ex instanceof LicenseException && !StringUtil.isEmpty(((LicenseException) ex).getDisplayMessage())) {
          msg = ((LicenseException) ex).getDisplayMessage();
        }
        // With the flag off, only TrialUnavailableException, thrown by createTrialSession when no
        // suitable source exists, maps to TrialNotSupported; every other exception maps to Other.
        unsupported = ex instanceof TrialUnavailableException;
      }
      FailureReason fr = unsupported ? FailureReason.TrialNotSupported : FailureReason.Other;
      notifyListeners(errId, msg, fr);
      onFinish.run();
    }, b, rest);

  }

  /**
   * The account page URL combines the logged-in account id, the product's subscription id, a key
   * derived from the argument and the account session's agreement key.
   */
  private void openAccountPage(long it) {
    long key = it ^ 0x6549129bcc4aL;
    boolean flag = Flags.isEnabled();
    Guard guard = Guard.getInstance();
    String accountId = Integer.toString(guard.getAccount().getId());
    CacheKeyProvider p = session.getProduct();
    // With the flag off, a missing product gives a null subscription id instead of a lookup.
    String subscriptionId = (flag || p != null) ? p.getSubscriptionId() : null;
    String agreement = account.getSession().getAgreementKey();
    String url = guard.getUrlProvider().getAccountLinks().getAccountPageUrl(subscriptionId, accountId, key, agreement);
    // The page opens only when a URL came back, unless the flag is on.
    if (flag || url != null) {
      BrowserUtil.browse(url);
    }
  }

  public void openHttpSettings(byte b, JComponent anchor, long it) {
    // Rejoins b as the top byte with the low 56 bits of it, as runInBackground does, then XORs the
    // result before logging; the proxy settings dialog then opens anchored at the given component.
    tracker.logDialogEvent(((long) b << 56 | it << 8 >>> 8) ^ 0x39e98513ef80L, EventGroup.StartTrialDialog);
    HttpConfigurable.editConfigurable(anchor);
  }

  public void addListener(Consumer listener, long it) {
    // The listener is the sole argument of a reflective call applied to the listeners list.
    Object[] args = LookupTable.packArgs(listener);
    Method m = LookupTable.resolveMethod(1347251222343875633L, it);
    invoke(m, listeners, args);
  }

  /**
   * Two paths: a logged-in account (flag off) uses the first PreferenceCache among the product's
   * license sources; otherwise the first LicenseInfo is used. Exceptions thrown here propagate to
   * runInBackground, which hands them to startTrial's failure callback.
   */
  private TrialConnection createTrialSession(long k) throws LicenseException {
    long licenseKey = k ^ 0x4e70db1b1bfbL;
    long productKey = k ^ 0x43f922cb0097L;
    boolean flag = Flags.isEnabled();
    if (!flag && account.getStatus() == AccountStatus.LOGGED_IN) {
      PreferenceCache existing = findLicense(session, licenseKey);
      if (existing == null) {
        // No PreferenceCache for a logged-in account means no trial can start, reported as
        // TrialUnavailableException.
        throw new TrialUnavailableException(Messages.message(decryptString(512090490 - 8372, 512090490 - 15074, (int) k)));
      }
      AccountSession accountSession = account.getSession();
      Object[] args = LookupTable.packNoArgs();
      Method m = LookupTable.resolveMethod(984906828682564126L, k);
      List extras = (List) invoke(m, null, args);
      // The request pairs the account session with TRIAL matching and a list obtained from a
      // static no-argument reflective call.
      existing.setRequest(new LicenseRequest(accountSession, MatchMode.TRIAL, extras));
      AgreementDocument trialAgreement = existing.getAgreement();
      return new TrialConnection(existing, trialAgreement);
    }

    LicenseInfo product = findProduct(session, productKey);
    if (!flag) {
      if (product == null) {
        throw new TrialUnavailableException(Messages.message(decryptString(512090490 - 8373, 512090490 - 2925, (int) k)));
      }
      // Switches the product to its trial key before its agreement data is read below.
      product.useKey(product.getTrialKey());
    }
    AgreementData agreementData = product.getAgreementData();
    return new TrialConnection(product, agreementData);
  }

  private void notifyListeners(long it, String errorMessage, FailureReason fr) {
    // The failure is logged once per call, before any listener runs.
    tracker.logFailure(fr, it ^ 0x5b9d075d445cL);
    listeners.forEach(listener -> {
      long mode = 9698126708443L;
      Object[] args = LookupTable.packArgs(errorMessage);
      Method m = LookupTable.resolveMethod(-4689196451686722345L, mode);
      // Because invoke rethrows unchanged, an exception from one listener stops forEach, and later
      // listeners are not called.
      invoke(m, listener, args);
    });
  }

  private static PreferenceCache findLicense(PluginModel session, long it) {
    // Keeps source order and returns the first PreferenceCache, or null when there are no sources
    // or none of that type.
    return (PreferenceCache)session.getLicenseSources(session.getProduct()).stream().filter(j -> j instanceof PreferenceCache).map(j -> (PreferenceCache)j).findFirst().orElse(null);
  }

  private static LicenseInfo findProduct(PluginModel session, long it) {
    // Same search as findLicense, but for the first LicenseInfo.
    return (LicenseInfo)session.getLicenseSources(session.getProduct()).stream().filter(j -> j instanceof LicenseInfo).map(j -> (LicenseInfo)j).findFirst().orElse(null);
  }

  private static void runInBackground(Callable callable, Consumer success, Consumer failure, byte color, long ex) {
    // Rejoins the byte and 56-bit halves split in startTrial into one long, used to resolve the
    // method that hands the task to the Application.
    long lock = (long) color << 56 | ex << 8 >>> 8;
    Application application = ApplicationManager.getApplication();
    Object[] args = LookupTable.packArgs((Runnable) () -> {
      long arg = 73548668996806L;
      try {
        Object[] noArgs = LookupTable.packNoArgs();
        Method m2 = LookupTable.resolveMethod(907834326810409448L, arg);
        // The callable is run reflectively; since invoke unwraps InvocationTargetException, the
        // catch below sees the callable's own exception type.
        Object result = invoke(m2, callable, noArgs);
        // The result is posted to the event thread, so the success consumer never runs on the
        // background thread.
        SwingUtilities.invokeLater(() -> {
          long output = 120159948168579L;
          Object[] resultArgs = LookupTable.packArgs(result);
          Method m3 = LookupTable.resolveMethod(-2471133481253226609L, output);
          invoke(m3, success, resultArgs);
        });
      }
      catch (Exception e){
        // Failures are also posted to the event thread, carrying the original exception to the
        // failure consumer.
        SwingUtilities.invokeLater(() -> {
          long output = 130159126269942L;
          Object[] errorArgs = LookupTable.packArgs(e);
          Method m3 = LookupTable.resolveMethod(5747118797956392442L, output);
          invoke(m3, failure, errorArgs);
        });
      }
    });
    Method m = LookupTable.resolveMethod(8983712912777414792L, lock);
    invoke(m, application, args);
  }

  // Calls the method and rethrows whatever it throws unchanged.
  private static Object invoke(Method method, Object target, Object[] args) {
    try {
      return method.invoke(target, args);
    } catch (InvocationTargetException e) {
      // Unwrapping matters because callers test the exception with instanceof, such as
      // LicenseException and TrialUnavailableException in startTrial.
      throw rethrow(e.getTargetException());
    } catch (IllegalAccessException e) {
      throw rethrow(e);
    }
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  private static int segmentMask(int index) {
    // The value depends only on index modulo 7, so masks repeat with period 7 across a segment.
    switch (index % 7) {
      case 0: return 69;
      case 1: return 56;
      case 2: return 27;
      case 3: return 74;
      case 4: return 75;
      case 5: return 8;
      default: return 121;
    }
  }

  // Decodes an entry of the string table once and caches the result.
  private static String decryptString(int id, int seed, int key) {
    // The low 16 bits of id ^ key ^ constant select the entry, so each caller's id and key pair
    // must land on one of the 20 table slots.
    int index = (id ^ key ^ 0xffffcd52) & 0xffff;
    if (decryptedStrings[index] == null) {
      char[] chars = encryptedStrings[index].toCharArray();
      // The shift depends on the low byte of the entry's first character.
      int shift = shiftFor(chars[0] & 0xff);
      int mixed = seed ^ key;
      // evenKey comes from the low byte of seed ^ key and oddKey from its second byte, each minus
      // the shift and wrapped into 0..255; e.g. low byte 16 with shift 51 gives -35, then 221.
      int evenKey = (mixed & 0xff) - shift;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - shift;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // Even positions use evenKey and odd ones oddKey; after each character its key is rotated
      // right by 3 within 8 bits and XORed with the decoded character, e.g. key 1 rotates to 32
      // before that XOR.
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char) (chars[i] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
        } else {
          chars[i] = (char) (chars[i] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
        }
      }
      // Interned and cached, so later calls for the same index skip decoding and return the
      // identical String.
      decryptedStrings[index] = new String(chars).intern();
    }
    return decryptedStrings[index];
  }

  /**
   * Maps a byte value 0 to 254 through the table; 255 and any value outside that range fall to the
   * default 186.
   */
  private static int shiftFor(int value) {
    switch (value) {
      case 0: return 7;
      case 1: return 79;
      case 2: return 110;
      case 3: return 10;
      case 4: return 130;
      case 5: return 208;
      case 6: return 198;
      case 7: return 161;
      case 8: return 51;
      case 9: return 247;
      case 10: return 224;
      case 11: return 28;
      case 12: return 90;
      case 13: return 241;
      case 14: return 232;
      case 15: return 19;
      case 16: return 115;
      case 17: return 102;
      case 18: return 225;
      case 19: return 76;
      case 20: return 94;
      case 21: return 5;
      case 22: return 71;
      case 23: return 59;
      case 24: return 200;
      case 25: return 66;
      case 26: return 37;
      case 27: return 221;
      case 28: return 135;
      case 29: return 239;
      case 30: return 123;
      case 31: return 243;
      case 32: return 152;
      case 33: return 148;
      case 34: return 231;
      case 35: return 122;
      case 36: return 170;
      case 37: return 30;
      case 38: return 29;
      case 39: return 96;
      case 40: return 212;
      case 41: return 48;
      case 42: return 6;
      case 43: return 228;
      case 44: return 157;
      case 45: return 144;
      case 46: return 63;
      case 47: return 137;
      case 48: return 248;
      case 49: return 182;
      case 50: return 134;
      case 51: return 81;
      case 52: return 111;
      case 53: return 100;
      case 54: return 18;
      case 55: return 120;
      case 56: return 206;
      case 57: return 73;
      case 58: return 151;
      case 59: return 17;
      case 60: return 8;
      case 61: return 250;
      case 62: return 64;
      case 63: return 147;
      case 64: return 97;
      case 65: return 191;
      case 66: return 249;
      case 67: return 145;
      case 68: return 33;
      case 69: return 114;
      case 70: return 220;
      case 71: return 227;
      case 72: return 193;
      case 73: return 65;
      case 74: return 141;
      case 75: return 229;
      case 76: return 154;
      case 77: return 230;
      case 78: return 174;
      case 79: return 162;
      case 80: return 201;
      case 81: return 0;
      case 82: return 39;
      case 83: return 126;
      case 84: return 192;
      case 85: return 188;
      case 86: return 213;
      case 87: return 34;
      case 88: return 211;
      case 89: return 58;
      case 90: return 12;
      case 91: return 143;
      case 92: return 252;
      case 93: return 164;
      case 94: return 169;
      case 95: return 245;
      case 96: return 21;
      case 97: return 15;
      case 98: return 167;
      case 99: return 165;
      case 100: return 11;
      case 101: return 27;
      case 102: return 226;
      case 103: return 180;
      case 104: return 179;
      case 105: return 131;
      case 106: return 47;
      case 107: return 95;
      case 108: return 108;
      case 109: return 219;
      case 110: return 254;
      case 111: return 146;
      case 112: return 183;
      case 113: return 119;
      case 114: return 99;
      case 115: return 187;
      case 116: return 40;
      case 117: return 117;
      case 118: return 14;
      case 119: return 74;
      case 120: return 207;
      case 121: return 136;
      case 122: return 77;
      case 123: return 50;
      case 124: return 82;
      case 125: return 199;
      case 126: return 85;
      case 127: return 116;
      case 128: return 72;
      case 129: return 22;
      case 130: return 31;
      case 131: return 91;
      case 132: return 133;
      case 133: return 175;
      case 134: return 242;
      case 135: return 171;
      case 136: return 173;
      case 137: return 16;
      case 138: return 235;
      case 139: return 181;
      case 140: return 251;
      case 141: return 237;
      case 142: return 178;
      case 143: return 1;
      case 144: return 2;
      case 145: return 159;
      case 146: return 41;
      case 147: return 54;
      case 148: return 172;
      case 149: return 138;
      case 150: return 113;
      case 151: return 80;
      case 152: return 217;
      case 153: return 49;
      case 154: return 84;
      case 155: return 105;
      case 156: return 52;
      case 157: return 9;
      case 158: return 121;
      case 159: return 222;
      case 160: return 86;
      case 161: return 55;
      case 162: return 92;
      case 163: return 68;
      case 164: return 106;
      case 165: return 176;
      case 166: return 204;
      case 167: return 101;
      case 168: return 223;
      case 169: return 214;
      case 170: return 35;
      case 171: return 62;
      case 172: return 104;
      case 173: return 202;
      case 174: return 38;
      case 175: return 196;
      case 176: return 236;
      case 177: return 13;
      case 178: return 253;
      case 179: return 69;
      case 180: return 26;
      case 181: return 87;
      case 182: return 158;
      case 183: return 244;
      case 184: return 150;
      case 185: return 246;
      case 186: return 215;
      case 187: return 124;
      case 188: return 128;
      case 189: return 205;
      case 190: return 36;
      case 191: return 112;
      case 192: return 177;
      case 193: return 149;
      case 194: return 3;
      case 195: return 70;
      case 196: return 107;
      case 197: return 45;
      case 198: return 67;
      case 199: return 140;
      case 200: return 125;
      case 201: return 61;
      case 202: return 53;
      case 203: return 56;
      case 204: return 89;
      case 205: return 20;
      case 206: return 184;
      case 207: return 132;
      case 208: return 195;
      case 209: return 209;
      case 210: return 93;
      case 211: return 109;
      case 212: return 42;
      case 213: return 203;
      case 214: return 60;
      case 215: return 197;
      case 216: return 78;
      case 217: return 44;
      case 218: return 25;
      case 219: return 156;
      case 220: return 168;
      case 221: return 129;
      case 222: return 238;
      case 223: return 155;
      case 224: return 103;
      case 225: return 4;
      case 226: return 153;
      case 227: return 216;
      case 228: return 127;
      case 229: return 118;
      case 230: return 139;
      case 231: return 166;
      case 232: return 24;
      case 233: return 57;
      case 234: return 46;
      case 235: return 210;
      case 236: return 233;
      case 237: return 163;
      case 238: return 98;
      case 239: return 88;
      case 240: return 218;
      case 241: return 160;
      case 242: return 189;
      case 243: return 75;
      case 244: return 32;
      case 245: return 142;
      case 246: return 190;
      case 247: return 83;
      case 248: return 255;
      case 249: return 240;
      case 250: return 194;
      case 251: return 185;
      case 252: return 23;
      case 253: return 43;
      case 254: return 234;
      default: return 186;
    }
  }
}
