/*
 * Runs one of many unrelated jobs, chosen by an integer kind, from a single Runnable class. The
 * constructor stores the kind and three untyped slots, and run() switches on the kind, casts the
 * slots back to the types that case expects and does the work. Some cases pass work on: kind 5
 * runs a Callable and posts its result to a main-thread handler, while kinds 7 and 11 queue kind-5
 * instances on an AppRepository executor, so loading happens off the main thread and results come
 * back on it. Callers must pair each kind with slot objects of exactly the cast types, or run()
 * throws ClassCastException. Any kind without its own case goes to the default branch.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.EnhancedIntentService;
import com.ironsource.Ae;
import com.ironsource.K2;
import com.ironsource.Ka;
import com.ironsource.Y9;
import com.ironsource.a2$c;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ironsourceads.InitListener;
import com.unity3d.ironsourceads.InitRequest;
import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.services.core.properties.SdkProperties;
import com.vungle.ads.internal.AnalyticsClient;
import com.vungle.ads.internal.protos.Sdk;
import com.selderel.optimize.MainActivity;
import com.selderel.optimize.R;
import com.selderel.optimize.core.ZyCore;
import com.selderel.optimize.ui.ZyBox;
import com.selderel.optimize.ui.gamespace.GameSpaceActivity;
import com.selderel.optimize.ui.home.HeroCardView;

import io.github.muntashirakon.adb.android.AdbMdns;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.Consumer;
import java.util.logging.Logger;

public final class TaskRunnable2 implements Runnable{
	
	/**
	 * The kind picks the branch in run(); first, second and extra hold that branch's arguments,
	 * and their meaning changes from kind to kind.
	 */
	public final int kind;
	public final Object first;
	public final Object second;
	public final Object extra;
	
	public TaskRunnable2(int kind, Object first, Object second, Object extra){
		this.kind = kind;
		this.first = first;
		this.second = second;
		this.extra = extra;
	}
	
	/**
	 * Same as the first constructor, but takes its arguments in the order first, second, kind,
	 * extra, with second typed as String.
	 */
	public TaskRunnable2(Object first, String second, int kind, Object extra){
		this.kind = kind;
		this.first = first;
		this.extra = extra;
		this.second = second;
	}

    /**
     * Builds a kind-2 task that sends event through dispatcher according to request.
     */
    public TaskRunnable2(EventDispatcher dispatcher, EventRequest request,
                         ServiceCheckHelper checkHelper, EventPayload event) {
		this.kind = 2;
		this.first = dispatcher;
        this.second = request;
		this.extra = event;
    }
	
	@Override
	public final void run(){
		// Every case ends with its own return, so no case falls through into the next.
		switch (kind){
            case 2: {
                EventDispatcher eventDispatcher = (EventDispatcher) first;
                EventRequest eventRequest = (EventRequest) second;
                String backendName = eventRequest.backendName;
                EventPayload eventPayload = (EventPayload) extra;
                Logger logger = EventDispatcher.logger;

                try {
                    // Backends are looked up by the request's backendName; a name with no
                    // registered backend is logged as a warning and the event is dropped.
                    TransportFactory factory = eventDispatcher.backends.get(backendName);
                    if (factory == null) {
                        String error = "Transport backend '" + backendName + "' is not registered";
                        logger.warning(error);
                        new IllegalArgumentException(error);
                        return;
                    }

                    // The backend factory is cast to PayloadEncoder to encode the payload; sending
                    // happens later as a SendTask on the dispatcher's executor, so this branch
                    // only schedules the send.
                    EventPayload encodedPayload =
                            ((PayloadEncoder) factory).encode(eventPayload);
                    SendTask sendTask = new SendTask(0,
                            eventDispatcher, eventRequest, encodedPayload);
                    eventDispatcher.executor.execute(sendTask);
                } catch (Exception e) {
                    // Any failure in lookup, encoding or scheduling is logged and swallowed, so
                    // the caller never sees an error and the event is lost.
                    logger.warning("Error scheduling event " + e.getMessage());
                }
                return;
            }
			case 11: {
				HomeFragment sheet = (HomeFragment) first;
				Bitmap bitmap = (Bitmap) second;
				AppEntry entry = (AppEntry) extra;
				HeroCardView heroCard = sheet.heroCard;
				// The target size is the hero card's inner size (the border removed on both sides)
				// plus 32 dp; for example, width 1000 px, border 4 and density 3 give 992 + 96 =
				// 1088.
				float innerWidth = heroCard.getWidth() - heroCard.borderWidth * 2.0f;
				int targetWidth = Math.round(heroCard.density * 32.0f + innerWidth);
				HeroCardView heroCard2 = sheet.heroCard;
				float innerHeight = heroCard2.getHeight() - heroCard2.borderWidth * 2.0f;
				int targetHeight = Math.round(heroCard2.density * 32.0f + innerHeight);
				// The blur is skipped unless both computed sizes are positive.
				if (targetWidth > 0 && targetHeight > 0) {
					final AppRepository self = sheet.gameRepo;
					final BlurBitmapTask blurTask = new BlurBitmapTask(sheet, bitmap, targetWidth, targetHeight, 1);

					final BitmapResultHandler resultHandler = new BitmapResultHandler(sheet, entry, 0);

					// The blur runs on gameRepo's executor as a kind-5 task; resultHandler gets
					// the bitmap on the main thread, or null if blurTask throws.
					self.executor.execute(new TaskRunnable2(5, self, blurTask, resultHandler));
				}
				return;
			}
			case 9: {
				final GfxSettingsPanel self = (GfxSettingsPanel) first;
				String pkgName = (String) second;
				ImageView imageView = (ImageView) extra;

				Drawable icon;
				// An unknown package gives a null icon, which is still posted so the main-thread
				// runnable decides how to show it.
				try {
					icon = self.appContext.getPackageManager().getApplicationIcon(pkgName);
				} catch (PackageManager.NameNotFoundException e) {
					icon = null;
				}

				// Applying the icon is posted to mainHandler because the ImageView must be touched
				// on the UI thread.
				self.mainHandler.post(new IconApplyRunnable(self, icon, pkgName, imageView, 2));
				return;
			}
			case 0: {
				AdbTcpipManager self = (AdbTcpipManager) first;
				String code = (String) second;
				ConnectCallback callback = (ConnectCallback) extra;
				AdbMdns pairMdns = null;
				String result;
				// One-element arrays let MdnsPortListener write the found host and port back into
				// this method; a port of -1 means none has been found yet.
				int[] pairPort = new int[1];
				InetAddress[] pairHost = new InetAddress[1];
				boolean success = false;
				pairPort[0] = -1;
				pairHost[0] = null;
				try {
					AdbKeyManager keyManager = AdbKeyManager.getInstance(self.appContext);
					self.resetIfMismatch(keyManager, 3);
					// The same lock object is passed to the listener and used for the wait below.
					Object lock = new Object();
					MdnsPortListener listener = new MdnsPortListener(lock, pairHost, pairPort, 3);
					pairMdns = new AdbMdns(self.appContext, "adb-tls-pairing", listener);
					pairMdns.start();
					// Wait up to 20 s for mDNS to report the pairing port
					synchronized (lock) {
						// The port is checked under the lock before waiting, so no wait happens
						// when the port is already known; a timeout leaves the port at -1, which
						// leads to the no-port message.
						if (pairPort[0] < 0) lock.wait(20000);
					}
					if (pairPort[0] < 0) {
						Context uiCtx = MediaUtils.applyAppLocale(self.appContext);
						result = uiCtx.getString(R.string.pr_adb_pair_port_none);
					} else {
						// With no host address reported, pairing falls back to the loopback
						// address.
						String host = pairHost[0] != null ? pairHost[0].getHostAddress() : "127.0.0.1";
						boolean pairOk = keyManager.pair(host, pairPort[0], code);
						Context uiCtx = self.appContext;
						if (!pairOk) {
							result = MediaUtils.applyAppLocale(uiCtx).getString(R.string.pr_adb_pair_fail);
						} else {
							// The TLS connection is tried only after pairing with the user's code
							// succeeds, and it is given a 30000 ms timeout.
							success = keyManager.connectTls(uiCtx, 30000);
							if (success) {
								// On success the state is set to 3 and tcpip is enabled before the
								// result message is chosen.
								self.adbState = 3;
								self.enableTcpip(keyManager);
							}
							uiCtx = self.appContext;
							if (success) {
								result = MediaUtils.applyAppLocale(uiCtx).getString(R.string.pr_adb_wireless_ok);
							} else {
								result = MediaUtils.applyAppLocale(uiCtx).getString(R.string.pr_adb_pair_conn_fail);
							}
						}
					}
				} catch (Throwable t) {
					// Any Throwable in the whole sequence is turned into the result text by
					// formatError.
					result = self.formatError(t);
				} finally {
					// The pairing mDNS browser is stopped on every path, and errors from stop are
					// ignored.
					if (pairMdns != null) {
						try { pairMdns.stop(); } catch (Throwable ignored) {}
					}
				}
				// The callback is always reported through connectAsync, with the success flag and
				// a localized message.
				self.connectAsync(success, result, callback);
				return;
			}
			case 7: {
				String preferred = "";
				GameSpaceActivity self = (GameSpaceActivity) first;
				String preferredPkg = (String) second;
				AppRepository repo = (AppRepository) extra;

				List<GameCardState> cards = self.cards;

				// Once the activity is destroyed, nothing is loaded or bound.
				if (!self.destroyed) {
					AppListLoader loader = AppListLoader.loadFor(self);
					List<String> pkgList = (ArrayList) loader.games;
					List<String> pkgView = Collections.unmodifiableList(pkgList);
					// preferredPkg is used only if the loader's game list contains it; otherwise
					// the loader's currentId is the default.
					String defaultPkg = preferredPkg != null && pkgList.contains(preferredPkg)
							? preferredPkg : (String) loader.currentId;
					AppEntry defaultEntry = defaultPkg != null ? repo.find(defaultPkg) : null;
					if (defaultEntry != null) {
						cards.add(new GameCardState(defaultEntry));
					}

					// The other games are added in reverse list order, skipping packages the repo
					// cannot find and the default entry itself (compared by identity). For
					// example, list [a, b, c] with default b gives cards b, c, a.
					int i = pkgView.size() - 1;
					while (i >= 0) {
						AppEntry entry = repo.find((String) pkgView.get(i));
						if (entry != null && entry != defaultEntry) {
							cards.add(new GameCardState(entry));
						}
						i--;
					}

					self.cardList.setAdapter(self.cardAdapter);
					int listWidth = self.cardList.getWidth()
							- self.cardList.getPaddingLeft()
							- self.cardList.getPaddingRight();
					if (listWidth > 0) {
						CardAdapter adapter = self.cardAdapter;
						// Three cards fit across after 24 dp of spacing; for example, listWidth
						// 1080 and density 3 give (1080 - 72) / 3 = 336. The adapter is refreshed
						// only when this width changes and is positive.
						int newWidth = Math.round((listWidth - self.density * 24.0f) / 3.0f);
						if (newWidth != adapter.cardWidth && newWidth > 0) {
							adapter.cardWidth = newWidth;
							adapter.notifyDataSetChanged();
						}
					}

					// With no cards, only the label is reset to preferred and selection is
					// skipped.
					if (cards.isEmpty()) {
						self.labelText = preferred;
						self.updateMainLabel();
						return;
					}

					// The first card, which is the default game when one was found, becomes both
					// the selected and the pending index.
					self.selectedIndex = 0;
					self.pendingIndex = 0;

					for (int j = 0; j < cards.size(); j++) {
						GameCardState item = (GameCardState) cards.get(j);
						item.setSelected(j == self.selectedIndex, false);
					}

					String label = ((GameCardState) cards.get(self.selectedIndex)).entry.label;
					self.labelText = label != null ? label : preferred;
					self.updateMainLabel();
					self.refreshCardBadges();
					self.cardList.scrollToPosition(0);

					// The icon size is 260 dp capped at 720 px; at density 3, 780 becomes 720.
					int iconBase = Math.round(Math.min(720.0f, self.density * 260.0f));
					for (GameCardState item : cards) {
						AppEntry entry = item.entry;
						BitmapLoadCallback bitmapCallback = new BitmapLoadCallback(self, item, 0);
						IconLoadTask iconTask = new IconLoadTask(repo, entry, iconBase);
						// Each card's icon loads on the repo executor as a kind-5 task and is
						// delivered through BitmapLoadCallback on the main thread.
						repo.executor.execute(new TaskRunnable2(5, repo, iconTask, bitmapCallback));
					}

					// The card entrance animation is posted only if the content is already
					// revealed and the cards have not been animated yet.
					if (self.contentRevealed && !self.cardsAnimated) {
						self.cardList.post(new GameSpaceTask(self, 3));
					}
					return;
				}
				return;
			}
			case 8: {
				// The static flag is cleared first, so the else branch below can start a new check
				// thread.
				GameSpaceActivity.tokenCheckRunning = false;
				Activity self = (Activity) first;
				int[] tokenInfo = (int[]) extra;
				String app = (String) second;
				if (self.isFinishing() || self.isDestroyed()) return;
				// A direct launch happens when tokenInfo[0] is at least 0 and either tokenInfo[0]
				// is at most 0 or tokenInfo[1] is outside 0 to tokenInfo[0] - 1. For example, {0,
				// 5} launches and {3, 1} starts the thread.
				if ((tokenInfo[0] <= 0 || tokenInfo[1] < 0 || tokenInfo[1] >= tokenInfo[0])
						&& tokenInfo[0] >= 0) {
					GameSpaceLauncher launcher = new GameSpaceLauncher(2, self, app);
					// With an active access method the launcher runs at once; without one, an
					// access sheet is shown and holds the launcher.
					if (AccessManager.getInstance(self).getActiveMethod() != null) {
						launcher.run();
						return;
					}
					SheetTarget target = new SheetTarget(self, 1);
					new AccessSheetDialog(self, target, launcher).dialog.show();
				} else if (!GameSpaceActivity.tokenCheckRunning) {
					GameSpaceActivity.tokenCheckRunning = true;
					GameSpaceLauncher launcher = new GameSpaceLauncher(self, app);
					// The check runs on its own named thread while the flag marks it as running.
					Thread thread = new Thread(launcher, "space-launcher");
					thread.start();
				}
				return;
			}
			case 5: {
				AppRepository repo = (AppRepository) first;
				Callable callable = (Callable) second;
				Consumer callback = (Consumer) extra;
				Object result;
				try {
					result = callable.call();
				} catch (Exception e) {
					result = null;
				}
				// The result is delivered on the main thread through a kind-12 ThreadRunnable.
				repo.mainHandler.post(new ThreadRunnable(12, callback, result));
				return;
			}
			case 20: {
				ViewTransition viewTransition = (ViewTransition) first;
				PermissionItem perm = (PermissionItem) second;
				View[] views = (View[]) extra;
				viewTransition.apply(perm);
				// Exactly the first two views are faded in, so the array needs at least two
				// elements.
				for (int idx = 0; idx < 2; idx++) {
					View v = views[idx];
					ViewPropertyAnimator anim = v.animate();
					anim.alpha(1.0f).setDuration(200).setInterpolator(Interpolators.DECELERATE).start();
				}
				// busy is cleared as soon as the animations start, not when they end.
				viewTransition.busy = false;
				return;
			}
			case 16: {
				MapProfileListBinder binder = (MapProfileListBinder) first;
				SummaryBuilder item = (SummaryBuilder) extra;
				String summary = (String) second;
				Context ctx = binder.context;
				Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain");
				Object[] info = new Object[2];
				info[0] = item.title;
				info[1] = summary;
				// The share text is filled from the item's title and the given summary, then
				// offered through a chooser started from the binder's context.
				String shareText = ctx.getString(R.string.gl_map_share_text_fmt, info);
				intent.putExtra(Intent.EXTRA_TEXT, shareText);
				String chooserTitle = ctx.getString(R.string.gl_map_share_chooser);
				Intent chooser = Intent.createChooser(intent, chooserTitle);
				ctx.startActivity(chooser);
				return;
			}
			case 21: {
				BillingManager self = (BillingManager) first;
				List purchases = (List) second;
				ProgressListener callback = (ProgressListener) extra;
				boolean hasPending = false;
				int level = -1;
				for (Object obj : purchases) {
					Purchase purchase = (Purchase) obj;
					int newLevel = -1;
					// Only purchased or pending purchases with at least one product are verified,
					// using the first product and the purchase token; every other purchase keeps
					// newLevel -1.
					if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED
							|| purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
						if (!purchase.getProducts().isEmpty()) {
							int code = ZyCore.premiumVerify(
									(String) purchase.getProducts().get(0), purchase.getPurchaseToken());
							if (code == 1) newLevel = 1;
							else if (code == -5) newLevel = 2;
							else if (code == -4) newLevel = 4;
							else if (code == -1 || code == -2) newLevel = 3;
						}
					}
					// hasPending records whether any purchase mapped to level 3.
					if (newLevel == 3) hasPending = true;
					// Keep the highest-ranked verification result
					int level1 = level == 4 ? 2 : (level == 3 ? 3 : (level == 1 ? 5 : (level == 2 ? 4 : 0)));
					int level2 = newLevel == 4 ? 2 : (newLevel == 3 ? 3 : (newLevel == 1 ? 5 : (newLevel == 2 ? 4 : 0)));
					if (level2 > level1) {
						level = newLevel;
					}
				}
				// An empty purchase list posts level -1 with hasPending false.
				self.mainHandler.post(new ResultRunnable(level, 1, self, callback, hasPending));
				return;
			}
			case 17: {
				EditText editText = (EditText) first;
				DpConverter dialog = (DpConverter) second;
				SaveListener listener = (SaveListener) extra;
				String sanitized = OverlayConfig.truncateName(editText.getText().toString());
				// A name that is empty after truncation keeps the dialog open and saves nothing.
				if (!sanitized.isEmpty()) {
					dialog.dismiss();
					listener.save(sanitized);
				}
				return;
			}
			case 15: {
				MainActivity activity = (MainActivity) first;
				PromoState promoNews = (PromoState) second;
				PromoData promoUpdate = (PromoData) extra;
				// No dialog is shown while the activity is finishing or destroyed, or while the
				// splash is showing.
				if (activity.isFinishing() || activity.isDestroyed() || activity.splashShowing) return;

				// Active promo news takes priority over the update promo, and it is shown only if
				// DpConverter.shown is not set.
				if (promoNews != null && promoNews.active) {
					String pTitle = (String) promoNews.title;
					String pMsg = (String) promoNews.message;
					if (!DpConverter.shown && !activity.isFinishing()) {
						new DpConverter(activity, pTitle, pMsg).dialog.show();
					}
				} else if (promoUpdate != null) {
					boolean hasVisibleBanner = false;
					if (activity.permissionPanel != null
							&& activity.permissionPanel.active
							&& (!activity.permissionPanel.completing)) {
						hasVisibleBanner = true;
					}
					// The update dialog needs no active, non-completing permission panel, no
					// missing permissions and no open pairing.
					if (!hasVisibleBanner
							&& PermissionItem.getMissingPermissions(activity).isEmpty()) {
						if (!activity.pairOpen) {
							new DpConverter(activity, promoUpdate.title, promoUpdate.message).dialog.show();
						}
					}
				}
				return;
			}
			case 3: {
				EmojiInitTask task = (EmojiInitTask) first;
				InitCallback callback = (InitCallback) second;
				ThreadPoolExecutor emojiExecutor = (ThreadPoolExecutor) extra;
				try {
					ProviderHolder info = ProviderLookup.findProvider(task.context);
					// A missing provider is thrown into the catch below, so it goes down the same
					// failure path as any other error.
					if (info == null) {
						throw new RuntimeException(
								"EmojiCompat font provider not available on this device.");
					}
					ProviderState state = (ProviderState) info.provider;
					// The executor is assigned under the provider's own lock.
					synchronized (state.lock) {
						state.executor = emojiExecutor;
					}
					((MetadataLoader) info.provider).load(new ProviderCallback(callback, emojiExecutor));
				} catch (Throwable t) {
					// On any failure the callback is notified and the executor is shut down; on
					// success the executor stays running for the load.
					callback.onFailure(t);
					emojiExecutor.shutdown();
				}
				return;
			}
			case 6: {
				final GameLabFragment self = (GameLabFragment) first;
				View outView = (View) second;
				View inView = (View) extra;
				// The outgoing panel is hidden (8 is GONE) and its alpha reset to 1 so it is fully
				// visible the next time it is shown.
				outView.setVisibility(8);
				outView.setAlpha(1);

				// The incoming view is animated only if it is still the selected tab's panel, so
				// an outdated switch has no effect.
				if (self.panels[self.selectedTab] == inView) {
					inView.setVisibility(0);
					inView.setAlpha(0.0f);
					float density = self.getResources().getDisplayMetrics().density;
					// The panel starts 8 dp lower and fully transparent, then fades in over 160 ms
					// and slides back to 0.
					inView.setTranslationY(density * 8.0f);

					ViewPropertyAnimator fadeIn = inView.animate();
					fadeIn.alpha(1).setDuration(160).setInterpolator(Interpolators.DECELERATE).start();

					ViewPropertyAnimator slideUp = inView.animate();
					slideUp.translationY(0).setDuration(300).setInterpolator(Interpolators.ACCELERATE).start();
				}
				return;
			}
			case 14: {
				TokenAdDialog self = (TokenAdDialog) first;
				Runnable extraStep = (Runnable) second;
				ZyBox rewardBanner = (ZyBox) extra;
				// When extraStep is given it runs in place of the fade; otherwise the banner fades
				// out over 220 ms and then a kind-4 DispatchTask runs.
				if (extraStep != null) {
					extraStep.run();
				} else {
					rewardBanner.animate().alpha(0.0F).setDuration((long) 220).withEndAction(new DispatchTask(4, self, rewardBanner)).start();
				}
				return;
			}
			case 4: {
				EnhancedIntentService self = (EnhancedIntentService) first;
				Intent broadcastIntent = (Intent) second;
				TaskCompletionSource tcs = (TaskCompletionSource) extra;
				// Only unpacks the slots and passes them on; kinds 1, 22, 25 to 28, 12, 13 and the
				// default branch do the same with their own static targets.
				IntentServiceSteps.a(self, broadcastIntent, tcs);
				return;
			}
			case 1: {
				AnalyticsClient.b((Sdk.SDKError.Reason) first, (String) second, (com.vungle.ads.internal.util.t) extra);
				return;
			}
			case 23: {
				final SettingsSheet sheet = (SettingsSheet) first;
				final View newPage = (View) second;
				ViewGroup.LayoutParams lp = (ViewGroup.LayoutParams) extra;
				// Ends a page transition: the new page is hidden and its offset reset, the
				// container height goes back to wrap content, and animating is cleared so the next
				// transition can start.
				newPage.setVisibility(View.GONE);
				newPage.setTranslationX(0f);
				lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
				sheet.pagesContainer.setLayoutParams(lp);
				sheet.animating = false;
				return;
			}
			case 18: {
				ScreenTimerTask self = (ScreenTimerTask) first;
				AccessManager access = (AccessManager) extra;
				String targetPkg = (String) second;
				boolean dialogShown = false;
				try {
					// The shell command keeps only the first line naming the resumed activity.
					String command = "dumpsys activity activities | grep -m1 -E 'topResumedActivity|mResumedActivity'";
					CodeLabel result = access.executeCommand(command);
					// The package must appear between a space and a slash, so a package whose name
					// only starts the same way does not match; exit code -1 counts as not in the
					// foreground.
					if (result.code == -1 || !result.label.contains(" " + targetPkg + "/")) {
						dialogShown = false;
					} else {
						dialogShown = true;
					}
				} finally {
					// foregroundCheck is cleared even if the command throws, so a later check can
					// run; the exception still propagates.
					self.owner.foregroundCheck = false;
				}
				if (dialogShown) {
					// The follow-up action is posted to the owner's main handler only when the
					// target package is resumed.
					self.owner.mainHandler.post(new ActionRunnable3(1, self, targetPkg));
				}
				return;
			}
			case 10: {
				final GfxSettingsPanel self = (GfxSettingsPanel) first;
				final SettingFlags flags = (SettingFlags) second;
				DeviceSupport deviceInfo = (DeviceSupport) extra;
				// The whole update is skipped while pendingAnim is set.
				if (!self.pendingAnim) {
					boolean flagsChanged;
					// The four support flags are compared with the previous overrides before those
					// overrides are replaced.
					flagsChanged = flags.motionSupported != self.overrides.motionSupported ||
							flags.saturationSupported != self.overrides.saturationSupported ||
							flags.colorSupported != self.overrides.colorSupported ||
							flags.fpsSupported != self.overrides.fpsSupported;
					self.overrides = flags;
					// The selector rows are built only on the first call that brings deviceInfo;
					// later calls just rebind, and only if the flags changed.
					if (self.deviceInfo == null) {
						self.deviceInfo = deviceInfo;
						final Context ctx = self.context;
						String[] hzLabels = new String[4];
						boolean[] hzDisabled = new boolean[4];
						for (int i1 = 0; i1 < 4; i1++) {
							hzLabels[i1] = String.valueOf(GfxOverlayManager.REFRESH_RATES[i1]);
							// Each of the four refresh rates is disabled where the device marks it
							// unsupported.
							hzDisabled[i1] = !deviceInfo.hzSupported[i1];
						}
						self.hzSelector = new ChoiceRow(self, R.id.gf_seg_hz, hzLabels, null, true, 28, 12.5f, hzDisabled, new SliderListener(self, 1));

						boolean[] colorSupported = deviceInfo.colorModeSupported;
						boolean[] colorDisabled = new boolean[]{!colorSupported[0], !colorSupported[1], !colorSupported[2]};
						String[] colorLabels = new String[]{ctx.getString(R.string.gs_cmode_natural),
								ctx.getString(R.string.gs_cmode_vivid),
								ctx.getString(R.string.gs_cmode_high_contrast)};
						self.cmSelector = new ChoiceRow(self, R.id.gf_seg_cm, colorLabels, null, false, 28, 12.5f, colorDisabled, new SliderListener(self, 2));

						// The last ("max") entry is never disabled
						boolean[] fpsDisabled = new boolean[5];
						for (int iFps = 0; iFps < 4; iFps++) {
							fpsDisabled[iFps] = !deviceInfo.supported;
						}
						String[] fpsLabels = new String[]{"30", "60", "90", "120", ctx.getString(R.string.gs_fps_max)};
						self.fpsSelector = new ChoiceRow(self, R.id.gf_seg_fps, fpsLabels, null, true, 28, 12.5f, fpsDisabled, new SliderListener(self, 3));

						String[] labels = new String[]{ctx.getString(R.string.gs_drv_default), "Game Driver", "Vulkan"};
						String[] subtexts = new String[]{ctx.getString(R.string.gs_drv_sub_system), ctx.getString(R.string.gs_drv_sub_updatable), ctx.getString(R.string.gs_drv_sub_experimental)};
						// The default driver is always enabled, and only Game Driver and Vulkan
						// depend on device support.
						boolean[] driverDisabled = new boolean[]{false, !deviceInfo.gameDriverSupported, !deviceInfo.vulkanSupported};
						self.msaaSelector = new ChoiceRow(self, R.id.gf_seg_drv, labels, subtexts, false, 34, 12.0f, driverDisabled, new SliderListener(self, 4));

						String[] gmLabels = new String[]{ctx.getString(R.string.gs_gm_standard), ctx.getString(R.string.gs_gm_performance),
								ctx.getString(R.string.gs_gm_saver)};
						boolean gmUnsupported = !deviceInfo.gameModeSupported;
						// The standard game mode stays enabled, while the other two modes share
						// the single support flag.
						boolean[] gmDisabled = new boolean[]{false, gmUnsupported, gmUnsupported};
						self.fixedSelector = new ChoiceRow(self, R.id.gf_seg_gm, gmLabels, null, false, 28, 12.0f, gmDisabled, new SliderListener(self, 5));

						String[] animLabels = new String[]{ctx.getString(R.string.gs_anim_normal), ctx.getString(R.string.gs_anim_fast), ctx.getString(R.string.gs_anim_off)};
						// The animation row passes a null disabled array.
						self.driverSelector = new ChoiceRow(self, R.id.gf_seg_anim, animLabels, null, false, 28, 12.0f, null, new SliderListener(self, 6));

						GfxSettingsPanel.setTextOrHide(self.hzSub, self.buildUnsupportedText(hzLabels, hzDisabled, " Hz"));
						GfxSettingsPanel.setTextOrHide(self.cmSub, self.buildUnsupportedText(colorLabels, colorDisabled, ""));
						GfxSettingsPanel.setTextOrHide(self.fpsSub, deviceInfo.supported ? null : ctx.getString(R.string.gs_unsupported_device));

						// For example, with Vulkan supported but not Game Driver, the text is the
						// Vulkan angle note, then a space, then the Game Driver unsupported text;
						// with neither supported, the Game Driver text comes first, followed by ".
						// " and the Vulkan text.
						StringBuilder subBuilder = new StringBuilder(deviceInfo.vulkanSupported ? ctx.getString(R.string.gs_drv_vulkan_angle) : "");
						if (!deviceInfo.gameDriverSupported) {
							subBuilder.append(subBuilder.length() > 0 ? " " : "").append(ctx.getString(R.string.gs_unsupported_items, "Game Driver"));
						}
						if (!deviceInfo.vulkanSupported) {
							subBuilder.append(subBuilder.length() > 0 ? ". " : "").append(ctx.getString(R.string.gs_unsupported_items, "Vulkan"));
						}
						GfxSettingsPanel.setTextOrHide(self.drvSub, subBuilder.toString());

						// Without support, the resolution slider is disabled and dimmed to 0.4;
						// the fixed row dims in the same way from its own flag.
						self.resSlider.setEnabled(deviceInfo.supported);
						self.resControl.setAlpha(deviceInfo.supported ? 1.0f : 0.4f);
						self.fixedRow.setAlpha(deviceInfo.fixedSupported ? 1.0f : 0.4f);
						self.bindSettings();
					} else if (flagsChanged) {
						self.bindSettings();
					}
				}
				return;
			}
			case 22: {
				SdkProperties.a((IUnityAdsInitializationListener) first, (UnityAds.UnityAdsInitializationError) extra, (String) second);
				return;
			}
			case 24: {
				InputStream stream = (InputStream) first;
				ShellOutputListener listener = (ShellOutputListener) second;
				Runnable onComplete = (Runnable) extra;
				try {
					InputStreamReader streamReader = new InputStreamReader(stream, StandardCharsets.UTF_8);
					BufferedReader reader = new BufferedReader(streamReader);
					try {
						// Each UTF-8 line goes to the listener until end of stream.
						while (true) {
							String line = reader.readLine();
							if (line == null) break;
							listener.onLine(line);
						}
					} catch (Throwable e1) {
						// On a read or listener error the reader is closed, any close error is
						// attached as suppressed, and the first error is rethrown to the outer
						// catch.
						try {
							reader.close();
						} catch (Throwable e2) {
							e1.addSuppressed(e2);
						}
						throw e1;
					}
					reader.close();
				} catch (Exception e) {
					// Read errors simply end the stream
				} finally {
					// onComplete runs on every path, including read errors, when it is non-null.
					if (onComplete != null) onComplete.run();
				}
				return;
			}
			case 25: {
				UnityAds.a((IUnityAdsShowListener) first, (String) second, (Throwable) extra);
				return;
			}
			case 26: {
				UnityAds.c((IUnityAdsLoadListener) first, (String) second, (Throwable) extra);
				return;
			}
			case 12: {
				K2.N((K2) first, (View) second, (FrameLayout.LayoutParams) extra);
				return;
			}
			case 19: {
				CleanerPresenter self = (CleanerPresenter) first;
				View card = (View) second;
				AppEntry app = (AppEntry) extra;
				ViewGroup rowContainer = self.appListLayout;

				rowContainer.removeView(card);
				// A new list is built instead of changing the old one, so anyone holding the
				// previous list keeps it unchanged.
				List<AppEntry> newList = new ArrayList<>(self.appList);
				newList.remove(app);
				self.appList = newList;
				self.lastCpuSample--;
				// lastTimestamp adds up the removed apps' sizeMb, and the label shows it in GB.
				self.lastTimestamp += app.sizeMb;

				TextView freedView = self.freedText;
				StringBuilder freedBuilder = new StringBuilder();
				freedBuilder.append("+");
				Object[] freedArgs = new Object[1];
				float freedGb = self.lastTimestamp / 1024.0f;
				freedArgs[0] = freedGb;
				// For example, 1536 gives 1.5, shown as "+1,5 GB" with a comma as the decimal
				// mark.
				String freedText = String.format(Locale.US, "%.1f", freedArgs).replace('.', ',');
				freedBuilder.append(freedText);
				freedBuilder.append(" GB");
				freedView.setText(freedBuilder.toString());

				int childCount = rowContainer.getChildCount();
				// The empty state appears once the last row is removed.
				if (childCount == 0) {
					self.showEmptyState(true);
				}
				return;
			}
			case 27: {
				Y9.d((InitRequest) first, (Context) second, (InitListener) extra);
				return;
			}
			case 28: {
				Y9.b((Ae) first, (InitListener) second, (Ae) extra);
				return;
			}
			case 13: {
				Ka.s((LevelPlayAdInfo) first, (LevelPlayAdError) second, (Ka) extra);
				return;
			}
			default: {
				a2$c.c((com.ironsource.a2) first, (String) second, (com.ironsource.a2.d) extra);
				return;
			}
		}
	}
}
