package com.jetbrains.cert.pkix;

import com.jetbrains.cert.support.CertUtil;
import com.jetbrains.cert.support.ChainResult;
import com.jetbrains.cert.support.TrustMaterial;
import com.jetbrains.cert.pkix.RsaParams;
import com.runtime.core.util.ContextHolder;

import java.io.ByteArrayInputStream;
import java.math.BigInteger;
import java.security.PublicKey;
import java.security.Signature;
import java.security.cert.CRL;
import java.security.cert.CertPath;
import java.security.cert.CertPathBuilder;
import java.security.cert.CertPathValidator;
import java.security.cert.CertPathValidatorResult;
import java.security.cert.CertStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.CollectionCertStoreParameters;
import java.security.cert.PKIXBuilderParameters;
import java.security.cert.TrustAnchor;
import java.security.cert.X509CertSelector;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.function.Supplier;

import org.jetbrains.annotations.NotNull;

/**
 * Verifies a DER-encoded X.509 certificate against a fixed root certificate and a CRL set held in
 * a TrustMaterial, and returns a ChainResult for it. verifyChain parses the leaf and any extra
 * certificates, builds and validates a PKIX path anchored at the root from loadRootCertificate,
 * then checks each link's signature itself, using CertUtil for RSA keys with a known algorithm and
 * java.security.Signature otherwise, and runs an arithmetic self-test on each RSA issuer key. A
 * failed chain throws ChainValidationException with an optional numeric code, and a certificate
 * listed by a CRL throws RevokedCertException. Factory and algorithm names come from decrypt,
 * which decodes and caches strings unpacked by the static initializer, while a static shared
 * context string, set to empty at class load, gates most loops and branches.
 */
public class CertChainVerifier {
   /**
    * Pair of encoded blobs: first is parsed as the root certificate and second as the CRL
    * collection; both are cast to byte[] on each verifyChain call, so a blob of another type fails
    * with ClassCastException.
    */
   private final TrustMaterial trustMaterial;
   /**
    * Process-wide and unsynchronized; the static initializer sets it to "" and verifyChain resets
    * it to "" when ContextHolder.current() is null, so every thread sees the latest value and most
    * loops here keep running only while it is non-null.
    */
   private static String sharedContext;
   /**
    * Filled once by the static initializer with eight unpacked entries; decrypt turns them into
    * readable text on first use.
    */
   private static final String[] packedStrings;
   /**
    * Per-slot cache of decrypt results, filled on first request for a slot so each entry is
    * decoded only once.
    */
   private static final String[] stringCache;
   /**
    * Suffix codes for the failure message: codeNone (0) adds no suffix, codeKeyCheck (1) marks a
    * failed RSA self-test and codeError (2) marks any exception caught while building or checking
    * the chain.
    */
   private static int codeNone;
   private static int codeKeyCheck;
   private static int codeError;

   /**
    * Only stores the reference; the blobs are parsed on every verifyChain call, not here.
    */
   public CertChainVerifier(TrustMaterial trustMaterial) {
      this.trustMaterial = trustMaterial;
   }

   /**
    * Parses trustMaterial.first into a new Certificate on each call; the low 32 bits of
    * secretKeyId act as the decrypt salt, so the same key both picks the cache slot and derives
    * the decoding keys for the factory type name.
    */
   @NotNull
   protected Object loadRootCertificate(long secretKeyId) throws Exception {
      CertificateFactory factory = CertificateFactory.getInstance(decrypt(1487513430 - (char) -20806, 1487382360 + (char) -8058, (int)secretKeyId));
      return factory.generateCertificate(new ByteArrayInputStream((byte[])this.trustMaterial.first));
   }

