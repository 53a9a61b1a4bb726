/*
 * Acts as a floating-license client that obtains, prolongs, pings and releases tickets on a
 * license server through the inherited service's request helper, keeps the last ticket in a
 * LicenseStore, and reports outcomes as ProlongResult values or licensing exceptions. Each server
 * request is a lambda that takes the server and headers, looks up its request method through
 * Invoker and invokes it reflectively, unwrapping InvocationTargetException so callers see the
 * target's own exception. Prolong and obtain responses pass a reflective verification step before
 * their ticket string is accepted and registered with the host's ticket registry. Log and error
 * texts come from decrypt, which reads a table that the static initializer builds once and caches
 * each decoded entry.
 */
package com.g.g.g.license;

import com.jetbrains.J.J.H;
import com.jetbrains.J.J.gM;
import com.jetbrains.J.J.gT;
import com.jetbrains.J.J.gi;
import com.jetbrains.ls.responses.AbstractFloatingResponse;
import com.jetbrains.ls.responses.ObtainTicketResponse;
import com.jetbrains.ls.responses.PingResponse;
import com.jetbrains.ls.responses.ProlongTicketResponse;
import com.jetbrains.ls.responses.ReleaseTicketResponse;
import com.jetbrains.ls.responses.ResponseCode;
import com.product.common.model.TicketInfo;
import com.product.common.util.Numbers;
import com.product.core.auth.DialogApi;
import com.product.core.auth.Host;
import com.product.core.auth.LicensingException;
import com.product.core.auth.ManagedHost;
import com.product.core.auth.ReadyState;
import com.product.core.auth.TicketRenewal;
import com.product.core.auth.ui.Messages;
import com.product.core.config.Configs;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.UnknownHostException;
import java.util.Map;
import java.util.function.Consumer;

import org.jetbrains.annotations.NotNull;

public final class TicketClient extends FloatingLicenseClient implements ReadyState {
  /**
   * Read once in the constructor from the host config and passed unchanged into every obtain
   * request.
   */
  private final int timeout;

  /**
   * Taken from the host at construction; getTicketId and ensureTicket load from it, storeTicket
   * saves to it, and release clears it.
   */
  private final LicenseStore store;

  /**
   * Holds 24 entries produced by the static initializer; decrypt only reads it and never writes
   * it.
   */
  private static final String[] encryptedStrings;

  /**
   * Lazily filled cache parallel to encryptedStrings: a null slot means that entry has not been
   * decoded yet, and once filled a slot is never replaced.
   */
  private static final String[] decryptedStrings;

  // Builds the encrypted string table that decrypt() reads from.
  static {
    // The table size has to match decryptedStrings, because decrypt indexes both arrays with the
    // same index.
    String[] strings = new String[24];
    int count = 0;
    String blob = "";
    int blobLength = "".length();
    // Each part's length is stored as a char: the first part uses this initial value, and every
    // later length is read from the blob character just after the previous part.
    char partLength = '\u0018';
    int position = -1;
    int key = 15;
    boolean lastBlob = false;
    while (true) {
      position++;
      String part = blob.substring(position, position + partLength);
      char[] chars = part.toCharArray();
      int index = 0;
      do {
        int mask;
        // The mask cycles through seven values by character position and is combined with the
        // current blob's key, so the same character at positions 0 and 7 gets the same mask.
        switch (index % 7) {
          case 0:
            mask = 75;
            break;
          case 1:
            mask = 70;
            break;
          case 2:
            mask = 92;
            break;
          case 3:
            mask = 87;
            break;
          case 4:
            mask = 119;
            break;
          case 5:
            mask = 41;
            break;
          default:
            mask = 105;
            break;
        }
        chars[index] = (char) (chars[index] ^ (key ^ mask));
        index++;
      } while (index < chars.length);
      strings[count++] = new String(chars).intern();
      // After a part, position skips past it; if more blob remains, the char there is the next
      // part's length and the loop goes on, where the pre-increment at the top then steps past
      // that length char.
      if ((position += partLength) < blobLength) {
        partLength = blob.charAt(position);
        continue;
      }
      // The first time the blob runs out, the loop switches to a second blob with its own first
      // length and key; the second time it stops, so exactly two blobs are read.
      if (lastBlob)
        break;
      blob = "";
      blobLength = "".length();
      partLength = '\u0016';
      position = -1;
      key = 123;
      lastBlob = true;
    }
    encryptedStrings = strings;
    decryptedStrings = new String[24];
  }

