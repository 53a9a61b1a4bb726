/*
 * Runs a plugin's license step at IDE startup and reports license status and state to a
 * LicenseService. runLicenseFlow splits one 48-bit key into per-purpose keys by XOR with fixed
 * constants and builds a modal agreement dialog first. It then either applies a state on that
 * dialog at once, shows a license dialog and forwards its activation state, or shows a message
 * dialog, and it calls finish on the service in a finally block. Several helpers make a chain of
 * reflective calls looked up through ReflectionHelper by numeric id and key, with each result
 * becoming the target of the next call. Text keys for MessageBundle come from a string table
 * filled by the static initializer and decoded on first use by decryptString, which caches the
 * result.
 */
package com.g.g.g.dialogs;

import com.g.g.g.license.ReflectionHelper;
import com.product.ide.plugin.AppContext;
import com.product.ide.plugin.AuthServiceHolder;
import com.product.ide.plugin.EntityRecord;
import com.product.ide.plugin.MessageBundle;
import com.plugin.core.app.dialogs.trial.ActivationState;
import com.product.ide.plugin.service.LicenseService;
import com.product.ide.plugin.service.LicenseType;
import com.product.shared.license.LicenseInfo;
import com.intellij.openapi.application.ApplicationNamesInfo;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.ui.MessageDialogBuilder;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.platform.ide.bootstrap.StartupUtil;
import com.intellij.util.ui.JBDimension;
import com.intellij.util.ui.JBUI;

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

public final class LicenseStartup {
    /**
     * Holds the 14 table entries produced by the static initializer, in the order they were
     * unpacked; decryptString reads them by slot.
     */
    private static final String[] encryptedStrings;
    /**
     * Cache parallel to encryptedStrings, with the same 14 slots; a slot stays null until
     * decryptString first decodes it.
     */
    private static final String[] decryptedStrings;

    // Builds the encoded string table from its two packed parts.
    static {
        // Sized for all entries of both parts together; count is the next free index and advances
        // once per chunk.
        String[] decoded = new String[14];
        int count = 0;
        String data = "";
        int dataLength = data.length();
        int chunkLength = 2;
        // Starts at -1 because the loop increments position before each read, which also steps
        // over the one-character length prefix in front of every chunk after the first.
        int position = -1;
        int mask = 75;
        boolean lastPart = false;
        while (true) {
            position++;
            // Copies the current chunk so its characters can be changed in place before being
            // turned back into a String.
            char[] chars = data.substring(position, position + chunkLength).toCharArray();
            int index = 0;
            do {
                int salt;
                // The salt repeats with period 7 over a chunk's character index, so characters 0
                // and 7 share a salt, as do 1 and 8, and so on.
                switch (index % 7) {
                    case 0:
                        salt = 43;
                        break;
                    case 1:
                        salt = 2;
                        break;
                    case 2:
                        salt = 14;
                        break;
                    case 3:
                        salt = 60;
                        break;
                    case 4:
                        salt = 93;
                        break;
                    case 5:
                        salt = 15;
                        break;
                    default:
                        salt = 122;
                        break;
                }
                // Each character is XORed with mask^salt; for index 0 of the first part that is
                // 75^43 = 96, and for index 0 of the second part 69^43 = 110.
                chars[index] = (char) (chars[index] ^ (mask ^ salt));
                index++;
            } while (index < chars.length);
            // Interning makes equal entries share one instance.
            decoded[count++] = new String(chars).intern();
            position += chunkLength;
            // While the part has more data, the character at the new position holds the length of
            // the next chunk.
            if (position < dataLength) {
                chunkLength = data.charAt(position);
                continue;
            }
            // The second part is the last one, so the loop ends after its final chunk.
            if (lastPart) {
                break;
            }
            // Switches to the second part, which has its own mask and a fixed length of 19 for its
            // first chunk.
            data = "";
            dataLength = data.length();
            chunkLength = 19;
            position = -1;
            mask = 69;
            lastPart = true;
        }
        encryptedStrings = decoded;
        // Left empty here; decryptString fills slots on demand.
        decryptedStrings = new String[14];
    }