   /**
    * Takes the leaf as DER bytes and additionalCerts as a collection of byte[] certificates;
    * returns a ChainResult for the leaf, or throws ChainValidationException if the chain does not
    * verify, or RevokedCertException if any CRL lists the leaf or an extra certificate.
    */
   @NotNull
   public final Object verifyChain(byte[] der, Collection additionalCerts, long secretKeyId, boolean local) throws Exception {
      // Each alias is the caller's key XORed with its own constant, so root loading, algorithm
      // lookup, RSA parameters and the signature call each receive a distinct key derived from the
      // same input.
      long rootCertAlias = secretKeyId ^ 0x20cd9b0bcccaL;
      long chainValidationAlias = secretKeyId ^ 0x1438c8d38846L;
      long rsaKeyAlias = secretKeyId ^ 0x7a698c7fdc14L;
      long crlVerifyAlias = secretKeyId ^ 0xc1764c9476aL;
      // type is the top byte of crlVerifyAlias and alg its low 56 bits (shift left 8 then unsigned
      // right 8 clears the top byte); for 0x0102030405060708, type is 1 and alg is
      // 0x02030405060708.
      int type = (int)(crlVerifyAlias >>> 56);
      long alg = crlVerifyAlias << 8 >>> 8;
      String context = getContext();
      CertificateFactory certFactory = CertificateFactory.getInstance(decrypt(-1012777890 - -(char) -2055, -1012646820 + -(char) -9631, (int)secretKeyId));
      // The CRLs and the leaf are parsed before the try block, so malformed bytes here propagate
      // as the original CertificateException or CRLException rather than becoming
      // ChainValidationException.
      Collection crls = certFactory.generateCRLs(new ByteArrayInputStream((byte[])this.trustMaterial.second));
      X509Certificate cert = (X509Certificate)certFactory.generateCertificate(new ByteArrayInputStream(der));
      // Holds the leaf plus each extra certificate; the same set feeds the builder's CertStore and
      // later the CRL loop, so every certificate in it is checked against every CRL, but the root
      // is not in it.
      Set<Certificate> certificates = new HashSet<>();
      certificates.add(cert);
      boolean validated = false;
      int crlCode = codeNone;

      try {
         // Loaded with rootCertAlias, not with the raw key, and inside the try so a bad root blob
         // ends as codeError.
         X509Certificate rootCertificate = (X509Certificate)this.loadRootCertificate(rootCertAlias);
         // The selector pins the path target to exactly this leaf; the anchor is the root with no
         // name constraints.
         X509CertSelector selector = new X509CertSelector();
         selector.setCertificate(cert);
         PKIXBuilderParameters params = new PKIXBuilderParameters(Collections.singleton(new TrustAnchor(rootCertificate, (byte[])null)), selector);
         // Built-in PKIX revocation checking is switched off; revocation is checked instead
         // against the loaded CRLs after validation has passed.
         if (context != null) {
            params.setRevocationEnabled(false);
         }

         // getBasicConstraints returns -1 for a non-CA leaf, which setMaxPathLength treats as no
         // limit; a CA leaf limits intermediates to its own path length, and when this is skipped
         // the builder keeps its default limit of 5.
         if (context == null || !local) {
            params.setMaxPathLength(cert.getBasicConstraints());
         }

         chain: {
            Iterator certIterator = additionalCerts.iterator();

            storeSetup: {
               // Each extra entry must be a byte[]; a parse failure throws into the catch below
               // and becomes codeError.
               while(certIterator.hasNext()) {
                  byte[] tmp = (byte[])certIterator.next();
                  certificates.add(certFactory.generateCertificate(new ByteArrayInputStream(tmp)));
                  if (context == null) {
                     break storeSetup;
                  }
               }

               // The store offers the leaf and intermediates to the builder so it can find each
               // issuer; the root reaches the builder only through the trust anchor.
               CertStore intermediateCertStore = CertStore.getInstance(decrypt(-1012777890 - -(char) -2058, -1012646820 + -(char) -9646, (int)secretKeyId), new CollectionCertStoreParameters(certificates));
               params.addCertStore(intermediateCertStore);
            }

            CertPathBuilder builder = CertPathBuilder.getInstance(decrypt(-1012777890 - -(char) -2057, -1012777890 - -(char) -9341, (int)secretKeyId));
            // build throws CertPathBuilderException when no path to the root exists, which the
            // catch turns into codeError; the returned path never includes the anchor itself.
            CertPath pathWithoutAnchor = builder.build(params).getCertPath();
            if (pathWithoutAnchor == null) {
               break chain;
            }

            // validate throws on any PKIX failure, so a non-null result is the only way this sets
            // validated; the manual link checks below may still overwrite it.
            CertPathValidator validator = CertPathValidator.getInstance(decrypt(-1012777890 - -(char) -2060, -1012646820 + -(char) -8582, (int)secretKeyId));
            CertPathValidatorResult validatorResult = validator.validate(pathWithoutAnchor, params);
            if (validatorResult != null) {
               validated = true;
            }

            // Certificates are ordered leaf first, toward the anchor.
            List<? extends Certificate> certPath = pathWithoutAnchor.getCertificates();
            if (context != null && certPath == null) {
               break chain;
            }

            // With an empty path the manual checks are skipped and validated keeps the validator's
            // outcome.
            if (!certPath.isEmpty()) {
               // Appending the root lets the last intermediate be checked against the root's key;
               // for [leaf, inter] the links checked are leaf by inter, then inter by root, and
               // the root itself is never checked.
               List<Certificate> certChain = new ArrayList<>(certPath);
               certChain.add(rootCertificate);
               X509Certificate subject = null;
               Iterator chainIterator = certChain.iterator();

               // each certificate must be signed by the key of the one that follows it
               do {
                  if (!chainIterator.hasNext()) {
                     break;
                  }

                  X509Certificate issuer = (X509Certificate)chainIterator.next();
                  if (context == null) {
                     break;
                  }

                  // The first element only seeds subject; checking starts at the second element.
                  if (subject == null) {
                     subject = issuer;
                     continue;
                  }

                  PublicKey pk = issuer.getPublicKey();
                  String sigAlgorithm = subject.getSigAlgName();
                  // When lookupAlgorithm returns material for the subject's signature algorithm
                  // and the issuer key is RSA, CertUtil verifies the TBS bytes with the key's
                  // modulus and exponent wrapped in RsaParams, the type byte and alg.
                  TrustMaterial vf = CertUtil.lookupAlgorithm(sigAlgorithm, chainValidationAlias);
                  if (vf != null && pk instanceof RSAPublicKey) {
                     validated = CertUtil.verifySignature(vf, (byte)type, new RsaParams(false, ((RSAPublicKey)pk).getModulus(), ((RSAPublicKey)pk).getPublicExponent(), rsaKeyAlias), alg, subject.getTBSCertificate(), subject.getSignature());
                  } else {
                     // Otherwise the standard provider verifies the subject's TBS bytes against
                     // its signature with the issuer key; an unknown algorithm name or unsuitable
                     // key throws into the catch.
                     Signature verifier = Signature.getInstance(sigAlgorithm);
                     verifier.initVerify(pk);
                     verifier.update(subject.getTBSCertificate());
                     validated = verifier.verify(subject.getSignature());
                  }

                  // Each link overwrites validated and the loop stops at the first false, so
                  // validated ends true only when every checked link passes.
                  boolean done = validated;
                  if (done && pk instanceof RSAPublicKey) {
                     // The supplier runs at once via get(); a false result fails the chain with
                     // codeKeyCheck even though the signature verified.
                     done = (Boolean)rsaSelfTest(((RSAPublicKey)pk).getPublicExponent(), ((RSAPublicKey)pk).getModulus()).get();
                     if (!done) {
                        validated = false;
                        crlCode = codeKeyCheck;
                     }
                  }

                  if (!done) {
                     break;
                  }

                  // The issuer becomes the subject of the next link.
                  subject = issuer;
               } while(context != null);
            }
         }
      } catch (Exception e) {
         validated = false;
         crlCode = codeError;
      }

      // The message is a decoded base text plus, for a nonzero code, a decoded separator and the
      // code digits; with code 2 it ends in the separator followed by "2", with codeNone there is
      // no suffix.
      if (!validated) {
         String suffix;
         if (crlCode > 0) {
            suffix = decrypt(-1012777890 - -(char) -2059, 1012777890 - (char) -13832, (int)secretKeyId) + crlCode + "";
         } else {
            suffix = "";
         }

         throw new ChainValidationException(this, decrypt(-1012777890 - -(char) -2062, 1012646820 + (char) -9012, (int)secretKeyId) + suffix);
      }

      // Reached only after the chain has verified; an empty CRL collection skips the loop and
      // nothing counts as revoked.
      Iterator crlIterator = crls.iterator();
      boolean revoked = crlIterator.hasNext();

      crlLoop:
      while(revoked) {
         CRL crl = (CRL)crlIterator.next();

         // Every certificate is tested against the current CRL and the first listed one throws at
         // once, so the remaining CRLs are not read.
         for (Certificate c : certificates) {
            revoked = crl.isRevoked(c);
            if (context == null) {
               continue crlLoop;
            }

            if (revoked) {
               throw new RevokedCertException(this, decrypt(-1012777890 - -(char) -2061, -1012777890 - -(char) -10141, (int)secretKeyId));
            }
         }

         if (context == null) {
            break;
         }

         // Moves to the next CRL only after every certificate passed the current one.
         revoked = crlIterator.hasNext();
      }

      // The result describes only the leaf, not the intermediates or the root.
      ChainResult result = ChainResult.fromCertificate(cert);
      // Because the context is static, resetting it here to "" changes what every later call on
      // any thread reads.
      if (ContextHolder.current() == null) {
         setContext("");
      }

      return result;
   }

