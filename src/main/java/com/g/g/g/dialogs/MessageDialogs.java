/*
 * Implements the license dialog API for an IntelliJ-platform client. It shows modal error and
 * exception messages, dialogs that can open a page from the UrlSource in the browser, and product
 * descriptions, and it builds the detail lines shown for a license. Message keys, titles and
 * button labels come from MessageBundle. Their keys are produced by decodeString from a table that
 * the static initializer builds once at class load, and decodeString caches each entry after its
 * first use. Dialogs that return a choice run through EdtInvocationManager and carry the pressed
 * button out in a Ref. buildDetailLines calls some helpers through ReflectionHelper, unwraps their
 * exceptions and rethrows them unchecked.
 */
package com.g.g.g.dialogs;

import com.brabelio.client.core.AppContext;
import com.brabelio.client.core.DialogApi;
import com.brabelio.client.core.MessageBundle;
import com.g.g.g.license.ActionItem2;
import com.g.g.g.license.DateRequest;
import com.g.g.g.license.DateStampable;
import com.g.g.g.license.ExecutionFailure;
import com.app.cache.store.LicenseValidator;
import com.g.g.g.license.ReflectionHelper;
import com.g.g.g.license.Request;
import com.brabelio.common.license.LicenseInfo;
import com.intellij.ide.BrowserUtil;
import com.intellij.ide.nls.NlsMessages;
import com.intellij.openapi.application.ApplicationNamesInfo;
import com.intellij.openapi.ui.Messages;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.ui.EdtInvocationManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.swing.JOptionPane;

/**
 * Holds the UrlSource as its only instance state; the two string tables are static and shared by
 * all instances.
 */
public class MessageDialogs implements DialogApi {
  /**
   * Source of every browse URL; it is protected and non-final, so subclasses may read or replace
   * it, and getUrls hands out this same reference.
   */
  protected UrlSource urls;
  /**
   * Filled once by the static initializer with the encoded entries, indexed by the slot that
   * decodeString computes; nothing writes to it afterwards.
   */
  private static final String[] encodedStrings;
  /**
   * Lazy cache parallel to encodedStrings: a slot stays null until decodeString first decodes it,
   * and later calls return the stored value without recomputing it.
   */
  private static final String[] decodedStrings;

  // Builds the table of encoded strings from two packed data parts; each chunk is
  // XORed with the part's mask and a key cycling over seven values.
  static {
    // Sized for the entries of both parts together; count advances by one for each chunk that is
    // decoded.
    String[] decoded = new String[36];
    int count = 0;
    String encodedString = "";
    int encodedLength = encodedString.length();
    // The first chunk of each part has a fixed length; every later length is read from the data
    // itself.
    int chunkLength = 60;
    // Starts at -1 because the loop pre-increments it, and that increment also steps over each
    // length character that precedes a chunk.
    int position = -1;
    int mask = 93;
    boolean secondPart = false;
    // Runs once per chunk and leaves only through the break, after the second part's last chunk.
    while (true) {
      position++;
      char[] chars = encodedString.substring(position, position + chunkLength).toCharArray();
      int index = 0;
      do {
        int cycleKey;
        // For example, index 8 gives 8 % 7 = 1 and selects the second case; the seven values
        // repeat every seven characters.
        switch (index % 7) {
          case 0:
            cycleKey = 17;
            break;
          case 1:
            cycleKey = 117;
            break;
          case 2:
            cycleKey = 80;
            break;
          case 3:
            cycleKey = 7;
            break;
          case 4:
            cycleKey = 26;
            break;
          case 5:
            cycleKey = 92;
            break;
          default:
            cycleKey = 21;
            break;
        }
        // The key combines the part's mask with the cycling value, so the same input character
        // decodes differently in the two parts.
        chars[index] = (char) (chars[index] ^ (mask ^ cycleKey));
        index++;
      } while (index < chars.length);
      // Interning makes equal entries share one instance.
      decoded[count++] = new String(chars).intern();
      // Moves past the chunk; if data remains, the character there gives the next chunk's length,
      // and the pre-increment at the loop top skips it.
      if ((position += chunkLength) < encodedLength) {
        chunkLength = encodedString.charAt(position);
        continue;
      }
      // Running out of data the second time ends the loop; the first time switches to the second
      // part with its own first length and mask.
      if (secondPart) {
        break;
      }
      secondPart = true;
      encodedString = "";
      encodedLength = encodedString.length();
      chunkLength = 28;
      position = -1;
      mask = 90;
    }
    encodedStrings = decoded;
    // Same size as the decoded array, so every slot has a cache cell.
    decodedStrings = new String[36];
  }

  /**
   * Stores the given UrlSource as is; a null here fails only later, when a URL is requested.
   */
  public MessageDialogs(UrlSource urls) {
    this.urls = urls;
  }

