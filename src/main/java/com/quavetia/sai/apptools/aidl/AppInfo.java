/*
 * Holds the Application and an image resource id set through setApplicationInfo, and finds the
 * name of the current process. getProcessName reads the process's /proc cmdline file. If that
 * fails, it falls back to parsing the output of the ps command for its own pid.
 */
package com.quavetia.sai.apptools.aidl;

import android.app.Application;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class AppInfo {
    /**
     * Null until setApplicationInfo runs; getContext and both AIDL classes depend on it.
     */
    static Application application;
    static int errorImage;

    public static String getProcessName() {
        int pid = android.os.Process.myPid();
        try {
            // For example, pid 1234 gives /proc/1234/cmdline, whose first entry is the process
            // name.
            File cmdline = new File("/proc/" + pid + "/cmdline");
            BufferedReader reader = new BufferedReader(new FileReader(cmdline));
            // readLine returns the whole NUL-separated file; trim removes trailing NULs along with
            // whitespace, since it strips every character at or below the space.
            String curProcessName = reader.readLine().trim();
            reader.close();
            return curProcessName;
        } catch (Exception e) {
            e.printStackTrace();
            reportGetProcessFail("read");
            // Any failure, including a null first line, switches to the ps parser.
            return getProcessName_ps(pid);
        }
    }

    private static String getProcessName_ps(int pid) {
        String pidStr = String.valueOf(pid);
        BufferedReader reader = null;
        String result = null;
        try {
            String cmd = "ps " + pid;
            Process process = Runtime.getRuntime().exec(cmd);
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
            String line = reader.readLine();
            // Index of the PID column, learned from the header line; it stays 0 if no header is
            // seen.
            int pidCol = 0;
            while (line != null) {
                line = line.trim();
                String keg[] = line.split("\\s+");
                if (line.contains("PID")) {
                    for (int i = 0; i < keg.length; i++) {
                        if (keg[i].equals("PID")) {
                            pidCol = i;
                        }
                    }
                } else if (line.contains(pidStr)) {
                    // Parsing stops at the first row containing the pid text, and a name is taken
                    // only when that text sits in the PID column. For example, header "USER PID
                    // ... NAME" gives pidCol 1, and row "u0_a5 1234 ... app:remote" yields
                    // "app:remote".
                    if (pidCol < keg.length && keg[pidCol].equals(pidStr)) {
                        result = keg[keg.length - 1];
                    }
                    break;
                }
                line = reader.readLine();
            }
            reader.close();
        } catch (IOException e) {
            // keep whatever was read before the failure
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                }
            }
        }
        if (TextUtils.isEmpty(result)) {
            reportGetProcessFail("ps");
        }
        return result;
    }

    private static void reportGetProcessFail(String action) {
        StringBuffer sb = new StringBuffer();
        sb.append("getProcessError_").append(action).append("-");
        sb.append("Manufacturer:").append(android.os.Build.MANUFACTURER).append(" ");
        sb.append("Model:").append(android.os.Build.MODEL).append(" ");
        sb.append("OS_Version:").append(android.os.Build.VERSION.SDK_INT);
    }

    public static Application getContext() {
        return application;
    }

    public static void setApplicationInfo(Application _application,  int _errorImage) {
        application = _application;
        errorImage = _errorImage;
    }

    public static boolean isWeb() {
        // Returns true when the current process name contains "web", for example "app:web".
        String prName=getProcessName();
        if(prName.contains("web"))
        {
            return true;
        }
        return false;
    }

    public static int getErrorImage() {
        return errorImage;
    }

    public static String getVipListPath() {
        return "VipList.properties";
    }
}
