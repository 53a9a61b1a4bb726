/*
 * Runs the activation flow for a plugin model and supplies the helpers it needs. checkActivation
 * builds a modal trial dialog and then decides whether to run a modal wizard first, show a license
 * notice, or go straight to the trial dialog, using a guard, the platform's startup state and an
 * agreement check. Several values are reached through chains of reflected calls that
 * ReflectionHelper resolves from a numeric id and a caller-supplied long key. Many methods split
 * such a key into a high byte and a 56-bit low part and pass the pieces on. User-facing and error
 * texts come from a shared string table that decodeString unmasks lazily. Separate reporting
 * methods log license status and type to the usage tracker.
 */
package com.y.activation.ui;

import com.intellij.openapi.application.ApplicationNamesInfo;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.ui.MessageDialogBuilder;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.platform.ide.bootstrap.StartupUtil;
import com.intellij.util.ui.JBDimension;
import com.intellij.util.ui.JBUI;
import com.zenbevex.delay.CacheKeyProvider;
import com.zenbevex.delay.ComponentLocator;
import com.zenbevex.delay.Guard;
import com.zenbevex.delay.Messages;
import com.y.activation.license.reflect.ReflectionHelper;
import com.y.activation.license.stats.LicenseType;
import com.y.stats.events.UsageTracker;
import com.y.activation.license.ui.wizard.WizardState;
import com.y.jba.account.AgreementData;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Window;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import kotlinx.coroutines.CompletableDeferred;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;

/**
 * Holds only static members; the two string arrays below are shared state for every method that
 * builds a title, label or error message.
 */
public final class ActivationDialogs {
  /**
   * Filled once by the static initializer with masked entries; decodeString reads an entry's first
   * character to pick a shift and then unmasks the rest.
   */
  private static final String[] encodedStrings;
  /**
   * Lazily filled cache with the same 17 slots as encodedStrings; a null entry means that slot has
   * not been decoded yet. Access is not synchronized, so two first calls on one slot may both
   * decode it, and each stores an equal interned string.
   */
  private static final String[] decodedStrings;

  // Splits the encoded blobs into parts and unmasks each part into the string table.
  static {
    // count advances once per unmasked part, so the blobs together must yield at most 17 parts or
    // the store into values overflows the array.
    String[] values = new String[17];
    int count = 0;
    String blob = "";
    int length = blob.length();
    // Only the first part's length comes from this constant; each later part length is read from
    // the character that follows the previous part.
    char partLength = '\u0015';
    // Starts at -1 because the pre-increment inside the substring call steps over a length
    // character before each part; for the first part it lands on index 0.
    int position = -1;
    // Combined with a per-character mask below; the second blob switches to a different key.
    int key = 97;
    boolean lastBlob = false;
    while (true) {
      String part = blob.substring(++position, position + partLength);
      char[] chars = part.toCharArray();
      int index = 0;
      do {
        int mask;
        // The mask cycles with period 7 over the character index. For example, index 9 gives 9 % 7
        // = 2, so that character is XORed with key ^ 90, the same mask used for indexes 2 and 16.
        // XOR is its own inverse, so applying the same mask again would restore the input.
        switch (index % 7) {
          case 0:
            mask = 42;
            break;
          case 1:
            mask = 62;
            break;
          case 2:
            mask = 90;
            break;
          case 3:
            mask = 1;
            break;
          case 4:
            mask = 13;
            break;
          case 5:
            mask = 109;
            break;
          default:
            mask = 31;
            break;
        }
        chars[index] = (char) (chars[index] ^ (key ^ mask));
        index++;
      } while (index < chars.length);
      // Interning makes equal table entries share one instance.
      values[count++] = new String(chars).intern();
      // position now points just past the part. If it is still inside the blob, that character is
      // the next part's length, and the next pre-increment skips over it.
      if ((position += partLength) < length) {
        partLength = blob.charAt(position);
        continue;
      }
      // When the current blob is exhausted, the loop stops if it was the second blob. Otherwise it
      // resets the blob, length, part length, position and key and continues with the second blob.
      if (lastBlob) {
        break;
      }
      blob = "";
      length = blob.length();
      partLength = '\r';
      position = -1;
      key = 3;
      lastBlob = true;
    }
    // Only masked text is stored at class load; the final text for a slot is produced by
    // decodeString on first use.
    encodedStrings = values;
    decodedStrings = new String[17];
  }