   // cross-checks BigInteger arithmetic and modPow against a plain square-and-multiply
   private static Supplier<Boolean> rsaSelfTest(BigInteger exponent, BigInteger modulus) {
      // Nothing is computed until get() is called; each call draws a new random probe, so results
      // are not repeatable across calls.
      return () -> {
         // The fixed seed gives a fixed type byte and alg, split the same way as in verifyChain:
         // top byte and low 56 bits.
         long keySeed = 127915563531092L;
         long modPowAlias = keySeed ^ 0x36a028ba6962L;
         int type = (int)(modPowAlias >>> 56);
         long alg = modPowAlias << 8 >>> 8;
         String context = getContext();
         // new BigInteger(bits, rnd) is uniform in [0, 2^bits - 1]; a 2048-bit modulus gives a
         // 1024-bit probe, so for moduli of 256 bits or more the probe is below the modulus.
         BigInteger probe = new BigInteger(Math.max(modulus.bitLength() >> 1, 128), new Random());
         // (modulus + probe) - modulus must return probe exactly; a mismatch fails the test before
         // any exponentiation.
         boolean matches = probe.equals(modulus.add(probe).subtract(modulus));
         if (context == null) {
            return matches;
         }

         if (!matches) {
            return false;
         }

         // Passes only when the library's modPow and the local square-and-multiply give equal
         // values for the same probe, exponent and modulus.
         return probe.modPow(exponent, modulus).equals(modPow(probe, exponent, (byte)type, alg, modulus));
      };
   }