  /**
   * Order matters here: super runs first with the host endpoint, then the timeout and store are
   * set, and only then is the reflective setup call made, so that call sees a fully initialised
   * client.
   */
  public TicketClient(@NotNull Host host, BaseTask shutdownFeedbackTask) {
    super(host, host.getEndpoint(), shutdownFeedbackTask);
    long seed = 86137588711267L;
    // The three arguments to Numbers.parse are slices of one 64-bit key, namely the high 32 bits,
    // the next 16 bits and the low 16 bits; for a key 0x000012345678ABCD they are 0x1234, 0x5678
    // and 0xABCD.
    long timeoutKey = seed ^ 0x585c22689f76L;
    timeout = Numbers.parse((int) (timeoutKey >>> 32), (int) (timeoutKey << 32 >>> 48), (char) (timeoutKey << 48 >>> 48), host.getConfig());
    store = host.getLicenseStore();
    try {
      // A config entry is read as a String and becomes the single argument of a static method
      // resolved through Invoker; invoking with a null receiver means that method must be static.
      Object[] args = Invoker.args((String) Configs.lookup(seed ^ 0x7e2b37201a1eL).read(seed ^ 0xb6acd2dff44L));
      Method method = Invoker.method(9156224167612371858L, seed);
      try {
        method.invoke(null, args);
      } catch (InvocationTargetException e) {
        // Unwrapping lets the exception thrown by the invoked method propagate as itself rather
        // than wrapped in the reflection exception.
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      // sneakyThrow lets checked exceptions leave the constructor even though it declares none.
      throw sneakyThrow(thrown);
    }
  }
  
  @Override
  protected String getHostName() {
    try {
      long seed = 85746482966673L;
      Object[] args = Invoker.noArgs();
      Method method = Invoker.method(8134370945658324150L, seed);
      try {
        return (String) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }
  
  /**
   * Prefers the ticket currently set on the client and falls back to the stored one, so a ticket
   * that has not yet been saved still wins; the result is null when neither has a non-empty id.
   */
  public String getTicketId() {
    String t = readTicketString(getCurrentTicket());
    return t != null ? t : readTicketString(store.load());
  }
  
  /**
   * Turns both a missing holder and an empty id into null, so callers need only a single null
   * check.
   */
  private static String readTicketString(DateStampable ticketHolder) {
    String t = ((ticketHolder != null) ? ticketHolder.getId() : null);
    if (t == null || t.isEmpty())
      return null; 
    return t;
  }
  
  // Re-applies the stored ticket, renewing it first when renewal is required.
  @Override
  public void ensureTicket() {
    long seed = 3463964024264L;
    // Returns without calling setTicket when nothing is stored or the stored id is empty, so the
    // current ticket stays as it was in those cases.
    DateStampable ticket = this.store.load();
    if (ticket == null)
      return; 
    String ticketString = ticket.getId();
    if (ticketString == null || ticketString.isEmpty())
      return;
    if (TicketRenewal.isRequired(seed ^ 0x3858de566bf5L)) {
      try {
        // When the service already reports an active ticket, the stored ticket is reused without a
        // request; otherwise a new ticket is acquired for the same id with no progress callback.
        DateStampable renewed = this.service.hasActiveTicket(seed ^ 0x2d66bc3e379dL) ? ticket : acquireTicket(ticketString, null);
        setTicket((TicketInfo) renewed);
        return;
      } catch (LicensingException e) {
        setTicket((TicketInfo) ticket);
        return;
      }
    } 
    setTicket((TicketInfo) ticket);
  }
  
  @Override
  public void release() {
    // The id and secret are captured before clearTicket and setTicket(null) drop the current
    // ticket, because the release request needs them.
    String ticketId = null;
    String secret = null;
    DateStampable ticketHolder = getCurrentTicket();
    if (ticketHolder != null) {
      ticketId = ticketHolder.getId();
      secret = ticketHolder.getSecret();
    } 
    // The release result is ignored, so local state is cleared even when the server call fails or
    // is skipped because the secret is missing.
    releaseTicket(ticketId, secret);
    clearTicket();
    setTicket(null);
    // The store and the request helper's per-ticket state are only cleared when there was a
    // current ticket id; with no current ticket, release only resets the in-memory ticket.
    if (ticketId == null)
      return; 
    this.store.clear();
    this.service.requests().forget(ticketId);
  }
  
  @Override
  public void storeTicket(TicketInfo ticket) throws ExecutionFailure {
    // Persists the ticket with no checks of its own, so whatever the store accepts becomes what
    // getTicketId and ensureTicket read later.
    this.store.save(ticket);
  }
  
  @Override
  protected boolean releaseTicket(String ticketId, String secret) {
    long seed = 140355274633912L;
    // A missing id or an empty secret means no request is made and false is returned at once.
    if (ticketId == null || secret == null || secret.isEmpty())
      return false; 
    try {
      // The request helper is keyed by the ticket id and retries with a one-second delay; the
      // lambda receives the server and headers, but only the headers are passed to the request
      // method.
      ReleaseTicketResponse response = (ReleaseTicketResponse) this.service.requests().call(ticketId, (server, headers) -> {
            try {
              long lambdaSeed = 85061764425531L;
              Object[] requestArgs = Invoker.args(ticketId, secret, getClientInfo(), lambdaSeed ^ 0x7b89f72ca5cfL, headers);
              Method requestMethod = Invoker.method(-6392774473994949924L, lambdaSeed);
              try {
                return (ReleaseTicketResponse) requestMethod.invoke(null, requestArgs);
              } catch (InvocationTargetException failure) {
                throw failure.getTargetException();
              }
            } catch (Throwable thrown) {
              throw sneakyThrow(thrown);
            }
          }, RetryPolicy.withDelay(1000L));
      // Success is decided only by the response code equalling a ResponseCode constant read
      // reflectively from a static field; every other code gives false.
      return (response.getResponseCode() == (ResponseCode) Invoker.field(8285311017723874668L, seed).get(null));
    } catch (Throwable e) {
      this.logger.info(decrypt(-38403510 - -(char) -12986, 38403510 - (char) -25080, (int) seed) + mask(secret)
          + decrypt(-38403510 - -(char) -12985, -38403510 - -(char) -2165, (int) seed) + ticketId
          + decrypt(-38403510 - -(char) -12979, -38403510 - -(char) -26825, (int) seed) + e.getMessage());
      return false;
    } 
  }
  
  @Override
  @NotNull
  protected ProlongResult prolongTicket(DateStampable data) {
    long seed = 2674513385702L;
    long hashKey = seed ^ 0x5a3ff1379d02L;
    long verifyKey = seed ^ 0xde369f76694L;
    ProlongTicketResponse response;
    String ticketId = data.getId();
    String message = null;
    try {
      // An exception from checkTicketId falls to the catch blocks below, so it ends as
      // VERIFICATION_FAILED or DISCONNECTED depending on its type.
      checkTicketId(ticketId);
      if (!data.isProlongable())
        return ProlongResult.REFUSED; 
      response = (ProlongTicketResponse) this.service.requests().call(ticketId, (server, headers) -> {
            try {
              long lambdaSeed = 124841705681066L;
              long requestKey = lambdaSeed ^ 0x60caa0db5550L;
              // The request key is split into the same three slices as in the constructor: high 32
              // bits, next 16 bits, then low 16 bits as a char.
              Object[] requestArgs = Invoker.args(server, data.getSecret(), (int) (requestKey >>> 32), (int) (requestKey << 32 >>> 48),
                  getClientInfo(), (char) (requestKey << 48 >>> 48), headers);
              Method requestMethod = Invoker.method(3519853150264175232L, lambdaSeed);
              try {
                return (ProlongTicketResponse) requestMethod.invoke(null, requestArgs);
              } catch (InvocationTargetException failure) {
                throw failure.getTargetException();
              }
            } catch (Throwable thrown) {
              throw sneakyThrow(thrown);
            }
          }, floatingResponseHandler());
      if (response.getResponseCode() != (ResponseCode) Invoker.field(-7447498371353467086L, seed).get(null))
        return ProlongResult.REFUSED; 
      // The response message is read first so it can be passed into verification as feedback.
      Object[] args = Invoker.noArgs();
      Method getter = Invoker.method(-7448270044438970813L, seed);
      try {
        message = (String) getter.invoke(response, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The content to verify is produced by a static method from the whole response and a key
      // derived from the method's seed.
      args = Invoker.args(response, hashKey);
      getter = Invoker.method(-7448247983806455257L, seed);
      String content;
      try {
        content = (String) getter.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // A null message becomes an empty string so the verification call always gets a non-null
      // feedback value.
      String feedBack = (message == null) ? "" : message;
      H[] kinds = {H.g_2};
      args = Invoker.args(content, (int) (verifyKey >>> 32), (int) (verifyKey << 32 >>> 48), feedBack, (char) (verifyKey << 48 >>> 48), kinds);
      getter = Invoker.method(-7448372341505482444L, seed);
      try {
        // The verification call returns nothing; it can only fail by throwing, and that thrown
        // exception is what sends the method to VERIFICATION_FAILED.
        getter.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = Invoker.noArgs();
      getter = Invoker.method(-7451662729257299302L, seed);
      String ticket;
      try {
        ticket = (String) getter.invoke(response, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The new ticket string is written into the existing ticket object only after verification
      // has passed, so a response that fails verification leaves data unchanged.
      data.setTicket(ticket);
      this.host.getTicketRegistry().register(data);
      return ProlongResult.OK;
    } catch (gT | VerificationException error) {
      return ProlongResult.VERIFICATION_FAILED;
    } catch (Throwable e) {
      StringBuilder msg = new StringBuilder();
      // The log line holds the masked secret, the ticket id and the exception class, plus the
      // exception message only when it is not null.
      msg.append(decrypt(1251194220 + 28766, -1251194220 + -(char) -17810, (int) seed)).append(mask(data.getSecret()))
          .append(decrypt(1251194220 + 28767, 1251194220 + (char) -13777, (int) seed)).append(ticketId)
          .append(decrypt(1251194220 + 28764, -1251194220 - 29352, (int) seed)).append(e.getClass().getName());
      message = e.getMessage();
      if (message != null)
        msg.append(decrypt(1251194220 + 28765, 1251194220 + (char) -16781, (int) seed)).append(message); 
      this.logger.info(msg.toString());
      return ProlongResult.DISCONNECTED;
    } 
  }
  
  /**
   * Returns true only when the server answers with the expected response code; an invalid id, a
   * transport failure or any other code all give false, and nothing is logged.
   */
  public boolean ping(String ticketId) {
    long seed = 43216994320377L;
    try {
      checkTicketId(ticketId);
      PingResponse response = (PingResponse) this.service.requests().call(ticketId, (server, headers) -> {
            try {
              long lambdaSeed = 39093721465611L;
              // Retries use the same fixed one-second delay as release; the server argument given
              // to the lambda is not used here.
              Object[] requestArgs = Invoker.args(ticketId, lambdaSeed ^ 0x1cdc3f8d27e7L, getClientInfo(), headers);
              Method requestMethod = Invoker.method(-8972925968169807522L, lambdaSeed);
              try {
                return (PingResponse) requestMethod.invoke(null, requestArgs);
              } catch (InvocationTargetException failure) {
                throw failure.getTargetException();
              }
            } catch (Throwable thrown) {
              throw sneakyThrow(thrown);
            }
          }, RetryPolicy.withDelay(1000L));
      return (response.getResponseCode() == (ResponseCode) Invoker.field(4591998782213619757L, seed).get(null));
    } catch (Throwable e) {
      return false;
    } 
  }
  
  @Override
  @NotNull
  protected DateStampable obtainTicket(String ticketId, Consumer<LoginProgress> callbackHandler)
      throws TicketRequestException, LoginRequiredException, LicenseServerException, InvalidTicketException {
    try {
      long seed = 27301128127550L;
      long hashKey = seed ^ 0x4085ce5741daL;
      long verifyKey = seed ^ 0x17595697ba4cL;
      long formatKey = seed ^ 0x2df8e7c92b55L;
      try {
        checkTicketId(ticketId);
        // callTracked wraps the response in a pair whose second value records whether the request
        // was sent with headers; that flag later reaches LoginRequiredException.
        gi fromLicenseServer = this.service.requests().callTracked(ticketId, (server, headers) -> {
              try {
                long lambdaSeed = 101091304735973L;
                long requestKey = lambdaSeed ^ 0x23130ae4dc42L;
                ObtainTicketResponse obtTicketRes;
                boolean licenseOfT;
                Object[] requestArgs = Invoker.args(server, getClientInfo(), requestKey, getHostInfo(), this.timeout, false, headers);
                Method requestMethod = Invoker.method(331010561841635000L, lambdaSeed);
                try {
                  obtTicketRes = (ObtainTicketResponse) requestMethod.invoke(null, requestArgs);
                  licenseOfT = (headers != null);
                } catch (InvocationTargetException failure) {
                  throw failure.getTargetException();
                }
                return new gi<>(obtTicketRes, licenseOfT);
              } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
              }
            }, (wrapped, error) -> {
              RetryPolicy<AbstractFloatingResponse> policy = floatingResponseHandler();
              AbstractFloatingResponse floatingResponse = (wrapped == null) ? null : (AbstractFloatingResponse) wrapped.g;
              return policy.shouldRetry(floatingResponse, error);
            });
        final ObtainTicketResponse response = (ObtainTicketResponse) fromLicenseServer.g;
        final boolean look4WrappedLicenseString = Boolean.TRUE.equals(fromLicenseServer.J);
        // First expected code: the response is verified exactly as in prolongTicket before any of
        // its fields are trusted.
        if (response.getResponseCode() == (ResponseCode) Invoker.field(4935154688527825898L, seed).get(null)) {
          Object[] args = Invoker.noArgs();
          Method getter = Invoker.method(4934387601532052123L, seed);
          String message;
          try {
            message = (String) getter.invoke(response, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          args = Invoker.args(response, hashKey);
          getter = Invoker.method(4934427117846970111L, seed);
          String content;
          try {
            content = (String) getter.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          String feedBack = (message == null) ? "" : message;
          H[] kinds = {H.g_2};
          args = Invoker.args(content, (int) (verifyKey >>> 32), (int) (verifyKey << 32 >>> 48), feedBack, (char) (verifyKey << 48 >>> 48), kinds);
          getter = Invoker.method(4934267799416110572L, seed);
          try {
            getter.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          args = Invoker.noArgs();
          getter = Invoker.method(4922022142302139148L, seed);
          String ticketString;
          try {
            ticketString = (String) getter.invoke(response, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          args = Invoker.noArgs();
          getter = Invoker.method(4922112528806646363L, seed);
          long period;
          try {
            // The period comes back boxed as Long; a null there would fail on unboxing and end up
            // in the catch-all handler below as a LicenseServerException.
            period = (Long) getter.invoke(response, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          args = Invoker.noArgs();
          getter = Invoker.method(4922006134211546690L, seed);
          String issuedTo;
          try {
            issuedTo = (String) getter.invoke(response, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          args = Invoker.noArgs();
          getter = Invoker.method(4922190147682784457L, seed);
          Map attributes;
          try {
            attributes = (Map) getter.invoke(response, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // The new ticket is built from the requested id and the server's fields, then registered
          // with the host before it is returned.
          DateStampable ticket = createTicket(ticketId, ticketString, period, issuedTo, attributes);
          this.host.getTicketRegistry().register(ticket);
          return ticket;
        } 
        // Second expected code: the login branch needs all three reflectively read values, and if
        // any of them is null it falls through to the generic TicketRequestException.
        if (response.getResponseCode() == (ResponseCode) Invoker.field(4935264019130496906L, seed).get(null)) {
          Object[] args = Invoker.noArgs();
          Method getter = Invoker.method(4922277917197976791L, seed);
          String loginUrl;
          try {
            loginUrl = (String) getter.invoke(response, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          args = Invoker.noArgs();
          getter = Invoker.method(4922319473663392183L, seed);
          String state;
          try {
            state = (String) getter.invoke(response, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          args = Invoker.noArgs();
          getter = Invoker.method(4922422415857685747L, seed);
          String token;
          try {
            token = (String) getter.invoke(response, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (loginUrl != null && state != null && token != null)
            throw new LoginRequiredException(response.getMessage(), loginUrl, token, state, look4WrappedLicenseString); 
        } 
        throw new TicketRequestException(response.getMessage());
      } catch (TicketRequestException e) {
        // The exception is rethrown as a new one carrying only the message, so the original stack
        // and cause are dropped.
        throw new TicketRequestException(e.getMessage());
      } catch (LoginRequiredException e) {
        // The authorization uses the login URL, state and token from the response, together with
        // the caller's progress callback.
        LoginFuture licenseTicket = this.service.requests().authorize(ticketId, e.getLoginUrl(), e.getState(), e.getToken(), true, null, null,
            callbackHandler, FeedbackSource.FLS);
        String jbaTicket = null;
        // A finished authorization that reports an error turns into a LicenseServerException with
        // that error text.
        if (licenseTicket.isDone() && (
          jbaTicket = licenseTicket.get().getError()) != null)
          throw new LicenseServerException(jbaTicket); 
        jbaTicket = licenseTicket.getResult();
        // A non-null authorization result is returned to the caller inside a new
        // LoginRequiredException, taking the place of the login URL and keeping the token, state
        // and redirect flag.
        if (jbaTicket != null)
          throw new LoginRequiredException(e.getMessage(), jbaTicket, e.getToken(), e.getState(), e.isRedirected()); 
        throw new LicenseServerException(e.getMessage());
      } catch (RequestAbortedException e) {
        throw new LicenseServerException(e.getMessage());
      } catch (gM e) {
        String message = null;
        DialogApi dialog = this.service.getDialogs();
        decrypt(1979025930 - (char) -28426, 1979025930 - (char) -28794, (int) seed);
        // The dialog description gets the host address and whether the host is a ManagedHost; with
        // no dialog, or a null description, a fixed message is thrown instead.
        if (dialog != null)
          message = dialog.describe(this.host.getAddress(), this.host instanceof ManagedHost); 
        if (message == null)
          throw new LicenseServerException(decrypt(1979025930 - (char) -28427, 1979025930 - (char) -5277, (int) seed)); 
        message = Messages.format(message + decrypt(1979025930 - (char) -28432, 1979025930 - (char) -16994, (int) seed),
            decrypt(1979025930 - (char) -28433, 1979025930 - (char) -20071, (int) seed), formatKey);
        throw new LicenseServerException(decrypt(1979025930 - (char) -28430, 1979025930 - (char) -26745, (int) seed) + message
            + decrypt(1979025930 - (char) -28431, 1978894860 + (char) -1875, (int) seed));
      } catch (gT e) {
        String message = e.getMessage();
        // The server's message is kept when present; otherwise the exception's no-argument form is
        // used.
        if (message != null)
          throw new InvalidTicketException(message); 
        throw new InvalidTicketException();
      } catch (IOException e) {
        String msg;
        // An unknown host gets an extra prefix in front of its message; every IOException keeps
        // its class name and is attached as the cause.
        if (e instanceof UnknownHostException) {
          msg = decrypt(1979025930 - (char) -28436, 1979025930 - (char) -26718, (int) seed) + e.getMessage();
        } else {
          msg = e.getMessage();
        } 
        throw (LicenseServerException) (new LicenseServerException(decrypt(1979025930 - (char) -28437, 1979025930 - (char) -29113, (int) seed)
            + ticketId + decrypt(1979025930 - (char) -28434, 1979025930 - (char) -9287, (int) seed) + msg, e
            .getClass().getName())).initCause(e);
      } catch (Throwable e) {
        // Any other failure becomes a LicenseServerException that carries the ticket id, the
        // message and the exception class name, but not the exception as a cause.
        String message = e.getMessage();
        throw new LicenseServerException(decrypt(1979025930 - (char) -28435, 1979025930 - (char) -13425, (int) seed) + ticketId
            + decrypt(1979025930 - (char) -28423, 1979025930 - (char) -9469, (int) seed) + message, e
            .getClass().getName());
      } 
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }
  
  /**
   * Builds the retry rule shared by prolong and obtain: retry only when a response exists, its
   * code is not the excluded constant, and three reflectively read string values are all non-null;
   * the error argument is never checked.
   */
  private static <R extends AbstractFloatingResponse> RetryPolicy<R> floatingResponseHandler() {
    return (r, e) -> {
        try {
          long seed = 73820439839171L;
          // A missing response, as after a transport failure, means no retry at all.
          if (r == null)
            return false; 
          if (r.getResponseCode() == (ResponseCode) Invoker.field(108204028237626903L, seed).get(null))
            return false; 
          Object[] args = Invoker.noArgs();
          Method getter = Invoker.method(122206699875893546L, seed);
          String value;
          try {
            value = (String) getter.invoke(r, args);
          } catch (InvocationTargetException failure) {
            throw failure.getTargetException();
          }
          // Each getter is checked in turn and the first null stops the check, so later getters
          // are only called when the earlier ones returned values.
          if (value == null)
            return false; 
          args = Invoker.noArgs();
          getter = Invoker.method(122385043466419274L, seed);
          try {
            value = (String) getter.invoke(r, args);
          } catch (InvocationTargetException failure) {
            throw failure.getTargetException();
          }
          if (value == null)
            return false; 
          args = Invoker.noArgs();
          getter = Invoker.method(122352469745160462L, seed);
          try {
            value = (String) getter.invoke(r, args);
          } catch (InvocationTargetException failure) {
            throw failure.getTargetException();
          }
          return value != null;
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      };
  }
  
  // Decrypts the table entry selected by the keys and caches the result.
  private static String decrypt(int id, int salt, int seed) {
    // Only the low 16 bits of the mixed value are used, and the result must fall within the 24
    // table slots or the array access throws.
    int index = (id ^ seed ^ 0xFFFFBD2C) & 0xFFFF;
    if (decryptedStrings[index] == null) {
      char[] chars = encryptedStrings[index].toCharArray();
      // The low byte of the entry's first character is mapped through a fixed 256-case
      // substitution; the resulting n is subtracted from both key bytes.
      int n = chars[0] & 0xFF;
      switch (n) {
        case 0:
          n = 143;
          break;
        case 1:
          n = 23;
          break;
        case 2:
          n = 249;
          break;
        case 3:
          n = 40;
          break;
        case 4:
          n = 104;
          break;
        case 5:
          n = 184;
          break;
        case 6:
          n = 150;
          break;
        case 7:
          n = 56;
          break;
        case 8:
          n = 232;
          break;
        case 9:
          n = 82;
          break;
        case 10:
          n = 63;
          break;
        case 11:
          n = 75;
          break;
        case 12:
          n = 88;
          break;
        case 13:
          n = 69;
          break;
        case 14:
          n = 221;
          break;
        case 15:
          n = 138;
          break;
        case 16:
          n = 141;
          break;
        case 17:
          n = 225;
          break;
        case 18:
          n = 151;
          break;
        case 19:
          n = 244;
          break;
        case 20:
          n = 35;
          break;
        case 21:
          n = 169;
          break;
        case 22:
          n = 65;
          break;
        case 23:
          n = 196;
          break;
        case 24:
          n = 38;
          break;
        case 25:
          n = 185;
          break;
        case 26:
          n = 110;
          break;
        case 27:
          n = 167;
          break;
        case 28:
          n = 254;
          break;
        case 29:
          n = 0;
          break;
        case 30:
          n = 42;
          break;
        case 31:
          n = 46;
          break;
        case 32:
          n = 156;
          break;
        case 33:
          n = 11;
          break;
        case 34:
          n = 64;
          break;
        case 35:
          n = 178;
          break;
        case 36:
          n = 191;
          break;
        case 37:
          n = 230;
          break;
        case 38:
          n = 78;
          break;
        case 39:
          n = 206;
          break;
        case 40:
          n = 99;
          break;
        case 41:
          n = 2;
          break;
        case 42:
          n = 49;
          break;
        case 43:
          n = 168;
          break;
        case 44:
          n = 55;
          break;
        case 45:
          n = 174;
          break;
        case 46:
          n = 123;
          break;
        case 47:
          n = 86;
          break;
        case 48:
          n = 220;
          break;
        case 49:
          n = 45;
          break;
        case 50:
          n = 251;
          break;
        case 51:
          n = 246;
          break;
        case 52:
          n = 117;
          break;
        case 53:
          n = 81;
          break;
        case 54:
          n = 171;
          break;
        case 55:
          n = 214;
          break;
        case 56:
          n = 90;
          break;
        case 57:
          n = 132;
          break;
        case 58:
          n = 100;
          break;
        case 59:
          n = 114;
          break;
        case 60:
          n = 188;
          break;
        case 61:
          n = 102;
          break;
        case 62:
          n = 197;
          break;
        case 63:
          n = 120;
          break;
        case 64:
          n = 139;
          break;
        case 65:
          n = 70;
          break;
        case 66:
          n = 202;
          break;
        case 67:
          n = 175;
          break;
        case 68:
          n = 85;
          break;
        case 69:
          n = 195;
          break;
        case 70:
          n = 68;
          break;
        case 71:
          n = 158;
          break;
        case 72:
          n = 6;
          break;
        case 73:
          n = 14;
          break;
        case 74:
          n = 157;
          break;
        case 75:
          n = 137;
          break;
        case 76:
          n = 50;
          break;
        case 77:
          n = 112;
          break;
        case 78:
          n = 207;
          break;
        case 79:
          n = 187;
          break;
        case 80:
          n = 119;
          break;
        case 81:
          n = 149;
          break;
        case 82:
          n = 124;
          break;
        case 83:
          n = 240;
          break;
        case 84:
          n = 161;
          break;
        case 85:
          n = 231;
          break;
        case 86:
          n = 127;
          break;
        case 87:
          n = 165;
          break;
        case 88:
          n = 98;
          break;
        case 89:
          n = 32;
          break;
        case 90:
          n = 208;
          break;
        case 91:
          n = 200;
          break;
        case 92:
          n = 160;
          break;
        case 93:
          n = 71;
          break;
        case 94:
          n = 133;
          break;
        case 95:
          n = 22;
          break;
        case 96:
          n = 27;
          break;
        case 97:
          n = 103;
          break;
        case 98:
          n = 4;
          break;
        case 99:
          n = 54;
          break;
        case 100:
          n = 172;
          break;
        case 101:
          n = 31;
          break;
        case 102:
          n = 144;
          break;
        case 103:
          n = 140;
          break;
        case 104:
          n = 37;
          break;
        case 105:
          n = 173;
          break;
        case 106:
          n = 125;
          break;
        case 107:
          n = 146;
          break;
        case 108:
          n = 44;
          break;
        case 109:
          n = 183;
          break;
        case 110:
          n = 77;
          break;
        case 111:
          n = 62;
          break;
        case 112:
          n = 252;
          break;
        case 113:
          n = 91;
          break;
        case 114:
          n = 177;
          break;
        case 115:
          n = 94;
          break;
        case 116:
          n = 204;
          break;
        case 117:
          n = 26;
          break;
        case 118:
          n = 58;
          break;
        case 119:
          n = 43;
          break;
        case 120:
          n = 152;
          break;
        case 121:
          n = 84;
          break;
        case 122:
          n = 253;
          break;
        case 123:
          n = 164;
          break;
        case 124:
          n = 36;
          break;
        case 125:
          n = 74;
          break;
        case 126:
          n = 153;
          break;
        case 127:
          n = 17;
          break;
        case 128:
          n = 211;
          break;
        case 129:
          n = 52;
          break;
        case 130:
          n = 179;
          break;
        case 131:
          n = 218;
          break;
        case 132:
          n = 229;
          break;
        case 133:
          n = 190;
          break;
        case 134:
          n = 182;
          break;
        case 135:
          n = 148;
          break;
        case 136:
          n = 223;
          break;
        case 137:
          n = 219;
          break;
        case 138:
          n = 95;
          break;
        case 139:
          n = 28;
          break;
        case 140:
          n = 8;
          break;
        case 141:
          n = 226;
          break;
        case 142:
          n = 107;
          break;
        case 143:
          n = 163;
          break;
        case 144:
          n = 147;
          break;
        case 145:
          n = 129;
          break;
        case 146:
          n = 16;
          break;
        case 147:
          n = 126;
          break;
        case 148:
          n = 25;
          break;
        case 149:
          n = 101;
          break;
        case 150:
          n = 115;
          break;
        case 151:
          n = 92;
          break;
        case 152:
          n = 106;
          break;
        case 153:
          n = 34;
          break;
        case 154:
          n = 3;
          break;
        case 155:
          n = 224;
          break;
        case 156:
          n = 186;
          break;
        case 157:
          n = 176;
          break;
        case 158:
          n = 9;
          break;
        case 159:
          n = 111;
          break;
        case 160:
          n = 216;
          break;
        case 161:
          n = 61;
          break;
        case 162:
          n = 242;
          break;
        case 163:
          n = 113;
          break;
        case 164:
          n = 199;
          break;
        case 165:
          n = 130;
          break;
        case 166:
          n = 228;
          break;
        case 167:
          n = 135;
          break;
        case 168:
          n = 80;
          break;
        case 169:
          n = 213;
          break;
        case 170:
          n = 243;
          break;
        case 171:
          n = 247;
          break;
        case 172:
          n = 215;
          break;
        case 173:
          n = 245;
          break;
        case 174:
          n = 248;
          break;
        case 175:
          n = 12;
          break;
        case 176:
          n = 53;
          break;
        case 177:
          n = 201;
          break;
        case 178:
          n = 241;
          break;
        case 179:
          n = 48;
          break;
        case 180:
          n = 1;
          break;
        case 181:
          n = 236;
          break;
        case 182:
          n = 217;
          break;
        case 183:
          n = 33;
          break;
        case 184:
          n = 13;
          break;
        case 185:
          n = 93;
          break;
        case 186:
          n = 29;
          break;
        case 187:
          n = 222;
          break;
        case 188:
          n = 7;
          break;
        case 189:
          n = 41;
          break;
        case 190:
          n = 51;
          break;
        case 191:
          n = 205;
          break;
        case 192:
          n = 59;
          break;
        case 193:
          n = 166;
          break;
        case 194:
          n = 238;
          break;
        case 195:
          n = 162;
          break;
        case 196:
          n = 234;
          break;
        case 197:
          n = 235;
          break;
        case 198:
          n = 83;
          break;
        case 199:
          n = 203;
          break;
        case 200:
          n = 136;
          break;
        case 201:
          n = 209;
          break;
        case 202:
          n = 60;
          break;
        case 203:
          n = 142;
          break;
        case 204:
          n = 73;
          break;
        case 205:
          n = 18;
          break;
        case 206:
          n = 66;
          break;
        case 207:
          n = 155;
          break;
        case 208:
          n = 20;
          break;
        case 209:
          n = 105;
          break;
        case 210:
          n = 39;
          break;
        case 211:
          n = 79;
          break;
        case 212:
          n = 198;
          break;
        case 213:
          n = 121;
          break;
        case 214:
          n = 239;
          break;
        case 215:
          n = 189;
          break;
        case 216:
          n = 89;
          break;
        case 217:
          n = 97;
          break;
        case 218:
          n = 24;
          break;
        case 219:
          n = 118;
          break;
        case 220:
          n = 47;
          break;
        case 221:
          n = 227;
          break;
        case 222:
          n = 72;
          break;
        case 223:
          n = 128;
          break;
        case 224:
          n = 15;
          break;
        case 225:
          n = 181;
          break;
        case 226:
          n = 193;
          break;
        case 227:
          n = 131;
          break;
        case 228:
          n = 210;
          break;
        case 229:
          n = 170;
          break;
        case 230:
          n = 19;
          break;
        case 231:
          n = 154;
          break;
        case 232:
          n = 67;
          break;
        case 233:
          n = 30;
          break;
        case 234:
          n = 233;
          break;
        case 235:
          n = 10;
          break;
        case 236:
          n = 5;
          break;
        case 237:
          n = 194;
          break;
        case 238:
          n = 159;
          break;
        case 239:
          n = 122;
          break;
        case 240:
          n = 96;
          break;
        case 241:
          n = 250;
          break;
        case 242:
          n = 57;
          break;
        case 243:
          n = 255;
          break;
        case 244:
          n = 21;
          break;
        case 245:
          n = 145;
          break;
        case 246:
          n = 237;
          break;
        case 247:
          n = 76;
          break;
        case 248:
          n = 212;
          break;
        case 249:
          n = 134;
          break;
        case 250:
          n = 108;
          break;
        case 251:
          n = 192;
          break;
        case 252:
          n = 87;
          break;
        case 253:
          n = 180;
          break;
        case 254:
          n = 109;
          break;
        default:
          n = 116;
          break;
      } 
      int keyBits = salt ^ seed;
      // Each key byte is reduced modulo 256 by hand; for instance a key byte of 16 with n of 20
      // gives -4, which becomes 252.
      int evenKey = (keyBits & 0xFF) - n;
      if (evenKey < 0)
        evenKey += 256; 
      // The odd-position key comes from bits 8 to 15 of salt xor seed, and the even-position key
      // from bits 0 to 7.
      int oddKey = ((keyBits & 0xFFFF) >>> 8) - n;
      if (oddKey < 0)
        oddKey += 256; 
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char) (chars[i] ^ evenKey);
          // After each character the key is rotated right by three within eight bits and mixed
          // with the decoded character, so every output character depends on all earlier ones at
          // the same parity; a key of 1 rotates to 32 before the mix.
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xFF;
        } else {
          chars[i] = (char) (chars[i] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xFF;
        } 
      } 
      // Interning and caching mean each entry is decoded at most once per slot, and later calls
      // return the same instance.
      decryptedStrings[index] = new String(chars).intern();
    } 
    return decryptedStrings[index];
  }
  
  // Stands in for a ticket secret in log messages.
  private static String mask(String value) {
    // Empty strings are masked too, so only null is shown as it is.
    return value == null ? "null" : "****";
  }

  // Rethrows any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The unchecked cast is erased at run time, so the original throwable propagates; declaring a
    // RuntimeException return lets call sites write throw sneakyThrow(x) and satisfy the
    // compiler's reachability check.
    throw (T) thrown;
  }
}
