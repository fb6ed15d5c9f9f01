/*
 * Holds a flat, mutable record of flags, optional values, a count, a stack frame array and a
 * locale, with value-based equals and hashCode, plus three static helpers that share no state with
 * instances. readText decodes a whole stream into a String using Charsets.protection. digestFile
 * and digestStrings each take a MessageDigest from the given Digest's getToken, feed it bytes and
 * return the finished hash.
 */
package com.welrorel.protection.d;

import com.welrorel.protection.a.ChallengeResult;
import com.welrorel.protection.functional.Option;
import com.welrorel.protection.i.StackFrame;
import com.welrorel.protection.j.Charsets;
import com.welrorel.protection.model.SignatureDigest;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

public final class TokenDigest {

    public boolean active;
    public Locale locale;
    public boolean registered;
    public int count;
    public Option<String> prefix;
    public Option<String> name;
    public Option<Long> timeout;
    public Option<Long> maxSize;
    public boolean locked;
    public Option<ChallengeResult> extra;
    public boolean secure;
    public Option<String> title;
    public boolean verified;
    public Option<String> label;
    public StackFrame[] entries;
    public Option<Integer> index;
    public boolean strict;
    public Option<Iterable<SignatureDigest>> items;
    public boolean debug;
    public boolean cached;

    /**
     * Reads to the end of the stream in 4096-char chunks and returns the decoded text, but leaves
     * the stream open for the caller to close.
     */
    public static String readText(final InputStream inputStream) throws IOException {
        final StringWriter stringWriter = new StringWriter();
        final InputStreamReader inputStreamReader = new InputStreamReader(inputStream, Charsets.protection);
        final char[] array = new char[4096];
        while (true) {
            final int read = inputStreamReader.read(array);
            // A read returns -1 only at end of input, so the loop stops there. Otherwise only the
            // count actually read is written, because the last chunk may be partial: a 5000-char
            // stream writes 4096 chars, then 904.
            if (!(read == -1)) {
                stringWriter.write(array, 0, read);
            } else {
                break;
            }
        }
        return stringWriter.toString();
    }

    /**
     * Hashes the file's whole content. A missing or unreadable file raises the IOException from
     * the FileInputStream constructor before any digest is requested.
     */
    public static byte[] digestFile(final Digest protection, final File file) throws IOException {
        final FileInputStream fileInputStream = new FileInputStream(file);
        try {
            final MessageDigest token = protection.getToken();
            final DigestInputStream digestInputStream = new DigestInputStream((InputStream)fileInputStream, token);
            final byte[] array = new byte[4096];
            // Reading through the stream feeds every byte into the digest
            while (!(digestInputStream.read(array) == -1)) {}
            // Closing the DigestInputStream also closes the FileInputStream it wraps.
            digestInputStream.close();
            // digest() finishes the hash and resets the MessageDigest, so the token holds no
            // leftover input afterwards.
            return token.digest();
        } finally {
            // Closes the file on a failure too; after a normal read it is already closed.
            fileInputStream.close();
        }
    }

    /**
     * Hashes each string's bytes, encoded with Charsets.protection, one after another in the set's
     * iteration order. The set's ordering therefore decides the result. An empty set yields the
     * digest of no input.
     */
    public static byte[] digestStrings(final Digest protection, final Set<String> set) {
        final MessageDigest token = protection.getToken();
        final Iterator<String> iterator = set.iterator();
        while (iterator.hasNext()) {
            token.update(iterator.next().getBytes(Charsets.protection));
        }
        return token.digest();
    }

    public TokenDigest() {}

