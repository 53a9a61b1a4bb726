package com.y.activation.ui;

import com.intellij.diagnostic.LoadingState;
import com.intellij.ide.AppLifecycleListener;
import com.intellij.ide.BrowserUtil;
import com.intellij.notification.Notification;
import com.intellij.notification.NotificationAction;
import com.intellij.notification.NotificationDisplayType;
import com.intellij.notification.NotificationType;
import com.intellij.notification.Notifications;
import com.intellij.notification.NotificationsConfiguration;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.util.JDOMUtil;
import com.intellij.openapi.util.NlsContexts;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.intellij.util.ui.EdtInvocationManager;
import com.jetbrains.J.y.JF;
import com.zenbevex.delay.AsyncRunner;
import com.app.cache.store.LookupTable;
import com.app.cache.store.NotificationData;
import com.app.cache.store.NotificationLevel;
import com.app.cache.store.NotificationLink;

import java.awt.KeyboardFocusManager;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.function.Function;

import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.jdom.Element;
import org.jdom.Namespace;
import org.jetbrains.annotations.NotNull;

public final class NotificationUtil {
    private static final String[] ENCODED_STRINGS;
    private static final String[] DECODED_STRINGS;

    // Builds the encoded string table read by decode()
    static {
        String[] strings = new String[21];
        int count = 0;
        String data = "";
        int dataLength = data.length();
        int chunkLength = '\u000b';
        int pos = -1;
        int key = 27;
        boolean lastBlock = false;
        while (true) {
            pos++;
            char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0: mask = 89; break;
                    case 1: mask = 49; break;
                    case 2: mask = 33; break;
                    case 3: mask = 125; break;
                    case 4: mask = 29; break;
                    case 5: mask = 94; break;
                    default: mask = 83; break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                index++;
            } while (index < chars.length);
            strings[count++] = new String(chars).intern();
            if ((pos += chunkLength) < dataLength) {
                chunkLength = data.charAt(pos);
                continue;
            }
            if (lastBlock) {
                break;
            }
            lastBlock = true;
            data = "";
            dataLength = data.length();
            chunkLength = '\'';
            pos = -1;
            key = 26;
        }
        ENCODED_STRINGS = strings;
        DECODED_STRINGS = new String[21];
    }

    public static void applyFocusTraversalKeys(JTextArea textArea, long serial) {
        try {
            Object[] forwardArgs = LookupTable.packArgs(KeyStroke.getKeyStroke(decode(364243530 + 10483, -364243530 - 23086, (int) serial)));
            Method forwardMethod = LookupTable.resolveMethod(-2605076445429676535L, serial);
            Set forwardKeys;
            try {
                forwardKeys = (Set) forwardMethod.invoke(null, forwardArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            textArea.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, forwardKeys);
            Object[] backwardArgs = LookupTable.packArgs(KeyStroke.getKeyStroke(decode(364243530 + 10482, -364243530 - 8573, (int) serial)));
            Method backwardMethod = LookupTable.resolveMethod(-2605076445429676535L, serial);
            Set backwardKeys;
            try {
                backwardKeys = (Set) backwardMethod.invoke(null, backwardArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            textArea.setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, backwardKeys);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public static void notify(@NlsContexts.NotificationTitle String title, @NlsContexts.NotificationContent String content, NotificationType type, byte keyHigh, long keyLow) {
        long key = ((long)keyHigh << 56 | keyLow << 8 >>> 8) ^ 0x4e90768dd360L;
        int high = (int)(key >>> 56);
        long low = key << 8 >>> 8;
        boolean enabled = RuntimeFlags.enabled();
        NotificationData message = NotificationUtil.parseNotification(title, (byte)high, low, content);
        if (enabled) {
            if (message == null) {
                NotificationUtil.notifyWith(title, content, type, notification -> notification);
                return;
            }
        }
        NotificationLevel level = message.getLevel();
        NotificationUtil.notifyWith(message.getTitle(), message.getContent(), enabled && level == null ? type : level.getType(), notification -> {
            try {
                long actionKey = 17763336950406L;
                boolean linksEnabled = RuntimeFlags.enabled();
                Collection links = message.getLinks();
                Object[] iteratorArgs = LookupTable.emptyArgs();
                Method iteratorMethod = LookupTable.resolveMethod(-7874756553262088815L, actionKey);
                Iterator iterator;
                try {
                    iterator = (Iterator) iteratorMethod.invoke(links, iteratorArgs);
                } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
                while (true) {
                    Object[] moreArgs = LookupTable.emptyArgs();
                    Method moreMethod = LookupTable.resolveMethod(-7878538820829466254L, actionKey);
                    boolean more;
                    try {
                        more = (Boolean) moreMethod.invoke(iterator, moreArgs);
                    } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                    }
                    if (!more) {
                        break;
                    }
                    Object[] itemArgs = LookupTable.emptyArgs();
                    Method itemMethod = LookupTable.resolveMethod(-7875104581065638673L, actionKey);
                    Object item;
                    try {
                        item = itemMethod.invoke(iterator, itemArgs);
                    } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                    }
                    NotificationLink link = (NotificationLink) item;
                    Notification withAction = notification.addAction(NotificationAction.createSimple(() -> link.getText(), () -> BrowserUtil.browse(link.getUrl())));
                    if (!linksEnabled) {
                        return withAction;
                    }
                }
                return notification;
            } catch (Throwable t) {
                throw rethrow(t);
            }
        });
    }

    private static NotificationData parseNotification(@NlsContexts.NotificationTitle String originalTitle, byte keyHigh, long keyLow, String xml) {
        long key = (long)keyHigh << 56 | keyLow << 8 >>> 8;
        boolean enabled = RuntimeFlags.enabled();
        try {
            Element doc = JDOMUtil.load(xml);
            if (!decode(2128970010 - (char) -29405, -2128970010 - -(char) -2428, (int) key).equals(doc.getName())) return null;
            Namespace ns = doc.getNamespace();
            String content = doc.getChildText(decode(2128970010 - (char) -29404, -2128970010 - -(char) -27952, (int) key), ns);
            String heading = content;
            if (enabled) {
                if (content == null) {
                    return null;
                }
                heading = doc.getChildText(decode(2128970010 - (char) -29399, 2128970010 - (char) -10660, (int) key), ns);
            }
            String levelText = doc.getChildText(decode(2128970010 - (char) -29398, 2128970010 - (char) -21296, (int) key), ns);
            NotificationLevel level = null;
            if (enabled) {
                if (decode(2128970010 - (char) -29401, -2128970010 - -(char) -9776, (int) key).equals(levelText)) {
                    level = NotificationLevel.ERR;
                } else if (decode(2128970010 - (char) -29400, -2128970010 - -(char) -28893, (int) key).equals(levelText)) {
                    level = NotificationLevel.WARN;
                } else if (decode(2128970010 - (char) -29411, 2128970010 - (char) -9353, (int) key).equals(levelText)) {
                    level = NotificationLevel.INFO;
                }
            }
            Element linksElement = doc.getChild(decode(2128970010 - (char) -29410, 2128970010 - (char) -8948, (int) key), ns);
            List actions;
            collect: {
                if (linksElement != null) {
                    actions = new ArrayList<>();
                    List linkElements = linksElement.getChildren(decode(2128970010 - (char) -29413, -2128970010 - -(char) -17908, (int) key), ns);
                    Object[] iteratorArgs = LookupTable.emptyArgs();
                    Method iteratorMethod = LookupTable.resolveMethod(4284496630072167442L, key);
                    Iterator iterator = (Iterator) iteratorMethod.invoke(linkElements, iteratorArgs);
                    while (true) {
                        Object[] moreArgs = LookupTable.emptyArgs();
                        Method moreMethod = LookupTable.resolveMethod(4282530831969097909L, key);
                        if (!(Boolean) moreMethod.invoke(iterator, moreArgs)) {
                            break;
                        }
                        Object[] itemArgs = LookupTable.emptyArgs();
                        Method itemMethod = LookupTable.resolveMethod(4283301129015481640L, key);
                        Element linkElement = (Element) itemMethod.invoke(iterator, itemArgs);
                        String label = linkElement.getChildText(decode(2128970010 - (char) -29412, -2128970010 - -(char) -29675, (int) key), ns);
                        if (!enabled) {
                            break collect;
                        }
                        if (label == null) continue;
                        String url = linkElement.getChildText(decode(2128970010 - (char) -29407, -2128970010 - -(char) -51, (int) key), ns);
                        if (url != null) {
                            Object[] addArgs = LookupTable.packArgs(new ActionEntry(label, url));
                            Method addMethod = LookupTable.resolveMethod(4286050945636521464L, key);
                            addMethod.invoke(actions, addArgs);
                        }
                    }
                    if (enabled) {
                        break collect;
                    }
                }
                Object[] emptyArgs = LookupTable.emptyArgs();
                Method emptyMethod = LookupTable.resolveMethod(4286122393830302926L, key);
                actions = (List) emptyMethod.invoke(null, emptyArgs);
            }
            return new NotificationInfo(level, heading, originalTitle, content, actions);
        }
        catch (Throwable e) {
            return null;
        }
    }

    public static void notifyWith(@NlsContexts.NotificationTitle String title, @NlsContexts.NotificationContent String content, NotificationType type, Function<? super Notification, ? extends Notification> customizer) {
        NotificationUtil.invokeWhenReady(application -> {
            try {
                long key = 110491032309810L;
                String displayId = decode(1296282300 + (char) -6705, 1296413370 - (char) -10407, (int) key);
                NotificationsConfiguration.getNotificationsConfiguration().register(
                        decode(1296282300 + (char) -6708, -1296413370 - -(char) -19042, (int) key),
                        NotificationDisplayType.STICKY_BALLOON);
                Object[] args = LookupTable.packArgs(new NotificationMessage(decode(1296282300 + (char) -6708, -1296413370 - -(char) -19042, (int) key), title, content, type, displayId));
                Method apply = LookupTable.resolveMethod(5796165942499007999L, key);
                Object notification;
                try {
                    notification = apply.invoke(customizer, args);
                } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
                Notifications.Bus.notify((Notification) notification);
            } catch (Throwable t) {
                throw rethrow(t);
            }
        });
    }

    public static void dispatch(Consumer<? super ActionContext> consumer, Runnable runnable) {
        NotificationUtil.invokeWhenReady(new ConsumerTask(consumer, runnable));
    }


    public static void invokeWhenReady(@NotNull AppCallback callback) {
        boolean bypassed = RuntimeFlags.bypassed();
        if (!bypassed) {
            if (callback == null) {
                NotificationUtil.throwIllegalArgument(0);
            }
        }
        SwingUtilities.invokeLater(() -> {
            long key = 0x4BE63D7BCE0AL ^ 0x55FE25397A94L;
            boolean enabled = RuntimeFlags.enabled();
            Application app = ApplicationManager.getApplication();
            if (!enabled || app == null || !LoadingState.APP_READY.isOccurred()) {
                AsyncRunner.runLater(app == null ? 3000L : 100L, key, () -> NotificationUtil.invokeWhenReady(callback));
                if (enabled) {
                    return;
                }
            }
            if (app.isDisposed()) {
                callback.onDisposed();
                if (enabled) {
                    return;
                }
            }
            callback.onReady(app);
        });
    }

    public static void runAsync(@NotNull Runnable runnable, long key) {
        try {
            boolean enabled = RuntimeFlags.enabled();
            if (runnable == null) {
                NotificationUtil.throwIllegalArgument(1);
            }
            if (!LoadingState.APP_READY.isOccurred() || ApplicationManager.getApplication() == null) {
                ScheduledExecutorService scheduler = AppExecutorUtil.getAppScheduledExecutorService();
                Object[] scheduleArgs = LookupTable.packArgs((Runnable) () -> NotificationUtil.runAsync(runnable, 0xF42E2FDCFC4L ^ 0x4821DDDBBB2L), 3000L, TimeUnit.MILLISECONDS);
                Method schedule = LookupTable.resolveMethod(8380917986716877511L, key);
                try {
                    schedule.invoke(scheduler, scheduleArgs);
                } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
                if (enabled) {
                    return;
                }
            }
            ExecutorService executor = AppExecutorUtil.getAppExecutorService();
            Object[] executeArgs = LookupTable.packArgs(runnable);
            Method execute = LookupTable.resolveMethod(8376336077305148133L, key);
            try {
                execute.invoke(executor, executeArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public static void runOnAppReady(long key, @NotNull Runnable runnable) {
        long delayKey = key ^ 0x2FA0984B2EC7L;
        boolean bypassed = RuntimeFlags.bypassed();
        if (runnable == null) {
            NotificationUtil.throwIllegalArgument(2);
        }
        if (LoadingState.APP_READY.isOccurred()) {
            Application app = ApplicationManager.getApplication();
            if (bypassed || app != null) {
                if (!bypassed && app.isDisposed()) {
                    runnable.run();
                    return;
                }
                app.getMessageBus().simpleConnect().subscribe(AppLifecycleListener.TOPIC, new RunnableLifecycleListener(runnable));
                return;
            }
        }
        AsyncRunner.runLater(3000L, delayKey, () -> NotificationUtil.runOnAppReady(0x1434F8A15CEEL ^ 0x258C78A8C6B7L, runnable));
    }

    public static boolean invokeOnEdt(byte keyHigh, long keyLow, Runnable runnable) {
        try {
            long key = (long)keyHigh << 56 | keyLow << 8 >>> 8;
            JF result = new JF<>(Boolean.TRUE);
            EdtInvocationManager.invokeAndWaitIfNeeded(() -> {
                try {
                    long resultKey = 22191901438711L;
                    boolean bypassed = RuntimeFlags.bypassed();
                    Application app = ApplicationManager.getApplication();
                    if (app != null && ModalityState.current().dominates(ModalityState.nonModal())) {
                        Object[] setArgs = LookupTable.packArgs(Boolean.FALSE);
                        Method set = LookupTable.resolveMethod(-962330221938336350L, resultKey);
                        try {
                            set.invoke(result, setArgs);
                        } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                        }
                        if (!bypassed) {
                            return;
                        }
                    }
                    runnable.run();
                } catch (Throwable t) {
                    throw rethrow(t);
                }
            });
            Object[] getArgs = LookupTable.emptyArgs();
            Method get = LookupTable.resolveMethod(-2359397437704890645L, key);
            Object value;
            try {
                value = get.invoke(result, getArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            return (Boolean) value;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    private static void throwIllegalArgument(int argId) {
        long key = 29362656846360L;
        boolean enabled = RuntimeFlags.enabled();
        String format = decode(2034599610 - (char) -25577, 2034599610 - (char) -26601, (int) key);
        Object[] args = new Object[3];
        args[0] = decode(2034599610 - (char) -25602, -2034599610 - -(char) -18075, (int) key);
        args[1] = decode(2034599610 - (char) -25603, -2034599610 - -(char) -14834, (int) key);
        if (enabled) {
            switch (argId) {
                case 1:
                    args[2] = decode(2034599610 - (char) -25605, -2034599610 - -(char) -16426, (int) key);
                    break;
                case 2:
                    args[2] = decode(2034599610 - (char) -25598, 2034599610 - (char) -10148, (int) key);
                    break;
                default:
                    args[2] = decode(2034599610 - (char) -25604, -2034599610 - -(char) -13099, (int) key);
                    break;
            }
        }
        format = String.format(format, args);
        throw new IllegalArgumentException(format);
    }

    // Decodes and caches one entry of the string table
    private static String decode(int first, int second, int serial) {
        int index = (first ^ serial ^ 0xffffc8b4) & 0xffff;
        if (DECODED_STRINGS[index] == null) {
            char[] chars = ENCODED_STRINGS[index].toCharArray();
            int seed;
            switch (chars[0] & 0xff) {
                case 0: seed = 93; break;
                case 1: seed = 50; break;
                case 2: seed = 110; break;
                case 3: seed = 226; break;
                case 4: seed = 48; break;
                case 5: seed = 99; break;
                case 6: seed = 232; break;
                case 7: seed = 45; break;
                case 8: seed = 215; break;
                case 9: seed = 100; break;
                case 10: seed = 221; break;
                case 11: seed = 120; break;
                case 12: seed = 176; break;
                case 13: seed = 59; break;
                case 14: seed = 104; break;
                case 15: seed = 34; break;
                case 16: seed = 182; break;
                case 17: seed = 84; break;
                case 18: seed = 234; break;
                case 19: seed = 191; break;
                case 20: seed = 75; break;
                case 21: seed = 47; break;
                case 22: seed = 123; break;
                case 23: seed = 76; break;
                case 24: seed = 192; break;
                case 25: seed = 250; break;
                case 26: seed = 95; break;
                case 27: seed = 53; break;
                case 28: seed = 134; break;
                case 29: seed = 112; break;
                case 30: seed = 126; break;
                case 31: seed = 160; break;
                case 32: seed = 216; break;
                case 33: seed = 49; break;
                case 34: seed = 83; break;
                case 35: seed = 198; break;
                case 36: seed = 173; break;
                case 37: seed = 74; break;
                case 38: seed = 29; break;
                case 39: seed = 88; break;
                case 40: seed = 181; break;
                case 41: seed = 180; break;
                case 42: seed = 170; break;
                case 43: seed = 133; break;
                case 44: seed = 91; break;
                case 45: seed = 42; break;
                case 46: seed = 67; break;
                case 47: seed = 66; break;
                case 48: seed = 103; break;
                case 49: seed = 6; break;
                case 50: seed = 238; break;
                case 51: seed = 147; break;
                case 52: seed = 166; break;
                case 53: seed = 241; break;
                case 54: seed = 174; break;
                case 55: seed = 79; break;
                case 56: seed = 179; break;
                case 57: seed = 11; break;
                case 58: seed = 16; break;
                case 59: seed = 187; break;
                case 60: seed = 117; break;
                case 61: seed = 44; break;
                case 62: seed = 41; break;
                case 63: seed = 224; break;
                case 64: seed = 217; break;
                case 65: seed = 40; break;
                case 66: seed = 151; break;
                case 67: seed = 130; break;
                case 68: seed = 142; break;
                case 69: seed = 24; break;
                case 70: seed = 255; break;
                case 71: seed = 209; break;
                case 72: seed = 36; break;
                case 73: seed = 139; break;
                case 74: seed = 155; break;
                case 75: seed = 25; break;
                case 76: seed = 65; break;
                case 77: seed = 239; break;
                case 78: seed = 15; break;
                case 79: seed = 5; break;
                case 80: seed = 38; break;
                case 81: seed = 146; break;
                case 82: seed = 252; break;
                case 83: seed = 168; break;
                case 84: seed = 237; break;
                case 85: seed = 227; break;
                case 86: seed = 92; break;
                case 87: seed = 70; break;
                case 88: seed = 71; break;
                case 89: seed = 177; break;
                case 90: seed = 13; break;
                case 91: seed = 201; break;
                case 92: seed = 169; break;
                case 93: seed = 2; break;
                case 94: seed = 54; break;
                case 95: seed = 119; break;
                case 96: seed = 144; break;
                case 97: seed = 0; break;
                case 98: seed = 124; break;
                case 99: seed = 31; break;
                case 100: seed = 236; break;
                case 101: seed = 64; break;
                case 102: seed = 8; break;
                case 103: seed = 172; break;
                case 104: seed = 97; break;
                case 105: seed = 77; break;
                case 106: seed = 206; break;
                case 107: seed = 207; break;
                case 108: seed = 219; break;
                case 109: seed = 62; break;
                case 110: seed = 58; break;
                case 111: seed = 244; break;
                case 112: seed = 129; break;
                case 113: seed = 10; break;
                case 114: seed = 213; break;
                case 115: seed = 161; break;
                case 116: seed = 82; break;
                case 117: seed = 235; break;
                case 118: seed = 158; break;
                case 119: seed = 107; break;
                case 120: seed = 220; break;
                case 121: seed = 175; break;
                case 122: seed = 52; break;
                case 123: seed = 188; break;
                case 124: seed = 164; break;
                case 125: seed = 73; break;
                case 126: seed = 240; break;
                case 127: seed = 61; break;
                case 128: seed = 212; break;
                case 129: seed = 106; break;
                case 130: seed = 208; break;
                case 131: seed = 51; break;
                case 132: seed = 116; break;
                case 133: seed = 214; break;
                case 134: seed = 39; break;
                case 135: seed = 225; break;
                case 136: seed = 245; break;
                case 137: seed = 171; break;
                case 138: seed = 254; break;
                case 139: seed = 23; break;
                case 140: seed = 233; break;
                case 141: seed = 118; break;
                case 142: seed = 132; break;
                case 143: seed = 165; break;
                case 144: seed = 249; break;
                case 145: seed = 137; break;
                case 146: seed = 159; break;
                case 147: seed = 211; break;
                case 148: seed = 143; break;
                case 149: seed = 60; break;
                case 150: seed = 190; break;
                case 151: seed = 203; break;
                case 152: seed = 140; break;
                case 153: seed = 228; break;
                case 154: seed = 4; break;
                case 155: seed = 87; break;
                case 156: seed = 243; break;
                case 157: seed = 85; break;
                case 158: seed = 136; break;
                case 159: seed = 20; break;
                case 160: seed = 80; break;
                case 161: seed = 12; break;
                case 162: seed = 193; break;
                case 163: seed = 27; break;
                case 164: seed = 231; break;
                case 165: seed = 202; break;
                case 166: seed = 145; break;
                case 167: seed = 148; break;
                case 168: seed = 153; break;
                case 169: seed = 248; break;
                case 170: seed = 86; break;
                case 171: seed = 157; break;
                case 172: seed = 55; break;
                case 173: seed = 17; break;
                case 174: seed = 204; break;
                case 175: seed = 105; break;
                case 176: seed = 35; break;
                case 177: seed = 246; break;
                case 178: seed = 150; break;
                case 179: seed = 72; break;
                case 180: seed = 205; break;
                case 181: seed = 63; break;
                case 182: seed = 57; break;
                case 183: seed = 32; break;
                case 184: seed = 78; break;
                case 185: seed = 149; break;
                case 186: seed = 22; break;
                case 187: seed = 69; break;
                case 188: seed = 135; break;
                case 189: seed = 194; break;
                case 190: seed = 14; break;
                case 191: seed = 1; break;
                case 192: seed = 210; break;
                case 193: seed = 189; break;
                case 194: seed = 114; break;
                case 195: seed = 96; break;
                case 196: seed = 222; break;
                case 197: seed = 111; break;
                case 198: seed = 9; break;
                case 199: seed = 200; break;
                case 200: seed = 163; break;
                case 201: seed = 90; break;
                case 202: seed = 101; break;
                case 203: seed = 183; break;
                case 204: seed = 46; break;
                case 205: seed = 102; break;
                case 206: seed = 115; break;
                case 207: seed = 122; break;
                case 208: seed = 185; break;
                case 209: seed = 229; break;
                case 210: seed = 43; break;
                case 211: seed = 89; break;
                case 212: seed = 196; break;
                case 213: seed = 18; break;
                case 214: seed = 21; break;
                case 215: seed = 121; break;
                case 216: seed = 30; break;
                case 217: seed = 230; break;
                case 218: seed = 128; break;
                case 219: seed = 223; break;
                case 220: seed = 253; break;
                case 221: seed = 19; break;
                case 222: seed = 218; break;
                case 223: seed = 113; break;
                case 224: seed = 152; break;
                case 225: seed = 178; break;
                case 226: seed = 108; break;
                case 227: seed = 197; break;
                case 228: seed = 186; break;
                case 229: seed = 162; break;
                case 230: seed = 81; break;
                case 231: seed = 56; break;
                case 232: seed = 33; break;
                case 233: seed = 195; break;
                case 234: seed = 184; break;
                case 235: seed = 68; break;
                case 236: seed = 26; break;
                case 237: seed = 167; break;
                case 238: seed = 242; break;
                case 239: seed = 131; break;
                case 240: seed = 127; break;
                case 241: seed = 141; break;
                case 242: seed = 28; break;
                case 243: seed = 37; break;
                case 244: seed = 3; break;
                case 245: seed = 7; break;
                case 246: seed = 199; break;
                case 247: seed = 94; break;
                case 248: seed = 109; break;
                case 249: seed = 251; break;
                case 250: seed = 125; break;
                case 251: seed = 138; break;
                case 252: seed = 247; break;
                case 253: seed = 98; break;
                case 254: seed = 154; break;
                default: seed = 156; break;
            }
            int mixed = second ^ serial;
            int evenKey = (mixed & 0xff) - seed;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 0xffff) >>> 8) - seed;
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
            DECODED_STRINGS[index] = new String(chars).intern();
        }
        return DECODED_STRINGS[index];
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