   /**
    * Right-to-left binary exponentiation: each set low bit multiplies the result by the current
    * power, then the exponent halves and the power squares, both reduced modulo the modulus; for
    * 3^5 mod 7: result 3, power 2; power 4; result 12 mod 7 = 5, which equals 243 mod 7.
    */
   private static Object modPow(BigInteger base, BigInteger exponent, byte type, long algId, BigInteger modulus) {
      String context = getContext();
      BigInteger result = BigInteger.ONE;
      // Every value modulo 1 is 0, so this returns 0 at once rather than the unreduced ONE the
      // loop would give for a zero exponent.
      if (context != null && BigInteger.ONE.equals(modulus)) {
         return BigInteger.ZERO;
      }

      // Reducing the base first keeps each product below modulus squared.
      BigInteger power = base.mod(modulus);
      do {
         // A zero or negative exponent ends the loop, leaving result at ONE.
         if (exponent.compareTo(BigInteger.ZERO) <= 0) {
            break;
         }

         BigInteger current = exponent;
         if (context == null) {
            return current;
         }

         if (current.testBit(0)) {
            result = result.multiply(power).mod(modulus);
         }

         // Halving drops the bit just consumed, so the loop runs once per bit of the exponent.
         exponent = current.shiftRight(1);
         power = power.multiply(power).mod(modulus);
      } while(context != null);

      return result;
   }

