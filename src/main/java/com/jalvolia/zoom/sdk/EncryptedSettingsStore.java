package com.jalvolia.zoom.sdk;

import android.provider.Settings;

import java.io.OutputStream;

final class EncryptedSettingsStore implements ZoomEncryptStrings {
    private static long decodeKey;
    private static char[] decodeTable;
    private static int stateIndexAlt;
    private static byte[] cachedKey;
    private static int stateIndex;
    private boolean enabled;
    private int count;
    private static EncryptedSettingsStore instance;
    private ZoomServerClient.ServerConfig settings;
    static {
        stateIndex = 1;
        initTables();
        cachedKey = null;
        instance = null;
        stateIndex = (stateIndexAlt + 85) % 128;
        int b = stateIndex;
        if ((b % 2) != 0) {}
    }

    private EncryptedSettingsStore(android.content.Context context) throws Exception {
        String struuid = HashUtil.hmacSha256Hex(getCachedKey(context), decodeString(13, 78, '\uc4c3').intern());
        byte[] keyMaterial = readKeyMaterial(context);

        try {
            byte[] decryptedData = FileDecryptor.decryptFile(context, struuid, keyMaterial);
            String jsonString = new String(decryptedData, 0, decryptedData.length, decodeString(5, 0, '\ud0f7').intern());

            org.json.JSONObject jsonObject = new org.json.JSONObject(jsonString);
            this.count = jsonObject.getInt(decodeString(14, 5, '\u0d50').intern());
            this.enabled = jsonObject.optBoolean(decodeString(9, 19, '\uef66').intern());

            String settingsJson = jsonObject.optString(decodeString(8, 28, '\0').intern(), null);
            if (settingsJson != null) {
                Object parsed = new com.google.gson.Gson().fromJson(settingsJson, ZoomServerClient.ServerConfig.class);
                this.settings = (ZoomServerClient.ServerConfig) com.google.gson.internal.Primitives.wrap(ZoomServerClient.ServerConfig.class).cast(parsed);
            } else {
                this.settings = new ZoomServerClient.ServerConfig();
            }
        } catch (java.io.FileNotFoundException notFound) {
            this.count = 0;
            this.settings = new ZoomServerClient.ServerConfig();
        }
    }

    private static synchronized EncryptedSettingsStore getInstance(android.content.Context context) throws Exception {
        stateIndexAlt = (stateIndex + 43) % 128;
        if ((stateIndexAlt % 2) == 0) {
        } else {
            try {
                int b = ((Object[]) null).length;
            } catch (Exception e) {
                throw e;
            }
        }

        if (instance == null) {
            instance = new EncryptedSettingsStore(context);
            stateIndexAlt = (stateIndex + 29) % 128;
            int b = stateIndexAlt;
            if ((b % 2) != 0) {}
        }

        EncryptedSettingsStore result = instance;
        stateIndex = (stateIndexAlt + 21) % 128;
        int b = stateIndex;
        if ((b % 2) != 0) {
        } else {
            try {
                int b2 = 60 / 0;
            } catch (Exception e) {
                throw e;
            }
        }

        return result;
    }

    private static synchronized ZoomServerClient.ServerConfig getSettings() {
        stateIndex = (stateIndexAlt + 101) % 128;
        int b = stateIndex;
        if ((b % 2) != 0) {
        } else {
        }

        EncryptedSettingsStore instanceUnderLock = instance;
        if (instanceUnderLock != null) {
            stateIndexAlt = (stateIndex + 47) % 128;
            b = stateIndexAlt;
            if ((b % 2) != 0) {
            } else {
            }

            ZoomServerClient.ServerConfig result = instanceUnderLock.settings;
            stateIndex = (stateIndexAlt + 35) % 128;
            int b16 = stateIndex;
            if ((b16 % 2) != 0) {
            } else {
                try {
                    int b2 = 96 / 0;
                } catch (Exception e) {
                    throw e;
                }
            }

            return result;
        }

        try {
            throw new RuntimeException(decodeString(16, 36, '\u0000').intern());
        } catch (Exception e) {
            ErrorReporter.report(e);
            return new ZoomServerClient.ServerConfig();
        }
    }

