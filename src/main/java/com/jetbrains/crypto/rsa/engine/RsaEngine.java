package com.jetbrains.crypto.rsa.engine;

import com.jetbrains.internal.security.shaded.lib.crypto.CipherParams;
import com.jetbrains.internal.security.shaded.lib.crypto.DataSizeException;
import com.jetbrains.internal.security.shaded.lib.crypto.ServicePurpose;
import com.jetbrains.internal.security.shaded.lib.crypto.ServiceRegistrar;
import com.jetbrains.internal.security.shaded.lib.crypto.constraints.ServiceProperties;
import com.jetbrains.internal.security.shaded.lib.crypto.constraints.StrengthUtil;
import com.jetbrains.internal.security.shaded.lib.crypto.params.RandomParams;
import com.jetbrains.internal.security.shaded.lib.crypto.params.RsaCrtKey;
import com.jetbrains.internal.security.shaded.lib.crypto.params.RsaKey;
import com.jetbrains.internal.security.shaded.lib.util.ByteArrays;
import com.zenbevex.delay.Guard;
import com.runtime.support.flow.reflect.Invoker;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;

/**
 * RSA core operations: block sizing, conversion between bytes and integers,
 * and the raw public / CRT private key exponentiation.
 */
class RsaEngine {
  private RsaKey engine;
  private boolean usePadding;
  private static final String[] encryptedStrings;
  private static final String[] decodedStrings;

  // Unpacks the encoded string table used by decodeString
  static {
    String[] decoded = new String[4];
    int count = 0;
    String packed = "";
    int packedLength = ""
        .length();
    char chunkLength = '\u0003';
    int position = -1;
    outer:
    while (true) {
      int seed = 54;
      position++;
      String chunk = packed.substring(position, position + chunkLength);
      int phase = -1;
      while (true) {
        int currentPhase = phase;
        char[] chars = chunk.toCharArray();
        int charCount = chars.length;
        int index = 0;
        char[] buffer = chars;
        int mixKey = seed;
        int pending;
        if (charCount <= 1) {
          pending = 0;
        } else {
          pending = 1;
        }
        while (true) {
          if (pending != 0) {
            if (charCount <= index) {
              String value = new String(buffer).intern();
              switch (currentPhase) {
                case 0:
                  decoded[count++] = value;
                  if ((position += chunkLength) < packedLength) {
                    chunkLength = packed.charAt(position);
                    break;
                  }
                  encryptedStrings = decoded;
                  decodedStrings = new String[4];
                  break outer;
                default:
                  decoded[count++] = value;
                  if ((position += chunkLength) < packedLength) {
                    chunkLength = packed.charAt(position);
                    continue outer;
                  }
                  packed = "";
                  packedLength = ""
                      .length();
                  chunkLength = '\u001f';
                  position = -1;
                  break;
              }
              seed = 108;
              position++;
              chunk = packed.substring(position, position + chunkLength);
              phase = 0;
              break;
            }
            pending = 0;
            continue;
          }
          int keyInUse = mixKey;
          char[] target = buffer;
          int at = index;
          while (true) {
            char current = target[at];
            int salt;
            switch (index % 7) {
              case 0:
                salt = 122;
                break;
              case 1:
                salt = 40;
                break;
              case 2:
                salt = 75;
                break;
              case 3:
                salt = 12;
                break;
              case 4:
                salt = 2;
                break;
              case 5:
                salt = 95;
                break;
              default:
                salt = 45;
                break;
            }
            target[at] = (char) (current ^ (keyInUse ^ salt));
            index++;
            if (mixKey != 0) {
              pending = 1;
              break;
            }
            keyInUse = mixKey;
            target = buffer;
            at = mixKey;
          }
        }
      }
    }
  }

