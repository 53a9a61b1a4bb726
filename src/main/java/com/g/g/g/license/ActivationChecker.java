/*
 * Keeps a plugin license current by rechecking it in the background and reporting the result
 * through the owning ActivationHost. scheduleRecheck queues runPeriodicCheck on the IDE's
 * scheduled executor, and that run takes one of three paths. If an idle baseline has been
 * recorded, it tracks idle time. If a reflected static flag is set and the IDE has been idle over
 * a minute with a passing license, it records a baseline. Otherwise it calls refreshState, which
 * maps the host's ActivationState to a save, activation or expiry and a status message. Two atomic
 * flags and lastIdleTime are the state shared between checkAndRefresh and the periodic run.
 */
package com.g.g.g.license;

import com.app.plugin.core.AuthServiceHolder;
import com.intellij.ide.IdeEventQueue;
import com.intellij.util.concurrency.AppExecutorUtil;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.jetbrains.annotations.NotNull;

/**
 * Handles periodic license checks and background revalidation.
 */
class ActivationChecker {

    /**
     * Receives every callback: license checks, state queries, activation and expiry notices,
     * status display, and the lastCheck timestamp that refreshState reads and writes.
     */
    final ActivationHost owner;
    /**
     * Set for the length of one runPeriodicCheck so that overlapping executions return at once
     * instead of running in parallel.
     */
    private final AtomicBoolean runPending = new AtomicBoolean(false);
    /**
     * Set by checkAndRefresh; while it is true, runPeriodicCheck does nothing and later
     * checkAndRefresh calls return early.
     */
    private final AtomicBoolean checkRunning = new AtomicBoolean(false);
    /**
     * Idle-time baseline in milliseconds; -1 means none is recorded. Once it is positive, both
     * entry points skip the normal license check and runPeriodicCheck only compares idle readings
     * against it.
     */
    private long lastIdleTime = -1L;

    /**
     * License under watch; it is passed to every host call and its key is shown in status
     * messages.
     */
    @NotNull
    final DateStampable license;

    ActivationChecker(ActivationHost host, @NotNull DateStampable license) {
        this.owner = host;
        this.license = license;
    }

    /**
     * Runs the host's license check at most once: getAndSet makes only the first caller get past
     * the guard, even under concurrent calls. A recorded idle baseline also suppresses the check.
     */
    void checkAndRefresh() {
        if (checkRunning.getAndSet(true)) {
            return;
        }

        if (lastIdleTime > 0) {
            return;
        }
        owner.checkLicense(license);
    }

    /**
     * Returns at once; the actual work happens on the application's scheduled executor thread.
     */
    void scheduleRecheck() {
        AppExecutorUtil.getAppScheduledExecutorService().execute(this::runPeriodicCheck);
    }

    /**
     * Each pass first checks the runPending and checkRunning guards. An existing idle baseline
     * then takes priority. Next the reflected flag decides between recording a new baseline and a
     * full state refresh. The finally block clears runPending on every exit path, including the
     * early returns.
     */
    private void runPeriodicCheck() {
        if (runPending.getAndSet(true)) {
            return;
        }
        try {
            // A running or finished checkAndRefresh leaves the flag set, so the periodic path
            // yields to it.
            if (checkRunning.get()) {
                return;
            }
            if (lastIdleTime > 0) {
                long idleTime = getIdleTime2();
                // Idle time that keeps growing means the IDE is still untouched, so the baseline
                // just moves forward. For example, a baseline of 90000 and a reading of 120000
                // makes 120000 the new baseline. A reading that is equal or smaller, such as 0
                // after user input or when idle checks are disabled, expires the license and shows
                // a status with both flags false.
                if (idleTime > lastIdleTime) {
                    lastIdleTime = idleTime;
                } else {
                    owner.onExpired();
                    owner.showStatus(license.getKey(), false, false);
                }
                return;
            }
            // A baseline is recorded only when the idle time is over 60000 ms (one minute) and the
            // host's check passes. For example, 45000 ms falls through to refreshState even when
            // the license is good.
            if (isFieldTrue()) {
                long idleTime = getIdleTime2();
                if (idleTime > 60000L && owner.checkLicense(license)) {
                    lastIdleTime = idleTime;
                    submitToAppExecutor();
                } else {
                    refreshState();
                }
            } else {
                refreshState();
            }
        } finally {
            // Cleared here rather than at each return so that a thrown exception cannot leave the
            // guard stuck and block every later run.
            runPending.set(false);
        }
    }

