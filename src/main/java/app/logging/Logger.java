/*
 * Gates log output: messages at debug, error, info and verbose levels reach the LogSink only while
 * enabled is true, and enabled starts false, so nothing is written until setEnabled(true).
 * getInstance lazily builds one shared Logger on the default sink, while the public constructor
 * makes separate ones. Format variants use Locale.ENGLISH, so numbers look the same on any device
 * locale.
 */
package app.logging;

import java.util.Locale;

public class Logger {
   /**
    * Volatile so the double-checked lock in getInstance hands other threads a fully built Logger.
    */
   private static volatile Logger instance = null;
   private boolean enabled;
   private final LogSink sink;

   private Logger() {
      this(null);
   }

   public Logger(LogSink sink) {
      this.enabled = false;
      if(sink == null) {
         sink = LogSink.getDefault();
      }

      this.sink = sink;
   }

   public static Logger getInstance() {
      if(instance == null) {
         synchronized(Logger.class) {
            if(instance == null) {
               instance = new Logger();
            }
         }
      }

      return instance;
   }

   public void debug(String message) {
      if(this.enabled) {
         this.sink.debug(message);
      }

   }

   /**
    * Formatting runs only when enabled, so a disabled logger skips its cost and never throws on a
    * bad format string.
    */
   public void debugFormat(String format, Object... args) {
      if(this.enabled) {
         this.sink.debug(String.format(Locale.ENGLISH, format, args));
      }

   }

   public void error(String message) {
      if(this.enabled) {
         this.sink.error(message);
      }

   }

   public void errorFormat(String format, Object... args) {
      if(this.enabled) {
         this.sink.error(String.format(Locale.ENGLISH, format, args));
      }

   }

   public void info(String message) {
      if(this.enabled) {
         this.sink.info(message);
      }

   }

   public void infoFormat(String format, Object... args) {
      if(this.enabled) {
         this.sink.info(String.format(Locale.ENGLISH, format, args));
      }

   }

   public void setEnabled(boolean enabled) {
      this.enabled = enabled;
   }

   public void verbose(String message) {
      if(this.enabled) {
         this.sink.verbose(message);
      }

   }

   public void verboseFormat(String format, Object... args) {
      if(this.enabled) {
         this.sink.verbose(String.format(Locale.ENGLISH, format, args));
      }

   }
}