   /**
    * Public and unsynchronized; passing null changes the branches every method here takes on its
    * next call.
    */
   public static void setContext(String v) {
      sharedContext = v;
   }

   public static String getContext() {
      return sharedContext;
   }

   /**
    * Maps slot and salt to a 16-bit index, decodes that packed entry on first request, interns it
    * and caches it, so later calls with the same index return the same string without decoding
    * again.
    */
   private static String decrypt(int slot, int key, int salt) {
      // XOR with salt means the low 32 bits of the caller's key select the slot; a different key
      // selects a different index.
      int index = (slot ^ salt ^ 0x251d) & 0xffff;
      if (stringCache[index] == null) {
         char[] chars = packedStrings[index].toCharArray();
         int seed;
         // The low byte of the entry's first character selects a seed from this fixed table of 256
         // cases; values outside it take the default.
         switch (chars[0] & 0xff) {
            case 0:
               seed = 214;
               break;
            case 1:
               seed = 243;
               break;
            case 2:
               seed = 179;
               break;
            case 3:
               seed = 84;
               break;
            case 4:
               seed = 186;
               break;
            case 5:
               seed = 11;
               break;
            case 6:
               seed = 118;
               break;
            case 7:
               seed = 144;
               break;
            case 8:
               seed = 59;
               break;
            case 9:
               seed = 154;
               break;
            case 10:
               seed = 61;
               break;
            case 11:
               seed = 171;
               break;
            case 12:
               seed = 83;
               break;
            case 13:
               seed = 185;
               break;
            case 14:
               seed = 91;
               break;
            case 15:
               seed = 62;
               break;
            case 16:
               seed = 75;
               break;
            case 17:
               seed = 124;
               break;
            case 18:
               seed = 254;
               break;
            case 19:
               seed = 167;
               break;
            case 20:
               seed = 99;
               break;
            case 21:
               seed = 97;
               break;
            case 22:
               seed = 38;
               break;
            case 23:
               seed = 132;
               break;
            case 24:
               seed = 79;
               break;
            case 25:
               seed = 209;
               break;
            case 26:
               seed = 174;
               break;
            case 27:
               seed = 134;
               break;
            case 28:
               seed = 146;
               break;
            case 29:
               seed = 86;
               break;
            case 30:
               seed = 193;
               break;
            case 31:
               seed = 137;
               break;
            case 32:
               seed = 133;
               break;
            case 33:
               seed = 224;
               break;
            case 34:
               seed = 201;
               break;
            case 35:
               seed = 176;
               break;
            case 36:
               seed = 151;
               break;
            case 37:
               seed = 180;
               break;
            case 38:
               seed = 255;
               break;
            case 39:
               seed = 247;
               break;
            case 40:
               seed = 64;
               break;
            case 41:
               seed = 240;
               break;
            case 42:
               seed = 199;
               break;
            case 43:
               seed = 143;
               break;
            case 44:
               seed = 74;
               break;
            case 45:
               seed = 46;
               break;
            case 46:
               seed = 207;
               break;
            case 47:
               seed = 32;
               break;
            case 48:
               seed = 156;
               break;
            case 49:
               seed = 24;
               break;
            case 50:
               seed = 213;
               break;
            case 51:
               seed = 98;
               break;
            case 52:
               seed = 141;
               break;
            case 53:
               seed = 54;
               break;
            case 54:
               seed = 73;
               break;
            case 55:
               seed = 43;
               break;
            case 56:
               seed = 65;
               break;
            case 57:
               seed = 110;
               break;
            case 58:
               seed = 21;
               break;
            case 59:
               seed = 160;
               break;
            case 60:
               seed = 230;
               break;
            case 61:
               seed = 103;
               break;
            case 62:
               seed = 216;
               break;
            case 63:
               seed = 15;
               break;
            case 64:
               seed = 68;
               break;
            case 65:
               seed = 60;
               break;
            case 66:
               seed = 70;
               break;
            case 67:
               seed = 29;
               break;
            case 68:
               seed = 1;
               break;
            case 69:
               seed = 219;
               break;
            case 70:
               seed = 235;
               break;
            case 71:
               seed = 189;
               break;
            case 72:
               seed = 125;
               break;
            case 73:
               seed = 101;
               break;
            case 74:
               seed = 164;
               break;
            case 75:
               seed = 78;
               break;
            case 76:
               seed = 100;
               break;
            case 77:
               seed = 184;
               break;
            case 78:
               seed = 138;
               break;
            case 79:
               seed = 120;
               break;
            case 80:
               seed = 175;
               break;
            case 81:
               seed = 241;
               break;
            case 82:
               seed = 102;
               break;
            case 83:
               seed = 28;
               break;
            case 84:
               seed = 27;
               break;
            case 85:
               seed = 122;
               break;
            case 86:
               seed = 94;
               break;
            case 87:
               seed = 223;
               break;
            case 88:
               seed = 178;
               break;
            case 89:
               seed = 233;
               break;
            case 90:
               seed = 200;
               break;
            case 91:
               seed = 208;
               break;
            case 92:
               seed = 253;
               break;
            case 93:
               seed = 16;
               break;
            case 94:
               seed = 88;
               break;
            case 95:
               seed = 40;
               break;
            case 96:
               seed = 23;
               break;
            case 97:
               seed = 53;
               break;
            case 98:
               seed = 222;
               break;
            case 99:
               seed = 36;
               break;
            case 100:
               seed = 220;
               break;
            case 101:
               seed = 123;
               break;
            case 102:
               seed = 4;
               break;
            case 103:
               seed = 63;
               break;
            case 104:
               seed = 26;
               break;
            case 105:
               seed = 163;
               break;
            case 106:
               seed = 109;
               break;
            case 107:
               seed = 198;
               break;
            case 108:
               seed = 231;
               break;
            case 109:
               seed = 211;
               break;
            case 110:
               seed = 153;
               break;
            case 111:
               seed = 162;
               break;
            case 112:
               seed = 76;
               break;
            case 113:
               seed = 14;
               break;
            case 114:
               seed = 218;
               break;
            case 115:
               seed = 25;
               break;
            case 116:
               seed = 204;
               break;
            case 117:
               seed = 55;
               break;
            case 118:
               seed = 117;
               break;
            case 119:
               seed = 206;
               break;
            case 120:
               seed = 205;
               break;
            case 121:
               seed = 111;
               break;
            case 122:
               seed = 157;
               break;
            case 123:
               seed = 22;
               break;
            case 124:
               seed = 148;
               break;
            case 125:
               seed = 90;
               break;
            case 126:
               seed = 10;
               break;
            case 127:
               seed = 106;
               break;
            case 128:
               seed = 80;
               break;
            case 129:
               seed = 181;
               break;
            case 130:
               seed = 203;
               break;
            case 131:
               seed = 251;
               break;
            case 132:
               seed = 93;
               break;
            case 133:
               seed = 105;
               break;
            case 134:
               seed = 210;
               break;
            case 135:
               seed = 190;
               break;
            case 136:
               seed = 30;
               break;
            case 137:
               seed = 234;
               break;
            case 138:
               seed = 215;
               break;
            case 139:
               seed = 45;
               break;
            case 140:
               seed = 212;
               break;
            case 141:
               seed = 130;
               break;
            case 142:
               seed = 31;
               break;
            case 143:
               seed = 248;
               break;
            case 144:
               seed = 155;
               break;
            case 145:
               seed = 165;
               break;
            case 146:
               seed = 192;
               break;
            case 147:
               seed = 121;
               break;
            case 148:
               seed = 33;
               break;
            case 149:
               seed = 44;
               break;
            case 150:
               seed = 8;
               break;
            case 151:
               seed = 142;
               break;
            case 152:
               seed = 159;
               break;
            case 153:
               seed = 9;
               break;
            case 154:
               seed = 183;
               break;
            case 155:
               seed = 129;
               break;
            case 156:
               seed = 166;
               break;
            case 157:
               seed = 51;
               break;
            case 158:
               seed = 57;
               break;
            case 159:
               seed = 50;
               break;
            case 160:
               seed = 92;
               break;
            case 161:
               seed = 128;
               break;
            case 162:
               seed = 20;
               break;
            case 163:
               seed = 246;
               break;
            case 164:
               seed = 3;
               break;
            case 165:
               seed = 116;
               break;
            case 166:
               seed = 177;
               break;
            case 167:
               seed = 0;
               break;
            case 168:
               seed = 56;
               break;
            case 169:
               seed = 140;
               break;
            case 170:
               seed = 19;
               break;
            case 171:
               seed = 17;
               break;
            case 172:
               seed = 221;
               break;
            case 173:
               seed = 52;
               break;
            case 174:
               seed = 239;
               break;
            case 175:
               seed = 217;
               break;
            case 176:
               seed = 34;
               break;
            case 177:
               seed = 237;
               break;
            case 178:
               seed = 194;
               break;
            case 179:
               seed = 104;
               break;
            case 180:
               seed = 145;
               break;
            case 181:
               seed = 96;
               break;
            case 182:
               seed = 71;
               break;
            case 183:
               seed = 169;
               break;
            case 184:
               seed = 187;
               break;
            case 185:
               seed = 82;
               break;
            case 186:
               seed = 81;
               break;
            case 187:
               seed = 85;
               break;
            case 188:
               seed = 229;
               break;
            case 189:
               seed = 72;
               break;
            case 190:
               seed = 37;
               break;
            case 191:
               seed = 39;
               break;
            case 192:
               seed = 113;
               break;
            case 193:
               seed = 87;
               break;
            case 194:
               seed = 42;
               break;
            case 195:
               seed = 236;
               break;
            case 196:
               seed = 131;
               break;
            case 197:
               seed = 126;
               break;
            case 198:
               seed = 172;
               break;
            case 199:
               seed = 182;
               break;
            case 200:
               seed = 18;
               break;
            case 201:
               seed = 226;
               break;
            case 202:
               seed = 136;
               break;
            case 203:
               seed = 152;
               break;
            case 204:
               seed = 228;
               break;
            case 205:
               seed = 252;
               break;
            case 206:
               seed = 196;
               break;
            case 207:
               seed = 49;
               break;
            case 208:
               seed = 5;
               break;
            case 209:
               seed = 58;
               break;
            case 210:
               seed = 170;
               break;
            case 211:
               seed = 41;
               break;
            case 212:
               seed = 35;
               break;
            case 213:
               seed = 168;
               break;
            case 214:
               seed = 66;
               break;
            case 215:
               seed = 173;
               break;
            case 216:
               seed = 7;
               break;
            case 217:
               seed = 12;
               break;
            case 218:
               seed = 244;
               break;
            case 219:
               seed = 238;
               break;
            case 220:
               seed = 69;
               break;
            case 221:
               seed = 139;
               break;
            case 222:
               seed = 67;
               break;
            case 223:
               seed = 119;
               break;
            case 224:
               seed = 161;
               break;
            case 225:
               seed = 47;
               break;
            case 226:
               seed = 158;
               break;
            case 227:
               seed = 195;
               break;
            case 228:
               seed = 242;
               break;
            case 229:
               seed = 147;
               break;
            case 230:
               seed = 89;
               break;
            case 231:
               seed = 2;
               break;
            case 232:
               seed = 112;
               break;
            case 233:
               seed = 95;
               break;
            case 234:
               seed = 77;
               break;
            case 235:
               seed = 227;
               break;
            case 236:
               seed = 249;
               break;
            case 237:
               seed = 6;
               break;
            case 238:
               seed = 114;
               break;
            case 239:
               seed = 135;
               break;
            case 240:
               seed = 108;
               break;
            case 241:
               seed = 202;
               break;
            case 242:
               seed = 150;
               break;
            case 243:
               seed = 232;
               break;
            case 244:
               seed = 13;
               break;
            case 245:
               seed = 191;
               break;
            case 246:
               seed = 127;
               break;
            case 247:
               seed = 188;
               break;
            case 248:
               seed = 149;
               break;
            case 249:
               seed = 225;
               break;
            case 250:
               seed = 115;
               break;
            case 251:
               seed = 245;
               break;
            case 252:
               seed = 197;
               break;
            case 253:
               seed = 250;
               break;
            case 254:
               seed = 48;
               break;
            default:
               seed = 107;
         }

         int mixed;
         // The even-position key is the low byte of key ^ salt minus the seed, wrapped into
         // 0..255; if that byte were 0x34 and the seed 64, 52 - 64 = -12 becomes 244.
         int evenKey = ((mixed = key ^ salt) & 0xff) - seed;
         if (evenKey < 0) {
            evenKey += 256;
         }

         // The odd-position key comes from the second byte of key ^ salt in the same way, so even
         // and odd characters use independent running keys.
         int oddKey = ((mixed & 0xffff) >>> 8) - seed;
         if (oddKey < 0) {
            oddKey += 256;
         }

         // Each character, the first included, is XORed with its position's key; that key is then
         // rotated right by 3 within 8 bits and mixed with the character just decoded, so every
         // later character depends on all earlier ones in its stream.
         for(int i = 0; i < chars.length; ++i) {
            if (i % 2 == 0) {
               chars[i] = (char)(chars[i] ^ evenKey);
               evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
            } else {
               chars[i] = (char)(chars[i] ^ oddKey);
               oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
            }
         }

         // Interning lets equal decoded strings share one instance across slots.
         stringCache[index] = (new String(chars)).intern();
      }

      return stringCache[index];
   }