    private static byte[] getOrCreateKeyBytes(android.content.Context context) throws Exception {
        String androidId = Settings.Secure.getString(context.getContentResolver(), decodeString(10, 58, '\u52e8').intern());
        String prefsKey = HashUtil.doubleSha256Hex(context.getPackageName() + androidId + decodeString(10, 68, '\u3c76').intern());

        byte[] existing = null;
        try {
            existing = FileDecryptor.readFile(context, prefsKey);
            stateIndexAlt = (stateIndex + 89) % 128;
            int c14 = stateIndexAlt;
            if ((c14 % 2) != 0) {
            } else {
            }
        } catch (java.io.FileNotFoundException ignored) {
            // no key stored under this name yet
        }

        if (existing == null) {
            // fallback name built without the device id; copied over to the primary name when found
            String fallbackKey = HashUtil.doubleSha256Hex(context.getPackageName() + decodeString(10, 58, '\u52e8').intern() + decodeString(10, 68, '\u3c76').intern());
            try {
                existing = FileDecryptor.readFile(context, fallbackKey);
                OutputStream outputStream = context.openFileOutput(prefsKey, android.content.Context.MODE_PRIVATE);
                outputStream.write(existing);
                outputStream.close();
                stateIndexAlt = (stateIndex + 21) % 128;
                int c21b = stateIndexAlt;
                if ((c21b % 2) != 0) {
                } else {
                }
            } catch (java.io.FileNotFoundException ignored) {
                // nothing stored under the fallback name either
            }
        }

        boolean shouldGenerateKey = existing == null;
        if (shouldGenerateKey) {
            stateIndexAlt = (stateIndex + 69) % 128;
            int c60 = stateIndexAlt;
            if ((c60 % 2) != 0) {
            } else {
            }

            existing = BitmapUtils.randomBytes(32, 128);
            OutputStream outputStream = context.openFileOutput(prefsKey, android.content.Context.MODE_PRIVATE);
            outputStream.write(existing);
            outputStream.close();
        }

        return existing;
    }

    static byte[] getCachedKey(android.content.Context context) throws Exception {
        stateIndexAlt = (stateIndex + 91) % 128;
        int c91 = stateIndexAlt;
        if ((c91 % 2) != 0) {
        } else {
        }

        if (cachedKey == null) {
            stateIndex = (stateIndexAlt + 17) % 128;
            int c17 = stateIndex;
            byte[] keyBytes = getOrCreateKeyBytes(context);
            cachedKey = keyBytes;
            if ((c17 % 2) == 0) {
                try {
                    int b = 80 / 0;
                } catch (Exception e) {
                    throw e;
                }
            }
        }

        return HashUtil.sha256(new byte[][]{cachedKey});
    }