  /**
   * Shows a modal error message with no arguments and blocks until it is handled; the context
   * argument is not read.
   */
  @Override
  public void showError(AppContext context) {
    // invokeAndWaitIfNeeded runs the block on the event dispatch thread and waits for it, or runs
    // it directly if the caller is already there.
    EdtInvocationManager.invokeAndWaitIfNeeded(
        () -> {
          // Each method keeps its own seed; its low 32 bits, together with the first argument,
          // select the table slot, so the constants and the seed must change together.
          long seed = 26311507224249L;
          Messages.showMessageDialog(
              JOptionPane.getRootFrame(),
              MessageBundle.message(decodeString(-537518070 + -(char) -18297, -537518070 + -(char) -12547, (int) seed)),
              MessageBundle.message(decodeString(-537518070 + -(char) -18296, -537649140 - -(char) -4715, (int) seed)),
              Messages.getErrorIcon());
        });
  }

  /**
   * Same dialog shape as showError, except that the message key takes one argument.
   */
  @Override
  public void showException(AppContext context, ExecutionFailure exception) {
    EdtInvocationManager.invokeAndWaitIfNeeded(
        () -> {
          long seed = 96229336074868L;
          // Prefers the cause's message whenever getCause is non-null; the chosen message may
          // itself be null and is passed on unchanged.
          String additionalMessage = exception.getCause() != null ? exception.getCause().getMessage() : exception.getMessage();
          Messages.showMessageDialog(
              JOptionPane.getRootFrame(),
              MessageBundle.message(decodeString(-593878170 - -(char) -6170, -593747100 + -(char) -7910, (int) seed), additionalMessage),
              MessageBundle.message(decodeString(-593878170 - -(char) -6169, 593878170 - (char) -8586, (int) seed)),
              Messages.getErrorIcon());
        });
  }

