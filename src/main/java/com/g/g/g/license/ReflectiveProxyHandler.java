package com.g.g.g.license;

import com.app.core.domain.AppContext;
import com.app.core.domain.AuthServiceHolder;
import com.app.core.domain.EntityRecord;
import com.app.license.model.LicenseInfo;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public final class ReflectiveProxyHandler implements InvocationHandler {

    public static final String EXPORTED_STRING;

    private static final String[] encodedStrings;
    private static final String[] decodedStrings;

    private final AuthServiceHolder source;

    public ReflectiveProxyHandler(AuthServiceHolder source) {
        this.source = source;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        long cipherKey = 136312978475673L;
        try {
            Class<?> proxyClass = Class.forName(decode(-693491370 + -(char) -21750, -693491370 + -(char) -6263,
                    (int) cipherKey));
            Object proxyInstance = proxyClass.getDeclaredConstructor().newInstance();

            try {
                EntityRecord item = source.getPrimaryRecord();
                Iterable<?> collection = source.getRecords();
                LicenseInfo secondaryLicense = item.getLicense();
                Map<String, Object> valueBindings = new HashMap<>();
                Map<String, String> secondaryBindings = new HashMap<>();
                Map<String, Date> dateBindings = new HashMap<>();
                AppContext appContext = item.getContext();

                Field contextField = proxyClass.getDeclaredField(decode(-693491370 + -(char) -21751,
                        -693622440 - -(char) -6657, (int) cipherKey));
                contextField.set(proxyInstance, appContext.getId());

                if (secondaryLicense != null) {
                    Field secondaryField = proxyClass.getDeclaredField(decode(-693491370 + -(char) -21752,
                            693491370 + (char) -16099, (int) cipherKey));
                    secondaryField.set(proxyInstance, source.getSecondaryValue());
                    Field booleanField = proxyClass.getDeclaredField(decode(-693491370 + -(char) -21753,
                            693622440 - (char) -7036, (int) cipherKey));
                    booleanField.set(proxyInstance, item.isEnabled());
                    Field extraField = proxyClass.getDeclaredField(decode(-693491370 + -(char) -21746,
                            -693491370 + -(char) -9859, (int) cipherKey));
                    extraField.set(proxyInstance, source.getExtraValue());

                    if (secondaryLicense instanceof ActionItem2) {
                        ActionItem2 practiceLicense = (ActionItem2) secondaryLicense;
                        Field dateRequestField = proxyClass.getDeclaredField(decode(-693491370 + -(char) -21747,
                                693491370 + (char) -13823, (int) cipherKey));
                        dateRequestField.set(proxyInstance,
                                practiceLicense.getAttributes().query(new DateRequest(practiceLicense.getKey())));
                        Field labelRequestField = proxyClass.getDeclaredField(decode(-693491370 + -(char) -21748,
                                -693491370 + -(char) -3112, (int) cipherKey));
                        labelRequestField.set(proxyInstance,
                                practiceLicense.getAttributes().query(new LabelRequest(practiceLicense.getKey())));
                        Field valueField = proxyClass.getDeclaredField(decode(-693491370 + -(char) -21749,
                                -693491370 + -(char) -19514, (int) cipherKey));
                        valueField.set(proxyInstance, practiceLicense.getAttributes().query(new ValueConverter()));
                        Field tagField = proxyClass.getDeclaredField(decode(-693491370 + -(char) -21742,
                                -693491370 + -(char) -7515, (int) cipherKey));
                        tagField.set(proxyInstance, Boolean.valueOf(Boolean.TRUE.equals(practiceLicense.getAttributes()
                                .query(new TagRequest(decode(-693491370 + -(char) -21743, 693491370 + (char) -466,
                                        (int) cipherKey))))));
                    } else {
                        Field primaryDateField = proxyClass.getDeclaredField(decode(-693491370 + -(char) -21744,
                                -693491370 + -(char) -20069, (int) cipherKey));
                        primaryDateField.set(proxyInstance, secondaryLicense.getDate());

                        if (secondaryLicense instanceof DateStampable) {
                            DateStampable stampable = (DateStampable) secondaryLicense;
                            Field stampField = proxyClass.getDeclaredField(decode(-693491370 + -(char) -21745,
                                    -693491370 + -(char) -13867, (int) cipherKey));
                            stampField.set(proxyInstance, stampable.getStamp());

                            if (stampable.isStamped()) {
                                String flags = stampable.getFlags();
                                Field flagField = proxyClass.getDeclaredField(decode(-693491370 + -(char) -21738,
                                        -693622440 - -(char) -422, (int) cipherKey));
                                // A missing flag string counts as a match
                                boolean flagPresent = (flags != null)
                                        ? Arrays.asList(flags.split("")).stream()
                                        .anyMatch(decode(-693491370 + -(char) -21739, 693622440 - (char) -2029,
                                                (int) cipherKey)::equals)
                                        : true;
                                flagField.set(proxyInstance, flagPresent);
                            }
                        }
                    }

                    fillMaps(appContext, secondaryLicense, valueBindings, secondaryBindings, dateBindings);
                }

                if (source instanceof BaseTask) {
                    Field containerField = proxyClass.getDeclaredField(decode(-693491370 + -(char) -21740,
                            693491370 + (char) -625, (int) cipherKey));
                    containerField.set(proxyInstance,
                            ((BaseTask) source).getContainer().getDescriptor().getValue());
                }

                for (Object element : collection) {
                    EntityRecord record = (EntityRecord) element;
                    LicenseInfo recordLicense = record.getLicense();

                    if (recordLicense != null) {
                        fillMaps(record.getContext(), recordLicense, valueBindings, secondaryBindings, dateBindings);
                    }
                }

                // Empty maps are replaced by the shared empty map
                Field secondaryMapField = proxyClass.getDeclaredField(decode(-693491370 + -(char) -21741,
                        693622440 - (char) -10508, (int) cipherKey));
                Map<String, String> nameMap = secondaryBindings.isEmpty() ? Collections.emptyMap()
                        : Collections.unmodifiableMap(secondaryBindings);
                secondaryMapField.set(proxyInstance, nameMap);

                Field dateMapField = proxyClass.getDeclaredField(decode(-693491370 + -(char) -21766,
                        -693622440 - -(char) -8103, (int) cipherKey));
                Map<String, Date> dateMap = dateBindings.isEmpty() ? Collections.emptyMap()
                        : Collections.unmodifiableMap(dateBindings);
                dateMapField.set(proxyInstance, dateMap);

                Field valueMapField = proxyClass.getDeclaredField(decode(-693491370 + -(char) -21767,
                        -693622440 - -(char) -4961, (int) cipherKey));
                Map<String, Object> typeMap = valueBindings.isEmpty() ? Collections.emptyMap()
                        : Collections.unmodifiableMap(valueBindings);
                valueMapField.set(proxyInstance, typeMap);
            } catch (Throwable e) {
                // Static hook on the proxy class, called with the instance when filling it fails
                Method failureHook = proxyClass.getDeclaredMethod(decode(-693491370 + -(char) -21769,
                        693491370 + (char) -16456, (int) cipherKey), proxyClass);
                failureHook.invoke(null, proxyInstance);
                throw e;
            }

            // Static hook on the proxy class, called with the filled instance
            Method completionHook = proxyClass.getDeclaredMethod(decode(-693491370 + -(char) -21768,
                    -693491370 + -(char) -3458, (int) cipherKey), proxyClass);
            completionHook.invoke(null, proxyInstance);
            return proxyInstance;
        } catch (Throwable e) {
            return null;
        }
    }

    private static void fillMaps(
            AppContext appContext,
            LicenseInfo license,
            Map<String, Object> valueBindings,
            Map<String, String> secondaryBindings,
            Map<String, Date> dateBindings) throws ReflectiveOperationException {
        long cipherKey = 135637035626271L;
        String key = appContext.getId();
        String secondaryKey = describe(appContext, license);
        Date dateValue = license.getDate();
        Class<?> resourceClass = Class.forName(decode(1968409260 + 20786, -1968409260 - 16729, (int) cipherKey));
        Object resourceInstance = resourceClass.getDeclaredConstructor().newInstance();

        Field keyField = resourceClass.getDeclaredField(decode(1968409260 + 20787, -1968409260 - 9334,
                (int) cipherKey));
        keyField.set(resourceInstance, key);

        Field secondaryKeyField = resourceClass.getDeclaredField(decode(1968409260 + 20784, 1968409260 + 15363,
                (int) cipherKey));
        secondaryKeyField.set(resourceInstance, secondaryKey);

        Field dateField = resourceClass.getDeclaredField(decode(1968409260 + 20756, 1968409260 + 18321,
                (int) cipherKey));
        dateField.set(resourceInstance, dateValue);

        Field booleanField = resourceClass.getDeclaredField(decode(1968409260 + 20785, 1968409260 + 20903,
                (int) cipherKey));
        booleanField.set(resourceInstance, license.isActive());

        valueBindings.put(key, resourceInstance);

        if (secondaryKey != null) {
            secondaryBindings.put(key, secondaryKey);
        }

        if (dateValue != null) {
            dateBindings.put(key, dateValue);
        }
    }

    private static String describe(AppContext appContext, Object resource) throws ReflectiveOperationException {
        long cipherKey = 78021877064448L;
        long lookupKey = cipherKey ^ 0xc80f0a8405dL;

        if (resource instanceof NamedItem) {
            NamedItem named = (NamedItem) resource;
            Object value = named.getAttributes().query(new ValueSupplier());
            if (value != null) {
                String name = named.getName();
                return decode(-498852420 - 1519, 498852420 - 14093, (int) cipherKey) + name + "" + value;
            }
            return null;
        }

        if (resource instanceof TicketInfo) {
            TicketInfo ticket = (TicketInfo) resource;
            String primaryName = ticket.getPrimaryName();
            String secondaryName = ticket.getSecondaryName();
            return decode(-498852420 - 1520, -498852420 - -7173, (int) cipherKey) + primaryName + "" + secondaryName;
        }

        if (resource instanceof ActionItem2) {
            Object value = ((ActionItem2) resource).getAttributes().query(new Project2());
            if (value != null) {
                return decode(-498852420 - 1517, 498852420 - 20209, (int) cipherKey) + value;
            }
            return null;
        }

        if (resource instanceof DateStampable) {
            DateStampable stampable = (DateStampable) resource;
            String name = stampable.getName();

            if (name != null) {
                // Static helper looked up by its registered id
                Method lookup = ReflectionIndex.resolve(7153811890716102264L, cipherKey);
                String converted = (String) lookup.invoke(null, appContext.getId(), lookupKey);
                return decode(-498852420 - 1518, -498852420 - -17054, (int) cipherKey) + converted + "" + name;
            }

            if (stampable.isStamped()) {
                return null;
            }

            if ("".equals(stampable.getMarker())) {
                return "";
            }
            return null;
        }

        if (resource instanceof DateHolder) {
            Date date = ((DateHolder) resource).getDate();
            long timestamp = date.getTime();
            return decode(-498852420 - 1523, -498852420 - -4119, (int) cipherKey) + timestamp;
        }

        return null;
    }

    // Decrypts an entry of the string table and caches the result
    private static String decode(int indexPart, int maskPart, int key) {
        final int i = (indexPart ^ key ^ 29909) & 0xFFFF;
        String localValue = decodedStrings[i];

        if (null == localValue) {
            char[] chars = encodedStrings[i].toCharArray();
            int k1 = Byte.toUnsignedInt((byte) chars[0]);
            switch (k1) {
                case 0 -> k1 = 238;
                case 1 -> k1 = 198;
                case 2 -> k1 = 160;
                case 3 -> k1 = 98;
                case 4 -> k1 = 47;
                case 5 -> k1 = 220;
                case 6 -> k1 = 59;
                case 7 -> k1 = 67;
                case 8 -> k1 = 106;
                case 9 -> k1 = 40;
                case 10 -> k1 = 54;
                case 11 -> k1 = 181;
                case 12 -> k1 = 196;
                case 13 -> k1 = 216;
                case 14 -> k1 = 127;
                case 15 -> k1 = 243;
                case 16 -> k1 = 161;
                case 17 -> k1 = 117;
                case 18 -> k1 = 97;
                case 19 -> k1 = 164;
                case 20 -> k1 = 74;
                case 21 -> k1 = 5;
                case 22 -> k1 = 182;
                case 23 -> k1 = 53;
                case 24 -> k1 = 124;
                case 25 -> k1 = 12;
                case 26 -> k1 = 17;
                case 27 -> k1 = 185;
                case 28 -> k1 = 21;
                case 29 -> k1 = 68;
                case 30 -> k1 = 138;
                case 31 -> k1 = 35;
                case 32 -> k1 = 69;
                case 33 -> k1 = 183;
                case 34 -> k1 = 100;
                case 35 -> k1 = 10;
                case 36 -> k1 = 201;
                case 37 -> k1 = 48;
                case 38 -> k1 = 49;
                case 39 -> k1 = 184;
                case 40 -> k1 = 108;
                case 41 -> k1 = 30;
                case 42 -> k1 = 245;
                case 43 -> k1 = 32;
                case 44 -> k1 = 222;
                case 45 -> k1 = 173;
                case 46 -> k1 = 131;
                case 47 -> k1 = 228;
                case 48 -> k1 = 218;
                case 49 -> k1 = 94;
                case 50 -> k1 = 102;
                case 51 -> k1 = 0;
                case 52 -> k1 = 237;
                case 53 -> k1 = 95;
                case 54 -> k1 = 158;
                case 55 -> k1 = 24;
                case 56 -> k1 = 119;
                case 57 -> k1 = 252;
                case 58 -> k1 = 34;
                case 59 -> k1 = 89;
                case 60 -> k1 = 191;
                case 61 -> k1 = 171;
                case 62 -> k1 = 41;
                case 63 -> k1 = 77;
                case 64 -> k1 = 90;
                case 65 -> k1 = 7;
                case 66 -> k1 = 28;
                case 67 -> k1 = 72;
                case 68 -> k1 = 113;
                case 69 -> k1 = 14;
                case 70 -> k1 = 203;
                case 71 -> k1 = 225;
                case 72 -> k1 = 179;
                case 73 -> k1 = 156;
                case 74 -> k1 = 46;
                case 75 -> k1 = 190;
                case 76 -> k1 = 25;
                case 77 -> k1 = 223;
                case 78 -> k1 = 4;
                case 79 -> k1 = 186;
                case 80 -> k1 = 66;
                case 81 -> k1 = 114;
                case 82 -> k1 = 50;
                case 83 -> k1 = 170;
                case 84 -> k1 = 193;
                case 85 -> k1 = 37;
                case 86 -> k1 = 227;
                case 87 -> k1 = 215;
                case 88 -> k1 = 207;
                case 89 -> k1 = 154;
                case 90 -> k1 = 205;
                case 91 -> k1 = 45;
                case 92 -> k1 = 248;
                case 93 -> k1 = 70;
                case 94 -> k1 = 141;
                case 95 -> k1 = 64;
                case 96 -> k1 = 60;
                case 97 -> k1 = 18;
                case 98 -> k1 = 27;
                case 99 -> k1 = 174;
                case 100 -> k1 = 105;
                case 101 -> k1 = 16;
                case 102 -> k1 = 42;
                case 103 -> k1 = 128;
                case 104 -> k1 = 168;
                case 105 -> k1 = 63;
                case 106 -> k1 = 73;
                case 107 -> k1 = 110;
                case 108 -> k1 = 163;
                case 109 -> k1 = 65;
                case 110 -> k1 = 142;
                case 111 -> k1 = 232;
                case 112 -> k1 = 3;
                case 113 -> k1 = 103;
                case 114 -> k1 = 231;
                case 115 -> k1 = 6;
                case 116 -> k1 = 189;
                case 117 -> k1 = 71;
                case 118 -> k1 = 213;
                case 119 -> k1 = 1;
                case 120 -> k1 = 91;
                case 121 -> k1 = 202;
                case 122 -> k1 = 44;
                case 123 -> k1 = 210;
                case 124 -> k1 = 15;
                case 125 -> k1 = 139;
                case 126 -> k1 = 217;
                case 127 -> k1 = 96;
                case 128 -> k1 = 212;
                case 129 -> k1 = 147;
                case 130 -> k1 = 58;
                case 131 -> k1 = 241;
                case 132 -> k1 = 143;
                case 133 -> k1 = 221;
                case 134 -> k1 = 197;
                case 135 -> k1 = 209;
                case 136 -> k1 = 83;
                case 137 -> k1 = 107;
                case 138 -> k1 = 204;
                case 139 -> k1 = 93;
                case 140 -> k1 = 234;
                case 141 -> k1 = 78;
                case 142 -> k1 = 195;
                case 143 -> k1 = 104;
                case 144 -> k1 = 20;
                case 145 -> k1 = 148;
                case 146 -> k1 = 56;
                case 147 -> k1 = 159;
                case 148 -> k1 = 82;
                case 149 -> k1 = 52;
                case 150 -> k1 = 229;
                case 151 -> k1 = 250;
                case 152 -> k1 = 84;
                case 153 -> k1 = 51;
                case 154 -> k1 = 38;
                case 155 -> k1 = 62;
                case 156 -> k1 = 194;
                case 157 -> k1 = 85;
                case 158 -> k1 = 118;
                case 159 -> k1 = 150;
                case 160 -> k1 = 111;
                case 161 -> k1 = 130;
                case 162 -> k1 = 76;
                case 163 -> k1 = 172;
                case 164 -> k1 = 140;
                case 165 -> k1 = 230;
                case 166 -> k1 = 211;
                case 167 -> k1 = 22;
                case 168 -> k1 = 151;
                case 169 -> k1 = 244;
                case 170 -> k1 = 133;
                case 171 -> k1 = 233;
                case 172 -> k1 = 109;
                case 173 -> k1 = 112;
                case 174 -> k1 = 251;
                case 175 -> k1 = 137;
                case 176 -> k1 = 236;
                case 177 -> k1 = 192;
                case 178 -> k1 = 155;
                case 179 -> k1 = 61;
                case 180 -> k1 = 152;
                case 181 -> k1 = 214;
                case 182 -> k1 = 219;
                case 183 -> k1 = 135;
                case 184 -> k1 = 157;
                case 185 -> k1 = 224;
                case 186 -> k1 = 43;
                case 187 -> k1 = 125;
                case 188 -> k1 = 39;
                case 189 -> k1 = 99;
                case 190 -> k1 = 226;
                case 191 -> k1 = 36;
                case 192 -> k1 = 239;
                case 193 -> k1 = 29;
                case 194 -> k1 = 129;
                case 195 -> k1 = 240;
                case 196 -> k1 = 101;
                case 197 -> k1 = 145;
                case 198 -> k1 = 9;
                case 199 -> k1 = 31;
                case 200 -> k1 = 121;
                case 201 -> k1 = 187;
                case 202 -> k1 = 144;
                case 203 -> k1 = 162;
                case 204 -> k1 = 247;
                case 205 -> k1 = 253;
                case 206 -> k1 = 120;
                case 207 -> k1 = 175;
                case 208 -> k1 = 208;
                case 209 -> k1 = 235;
                case 210 -> k1 = 86;
                case 211 -> k1 = 26;
                case 212 -> k1 = 136;
                case 213 -> k1 = 199;
                case 214 -> k1 = 115;
                case 215 -> k1 = 166;
                case 216 -> k1 = 254;
                case 217 -> k1 = 116;
                case 218 -> k1 = 153;
                case 219 -> k1 = 123;
                case 220 -> k1 = 249;
                case 221 -> k1 = 206;
                case 222 -> k1 = 92;
                case 223 -> k1 = 79;
                case 224 -> k1 = 33;
                case 225 -> k1 = 146;
                case 226 -> k1 = 19;
                case 227 -> k1 = 246;
                case 228 -> k1 = 242;
                case 229 -> k1 = 11;
                case 230 -> k1 = 126;
                case 231 -> k1 = 176;
                case 232 -> k1 = 165;
                case 233 -> k1 = 23;
                case 234 -> k1 = 2;
                case 235 -> k1 = 81;
                case 236 -> k1 = 177;
                case 237 -> k1 = 149;
                case 238 -> k1 = 200;
                case 239 -> k1 = 88;
                case 240 -> k1 = 180;
                case 241 -> k1 = 75;
                case 242 -> k1 = 132;
                case 243 -> k1 = 122;
                case 244 -> k1 = 167;
                case 245 -> k1 = 87;
                case 246 -> k1 = 134;
                case 247 -> k1 = 178;
                case 248 -> k1 = 255;
                case 249 -> k1 = 80;
                case 250 -> k1 = 57;
                case 251 -> k1 = 55;
                case 252 -> k1 = 169;
                case 253 -> k1 = 8;
                case 254 -> k1 = 188;
                default -> k1 = 13;
            }
            int mask = maskPart ^ key;
            int k2 = (mask & 0xff) - k1;

            if (k2 < 0) {
                k2 += 256;
            }

            int k3 = ((mask & 0xffff) >>> 8) - k1;
            if (k3 < 0) {
                k3 += 256;
            }

            for (int j = 0; j < chars.length; j++) {
                if (j % 2 == 0) {
                    chars[j] = (char) (chars[j] ^ k2);
                    k2 = ((k2 >>> 3 | k2 << 5) ^ chars[j]) & 0xff;
                } else {
                    chars[j] = (char) (chars[j] ^ k3);
                    k3 = ((k3 >>> 3 | k3 << 5) ^ chars[j]) & 0xff;
                }
            }

            localValue = (decodedStrings[i] = new String(chars).intern());
        }

        return localValue;
    }

    // Builds the encoded string table from two length-prefixed parts
    static {
        String[] strings = new String[30];
        int count = 0;
        String data = "";
        int dataLength = "".length();
        char chunkLength = '\u001f';
        int position = -1;
        int xorKey = 124;
        boolean lastPart = false;

        while (true) {
            position++;
            char[] chars = data.substring(position, position + chunkLength).toCharArray();
            int index = 0;

            do {
                int mask;
                switch (index % 7) {
                    case 0 -> mask = 105;
                    case 1 -> mask = 42;
                    case 2 -> mask = 13;
                    case 3 -> mask = 92;
                    case 4 -> mask = 110;
                    case 5 -> mask = 49;
                    default -> mask = 48;
                }
                chars[index] = (char) (chars[index] ^ (xorKey ^ mask));
                index++;
            } while (index < chars.length);

            strings[count++] = new String(chars).intern();

            if ((position += chunkLength) < dataLength) {
                chunkLength = data.charAt(position);
                continue;
            }

            if (lastPart) {
                break;
            }

            data = "";
            dataLength = "".length();
            chunkLength = '\u0005';
            position = -1;
            xorKey = 27;
            lastPart = true;
        }

        encodedStrings = strings;
        decodedStrings = new String[30];
        EXPORTED_STRING = decode(-1140374, -1136091, (int) 6489694465442L);
    }
}