    /**
     * Hands a new IdleCheckTask to the general application pool and does not wait for its Future.
     */
    private static void submitToAppExecutor() {
        AppExecutorUtil.getAppExecutorService().submit(new IdleCheckTask());
    }

    /**
     * Returns 0 when the holder reports idle checks disabled, and otherwise the milliseconds since
     * the last user input event in the IDE. The 0 result makes the baseline comparison in
     * runPeriodicCheck treat the IDE as active.
     */
    private static long getIdleTime2() {
        return AuthServiceHolder.isIdleCheckDisabled(0x4512f7058bbeL ^ 0x7e6cad0bbd83L)
                ? 0L : IdeEventQueue.getInstance().getIdleTime();
    }

    /**
     * Looks up a class and a static boolean field by names produced through decodeString, then
     * reads the field with a null receiver because it is static. Any failure, such as a missing
     * class, a missing field or an access error, is caught as Throwable and counted as false.
     */
    private static boolean isFieldTrue() {
        long seed = 36031579908819L;
        try {
            final Class<?> pk = Class.forName(
                    decodeString(1099284090 - (char) -23465, 1099284090 - (char) -18022, (int) seed));
            final Field field = pk.getDeclaredField(
                    decodeString(1099284090 - (char) -23464, 1099284090 - 27742, (int) seed));
            return field.getBoolean(null);
        } catch (Throwable ignored) {
            return false;
        }
    }

    /**
     * Asks the host for the license's current ActivationState and turns it into an action. OK
     * clears the service cache, syncs and saves the license, then stops without showing a status.
     */
    private void refreshState() {
        final ActivationState oldState = owner.checkState(license);

        if (oldState == ActivationState.OK) {
            owner.service.clearCache();
            owner.sync();
            owner.saveLicense(license);
            return;
        }

        final boolean shouldRefresh;
        if (oldState == ActivationState.VERIFICATION_FAILED) {
            // start the 12 hour window on the first failed verification
            if (owner.lastCheck <= 0) {
                owner.lastCheck = System.currentTimeMillis();
            }
            // Math.abs makes a clock set backwards also count toward the window. For example, a
            // first failure at T checked again at T+13h gives 13h, which is over 12h, so the
            // refresh goes ahead. At T+2h it returns quietly.
            shouldRefresh = Math.abs(System.currentTimeMillis() - owner.lastCheck) > TimeUnit.HOURS.toMillis(12);
        } else {
            // Every other state, DISCONNECTED included, refreshes at once with no waiting window.
            shouldRefresh = true;
        }
        if (!shouldRefresh) {
            return;
        }

        // The license counts as activated only when isValid reports false and it equals the host's
        // stored license. Any other combination sends it down the expiry path.
        final boolean activate = !license.isValid() && license.equals(owner.getStoredLicense());
        if (activate) {
            owner.onActivated();
        } else {
            owner.onExpired();
        }

        // The second argument is true only for a DISCONNECTED state. The third is true for an
        // activation or a DISCONNECTED state, so a disconnect sets both.
        owner.showStatus(license.getKey(),
                oldState == ActivationState.DISCONNECTED,
                activate || oldState == ActivationState.DISCONNECTED);
    }

    // Encoded string table and its lazily filled cache of decoded strings.
    private static final String[] stringIndex;
    /**
     * Cache indexed like stringIndex; each slot is filled on its first decodeString call and then
     * reused.
     */
    private static final String[] dictionary;

