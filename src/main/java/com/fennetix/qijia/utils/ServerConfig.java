package com.fennetix.qijia.utils;

/**
 * 服务器地址配置
 * <p>
 * The server's base address comes from the system property "qijia.server.url" (the tests and the
 * start command set it), else the environment variable QIJIA_SERVER_URL, else this machine at
 * http://127.0.0.1:18080. It has no trailing '/': the actions start with one.
 */
public class ServerConfig {

    public static final String DEFAULT_URL = "http://127.0.0.1:18080";

    /**
     * Read once when the class loads. Later changes to the property or the environment are not
     * seen.
     */
    public static final String BASE_URL = readBaseUrl();

    private int level;

    private static String readBaseUrl() {
        String url = System.getProperty("qijia.server.url");
        // An empty value counts as unset.
        if (url == null || url.length() == 0) {
            url = System.getenv("QIJIA_SERVER_URL");
        }
        if (url == null || url.length() == 0) {
            url = DEFAULT_URL;
        }
        while (url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        return url;
    }

    /**
     * 内存级别（onTrimMemory 的 level）
     */
    public void setLevel(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }
}
