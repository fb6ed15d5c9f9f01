package com.welrorel.protection.model;

/**
 * The base64 SHA-1 digest of one package signature.
 */
public final class SignatureDigest extends TextValue {
    public SignatureDigest(String text) {
        super(text);
    }
}