  /**
   * Derives a separate key for each collaborator by XORing the caller's key with fixed constants,
   * then runs the dialog sequence inside the labeled block. The caller's key is also passed
   * directly to ReflectionHelper.method, so it takes part in selecting every reflected method used
   * here. Any throwable, including checked ones from reflection, leaves through sneakyThrow
   * unchanged.
   */
  public static void checkActivation(PluginModel model, long key) {
    try {
      long dialogKey = key ^ 0x47a416cc92fcL;
      long guardKey = key ^ 0x56b922c4d21eL;
      long showKey = key ^ 0x658a44306128L;
      long promptSeed = key ^ 0x73629d2e7e5fL;
      // The prompt and notice keys are split into the top byte (bits 56 to 63) and a 56-bit low
      // part. shouldShowPrompt recombines them as (high << 56) | low, which restores the seed. For
      // example, a seed of 0x0100000000000005 gives high 1 and low 5.
      int promptHigh = (int) (promptSeed >>> 56);
      long promptKey = promptSeed << 8 >>> 8;
      long noticeSeed = key ^ 0xf58d6db45a0L;
      int noticeHigh = (int) (noticeSeed >>> 56);
      long noticeKey = noticeSeed << 8 >>> 8;
      long noticeDialogKey = key ^ 0x493166753578L;
      boolean flag = FeatureFlags.guardFlag();
      // The result is discarded; the tracker instance is fetched again at each place where the
      // session is ended.
      UsageTracker.getInstance();
      try {
        // The labeled block lets each branch jump with break flow to the session-ending call after
        // the block instead of returning from the method.
        flow:
        {
          Guard guard = Guard.getInstance();
          // Built before any decision, so that every branch can show it and the mapping lambda
          // below can call resolveFlags on it.
          TrialDialog mainDialog = createMainDialog(model, dialogKey);
          boolean showWizard = guard.needsActivation(guardKey);
          // With the flag false, a guard that reports that activation is needed shows the main
          // dialog at once and skips the wizard. Otherwise the wizard decision is replaced by the
          // startup-state check.
          if (!flag) {
            if (showWizard) {
              mainDialog.showDialog(showKey);
              break flow;
            }
            showWizard = isStartupComplete();
          }
          if (showWizard) {
            // createDialog makes the wizard modal, so showWizard blocks until it closes; its exit
            // code and state are read only afterwards.
            WizardDialog wizard = createDialog(model);
            wizard.showWizard();
            if (flag) {
              // this path ends without closing the tracking session
              return;
            }
            // Leaves without showing the main dialog when the prompt check is true or when the
            // wizard ended with exit code 3.
            if (shouldShowPrompt((byte) promptHigh, model, promptKey) || wizard.getExitCode() == 3) {
              break flow;
            }
            WizardState state = wizard.getWizardState();
            // When the wizard produced state, three reflected calls apply it. The first looks up a
            // holder for the model's key provider. The second maps that holder through the main
            // dialog's resolveFlags. The third passes the resulting flags to a consumer that
            // applies the wizard state.
            if (state != null) {
              Object[] lookupArgs = ReflectionHelper.args(model.getKeyProvider());
              Method lookup = ReflectionHelper.method(-8206675335908661279L, key);
              Object holder;
              try {
                holder = lookup.invoke(null, lookupArgs);
              } catch (InvocationTargetException e) {
                // Unwrapping InvocationTargetException rethrows the target's own exception, so the
                // outer catch ends the session and propagates the real cause rather than a
                // reflection wrapper.
                throw e.getTargetException();
              }
              // The constant key passed to resolveFlags is computed inside the lambda from two
              // literals and does not depend on the caller's key.
              Object[] mapArgs = ReflectionHelper.args((Function<CacheKeyProvider, FeatureFlags>) provider -> mainDialog.resolveFlags(provider,
                      0x29741de38926L ^ 0x4e18ccfbebf7L));
              Method map = ReflectionHelper.method(-8206588002550258370L, key);
              Object mapped;
              try {
                mapped = map.invoke(holder, mapArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Object[] applyArgs = ReflectionHelper.args((Consumer<FeatureFlags>) flags -> {
                long applyKey = 0x631202c57563L ^ 0x3e5e734b5b98L;
                // applyKey is split with the same layout as the prompt key: the top byte goes in
                // as a byte argument and the low 56 bits as a long.
                flags.applyState((byte) (int) (applyKey >>> 56), state, applyKey << 8 >>> 8);
              });
              Method apply = ReflectionHelper.method(-8206419049065388989L, key);
              try {
                apply.invoke(mapped, applyArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
            // After the state is applied, the main dialog is shown, and the block exits to the
            // session-ending call.
            mainDialog.showDialog(showKey);
            break flow;
          }
          // Reached when no wizard is shown; here the code decides whether a license notice comes
          // before the main dialog.
          CacheKeyProvider provider = model.getKeyProvider();
          boolean showNotice = shouldShowPrompt((byte) promptHigh, model, promptKey);
          // With the flag false, the notice appears only when the prompt check is false and
          // LicenseNotice.shouldShow also agrees for the same provider. With the flag true, the
          // prompt check alone decides.
          if (!flag) {
            showNotice = !showNotice && LicenseNotice.shouldShow(provider, (byte) noticeHigh, noticeKey);
          }
          if (showNotice) {
            // The notice is shown before the main dialog opens, and its text uses the model's
            // display name for the same provider.
            new LicenseNotice(model.getDisplayName(provider), noticeDialogKey).show();
          }
          mainDialog.showDialog(showKey);
        }
      } catch (Throwable e) {
        // Ending the session here as well as after the block closes the tracker session on the
        // failure path before the error propagates.
        UsageTracker.getInstance().endSession();
        throw e;
      }
      UsageTracker.getInstance().endSession();
    } catch (Throwable thrown) {
      // sneakyThrow lets checked exceptions from the reflected calls escape unwrapped, even though
      // this method declares none.
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Reads the platform's initial-start deferred. With the flag false, it returns false when the
   * deferred is null, and otherwise returns true only while the deferred has not completed. With
   * the flag true, it returns whether the deferred has completed.
   */
  private static boolean isStartupComplete() {
    boolean flag = FeatureFlags.guardFlag();
    CompletableDeferred<?> initialStart = StartupUtil.isInitialStart;
    if (!flag && initialStart == null) {
      return false;
    }
    boolean completed = initialStart.isCompleted();
    if (flag) {
      return completed;
    }
    return !completed;
  }

  /**
   * Chains five reflected calls. The first looks up a holder for the model's key provider. The
   * next three map it in turn to a component locator, then to its agreement data, then to a
   * Boolean from the acceptance lambda. The last call passes Boolean false to one more reflected
   * method, and its result is the return value. The three mapping steps use the same method id
   * with different functions.
   */
  private static boolean shouldShowPrompt(byte high, PluginModel model, long seed) {
    try {
      // Recombines the split key. The byte is sign-extended to long before the shift, but shifting
      // by 56 discards the extension bits, so a high of -1 (0xFF) correctly gives
      // 0xFF00000000000000. The low part's top byte is cleared by the << 8 >>> 8 pair.
      long key = (long) high << 56 | seed << 8 >>> 8;
      Object[] lookupArgs = ReflectionHelper.args(model.getKeyProvider());
      Method lookup = ReflectionHelper.method(-1133927295927838274L, key);
      Object holder;
      try {
        holder = lookup.invoke(null, lookupArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] locateArgs = ReflectionHelper.args((Function<CacheKeyProvider, ComponentLocator>) provider -> model.locate(provider));
      Method locateMap = ReflectionHelper.method(-1134022189437412511L, key);
      Object located;
      try {
        located = locateMap.invoke(holder, locateArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] agreementArgs = ReflectionHelper.args((Function<ComponentLocator, AgreementData>) locator -> locator.getAgreement());
      Method agreementMap = ReflectionHelper.method(-1134022189437412511L, key);
      Object agreements;
      try {
        agreements = agreementMap.invoke(located, agreementArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // With the flag false, the lambda returns the negation of isAccepted, which is true when the
      // agreement has not been accepted. With the flag true, it returns isAccepted unchanged.
      Object[] acceptedArgs = ReflectionHelper.args((Function<AgreementData, Boolean>) agreement -> {
        boolean flag = FeatureFlags.guardFlag();
        boolean accepted = agreement.isAccepted();
        if (!flag) {
          accepted = !accepted;
        }
        return accepted;
      });
      Method acceptedMap = ReflectionHelper.method(-1134022189437412511L, key);
      Object accepted;
      try {
        accepted = acceptedMap.invoke(agreements, acceptedArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] defaultArgs = ReflectionHelper.args(Boolean.valueOf(false));
      Method orDefault = ReflectionHelper.method(-1131669597607429092L, key);
      Object result;
      try {
        result = orDefault.invoke(accepted, defaultArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The value is unboxed on return, so a null result from the last reflected call raises
      // NullPointerException here, and it then passes through sneakyThrow.
      return (Boolean) result;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Sizes the wizard to its packed content but at least 670 pixels wide, keeping the packed
   * height. For example, a packed width of 600 becomes 670, and 720 stays 720.
   */
  private static WizardDialog createDialog(PluginModel model) {
    WizardDialog dialog = new WizardDialog(model);
    // pack must run before getSize so that the size reflects the laid-out content rather than an
    // unset size.
    dialog.pack();
    Dimension size = dialog.getSize();
    dialog.setSize(Math.max(size.width, 670), size.height);
    dialog.setModal(true);
    dialog.setResizable(false);
    return dialog;
  }

  /**
   * Looks for a visible Frame among all windows; dialogs are not Frames, so they never count. With
   * the flag false, the loop breaks on its first pass and the method returns false. With the flag
   * true, it returns true at the first visible Frame and false if there is none, including when
   * there are no windows.
   */
  public static boolean isAnyFrameVisible() {
    boolean flag = FeatureFlags.altGuardFlag();
    Window[] windows = Window.getWindows();
    for (Window window : windows) {
      if (!flag) {
        break;
      }
      if (window instanceof Frame && window.isVisible()) {
        return true;
      }
    }
    return false;
  }

  @NotNull
  private static TrialDialog createMainDialog(PluginModel model, long key) {
    // Splits the derived seed into the top byte and the 56-bit low part that the TrialDialog
    // constructor takes, the same layout used elsewhere in the file.
    long seed = key ^ 0x6949409e96eeL;
    int high = (int) (seed >>> 56);
    long dialogKey = seed << 8 >>> 8;
    boolean flag = FeatureFlags.altGuardFlag();
    TrialDialog dialog = new TrialDialog((byte) high, dialogKey, model);
    dialog.setModal(true);
    // The title's message key is decoded from the string table with the caller key's low 32 bits,
    // and it is formatted with no arguments.
    dialog.setTitle(Messages.message(decodeString(358476450 - (char) -32662, 358476450 - (char) -14163, (int) key), new Object[0]));
    dialog.pack();
    Dimension preferredSize = dialog.getPreferredSize();
    // The minimums are scaled for the user's display scale; with a scale of 1.5, the width floor
    // becomes 1200 and the height floor 810. A larger preferred size is kept.
    preferredSize.width = Math.max(JBUI.scale(800), preferredSize.width);
    preferredSize.height = Math.max(JBUI.scale(540), preferredSize.height);
    // With the flag false, throwFormattedError receives the width as its index; that method ends
    // by throwing in every case, so the following return is not reached normally.
    if (!flag) {
      throwFormattedError(preferredSize.width);
      return dialog;
    }
    dialog.setSize(preferredSize.width, preferredSize.height);
    // JBDimension applies the same scaling to 800 by 540, so the window's minimum size matches the
    // floors applied above.
    dialog.getWindow().setMinimumSize(new JBDimension(800, 540));
    if (dialog != null) {
      return dialog;
    }
    throwFormattedError(0);
    return dialog;
  }

  /**
   * Maps the model's license state to a LicenseType. With the flag false, the checks run in order:
   * no provider or locator gives None, trial gives Trial, no agreement gives None, student gives
   * Student, open source gives OpenSource, and otherwise Pro. With the flag true, a missing
   * provider still gives None; otherwise the student answer alone decides between OpenSource and
   * Pro.
   */
  private static LicenseType getLicenseType(PluginModel model) {
    boolean flag = FeatureFlags.guardFlag();
    CacheKeyProvider provider = model.getKeyProvider();
    if (provider == null) {
      return LicenseType.None;
    }
    ComponentLocator locator = model.locate(provider);
    if (!flag) {
      if (locator == null) {
        return LicenseType.None;
      }
      if (locator.isTrial()) {
        return LicenseType.Trial;
      }
    }
    AgreementData agreement = locator.getAgreement();
    if (!flag && agreement == null) {
      return LicenseType.None;
    }
    boolean matched = agreement.isStudent();
    if (!flag) {
      if (matched) {
        return LicenseType.Student;
      }
      matched = agreement.isOpenSource();
    }
    if (matched) {
      return LicenseType.OpenSource;
    }
    return LicenseType.Pro;
  }

  @Nls
  @NotNull
  static String getVersionLabel(PluginModel model, long key) {
    try {
      boolean flag = FeatureFlags.guardFlag();
      // Reflected chain: look up a holder for the key provider, map it through the model's display
      // name, then resolve it with a supplier that returns the application's version name as the
      // fallback.
      Object[] lookupArgs = ReflectionHelper.args(model.getKeyProvider());
      Method lookup = ReflectionHelper.method(-8367123600340262369L, key);
      Object holder;
      try {
        holder = lookup.invoke(null, lookupArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] nameArgs = ReflectionHelper.args((Function<CacheKeyProvider, String>) provider -> model.getDisplayName(provider));
      Method nameMap = ReflectionHelper.method(-8367021146547658560L, key);
      Object names;
      try {
        names = nameMap.invoke(holder, nameArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] fallbackArgs = ReflectionHelper.args((Supplier<String>) () -> ApplicationInfoImpl.getShadowInstance().getVersionName());
      Method orFallback = ReflectionHelper.method(-8375905251918075331L, key);
      Object resolved;
      try {
        resolved = orFallback.invoke(names, fallbackArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // With the flag false, a blank name returns a localized fallback label at once. Otherwise a
      // name longer than 25 characters is cut to its first 24 characters plus a decoded suffix.
      // For example, a 30-character name becomes 24 characters plus the suffix, while a
      // 25-character name is kept whole.
      String name = (String) resolved;
      int length;
      // With the flag true, length holds 1 or 0 for blank or not, rather than the real length, so
      // the truncation below never fires; the method then reaches throwFormattedError and throws.
      if (flag) {
        length = StringUtil.isEmptyOrSpaces(name) ? 1 : 0;
      } else {
        if (StringUtil.isEmptyOrSpaces(name)) {
          String fallbackLabel = Messages.message(decodeString(-766759500 - 12409, -766759500 + -(char) -21272, (int) key), new Object[0]);
          // A null message leads to throwFormattedError with index 1, which ends in an
          // IllegalStateException.
          if (fallbackLabel != null) {
            return fallbackLabel;
          }
          throwFormattedError(1);
          return fallbackLabel;
        }
        length = name.length();
      }
      if (length > 25) {
        name = name.substring(0, 24) + decodeString(-766759500 - 12412, -766759500 + -(char) -26523, (int) key);
      }
      // The decoded pattern is passed to Messages.message with the name, which may have been
      // truncated, as its single argument.
      String pattern = decodeString(-766759500 - 12411, -766759500 - 17264, (int) key);
      if (flag) {
        throwFormattedError(1);
        return pattern;
      }
      String label = Messages.message(pattern, name);
      if (label != null) {
        return label;
      }
      throwFormattedError(2);
      return label;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Shows a two-button message dialog parented to component, with cancel first and confirm second
   * in the button array. It returns true only when the returned button text equals the confirm
   * label, so choosing cancel or dismissing the dialog gives false. The title is formatted with
   * the IDE's full product name, and all four text keys are decoded with the key's low 32 bits.
   */
  private static boolean showConfirmDialog(long key, Component component) {
    String fullProductName = ApplicationNamesInfo.getInstance().getFullProductName();
    String message = Messages.message(decodeString(-697292400 - -27444, 697292400 - (char) -21391, (int) key), new Object[0]);
    String title = Messages.message(decodeString(-697292400 - -27445, -697292400 - -(char) -17603, (int) key), fullProductName);
    String confirm = Messages.message(decodeString(-697292400 - -27446, 697292400 - (char) -23857, (int) key), new Object[0]);
    String cancel = Messages.message(decodeString(-697292400 - -27447, 697292400 - (char) -23505, (int) key), new Object[0]);
    return confirm.equals(new MessageDialogBuilder.Message(title, message).buttons(new String[]{cancel, confirm}).show(null, component));
  }

  /**
   * Logs three booleans to the usage tracker under a derived key: whether the model's status is
   * active, whether it has a key provider, and the result of a no-argument reflected call on the
   * model's item collection. With the flag true, that last value is inverted before logging.
   */
  static void reportLicenseStatus(PluginModel model, long key) {
    try {
      long trackKey = key ^ 0x61c92d434620L;
      boolean flag = FeatureFlags.altGuardFlag();
      boolean active = model.getStatus().isActive();
      boolean hasProvider = model.getKeyProvider() != null;
      Collection<?> items = model.getItems();
      Object[] noArgs = ReflectionHelper.noArgs();
      Method method = ReflectionHelper.method(-4932399555004832037L, key);
      boolean result;
      try {
        // The cast unboxes, so the reflected method must return a non-null Boolean.
        result = (Boolean) method.invoke(items, noArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (flag) {
        result = !result;
      }
      UsageTracker.getInstance().logStatus(trackKey, active, hasProvider, result);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  static void reportState(byte high, PluginModel model, long key) {
    // Reassembles the caller's split key, XORs it with a constant, and splits the result again
    // into the byte and 56-bit long that logLicenseType takes. The license type logged comes from
    // getLicenseType.
    long seed = ((long) high << 56 | key << 8 >>> 8) ^ 0x51b2ca8b53f5L;
    int trackHigh = (int) (seed >>> 56);
    long trackKey = seed << 8 >>> 8;
    boolean active = model.getStatus().isActive();
    UsageTracker.getInstance().logLicenseType(active, (byte) trackHigh, trackKey, getLicenseType(model));
  }

  /**
   * A null provider reaches throwFormattedError(3), which throws IllegalArgumentException. With
   * the flag true, a null model reaches index 4, and a locator that is null returns false.
   * Otherwise the locator's licensed state is returned.
   */
  public static boolean hasLicense(@NotNull CacheKeyProvider provider, @NotNull PluginModel model) {
    boolean flag = FeatureFlags.altGuardFlag();
    if (provider == null) {
      throwFormattedError(3);
    }
    if (flag && model == null) {
      throwFormattedError(4);
    }
    ComponentLocator locator = model.locate(provider);
    if (flag && locator == null) {
      return false;
    }
    return locator.isLicensed();
  }

  // Builds the null-check failure message for the given slot and throws it.
  private static void throwFormattedError(int index) {
    // The fixed key's low 32 bits drive every decode in this method, so these messages do not
    // depend on any caller's key.
    long key = 11888225730991L;
    boolean flag = FeatureFlags.guardFlag();
    String format;
    // Indexes 3 and 4 select one format and end in IllegalArgumentException; any other index
    // selects a second format and ends in IllegalStateException. The method never returns
    // normally.
    switch (index) {
      case 3:
      case 4:
        format = decodeString(-243790200 - -(char) -22365, -243790200 - -(char) -27540, (int) key);
        break;
      default:
        format = decodeString(-243790200 - -(char) -22366, -243790200 - -32730, (int) key);
        break;
    }
    // With the flag false, the argument array has 3 slots for indexes 3 and 4 and 2 slots
    // otherwise. For example, index 3 fills args[0] to args[2], while index 1 fills only args[0]
    // and args[1], because the last switch writes args[2] for other indexes only when the flag is
    // true. With the flag true, the array length is the index itself.
    int size;
    if (flag) {
      size = index;
    } else {
      switch (index) {
        case 3:
        case 4:
          size = 3;
          break;
        default:
          size = 2;
          break;
      }
    }
    Object[] args = new Object[size];
    // With the flag false, args[0] receives a text chosen per index: one each for 3 and 4, and one
    // shared by all other indexes.
    if (!flag) {
      switch (index) {
        case 3:
          args[0] = decodeString(-243790200 - -(char) -22367, 243790200 - (char) -17779, (int) key);
          break;
        case 4:
          args[0] = decodeString(-243790200 - -(char) -22362, -243790200 - -(char) -24960, (int) key);
          break;
        default:
          args[0] = decodeString(-243790200 - -(char) -22368, -243790200 - -(char) -6706, (int) key);
          break;
      }
    }
    switch (index) {
      case 3:
      case 4:
        args[1] = decodeString(-243790200 - -(char) -22363, 243790200 - (char) -28202, (int) key);
        break;
      case 1:
      case 2:
        args[1] = decodeString(-243790200 - -(char) -22364, -243790200 - -(char) -21916, (int) key);
        if (flag) {
          args[1] = decodeString(-243790200 - -(char) -22363, 243790200 - (char) -28202, (int) key);
        }
        break;
      default:
        args[1] = decodeString(-243790200 - -(char) -22361, 243790200 - (char) -21184, (int) key);
        if (flag) {
          args[1] = decodeString(-243790200 - -(char) -22364, -243790200 - -(char) -21916, (int) key);
          args[1] = decodeString(-243790200 - -(char) -22363, 243790200 - (char) -28202, (int) key);
        }
        break;
    }
    switch (index) {
      case 3:
      case 4:
        args[2] = decodeString(-243790200 - -(char) -22358, -243790200 - -(char) -11347, (int) key);
        break;
      default:
        if (flag) {
          args[2] = decodeString(-243790200 - -(char) -22358, -243790200 - -(char) -11347, (int) key);
        }
        break;
    }
    // String.format ignores arguments beyond those the format uses.
    String message = String.format(format, args);
    switch (index) {
      case 3:
      case 4:
        throw new IllegalArgumentException(message);
      default:
        throw new IllegalStateException(message);
    }
  }

  // Decodes the table entry selected by the index and key, caching the result.
  private static String decodeString(int index, int seed, int key) {
    // The slot is the low 16 bits of index ^ key ^ 0x768d, and it must fall in 0 to 16 or the
    // array access throws. For example, if index ^ key equals 0x768f, the slot is 2.
    int slot = (index ^ key ^ 0x768d) & 0xffff;
    if (decodedStrings[slot] == null) {
      // Only the first decode of a slot reaches this block; later calls return the cached string
      // regardless of the seed they pass.
      char[] chars = encodedStrings[slot].toCharArray();
      int shift;
      // The low byte of the entry's first masked character selects one of 256 fixed shift values,
      // which then offsets both running keys below.
      switch (chars[0] & 0xff) {
        case 0:
          shift = 85;
          break;
        case 1:
          shift = 115;
          break;
        case 2:
          shift = 163;
          break;
        case 3:
          shift = 38;
          break;
        case 4:
          shift = 167;
          break;
        case 5:
          shift = 213;
          break;
        case 6:
          shift = 80;
          break;
        case 7:
          shift = 185;
          break;
        case 8:
          shift = 236;
          break;
        case 9:
          shift = 50;
          break;
        case 10:
          shift = 180;
          break;
        case 11:
          shift = 151;
          break;
        case 12:
          shift = 246;
          break;
        case 13:
          shift = 138;
          break;
        case 14:
          shift = 68;
          break;
        case 15:
          shift = 84;
          break;
        case 16:
          shift = 191;
          break;
        case 17:
          shift = 209;
          break;
        case 18:
          shift = 202;
          break;
        case 19:
          shift = 59;
          break;
        case 20:
          shift = 232;
          break;
        case 21:
          shift = 120;
          break;
        case 22:
          shift = 25;
          break;
        case 23:
          shift = 41;
          break;
        case 24:
          shift = 165;
          break;
        case 25:
          shift = 4;
          break;
        case 26:
          shift = 169;
          break;
        case 27:
          shift = 20;
          break;
        case 28:
          shift = 27;
          break;
        case 29:
          shift = 6;
          break;
        case 30:
          shift = 210;
          break;
        case 31:
          shift = 218;
          break;
        case 32:
          shift = 99;
          break;
        case 33:
          shift = 124;
          break;
        case 34:
          shift = 21;
          break;
        case 35:
          shift = 238;
          break;
        case 36:
          shift = 225;
          break;
        case 37:
          shift = 81;
          break;
        case 38:
          shift = 178;
          break;
        case 39:
          shift = 31;
          break;
        case 40:
          shift = 244;
          break;
        case 41:
          shift = 64;
          break;
        case 42:
          shift = 69;
          break;
        case 43:
          shift = 96;
          break;
        case 44:
          shift = 63;
          break;
        case 45:
          shift = 172;
          break;
        case 46:
          shift = 122;
          break;
        case 47:
          shift = 164;
          break;
        case 48:
          shift = 162;
          break;
        case 49:
          shift = 228;
          break;
        case 50:
          shift = 44;
          break;
        case 51:
          shift = 77;
          break;
        case 52:
          shift = 219;
          break;
        case 53:
          shift = 141;
          break;
        case 54:
          shift = 222;
          break;
        case 55:
          shift = 205;
          break;
        case 56:
          shift = 113;
          break;
        case 57:
          shift = 0;
          break;
        case 58:
          shift = 224;
          break;
        case 59:
          shift = 255;
          break;
        case 60:
          shift = 214;
          break;
        case 61:
          shift = 52;
          break;
        case 62:
          shift = 254;
          break;
        case 63:
          shift = 241;
          break;
        case 64:
          shift = 182;
          break;
        case 65:
          shift = 9;
          break;
        case 66:
          shift = 47;
          break;
        case 67:
          shift = 144;
          break;
        case 68:
          shift = 143;
          break;
        case 69:
          shift = 107;
          break;
        case 70:
          shift = 193;
          break;
        case 71:
          shift = 79;
          break;
        case 72:
          shift = 217;
          break;
        case 73:
          shift = 149;
          break;
        case 74:
          shift = 36;
          break;
        case 75:
          shift = 46;
          break;
        case 76:
          shift = 23;
          break;
        case 77:
          shift = 7;
          break;
        case 78:
          shift = 186;
          break;
        case 79:
          shift = 3;
          break;
        case 80:
          shift = 150;
          break;
        case 81:
          shift = 154;
          break;
        case 82:
          shift = 73;
          break;
        case 83:
          shift = 196;
          break;
        case 84:
          shift = 159;
          break;
        case 85:
          shift = 94;
          break;
        case 86:
          shift = 48;
          break;
        case 87:
          shift = 194;
          break;
        case 88:
          shift = 187;
          break;
        case 89:
          shift = 119;
          break;
        case 90:
          shift = 74;
          break;
        case 91:
          shift = 128;
          break;
        case 92:
          shift = 91;
          break;
        case 93:
          shift = 60;
          break;
        case 94:
          shift = 227;
          break;
        case 95:
          shift = 71;
          break;
        case 96:
          shift = 231;
          break;
        case 97:
          shift = 253;
          break;
        case 98:
          shift = 58;
          break;
        case 99:
          shift = 98;
          break;
        case 100:
          shift = 234;
          break;
        case 101:
          shift = 160;
          break;
        case 102:
          shift = 89;
          break;
        case 103:
          shift = 189;
          break;
        case 104:
          shift = 198;
          break;
        case 105:
          shift = 153;
          break;
        case 106:
          shift = 229;
          break;
        case 107:
          shift = 109;
          break;
        case 108:
          shift = 17;
          break;
        case 109:
          shift = 170;
          break;
        case 110:
          shift = 102;
          break;
        case 111:
          shift = 32;
          break;
        case 112:
          shift = 230;
          break;
        case 113:
          shift = 216;
          break;
        case 114:
          shift = 127;
          break;
        case 115:
          shift = 14;
          break;
        case 116:
          shift = 156;
          break;
        case 117:
          shift = 8;
          break;
        case 118:
          shift = 70;
          break;
        case 119:
          shift = 51;
          break;
        case 120:
          shift = 173;
          break;
        case 121:
          shift = 26;
          break;
        case 122:
          shift = 105;
          break;
        case 123:
          shift = 67;
          break;
        case 124:
          shift = 45;
          break;
        case 125:
          shift = 125;
          break;
        case 126:
          shift = 181;
          break;
        case 127:
          shift = 100;
          break;
        case 128:
          shift = 92;
          break;
        case 129:
          shift = 116;
          break;
        case 130:
          shift = 249;
          break;
        case 131:
          shift = 226;
          break;
        case 132:
          shift = 30;
          break;
        case 133:
          shift = 201;
          break;
        case 134:
          shift = 157;
          break;
        case 135:
          shift = 251;
          break;
        case 136:
          shift = 101;
          break;
        case 137:
          shift = 15;
          break;
        case 138:
          shift = 171;
          break;
        case 139:
          shift = 121;
          break;
        case 140:
          shift = 147;
          break;
        case 141:
          shift = 33;
          break;
        case 142:
          shift = 192;
          break;
        case 143:
          shift = 197;
          break;
        case 144:
          shift = 24;
          break;
        case 145:
          shift = 76;
          break;
        case 146:
          shift = 137;
          break;
        case 147:
          shift = 2;
          break;
        case 148:
          shift = 131;
          break;
        case 149:
          shift = 112;
          break;
        case 150:
          shift = 142;
          break;
        case 151:
          shift = 62;
          break;
        case 152:
          shift = 5;
          break;
        case 153:
          shift = 247;
          break;
        case 154:
          shift = 29;
          break;
        case 155:
          shift = 78;
          break;
        case 156:
          shift = 245;
          break;
        case 157:
          shift = 135;
          break;
        case 158:
          shift = 139;
          break;
        case 159:
          shift = 152;
          break;
        case 160:
          shift = 82;
          break;
        case 161:
          shift = 145;
          break;
        case 162:
          shift = 146;
          break;
        case 163:
          shift = 174;
          break;
        case 164:
          shift = 223;
          break;
        case 165:
          shift = 86;
          break;
        case 166:
          shift = 11;
          break;
        case 167:
          shift = 199;
          break;
        case 168:
          shift = 87;
          break;
        case 169:
          shift = 104;
          break;
        case 170:
          shift = 49;
          break;
        case 171:
          shift = 161;
          break;
        case 172:
          shift = 56;
          break;
        case 173:
          shift = 211;
          break;
        case 174:
          shift = 108;
          break;
        case 175:
          shift = 250;
          break;
        case 176:
          shift = 118;
          break;
        case 177:
          shift = 208;
          break;
        case 178:
          shift = 22;
          break;
        case 179:
          shift = 117;
          break;
        case 180:
          shift = 203;
          break;
        case 181:
          shift = 88;
          break;
        case 182:
          shift = 75;
          break;
        case 183:
          shift = 57;
          break;
        case 184:
          shift = 106;
          break;
        case 185:
          shift = 1;
          break;
        case 186:
          shift = 132;
          break;
        case 187:
          shift = 83;
          break;
        case 188:
          shift = 175;
          break;
        case 189:
          shift = 16;
          break;
        case 190:
          shift = 72;
          break;
        case 191:
          shift = 39;
          break;
        case 192:
          shift = 133;
          break;
        case 193:
          shift = 239;
          break;
        case 194:
          shift = 148;
          break;
        case 195:
          shift = 183;
          break;
        case 196:
          shift = 126;
          break;
        case 197:
          shift = 97;
          break;
        case 198:
          shift = 177;
          break;
        case 199:
          shift = 54;
          break;
        case 200:
          shift = 206;
          break;
        case 201:
          shift = 55;
          break;
        case 202:
          shift = 95;
          break;
        case 203:
          shift = 240;
          break;
        case 204:
          shift = 204;
          break;
        case 205:
          shift = 10;
          break;
        case 206:
          shift = 134;
          break;
        case 207:
          shift = 207;
          break;
        case 208:
          shift = 13;
          break;
        case 209:
          shift = 155;
          break;
        case 210:
          shift = 19;
          break;
        case 211:
          shift = 195;
          break;
        case 212:
          shift = 248;
          break;
        case 213:
          shift = 129;
          break;
        case 214:
          shift = 130;
          break;
        case 215:
          shift = 252;
          break;
        case 216:
          shift = 188;
          break;
        case 217:
          shift = 221;
          break;
        case 218:
          shift = 235;
          break;
        case 219:
          shift = 123;
          break;
        case 220:
          shift = 12;
          break;
        case 221:
          shift = 179;
          break;
        case 222:
          shift = 103;
          break;
        case 223:
          shift = 66;
          break;
        case 224:
          shift = 158;
          break;
        case 225:
          shift = 190;
          break;
        case 226:
          shift = 90;
          break;
        case 227:
          shift = 168;
          break;
        case 228:
          shift = 65;
          break;
        case 229:
          shift = 215;
          break;
        case 230:
          shift = 184;
          break;
        case 231:
          shift = 40;
          break;
        case 232:
          shift = 37;
          break;
        case 233:
          shift = 111;
          break;
        case 234:
          shift = 35;
          break;
        case 235:
          shift = 136;
          break;
        case 236:
          shift = 43;
          break;
        case 237:
          shift = 212;
          break;
        case 238:
          shift = 233;
          break;
        case 239:
          shift = 53;
          break;
        case 240:
          shift = 18;
          break;
        case 241:
          shift = 220;
          break;
        case 242:
          shift = 242;
          break;
        case 243:
          shift = 114;
          break;
        case 244:
          shift = 176;
          break;
        case 245:
          shift = 93;
          break;
        case 246:
          shift = 61;
          break;
        case 247:
          shift = 28;
          break;
        case 248:
          shift = 34;
          break;
        case 249:
          shift = 200;
          break;
        case 250:
          shift = 243;
          break;
        case 251:
          shift = 42;
          break;
        case 252:
          shift = 110;
          break;
        case 253:
          shift = 140;
          break;
        case 254:
          shift = 166;
          break;
        default:
          shift = 237;
          break;
      }
      // The even and odd starting keys come from the low byte and the second byte of seed ^ key,
      // each reduced by the shift modulo 256. For example, a low byte of 16 with shift 20 gives 16
      // - 20 = -4, corrected to 252.
      int mixed = seed ^ key;
      int evenKey = (mixed & 0xff) - shift;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - shift;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // Characters alternate between the two running keys. After a character is unmasked, its key
      // is rotated right by 3 within 8 bits and XORed with the unmasked character; for example, a
      // key of 0x01 rotates to 0x20 before that XOR. Each output therefore depends on every
      // earlier character of the same parity, so an entry can only be decoded from its start.
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char) (chars[i] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
        } else {
          chars[i] = (char) (chars[i] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
        }
      }
      // Interning and caching mean each slot is normally decoded once per class load, and equal
      // texts share one instance.
      decodedStrings[slot] = new String(chars).intern();
    }
    return decodedStrings[slot];
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased at runtime, so the original throwable is thrown as is. The declared
    // RuntimeException return type lets callers write throw sneakyThrow(...), so the compiler
    // treats that path as ending.
    throw (T) thrown;
  }
}
