package androidx.camera.core;

import com.bralevio.v2.utils.AppZone;

/**
 * Finds the API host; started on its own thread by the application.
 */
public final class z_2 implements Runnable {

    public static final z_2 c = new z_2();

    @Override
    public final void run() {
        AppZone.fetchHosts();
    }
}
