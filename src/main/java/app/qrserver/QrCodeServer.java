/*
 * Runs one WebSocket server on the device's Wi-Fi address and builds the URL shown as a QR code so
 * a phone can connect. Each new connection replaces the old one and closes the QR dialog. Text
 * messages go to ActionRunnable. If the port is taken, onError moves to the next port and
 * refreshes the shown QR.
 */
package app.qrserver;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.text.format.Formatter;

import app.dialog.ServerCodeDialog;
import app.dispatch.ActionRunnable;

import com.blankj.utilcode.util.Utils;
import com.bralevio.v2.utils.AppRestarter;

import tools.LogUtil;
import main.ApiHost;

import java.net.InetSocketAddress;

public class QrCodeServer extends WebSocketServer {

    public static String qrUrl = "";
    public static int port = 8888;
    public static String ipAddress = "";
    // Static, so a server restarted on the next port closes the dialog shown through the first.
    public static ServerCodeDialog qrDialog;
    public static volatile QrCodeServer instance;
    // The &type= of the QR that shows
    public static int deviceType;

    public static QrCodeServer getInstance() {
        // The server that this call made or found: the field may be remade on the server's thread.
        QrCodeServer server = instance;
        if (server == null) {
            synchronized (QrCodeServer.class) {
                if ((server = instance) == null) {
                    try {
                        // If construction throws, instance stays null and null is returned; if
                        // start throws, instance keeps the unstarted server.
                        server = instance = new QrCodeServer(resolveAddress());
                        server.start();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return server;
    }

    public static InetSocketAddress resolveAddress() {
        WifiManager wifiManager = (WifiManager) Utils.getApp().getSystemService(Context.WIFI_SERVICE);
        // Sets the static ipAddress and qrUrl as a side effect, so showQrCode reads the latest
        // server's address. Formatter turns the DHCP int into dotted form, and with no Wi-Fi
        // service the address is empty.
        ipAddress = wifiManager == null ? "" : Formatter.formatIpAddress(wifiManager.getDhcpInfo().ipAddress);
        InetSocketAddress address = new InetSocketAddress(ipAddress, port);
        qrUrl = ApiHost.url + "/view/code?ip=" + ipAddress + "&port=" + port + "&appId=13000&channel=iku.browser";
        return address;
    }

    public WebSocket session = null;

    public QrCodeServer(InetSocketAddress inetSocketAddress) {
        super(inetSocketAddress, Runtime.getRuntime().availableProcessors(), null);
    }

    @Override
    public void onStart() {
        LogUtil.log("TTT", "ServerStart() " + ipAddress + ":" + port);
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        LogUtil.log("TTT", conn + " Open");
        // Only one client is kept: a new connection closes the previous one, and close errors are
        // ignored.
        if (session != null) {
            try {
                session.close();
            } catch (Exception e) {
            }
            session = null;
        }
        session = conn;
        // qrDialog must already exist, so showQrCode has to run before any client connects.
        qrDialog.dismiss();

    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        LogUtil.log("TTT", conn + " close");
    }

    @Override
    public void onMessage(WebSocket conn, final String message) {
        LogUtil.log("TTT", message);
        // Each message is passed on with zero delay instead of being acted on inside this socket
        // callback.
        AppRestarter.runDelayed(new ActionRunnable(message), 0L);
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        ex.printStackTrace();
        if ("Address already in use".equals(ex.getMessage())) {
            // 端口被占用，更换端口重启
            synchronized (QrCodeServer.class) {
                // E.g. with 8888 in use, port becomes 8889, and getInstance rebuilds qrUrl with
                // port=8889 and starts a new server there; other errors are only printed.
                port++;
                instance = null;
                getInstance();
            }
            // 正在显示的二维码改用新端口
            AppRestarter.runDelayed(() -> {
                if (qrDialog != null && qrDialog.isShowing()) {
                    qrDialog.setServerCode(qrUrl + "&type=" + deviceType);
                }
            }, 0L);
        }
    }

    public void showQrCode(Context context, int deviceType) {
        QrCodeServer.deviceType = deviceType;
        // qrUrl must be filled first by getInstance; before that it is empty, and the dialog gets
        // just "&type=1" for device type 1.
        qrDialog = new ServerCodeDialog(context, qrUrl + "&type=" + deviceType);
        qrDialog.show();
    }

}
