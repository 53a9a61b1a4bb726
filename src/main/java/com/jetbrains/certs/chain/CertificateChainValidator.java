package com.jetbrains.certs.chain;

import com.guard.errors.common.types.ProxyError;
import com.guard.runtime.support.AuthServiceHolder;
import com.guard.runtime.support.license.ReflectionUtil2;
import com.jetbrains.certs.common.CertificateInfo;
import com.jetbrains.certs.common.SecurityData;
import com.jetbrains.certs.common.SignatureSupport;
import com.jetbrains.certs.common.crypto.params.keys.rsa.RsaKeyParams;

import java.io.ByteArrayInputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.security.PublicKey;
import java.security.Signature;
import java.security.cert.CRL;
import java.security.cert.CertPath;
import java.security.cert.CertPathValidatorResult;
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

public class CertificateChainValidator {

  private static int statusNone;
  private static int statusKeyRejected;
  private static int statusFailure;
  private final SecurityData trustData;
  private static boolean strictMode;
  private static final String[] encodedStrings;
  private static final String[] decodedStrings;

  static {
    String[] strings = new String[8];
    int count = 0;
    String source = "";
    int sourceLength = ""
        .length();
    char chunkLength = '\u0005';
    int position = -1;
    setStrict(false);
    outer: while (true) {
      int key = 77;
      position++;
      String chunk = source.substring(position, position + chunkLength);
      int stage = -1;
      while (true) {
        int currentStage = stage;
        int stageAlias = stage;
        char[] chars = chunk.toCharArray();
        int charCount = chars.length;
        int index = 0;
        int limit = charCount;
        char[] buffer = chars;
        int mask = key;
        int running;
        if (charCount <= 1) {
          running = 0;
        } else {
          running = 1;
        }
        while (true) {
          if (running != 0) {
            int limitCopy = limit;
            char[] bufferCopy = buffer;
            int maskCopy = mask;
            limit = limitCopy;
            if (limitCopy <= index) {
              String value = new String(buffer).intern();
              int limitAlias = limit;
              switch (currentStage) {
                case 0:
                  strings[count++] = value;
                  if ((position += chunkLength) < sourceLength) {
                    chunkLength = source.charAt(position);
                    break;
                  }
                  encodedStrings = strings;
                  decodedStrings = new String[8];
                  statusNone = 0;
                  statusKeyRejected = 1;
                  statusFailure = 2;
                  break outer;
                default:
                  strings[count++] = value;
                  if ((position += chunkLength) < sourceLength) {
                    chunkLength = source.charAt(position);
                    continue outer;
                  }
                  source = "";
                  sourceLength = ""
                      .length();
                  chunkLength = 'P';
                  position = -1;
                  break;
              }
              key = 21;
              position++;
              chunk = source.substring(position, position + chunkLength);
              stage = 0;
              break;
            }
            running = 0;
            continue;
          }
          int xorBase = mask;
          char[] work = buffer;
          int cursor = index;
          while (true) {
            char[] target = work;
            int slot = cursor;
            int xorKey = xorBase;
            char current = work[cursor];
            int salt;
            switch (index % 7) {
              case 0:
                salt = 68;
                break;
              case 1:
                salt = 123;
                break;
              case 2:
                salt = 55;
                break;
              case 3:
                salt = 79;
                break;
              case 4:
                salt = 87;
                break;
              case 5:
                salt = 58;
                break;
              default:
                salt = 5;
                break;
            }
            target[slot] = (char) (current ^ (xorKey ^ salt));
            index++;
            if (mask != 0) {
              running = 1;
              break;
            }
            xorBase = mask;
            work = buffer;
            cursor = mask;
          }
        }
      }
    }
  }

  public CertificateChainValidator(SecurityData trustData) {
    this.trustData = trustData;
  }