  /**
   * Returns the lines that describe a license. ActionItem2 licenses consult their validator, and
   * all others get one combined text. Any throwable from the body, including checked ones from the
   * reflected calls, reaches the caller unwrapped through rethrow.
   */
  @Override
  public List<String> buildDetailLines(AppContext context, LicenseInfo licenseInfo) {
    try {
      long seed = 69052138001941L;
      // Filled only in the ActionItem2 branch; the other branch returns a list produced from a
      // single string.
      List<String> detailLines = new ArrayList<>();
      String subscriptionDetails;
      // Non-ActionItem2 path: a status text and then the description, joined in one builder.
      if (!(licenseInfo instanceof ActionItem2)) {
        StringBuilder builder = new StringBuilder();
        Date expirationDate = licenseInfo.getExpirationDate();
        if (expirationDate != null) {
          // The date is formatted in English long style and wrapped in a message, which is then
          // either an argument of the lapsed or expired message or appended on its own.
          String formattedDate = MessageBundle.message(
              decodeString(-1948748760 + -(char) -25318, 1948748760 + (char) -23901, (int) seed), formatDate(expirationDate));
          // Lapsed is checked before expired, so a license that reports both gets only the lapsed
          // text.
          if (licenseInfo.isLapsed()) {
            builder.append(MessageBundle.message(
                decodeString(-1948748760 + -(char) -25313, -1948748760 + -(char) -22840, (int) seed), formattedDate));
          } else if (licenseInfo.isExpired()) {
            builder.append(MessageBundle.message(
                decodeString(-1948748760 + -(char) -25312, 1948748760 + (char) -30881, (int) seed), formattedDate));
          } else if (!(licenseInfo instanceof DateStampable)) {
            builder.append(formattedDate);
          }
        } else if (licenseInfo.isPerpetual()) {
          builder.append(MessageBundle.message(
              decodeString(-1948748760 + -(char) -25315, -1948748760 + -(char) -11234, (int) seed)));
        }

        subscriptionDetails = licenseInfo.getDescription();
        if (subscriptionDetails != null && !subscriptionDetails.isEmpty()) {
          // Captured before the description is appended, so the separator goes only between a
          // status and a description and never before a lone description.
          boolean hadContent = !builder.isEmpty();
          if (hadContent) {
            // The separator is used directly as decoded, not looked up through MessageBundle like
            // the other texts.
            builder.append(decodeString(-1948748760 + -(char) -25314, -1948748760 + -(char) -30163, (int) seed));
          }

          builder.append(subscriptionDetails);
          if (hadContent && !subscriptionDetails.endsWith("")) {
            builder.append("");
          }
        }

        // The builder may be empty here when neither a status nor a description applied, and the
        // empty string is still passed on.
        subscriptionDetails = builder.toString();
        // The target method is resolved by id at runtime
        Object[] args = ReflectionHelper.args(subscriptionDetails);
        // Resolved from a numeric id and the seed; it is invoked statically with a null target,
        // and its result is cast to List without a check.
        Method toListMethod = ReflectionHelper.method(1604825389534162367L, seed);
        try {
          return (List) toListMethod.invoke(null, args);
        } catch (InvocationTargetException ite) {
          // Unwraps the reflective wrapper so that the outer catch rethrows the invoked method's
          // own exception.
          throw ite.getTargetException();
        }
      } else {
        // ActionItem2 path: up to three lines, in this order: an active marker, a date status and
        // the description.
        ActionItem2 actionItem2 = (ActionItem2) licenseInfo;
        LicenseValidator validator = actionItem2.getValidator();
        // Only an explicit Boolean.TRUE counts as active; null or any other result skips that
        // line.
        boolean isActive = Boolean.TRUE.equals(
            validator.validate(new Request(context.getProductId(), actionItem2.getLicenseId())));
        if (isActive) {
          Object[] args = ReflectionHelper.args(MessageBundle.message(
              decodeString(-1948748760 + -(char) -25317, -1948748760 + -(char) -14173, (int) seed)));
          // The id is the same one used for the later calls on detailLines; here the result must
          // be a Boolean, or the cast throws ClassCastException.
          Method addMethod = ReflectionHelper.method(1609015313883465618L, seed);
          try {
            ((Boolean) addMethod.invoke(detailLines, args)).booleanValue();
          } catch (InvocationTargetException ite) {
            throw ite.getTargetException();
          }
        }

        String statusKey;
        Date endDate = licenseInfo.getExpirationDate();
        // The validator's answer is cast to Date, so a non-Date result throws ClassCastException,
        // while null skips the date line.
        Date accessDate = (Date) validator.validate(new DateRequest(context.getProductId()));
        // Both dates are needed; if either one is missing, no status line is added.
        if (accessDate != null && endDate != null) {
          Date now = new Date();
          Object[] compareArgs = ReflectionHelper.args(accessDate);
          Method compareMethod = ReflectionHelper.method(1605070803513749092L, seed);
          boolean trialActive;
          try {
            // Invoked on the current time with accessDate as its argument; the result is unboxed,
            // so it must be a non-null Boolean.
            trialActive = (Boolean) compareMethod.invoke(now, compareArgs);
          } catch (InvocationTargetException ite) {
            throw ite.getTargetException();
          }
          // True shows the license end date and false shows the access date, both in the
          // platform's long date format.
          if (trialActive) {
            statusKey = MessageBundle.message(
                decodeString(-1948748760 + -(char) -25316, 1948748760 + (char) -25321, (int) seed),
                NlsMessages.formatDateLong(endDate));
          } else {
            statusKey = MessageBundle.message(
                decodeString(-1948748760 + -(char) -25319, 1948748760 + (char) -32399, (int) seed),
                NlsMessages.formatDateLong(accessDate));
          }

          Object[] args = ReflectionHelper.args(statusKey);
          Method addMethod = ReflectionHelper.method(1609015313883465618L, seed);
          try {
            // Unlike the first call on detailLines, this result is not cast, so any return value
            // is accepted.
            addMethod.invoke(detailLines, args);
          } catch (InvocationTargetException ite) {
            throw ite.getTargetException();
          }
        }

        subscriptionDetails = licenseInfo.getDescription();
        // The description is added as the last line, and only when it is non-null and non-empty.
        if (!StringUtil.isEmpty(subscriptionDetails)) {
          if (!subscriptionDetails.endsWith("")) {
            subscriptionDetails = subscriptionDetails + "";
          }
          Object[] args = ReflectionHelper.args(subscriptionDetails);
          Method addMethod = ReflectionHelper.method(1609015313883465618L, seed);
          try {
            addMethod.invoke(detailLines, args);
          } catch (InvocationTargetException ite) {
            throw ite.getTargetException();
          }
        }

        // The collected list is passed to a static method resolved by id, and that method's result
        // is returned in place of detailLines.
        Object[] args = ReflectionHelper.args(detailLines);
        Method invokeMethod = ReflectionHelper.method(1605853765270058928L, seed);
        try {
          return (List) invokeMethod.invoke(null, args);
        } catch (InvocationTargetException ite) {
          throw ite.getTargetException();
        }
      }
    } catch (Throwable t) {
      // rethrow never returns; the throw only lets the compiler see that the method ends here,
      // while the original throwable propagates unchanged.
      throw rethrow(t);
    }
  }

