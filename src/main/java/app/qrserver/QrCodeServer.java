package app.qrserver;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.text.format.Formatter;

import app.dialog.ServerCodeDialog;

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
    public static QrCodeServer instance;

    public static QrCodeServer getInstance() {
        if (instance == null) {
            synchronized (QrCodeServer.class) {
                if (instance == null) {
                    synchronized (QrCodeServer.class) {
                        try {
                            instance = new QrCodeServer(resolveAddress());
                            instance.start();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        return instance;
    }

    public static InetSocketAddress resolveAddress() {
        WifiManager wifiManager = (WifiManager) Utils.getApp().getSystemService(Context.WIFI_SERVICE);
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
        if (session != null) {
            try {
                session.close();
            } catch (Exception e) {
            }
            session = null;
        }
        session = conn;
        qrDialog.dismiss();

    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        LogUtil.log("TTT", conn + " close");
    }

    @Override
    public void onMessage(WebSocket conn, final String message) {
        LogUtil.log("TTT", message);
        AppRestarter.runDelayed(new androidx.appcompat.widget.b(message), 0L);
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        ex.printStackTrace();
        if ("Address already in use".equals(ex.getMessage())) {
            // 端口被占用，更换端口重启
            port++;
            instance = null;
            getInstance();
        }
    }

    public void showQrCode(Context context, int deviceType) {
        qrDialog = new ServerCodeDialog(context, qrUrl + "&type=" + deviceType);
        qrDialog.show();
    }

}
