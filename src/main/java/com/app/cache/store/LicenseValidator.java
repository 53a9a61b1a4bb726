package com.app.cache.store;

import com.app.licensing.core.Guard;
import com.zenbevex.delay.Messages;
import com.app.licensing.util.EncodedResources;
import com.g.g.g.license.Binding;
import com.g.g.g.license.JsonDecoder;
import com.intellij.openapi.util.NlsContexts;
import com.intellij.util.ReflectionUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.PublicKey;
import java.security.Signature;
import java.security.cert.Certificate;
import java.security.interfaces.RSAPublicKey;
import java.text.DateFormat;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;

import org.jetbrains.annotations.NotNull;

/**
 * Verifies signed license data and answers typed queries about it.
 */
public final class LicenseValidator {
    private static final String[] encodedStrings;
    private static final String[] decodedCache;

    public static final String constantOne;
    public static final String constantTwo;
    private final Object delegate;
    private static final int COUNT = 3;

    static {
        long seed = 73732445028287L;
        String[] encoded = new String[32];
        int idx = 0;
        String blob = "";
        int len = "".length();
        char step = '\u000b';
        int pos = -1;
        int mask = 20;
        boolean lastBlob = false;
        // Two blobs of length-prefixed entries; each entry is XOR-masked
        while (true) {
            pos++;
            char[] chars = blob.substring(pos, pos + step).toCharArray();
            int i = 0;
            do {
                int keyByte;
                switch (i % 7) {
                    case 0:
                        keyByte = 61;
                        break;
                    case 1:
                        keyByte = 14;
                        break;
                    case 2:
                        keyByte = 80;
                        break;
                    case 3:
                        keyByte = 4;
                        break;
                    case 4:
                        keyByte = 29;
                        break;
                    case 5:
                        keyByte = 19;
                        break;
                    default:
                        keyByte = 49;
                        break;
                }
                chars[i] = (char) (chars[i] ^ (mask ^ keyByte));
                i++;
            } while (i < chars.length);
            encoded[idx++] = new String(chars).intern();
            if ((pos += step) < len) {
                step = blob.charAt(pos);
                continue;
            }
            if (lastBlob) {
                break;
            }
            blob = "";
            len = "".length();
            step = '\u0006';
            pos = -1;
            mask = 32;
            lastBlob = true;
        }
        encodedStrings = encoded;
        decodedCache = new String[32];
        constantOne = decodeString(741460546, 741474068, (int) seed);
        constantTwo = decodeString(741460547, 741444271, (int) seed);
    }

    public LicenseValidator(Object chainResult) {
        this.delegate = new com.jetbrains.J.y.JF<>(chainResult);
    }

