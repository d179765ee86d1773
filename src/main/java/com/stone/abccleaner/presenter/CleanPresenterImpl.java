/*
 * Runs a junk scan as five RxJava streams from JunkDataSource, observed on the main thread, and
 * feeds per-stage sizes into the shared JunkStats singleton and the view. Each stream's
 * onComplete, which onError also reaches, bumps completedCount. When the fifth finishes,
 * startTicker pulls database results one every 400 ms through collectAppJunk, then buildResultList
 * appends the category summary rows. cleanSelected later calls clean() on each collected Junk on
 * an io thread, and disposeAll and detachView tear the work down.
 */
package com.stone.abccleaner.presenter;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.abccleaner.purple.R;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.stone.abccleaner.application.App;
import com.stone.abccleaner.contract.CleanContract;
import com.stone.abccleaner.data.AppJunk;
import com.stone.abccleaner.data.Junk;
import com.stone.abccleaner.data.JunkFile;
import com.stone.abccleaner.data.JunkStats;
import com.stone.abccleaner.data.ProcessJunk;
import com.stone.abccleaner.data.entity.AppItem;
import com.stone.abccleaner.data.entity.CacheEntity;
import com.stone.abccleaner.data.entity.FooterEntity;
import com.stone.abccleaner.data.source.JunkDataSource;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DisposableSubscriber;

public class CleanPresenterImpl implements CleanContract.CleanPresenterContract {
	/**
	 * Nulled by detachView; disposeObserver reads it to decide whether to run completion
	 * callbacks.
	 */
	CleanContract.CleanViewContract view;
	private Context context;
	private PackageManager packageManager;
	private JunkDataSource repository;
	/**
	 * Number of scan streams that have finished; reaching exactly 5 triggers onScanDone and
	 * startTicker. It is never reset, so one presenter runs one scan.
	 */
	private int completedCount;
	/**
	 * Size totals per stage number as passed to addJunkItem by startScan's observers: 1 installed
	 * caches, 2 uninstalled residue, 3 APKs, 4 processes, 5 installed app files.
	 */
	private long firstGroupSize;
	private long secondGroupSize;
	private long thirdGroupSize;
	private long fourthGroupSize;
	private long fifthGroupSize;
	private DisposableSubscriber<AppJunk> firstGroupObserver;
	private DisposableSubscriber<AppJunk> secondGroupObserver;
	private DisposableSubscriber<JunkFile> thirdGroupObserver;
	private DisposableSubscriber<ProcessJunk> fourthGroupObserver;
	private DisposableSubscriber<AppJunk> fifthGroupObserver;
	private DisposableSubscriber<AppJunk> resultObserver;
	private JunkStats summary;
	/**
	 * Everything cleanSelected will clean: every scan-stage item plus database results that are
	 * not deep-scan.
	 */
	List<Junk> junkItems;

	/**
	 * Resets the shared JunkStats, so creating a presenter discards any results an earlier one
	 * left there.
	 */
	public CleanPresenterImpl(CleanContract.CleanViewContract view) {
		this.view = view;
		context = App.getInstance();
		packageManager = context.getPackageManager();
		repository = JunkDataSource.getInstance();
		summary = JunkStats.getInstance();
		summary.reset();
		junkItems = new ArrayList<>();
	}

	/**
	 * Pushes each increment to the view at once, so the displayed total grows as items arrive.
	 */
	private void addTotalSize(long size) {
		summary.totalSize += size;
		view.updateTotalSize();
	}

	/**
	 * Null or already-disposed subscribers are skipped. After dispose, onComplete is called by
	 * hand, which reports the stage size to the view and counts toward completedCount.
	 */
	private void disposeObserver(DisposableSubscriber<? extends Junk> observer) {
		if (observer != null && !observer.isDisposed()) {
			observer.dispose();
			// Once the view is detached, disposing fires no completion callbacks.
			if (view != null) {
				observer.onComplete();
			}
		}
	}