    /**
     * The key arrives split into three arguments and is reassembled before use; the int and char
     * parts carry its high 32 bits and its middle and low 16 bits.
     */
    public static void runLicenseFlow(int keyHigh, LicenseContext licenseContext, int keyMiddle, char keyLow) {
        // Assemble the 48-bit key from its three parts
        long key = (long) keyHigh << 32 | (long) keyMiddle << 48 >>> 32 | (long) keyLow << 48 >>> 48;
        // The agreement-dialog key is split again the same way, because createAgreementDialog
        // takes it as three parts and rebuilds it with the same shifts.
        long dialogKey = key ^ 0x6ec123ed112L;
        int dialogKeyHigh = (int) (dialogKey >>> 32);
        int dialogKeyMiddle = (int) (dialogKey << 32 >>> 48);
        int dialogKeyLow = (int) (dialogKey << 48 >>> 48);
        // Each remaining key is the base key XORed with its own constant, so every callee gets a
        // value specific to its call site.
        long authKey = key ^ 0x1669f5e1f8bdL;
        long showKey = key ^ 0x5e7189d012d5L;
        long licenseKey = key ^ 0x437268609556L;
        long failureKey = key ^ 0x1e6d0d60d655L;
        long messageKey = key ^ 0xd091ea5d992L;
        // Called before the try block, so finish in the finally block runs only if this call
        // returns.
        LicenseService.getInstance();
        try {
            AuthServiceHolder authService = AuthServiceHolder.getInstance();
            // Built before any branch so that every path that applies a state uses the same
            // configured dialog.
            ProductDialog agreementDialog = createAgreementDialog(dialogKeyHigh, dialogKeyMiddle, licenseContext, (char) dialogKeyLow);

            // An authorized session skips all license UI: the state is applied and the method
            // returns, with finish still run by the finally block.
            if (authService.isAuthorized(authKey)) {
                agreementDialog.applyState(showKey);
                return;
            }

            // The branch below runs only while StartupUtil.isInitialStart exists and has not yet
            // completed.
            if (isStartupCompleted()) {
                LicenseDialog dialog = createLicenseDialog(licenseContext);
                // prepare runs before the exit code and activation state are read below.
                dialog.prepare();

                // Returns without applying a state when the check is true or the dialog's exit
                // code is 3.
                if (isLicenseDialogNeeded(licenseKey, licenseContext) || dialog.getExitCode() == 3) {
                    return;
                }
                ActivationState activationState = dialog.getActivationState();
                // With no activation state the reflective chain is skipped and only the dialog
                // state is applied.
                if (activationState != null) {
                    // Methods are resolved through ReflectionHelper by id
                    Object[] contextArgs = ReflectionHelper.args(licenseContext.getAppContext());
                    // The first call has a null target, so it must resolve to a static method; its
                    // result is the target of the next call.
                    Object optionalContext = invoke(ReflectionHelper.method(-7880906299572136344L, key), null, contextArgs);
                    Object[] entryArgs = ReflectionHelper.args((Function<AppContext, ProductEntry>) appContext -> agreementDialog.getProductEntry(appContext,
                            0x18dd2229781bL ^ 0x26fe569c0e02L));
                    // The lambda maps an AppContext to a ProductEntry through the agreement
                    // dialog, using a fixed key.
                    Object optionalEntry = invoke(ReflectionHelper.method(-7880820997438864564L, key), optionalContext, entryArgs);
                    Object[] activationArgs = ReflectionHelper.args((Consumer<ProductEntry>) entry -> entry.applyActivation(activationState,
                            0x33c3850a1812L ^ 0x282b45dc6081L));
                    // The last call in the chain receives a consumer that applies the license
                    // dialog's activation state to the entry.
                    invoke(ReflectionHelper.method(-7873690790320935506L, key), optionalEntry, activationArgs);
                }
                agreementDialog.applyState(showKey);
                return;
            }

            // Reached only when startup is not in its initial phase; a message dialog may appear,
            // and the agreement dialog's state is applied in either case.
            AppContext appContext = licenseContext.getAppContext();
            // The message dialog is shown only when the check is false and
            // MessageDialog.shouldShow agrees for this context and key.
            if (!isLicenseDialogNeeded(licenseKey, licenseContext) && MessageDialog.shouldShow(failureKey, appContext)) {
                new MessageDialog(messageKey, licenseContext.getProductName(appContext)).show();
            }
            agreementDialog.applyState(showKey);
        } finally {
            LicenseService.getInstance().finish();
        }
    }

    /**
     * Returns true only while the initial-start deferred exists and is not complete; a null field
     * gives false.
     */
    private static boolean isStartupCompleted() {
        CompletableDeferred<?> isInitialStart = StartupUtil.isInitialStart;
        return isInitialStart != null && !isInitialStart.isCompleted();
    }

