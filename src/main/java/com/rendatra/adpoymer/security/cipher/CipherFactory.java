package com.rendatra.adpoymer.security.cipher;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The config protocol's cipher: AES/CBC/PKCS5Padding over Base64 text.
 */
public class CipherFactory {
    private static final CipherFactory INSTANCE = new CipherFactory();

    public static CipherFactory getInstance() {
        return INSTANCE;
    }

    public AesCipher getCipher(CipherType type) {
        return new AesCipher();
    }

    public static class AesCipher {
        public String decrypt(String data, byte[] key, byte[] iv) throws Exception {
            return new String(run(Cipher.DECRYPT_MODE, Base64.decode(data, Base64.DEFAULT), key, iv), StandardCharsets.UTF_8);
        }


        private byte[] run(int mode, byte[] input, byte[] key, byte[] iv) throws Exception {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            return cipher.doFinal(input);
        }
    }
}
