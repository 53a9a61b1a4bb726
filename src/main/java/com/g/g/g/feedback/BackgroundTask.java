/*
 * Wraps a job from a descriptor as a background task whose outcome reaches listeners through
 * doRun. start asks the descriptor for a job and submits it, interrupting any unfinished earlier
 * future first. If creating the job throws Failure, the failure goes through run as a failed
 * holder instead. cancel interrupts the current future and reports a cancelled holder. The shared
 * state is future, which start and cancel both touch, and finished, which doRun sets and isDone
 * reads. getDisplayText builds a bundle message whose keys come from decodeString and so depend on
 * the caller's key.
 */
package com.g.g.g.feedback;

import com.plugin.ide.core.license.Failure;
import com.g.g.g.license.Holder;
import com.g.g.g.license.Descriptor;
import com.plugin.ide.core.dialogs.Account;
import com.intellij.ide.IdeBundle;

import java.util.concurrent.Future;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SuppressWarnings("ALL")
public class BackgroundTask extends BaseTask {
/**
 * Source of the text, the ready state and the job; getText, isReady and start pass straight
 * through to it.
 */
@NotNull
private final Descriptor<Account> task;
private final boolean cancellable;
@Nullable
private     final String title;
/**
 * Set to true only in doRun, after a holder that is no longer in progress has been reported;
 * isDone returns it.
 */
private boolean finished;
/**
 * Latest future from submit; start and cancel call cancel(true) on it, which asks for
 * interruption, only while it is not yet done.
 */
private Future<?> future;
/**
 * Holds the 18 entries filled by the static block; decodeString reads one entry per index.
 */
private static final String[] encodedStrings;
/**
 * Cache parallel to encodedStrings: a slot stays null until decodeString first handles that index,
 * and later calls return the cached string.
 */
private static final String[] decodedStrings;

static {
String[] strings = new String[18];
int count = 0;
String packed = "";
int packedLength = packed.length();
int segmentLength = 36;
int position = -1;
int xorBase = 72;
boolean secondBlock = false;
while (true) {
  position++;
  char[] chars = packed.substring(position, position + segmentLength).toCharArray();
  int j = 0;
  do {
    // The mask is xorBase XORed with segmentKey(j % 7), so the key pattern repeats every seven
    // characters within a segment.
    chars[j] = (char) (chars[j] ^ (xorBase ^ segmentKey(j % 7)));
    j++;
  } while (j < chars.length);
  strings[count++] = new String(chars).intern();
  position += segmentLength;
  if (position < packedLength) {
    // each following segment is prefixed by its length
    segmentLength = packed.charAt(position);
    continue;
  }
  // secondBlock lets the switch to the second block happen once; after that block is used up the
  // loop exits.
  if (secondBlock)
    break;
  // the second block is decoded with another base
  packed = "";
  packedLength = packed.length();
  segmentLength = 17;
  position = -1;
  xorBase = 9;
  secondBlock = true;
}
encodedStrings = strings;
decodedStrings = new String[18];
}

/**
 * Only stores its arguments; no job is created or submitted until start is called.
 */
public BackgroundTask( Context context, @NotNull Descriptor<Account> task,  boolean cancellable, @Nullable String title) {
//* parameters must not be null
super(context);
this.task = task;
this.cancellable = cancellable;
this.title = title;
}

@Nullable
public String getText() {
return this.task.getText();
}

@Override
protected void run(@NotNull Holder<Account> holder) {
//* parameters must not be null
doRun(holder, false);
}

/**
 * The cancelled flag does not affect the result or progress calls; it only reaches onFinished.
 * Result listeners hear from this method only when the holder is no longer in progress, so
 * intermediate holders produce progress calls alone.
 */
private void doRun(@NotNull Holder<Account> holder, boolean cancelled) {
//* parameters must not be null
if (!holder.isInProgress())
resultListeners.forEach(listener -> listener.onResult(holder.getResult())); 
// keyBits is split into three arguments: the top 32 bits as an int, bits 16 to 31 as an int from 0
// to 65535 (shift left 32, then unsigned right 48), and the low 16 bits as a char.
this.listeners.forEach(listener -> { long keyBits = 0x7560f4b6d36fL ^ 0xd80234c8e8eL; listener.onProgress(holder, (int)(keyBits >>> 32), (int)(keyBits << 32 >>> 48), (char) (int)(keyBits << 48 >>> 48)); });
// Returning here keeps finished false and skips onFinished while work is still running, so only a
// final holder completes the task.
if (holder.isInProgress())
return; 
this.finished = true;
// Uses the same three-way split of keyBits as the progress call, but the constant pair differs.
this.listeners.forEach(listener -> { long keyBits = 0x978f04bcf0eL ^ 0x6bd378575c6aL; listener.onFinished(cancelled, (int)(keyBits >>> 32), (int)(keyBits << 32 >>> 48), (char) (int)(keyBits << 48 >>> 48)); });
}

@NotNull
@Nls
public String getDisplayText(long key) {
String text = getText();
// With no text from the descriptor, the name is the title if one was given, otherwise a bundle
// message. It is formatted together with two more decoded strings.
if (text == null) {
String name = (this.title != null) ? this.title : IdeBundle.message(decodeString(-1410837480 + -(char) -23856, -1410837480 + -(char) -16033, (int) key), new Object[0]);
return IdeBundle.message(decodeString(-1410837480 + -(char) -23857, 1410837480 + 23842, (int) key), new Object[] { name, decodeString(-1410837480 + -(char) -23858, 1410837480 + 30100, (int) key), decodeString(-1410837480 + -(char) -23859, 1410837480 + (char) -19164, (int) key) });
}
// Tasks that cannot be cancelled get a different message key from cancellable ones; both are
// formatted with the descriptor text as the only argument.
if (!isCancellable())
return IdeBundle.message(decodeString(-1410837480 + -(char) -23861, -1410837480 + -(char) -30796, (int) key), new Object[] { text }); 
return IdeBundle.message(decodeString(-1410837480 + -(char) -23860, 1410837480 + 31585, (int) key), new Object[] { text });
}

public boolean isReady() {
return this.task.isReady();
}

/**
 * submitKey is key with a fixed constant XORed in, and it is passed to submit. An unfinished
 * earlier future is asked to stop before the replacement is submitted.
 */
public void start(@NotNull String input, long key) {
//* parameters must not be null
long submitKey = key ^ 0x7e84f45f48a7L;
if (this.future != null && !this.future.isDone()) {
this.future.cancel(true);
}
try {
this.future = submit(submitKey, this.task.createJob(input));
} catch (Failure e) {
run(Holder.failed(e));
} 
}

public boolean isCancellable() {
return this.cancellable;
}

@Override
public boolean isDone(int keyHigh, int keyMiddle, char keyLow) {
return this.finished;
}

@Override
public void cancel(long key) {
// After the future is interrupted, doRun gets Holder.cancelled() with cancelled set to true.
// Whether finished becomes true depends on that holder's isInProgress.
if (this.future != null && !this.future.isDone()) {
this.future.cancel(true);
} 
doRun(Holder.cancelled(), true);
}

@Override
void notifyListeners(long key) {
// The key parameter is unused; each listener gets a fixed XOR of two constants and this task.
this.listeners.forEach(listener -> listener.onTaskChanged(0x2912745421a3L ^ 0x662fac812baL, this));
}

/**
 * Slots 0 to 5 each return their own value, and every other slot returns 116. The static block
 * passes j % 7, so slot 6 takes that default.
 */
private static int segmentKey(int slot) {
switch (slot) {
case 0:
  return 117;
case 1:
  return 27;
case 2:
  return 86;
case 3:
  return 121;
case 4:
  return 10;
case 5:
  return 38;
default:
  return 116;
}
}

private static String decodeString(int msgIndex,int key,int second) {
// Only the low 16 bits survive the mask, so the index lies in 0 to 65535 while the arrays hold 18
// entries.
int index = (msgIndex ^ second ^ 0xffff84e9) & 0xffff;
if (decodedStrings[index] == null) {
  char[] chars = encodedStrings[index].toCharArray();
  // The first character's low byte, mapped through mask, gives a shift that is subtracted from
  // both starting keys.
  int shift = mask(chars[0]);
  int seed = key ^ second;
  // Adding 256 once wraps a negative difference into 0 to 255. For example, a seed low byte of 10
  // with a shift of 30 gives -20, and then 236.
  int evenKey = (seed & 255) - shift;
  if (evenKey < 0) evenKey += 256;
  // The odd-position key starts from bits 8 to 15 of the seed, reduced and wrapped the same way as
  // the even one.
  int oddKey = ((seed & 65535) >>> 8) - shift;
  if (oddKey < 0) oddKey += 256;
  for (int pos = 0; pos < chars.length; pos++) {
    if (pos % 2 == 0) {
      chars[pos] = (char)(chars[pos] ^ evenKey);
      // The key is rotated right by 3 within 8 bits and then XORed with the character just
      // decoded, so each output depends on all earlier characters at that parity. For example, a
      // key of 1 becomes 0 | 32 = 32 before the XOR.
      evenKey = (evenKey >>> 3 | evenKey << 5) ^ chars[pos];
      // Masking to 255 drops the bits that the left shift and a character above 255 can set,
      // keeping the key within one byte.
      evenKey &= 255;
    } else {
      chars[pos] = (char)(chars[pos] ^ oddKey);
      oddKey = (oddKey >>> 3 | oddKey << 5) ^ chars[pos];
      oddKey &= 255;
    } 
  } 
  // Storing the interned result makes every later call for this index return the same string
  // without decoding again.
  decodedStrings[index] = new String(chars).intern();
} 
return decodedStrings[index];
}

/**
 * Maps the low byte of its argument through a fixed table to a value from 0 to 255. An input of
 * 255 falls to the default case.
 */
private static int mask(int cc) {
int mask = 0;
switch (cc & 255) {
case 0:
  mask = 95;
  break;
case 1:
  mask = 102;
  break;
case 2:
  mask = 106;
  break;
case 3:
  mask = 53;
  break;
case 4:
  mask = 80;
  break;
case 5:
  mask = 183;
  break;
case 6:
  mask = 74;
  break;
case 7:
  mask = 62;
  break;
case 8:
  mask = 5;
  break;
case 9:
  mask = 217;
  break;
case 10:
  mask = 141;
  break;
case 11:
  mask = 174;
  break;
case 12:
  mask = 16;
  break;
case 13:
  mask = 45;
  break;
case 14:
  mask = 168;
  break;
case 15:
  mask = 163;
  break;
case 16:
  mask = 165;
  break;
case 17:
  mask = 220;
  break;
case 18:
  mask = 103;
  break;
case 19:
  mask = 94;
  break;
case 20:
  mask = 241;
  break;
case 21:
  mask = 173;
  break;
case 22:
  mask = 250;
  break;
case 23:
  mask = 36;
  break;
case 24:
  mask = 126;
  break;
case 25:
  mask = 235;
  break;
case 26:
  mask = 150;
  break;
case 27:
  mask = 47;
  break;
case 28:
  mask = 175;
  break;
case 29:
  mask = 32;
  break;
case 30:
  mask = 243;
  break;
case 31:
  mask = 50;
  break;
case 32:
  mask = 3;
  break;
case 33:
  mask = 242;
  break;
case 34:
  mask = 64;
  break;
case 35:
  mask = 113;
  break;
case 36:
  mask = 76;
  break;
case 37:
  mask = 234;
  break;
case 38:
  mask = 75;
  break;
case 39:
  mask = 253;
  break;
case 40:
  mask = 198;
  break;
case 41:
  mask = 108;
  break;
case 42:
  mask = 201;
  break;
case 43:
  mask = 109;
  break;
case 44:
  mask = 33;
  break;
case 45:
  mask = 229;
  break;
case 46:
  mask = 122;
  break;
case 47:
  mask = 194;
  break;
case 48:
  mask = 55;
  break;
case 49:
  mask = 196;
  break;
case 50:
  mask = 221;
  break;
case 51:
  mask = 135;
  break;
case 52:
  mask = 34;
  break;
case 53:
  mask = 60;
  break;
case 54:
  mask = 239;
  break;
case 55:
  mask = 117;
  break;
case 56:
  mask = 68;
  break;
case 57:
  mask = 42;
  break;
case 58:
  mask = 137;
  break;
case 59:
  mask = 11;
  break;
case 60:
  mask = 145;
  break;
case 61:
  mask = 57;
  break;
case 62:
  mask = 130;
  break;
case 63:
  mask = 100;
  break;
case 64:
  mask = 184;
  break;
case 65:
  mask = 218;
  break;
case 66:
  mask = 181;
  break;
case 67:
  mask = 142;
  break;
case 68:
  mask = 72;
  break;
case 69:
  mask = 143;
  break;
case 70:
  mask = 129;
  break;
case 71:
  mask = 121;
  break;
case 72:
  mask = 255;
  break;
case 73:
  mask = 30;
  break;
case 74:
  mask = 9;
  break;
case 75:
  mask = 13;
  break;
case 76:
  mask = 52;
  break;
case 77:
  mask = 249;
  break;
case 78:
  mask = 254;
  break;
case 79:
  mask = 162;
  break;
case 80:
  mask = 189;
  break;
case 81:
  mask = 104;
  break;
case 82:
  mask = 186;
  break;
case 83:
  mask = 17;
  break;
case 84:
  mask = 193;
  break;
case 85:
  mask = 86;
  break;
case 86:
  mask = 111;
  break;
case 87:
  mask = 82;
  break;
case 88:
  mask = 15;
  break;
case 89:
  mask = 237;
  break;
case 90:
  mask = 146;
  break;
case 91:
  mask = 61;
  break;
case 92:
  mask = 123;
  break;
case 93:
  mask = 233;
  break;
case 94:
  mask = 101;
  break;
case 95:
  mask = 147;
  break;
case 96:
  mask = 215;
  break;
case 97:
  mask = 211;
  break;
case 98:
  mask = 227;
  break;
case 99:
  mask = 138;
  break;
case 100:
  mask = 161;
  break;
case 101:
  mask = 58;
  break;
case 102:
  mask = 212;
  break;
case 103:
  mask = 99;
  break;
case 104:
  mask = 204;
  break;
case 105:
  mask = 180;
  break;
case 106:
  mask = 59;
  break;
case 107:
  mask = 247;
  break;
case 108:
  mask = 156;
  break;
case 109:
  mask = 210;
  break;
case 110:
  mask = 179;
  break;
case 111:
  mask = 26;
  break;
case 112:
  mask = 87;
  break;
case 113:
  mask = 209;
  break;
case 114:
  mask = 167;
  break;
case 115:
  mask = 88;
  break;
case 116:
  mask = 43;
  break;
case 117:
  mask = 46;
  break;
case 118:
  mask = 65;
  break;
case 119:
  mask = 54;
  break;
case 120:
  mask = 171;
  break;
case 121:
  mask = 246;
  break;
case 122:
  mask = 149;
  break;
case 123:
  mask = 49;
  break;
case 124:
  mask = 197;
  break;
case 125:
  mask = 230;
  break;
case 126:
  mask = 85;
  break;
case 127:
  mask = 153;
  break;
case 128:
  mask = 97;
  break;
case 129:
  mask = 151;
  break;
case 130:
  mask = 116;
  break;
case 131:
  mask = 240;
  break;
case 132:
  mask = 152;
  break;
case 133:
  mask = 133;
  break;
case 134:
  mask = 232;
  break;
case 135:
  mask = 191;
  break;
case 136:
  mask = 182;
  break;
case 137:
  mask = 78;
  break;
case 138:
  mask = 38;
  break;
case 139:
  mask = 188;
  break;
case 140:
  mask = 41;
  break;
case 141:
  mask = 96;
  break;
case 142:
  mask = 216;
  break;
case 143:
  mask = 120;
  break;
case 144:
  mask = 89;
  break;
case 145:
  mask = 29;
  break;
case 146:
  mask = 115;
  break;
case 147:
  mask = 236;
  break;
case 148:
  mask = 177;
  break;
case 149:
  mask = 105;
  break;
case 150:
  mask = 107;
  break;
case 151:
  mask = 79;
  break;
case 152:
  mask = 63;
  break;
case 153:
  mask = 81;
  break;
case 154:
  mask = 7;
  break;
case 155:
  mask = 214;
  break;
case 156:
  mask = 213;
  break;
case 157:
  mask = 245;
  break;
case 158:
  mask = 231;
  break;
case 159:
  mask = 244;
  break;
case 160:
  mask = 73;
  break;
case 161:
  mask = 31;
  break;
case 162:
  mask = 238;
  break;
case 163:
  mask = 2;
  break;
case 164:
  mask = 27;
  break;
case 165:
  mask = 154;
  break;
case 166:
  mask = 205;
  break;
case 167:
  mask = 23;
  break;
case 168:
  mask = 84;
  break;
case 169:
  mask = 77;
  break;
case 170:
  mask = 67;
  break;
case 171:
  mask = 248;
  break;
case 172:
  mask = 172;
  break;
case 173:
  mask = 93;
  break;
case 174:
  mask = 132;
  break;
case 175:
  mask = 203;
  break;
case 176:
  mask = 66;
  break;
case 177:
  mask = 114;
  break;
case 178:
  mask = 127;
  break;
case 179:
  mask = 0;
  break;
case 180:
  mask = 91;
  break;
case 181:
  mask = 118;
  break;
case 182:
  mask = 160;
  break;
case 183:
  mask = 39;
  break;
case 184:
  mask = 158;
  break;
case 185:
  mask = 125;
  break;
case 186:
  mask = 159;
  break;
case 187:
  mask = 119;
  break;
case 188:
  mask = 136;
  break;
case 189:
  mask = 10;
  break;
case 190:
  mask = 44;
  break;
case 191:
  mask = 157;
  break;
case 192:
  mask = 6;
  break;
case 193:
  mask = 140;
  break;
case 194:
  mask = 28;
  break;
case 195:
  mask = 69;
  break;
case 196:
  mask = 22;
  break;
case 197:
  mask = 178;
  break;
case 198:
  mask = 144;
  break;
case 199:
  mask = 207;
  break;
case 200:
  mask = 4;
  break;
case 201:
  mask = 14;
  break;
case 202:
  mask = 222;
  break;
case 203:
  mask = 155;
  break;
case 204:
  mask = 18;
  break;
case 205:
  mask = 35;
  break;
case 206:
  mask = 195;
  break;
case 207:
  mask = 192;
  break;
case 208:
  mask = 70;
  break;
case 209:
  mask = 206;
  break;
case 210:
  mask = 169;
  break;
case 211:
  mask = 187;
  break;
case 212:
  mask = 51;
  break;
case 213:
  mask = 185;
  break;
case 214:
  mask = 71;
  break;
case 215:
  mask = 164;
  break;
case 216:
  mask = 92;
  break;
case 217:
  mask = 12;
  break;
case 218:
  mask = 24;
  break;
case 219:
  mask = 40;
  break;
case 220:
  mask = 166;
  break;
case 221:
  mask = 219;
  break;
case 222:
  mask = 199;
  break;
case 223:
  mask = 223;
  break;
case 224:
  mask = 20;
  break;
case 225:
  mask = 202;
  break;
case 226:
  mask = 90;
  break;
case 227:
  mask = 148;
  break;
case 228:
  mask = 139;
  break;
case 229:
  mask = 98;
  break;
case 230:
  mask = 134;
  break;
case 231:
  mask = 228;
  break;
case 232:
  mask = 56;
  break;
case 233:
  mask = 21;
  break;
case 234:
  mask = 225;
  break;
case 235:
  mask = 37;
  break;
case 236:
  mask = 19;
  break;
case 237:
  mask = 110;
  break;
case 238:
  mask = 200;
  break;
case 239:
  mask = 226;
  break;
case 240:
  mask = 124;
  break;
case 241:
  mask = 208;
  break;
case 242:
  mask = 128;
  break;
case 243:
  mask = 25;
  break;
case 244:
  mask = 176;
  break;
case 245:
  mask = 224;
  break;
case 246:
  mask = 252;
  break;
case 247:
  mask = 1;
  break;
case 248:
  mask = 190;
  break;
case 249:
  mask = 83;
  break;
case 250:
  mask = 112;
  break;
case 251:
  mask = 251;
  break;
case 252:
  mask = 48;
  break;
case 253:
  mask = 8;
  break;
case 254:
  mask = 170;
  break;
default:
  mask = 131;
  break;
} 
return mask;
}

}
