/*
 * Requests licenses or an agreement document for an account from a remote service and turns the
 * replies into local objects. `requestLicense` and `fetchLicense` lead to `fetchLicenseByMode`,
 * which runs `Checker.check` and then, by `LicenseType`, sends one of three requests. Each request
 * sends the stored product code, license type and machine id, reads a response code and token, and
 * runs an accept step before returning. `buildResult` then validates the reply with
 * `checkResponse` and converts each `EncodedAsset` into a `PaidLicense`, `PerpetualLicense` or
 * `TrialLicense2`. `getAgreement` follows the same wrap-and-log pattern but yields an
 * `EndUserAgreement.Document`. Most calls go through `MemberLookup` reflection, and every log and
 * bundle key comes from the static string table.
 */
package com.g.g.g.license;

import com.intellij.ide.gdpr.EndUserAgreement;
import com.intellij.ide.gdpr.Version;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.SmartList;
import com.jetbrains.ls.responses.AbstractResponse;
import com.jetbrains.ls.responses.Action;
import com.jetbrains.ls.responses.EncodedAsset;
import com.jetbrains.ls.responses.License;
import com.jetbrains.ls.responses.ObtainAgreementResponse;
import com.jetbrains.ls.responses.ObtainFreeLicenseResponse;
import com.jetbrains.ls.responses.ObtainLicenseResponse;
import com.jetbrains.ls.responses.ObtainTrialResponse;
import com.jetbrains.ls.responses.ResponseCode;
import com.plugin.common.model.LicenseInfo;
import com.plugin.common.util.KeyGenerator;
import com.plugin.licensing.client.AuthServiceHolder;
import com.plugin.licensing.client.EntityRecord;
import com.plugin.licensing.client.Host;
import com.plugin.licensing.client.LicenseException;
import com.plugin.licensing.client.MessageBundle;
import com.plugin.licensing.client.ServerException;
import com.g.g.g.dialogs.Account;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LicenseClient {
  /**
   * Assigned only at the end of the static initializer, because its category name is itself read
   * from the string table through `decryptString`.
   */
  private static final Logger logger;

  /**
   * Source of the `EntityRecord` whose license info goes into trial and agreement requests. For
   * agreements it may also be searched as a `BaseTask` for a per-product record.
   */
  private @NotNull final AuthServiceHolder context;
  private @NotNull final String productCode;
  private final int licenseType;
  /**
   * Fixed when the client is built and sent unchanged with every trial, free, paid and agreement
   * request made by this instance.
   */
  private final long machineId;
  private @NotNull final Date startDate;
  private @NotNull final Date endDate;

  /**
   * Takes the product code, license type and both dates from the host. It then delegates, so both
   * constructors derive `machineId` the same way.
   */
  public LicenseClient(@NotNull AuthServiceHolder context, @NotNull Host host) {
    this(context, host.getProduct().getCode(), host.getLicenseType(), host.getStartDate(), host.getEndDate());
  }

  public LicenseClient(
          @NotNull AuthServiceHolder context,
          @NotNull String productCode,
          int licenseType,
          @NotNull Date startDate,
          @NotNull Date endDate) {
    // The 48-bit value is split into three 16-bit parts. Shifting right by 32 keeps bits 32 to 47,
    // `<<32>>>48` keeps bits 16 to 31, and `<<48>>>48` keeps bits 0 to 15. For 0x123456789ABC this
    // gives 0x1234, 0x5678 and 0x9ABC. The low part is cast to `char` because
    // `KeyGenerator.generate` takes it in that position.
    long key = 0x444594412502L ^ 0x524ece49c517L;
    int keyHigh = (int) (key >>> 32);
    int keyMiddle = (int) (key << 32 >>> 48);
    int keyLow = (int) (key << 48 >>> 48);
    this.context = context;
    this.productCode = productCode;
    this.licenseType = licenseType;
    // Computed once from the split key and the start date, so every request from this instance
    // carries the same value.
    this.machineId = KeyGenerator.generate(keyHigh, keyMiddle, (char) keyLow, startDate);
    this.startDate = startDate;
    this.endDate = endDate;
  }

  /**
   * Only unpacks the request object; null checks and error handling happen in `fetchLicense` and
   * `fetchLicenseByMode`.
   */
  public @NotNull LicenseList requestLicense(@NotNull LicenseRequest request) throws LicenseException {
    List<String> licenses = request.getPluginIds();
    LicenseType mode = request.getType();
    Account account = request.getAccount();
    LicenseList result = fetchLicense(account, mode, licenses);
    return result;
  }

  /**
   * The user name is required, but the user id may be null and is passed on as is. A null name
   * fails before any request is made.
   */
  public @NotNull LicenseList fetchLicense(@NotNull final Account account,
                                           @NotNull final LicenseType mode,
                                           @NotNull final List<String> pluginIds)
          throws LicenseException {
    String userName = account.getUserName();
    if (userName == null) {
      // With a null message, `createException` substitutes the default bundle message, so the
      // caller still gets a `ServerException` with text.
      throw createException(null);
    }
    String userId = account.getUserId();
    LicenseList result = fetchLicenseByMode(userId, userName, mode, pluginIds);
    return result;
  }

  /**
   * Chooses the request kind and normalises failures. A `LicenseException` passes through
   * untouched, while any other throwable is wrapped, logged at info level and rethrown as a
   * `LicenseException`. The caller therefore only ever sees `LicenseException` or an `Error`
   * subtype propagated through `rethrow` unchanged... except that this catch also traps `Error`,
   * so every non-License throwable is wrapped.
   */
  public @NotNull LicenseList fetchLicenseByMode(@Nullable String userId,
                                                 @NotNull final String userName,
                                                 @NotNull final LicenseType mode,
                                                 @NotNull final List<String> pluginIds)
          throws LicenseException {
    // `wrapKey` is split into three 16-bit parts the same way as in the constructor. Those parts
    // are handed to `LicenseException.wrap` only when a foreign throwable has to be converted.
    long key = 53204812083L;
    long wrapKey = key ^ 0x6e750ebdf196L;
    int keyHigh = (int) (wrapKey >>> 32);
    int keyMiddle = (int) (wrapKey << 32 >>> 48);
    int keyLow = (int) (wrapKey << 48 >>> 48);
    try {
      // Runs inside the try, so a non-License failure from the check is wrapped and logged exactly
      // like a request failure.
      Checker.check();
      return switch (mode) {
        // The trial and free branches send the plugin ids, but the paid branch ignores them and
        // asks by user name alone.
        case TRIAL -> fetchLicenseWithAssets(userId, userName, pluginIds);
        case FREE -> fetchFreeLicense(userId, userName, pluginIds);
        case PAID -> fetchLicenseResponse(userId, userName);
      };
    } catch (LicenseException ex) {
      // Rethrown as is so that exceptions already built by `checkResponse` or `createException`
      // are not wrapped a second time.
      throw ex;
    } catch (Throwable t) {
      final LicenseException exception = LicenseException.wrap(t, keyHigh, keyMiddle, (char) keyLow);
      // `notNullize` turns a missing description into an empty string, so the log line never
      // contains the text "null" for it.
      final String message = StringUtil.notNullize(exception.getDescription());
      // The log line joins two table strings, the wrapped exception's description and the class
      // name of the original throwable, which keeps the underlying cause visible after wrapping.
      logger.info(decryptString(1665244350 - 22036, -1665244350 - -15195, (int) key) + message
              + decryptString(1665244350 - 22035, 1665244350 - (char) -31336, (int) key) + t.getClass().getName() + "");
      throw exception;
    }
  }

  private @NotNull LicenseList fetchLicenseResponse(@Nullable String userId, @NotNull String userName)
          throws LicenseException, IOException, com.jetbrains.J.J.gT {
    // Paid path. The response's own `getAssets` supplies the collection directly, so no reflective
    // extractor is needed here.
    ObtainLicenseResponse response = obtainLicenseResponse(userName);
    return buildResult(userId, userName, response, ObtainLicenseResponse::getAssets);
  }

  /**
   * Trial path. The reply carries at most one `EncodedAsset`, so the extractor below turns it into
   * a list that `buildResult` can iterate.
   */
  private @NotNull LicenseList fetchLicenseWithAssets(@Nullable String userId, @NotNull String userName, @NotNull List<String> pluginIds)
          throws LicenseException, IOException, com.jetbrains.J.J.gT {
    ObtainTrialResponse response = obtainTrialResponse(userName, pluginIds);
    // A `Function` cannot declare checked exceptions, so the body catches every throwable and
    // escapes with `rethrow`. Each `InvocationTargetException` is unwrapped first, so the caller
    // sees the underlying error rather than the reflection wrapper.
    return buildResult(userId, userName, response, response1 -> {
      try {
        long key = 47583457530222L;
        Object[] assetArguments = MemberLookup.noArgs();
        Method assetGetter = MemberLookup.method(5849132363940499657L, key);
        EncodedAsset asset;
        try {
          // Reads the single asset from the response through a no-argument instance method
          // resolved by `MemberLookup`.
          asset = (EncodedAsset) assetGetter.invoke(response1, assetArguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // A missing asset is not an error. A no-argument static factory supplies the list instead,
        // so `buildResult` later gets a collection rather than null.
        if (asset == null) {
          Object[] emptyArguments = MemberLookup.noArgs();
          Method emptyFactory = MemberLookup.method(5849940216438221653L, key);
          try {
            return (List<EncodedAsset>) emptyFactory.invoke(null, emptyArguments);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        // A non-null asset is passed as the only argument to a static factory that returns the
        // list handed back to `buildResult`.
        Object[] listArguments = MemberLookup.args(asset);
        Method listFactory = MemberLookup.method(5850154456802864516L, key);
        try {
          return (List<EncodedAsset>) listFactory.invoke(null, listArguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } catch (Throwable t) {
        throw rethrow(t);
      }
    });
  }

  /**
   * Free-license path, built exactly like the trial extractor but with its own lookup constants
   * and the free response type.
   */
  private @NotNull LicenseList fetchFreeLicense(@Nullable String userId, @NotNull String userName, @NotNull List<String> pluginIds)
          throws LicenseException, IOException, com.jetbrains.J.J.gT {
    ObtainFreeLicenseResponse response = obtainFreeLicenseResponse(userName, pluginIds);
    return buildResult(userId, userName, response, response1 -> {
      try {
        long key = 79520035262589L;
        Object[] assetArguments = MemberLookup.noArgs();
        Method assetGetter = MemberLookup.method(5782450148766252281L, key);
        EncodedAsset asset;
        try {
          // Same pattern as the trial extractor: read one asset, and fall back to a no-argument
          // factory's list when it is null.
          asset = (EncodedAsset) assetGetter.invoke(response1, assetArguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (asset == null) {
          Object[] emptyArguments = MemberLookup.noArgs();
          Method emptyFactory = MemberLookup.method(5781578166081645126L, key);
          try {
            return (List<EncodedAsset>) emptyFactory.invoke(null, emptyArguments);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        Object[] listArguments = MemberLookup.args(asset);
        Method listFactory = MemberLookup.method(5781653732677004439L, key);
        try {
          return (List<EncodedAsset>) listFactory.invoke(null, listArguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } catch (Throwable t) {
        throw rethrow(t);
      }
    });
  }

  /**
   * Shared tail of every license path. The response is validated before anything else, so a failed
   * reply throws from `checkResponse` and the extractor never runs on it. The result combines the
   * converted licenses with two `long` values read from the response.
   */
  private <T extends AbstractResponse> @NotNull LicenseList buildResult(@Nullable String userId,
                                                                        @NotNull String userName,
                                                                        @NotNull T response,
                                                                        @NotNull Function<? super T, ? extends Collection<EncodedAsset>> assetsExtractor)
          throws LicenseException {
    try {
      long key = 25309952525323L;
      // The error message is formatted from a bundle key with the product code. It is used only if
      // the response code is not the accepted one.
      checkResponse(response, MessageBundle.message(decryptString(-289795770 - -29258, -289795770 - -32709, (int) key), productCode), userId);
      Object[] extractorArguments = MemberLookup.args(response);
      Method apply = MemberLookup.method(-4306334571706343492L, key);
      Object ass;
      try {
        // The extractor's `apply` is invoked reflectively with the response as its only argument,
        // and the result is cast to a collection of assets.
        ass = apply.invoke(assetsExtractor, extractorArguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // `convertAssets` may return fewer entries than it received, because assets that fail to
      // convert are dropped rather than reported.
      List<AgreementSource> licenses = convertAssets(userId, userName, (Collection<? extends EncodedAsset>) ass);
      Object[] randomArguments = MemberLookup.noArgs();
      Method randomGetter = MemberLookup.method(-4302180536079343309L, key);
      long randomPart;
      try {
        // Both values are unboxed from `Long`, so a null from either getter raises a
        // `NullPointerException`. That exception leaves through `rethrow` and is wrapped in
        // `fetchLicenseByMode`.
        randomPart = (Long) randomGetter.invoke(response, randomArguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] cacheArguments = MemberLookup.noArgs();
      Method cacheGetter = MemberLookup.method(-4302103257340522400L, key);
      long cacheTime;
      try {
        cacheTime = (Long) cacheGetter.invoke(response, cacheArguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The two `long` values are stored in the `LicenseList` exactly as the response returned
      // them.
      return new LicenseList(licenses, randomPart, cacheTime);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Converts each asset on its own, so one bad asset does not stop the rest. An empty input
   * returns the factory's list without allocating a `SmartList`.
   */
  private @NotNull List<@NotNull AgreementSource> convertAssets(@Nullable String userId, @NotNull String userName, @NotNull Collection<? extends EncodedAsset> assets) {
    try {
      long key = 100713592055468L;
      Object[] emptyCheckArguments = MemberLookup.noArgs();
      Method isEmpty = MemberLookup.method(-1806572146771021105L, key);
      boolean empty;
      try {
        // The emptiness check, the iterator and its `hasNext` and `next` are all resolved through
        // `MemberLookup` and invoked on the collection or iterator it returns.
        empty = (Boolean) isEmpty.invoke(assets, emptyCheckArguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (empty) {
        Object[] factoryArguments = MemberLookup.noArgs();
        Method emptyFactory = MemberLookup.method(-1806689476850230121L, key);
        try {
          return (List<AgreementSource>) emptyFactory.invoke(null, factoryArguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // `SmartList` is used only when there is at least one asset, and it can still end up empty
      // if every asset is rejected.
      List<AgreementSource> licenses = new SmartList<>();
      Object[] iteratorArguments = MemberLookup.noArgs();
      Method iteratorGetter = MemberLookup.method(-1828921370855001725L, key);
      Iterator<?> iterator;
      try {
        iterator = (Iterator<?>) iteratorGetter.invoke(assets, iteratorArguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      while (true) {
        Object[] hasNextArguments = MemberLookup.noArgs();
        // The lookup is repeated on every pass of the loop, so its cost grows with the number of
        // assets.
        Method hasNext = MemberLookup.method(-1829457096176722066L, key);
        boolean more;
        try {
          more = (Boolean) hasNext.invoke(iterator, hasNextArguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (!more) {
          break;
        }
        Object[] nextArguments = MemberLookup.noArgs();
        Method next = MemberLookup.method(-1829580274998695444L, key);
        Object asset;
        try {
          asset = next.invoke(iterator, nextArguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // A null result means the asset was invalid or failed to convert. It is skipped rather
        // than added.
        AgreementSource g = createLicense(userId, userName, (EncodedAsset) asset);
        if (g != null) {
          Object[] addArguments = MemberLookup.args(g);
          Method add = MemberLookup.method(-1806722233641928917L, key);
          try {
            add.invoke(licenses, addArguments);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      }
      return licenses;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Wraps the static `createLicense` so that no failure escapes. An invalid license returns null
   * without logging, a `LicenseException` logs its message plus any description, and any other
   * throwable logs only its message.
   */
  private @Nullable AgreementSource createLicense(@Nullable String userId, @NotNull String userName, @NotNull EncodedAsset assets) {
    long key = 48521393601171L;
    try {
      AgreementSource s = createLicense(userId, userName, productCode, startDate, endDate, assets);
      // `isInvalid` is checked on the constructed object, so a license that builds but reports
      // itself invalid is also discarded.
      if (!s.isInvalid()) return s;
    } catch (LicenseException ex) {
      StringBuilder message = new StringBuilder(ex.getMessage());
      String description = ex.getDescription();
      if (description != null) {
        // The separator comes from the string table and is added only when a description exists,
        // so a bare message is logged without a trailing separator.
        message.append(decryptString(1148042130 + 375, 1148042130 - 4267, (int) key)).append(description);
      }
      logger.info(message.toString());
    } catch (Throwable t) {
      logger.info(t.getMessage());
    }
    return null;
  }

  /**
   * Chooses the license class from two fields of the asset's `License`. A non-null string value
   * gives `PaidLicense`, the only one that also receives the product code and both dates.
   * Otherwise a null date gives `PerpetualLicense` and a non-null date gives `TrialLicense2`. For
   * example, a license with no string value and a date set becomes a `TrialLicense2`.
   */
  static @NotNull AgreementSource createLicense(
          @Nullable String userId,
          @NotNull String userName,
          @NotNull String productCode,
          @NotNull Date startDate,
          @NotNull Date endDate,
          @NotNull EncodedAsset asset) throws LicenseException, com.jetbrains.J.J.d {
    try {
      long key = 71253954732278L;
      Object[] licenseArguments = MemberLookup.noArgs();
      Method licenseGetter = MemberLookup.method(2356479472199765752L, key);
      License license;
      try {
        license = (License) licenseGetter.invoke(asset, licenseArguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] valueArguments = MemberLookup.noArgs();
      Method valueGetter = MemberLookup.method(2356379498250301421L, key);
      String value;
      try {
        value = (String) valueGetter.invoke(license, valueArguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // This test comes first, so a license that has both the string value and a date is always
      // built as `PaidLicense`.
      if (value != null) {
        return new PaidLicense(userName, userId, productCode, startDate, endDate, asset, license);
      }
      Object[] dateArguments = MemberLookup.noArgs();
      Method dateGetter = MemberLookup.method(2355490226356604344L, key);
      Date date;
      try {
        date = (Date) dateGetter.invoke(license, dateArguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (date == null) {
        return new PerpetualLicense(userName, userId, asset, license);
      } else {
        return new TrialLicense2(userName, userId, asset, license);
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Sends the paid-license request and then confirms it. `key` is XORed with three constants,
   * giving separate values for the request, the token read and the accept call. The order is
   * request, then response code, then token, then accept. If any step throws, no response is
   * returned.
   */
  private @NotNull ObtainLicenseResponse obtainLicenseResponse(@NotNull String userName) throws IOException, com.jetbrains.J.J.gT {
    try {
      long key = 2666163843094L;
      long requestKey = key ^ 0x91324db65e6L;
      long tokenKey = key ^ 0x5a3d87e3b5f2L;
      long acceptKey = key ^ 0xde11f234e64L;
      // Only `acceptKey` is split into 16-bit parts. `requestKey` and `tokenKey` are passed whole
      // as `long` values.
      int keyHigh = (int) (acceptKey >>> 32);
      int keyMiddle = (int) (acceptKey << 32 >>> 48);
      int keyLow = (int) (acceptKey << 48 >>> 48);
      // These positions must match the reflected method's parameters exactly. The null sits in the
      // fourth slot, and `licenseType` and `machineId` are boxed.
      Object[] requestArguments = MemberLookup.args(userName, productCode, licenseType, null, machineId, requestKey);
      Method request = MemberLookup.method(-5741309895747996685L, key);
      ObtainLicenseResponse response;
      try {
        response = (ObtainLicenseResponse) request.invoke(null, requestArguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] codeArguments = MemberLookup.noArgs();
      Method codeGetter = MemberLookup.method(-5741405796087097677L, key);
      String responseCode;
      try {
        responseCode = (String) codeGetter.invoke(response, codeArguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] tokenArguments = MemberLookup.args(response, tokenKey);
      Method tokenGetter = MemberLookup.method(-5741383734517151017L, key);
      String token;
      try {
        // The token comes from a static method that takes the response and `tokenKey`, not from
        // the response object itself.
        token = (String) tokenGetter.invoke(null, tokenArguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // A missing response code is passed to the accept step as an empty string rather than null.
      String code = responseCode == null ? "" : responseCode;
      // The accept call receives a one-element array holding the `H.i_2` constant as its last
      // argument.
      com.jetbrains.J.J.H[] flags = {com.jetbrains.J.J.H.i_2};
      Object[] acceptArguments = MemberLookup.args(token, keyHigh, keyMiddle, code, (char) keyLow, flags);
      Method accept = MemberLookup.method(-5741508072301622844L, key);
      try {
        // The return value is ignored, so this step matters only through its side effects and
        // through any exception it raises, which aborts the request.
        accept.invoke(null, acceptArguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return response;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Trial request, built like `obtainLicenseResponse` but with two extra arguments: the plugin ids
   * and the license-info string.
   */
  private @NotNull ObtainTrialResponse obtainTrialResponse(@NotNull String userName, @NotNull List<String> pluginIds) throws IOException, com.jetbrains.J.J.gT {
    try {
      long key = 42937992699141L;
      long requestKey = key ^ 0x73a31e91736dL;
      long tokenKey = key ^ 0x7f5c039158e1L;
      long acceptKey = key ^ 0x28809b51a377L;
      int keyHigh = (int) (acceptKey >>> 32);
      int keyMiddle = (int) (acceptKey << 32 >>> 48);
      int keyLow = (int) (acceptKey << 48 >>> 48);
      // The info string comes from the context's record. It is null when that record's info is not
      // an `ActionItem2` or its value does not visit to a `String`.
      String infoValue = getStringValue(context.getRecord().getLicenseInfo());
      // The argument order differs from the paid request. `pluginIds` comes after `machineId`, and
      // `requestKey` and `infoValue` are appended at the end.
      Object[] requestArguments = MemberLookup.args(userName, productCode, licenseType, null, machineId, pluginIds, requestKey, infoValue);
      Method request = MemberLookup.method(6719385469822817534L, key);
      ObtainTrialResponse response;
      try {
        response = (ObtainTrialResponse) request.invoke(null, requestArguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] codeArguments = MemberLookup.noArgs();
      Method codeGetter = MemberLookup.method(6719732076283624352L, key);
      String responseCode;
      try {
        responseCode = (String) codeGetter.invoke(response, codeArguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] tokenArguments = MemberLookup.args(response, tokenKey);
      Method tokenGetter = MemberLookup.method(6719833023649720260L, key);
      String token;
      try {
        token = (String) tokenGetter.invoke(null, tokenArguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Same accept sequence as the paid request: a null response code becomes an empty string,
      // and the same single flag is passed.
      String code = responseCode == null ? "" : responseCode;
      com.jetbrains.J.J.H[] flags = {com.jetbrains.J.J.H.i_2};
      Object[] acceptArguments = MemberLookup.args(token, keyHigh, keyMiddle, code, (char) keyLow, flags);
      Method accept = MemberLookup.method(6719711159766639831L, key);
      try {
        accept.invoke(null, acceptArguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return response;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Free-license request, using the same request, code, token and accept sequence with its own
   * lookup constants.
   */
  private @NotNull ObtainFreeLicenseResponse obtainFreeLicenseResponse(@NotNull String userName, @NotNull List<String> pluginIds) throws IOException, com.jetbrains.J.J.gT {
    try {
      long key = 27848859857552L;
      long requestKey = key ^ 0x3ade94cb21e1L;
      long tokenKey = key ^ 0x4105553a3774L;
      long acceptKey = key ^ 0x16d9cdfacce2L;
      int keyHigh = (int) (acceptKey >>> 32);
      int keyMiddle = (int) (acceptKey << 32 >>> 48);
      int keyLow = (int) (acceptKey << 48 >>> 48);
      // Unlike the other two requests, `requestKey` goes first here, and there is no license-info
      // argument.
      Object[] requestArguments = MemberLookup.args(requestKey, userName, productCode, licenseType, null, machineId, pluginIds);
      Method request = MemberLookup.method(3662970067846868550L, key);
      ObtainFreeLicenseResponse response;
      try {
        response = (ObtainFreeLicenseResponse) request.invoke(null, requestArguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] codeArguments = MemberLookup.noArgs();
      Method codeGetter = MemberLookup.method(3662683109289464885L, key);
      String responseCode;
      try {
        responseCode = (String) codeGetter.invoke(response, codeArguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] tokenArguments = MemberLookup.args(response, tokenKey);
      Method tokenGetter = MemberLookup.method(3662722621314680913L, key);
      String token;
      try {
        token = (String) tokenGetter.invoke(null, tokenArguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // A null response code becomes an empty string before the accept step, as in the other
      // request methods.
      String code = responseCode == null ? "" : responseCode;
      com.jetbrains.J.J.H[] flags = {com.jetbrains.J.J.H.i_2};
      Object[] acceptArguments = MemberLookup.args(token, keyHigh, keyMiddle, code, (char) keyLow, flags);
      Method accept = MemberLookup.method(3662565501604006722L, key);
      try {
        accept.invoke(null, acceptArguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return response;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * A null user name throws before the try, so that `ServerException` is not logged. Failures
   * inside `fetchAgreement` are handled like `fetchLicenseByMode`: a `LicenseException` passes
   * through, and anything else is wrapped with the split `wrapKey`, logged and rethrown.
   */
  public @Nullable EndUserAgreement.Document getAgreement(@NotNull Account account,
                                                          @NotNull String plugin,
                                                          @NotNull Version actualVersion)
          throws LicenseException {
    long key = 120842798929147L;
    long wrapKey = key ^ 0x39e85e6645eL;
    int keyHigh = (int) (wrapKey >>> 32);
    int keyMiddle = (int) (wrapKey << 32 >>> 48);
    int keyLow = (int) (wrapKey << 48 >>> 48);
    String userName = account.getUserName();
    if (userName == null) {
      throw createException(null);
    }
    try {
      return fetchAgreement(account, plugin, actualVersion);
    } catch (LicenseException ex) {
      throw ex;
    } catch (Throwable t) {
      final LicenseException exception = LicenseException.wrap(t, keyHigh, keyMiddle, (char) keyLow);
      final String message = StringUtil.notNullize(exception.getDescription());
      // The log line has the same shape as the license path: two table strings around the
      // description, followed by the original throwable's class name.
      logger.info(decryptString(-400943130 - -(char) -17536, -400943130 - -(char) -10557, (int) key) + message
              + decryptString(-400943130 - -(char) -17535, 400943130 - (char) -24278, (int) key) + t.getClass().getName() + "");
      throw exception;
    }
  }

  /**
   * Builds and sends an agreement request, then validates it. The error text depends on whether
   * the version is unknown, and the document is returned only when both of its strings are
   * present.
   */
  private @Nullable EndUserAgreement.Document fetchAgreement(@NotNull Account account,
                                                             @NotNull String plugin,
                                                             @NotNull Version actualVersion)
          throws IOException, com.jetbrains.J.J.gT, LicenseException {
    try {
      long key = 88183378277285L;
      long requestKey = key ^ 0xa033feb01bL;
      EntityRecord record = context.getRecord();
      // A static boolean check on the record's edition id and the product code decides which
      // branch follows.
      Object[] checkArguments = MemberLookup.args(record.getEdition().getId(), productCode);
      Method check = MemberLookup.method(-871450201483819932L, key);
      boolean eapAgreement;
      try {
        eapAgreement = (Boolean) check.invoke(null, checkArguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The request's last flag is true only when the check passed and the running application
      // reports itself as an EAP build.
      boolean isEAP = eapAgreement && ApplicationInfoImpl.getShadowInstance().isEAP();
      EntityRecord productRecord = null;
      // When the check fails and the context is a `BaseTask`, a record specific to this product is
      // looked up. If none is found, the context's main record is used instead.
      if (!eapAgreement && context instanceof BaseTask) {
        productRecord = ((BaseTask) context).findRecord(productCode);
      }
      EntityRecord source = productRecord != null ? productRecord : record;
      String infoValue = getStringValue(source.getLicenseInfo());
      // The version is sent as its `toString` form, and the user name is read again from the
      // account.
      Object[] requestArguments = MemberLookup.args(productCode, plugin, actualVersion.toString(), infoValue,
              account.getUserName(), null, machineId, requestKey, isEAP);
      Method request = MemberLookup.method(-871552264290420585L, key);
      ObtainAgreementResponse response;
      try {
        response = (ObtainAgreementResponse) request.invoke(null, requestArguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // One of two bundle keys is chosen by `isUnknown`, and both are formatted with the product
      // code.
      final String errorMessage =
              (actualVersion.isUnknown())
                      ? MessageBundle.message(decryptString(-890227440 + -(char) -32554, 890227440 + (char) -21216, (int) key), productCode)
                      : MessageBundle.message(decryptString(-890227440 + -(char) -32555, -890227440 + -(char) -31803, (int) key), productCode);
      // The user id is passed as the email argument. When it is non-null it is appended to the
      // error message of a failed response.
      checkResponse(response, errorMessage, account.getUserId());
      return extractDocument(response);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Returns null unless both `getDocumentHtml` and a second reflected string getter give non-empty
   * text. The value from `getDocumentHtml` becomes the constructor's second argument and the
   * reflected one its first.
   */
  private static @Nullable EndUserAgreement.Document extractDocument(@NotNull final ObtainAgreementResponse response) {
    try {
      long key = 27852958451261L;
      final String plainText = response.getDocumentHtml();
      if (plainText == null || plainText.isEmpty()) {
        return null;
      }
      Object[] documentArguments = MemberLookup.noArgs();
      Method documentGetter = MemberLookup.method(-4144597973082356952L, key);
      final String html;
      try {
        html = (String) documentGetter.invoke(response, documentArguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (html == null || html.isEmpty()) {
        return null;
      }
      return new EndUserAgreement.Document(html, plainText);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Compares the response code by identity with static constants read reflectively through
   * `MemberLookup.field(...).get(null)`. On the accepted code it returns silently. On one specific
   * code combined with one specific action, it throws a `ServerException` carrying the server's
   * message. Every other failure throws `ResponseFailure.create(...)`.
   */
  private static <T extends AbstractResponse> void checkResponse(@NotNull T response,
                                                                 @NlsSafe @NotNull String errorMessage,
                                                                 @Nullable final String email) throws LicenseException {
    try {
      long key = 61520736969968L;
      if (response.getResponseCode() == (ResponseCode) MemberLookup.field(7256176606650751780L, key).get(null)) {
        return;
      }
      String header = response.getMessage();
      // The action is read only for this one code. Other failing codes skip straight to the
      // generic failure below.
      if (response.getResponseCode() == (ResponseCode) MemberLookup.field(7256349434050320196L, key).get(null)) {
        Object[] actionArguments = MemberLookup.noArgs();
        Method actionGetter = MemberLookup.method(7256247306393747967L, key);
        Action action;
        try {
          action = (Action) actionGetter.invoke(response, actionArguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (action == (Action) MemberLookup.field(7256391824833218267L, key).get(null)) {
          // Uses the server's own message as the exception text. If that message is blank,
          // `createException` falls back to the default bundle text.
          throw createException(header);
        }
      }
      if (email != null) {
        // A separator from the table and the email are appended only when the email is non-null,
        // so an anonymous request gets the bare message.
        errorMessage = errorMessage + decryptString(-374598060 - -3341, -374598060 - -6643, (int) key) + email;
      }
      throw ResponseFailure.create(errorMessage, response);
    } catch (Throwable t) {
      // Both exceptions thrown above land in this catch and leave through `rethrow` unchanged, so
      // callers see the original exception type.
      throw rethrow(t);
    }
  }

  /**
   * A null message or one made only of whitespace is replaced by a fixed bundle message, so the
   * returned exception never has empty text.
   */
  private static @NotNull ServerException createException(@NlsSafe String exceptionMessage) {
    long key = 116446478218127L;
    String message;
    if (StringUtil.isEmptyOrSpaces(exceptionMessage)) {
      message = MessageBundle.message(decryptString(1324855560 + (char) -15593, -1324855560 + -(char) -20358, (int) key));
    } else {
      message = exceptionMessage;
    }
    return new ServerException(message);
  }

  /**
   * Yields a string only for `ActionItem2` info whose value, visited with `ValueVisitor`, produces
   * a `String`. Any other info type, a null info or a non-string result gives null.
   */
  private static @Nullable String getStringValue(@Nullable LicenseInfo info) {
    if (!(info instanceof ActionItem2)) {
      return null;
    }
    ActionItem2 item = (ActionItem2) info;
    Object object = item.getValue().accept(new ValueVisitor());
    if (!(object instanceof String)) {
      return null;
    }
    String str = (String) object;
    return str;
  }

  // Builds the encrypted string table from its two packed parts, then creates the logger.
  static {
    // The table is filled in two passes over packed data, where each part's length is read from
    // the character just before it. The first pass XORs with key 2 and the second with 41. In
    // `stage` 0, reaching the end of the data completes the table.
    long key = 66689258767473L;
    String[] strings = new String[55];
    int count = 0;
    String data = "";
    int length = "".length();
    char partLength = '9';
    int offset = -1;
    outer:
    while (true) {
      int xorKey = 2;
      offset++;
      String part = data.substring(offset, offset + partLength);
      int stage = -1;
      while (true) {
        char[] chars = part.toCharArray();
        int index = 0;
        do {
          int mask;
          // Each character is XORed with the pass key combined with one of seven fixed masks,
          // chosen by the character's position modulo 7.
          switch (index % 7) {
            case 0:
              mask = 36;
              break;
            case 1:
              mask = 111;
              break;
            case 2:
              mask = 51;
              break;
            case 3:
              mask = 69;
              break;
            case 4:
              mask = 118;
              break;
            case 5:
              mask = 44;
              break;
            default:
              mask = 84;
              break;
          }
          chars[index] = (char) (chars[index] ^ (xorKey ^ mask));
          index++;
        } while (index < chars.length);
        String decoded = new String(chars).intern();
        if (stage == 0) {
          // Each decoded part fills the next slot in order, so `count` must not exceed the 55
          // slots allocated above.
          strings[count++] = decoded;
          if ((offset += partLength) >= length) {
            encryptedStrings = strings;
            decryptedStrings = new String[55];
            // The logger is created only after `encryptedStrings` and `decryptedStrings` are
            // assigned, because its name is fetched through `decryptString`, which reads both
            // arrays.
            logger = Logger.getInstance(decryptString(1301525100 + 20854, 1301525100 + 25865, (int) key));
            break outer;
          }
          partLength = data.charAt(offset);
        } else {
          strings[count++] = decoded;
          if ((offset += partLength) < length) {
            partLength = data.charAt(offset);
            continue outer;
          }
          data = "";
          length = "".length();
          partLength = '\u001b';
          offset = -1;
        }
        xorKey = 41;
        offset++;
        part = data.substring(offset, offset + partLength);
        stage = 0;
      }
    }
  }

  /**
   * Parallel arrays of 55 entries. `decryptString` reads a coded entry from the first and caches
   * its decoded form at the same index in the second.
   */
  private static final String[] encryptedStrings;
  private static final String[] decryptedStrings;

  // Decodes the table entry selected by id and methodKey on first use and caches the result.
  private static String decryptString(int id, int mask, int methodKey) {
    // Each call site passes constants that, combined with its method key, must yield an index
    // below 55. Any larger index throws `ArrayIndexOutOfBoundsException`.
    int index = (id ^ methodKey ^ 0x4799) & 0xFFFF;
    if (decryptedStrings[index] == null) {
      char[] chars = encryptedStrings[index].toCharArray();
      int seed;
      // The low 8 bits of the entry's first character pick a seed from a fixed table. Cases 0 to
      // 254 are listed, so the default is reached only for 255.
      switch (chars[0] & 0xFF) {
        case 0:
          seed = 255;
          break;
        case 1:
          seed = 69;
          break;
        case 2:
          seed = 183;
          break;
        case 3:
          seed = 252;
          break;
        case 4:
          seed = 136;
          break;
        case 5:
          seed = 52;
          break;
        case 6:
          seed = 174;
          break;
        case 7:
          seed = 179;
          break;
        case 8:
          seed = 95;
          break;
        case 9:
          seed = 243;
          break;
        case 10:
          seed = 182;
          break;
        case 11:
          seed = 110;
          break;
        case 12:
          seed = 108;
          break;
        case 13:
          seed = 211;
          break;
        case 14:
          seed = 181;
          break;
        case 15:
          seed = 15;
          break;
        case 16:
          seed = 191;
          break;
        case 17:
          seed = 232;
          break;
        case 18:
          seed = 218;
          break;
        case 19:
          seed = 170;
          break;
        case 20:
          seed = 193;
          break;
        case 21:
          seed = 83;
          break;
        case 22:
          seed = 190;
          break;
        case 23:
          seed = 227;
          break;
        case 24:
          seed = 19;
          break;
        case 25:
          seed = 60;
          break;
        case 26:
          seed = 105;
          break;
        case 27:
          seed = 185;
          break;
        case 28:
          seed = 103;
          break;
        case 29:
          seed = 88;
          break;
        case 30:
          seed = 135;
          break;
        case 31:
          seed = 144;
          break;
        case 32:
          seed = 36;
          break;
        case 33:
          seed = 35;
          break;
        case 34:
          seed = 45;
          break;
        case 35:
          seed = 10;
          break;
        case 36:
          seed = 138;
          break;
        case 37:
          seed = 167;
          break;
        case 38:
          seed = 114;
          break;
        case 39:
          seed = 242;
          break;
        case 40:
          seed = 254;
          break;
        case 41:
          seed = 192;
          break;
        case 42:
          seed = 141;
          break;
        case 43:
          seed = 204;
          break;
        case 44:
          seed = 3;
          break;
        case 45:
          seed = 158;
          break;
        case 46:
          seed = 20;
          break;
        case 47:
          seed = 106;
          break;
        case 48:
          seed = 74;
          break;
        case 49:
          seed = 21;
          break;
        case 50:
          seed = 7;
          break;
        case 51:
          seed = 16;
          break;
        case 52:
          seed = 134;
          break;
        case 53:
          seed = 198;
          break;
        case 54:
          seed = 99;
          break;
        case 55:
          seed = 241;
          break;
        case 56:
          seed = 148;
          break;
        case 57:
          seed = 205;
          break;
        case 58:
          seed = 93;
          break;
        case 59:
          seed = 146;
          break;
        case 60:
          seed = 246;
          break;
        case 61:
          seed = 159;
          break;
        case 62:
          seed = 1;
          break;
        case 63:
          seed = 145;
          break;
        case 64:
          seed = 9;
          break;
        case 65:
          seed = 162;
          break;
        case 66:
          seed = 56;
          break;
        case 67:
          seed = 187;
          break;
        case 68:
          seed = 55;
          break;
        case 69:
          seed = 142;
          break;
        case 70:
          seed = 156;
          break;
        case 71:
          seed = 128;
          break;
        case 72:
          seed = 249;
          break;
        case 73:
          seed = 196;
          break;
        case 74:
          seed = 219;
          break;
        case 75:
          seed = 210;
          break;
        case 76:
          seed = 50;
          break;
        case 77:
          seed = 229;
          break;
        case 78:
          seed = 207;
          break;
        case 79:
          seed = 113;
          break;
        case 80:
          seed = 67;
          break;
        case 81:
          seed = 215;
          break;
        case 82:
          seed = 72;
          break;
        case 83:
          seed = 81;
          break;
        case 84:
          seed = 61;
          break;
        case 85:
          seed = 116;
          break;
        case 86:
          seed = 6;
          break;
        case 87:
          seed = 23;
          break;
        case 88:
          seed = 2;
          break;
        case 89:
          seed = 230;
          break;
        case 90:
          seed = 150;
          break;
        case 91:
          seed = 42;
          break;
        case 92:
          seed = 197;
          break;
        case 93:
          seed = 58;
          break;
        case 94:
          seed = 11;
          break;
        case 95:
          seed = 153;
          break;
        case 96:
          seed = 85;
          break;
        case 97:
          seed = 94;
          break;
        case 98:
          seed = 155;
          break;
        case 99:
          seed = 38;
          break;
        case 100:
          seed = 206;
          break;
        case 101:
          seed = 126;
          break;
        case 102:
          seed = 102;
          break;
        case 103:
          seed = 213;
          break;
        case 104:
          seed = 173;
          break;
        case 105:
          seed = 4;
          break;
        case 106:
          seed = 154;
          break;
        case 107:
          seed = 121;
          break;
        case 108:
          seed = 235;
          break;
        case 109:
          seed = 109;
          break;
        case 110:
          seed = 43;
          break;
        case 111:
          seed = 91;
          break;
        case 112:
          seed = 96;
          break;
        case 113:
          seed = 236;
          break;
        case 114:
          seed = 13;
          break;
        case 115:
          seed = 201;
          break;
        case 116:
          seed = 12;
          break;
        case 117:
          seed = 176;
          break;
        case 118:
          seed = 65;
          break;
        case 119:
          seed = 245;
          break;
        case 120:
          seed = 212;
          break;
        case 121:
          seed = 24;
          break;
        case 122:
          seed = 180;
          break;
        case 123:
          seed = 237;
          break;
        case 124:
          seed = 131;
          break;
        case 125:
          seed = 8;
          break;
        case 126:
          seed = 228;
          break;
        case 127:
          seed = 22;
          break;
        case 128:
          seed = 132;
          break;
        case 129:
          seed = 17;
          break;
        case 130:
          seed = 32;
          break;
        case 131:
          seed = 48;
          break;
        case 132:
          seed = 186;
          break;
        case 133:
          seed = 163;
          break;
        case 134:
          seed = 107;
          break;
        case 135:
          seed = 220;
          break;
        case 136:
          seed = 41;
          break;
        case 137:
          seed = 147;
          break;
        case 138:
          seed = 199;
          break;
        case 139:
          seed = 151;
          break;
        case 140:
          seed = 202;
          break;
        case 141:
          seed = 90;
          break;
        case 142:
          seed = 168;
          break;
        case 143:
          seed = 240;
          break;
        case 144:
          seed = 34;
          break;
        case 145:
          seed = 33;
          break;
        case 146:
          seed = 5;
          break;
        case 147:
          seed = 133;
          break;
        case 148:
          seed = 98;
          break;
        case 149:
          seed = 160;
          break;
        case 150:
          seed = 28;
          break;
        case 151:
          seed = 87;
          break;
        case 152:
          seed = 54;
          break;
        case 153:
          seed = 73;
          break;
        case 154:
          seed = 166;
          break;
        case 155:
          seed = 71;
          break;
        case 156:
          seed = 253;
          break;
        case 157:
          seed = 165;
          break;
        case 158:
          seed = 119;
          break;
        case 159:
          seed = 223;
          break;
        case 160:
          seed = 149;
          break;
        case 161:
          seed = 172;
          break;
        case 162:
          seed = 86;
          break;
        case 163:
          seed = 47;
          break;
        case 164:
          seed = 18;
          break;
        case 165:
          seed = 130;
          break;
        case 166:
          seed = 184;
          break;
        case 167:
          seed = 46;
          break;
        case 168:
          seed = 118;
          break;
        case 169:
          seed = 127;
          break;
        case 170:
          seed = 171;
          break;
        case 171:
          seed = 89;
          break;
        case 172:
          seed = 70;
          break;
        case 173:
          seed = 0;
          break;
        case 174:
          seed = 234;
          break;
        case 175:
          seed = 194;
          break;
        case 176:
          seed = 217;
          break;
        case 177:
          seed = 59;
          break;
        case 178:
          seed = 77;
          break;
        case 179:
          seed = 251;
          break;
        case 180:
          seed = 222;
          break;
        case 181:
          seed = 117;
          break;
        case 182:
          seed = 100;
          break;
        case 183:
          seed = 225;
          break;
        case 184:
          seed = 178;
          break;
        case 185:
          seed = 25;
          break;
        case 186:
          seed = 200;
          break;
        case 187:
          seed = 104;
          break;
        case 188:
          seed = 112;
          break;
        case 189:
          seed = 123;
          break;
        case 190:
          seed = 40;
          break;
        case 191:
          seed = 221;
          break;
        case 192:
          seed = 247;
          break;
        case 193:
          seed = 68;
          break;
        case 194:
          seed = 14;
          break;
        case 195:
          seed = 189;
          break;
        case 196:
          seed = 39;
          break;
        case 197:
          seed = 139;
          break;
        case 198:
          seed = 177;
          break;
        case 199:
          seed = 164;
          break;
        case 200:
          seed = 175;
          break;
        case 201:
          seed = 250;
          break;
        case 202:
          seed = 122;
          break;
        case 203:
          seed = 63;
          break;
        case 204:
          seed = 214;
          break;
        case 205:
          seed = 125;
          break;
        case 206:
          seed = 53;
          break;
        case 207:
          seed = 140;
          break;
        case 208:
          seed = 224;
          break;
        case 209:
          seed = 57;
          break;
        case 210:
          seed = 226;
          break;
        case 211:
          seed = 37;
          break;
        case 212:
          seed = 209;
          break;
        case 213:
          seed = 239;
          break;
        case 214:
          seed = 238;
          break;
        case 215:
          seed = 62;
          break;
        case 216:
          seed = 129;
          break;
        case 217:
          seed = 169;
          break;
        case 218:
          seed = 216;
          break;
        case 219:
          seed = 101;
          break;
        case 220:
          seed = 26;
          break;
        case 221:
          seed = 29;
          break;
        case 222:
          seed = 76;
          break;
        case 223:
          seed = 78;
          break;
        case 224:
          seed = 203;
          break;
        case 225:
          seed = 231;
          break;
        case 226:
          seed = 82;
          break;
        case 227:
          seed = 152;
          break;
        case 228:
          seed = 30;
          break;
        case 229:
          seed = 27;
          break;
        case 230:
          seed = 244;
          break;
        case 231:
          seed = 208;
          break;
        case 232:
          seed = 97;
          break;
        case 233:
          seed = 115;
          break;
        case 234:
          seed = 161;
          break;
        case 235:
          seed = 80;
          break;
        case 236:
          seed = 137;
          break;
        case 237:
          seed = 157;
          break;
        case 238:
          seed = 79;
          break;
        case 239:
          seed = 51;
          break;
        case 240:
          seed = 44;
          break;
        case 241:
          seed = 66;
          break;
        case 242:
          seed = 31;
          break;
        case 243:
          seed = 124;
          break;
        case 244:
          seed = 195;
          break;
        case 245:
          seed = 248;
          break;
        case 246:
          seed = 49;
          break;
        case 247:
          seed = 233;
          break;
        case 248:
          seed = 75;
          break;
        case 249:
          seed = 64;
          break;
        case 250:
          seed = 92;
          break;
        case 251:
          seed = 84;
          break;
        case 252:
          seed = 188;
          break;
        case 253:
          seed = 120;
          break;
        case 254:
          seed = 143;
          break;
        default:
          seed = 111;
          break;
      }
      // Two starting keys are taken from `mask ^ methodKey`. The low byte gives the even-position
      // key and the next byte the odd-position key, each minus the seed and wrapped into 0 to 255.
      // For example, bits 0x1234 with seed 64 give an even key of 0x34 − 64 = −12 → 244, and an
      // odd key of 0x12 − 64 = −46 → 210.
      int bits = mask ^ methodKey;
      int evenKey = (bits & 0xFF) - seed;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((bits & 0xFFFF) >>> 8) - seed;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // Even and odd positions use separate key streams. After each character is XORed, its key is
      // rotated right by 3 within a byte and XORed with the just-decoded character, so each step
      // depends on the output before it.
      for (int j = 0; j < chars.length; j++) {
        if (j % 2 == 0) {
          chars[j] = (char) (chars[j] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[j]) & 0xFF;
        } else {
          chars[j] = (char) (chars[j] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[j]) & 0xFF;
        }
      }
      // Storing the result means later calls with the same index skip decoding and return the
      // cached string.
      decryptedStrings[index] = new String(chars).intern();
    }
    return decryptedStrings[index];
  }

  // Throws the given throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The unchecked cast to `T` lets a checked exception escape without a `throws` clause. The
    // `RuntimeException` return type exists only so that callers can write `throw rethrow(t)`,
    // which the compiler accepts as ending the path, even though the method never returns.
    throw (T) thrown;
  }
}
