package com.g.g.g.license;

import com.intellij.ide.Prefs;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.intellij.util.containers.ContainerUtil;
import com.jetbrains.ls.responses.EncodedAsset;

import java.io.ByteArrayInputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;
import java.util.zip.InflaterInputStream;

import com.app.plugin.core.AppContext;
import com.app.plugin.core.Host;
import com.app.plugin.core.LicenseException;
import com.app.plugin.core.MessageBundle;
import com.app.plugin.core.ReadyState;
import com.g.g.g.dialogs.Account;
import com.app.shared.model.LicenseInfo;
import com.app.shared.util.DateUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CacheManager extends AbstractLicenseSource<LicenseRequest> implements ReadyState
{
   static final Logger LOG;
   static final long DEFAULT_DELAY;
   static final long MAX_AGE;
   final AtomicReference<AgreementSource> current = new AtomicReference<>(null);
   final long ttl;
   final BaseTask host;
   private final LicenseStore session;
   private final AtomicBoolean enabled = new AtomicBoolean(true);
   @NotNull
   private final LicenseClient loader;
   private volatile ScheduledFuture<?> refreshTask;
   final AtomicBoolean refreshing = new AtomicBoolean(false);
   private volatile List<AgreementSource> items;
   volatile boolean loaded;
   volatile long lastRefreshed;
   private static final String[] encodedStrings;
   private static final String[] internedStrings;

   static
   {
      try
      {
         long seed = 34565126587494L;
         String[] table = new String[28];
         int count = 0;
         String blob = "";
         int blobLength = ""
               .length();
         char chunkLength = '7';
         int offset = -1;
         int key = 113;
         boolean lastBlob = false;
         //Расшифровка таблицы строк: каждый фрагмент предваряется символом своей длины
         while (true)
         {
            offset++;
            char[] chunk = blob.substring(offset, offset + chunkLength).toCharArray();
            int pos = 0;
            do
            {
               int salt;
               switch (pos % 7)
               {
                  case 0:
                     salt = 75;
                     break;
                  case 1:
                     salt = 88;
                     break;
                  case 2:
                     salt = 91;
                     break;
                  case 3:
                     salt = 20;
                     break;
                  case 4:
                     salt = 118;
                     break;
                  case 5:
                     salt = 16;
                     break;
                  default:
                     salt = 64;
                     break;
               }
               chunk[pos] = (char) (chunk[pos] ^ (key ^ salt));
               pos++;
            }
            while (pos < chunk.length);
            table[count++] = new String(chunk).intern();
            if ((offset += chunkLength) < blobLength)
            {
               chunkLength = blob.charAt(offset);
               continue;
            }
            if (lastBlob)
            {
               break;
            }
            blob = "";
            blobLength = ""
                  .length();
            chunkLength = '\u0006';
            offset = -1;
            key = 10;
            lastBlob = true;
         }
         encodedStrings = table;
         internedStrings = new String[28];
         LOG = Logger.getInstance(decodeString(-770167320 + -(char) -24621, 770167320 + 21304, (int) seed));
         TimeUnit hoursUnit = TimeUnit.HOURS;
         Object[] hoursArgs = ReflectionHelper.args(1L);
         Method hoursMethod = ReflectionHelper.lookup(-8910434357829075208L, seed);
         long hours;
         try
         {
            hours = (Long) hoursMethod.invoke(hoursUnit, hoursArgs);
         }
         catch (InvocationTargetException e)
         {
            throw e.getTargetException();
         }
         DEFAULT_DELAY = hours;
         TimeUnit daysUnit = TimeUnit.DAYS;
         Object[] daysArgs = ReflectionHelper.args(2L);
         Method daysMethod = ReflectionHelper.lookup(-8910434357829075208L, seed);
         long days;
         try
         {
            days = (Long) daysMethod.invoke(daysUnit, daysArgs);
         }
         catch (InvocationTargetException e)
         {
            throw e.getTargetException();
         }
         MAX_AGE = days;
      }
      catch (Throwable undeclared)
      {
         throw rethrow(undeclared);
      }
   }

   public CacheManager(@NotNull Host host, BaseTask owner)
   {
      super(host);
      try
      {
         long seed = 127617589943213L;
         long key = seed ^ 0x621a13157bb8L;
         int high = (int) (key >>> 32);
         int middle = (int) (key << 32 >>> 48);
         int low = (int) (key << 48 >>> 48);
         Object[] args = ReflectionHelper.noArgs();
         Method method = ReflectionHelper.lookup(-7211258103250378346L, seed);
         List list;
         try
         {
            list = (List) method.invoke(null, args);
         }
         catch (InvocationTargetException e)
         {
            throw e.getTargetException();
         }
         this.items = list;
         this.loaded = false;
         this.lastRefreshed = -1L;
         this.host = owner;
         this.ttl = DateUtils.toMillis(high, middle, (char) low, host.getBuildDate());
         this.session = host.getLicenseStore();
         this.loader = new LicenseClient(owner, host);
      }
      catch (Throwable undeclared)
      {
         throw rethrow(undeclared);
      }
   }

   @NotNull
   final String getPrefix()
   {
      return this.environment.getProduct().getCode();
   }

   @java.lang.Override
   public void applyState(LicenseInfo i) throws ExecutionFailure
   {
      this.session.save(i);
   }

   @java.lang.Override
   public void load(LicenseRequest request) throws LicenseException
   {
      LicenseInfo i = null;
      try
      {
         i = this.fetch(request);
      }
      finally
      {
         this.setCurrent(i);
      }
   }

   @Nullable
   private LicenseInfo fetch(@NotNull LicenseRequest request) throws LicenseException
   {
      try
      {
         long seed = 36981182069541L;
         Object[] resetArgs = ReflectionHelper.noArgs();
         Method resetMethod = ReflectionHelper.lookup(8891270345059680542L, seed);
         List reset;
         try
         {
            reset = (List) resetMethod.invoke(null, resetArgs);
         }
         catch (InvocationTargetException e)
         {
            throw e.getTargetException();
         }
         this.items = reset;
         this.host.getSession().reset();
         LicenseResponse g = this.loader.requestLicense(request);
         List list = g.getLicenses();
         Object[] emptyArgs = ReflectionHelper.noArgs();
         Method emptyMethod = ReflectionHelper.lookup(8896257759837932775L, seed);
         boolean empty;
         try
         {
            empty = (Boolean) emptyMethod.invoke(list, emptyArgs);
         }
         catch (InvocationTargetException e)
         {
            throw e.getTargetException();
         }
         if (empty)
         {
            String localizationReason = switch (request.getKind())
            {
               case ACCOUNT -> decodeString(1513596360 + (char) -13444, 1513596360 + (char) -30194, (int) seed);
               case SERVER -> decodeString(1513596360 + (char) -13443, 1513596360 + (char) -22001, (int) seed);
               case KEY -> decodeString(1513596360 + (char) -13442, -1513596360 - 30910, (int) seed);
            };
            String resultCode = localizationReason;
            throw new LicenseException(
                  MessageBundle.message(decodeString(1513596360 + (char) -13441, 1513596360 + 23282, (int) seed)),
                  MessageBundle.message(resultCode, request.getProduct().getName())
            );
         }
         Object[] copyArgs = ReflectionHelper.args(list);
         Method copyMethod = ReflectionHelper.lookup(8897208590716459648L, seed);
         List copy;
         try
         {
            copy = (List) copyMethod.invoke(null, copyArgs);
         }
         catch (InvocationTargetException e)
         {
            throw e.getTargetException();
         }
         this.items = copy;
         this.setSavedAt(g.getTimestamp());
         this.storeTimes(g.getMaxAge(), g.getRefreshedAt());
         Object[] sizeArgs = ReflectionHelper.noArgs();
         Method sizeMethod = ReflectionHelper.lookup(8895764669811066934L, seed);
         int size;
         try
         {
            size = (Integer) sizeMethod.invoke(list, sizeArgs);
         }
         catch (InvocationTargetException e)
         {
            throw e.getTargetException();
         }
         if (size != 1)
         {
            return null;
         }
         Object[] getArgs = ReflectionHelper.args(0);
         Method getMethod = ReflectionHelper.lookup(8895973879886596471L, seed);
         Object first;
         try
         {
            first = getMethod.invoke(list, getArgs);
         }
         catch (InvocationTargetException e)
         {
            throw e.getTargetException();
         }
         return (LicenseInfo) first;
      }
      catch (Throwable undeclared)
      {
         throw rethrow(undeclared);
      }
   }

   static AgreementSource newEntry(String name, String code, AppContext lic, Date now, Date last, EncodedAsset asset) throws LicenseException, com.jetbrains.J.J.d
   {
      return LicenseClient.createEntry(name, code, lic.getCode(), now, last, asset);
   }

   @java.lang.Override
   public void refresh()
   {
      try
      {
         long seed = 3463964024264L;
         long key = seed ^ 0x2d66bc3e379dL;
         LicenseInfo i = this.session.load();
         if (i != null && !(i instanceof AgreementSource))
         {
            return;
         }
         if (this.host.isActive(key) && !this.host.getSettings().isAutomatic())
         {
            return;
         }
         AgreementSource s = (AgreementSource) i;
         if (s == null)
         {
            s = readEntry(this.environment.getProduct(), this.environment.getBuildDate(), this.environment.getReleaseDate());
         }
         AtomicBoolean flag = this.enabled;
         Object[] flagArgs = ReflectionHelper.args(false);
         Method flagMethod = ReflectionHelper.lookup(6772092070642869781L, seed);
         boolean firstRefresh;
         try
         {
            firstRefresh = (Boolean) flagMethod.invoke(flag, flagArgs);
         }
         catch (InvocationTargetException e)
         {
            throw e.getTargetException();
         }
         if (firstRefresh)
         {
            Account ed = this.host.getSettings().getAccount();
            String expires = ed.getToken();
            boolean upToDate = false;
            if (s != null && !s.isExpired(false))
            {
               Object[] checkArgs = ReflectionHelper.args(s.getLicenseId(), expires);
               Method checkMethod = ReflectionHelper.lookup(6740393022416677385L, seed);
               try
               {
                  upToDate = (Boolean) checkMethod.invoke(null, checkArgs);
               }
               catch (InvocationTargetException e)
               {
                  throw e.getTargetException();
               }
            }
            if (!upToDate)
            {
               try
               {
                  String googProd = s instanceof ActionItem2 ? (String) ((ActionItem2) s).getMetadata().accept(new CodeExtractor()) : null;
                  String code = googProd != null ? googProd.trim() : null;

                  //Без кода продукта подходит любая запись, иначе записи ActionItem2 должны совпадать по коду.
                  Predicate<AgreementSource> checkLic;
                  if (code == null || code.isEmpty())
                  {
                     checkLic = a -> true;
                  }
                  else
                  {
                     checkLic = a -> {
                        try
                        {
                           return !(a instanceof ActionItem2)
                                 || code.equalsIgnoreCase(String.valueOf(((ActionItem2) a).getMetadata().accept(new CodeExtractor())).trim());
                        }
                        catch (Throwable undeclared)
                        {
                           throw rethrow(undeclared);
                        }
                     };
                  }

                  List googList;
                  if (expires == null)
                  {
                     Object[] emptyArgs = ReflectionHelper.noArgs();
                     Method emptyMethod = ReflectionHelper.lookup(6739920248081704947L, seed);
                     try
                     {
                        googList = (List) emptyMethod.invoke(null, emptyArgs);
                     }
                     catch (InvocationTargetException e)
                     {
                        throw e.getTargetException();
                     }
                  }
                  else
                  {
                     LicenseClient client = this.loader;
                     String serverUrl = ed.getServerUrl();
                     LicenseType type = LicenseType.STANDARD;
                     Object[] emptyArgs = ReflectionHelper.noArgs();
                     Method emptyMethod = ReflectionHelper.lookup(6739920248081704947L, seed);
                     List none;
                     try
                     {
                        none = (List) emptyMethod.invoke(null, emptyArgs);
                     }
                     catch (InvocationTargetException e)
                     {
                        throw e.getTargetException();
                     }
                     googList = client.fetchLicenseByMode(serverUrl, expires, type, none).getLicenses();
                  }

                  //Для действующей записи дополнительно отбрасываются истекшие кандидаты.
                  Predicate<AgreementSource> checkChild;
                  if (s == null || s.isExpired(true))
                  {
                     checkChild = checkLic;
                  }
                  else
                  {
                     checkChild = a -> {
                        try
                        {
                           long lambdaSeed = 15458801562330L;
                           if (a.isExpired(false))
                           {
                              return false;
                           }
                           Object[] testArgs = ReflectionHelper.args(a);
                           Method testMethod = ReflectionHelper.lookup(3666888050867606740L, lambdaSeed);
                           boolean matches;
                           try
                           {
                              matches = (Boolean) testMethod.invoke(checkLic, testArgs);
                           }
                           catch (InvocationTargetException e)
                           {
                              throw e.getTargetException();
                           }
                           return matches;
                        }
                        catch (Throwable undeclared)
                        {
                           throw rethrow(undeclared);
                        }
                     };
                  }
                  Predicate filter = checkChild;
                  Object[] filterArgs = ReflectionHelper.args(filter);
                  Method filterMethod = ReflectionHelper.lookup(6743150788955708163L, seed);
                  try
                  {
                     filterMethod.invoke(null, filterArgs);
                  }
                  catch (InvocationTargetException e)
                  {
                     throw e.getTargetException();
                  }

                  List licenses = ContainerUtil.filter(googList, a -> filter.test(a));
                  Object[] sizeArgs = ReflectionHelper.noArgs();
                  Method sizeMethod = ReflectionHelper.lookup(6744483837573541595L, seed);
                  int size;
                  try
                  {
                     size = (Integer) sizeMethod.invoke(licenses, sizeArgs);
                  }
                  catch (InvocationTargetException e)
                  {
                     throw e.getTargetException();
                  }
                  AgreementSource found = null;
                  if (size == 1)
                  {
                     Object[] getArgs = ReflectionHelper.args(0);
                     Method getMethod = ReflectionHelper.lookup(6744698550433312666L, seed);
                     try
                     {
                        found = (AgreementSource) getMethod.invoke(licenses, getArgs);
                     }
                     catch (InvocationTargetException e)
                     {
                        throw e.getTargetException();
                     }
                  }

                  if (found != null)
                  {
                     s = found;
                     this.applyState(found);
                  }
               }
               catch (Throwable failure)
               {
                  LOG.info(failure.getMessage());
               }
            }
         }
         this.setCurrent(s);
      }
      catch (Throwable undeclared)
      {
         throw rethrow(undeclared);
      }
   }

   @java.lang.Override
   public void disable()
   {
      try
      {
         long seed = 58045297492479L;
         AtomicBoolean flag = this.enabled;
         Object[] args = ReflectionHelper.args(false);
         Method method = ReflectionHelper.lookup(-9093737884524143446L, seed);
         try
         {
            method.invoke(flag, args);
         }
         catch (InvocationTargetException e)
         {
            throw e.getTargetException();
         }
         clearPrefs(this.environment.getProduct());
         this.setCurrent(null);
      }
      catch (Throwable undeclared)
      {
         throw rethrow(undeclared);
      }
   }

   @java.lang.Override
   public boolean isReady()
   {
      return true;
   }

   @Nullable
   public static AgreementSource readEntry(AppContext lic, Date now, Date last)
   {
      long seed = 62785382804645L;

      try
      {
         byte[] bytes = Prefs.getByteArray(keyPrefix(lic), null);
         if (bytes == null) {
            return null;
         }

         Properties p = new Properties();
         Object[] loadArgs = ReflectionHelper.args(new InflaterInputStream(new ByteArrayInputStream(bytes)));
         Method loadMethod = ReflectionHelper.lookup(7852482601163296271L, seed);
         try
         {
            loadMethod.invoke(p, loadArgs);
         }
         catch (InvocationTargetException e)
         {
            throw e.getTargetException();
         }

         Object[] codeArgs = ReflectionHelper.args(decodeString(1550820240 + (char) -15568, 1550820240 + (char) -22521, (int) seed), null);
         Method codeMethod = ReflectionHelper.lookup(7852545298144237209L, seed);
         String code;
         try
         {
            code = (String) codeMethod.invoke(p, codeArgs);
         }
         catch (InvocationTargetException e)
         {
            throw e.getTargetException();
         }

         if (code == null) {
            LOG.info( decodeString(1550820240 + (char) -15567, -1550820240 + -(char) -21721, (int) seed) + lic.getCode() + decodeString(1550820240 + (char) -15566, -1550820240 + -(char) -13313, (int) seed));
            return null;
         }

         Object[] encodedArgs = ReflectionHelper.args(decodeString(1550820240 + (char) -15565, -1550820240 + -(char) -24720, (int) seed), null);
         Method encodedMethod = ReflectionHelper.lookup(7852545298144237209L, seed);
         String encoded;
         try
         {
            encoded = (String) encodedMethod.invoke(p, encodedArgs);
         }
         catch (InvocationTargetException e)
         {
            throw e.getTargetException();
         }

         if (encoded == null) {
            LOG.info( decodeString(1550820240 + (char) -15556, -1550820240 + -(char) -20875, (int) seed) + lic.getCode() + decodeString(1550820240 + (char) -15555, 1550820240 + (char) -21628, (int) seed));
            return null;
         }

         Object[] nameArgs = ReflectionHelper.args(decodeString(1550820240 + (char) -15554, 1550820240 + (char) -25578, (int) seed), null);
         Method nameMethod = ReflectionHelper.lookup(7852545298144237209L, seed);
         String name;
         try
         {
            name = (String) nameMethod.invoke(p, nameArgs);
         }
         catch (InvocationTargetException e)
         {
            throw e.getTargetException();
         }
         return newEntry(name, code, lic, now, last, new EncodedAsset(encoded));
      }
      catch (Throwable failure)
      {
         LOG.info( decodeString(1550820240 + (char) -15553, 1550820240 + (char) -21653, (int) seed) + lic.getCode() + decodeString(1550820240 + (char) -15560, 1550820240 + (char) -10598, (int) seed) + failure.getMessage());
         return null;
      }
   }

   final synchronized long getSavedAt()
   {
      return Prefs.getLong(savedAtKey(this.environment.getProduct()), 0L);
   }

   private synchronized long getMaxAge()
   {
      return Prefs.getLong(maxAgeKey(this.environment.getProduct()), DEFAULT_DELAY);
   }

   final synchronized long getRefreshedAt()
   {
      return Prefs.getLong(refreshedAtKey(this.environment.getProduct()), -1L);
   }

   final synchronized void storeTimes(long maxAge, long refreshedAt)
   {
      Prefs.putLong(maxAgeKey(this.environment.getProduct()), maxAge);

      if (refreshedAt > 0L)
      {
         Prefs.putLong(refreshedAtKey(this.environment.getProduct()), refreshedAt);
      }
      else
      {
         Prefs.remove(refreshedAtKey(this.environment.getProduct()));
      }
   }

   private synchronized void setSavedAt(long now)
   {
      Prefs.putLong(savedAtKey(this.environment.getProduct()), now);
   }

   private void clearPrefs(AppContext lic)
   {
      Prefs.remove(savedAtKey(lic));
      Prefs.remove(keyPrefix(lic));
      Prefs.remove(maxAgeKey(lic));
      this.session.clear();
   }

   private static String keyPrefix(AppContext lic)
   {
      long seed = 85816553203236L;
      String licKey = lic.getCode();
      return decodeString(-1188280620 + -(char) -9588, -1188411690 - -(char) -11406, (int) seed) + licKey;
   }

   private static String savedAtKey(AppContext lic)
   {
      return keyPrefix(lic) +  decodeString(-12320580 + -(char) -20233, 12320580 + (char) -22819, (int) 4793171133866L);
   }

   private static String maxAgeKey(AppContext lic)
   {
      return keyPrefix(lic) +  decodeString(-944097210 - -24447, 944097210 - (char) -21480, (int) 93990120234411L);
   }

   private static String refreshedAtKey(AppContext lic)
   {
      return keyPrefix(lic) +  decodeString(-1592107290 + -(char) -6342, -1592238360 - -(char) -559, (int) 71513908280797L);
   }

   @java.lang.Override
   public AgreementSource getCurrent()
   {
      try
      {
         long seed = 106035364359830L;
         AtomicReference reference = this.current;
         Object[] args = ReflectionHelper.noArgs();
         Method method = ReflectionHelper.lookup(-1241226958707773856L, seed);
         Object value;
         try
         {
            value = method.invoke(reference, args);
         }
         catch (InvocationTargetException e)
         {
            throw e.getTargetException();
         }
         return (AgreementSource) value;
      }
      catch (Throwable undeclared)
      {
         throw rethrow(undeclared);
      }
   }

   @java.lang.Override
   public void setCurrent(LicenseInfo first)
   {
      try
      {
         long seed = 75110889783333L;
         AtomicReference reference = this.current;
         Object[] args = ReflectionHelper.args((AgreementSource) first);
         Method method = ReflectionHelper.lookup(-9189499698260613292L, seed);
         try
         {
            method.invoke(reference, args);
         }
         catch (InvocationTargetException e)
         {
            throw e.getTargetException();
         }
         if (first == null)
         {
            this.cancelRefresh();
         }
      }
      catch (Throwable undeclared)
      {
         throw rethrow(undeclared);
      }
   }

   public List<AgreementSource> getItems()
   {
      return this.items;
   }

   @java.lang.Override
   public void reload()
   {
      this.cancelRefresh();
   }

   final void cancelRefresh()
   {
      try
      {
         long seed = 65567610340603L;
         ScheduledFuture future = this.refreshTask;
         if (future == null)
         {
            return;
         }
         this.refreshTask = null;
         Object[] args = ReflectionHelper.args(true);
         Method method = ReflectionHelper.lookup(-8878840778688085002L, seed);
         try
         {
            method.invoke(future, args);
         }
         catch (InvocationTargetException e)
         {
            throw e.getTargetException();
         }
      }
      catch (Throwable undeclared)
      {
         throw rethrow(undeclared);
      }
   }

   @java.lang.Override
   public void setEnabled(boolean loaded)
   {
      if (loaded)
      {
         this.scheduleTask(1L, this.getMaxAge());
      }
      else
      {
         this.scheduleRefresh(this.getMaxAge());
      }

   }

   private void scheduleRefresh(long maxAge)
   {
      try
      {
         long seed = 95952588641485L;
         if (this.loaded)
         {
            this.scheduleTask(maxAge <= 0L ? DEFAULT_DELAY : maxAge, maxAge);
            return;
         }

         TimeUnit unit = TimeUnit.MINUTES;
         Object[] args = ReflectionHelper.args(5L);
         Method method = ReflectionHelper.lookup(1512240815165468243L, seed);
         long delay;
         try
         {
            delay = (Long) method.invoke(unit, args);
         }
         catch (InvocationTargetException e)
         {
            throw e.getTargetException();
         }

         try
         {
            delay = Math.min(Long.parseLong(System.getProperty(decodeString(-1275704310 - 11597, -1275704310 - -3155, (int) seed))), delay);
         }
         catch (Throwable ignore)
         {
         }

         this.scheduleTask(delay, maxAge);
      }
      catch (Throwable undeclared)
      {
         throw rethrow(undeclared);
      }
   }

   private void scheduleTask(long delay, long maxAge)
   {
      try
      {
         long seed = 114261992982983L;
         this.cancelRefresh();
         ScheduledExecutorService executor = AppExecutorUtil.getAppScheduledExecutorService();
         Runnable runnable = () -> {
            long taskSeed = 42624550901840L;

            try
            {
               AgreementSource s = this.getCurrent();
               if (s != null)
               {
                  Application app = ApplicationManager.getApplication();
                  if (app != null)
                  {
                     Object[] taskArgs = ReflectionHelper.args((Runnable) () -> new RefreshTask(this, s, maxAge).execute());
                     Method taskMethod = ReflectionHelper.lookup(1730985569773640496L, taskSeed);
                     try
                     {
                        taskMethod.invoke(app, taskArgs);
                     }
                     catch (InvocationTargetException e)
                     {
                        throw e.getTargetException();
                     }
                     return;
                  }

                  this.scheduleRefresh(maxAge);
               }
            }
            catch (Throwable ignore)
            {
            }

         };
         long period = maxAge <= 0L ? DEFAULT_DELAY : maxAge;
         Object[] args = ReflectionHelper.args(runnable, delay, period, TimeUnit.MILLISECONDS);
         Method method = ReflectionHelper.lookup(-3919776773795008355L, seed);
         ScheduledFuture future;
         try
         {
            future = (ScheduledFuture) method.invoke(executor, args);
         }
         catch (InvocationTargetException e)
         {
            throw e.getTargetException();
         }
         this.refreshTask = future;
      }
      catch (Throwable undeclared)
      {
         throw rethrow(undeclared);
      }
   }

   //Расшифровка строки из таблицы: индекс и ключи выводятся из аргументов
   private static String decodeString(int line, int xor_line, int file)
   {
      int decode_index = (line ^ file ^ 0xa61) & 0xffff;
      if (internedStrings[decode_index] == null) {
         char[] chars = encodedStrings[decode_index].toCharArray();
         int head = (int) chars[0] & 0xff;

         int sketchy;
         switch (head)
         {
            case 0:
               sketchy = 0xcb;
               break;
            case 1:
               sketchy = 0x48;
               break;
            case 2:
               sketchy = 0x20;
               break;
            case 3:
               sketchy = 0x41;
               break;
            case 4:
               sketchy = 0x19;
               break;
            case 5:
               sketchy = 0x5;
               break;
            case 6:
               sketchy = 0x56;
               break;
            case 7:
               sketchy = 0xa5;
               break;
            case 8:
               sketchy = 0xa1;
               break;
            case 9:
               sketchy = 0x46;
               break;
            case 10:
               sketchy = 0x30;
               break;
            case 11:
               sketchy = 0xb3;
               break;
            case 12:
               sketchy = 0x7b;
               break;
            case 13:
               sketchy = 0x16;
               break;
            case 14:
               sketchy = 0x4e;
               break;
            case 15:
               sketchy = 0x51;
               break;
            case 16:
               sketchy = 0xf6;
               break;
            case 17:
               sketchy = 0x2d;
               break;
            case 18:
               sketchy = 0x1b;
               break;
            case 19:
               sketchy = 0x1c;
               break;
            case 20:
               sketchy = 0xec;
               break;
            case 21:
               sketchy = 0xf3;
               break;
            case 22:
               sketchy = 0x72;
               break;
            case 23:
               sketchy = 0x44;
               break;
            case 24:
               sketchy = 0x4a;
               break;
            case 25:
               sketchy = 0x5d;
               break;
            case 26:
               sketchy = 0xc8;
               break;
            case 27:
               sketchy = 0x75;
               break;
            case 28:
               sketchy = 0x7f;
               break;
            case 29:
               sketchy = 0x82;
               break;
            case 30:
               sketchy = 0xd9;
               break;
            case 31:
               sketchy = 0xe5;
               break;
            case 32:
               sketchy = 0xf4;
               break;
            case 33:
               sketchy = 0xe7;
               break;
            case 34:
               sketchy = 0x78;
               break;
            case 35:
               sketchy = 0x21;
               break;
            case 36:
               sketchy = 0x5a;
               break;
            case 37:
               sketchy = 0x2a;
               break;
            case 38:
               sketchy = 0xd6;
               break;
            case 39:
               sketchy = 0x4;
               break;
            case 40:
               sketchy = 0x40;
               break;
            case 41:
               sketchy = 0xad;
               break;
            case 42:
               sketchy = 0x11;
               break;
            case 43:
               sketchy = 0xdb;
               break;
            case 44:
               sketchy = 0xa0;
               break;
            case 45:
               sketchy = 0x36;
               break;
            case 46:
               sketchy = 0x77;
               break;
            case 47:
               sketchy = 0xb7;
               break;
            case 48:
               sketchy = 0x49;
               break;
            case 49:
               sketchy = 0x5e;
               break;
            case 50:
               sketchy = 0xd5;
               break;
            case 51:
               sketchy = 0xbd;
               break;
            case 52:
               sketchy = 0x47;
               break;
            case 53:
               sketchy = 0x8c;
               break;
            case 54:
               sketchy = 0xe2;
               break;
            case 55:
               sketchy = 0x53;
               break;
            case 56:
               sketchy = 0x27;
               break;
            case 57:
               sketchy = 0xb0;
               break;
            case 58:
               sketchy = 0x7;
               break;
            case 59:
               sketchy = 0x12;
               break;
            case 60:
               sketchy = 0x73;
               break;
            case 61:
               sketchy = 0xc7;
               break;
            case 62:
               sketchy = 0xa8;
               break;
            case 63:
               sketchy = 0x95;
               break;
            case 64:
               sketchy = 0x8a;
               break;
            case 65:
               sketchy = 0x9f;
               break;
            case 66:
               sketchy = 0xa4;
               break;
            case 67:
               sketchy = 0xd2;
               break;
            case 68:
               sketchy = 0xa2;
               break;
            case 69:
               sketchy = 0x71;
               break;
            case 70:
               sketchy = 0x54;
               break;
            case 71:
               sketchy = 0x9d;
               break;
            case 72:
               sketchy = 0x84;
               break;
            case 73:
               sketchy = 0x9;
               break;
            case 74:
               sketchy = 0x2f;
               break;
            case 75:
               sketchy = 0xd1;
               break;
            case 76:
               sketchy = 0xb2;
               break;
            case 77:
               sketchy = 0x39;
               break;
            case 78:
               sketchy = 0x14;
               break;
            case 79:
               sketchy = 0x3d;
               break;
            case 80:
               sketchy = 0x80;
               break;
            case 81:
               sketchy = 0x22;
               break;
            case 82:
               sketchy = 0xdf;
               break;
            case 83:
               sketchy = 0x91;
               break;
            case 84:
               sketchy = 0x38;
               break;
            case 85:
               sketchy = 0xba;
               break;
            case 86:
               sketchy = 0xc1;
               break;
            case 87:
               sketchy = 0x29;
               break;
            case 88:
               sketchy = 0x7e;
               break;
            case 89:
               sketchy = 0x63;
               break;
            case 90:
               sketchy = 0x62;
               break;
            case 91:
               sketchy = 0x98;
               break;
            case 92:
               sketchy = 0x1e;
               break;
            case 93:
               sketchy = 0x57;
               break;
            case 94:
               sketchy = 0x96;
               break;
            case 95:
               sketchy = 0xf9;
               break;
            case 96:
               sketchy = 0xf7;
               break;
            case 97:
               sketchy = 0x1f;
               break;
            case 98:
               sketchy = 0xf8;
               break;
            case 99:
               sketchy = 0x8e;
               break;
            case 100:
               sketchy = 0x7a;
               break;
            case 101:
               sketchy = 0x3c;
               break;
            case 102:
               sketchy = 0xcc;
               break;
            case 103:
               sketchy = 0xc2;
               break;
            case 104:
               sketchy = 0xfe;
               break;
            case 105:
               sketchy = 0x55;
               break;
            case 106:
               sketchy = 0x68;
               break;
            case 107:
               sketchy = 0xbc;
               break;
            case 108:
               sketchy = 0x3;
               break;
            case 109:
               sketchy = 0x92;
               break;
            case 110:
               sketchy = 0x52;
               break;
            case 111:
               sketchy = 0x6;
               break;
            case 112:
               sketchy = 0x70;
               break;
            case 113:
               sketchy = 0x2c;
               break;
            case 114:
               sketchy = 0x1;
               break;
            case 115:
               sketchy = 0x3e;
               break;
            case 116:
               sketchy = 0xf;
               break;
            case 117:
               sketchy = 0xda;
               break;
            case 118:
               sketchy = 0x33;
               break;
            case 119:
               sketchy = 0x23;
               break;
            case 120:
               sketchy = 0xc0;
               break;
            case 121:
               sketchy = 0x26;
               break;
            case 122:
               sketchy = 0xa7;
               break;
            case 123:
               sketchy = 0x61;
               break;
            case 124:
               sketchy = 0x6a;
               break;
            case 125:
               sketchy = 0xfc;
               break;
            case 126:
               sketchy = 0x10;
               break;
            case 127:
               sketchy = 0x9e;
               break;
            case 128:
               sketchy = 0x5c;
               break;
            case 129:
               sketchy = 0x60;
               break;
            case 130:
               sketchy = 0xb;
               break;
            case 131:
               sketchy = 0xa3;
               break;
            case 132:
               sketchy = 0xfd;
               break;
            case 133:
               sketchy = 0x34;
               break;
            case 134:
               sketchy = 0xbf;
               break;
            case 135:
               sketchy = 0x97;
               break;
            case 136:
               sketchy = 0x9a;
               break;
            case 137:
               sketchy = 0x79;
               break;
            case 138:
               sketchy = 0xf1;
               break;
            case 139:
               sketchy = 0x58;
               break;
            case 140:
               sketchy = 0xbe;
               break;
            case 141:
               sketchy = 0x17;
               break;
            case 142:
               sketchy = 0x5b;
               break;
            case 143:
               sketchy = 0xab;
               break;
            case 144:
               sketchy = 0xef;
               break;
            case 145:
               sketchy = 0xa;
               break;
            case 146:
               sketchy = 0x94;
               break;
            case 147:
               sketchy = 0xf2;
               break;
            case 148:
               sketchy = 0xa9;
               break;
            case 149:
               sketchy = 0x9b;
               break;
            case 150:
               sketchy = 0x9c;
               break;
            case 151:
               sketchy = 0xb4;
               break;
            case 152:
               sketchy = 0xb1;
               break;
            case 153:
               sketchy = 0xd;
               break;
            case 154:
               sketchy = 0xcd;
               break;
            case 155:
               sketchy = 0xd8;
               break;
            case 156:
               sketchy = 0xf0;
               break;
            case 157:
               sketchy = 0x42;
               break;
            case 158:
               sketchy = 0xee;
               break;
            case 159:
               sketchy = 0x4b;
               break;
            case 160:
               sketchy = 0x8f;
               break;
            case 161:
               sketchy = 0x2e;
               break;
            case 162:
               sketchy = 0x35;
               break;
            case 163:
               sketchy = 0x25;
               break;
            case 164:
               sketchy = 0xb5;
               break;
            case 165:
               sketchy = 0x1d;
               break;
            case 166:
               sketchy = 0xb9;
               break;
            case 167:
               sketchy = 0xbb;
               break;
            case 168:
               sketchy = 0x93;
               break;
            case 169:
               sketchy = 0x6f;
               break;
            case 170:
               sketchy = 0x28;
               break;
            case 171:
               sketchy = 0x32;
               break;
            case 172:
               sketchy = 0xc3;
               break;
            case 173:
               sketchy = 0xea;
               break;
            case 174:
               sketchy = 0xfb;
               break;
            case 175:
               sketchy = 0xb6;
               break;
            case 176:
               sketchy = 0xf5;
               break;
            case 177:
               sketchy = 0x18;
               break;
            case 178:
               sketchy = 0x87;
               break;
            case 179:
               sketchy = 0xa6;
               break;
            case 180:
               sketchy = 0xd0;
               break;
            case 181:
               sketchy = 0x86;
               break;
            case 182:
               sketchy = 0xae;
               break;
            case 183:
               sketchy = 0xd4;
               break;
            case 184:
               sketchy = 0x69;
               break;
            case 185:
               sketchy = 0xe;
               break;
            case 186:
               sketchy = 0xc4;
               break;
            case 187:
               sketchy = 0x90;
               break;
            case 188:
               sketchy = 0x64;
               break;
            case 189:
               sketchy = 0x76;
               break;
            case 190:
               sketchy = 0x6e;
               break;
            case 191:
               sketchy = 0x4f;
               break;
            case 192:
               sketchy = 0x4c;
               break;
            case 193:
               sketchy = 0xeb;
               break;
            case 194:
               sketchy = 0xe4;
               break;
            case 195:
               sketchy = 0x7c;
               break;
            case 196:
               sketchy = 0x4d;
               break;
            case 197:
               sketchy = 0x6b;
               break;
            case 198:
               sketchy = 0xe6;
               break;
            case 199:
               sketchy = 0x50;
               break;
            case 200:
               sketchy = 0xaa;
               break;
            case 201:
               sketchy = 0xaf;
               break;
            case 202:
               sketchy = 0xe8;
               break;
            case 203:
               sketchy = 0x2;
               break;
            case 204:
               sketchy = 0x8d;
               break;
            case 205:
               sketchy = 0xdd;
               break;
            case 206:
               sketchy = 0x2b;
               break;
            case 207:
               sketchy = 0xc5;
               break;
            case 208:
               sketchy = 0xff;
               break;
            case 209:
               sketchy = 0xdc;
               break;
            case 210:
               sketchy = 0xb8;
               break;
            case 211:
               sketchy = 0x15;
               break;
            case 212:
               sketchy = 0x45;
               break;
            case 213:
               sketchy = 0xe1;
               break;
            case 214:
               sketchy = 0xc9;
               break;
            case 215:
               sketchy = 0xc6;
               break;
            case 216:
               sketchy = 0xcf;
               break;
            case 217:
               sketchy = 0xe3;
               break;
            case 218:
               sketchy = 0x67;
               break;
            case 219:
               sketchy = 0x89;
               break;
            case 220:
               sketchy = 0x3a;
               break;
            case 221:
               sketchy = 0xac;
               break;
            case 222:
               sketchy = 0xde;
               break;
            case 223:
               sketchy = 0x24;
               break;
            case 224:
               sketchy = 0xfa;
               break;
            case 225:
               sketchy = 0xe0;
               break;
            case 226:
               sketchy = 0x13;
               break;
            case 227:
               sketchy = 0x1a;
               break;
            case 228:
               sketchy = 0xd3;
               break;
            case 229:
               sketchy = 0xd7;
               break;
            case 230:
               sketchy = 0x88;
               break;
            case 231:
               sketchy = 0x74;
               break;
            case 232:
               sketchy = 0x7d;
               break;
            case 233:
               sketchy = 0x6c;
               break;
            case 234:
               sketchy = 0x3f;
               break;
            case 235:
               sketchy = 0x37;
               break;
            case 236:
               sketchy = 0x5f;
               break;
            case 237:
               sketchy = 0x3b;
               break;
            case 238:
               sketchy = 0xc;
               break;
            case 239:
               sketchy = 0x43;
               break;
            case 240:
               sketchy = 0x59;
               break;
            case 241:
               sketchy = 0x31;
               break;
            case 242:
               sketchy = 0x83;
               break;
            case 243:
               sketchy = 0xed;
               break;
            case 244:
               sketchy = 0x6d;
               break;
            case 245:
               sketchy = 0x66;
               break;
            case 246:
               sketchy = 0x85;
               break;
            case 247:
               sketchy = 0xe9;
               break;
            case 248:
               sketchy = 0x65;
               break;
            case 249:
               sketchy = 0x8;
               break;
            case 250:
               sketchy = 0x81;
               break;
            case 251:
               sketchy = 0xca;
               break;
            case 252:
               sketchy = 0x0;
               break;
            case 253:
               sketchy = 0x99;
               break;
            case 254:
               sketchy = 0xce;
               break;
            default:
               sketchy = 0x8b;
               break;
         }

         int sketchyIndex1 = sketchy;
         sketchy = xor_line ^ file;
         int xor_key_1 = (int)((long)sketchy & 255L) - sketchyIndex1;
         if (xor_key_1 < 0) {
            xor_key_1 += 256;
         }

         int xor_key_2 = (int)(((long)sketchy & 65535L) >>> 8) - sketchyIndex1;
         if (xor_key_2 < 0) {
            xor_key_2 += 256;
         }

         for(int i = 0; i < chars.length; ++i) {
            int chr = chars[i];
            if (i % 2 == 0) {
               chars[i] = (char)(chr ^ xor_key_1);
               xor_key_1 = ((xor_key_1 >>> 3 | xor_key_1 << 5) ^ chars[i]) & 0xff;
            } else {
               chars[i] = (char)(chr ^ xor_key_2);
               xor_key_2 = ((xor_key_2 >>> 3 | xor_key_2 << 5) ^ chars[i]) & 0xff;
            }
         }

         internedStrings[decode_index] = (new String(chars)).intern();
      }

      return internedStrings[decode_index];
   }

   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
   {
      throw (T) thrown;
   }
}