    /**
     * Builds a four-step chain of reflective calls, with each result becoming the target of the
     * next step.
     */
    private static boolean isLicenseDialogNeeded(long key, LicenseContext licenseContext) {
        Object[] contextArgs = ReflectionHelper.args(licenseContext.getAppContext());
        // Starts the chain from the app context with a static call, since the target is null.
        Object optionalContext = invoke(ReflectionHelper.method(573969309852615486L, key), null, contextArgs);
        Object[] entityArgs = ReflectionHelper.args((Function<AppContext, EntityRecord>) appContext -> licenseContext.getEntity(appContext));
        // The same method id is used for the three mapping steps: context to entity, entity to
        // license info, and license info to the negation of its expired flag.
        Object optionalEntity = invoke(ReflectionHelper.method(574191896324675098L, key), optionalContext, entityArgs);
        Object[] infoArgs = ReflectionHelper.args((Function<EntityRecord, LicenseInfo>) entity -> entity.getLicenseInfo());
        Object optionalInfo = invoke(ReflectionHelper.method(574191896324675098L, key), optionalEntity, infoArgs);
        Object[] validArgs = ReflectionHelper.args((Function<LicenseInfo, Boolean>) licenseInfo -> !licenseInfo.isExpired());
        Object optionalValid = invoke(ReflectionHelper.method(574191896324675098L, key), optionalInfo, validArgs);
        Object[] defaultArgs = ReflectionHelper.args(Boolean.valueOf(false));
        // The final call takes Boolean false as its argument, and its result is cast to Boolean
        // and unboxed for the return.
        return (Boolean) invoke(ReflectionHelper.method(574129508408063213L, key), optionalValid, defaultArgs);
    }

    /**
     * pack runs first so getSize reflects the laid-out content; only the width is widened, to at
     * least 670 in raw pixels, and the height keeps its packed value.
     */
    private static LicenseDialog createLicenseDialog(LicenseContext licenseContext) {
        LicenseDialog dialog = new LicenseDialog(licenseContext);
        dialog.pack();
        Dimension size = dialog.getSize();
        dialog.setSize(Math.max(size.width, 670), size.height);
        dialog.setModal(true);
        dialog.setResizable(false);
        return dialog;
    }

    /**
     * Compares the app's product code against two table entries; either match gives true, and a
     * null product code gives false because String.equals rejects null.
     */
    public static boolean isProductMatch(AppContext appContext, long key) {
        String productCode = appContext.getProductCode();
        // The key is cut to its low 32 bits for decryptString; both lookups use the same key with
        // different index and seed values.
        if (decryptString(306834870 - (char) -19750, -306834870 - -(char) -22812, (int) key).equals(productCode)) {
            return true;
        }
        return decryptString(306834870 - (char) -19751, 306834870 - 29672, (int) key).equals(productCode);
    }

    /**
     * Only Frame instances count, so visible dialogs and other non-frame windows do not make this
     * return true.
     */
    public static boolean hasVisibleFrame() {
        for (Window window : Window.getWindows()) {
            if (window instanceof Frame && window.isVisible()) {
                return true;
            }
        }
        return false;
    }

    @NotNull
    private static ProductDialog createAgreementDialog(int keyHigh, int keyMiddle, LicenseContext licenseContext, char keyLow) {
        // Rebuilds the 48-bit key from the three parts in the same way as runLicenseFlow.
        long key = (long) keyHigh << 32 | (long) keyMiddle << 48 >>> 32 | (long) keyLow << 48 >>> 48;
        // The dialog receives the key XORed with its own constant.
        ProductDialog agreementDialog = new ProductDialog(licenseContext, key ^ 0x7a079034fc97L);
        agreementDialog.setModal(true);
        agreementDialog.setTitle(MessageBundle.message(decryptString(541450170 + (char) -15610, -541450170 + -(char) -6623, (int) key)));
        // pack must come before getPreferredSize so the size reflects the laid-out components.
        agreementDialog.pack();
        Dimension preferredDialogSize = agreementDialog.getPreferredSize();
        // Each side is raised to a scaled minimum; at a UI scale of 2.0 a preferred size of
        // 700x600 becomes 1600x600.
        preferredDialogSize.width = Math.max(JBUI.scale(800), preferredDialogSize.width);
        preferredDialogSize.height = Math.max(JBUI.scale(540), preferredDialogSize.height);
        agreementDialog.setSize(preferredDialogSize.width, preferredDialogSize.height);
        // JBDimension applies the same UI scaling, so the user cannot shrink the window below the
        // initial minimum.
        agreementDialog.getWindow().setMinimumSize(new JBDimension(800, 540));

        return agreementDialog;
    }

