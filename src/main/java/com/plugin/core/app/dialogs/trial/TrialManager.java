package com.plugin.core.app.dialogs.trial;

import com.plugin.core.app.LicenseBackendClient;
import com.plugin.core.app.LicenseException;
import com.plugin.core.app.LicenseProvider;
import com.plugin.core.app.MessageBundle;
import com.plugin.core.app.UserProfile;
import com.g.g.g.feedback.AuthSession;
import com.plugin.core.app.auth.AuthState;
import com.g.g.g.feedback.Context;
import com.plugin.core.app.dialogs.Account;
import com.g.g.g.dialogs.LicenseContext;
import com.g.g.g.dialogs.LicenseStartup;
import com.g.g.g.license.CacheManager;
import com.g.g.g.license.FeedbackSource;
import com.plugin.core.app.license.LicenseInfo;
import com.g.g.g.license.LicenseRequest;
import com.g.g.g.license.LicenseType;
import com.g.g.g.license.ReflectionHelper;
import com.g.g.g.license.TrialLicense;
import com.plugin.core.app.statistics.DialogEvent;
import com.plugin.core.app.statistics.FailureReason;
import com.plugin.core.app.statistics.LinkEvent;
import com.plugin.core.app.statistics.UsageTracker;
import com.plugin.shared.license.LicenseData;
import com.intellij.ide.BrowserUtil;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.net.HttpConfigurable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TrialManager {
    private static final Logger logger;
    private final List<Consumer<String>> listeners = new ArrayList<>();
    @NotNull
    private final LicenseContext settings;
    @NotNull
    private final AuthSession session;
    @NotNull
    final UsageTracker usageTracker;
    @NotNull
    final Runnable onDone;

    @Nullable
    ActivationState pendingState;
    private static final String[] encodedStrings;
    private static final String[] decodedStrings;

    // Unpacks the string table: every chunk is followed by the length of the next one
    static {
        long seed = 45184615123037L;
        String[] table = new String[20];
        int count = 0;
        String packed = "";
        int packedLength = packed.length();
        char chunkLength = '\u0018';
        int position = -1;
        int key = 56;
        boolean lastPart = false;
        while (true) {
            position++;
            char[] chars = packed.substring(position, position + chunkLength).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 76;
                        break;
                    case 1:
                        mask = 34;
                        break;
                    case 2:
                        mask = 28;
                        break;
                    case 3:
                        mask = 124;
                        break;
                    case 4:
                        mask = 39;
                        break;
                    case 5:
                        mask = 29;
                        break;
                    default:
                        mask = 71;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                index++;
            } while (index < chars.length);
            table[count++] = new String(chars).intern();
            position += chunkLength;
            if (position < packedLength) {
                chunkLength = packed.charAt(position);
                continue;
            }
            if (lastPart) {
                break;
            }
            packed = "";
            packedLength = packed.length();
            chunkLength = '\u000f';
            position = -1;
            key = 47;
            lastPart = true;
        }
        encodedStrings = table;
        decodedStrings = new String[20];
        logger = Logger.getInstance(decodeString(-1559208720 - -22150, 1559208720 - 24407, (int) seed));
    }

    public TrialManager(@NotNull LicenseContext pluginSettings, @NotNull UsageTracker usageTracker, @NotNull Runnable onDone) {
        this.settings = pluginSettings;
        this.session = new Context(pluginSettings.getAuthProvider(), FeedbackSource.OTHER);
        this.onDone = onDone;
        this.usageTracker = usageTracker;
    }

    @Nullable
    public ActivationState getPendingState() {
        return this.pendingState;
    }

    @NlsSafe
    @NotNull
    public String getFullApplicationName2() {
        return ApplicationInfoImpl.getShadowInstance().getFullApplicationName();
    }

    @NotNull
    public String getVersionName2() {
        return ApplicationInfoImpl.getShadowInstance().getVersionName();
    }

    public List createDialogActions(int reserved__, int productCode, char productCode2) {
        try {
            long j = (long) reserved__ << 32 | (long) productCode << 48 >>> 32 | (long) productCode2 << 48 >>> 48;
            long productCode3 = j ^ 0x7b8da65cc2ddL;
            AbstractAction startTrialAction = new StartTrialAction(this, MessageBundle.message(decodeString(-1273607190 + -(char) -22065, -1273607190 + -(char) -22601, (int) j)));
            ExitAction exitAction = new ExitAction(this, MessageBundle.message(decodeString(-1273607190 + -(char) -22064, -1273607190 + -(char) -28917, (int) j)));
            AbstractAction productAction = new ProductAction(this, MessageBundle.message(decodeString(-1273607190 + -(char) -22063, -1273607190 + -(char) -32441, (int) j), getVersionName2()));
            LicenseBackendClient[] flags = Guard.getFlags();
            UserProfile profile = settings.getUserProfile();
            if (flags != null) {
                if (profile != null && LicenseStartup.hasLicense(profile, productCode3)) {
                    productAction.putValue(decodeString(-1273607190 + -(char) -22062, 1273607190 + (char) -28820, (int) j), true);
                    Object[] objArr = ReflectionHelper.args(new Action[]{productAction, startTrialAction, exitAction});
                    Method m = ReflectionHelper.method(1831848123943606588L, j);
                    try {
                        return (List) m.invoke(null, objArr);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                startTrialAction.putValue(decodeString(-1273607190 + -(char) -22069, -1273607190 - 29497, (int) j), true);
            }
            Action[] actionArr = new Action[2];
            actionArr[0] = startTrialAction;
            actionArr[1] = exitAction;
            Object[] objArr = ReflectionHelper.args(actionArr);
            Method m = ReflectionHelper.method(1831848123943606588L, j);
            List list;
            try {
                list = (List) m.invoke(null, objArr);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            if (flags == null) {
                LicenseBackendClient.setFlags(new int[4]);
            }
            return list;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public void openPurchasePage(long dialogEventSeed) {
        usageTracker.logLink(LinkEvent.StartTrialDialogLink, dialogEventSeed ^ 0x75b3e659b79cL);
        BrowserUtil.browse(LicenseBackendClient.getInstance().getEndpoints().getPurchaseUrl(settings.getUserProfile(), false));
    }

    public void startTrial(long activationSeed, Runnable startCallback, Runnable finishCallback) {
        long errorMsgSeed = activationSeed ^ 0x3de216b91ce9L;
        long eventMsgSeed = activationSeed ^ 0x3a7ce19b8bc0L;
        usageTracker.logStart(errorMsgSeed);
        startCallback.run();
        runInBackground(
                () -> {
                    long backendUrlSeed = 0x7dd624aa615eL ^ 0x4d8f9fbd8c17L;
                    return obtainTrial((int) (backendUrlSeed >>> 32), (int) (backendUrlSeed << 32 >>> 48), (char) (int) (backendUrlSeed << 48 >>> 48));
                },
                eventMsgSeed,
                (Consumer<TrialActivation>) activation -> {
                    long resultMsgSeed = 39226616424477L;
                    long userActionSeed = resultMsgSeed ^ 0x3eca7e454f0cL;
                    long backendUrlSeed = resultMsgSeed ^ 0x6952d230bf34L;
                    int urlSeedHigh = (int) (backendUrlSeed >>> 32);
                    int urlSeedMiddle = (int) (backendUrlSeed << 32 >>> 48);
                    int urlSeedLow = (int) (backendUrlSeed << 48 >>> 48);
                    LicenseBackendClient[] flags = Guard.getFlags();
                    if (flags == null) {
                        return;
                    }
                    if (activation.info == null) {
                        logger.error(decodeString(-680122230 - 5458, 680122230 - 12292, (int) resultMsgSeed));
                        notifyListeners(MessageBundle.message(decodeString(-680122230 - 5459, 680122230 + 8623, (int) resultMsgSeed)), userActionSeed, FailureReason.Other);
                        return;
                    }
                    try {
                        settings.setActiveLicense(settings.getUserProfile(), activation.provider);
                        onDone.run();
                        openActivationUrl(urlSeedHigh, urlSeedMiddle, (char) urlSeedLow);
                        settings.setTrialPending(false);
                    } catch (Exception e) {
                        logger.error(e);
                        notifyListeners(e.getMessage(), userActionSeed, FailureReason.Other);
                    } finally {
                        finishCallback.run();
                    }
                },
                (Consumer<Exception>) e -> {
                    long errorMsgSeed2 = 0x6fe5d562f72dL ^ 0x728283ae103cL;
                    LicenseBackendClient[] flags = Guard.getFlags();
                    logger.error(e);
                    String message = e.getMessage();
                    boolean notSupported;
                    if (flags == null) {
                        notSupported = e instanceof LicenseException;
                    } else {
                        if ((e instanceof LicenseException) && !StringUtil.isEmpty(((LicenseException) e).getUserMessage())) {
                            message = ((LicenseException) e).getUserMessage();
                        }
                        notSupported = e instanceof TrialNotSupportedException;
                    }
                    notifyListeners(message, errorMsgSeed2, notSupported ? FailureReason.TrialNotSupported : FailureReason.Other);
                    finishCallback.run();
                });
    }

    private void openActivationUrl(int reserved__, int productCode, char productCode2) {
        long px = ((long) reserved__ << 32 | (long) productCode << 48 >>> 32 | (long) productCode2 << 48 >>> 48) ^ 0x481394581f21L;
        LicenseBackendClient client = LicenseBackendClient.getInstance();
        LicenseBackendClient[] flags = Guard.getFlags();
        String suffix = Integer.toString(client.getPluginInfo().getVersionCode());
        UserProfile profile = settings.getUserProfile();
        String login = flags != null && profile == null ? null : profile.getLogin();
        String token = session.getAccount().getToken();
        String activationUrl = client.getEndpoints().getActivation().buildActivationUrl(login, suffix, px, token);
        if (flags != null && activationUrl == null) {
            return;
        }
        BrowserUtil.browse(activationUrl);
    }

    public void openProxySettings(int productCode, int productCodeNumber, JComponent contentPanel, char productCode2) {
        usageTracker.logDialog(DialogEvent.StartTrialDialog, ((long) productCode << 32 | (long) productCodeNumber << 48 >>> 32 | (long) productCode2 << 48 >>> 48) ^ 0x7c20d6e034f7L);
        HttpConfigurable.editConfigurable(contentPanel);
    }

    public void addListener(long listenerSeed, Consumer consumer) {
        try {
            Object[] objArr = ReflectionHelper.args(consumer);
            Method m = ReflectionHelper.method(-2661824708780832055L, listenerSeed);
            try {
                m.invoke(this.listeners, objArr);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private TrialActivation obtainTrial(int reserved__, int productCodeNumber, char productCode) throws LicenseException {
        try {
            long productCode2 = (long) reserved__ << 32 | (long) productCodeNumber << 48 >>> 32 | (long) productCode << 48 >>> 48;
            long productCode3 = productCode2 ^ 0x1812706842ebL;
            long productCode32 = productCode2 ^ 0x6699ec28400fL;
            LicenseBackendClient[] flags = Guard.getFlags();
            if (flags != null && this.session.getState() == AuthState.LOGGED_IN) {
                CacheManager service = findLicense(productCode3, settings);
                if (service == null) {
                    throw new TrialNotSupportedException(MessageBundle.message(decodeString(1156037400 + (char) -25770, 1156037400 + (char) -19761, (int) productCode2)));
                }
                Account account = session.getAccount();
                LicenseType licenseType = LicenseType.TRIAL;
                Object[] objects = ReflectionHelper.noArgs();
                Method m = ReflectionHelper.method(-1366786692227213454L, productCode2);
                List products;
                try {
                    products = (List) m.invoke(null, objects);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                service.setRequest(new LicenseRequest(account, licenseType, products));
                LicenseInfo licenseInfo = service.getLicenseInfo();
                return new TrialActivation(service, licenseInfo);
            }
            TrialLicense service2 = findTrialLicense(productCode32, settings);
            if (flags != null) {
                if (service2 == null) {
                    throw new TrialNotSupportedException(MessageBundle.message(decodeString(1156037400 + (char) -25771, 1156037400 + (char) -22668, (int) productCode2)));
                }
                service2.setRequest(service2.createRequest());
            }
            LicenseData licenseData = service2.getLicenseData();
            return new TrialActivation(service2, licenseData);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private void notifyListeners(String message, long listenerEventSeed, FailureReason reason) {
        usageTracker.logFailure(reason, listenerEventSeed ^ 0x5195a6bfc200L);
        this.listeners.forEach(listener -> {
            try {
                long dialogEventSeed = 19550758789783L;
                Object[] objArr = ReflectionHelper.args(message);
                Method m = ReflectionHelper.method(7124565875571308850L, dialogEventSeed);
                try {
                    m.invoke(listener, objArr);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        });
    }

    private static CacheManager findLicense(long backendUrlSeed, LicenseContext licenseContext) {
        try {
            Collection providers = licenseContext.getLicenseProviders(licenseContext.getUserProfile());
            Object[] streamArgs = ReflectionHelper.noArgs();
            Method streamMethod = ReflectionHelper.method(-5766868925657921402L, backendUrlSeed);
            Object stream;
            try {
                stream = streamMethod.invoke(providers, streamArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] filterArgs = ReflectionHelper.args((Predicate<LicenseProvider>) provider -> provider instanceof CacheManager);
            Method filterMethod = ReflectionHelper.method(-5767984901410272730L, backendUrlSeed);
            Object filtered;
            try {
                filtered = filterMethod.invoke(stream, filterArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] mapArgs = ReflectionHelper.args((Function<LicenseProvider, CacheManager>) provider -> (CacheManager) provider);
            Method mapMethod = ReflectionHelper.method(-5767897257239611067L, backendUrlSeed);
            Object mapped;
            try {
                mapped = mapMethod.invoke(filtered, mapArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] firstArgs = ReflectionHelper.noArgs();
            Method firstMethod = ReflectionHelper.method(-5767836410721914509L, backendUrlSeed);
            Object first;
            try {
                first = firstMethod.invoke(mapped, firstArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] fallbackArgs = ReflectionHelper.args(null);
            Method fallbackMethod = ReflectionHelper.method(-5770267059067560719L, backendUrlSeed);
            Object license;
            try {
                license = fallbackMethod.invoke(first, fallbackArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            return (CacheManager) license;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static TrialLicense findTrialLicense(long backendUrlSeed, LicenseContext licenseContext) {
        try {
            Collection providers = licenseContext.getLicenseProviders(licenseContext.getUserProfile());
            Object[] streamArgs = ReflectionHelper.noArgs();
            Method streamMethod = ReflectionHelper.method(-5975280755357791646L, backendUrlSeed);
            Object stream;
            try {
                stream = streamMethod.invoke(providers, streamArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] filterArgs = ReflectionHelper.args((Predicate<LicenseProvider>) provider -> provider instanceof TrialLicense);
            Method filterMethod = ReflectionHelper.method(-5976137336820348734L, backendUrlSeed);
            Object filtered;
            try {
                filtered = filterMethod.invoke(stream, filterArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] mapArgs = ReflectionHelper.args((Function<LicenseProvider, TrialLicense>) provider -> (TrialLicense) provider);
            Method mapMethod = ReflectionHelper.method(-5976225532914140255L, backendUrlSeed);
            Object mapped;
            try {
                mapped = mapMethod.invoke(filtered, mapArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] firstArgs = ReflectionHelper.noArgs();
            Method firstMethod = ReflectionHelper.method(-5976002018268204137L, backendUrlSeed);
            Object first;
            try {
                first = firstMethod.invoke(mapped, firstArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] fallbackArgs = ReflectionHelper.args(null);
            Method fallbackMethod = ReflectionHelper.method(-5976388696635351531L, backendUrlSeed);
            Object license;
            try {
                license = fallbackMethod.invoke(first, fallbackArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            return (TrialLicense) license;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static void runInBackground(Callable callable, long errorMessageSeed, Consumer onSuccess, Consumer onError) {
        try {
            Application application = ApplicationManager.getApplication();
            Object[] objArr = ReflectionHelper.args((Runnable) () -> {
                try {
                    long productCode = 43417646675948L;
                    try {
                        Object[] callArgs = ReflectionHelper.noArgs();
                        Method callMethod = ReflectionHelper.method(4015765757928044329L, productCode);
                        Object result;
                        try {
                            result = callMethod.invoke(callable, callArgs);
                        } catch (InvocationTargetException e1) {
                            throw e1.getTargetException();
                        }
                        SwingUtilities.invokeLater(() -> {
                            try {
                                long uiSeed = 36755360759303L;
                                Object[] objArr2 = ReflectionHelper.args(result);
                                Method m = ReflectionHelper.method(-4733359833494002270L, uiSeed);
                                try {
                                    m.invoke(onSuccess, objArr2);
                                } catch (InvocationTargetException e2) {
                                    throw e2.getTargetException();
                                }
                            } catch (Throwable thrown) {
                                throw sneakyThrow(thrown);
                            }
                        });
                    } catch (Exception e) {
                        SwingUtilities.invokeLater(() -> {
                            try {
                                long errorSeed = 61918209834984L;
                                Object[] objArr2 = ReflectionHelper.args(e);
                                Method m = ReflectionHelper.method(-26841883973868467L, errorSeed);
                                try {
                                    m.invoke(onError, objArr2);
                                } catch (InvocationTargetException e3) {
                                    throw e3.getTargetException();
                                }
                            } catch (Throwable thrown) {
                                throw sneakyThrow(thrown);
                            }
                        });
                    }
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            });
            Method m = ReflectionHelper.method(3432556874810551447L, errorMessageSeed);
            try {
                m.invoke(application, objArr);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Decodes an entry of the string table on first use and caches it
    private static String decodeString(int first, int second, int seed) {
        int index = (first ^ seed ^ 0xffffbb22) & 0xffff;
        if (decodedStrings[index] == null) {
            char[] chars = encodedStrings[index].toCharArray();
            int shift;
            switch (chars[0] & 0xff) {
                case 0: shift = 41; break;
                case 1: shift = 154; break;
                case 2: shift = 81; break;
                case 3: shift = 96; break;
                case 4: shift = 15; break;
                case 5: shift = 80; break;
                case 6: shift = 184; break;
                case 7: shift = 89; break;
                case 8: shift = 33; break;
                case 9: shift = 194; break;
                case 10: shift = 141; break;
                case 11: shift = 6; break;
                case 12: shift = 119; break;
                case 13: shift = 26; break;
                case 14: shift = 74; break;
                case 15: shift = 238; break;
                case 16: shift = 248; break;
                case 17: shift = 52; break;
                case 18: shift = 57; break;
                case 19: shift = 9; break;
                case 20: shift = 237; break;
                case 21: shift = 116; break;
                case 22: shift = 162; break;
                case 23: shift = 246; break;
                case 24: shift = 167; break;
                case 25: shift = 124; break;
                case 26: shift = 195; break;
                case 27: shift = 117; break;
                case 28: shift = 203; break;
                case 29: shift = 121; break;
                case 30: shift = 147; break;
                case 31: shift = 104; break;
                case 32: shift = 21; break;
                case 33: shift = 106; break;
                case 34: shift = 28; break;
                case 35: shift = 215; break;
                case 36: shift = 190; break;
                case 37: shift = 202; break;
                case 38: shift = 27; break;
                case 39: shift = 142; break;
                case 40: shift = 210; break;
                case 41: shift = 135; break;
                case 42: shift = 227; break;
                case 43: shift = 145; break;
                case 44: shift = 60; break;
                case 45: shift = 231; break;
                case 46: shift = 129; break;
                case 47: shift = 143; break;
                case 48: shift = 48; break;
                case 49: shift = 18; break;
                case 50: shift = 55; break;
                case 51: shift = 13; break;
                case 52: shift = 85; break;
                case 53: shift = 220; break;
                case 54: shift = 239; break;
                case 55: shift = 174; break;
                case 56: shift = 90; break;
                case 57: shift = 102; break;
                case 58: shift = 182; break;
                case 59: shift = 134; break;
                case 60: shift = 178; break;
                case 61: shift = 224; break;
                case 62: shift = 62; break;
                case 63: shift = 205; break;
                case 64: shift = 49; break;
                case 65: shift = 5; break;
                case 66: shift = 146; break;
                case 67: shift = 32; break;
                case 68: shift = 244; break;
                case 69: shift = 39; break;
                case 70: shift = 130; break;
                case 71: shift = 103; break;
                case 72: shift = 4; break;
                case 73: shift = 160; break;
                case 74: shift = 212; break;
                case 75: shift = 230; break;
                case 76: shift = 255; break;
                case 77: shift = 79; break;
                case 78: shift = 200; break;
                case 79: shift = 233; break;
                case 80: shift = 47; break;
                case 81: shift = 132; break;
                case 82: shift = 198; break;
                case 83: shift = 1; break;
                case 84: shift = 223; break;
                case 85: shift = 61; break;
                case 86: shift = 175; break;
                case 87: shift = 148; break;
                case 88: shift = 153; break;
                case 89: shift = 137; break;
                case 90: shift = 179; break;
                case 91: shift = 166; break;
                case 92: shift = 64; break;
                case 93: shift = 2; break;
                case 94: shift = 138; break;
                case 95: shift = 99; break;
                case 96: shift = 234; break;
                case 97: shift = 31; break;
                case 98: shift = 125; break;
                case 99: shift = 82; break;
                case 100: shift = 242; break;
                case 101: shift = 152; break;
                case 102: shift = 193; break;
                case 103: shift = 236; break;
                case 104: shift = 69; break;
                case 105: shift = 46; break;
                case 106: shift = 12; break;
                case 107: shift = 181; break;
                case 108: shift = 151; break;
                case 109: shift = 87; break;
                case 110: shift = 105; break;
                case 111: shift = 123; break;
                case 112: shift = 173; break;
                case 113: shift = 67; break;
                case 114: shift = 78; break;
                case 115: shift = 161; break;
                case 116: shift = 199; break;
                case 117: shift = 216; break;
                case 118: shift = 73; break;
                case 119: shift = 207; break;
                case 120: shift = 30; break;
                case 121: shift = 186; break;
                case 122: shift = 172; break;
                case 123: shift = 111; break;
                case 124: shift = 139; break;
                case 125: shift = 197; break;
                case 126: shift = 240; break;
                case 127: shift = 214; break;
                case 128: shift = 86; break;
                case 129: shift = 24; break;
                case 130: shift = 235; break;
                case 131: shift = 54; break;
                case 132: shift = 29; break;
                case 133: shift = 40; break;
                case 134: shift = 93; break;
                case 135: shift = 0; break;
                case 136: shift = 37; break;
                case 137: shift = 144; break;
                case 138: shift = 56; break;
                case 139: shift = 114; break;
                case 140: shift = 95; break;
                case 141: shift = 209; break;
                case 142: shift = 19; break;
                case 143: shift = 176; break;
                case 144: shift = 180; break;
                case 145: shift = 213; break;
                case 146: shift = 126; break;
                case 147: shift = 72; break;
                case 148: shift = 35; break;
                case 149: shift = 38; break;
                case 150: shift = 20; break;
                case 151: shift = 34; break;
                case 152: shift = 65; break;
                case 153: shift = 7; break;
                case 154: shift = 140; break;
                case 155: shift = 217; break;
                case 156: shift = 177; break;
                case 157: shift = 3; break;
                case 158: shift = 168; break;
                case 159: shift = 76; break;
                case 160: shift = 58; break;
                case 161: shift = 128; break;
                case 162: shift = 66; break;
                case 163: shift = 100; break;
                case 164: shift = 92; break;
                case 165: shift = 120; break;
                case 166: shift = 101; break;
                case 167: shift = 10; break;
                case 168: shift = 51; break;
                case 169: shift = 221; break;
                case 170: shift = 196; break;
                case 171: shift = 249; break;
                case 172: shift = 107; break;
                case 173: shift = 112; break;
                case 174: shift = 136; break;
                case 175: shift = 109; break;
                case 176: shift = 158; break;
                case 177: shift = 88; break;
                case 178: shift = 115; break;
                case 179: shift = 163; break;
                case 180: shift = 118; break;
                case 181: shift = 164; break;
                case 182: shift = 14; break;
                case 183: shift = 189; break;
                case 184: shift = 159; break;
                case 185: shift = 211; break;
                case 186: shift = 243; break;
                case 187: shift = 253; break;
                case 188: shift = 23; break;
                case 189: shift = 122; break;
                case 190: shift = 43; break;
                case 191: shift = 127; break;
                case 192: shift = 16; break;
                case 193: shift = 228; break;
                case 194: shift = 171; break;
                case 195: shift = 252; break;
                case 196: shift = 222; break;
                case 197: shift = 45; break;
                case 198: shift = 131; break;
                case 199: shift = 36; break;
                case 200: shift = 63; break;
                case 201: shift = 155; break;
                case 202: shift = 97; break;
                case 203: shift = 108; break;
                case 204: shift = 254; break;
                case 205: shift = 59; break;
                case 206: shift = 226; break;
                case 207: shift = 11; break;
                case 208: shift = 68; break;
                case 209: shift = 91; break;
                case 210: shift = 206; break;
                case 211: shift = 22; break;
                case 212: shift = 157; break;
                case 213: shift = 44; break;
                case 214: shift = 8; break;
                case 215: shift = 17; break;
                case 216: shift = 84; break;
                case 217: shift = 113; break;
                case 218: shift = 191; break;
                case 219: shift = 208; break;
                case 220: shift = 185; break;
                case 221: shift = 201; break;
                case 222: shift = 225; break;
                case 223: shift = 219; break;
                case 224: shift = 251; break;
                case 225: shift = 169; break;
                case 226: shift = 83; break;
                case 227: shift = 110; break;
                case 228: shift = 53; break;
                case 229: shift = 204; break;
                case 230: shift = 75; break;
                case 231: shift = 50; break;
                case 232: shift = 133; break;
                case 233: shift = 70; break;
                case 234: shift = 156; break;
                case 235: shift = 232; break;
                case 236: shift = 98; break;
                case 237: shift = 149; break;
                case 238: shift = 192; break;
                case 239: shift = 241; break;
                case 240: shift = 42; break;
                case 241: shift = 25; break;
                case 242: shift = 229; break;
                case 243: shift = 94; break;
                case 244: shift = 71; break;
                case 245: shift = 77; break;
                case 246: shift = 250; break;
                case 247: shift = 170; break;
                case 248: shift = 183; break;
                case 249: shift = 187; break;
                case 250: shift = 247; break;
                case 251: shift = 165; break;
                case 252: shift = 150; break;
                case 253: shift = 218; break;
                case 254: shift = 188; break;
                default: shift = 245; break;
            }
            int mixed = second ^ seed;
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
            decodedStrings[index] = new String(chars).intern();
        }
        return decodedStrings[index];
    }

    // Rethrows exceptions from reflective calls unchanged, checked ones included
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
