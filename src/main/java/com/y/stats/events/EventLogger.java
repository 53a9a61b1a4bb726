/*
 * Builds usage-statistics events and keeps track of one logging session and one recorder per
 * logger instance. Each public log method derives per-field and per-event keys from its key
 * arguments, asks createEvent for a builder that already holds the session id and elapsed time,
 * adds its own fields, and passes the built list with an event id to submit, which hands the log
 * call to TaskRunner.runAsync. The session id comes from a static counter shared by every instance
 * and is read once in the constructor. A static string pool, shared by all instances, is tested by
 * the session and recorder methods to decide whether they call into the held object.
 */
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

    /**
     * Shared by every EventLogger, so instances created one after another read from one sequence
     * rather than each starting fresh.
     */
    private final static AtomicInteger idCounter = new AtomicInteger();
    protected final int sessionId;
    /**
     * Creation time in milliseconds; createEvent subtracts it from the current time to fill
     * DURATION_MS.
     */
    private final long startTime;
    /**
     * Volatile so a session set by startSession on one thread is seen by finishSession or
     * closeSession on another.
     */
    protected volatile Session currentSession;
    protected volatile Recorder recorder;

    EventLogger() {
        try {
            long key = 51863859296639L;
            // startTime is set before the counter is read, so it is assigned even if the
            // reflective call below throws.
            startTime = System.currentTimeMillis();
            AtomicInteger counter = idCounter;
            Object[] args = MethodResolver.noArgs();
            // the counter method is resolved and invoked reflectively
            Method method = MethodResolver.resolve(-502542937998256658L, key);
            int id;
            try {
                // The resolved method is invoked on the shared counter with no arguments, and its
                // result is unboxed as an Integer.
                id = (Integer) method.invoke(counter, args);
            } catch (InvocationTargetException e) {
                // Unwraps the exception thrown inside the invoked method so callers see that
                // exception rather than the reflection wrapper.
                throw e.getTargetException();
            }
            sessionId = id;
        } catch (Throwable thrown) {
            // Rethrows any failure, checked or not, without wrapping, so the constructor fails
            // with the original exception.
            throw sneakyThrow(thrown);
        }
    }

    protected void submit(long key, VarargEventId id, List pairs) {
        // The lambda captures the pairs list and the event id, so the list is read when the task
        // runs; callers pass a freshly built list and do not touch it afterward.
        TaskRunner.runAsync(() -> id.log(pairs), key ^ 0x181cdb5752e2L);
    }

    /**
     * Starts an event with the session id and the time elapsed since this logger was created.
     */
    @NotNull
    protected EventBuilder createEvent(byte keyHigh, long keyLow) {

        // Rejoins the top byte and the low 56 bits of keyLow into one long before the XOR; the <<
        // 8 then >>> 8 clears keyLow's top byte. For example keyHigh 0x12 and keyLow
        // 0xFF00000000000001 give 0x1200000000000001.
        long fieldKey = ((long)keyHigh << 56 | ((keyLow << 8) >>> 8)) ^ 0x21e79cb13840L;

        // Every event begins with these two fields; the duration is taken when the builder is
        // made, so a logger created at 1000 ms and used at 1250 ms records 250.
        return new EventBuilder()
                .with(UsageEvents.SESSION_ID, fieldKey, sessionId)
                .with(UsageEvents.DURATION_MS, fieldKey, System.currentTimeMillis() - startTime);
    }

    public void flush() {
        // A static call on UsageTracker; it reads no state of this logger.
        UsageTracker.reset();
    }

    /**
     * Logs three boolean values.
     */
    public void logFlags3(long key, boolean enabled, boolean secondFlag, boolean thirdFlag) {

        // The callers split eventKey into its top byte and low 56 bits only for createEvent to
        // rejoin them, so createEvent receives eventKey unchanged.
        long eventKey = key ^ 0x7ad68697245eL;

        // The three fields share one field key, derived from key, and are added in this order
        // before the list is built.
        List pairs = createEvent((byte)(eventKey >>> 56), ((eventKey << 8) >>> 8))
                .with(UsageEvents.ENABLED, key ^ 0x5b311a261c1eL, enabled)
                .with(UsageEvents.SECOND_FLAG, key ^ 0x5b311a261c1eL, secondFlag)
                .with(UsageEvents.THIRD_FLAG, key ^ 0x5b311a261c1eL, thirdFlag)
                .build();

        submit(key ^ 0x58879246db02L, UsageEvents.FLAGS_CHANGED, pairs);
    }

    /**
     * Logs two boolean values.
     */
    public void logFlags2(long key, boolean firstOption, boolean secondOption) {

        long eventKey = key ^ 0x35091b0f3a31L;

        List pairs = createEvent((byte)(eventKey >>> 56), ((eventKey << 8) >>> 8))
                .with(UsageEvents.FIRST_OPTION, key ^ 0x14ee87be0271L, firstOption)
                .with(UsageEvents.SECOND_OPTION, key ^ 0x14ee87be0271L, secondOption)
                .build();

        submit(key ^ 0x17580fdec56dL, UsageEvents.OPTIONS_CHANGED, pairs);
    }

    /**
     * Logs the current state of a flag.
     */
    public void logFlag(boolean flag, long key) {

        long eventKey = key ^ 0x19ff5406c402L;

        List pairs = createEvent((byte)(eventKey >>> 56), ((eventKey << 8) >>> 8))
                .with(UsageEvents.FLAG, key ^ 0x3818c8b7fc42L, flag)
                .build();

        submit(key ^ 0x3bae40d73b5eL, UsageEvents.FLAG_STATE, pairs);
    }

    /**
     * Logs a change in state.
     */
    public void logStateChange(boolean enabled, long key) {

        long eventKey = key ^ 0x1c8633f38672L;

        List pairs = createEvent((byte)(eventKey >>> 56), ((eventKey << 8) >>> 8))
                .with(UsageEvents.ENABLED, key ^ 0x3d61af42be32L, enabled)
                .build();

        submit(key ^ 0x3ed72722792eL, UsageEvents.STATE_CHANGED, pairs);
    }

    /**
     * Logs a group together with an optional id.
     */
    public void logPair(long key, @NotNull EventGroup group,
                        @Nullable EventId targetId) {
        long eventKey = key ^ 0x55e36aaefeecL;

        List pairs = createEvent((byte)(eventKey >>> 56), ((eventKey << 8) >>> 8))
                .with(UsageEvents.GROUP, key ^ 0x7404f61fc6acL, group)
                .with(UsageEvents.TARGET_ID, key ^ 0x7404f61fc6acL, targetId)
                .build();

        submit(key ^ 0x77b27e7f01b0L, UsageEvents.PAIR, pairs);
    }

    /**
     * Logs target.
     */
    public void logTarget(long key, @NotNull EventGroup group) {

        long eventKey = key ^ 0x5c5e6b3ec550L;

        List pairs = createEvent((byte)(eventKey >>> 56), ((eventKey << 8) >>> 8))
                .with(UsageEvents.GROUP, key ^ 0x7db9f78ffd10L, group)
                .build();

        submit(key ^ 0x7e0f7fef3a0cL, UsageEvents.TARGET, pairs);
    }

    /**
     * Logs inputs.
     */
    public void logInputEvent(byte keyHigh, long keyLow,
                              @Nullable FusInputEvent inputEvent, @Nullable EventId targetId,
                              @NotNull EventGroup group) {

        long key = ((long)keyHigh << 56 | ((keyLow << 8) >>> 8));

        long eventKey = key ^ 0x35c5a4fda268L;

        List pairs = createEvent((byte)(eventKey >>> 56), ((eventKey << 8) >>> 8))
                .with(UsageEvents.INPUT_EVENT, key ^ 0x1422384c9a28L, inputEvent)
                .with(UsageEvents.TARGET_ID, key ^ 0x1422384c9a28L, targetId)
                .with(UsageEvents.GROUP, key ^ 0x1422384c9a28L, group)
                .build();

        submit(key ^ 0x1794b02c5d34L, UsageEvents.INPUT, pairs);
    }

    /**
     * Finishes the current session.
     */
    public void finishSession() {
        // The session may have been cleared by closeSession, which sets currentSession to null.
        if (EventLogger.getStringPool() != null || currentSession != null)
            currentSession.finish();
    }

    /**
     * Signals a start of logging session.
     */
    public void startSession(@NotNull EventGroup group, byte keyHigh,
                             @Nullable EventId targetId, long keyLow,
                             @Nullable String label, @Nullable FusInputEvent inputEvent) {

        getStringPool();

        // The new session replaces any earlier one without calling finish or close on it.
        currentSession = new Session(this, group, targetId, label, inputEvent);

        long key = ((long)keyHigh << 56 | ((keyLow << 8) >>> 8));
        long eventKey = key ^ 0xf7e83feab16L;

        // Fields are added after the session id and duration from createEvent; nullable arguments
        // are passed through as they are.
        List pairs = createEvent((byte)(eventKey >>>56), ((eventKey << 8) >>> 8))
                .with(UsageEvents.TARGET_ID, key ^ 0x2e991f4f9356L, targetId)
                .with(UsageEvents.LABEL, key ^ 0x2e991f4f9356L, label)
                .with(UsageEvents.INPUT_EVENT, key ^ 0x2e991f4f9356L, inputEvent)
                .with(UsageEvents.GROUP, key ^ 0x2e991f4f9356L, group)
                .build();

        submit(key ^ 0x2d2f972f544aL, UsageEvents.SESSION_STARTED, pairs);

        // With no token, the static pool becomes an array of four null entries; from then on every
        // logger sees a non-null pool, so closeSession and resumeRecording skip their close calls
        // and only clear their field.
        if (StatsSupport.getToken() == null)
            EventLogger.setStringPool(new String[4]);
    }

    /**
     * Closes the current session and clears it.
     */
    public void closeSession(long key, boolean flag) {

        // The key is derived even when no close call follows.
        long closeKey = key ^ 0x5a2e447d091eL;
        if (EventLogger.getStringPool() == null && currentSession != null)
            currentSession.close(closeKey, flag);

        // Cleared whether or not close ran, so a second closeSession call finds no session.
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
    public void setRecording(boolean active) {
        if (EventLogger.getStringPool() != null || recorder != null)
            recorder.setActive(active);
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
        // Replaces any earlier recorder without stopping or closing it.
        recorder = new Recorder(this);
    }

    /**
     * Closes the current recorder and clears it.
     */
    public void resumeRecording(byte keyHigh, long keyLow, boolean flag) {

        // Same byte-and-56-bit assembly as createEvent, then XORed with this method's constant.
        long closeKey = ((long)keyHigh << 56 | ((keyLow << 8) >>> 8)) ^ 0x7b7335154a44L;
        if (EventLogger.getStringPool() == null && recorder != null)
            recorder.close(closeKey, flag);

        // Cleared unconditionally, so later stop, pause or setRecording calls find no recorder
        // until startRecording runs again.
        recorder = null;
    }

    /**
     * Logs a status event.
     */
    public void logStatus(long key) {

        long eventKey = key ^ 0x7d0e8507c87cL;

        // Carries only the session id and duration that createEvent adds; logSnapshot, logDisplay,
        // logEvent and logAction build the same two-field list.
        List pairs = createEvent((byte)(eventKey >>> 56), ((eventKey << 8) >>> 8))
                .build();

        submit(key ^ 0x5f5f91d63720L, UsageEvents.STATUS, pairs);
    }

    /**
     * Logs a snapshot event.
     */
    public void logSnapshot(long key) {

        long eventKey = key ^ 0x5b4e4af4bf7dL;

        List pairs = createEvent((byte)(eventKey >>> 56), ((eventKey << 8) >>> 8))
                .build();

        submit(key ^ 0x791f5e254021L, UsageEvents.SNAPSHOT, pairs);
    }

    /**
     * Logs a flag together with a window state.
     */
    public void logWithWindow(boolean enabled, byte keyHigh, long keyLow, WindowState windowState) {

        // Same assembly as logInputEvent: keyHigh fills bits 56 to 63, keyLow's low 56 bits fill
        // the rest.
        long key = ((long)keyHigh << 56 | ((keyLow << 8) >>> 8));

        long eventKey = key ^ 0x552e198e4a22L;

        // enabled and windowState share one field key derived from the assembled key.
        List pairs = createEvent((byte)(eventKey >>> 56), ((eventKey << 8) >>> 8))
                .with(UsageEvents.ENABLED, key ^ 0x74c9853f7262L, enabled)
                .with(UsageEvents.WINDOW_STATE, key ^ 0x74c9853f7262L, windowState)
                .build();

        submit(key ^ 0x777f0d5fb57eL, UsageEvents.WINDOW, pairs);
    }

    /**
     * Logs a state of window with ID.
     */
    public void logWindowState(long key, boolean enabled, @Nullable WindowState windowState,
                               @Nullable EventId targetId) {

        long eventKey = key ^ 0x1b7beb50c7b0L;

        List pairs = createEvent((byte)(eventKey >>> 56), ((eventKey << 8) >>> 8))
                .with(UsageEvents.ENABLED, key ^ 0x3a9c77e1fff0L, enabled)
                .with(UsageEvents.WINDOW_STATE, key ^ 0x3a9c77e1fff0L, windowState)
                .with(UsageEvents.TARGET_ID, key ^ 0x3a9c77e1fff0L, targetId)
                .build();

        submit(key ^ 0x392aff8138ecL, UsageEvents.WINDOW_STATE_CHANGED, pairs);
    }

    /**
     * Logs display.
     */
    public void logDisplay(long key) {

        long eventKey = key ^ 0x5fc3628ab1e4L;

        List pairs = createEvent((byte)(eventKey >>> 56), ((eventKey << 8) >>> 8))
                .build();

        submit(key ^ 0x7d92765b4eb8L, UsageEvents.DISPLAY, pairs);
    }

    /**
     * Logs an event.
     */
    public void logEvent(long key) {

        long eventKey = key ^ 0x3af43a30e3f8L;

        List pairs = createEvent((byte)(eventKey >>> 56), ((eventKey << 8) >>> 8))
                .build();

        submit(key ^ 0x18a52ee11ca4L, UsageEvents.UI_EVENT, pairs);
    }

    /**
     * Logs an action.
     */
    public void logAction(byte keyHigh, long keyLow) {

        long key = ((long)keyHigh << 56 | ((keyLow << 8) >>> 8));

        // The XOR is written out twice here, but both produce the same eventKey that the other
        // methods store in a local.
        List pairs = createEvent((byte)((key ^ 0x7463109f6643L) >>> 56), (((key ^ 0x7463109f6643L) << 8) >>> 8))
                .build();

        submit(key ^ 0x5632044e991fL, UsageEvents.ACTION, pairs);
    }

    /**
     * Logs a failure reason.
     */
    public void logSetting(FailureReason reason, long key) {

        long eventKey = key ^ 0x7c911f546a17L;

        // Besides the session id and duration, the event carries only the failure reason.
        List pairs = createEvent((byte)(eventKey >>> 56), ((eventKey << 8) >>> 8))
                .with(UsageEvents.FAILURE_REASON, key ^ 0x5d7683e55257L, reason)
                .build();

        submit(key ^ 0x5ec00b85954bL, UsageEvents.SETTING, pairs);
    }

    /**
     * Writes a static field shared by all instances; it is neither volatile nor synchronized.
     */
    public static void setStringPool(String[] stringPool) {
        EventLogger.stringPool = stringPool;
    }

    public static String[] getStringPool() {
        return stringPool;
    }

    private static String[] stringPool;

    /**
     * T is inferred as RuntimeException at the call site, so checked throwables pass the compiler
     * unchecked; the declared return type lets callers write throw sneakyThrow(...), which tells
     * the compiler the constructor cannot fall through with fields unassigned.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