    /**
     * Each missing link gives None: no app context, no entity, or, for a non-trial entity, no
     * license info.
     */
    private static LicenseType getLicenseType(LicenseContext context) {
        AppContext appContext = context.getAppContext();
        if (appContext == null) {
            return LicenseType.None;
        }
        EntityRecord entity = context.getEntity(appContext);
        if (entity == null) {
            return LicenseType.None;
        }
        // Trial is checked before license info is read, so a trial entity is reported as Trial
        // whatever its license info holds.
        if (entity.isTrial()) {
            return LicenseType.Trial;
        }
        LicenseInfo licenseInfo = entity.getLicenseInfo();
        if (licenseInfo == null) {
            return LicenseType.None;
        }
        // Student is checked before OpenSource, so info with both flags is reported as Student;
        // info with neither flag falls through to Pro.
        if (licenseInfo.isStudent()) {
            return LicenseType.Student;
        }
        if (licenseInfo.isOpenSource()) {
            return LicenseType.OpenSource;
        }
        return LicenseType.Pro;
    }

    @Nls
    @NotNull
    private static String buildProductTitle(LicenseContext context, int keyHigh, int keyMiddle, char keyLow) {
        // Rebuilds the 48-bit key from the three parts in the same way as runLicenseFlow.
        long key = (long) keyHigh << 32 | (long) keyMiddle << 48 >>> 32 | (long) keyLow << 48 >>> 48;
        Object[] contextArgs = ReflectionHelper.args(context.getAppContext());
        // Starts a reflective chain from the app context; the next step maps it to the product
        // name.
        Object optionalContext = invoke(ReflectionHelper.method(-1668279213513364464L, key), null, contextArgs);
        Object[] nameArgs = ReflectionHelper.args((Function<AppContext, String>) appContext -> context.getProductName(appContext));
        Object optionalName = invoke(ReflectionHelper.method(-1668088246175467212L, key), optionalContext, nameArgs);
        Object[] fallbackArgs = ReflectionHelper.args((Supplier<String>) () -> ApplicationInfoImpl.getShadowInstance().getVersionName());
        // The last call gets a supplier that yields the application's version name, and its result
        // is used as the label.
        String productLabel = (String) invoke(ReflectionHelper.method(-1664668277681459892L, key), optionalName, fallbackArgs);
        // Null, empty or whitespace-only labels get a separate message that takes no argument.
        if (StringUtil.isEmptyOrSpaces(productLabel)) {
            return MessageBundle.message(decryptString(1878757380 - (char) -31143, 1878757380 - 11134, (int) key));
        }
        // Labels longer than 25 characters are cut to 24 and given a suffix from the table; a
        // 30-character name keeps its first 24 characters, and a name of exactly 25 characters is
        // kept whole.
        if (productLabel.length() > 25) {
            productLabel = productLabel.substring(0, 24) + decryptString(1878757380 - (char) -31144, 1878757380 - 29796, (int) key);
        }
        return MessageBundle.message(decryptString(1878757380 - (char) -31145, 1878757380 - 21195, (int) key), productLabel);
    }

    /**
     * The key is cut to an int for each table lookup; the product name fills the title message.
     */
    private static boolean showConfirmDialog(long key, Component parent) {
        String productName = ApplicationNamesInfo.getInstance().getFullProductName();
        String message = MessageBundle.message(decryptString(-697292400 + -(char) -17012, -697292400 + -(char) -507, (int) key));
        String title = MessageBundle.message(decryptString(-697292400 + -(char) -17013, -697423470 - -(char) -2744, (int) key), productName);
        String confirmButton = MessageBundle.message(decryptString(-697292400 + -(char) -17018, -697292400 + -(char) -6173, (int) key));
        String cancelButton = MessageBundle.message(decryptString(-697292400 + -(char) -17019, 697423470 - (char) -6610, (int) key));
        // Buttons are listed cancel first, then confirm; only a returned text equal to the confirm
        // label gives true, and any other result gives false.
        return confirmButton.equals(new MessageDialogBuilder.Message(title, message)
                .buttons(new String[]{cancelButton, confirmButton})
                .show(null, parent));
    }

