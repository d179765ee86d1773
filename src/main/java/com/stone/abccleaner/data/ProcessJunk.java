/*
 * A running process whose size is its memory in bytes. clean() passes processName, which
 * JunkDataSource strips of any ":suffix", to ActivityManager.killBackgroundProcesses.
 */
package com.stone.abccleaner.data;

import android.app.ActivityManager;
import android.content.Context;

import com.stone.abccleaner.application.App;

public class ProcessJunk implements Junk {
	private int pid;
	private String processName;
	private long memory;

	public ProcessJunk(int pid, String processName, long memory) {
		this.pid = pid;
		this.processName = processName;
		this.memory = memory;
	}

	@Override
	public long getSize() {
		return memory;
	}

	@Override
	public void clean() {
		ActivityManager am = (ActivityManager) App.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
		am.killBackgroundProcesses(processName);
	}
}