  /**
   * Shows a two-button error dialog chosen by forProduct and flag2 and returns true only if the
   * first button was pressed. The second button opens the product URL or the default URL in the
   * browser once the event-thread block has finished.
   */
  @Override
  public boolean confirmAndBrowse(AppContext context, boolean forProduct, boolean flag2) {
    // The lambda cannot assign a local variable, so the chosen index travels out in a Ref;
    // invokeAndWaitIfNeeded returns only after the lambda has run, so the Ref is set before it is
    // read below.
    Ref<Integer> buttonIndex = new Ref<>();
    EdtInvocationManager.invokeAndWaitIfNeeded(
        () -> {
          long seed = 30864849795372L;
          String productName = getProductName(context, forProduct);
          String titleTemplate;
          // forProduct and flag2 pick one of four title keys, while the message key depends only
          // on flag2.
          if (forProduct) {
            titleTemplate = flag2
                ? decodeString(-1214756760 + -(char) -28600, -1214756760 + -(char) -22030, (int) seed)
                : decodeString(-1214756760 + -(char) -28601, 1214756760 + (char) -30033, (int) seed);
          } else {
            titleTemplate = flag2
                ? decodeString(-1214756760 + -(char) -28602, -1214756760 + -(char) -21486, (int) seed)
                : decodeString(-1214756760 + -(char) -28603, -1214756760 + -(char) -20193, (int) seed);
          }
          String title = MessageBundle.message(titleTemplate, productName);
          String messageTemplate = flag2
              ? decodeString(-1214756760 + -(char) -28609, -1214756760 - 23746, (int) seed)
              : decodeString(-1214756760 + -(char) -28610, -1214756760 + -(char) -16379, (int) seed);
          String message = MessageBundle.message(messageTemplate, productName);
          String[] buttons = {
              MessageBundle.message(decodeString(-1214756760 + -(char) -28611, 1214756760 + (char) -21798, (int) seed)),
              MessageBundle.message(decodeString(-1214756760 + -(char) -28615, -1214756760 + -(char) -24724, (int) seed))};
          // Button 0 is the default, and the error icon is shown for every combination.
          buttonIndex.set(Messages.showDialog(
              JOptionPane.getRootFrame(), message, title, buttons, 0, Messages.getErrorIcon()));
        });
    // Unboxing relies on the lambda having set the Ref; a null stored there would throw here.
    int result = buttonIndex.get();
    // Index 1 opens the browser; index 0 makes the method return true; any other index, such as a
    // dismissed dialog, opens nothing and returns false.
    if (result == 1) {
      String url = forProduct ? urls.getProductUrl(context.getProductId()) : urls.getDefaultUrl();
      BrowserUtil.browse(url);
    }

    return result == 0;
  }

  /**
   * Three-button variant: the second button opens an alternate URL from inside the event-thread
   * block, and the result is true only for the first button.
   */
  @Override
  public boolean offerBrowse(AppContext context, boolean forProduct, boolean flag2) {
    Ref<Integer> buttonIndex = new Ref<>();
    EdtInvocationManager.invokeAndWaitIfNeeded(
        () -> {
          long seed = 18850987251725L;
          String productName = getProductName(context, forProduct);
          String titleTemplate;
          if (forProduct) {
            titleTemplate = flag2
                ? decodeString(-375777690 - 15717, -375777690 - 5903, (int) seed)
                : decodeString(-375777690 - 15718, 375777690 + 14796, (int) seed);
          } else {
            titleTemplate = flag2
                ? decodeString(-375777690 - 15715, -375777690 - 6383, (int) seed)
                : decodeString(-375777690 - 15716, -375777690 - 8190, (int) seed);
          }
          String title = MessageBundle.message(titleTemplate, productName);
          String messageTemplate = flag2
              ? decodeString(-375777690 - 15705, -375777690 + -(char) -28185, (int) seed)
              : decodeString(-375777690 - 15706, -375777690 - 26350, (int) seed);
          String message = MessageBundle.message(messageTemplate, productName);
          // The three labels map to indices 0, 1 and 2, in the order of the array.
          buttonIndex.set(
              Messages.showDialog(
                  JOptionPane.getRootFrame(),
                  message,
                  title,
                  new String[] {
                      MessageBundle.message(decodeString(-375777690 - 15703, -375777690 - 7925, (int) seed)),
                      MessageBundle.message(decodeString(-375777690 - 15704, -375777690 - 19593, (int) seed)),
                      MessageBundle.message(decodeString(-375777690 - 15709, -375777690 - 32524, (int) seed))},
                  0,
                  Messages.getErrorIcon()));
          // Every choice other than index 1 leaves without opening the browser; the return value
          // is decided after the block.
          if (buttonIndex.get() != 1) {
            return;
          }
          // Uses the alternate getters rather than the ones that confirmAndBrowse and getBrowseUrl
          // use.
          String url = forProduct ? urls.getAlternateProductUrl(context.getProductId()) : urls.getAlternateDefaultUrl();
          BrowserUtil.browse(url);
        });
    return buttonIndex.get() == 0;
  }