    /**
     * The derived status key is split into high, middle and low parts, which reportStatus takes
     * interleaved with the three flags.
     */
    static void reportLicenseStatus(long key, LicenseContext context) {
        long statusKey = key ^ 0x2ee711eac0bdL;
        int statusKeyHigh = (int) (statusKey >>> 32);
        int statusKeyMiddle = (int) (statusKey << 32 >>> 48);
        int statusKeyLow = (int) (statusKey << 48 >>> 48);
        boolean enabled = context.getSettings().isEnabled();
        boolean connected = context.getAppContext() != null;
        Collection<?> items = context.getItems();
        Object[] noArgs = ReflectionHelper.noArgs();
        // hasItems is the negation of a no-argument method invoked reflectively on the items
        // collection.
        boolean hasItems = !((Boolean) invoke(ReflectionHelper.method(-3228627978321459437L, key), items, noArgs));
        LicenseService.getInstance().reportStatus(enabled, statusKeyHigh, connected, statusKeyMiddle, (char) statusKeyLow, hasItems);
    }

    static void reportLicenseState(LicenseContext context, long key) {
        // The state key is the given key XORed with its own constant and is passed whole, unlike
        // in reportLicenseStatus.
        long stateKey = key ^ 0x4729cdcc87aaL;
        boolean enabled = context.getSettings().isEnabled();
        LicenseService.getInstance().reportState(enabled, stateKey, getLicenseType(context));
    }

