package com.brivaro.utility;

import java.util.HashMap;
import java.util.Map;

/**
 * The SDK base library's configuration: product code and key, channel type and the encoded
 * key/value pairs that InfoUtils looks up. Nothing loads a configuration in this build, so it
 * holds the empty defaults.
 */
public final class AppConfig {
    private static final AppConfig instance = new AppConfig();

    private final Map<String, String> configs = new HashMap<String, String>();
    private String productCode = "";
    private String productKey = "";
    private int channelType = 0;

    private AppConfig() {
    }

    public static AppConfig getInstance() {
        return instance;
    }

    /**
     * @return the value stored under key, or "" when there is none
     */
    public String getConfigValue(String key) {
        String value = configs.get(key);
        return value == null ? "" : value;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getProductKey() {
        return productKey;
    }

    public int getChannelType() {
        return channelType;
    }
}