    static {
        // Six slots; the table must hold enough entries for every slot decodeString can compute,
        // or that lookup fails with an index error.
        String[] table = new String[6];
        int count = 0;
        // two packed blocks of length-prefixed segments, each with its own mask
        String packed = "";
        int packedLength = packed.length();
        // The first segment's length is given here; each later length is read from the character
        // that follows the previous segment.
        int segmentLength = 31;
        int mask = 79;
        boolean lastBlock = false;
        int position = -1;
        while (true) {
            position++;
            // position is advanced past the length character before each cut, which is why it
            // starts at -1.
            char[] chars = packed.substring(position, position + segmentLength).toCharArray();
            int index = 0;
            do {
                int shift;
                switch (index % 7) {
                    case 0:  shift = 120; break;
                    case 1:  shift = 108; break;
                    case 2:  shift = 51;  break;
                    case 3:  shift = 67;  break;
                    case 4:  shift = 108; break;
                    case 5:  shift = 37;  break;
                    default: shift = 122; break;
                }
                // Each character is XORed with the block mask combined with a shift value that
                // repeats every seven positions. Index 7 reuses the shift of index 0.
                chars[index] = (char) (chars[index] ^ (mask ^ shift));
            } while (++index < chars.length);
            table[count++] = new String(chars).intern();
            position += segmentLength;
            // A character left after a segment is the next segment's length. Reaching the end of
            // the block switches to the second block, and the end of the second block stops the
            // loop.
            if (position < packedLength) {
                segmentLength = packed.charAt(position);
                continue;
            }
            if (lastBlock) {
                break;
            }
            // The second block restarts at position -1 with its own first length of 14 and its own
            // mask of 102.
            lastBlock = true;
            packed = "";
            packedLength = packed.length();
            segmentLength = 14;
            mask = 102;
            position = -1;
        }
        stringIndex = table;
        dictionary = new String[6];
    }