  /**
   * Shows a two-button dialog and returns nothing; here the first button, index 0, opens the
   * browser. Unlike the methods above, it calls showDialog on the calling thread without handing
   * off to the event dispatch thread.
   */
  @Override
  public void showDialogAndBrowse(AppContext context, boolean forProduct, boolean flag2) {
    long seed = 89370245062055L;
    String productName = getProductName(context, forProduct);
    String titleTemplate;
    if (forProduct) {
      titleTemplate = flag2
          ? decodeString(-565567050 - 1279, -565567050 - 6702, (int) seed)
          : decodeString(-565567050 - 1280, -565567050 - 2835, (int) seed);
    } else {
      titleTemplate = flag2
          ? decodeString(-565567050 - 1281, -565567050 - -22827, (int) seed)
          : decodeString(-565567050 - 1282, -565567050 - -8836, (int) seed);
    }
    String title = MessageBundle.message(titleTemplate, productName);
    String messageTemplate;
    // Here the message key also depends on forProduct, which gives four titles and four messages.
    if (forProduct) {
      messageTemplate = flag2
          ? decodeString(-565567050 - 1283, 565567050 - 20106, (int) seed)
          : decodeString(-565567050 - 1284, 565567050 - 14339, (int) seed);
    } else {
      messageTemplate = flag2
          ? decodeString(-565567050 - 1285, -565567050 - -15986, (int) seed)
          : decodeString(-565567050 - 1286, 565567050 - 16083, (int) seed);
    }
    String message = MessageBundle.message(messageTemplate, productName);
    String[] buttons = {
        MessageBundle.message(decodeString(-565567050 - 1287, -565567050 - 3446, (int) seed)),
        MessageBundle.message(decodeString(-565567050 - 1288, -565567050 - -16587, (int) seed))};
    // The dialog blocks the calling thread until a choice is made; only index 0 leads to a URL
    // lookup.
    int buttonIndex = Messages.showDialog(
        JOptionPane.getRootFrame(), message, title, buttons, 0, Messages.getErrorIcon());
    if (buttonIndex == 0) {
      String url = forProduct ? urls.getProductUrl(context.getProductId()) : urls.getDefaultUrl();
      BrowserUtil.browse(url);
    }
  }

  /**
   * With flag true the result is a message that takes the IDE's full product name, from
   * getProductName with forProduct false; with false it is a fixed message with no arguments.
   */
  @Override
  public String describeProduct(AppContext context, boolean flag) {
    long seed = 87623210646816L;
    return flag
        ? MessageBundle.message(decodeString(-1582801320 - 25134, 1582801320 + 28762, (int) seed), getProductName(context, false))
        : MessageBundle.message(decodeString(-1582801320 - 25133, -1582801320 + -(char) -11385, (int) seed));
  }

  /**
   * Always uses the English long style, whatever the user's locale, unlike the NlsMessages
   * formatting in the ActionItem2 path.
   */
  private static String formatDate(Date date) {
    return DateFormat.getDateInstance(DateFormat.LONG, Locale.ENGLISH).format(date);
  }

  @Override
  public String getBrowseUrl(AppContext context, boolean forProduct) {
    return forProduct ? urls.getProductUrl(context.getProductId()) : urls.getDefaultUrl();
  }

  @Override
  public UrlSource getUrls() {
    return urls;
  }

  /**
   * With forProduct true the name is the context's own; otherwise it is the IDE's full product
   * name, with the context's name as a fallback when that is null. The fallback may also be null
   * and is passed to MessageBundle as is.
   */
  private static String getProductName(AppContext context, boolean forProduct) {
    String productName = forProduct ? context.getName() : ApplicationNamesInfo.getInstance().getFullProductName();
    return (productName != null) ? productName : context.getName();
  }