  @NotNull
  protected Object loadRootCertificate(long seed) throws Exception {
    try {
      Object[] factoryArgs = ReflectionUtil2.args(decodeString(715117920 - (char) -4359, -715117920 - -(char) -5937, (int) seed));
      Method factoryMethod = ReflectionUtil2.method(-2353915505279706493L, seed);
      Object factory;
      try {
        factory = factoryMethod.invoke(null, factoryArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] generateArgs = ReflectionUtil2.args(new ByteArrayInputStream((byte[]) trustData.rootCertificate));
      Method generateMethod = ReflectionUtil2.method(-2353734818216222907L, seed);
      try {
        return (Certificate) generateMethod.invoke(factory, generateArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @NotNull
  public final Object validate(long seed, byte[] certificateBytes, Collection intermediates, boolean skipConstraints) throws Exception {
    try {
      long rootSeed = seed ^ 0x6632e6c80adaL;
      long lookupSeed = seed ^ 0x2a48c45b98d3L;
      long keySeed = seed ^ 0x635c219c7a66L;
      long verifySeed = seed ^ 0x7e546e9bf57dL;
      boolean lenient = isLenient();
      Object[] factoryArgs = ReflectionUtil2.args(decodeString(-866765910 - -(char) -18158, -866765910 - -(char) -22086, (int) seed));
      Method factoryMethod = ReflectionUtil2.method(-3058137235119615911L, seed);
      CertificateFactory createdFactory;
      try {
        createdFactory = (CertificateFactory) factoryMethod.invoke(null, factoryArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      CertificateFactory factory = createdFactory;
      Object[] crlArgs = ReflectionUtil2.args(new ByteArrayInputStream((byte[]) trustData.revocationList));
      Method crlMethod = ReflectionUtil2.method(-3057981162106038443L, seed);
      Collection generatedCrls;
      try {
        generatedCrls = (Collection) crlMethod.invoke(factory, crlArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Collection crls = generatedCrls;
      Object[] leafArgs = ReflectionUtil2.args(new ByteArrayInputStream(certificateBytes));
      Method leafMethod = ReflectionUtil2.method(-3058018270905313889L, seed);
      Object generatedLeaf;
      try {
        generatedLeaf = leafMethod.invoke(factory, leafArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      X509Certificate certificate = (X509Certificate) generatedLeaf;
      Set certificates = new HashSet<>();
      boolean enabled = lenient;
      certificates.add(certificate);
      boolean valid = false;
      int status = statusNone;
      try {
        X509Certificate root = (X509Certificate) loadRootCertificate(rootSeed);
        X509CertSelector selector = new X509CertSelector();
        Object[] selectorArgs = ReflectionUtil2.args(certificate);
        Method selectorMethod = ReflectionUtil2.method(-3058459498469219174L, seed);
        try {
          selectorMethod.invoke(selector, selectorArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        PKIXBuilderParameters parameters = new PKIXBuilderParameters(Collections.singleton(new TrustAnchor(root,
            null)), selector);
        configured: {
          PKIXBuilderParameters target;
          constrain: {
            Exception e;
            try {
              target = parameters;
              if (!enabled) {
                break constrain;
              }
              try {
                Object[] revocationArgs = ReflectionUtil2.args(false);
                Method revocationMethod = ReflectionUtil2.method(-3058372674551991176L, seed);
                PKIXBuilderParameters revocationTarget = target;
                try {
                  revocationMethod.invoke(revocationTarget, revocationArgs);
                } catch (InvocationTargetException e1) {
                  throw e1.getTargetException();
                }
                if (!skipConstraints) {
                  target = parameters;
                  break constrain;
                }
                break configured;
              } catch (Exception e1) {
                e = e1;
              }
            } catch (Exception e1) {
              try {
                throw identity(e1);
              } catch (Exception e2) {
                e = e2;
              }
            }
            throw identity(e);
          }
          Object[] constraintArgs = ReflectionUtil2.noArgs();
          Method constraintGetter = ReflectionUtil2.method(-3058336196180105644L, seed);
          Object constraintValue;
          try {
            constraintValue = constraintGetter.invoke(certificate, constraintArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] constraintSetterArgs = ReflectionUtil2.args(constraintValue);
          Method constraintSetter = ReflectionUtil2.method(-3058245660449630196L, seed);
          PKIXBuilderParameters constraintTarget = target;
          try {
            constraintSetter.invoke(constraintTarget, constraintSetterArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        Iterator certificateIterator = intermediates.iterator();
        while (true) {
          storeConfigured: {
            if (certificateIterator.hasNext()) {
              byte[] encoded = (byte[]) certificateIterator.next();
              try {
                Object[] parseArgs = ReflectionUtil2.args(new ByteArrayInputStream(encoded));
                Method parseMethod = ReflectionUtil2.method(-3058018270905313889L, seed);
                Certificate parsed;
                try {
                  parsed = (Certificate) parseMethod.invoke(factory, parseArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                certificates.add(parsed);
                if (!enabled) {
                  break storeConfigured;
                }
                if (enabled) {
                  continue;
                }
              } catch (Exception e) {
                throw identity(e);
              }
            }
            Object[] storeArgs = ReflectionUtil2.args(decodeString(-866765910 - -(char) -18155, -866765910 - -25183, (int) seed),
                new CollectionCertStoreParameters(certificates));
            Method storeMethod = ReflectionUtil2.method(-3059896545688632525L, seed);
            Object store;
            try {
              store = storeMethod.invoke(null, storeArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] addStoreArgs = ReflectionUtil2.args(store);
            Method addStoreMethod = ReflectionUtil2.method(-3059795669846961497L, seed);
            try {
              addStoreMethod.invoke(parameters, addStoreArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          Object[] builderArgs = ReflectionUtil2.args(decodeString(-866765910 - -(char) -18156, 866765910 - (char) -13710, (int) seed));
          Method builderMethod = ReflectionUtil2.method(-3059726895446698556L, seed);
          Object builder;
          try {
            builder = builderMethod.invoke(null, builderArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] buildArgs = ReflectionUtil2.args(parameters);
          Method buildMethod = ReflectionUtil2.method(-3059667259453914821L, seed);
          Object buildResult;
          try {
            buildResult = buildMethod.invoke(builder, buildArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] pathArgs = ReflectionUtil2.noArgs();
          Method pathMethod = ReflectionUtil2.method(-3060128911793769617L, seed);
          CertPath path;
          try {
            path = (CertPath) pathMethod.invoke(buildResult, pathArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          boolean pathValid;
          pathValidated: {
            Exception e;
            try {
              if (path == null) {
                break;
              }
              try {
                Object[] validatorArgs = ReflectionUtil2.args(decodeString(-866765910 - -(char) -18161, -866765910 - -(char) -24703,
                    (int) seed));
                Method validatorMethod = ReflectionUtil2.method(-3060106824946145135L, seed);
                Object validator;
                try {
                  validator = validatorMethod.invoke(null, validatorArgs);
                } catch (InvocationTargetException e1) {
                  throw e1.getTargetException();
                }
                Object[] validateArgs = ReflectionUtil2.args(path, parameters);
                Method validateMethod = ReflectionUtil2.method(-3060030267352747001L, seed);
                try {
                  pathValid = (CertPathValidatorResult) validateMethod.invoke(validator, validateArgs) != null;
                  break pathValidated;
                } catch (InvocationTargetException e1) {
                  throw e1.getTargetException();
                }
              } catch (Exception e1) {
                e = e1;
              }
            } catch (Exception e1) {
              try {
                throw identity(e1);
              } catch (Exception e2) {
                e = e2;
              }
            }
            throw identity(e);
          }
          valid = pathValid;
          Object[] listArgs = ReflectionUtil2.noArgs();
          Method listMethod = ReflectionUtil2.method(-3059921885301849569L, seed);
          List pathCertificates;
          try {
            pathCertificates = (List) listMethod.invoke(path, listArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          List checkedList;
          try {
            checkedList = pathCertificates;
            if (enabled) {
              if (checkedList == null) {
                break;
              }
              checkedList = pathCertificates;
            }
          } catch (Exception e) {
            throw identity(e);
          }
          if (!checkedList.isEmpty()) {
            List chain = new ArrayList<>(pathCertificates);
            chain.add(root);
            X509Certificate subject = null;
            Iterator chainIterator = chain.iterator();
            do {
              if (!chainIterator.hasNext()) {
                break;
              }
              Certificate next = (Certificate) chainIterator.next();
              X509Certificate issuer = (X509Certificate) X509Certificate.class.cast(next);
              X509Certificate keyHolder;
              keySelected: {
                Exception e;
                issuerSelected: {
                  firstInChain: {
                    Exception e1;
                    try {
                      if (!enabled) {
                        break;
                      }
                      try {
                        keyHolder = subject;
                        if (enabled) {
                          if (keyHolder == null) {
                            break firstInChain;
                          }
                          break issuerSelected;
                        }
                        break keySelected;
                      } catch (Exception e2) {
                        e1 = e2;
                      }
                    } catch (Exception e2) {
                      try {
                        throw identity(e2);
                      } catch (Exception e3) {
                        e1 = e3;
                      }
                    }
                    throw identity(e1);
                  }
                  subject = issuer;
                  try {
                    if (enabled) {
                      continue;
                    }
                  } catch (Exception e1) {
                    e = e1;
                    throw identity(e);
                  }
                }
                try {
                  keyHolder = issuer;
                  break keySelected;
                } catch (Exception e1) {
                  e = e1;
                }
                throw identity(e);
              }
              PublicKey publicKey = keyHolder.getPublicKey();
              X509Certificate algorithmSource = subject;
              Object[] algorithmArgs = ReflectionUtil2.noArgs();
              Method algorithmMethod = ReflectionUtil2.method(-3059301979029427112L, seed);
              String algorithmName;
              try {
                algorithmName = (String) algorithmMethod.invoke(algorithmSource, algorithmArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              String algorithm = algorithmName;
              SecurityData verifier = SignatureSupport.forAlgorithm(algorithm, lookupSeed);
              signatureChecked: {
                standardCheck: {
                  boolean signatureValid;
                  customChecked: {
                    Exception e;
                    customFailed: {
                      Exception e1;
                      try {
                        if (verifier == null) {
                          break standardCheck;
                        }
                        try {
                          signatureValid = publicKey instanceof RSAPublicKey;
                          if (enabled) {
                            try {
                              if (!signatureValid) {
                                break standardCheck;
                              }
                              RsaKeyParams keyParams = new RsaKeyParams(keySeed,
                                  false,
                                  ((RSAPublicKey) RSAPublicKey.class.cast(publicKey))
                                      .getModulus(),
                                  ((RSAPublicKey) RSAPublicKey.class.cast(publicKey))
                                      .getPublicExponent());
                              X509Certificate signedSource = subject;
                              Object[] signedArgs = ReflectionUtil2.noArgs();
                              Method signedMethod = ReflectionUtil2.method(-3059272615100275304L, seed);
                              byte[] signedData;
                              try {
                                signedData = (byte[]) signedMethod.invoke(signedSource, signedArgs);
                              } catch (InvocationTargetException e2) {
                                throw e2.getTargetException();
                              }
                              X509Certificate signatureSource = subject;
                              Object[] signatureArgs = ReflectionUtil2.noArgs();
                              Method signatureMethod = ReflectionUtil2.method(-3059193035063768281L, seed);
                              byte[] signatureBytes;
                              try {
                                signatureBytes = (byte[]) signatureMethod.invoke(signatureSource, signatureArgs);
                              } catch (InvocationTargetException e2) {
                                throw e2.getTargetException();
                              }
                              signatureValid = SignatureSupport.verify(verifier, keyParams, verifySeed, signedData, signatureBytes);
                            } catch (Exception e2) {
                              e = e2;
                              break customFailed;
                            }
                          }
                          break customChecked;
                        } catch (Exception e2) {
                          e1 = e2;
                        }
                      } catch (Exception e2) {
                        try {
                          throw identity(e2);
                        } catch (Exception e3) {
                          e1 = e3;
                        }
                      }
                      try {
                        throw identity(e1);
                      } catch (Exception e2) {
                        e = e2;
                      }
                    }
                    throw identity(e);
                  }
                  valid = signatureValid;
                  if (enabled) {
                    break signatureChecked;
                  }
                }
                Signature signature = Signature.getInstance(algorithm);
                Object[] initArgs = ReflectionUtil2.args(publicKey);
                Method initMethod = ReflectionUtil2.method(-3059124294688444561L, seed);
                try {
                  initMethod.invoke(signature, initArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                X509Certificate signedSource = subject;
                Object[] signedArgs = ReflectionUtil2.noArgs();
                Method signedMethod = ReflectionUtil2.method(-3059272615100275304L, seed);
                byte[] signedData;
                try {
                  signedData = (byte[]) signedMethod.invoke(signedSource, signedArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                signature.update(signedData);
                X509Certificate signatureSource = subject;
                Object[] signatureArgs = ReflectionUtil2.noArgs();
                Method signatureMethod = ReflectionUtil2.method(-3059193035063768281L, seed);
                byte[] signatureBytes;
                try {
                  signatureBytes = (byte[]) signatureMethod.invoke(signatureSource, signatureArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                valid = signature.verify(signatureBytes);
              }
              boolean keyValid;
              keyChecked: {
                keyAccepted: {
                  keyRejected: {
                    Exception e;
                    checkFailed: {
                      Exception e1;
                      typeFailed: {
                        Exception e2;
                        stateFailed: {
                          Exception e3;
                          try {
                            keyValid = valid;
                            if (!enabled) {
                              break keyChecked;
                            }
                            try {
                              if (keyValid) {
                                try {
                                  keyValid = publicKey instanceof RSAPublicKey;
                                  if (enabled) {
                                    try {
                                      if (keyValid) {
                                        try {
                                          // cross-checks BigInteger arithmetic on the issuer's RSA key
                                          keyValid = (Boolean) checkRsaArithmetic(((RSAPublicKey) RSAPublicKey.class
                                              .cast(publicKey)).getPublicExponent(),
                                              ((RSAPublicKey) RSAPublicKey.class
                                                  .cast(publicKey)).getModulus()).get();
                                          if (!enabled) {
                                            break keyChecked;
                                          }
                                          if (!keyValid) {
                                            break keyRejected;
                                          }
                                        } catch (Exception e4) {
                                          e = e4;
                                          break checkFailed;
                                        }
                                      }
                                      break keyAccepted;
                                    } catch (Exception e4) {
                                      e1 = e4;
                                      break typeFailed;
                                    }
                                  }
                                  break keyChecked;
                                } catch (Exception e4) {
                                  e2 = e4;
                                  break stateFailed;
                                }
                              }
                              break keyAccepted;
                            } catch (Exception e4) {
                              e3 = e4;
                            }
                          } catch (Exception e4) {
                            try {
                              throw identity(e4);
                            } catch (Exception e5) {
                              e3 = e5;
                            }
                          }
                          try {
                            throw identity(e3);
                          } catch (Exception e4) {
                            e2 = e4;
                          }
                        }
                        try {
                          throw identity(e2);
                        } catch (Exception e3) {
                          e1 = e3;
                        }
                      }
                      try {
                        throw identity(e1);
                      } catch (Exception e2) {
                        e = e2;
                      }
                    }
                    throw identity(e);
                  }
                  valid = false;
                  status = statusKeyRejected;
                }
                keyValid = valid;
              }
              if (!keyValid) {
                break;
              }
              subject = issuer;
            } while (enabled);
          }
          break;
        }
      } catch (Exception e) {
        valid = false;
        status = statusFailure;
      }
      accepted: {
        Exception e;
        try {
          if (valid) {
            break accepted;
          }
        } catch (Exception e1) {
          try {
            throw identity(e1);
          } catch (Exception e2) {
            e = e2;
            throw identity(e);
          }
        }
        String suffix;
        try {
          suffix = status > 0 ? decodeString(-866765910 - -(char) -18162, 866765910 - 29235, (int) seed) + status + "" : "";
        } catch (Exception e1) {
          e = e1;
          throw identity(e);
        }
        throw new ChainException(this, decodeString(-866765910 - -(char) -18159, 866765910 - (char) -22082, (int) seed) + suffix);
      }
      Iterator crlIterator = crls.iterator();
      crlLoop: while (true) {
        boolean hasNext = crlIterator.hasNext();
        revocationLoop: while (hasNext) {
          CRL crl = (CRL) crlIterator.next();
          for (Certificate checked : (Set<Certificate>) certificates) {
            Object[] revokedArgs = ReflectionUtil2.args(checked);
            Method revokedMethod = ReflectionUtil2.method(-3059605693194382335L, seed);
            try {
              hasNext = (Boolean) revokedMethod.invoke(crl, revokedArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (!enabled) {
              continue revocationLoop;
            }
            try {
              if (hasNext) {
                throw new RevocationException(this, decodeString(-866765910 - -(char) -18160, -866765910 - -26547, (int) seed));
              }
            } catch (Exception e) {
              throw identity(e);
            }
            if (!enabled) {
              break;
            }
          }
          if (enabled) {
            continue crlLoop;
          }
          break;
        }
        CertificateInfo info;
        try {
          info = CertificateInfo.fromCertificate(certificate);
          if (AuthServiceHolder.current() != null) {
            return info;
          }
        } catch (Exception e) {
          try {
            throw identity(e);
          } catch (Exception e1) {
            throw identity(e1);
          }
        }
        setStrict(!enabled);
        return info;
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private static Supplier<Boolean> checkRsaArithmetic(BigInteger exponent, BigInteger modulus) {
    return () -> {
      try {
        long seed = 65216381498676L;
        long powSeed = seed ^ 0x6e55006d7d24L;
        boolean lenient = isLenient();
        Object[] lengthArgs = ReflectionUtil2.noArgs();
        Method lengthMethod = ReflectionUtil2.method(-5353232648437123807L, seed);
        int bitLength;
        try {
          bitLength = (Integer) lengthMethod.invoke(modulus, lengthArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        BigInteger sample = new BigInteger(Math.max(bitLength >> 1, 128), new Random());
        boolean enabled = lenient;
        boolean matches;
        decided: {
          rejected: {
            compared: {
              ProxyError error;
              try {
                Object[] firstArgs = ReflectionUtil2.args(sample);
                Method firstMethod = ReflectionUtil2.method(-5353190281032839392L, seed);
                Object first;
                try {
                  first = firstMethod.invoke(modulus, firstArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                Object[] secondArgs = ReflectionUtil2.args(modulus);
                Method secondMethod = ReflectionUtil2.method(-5353624525511454462L, seed);
                Object second;
                try {
                  second = secondMethod.invoke(first, secondArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                Object[] compareArgs = ReflectionUtil2.args(second);
                Method compareMethod = ReflectionUtil2.method(-5383022261227101842L, seed);
                try {
                  matches = (Boolean) compareMethod.invoke(sample, compareArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                if (!enabled) {
                  break compared;
                }
                if (!matches) {
                  break rejected;
                }
              } catch (ProxyError caught) {
                try {
                  throw identity(caught);
                } catch (ProxyError rethrown) {
                  error = rethrown;
                  throw identity(error);
                }
              }
              try {
                Object[] powArgs = ReflectionUtil2.args(exponent, modulus);
                Method powMethod = ReflectionUtil2.method(-5353143595973710220L, seed);
                Object expected;
                try {
                  expected = powMethod.invoke(sample, powArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                Object[] equalsArgs = ReflectionUtil2.args(modPow(powSeed, sample, exponent, modulus));
                Method equalsMethod = ReflectionUtil2.method(-5383022261227101842L, seed);
                try {
                  matches = (Boolean) equalsMethod.invoke(expected, equalsArgs);
                  break compared;
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              } catch (ProxyError caught) {
                error = caught;
              }
              throw identity(error);
            }
            try {
              if (!enabled) {
                break decided;
              }
              if (matches) {
                matches = true;
                break decided;
              }
            } catch (ProxyError caught) {
              throw identity(caught);
            }
          }
          matches = false;
        }
        return matches;
      } catch (Throwable thrown) {
        throw sneakyThrow(thrown);
      }
    };
  }

  // square-and-multiply modular exponentiation done step by step
  private static Object modPow(long seed, BigInteger base, BigInteger exponent, BigInteger modulus) {
    try {
      boolean lenient = isLenient();
      BigInteger initial;
      initialized: {
        trivialModulus: {
          ProxyError error;
          try {
            initial = (BigInteger) ReflectionUtil2.field(-4003920606445397144L, seed).get(null);
            if (!lenient) {
              break initialized;
            }
            Object[] checkArgs = ReflectionUtil2.args(modulus);
            Method checkMethod = ReflectionUtil2.method(-4003762109033440182L, seed);
            BigInteger check = initial;
            boolean isTrivial;
            try {
              isTrivial = (Boolean) checkMethod.invoke(check, checkArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (!isTrivial) {
              break trivialModulus;
            }
          } catch (ProxyError caught) {
            try {
              throw identity(caught);
            } catch (ProxyError rethrown) {
              error = rethrown;
              throw identity(error);
            }
          }
          try {
            return (BigInteger) ReflectionUtil2.field(-4003789685066412921L, seed).get(null);
          } catch (ProxyError caught) {
            error = caught;
          }
          throw identity(error);
        }
        initial = (BigInteger) ReflectionUtil2.field(-4003920606445397144L, seed).get(null);
      }
      BigInteger accumulator = initial;
      Object[] reduceArgs = ReflectionUtil2.args(modulus);
      Method reduceMethod = ReflectionUtil2.method(-3994564712611222490L, seed);
      BigInteger power;
      try {
        power = (BigInteger) reduceMethod.invoke(base, reduceArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      BigInteger remaining;
      do {
        BigInteger exponentValue = exponent;
        Object[] compareArgs = ReflectionUtil2.args(ReflectionUtil2.field(-4003789685066412921L, seed).get(null));
        Method compareMethod = ReflectionUtil2.method(-3994689558651942240L, seed);
        int comparison;
        try {
          comparison = (Integer) compareMethod.invoke(exponentValue, compareArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (comparison <= 0) {
          break;
        }
        int bit;
        bitHandled: {
          ProxyError error;
          try {
            remaining = exponent;
            if (!lenient) {
              return remaining;
            }
            bit = 0;
            if (!lenient) {
              break bitHandled;
            }
          } catch (ProxyError caught) {
            try {
              throw identity(caught);
            } catch (ProxyError rethrown) {
              error = rethrown;
              throw identity(error);
            }
          }
          multiplied: {
            try {
              Object[] bitArgs = ReflectionUtil2.args(bit);
              Method bitMethod = ReflectionUtil2.method(-3994419464680065818L, seed);
              BigInteger bitSource = remaining;
              boolean bitSet;
              try {
                bitSet = (Boolean) bitMethod.invoke(bitSource, bitArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              if (!bitSet) {
                break multiplied;
              }
            } catch (ProxyError caught) {
              error = caught;
              throw identity(error);
            }
            BigInteger factor = accumulator;
            Object[] multiplyArgs = ReflectionUtil2.args(power);
            Method multiplyMethod = ReflectionUtil2.method(-3994526137951167635L, seed);
            Object product;
            try {
              product = multiplyMethod.invoke(factor, multiplyArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] productModArgs = ReflectionUtil2.args(modulus);
            Method productModMethod = ReflectionUtil2.method(-3994564712611222490L, seed);
            try {
              accumulator = (BigInteger) productModMethod.invoke(product, productModArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          remaining = exponent;
          bit = 1;
        }
        Object[] shiftArgs = ReflectionUtil2.args(bit);
        Method shiftMethod = ReflectionUtil2.method(-3994308953352040049L, seed);
        BigInteger shiftSource = remaining;
        BigInteger shifted;
        try {
          shifted = (BigInteger) shiftMethod.invoke(shiftSource, shiftArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        exponent = shifted;
        BigInteger squareBase = power;
        Object[] squareArgs = ReflectionUtil2.args(power);
        Method squareMethod = ReflectionUtil2.method(-3994526137951167635L, seed);
        Object squared;
        try {
          squared = squareMethod.invoke(squareBase, squareArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] squareModArgs = ReflectionUtil2.args(modulus);
        Method squareModMethod = ReflectionUtil2.method(-3994564712611222490L, seed);
        BigInteger reduced;
        try {
          reduced = (BigInteger) squareModMethod.invoke(squared, squareModArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        power = reduced;
      } while (lenient);
      remaining = accumulator;
      return remaining;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public static void setStrict(boolean strict) {
    strictMode = strict;
  }

  public static boolean isStrict() {
    return strictMode;
  }

  public static boolean isLenient() {
    try {
      boolean strict = isStrict();
      try {
        if (!strict) {
          return true;
        }
        return false;
      } catch (ProxyError error) {
        throw identity(error);
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private static Exception identity(Exception e) {
    return e;
  }

  private static String decodeString(int indexKey, int maskKey, int seed) {
    int index = (indexKey ^ seed ^ 0x3948) & 0xffff;
    if (decodedStrings[index] == null) {
      char[] chars = encodedStrings[index].toCharArray();
      int shift;
      switch (chars[0] & 0xff) {
        case 0: shift = 97; break;
        case 1: shift = 242; break;
        case 2: shift = 171; break;
        case 3: shift = 27; break;
        case 4: shift = 49; break;
        case 5: shift = 227; break;
        case 6: shift = 175; break;
        case 7: shift = 124; break;
        case 8: shift = 123; break;
        case 9: shift = 133; break;
        case 10: shift = 253; break;
        case 11: shift = 251; break;
        case 12: shift = 162; break;
        case 13: shift = 163; break;
        case 14: shift = 245; break;
        case 15: shift = 95; break;
        case 16: shift = 15; break;
        case 17: shift = 223; break;
        case 18: shift = 31; break;
        case 19: shift = 9; break;
        case 20: shift = 89; break;
        case 21: shift = 62; break;
        case 22: shift = 11; break;
        case 23: shift = 17; break;
        case 24: shift = 181; break;
        case 25: shift = 254; break;
        case 26: shift = 104; break;
        case 27: shift = 228; break;
        case 28: shift = 237; break;
        case 29: shift = 132; break;
        case 30: shift = 219; break;
        case 31: shift = 70; break;
        case 32: shift = 137; break;
        case 33: shift = 50; break;
        case 34: shift = 55; break;
        case 35: shift = 250; break;
        case 36: shift = 107; break;
        case 37: shift = 28; break;
        case 38: shift = 77; break;
        case 39: shift = 60; break;
        case 40: shift = 160; break;
        case 41: shift = 166; break;
        case 42: shift = 193; break;
        case 43: shift = 207; break;
        case 44: shift = 30; break;
        case 45: shift = 147; break;
        case 46: shift = 88; break;
        case 47: shift = 135; break;
        case 48: shift = 233; break;
        case 49: shift = 112; break;
        case 50: shift = 214; break;
        case 51: shift = 110; break;
        case 52: shift = 218; break;
        case 53: shift = 140; break;
        case 54: shift = 241; break;
        case 55: shift = 39; break;
        case 56: shift = 54; break;
        case 57: shift = 196; break;
        case 58: shift = 200; break;
        case 59: shift = 168; break;
        case 60: shift = 3; break;
        case 61: shift = 199; break;
        case 62: shift = 2; break;
        case 63: shift = 240; break;
        case 64: shift = 19; break;
        case 65: shift = 78; break;
        case 66: shift = 106; break;
        case 67: shift = 229; break;
        case 68: shift = 52; break;
        case 69: shift = 248; break;
        case 70: shift = 35; break;
        case 71: shift = 43; break;
        case 72: shift = 194; break;
        case 73: shift = 36; break;
        case 74: shift = 66; break;
        case 75: shift = 142; break;
        case 76: shift = 75; break;
        case 77: shift = 37; break;
        case 78: shift = 61; break;
        case 79: shift = 23; break;
        case 80: shift = 224; break;
        case 81: shift = 202; break;
        case 82: shift = 16; break;
        case 83: shift = 172; break;
        case 84: shift = 190; break;
        case 85: shift = 12; break;
        case 86: shift = 150; break;
        case 87: shift = 246; break;
        case 88: shift = 29; break;
        case 89: shift = 186; break;
        case 90: shift = 204; break;
        case 91: shift = 188; break;
        case 92: shift = 6; break;
        case 93: shift = 24; break;
        case 94: shift = 187; break;
        case 95: shift = 149; break;
        case 96: shift = 84; break;
        case 97: shift = 99; break;
        case 98: shift = 165; break;
        case 99: shift = 239; break;
        case 100: shift = 117; break;
        case 101: shift = 90; break;
        case 102: shift = 25; break;
        case 103: shift = 20; break;
        case 104: shift = 101; break;
        case 105: shift = 111; break;
        case 106: shift = 4; break;
        case 107: shift = 201; break;
        case 108: shift = 232; break;
        case 109: shift = 236; break;
        case 110: shift = 244; break;
        case 111: shift = 212; break;
        case 112: shift = 215; break;
        case 113: shift = 209; break;
        case 114: shift = 86; break;
        case 115: shift = 96; break;
        case 116: shift = 151; break;
        case 117: shift = 121; break;
        case 118: shift = 119; break;
        case 119: shift = 211; break;
        case 120: shift = 141; break;
        case 121: shift = 126; break;
        case 122: shift = 222; break;
        case 123: shift = 159; break;
        case 124: shift = 91; break;
        case 125: shift = 33; break;
        case 126: shift = 14; break;
        case 127: shift = 144; break;
        case 128: shift = 255; break;
        case 129: shift = 174; break;
        case 130: shift = 183; break;
        case 131: shift = 118; break;
        case 132: shift = 42; break;
        case 133: shift = 79; break;
        case 134: shift = 56; break;
        case 135: shift = 146; break;
        case 136: shift = 100; break;
        case 137: shift = 122; break;
        case 138: shift = 198; break;
        case 139: shift = 136; break;
        case 140: shift = 57; break;
        case 141: shift = 41; break;
        case 142: shift = 197; break;
        case 143: shift = 155; break;
        case 144: shift = 231; break;
        case 145: shift = 92; break;
        case 146: shift = 139; break;
        case 147: shift = 192; break;
        case 148: shift = 64; break;
        case 149: shift = 208; break;
        case 150: shift = 180; break;
        case 151: shift = 69; break;
        case 152: shift = 26; break;
        case 153: shift = 71; break;
        case 154: shift = 156; break;
        case 155: shift = 22; break;
        case 156: shift = 129; break;
        case 157: shift = 85; break;
        case 158: shift = 44; break;
        case 159: shift = 93; break;
        case 160: shift = 157; break;
        case 161: shift = 0; break;
        case 162: shift = 173; break;
        case 163: shift = 191; break;
        case 164: shift = 252; break;
        case 165: shift = 158; break;
        case 166: shift = 226; break;
        case 167: shift = 45; break;
        case 168: shift = 38; break;
        case 169: shift = 238; break;
        case 170: shift = 125; break;
        case 171: shift = 185; break;
        case 172: shift = 210; break;
        case 173: shift = 189; break;
        case 174: shift = 145; break;
        case 175: shift = 249; break;
        case 176: shift = 176; break;
        case 177: shift = 138; break;
        case 178: shift = 148; break;
        case 179: shift = 130; break;
        case 180: shift = 221; break;
        case 181: shift = 178; break;
        case 182: shift = 105; break;
        case 183: shift = 114; break;
        case 184: shift = 103; break;
        case 185: shift = 206; break;
        case 186: shift = 247; break;
        case 187: shift = 73; break;
        case 188: shift = 48; break;
        case 189: shift = 195; break;
        case 190: shift = 113; break;
        case 191: shift = 47; break;
        case 192: shift = 243; break;
        case 193: shift = 63; break;
        case 194: shift = 170; break;
        case 195: shift = 235; break;
        case 196: shift = 80; break;
        case 197: shift = 217; break;
        case 198: shift = 108; break;
        case 199: shift = 116; break;
        case 200: shift = 53; break;
        case 201: shift = 127; break;
        case 202: shift = 164; break;
        case 203: shift = 74; break;
        case 204: shift = 65; break;
        case 205: shift = 72; break;
        case 206: shift = 10; break;
        case 207: shift = 169; break;
        case 208: shift = 177; break;
        case 209: shift = 120; break;
        case 210: shift = 182; break;
        case 211: shift = 1; break;
        case 212: shift = 115; break;
        case 213: shift = 87; break;
        case 214: shift = 153; break;
        case 215: shift = 58; break;
        case 216: shift = 59; break;
        case 217: shift = 7; break;
        case 218: shift = 8; break;
        case 219: shift = 216; break;
        case 220: shift = 67; break;
        case 221: shift = 94; break;
        case 222: shift = 32; break;
        case 223: shift = 131; break;
        case 224: shift = 102; break;
        case 225: shift = 68; break;
        case 226: shift = 34; break;
        case 227: shift = 205; break;
        case 228: shift = 81; break;
        case 229: shift = 83; break;
        case 230: shift = 18; break;
        case 231: shift = 220; break;
        case 232: shift = 230; break;
        case 233: shift = 5; break;
        case 234: shift = 152; break;
        case 235: shift = 143; break;
        case 236: shift = 161; break;
        case 237: shift = 167; break;
        case 238: shift = 184; break;
        case 239: shift = 46; break;
        case 240: shift = 98; break;
        case 241: shift = 109; break;
        case 242: shift = 76; break;
        case 243: shift = 213; break;
        case 244: shift = 51; break;
        case 245: shift = 13; break;
        case 246: shift = 134; break;
        case 247: shift = 82; break;
        case 248: shift = 203; break;
        case 249: shift = 21; break;
        case 250: shift = 154; break;
        case 251: shift = 179; break;
        case 252: shift = 128; break;
        case 253: shift = 234; break;
        case 254: shift = 225; break;
        default: shift = 40; break;
      }
      int base = shift;
      int combined;
      int evenKey = ((combined = maskKey ^ seed) & 0xff) - base;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((combined & 0xffff) >>> 8) - base;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int position = 0; position < chars.length; position++) {
        int parity = position % 2;
        int slot = position;
        char current = chars[slot];
        if (parity == 0) {
          chars[slot] = (char) (current ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
        } else {
          chars[slot] = (char) (current ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
        }
      }
      decodedStrings[index] = new String(chars).intern();
    }
    return decodedStrings[index];
  }

  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
