package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;
import android.os.Environment;
import android.os.StatFs;

import com.telmeno.domultiple.ParallelApp;
import com.telmeno.domultiple.bean.TaskInfo;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class SystemInfoUtils {
    /**
     * 获取可用内存大小
     */
    public static int getAvailableMemory() {
        ActivityManager am = (ActivityManager) ParallelApp.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        return bytesToMb(mi.availMem);
    }

    /**
     * 获取总内存
     */
    public static int getTotalMemory() {
        ActivityManager am = (ActivityManager) ParallelApp.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        return bytesToMb(mi.totalMem);
    }

    //获取正在运行的进程列表
    public static List<TaskInfo> getRunningTasks() {
        ActivityManager am = (ActivityManager) ParallelApp.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> infos = am.getRunningAppProcesses();
        List<TaskInfo> runningTasks = new ArrayList<>();
        TaskInfo mainProcessInfo = new TaskInfo();
        String mainPkgName = ParallelApp.getInstance().getPackageName();
        for (ActivityManager.RunningAppProcessInfo info : infos) {
            Debug.MemoryInfo[] memInfo = am.getProcessMemoryInfo(new int[]{info.pid});
            if (info.processName.contains(mainPkgName + ":p")) {
                AppCloneManager.init(ParallelApp.getInstance());
                String plugPkgName = AppCloneManager.getPackageNameByPid(info.pid);
                if (EmptyChecker.isNotEmpty(plugPkgName) && -1 == plugPkgName.indexOf(":")) {
                    TaskInfo cloneProcessInfo = new TaskInfo(info.processName, memInfo[0].getTotalPrivateDirty() * 1024, plugPkgName);
                    runningTasks.add(cloneProcessInfo);
                }
            } else if (info.processName.contains(mainPkgName) || info.processName.contains(mainPkgName + ":x")){
                mainProcessInfo.setSize(mainProcessInfo.getSize() + memInfo[0].getTotalPrivateDirty() * 1024);
            }
        }
        runningTasks.add(0, mainProcessInfo);
        return runningTasks;
    }

    /**
     * Byte转换为Mb
     */
    public static int bytesToMb(long bytes) {
        double value = (double) bytes / (1024 * 1024);
        return (int) value;
    }

    /**
     * 将B转换为KB,MB
     */
    public static String formatSize(long size) {
        StringBuffer sb = new StringBuffer();
        DecimalFormat df = new DecimalFormat("###");
        //MB 1048576L
        //KB 1024L
        if (size >= 1048576L) {
            sb.append(df.format((double) size / (1024 * 1024)));
            sb.append(" MB");
        } else if (size >= 1024L) {
            sb.append(df.format((double) size / 1024));
            sb.append(" KB");
        } else if (size < 1024L) {
            if (size <= 0) {
                sb.append("0 B");
            } else {
                sb.append((int) size);
                sb.append(" B");
            }
        }
        return sb.toString();
    }

    /**
     * 获取SD卡的完整空间大小，返回字节数
     */
    @SuppressWarnings("deprecation")
    public static long getTotalStorage() {
        File sdcardDir = Environment.getExternalStorageDirectory();
        StatFs sf = new StatFs(sdcardDir.getPath());
        long blockSize = sf.getBlockSize();
        long blockCount = sf.getBlockCount();
        return blockSize * blockCount;
    }

    @SuppressWarnings("deprecation")
    public static long getAvailableStorage() {
        File path = Environment.getExternalStorageDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();//获取block的SIZE.
        long availableBlocks = stat.getAvailableBlocks();//可使用的Block的数量
        return blockSize * availableBlocks;
    }

    public static long getFolderSize(File file) {
        long size = 0;
        try {
            File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                if (fileList[i].isDirectory()) {
                    size = size + getFolderSize(fileList[i]);
                } else {
                    size = size + fileList[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }
}