  public void init(boolean encrypting, byte mode, CipherParams params, long key) {
    long fullKey = (long) mode << 56 | key << 8 >>> 8;
    long strengthKey = fullKey ^ 0x571f9cdbf45bL;
    long propertiesKey = fullKey ^ 0x28495d52e77dL;
    int propertiesMode = (int) (propertiesKey >>> 56);
    long propertiesRest = propertiesKey << 8 >>> 8;
    String token = FlowToken.get();
    try {
      if (token == null) {
        this.engine = (RsaKey) ((RandomParams) params).getParameters();
        this.engine = (RsaKey) params;
      } else if (params instanceof RandomParams) {
        this.engine = (RsaKey) ((RandomParams) params).getParameters();
      } else {
        this.engine = (RsaKey) params;
      }
      this.usePadding = encrypting;
      ServiceRegistrar.checkConstraints(
          new ServiceProperties(
              decodeString(1834980000 + (char) -10903, 1834980000 + (char) -26559, (int) fullKey),
              StrengthUtil.bitsOfSecurity(strengthKey, this.engine.getModulus()),
              (byte) propertiesMode,
              this.engine,
              propertiesRest,
              resolveMode(this.engine.isPrivate(), encrypting)
          )
      );
      if (Guard.state() == null) {
        FlowToken.set("");
      }
      return;
    } catch (DataSizeException t) {
      throw wrapException(t);
    }
  }