    static boolean hasPositiveCount(android.content.Context context) {
        stateIndex = (stateIndexAlt + 95) % 128;
        int c95 = stateIndex;
        if ((c95 % 2) != 0) {
        } else {
        }

        EncryptedSettingsStore config;
        try {
            config = getInstance(context);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        if (config.count > 0) {
            stateIndexAlt = (stateIndex + 69) % 128;
            int c69 = stateIndexAlt;
            if ((c69 % 2) != 0) {
                try {
                    int b = ((Object[]) null).length;
                } catch (Exception e) {
                    throw e;
                }
            }
            return true;
        }

        stateIndexAlt = (stateIndex + 7) % 128;
        int c7 = stateIndexAlt;
        if ((c7 % 2) != 0) {
            try {
                int b = 39 / 0;
            } catch (Exception e) {
                throw e;
            }
        }

        return false;
    }

    static boolean isEnabled(android.content.Context context) {
        stateIndex = (stateIndexAlt + 103) % 128;
        int c103 = stateIndex;
        boolean enabled;
        try {
            if ((c103 % 2) == 0) {
                enabled = getInstance(context).enabled;
                try {
                    int b = ((Object[]) null).length;
                } catch (Exception e) {
                    throw e;
                }
            } else {
                enabled = getInstance(context).enabled;
            }
        } catch (Exception e) {
            return false;
        }

        return enabled;
    }

    static boolean isFirstFlag() {
        stateIndex = (stateIndexAlt + 27) % 128;
        int c27 = stateIndex;
        if ((c27 % 2) != 0) {
        } else {
        }

        boolean flag = getSettings().debugMode;
        stateIndex = (stateIndexAlt + 89) % 128;
        c27 = stateIndex;
        if ((c27 % 2) != 0) {
        } else {
            try {
                int b = ((Object[]) null).length;
            } catch (Exception e) {
                throw e;
            }
        }

        return flag;
    }

    static boolean isSecondFlag() {
        stateIndex = (stateIndexAlt + 113) % 128;
        int c113 = stateIndex;
        boolean flag;
        if ((c113 % 2) == 0) {
            try {
                flag = getSettings().testMode;
                int b = 96 / 0;
            } catch (Exception e) {
                throw e;
            }
        } else {
            flag = getSettings().testMode;
        }

        stateIndexAlt = (stateIndex + 37) % 128;
        c113 = stateIndexAlt;
        if ((c113 % 2) != 0) {
        } else {
        }

        return flag;
    }

    static boolean isThirdFlagClear() {
        stateIndex = (stateIndexAlt + 39) % 128;
        int c39 = stateIndex;
        if ((c39 % 2) != 0) {
        } else {
        }

        boolean enabled = !getSettings().enabled;
        if (enabled) {
            stateIndex = (stateIndexAlt + 95) % 128;
            c39 = stateIndex;
            if ((c39 % 2) != 0) {
            } else {
            }
            return true;
        }

        return false;
    }

    static Double getStoredDouble() {
        stateIndex = (stateIndexAlt + 77) % 128;
        int c77 = stateIndex;
        if ((c77 % 2) != 0) {
        } else {
        }

        Double result = getSettings().threshold;
        stateIndex = (stateIndexAlt + 97) % 128;
        int c97 = stateIndex;
        if ((c97 % 2) != 0) {
        } else {
        }

        return result;
    }

    static int getStoredInt() {
        stateIndex = (stateIndexAlt + 43) % 128;
        int c43 = stateIndex;
        int result;
        if ((c43 % 2) == 0) {
            result = getSettings().maxRetries;
            try {
                int b = ((Object[]) null).length;
            } catch (Exception e) {
                throw e;
            }
        } else {
            result = getSettings().maxRetries;
        }

        return result;
    }

    static boolean isStoredFlag() {
        stateIndex = (stateIndexAlt + 15) % 128;
        int c15 = stateIndex;
        boolean flag;
        if ((c15 % 2) == 0) {
            flag = getSettings().skipCheck;
            try {
                int b = ((Object[]) null).length;
            } catch (Exception e) {
                throw e;
            }
        } else {
            flag = getSettings().skipCheck;
        }

        return flag;
    }

    private static byte[] readKeyMaterial(android.content.Context context) throws Exception {
        stateIndexAlt = (stateIndex + 113) % 128;
        int c113 = stateIndexAlt;
        if ((c113 % 2) != 0) {
        } else {
        }

        byte[] hmac = HashUtil.hmacSha256(getCachedKey(context), decodeString(14, 91, '\u6552').intern());

        stateIndex = (stateIndexAlt + 81) % 128;
        c113 = stateIndex;
        if ((c113 % 2) != 0) {
        } else {
        }

        return hmac;
    }

    private static String decodeString(int len, int offset, char xorMask) {
        stateIndex = (stateIndexAlt + 63) % 128;
        int c63 = stateIndex;
        if ((c63 % 2) == 0) {
        } else {
        }

        char[] result = new char[len];
        int i = 0;

        while ((i < len ? 1 : 0) != 0) {
            stateIndexAlt = (stateIndex + 113) % 128;
            int c113 = stateIndexAlt;
            if ((c113 % 2) == 0) {
            } else {
            }

            char value = decodeTable[offset + i];
            long iterXorKey = (long) i * decodeKey;
            long xored = ((long) value ^ iterXorKey) ^ (long) xorMask;

            result[i] = (char) xored;
            i++;
        }

        return new String(result);
    }

    static void initTables() {
        decodeKey = 9037748587767301011L;
        decodeTable = new char[]{};
    }


    static void updateSettings(final android.content.Context context, final boolean enabled, final ZoomServerClient.ServerConfig config) {
        new SettingsUpdate() {
            @Override
            void applyTo(EncryptedSettingsStore configValues) {
                configValues.enabled = enabled;
                configValues.count = config.delayMs.intValue();
                configValues.settings = config;
            }
        }.execute(context);

        stateIndexAlt = (stateIndex + 121) % 128;
        int c121 = stateIndexAlt;
        if ((c121 % 2) != 0) {
        } else {
        }
    }

    static void decrementCount(android.content.Context context) {
        new SettingsUpdate() {
            @Override
            void applyTo(EncryptedSettingsStore configValues) {
                if (configValues.count > 0) {
                    configValues.count--;
                }
            }
        }.execute(context);

        stateIndexAlt = (stateIndex + 41) % 128;
        int c41 = stateIndexAlt;
        if ((c41 % 2) != 0) {
        } else {
        }
    }

    abstract static class SettingsUpdate {
        abstract void applyTo(EncryptedSettingsStore configValues);

        private SettingsUpdate() {}

        final synchronized void execute(android.content.Context context) {
            try {
                EncryptedSettingsStore configValue = new EncryptedSettingsStore(context);
                this.applyTo(configValue);
                instance = configValue;

                org.json.JSONObject param = new org.json.JSONObject();
                param.put(decodeString(14, 5, '\u0d50').intern(), configValue.count);
                param.put(decodeString(9, 19, '\uef66').intern(), configValue.enabled);

                com.google.gson.Gson jsonMapper = new com.google.gson.Gson();
                ZoomServerClient.ServerConfig settings = configValue.settings;
                String json;
                if (settings == null) {
                    stateIndex = (stateIndexAlt + 21) % 128;
                    int c21 = stateIndex;
                    json = jsonMapper.toJson(com.google.gson.JsonNull.INSTANCE);
                    if ((c21 % 2) == 0) {
                        try {
                            int b = ((Object[]) null).length;
                        } catch (Exception e) {
                            throw e;
                        }
                    }
                } else {
                    json = jsonMapper.toJson(settings, settings.getClass());
                    stateIndex = (stateIndexAlt + 67) % 128;
                }
                param.put(decodeString(8, 28, '\0').intern(), json);
                param.put(decodeString(6, 52, '\u6258').intern(), BitmapUtils.randomString(16, 32));

                byte[] bytes = param.toString().getBytes(decodeString(5, 0, '\ud0f7').intern());
                String struuid = HashUtil.hmacSha256Hex(EncryptedSettingsStore.getCachedKey(context), decodeString(13, 78, '\uc4c3').intern());
                byte[] keyMaterial = readKeyMaterial(context);

                com.jalvolia.zoom.sdk.AesCipher encryption = new com.jalvolia.zoom.sdk.AesCipher(keyMaterial);
                byte[] encrypted = encryption.encrypt(bytes);
                OutputStream fos = context.openFileOutput(struuid, android.content.Context.MODE_PRIVATE);
                fos.write(encrypted);
                fos.close();
            } catch (Exception e) {
                ErrorReporter.report(e);
            }
        }
    }
}
