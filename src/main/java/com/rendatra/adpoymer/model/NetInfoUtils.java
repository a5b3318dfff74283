package com.rendatra.adpoymer.model;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.Reader;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class NetInfoUtils {
    public static String formatMacAddress(byte[] bytes) {
        if ((bytes == null) || (bytes.length == 0)) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        int length = bytes.length;
        int i = 0;
        while (i < length) {
            builder.append(String.format("%02X:", Byte.valueOf(bytes[i])));
            i += 1;
        }
        if (builder.length() > 0) {
            builder.deleteCharAt(builder.length() - 1);
        }
        return builder.toString();
    }

    public static String getWlanMacAddress(Context context) {
        if (Build.VERSION.SDK_INT < 23) {
            String wifiMac = getWifiMacAddressIfPermitted(context);
            if (!TextUtils.isEmpty(wifiMac)) {
                return wifiMac;
            }
        }
        String macAddress = "";
        try {
            Process process = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address");
            LineNumberReader reader = new LineNumberReader(new InputStreamReader(process.getInputStream()));
            String line = reader.readLine();
            if (line != null) {
                macAddress = line.trim();
            }
        } catch (Exception e) {
            Log.e("----->NetInfoManager", "getMacAddress:" + e.toString());
        }
        if (macAddress == null || "".equals(macAddress)) {
            // fall back to the ethernet interface
            try {
                return readFileToString("/sys/class/net/eth0/address").toUpperCase().substring(0, 17);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("----->NetInfoManager", "getMacAddress:" + e.toString());
                return macAddress;
            }
        }
        return macAddress;
    }


    public static String getGatewayIp(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        return Formatter.formatIpAddress(wifiManager.getDhcpInfo().gateway);
    }

    public static String getWifiMacAddressIfPermitted(Context context) {
        if (isWifiStateAccessible(context)) {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            try {
                return wifiManager.getConnectionInfo().getMacAddress();
            } catch (Exception e) {
                Log.e("----->NetInfoManager", "getMacAddress0:" + e.toString());
                return "";
            }
        }
        return "";
    }


    public static String getMacAddress2(Context context) {
        if (Build.VERSION.SDK_INT < 23) {
            return getWifiMacAddressIfPermitted(context);
        }
        if ((Build.VERSION.SDK_INT < 24) && (Build.VERSION.SDK_INT >= 23)) {
            return getWlanMacAddress(context);
        }
        if (Build.VERSION.SDK_INT >= 24) {
            if (!TextUtils.isEmpty(getMacByLocalIp())) {
                return getMacByLocalIp();
            }
            if (!TextUtils.isEmpty(getMacFromInterfaces())) {
                return getMacFromInterfaces();
            }
            return getHwAddressFromIfconfig();
        }
        return "02:00:00:00:00:00";
    }

    public static String getMacByLocalIp() {
        String macAddress = null;
        try {
            byte[] hardwareAddress = NetworkInterface.getByInetAddress(getLocalInetAddress()).getHardwareAddress();
            StringBuffer buffer = new StringBuffer();
            int i = 0;
            while (i < hardwareAddress.length) {
                if (i != 0) {
                    buffer.append(':');
                }
                String hex = Integer.toHexString(hardwareAddress[i] & 0xFF);
                if (hex.length() == 1) {
                    hex = "0" + hex;
                }
                buffer.append(hex);
                i += 1;
            }
            macAddress = buffer.toString().toUpperCase();
        } catch (Exception e) {
            // no usable interface, result stays null
        }
        return macAddress;
    }

    public static String getWifiMacAddress(Context context) {
        return ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getMacAddress();
    }

    public static boolean isWifiStateAccessible(Context context) {
        if (context.checkCallingOrSelfPermission("android.permission.ACCESS_WIFI_STATE") == 0) {
            Log.e("----->NetInfoManager", "isAccessWifiStateAuthorized:access wifi state is enabled");
            return true;
        }
        return false;
    }

    public static String getMacFromInterfaces() {
        String macAddress = null;
        Enumeration<NetworkInterface> networkInterfaces;
        try {
            networkInterfaces = NetworkInterface.getNetworkInterfaces();
        } catch (SocketException e) {
            e.printStackTrace();
            networkInterfaces = null;
        }
        if (networkInterfaces == null) {
            return null;
        }
        while (networkInterfaces.hasMoreElements()) {
            NetworkInterface networkInterface = networkInterfaces.nextElement();
            try {
                macAddress = formatMacAddress(networkInterface.getHardwareAddress());
                if (macAddress != null) {
                    break;
                }
            } catch (SocketException e) {
                e.printStackTrace();
            }
        }
        return macAddress;
    }

    public static GeoLocation getLastLocation(Context context) {
        GeoLocation geoLocation = new GeoLocation();
        geoLocation.latitude = 0.0D;
        geoLocation.longitude = 0.0D;
        Location location = null;
        try {
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (hasPermissions(context, "android.permission.ACCESS_FINE_LOCATION")) {
                location = locationManager.getLastKnownLocation("gps");
                if (location == null) {
                    location = locationManager.getLastKnownLocation("network");
                }
            } else if (hasPermissions(context, "android.permission.ACCESS_COARSE_LOCATION")) {
                location = locationManager.getLastKnownLocation("network");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (location != null) {
            geoLocation.latitude = location.getLatitude();
            geoLocation.longitude = location.getLongitude();
        }
        return geoLocation;
    }

    public static String getHwAddressFromIfconfig() {
        String str = runCommandAndFind("busybox ifconfig", "HWaddr");
        if (str == null) {
            return "网络异常";
        }
        if (str.length() <= 0) {
            return str;
        }
        if (str.contains("HWaddr")) {
            return str.substring(str.indexOf("HWaddr") + 6, str.length() - 1);
        }
        return str;
    }


    @SuppressLint({"NewApi"})
    public static String getSerialNumber() {
        String serial = Build.SERIAL;
        if (serial.equalsIgnoreCase("unknown")) {
            serial = "";
        }
        if (serial == null) {
            return null;
        }
        return serial.replaceAll("[^\\da-zA-Z]*", "").toLowerCase().trim();
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        int length = permissions.length;
        int i = 0;
        while (i < length) {
            if (context.checkCallingOrSelfPermission(permissions[i]) == -1) {
                return false;
            }
            i += 1;
        }
        return true;
    }

    public static String runCommandAndFind(String command, String keyword) {
        String output = "";
        String line;
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(Runtime.getRuntime().exec(command).getInputStream()));
            while (true) {
                line = reader.readLine();
                if (line == null || line.contains(keyword)) {
                    return line;
                }
                output = output + line;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // on failure return what was read so far
            line = output;
        }
        return line;
    }

    public static InetAddress getLocalInetAddress() {
        InetAddress address = null;
        try {
            Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
            while (networkInterfaces.hasMoreElements()) {
                Enumeration<InetAddress> inetAddresses = networkInterfaces.nextElement().getInetAddresses();
                while (inetAddresses.hasMoreElements()) {
                    address = inetAddresses.nextElement();
                    // first non-loopback IPv4 address
                    if (!address.isLoopbackAddress() && address.getHostAddress().indexOf(":") == -1) {
                        break;
                    }
                    address = null;
                }
                if (address != null) {
                    return address;
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return address;
    }

    public static String readFileToString(String path) throws Exception {
        FileReader reader = new FileReader(path);
        String content = readAll(reader);
        reader.close();
        return content;
    }

    public static String readAll(Reader reader) throws Exception {
        StringBuilder builder = new StringBuilder();
        char[] buffer = new char[4096];
        int read = reader.read(buffer);
        while (read >= 0) {
            builder.append(buffer, 0, read);
            read = reader.read(buffer);
        }
        return builder.toString();
    }

    public static String getAndroidId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
        if (androidId == null) {
            return null;
        }
        return androidId.replaceAll("[^\\da-zA-Z]*", "").toLowerCase().trim();
    }
}
