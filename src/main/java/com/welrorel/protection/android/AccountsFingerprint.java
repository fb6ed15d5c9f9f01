/*
 * Builds a text digest of the device's accounts. get() reads the accounts from the stored
 * AccountManager, turns each into a name-and-type list through accountFields, and combines those
 * lists with ConcatIterable.Protection. It then collects the elements into a TreeSet and passes
 * that set to TokenDigest.digestStrings with MD5, and ChallengeResult.toText turns the digest into
 * the returned string. Instances come only from the static protection factory, because the
 * constructor is private.
 */
package com.welrorel.protection.android;

import android.accounts.Account;
import android.accounts.AccountManager;

import com.welrorel.protection.d.Digest;
import com.welrorel.protection.functional.ConcatIterable;
import com.welrorel.protection.functional.Getter;
import com.welrorel.protection.functional.MappedIterable;
import com.welrorel.protection.functional.Transformer;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

final class AccountsFingerprint implements Getter {
    /**
     * Both counters are static, so every instance and every call reads and writes the same pair,
     * and each write keeps its value between -127 and 127 by taking the remainder by 128.
     */
    private static int state = 1;
    private static int counter;
    private final AccountManager accountManager;

    /**
     * The AccountManager is stored as given and is not used until get() runs, so building the
     * getter does not read any accounts.
     */
    static Getter<String> protection(AccountManager accountManager) {
        AccountsFingerprint receiver = new AccountsFingerprint(accountManager);
        int i = counter;
        int i1 = i & 7;
        int i2 = i1 - ~-(-(i ^ 7 | i1)) - 1;
        state = i2 % 128;
        int i3 = i2 % 2;
        return receiver;
    }

    private AccountsFingerprint(AccountManager accountManager) {
        this.accountManager = accountManager;
    }

    // Hashes the sorted names and types of all accounts on the device.
    @Override
    public final Object get() {
        int i = counter;
        int i1 = (i & ~9 | ~i & 9) + ((i & 9) << 1);
        state = i1 % 128;
        Transformer toFields = (Transformer<Account, Iterable>) AccountsFingerprint::accountFields;
        Account[] found = this.accountManager.getAccounts();
        // When getAccounts() returns null, this empty array is used in its place, so the mapping
        // sees zero accounts and the digest covers an empty set rather than failing.
        Account[] accounts = new Account[0];
        if (found == null) {
            int i2 = state;
            int i3 = (i2 & 0x54) + (i2 | 0x54);
            int i4 = ~i3 + ((i3 & ~0) << 1);
            counter = i4 % 128;
            int i5 = i4 % 2;
        } else {
            int i2 = state;
            int i3 = i2 & 0x2d;
            int i4 = i2 ^ 0x2d | i3;
            int i5 = (i3 ^ i4) + ((i4 & i3) << 1);
            counter = i5 % 128;
            if (i5 % 2 != 0) {
                int i6 = 85 / 0;
            }
            accounts = found;
        }
        Iterable token = ConcatIterable.Protection(
                MappedIterable.protection(toFields, (Object[]) accounts));
        Digest digest = Digest.MD5;
        // Sorting makes the digest independent of the order getAccounts() reports accounts in, and
        // equal strings are kept once, so two accounts named "x" add "x" only once. A TreeSet with
        // natural ordering rejects null, which is why accountFields never yields one.
        Set treeSet = new TreeSet<>();
        Iterator it = token.iterator();
        int i2 = counter;
        int i3 = (i2 ^ 0x36) + ((0x36 & i2) << 1) - 1;
        state = i3 % 128;
        int i4 = i3 % 2;
        while (it.hasNext()) {
            int i5 = state;
            int i6 = i5 | 0x55;
            int i7 = (i6 << 1) - (~(i5 & 0x55) & i6);
            counter = i7 % 128;
            treeSet.add((Comparable) it.next());
            if (i7 % 2 != 0) {
                throw null;
            }
        }
        String result = com.welrorel.protection.a.ChallengeResult.toText(com.welrorel.protection.d.TokenDigest.digestStrings(digest, treeSet));
        int i5 = counter + 102 - 1;
        state = i5 % 128;
        int i6 = i5 % 2;
        return result;
    }

    /**
     * Returns a two-element list with the name at index 0 and the type at index 1, and puts an
     * empty string in place of either field when it is null. For example, an account with name "a"
     * and a null type gives ["a", ""].
     */
    private static List accountFields(Account account) {
        int i = state + 84 - 1;
        counter = i % 128;
        int i1 = i % 2;
        String[] fields = new String[2];
        String name = account.name;
        String type = "";
        if (name == null) {
            int i2 = counter + 7;
            state = i2 % 128;
            int i3 = i2 % 2;
            name = "";
        } else {
            int i2 = counter;
            int i3 = i2 + 47;
            state = i3 % 128;
            int i4 = i3 % 2;
            int i5 = (i2 ^ 0x6b | i2 & 0x6b) << 1;
            int i6 = -(~i2 & 0x6b | i2 & ~0x6b);
            int i7 = (i5 ^ i6) + ((i6 & i5) << 1);
            state = i7 % 128;
            int i8 = i7 % 2;
        }
        fields[0] = name;
        String accountType = account.type;
        if (accountType == null) {
            int i2 = state;
            int i3 = ((i2 ^ 0x11 | i2 & 0x11) << 1) - ~-(~i2 & 0x11 | i2 & ~0x11) - 1;
            counter = i3 % 128;
            int i4 = i3 % 2;
        } else {
            int i2 = state;
            int i3 = i2 & 0x4f;
            int i4 = -(-(i2 ^ 0x4f | i3));
            int i5 = (i3 ^ i4) + ((i4 & i3) << 1);
            int i6 = i5 % 128;
            counter = i6;
            if (i5 % 2 != 0) {
                throw null;
            }
            i6 += 115;
            state = i6 % 128;
            int i7 = i6 % 2;
            type = accountType;
        }
        fields[1] = type;
        // Arrays.asList returns a fixed-size list backed by fields, so adding to or removing from
        // the result is not possible, but the order of name then type is kept.
        List asList = Arrays.asList(fields);
        int i2 = state;
        int i3 = i2 & 0x35;
        int i4 = (i2 ^ 0x35 | i3) << 1;
        int i5 = -((i2 | 0x35) & ~i3);
        int i6 = (i4 ^ i5) + ((i5 & i4) << 1);
        counter = i6 % 128;
        if (i6 % 2 == 0) {
            return asList;
        }
        int i7 = 98 / 0;
        return asList;
    }
}