  // Decodes and caches the string at the slot selected by index and seed.
  private static String decodeString(int index, int key, int seed) {
    // The mask keeps 16 bits, but only indices inside the table are valid; a pair of index and
    // seed that leads outside it throws ArrayIndexOutOfBoundsException.
    int slot = (index ^ seed ^ 0xffffc118) & 0xffff;
    // Each entry is decoded on first use only; later calls for the same slot return the cached
    // value.
    if (decodedStrings[slot] == null) {
      char[] encoded = encodedStrings[slot].toCharArray();
      int keyOffset;
      // The low byte of the first encoded character chooses one of 256 offsets, so each entry
      // starts from its own key offset.
      switch (encoded[0] & 0xff) {
        case 0:
          keyOffset = 91;
          break;
        case 1:
          keyOffset = 177;
          break;
        case 2:
          keyOffset = 48;
          break;
        case 3:
          keyOffset = 141;
          break;
        case 4:
          keyOffset = 10;
          break;
        case 5:
          keyOffset = 144;
          break;
        case 6:
          keyOffset = 36;
          break;
        case 7:
          keyOffset = 169;
          break;
        case 8:
          keyOffset = 16;
          break;
        case 9:
          keyOffset = 99;
          break;
        case 10:
          keyOffset = 190;
          break;
        case 11:
          keyOffset = 172;
          break;
        case 12:
          keyOffset = 31;
          break;
        case 13:
          keyOffset = 61;
          break;
        case 14:
          keyOffset = 253;
          break;
        case 15:
          keyOffset = 27;
          break;
        case 16:
          keyOffset = 174;
          break;
        case 17:
          keyOffset = 252;
          break;
        case 18:
          keyOffset = 3;
          break;
        case 19:
          keyOffset = 130;
          break;
        case 20:
          keyOffset = 74;
          break;
        case 21:
          keyOffset = 81;
          break;
        case 22:
          keyOffset = 228;
          break;
        case 23:
          keyOffset = 127;
          break;
        case 24:
          keyOffset = 136;
          break;
        case 25:
          keyOffset = 233;
          break;
        case 26:
          keyOffset = 131;
          break;
        case 27:
          keyOffset = 108;
          break;
        case 28:
          keyOffset = 92;
          break;
        case 29:
          keyOffset = 151;
          break;
        case 30:
          keyOffset = 211;
          break;
        case 31:
          keyOffset = 243;
          break;
        case 32:
          keyOffset = 63;
          break;
        case 33:
          keyOffset = 78;
          break;
        case 34:
          keyOffset = 181;
          break;
        case 35:
          keyOffset = 232;
          break;
        case 36:
          keyOffset = 165;
          break;
        case 37:
          keyOffset = 200;
          break;
        case 38:
          keyOffset = 116;
          break;
        case 39:
          keyOffset = 94;
          break;
        case 40:
          keyOffset = 24;
          break;
        case 41:
          keyOffset = 64;
          break;
        case 42:
          keyOffset = 106;
          break;
        case 43:
          keyOffset = 21;
          break;
        case 44:
          keyOffset = 236;
          break;
        case 45:
          keyOffset = 102;
          break;
        case 46:
          keyOffset = 123;
          break;
        case 47:
          keyOffset = 183;
          break;
        case 48:
          keyOffset = 240;
          break;
        case 49:
          keyOffset = 33;
          break;
        case 50:
          keyOffset = 37;
          break;
        case 51:
          keyOffset = 226;
          break;
        case 52:
          keyOffset = 14;
          break;
        case 53:
          keyOffset = 0;
          break;
        case 54:
          keyOffset = 199;
          break;
        case 55:
          keyOffset = 20;
          break;
        case 56:
          keyOffset = 18;
          break;
        case 57:
          keyOffset = 155;
          break;
        case 58:
          keyOffset = 212;
          break;
        case 59:
          keyOffset = 150;
          break;
        case 60:
          keyOffset = 113;
          break;
        case 61:
          keyOffset = 153;
          break;
        case 62:
          keyOffset = 125;
          break;
        case 63:
          keyOffset = 117;
          break;
        case 64:
          keyOffset = 100;
          break;
        case 65:
          keyOffset = 245;
          break;
        case 66:
          keyOffset = 140;
          break;
        case 67:
          keyOffset = 202;
          break;
        case 68:
          keyOffset = 235;
          break;
        case 69:
          keyOffset = 201;
          break;
        case 70:
          keyOffset = 126;
          break;
        case 71:
          keyOffset = 66;
          break;
        case 72:
          keyOffset = 51;
          break;
        case 73:
          keyOffset = 88;
          break;
        case 74:
          keyOffset = 9;
          break;
        case 75:
          keyOffset = 15;
          break;
        case 76:
          keyOffset = 44;
          break;
        case 77:
          keyOffset = 77;
          break;
        case 78:
          keyOffset = 216;
          break;
        case 79:
          keyOffset = 175;
          break;
        case 80:
          keyOffset = 244;
          break;
        case 81:
          keyOffset = 110;
          break;
        case 82:
          keyOffset = 227;
          break;
        case 83:
          keyOffset = 149;
          break;
        case 84:
          keyOffset = 70;
          break;
        case 85:
          keyOffset = 223;
          break;
        case 86:
          keyOffset = 73;
          break;
        case 87:
          keyOffset = 1;
          break;
        case 88:
          keyOffset = 80;
          break;
        case 89:
          keyOffset = 2;
          break;
        case 90:
          keyOffset = 138;
          break;
        case 91:
          keyOffset = 234;
          break;
        case 92:
          keyOffset = 171;
          break;
        case 93:
          keyOffset = 178;
          break;
        case 94:
          keyOffset = 173;
          break;
        case 95:
          keyOffset = 145;
          break;
        case 96:
          keyOffset = 194;
          break;
        case 97:
          keyOffset = 19;
          break;
        case 98:
          keyOffset = 30;
          break;
        case 99:
          keyOffset = 46;
          break;
        case 100:
          keyOffset = 185;
          break;
        case 101:
          keyOffset = 230;
          break;
        case 102:
          keyOffset = 112;
          break;
        case 103:
          keyOffset = 192;
          break;
        case 104:
          keyOffset = 34;
          break;
        case 105:
          keyOffset = 229;
          break;
        case 106:
          keyOffset = 86;
          break;
        case 107:
          keyOffset = 251;
          break;
        case 108:
          keyOffset = 129;
          break;
        case 109:
          keyOffset = 161;
          break;
        case 110:
          keyOffset = 67;
          break;
        case 111:
          keyOffset = 89;
          break;
        case 112:
          keyOffset = 163;
          break;
        case 113:
          keyOffset = 23;
          break;
        case 114:
          keyOffset = 239;
          break;
        case 115:
          keyOffset = 95;
          break;
        case 116:
          keyOffset = 60;
          break;
        case 117:
          keyOffset = 109;
          break;
        case 118:
          keyOffset = 7;
          break;
        case 119:
          keyOffset = 210;
          break;
        case 120:
          keyOffset = 219;
          break;
        case 121:
          keyOffset = 79;
          break;
        case 122:
          keyOffset = 205;
          break;
        case 123:
          keyOffset = 101;
          break;
        case 124:
          keyOffset = 62;
          break;
        case 125:
          keyOffset = 218;
          break;
        case 126:
          keyOffset = 242;
          break;
        case 127:
          keyOffset = 248;
          break;
        case 128:
          keyOffset = 96;
          break;
        case 129:
          keyOffset = 40;
          break;
        case 130:
          keyOffset = 193;
          break;
        case 131:
          keyOffset = 132;
          break;
        case 132:
          keyOffset = 180;
          break;
        case 133:
          keyOffset = 164;
          break;
        case 134:
          keyOffset = 158;
          break;
        case 135:
          keyOffset = 8;
          break;
        case 136:
          keyOffset = 134;
          break;
        case 137:
          keyOffset = 196;
          break;
        case 138:
          keyOffset = 42;
          break;
        case 139:
          keyOffset = 224;
          break;
        case 140:
          keyOffset = 4;
          break;
        case 141:
          keyOffset = 121;
          break;
        case 142:
          keyOffset = 13;
          break;
        case 143:
          keyOffset = 53;
          break;
        case 144:
          keyOffset = 209;
          break;
        case 145:
          keyOffset = 107;
          break;
        case 146:
          keyOffset = 83;
          break;
        case 147:
          keyOffset = 72;
          break;
        case 148:
          keyOffset = 90;
          break;
        case 149:
          keyOffset = 69;
          break;
        case 150:
          keyOffset = 35;
          break;
        case 151:
          keyOffset = 255;
          break;
        case 152:
          keyOffset = 58;
          break;
        case 153:
          keyOffset = 208;
          break;
        case 154:
          keyOffset = 250;
          break;
        case 155:
          keyOffset = 93;
          break;
        case 156:
          keyOffset = 120;
          break;
        case 157:
          keyOffset = 75;
          break;
        case 158:
          keyOffset = 5;
          break;
        case 159:
          keyOffset = 26;
          break;
        case 160:
          keyOffset = 162;
          break;
        case 161:
          keyOffset = 104;
          break;
        case 162:
          keyOffset = 206;
          break;
        case 163:
          keyOffset = 111;
          break;
        case 164:
          keyOffset = 187;
          break;
        case 165:
          keyOffset = 237;
          break;
        case 166:
          keyOffset = 168;
          break;
        case 167:
          keyOffset = 204;
          break;
        case 168:
          keyOffset = 82;
          break;
        case 169:
          keyOffset = 191;
          break;
        case 170:
          keyOffset = 85;
          break;
        case 171:
          keyOffset = 176;
          break;
        case 172:
          keyOffset = 231;
          break;
        case 173:
          keyOffset = 49;
          break;
        case 174:
          keyOffset = 139;
          break;
        case 175:
          keyOffset = 32;
          break;
        case 176:
          keyOffset = 103;
          break;
        case 177:
          keyOffset = 115;
          break;
        case 178:
          keyOffset = 142;
          break;
        case 179:
          keyOffset = 28;
          break;
        case 180:
          keyOffset = 68;
          break;
        case 181:
          keyOffset = 249;
          break;
        case 182:
          keyOffset = 217;
          break;
        case 183:
          keyOffset = 197;
          break;
        case 184:
          keyOffset = 11;
          break;
        case 185:
          keyOffset = 55;
          break;
        case 186:
          keyOffset = 119;
          break;
        case 187:
          keyOffset = 167;
          break;
        case 188:
          keyOffset = 152;
          break;
        case 189:
          keyOffset = 154;
          break;
        case 190:
          keyOffset = 220;
          break;
        case 191:
          keyOffset = 12;
          break;
        case 192:
          keyOffset = 156;
          break;
        case 193:
          keyOffset = 43;
          break;
        case 194:
          keyOffset = 76;
          break;
        case 195:
          keyOffset = 247;
          break;
        case 196:
          keyOffset = 170;
          break;
        case 197:
          keyOffset = 47;
          break;
        case 198:
          keyOffset = 195;
          break;
        case 199:
          keyOffset = 87;
          break;
        case 200:
          keyOffset = 188;
          break;
        case 201:
          keyOffset = 189;
          break;
        case 202:
          keyOffset = 57;
          break;
        case 203:
          keyOffset = 184;
          break;
        case 204:
          keyOffset = 133;
          break;
        case 205:
          keyOffset = 214;
          break;
        case 206:
          keyOffset = 114;
          break;
        case 207:
          keyOffset = 215;
          break;
        case 208:
          keyOffset = 105;
          break;
        case 209:
          keyOffset = 179;
          break;
        case 210:
          keyOffset = 45;
          break;
        case 211:
          keyOffset = 6;
          break;
        case 212:
          keyOffset = 128;
          break;
        case 213:
          keyOffset = 56;
          break;
        case 214:
          keyOffset = 146;
          break;
        case 215:
          keyOffset = 118;
          break;
        case 216:
          keyOffset = 213;
          break;
        case 217:
          keyOffset = 29;
          break;
        case 218:
          keyOffset = 143;
          break;
        case 219:
          keyOffset = 122;
          break;
        case 220:
          keyOffset = 50;
          break;
        case 221:
          keyOffset = 97;
          break;
        case 222:
          keyOffset = 254;
          break;
        case 223:
          keyOffset = 182;
          break;
        case 224:
          keyOffset = 166;
          break;
        case 225:
          keyOffset = 41;
          break;
        case 226:
          keyOffset = 246;
          break;
        case 227:
          keyOffset = 59;
          break;
        case 228:
          keyOffset = 159;
          break;
        case 229:
          keyOffset = 22;
          break;
        case 230:
          keyOffset = 98;
          break;
        case 231:
          keyOffset = 65;
          break;
        case 232:
          keyOffset = 124;
          break;
        case 233:
          keyOffset = 84;
          break;
        case 234:
          keyOffset = 207;
          break;
        case 235:
          keyOffset = 17;
          break;
        case 236:
          keyOffset = 137;
          break;
        case 237:
          keyOffset = 25;
          break;
        case 238:
          keyOffset = 221;
          break;
        case 239:
          keyOffset = 147;
          break;
        case 240:
          keyOffset = 203;
          break;
        case 241:
          keyOffset = 241;
          break;
        case 242:
          keyOffset = 148;
          break;
        case 243:
          keyOffset = 39;
          break;
        case 244:
          keyOffset = 135;
          break;
        case 245:
          keyOffset = 198;
          break;
        case 246:
          keyOffset = 38;
          break;
        case 247:
          keyOffset = 186;
          break;
        case 248:
          keyOffset = 54;
          break;
        case 249:
          keyOffset = 225;
          break;
        case 250:
          keyOffset = 238;
          break;
        case 251:
          keyOffset = 52;
          break;
        case 252:
          keyOffset = 222;
          break;
        case 253:
          keyOffset = 71;
          break;
        case 254:
          keyOffset = 160;
          break;
        default:
          keyOffset = 157;
          break;
      }

      // The caller's key is XORed with the seed; its low byte seeds the even positions and its
      // second byte the odd ones, each reduced by keyOffset modulo 256.
      int mixedKey = key ^ seed;
      int keyStream2 = (mixedKey & 0xff) - keyOffset;
      // Wraps a negative difference back into 0 to 255; for example, a low byte of 10 with an
      // offset of 20 gives -10, which becomes 246.
      if (keyStream2 < 0) {
        keyStream2 += 256;
      }
      int keyStream3 = ((mixedKey & 0xffff) >>> 8) - keyOffset;
      if (keyStream3 < 0) {
        keyStream3 += 256;
      }

      // Two running keys alternate by position, and each is updated from the character just
      // decoded, so every character depends on all earlier characters of the same parity.
      for (int i = 0; i < encoded.length; i++) {
        if (i % 2 == 0) {
          encoded[i] = (char) (encoded[i] ^ keyStream2);
          // Rotates the 8-bit key right by 3 and mixes in the decoded character; for a key of 1
          // and a decoded 'A' (65), 0 | 32 = 32 and 32 ^ 65 = 97, and the mask drops any bits
          // above the low eight.
          keyStream2 = ((keyStream2 >>> 3 | keyStream2 << 5) ^ encoded[i]) & 0xff;
        } else {
          encoded[i] = (char) (encoded[i] ^ keyStream3);
          keyStream3 = ((keyStream3 >>> 3 | keyStream3 << 5) ^ encoded[i]) & 0xff;
        }
      }

      // Interned so that every caller of the same slot gets one shared instance.
      decodedStrings[slot] = new String(encoded).intern();
    }

    return decodedStrings[slot];
  }

  /**
   * T is inferred as RuntimeException at the call site, and the cast is unchecked and erased, so
   * any Throwable, checked or not, is thrown unchanged without being declared or wrapped. The
   * RuntimeException return type lets callers write throw rethrow(t).
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
    throw (T) throwable;
  }
}