    public Object validate(Object productCodeOrCandidate) {
        long seed = 140013329837499L;
        long hash1 = seed ^ 0x6567768783e1L;
        long keyHash = seed ^ 0xd14f5f06690L;
        long hash2 = seed ^ 0x4af1ccf16932L;
        int defaultValue = (int) (hash2 >>> 56);
        long dateStringKey = hash2 << 8 >>> 8;
        long certKey = seed ^ 0x3d16a76afcf0L;
        long digestHash = seed ^ 0x292e6fb974b6L;
        long pubExpKey = seed ^ 0x477f2b1520e4L;
        long dateMethodHash = seed ^ 0x3101c3a3bb9aL;
        int prefixSeparator = (int) (dateMethodHash >>> 56);
        long withOffsetKey = dateMethodHash << 8 >>> 8;
        Guard[] guards = GuardHolder.get();
        try {
            Object[] delegateArgs = LookupTable.packArgs((com.jetbrains.J.y.JF) delegate);
            Method loadMethod = LookupTable.resolveMethod(-1307453297184904714L, seed);
            Object licenseData;
            try {
                licenseData = (Object) loadMethod.invoke(null, delegateArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object splitResult;
            split:
            {
                try {
                    splitResult = productCodeOrCandidate;
                    if (guards != null) {
                        break split;
                    }
                    if (splitResult instanceof RawLicenseQuery) {
                        return licenseData;
                    }
                } catch (Throwable e) {
                    throw unwrap(e);
                }
                Object[] proxyArgs = LookupTable.packArgs(null, new Class[]{Function.class}, LicenseSplitter.HANDLER);
                Method proxyMethod = LookupTable.resolveMethod(-1298226122532089412L, seed);
                Object splitterProxy;
                try {
                    splitterProxy = proxyMethod.invoke(null, proxyArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Function splitter = (Function) splitterProxy;
                Object[] applyArgs = LookupTable.packArgs(licenseData);
                Method applyMethod = LookupTable.resolveMethod(-1299001391990415242L, seed);
                try {
                    splitResult = (Object) applyMethod.invoke(splitter, applyArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            Object licenseParts = splitResult;
            int lookupEnc = 1690934070 - 734;
            Object[] payloadArgs = LookupTable.packArgs(licenseParts, 1);
            Method payloadPartMethod = LookupTable.resolveMethod(-1307569282328394226L, seed);
            Object payloadPart;
            try {
                payloadPart = payloadPartMethod.invoke(null, payloadArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] payloadDecodeArgs = LookupTable.packArgs(String.valueOf(payloadPart).getBytes(StandardCharsets.UTF_8));
            Method payloadDecodeMethod = LookupTable.resolveMethod(-1307925844469902039L, seed);
            byte[] decodedPayload;
            try {
                decodedPayload = (byte[]) payloadDecodeMethod.invoke(null, payloadDecodeArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            byte[] payloadBytes = decodedPayload;
            int lookupKey = -1690934070 - 17073;
            int lookupSalt = (int) seed;
            Object[] signaturePartArgs = LookupTable.packArgs(licenseParts, 2);
            Method signaturePartMethod = LookupTable.resolveMethod(-1307569282328394226L, seed);
            Object signaturePart;
            try {
                signaturePart = signaturePartMethod.invoke(null, signaturePartArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] signatureDecodeArgs = LookupTable.packArgs(String.valueOf(signaturePart).getBytes(StandardCharsets.UTF_8));
            Method signatureDecodeMethod = LookupTable.resolveMethod(-1307925844469902039L, seed);
            byte[] decodedSignature;
            try {
                decodedSignature = (byte[]) signatureDecodeMethod.invoke(null, signatureDecodeArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            byte[] signatureBytes = decodedSignature;
            com.jetbrains.J.J.U certificateDecoder = com.jetbrains.J.J.U.J(
                    (String) EncodedResources.forKey(hash1).get(keyHash), (byte) defaultValue, dateStringKey);
            Class certificateClass = Certificate.class;
            Class chainClass = com.jetbrains.J.y.JF.class;
            Object[] certificatePartArgs = LookupTable.packArgs(licenseParts, 3);
            Method certificatePartMethod = LookupTable.resolveMethod(-1307569282328394226L, seed);
            Object certificatePart;
            try {
                certificatePart = certificatePartMethod.invoke(null, certificatePartArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] certificateDecodeArgs = LookupTable.packArgs(String.valueOf(certificatePart).getBytes(StandardCharsets.UTF_8));
            Method certificateDecodeMethod = LookupTable.resolveMethod(-1307925844469902039L, seed);
            byte[] certificateBytes;
            try {
                certificateBytes = (byte[]) certificateDecodeMethod.invoke(null, certificateDecodeArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] setArgs = LookupTable.packNoArgs();
            Method setMethod = LookupTable.resolveMethod(-1302753347850415402L, seed);
            Set keySetValue;
            try {
                keySetValue = (Set) setMethod.invoke(null, setArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] chainArgs = LookupTable.packArgs((com.jetbrains.J.y.JF) chainClass.cast(
                    certificateDecoder.J(certificateBytes, keySetValue, certKey, false)));
            Method chainMethod = LookupTable.resolveMethod(-1307453297184904714L, seed);
            Object chainValue;
            try {
                chainValue = chainMethod.invoke(null, chainArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Certificate certificate = (Certificate) certificateClass.cast(chainValue);
            Object[] verifierArgs = LookupTable.packArgs(decodeString(lookupEnc, lookupKey, lookupSalt), digestHash);
            Method verifierMethod = LookupTable.resolveMethod(-1307999508613788962L, seed);
            com.jetbrains.J.y.Jq verifier;
            try {
                verifier = (com.jetbrains.J.y.Jq) verifierMethod.invoke(null, verifierArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Verify the payload signature, through the verifier when present, else with java.security.Signature
            Object holder;
            boolean signatureValid;
            verified:
            {
                useSignature:
                {
                    Object publicKey;
                    rsaKey:
                    {
                        Throwable failure;
                        failed:
                        {
                            Throwable error;
                            try {
                                if (verifier == null) {
                                    break useSignature;
                                }
                                try {
                                    Object[] keyArgs = LookupTable.packNoArgs();
                                    Method keyMethod = LookupTable.resolveMethod(-1307757632950008496L, seed);
                                    try {
                                        publicKey = (PublicKey) keyMethod.invoke(certificate, keyArgs);
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                    if (guards == null) {
                                        try {
                                            if (!(publicKey instanceof RSAPublicKey)) {
                                                break useSignature;
                                            }
                                            Class rsaKeyClass = RSAPublicKey.class;
                                            Object[] rsaKeyArgs = LookupTable.packNoArgs();
                                            Method rsaKeyMethod = LookupTable.resolveMethod(-1307757632950008496L, seed);
                                            PublicKey key;
                                            try {
                                                key = (PublicKey) rsaKeyMethod.invoke(certificate, rsaKeyArgs);
                                            } catch (InvocationTargetException e) {
                                                throw e.getTargetException();
                                            }
                                            publicKey = rsaKeyClass.cast(key);
                                        } catch (Throwable e) {
                                            failure = e;
                                            break failed;
                                        }
                                    }
                                    break rsaKey;
                                } catch (Throwable e) {
                                    error = e;
                                }
                            } catch (Throwable e) {
                                try {
                                    throw unwrap(e);
                                } catch (Throwable e2) {
                                    error = e2;
                                }
                            }
                            try {
                                throw unwrap(error);
                            } catch (Throwable e) {
                                failure = e;
                            }
                        }
                        throw unwrap(failure);
                    }
                    holder = (RSAPublicKey) publicKey;
                    Object firstKeyOwner = holder;
                    Object[] firstComponentArgs = LookupTable.packNoArgs();
                    Method firstComponentMethod = LookupTable.resolveMethod(-1307826918278612729L, seed);
                    BigInteger keyComponent;
                    try {
                        keyComponent = (BigInteger) firstComponentMethod.invoke(firstKeyOwner, firstComponentArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object secondKeyOwner = holder;
                    Object[] secondComponentArgs = LookupTable.packNoArgs();
                    Method secondComponentMethod = LookupTable.resolveMethod(-1308195016167981600L, seed);
                    BigInteger secondKeyComponent;
                    try {
                        secondKeyComponent = (BigInteger) secondComponentMethod.invoke(secondKeyOwner, secondComponentArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] checkArgs = LookupTable.packArgs(verifier, (byte) prefixSeparator,
                            new com.jetbrains.J.y.J.J.J.y.s(false, keyComponent, secondKeyComponent, pubExpKey),
                            withOffsetKey, payloadBytes, signatureBytes);
                    Method checkMethod = LookupTable.resolveMethod(-1308272301783439349L, seed);
                    boolean checked;
                    try {
                        checked = (Boolean) checkMethod.invoke(null, checkArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    signatureValid = checked;
                    if (guards == null) {
                        break verified;
                    }
                }
                Object[] algorithmArgs = LookupTable.packArgs(decodeString(1690934070 - 733, 1690934070 - 1586, (int) seed));
                Method signatureMethod = LookupTable.resolveMethod(-1308077961324963390L, seed);
                Signature signature;
                try {
                    signature = (Signature) signatureMethod.invoke(null, algorithmArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                holder = signature;
                Object initTarget = holder;
                Object[] initArgs = LookupTable.packArgs(certificate);
                Method initMethod = LookupTable.resolveMethod(-1308127692459579985L, seed);
                try {
                    initMethod.invoke(initTarget, initArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object updateTarget = holder;
                Object[] updateArgs = LookupTable.packArgs(payloadBytes);
                Method updateMethod = LookupTable.resolveMethod(-1306224152657492782L, seed);
                try {
                    updateMethod.invoke(updateTarget, updateArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object verifyTarget = holder;
                Object[] verifyArgs = LookupTable.packArgs(signatureBytes);
                Method verifyMethod = LookupTable.resolveMethod(-1306281498568588696L, seed);
                try {
                    signatureValid = (Boolean) verifyMethod.invoke(verifyTarget, verifyArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            boolean identifierMatches;
            identify:
            {
                try {
                    identifierMatches = signatureValid;
                    if (guards != null) {
                        break identify;
                    }
                    if (!identifierMatches) {
                        return null;
                    }
                } catch (Throwable e) {
                    throw unwrap(e);
                }
                holder = JsonDecoder.parseAll(payloadBytes, Binding.of(decodeString(1690934070 - 732, 1690934070 + 16781, (int) seed)));
                Object[] idArgs = LookupTable.packArgs(licenseParts, 0);
                Method idMethod = LookupTable.resolveMethod(-1307569282328394226L, seed);
                Object expectedId;
                try {
                    expectedId = idMethod.invoke(null, idArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                identifierMatches = expectedId.equals(holder);
            }
            if (identifierMatches) {
                Object missing = null;
                int matched;
                checkValid:
                {
                    notValid:
                    {
                        try {
                            matched = productCodeOrCandidate instanceof ExpiryFetch ? 1 : 0;
                            if (guards != null) {
                                break checkValid;
                            }
                            if (matched == 0) {
                                break notValid;
                            }
                        } catch (Throwable e) {
                            throw unwrap(e);
                        }
                        return Boolean.TRUE;
                    }
                    matched = productCodeOrCandidate instanceof Record ? 1 : 0;
                }
                checkRecord:
                {
                    try {
                        if (guards != null) {
                            break checkRecord;
                        }
                        if (matched != 0) {
                            return holder;
                        }
                    } catch (Throwable e) {
                        throw unwrap(e);
                    }
                    matched = productCodeOrCandidate instanceof Selector ? 1 : 0;
                }
                checkSelector:
                {
                    notSelector:
                    {
                        try {
                            if (guards != null) {
                                break checkSelector;
                            }
                            if (matched == 0) {
                                break notSelector;
                            }
                        } catch (Throwable e) {
                            throw unwrap(e);
                        }
                        return JsonDecoder.parseAll(payloadBytes, Binding.of(decodeString(1690934070 - 731, 1690934070 + 21861, (int) seed)));
                    }
                    matched = productCodeOrCandidate instanceof ValueQuery ? 1 : 0;
                }
                checkValue:
                {
                    notValue:
                    {
                        try {
                            if (guards != null) {
                                break checkValue;
                            }
                            if (matched == 0) {
                                break notValue;
                            }
                        } catch (Throwable e) {
                            throw unwrap(e);
                        }
                        return JsonDecoder.parseAll(payloadBytes, Binding.of(decodeString(1690934070 - 730, 1690934070 + 5854, (int) seed)));
                    }
                    matched = productCodeOrCandidate instanceof PropertyQuery ? 1 : 0;
                }
                checkProperty:
                {
                    notProperty:
                    {
                        try {
                            if (guards != null) {
                                break checkProperty;
                            }
                            if (matched == 0) {
                                break notProperty;
                            }
                        } catch (Throwable e) {
                            throw unwrap(e);
                        }
                        return JsonDecoder.parseAll(payloadBytes, Binding.of(decodeString(1690934070 - 729, -1690934070 - 4484, (int) seed)));
                    }
                    matched = productCodeOrCandidate instanceof AttributeQuery ? 1 : 0;
                }
                checkAttribute:
                {
                    notAttribute:
                    {
                        try {
                            if (guards != null) {
                                break checkAttribute;
                            }
                            if (matched == 0) {
                                break notAttribute;
                            }
                        } catch (Throwable e) {
                            throw unwrap(e);
                        }
                        return JsonDecoder.parseAll(payloadBytes, Binding.of(decodeString(1690934070 - 728, -1690934070 - 19300, (int) seed)));
                    }
                    matched = productCodeOrCandidate instanceof TrialKey ? 1 : 0;
                }
                checkTrial:
                {
                    notTrial:
                    {
                        try {
                            if (guards != null) {
                                break checkTrial;
                            }
                            if (matched == 0) {
                                break notTrial;
                            }
                        } catch (Throwable e) {
                            throw unwrap(e);
                        }
                        return Boolean.valueOf(String.valueOf(JsonDecoder.parseAll(payloadBytes,
                                Binding.of(decodeString(1690934070 - 727, 1690934070 + 16319, (int) seed)))));
                    }
                    matched = productCodeOrCandidate instanceof LicenseParser ? 1 : 0;
                }
                checkParser:
                {
                    notParser:
                    {
                        try {
                            if (guards != null) {
                                break checkParser;
                            }
                            if (matched == 0) {
                                break notParser;
                            }
                        } catch (Throwable e) {
                            throw unwrap(e);
                        }
                        return JsonDecoder.parseAll(payloadBytes, Binding.of(decodeString(1690934070 - 742, -1690934070 - 4650, (int) seed)));
                    }
                    matched = productCodeOrCandidate instanceof DocumentKey ? 1 : 0;
                }
                checkDocument:
                {
                    notDocument:
                    {
                        try {
                            if (guards != null) {
                                break checkDocument;
                            }
                            if (matched == 0) {
                                break notDocument;
                            }
                        } catch (Throwable e) {
                            throw unwrap(e);
                        }
                        return JsonDecoder.parseAll(payloadBytes, Binding.of(decodeString(1690934070 - 741, -1690934070 - 25254, (int) seed)));
                    }
                    matched = productCodeOrCandidate instanceof FlagQuery ? 1 : 0;
                }
                checkFlag:
                {
                    notFlag:
                    {
                        try {
                            if (guards != null) {
                                break checkFlag;
                            }
                            if (matched == 0) {
                                break notFlag;
                            }
                        } catch (Throwable e) {
                            throw unwrap(e);
                        }
                        return Boolean.parseBoolean(String.valueOf(JsonDecoder.parseAt(payloadBytes,
                                Binding.of(decodeString(1690934070 - 740, 1690934070 + 11820, (int) seed)),
                                ((FlagQuery) productCodeOrCandidate).getName())));
                    }
                    matched = Boolean.parseBoolean(String.valueOf(JsonDecoder.parseAll(payloadBytes,
                            Binding.of(decodeString(1690934070 - 739, 1690934070 - 4858, (int) seed))))) ? 1 : 0;
                }
                int flagValue = matched;
                Object graceText;
                readGrace:
                {
                    boolean isType;
                    checkPrefix:
                    {
                        notBooleanFlag:
                        {
                            try {
                                isType = productCodeOrCandidate instanceof BooleanFlagQuery;
                                if (guards != null) {
                                    break checkPrefix;
                                }
                                if (!isType) {
                                    break notBooleanFlag;
                                }
                            } catch (Throwable e) {
                                throw unwrap(e);
                            }
                            return flagValue != 0;
                        }
                        try {
                            graceText = productCodeOrCandidate;
                            if (guards != null) {
                                break readGrace;
                            }
                            isType = graceText instanceof PrefixQuery;
                        } catch (Throwable e) {
                            throw unwrap(e);
                        }
                    }
                    if (isType) {
                        return startsWithPrefix(payloadBytes);
                    }
                    graceText = JsonDecoder.parseAll(payloadBytes, Binding.of(decodeString(1690934070 - 738, 1690934070 + 25165, (int) seed)));
                }
                Object graceValue = graceText;
                int parsedGrace;
                parseGrace:
                {
                    Object text;
                    graceGuard:
                    {
                        graceNotNull:
                        {
                            Throwable failure;
                            try {
                                text = graceValue;
                                if (guards != null) {
                                    break graceGuard;
                                }
                                try {
                                    if (text == null) {
                                        parsedGrace = 0;
                                        break parseGrace;
                                    }
                                    break graceNotNull;
                                } catch (Throwable e) {
                                    failure = e;
                                }
                            } catch (Throwable e) {
                                try {
                                    throw unwrap(e);
                                } catch (Throwable e2) {
                                    failure = e2;
                                }
                            }
                            throw unwrap(failure);
                        }
                        text = graceValue;
                    }
                    parsedGrace = (int) Float.parseFloat(String.valueOf(text));
                }
                int graceDays = parsedGrace;
                boolean isQuery;
                checkNumber:
                {
                    notNumber:
                    {
                        try {
                            isQuery = productCodeOrCandidate instanceof NumberQuery;
                            if (guards != null) {
                                break checkNumber;
                            }
                            if (!isQuery) {
                                break notNumber;
                            }
                        } catch (Throwable e) {
                            throw unwrap(e);
                        }
                        return graceDays;
                    }
                    isQuery = productCodeOrCandidate instanceof DateQuery;
                }
                checkDate:
                {
                    notDate:
                    {
                        try {
                            if (guards != null) {
                                break checkDate;
                            }
                            if (!isQuery) {
                                break notDate;
                            }
                        } catch (Throwable e) {
                            throw unwrap(e);
                        }
                        return parseDate(JsonDecoder.parseWith(payloadBytes, Binding.of(((DateQuery) productCodeOrCandidate).getKey()),
                                Binding.of(decodeString(1690934070 - 737, 1690934070 + 5593, (int) seed))));
                    }
                    isQuery = productCodeOrCandidate instanceof NextDayQuery;
                }
                checkNextDay:
                {
                    notNextDay:
                    {
                        try {
                            if (guards != null) {
                                break checkNextDay;
                            }
                            if (!isQuery) {
                                break notNextDay;
                            }
                        } catch (Throwable e) {
                            throw unwrap(e);
                        }
                        Object parsed = parseDate(JsonDecoder.parseWith(payloadBytes,
                                Binding.of(((NextDayQuery) productCodeOrCandidate).getKey()),
                                Binding.of(decodeString(1690934070 - 736, -1690934070 - 14288, (int) seed))));
                        Object nextDayBase;
                        baseGuard:
                        {
                            baseNotNull:
                            {
                                Throwable failure;
                                try {
                                    nextDayBase = parsed;
                                    if (guards != null) {
                                        break baseGuard;
                                    }
                                    try {
                                        if (nextDayBase == null) {
                                            return null;
                                        }
                                        break baseNotNull;
                                    } catch (Throwable e) {
                                        failure = e;
                                    }
                                } catch (Throwable e) {
                                    try {
                                        throw unwrap(e);
                                    } catch (Throwable e2) {
                                        failure = e2;
                                    }
                                }
                                throw unwrap(failure);
                            }
                            nextDayBase = parsed;
                        }
                        return addDays(nextDayBase, 1);
                    }
                    isQuery = productCodeOrCandidate instanceof Writer;
                }
                checkWriter:
                {
                    notWriter:
                    {
                        try {
                            if (guards != null) {
                                break checkWriter;
                            }
                            if (!isQuery) {
                                break notWriter;
                            }
                        } catch (Throwable e) {
                            throw unwrap(e);
                        }
                        return parseDate(JsonDecoder.parseWith(payloadBytes, Binding.of(((Writer) productCodeOrCandidate).getKey()),
                                Binding.of(decodeString(1690934070 - 735, -1690934070 - -6073, (int) seed))));
                    }
                    isQuery = productCodeOrCandidate instanceof DateCheckQuery;
                }
                checkDateCheck:
                {
                    notDateCheck:
                    {
                        try {
                            if (guards != null) {
                                break checkDateCheck;
                            }
                            if (!isQuery) {
                                break notDateCheck;
                            }
                        } catch (Throwable e) {
                            throw unwrap(e);
                        }
                        DateCheckQuery dateCheck = (DateCheckQuery) productCodeOrCandidate;
                        return matchesPattern(JsonDecoder.parseWith(payloadBytes, Binding.of(dateCheck.getKey()),
                                        Binding.of(decodeString(1690934070 - 750, -1690934070 - 25465, (int) seed))),
                                dateCheck.getReference());
                    }
                    isQuery = productCodeOrCandidate instanceof ConvertedQuery;
                }
                checkConverted:
                {
                    notConverted:
                    {
                        try {
                            if (guards != null) {
                                break checkConverted;
                            }
                            if (!isQuery) {
                                break notConverted;
                            }
                        } catch (Throwable e) {
                            throw unwrap(e);
                        }
                        Binding binding = Binding.of(((ConvertedQuery) productCodeOrCandidate).getKey());
                        return binding.convert(JsonDecoder.parseWith(payloadBytes, binding,
                                Binding.of(decodeString(1690934070 - 749, -1690934070 - 17026, (int) seed))));
                    }
                    isQuery = productCodeOrCandidate instanceof ProductQuery;
                }
                Object notificationSource;
                productDone:
                {
                    productGuard:
                    {
                        notProduct:
                        {
                            try {
                                if (guards != null) {
                                    break productGuard;
                                }
                                if (!isQuery) {
                                    break notProduct;
                                }
                            } catch (Throwable e) {
                                throw unwrap(e);
                            }
                            ProductQuery product = (ProductQuery) productCodeOrCandidate;
                            Object productFields = JsonDecoder.parseWith(payloadBytes, Binding.of(product.getCode()),
                                    Binding.of(decodeString(1690934070 - 748, -1690934070 - 21959, (int) seed)),
                                    Binding.of(decodeString(1690934070 - 736, -1690934070 - 14288, (int) seed)),
                                    Binding.of(decodeString(1690934070 - 750, -1690934070 - 25465, (int) seed)));
                            productCheck:
                            {
                                Object productDate;
                                codeGuard:
                                {
                                    codeMatches:
                                    {
                                        Throwable failure;
                                        try {
                                            if (productFields == null) {
                                                break productCheck;
                                            }
                                            try {
                                                productDate = product.getCode();
                                                if (guards == null) {
                                                    if (!((String) productDate).equals(((Object[]) Object[].class.cast(productFields))[0])) {
                                                        break productCheck;
                                                    }
                                                    break codeMatches;
                                                }
                                                break codeGuard;
                                            } catch (Throwable e) {
                                                failure = e;
                                            }
                                        } catch (Throwable e) {
                                            try {
                                                throw unwrap(e);
                                            } catch (Throwable e2) {
                                                failure = e2;
                                            }
                                        }
                                        throw unwrap(failure);
                                    }
                                    productDate = parseDate(((Object[]) Object[].class.cast(productFields))[1]);
                                }
                                Object expiry = productDate;
                                Object expiryEnd;
                                endGuard:
                                {
                                    expiryPresent:
                                    {
                                        try {
                                            expiryEnd = expiry;
                                            if (guards != null) {
                                                break endGuard;
                                            }
                                            if (expiryEnd != null) {
                                                break expiryPresent;
                                            }
                                        } catch (Throwable e) {
                                            throw unwrap(e);
                                        }
                                        return true;
                                    }
                                    expiryEnd = addDays(expiry, 1);
                                }
                                Object expiryLimit = expiryEnd;
                                int expired;
                                graceCheck:
                                {
                                    notExpired:
                                    {
                                        Date referenceDate;
                                        dateChosen:
                                        {
                                            ProductQuery source;
                                            secondary:
                                            {
                                                resetSource:
                                                {
                                                    Throwable failure;
                                                    innerFailure:
                                                    {
                                                        Throwable middleFailure;
                                                        outerFailure:
                                                        {
                                                            Throwable outerError;
                                                            try {
                                                                Predicate nowPredicate = createPredicate(new Date());
                                                                Object[] nowArgs = LookupTable.packArgs(expiryLimit);
                                                                Method nowTest = LookupTable.resolveMethod(-1298633709461260322L, seed);
                                                                try {
                                                                    expired = ((Boolean) nowTest.invoke(nowPredicate, nowArgs)).booleanValue() ? 1 : 0;
                                                                } catch (InvocationTargetException e) {
                                                                    throw e.getTargetException();
                                                                }
                                                                if (guards != null) {
                                                                    break graceCheck;
                                                                }
                                                                try {
                                                                    if (expired != 0) {
                                                                        try {
                                                                            source = product;
                                                                            if (guards == null) {
                                                                                try {
                                                                                    Predicate primaryPredicate = createPredicate(source.getPrimaryDate());
                                                                                    Object[] secondaryArgs = LookupTable.packArgs(product.getSecondaryDate());
                                                                                    Method primaryTest = LookupTable.resolveMethod(-1298633709461260322L, seed);
                                                                                    boolean primaryMatches;
                                                                                    try {
                                                                                        primaryMatches = (Boolean) primaryTest.invoke(primaryPredicate, secondaryArgs);
                                                                                    } catch (InvocationTargetException e) {
                                                                                        throw e.getTargetException();
                                                                                    }
                                                                                    if (primaryMatches) {
                                                                                        referenceDate = product.getPrimaryDate();
                                                                                        break dateChosen;
                                                                                    }
                                                                                    break resetSource;
                                                                                } catch (Throwable e) {
                                                                                    failure = e;
                                                                                    break innerFailure;
                                                                                }
                                                                            }
                                                                            break secondary;
                                                                        } catch (Throwable e) {
                                                                            middleFailure = e;
                                                                            break outerFailure;
                                                                        }
                                                                    }
                                                                    break notExpired;
                                                                } catch (Throwable e) {
                                                                    outerError = e;
                                                                }
                                                            } catch (Throwable e) {
                                                                try {
                                                                    throw unwrap(e);
                                                                } catch (Throwable e2) {
                                                                    outerError = e2;
                                                                }
                                                            }
                                                            try {
                                                                throw unwrap(outerError);
                                                            } catch (Throwable e) {
                                                                middleFailure = e;
                                                            }
                                                        }
                                                        try {
                                                            throw unwrap(middleFailure);
                                                        } catch (Throwable e) {
                                                            failure = e;
                                                        }
                                                    }
                                                    throw unwrap(failure);
                                                }
                                                source = product;
                                            }
                                            referenceDate = source.getSecondaryDate();
                                        }
                                        Predicate datePredicate;
                                        Object graceLimit;
                                        try {
                                            datePredicate = createPredicate(referenceDate);
                                            graceLimit = graceDays > 0 ? addDays(expiryLimit, graceDays) : expiryLimit;
                                        } catch (Throwable e) {
                                            throw unwrap(e);
                                        }
                                        Object[] graceArgs = LookupTable.packArgs(graceLimit);
                                        Method graceTest = LookupTable.resolveMethod(-1298633709461260322L, seed);
                                        boolean withinGrace;
                                        try {
                                            withinGrace = (Boolean) graceTest.invoke(datePredicate, graceArgs);
                                        } catch (InvocationTargetException e) {
                                            throw e.getTargetException();
                                        }
                                        return withinGrace;
                                    }
                                    expired = graceDays;
                                }
                                decided:
                                {
                                    fallbackCheck:
                                    {
                                        graceAllowed:
                                        {
                                            Throwable failure;
                                            flagFailure:
                                            {
                                                Throwable error;
                                                try {
                                                    if (guards != null) {
                                                        break decided;
                                                    }
                                                    try {
                                                        if (expired > 0) {
                                                            try {
                                                                expired = product.isGraceEnabled() ? 1 : 0;
                                                                if (guards != null) {
                                                                    break decided;
                                                                }
                                                                if (expired != 0) {
                                                                    break graceAllowed;
                                                                }
                                                            } catch (Throwable e) {
                                                                failure = e;
                                                                break flagFailure;
                                                            }
                                                        }
                                                        break fallbackCheck;
                                                    } catch (Throwable e) {
                                                        error = e;
                                                    }
                                                } catch (Throwable e) {
                                                    try {
                                                        throw unwrap(e);
                                                    } catch (Throwable e2) {
                                                        error = e2;
                                                    }
                                                }
                                                try {
                                                    throw unwrap(error);
                                                } catch (Throwable e) {
                                                    failure = e;
                                                }
                                            }
                                            throw unwrap(failure);
                                        }
                                        Object graceStart = addDays(new Date(), -graceDays);
                                        try {
                                            Predicate gracePredicate = createPredicate(graceStart);
                                            Object[] limitArgs = LookupTable.packArgs(expiryLimit);
                                            Method limitTest = LookupTable.resolveMethod(-1298633709461260322L, seed);
                                            try {
                                                expired = ((Boolean) limitTest.invoke(gracePredicate, limitArgs)).booleanValue() ? 1 : 0;
                                            } catch (InvocationTargetException e) {
                                                throw e.getTargetException();
                                            }
                                            if (guards != null) {
                                                break decided;
                                            }
                                            if (expired == 0) {
                                                break fallbackCheck;
                                            }
                                        } catch (Throwable e) {
                                            throw unwrap(e);
                                        }
                                        Predicate secondaryPredicate = createPredicate(product.getSecondaryDate());
                                        Object[] extendedArgs = LookupTable.packArgs(addDays(expiryLimit, graceDays));
                                        Method extendedTest = LookupTable.resolveMethod(-1298633709461260322L, seed);
                                        boolean withinExtended;
                                        try {
                                            withinExtended = (Boolean) extendedTest.invoke(secondaryPredicate, extendedArgs);
                                        } catch (InvocationTargetException e) {
                                            throw e.getTargetException();
                                        }
                                        return withinExtended;
                                    }
                                    expired = matchesPattern(((Object[]) Object[].class.cast(productFields))[2],
                                            product.getSecondaryDate()) ? 1 : 0;
                                }
                                return expired != 0;
                            }
                            return false;
                        }
                        try {
                            notificationSource = productCodeOrCandidate;
                            if (guards != null) {
                                break productDone;
                            }
                            isQuery = notificationSource instanceof ProductNotificationQuery;
                        } catch (Throwable e) {
                            throw unwrap(e);
                        }
                    }
                    if (!isQuery) {
                        return missing;
                    }
                    notificationSource = productCodeOrCandidate;
                }
                ProductNotificationQuery notification = (ProductNotificationQuery) notificationSource;
                Object notificationFields = JsonDecoder.parseWith(payloadBytes, Binding.of(notification.getCode()),
                        Binding.of(decodeString(1690934070 - 748, -1690934070 - 21959, (int) seed)),
                        Binding.of(decodeString(1690934070 - 750, -1690934070 - 25465, (int) seed)),
                        Binding.of(decodeString(1690934070 - 736, -1690934070 - 14288, (int) seed)));
                Object expiryField;
                expiryRead:
                {
                    boolean equals;
                    compared:
                    {
                        noticeCodeMatches:
                        {
                            Throwable failure;
                            try {
                                if (notificationFields == null) {
                                    return null;
                                }
                                try {
                                    equals = notification.getCode().equals(((Object[]) Object[].class.cast(notificationFields))[0]);
                                    if (guards == null) {
                                        if (!equals) {
                                            return null;
                                        }
                                        break noticeCodeMatches;
                                    }
                                    break compared;
                                } catch (Throwable e) {
                                    failure = e;
                                }
                            } catch (Throwable e) {
                                try {
                                    throw unwrap(e);
                                } catch (Throwable e2) {
                                    failure = e2;
                                }
                            }
                            throw unwrap(failure);
                        }
                        try {
                            expiryField = ((Object[]) Object[].class.cast(notificationFields))[1];
                            if (guards != null) {
                                break expiryRead;
                            }
                            equals = matchesPattern(expiryField, notification.getDate());
                        } catch (Throwable e) {
                            throw unwrap(e);
                        }
                    }
                    if (equals) {
                        return null;
                    }
                    expiryField = parseDate(((Object[]) Object[].class.cast(notificationFields))[2]);
                }
                Object expiryDate = expiryField;
                Object expiryEnd;
                endRead:
                {
                    try {
                        expiryEnd = expiryDate;
                        if (guards != null) {
                            break endRead;
                        }
                        if (expiryEnd == null) {
                            return null;
                        }
                    } catch (Throwable e) {
                        throw unwrap(e);
                    }
                    expiryEnd = addDays(expiryDate, 1);
                }
                Object expiryLimit = expiryEnd;
                Date now = new Date();
                Predicate nowPredicate = createPredicate(now);
                int expired;
                passedCheck:
                {
                    notPassed:
                    {
                        passed:
                        {
                            Throwable failure;
                            try {
                                Object[] limitArgs = LookupTable.packArgs(expiryLimit);
                                Method limitTest = LookupTable.resolveMethod(-1298633709461260322L, seed);
                                try {
                                    expired = ((Boolean) limitTest.invoke(nowPredicate, limitArgs)).booleanValue() ? 1 : 0;
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                if (guards != null) {
                                    break passedCheck;
                                }
                                try {
                                    if (expired != 0) {
                                        if (flagValue != 0) {
                                            return null;
                                        }
                                        break passed;
                                    }
                                    break notPassed;
                                } catch (Throwable e) {
                                    failure = e;
                                }
                            } catch (Throwable e) {
                                try {
                                    throw unwrap(e);
                                } catch (Throwable e2) {
                                    failure = e2;
                                }
                            }
                            throw unwrap(failure);
                        }
                        // Reminders before the expiry date
                        Object twoWeeksBefore = addDays(expiryDate, -14);
                        Object warnDate;
                        twoWeeks:
                        {
                            try {
                                warnDate = nowPredicate;
                                if (guards != null) {
                                    break twoWeeks;
                                }
                                Object[] twoWeeksArgs = LookupTable.packArgs(twoWeeksBefore);
                                Method twoWeeksTest = LookupTable.resolveMethod(-1298633709461260322L, seed);
                                Object twoWeeksTarget = warnDate;
                                boolean beforeTwoWeeks;
                                try {
                                    beforeTwoWeeks = (Boolean) twoWeeksTest.invoke(twoWeeksTarget, twoWeeksArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                if (beforeTwoWeeks) {
                                    return null;
                                }
                            } catch (Throwable e) {
                                throw unwrap(e);
                            }
                            warnDate = addDays(expiryDate, -12);
                        }
                        Object infoDate = warnDate;
                        Object laterDate;
                        infoDone:
                        {
                            noInfo:
                            {
                                try {
                                    laterDate = nowPredicate;
                                    if (guards != null) {
                                        break infoDone;
                                    }
                                    Object[] infoArgs = LookupTable.packArgs(infoDate);
                                    Method infoTest = LookupTable.resolveMethod(-1298633709461260322L, seed);
                                    Object infoTarget = laterDate;
                                    boolean beforeInfo;
                                    try {
                                        beforeInfo = (Boolean) infoTest.invoke(infoTarget, infoArgs);
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                    if (!beforeInfo) {
                                        break noInfo;
                                    }
                                } catch (Throwable e) {
                                    throw unwrap(e);
                                }
                                NotificationLevel level = NotificationLevel.INFO;
                                int daysLeft = daysBetween(now, expiryLimit);
                                String pattern = decodeString(1690934070 - 747, 1690934070 + 24765, (int) seed);
                                Object[] messageArgs = new Object[2];
                                messageArgs[0] = notification.getName();
                                Class functionClass = Function.class;
                                Object[] formatterArgs = LookupTable.packArgs(null, new Class[]{Function.class}, DateFormatter.HANDLER);
                                Method formatterMethod = LookupTable.resolveMethod(-1298226122532089412L, seed);
                                Object formatterProxy;
                                try {
                                    formatterProxy = formatterMethod.invoke(null, formatterArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                Function formatter = (Function) functionClass.cast(formatterProxy);
                                Object[] formatArgs = LookupTable.packArgs(expiryDate);
                                Method formatMethod = LookupTable.resolveMethod(-1299001391990415242L, seed);
                                Object formattedDate;
                                try {
                                    formattedDate = (Object) formatMethod.invoke(formatter, formatArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                messageArgs[1] = formattedDate;
                                return buildNotification(level, daysLeft, Messages.format(pattern, messageArgs));
                            }
                            laterDate = addDays(expiryDate, -7);
                        }
                        Object weekBefore = laterDate;
                        boolean beforeWeek;
                        weekCheck:
                        {
                            try {
                                Object[] weekArgs = LookupTable.packArgs(weekBefore);
                                Method weekTest = LookupTable.resolveMethod(-1298633709461260322L, seed);
                                try {
                                    beforeWeek = (Boolean) weekTest.invoke(nowPredicate, weekArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                if (guards != null) {
                                    break weekCheck;
                                }
                                if (beforeWeek) {
                                    return null;
                                }
                            } catch (Throwable e) {
                                throw unwrap(e);
                            }
                            beforeWeek = startsWithPrefix(payloadBytes);
                        }
                        if (beforeWeek) {
                            return withOffset(notification, daysBetween(now, expiryLimit));
                        }
                        NotificationLevel level = NotificationLevel.WARN;
                        int daysLeft = daysBetween(now, expiryLimit);
                        String pattern = decodeString(1690934070 - 746, 1690934070 + 20225, (int) seed);
                        Object[] messageArgs = new Object[2];
                        messageArgs[0] = notification.getName();
                        Class functionClass = Function.class;
                        Object[] formatterArgs = LookupTable.packArgs(null, new Class[]{Function.class}, DateFormatter.HANDLER);
                        Method formatterMethod = LookupTable.resolveMethod(-1298226122532089412L, seed);
                        Object formatterProxy;
                        try {
                            formatterProxy = formatterMethod.invoke(null, formatterArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Function formatter = (Function) functionClass.cast(formatterProxy);
                        Object[] formatArgs = LookupTable.packArgs(expiryDate);
                        Method formatMethod = LookupTable.resolveMethod(-1299001391990415242L, seed);
                        Object formattedDate;
                        try {
                            formattedDate = (Object) formatMethod.invoke(formatter, formatArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        messageArgs[1] = formattedDate;
                        return buildNotification(level, daysLeft, Messages.format(pattern, messageArgs));
                    }
                    expired = graceDays;
                }
                // Expired: notices during the grace period
                if (expired > 0) {
                    Object graceStart = addDays(now, -graceDays);
                    Object graceEnd;
                    graceRead:
                    {
                        Throwable failure;
                        try {
                            graceEnd = createPredicate(graceStart);
                            if (guards != null) {
                                break graceRead;
                            }
                            try {
                                Object[] limitArgs = LookupTable.packArgs(expiryLimit);
                                Method limitTest = LookupTable.resolveMethod(-1298633709461260322L, seed);
                                Object graceTarget = graceEnd;
                                boolean withinGrace;
                                try {
                                    withinGrace = (Boolean) limitTest.invoke(graceTarget, limitArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                if (withinGrace) {
                                    graceEnd = addDays(expiryDate, graceDays);
                                    break graceRead;
                                }
                                return null;
                            } catch (Throwable e) {
                                failure = e;
                            }
                        } catch (Throwable e) {
                            try {
                                throw unwrap(e);
                            } catch (Throwable e2) {
                                failure = e2;
                            }
                        }
                        throw unwrap(failure);
                    }
                    Object graceEndDate = graceEnd;
                    int reminderDays;
                    reminderSet:
                    {
                        prefixMissing:
                        {
                            try {
                                reminderDays = startsWithPrefix(payloadBytes) ? 1 : 0;
                                if (guards != null) {
                                    break reminderSet;
                                }
                                if (reminderDays == 0) {
                                    break prefixMissing;
                                }
                            } catch (Throwable e) {
                                throw unwrap(e);
                            }
                            return withValue(notification, graceEndDate);
                        }
                        reminderDays = flagValue;
                    }
                    finalNotice:
                    {
                        reminderCheck:
                        {
                            Throwable failure;
                            try {
                                if (guards != null) {
                                    break reminderCheck;
                                }
                                try {
                                    if (reminderDays != 0) {
                                        reminderDays = Math.max(0, Math.min(3, graceDays - 3));
                                        break reminderCheck;
                                    }
                                    break finalNotice;
                                } catch (Throwable e) {
                                    failure = e;
                                }
                            } catch (Throwable e) {
                                try {
                                    throw unwrap(e);
                                } catch (Throwable e2) {
                                    failure = e2;
                                }
                            }
                            throw unwrap(failure);
                        }
                        int offsetDays = reminderDays;
                        Object[] offsetArgs = LookupTable.packArgs(addDays(expiryLimit, offsetDays));
                        Method offsetTest = LookupTable.resolveMethod(-1298633709461260322L, seed);
                        boolean beforeOffset;
                        try {
                            beforeOffset = (Boolean) offsetTest.invoke(nowPredicate, offsetArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        if (!beforeOffset) {
                            String pattern = decodeString(1690934070 - 745, 1690934070 - 4209, (int) seed);
                            Object[] messageArgs = new Object[2];
                            messageArgs[0] = notification.getName();
                            Object[] formatterArgs = LookupTable.packArgs(null, new Class[]{Function.class}, DateFormatter.HANDLER);
                            Method formatterMethod = LookupTable.resolveMethod(-1298226122532089412L, seed);
                            Object formatterProxy;
                            try {
                                formatterProxy = formatterMethod.invoke(null, formatterArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            Function formatter = (Function) formatterProxy;
                            Object[] formatArgs = LookupTable.packArgs(graceEndDate);
                            Method formatMethod = LookupTable.resolveMethod(-1299001391990415242L, seed);
                            Object formattedDate;
                            try {
                                formattedDate = (Object) formatMethod.invoke(formatter, formatArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            messageArgs[1] = formattedDate;
                            return buildMessage(Messages.format(pattern, messageArgs));
                        }
                        if (guards == null) {
                            return null;
                        }
                    }
                    String pattern = decodeString(1690934070 - 744, -1690934070 - 11739, (int) seed);
                    Object[] messageArgs = new Object[3];
                    messageArgs[0] = notification.getName();
                    Object[] expiryFormatterArgs = LookupTable.packArgs(null, new Class[]{Function.class}, DateFormatter.HANDLER);
                    Method expiryFormatterMethod = LookupTable.resolveMethod(-1298226122532089412L, seed);
                    Object expiryFormatterProxy;
                    try {
                        expiryFormatterProxy = expiryFormatterMethod.invoke(null, expiryFormatterArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Function expiryFormatter = (Function) expiryFormatterProxy;
                    Object[] expiryFormatArgs = LookupTable.packArgs(expiryDate);
                    Method expiryFormatMethod = LookupTable.resolveMethod(-1299001391990415242L, seed);
                    Object formattedExpiry;
                    try {
                        formattedExpiry = (Object) expiryFormatMethod.invoke(expiryFormatter, expiryFormatArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    messageArgs[1] = formattedExpiry;
                    Object[] graceFormatterArgs = LookupTable.packArgs(null, new Class[]{Function.class}, DateFormatter.HANDLER);
                    Method graceFormatterMethod = LookupTable.resolveMethod(-1298226122532089412L, seed);
                    Object graceFormatterProxy;
                    try {
                        graceFormatterProxy = graceFormatterMethod.invoke(null, graceFormatterArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Function graceFormatter = (Function) graceFormatterProxy;
                    Object[] graceFormatArgs = LookupTable.packArgs(graceEndDate);
                    Method graceFormatMethod = LookupTable.resolveMethod(-1299001391990415242L, seed);
                    Object formattedGraceEnd;
                    try {
                        formattedGraceEnd = (Object) graceFormatMethod.invoke(graceFormatter, graceFormatArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    messageArgs[2] = formattedGraceEnd;
                    return buildMessage(Messages.format(pattern, messageArgs));
                }
                return null;
            }
            return null;
        } catch (Throwable e) {
            return null;
        }
    }

    private static boolean matchesPattern(Object keyName, @NotNull Object originalSuffix) {
        try {
            long hash3 = 64081843477076L;
            Guard[] guards = GuardHolder.get();
            Object value;
            Throwable failure;
            parsed:
            {
                checked:
                {
                    Throwable error;
                    try {
                        value = originalSuffix;
                        if (guards != null) {
                            break parsed;
                        }
                        try {
                            if (value == null) {
                                throwInvalid(0);
                            }
                            break checked;
                        } catch (Throwable e) {
                            error = e;
                        }
                    } catch (Throwable e) {
                        try {
                            throw unwrap(e);
                        } catch (Throwable e2) {
                            error = e2;
                        }
                    }
                    throw unwrap(error);
                }
                try {
                    value = parseDate(keyName);
                } catch (Throwable e) {
                    failure = e;
                    return false;
                }
            }
            try {
                Object date = value;
                boolean result;
                notNull:
                {
                    Object target;
                    try {
                        target = date;
                        if (guards == null) {
                            if (target == null) {
                                break notNull;
                            }
                            target = originalSuffix;
                        }
                    } catch (Throwable e) {
                        throw unwrap(e);
                    }
                    try {
                        Predicate predicate = createPredicate(target);
                        Object[] testArgs = LookupTable.packArgs(addDays(date, 1));
                        Method testMethod = LookupTable.resolveMethod(6491119292321038385L, hash3);
                        try {
                            result = (Boolean) testMethod.invoke(predicate, testArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        if (guards != null) {
                            return result;
                        }
                        if (result) {
                            return true;
                        }
                    } catch (Throwable e) {
                        throw unwrap(e);
                    }
                }
                result = false;
                return result;
            } catch (Throwable e) {
                failure = e;
                return false;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private static Object parseDate(Object dateStrOrPrefix) throws Throwable {
        long dateMethodHash = 61460160014673L;
        try {
            if (dateStrOrPrefix == null) {
                return null;
            }
        } catch (Throwable e) {
            throw unwrap(e);
        }
        Object[] formatArgs = LookupTable.packNoArgs();
        Method formatMethod = LookupTable.resolveMethod(7581107645223745458L, dateMethodHash);
        DateFormat format;
        try {
            format = (DateFormat) formatMethod.invoke(null, formatArgs);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
        return format.parse(String.valueOf(dateStrOrPrefix));
    }

    private static NotificationData buildNotification(NotificationLevel notificationLevel, int daysRemaining,
            @NlsContexts.NotificationContent String notificationMessage) {
        return new LevelNotification(notificationLevel, daysRemaining, notificationMessage);
    }

    private static NotificationData buildMessage(@NlsContexts.NotificationContent String notificationMessage) {
        return new MessageNotification(notificationMessage);
    }

    private static NotificationData withOffset(ProductNotificationQuery c, int daysRemaining) {
        return new DaysLeftNotification(c, daysRemaining);
    }

    private static NotificationData withValue(ProductNotificationQuery c, Object timestampMs) {
        return new DateNotification(c, timestampMs);
    }

    // Predicate that compares the given date with its argument through a Date method looked up by name
    private static Predicate createPredicate(Object date) {
        return (Predicate) ReflectionUtil.proxy(Predicate.class, (proxy, method, predicateObjects) -> {
            long mask = 20125115000614L;
            Method testMethod = Date.class
                    .getMethod(decodeString(-1101774420 - -(char) -28368, 1101774420 - (char) -17216, (int) mask), Date.class);
            Object[] testArgs = LookupTable.packArgs(date, new Object[]{predicateObjects[0]});
            Method invoker = LookupTable.resolveMethod(-6383584705325014892L, mask);
            try {
                return (Object) invoker.invoke(testMethod, testArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        });
    }

    private static boolean startsWithPrefix(byte[] dbTypeBytes) throws Throwable {
        long startsWithHash = 47558702367230L;
        return String.valueOf(JsonDecoder.parseAll(dbTypeBytes,
                        Binding.of(decodeString(529522800 + 5018, -529522800 - -1408, (int) startsWithHash))))
                .startsWith(decodeString(529522800 + 5013, -529522800 - -12963, (int) startsWithHash));
    }

    private static Object addDays(Object date, int days) {
        try {
            long hash2 = 139527400439831L;
            GregorianCalendar calendar = new GregorianCalendar();
            Object[] setTimeArgs = LookupTable.packArgs((Date) Date.class.cast(date));
            Method setTimeMethod = LookupTable.resolveMethod(-4579169518529153305L, hash2);
            try {
                setTimeMethod.invoke(calendar, setTimeArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] addArgs = LookupTable.packArgs(5, days);
            Method addMethod = LookupTable.resolveMethod(-4579462870788503243L, hash2);
            try {
                addMethod.invoke(calendar, addArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] getTimeArgs = LookupTable.packNoArgs();
            Method getTimeMethod = LookupTable.resolveMethod(-4579540704411812951L, hash2);
            try {
                return (Date) getTimeMethod.invoke(calendar, getTimeArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private static int daysBetween(Object date1, Object date2) {
        try {
            long hash1 = 81245775136120L;
            ChronoUnit days = ChronoUnit.DAYS;
            Date firstDate = (Date) Date.class.cast(date1);
            Object[] firstArgs = LookupTable.packNoArgs();
            Method firstInstantMethod = LookupTable.resolveMethod(368677329434532325L, hash1);
            Instant instant1;
            try {
                instant1 = (Instant) firstInstantMethod.invoke(firstDate, firstArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Date secondDate = (Date) Date.class.cast(date2);
            Object[] secondArgs = LookupTable.packNoArgs();
            Method secondInstantMethod = LookupTable.resolveMethod(368677329434532325L, hash1);
            Instant instant2;
            try {
                instant2 = (Instant) secondInstantMethod.invoke(secondDate, secondArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            return (int) days.between(instant1, instant2);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private static void throwInvalid(int byteValue) {
        long seed = 116199448261704L;
        String message = String.format(decodeString(-891931350 - -3207, -891931350 - -1879, (int) seed),
                decodeString(-891931350 - -3206, 891931350 + 4437, (int) seed),
                decodeString(-891931350 - -3213, 891931350 - 17424, (int) seed),
                decodeString(-891931350 - -3212, 891931350 - 8836, (int) seed));
        throw new IllegalArgumentException(message);
    }

    private static Throwable unwrap(Throwable thrown) {
        return thrown;
    }

    // Decodes and caches an entry of the string table
    private static String decodeString(int enc, int key, int salt) {
        int idx = (enc ^ salt ^ 30179) & 0xFFFF;
        if (decodedCache[idx] == null) {
            char[] chars = encodedStrings[idx].toCharArray();
            int base;
            switch (chars[0] & 0xff) {
                case 0: base = 245; break;
                case 1: base = 41; break;
                case 2: base = 58; break;
                case 3: base = 63; break;
                case 4: base = 189; break;
                case 5: base = 145; break;
                case 6: base = 173; break;
                case 7: base = 141; break;
                case 8: base = 154; break;
                case 9: base = 188; break;
                case 10: base = 140; break;
                case 11: base = 255; break;
                case 12: base = 230; break;
                case 13: base = 28; break;
                case 14: base = 169; break;
                case 15: base = 40; break;
                case 16: base = 55; break;
                case 17: base = 32; break;
                case 18: base = 1; break;
                case 19: base = 108; break;
                case 20: base = 200; break;
                case 21: base = 77; break;
                case 22: base = 228; break;
                case 23: base = 191; break;
                case 24: base = 95; break;
                case 25: base = 158; break;
                case 26: base = 211; break;
                case 27: base = 45; break;
                case 28: base = 72; break;
                case 29: base = 44; break;
                case 30: base = 115; break;
                case 31: base = 69; break;
                case 32: base = 180; break;
                case 33: base = 111; break;
                case 34: base = 17; break;
                case 35: base = 166; break;
                case 36: base = 64; break;
                case 37: base = 150; break;
                case 38: base = 80; break;
                case 39: base = 254; break;
                case 40: base = 13; break;
                case 41: base = 194; break;
                case 42: base = 135; break;
                case 43: base = 239; break;
                case 44: base = 30; break;
                case 45: base = 144; break;
                case 46: base = 179; break;
                case 47: base = 222; break;
                case 48: base = 218; break;
                case 49: base = 139; break;
                case 50: base = 237; break;
                case 51: base = 185; break;
                case 52: base = 123; break;
                case 53: base = 101; break;
                case 54: base = 240; break;
                case 55: base = 202; break;
                case 56: base = 238; break;
                case 57: base = 7; break;
                case 58: base = 68; break;
                case 59: base = 53; break;
                case 60: base = 116; break;
                case 61: base = 252; break;
                case 62: base = 82; break;
                case 63: base = 196; break;
                case 64: base = 48; break;
                case 65: base = 14; break;
                case 66: base = 212; break;
                case 67: base = 241; break;
                case 68: base = 175; break;
                case 69: base = 26; break;
                case 70: base = 106; break;
                case 71: base = 104; break;
                case 72: base = 249; break;
                case 73: base = 109; break;
                case 74: base = 127; break;
                case 75: base = 39; break;
                case 76: base = 103; break;
                case 77: base = 147; break;
                case 78: base = 57; break;
                case 79: base = 214; break;
                case 80: base = 171; break;
                case 81: base = 3; break;
                case 82: base = 190; break;
                case 83: base = 12; break;
                case 84: base = 93; break;
                case 85: base = 226; break;
                case 86: base = 146; break;
                case 87: base = 192; break;
                case 88: base = 181; break;
                case 89: base = 19; break;
                case 90: base = 174; break;
                case 91: base = 129; break;
                case 92: base = 34; break;
                case 93: base = 25; break;
                case 94: base = 102; break;
                case 95: base = 4; break;
                case 96: base = 229; break;
                case 97: base = 184; break;
                case 98: base = 183; break;
                case 99: base = 107; break;
                case 100: base = 120; break;
                case 101: base = 153; break;
                case 102: base = 10; break;
                case 103: base = 157; break;
                case 104: base = 137; break;
                case 105: base = 94; break;
                case 106: base = 16; break;
                case 107: base = 250; break;
                case 108: base = 149; break;
                case 109: base = 167; break;
                case 110: base = 59; break;
                case 111: base = 81; break;
                case 112: base = 9; break;
                case 113: base = 172; break;
                case 114: base = 74; break;
                case 115: base = 234; break;
                case 116: base = 227; break;
                case 117: base = 232; break;
                case 118: base = 83; break;
                case 119: base = 79; break;
                case 120: base = 15; break;
                case 121: base = 223; break;
                case 122: base = 98; break;
                case 123: base = 143; break;
                case 124: base = 31; break;
                case 125: base = 195; break;
                case 126: base = 125; break;
                case 127: base = 76; break;
                case 128: base = 168; break;
                case 129: base = 89; break;
                case 130: base = 22; break;
                case 131: base = 176; break;
                case 132: base = 244; break;
                case 133: base = 84; break;
                case 134: base = 27; break;
                case 135: base = 243; break;
                case 136: base = 18; break;
                case 137: base = 209; break;
                case 138: base = 165; break;
                case 139: base = 156; break;
                case 140: base = 148; break;
                case 141: base = 99; break;
                case 142: base = 242; break;
                case 143: base = 33; break;
                case 144: base = 246; break;
                case 145: base = 215; break;
                case 146: base = 60; break;
                case 147: base = 73; break;
                case 148: base = 5; break;
                case 149: base = 131; break;
                case 150: base = 6; break;
                case 151: base = 51; break;
                case 152: base = 113; break;
                case 153: base = 88; break;
                case 154: base = 20; break;
                case 155: base = 220; break;
                case 156: base = 193; break;
                case 157: base = 163; break;
                case 158: base = 87; break;
                case 159: base = 213; break;
                case 160: base = 0; break;
                case 161: base = 247; break;
                case 162: base = 208; break;
                case 163: base = 23; break;
                case 164: base = 100; break;
                case 165: base = 122; break;
                case 166: base = 182; break;
                case 167: base = 85; break;
                case 168: base = 11; break;
                case 169: base = 177; break;
                case 170: base = 138; break;
                case 171: base = 134; break;
                case 172: base = 152; break;
                case 173: base = 178; break;
                case 174: base = 162; break;
                case 175: base = 65; break;
                case 176: base = 75; break;
                case 177: base = 90; break;
                case 178: base = 164; break;
                case 179: base = 207; break;
                case 180: base = 118; break;
                case 181: base = 110; break;
                case 182: base = 112; break;
                case 183: base = 29; break;
                case 184: base = 199; break;
                case 185: base = 105; break;
                case 186: base = 248; break;
                case 187: base = 210; break;
                case 188: base = 124; break;
                case 189: base = 24; break;
                case 190: base = 92; break;
                case 191: base = 201; break;
                case 192: base = 235; break;
                case 193: base = 221; break;
                case 194: base = 161; break;
                case 195: base = 217; break;
                case 196: base = 49; break;
                case 197: base = 197; break;
                case 198: base = 151; break;
                case 199: base = 198; break;
                case 200: base = 35; break;
                case 201: base = 142; break;
                case 202: base = 21; break;
                case 203: base = 52; break;
                case 204: base = 130; break;
                case 205: base = 216; break;
                case 206: base = 233; break;
                case 207: base = 61; break;
                case 208: base = 117; break;
                case 209: base = 121; break;
                case 210: base = 187; break;
                case 211: base = 37; break;
                case 212: base = 78; break;
                case 213: base = 251; break;
                case 214: base = 36; break;
                case 215: base = 203; break;
                case 216: base = 132; break;
                case 217: base = 126; break;
                case 218: base = 56; break;
                case 219: base = 38; break;
                case 220: base = 86; break;
                case 221: base = 128; break;
                case 222: base = 54; break;
                case 223: base = 42; break;
                case 224: base = 114; break;
                case 225: base = 43; break;
                case 226: base = 91; break;
                case 227: base = 62; break;
                case 228: base = 253; break;
                case 229: base = 236; break;
                case 230: base = 96; break;
                case 231: base = 231; break;
                case 232: base = 8; break;
                case 233: base = 186; break;
                case 234: base = 97; break;
                case 235: base = 71; break;
                case 236: base = 46; break;
                case 237: base = 219; break;
                case 238: base = 206; break;
                case 239: base = 225; break;
                case 240: base = 70; break;
                case 241: base = 136; break;
                case 242: base = 66; break;
                case 243: base = 224; break;
                case 244: base = 67; break;
                case 245: base = 205; break;
                case 246: base = 204; break;
                case 247: base = 159; break;
                case 248: base = 47; break;
                case 249: base = 170; break;
                case 250: base = 119; break;
                case 251: base = 155; break;
                case 252: base = 2; break;
                case 253: base = 160; break;
                case 254: base = 50; break;
                default: base = 133; break;
            }
            int mixed = key ^ salt;
            int evenKey = (mixed & 0xff) - base;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 0xffff) >>> 8) - base;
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
            decodedCache[idx] = new String(chars).intern();
        }
        return decodedCache[idx];
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
