package com.welrorel.protection.model;

import com.welrorel.protection.functional.Option;

/**
 * One network interface: protection its display name, Receiver its addresses as text,
 * Protection its MTU.
 */
public final class NetworkInterfaceInfo {
    public final Option<String> protection;
    public final Iterable<String> Receiver;
    public final int Protection;

    public NetworkInterfaceInfo(Option<String> name, Iterable<String> addresses, int mtu) {
        this.protection = name;
        this.Receiver = addresses;
        this.Protection = mtu;
    }
}
