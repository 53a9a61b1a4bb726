package com.y.stats.events;

import com.intellij.internal.statistic.eventLog.events.FusInputEvent;
import com.intellij.internal.statistic.eventLog.events.VarargEventId;
import com.y.plugin.stats.StatsSupport;
import com.y.plugin.stats.async.TaskRunner;
import com.y.plugin.stats.reflect.MethodResolver;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class EventLogger {

    private final static AtomicInteger idCounter = new AtomicInteger();
    protected final int sessionId;
    private final long startTime;
    protected volatile Session currentSession;
    protected volatile Recorder recorder;

    EventLogger() {
        try {
            long key = 51863859296639L;
            startTime = System.currentTimeMillis();
            AtomicInteger counter = idCounter;
            Object[] args = MethodResolver.noArgs();
            // the counter method is resolved and invoked reflectively
            Method method = MethodResolver.resolve(-502542937998256658L, key);
            int id;
            try {
                id = (Integer) method.invoke(counter, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            sessionId = id;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    protected void submit(long parameter, VarargEventId id, List pairs) {
        TaskRunner.runAsync(() -> id.log(pairs), parameter ^ 0x181cdb5752e2L);
    }

    /**
     * Starts an event with the session id and the time elapsed since this logger was created.
     */
    @NotNull
    protected EventBuilder createEvent(byte parameter1, long parameter) {

        long parameter_= ((long)parameter1 << 56 | ((parameter << 8) >>> 8)) ^ 0x21e79cb13840L;

        return new EventBuilder()
                .with(UsageEvents.SESSION_ID, parameter_, sessionId)
                .with(UsageEvents.DURATION_MS, parameter_, System.currentTimeMillis() - startTime);
    }

    public void flush() {
        UsageTracker.reset();
    }

    /**
     * Logs three boolean values.
     */
    public void logFlags3(long parameter_, boolean parameter, boolean parameter1, boolean parameter2) {

        long parameter3 = parameter_ ^ 0x7ad68697245eL;

        List res = createEvent((byte)(parameter3 >>> 56), ((parameter3 << 8) >>> 8))
                .with(UsageEvents.ENABLED, parameter_ ^ 0x5b311a261c1eL, parameter)
                .with(UsageEvents.SECOND_FLAG, parameter_ ^ 0x5b311a261c1eL, parameter1)
                .with(UsageEvents.THIRD_FLAG, parameter_ ^ 0x5b311a261c1eL, parameter2)
                .build();

        submit(parameter_ ^ 0x58879246db02L, UsageEvents.FLAGS_CHANGED, res);
    }

    /**
     * Logs two boolean values.
     */
    public void logFlags2(long parameter_, boolean parameter, boolean parameter1) {

        long parameter2 = parameter_ ^ 0x35091b0f3a31L;

        List res = createEvent((byte)(parameter2 >>> 56), ((parameter2 << 8) >>> 8))
                .with(UsageEvents.FIRST_OPTION, parameter_ ^ 0x14ee87be0271L, parameter)
                .with(UsageEvents.SECOND_OPTION, parameter_ ^ 0x14ee87be0271L, parameter1)
                .build();

        submit(parameter_ ^ 0x17580fdec56dL, UsageEvents.OPTIONS_CHANGED, res);
    }

    /**
     * Logs the current state of a flag.
     */
    public void logFlag(boolean parameter, long parameter_) {

        long parameter1 = parameter_ ^ 0x19ff5406c402L;

        List res = createEvent((byte)(parameter1 >>> 56), ((parameter1 << 8) >>> 8))
                .with(UsageEvents.FLAG, parameter_ ^ 0x3818c8b7fc42L, parameter)
                .build();

        submit(parameter_ ^ 0x3bae40d73b5eL, UsageEvents.FLAG_STATE, res);
    }

    /**
     * Logs a change in state.
     */
    public void logStateChange(boolean parameter, long parameter_) {

        long parameter1 = parameter_ ^ 0x1c8633f38672L;

        List res = createEvent((byte)(parameter1 >>> 56), ((parameter1 << 8) >>> 8))
                .with(UsageEvents.ENABLED, parameter_ ^ 0x3d61af42be32L, parameter)
                .build();

        submit(parameter_ ^ 0x3ed72722792eL, UsageEvents.STATE_CHANGED, res);
    }

    /**
     * Logs a group together with an optional id.
     */
    public void logPair(long parameter, @NotNull EventGroup parameter_,
                        @Nullable EventId parameter1) {
        long parameter2 = parameter ^ 0x55e36aaefeecL;

        List res = createEvent((byte)(parameter2 >>> 56), ((parameter2 << 8) >>> 8))
                .with(UsageEvents.GROUP, parameter ^ 0x7404f61fc6acL, parameter_)
                .with(UsageEvents.TARGET_ID, parameter ^ 0x7404f61fc6acL, parameter1)
                .build();

        submit(parameter ^ 0x77b27e7f01b0L, UsageEvents.PAIR, res);
    }

    /**
     * Logs target.
     */
    public void logTarget(long parameter, @NotNull EventGroup parameter_) {

        long parameter1 = parameter ^ 0x5c5e6b3ec550L;

        List res = createEvent((byte)(parameter1 >>> 56), ((parameter1 << 8) >>> 8))
                .with(UsageEvents.GROUP, parameter ^ 0x7db9f78ffd10L, parameter_)
                .build();

        submit(parameter ^ 0x7e0f7fef3a0cL, UsageEvents.TARGET, res);
    }

    /**
     * Logs inputs.
     */
    public void logInputEvent(byte parameter, long parameter_,
                              @Nullable FusInputEvent parameter1, @Nullable EventId parameter2,
                              @NotNull EventGroup parameter3) {

        long parameter_3=((long)parameter << 56 | ((parameter_ << 8) >>> 8));

        long parameter_1 = parameter_3 ^ 0x35c5a4fda268L;

        List res = createEvent((byte)(parameter_1 >>> 56), ((parameter_1 << 8) >>> 8))
                .with(UsageEvents.INPUT_EVENT, parameter_3 ^ 0x1422384c9a28L, parameter1)
                .with(UsageEvents.TARGET_ID, parameter_3 ^ 0x1422384c9a28L, parameter2)
                .with(UsageEvents.GROUP, parameter_3 ^ 0x1422384c9a28L, parameter3)
                .build();

        submit(parameter_3 ^ 0x1794b02c5d34L, UsageEvents.INPUT, res);
    }

    /**
     * Finishes the current session.
     */
    public void finishSession() {
        if (EventLogger.getStringPool() != null || currentSession != null)
            currentSession.finish();
    }

    /**
     * Signals a start of logging session.
     */
    public void startSession(@NotNull EventGroup parameter, byte parameter_,
                             @Nullable EventId parameter1, long parameter2,
                             @Nullable String parameter3, @Nullable FusInputEvent parameter4) {

        getStringPool();

        currentSession = new Session(this, parameter, parameter1, parameter3, parameter4);

        long parameter_3 = ((long)parameter_ << 56 | ((parameter2 << 8) >>> 8));
        long parameter_4 = parameter_3 ^ 0xf7e83feab16L;

        List res = createEvent((byte)(parameter_4 >>>56), ((parameter_4 << 8) >>> 8))
                .with(UsageEvents.TARGET_ID, parameter_3 ^ 0x2e991f4f9356L, parameter1)
                .with(UsageEvents.LABEL, parameter_3 ^ 0x2e991f4f9356L, parameter3)
                .with(UsageEvents.INPUT_EVENT, parameter_3 ^ 0x2e991f4f9356L, parameter4)
                .with(UsageEvents.GROUP, parameter_3 ^ 0x2e991f4f9356L, parameter)
                .build();

        submit(parameter_3 ^ 0x2d2f972f544aL, UsageEvents.SESSION_STARTED, res);

        if (StatsSupport.getToken() == null)
            EventLogger.setStringPool(new String[4]);
    }

    /**
     * Closes the current session and clears it.
     */
    public void closeSession(long parameter, boolean parameter_) {

        long parameter1 = parameter ^ 0x5a2e447d091eL;
        if (EventLogger.getStringPool() == null && currentSession != null)
            currentSession.close(parameter1, parameter_);

        currentSession = null;
    }

    /**
     * Stops recording.
     */
    public void stopRecording() {
        if (EventLogger.getStringPool() != null || recorder != null)
            recorder.stop();
    }

    /**
     * Passes a flag to the current recorder.
     */
    public void setRecording(boolean parameter) {
        if (EventLogger.getStringPool() != null || recorder != null)
            recorder.setActive(parameter);
    }

    /**
     * Suspends recording.
     */
    public void pauseRecording() {
        if (EventLogger.getStringPool() != null || recorder != null)
            recorder.pause();
    }

    /**
     * Starts recording.
     */
    public void startRecording() {
        recorder = new Recorder(this);
    }

    /**
     * Closes the current recorder and clears it.
     */
    public void resumeRecording(byte parameter, long parameter_, boolean parameter1) {

        long parameter2 = ((long)parameter << 56 | ((parameter_ << 8) >>> 8)) ^ 0x7b7335154a44L;
        if (EventLogger.getStringPool() == null && recorder != null)
            recorder.close(parameter2, parameter1);

        recorder = null;
    }

    /**
     * Logs a status event.
     */
    public void logStatus(long parameter_) {

        long parameter = parameter_ ^ 0x7d0e8507c87cL;

        List res = createEvent((byte)(parameter >>> 56), ((parameter << 8) >>> 8))
                .build();

        submit(parameter_ ^ 0x5f5f91d63720L, UsageEvents.STATUS, res);
    }

    /**
     * Logs a snapshot event.
     */
    public void logSnapshot(long parameter_) {

        long parameter = parameter_ ^ 0x5b4e4af4bf7dL;

        List res = createEvent((byte)(parameter >>> 56), ((parameter << 8) >>> 8))
                .build();

        submit(parameter_ ^ 0x791f5e254021L, UsageEvents.SNAPSHOT, res);
    }

    /**
     * Logs a flag together with a window state.
     */
    public void logWithWindow(boolean parameter, byte parameter_, long parameter1, WindowState parameter2) {

        long parameter3=((long)parameter_ << 56 | ((parameter1 << 8) >>> 8));

        long parameter_1 = parameter3 ^ 0x552e198e4a22L;

        List res = createEvent((byte)(parameter_1 >>> 56), ((parameter_1 << 8) >>> 8))
                .with(UsageEvents.ENABLED, parameter3 ^ 0x74c9853f7262L, parameter)
                .with(UsageEvents.WINDOW_STATE, parameter3 ^ 0x74c9853f7262L, parameter2)
                .build();

        submit(parameter3 ^ 0x777f0d5fb57eL, UsageEvents.WINDOW, res);
    }

    /**
     * Logs a state of window with ID.
     */
    public void logWindowState(long parameter, boolean parameter_, @Nullable WindowState parameter1,
                               @Nullable EventId parameter2) {

        long parameter3 = parameter ^ 0x1b7beb50c7b0L;

        List res = createEvent((byte)(parameter3 >>> 56), ((parameter3 << 8) >>> 8))
                .with(UsageEvents.ENABLED, parameter ^ 0x3a9c77e1fff0L, parameter_)
                .with(UsageEvents.WINDOW_STATE, parameter ^ 0x3a9c77e1fff0L, parameter1)
                .with(UsageEvents.TARGET_ID, parameter ^ 0x3a9c77e1fff0L, parameter2)
                .build();

        submit(parameter ^ 0x392aff8138ecL, UsageEvents.WINDOW_STATE_CHANGED, res);
    }

    /**
     * Logs display.
     */
    public void logDisplay(long parameter_) {

        long parameter = parameter_ ^ 0x5fc3628ab1e4L;

        List res = createEvent((byte)(parameter >>> 56), ((parameter << 8) >>> 8))
                .build();

        submit(parameter_ ^ 0x7d92765b4eb8L, UsageEvents.DISPLAY, res);
    }

    /**
     * Logs an event.
     */
    public void logEvent(long parameter_) {

        long parameter = parameter_ ^ 0x3af43a30e3f8L;

        List res = createEvent((byte)(parameter >>> 56), ((parameter << 8) >>> 8))
                .build();

        submit(parameter_ ^ 0x18a52ee11ca4L, UsageEvents.UI_EVENT, res);
    }

    /**
     * Logs an action.
     */
    public void logAction(byte parameter, long parameter_) {

        long parameter1=((long)parameter << 56 | ((parameter_ << 8) >>> 8));

        List res = createEvent((byte)((parameter1 ^ 0x7463109f6643L) >>> 56), (((parameter1 ^ 0x7463109f6643L) << 8) >>> 8))
                .build();

        submit(parameter1 ^ 0x5632044e991fL, UsageEvents.ACTION, res);
    }

    /**
     * Logs a failure reason.
     */
    public void logSetting(FailureReason parameter, long parameter_) {

        long parameter1 = parameter_ ^ 0x7c911f546a17L;

        List res = createEvent((byte)(parameter1 >>> 56), ((parameter1 << 8) >>> 8))
                .with(UsageEvents.FAILURE_REASON, parameter_ ^ 0x5d7683e55257L, parameter)
                .build();

        submit(parameter_ ^ 0x5ec00b85954bL, UsageEvents.SETTING, res);
    }

    public static void setStringPool(String[] stringPool) {
        EventLogger.stringPool = stringPool;
    }

    public static String[] getStringPool() {
        return stringPool;
    }

    private static String[] stringPool;

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
