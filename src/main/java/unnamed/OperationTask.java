/*
 * Runnable that inserts or deletes one ad record in the AdStore singleton, as chosen by a flag
 * fixed when the task is built.
 */
package unnamed;

import android.content.Context;

/**
 * 操作对象插入或删除执行类
 */
public class OperationTask implements Runnable {
	private Context appContext;
	private boolean insertMode;
	private com.duapps.ad.c.a adInfo;

	public OperationTask(Context ctx, boolean ins, com.duapps.ad.c.a adInfo) {
		// Keeps only the application context, so a queued task does not hold the caller's Activity
		// in memory.
		appContext = ctx.getApplicationContext();
		this.insertMode = ins;
		this.adInfo = adInfo;
	}

	@Override
	public void run() {
		if (insertMode) {
			AdStore.getInstance(appContext).insert(adInfo);
		} else {
			AdStore.getInstance(appContext).delete(adInfo);
		}
	}

}
