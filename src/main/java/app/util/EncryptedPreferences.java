/*
 * Stores string values encrypted with AES-GCM in private SharedPreferences, under keys the caller
 * chooses. The constructor loads or creates one AES-256 key, kept Base64-encoded in a second
 * preferences file, so every instance uses the same key. Each write draws a new 12-byte IV and
 * saves the IV, ciphertext and tag as one Base64 string; decrypt splits them apart again and
 * verifies the tag. Listing, counting and removal work on the value file only, so the key survives
 * clearAll.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The page's secure storage: each value is kept AES-GCM encrypted, under a fresh random IV stored in
 * front of its ciphertext, in a preferences file of its own. The AES key is generated on first use
 * and kept in a separate private preferences file.
 */
public class EncryptedPreferences {
    private static final String FILE = "secure_storage";
    private static final String KEY_FILE = "secure_storage_key";
    private static final String TRANSFORMATION = "AES/GCM/NoPadding";
    /**
     * The standard 96-bit GCM nonce; decrypt reads exactly this many leading bytes back as the IV.
     */
    private static final int IV_LENGTH = 12;
    /**
     * Full 128-bit authentication tag, which doFinal appends to the ciphertext.
     */
    private static final int TAG_BITS = 128;

    private final SharedPreferences prefs;
    private final SecretKey secretKey;

    public EncryptedPreferences(Context context) throws GeneralSecurityException {
        prefs = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
        secretKey = loadKey(context.getSharedPreferences(KEY_FILE, Context.MODE_PRIVATE));
    }

    /**
     * Synchronized so that two first uses cannot each make and save a key of their own.
     */
    private static synchronized SecretKey loadKey(SharedPreferences keyPrefs) throws GeneralSecurityException {
        String encoded = keyPrefs.getString("key", null);
        if (encoded == null) {
            KeyGenerator generator = KeyGenerator.getInstance("AES");
            generator.init(256);
            encoded = Base64.encodeToString(generator.generateKey().getEncoded(), Base64.NO_WRAP);
            // commit writes synchronously, so the key is on disk before any value is encrypted
            // with it; if this entry is lost, values written earlier can no longer be decrypted.
            keyPrefs.edit().putString("key", encoded).commit();
        }
        return new SecretKeySpec(Base64.decode(encoded, Base64.NO_WRAP), "AES");
    }

    public void encryptAndStore(String value, String key) throws GeneralSecurityException {
        byte[] iv = new byte[IV_LENGTH];
        // A fresh random IV is drawn on every write, because GCM must never reuse an IV under the
        // same key.
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, new GCMParameterSpec(TAG_BITS, iv));
        byte[] ciphertext = cipher.doFinal(value.getBytes(StandardCharsets.UTF_8));

        // The layout is the IV followed by the ciphertext with its tag: "abc" gives 12 + 3 + 16 =
        // 31 bytes, which is 44 Base64 characters.
        byte[] stored = Arrays.copyOf(iv, IV_LENGTH + ciphertext.length);
        System.arraycopy(ciphertext, 0, stored, IV_LENGTH, ciphertext.length);
        prefs.edit().putString(key, Base64.encodeToString(stored, Base64.NO_WRAP)).apply();
    }

    /**
     * The stored value as it was written, or null when the key holds none.
     */
    public String decrypt(String key) throws GeneralSecurityException {
        String encoded = prefs.getString(key, null);
        if (encoded == null) {
            return null;
        }
        byte[] stored = Base64.decode(encoded, Base64.NO_WRAP);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, secretKey, new GCMParameterSpec(TAG_BITS, stored, 0, IV_LENGTH));
        // doFinal checks the tag and throws AEADBadTagException, a GeneralSecurityException, when
        // the data or the key does not match.
        byte[] plain = cipher.doFinal(stored, IV_LENGTH, stored.length - IV_LENGTH);
        return new String(plain, StandardCharsets.UTF_8);
    }

    /**
     * The key at the index in sorted order, or null when the index is out of range.
     */
    public String getKeyAt(int index) {
        // The key order from getAll is unspecified, so the keys are sorted on every call to give
        // stable indices from 0 to getCount() - 1.
        String[] keys = prefs.getAll().keySet().toArray(new String[0]);
        if (index < 0 || index >= keys.length) {
            return null;
        }
        Arrays.sort(keys);
        return keys[index];
    }

    public int getCount() {
        return prefs.getAll().size();
    }

    public void removeItem(String key) {
        prefs.edit().remove(key).apply();
    }

    public void clearAll() {
        prefs.edit().clear().apply();
    }
}
