package com.g.g.g.dialogs;

import com.app.plugin.core.AuthServiceHolder;
import com.app.plugin.core.DelayedTasks;
import com.g.g.g.license.ActionItem;
import com.g.g.g.license.LogLevel;
import com.g.g.g.license.NotificationData;
import com.g.g.g.license.ReflectionHelper;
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

public final class AppNotifications {
    private static final String[] encodedStrings;
    private static final String[] decodedStrings;

    static {
        String[] values = new String[21];
        int count = 0;
        String data = "";
        int length = ""
                .length();
        char size = '\u000b';
        int pos = -1;
        int key = 39;
        boolean lastPart = false;
        while (true) {
            pos++;
            char[] chars = data.substring(pos, pos + size).toCharArray();
            int index = 0;
            do {
                int t;
                switch (index % 7) {
                    case 0:
                        t = 111;
                        break;
                    case 1:
                        t = 68;
                        break;
                    case 2:
                        t = 106;
                        break;
                    case 3:
                        t = 116;
                        break;
                    case 4:
                        t = 1;
                        break;
                    case 5:
                        t = 120;
                        break;
                    default:
                        t = 20;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ t));
                index++;
            } while (index < chars.length);
            values[count++] = new String(chars).intern();
            pos += size;
            if (pos < length) {
                size = data.charAt(pos);
                continue;
            }
            if (lastPart) {
                break;
            }
            // the second block of encoded values uses another key
            lastPart = true;
            data = "";
            length = ""
                    .length();
            size = '\'';
            pos = -1;
            key = 9;
        }
        encodedStrings = values;
        decodedStrings = new String[21];
    }

    public static void applyFocusTraversalKeys(JTextArea editor, long key) {
        try {
            Object[] forwardArgs = ReflectionHelper.packArgs(
                    KeyStroke.getKeyStroke(decodeString(1840484940 - 28857, 1840484940 - 6127, (int) key)));
            Method forwardMethod = ReflectionHelper.findMethod(1365949500424253788L, key);
            Set forwardKeys;
            try {
                forwardKeys = (Set) forwardMethod.invoke(null, forwardArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            editor.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, forwardKeys);
            Object[] backwardArgs = ReflectionHelper.packArgs(
                    KeyStroke.getKeyStroke(decodeString(1840484940 - 28858, -1840484940 - -10944, (int) key)));
            Method backwardMethod = ReflectionHelper.findMethod(1365949500424253788L, key);
            Set backwardKeys;
            try {
                backwardKeys = (Set) backwardMethod.invoke(null, backwardArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            editor.setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, backwardKeys);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public static void showNotification(
            int keyHigh,
            @NlsContexts.NotificationContent @NlsContexts.NotificationTitle String title,
            @NlsContexts.NotificationContent String content,
            int keyMid, char keyLow, NotificationType type) {
        long key = (((long) keyHigh) << 32 | ((long) keyMid) << 48 >>> 32 | ((long) keyLow) << 48 >>> 48) ^ 0x5fcc3fce85bdL;
        int high = (int) (key >>> 32);
        int mid = (int) (key << 32 >>> 48);
        int low = (int) (key << 48 >>> 48);
        AuthServiceHolder[] flags = FlagHolder.getFlags();

        NotificationData data = parseNotification(
                title,
                high,
                mid,
                content,
                (char) low);

        // content that could not be parsed is shown as it is
        if (flags != null && data == null) {
            showStickyBalloon(
                    title,
                    content,
                    type,
                    notification -> notification);
            return;
        }
        LogLevel level = data.getLevel();
        String dataTitle = data.getTitle();
        String dataContent = data.getContent();
        NotificationType dataType = flags != null && level == null ? type : level.getType();

        showStickyBalloon(
                dataTitle,
                dataContent,
                dataType, notification -> {
                    try {
                        long actionKey = 139085079272864L;
                        AuthServiceHolder[] actionFlags = FlagHolder.getFlags();
                        Collection actions = data.getActions();
                        Object[] args = ReflectionHelper.emptyArgs();
                        Method method = ReflectionHelper.findMethod(6742583887744961167L, actionKey);
                        Iterator iterator;
                        try {
                            iterator = (Iterator) method.invoke(actions, args);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        while (true) {
                            Object[] hasNextArgs = ReflectionHelper.emptyArgs();
                            Method hasNextMethod = ReflectionHelper.findMethod(6741980523130725474L, actionKey);
                            boolean hasNext;
                            try {
                                hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            if (!hasNext) {
                                break;
                            }
                            Object[] nextArgs = ReflectionHelper.emptyArgs();
                            Method nextMethod = ReflectionHelper.findMethod(6741927711443948256L, actionKey);
                            Object next;
                            try {
                                next = nextMethod.invoke(iterator, nextArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            ActionItem actItem = (ActionItem) next;
                            Notification withAction = notification.addAction(
                                    NotificationAction.createSimple(
                                            () -> actItem.getText(),
                                            () -> BrowserUtil.browse(actItem.getUrl())));
                            if (actionFlags == null) {
                                return withAction;
                            }
                        }
                        return notification;
                    } catch (Throwable t) {
                        throw rethrow(t);
                    }
                });
    }

    private static NotificationData parseNotification(
            @NlsContexts.NotificationTitle String title,
            int keyHigh,
            int keyMid,
            String xml,
            char keyLow
    ) {
        long key =
                ((long) keyHigh) << 32 |
                        ((long) keyMid) << 48 >>> 32 |
                        ((long) keyLow) << 48 >>> 48;
        AuthServiceHolder[] flags = FlagHolder.getFlags();
        try {
            Element element = JDOMUtil.load(xml);
            if (!decodeString(1791989040 + (char) -10492, 1791989040 + 29314, (int) key).equals(element.getName())) {
                return null;
            }
            Namespace ns = element.getNamespace();
            String id = element.getChildText(
                    decodeString(1791989040 + (char) -10491, 1791989040 + (char) -30921, (int) key), ns);
            String text = id;
            if (flags != null) {
                if (id == null) {
                    return null;
                }
                text = element.getChildText(
                        decodeString(1791989040 + (char) -10494, -1791989040 + -(char) -32573, (int) key), ns);
            }
            String levelText = element.getChildText(
                    decodeString(1791989040 + (char) -10493, -1791989040 - 30524, (int) key), ns);
            boolean isError = decodeString(1791989040 + (char) -10496, 1791989040 + (char) -24163, (int) key)
                    .equals(levelText);
            LogLevel level;
            if (flags == null) {
                level = null;
            } else if (isError) {
                level = LogLevel.ERR;
            } else if (decodeString(1791989040 + (char) -10495, 1791989040 + (char) -17866, (int) key)
                    .equals(levelText)) {
                level = LogLevel.WARN;
            } else if (decodeString(1791989040 + (char) -10482, -1791989040 + -(char) -20215, (int) key)
                    .equals(levelText)) {
                level = LogLevel.INFO;
            } else {
                level = null;
            }

            Element linksElement = element.getChild(
                    decodeString(1791989040 + (char) -10481, 1791989040 + (char) -10760, (int) key), ns);
            List links;
            collect:
            {
                if (linksElement != null) {
                    links = new ArrayList<>();
                    List linkElements = linksElement.getChildren(
                            decodeString(1791989040 + (char) -10484, -1791989040 - 29541, (int) key), ns);
                    Object[] args = ReflectionHelper.emptyArgs();
                    Method method = ReflectionHelper.findMethod(6854771057375221984L, key);
                    Iterator iterator;
                    try {
                        iterator = (Iterator) method.invoke(linkElements, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    while (true) {
                        Object[] hasNextArgs = ReflectionHelper.emptyArgs();
                        Method hasNextMethod = ReflectionHelper.findMethod(6856296269957113556L, key);
                        boolean hasNext;
                        try {
                            hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        if (!hasNext) {
                            break;
                        }
                        Object[] nextArgs = ReflectionHelper.emptyArgs();
                        Method nextMethod = ReflectionHelper.findMethod(6856173227968073814L, key);
                        Object next;
                        try {
                            next = nextMethod.invoke(iterator, nextArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Element linkElement = (Element) next;
                        String label = linkElement.getChildText(
                                decodeString(1791989040 + (char) -10483, -1791989040 + -(char) -9031, (int) key), ns);
                        if (flags == null) {
                            break collect;
                        }
                        if (label == null) {
                            continue;
                        }
                        String target = linkElement.getChildText(
                                decodeString(1791989040 + (char) -10486, 1791989040 + (char) -25572, (int) key), ns);
                        if (target != null) {
                            Object[] addArgs = ReflectionHelper.packArgs(new LinkEntry(label, target));
                            Method addMethod = ReflectionHelper.findMethod(6870022309299113617L, key);
                            try {
                                addMethod.invoke(links, addArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                        }
                    }
                    if (flags != null) {
                        break collect;
                    }
                }
                Object[] emptyListArgs = ReflectionHelper.emptyArgs();
                Method emptyListMethod = ReflectionHelper.findMethod(6870058890459309357L, key);
                try {
                    links = (List) emptyListMethod.invoke(null, emptyListArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            return new NotificationPayload(
                    level,
                    text,
                    title,
                    id,
                    links);
        } catch (Throwable e) {
            return null;
        }
    }

    public static void showStickyBalloon(
            @NlsContexts.NotificationTitle String title,
            @NlsContexts.NotificationContent String content,
            NotificationType type,
            Function<? super Notification, ? extends Notification> customizer) {

        invokeWhenAppReady(app -> {
            try {
                long key = 47274753305405L;
                String displayId = decodeString(48233760 + (char) -25872, 48233760 + (char) -21738, (int) key);
                NotificationsConfiguration.getNotificationsConfiguration()
                        .register(decodeString(48233760 + (char) -25869, 48233760 + (char) -5344, (int) key),
                                NotificationDisplayType.STICKY_BALLOON);
                Object[] args = ReflectionHelper.packArgs(new NotificationEvent(
                        decodeString(48233760 + (char) -25869, 48233760 + (char) -5344, (int) key),
                        title,
                        content,
                        type,
                        displayId));
                Method method = ReflectionHelper.findMethod(-6121818518302232438L, key);
                Object result;
                try {
                    result = method.invoke(customizer, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Notifications.Bus.notify((Notification) result);
            } catch (Throwable t) {
                throw rethrow(t);
            }
        });
    }

    public static void runWhenReady(Consumer<? super Account> consumer, Runnable success) {
        invokeWhenAppReady(new ConsumerRunnable(
                consumer, success));
    }

    public static void invokeWhenAppReady(
            @NotNull AppCallback callback) {
        SwingUtilities.invokeLater(() -> {
            long key = 0x619bc37a4a95L ^ 0x7bcc933e8858L;
            AuthServiceHolder[] flags = FlagHolder.getFlags();
            Application app = ApplicationManager.getApplication();
            // retry later while the application is missing or not ready yet
            if (flags == null || app == null || !LoadingState.APP_READY.isOccurred()) {
                DelayedTasks.schedule(app == null ? 3000L : 100L,
                        () -> invokeWhenAppReady(callback),
                        key);
                if (flags != null) {
                    return;
                }
            }
            if (app.isDisposed()) {
                callback.onDisposed();
                if (flags != null) {
                    return;
                }
            }
            callback.onReady(app);
        });
    }

    public static void executeInBackground(
            @NotNull Runnable command, int keyHigh, int keyMid, char keyLow) {
        try {
            long key =
                    ((long) keyHigh) << 32 |
                            ((long) keyMid) << 48 >>> 32 |
                            ((long) keyLow) << 48 >>> 48;
            AuthServiceHolder[] flags = FlagHolder.getFlags();

            // before the application is ready the task is retried after a delay
            if (!(LoadingState.APP_READY.isOccurred() && ApplicationManager.getApplication() != null)) {
                ScheduledExecutorService scheduler = AppExecutorUtil.getAppScheduledExecutorService();

                Object[] args = ReflectionHelper.packArgs((Runnable) () -> {
                    long retryKey = 0x40d628582621L ^ 0x90bdd0bca61L;
                    executeInBackground(
                            command,
                            (int) (retryKey >>> 32),
                            (int) (retryKey << 32 >>> 48),
                            (char) (int) (retryKey << 48 >>> 48));
                }, 3000L, TimeUnit.MILLISECONDS);
                Method method = ReflectionHelper.findMethod(-1408804542004486918L, key);
                try {
                    method.invoke(scheduler, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (flags != null) {
                    return;
                }
            }

            ExecutorService executor = AppExecutorUtil.getAppExecutorService();
            Object[] executeArgs = ReflectionHelper.packArgs(command);
            Method executeMethod = ReflectionHelper.findMethod(-1438903573993606152L, key);
            try {
                executeMethod.invoke(executor, executeArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public static void runAfterAppStarts(
            long key,
            @NotNull Runnable runnable) {
        long delayKey = key ^ 0x58b3d4f23080L;
        AuthServiceHolder[] flags = FlagHolder.getFlags();

        if (LoadingState.APP_READY.isOccurred()) {
            Application app = ApplicationManager.getApplication();
            if (flags == null || app != null) {
                if (flags != null) {
                    app = ApplicationManager.getApplication();
                    if (app.isDisposed()) {
                        runnable.run();
                        return;
                    }
                }
                app.getMessageBus().simpleConnect().subscribe(
                        AppLifecycleListener.TOPIC, new LifecycleListener(runnable));
                return;
            }
        }
        DelayedTasks.schedule(3000L,
                () -> runAfterAppStarts(0x60d941c3f6edL ^ 0x223dc57504a0L, runnable),
                delayKey);
    }

    public static boolean runUnlessModal(int keyHigh, int keyMid, Runnable runnable, char keyLow) {
        try {
            long key =
                    ((long) keyHigh) << 32 |
                            ((long) keyMid) << 48 >>> 32 |
                            ((long) keyLow) << 48 >>> 48;
            com.jetbrains.J.J.T<Boolean> result = new com.jetbrains.J.J.T<>(Boolean.TRUE);
            EdtInvocationManager.invokeAndWaitIfNeeded(() -> {
                try {
                    long resultKey = 13511902981824L;
                    AuthServiceHolder[] flags = FlagHolder.getFlags();
                    Application app = ApplicationManager.getApplication();

                    // a modal dialog is open: report that the runnable was skipped
                    if (app != null && ModalityState.current().dominates(ModalityState.nonModal())) {
                        Object[] args = ReflectionHelper.packArgs(Boolean.FALSE);
                        Method method = ReflectionHelper.findMethod(7964715183278092879L, resultKey);
                        try {
                            method.invoke(result, args);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        if (flags != null) {
                            return;
                        }
                    }
                    runnable.run();
                } catch (Throwable t) {
                    throw rethrow(t);
                }
            });
            Object[] getArgs = ReflectionHelper.emptyArgs();
            Method getMethod = ReflectionHelper.findMethod(-4220025142702107116L, key);
            Object value;
            try {
                value = getMethod.invoke(result, getArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            return (Boolean) value;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Rethrows {@code t} unchanged without having to declare it.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

    private static String decodeString(int id, int seed, int key) {
        int index = (id ^ key ^ 0x3320) & 0xffff;
        if (decodedStrings[index] == null) {
            char[] chars = encodedStrings[index].toCharArray();
            int shift;
            switch (chars[0] & 0xff) {
                case 0:
                    shift = 91;
                    break;
                case 1:
                    shift = 188;
                    break;
                case 2:
                    shift = 154;
                    break;
                case 3:
                    shift = 33;
                    break;
                case 4:
                    shift = 239;
                    break;
                case 5:
                    shift = 146;
                    break;
                case 6:
                    shift = 56;
                    break;
                case 7:
                    shift = 244;
                    break;
                case 8:
                    shift = 11;
                    break;
                case 9:
                    shift = 97;
                    break;
                case 10:
                    shift = 128;
                    break;
                case 11:
                    shift = 39;
                    break;
                case 12:
                    shift = 172;
                    break;
                case 13:
                    shift = 156;
                    break;
                case 14:
                    shift = 66;
                    break;
                case 15:
                    shift = 184;
                    break;
                case 16:
                    shift = 245;
                    break;
                case 17:
                    shift = 174;
                    break;
                case 18:
                    shift = 61;
                    break;
                case 19:
                    shift = 24;
                    break;
                case 20:
                    shift = 22;
                    break;
                case 21:
                    shift = 234;
                    break;
                case 22:
                    shift = 242;
                    break;
                case 23:
                    shift = 248;
                    break;
                case 24:
                    shift = 149;
                    break;
                case 25:
                    shift = 93;
                    break;
                case 26:
                    shift = 13;
                    break;
                case 27:
                    shift = 115;
                    break;
                case 28:
                    shift = 79;
                    break;
                case 29:
                    shift = 232;
                    break;
                case 30:
                    shift = 82;
                    break;
                case 31:
                    shift = 123;
                    break;
                case 32:
                    shift = 181;
                    break;
                case 33:
                    shift = 127;
                    break;
                case 34:
                    shift = 48;
                    break;
                case 35:
                    shift = 10;
                    break;
                case 36:
                    shift = 87;
                    break;
                case 37:
                    shift = 23;
                    break;
                case 38:
                    shift = 67;
                    break;
                case 39:
                    shift = 34;
                    break;
                case 40:
                    shift = 44;
                    break;
                case 41:
                    shift = 85;
                    break;
                case 42:
                    shift = 81;
                    break;
                case 43:
                    shift = 168;
                    break;
                case 44:
                    shift = 169;
                    break;
                case 45:
                    shift = 64;
                    break;
                case 46:
                    shift = 144;
                    break;
                case 47:
                    shift = 162;
                    break;
                case 48:
                    shift = 205;
                    break;
                case 49:
                    shift = 108;
                    break;
                case 50:
                    shift = 191;
                    break;
                case 51:
                    shift = 190;
                    break;
                case 52:
                    shift = 14;
                    break;
                case 53:
                    shift = 187;
                    break;
                case 54:
                    shift = 173;
                    break;
                case 55:
                    shift = 104;
                    break;
                case 56:
                    shift = 124;
                    break;
                case 57:
                    shift = 84;
                    break;
                case 58:
                    shift = 161;
                    break;
                case 59:
                    shift = 231;
                    break;
                case 60:
                    shift = 211;
                    break;
                case 61:
                    shift = 213;
                    break;
                case 62:
                    shift = 26;
                    break;
                case 63:
                    shift = 224;
                    break;
                case 64:
                    shift = 164;
                    break;
                case 65:
                    shift = 80;
                    break;
                case 66:
                    shift = 58;
                    break;
                case 67:
                    shift = 240;
                    break;
                case 68:
                    shift = 226;
                    break;
                case 69:
                    shift = 196;
                    break;
                case 70:
                    shift = 171;
                    break;
                case 71:
                    shift = 114;
                    break;
                case 72:
                    shift = 136;
                    break;
                case 73:
                    shift = 69;
                    break;
                case 74:
                    shift = 29;
                    break;
                case 75:
                    shift = 207;
                    break;
                case 76:
                    shift = 122;
                    break;
                case 77:
                    shift = 194;
                    break;
                case 78:
                    shift = 157;
                    break;
                case 79:
                    shift = 152;
                    break;
                case 80:
                    shift = 52;
                    break;
                case 81:
                    shift = 133;
                    break;
                case 82:
                    shift = 112;
                    break;
                case 83:
                    shift = 4;
                    break;
                case 84:
                    shift = 250;
                    break;
                case 85:
                    shift = 21;
                    break;
                case 86:
                    shift = 49;
                    break;
                case 87:
                    shift = 192;
                    break;
                case 88:
                    shift = 19;
                    break;
                case 89:
                    shift = 246;
                    break;
                case 90:
                    shift = 98;
                    break;
                case 91:
                    shift = 111;
                    break;
                case 92:
                    shift = 236;
                    break;
                case 93:
                    shift = 68;
                    break;
                case 94:
                    shift = 198;
                    break;
                case 95:
                    shift = 253;
                    break;
                case 96:
                    shift = 137;
                    break;
                case 97:
                    shift = 6;
                    break;
                case 98:
                    shift = 150;
                    break;
                case 99:
                    shift = 107;
                    break;
                case 100:
                    shift = 131;
                    break;
                case 101:
                    shift = 195;
                    break;
                case 102:
                    shift = 243;
                    break;
                case 103:
                    shift = 132;
                    break;
                case 104:
                    shift = 209;
                    break;
                case 105:
                    shift = 145;
                    break;
                case 106:
                    shift = 92;
                    break;
                case 107:
                    shift = 163;
                    break;
                case 108:
                    shift = 51;
                    break;
                case 109:
                    shift = 210;
                    break;
                case 110:
                    shift = 110;
                    break;
                case 111:
                    shift = 202;
                    break;
                case 112:
                    shift = 88;
                    break;
                case 113:
                    shift = 225;
                    break;
                case 114:
                    shift = 165;
                    break;
                case 115:
                    shift = 20;
                    break;
                case 116:
                    shift = 148;
                    break;
                case 117:
                    shift = 166;
                    break;
                case 118:
                    shift = 103;
                    break;
                case 119:
                    shift = 70;
                    break;
                case 120:
                    shift = 140;
                    break;
                case 121:
                    shift = 247;
                    break;
                case 122:
                    shift = 72;
                    break;
                case 123:
                    shift = 30;
                    break;
                case 124:
                    shift = 77;
                    break;
                case 125:
                    shift = 73;
                    break;
                case 126:
                    shift = 141;
                    break;
                case 127:
                    shift = 249;
                    break;
                case 128:
                    shift = 121;
                    break;
                case 129:
                    shift = 118;
                    break;
                case 130:
                    shift = 25;
                    break;
                case 131:
                    shift = 47;
                    break;
                case 132:
                    shift = 216;
                    break;
                case 133:
                    shift = 167;
                    break;
                case 134:
                    shift = 199;
                    break;
                case 135:
                    shift = 153;
                    break;
                case 136:
                    shift = 183;
                    break;
                case 137:
                    shift = 135;
                    break;
                case 138:
                    shift = 178;
                    break;
                case 139:
                    shift = 204;
                    break;
                case 140:
                    shift = 102;
                    break;
                case 141:
                    shift = 185;
                    break;
                case 142:
                    shift = 229;
                    break;
                case 143:
                    shift = 55;
                    break;
                case 144:
                    shift = 60;
                    break;
                case 145:
                    shift = 78;
                    break;
                case 146:
                    shift = 38;
                    break;
                case 147:
                    shift = 16;
                    break;
                case 148:
                    shift = 86;
                    break;
                case 149:
                    shift = 197;
                    break;
                case 150:
                    shift = 42;
                    break;
                case 151:
                    shift = 45;
                    break;
                case 152:
                    shift = 36;
                    break;
                case 153:
                    shift = 125;
                    break;
                case 154:
                    shift = 59;
                    break;
                case 155:
                    shift = 203;
                    break;
                case 156:
                    shift = 90;
                    break;
                case 157:
                    shift = 143;
                    break;
                case 158:
                    shift = 206;
                    break;
                case 159:
                    shift = 193;
                    break;
                case 160:
                    shift = 15;
                    break;
                case 161:
                    shift = 151;
                    break;
                case 162:
                    shift = 99;
                    break;
                case 163:
                    shift = 12;
                    break;
                case 164:
                    shift = 62;
                    break;
                case 165:
                    shift = 160;
                    break;
                case 166:
                    shift = 155;
                    break;
                case 167:
                    shift = 7;
                    break;
                case 168:
                    shift = 96;
                    break;
                case 169:
                    shift = 76;
                    break;
                case 170:
                    shift = 63;
                    break;
                case 171:
                    shift = 116;
                    break;
                case 172:
                    shift = 35;
                    break;
                case 173:
                    shift = 252;
                    break;
                case 174:
                    shift = 17;
                    break;
                case 175:
                    shift = 223;
                    break;
                case 176:
                    shift = 126;
                    break;
                case 177:
                    shift = 230;
                    break;
                case 178:
                    shift = 200;
                    break;
                case 179:
                    shift = 235;
                    break;
                case 180:
                    shift = 186;
                    break;
                case 181:
                    shift = 105;
                    break;
                case 182:
                    shift = 106;
                    break;
                case 183:
                    shift = 32;
                    break;
                case 184:
                    shift = 31;
                    break;
                case 185:
                    shift = 176;
                    break;
                case 186:
                    shift = 27;
                    break;
                case 187:
                    shift = 50;
                    break;
                case 188:
                    shift = 113;
                    break;
                case 189:
                    shift = 101;
                    break;
                case 190:
                    shift = 37;
                    break;
                case 191:
                    shift = 129;
                    break;
                case 192:
                    shift = 218;
                    break;
                case 193:
                    shift = 54;
                    break;
                case 194:
                    shift = 158;
                    break;
                case 195:
                    shift = 217;
                    break;
                case 196:
                    shift = 238;
                    break;
                case 197:
                    shift = 182;
                    break;
                case 198:
                    shift = 222;
                    break;
                case 199:
                    shift = 2;
                    break;
                case 200:
                    shift = 220;
                    break;
                case 201:
                    shift = 251;
                    break;
                case 202:
                    shift = 57;
                    break;
                case 203:
                    shift = 134;
                    break;
                case 204:
                    shift = 3;
                    break;
                case 205:
                    shift = 130;
                    break;
                case 206:
                    shift = 119;
                    break;
                case 207:
                    shift = 255;
                    break;
                case 208:
                    shift = 179;
                    break;
                case 209:
                    shift = 109;
                    break;
                case 210:
                    shift = 215;
                    break;
                case 211:
                    shift = 237;
                    break;
                case 212:
                    shift = 254;
                    break;
                case 213:
                    shift = 138;
                    break;
                case 214:
                    shift = 41;
                    break;
                case 215:
                    shift = 43;
                    break;
                case 216:
                    shift = 214;
                    break;
                case 217:
                    shift = 208;
                    break;
                case 218:
                    shift = 227;
                    break;
                case 219:
                    shift = 228;
                    break;
                case 220:
                    shift = 0;
                    break;
                case 221:
                    shift = 8;
                    break;
                case 222:
                    shift = 241;
                    break;
                case 223:
                    shift = 219;
                    break;
                case 224:
                    shift = 65;
                    break;
                case 225:
                    shift = 94;
                    break;
                case 226:
                    shift = 159;
                    break;
                case 227:
                    shift = 120;
                    break;
                case 228:
                    shift = 89;
                    break;
                case 229:
                    shift = 180;
                    break;
                case 230:
                    shift = 95;
                    break;
                case 231:
                    shift = 139;
                    break;
                case 232:
                    shift = 100;
                    break;
                case 233:
                    shift = 9;
                    break;
                case 234:
                    shift = 1;
                    break;
                case 235:
                    shift = 53;
                    break;
                case 236:
                    shift = 5;
                    break;
                case 237:
                    shift = 177;
                    break;
                case 238:
                    shift = 75;
                    break;
                case 239:
                    shift = 221;
                    break;
                case 240:
                    shift = 201;
                    break;
                case 241:
                    shift = 117;
                    break;
                case 242:
                    shift = 71;
                    break;
                case 243:
                    shift = 46;
                    break;
                case 244:
                    shift = 212;
                    break;
                case 245:
                    shift = 147;
                    break;
                case 246:
                    shift = 40;
                    break;
                case 247:
                    shift = 18;
                    break;
                case 248:
                    shift = 170;
                    break;
                case 249:
                    shift = 74;
                    break;
                case 250:
                    shift = 83;
                    break;
                case 251:
                    shift = 28;
                    break;
                case 252:
                    shift = 175;
                    break;
                case 253:
                    shift = 142;
                    break;
                case 254:
                    shift = 233;
                    break;
                default:
                    shift = 189;
                    break;
            }
            int mixed = seed ^ key;
            int low = (mixed & 0xff) - shift;
            if (low < 0) {
                low += 256;
            }
            int high = ((mixed & 0xffff) >>> 8) - shift;
            if (high < 0) {
                high += 256;
            }

            for (int i = 0; i < chars.length; i++) {
                if (i % 2 == 0) {
                    chars[i] = (char) (chars[i] ^ low);
                    low = ((low >>> 3 | low << 5) ^ chars[i]) & 0xff;
                } else {
                    chars[i] = (char) (chars[i] ^ high);
                    high = ((high >>> 3 | high << 5) ^ chars[i]) & 0xff;
                }
            }
            decodedStrings[index] = new String(chars).intern();
        }

        return decodedStrings[index];
    }
}
