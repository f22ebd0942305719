package com.bralevio.v2.utils;

/**
 * Finds the API host; started on its own thread by the application.
 */
public final class HostDiscovery implements Runnable {

    public static final HostDiscovery INSTANCE = new HostDiscovery();

    @Override
    public final void run() {
        AppZone.fetchHosts();
    }
}
