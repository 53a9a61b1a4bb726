package com.g.g.g.license;

import com.app.common.model.BaseEntity;
import com.app.core.security.LicenseException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.Random;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;

public final class License2 extends BaseEntity
  implements ActionItem2
{
  private static final String[] encodedStrings;
  private static final String[] decodedCache;

  @NotNull
  private final String key;

  @NotNull
  private final String product;

  @NotNull
  private final Date startDate;

  @NotNull
  private final Date endDate;
  private final LicenseValidator evaluator;

  public License2(@NotNull String key, @NotNull String product, @NotNull Date endDate, Date startDate) throws LicenseException
  {
    long seed = 69598707594273L;
    long token = seed ^ 0x4aa86d87f51cL;
    int mode = Flags.current();
    try
    {
      this.key = key;
      this.product = product;
      this.endDate = endDate;
      this.startDate = startDate;

      Random random = new Random(System.nanoTime());
      Object[] randomArgs = ReflectionHelper.noArgs();
      Method randomCheck = ReflectionHelper.findMethod(3755905195677126723L, seed);
      boolean randomFlag;
      try
      {
        randomFlag = ((Boolean) randomCheck.invoke(random, randomArgs)).booleanValue();
      }
      catch (InvocationTargetException e)
      {
        throw e.getTargetException();
      }

      // The transformed key check runs either here or at the end, chosen at random
      boolean rejected = randomFlag;
      if ((mode != 0) && (rejected))
      {
        Object[] proxyArgs = ReflectionHelper.args(null, new Class[] { Function.class }, FunctionProxy.HANDLER);
        Method createFunction = ReflectionHelper.findMethod(3753793995291256218L, seed);
        Object created;
        try
        {
          created = createFunction.invoke(null, proxyArgs);
        }
        catch (InvocationTargetException e)
        {
          throw e.getTargetException();
        }
        Function function = Function.class.cast(created);
        Object[] applyArgs = ReflectionHelper.args(key);
        Method applyFunction = ReflectionHelper.findMethod(3753464200466362262L, seed);
        Object transformed;
        try
        {
          transformed = applyFunction.invoke(function, applyArgs);
        }
        catch (InvocationTargetException e)
        {
          throw e.getTargetException();
        }
        rejected = Boolean.TRUE.equals(new LicenseValidator(transformed).checkLicense(new ValueContext()));
      }
      if (rejected)
        throw new LicenseException("");

      LicenseValidator validator = new LicenseValidator(key);
      Object licenseValue = validator.checkLicense(new ValueContext());
      if (mode != 0)
      {
        if (licenseValue != Boolean.TRUE)
          throw new LicenseException("");
        licenseValue = validator.checkLicense(new ValueConverter());
      }
      char type = CharCodec.checkChar(CharCodec.toBytes(String.valueOf(licenseValue)));

      int result = "".charAt(0);
      if (mode != 0)
      {
        if (result != type)
        {
          int accepted = "".charAt(0);
          if (accepted != type)
            throw new LicenseException("");
          if (!Boolean.TRUE.equals(validator.checkLicense(new BooleanQuery())))
            throw new LicenseException("");
          String content = String.valueOf(validator.checkLicense(new LicenseFormatter()));
          if (!content.startsWith(decodeString(-1237431870 - -3354, -1237431870 - -1896, (int) seed)))
            throw new LicenseException("");
          int end = content.indexOf(':', decodeString(-1237431870 - -3355, -1237431870 - -2138, (int) seed).length());
          if (end <= decodeString(-1237431870 - -3355, -1237431870 - -2138, (int) seed).length())
            throw new LicenseException("");

          Object[] decoderArgs = ReflectionHelper.noArgs();
          Method createDecoder = ReflectionHelper.findMethod(3755945227056069011L, seed);
          Object decoder;
          try
          {
            decoder = createDecoder.invoke(null, decoderArgs);
          }
          catch (InvocationTargetException e)
          {
            throw e.getTargetException();
          }
          Object[] decodeArgs = ReflectionHelper.args(content.substring(decodeString(-1237431870 - -3355, -1237431870 - -2138, (int) seed).length(), end).getBytes(StandardCharsets.UTF_8));
          Method decode = ReflectionHelper.findMethod(3755833501108803157L, seed);
          byte[] decoded;
          try
          {
            decoded = (byte[]) decode.invoke(decoder, decodeArgs);
          }
          catch (InvocationTargetException e)
          {
            throw e.getTargetException();
          }

          Object[] verifyArgs = ReflectionHelper.args(token, new ByteHandler(this, decoded), Config.secret().getBytes(StandardCharsets.UTF_8));
          Method verify = ReflectionHelper.findMethod(3755481417966735162L, seed);
          boolean verified;
          try
          {
            verified = (Boolean) verify.invoke(null, verifyArgs);
          }
          catch (InvocationTargetException e)
          {
            throw e.getTargetException();
          }
          if (!verified)
            throw new LicenseException("");
        }
        result = randomFlag ? 1 : 0;
      }

      if (mode == 0)
      {
        if (result != 0)
          throw new LicenseException("");
      }
      else if (result == 0)
      {
        Object[] proxyArgs = ReflectionHelper.args(null, new Class[] { Function.class }, FunctionProxy.HANDLER);
        Method createFunction = ReflectionHelper.findMethod(3753793995291256218L, seed);
        Object created;
        try
        {
          created = createFunction.invoke(null, proxyArgs);
        }
        catch (InvocationTargetException e)
        {
          throw e.getTargetException();
        }
        Function function = Function.class.cast(created);
        Object[] applyArgs = ReflectionHelper.args(key);
        Method applyFunction = ReflectionHelper.findMethod(3753464200466362262L, seed);
        Object transformed;
        try
        {
          transformed = applyFunction.invoke(function, applyArgs);
        }
        catch (InvocationTargetException e)
        {
          throw e.getTargetException();
        }
        result = Boolean.TRUE.equals(new LicenseValidator(transformed).checkLicense(new ValueContext())) ? 1 : 0;
        if (result != 0)
          throw new LicenseException("");
      }
      this.evaluator = validator;
    }
    catch (Throwable undeclared)
    {
      throw rethrow(undeclared);
    }
  }

  @Override
  @NotNull
  public String getKey()
  {
    return this.key;
  }

  @Override
  @NotNull
  public LicenseValidator getValidator()
  {
    return this.evaluator;
  }

  @Override
  @NotNull
  public String getProduct()
  {
    return this.product;
  }

  @Override
  @NotNull
  public Date getEndDate()
  {
    return this.endDate;
  }

  @Override
  public boolean isValid()
  {
    return checkValid(true);
  }

  @Override
  public boolean checkValid(boolean strict)
  {
    int mode = Flags.current();
    boolean valid = Boolean.TRUE.equals(this.evaluator.checkLicense(new CheckRequest(getProduct(), this.endDate, this.startDate, strict)));
    if (mode != 0)
      valid = !valid;
    return valid;
  }

  @Override
  public Date getProductDate()
  {
    return (Date)this.evaluator.checkLicense(new ProductQuery(getProduct()));
  }

  @Override
  public String getDescription()
  {
    return describe();
  }

  @Override
  public boolean isEditionE()
  {
    int mode = Flags.current();
    char code = CharCodec.decodeChar(CharCodec.toBytes(String.valueOf(getValidator().checkLicense(new ValueConverter()))));
    if (mode != 0)
      code = code == 'E' ? '\u0001' : '\0';
    return (code & 1) != 0;
  }

  @Override
  public boolean isActive()
  {
    return Boolean.TRUE.equals(this.evaluator.checkLicense(new StatusQuery()));
  }

  @Override
  public boolean isEditionP()
  {
    int mode = Flags.current();
    char code = CharCodec.decodeChar(CharCodec.toBytes(String.valueOf(getValidator().checkLicense(new ValueConverter()))));
    if (mode != 0)
      code = code == 'P' ? '\u0001' : '\0';
    return (code & 1) != 0;
  }

  @Override
  public boolean isRestricted()
  {
    return false;
  }

  @Override
  public boolean isEditionO()
  {
    int mode = Flags.current();
    char code = CharCodec.decodeChar(CharCodec.toBytes(String.valueOf(getValidator().checkLicense(new ValueConverter()))));
    if (mode != 0)
      code = code == 'O' ? '\u0001' : '\0';
    return (code & 1) != 0;
  }

  @Override
  public int getLevel()
  {
    return 0;
  }

  @Override
  public Date getIssueDate()
  {
    int mode = Flags.current();
    Date date = CharCodec.toDate(String.valueOf(this.evaluator.checkLicense(new ValueConverter())));
    if (mode == 0)
      return date;
    return date != null ? date : new Date();
  }

  // Decodes an entry of the string table once and caches it
  private static String decodeString(int id, int salt, int seed)
  {
    int slot = (id ^ seed ^ 0x62fd) & 0xffff;
    if (decodedCache[slot] == null)
    {
      char[] chars = encodedStrings[slot].toCharArray();
      int shift = new int[] {
        135, 35, 36, 147, 119, 176, 155, 157, 125, 68,
        165, 50, 179, 182, 93, 171, 56, 17, 59, 61,
        170, 153, 246, 249, 95, 178, 94, 80, 118, 251,
        29, 54, 150, 85, 40, 161, 77, 103, 28, 24,
        126, 79, 101, 53, 239, 71, 86, 221, 247, 98,
        89, 173, 41, 255, 81, 106, 160, 14, 190, 196,
        252, 2, 74, 254, 48, 33, 198, 132, 253, 37,
        187, 122, 108, 45, 243, 244, 169, 91, 152, 180,
        174, 231, 139, 66, 82, 245, 250, 233, 203, 235,
        202, 134, 55, 128, 7, 114, 141, 49, 207, 39,
        146, 62, 237, 197, 148, 19, 167, 225, 131, 193,
        124, 222, 111, 18, 137, 99, 240, 8, 123, 186,
        192, 46, 92, 220, 149, 113, 151, 189, 34, 184,
        52, 12, 215, 47, 168, 181, 22, 205, 21, 211,
        112, 191, 201, 188, 104, 206, 31, 164, 136, 3,
        88, 241, 159, 102, 213, 172, 20, 65, 115, 183,
        234, 130, 227, 60, 16, 26, 105, 156, 248, 75,
        133, 116, 185, 144, 236, 6, 38, 51, 83, 208,
        228, 219, 226, 166, 229, 218, 175, 177, 72, 84,
        230, 242, 23, 9, 67, 121, 138, 195, 11, 10,
        158, 204, 110, 143, 90, 209, 129, 43, 25, 63,
        162, 238, 13, 32, 223, 210, 5, 58, 96, 57,
        194, 73, 224, 214, 100, 97, 216, 117, 15, 70,
        142, 120, 145, 42, 154, 199, 107, 44, 30, 163,
        69, 27, 1, 87, 232, 217, 78, 212, 4, 0,
        76, 109, 64, 140, 127, 200 }[chars[0] & 0xff];
      int mixed = salt ^ seed;
      int evenKey = (mixed & 0xff) - shift;
      if (evenKey < 0)
        evenKey += 256;
      int oddKey = ((mixed & 0xffff) >>> 8) - shift;
      if (oddKey < 0)
        oddKey += 256;
      for (int index = 0; index < chars.length; index++)
      {
        if (index % 2 == 0)
        {
          chars[index] = (char)(chars[index] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[index]) & 0xff;
        }
        else
        {
          chars[index] = (char)(chars[index] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[index]) & 0xff;
        }
      }
      decodedCache[slot] = new String(chars).intern();
    }
    return decodedCache[slot];
  }

  // Builds the string table from two length-prefixed encoded blocks
  static
  {
    String[] decoded = new String[14];
    int count = 0;
    String data = "";
    int dataLength = "".length();
    char chunkLength = '\u0006';
    int offset = -1;
    int key = 2;
    boolean lastBlock = false;
    while (true)
    {
      offset++;
      char[] chars = data.substring(offset, offset + chunkLength).toCharArray();
      int index = 0;
      do
      {
        int mask;
        switch (index % 7)
        {
        case 0:
          mask = 14;
          break;
        case 1:
          mask = 95;
          break;
        case 2:
          mask = 74;
          break;
        case 3:
          mask = 90;
          break;
        case 4:
          mask = 8;
          break;
        case 5:
          mask = 82;
          break;
        default:
          mask = 34;
        }
        chars[index] = (char)(chars[index] ^ (key ^ mask));
        index++;
      }
      while (index < chars.length);
      decoded[count++] = new String(chars).intern();
      if ((offset += chunkLength) < dataLength)
      {
        chunkLength = data.charAt(offset);
        continue;
      }
      if (lastBlock)
        break;
      data = "";
      dataLength = "".length();
      chunkLength = '\u0015';
      offset = -1;
      key = 95;
      lastBlock = true;
    }
    encodedStrings = decoded;
    decodedCache = new String[14];
  }

  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown)
    throws T
  {
    throw (T) thrown;
  }
}
