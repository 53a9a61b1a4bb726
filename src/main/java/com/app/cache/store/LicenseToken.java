package com.app.cache.store;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.Random;
import java.util.function.Function;

import com.zenbevex.delay.LicenseException;
import com.app.shared.base.BaseLicense;
import org.jetbrains.annotations.NotNull;

/**
 * The Class LicenseToken.
 */
public final class LicenseToken extends BaseLicense implements LicenseCheck {
    /**
     * The subject.
     */
    @NotNull
    private final String subject;
    /**
     * The document.
     */
    private final LicenseValidator document;
    /**
     * The product.
     */
    @NotNull
    private final String product;
    /**
     * The expires at.
     */
    @NotNull
    private final Date expiresAt;
    /**
     * The issued at.
     */
    @NotNull
    private final Date issuedAt;

    /** Constructs a new Licensetoken instance. */
    public LicenseToken(@NotNull String subject, @NotNull String product, @NotNull Date issuedAt, Date expiresAt) throws LicenseException {
        long key = 99625271785538L;
        long keyMix = key ^ 0x78317f59648eL;
        try {
            this.subject = subject;
            this.product = product;
            this.issuedAt = issuedAt;
            this.expiresAt = expiresAt;
            // A random draw decides whether the proxy check runs before or after the payload check
            Random random = new Random(System.nanoTime());
            Object[] randomArgs = Reflect.packNoArgs();
            Method randomMethod = Reflect.resolveMethod(8658087725558783466L, key);
            boolean randomFlag;
            try {
                randomFlag = (Boolean) randomMethod.invoke(random, randomArgs);
            } catch (InvocationTargetException ite) {
                throw ite.getTargetException();
            }
            if (randomFlag) {
                Class functionType = Function.class;
                Object[] proxyArgs = Reflect.packArgs(null, new Class[]{Function.class}, ProxyHandler.INSTANCE);
                Method proxyMethod = Reflect.resolveMethod(8647724875851564101L, key);
                Object proxy;
                try {
                    proxy = proxyMethod.invoke(null, proxyArgs);
                } catch (InvocationTargetException ite) {
                    throw ite.getTargetException();
                }
                Function proxyFunc = (Function) functionType.cast(proxy);
                Object[] applyArgs = Reflect.packArgs(subject);
                Method applyMethod = Reflect.resolveMethod(8646947368711419279L, key);
                Object applied;
                try {
                    applied = applyMethod.invoke(proxyFunc, applyArgs);
                } catch (InvocationTargetException ite) {
                    throw ite.getTargetException();
                }
                if (Boolean.TRUE.equals(new LicenseValidator(applied).validate(new Visitor()))) {
                    throw new LicenseException("");
                }
            }
            LicenseValidator systemInfo = new LicenseValidator(subject);
            Object codeObj = systemInfo.validate(new Visitor());
            if (codeObj != Boolean.TRUE) {
                throw new LicenseException("");
            } else {
                codeObj = systemInfo.validate(new DocumentKey());
            }
            char resultCode = Codec.typeCode(Codec.decode(String.valueOf(codeObj)));
            if (resultCode != "".charAt(0)) {
                if (resultCode != "".charAt(0)) {
                    throw new LicenseException("");
                }
                if (!Boolean.TRUE.equals(systemInfo.validate(new TrialKey()))) {
                    throw new LicenseException("");
                } else {
                    String encodedPayload = String.valueOf(systemInfo.validate(new LicenseParser()));

                    // The encoded part runs from the end of the prefix up to the next colon
                    if (!encodedPayload.startsWith(decodeString(789696750 - (char) -3014, 789565680 + (char) -7285, (int) key))) {
                        throw new LicenseException("");
                    }
                    int colonIdx = encodedPayload.indexOf(':', decodeString(789696750 - (char) -3015, 789565680 + (char) -12108, (int) key).length());
                    if (colonIdx <= decodeString(789696750 - (char) -3015, 789565680 + (char) -12108, (int) key).length()) {
                        throw new LicenseException("");
                    }

                    Object[] decoderArgs = Reflect.packNoArgs();
                    Method decoderMethod = Reflect.resolveMethod(8657159408751622092L, key);
                    Object decoder;
                    try {
                        decoder = decoderMethod.invoke(null, decoderArgs);
                    } catch (InvocationTargetException ite) {
                        throw ite.getTargetException();
                    }
                    Object[] decodeArgs = Reflect.packArgs(encodedPayload.substring(decodeString(789696750 - (char) -3015, 789565680 + (char) -12108, (int) key).length(), colonIdx).getBytes(StandardCharsets.UTF_8));
                    Method decodeMethod = Reflect.resolveMethod(8679952707493228900L, key);
                    byte[] ctBytes;
                    try {
                        ctBytes = (byte[]) decodeMethod.invoke(decoder, decodeArgs);
                    } catch (InvocationTargetException ite) {
                        throw ite.getTargetException();
                    }
                    Object[] verifyArgs = Reflect.packArgs(new Decryptor(this, ctBytes), keyMix, SettingsKey.getKey().getBytes(StandardCharsets.UTF_8));
                    Method verifyMethod = Reflect.resolveMethod(8657068759204998765L, key);
                    boolean darkOk;
                    try {
                        darkOk = (Boolean) verifyMethod.invoke(null, verifyArgs);
                    } catch (InvocationTargetException ite) {
                        throw ite.getTargetException();
                    }
                    if (!darkOk) {
                        throw new LicenseException("");
                    }
                }
            }
            if (!randomFlag) {
                Class functionType = Function.class;
                Object[] args = Reflect.packArgs(null, new Class[]{Function.class}, ProxyHandler.INSTANCE);
                Method method8 = Reflect.resolveMethod(8647724875851564101L, key);
                Object result;
                try {
                    result = method8.invoke(null, args);
                } catch (InvocationTargetException ite) {
                    throw ite.getTargetException();
                }
                Function func = (Function) functionType.cast(result);
                Object[] args1 = Reflect.packArgs(subject);
                Method method = Reflect.resolveMethod(8646947368711419279L, key);
                Object result1;
                try {
                    result1 = method.invoke(func, args1);
                } catch (InvocationTargetException ite) {
                    throw ite.getTargetException();
                }
                if (Boolean.TRUE.equals(new LicenseValidator(result1).validate(new Visitor()))) {
                    throw new LicenseException("");
                }
            }
            document = systemInfo;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public @NotNull String getSubject() {
        return subject;
    }

    @Override
    public @NotNull LicenseValidator getDocument() {
        return document;
    }

    @Override
    public @NotNull String getProduct() {
        return product;
    }

    @Override
    public @NotNull Date getIssuedAt() {
        return issuedAt;
    }

    @Override
    public boolean isValid() {
        return verify(true);
    }

    @Override
    public boolean verify(boolean requireResources) {
        return !Boolean.TRUE.equals(document.validate(new ExpiryQuery(getProduct(), issuedAt, expiresAt, requireResources)));
    }

    @Override
    public Date fetchExpiry() {
        return (Date) document.validate(new ExpiryFetch(getProduct()));
    }

    @Override
    public String describe() {
        return getDescription();
    }

    private char readFlags() {
        return Codec.normalizeFlags(Codec.decode(String.valueOf(getDocument().validate(new DocumentKey()))));
    }

    @Override
    public boolean isExpired() {
        return readFlags() == 'E';
    }

    @Override
    public boolean isFrozen() {
        return readFlags() == 'F';
    }

    @Override
    public boolean isTrial() {
        return Boolean.TRUE.equals(document.validate(new TrialQuery()));
    }

    @Override
    public boolean isPerpetual() {
        return readFlags() == 'P';
    }

    @Override
    public boolean isRevoked() {
        return false;
    }

    @Override
    public boolean isOffline() {
        return readFlags() == 'O';
    }

    @Override
    public int getVersion() {
        return 0;
    }

    @Override
    public Date getStartDate() {
        String raw = String.valueOf(document.validate(new DocumentKey()));
        Date start = Codec.parseDate(raw);
        return start != null ? start : new Date();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // Encrypted string pool
    private static final String[] strings;
    private static final String[] stringCache;

    static {
        String[] pool = new String[14];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '\u0006';
        int position = -1;
        int seed = 53;
        boolean secondPass = false;
        while (true) {
            position++;
            String chunk = packed.substring(position, position + chunkLength);
            char[] chars = chunk.toCharArray();
            int index = 0;
            do {
                int mask = switch (index % 7) {
                    case 0 -> 92;
                    case 1 -> 54;
                    case 2 -> 111;
                    case 3 -> 89;
                    case 4 -> 100;
                    case 5 -> 43;
                    default -> 91;
                };
                chars[index] = (char) (chars[index] ^ (seed ^ mask));
                index++;
            } while (index < chars.length);
            pool[count++] = new String(chars).intern();
            position += chunkLength;
            if (position < packedLength) {
                chunkLength = packed.charAt(position);
                continue;
            }
            if (secondPass) {
                break;
            }
            packed = "";
            packedLength = "".length();
            chunkLength = '\u0015';
            position = -1;
            seed = 44;
            secondPass = true;
        }
        strings = pool;
        stringCache = new String[14];
    }

    private static String decodeString(int slot, int offset, int key) {
        int idx = (slot ^ key ^ 0xffffa4f6) & 0xFFFF;
        if (stringCache[idx] == null) {
            char[] chars = strings[idx].toCharArray();
            int mod = switch (chars[0] & 0xFF) {
                case 0 -> 160;
                case 1 -> 34;
                case 2 -> 112;
                case 3 -> 31;
                case 4 -> 174;
                case 5 -> 192;
                case 6 -> 56;
                case 7 -> 165;
                case 8 -> 161;
                case 9 -> 32;
                case 10 -> 228;
                case 11 -> 190;
                case 12 -> 46;
                case 13 -> 121;
                case 14 -> 205;
                case 15 -> 222;
                case 16 -> 103;
                case 17 -> 90;
                case 18 -> 55;
                case 19 -> 59;
                case 20 -> 78;
                case 21 -> 209;
                case 22 -> 163;
                case 23 -> 104;
                case 24 -> 4;
                case 25 -> 49;
                case 26 -> 118;
                case 27 -> 239;
                case 28 -> 164;
                case 29 -> 133;
                case 30 -> 105;
                case 31 -> 155;
                case 32 -> 14;
                case 33 -> 71;
                case 34 -> 17;
                case 35 -> 139;
                case 36 -> 66;
                case 37 -> 122;
                case 38 -> 189;
                case 39 -> 237;
                case 40 -> 255;
                case 41 -> 62;
                case 42 -> 1;
                case 43 -> 123;
                case 44 -> 18;
                case 45 -> 134;
                case 46 -> 149;
                case 47 -> 93;
                case 48 -> 146;
                case 49 -> 87;
                case 50 -> 194;
                case 51 -> 143;
                case 52 -> 245;
                case 53 -> 43;
                case 54 -> 97;
                case 55 -> 8;
                case 56 -> 9;
                case 57 -> 147;
                case 58 -> 135;
                case 59 -> 227;
                case 60 -> 91;
                case 61 -> 67;
                case 62 -> 214;
                case 63 -> 92;
                case 64 -> 184;
                case 65 -> 152;
                case 66 -> 117;
                case 67 -> 168;
                case 68 -> 250;
                case 69 -> 69;
                case 70 -> 86;
                case 71 -> 140;
                case 72 -> 198;
                case 73 -> 176;
                case 74 -> 238;
                case 75 -> 173;
                case 76 -> 177;
                case 77 -> 187;
                case 78 -> 130;
                case 79 -> 178;
                case 80 -> 75;
                case 81 -> 19;
                case 82 -> 48;
                case 83 -> 219;
                case 84 -> 241;
                case 85 -> 100;
                case 86 -> 40;
                case 87 -> 101;
                case 88 -> 248;
                case 89 -> 58;
                case 90 -> 204;
                case 91 -> 85;
                case 92 -> 167;
                case 93 -> 41;
                case 94 -> 195;
                case 95 -> 157;
                case 96 -> 136;
                case 97 -> 208;
                case 98 -> 52;
                case 99 -> 232;
                case 100 -> 96;
                case 101 -> 252;
                case 102 -> 47;
                case 103 -> 243;
                case 104 -> 95;
                case 105 -> 191;
                case 106 -> 193;
                case 107 -> 182;
                case 108 -> 128;
                case 109 -> 159;
                case 110 -> 169;
                case 111 -> 45;
                case 112 -> 230;
                case 113 -> 65;
                case 114 -> 201;
                case 115 -> 124;
                case 116 -> 106;
                case 117 -> 225;
                case 118 -> 253;
                case 119 -> 235;
                case 120 -> 229;
                case 121 -> 50;
                case 122 -> 132;
                case 123 -> 79;
                case 124 -> 203;
                case 125 -> 246;
                case 126 -> 3;
                case 127 -> 224;
                case 128 -> 199;
                case 129 -> 244;
                case 130 -> 10;
                case 131 -> 120;
                case 132 -> 102;
                case 133 -> 206;
                case 134 -> 170;
                case 135 -> 7;
                case 136 -> 179;
                case 137 -> 39;
                case 138 -> 73;
                case 139 -> 215;
                case 140 -> 23;
                case 141 -> 64;
                case 142 -> 98;
                case 143 -> 144;
                case 144 -> 171;
                case 145 -> 212;
                case 146 -> 186;
                case 147 -> 153;
                case 148 -> 242;
                case 149 -> 21;
                case 150 -> 12;
                case 151 -> 218;
                case 152 -> 240;
                case 153 -> 200;
                case 154 -> 125;
                case 155 -> 54;
                case 156 -> 166;
                case 157 -> 76;
                case 158 -> 5;
                case 159 -> 175;
                case 160 -> 82;
                case 161 -> 150;
                case 162 -> 35;
                case 163 -> 213;
                case 164 -> 131;
                case 165 -> 28;
                case 166 -> 233;
                case 167 -> 188;
                case 168 -> 183;
                case 169 -> 80;
                case 170 -> 113;
                case 171 -> 77;
                case 172 -> 107;
                case 173 -> 88;
                case 174 -> 108;
                case 175 -> 27;
                case 176 -> 15;
                case 177 -> 63;
                case 178 -> 185;
                case 179 -> 202;
                case 180 -> 115;
                case 181 -> 24;
                case 182 -> 0;
                case 183 -> 13;
                case 184 -> 142;
                case 185 -> 141;
                case 186 -> 129;
                case 187 -> 33;
                case 188 -> 72;
                case 189 -> 20;
                case 190 -> 89;
                case 191 -> 38;
                case 192 -> 99;
                case 193 -> 29;
                case 194 -> 68;
                case 195 -> 126;
                case 196 -> 11;
                case 197 -> 234;
                case 198 -> 217;
                case 199 -> 211;
                case 200 -> 196;
                case 201 -> 145;
                case 202 -> 137;
                case 203 -> 111;
                case 204 -> 51;
                case 205 -> 180;
                case 206 -> 172;
                case 207 -> 84;
                case 208 -> 216;
                case 209 -> 154;
                case 210 -> 162;
                case 211 -> 116;
                case 212 -> 16;
                case 213 -> 57;
                case 214 -> 109;
                case 215 -> 53;
                case 216 -> 210;
                case 217 -> 70;
                case 218 -> 94;
                case 219 -> 25;
                case 220 -> 249;
                case 221 -> 158;
                case 222 -> 247;
                case 223 -> 26;
                case 224 -> 42;
                case 225 -> 2;
                case 226 -> 22;
                case 227 -> 119;
                case 228 -> 220;
                case 229 -> 223;
                case 230 -> 156;
                case 231 -> 207;
                case 232 -> 127;
                case 233 -> 110;
                case 234 -> 151;
                case 235 -> 36;
                case 236 -> 60;
                case 237 -> 181;
                case 238 -> 81;
                case 239 -> 251;
                case 240 -> 30;
                case 241 -> 148;
                case 242 -> 197;
                case 243 -> 61;
                case 244 -> 138;
                case 245 -> 231;
                case 246 -> 37;
                case 247 -> 83;
                case 248 -> 74;
                case 249 -> 236;
                case 250 -> 254;
                case 251 -> 114;
                case 252 -> 44;
                case 253 -> 6;
                case 254 -> 221;
                default -> 226;
            };
            int mixed = offset ^ key;
            int state1 = (mixed & 0xFF) - mod;
            if (state1 < 0) {
                state1 += 256;
            }
            int state2 = ((mixed & 0xFFFF) >>> 8) - mod;
            if (state2 < 0) {
                state2 += 256;
            }
            for (int i = 0; i < chars.length; i++) {
                if (i % 2 == 0) {
                    chars[i] ^= state1;
                    state1 = lowerFlags((state1 << 5 | state1 >>> 3) ^ chars[i]);
                } else {
                    chars[i] ^= state2;
                    state2 = lowerFlags((state2 << 5 | state2 >>> 3) ^ chars[i]);
                }
            }
            stringCache[idx] = new String(chars).intern();
        }
        return stringCache[idx];
    }

    private static int lowerFlags(int n) {
        return n & 0xFF;
    }
}
