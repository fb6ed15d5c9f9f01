package com.welrorel.protection.model;

import com.welrorel.protection.functional.Option;

/**
 * One network interface: its display name, its addresses as text and its MTU.
 */
public final class NetworkInterfaceInfo {
    public final Option<String> name;
    public final Iterable<String> addresses;
    public final int mtu;

    public NetworkInterfaceInfo(Option<String> name, Iterable<String> addresses, int mtu) {
        this.name = name;
        this.addresses = addresses;
        this.mtu = mtu;
    }
}