    /**
     * Returns the decoded string for the slot picked by id and seed, decoding stringIndex on first
     * use and caching it. The slot must fall in 0 to 5, the cache size. key and seed together
     * supply the two starting masks.
     */
    private static String decodeString(int id, int key, int seed) {
        // Only the low 16 bits of the combined value are kept, so the result is never negative.
        int slot = (id ^ seed ^ 0x70f0) & 0xffff;
        if (dictionary[slot] == null) {
            char[] chars = stringIndex[slot].toCharArray();
            int state;
            // The low byte of the encoded string's first character selects a starting state from a
            // fixed 256-entry table of distinct byte values. That state is subtracted from both
            // masks.
            switch (chars[0] & 0xff) {
                case 0:   state = 92;    break;
                case 1:   state = 108;   break;
                case 2:   state = 112;   break;
                case 3:   state = 249;   break;
                case 4:   state = 139;   break;
                case 5:   state = 237;   break;
                case 6:   state = 157;   break;
                case 7:   state = 39;    break;
                case 8:   state = 171;   break;
                case 9:   state = 138;   break;
                case 10:  state = 140;   break;
                case 11:  state = 31;    break;
                case 12:  state = 107;   break;
                case 13:  state = 131;   break;
                case 14:  state = 43;    break;
                case 15:  state = 19;    break;
                case 16:  state = 41;    break;
                case 17:  state = 150;   break;
                case 18:  state = 248;   break;
                case 19:  state = 218;   break;
                case 20:  state = 17;    break;
                case 21:  state = 78;    break;
                case 22:  state = 94;    break;
                case 23:  state = 252;   break;
                case 24:  state = 181;   break;
                case 25:  state = 226;   break;
                case 26:  state = 10;    break;
                case 27:  state = 120;   break;
                case 28:  state = 239;   break;
                case 29:  state = 236;   break;
                case 30:  state = 147;   break;
                case 31:  state = 29;    break;
                case 32:  state = 79;    break;
                case 33:  state = 242;   break;
                case 34:  state = 11;    break;
                case 35:  state = 143;   break;
                case 36:  state = 116;   break;
                case 37:  state = 23;    break;
                case 38:  state = 111;   break;
                case 39:  state = 194;   break;
                case 40:  state = 144;   break;
                case 41:  state = 185;   break;
                case 42:  state = 241;   break;
                case 43:  state = 44;    break;
                case 44:  state = 24;    break;
                case 45:  state = 158;   break;
                case 46:  state = 130;   break;
                case 47:  state = 68;    break;
                case 48:  state = 177;   break;
                case 49:  state = 235;   break;
                case 50:  state = 2;     break;
                case 51:  state = 47;    break;
                case 52:  state = 88;    break;
                case 53:  state = 169;   break;
                case 54:  state = 201;   break;
                case 55:  state = 132;   break;
                case 56:  state = 230;   break;
                case 57:  state = 15;    break;
                case 58:  state = 34;    break;
                case 59:  state = 127;   break;
                case 60:  state = 86;    break;
                case 61:  state = 245;   break;
                case 62:  state = 38;    break;
                case 63:  state = 75;    break;
                case 64:  state = 91;    break;
                case 65:  state = 180;   break;
                case 66:  state = 204;   break;
                case 67:  state = 217;   break;
                case 68:  state = 81;    break;
                case 69:  state = 193;   break;
                case 70:  state = 205;   break;
                case 71:  state = 154;   break;
                case 72:  state = 240;   break;
                case 73:  state = 113;   break;
                case 74:  state = 126;   break;
                case 75:  state = 153;   break;
                case 76:  state = 3;     break;
                case 77:  state = 233;   break;
                case 78:  state = 145;   break;
                case 79:  state = 60;    break;
                case 80:  state = 186;   break;
                case 81:  state = 71;    break;
                case 82:  state = 222;   break;
                case 83:  state = 146;   break;
                case 84:  state = 223;   break;
                case 85:  state = 244;   break;
                case 86:  state = 25;    break;
                case 87:  state = 134;   break;
                case 88:  state = 198;   break;
                case 89:  state = 173;   break;
                case 90:  state = 8;     break;
                case 91:  state = 56;    break;
                case 92:  state = 209;   break;
                case 93:  state = 212;   break;
                case 94:  state = 37;    break;
                case 95:  state = 152;   break;
                case 96:  state = 48;    break;
                case 97:  state = 184;   break;
                case 98:  state = 187;   break;
                case 99:  state = 225;   break;
                case 100: state = 172;   break;
                case 101: state = 162;   break;
                case 102: state = 229;   break;
                case 103: state = 114;   break;
                case 104: state = 192;   break;
                case 105: state = 77;    break;
                case 106: state = 141;   break;
                case 107: state = 164;   break;
                case 108: state = 214;   break;
                case 109: state = 26;    break;
                case 110: state = 247;   break;
                case 111: state = 232;   break;
                case 112: state = 167;   break;
                case 113: state = 85;    break;
                case 114: state = 199;   break;
                case 115: state = 168;   break;
                case 116: state = 42;    break;
                case 117: state = 178;   break;
                case 118: state = 103;   break;
                case 119: state = 148;   break;
                case 120: state = 58;    break;
                case 121: state = 28;    break;
                case 122: state = 83;    break;
                case 123: state = 156;   break;
                case 124: state = 87;    break;
                case 125: state = 253;   break;
                case 126: state = 203;   break;
                case 127: state = 210;   break;
                case 128: state = 250;   break;
                case 129: state = 57;    break;
                case 130: state = 207;   break;
                case 131: state = 179;   break;
                case 132: state = 67;    break;
                case 133: state = 14;    break;
                case 134: state = 182;   break;
                case 135: state = 136;   break;
                case 136: state = 50;    break;
                case 137: state = 59;    break;
                case 138: state = 20;    break;
                case 139: state = 21;    break;
                case 140: state = 170;   break;
                case 141: state = 61;    break;
                case 142: state = 76;    break;
                case 143: state = 49;    break;
                case 144: state = 73;    break;
                case 145: state = 215;   break;
                case 146: state = 163;   break;
                case 147: state = 4;     break;
                case 148: state = 74;    break;
                case 149: state = 155;   break;
                case 150: state = 110;   break;
                case 151: state = 53;    break;
                case 152: state = 206;   break;
                case 153: state = 161;   break;
                case 154: state = 165;   break;
                case 155: state = 211;   break;
                case 156: state = 101;   break;
                case 157: state = 122;   break;
                case 158: state = 197;   break;
                case 159: state = 46;    break;
                case 160: state = 208;   break;
                case 161: state = 9;     break;
                case 162: state = 224;   break;
                case 163: state = 16;    break;
                case 164: state = 62;    break;
                case 165: state = 115;   break;
                case 166: state = 125;   break;
                case 167: state = 183;   break;
                case 168: state = 104;   break;
                case 169: state = 246;   break;
                case 170: state = 45;    break;
                case 171: state = 80;    break;
                case 172: state = 228;   break;
                case 173: state = 238;   break;
                case 174: state = 82;    break;
                case 175: state = 97;    break;
                case 176: state = 166;   break;
                case 177: state = 54;    break;
                case 178: state = 219;   break;
                case 179: state = 176;   break;
                case 180: state = 200;   break;
                case 181: state = 35;    break;
                case 182: state = 175;   break;
                case 183: state = 118;   break;
                case 184: state = 95;    break;
                case 185: state = 98;    break;
                case 186: state = 69;    break;
                case 187: state = 117;   break;
                case 188: state = 195;   break;
                case 189: state = 213;   break;
                case 190: state = 133;   break;
                case 191: state = 243;   break;
                case 192: state = 51;    break;
                case 193: state = 72;    break;
                case 194: state = 124;   break;
                case 195: state = 160;   break;
                case 196: state = 100;   break;
                case 197: state = 70;    break;
                case 198: state = 13;    break;
                case 199: state = 251;   break;
                case 200: state = 52;    break;
                case 201: state = 137;   break;
                case 202: state = 135;   break;
                case 203: state = 159;   break;
                case 204: state = 119;   break;
                case 205: state = 66;    break;
                case 206: state = 123;   break;
                case 207: state = 191;   break;
                case 208: state = 65;    break;
                case 209: state = 190;   break;
                case 210: state = 6;     break;
                case 211: state = 84;    break;
                case 212: state = 96;    break;
                case 213: state = 221;   break;
                case 214: state = 33;    break;
                case 215: state = 7;     break;
                case 216: state = 109;   break;
                case 217: state = 105;   break;
                case 218: state = 63;    break;
                case 219: state = 202;   break;
                case 220: state = 89;    break;
                case 221: state = 64;    break;
                case 222: state = 55;    break;
                case 223: state = 189;   break;
                case 224: state = 32;    break;
                case 225: state = 12;    break;
                case 226: state = 1;     break;
                case 227: state = 22;    break;
                case 228: state = 227;   break;
                case 229: state = 102;   break;
                case 230: state = 129;   break;
                case 231: state = 254;   break;
                case 232: state = 149;   break;
                case 233: state = 188;   break;
                case 234: state = 106;   break;
                case 235: state = 27;    break;
                case 236: state = 196;   break;
                case 237: state = 18;    break;
                case 238: state = 121;   break;
                case 239: state = 151;   break;
                case 240: state = 93;    break;
                case 241: state = 0;     break;
                case 242: state = 142;   break;
                case 243: state = 255;   break;
                case 244: state = 220;   break;
                case 245: state = 40;    break;
                case 246: state = 234;   break;
                case 247: state = 174;   break;
                case 248: state = 216;   break;
                case 249: state = 30;    break;
                case 250: state = 99;    break;
                case 251: state = 5;     break;
                case 252: state = 90;    break;
                case 253: state = 128;   break;
                case 254: state = 36;    break;
                default:  state = 231;   break;
            }

            // evenMask starts as the low byte of key^seed minus the state, wrapped into 0 to 255.
            // For example, a low byte of 16 and a state of 92 give 16 - 92 = -76, and adding 256
            // makes 180.
            int mixed = key ^ seed;
            int evenMask = (mixed & 0xff) - state;
            if (evenMask < 0) {
                evenMask += 256;
            }
            // oddMask does the same with the second byte of key^seed, so the two masks usually
            // start at different values.
            int oddMask = ((mixed & 0xffff) >>> 8) - state;
            if (oddMask < 0) {
                oddMask += 256;
            }
            // even and odd positions each use their own rolling mask
            for (int i = 0; i < chars.length; i++) {
                if (i % 2 == 0) {
                    chars[i] = (char) (chars[i] ^ evenMask);
                    // After each character is decoded, the 8-bit mask is rotated right by three
                    // bits and XORed with that decoded character. Each later mask therefore
                    // depends on all earlier output at the same parity.
                    evenMask = ((evenMask >>> 3 | evenMask << 5) ^ chars[i]) & 0xff;
                } else {
                    chars[i] = (char) (chars[i] ^ oddMask);
                    oddMask = ((oddMask >>> 3 | oddMask << 5) ^ chars[i]) & 0xff;
                }
            }
            // Interning means repeated lookups return the identical String instance for the class
            // and field lookups.
            dictionary[slot] = new String(chars).intern();
        }
        return dictionary[slot];
    }

}