    // Decodes an entry of the string table once and caches it.
    private static String decryptString(int index, int seed, int key) {
        // Only the low 16 bits of index ^ key ^ 0xffffe138 are kept; callers must pass values that
        // bring this into 0..13, the size of both tables.
        int slot = (index ^ key ^ 0xffffe138) & 0xffff;
        if (decryptedStrings[slot] == null) {
            char[] chars = encryptedStrings[slot].toCharArray();
            int shift;
            // The low byte of the entry's first character selects a shift from a fixed 256-case
            // table, with the default covering 255.
            switch (chars[0] & 0xff) {
                case 0: shift = 158; break;
                case 1: shift = 159; break;
                case 2: shift = 122; break;
                case 3: shift = 197; break;
                case 4: shift = 12; break;
                case 5: shift = 96; break;
                case 6: shift = 4; break;
                case 7: shift = 52; break;
                case 8: shift = 116; break;
                case 9: shift = 2; break;
                case 10: shift = 247; break;
                case 11: shift = 166; break;
                case 12: shift = 82; break;
                case 13: shift = 186; break;
                case 14: shift = 161; break;
                case 15: shift = 111; break;
                case 16: shift = 105; break;
                case 17: shift = 36; break;
                case 18: shift = 1; break;
                case 19: shift = 171; break;
                case 20: shift = 185; break;
                case 21: shift = 235; break;
                case 22: shift = 6; break;
                case 23: shift = 54; break;
                case 24: shift = 37; break;
                case 25: shift = 131; break;
                case 26: shift = 130; break;
                case 27: shift = 93; break;
                case 28: shift = 212; break;
                case 29: shift = 25; break;
                case 30: shift = 170; break;
                case 31: shift = 18; break;
                case 32: shift = 31; break;
                case 33: shift = 164; break;
                case 34: shift = 66; break;
                case 35: shift = 59; break;
                case 36: shift = 57; break;
                case 37: shift = 26; break;
                case 38: shift = 0; break;
                case 39: shift = 175; break;
                case 40: shift = 252; break;
                case 41: shift = 201; break;
                case 42: shift = 142; break;
                case 43: shift = 135; break;
                case 44: shift = 204; break;
                case 45: shift = 244; break;
                case 46: shift = 48; break;
                case 47: shift = 156; break;
                case 48: shift = 143; break;
                case 49: shift = 98; break;
                case 50: shift = 146; break;
                case 51: shift = 99; break;
                case 52: shift = 68; break;
                case 53: shift = 218; break;
                case 54: shift = 202; break;
                case 55: shift = 196; break;
                case 56: shift = 246; break;
                case 57: shift = 19; break;
                case 58: shift = 23; break;
                case 59: shift = 213; break;
                case 60: shift = 69; break;
                case 61: shift = 58; break;
                case 62: shift = 157; break;
                case 63: shift = 189; break;
                case 64: shift = 226; break;
                case 65: shift = 124; break;
                case 66: shift = 86; break;
                case 67: shift = 182; break;
                case 68: shift = 46; break;
                case 69: shift = 112; break;
                case 70: shift = 181; break;
                case 71: shift = 7; break;
                case 72: shift = 8; break;
                case 73: shift = 207; break;
                case 74: shift = 101; break;
                case 75: shift = 147; break;
                case 76: shift = 221; break;
                case 77: shift = 144; break;
                case 78: shift = 211; break;
                case 79: shift = 180; break;
                case 80: shift = 91; break;
                case 81: shift = 214; break;
                case 82: shift = 228; break;
                case 83: shift = 128; break;
                case 84: shift = 216; break;
                case 85: shift = 71; break;
                case 86: shift = 136; break;
                case 87: shift = 121; break;
                case 88: shift = 160; break;
                case 89: shift = 184; break;
                case 90: shift = 255; break;
                case 91: shift = 231; break;
                case 92: shift = 89; break;
                case 93: shift = 77; break;
                case 94: shift = 132; break;
                case 95: shift = 167; break;
                case 96: shift = 102; break;
                case 97: shift = 129; break;
                case 98: shift = 236; break;
                case 99: shift = 13; break;
                case 100: shift = 10; break;
                case 101: shift = 190; break;
                case 102: shift = 72; break;
                case 103: shift = 139; break;
                case 104: shift = 177; break;
                case 105: shift = 138; break;
                case 106: shift = 133; break;
                case 107: shift = 62; break;
                case 108: shift = 193; break;
                case 109: shift = 115; break;
                case 110: shift = 114; break;
                case 111: shift = 53; break;
                case 112: shift = 103; break;
                case 113: shift = 119; break;
                case 114: shift = 155; break;
                case 115: shift = 16; break;
                case 116: shift = 137; break;
                case 117: shift = 24; break;
                case 118: shift = 76; break;
                case 119: shift = 20; break;
                case 120: shift = 113; break;
                case 121: shift = 238; break;
                case 122: shift = 240; break;
                case 123: shift = 88; break;
                case 124: shift = 242; break;
                case 125: shift = 206; break;
                case 126: shift = 250; break;
                case 127: shift = 120; break;
                case 128: shift = 78; break;
                case 129: shift = 70; break;
                case 130: shift = 194; break;
                case 131: shift = 51; break;
                case 132: shift = 248; break;
                case 133: shift = 42; break;
                case 134: shift = 253; break;
                case 135: shift = 44; break;
                case 136: shift = 227; break;
                case 137: shift = 192; break;
                case 138: shift = 110; break;
                case 139: shift = 188; break;
                case 140: shift = 28; break;
                case 141: shift = 179; break;
                case 142: shift = 64; break;
                case 143: shift = 73; break;
                case 144: shift = 45; break;
                case 145: shift = 145; break;
                case 146: shift = 11; break;
                case 147: shift = 169; break;
                case 148: shift = 41; break;
                case 149: shift = 107; break;
                case 150: shift = 140; break;
                case 151: shift = 233; break;
                case 152: shift = 173; break;
                case 153: shift = 75; break;
                case 154: shift = 200; break;
                case 155: shift = 153; break;
                case 156: shift = 195; break;
                case 157: shift = 21; break;
                case 158: shift = 183; break;
                case 159: shift = 43; break;
                case 160: shift = 205; break;
                case 161: shift = 83; break;
                case 162: shift = 47; break;
                case 163: shift = 49; break;
                case 164: shift = 60; break;
                case 165: shift = 95; break;
                case 166: shift = 33; break;
                case 167: shift = 198; break;
                case 168: shift = 30; break;
                case 169: shift = 125; break;
                case 170: shift = 151; break;
                case 171: shift = 15; break;
                case 172: shift = 239; break;
                case 173: shift = 92; break;
                case 174: shift = 217; break;
                case 175: shift = 229; break;
                case 176: shift = 220; break;
                case 177: shift = 108; break;
                case 178: shift = 219; break;
                case 179: shift = 209; break;
                case 180: shift = 14; break;
                case 181: shift = 87; break;
                case 182: shift = 162; break;
                case 183: shift = 97; break;
                case 184: shift = 118; break;
                case 185: shift = 50; break;
                case 186: shift = 106; break;
                case 187: shift = 39; break;
                case 188: shift = 127; break;
                case 189: shift = 230; break;
                case 190: shift = 63; break;
                case 191: shift = 168; break;
                case 192: shift = 215; break;
                case 193: shift = 249; break;
                case 194: shift = 9; break;
                case 195: shift = 152; break;
                case 196: shift = 22; break;
                case 197: shift = 154; break;
                case 198: shift = 176; break;
                case 199: shift = 222; break;
                case 200: shift = 245; break;
                case 201: shift = 67; break;
                case 202: shift = 174; break;
                case 203: shift = 224; break;
                case 204: shift = 56; break;
                case 205: shift = 81; break;
                case 206: shift = 17; break;
                case 207: shift = 134; break;
                case 208: shift = 104; break;
                case 209: shift = 3; break;
                case 210: shift = 203; break;
                case 211: shift = 84; break;
                case 212: shift = 117; break;
                case 213: shift = 199; break;
                case 214: shift = 150; break;
                case 215: shift = 165; break;
                case 216: shift = 208; break;
                case 217: shift = 27; break;
                case 218: shift = 178; break;
                case 219: shift = 187; break;
                case 220: shift = 65; break;
                case 221: shift = 223; break;
                case 222: shift = 191; break;
                case 223: shift = 80; break;
                case 224: shift = 234; break;
                case 225: shift = 241; break;
                case 226: shift = 148; break;
                case 227: shift = 90; break;
                case 228: shift = 141; break;
                case 229: shift = 85; break;
                case 230: shift = 100; break;
                case 231: shift = 232; break;
                case 232: shift = 172; break;
                case 233: shift = 29; break;
                case 234: shift = 163; break;
                case 235: shift = 61; break;
                case 236: shift = 94; break;
                case 237: shift = 109; break;
                case 238: shift = 243; break;
                case 239: shift = 40; break;
                case 240: shift = 225; break;
                case 241: shift = 123; break;
                case 242: shift = 5; break;
                case 243: shift = 251; break;
                case 244: shift = 254; break;
                case 245: shift = 210; break;
                case 246: shift = 55; break;
                case 247: shift = 149; break;
                case 248: shift = 79; break;
                case 249: shift = 34; break;
                case 250: shift = 126; break;
                case 251: shift = 35; break;
                case 252: shift = 32; break;
                case 253: shift = 74; break;
                case 254: shift = 237; break;
                default: shift = 38; break;
            }
            // The low byte of seed ^ key gives the starting key for even positions, and the second
            // byte gives the one for odd positions.
            int mixed = seed ^ key;
            int evenKey = (mixed & 0xff) - shift;
            // Subtracting the shift can go negative, so 256 is added to keep the value in 0..255;
            // a byte of 10 with shift 20 gives -10, which becomes 246.
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 0xffff) >>> 8) - shift;
            if (oddKey < 0) {
                oddKey += 256;
            }
            // Even and odd positions run two separate key streams, so each character depends on
            // the earlier characters of the same parity.
            for (int i = 0; i < chars.length; i++) {
                if (i % 2 == 0) {
                    chars[i] = (char) (chars[i] ^ evenKey);
                    // The key is rotated right by 3 within 8 bits and then XORed with the
                    // character just produced; a key of 0x01 rotates to 0x20 before the XOR.
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
                } else {
                    chars[i] = (char) (chars[i] ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
                }
            }
            // Stored in the cache, so later calls for the same slot return it without decoding
            // again.
            decryptedStrings[slot] = new String(chars).intern();
        }
        return decryptedStrings[slot];
    }

    // Invokes the method and passes on whatever the call itself throws.
    private static Object invoke(Method method, Object target, Object[] args) {
        try {
            // A null target is passed through for static methods; args must match the method's
            // parameters in count and type.
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            // Rethrows the exception raised inside the called method rather than the reflection
            // wrapper, so callers see the real cause.
            throw sneakyThrow(e.getTargetException());
        } catch (IllegalAccessException e) {
            // Passed on unchanged and undeclared as a checked exception, using the same unchecked
            // rethrow.
            throw sneakyThrow(e);
        }
    }

    /**
     * Because of erasure, the cast to E is not checked at runtime, so any Throwable, checked or
     * not, leaves here without being declared; the method never returns normally, and callers
     * write throw in front of it so the compiler sees the path end.
     */
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