  public int keyByteLength(byte mode, long key) {
    try {
      long fullKey = (long) mode << 56 | key << 8 >>> 8;
      String token = FlowToken.get();
      BigInteger modulus = this.engine.getModulus();
      Object[] args = Invoker.noArgs();
      Method method = Invoker.resolve(1406570417227776943L, fullKey);
      int bitLength;
      try {
        bitLength = (Integer) method.invoke(modulus, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      int padding = this.usePadding ? 1 : 0;
      if (token == null) {
        return padding;
      }
      if (padding != 0) {
        return (bitLength + 7) / 8 - 1;
      }
      return (bitLength + 7) / 8;
    } catch (DataSizeException t) {
      throw wrapException(t);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public int blockSize(long key) {
    try {
      String token = FlowToken.get();
      BigInteger modulus = this.engine.getModulus();
      Object[] args = Invoker.noArgs();
      Method method = Invoker.resolve(-7515808772395186280L, key);
      int bitLength;
      try {
        bitLength = (Integer) method.invoke(modulus, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      int padding = this.usePadding ? 1 : 0;
      if (token == null) {
        return padding;
      }
      if (padding != 0) {
        return (bitLength + 7) / 8;
      }
      return (bitLength + 7) / 8 - 1;
    } catch (DataSizeException t) {
      throw wrapException(t);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public BigInteger bytesToInteger(long key, byte[] input, int offset, int length) {
    try {
      long x = key ^ 0x31503ccc90a6L;
      int a = (int) (x >>> 56);
      long l3 = x << 8 >>> 8;
      String token = FlowToken.get();
      int size = length;
      int maxLength = keyByteLength((byte) a, l3) + 1;
      if (token != null) {
        if (size > maxLength) {
          throw new DataSizeException(decodeString(-120846540 + -(char) -718, -120846540 + -(char) -6877, (int) key));
        }
        maxLength = keyByteLength((byte) a, l3) + 1;
      }
      if (size != maxLength) {
        size = offset;
      } else if (token == null) {
        size = this.usePadding ? 1 : 0;
      } else if (this.usePadding) {
        size = offset;
      } else {
        throw new DataSizeException(decodeString(-120846540 + -(char) -717, 120846540 + (char) -5062, (int) key));
      }

      byte[] block;
      if (token == null) {
        block = new byte[size];
        System.arraycopy(input, offset, block, 0, length);
        Guard.mark(new int[1]);
        block = input;
      } else if (offset != 0 || length != input.length) {
        block = new byte[length];
        System.arraycopy(input,
            offset,
            block,
            0,
            length);
      } else {
        block = input;
      }

      BigInteger localBigInteger = new BigInteger(1, block);
      if (token == null) {
        return localBigInteger;
      }
      Object[] args = Invoker.args(this.engine.getModulus());
      Method method = Invoker.resolve(-8997570012879454509L, key);
      int comparison;
      try {
        comparison = (Integer) method.invoke(localBigInteger, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (comparison < 0) {
        return localBigInteger;
      }
      throw new DataSizeException(decodeString(-120846540 + -(char) -717, 120846540 + (char) -5062, (int) key));
    } catch (DataSizeException t) {
      throw wrapException(t);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public byte[] toFixedBytes(BigInteger value, byte mode, long key) {
    try {
      long a = (long) mode << 56 | key << 8 >>> 8;
      long l2 = a ^ 0x3cefa45a0c8L;
      String token = FlowToken.get();
      Object[] args = Invoker.noArgs();
      Method method = Invoker.resolve(3997399990966726409L, a);
      byte[] output;
      try {
        output = (byte[]) method.invoke(value, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      if (token != null && this.usePadding) {
        if (output[0] == 0 && output.length > blockSize(l2)) {
          byte[] arrayOfByte1 = new byte[output.length - 1];
          System.arraycopy(output,
              1,
              arrayOfByte1,
              0,
              arrayOfByte1.length);
          return arrayOfByte1;
        }
        if (output.length < blockSize(l2)) {
          byte[] arrayOfByte2 = new byte[blockSize(l2)];
          System.arraycopy(output,
              0,
              arrayOfByte2,
              arrayOfByte2.length - output.length,
              output.length);
          return arrayOfByte2;
        }
        return output;
      }

      byte[] outputBytes;
      if (token == null) {
        outputBytes = new byte[this.usePadding ? 1 : 0];
        System.arraycopy(output, 0, outputBytes, 0, outputBytes.length);
      } else if (output[0] == 0) {
        outputBytes = new byte[output.length - 1];
        System.arraycopy(output,
            1,
            outputBytes,
            0,
            outputBytes.length);
      } else {
        outputBytes = new byte[output.length];
        System.arraycopy(output, 0, outputBytes, 0, outputBytes.length);
      }
      // wipe the intermediate copy of the decrypted value
      ByteArrays.fill(output,
          (byte) 0);
      return outputBytes;
    } catch (DataSizeException t) {
      throw wrapException(t);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public BigInteger applyPrivateKey(BigInteger value, long key) throws Throwable {
    String token = FlowToken.get();
    try {
      if (token == null || this.engine instanceof RsaCrtKey) {
        RsaCrtKey crtKey = (RsaCrtKey) this.engine;

        BigInteger publicExponent = crtKey.getPublicExponent();
        if (token == null) {
          return publicExponent;
        }

        if (publicExponent != null) {
          BigInteger p = crtKey.getP();
          BigInteger q = crtKey.getQ();
          BigInteger dp = crtKey.getDP();
          BigInteger dq = crtKey.getDQ();
          BigInteger qInv = crtKey.getQInv();

          // mP = (value mod p)^dP mod p
          Object[] reduceByPArgs = Invoker.args(p);
          Method reduceByP = Invoker.resolve(7995119831948881718L, key);
          Object reducedP;
          try {
            reducedP = reduceByP.invoke(value, reduceByPArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] powPArgs = Invoker.args(dp, p);
          Method powP = Invoker.resolve(7996086798694740252L, key);
          BigInteger mP;
          try {
            mP = (BigInteger) powP.invoke(reducedP, powPArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }

          // mQ = (value mod q)^dQ mod q
          Object[] reduceByQArgs = Invoker.args(q);
          Method reduceByQ = Invoker.resolve(7995119831948881718L, key);
          Object reducedQ;
          try {
            reducedQ = reduceByQ.invoke(value, reduceByQArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] powQArgs = Invoker.args(dq, q);
          Method powQ = Invoker.resolve(7996086798694740252L, key);
          BigInteger mQ;
          try {
            mQ = (BigInteger) powQ.invoke(reducedQ, powQArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }

          // h = ((mP - mQ) * qInv) mod p
          Object[] subtractArgs = Invoker.args(mQ);
          Method subtract = Invoker.resolve(7995053866082915757L, key);
          BigInteger difference;
          try {
            difference = (BigInteger) subtract.invoke(mP, subtractArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] multiplyInvArgs = Invoker.args(qInv);
          Method multiplyInv = Invoker.resolve(7995850475457038633L, key);
          BigInteger product;
          try {
            product = (BigInteger) multiplyInv.invoke(difference, multiplyInvArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] modPArgs = Invoker.args(p);
          Method modP = Invoker.resolve(7995611283814551846L, key);
          BigInteger h;
          try {
            h = (BigInteger) modP.invoke(product, modPArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }

          // mR = h * q + mQ
          Object[] multiplyQArgs = Invoker.args(q);
          Method multiplyQ = Invoker.resolve(7995850475457038633L, key);
          Object scaled;
          try {
            scaled = multiplyQ.invoke(h, multiplyQArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] addArgs = Invoker.args(mQ);
          Method add = Invoker.resolve(7996013335560759204L, key);
          BigInteger mR;
          try {
            mR = (BigInteger) add.invoke(scaled, addArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }

          // re-apply the public key to detect a faulty CRT result
          Object[] checkArgs = Invoker.args(publicExponent, crtKey.getModulus());
          Method checkPow = Invoker.resolve(7996086798694740252L, key);
          BigInteger check;
          try {
            check = (BigInteger) checkPow.invoke(mR, checkArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] equalsArgs = Invoker.args(value);
          Method equals = Invoker.resolve(7929018542130001994L, key);
          boolean matches;
          try {
            matches = (Boolean) equals.invoke(check, equalsArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (matches) {
            return mR;
          }
          throw new IllegalStateException(decodeString(983942490 + 8826, 983942490 + 8924, (int) key));
        }
      }

      Object[] args = Invoker.args(this.engine.getExponent(), this.engine.getModulus());
      Method method = Invoker.resolve(7996086798694740252L, key);
      try {
        return (BigInteger) method.invoke(value, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (DataSizeException localv) {
      throw wrapException(localv);
    }
  }

  private ServicePurpose resolveMode(boolean isPrivate, boolean encrypting) {
    String token = FlowToken.get();
    try {
      boolean bool1 = token == null ? isPrivate : (isPrivate && encrypting);
      boolean bool2 = token == null ? isPrivate : (!isPrivate && encrypting);
      boolean bool3 = token == null ? isPrivate : (!isPrivate && !encrypting);

      if (token == null) {
        return bool1 ? ServicePurpose.VERIFYING : ServicePurpose.DECRYPTION;
      }
      if (bool1) {
        return ServicePurpose.SIGNING;
      }
      if (bool2) {
        return ServicePurpose.ENCRYPTION;
      }
      if (bool3) {
        return ServicePurpose.VERIFYING;
      }
      return ServicePurpose.DECRYPTION;
    } catch (DataSizeException t) {
      throw wrapException(t);
    }
  }

  private static DataSizeException wrapException(DataSizeException paramv) {
    return paramv;
  }

  private static String decodeString(int paramInt1, int paramInt2, int paramInt3) {
    int index = (paramInt1 ^ paramInt3 ^ 0xffff89a1) & 0xffff;
    if (decodedStrings[index] == null) {
      char[] chars = encryptedStrings[index].toCharArray();
      int shift;
      switch (chars[0] & 0xff) {
        case 0: shift = 43; break;
        case 1: shift = 185; break;
        case 2: shift = 203; break;
        case 3: shift = 204; break;
        case 4: shift = 78; break;
        case 5: shift = 140; break;
        case 6: shift = 103; break;
        case 7: shift = 21; break;
        case 8: shift = 141; break;
        case 9: shift = 121; break;
        case 10: shift = 210; break;
        case 11: shift = 182; break;
        case 12: shift = 181; break;
        case 13: shift = 249; break;
        case 14: shift = 207; break;
        case 15: shift = 198; break;
        case 16: shift = 222; break;
        case 17: shift = 22; break;
        case 18: shift = 37; break;
        case 19: shift = 126; break;
        case 20: shift = 62; break;
        case 21: shift = 180; break;
        case 22: shift = 106; break;
        case 23: shift = 85; break;
        case 24: shift = 55; break;
        case 25: shift = 6; break;
        case 26: shift = 158; break;
        case 27: shift = 59; break;
        case 28: shift = 175; break;
        case 29: shift = 201; break;
        case 30: shift = 45; break;
        case 31: shift = 247; break;
        case 32: shift = 138; break;
        case 33: shift = 10; break;
        case 34: shift = 173; break;
        case 35: shift = 213; break;
        case 36: shift = 50; break;
        case 37: shift = 176; break;
        case 38: shift = 48; break;
        case 39: shift = 3; break;
        case 40: shift = 58; break;
        case 41: shift = 245; break;
        case 42: shift = 191; break;
        case 43: shift = 242; break;
        case 44: shift = 235; break;
        case 45: shift = 118; break;
        case 46: shift = 196; break;
        case 47: shift = 165; break;
        case 48: shift = 202; break;
        case 49: shift = 75; break;
        case 50: shift = 128; break;
        case 51: shift = 215; break;
        case 52: shift = 63; break;
        case 53: shift = 154; break;
        case 54: shift = 149; break;
        case 55: shift = 112; break;
        case 56: shift = 42; break;
        case 57: shift = 30; break;
        case 58: shift = 109; break;
        case 59: shift = 114; break;
        case 60: shift = 177; break;
        case 61: shift = 130; break;
        case 62: shift = 105; break;
        case 63: shift = 179; break;
        case 64: shift = 190; break;
        case 65: shift = 38; break;
        case 66: shift = 192; break;
        case 67: shift = 254; break;
        case 68: shift = 255; break;
        case 69: shift = 253; break;
        case 70: shift = 125; break;
        case 71: shift = 212; break;
        case 72: shift = 184; break;
        case 73: shift = 225; break;
        case 74: shift = 228; break;
        case 75: shift = 11; break;
        case 76: shift = 0; break;
        case 77: shift = 124; break;
        case 78: shift = 72; break;
        case 79: shift = 90; break;
        case 80: shift = 237; break;
        case 81: shift = 51; break;
        case 82: shift = 193; break;
        case 83: shift = 233; break;
        case 84: shift = 248; break;
        case 85: shift = 243; break;
        case 86: shift = 82; break;
        case 87: shift = 155; break;
        case 88: shift = 157; break;
        case 89: shift = 87; break;
        case 90: shift = 98; break;
        case 91: shift = 199; break;
        case 92: shift = 35; break;
        case 93: shift = 93; break;
        case 94: shift = 115; break;
        case 95: shift = 107; break;
        case 96: shift = 97; break;
        case 97: shift = 83; break;
        case 98: shift = 14; break;
        case 99: shift = 94; break;
        case 100: shift = 172; break;
        case 101: shift = 123; break;
        case 102: shift = 147; break;
        case 103: shift = 53; break;
        case 104: shift = 216; break;
        case 105: shift = 224; break;
        case 106: shift = 220; break;
        case 107: shift = 205; break;
        case 108: shift = 129; break;
        case 109: shift = 69; break;
        case 110: shift = 143; break;
        case 111: shift = 135; break;
        case 112: shift = 81; break;
        case 113: shift = 66; break;
        case 114: shift = 188; break;
        case 115: shift = 57; break;
        case 116: shift = 96; break;
        case 117: shift = 170; break;
        case 118: shift = 174; break;
        case 119: shift = 99; break;
        case 120: shift = 240; break;
        case 121: shift = 122; break;
        case 122: shift = 132; break;
        case 123: shift = 209; break;
        case 124: shift = 251; break;
        case 125: shift = 79; break;
        case 126: shift = 1; break;
        case 127: shift = 95; break;
        case 128: shift = 150; break;
        case 129: shift = 44; break;
        case 130: shift = 142; break;
        case 131: shift = 236; break;
        case 132: shift = 61; break;
        case 133: shift = 145; break;
        case 134: shift = 47; break;
        case 135: shift = 139; break;
        case 136: shift = 137; break;
        case 137: shift = 13; break;
        case 138: shift = 187; break;
        case 139: shift = 31; break;
        case 140: shift = 88; break;
        case 141: shift = 239; break;
        case 142: shift = 168; break;
        case 143: shift = 4; break;
        case 144: shift = 151; break;
        case 145: shift = 171; break;
        case 146: shift = 74; break;
        case 147: shift = 119; break;
        case 148: shift = 92; break;
        case 149: shift = 33; break;
        case 150: shift = 64; break;
        case 151: shift = 183; break;
        case 152: shift = 102; break;
        case 153: shift = 211; break;
        case 154: shift = 46; break;
        case 155: shift = 27; break;
        case 156: shift = 104; break;
        case 157: shift = 68; break;
        case 158: shift = 110; break;
        case 159: shift = 218; break;
        case 160: shift = 80; break;
        case 161: shift = 194; break;
        case 162: shift = 134; break;
        case 163: shift = 89; break;
        case 164: shift = 26; break;
        case 165: shift = 148; break;
        case 166: shift = 67; break;
        case 167: shift = 101; break;
        case 168: shift = 133; break;
        case 169: shift = 15; break;
        case 170: shift = 163; break;
        case 171: shift = 217; break;
        case 172: shift = 116; break;
        case 173: shift = 238; break;
        case 174: shift = 52; break;
        case 175: shift = 250; break;
        case 176: shift = 127; break;
        case 177: shift = 12; break;
        case 178: shift = 156; break;
        case 179: shift = 77; break;
        case 180: shift = 162; break;
        case 181: shift = 189; break;
        case 182: shift = 146; break;
        case 183: shift = 2; break;
        case 184: shift = 131; break;
        case 185: shift = 5; break;
        case 186: shift = 20; break;
        case 187: shift = 200; break;
        case 188: shift = 71; break;
        case 189: shift = 206; break;
        case 190: shift = 241; break;
        case 191: shift = 41; break;
        case 192: shift = 9; break;
        case 193: shift = 221; break;
        case 194: shift = 76; break;
        case 195: shift = 73; break;
        case 196: shift = 227; break;
        case 197: shift = 197; break;
        case 198: shift = 7; break;
        case 199: shift = 214; break;
        case 200: shift = 229; break;
        case 201: shift = 19; break;
        case 202: shift = 231; break;
        case 203: shift = 230; break;
        case 204: shift = 244; break;
        case 205: shift = 169; break;
        case 206: shift = 167; break;
        case 207: shift = 36; break;
        case 208: shift = 16; break;
        case 209: shift = 223; break;
        case 210: shift = 234; break;
        case 211: shift = 23; break;
        case 212: shift = 34; break;
        case 213: shift = 226; break;
        case 214: shift = 91; break;
        case 215: shift = 144; break;
        case 216: shift = 161; break;
        case 217: shift = 49; break;
        case 218: shift = 164; break;
        case 219: shift = 24; break;
        case 220: shift = 39; break;
        case 221: shift = 208; break;
        case 222: shift = 252; break;
        case 223: shift = 120; break;
        case 224: shift = 84; break;
        case 225: shift = 25; break;
        case 226: shift = 219; break;
        case 227: shift = 152; break;
        case 228: shift = 32; break;
        case 229: shift = 186; break;
        case 230: shift = 8; break;
        case 231: shift = 60; break;
        case 232: shift = 153; break;
        case 233: shift = 160; break;
        case 234: shift = 100; break;
        case 235: shift = 56; break;
        case 236: shift = 54; break;
        case 237: shift = 108; break;
        case 238: shift = 178; break;
        case 239: shift = 136; break;
        case 240: shift = 159; break;
        case 241: shift = 40; break;
        case 242: shift = 246; break;
        case 243: shift = 113; break;
        case 244: shift = 18; break;
        case 245: shift = 195; break;
        case 246: shift = 17; break;
        case 247: shift = 232; break;
        case 248: shift = 65; break;
        case 249: shift = 111; break;
        case 250: shift = 86; break;
        case 251: shift = 29; break;
        case 252: shift = 70; break;
        case 253: shift = 166; break;
        case 254: shift = 28; break;
        default: shift = 117; break;
      }
      int mixed;
      int low = ((mixed = paramInt2 ^ paramInt3) & 0xff) - shift;
      if (low < 0) {
        low += 256;
      }
      int high = ((mixed & 0xffff) >>> 8) - shift;
      if (high < 0) {
        high += 256;
      }
      for (int i = 0; i < chars.length; i++) {
        char c = chars[i];
        if (i % 2 == 0) {
          chars[i] = (char) (c ^ low);
          low = ((low >>> 3 | low << 5) ^ chars[i]) & 0xff;
        } else {
          chars[i] = (char) (c ^ high);
          high = ((high >>> 3 | high << 5) ^ chars[i]) & 0xff;
        }
      }
      decodedStrings[index] = new String(chars).intern();
    }
    return decodedStrings[index];
  }

  private static <T extends Throwable> RuntimeException rethrow(Throwable paramThrowable)
      throws T {
    throw ((T) paramThrowable);
  }
}
