package com.norlador.intelliweb.common;

import com.norlador.intelliweb.util.UtilProperties;

import java.io.File;
import java.net.URL;

import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.xml.DOMConfigurator;

/**
 * Log4j job class.<br>
 * <br>
 * read system properties "intelliweb.log.dir";<br>
 * PROP_INTELLIWEB_LOG_DIR = intelliweb.log.dir<br>
 * log4j_intelliweb.xml is config file ,the default path is top path of classpath<br>
 * e.g.<br>
 * Log.getLogger( xxx.class ).logInfo("test");<br>
 */
public class Log {

  /**
   * System property id of Log dir.
   */
  public static final String PROP_INTELLIWEB_LOG_DIR = "intelliweb.log.dir";

  /**
   * Default config file of log4j.
   */
  public static final String LOG4J_CONFIG = "/log4j_intelliweb.xml";

  static {
    // get log4j config and init;
    try {
      // 获取日志路径
      if ( System.getProperty(PROP_INTELLIWEB_LOG_DIR) == null ) {
        // Runs only when intelliweb.log.dir was not already set, so a JVM -D value takes
        // precedence over the properties file.
        String logDir = UtilProperties.getProperty("intelliweb.logfile.savepath");
        if (logDir == null || logDir.trim().length() == 0) {
          System.out.println("log file path is null,use default");
          // For example, a user.home of "/home/app" gives "/home/app/intelliweb/logs".
          logDir = System.getProperty("user.home") + "/intelliweb/logs" ;
        }
        System.out.println("user.home : " + logDir);
        if (logDir != null) {
          //配置中的文件路径交给file对象处理(自动处理/\的情况，即不分OS)
          File logDirFile = new File(logDir);
          //不存在则创建
          logDirFile.mkdirs();
          //得到File在上述不同OS下的绝对路径。
          String file1 = logDirFile.getAbsolutePath();
          System.out.println("log path : " + file1);

          // Set before DOMConfigurator.configure below, so that a ${intelliweb.log.dir} reference
          // in the log4j XML resolves to this directory.
          System.setProperty(PROP_INTELLIWEB_LOG_DIR, file1);
        }
      }

      // 获取配置信息
      String path = UtilProperties.getProperty("intelliweb.log4j.properties"); // 使用用户的配置
      if (path == null || path.trim().length() == 0) {
        System.out.println("==== User Log4j Properties Not Exists,Use:'" + LOG4J_CONFIG + "'");
        path = LOG4J_CONFIG;
      }
      // Class.getResource resolves a path without a leading "/" relative to this class's package,
      // so a user path should start with "/" to mean the classpath root.
      URL config = Log.class.getResource(path);
      System.out.println(config);
      DOMConfigurator.configure(config);
      System.out.println("==== Init Log4j succeed ====");
    }
    catch (Throwable t) {
      // Any Throwable during setup, including a failure inside configure, falls back to log4j's
      // basic console configuration.
      BasicConfigurator.configure();
      System.err.println("==== Init Log4j failed, use basic config ====");
      t.printStackTrace();
    }
  }

  /**
   * Disable default constructor.
   */
  private Log(Class clazz) {
    super();
    // Each getLogger call creates a new wrapper, but log4j returns the same shared Logger for the
    // same name.
    this.logger = Logger.getLogger(clazz);
  }

  /**
   * Disable default constructor.
   */
  private Log(String name) {
    super();
    logger = Logger.getLogger(name);
  }

  /**
   * Reports only the default config resource, not a user-configured path. Returns an empty string
   * when the resource is not found.
   */
  public static String getLog4jConfigPath() {
    URL config = Log.class.getResource(LOG4J_CONFIG);
    if (config != null) {
      return config.toString();
    }
    return "";
  }

  /**
   * Static method to logger debug info.
   *
   * @param clazz
   * @param msg
   */
  public static void debug(Class clazz, Object msg) {
    logAtDebug(clazz, msg, null);
  }

  /**
   * Static method to log debug,error info.
   *
   * @param clazz
   * @param msg
   * @param t
   */
  public static void debug(Class clazz, Object msg, Throwable t) {
    logAtDebug(clazz, msg, t);
  }

  /**
   * Static method to log info.
   *
   * @param clazz
   * @param msg
   */
  public static void info(Class clazz, Object msg) {
    logAtInfo(clazz, msg, null);
  }

  /**
   * Static method to log info,error info.
   *
   * @param clazz
   * @param msg
   * @param t
   */
  public static void info(Class clazz, Object msg, Throwable t) {
    logAtInfo(clazz, msg, t);
  }

  /**
   * Static method to logger warn info.
   *
   * @param clazz
   * @param msg
   */
  public static void warn(Class clazz, Object msg) {
    logAtWarn(clazz, msg, null);
  }

  /**
   * Static method to logger warn,error info.
   *
   * @param clazz
   * @param msg
   * @param t
   */
  public static void warn(Class clazz, Object msg, Throwable t) {
    logAtWarn(clazz, msg, t);
  }