	/**
	 * A stage outside 1 to 5 still lands in junkItems and totalSize but in no group total.
	 */
	private void addJunkItem(Junk junkItem, int stage) {
		long size = junkItem.getSize();

		if (stage == 1) {
			firstGroupSize += size;
		} else if (stage == 2) {
			secondGroupSize += size;
		} else if (stage == 3) {
			thirdGroupSize += size;
		} else if (stage == 4) {
			fourthGroupSize += size;
		} else if (stage == 5) {
			fifthGroupSize += size;
		}

		junkItems.add(junkItem);
		addTotalSize(size);
	}

	/**
	 * Results with zero or negative size, and packages not found (NameNotFoundException leaves
	 * packageInfo null), are dropped after the trace is printed.
	 */
	private void collectAppJunk(AppJunk appJunk) {
		long size = appJunk.getSize();
		if (size > 0) {
			String packageName = appJunk.getPackageName();

			PackageInfo packageInfo = null;
			try {
				packageInfo = packageManager.getPackageInfo(packageName, 0);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			if (packageInfo != null) {
				ApplicationInfo info = packageInfo.applicationInfo;
				AppItem appItem = new AppItem();
				appItem.versionName = packageName;
				appItem.icon = info.loadIcon(packageManager);
				appItem.packageName = info.loadLabel(packageManager).toString();
				appItem.size = size;
				appItem.selected = true;
				appItem.expanded = true;

				view.addAppItem(appItem);

				// Deep-scan results are split into the four JunkStats category lists and counted
				// in deepJunkSize instead of going into junkItems. Either way totalSize grows
				// below.
				if (appJunk.isDeepScan()) {
					summary.deepJunkSize += size;
					addGroupItems(appJunk, info, 1, summary.pictureItems);
					addGroupItems(appJunk, info, 3, summary.videoItems);
					addGroupItems(appJunk, info, 2, summary.audioItems);
					addGroupItems(appJunk, info, 4, summary.fileItems);
				} else {
					junkItems.add(appJunk);
				}


				addTotalSize(size);
			}
		}
	}

	/**
	 * The junkItems parameter shadows the field and is the destination JunkStats category list.
	 * Builds an app header and then one AppItem per file entry with positive size; an entry with
	 * zero or negative size has its file deleted at once instead.
	 */
	private void addGroupItems(AppJunk appJunk, ApplicationInfo info, int group, List<MultiItemEntity> junkItems) {
		List<AppJunk.JunkGroup> appJunkGroup = appJunk.getGroups(group);
		if (appJunkGroup != null && appJunkGroup.size() > 0) {

			List<MultiItemEntity> items = new ArrayList<>();
			CacheEntity junkHeader = new CacheEntity(info.loadLabel(packageManager).toString(), true);

			junkHeader.icon = info.loadIcon(packageManager);
			items.add(junkHeader);

			// Sums JunkGroup.size, not entry sizes; e.g. two picture groups of 100 and 50 add 150
			// to pictureSize even if some entries were deleted.
			long junkGroupSize = 0;
			for (AppJunk.JunkGroup junkGroup : appJunkGroup) {
				if (junkGroup != null) {
					junkGroupSize += junkGroup.size;
					List<AppJunk.FileEntry> list = junkGroup.entries;
					if (list != null && list.size() > 0) {
						for (AppJunk.FileEntry fileEntry : list) {
							AppItem detail = new AppItem();
							long fileEntrySize = fileEntry.size;
							if (fileEntrySize > 0) {
								detail.packageName = fileEntry.getName();
								detail.size = fileEntrySize;
								detail.path = fileEntry.path;
								detail.selected = true;
								items.add(detail);
							} else {
								new File(fileEntry.path).delete();
							}
						}
					}
				}
			}

			if (junkGroupSize > 0) {
				if (group == 1) {
					summary.pictureSize += junkGroupSize;
				} else if (group == 3) {
					summary.videoSize += junkGroupSize;
				} else if (group == 4) {
					summary.fileSize += junkGroupSize;
				} else if (group == 2) {
					summary.audioSize += junkGroupSize;
				}
			} else {
				// When every group sums to zero the header row is dropped.
				items.remove(junkHeader);
			}

			int appDetailSize = items.size();
			if (appDetailSize > 0) {
				// Groups 2 and 4 flag their last row with 302, while groups 1 and 3 end with a
				// FooterEntity instead.
				if (group == 2 || group == 4) {
					AppItem item = (AppItem) items.get(items.size() - 1);
					item.flags = 302;
				}


				junkItems.addAll(items);

				if (group == 1 || group == 3) {
					junkItems.add(new FooterEntity());
				}

				// Clears only the local list, after its rows were copied into the destination.
				items.clear();
			}
		}
	}

	/**
	 * Uses exact equality with 5; each observer calls this once, because disposeObserver skips
	 * observers whose onComplete already disposed them.
	 */
	private void checkAllGroupsDone() {
		completedCount++;
		if (completedCount == 5) {
			view.onScanDone();

			startTicker();
		}
	}

	/**
	 * defaultCleanSize is the total minus the deep-scan part, e.g. totalSize 800 and deepJunkSize
	 * 300 give 500. categoryItems then holds a header at index 0 followed by video, picture, file
	 * and audio, the layout ItemPresenter.onItemChecked depends on.
	 */
	final void buildResultList() {
		summary.defaultCleanSize = summary.totalSize - summary.deepJunkSize;

		CacheEntity header = new CacheEntity(context.getString(R.string.advanced_cleaning), true);
		summary.categoryItems.add(header);

		AppItem video = new AppItem(context.getString(R.string.video), summary.videoSize, R.mipmap.type_video, true, 300);
		AppItem picture = new AppItem(context.getString(R.string.picture), summary.pictureSize, R.mipmap.type_picture, true, 301);
		AppItem file = new AppItem(context.getString(R.string.file), summary.fileSize, R.mipmap.type_file, true, 301);
		AppItem audio = new AppItem(context.getString(R.string.audio), summary.audioSize, R.mipmap.type_audio, true, 302);

		summary.categoryItems.add(video);
		summary.categoryItems.add(picture);
		summary.categoryItems.add(file);
		summary.categoryItems.add(audio);
	}



	@Override
	public void startScan() {

		// Every observer's onError prints the trace and falls through to onComplete, so a failed
		// stream still reports its size and counts toward the five.
		firstGroupObserver = new DisposableSubscriber<AppJunk>() {
			@Override
			public void onNext(AppJunk junkItem) {
				addJunkItem(junkItem, 1);
			}

			
			@Override
			public void onError(Throwable t) {
				t.printStackTrace();
				onComplete();
			}

			
			@Override
			public void onComplete() {
				dispose();

				view.showCacheSize(firstGroupSize);

				checkAllGroupsDone();
			}
		};

		secondGroupObserver = new DisposableSubscriber<AppJunk>() {
			@Override
			public void onNext(AppJunk junkItem) {
				addJunkItem(junkItem, 2);
			}

			
			@Override
			public void onError(Throwable throwable) {
				throwable.printStackTrace();

				onComplete();
			}

			
			@Override
			public void onComplete() {
				dispose();

				view.showUnloadingSize(secondGroupSize);

				checkAllGroupsDone();
			}
		};

		thirdGroupObserver = new DisposableSubscriber<JunkFile>() {
			@Override
			public void onNext(JunkFile junkItem) {
				addJunkItem(junkItem, 3);
			}

			
			@Override
			public void onError(Throwable throwable) {
				throwable.printStackTrace();

				onComplete();
			}

			
			@Override
			public void onComplete() {
				dispose();

				view.showApkSize(thirdGroupSize);

				checkAllGroupsDone();
			}
		};

		fourthGroupObserver = new DisposableSubscriber<ProcessJunk>() {
			@Override
			public void onNext(ProcessJunk process) {
				addJunkItem(process, 4);
			}

			
			@Override
			public void onError(Throwable throwable) {
				throwable.printStackTrace();

				onComplete();
			}

			
			@Override
			public void onComplete() {
				dispose();

				view.showMemorySize(fourthGroupSize);

				checkAllGroupsDone();
			}
		};

		fifthGroupObserver = new DisposableSubscriber<AppJunk>() {
			@Override
			public void onNext(AppJunk junkItem) {
				addJunkItem(junkItem, 5);
			}

			
			@Override
			public void onError(Throwable throwable) {
				throwable.printStackTrace();

				onComplete();
			}

			
			@Override
			public void onComplete() {
				dispose();

				view.showAdSize(fifthGroupSize);

				checkAllGroupsDone();
			}
		};

		// Subscription order does not affect completedCount. Delivery on the main thread keeps the
		// size fields and junkItems updated from one thread.
		repository.observeInstalledCaches().observeOn(AndroidSchedulers.mainThread()).subscribe(firstGroupObserver);
		repository.observeInstalledAppFiles().observeOn(AndroidSchedulers.mainThread()).subscribe(fifthGroupObserver);
		repository.observeApks().observeOn(AndroidSchedulers.mainThread()).subscribe(thirdGroupObserver);
		repository.observeProcesses().observeOn(AndroidSchedulers.mainThread()).subscribe(fourthGroupObserver);
		repository.observeUninstalledResidue().observeOn(AndroidSchedulers.mainThread()).subscribe(secondGroupObserver);
	}

	/**
	 * Buckets the value into an event name: 12 maps to sc_scan10_15, anything above 30 to
	 * sc_scan31_, and zero or negative values to the first bucket.
	 */
	@Override
	public void logScanStage(int status) {
		String event ;

		if (status <= 3) {
			event = "sc_scan1_3";
		} else if (status <= 6) {
			event = "sc_scan4_6";
		} else if (status <= 9) {
			event = "sc_scan7_9";
		} else if (status <= 15) {
			event = "sc_scan10_15";
		} else if (status <= 20) {
			event = "sc_scan16_20";
		} else if (status <= 30) {
			event = "sc_scan21_30";
		} else {
			event = "sc_scan31_";
		}

		MobclickAgent.onEvent(context, event);
	}

	@Override
	public void cleanSelected() {
		// The loop runs on an io thread; the emitter is never completed and nothing observes the
		// result.
		Flowable.create(new FlowableOnSubscribe<Object>() {
			@Override
			public void subscribe(FlowableEmitter<Object> emitter) {
				for (Junk junk : junkItems) {
					junk.clean();
				}
			}
		}, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io()).subscribe();
	}

	@Override
	public void logShareClick(int position) {
		// Only positions 1 and 2 log an event; 3 and any other value log nothing.
		switch (position) {
			case 1:
				MobclickAgent.onEvent(App.getInstance(), "sc_click_syshare");
				break;
			case 2:
				MobclickAgent.onEvent(App.getInstance(), "sc_click_cblshare");
				break;
			case 3:
				break;
		}
	}

	/**
	 * resultObserver is still null until startTicker runs, and disposeObserver skips it then.
	 */
	@Override
	public void disposeAll() {
		disposeObserver(firstGroupObserver);
		disposeObserver(secondGroupObserver);
		disposeObserver(thirdGroupObserver);
		disposeObserver(fourthGroupObserver);
		disposeObserver(fifthGroupObserver);
		disposeObserver(resultObserver);
	}

	@Override
	public void detachView() {
		view = null;
	}

	@Override
	public void logRateClick() {
		MobclickAgent.onEvent(App.getInstance(), "sc_rateus_click");
	}

	@Override
	public void logUpdateClick() {
		MobclickAgent.onEvent(App.getInstance(), "sc_click_update");
	}

	/**
	 * Paces database results. onStart requests one item, and each onNext asks for the next one
	 * only after a 400 ms timer, so collectAppJunk receives at most one result per 400 ms.
	 */
	public void startTicker() {
		resultObserver = new DisposableSubscriber<AppJunk>() {
			
			@Override
			protected void onStart() {
				request(1);
			}

			@Override
			public void onNext(AppJunk result) {
				Flowable.timer(400L, TimeUnit.MILLISECONDS).subscribe(tick -> request(1L));
				collectAppJunk(result);
			}

			
			@Override
			public void onError(Throwable t) {
				t.printStackTrace();
				onComplete();
			}

			
			@Override
			public void onComplete() {
				// The view is told results are ready, then the category summary rows are appended
				// to JunkStats.
				dispose();

				view.onResultsReady();
				buildResultList();
			}
		};

		repository.observeDatabaseJunk().observeOn(AndroidSchedulers.mainThread()).subscribe(resultObserver);
	}


}
