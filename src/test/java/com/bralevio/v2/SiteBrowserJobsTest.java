/*
 * Robolectric tests of the site list, the browser screen's source tips dialog, and the phone
 * remote. next reads started activities from Robolectric's queue of started intents, so each test
 * drains or reads that queue in order. The remote test runs a real QrCodeServer on a local port,
 * decodes the QR image on its dialog with ZXing, connects over WebSocket and sends a URL. It then
 * shuts the server down and clears the static instance.
 */
package com.bralevio.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.view.View;

import com.bralevio.v2.activity.BrowserActivity;
import com.bralevio.v2.activity.MainMediaActivity;
import com.bralevio.v2.fragment.MainSiteFragment;
import com.bralevio.v2.fragment.MyFragment;
import com.bralevio.v2.model.SourceConfig;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.net.URI;
import java.util.concurrent.TimeUnit;

import app.dialog.SourceTipsDialog;
import app.qrserver.QrCodeServer;

@RunWith(RobolectricTestRunner.class)
public class SiteBrowserJobsTest {

    static Intent next() {
        // Pops the oldest started intent not yet read, or null when none is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static BrowserActivity browser(String site) {
        // The site extra is a JSON string of the kind site builds; the url extra is fixed.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrowserActivity.class)
                .putExtra("url", "http://127.0.0.1/page").putExtra("site", site);
        return Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
    }

    static String site(String name, String source, boolean lite) {
        // Builds the site JSON by plain concatenation, so names and sources go in without
        // escaping.
        return "{\"name\":\"" + name + "\",\"url\":\"http://127.0.0.1/s\",\"source\":\"" + source + "\",\"isLite\":" + lite + "}";
    }

    @Test
    public void sitesTabListsSitesAndClickOpensBrowser() {
        TestSupport.server();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With no homeStyle set, the "首页" tag holds the site list.
        MainSiteFragment fragment = (MainSiteFragment) main.getSupportFragmentManager().findFragmentByTag("首页");
        // Sites load asynchronously from the server.
        TestSupport.await(() -> fragment.adapter.getData().size() > 0);
        fragment.siteRv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        fragment.siteRv.layout(0, 0, 1000, 1000);
        // Drains the intents started during launch, so the read below returns the one the click
        // starts.
        while (next() != null) {
        }
        fragment.siteRv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = next();
        SourceConfig first = fragment.adapter.getItem(0);
        assertEquals(BrowserActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(first.url, intent.getStringExtra("url"));
        // The whole site is passed along, so its name appears in the site extra.
        assertTrue(intent.getStringExtra("site").contains(first.name));
    }

    @Test
    public void tipsRightButtonOnLiteSiteOpensLiteScreen() {
        // A lite site with source iku opens MainActivity2, while another lite source opens
        // MainMediaActivity with that source, as below; both set sourceSwitched and finish the
        // browser.
        BrowserActivity browser = browser(site("轻站", "iku", true));
        browser.tipsDialog.binding.tvRight.performClick();
        assertEquals(MainActivity2.class.getName(), next().getComponent().getClassName());
        assertTrue(browser.sourceSwitched && browser.isFinishing() && !browser.tipsDialog.isShowing());

        browser = browser(site("轻站", "lite2", true));
        browser.tipsDialog.binding.tvRight.performClick();
        Intent intent = next();
        assertEquals(MainMediaActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("lite2", intent.getStringExtra("source"));
        assertTrue(browser.sourceSwitched && browser.isFinishing());
    }

    @Test
    public void tipsRightButtonOnOtherSiteAsksForAdaptation() throws Exception {
        TestSupport.server();
        SourceTipsDialog dialog = browser(site("", "other", false)).tipsDialog;
        assertEquals("申请轻站适配", dialog.binding.tvRight.getText().toString());
        dialog.binding.tvRight.performClick();
        // Ten rounds of 50 ms real sleep and 50 ms fake time give a background reply time to
        // arrive before the dialog is checked.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            TestSupport.idle(50);
        }
        assertTrue("an empty name is refused", dialog.isShowing());
        // With a name set, the same button succeeds and the dialog closes.
        dialog.source.name = "新站点";
        dialog.binding.tvRight.performClick();
        TestSupport.await(() -> !dialog.isShowing());
    }

    static String qr() {
        // Reads the QR bitmap from the static dialog; the bitmap must be at least 600 by 600 for
        // getPixels to succeed.
        Bitmap bitmap = ((BitmapDrawable) QrCodeServer.qrDialog.binding.ivQrcode.getDrawable()).getBitmap();
        int[] pixels = new int[600 * 600];
        bitmap.getPixels(pixels, 0, 600, 0, 0, 600, 600);
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(600, 600, pixels)))).getText();
        } catch (Exception e) {
            return "";
        }
    }

    @Test
    public void phoneRemoteOnTakenPortShowsNewPortAndOpensAddress() throws Exception {
        TestSupport.server();
        // The remote entry is on the television page; setDhcpInfo gives WifiManager DHCP info to
        // return.
        RuntimeEnvironment.setQualifiers("+television");
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setDhcpInfo(new DhcpInfo());
        MyFragment page = MyPageJobsTest.myPage(MainScreenJobsTest.start());
        // The first port is taken: the server moves to the next one, and so does the QR on screen.
        QrCodeServer.port = 8888;
        // Holding 8888 open forces the server onto another port.
        ServerSocket busy = new ServerSocket(8888);
        page.binding.title.performClick();
        assertTrue(QrCodeServer.qrDialog.isShowing());
        // The QR text carries the port between & separators; waiting until it shows the new port
        // proves the dialog was redrawn.
        TestSupport.await(() -> QrCodeServer.port != 8888 && qr().contains("&port=" + QrCodeServer.port + "&"));
        assertTrue(qr().endsWith("&type=2"));
        WebSocketClient[] client = new WebSocketClient[1];
        // Connection attempts repeat, each limited to one second, until the server accepts one.
        TestSupport.await(() -> {
            client[0] = new WebSocketClient(URI.create("ws://127.0.0.1:" + QrCodeServer.port)) {
                public void onOpen(ServerHandshake handshake) {
                }

                public void onMessage(String message) {
                }

                public void onClose(int code, String reason, boolean remote) {
                }

                public void onError(Exception ex) {
                }
            };
            try {
                return client[0].connectBlocking(1, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                return false;
            }
        });
        // Once a client connects, the QR dialog closes.
        TestSupport.await(() -> !QrCodeServer.qrDialog.isShowing());
        // A URL sent by the client opens BrowserActivity with that URL as the url extra.
        client[0].send("http://127.0.0.1/remote");
        Intent[] intent = new Intent[1];
        TestSupport.await(() -> (intent[0] = next()) != null);
        assertEquals(BrowserActivity.class.getName(), intent[0].getComponent().getClassName());
        assertEquals("http://127.0.0.1/remote", intent[0].getStringExtra("url"));
        // Closes the client, the blocking socket and the server, and clears the static instance so
        // that later tests do not see this one.
        client[0].close();
        busy.close();
        QrCodeServer.instance.stop();
        QrCodeServer.instance = null;
    }
}