  /**
   * Static method to log error info.
   *
   * @param clazz
   * @param msg
   */
  public static void error(Class clazz, Object msg) {
    logAtError(clazz, msg, null);
  }

  /**
   * Static method to log error info.
   *
   * @param clazz
   * @param msg
   * @param t
   */
  public static void error(Class clazz, Object msg, Throwable t) {
    logAtError(clazz, msg, t);
  }

  /**
   * Static method to logger fatal info.
   *
   * @param clazz
   * @param msg
   */
  public static void fatal(Class clazz, Object msg) {
    logAtFatal(clazz, msg, null);
  }

  /**
   * Static method to logger fatal and error info.
   *
   * @param clazz
   * @param msg
   * @param t
   */
  public static void fatal(Class clazz, Object msg, Throwable t) {
    logAtFatal(clazz, msg, t);
  }

  /**
   * logger debug info.
   *
   * @param clazz
   * @param msg
   * @param t
   */
  private static void logAtDebug(Class clazz, Object msg, Throwable t) {
    // Passing Log's class name as the caller boundary lets log4j report the calling class and
    // line, not this wrapper.
    Logger.getLogger(clazz).log(Log.class.getName(), Level.DEBUG, msg, t);
  }

  /**
   * logger info.
   *
   * @param clazz
   * @param msg
   * @param t
   */
  private static void logAtInfo(Class clazz, Object msg, Throwable t) {
    Logger.getLogger(clazz).log(Log.class.getName(), Level.INFO, msg, t);
  }

  /**
   * logger warn info.
   *
   * @param clazz
   * @param msg
   * @param t
   */
  private static void logAtWarn(Class clazz, Object msg, Throwable t) {
    Logger.getLogger(clazz).log(Log.class.getName(), Level.WARN, msg, t);
  }

  /**
   * logger error info.
   *
   * @param clazz
   * @param msg
   * @param t
   */
  private static void logAtError(Class clazz, Object msg, Throwable t) {
    Logger.getLogger(clazz).log(Log.class.getName(), Level.ERROR, msg, t);
  }

  /**
   * logger fatal info.
   *
   * @param clazz
   * @param msg
   * @param t
   */
  private static void logAtFatal(Class clazz, Object msg, Throwable t) {
    Logger.getLogger(clazz).log(Log.class.getName(), Level.FATAL, msg, t);
  }

  /**
   * get a Log instance to logger information.
   *
   * @param clazz
   * @return Log
   */
  public static Log getLogger(Class clazz) {
    return new Log(clazz);
  }

  /**
   * get a Log instance to logger information.
   *
   * @param name
   * @return Log
   */
  public static Log getLogger(String name) {
    return new Log(name);
  }

  //=============== instance job =====================//

  /**
   * Log4j Logger.
   */
  private Logger logger = null;

  /**
   * logger debug info.
   *
   * @param msg
   */
  public void logDebug(Object msg) {
    // Same caller-boundary argument as the static methods, so location info points past this
    // class.
    logger.log(Log.class.getName(), Level.DEBUG, msg, null);
  }

  /**
   * logger debug info.
   *
   * @param msg
   * @param t
   */
  public void logDebug(Object msg, Throwable t) {
    logger.log(Log.class.getName(), Level.DEBUG, msg, t);
  }

  /**
   * logger info.
   *
   * @param msg
   */
  public void logInfo(Object msg) {
    logger.log(Log.class.getName(), Level.INFO, msg, null);
  }

  /**
   * logger info.
   *
   * @param msg
   * @param t
   */
  public void logInfo(Object msg, Throwable t) {
    logger.log(Log.class.getName(), Level.INFO, msg, t);
  }

  /**
   * logger warn info.
   *
   * @param msg
   */
  public void logWarn(Object msg) {
    this.logger.log(Log.class.getName(), Level.WARN, msg, null);
  }

  /**
   * logger warn info.
   *
   * @param msg
   * @param t
   */
  public void logWarn(Object msg, Throwable t) {
    logger.log(Log.class.getName(), Level.WARN, msg, t);
  }

  /**
   * logger error info.
   *
   * @param msg
   */
  public void logError(Object msg) {
    logger.log(Log.class.getName(), Level.ERROR, msg, null);
  }

  /**
   * logger error info.
   *
   * @param msg
   * @param t
   */
  public void logError(Object msg, Throwable t) {
    logger.log(Log.class.getName(), Level.ERROR, msg, t);
  }

  /**
   * logger fatal info.
   *
   * @param msg
   */
  public void logFatal(Object msg) {
    logger.log(Log.class.getName(), Level.FATAL, msg, null);
  }

  /**
   * logger fatal info.
   *
   * @param msg
   * @param t
   */
  public void logFatal(Object msg, Throwable t) {
    logger.log(Log.class.getName(), Level.FATAL, msg, t);
  }
}
