package com.rendatra.adpoymer.security.cipher;

/**
 * Ciphers of the config protocol.
 */
public enum CipherType {
    AES
}