   static {
      // Runs once at class load and fills the tables decrypt needs before any method can use them.
      String[] decoded = new String[8];
      int count = 0;
      // Set first so the shared context is non-null from class load onward.
      setContext("");
      String packed = "";
      int packedLength = "".length();
      // The first segment's length is given here; each later length is read from the character
      // just after the previous segment.
      int segmentLength = 5;
      // Starts at -1 because the loop pre-increments, which also steps over each length character
      // on later passes.
      int position = -1;
      // Applied to the first block; the second block switches to 54 below.
      int mask = 69;
      boolean lastBlock = false;

      // each segment is prefixed by its length; two packed blocks with different masks
      while(true) {
         ++position;
         char[] chars = packed.substring(position, position + segmentLength).toCharArray();
         int index = 0;

         do {
            int key;
            switch (index % 7) {
               case 0:
                  key = 98;
                  break;
               case 1:
                  key = 70;
                  break;
               case 2:
                  key = 20;
                  break;
               case 3:
                  key = 36;
                  break;
               case 4:
                  key = 17;
                  break;
               case 5:
                  key = 28;
                  break;
               default:
                  key = 96;
            }

            // Each character is XORed with the block mask and a key cycling over seven values by
            // position; in the first block, position 0 uses 69 ^ 98 = 39 and position 7 wraps back
            // to the same value.
            chars[index] = (char)(chars[index] ^ (mask ^ key));
            ++index;
         } while(index < chars.length);

         // Entries are appended in unpack order, and the array holds at most eight.
         decoded[count++] = (new String(chars)).intern();
         // When characters remain, the one at the new position gives the next segment's length.
         if ((position += segmentLength) < packedLength) {
            segmentLength = packed.charAt(position);
            continue;
         }

         // After the second block is used up the loop ends; otherwise the second block is set up
         // below.
         if (lastBlock) {
            break;
         }

         packed = "";
         packedLength = "".length();
         // The second block's first segment length is the character code of 'P'.
         segmentLength = 'P';
         position = -1;
         mask = 54;
         lastBlock = true;
      }

      // Both tables are assigned only after unpacking has finished, so decrypt never sees a partly
      // filled packed table.
      packedStrings = decoded;
      stringCache = new String[8];
      // Codes are positive except codeNone, which verifyChain's "crlCode > 0" test relies on to
      // omit the suffix.
      codeNone = 0;
      codeKeyCheck = 1;
      codeError = 2;
   }
}