    /**
     * Stores every argument by reference; the entries array is assigned, not copied, so later
     * changes to it show through this object.
     */
    public TokenDigest(final boolean secure, final boolean debug, final boolean registered, final boolean cached, final boolean verified, final boolean strict, final boolean active, final boolean locked, final Option<Iterable<SignatureDigest>> items, final Option<String> title, final int count, final Option<String> label, final StackFrame[] entries, final Option<Integer> index, final Option<String> name, final Option<Long> timeout, final Option<Long> maxSize, final Option<String> prefix, final Locale locale, final Option<ChallengeResult> extra) {
        this.secure = secure;
        this.debug = debug;
        this.registered = registered;
        this.cached = cached;
        this.verified = verified;
        this.strict = strict;
        this.active = active;
        this.locked = locked;
        this.items = items;
        this.title = title;
        this.count = count;
        this.label = label;
        this.entries = entries;
        this.index = index;
        this.name = name;
        this.timeout = timeout;
        this.maxSize = maxSize;
        this.prefix = prefix;
        this.locale = locale;
        this.extra = extra;
    }
    
    // locked takes no part in equality or the hash code
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // The getClass comparison rejects null and any other type before the cast below.
        if (o == null || this.getClass() != o.getClass()) {
            return false;
        }
        final TokenDigest tokenDigest = (TokenDigest)o;
        if (this.secure != tokenDigest.secure) {
            return false;
        }
        if (this.debug != tokenDigest.debug) {
            return false;
        }
        if (this.registered != tokenDigest.registered) {
            return false;
        }
        if (this.cached != tokenDigest.cached) {
            return false;
        }
        if (this.verified != tokenDigest.verified) {
            return false;
        }
        if (this.strict != tokenDigest.strict) {
            return false;
        }
        if (this.active != tokenDigest.active) {
            return false;
        }
        if (this.count != tokenDigest.count) {
            return false;
        }
        // From here on, methods are called on the Option fields and on locale, so those fields
        // must be non-null or equals throws NullPointerException.
        if (!this.items.equals(tokenDigest.items)) {
            return false;
        }
        if (!this.title.equals(tokenDigest.title)) {
            return false;
        }
        if (!this.label.equals(tokenDigest.label)) {
            return false;
        }
        // Compares the arrays element by element with StackFrame.equals rather than by reference.
        // Two null arrays count as equal.
        if (!Arrays.equals(this.entries, tokenDigest.entries)) {
            return false;
        }
        if (!this.index.equals(tokenDigest.index)) {
            return false;
        }
        if (!this.name.equals(tokenDigest.name)) {
            return false;
        }
        if (!this.timeout.equals(tokenDigest.timeout)) {
            return false;
        }
        if (!this.maxSize.equals(tokenDigest.maxSize)) {
            return false;
        }
        if (!this.prefix.equals(tokenDigest.prefix)) {
            return false;
        }
        if (!this.locale.equals(tokenDigest.locale)) {
            return false;
        }
        return this.extra.equals(tokenDigest.extra);
    }
    
    @Override
    public final int hashCode() {
        // Folds the fields in a fixed order, multiplying by 31 at each step, with booleans counted
        // as 1 or 0 and count added directly. For secure=true and debug=false the value goes 1,
        // then 1*31+0=31. Overflow simply wraps. Equal objects get equal codes because this uses
        // exactly the fields equals compares.
        int n = this.secure ? 1 : 0;
        n = n * 31 + (this.debug ? 1 : 0);
        n = n * 31 + (this.registered ? 1 : 0);
        n = n * 31 + (this.cached ? 1 : 0);
        n = n * 31 + (this.verified ? 1 : 0);
        n = n * 31 + (this.strict ? 1 : 0);
        n = n * 31 + (this.active ? 1 : 0);
        n = n * 31 + this.items.hashCode();
        n = n * 31 + this.title.hashCode();
        n = n * 31 + this.count;
        n = n * 31 + this.label.hashCode();
        // Arrays.hashCode hashes by element contents, which matches the Arrays.equals check in
        // equals.
        n = n * 31 + Arrays.hashCode(this.entries);
        n = n * 31 + this.index.hashCode();
        n = n * 31 + this.name.hashCode();
        n = n * 31 + this.timeout.hashCode();
        n = n * 31 + this.maxSize.hashCode();
        n = n * 31 + this.prefix.hashCode();
        n = n * 31 + this.locale.hashCode();
        return n * 31 + this.extra.hashCode();
    }
}
