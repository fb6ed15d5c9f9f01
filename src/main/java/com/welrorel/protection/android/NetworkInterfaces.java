/*
 * Gathers a snapshot of the device's network interfaces into NetworkInterfaceInfo records, each
 * holding a display name, address strings and an MTU. It also runs a token-producing block and
 * narrows that block's failures to the two exception types it declares. The two static methods do
 * not call each other and need no order between them.
 */
package com.welrorel.protection.android;

import com.welrorel.protection.functional.Option;
import com.welrorel.protection.functional.Result;
import com.welrorel.protection.model.NetworkFailureException;
import com.welrorel.protection.model.NetworkInterfaceInfo;
import com.welrorel.protection.model.TokenRequestException;
import com.welrorel.protection.model.UnusableResponseException;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;

final class NetworkInterfaces {
    private static int counter = 1;
    private static int lastCounter;

    /**
     * Walks the interface enumeration once and builds a new list on each call. A SocketException
     * from the enumeration or from any single interface ends the whole collection, so no partial
     * list is returned.
     */
    static Collection<NetworkInterfaceInfo> collectInterfaces() throws SocketException {
        Collection<NetworkInterfaceInfo> interfaces = new ArrayList<>();
        Enumeration<NetworkInterface> networkInterfaceEnumeration = NetworkInterface.getNetworkInterfaces();
        lastCounter = (counter + 0x53) % 128;
        while (networkInterfaceEnumeration.hasMoreElements()) {
            NetworkInterface networkInterface = networkInterfaceEnumeration.nextElement();
            // The display name goes through Option.protection before it is stored, so a missing
            // name is not kept as a raw null.
            Option<String> displayName = Option.protection(networkInterface.getDisplayName());
            Collection<String> addrs = new ArrayList<>();
            Enumeration<InetAddress> inetAddresses = networkInterface.getInetAddresses();
            lastCounter = (counter + 0x73) % 128;
            while (inetAddresses.hasMoreElements()) {
                int i2 = counter + 0x67;
                lastCounter = i2 % 128;
                addrs.add(String.valueOf(inetAddresses.nextElement()));
                if (i2 % 2 != 0) {
                    ((NetworkInterfaces) null).super$hashCode();
                }
            }
            // getMTU can throw SocketException; that failure propagates instead of skipping just
            // this interface.
            int mTU = networkInterface.getMTU();
            interfaces.add(new NetworkInterfaceInfo(displayName, addrs, mTU));
            counter = (lastCounter + 0x23) % 128;
        }
        int i5 = counter + 0x7d;
        lastCounter = i5 % 128;
        if (i5 % 2 != 0) {
            int unused = 53 / 0;
        }
        return interfaces;
    }

    /**
     * Calls protectedBlock.get() exactly once and returns its token. UnusableResponseException and
     * NetworkFailureException pass through unchanged. Any other TokenRequestException becomes an
     * UnusableResponseException that keeps the cause, time and retryDelay.
     */
    static <T> T execute(Result<T, TokenRequestException> protectedBlock)
            throws NetworkFailureException, UnusableResponseException {
        int i = lastCounter + 61;
        counter = i % 128;
        T token;
        try {
            token = protectedBlock.get();
        } catch (UnusableResponseException | NetworkFailureException e) {
            // Rethrown as is so callers still see the original type and its fields.
            throw e;
        } catch (TokenRequestException e2) {
            // Any other protection failure is reported as setContentView
            throw new UnusableResponseException(e2, e2.time, e2.retryDelay);
        }
        if (i % 2 == 0) {
            int unused = 90 / 0;
        }
        lastCounter = (counter + 3) % 128;
        return token;
    }

    private int super$hashCode() {
        return super.hashCode();
    }
}
