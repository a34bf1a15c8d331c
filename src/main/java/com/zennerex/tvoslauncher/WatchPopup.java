/*
 * Shows a floating panel of in-progress titles above a focused home-screen tile, and lets the user
 * resume one, switch account profile, or sign in with a QR code. Focus events from the home scene
 * call show or a deferred hide check. show starts background work on a single-thread executor, and
 * every result is posted back to the main handler, where generation counters drop superseded loads
 * and dead poll chains. render tears down and rebuilds the card, status and profile views,
 * restores focus to the equivalent view, rewires explicit focus links and docks the panel above
 * the shelf. The popup's own fields are only written on the main thread; executor lambdas work
 * from captured values and post their results.
 */
package com.zennerex.tvoslauncher;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.LruCache;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

final class WatchPopup {
	/**
	 * On a plain resume, a reload happens only once the last successful load, timed on the wall
	 * clock through lastLoad, is older than this.
	 */
	private static final long REFRESH_AFTER_MS = 60_000L;
	// Delay of the extra refresh scheduled after a resume.
	private static final long FOLLOW_UP_LOAD_MS = 5_000L;
	/**
	 * Refocusing a tile reloads when at least this long has passed since the previous load
	 * started, measured on the elapsed-realtime clock.
	 */
	private static final long FOCUS_REFRESH_MS = 30_000L;
	// Debounce before a focused profile is applied.
	private static final long PROFILE_APPLY_DELAY_MS = 350L;
	/**
	 * Item count requested from continueWatching on every load.
	 */
	private static final int MAX_ITEMS = 5;
	/**
	 * Number of skeleton cards shown while no items are known and no failure is recorded.
	 */
	private static final int GHOST_CARDS = 3;
	/**
	 * Text color for the current profile's name and for the prominent login lines.
	 */
	private static final int NAME_SELECTED = 0xFFF4F4F6;
	/**
	 * Same color at lower alpha, used for other profiles and for status lines.
	 */
	private static final int NAME_DIM = 0xB8F4F4F6;
	// Profile names over the bright slider blend toward this dark color.
	private static final int NAME_ON_WHITE = 0xFF111114;
	/**
	 * Edge of the QR bitmap in dp; the image view adds 5 dp of padding on each side.
	 */
	private static final float QR_DP = 96f;
	/**
	 * One stateless evaluator is shared by the name tinting and the slider fill.
	 */
	private static final ArgbEvaluator ARGB = new ArgbEvaluator();

	private final MainActivity host;
	private final SceneHome home;
	private final FrameLayout overlay;
	private final WatchCloud cloud;

	/**
	 * A single worker runs profile and item fetches, QR minting, polls and thumbnail downloads one
	 * at a time, in submission order; release shuts it down.
	 */
	private final ExecutorService exec = Executors.newSingleThreadExecutor();
	/**
	 * Thumbnails keyed by content id; LruCache counts entries by default, so this holds 16
	 * bitmaps.
	 */
	private final LruCache<String, Bitmap> thumbs = new LruCache<>(16);

	// State
	private boolean visible;
	/**
	 * Tile the panel currently belongs to; focus links point at its id, so show gives it one when
	 * it has none.
	 */
	private View anchor;
	/**
	 * Package of the anchor tile, used for the app label and for launching; null falls back to the
	 * service's default package.
	 */
	private String anchorPkg;
	/**
	 * Null means nothing is known yet or the user is signed out; an empty list means a load
	 * succeeded with no items. render draws different states for the two.
	 */
	private List<WatchCloud.Item> items;
	/**
	 * Account profiles; a fetch that returns a list replaces this even when its load has been
	 * superseded.
	 */
	private List<WatchCloud.Profile> profiles;
	/**
	 * Bumped by every load and by the sign-out reset; a posted result applies only while its
	 * captured generation is still current.
	 */
	private int loadGen;
	/**
	 * lastLoad is the wall-clock time of the last successful load, used by the resume throttle;
	 * lastLoadStartedAt is the elapsed-realtime start of the latest load, used by the focus
	 * throttle.
	 */
	private long lastLoad, lastLoadStartedAt;
	/**
	 * loading stays true from load() until a current-generation result arrives; loadFailed marks a
	 * failed item fetch so only the first failure re-renders.
	 */
	private boolean loading, loadFailed;
	/**
	 * Pending sign-in code, cleared on approval, on expiry and by stopPolling.
	 */
	private WatchCloud.QrLogin qr;
	private Bitmap qrBitmap;
	/**
	 * qrFailed makes renderLogin show the retry message; startingQr blocks a second mint while one
	 * is in flight.
	 */
	private boolean qrFailed, startingQr;
	/**
	 * Incrementing this ends any running poll chain at its next guard.
	 */
	private int pollGeneration;

	/**
	 * Kept as one instance so removeCallbacks can find and cancel the posted copy.
	 */
	private final Runnable followUpLoad = this::followUpLoad;
	// Applies the focused profile once focus has settled on it.
	private final Runnable applyFocusedProfile = this::applyFocusedProfile;
	// UI references
	private final LinearLayout panel;
	/**
	 * Cards of the current render in row order; a focused card's index survives a rebuild through
	 * this list.
	 */
	private final List<View> cards = new ArrayList<>();
	/**
	 * Maps content id to the thumbnail view of the current cards, so a thumbnail that arrives
	 * after a rebuild lands on the new view.
	 */
	private final Map<String, ImageView> thumbViews = new HashMap<>();
	/**
	 * Skeleton cards, kept only so invalidateGlass can redraw them.
	 */
	private final List<View> ghosts = new ArrayList<>();
	/**
	 * Each button's tag holds its profile index as an Integer.
	 */
	private final List<View> profileButtons = new ArrayList<>();
	/**
	 * slider, profileBar and profileBarSig survive renders while the profile list is unchanged.
	 */
	private Slider slider;
	private View profileBar;
	/**
	 * Status or login box of the current render, or null.
	 */
	private View statusBox;
	private TextView moreHint;
	private HorizontalScrollView moreScroll;
	private boolean moreHintShown;
	// Focus padding around the card row; position() offsets the panel by it.
	private int rowInset;
	// Measured height of the header label, used by position().
	private int headerTextH;
	// Right edge of the last card and the visible row width, for the "Scroll for more" hint.
	private int lastCardRight, visibleRowW;

	/**
	 * Index-and-name signature of the profiles the current bar was built from.
	 */
	private String profileBarSig;

	/**
	 * Seeds items and profiles from the cache when signed in, so the first show can draw cards
	 * before any network reply. The panel is added hidden at the overlay's top-left; position()
	 * sets its margins later.
	 */
	WatchPopup(SceneHome home, WatchCloud cloud) {
		this.home = home;
		this.host = home.host;
		this.overlay = home.overlay;
		this.cloud = cloud;
		boolean signedIn = cloud.isSignedIn();
		this.items = signedIn ? cloud.loadCache(cloud.profile()) : null;
		this.profiles = signedIn ? cloud.loadProfilesCache() : new ArrayList<>();
		// Returning false lets alpha fades draw the children directly instead of through an
		// offscreen layer.
		panel = new LinearLayout(host) {
			@Override public boolean hasOverlappingRendering() { return false; }
		};
		panel.setOrientation(LinearLayout.VERTICAL);
		// Focus halos spill past the content box, so children are never clipped.
		panel.setClipChildren(false);
		panel.setClipToPadding(false);
		panel.setVisibility(View.GONE);
		overlay.addView(panel, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
	}

	// Ownership/visibility queries used by SceneHome and MainActivity.
	boolean owns(String pkg) { return cloud.ownsPackage(pkg); }
	boolean isShowing() { return visible; }

	/**
	 * Called when the home screen returns: drops signed-out data, refreshes a visible panel
	 * and reloads when requested or when the last load is old enough.
	 */
	void onLauncherResume(boolean reload) {
		// Sign-out clears data; bumping loadGen makes any in-flight result fail its generation
		// check, so it can't bring back the old account's items.
		if (!cloud.isSignedIn() && (items != null || !profiles.isEmpty())) {
			loadGen++;
			loading = false;
			loadFailed = false;
			items = null;
			profiles = new ArrayList<>();
			lastLoad = 0;
		}
		if (visible) {
			// Popup disabled while on screen: drop it at once, without the fade.
			if (!cloud.popupEnabled()) hideImmediate();
			else {
				// A signed-out panel needs a code; ensureQrLogin does nothing while one is valid
				// or being minted.
				if (!cloud.isSignedIn()) ensureQrLogin();
				render();
			}
		}
		if (cloud.popupEnabled() && cloud.isSignedIn()) {
			if (reload) {
				load();
				// Schedule one more load shortly after this one.
				host.handler.removeCallbacks(followUpLoad);
				host.handler.postDelayed(followUpLoad, FOLLOW_UP_LOAD_MS);
			} else if (!loading && System.currentTimeMillis() - lastLoad > REFRESH_AFTER_MS) {
				load();
			}
		}
	}

	/** Queued reload; removed on pause/release and gated by the current settings. */
	private void followUpLoad() {
		if (cloud.popupEnabled() && cloud.isSignedIn()) load();
	}

	/** Cancels pending callbacks, polling and the panel animation. */
	void onLauncherPause() {
		host.handler.removeCallbacks(applyFocusedProfile);
		host.handler.removeCallbacks(followUpLoad);
		// stopPolling also drops the QR code, so a later resume with a visible signed-out panel
		// mints a fresh one.
		stopPolling();
		// Settle the panel: a visible one at rest, a hidden one gone.
		panel.animate().cancel();
		if (visible) {
			panel.setAlpha(1f);
			panel.setTranslationY(0f);
		} else panel.setVisibility(View.GONE);
	}

	/** Drops cached thumbnails, and the QR code and its bitmap while hidden. */
	void clearTransientMemory() {
		// Missing thumbnails are fetched again on the next render, since renderItems loads any id
		// absent from the cache.
		thumbs.evictAll();
		// While visible, the login box may still be drawing this bitmap. When hidden, the code is
		// dropped with it, so the next show mints a fresh one.
		if (!visible) stopPolling();
	}

	/** Stops all work and frees the executor and bitmaps. */
	void release() {
		host.handler.removeCallbacks(applyFocusedProfile);
		host.handler.removeCallbacks(followUpLoad);
		stopPolling();
		// Any in-flight load result fails its generation check and is dropped.
		loadGen++;
		thumbs.evictAll();
		qrBitmap = null;
		// After shutdownNow the executor rejects new tasks, so load, ensureQrLogin and loadThumb
		// must not run after release.
		exec.shutdownNow();
	}

	// Card interaction forwarded from SceneHome.
	void onTileFocus(View tile, String pkg, boolean gained) {
		// Focus loss is checked after a post, because the newly focused view is only known once
		// the focus change has finished.
		if (gained) show(tile, pkg);
		else overlay.post(this::hideIfFocusLeft);
	}

	/** App card down-focus: enter the row at its first card, or the selected profile button. */
	boolean focusRow(View tile) {
		// Only the tile the panel is anchored to can move focus down into it.
		if (!visible || tile != anchor) return false;
		// Without cards the profile picker is the entry point; with neither, as on the login or
		// status box, the key is not consumed.
		View first = !cards.isEmpty() ? cards.get(0) : selectedProfileButton();
		if (first == null) return false;
		first.requestFocus();
		return true;
	}

	// Redraws the glass surfaces, e.g. after the panel moved.
	void invalidateGlass() {
		for (View c : cards) c.invalidate();
		for (View v : ghosts) v.invalidate();
		if (statusBox != null) statusBox.invalidate();
		if (profileBar != null) profileBar.invalidate();
	}

	private void show(View tile, String pkg) {
		if (!cloud.popupEnabled()) {
			// Popup disabled: cancel any pending poll, tear down if already on screen.
			stopPolling();
			hide();
			return;
		}
		// The anchor switches to the new tile even when already visible; render then rewires focus
		// to it.
		anchor = tile;
		anchorPkg = pkg;
		// Focus links work by view id, so an id-less tile gets a generated one.
		if (tile.getId() == View.NO_ID) tile.setId(View.generateViewId());
		boolean wasVisible = visible;
		visible = true;

		// Signed out: mint a QR code. Nothing loaded and idle: first load. Idle and stale:
		// refresh. For example, refocusing 20 s after a load started only re-renders; at 30 s it
		// reloads.
		if (!cloud.isSignedIn()) ensureQrLogin();
		else if (items == null && !loading) load();
		else if (!loading && SystemClock.elapsedRealtime() - lastLoadStartedAt >= FOCUS_REFRESH_MS) load();

		render();

		if (wasVisible) return; // already on screen: re-render only
		// The slide is skipped while another surface is showing or animations are suppressed.
		boolean skipSlide = home.isShelfShowing() || home.isOtherPopupShowing(this) || home.cwAnimSuppressed();
		home.updateShelfDim();
		panel.animate().cancel();
		if (skipSlide) {
			panel.setAlpha(1f);
			panel.setTranslationY(0);
			panel.setVisibility(View.VISIBLE);
		} else {
			// During a hide fade the panel is still VISIBLE, so the slide continues from its
			// current alpha and offset instead of jumping back.
			if (panel.getVisibility() != View.VISIBLE) {
				panel.setAlpha(0f);
				panel.setTranslationY(dp(10));
				panel.setVisibility(View.VISIBLE);
			}
			// The null end action keeps this slide from setting the panel GONE when it finishes.
			panel.animate().alpha(1f).translationY(0f).setDuration(180)
					.setInterpolator(MainActivity.LIFT).withEndAction(null).start();
		}
	}

	/**
	 * Deferred check from a focus loss: survive the move to our own children, but dismiss
	 * once focus is anywhere else.
	 */
	private void hideIfFocusLeft() {
		View f = host.getCurrentFocus();
		// Focus on the anchor, the parked panel, a card or a profile button keeps the panel; null
		// focus dismisses it.
		if (f != null && (f == anchor || f == panel || cards.contains(f) || profileButtons.contains(f))) return;
		hide();
	}

	private void hide() {
		if (!visible) return;
		// With another surface up or animations suppressed, hide without the fade, mirroring the
		// skipped slide in show.
		if (home.isShelfShowing() || home.isOtherPopupShowing(this) || home.cwAnimSuppressed()) {
			hideImmediate();
			return;
		}
		// visible is cleared before the fade, and the end action sets GONE only if no show has set
		// it again in the meantime.
		visible = false;
		home.updateShelfDim();
		// Restore the anchor's default upward focus.
		if (anchor != null) anchor.setNextFocusUpId(View.NO_ID);
		panel.animate().cancel();
		panel.animate().alpha(0f).translationY(dp(8)).setDuration(140)
				.withEndAction(() -> { if (!visible) { panel.setVisibility(View.GONE); panel.setTranslationY(0); } })
				.start();
	}

	private void hideImmediate() {
		visible = false;
		// Cancel any running slide and reset the values it may have left behind.
		panel.animate().cancel();
		panel.setAlpha(1f);
		panel.setTranslationY(0);
		panel.setVisibility(View.GONE);
		home.updateShelfDim();
		// Same restoration of the anchor's upward focus as in hide.
		if (anchor != null) anchor.setNextFocusUpId(View.NO_ID);
	}

	// Full reload after throttle or focus request; load generation discards stale async work.

	private void load() {
		// Generation and profile are captured on the main thread; the background fetch works only
		// with these copies.
		final int gen = ++loadGen;
		final int profile = cloud.profile();
		loading = true;
		lastLoadStartedAt = SystemClock.elapsedRealtime();
		// A visible panel re-renders right away, for example into skeleton cards when no items are
		// known and no failure is recorded.
		if (visible) render();

		exec.execute(() -> {
			List<WatchCloud.Profile> newProfiles = null;
			List<WatchCloud.Item> newItems = null;
			boolean notSignedIn = false;
			boolean failed = false;
			int effectiveProfile = profile;
			try {
				// Profiles come first, so a remembered profile the service no longer lists can be
				// corrected before items are fetched.
				newProfiles = cloud.profiles();
			} catch (WatchCloud.NotSignedInException e) {
				notSignedIn = true;
			} catch (Exception e) {
				// Profile list unavailable; continue with the remembered profile.
				Log.w("WatchPopup", "Couldn't load " + cloud.name() + " profiles", e);
			}
			// Sign-out seen during the profile fetch skips the item fetch.
			if (!notSignedIn) {
				try {
					// Keep stale profile memory from selecting a profile the service no longer returns.
					if (newProfiles != null && !newProfiles.isEmpty()
							&& find(newProfiles, effectiveProfile) == null) {
						// For example, remembered profile 3 with the service returning indices 0
						// and 1: the load uses 0 and stores it.
						effectiveProfile = newProfiles.get(0).index;
						cloud.setProfile(effectiveProfile);
					}
					newItems = cloud.continueWatching(effectiveProfile, MAX_ITEMS);
				} catch (WatchCloud.NotSignedInException e) {
					notSignedIn = true;
				} catch (Exception e) {
					// Only the item fetch sets failed; a failed profile fetch alone leaves it
					// false.
					failed = true;
				}
			}

			final List<WatchCloud.Profile> fp = newProfiles;
			final List<WatchCloud.Item> fi = newItems;
			final boolean signedOut = notSignedIn;
			final boolean fFailed = failed;
			host.handler.post(() -> {
				// The old signature is taken before profiles are overwritten, so a changed profile
				// list counts as a change below.
				String oldProfilesSig = profilesSig(profiles);
				// Profiles from a superseded load are still adopted; items and flags wait for the
				// generation check.
				if (fp != null) profiles = fp;
				if (gen != loadGen) return; // superseded
				loading = false;
				boolean changed = true;
				// Signed out: drop the items and, if visible, start QR sign-in.
				if (signedOut) {
					items = null;
					if (visible) ensureQrLogin();
				} else if (fFailed) {
					// A failed fetch keeps the current cards; only the first failure re-renders.
					changed = !loadFailed;
					loadFailed = true;
				} else {
					// Changed when recovering from a failure, when the items differ, or when the
					// profile list differs. The same five items and profiles after a refresh cause
					// no rebuild, so focus and scroll position stay as they are.
					changed = loadFailed
							|| !sameItems(items, fi) || !oldProfilesSig.equals(profilesSig(profiles));
					items = fi;
					loadFailed = false;
					lastLoad = System.currentTimeMillis();
				}
				if (visible && changed) render(); // rebuild only when content changed
			});
		});
	}

	/** The focus settled on a profile: apply it after the debounce window. */
	private void applyFocusedProfile() {
		View focused = host.getCurrentFocus();
		// Applies only if focus still sits on a profile button when the delay ends; the button's
		// tag is the index.
		if (visible && profileButtons.contains(focused)) {
			selectProfile((int) focused.getTag());
		}
	}

	private void selectProfile(int index) {
		// Reselecting the current profile, by click or by settling on it, does nothing.
		if (index == cloud.profile()) return;
		cloud.setProfile(index);
		items = cloud.loadCache(index); // show the new profile's cache instantly
		// Clearing the failure flag makes an empty cache show skeleton cards instead of the
		// previous profile's error.
		loadFailed = false;
		load();
	}

	/** Field-by-field comparison that prevents no-op rebuilds. */
	private static boolean sameItems(List<WatchCloud.Item> a, List<WatchCloud.Item> b) {
		// Two nulls compare equal; null against a list does not.
		if (a == null || b == null) return a == b;
		if (a.size() != b.size()) return false;
		for (int i = 0; i < a.size(); i++) {
			WatchCloud.Item x = a.get(i), y = b.get(i);
			// Objects.equals treats two null fields as equal.
			if (!java.util.Objects.equals(x.contentId, y.contentId)
					|| !java.util.Objects.equals(x.videoId, y.videoId)
					|| !java.util.Objects.equals(x.title, y.title)
					|| !java.util.Objects.equals(x.poster, y.poster)
					|| x.season != y.season || x.episode != y.episode
					|| x.position != y.position || x.duration != y.duration
					|| x.upNext != y.upNext) return false;
		}
		return true;
	}

	private static String profilesSig(List<WatchCloud.Profile> ps) {
		// A null list gives an empty signature, the same as an empty list.
		if (ps == null) return "";
		StringBuilder sig = new StringBuilder();
		for (WatchCloud.Profile p : ps) {
			// For example, profiles 0 "A" and 1 "B" give "0:A;1:B;".
			sig.append(p.index).append(':').append(p.name).append(';');
		}
		return sig.toString();
	}

	/** Profile with the given index in the list, or null. */
	private static WatchCloud.Profile find(List<WatchCloud.Profile> ps, int index) {
		// With duplicate indices the first match wins.
		for (WatchCloud.Profile p : ps) if (p.index == index) return p;
		return null;
	}

	/** Profiles are shown for multi-profile accounts only. */
	private boolean showProfiles() {
		// Single-profile accounts get no picker.
		return cloud.isSignedIn() && profiles != null && profiles.size() > 1;
	}

	/** Button for a profile index, or null. */
	private View profileButton(int index) {
		for (View b : profileButtons) {
			// Tags are the Integer indices set in buildProfileBar, unboxed here.
			if ((int) b.getTag() == index) return b;
		}
		return null;
	}

	/** Button of the current profile, else the first one. */
	private View selectedProfileButton() {
		View b = profileButton(cloud.profile());
		// Falls back to the first button when the current profile has none.
		return b != null ? b : (profileButtons.isEmpty() ? null : profileButtons.get(0));
	}

	// ── QR login: mint a code, poll every interval until approved, then load ──

	private void ensureQrLogin() {
		// One mint at a time, and an unexpired code is reused.
		if (startingQr) return;
		if (qr != null && !qr.expired()) return;
		startingQr = true;
		qrFailed = false;
		exec.execute(() -> {
			WatchCloud.QrLogin login = null;
			Bitmap bmp = null;
			try {
				// Any failure leaves login null, which becomes qrFailed on the main thread.
				login = cloud.startQrLogin("tvOS Launcher");
			} catch (Exception e) {
				// Shows the QR-unavailable state below.
			}
			// The QR bitmap is encoded and drawn on the worker thread as well.
			if (login != null) bmp = qrBitmap(login.qrUrl, dp(QR_DP));
			final WatchCloud.QrLogin fl = login;
			final Bitmap fb = bmp;
			host.handler.post(() -> {
				startingQr = false;
				qr = fl;
				qrBitmap = fb;
				qrFailed = fl == null;
				// Every new code starts its own poll chain; startPolling's generation bump ends
				// any earlier one.
				if (fl != null) startPolling(fl);
				if (visible) render();
			});
		});
	}

	private void startPolling(WatchCloud.QrLogin login) {
		// Each chain captures its generation, and bumping pollGeneration anywhere ends it at the
		// next check.
		final int gen = ++pollGeneration;
		// A one-element array lets the tick lambda refer to itself and post itself again.
		final Runnable[] tick = new Runnable[1];
		tick[0] = () -> {
			// Checked before the poll is queued and again when its result comes back.
			if (gen != pollGeneration) return;
			exec.execute(() -> {
				boolean success = false, expired = false;
				try { success = cloud.pollQrLogin(login); }
				catch (WatchCloud.QrExpiredException e) { expired = true; }
				catch (Exception e) { /* transient — keep polling */ }
				final boolean ok = success, exp = expired;
				host.handler.post(() -> {
					if (gen != pollGeneration) return;
					if (ok) {
						// Approved: drop the code, end the chain and load the account's data.
						qr = null; qrBitmap = null; pollGeneration++;
						load();
					} else if (exp) {
						// Expired: mint a new code only while visible; when hidden, the next show
						// mints one.
						qr = null; qrBitmap = null; pollGeneration++;
						if (visible) ensureQrLogin();
					} else {
						// Neither approved nor expired: post the same tick again after the
						// service's interval.
						host.handler.postDelayed(tick[0], login.intervalMs);
					}
					if (visible) render();
				});
			});
		};
		// The first poll waits one full interval.
		host.handler.postDelayed(tick[0], login.intervalMs);
	}

	private void stopPolling() {
		// Invalidate: the poll chain dies at its next guard; the pending QR drops with it.
		pollGeneration++;
		qr = null;
		qrBitmap = null;
	}

	// ── Rendering ──────────────────────────────────────────────────────────────

	private void render() {
		// Remember where focus was: the rebuild below discards the old cards and profile
		// buttons, so focus is restored to the equivalent view afterwards.
		View refocus = host.getCurrentFocus();
		// indexOf gives -1 when focus is not on a card.
		int cardIdx = cards.indexOf(refocus);
		int profileSel = profileButtons.contains(refocus)
				? (int) refocus.getTag() : -1;
		// Also counts as captured when focus is already parked on the panel.
		boolean captured = cardIdx >= 0 || profileSel >= 0 || refocus == panel;
		if (captured && refocus != panel) {
			// Park focus on the panel while the focused views are rebuilt.
			panel.setFocusable(true);
			panel.requestFocus();
		}
		// Every render starts from an empty panel; only the profile bar may be reused, through
		// profileBarView.
		panel.removeAllViews();
		cards.clear();
		thumbViews.clear();
		statusBox = null;
		ghosts.clear();
		rowInset = 0;
		moreHint = null;
		moreScroll = null;
		String title = I18n.s(host, "Continue watching", "İzlemeye devam et");

		if (!cloud.isSignedIn()) {
			addHeader(I18n.s(host, "Sign in to " + cloud.name(),
					cloud.name() + "'ya giriş yap"), 0);
			renderLogin();
		} else if (items == null || items.isEmpty()) {
			// Empty items: "nothing to continue". Null items after a failure: "couldn't reach".
			// Null without a failure: skeleton cards.
			if (items != null || loadFailed) {
				// Results (or a failure) are known: plain glass with a status line.
				addHeader(title, 0);
				String status = items == null
						? I18n.s(host, "Couldn't reach " + cloud.name(),
								cloud.name() + "'ya ulaşılamadı")
						: I18n.s(host, "Nothing to continue yet", "Devam edecek bir şey yok");
				LinearLayout box = glassBox();
				box.addView(label(status, 11.5f, NAME_DIM, "regular"));
				box.setGravity(Gravity.CENTER_VERTICAL);
				box.setMinimumHeight(dp(64));
				addStatusBox(box);
			} else {
				// First load in flight: skeleton cards.
				renderGhosts(title);
			}
		} else {
			renderItems(title);
		}
		wireFocus();

		// The slider exists only when a picker is shown; the names are tinted to its current
		// position.
		if (slider != null) tintProfileNames();

		// Restore focus to the equivalent view in the rebuilt layout.
		if (captured) {
			View target = null;
			if (profileSel >= 0) target = profileButton(profileSel);
			// The old card index is clamped: focus on card 4 with 2 cards in the new list moves to
			// card 1.
			if (target == null && !cards.isEmpty()) {
				target = cards.get(Math.min(Math.max(0, cardIdx), cards.size() - 1));
			}
			// Without a card, fall back to the picker, then to the anchor.
			if (target == null) target = selectedProfileButton();
			if (target == null) target = anchor;
			if (target != null) target.requestFocus();
			panel.setFocusable(false);
		}
		// The rebuilt hint starts in its correct state without a fade.
		updateMoreHint(false);
		position();
	}

	/**
	 * Shows or hides the "Scroll for more" hint depending on whether cards remain past the
	 * visible row; when animating, it only fades on a change of state.
	 */
	private void updateMoreHint(boolean animate) {
		if (moreHint == null || moreScroll == null) return;
		// For example, last card right 1450, scroll 0, visible width 1200: shown. The +1 tolerates
		// rounding once scrolled to the end.
		boolean should = lastCardRight > moreScroll.getScrollX() + visibleRowW + 1;
		if (!animate) {
			// Apply immediately.
			moreHint.animate().cancel();
			moreHint.setAlpha(should ? 1f : 0f);
		}
		else if (should != moreHintShown) {
			moreHint.animate().cancel();
			moreHint.animate()
					.alpha(should ? 1f : 0f)
					.setDuration(should ? 200 : 140)
					.start();
		}
		moreHintShown = should;
	}

	/**
	 * Pins explicit focus targets for the cards, the profile buttons and the anchor:
	 * • the first card's left and the last card's right point to themselves;
	 * • cards go down to the anchor and up to the selected profile button;
	 * • profile buttons go up to themselves and down to the first card (or the anchor);
	 * • the anchor goes up to the first card, else the selected profile button.
	 */
	private void wireFocus() {
		View picker = selectedProfileButton();
		// Profile buttons go down to the first card, or to the anchor when there are no cards.
		int firstCardId = cards.isEmpty() ? (anchor != null ? anchor.getId() : View.NO_ID)
				: cards.get(0).getId();
		for (int i = 0; i < cards.size(); i++) {
			View c = cards.get(i);
			// Self-targets stop focus from leaving the row sideways.
			if (i == 0) c.setNextFocusLeftId(c.getId());
			if (i == cards.size() - 1) c.setNextFocusRightId(c.getId());
			if (anchor != null) c.setNextFocusDownId(anchor.getId());
			// Without a picker, up stays on the card.
			c.setNextFocusUpId(picker != null ? picker.getId() : c.getId());
		}
		for (int i = 0; i < profileButtons.size(); i++) {
			View b = profileButtons.get(i);
			if (i == 0) b.setNextFocusLeftId(b.getId());
			if (i == profileButtons.size() - 1) b.setNextFocusRightId(b.getId());
			// Up from a profile button stays where it is.
			b.setNextFocusUpId(b.getId());
			b.setNextFocusDownId(firstCardId);
		}
		if (anchor != null) {
			View target = !cards.isEmpty() ? cards.get(0) : picker;
			// With neither cards nor picker, NO_ID restores the default search.
			anchor.setNextFocusUpId(target != null ? target.getId() : View.NO_ID);
		}
	}

	private void renderLogin() {
		LinearLayout box = glassBox();
		// The code view needs both the code and its bitmap; otherwise the box shows the failure or
		// preparing message.
		if (qr != null && qrBitmap != null) {
			box.setOrientation(LinearLayout.HORIZONTAL);
			box.setGravity(Gravity.CENTER_VERTICAL);

			int qrPx = dp(QR_DP);
			ImageView qrView = new ImageView(host);
			qrView.setImageBitmap(qrBitmap);
			GradientDrawable qrBg = new GradientDrawable();
			qrBg.setCornerRadius(dp(8.5f));
			qrBg.setColor(Color.WHITE);
			qrView.setBackground(qrBg);
			int pad = dp(5);
			qrView.setPadding(pad, pad, pad, pad);
			// The extra 10 dp holds the 5 dp padding on each side.
			box.addView(qrView, new LinearLayout.LayoutParams(dp(10) + qrPx, qrPx + dp(10)));

			LinearLayout prompt = new LinearLayout(host);
			prompt.setOrientation(LinearLayout.VERTICAL);
			prompt.addView(label(I18n.s(host, "Scan with your phone and approve.",
					"Telefonunla tara ve onayla."), 11.5f, NAME_SELECTED, "semibold"));
			TextView url = label(I18n.s(host, "Or open ", "Veya şu adrese git: ")
					+ qr.verificationUrl.replace("https://", "")
					+ I18n.s(host, " and enter:", " ve kodu gir:"),
					9.2f, NAME_DIM, "regular");
			url.setPadding(0, dp(2), 0, 0);
			prompt.addView(url);
			TextView code = label(qr.userCode, 18f, NAME_SELECTED, "semibold");
			code.setLetterSpacing(0.15f);
			code.setPadding(0, dp(4), 0, dp(4));
			prompt.addView(code);
			TextView wait = label(I18n.s(host, "Waiting for approval…",
					"Onay bekleniyor…"), 9.2f, 0x8CF4F4F6, "regular");
			prompt.addView(wait);

			// The prompt column has a fixed 200 dp width.
			LinearLayout.LayoutParams promptLp = new LinearLayout.LayoutParams(dp(200), ViewGroup.LayoutParams.WRAP_CONTENT);
			promptLp.leftMargin = dp(12);
			box.addView(prompt, promptLp);
		} else {
			box.addView(label(qrFailed
					? I18n.s(host, "Couldn't reach " + cloud.name()
							+ ". Focus the tile again to retry.",
					cloud.name() + "'ya ulaşılamadı. Tekrar denemek için simgeye yeniden gel.")
					: I18n.s(host, "Preparing QR code…", "QR kodu hazırlanıyor…"),
					11.5f, NAME_DIM, "regular"));
		}
		addStatusBox(box);
	}

	/** Skeleton row while the first Continue-Watching response is in flight. */
	private void renderGhosts(String title) {
		// Same card geometry as renderItems, so real cards replace the skeletons without a shift.
		int cardW = dp(282), cardH = dp(64);
		int cardGap = dp(12), pad = dp(7);
		// rowInset is the row's padding; position() and the header's left margin account for it.
		rowInset = pad;
		addHeader(title, pad);
		LinearLayout row = new LinearLayout(host);
		row.setOrientation(LinearLayout.HORIZONTAL);
		row.setClipChildren(false);
		row.setClipToPadding(false);
		row.setPadding(pad, pad, pad, pad);
		for (int i = 0; i < GHOST_CARDS; i++) {
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(cardW, cardH);
			if (i > 0) lp.leftMargin = cardGap;
			View card = home.ghostWatchCard(i);
			row.addView(card, lp);
			ghosts.add(card);
		}
		panel.addView(row, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	private void renderItems(String title) {
		int cardW = dp(282), cardH = dp(64);
		int cardGap = dp(12), pad = dp(7);
		rowInset = pad;

		LinearLayout header = addHeader(title, pad);

		LinearLayout row = new LinearLayout(host);
		row.setOrientation(LinearLayout.HORIZONTAL);
		row.setClipChildren(false);
		row.setClipToPadding(false);
		row.setPadding(pad, pad, pad, pad);

		// Fall back to the service's default app when no tile package is known.
		String app = anchorPkg != null ? anchorPkg : cloud.defaultPackage();
		String appName = host.appLabel(app);

		for (int i = 0; i < items.size(); i++) {
			WatchCloud.Item it = items.get(i);
			// Each card's focus callback runs the deferred hide check when it loses focus.
			View card = home.watchCard(cardData(it, app, appName), cardW, cardH, (c, f) -> {
				if (!f) overlay.post(this::hideIfFocusLeft);
			});
			// Generated ids let wireFocus link the cards.
			card.setId(View.generateViewId());
			// The click resumes the item this card was built from.
			card.setOnClickListener(v -> open(it));
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(cardW, cardH);
			if (i > 0) lp.leftMargin = cardGap;
			row.addView(card, lp);
			cards.add(card);

			// Cards without a view tagged watch_thumb get no thumbnail fetch.
			ImageView thumb = card.findViewWithTag("watch_thumb");
			if (thumb != null) {
				thumbViews.put(it.contentId, thumb);
				// Cached bitmaps are already set through cardData; only missing ones are fetched.
				Bitmap cached = thumbs.get(it.contentId);
				if (cached == null) loadThumb(it);
			}
		}
		// The row scrolls horizontally when it is wider than the screen allows.
		HorizontalScrollView scroller = new HorizontalScrollView(host);
		scroller.setHorizontalScrollBarEnabled(false);
		scroller.setOverScrollMode(View.OVER_SCROLL_NEVER);
		// The scroller itself never takes focus; the cards do.
		scroller.setFocusable(false);
		scroller.addView(row, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		int count = items.size();
		// For example, 5 cards of 282 with 12 gaps and 7 padding: 1410 + 48 + 14 = 1502. On a 1280
		// screen at 1 px per dp the limit is 1280 - 80 + 14 = 1214, so the row scrolls.
		int wantRowW = count * cardW + (count - 1) * cardGap + 2 * pad;
		int maxPanelW = host.screenW - dp(40) * 2 + 2 * pad;
		int grantedRowW = Math.min(wantRowW, maxPanelW);
		panel.addView(scroller, new LinearLayout.LayoutParams(
				grantedRowW, ViewGroup.LayoutParams.WRAP_CONTENT));

		// The "Scroll for more" hint is only needed when the row doesn't fit.
		if (wantRowW > maxPanelW) {
			// The hint's right end lines up with the viewport minus the row padding.
			addMoreHint(header, grantedRowW - pad);
			moreScroll = scroller;
			// Right edge of the last card inside the row, excluding the trailing padding.
			lastCardRight = wantRowW - pad;
			// Row width actually visible on screen, used by updateMoreHint.
			visibleRowW = Math.min(grantedRowW, host.screenW - (dp(40) - pad));
			scroller.setOnScrollChangeListener((v, sx, sy, ox, oy) -> updateMoreHint(true));
		}
	}

	private void addMoreHint(LinearLayout header, int viewportW) {
		// Stretch the header to the row's width so the hint can sit at its right end.
		LinearLayout.LayoutParams hp = (LinearLayout.LayoutParams) header.getLayoutParams();
		// Header width equals the viewport minus its left margin and 2 dp.
		hp.width = viewportW - hp.leftMargin - dp(2);
		header.setLayoutParams(hp);
		// A weighted spacer pushes the hint to the right.
		header.addView(new View(host),
				new LinearLayout.LayoutParams(0, 0, 1f));
		TextView hint = label(I18n.s(host, "Scroll for more ›", "Daha fazlası için kaydır ›"),
				10f, 0x99F4F4F6, "regular");
		hint.setSingleLine(true);
		hint.setShadowLayer(dp(6), 0, dp(1), 0x80000000);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		lp.leftMargin = dp(12);
		header.addView(hint, lp);
		moreHint = hint;
	}

	private SceneHome.WatchCardData cardData(WatchCloud.Item item, String app, String appName) {
		SceneHome.WatchCardData data = new SceneHome.WatchCardData();
		// For example, content id X under a service named Foo gives the key "foo:X".
		data.key = cloud.name().toLowerCase(java.util.Locale.ROOT) + ":" + item.contentId;
		data.pkg = app;
		data.appName = appName;
		// Untitled items fall back to a Series or Movie label, chosen by isSeries.
		data.title = item.title != null && !item.title.isEmpty() ? item.title : I18n.s(host, item.isSeries() ? "Series" : "Movie",
				item.isSeries() ? "Dizi" : "Film");
		data.subtitle = subtitle(item);
		// The watched fraction is clamped to 0..1 for the progress bar.
		data.progress = (float) Math.max(0.0, Math.min(1.0, item.fraction()));
		// May be null until loadThumb posts the bitmap.
		data.thumb = thumbs.get(item.contentId);
		return data;
	}

	private String subtitle(WatchCloud.Item item) {
		StringBuilder out = new StringBuilder();
		// Season 2, episode 5 gives "S2 · E5"; a negative season with a known episode gives "E5".
		if (item.season >= 0 && item.episode >= 0) out.append('S').append(item.season)
				.append(" \u00b7 E").append(item.episode);
		else if (item.episode >= 0) out.append('E').append(item.episode);
		// A position past the duration clamps to zero.
		long leftMs = Math.max(0L, item.duration - item.position);
		// Integer division: 90 s left gives 1 min; 59 s gives 0 and no remaining-time text.
		long leftMin = leftMs / 60_000L;
		if (item.upNext) {
			if (out.length() > 0) out.append(" \u00b7 ");
			out.append(I18n.s(host, "Up next", "Sıradaki"));
		} else if (leftMin > 0) {
			if (out.length() > 0) out.append(" \u00b7 ");
			out.append(leftMin).append(I18n.s(host, " min left", " dk kaldı"));
		}
		if (out.length() == 0) out.append(I18n.s(host, "Resume playback",
				"Oynatmaya devam et"));
		return out.toString();
	}

	// ── Thumbnails: metahub backdrop for IMDb ids, else the item's poster ──

	private void loadThumb(WatchCloud.Item item) {
		// Ids beginning with "tt" get a backdrop URL; any other id relies on the poster alone.
		String imdb = item.baseId();
		String url = imdb.startsWith("tt")
				? ("https://images.metahub.space/background/medium/" + imdb + "/img") : null;
		final String fb = item.poster;
		final String contentId = item.contentId;
		exec.execute(() -> {
			// Backdrop first, then the poster; with neither, the card keeps no thumbnail.
			Bitmap b = url != null ? Suggestions.image(host, url, "w300", 240) : null;
			if (b == null && fb != null && !fb.isEmpty()) b = Suggestions.image(host, fb, "w300", 240);
			if (b == null) return;
			final Bitmap fbm = b;
			host.handler.post(() -> {
				// Cached even if the card is gone; thumbViews finds the current render's view for
				// this id, if any.
				thumbs.put(contentId, fbm);
				ImageView v = thumbViews.get(contentId);
				if (v != null) v.setImageBitmap(fbm);
			});
		});
	}

	// ── Open: resume playback through the service's deep links ──

	private void open(WatchCloud.Item item) {
		String app = anchorPkg != null ? anchorPkg : cloud.defaultPackage();
		// lastLaunchedPkg is recorded only when a link actually opened.
		if (Suggestions.openLinks(host, app, cloud.deepLinks(item))) {
			host.lastLaunchedPkg = app;
		}
	}

	// ── Placement: docked above the shelf ──

	private void position() {
		// An unspecified spec measures the panel at its natural size.
		int wSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		panel.measure(wSpec, wSpec);

		// Bottom edge the panel docks to, derived from the shelf's top and the header height.
		int dockBottom = home.getShelfTopPx() + headerTextH + dp(7) + dp(64);
		// The row inset is excluded, so the bottom padding hangs below dockBottom: with a 7 px
		// inset the panel's bottom edge sits 7 px under it.
		int panelHeight = panel.getMeasuredHeight() - rowInset;

		ViewGroup.LayoutParams lp = panel.getLayoutParams();
		if (lp instanceof FrameLayout.LayoutParams) {
			FrameLayout.LayoutParams fl = (FrameLayout.LayoutParams) lp;
			// Shifting left by the inset puts the first card's visible edge at 40 dp.
			int absLeft = dp(40) - rowInset;
			int absTop = dockBottom - panelHeight;
			// Layout params are reassigned only on a change, to avoid an extra layout pass.
			if (fl.leftMargin != absLeft || fl.topMargin != absTop) {
				fl.leftMargin = absLeft;
				fl.topMargin = absTop;
				panel.setLayoutParams(fl);
			}
		}
		// Refresh the glass after the move, once layout has run.
		panel.setTranslationX(0);
		// Posted so the glass redraws after the new margins are laid out.
		panel.post(this::invalidateGlass);
	}

	private LinearLayout addHeader(String text, int inset) {
		// Plain row: label first, profile picker after.
		LinearLayout headerRow = new LinearLayout(host);
		headerRow.setOrientation(LinearLayout.HORIZONTAL);
		headerRow.setGravity(Gravity.CENTER_VERTICAL);
		headerRow.setClipChildren(false);
		headerRow.setClipToPadding(false);

		TextView title = label(text, 11.5f, 0xC7F4F4F6, "semibold");
		title.setShadowLayer(dp(6), 0, dp(1), 0x80000000);
		headerRow.addView(title);

		// Profile picker for multi-profile accounts, beside the label.
		if (showProfiles()) {
			LinearLayout.LayoutParams pScrollLp = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			pScrollLp.leftMargin = dp(12);
			headerRow.addView(profileBarView(), pScrollLp);
		} else {
			// Without a picker the buttons and bar are dropped, so a later multi-profile list
			// builds a fresh bar.
			profileButtons.clear();
			profileBar = null;
			slider = null;
			profileBarSig = null;
		}

		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		lp.leftMargin = inset + dp(2);
		// Card rows supply their own gap through their padding; status boxes get 7 dp below the
		// header.
		lp.bottomMargin = inset > 0 ? 0 : dp(7);
		panel.addView(headerRow, lp);

		int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		headerRow.measure(spec, spec);
		// The title's measured height feeds dockBottom in position().
		headerTextH = title.getMeasuredHeight();
		return headerRow;
	}

	private View profileBarView() {
		StringBuilder sig = new StringBuilder();
		// Same format as profilesSig.
		for (WatchCloud.Profile p : profiles) sig.append(p.index).append(':').append(p.name).append(';');
		if (profileBar != null && sig.toString().equals(profileBarSig)) {
			// Reuse the existing bar while the profiles are unchanged.
			ViewGroup old = (ViewGroup) profileBar.getParent();
			if (old != null) old.removeView(profileBar);
			return profileBar;
		}
		profileButtons.clear();
		profileBarSig = sig.toString();
		return buildProfileBar();
	}

	private View buildProfileBar() {
		FrameLayout frame = new FrameLayout(host);
		frame.setClipChildren(false);
		frame.setClipToPadding(false);
		int fr = dp(3);
		frame.setPadding(fr, fr, fr, fr);
		// Capsule glass behind the profile names.
		MainActivity.LiquidGlass track = new MainActivity.LiquidGlass(dp(16), 0x6614161C,
				host.glassSource, host.screenW, host.screenH, host.unit);
		track.lens = dp(5);
		track.rimStrength = 0.45f;
		frame.setBackground(track);
		// The slider marks the focused or current profile; label colors follow its position.
		slider = new Slider(host, dp(14), this::tintProfileNames);
		frame.addView(slider, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));

		LinearLayout row = new LinearLayout(host);
		row.setOrientation(LinearLayout.HORIZONTAL);
		row.setGravity(Gravity.CENTER_VERTICAL);
		frame.addView(row, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		// Keep the slider on its button when the row is laid out again.
		row.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, orr, ob) -> moveHighlight(false));
		for (int i = 0; i < profiles.size(); i++) {
			WatchCloud.Profile p = profiles.get(i);
			TextView profile = new TextView(host);
			Ui.textSize(profile, 10.5f);
			profile.setTypeface(Ui.font(host, "semibold"));
			profile.setText(p.name != null && !p.name.isEmpty() ? p.name
					: I18n.s(host, "Profile ", "Profil ") + p.index);
			// Bounded width: long names are ellipsized.
			profile.setSingleLine(true);
			profile.setEllipsize(TextUtils.TruncateAt.END);
			profile.setMaxWidth(dp(130));
			profile.setPadding(dp(11), dp(4), dp(11), dp(4));
			// Every name starts dim; tintProfileNames sets the real colors once the slider is
			// placed.
			profile.setTextColor(NAME_DIM);
			profile.setId(View.generateViewId());
			// The tag carries the profile index for lookup and for applying it.
			profile.setTag(p.index);
			profile.setFocusable(true);
			profile.setClickable(true);
			profile.setOnFocusChangeListener((v, f) -> {
				// Posted so getCurrentFocus reflects the change before the highlight moves.
				v.post(() -> moveHighlight(true));
				if (f) {
					// Settling on a profile applies it; passing over never starts a fetch.
					host.handler.removeCallbacks(applyFocusedProfile);
					// Each focus gain restarts the 350 ms delay, so moving across three names
					// quickly applies only the last one.
					host.handler.postDelayed(applyFocusedProfile, PROFILE_APPLY_DELAY_MS);
				} else {
					// Defer: focus may be moving within the popup.
					overlay.post(this::hideIfFocusLeft);
				}
			});
			final int index = p.index;
			// A click applies the profile at once, without the delay.
			profile.setOnClickListener(v -> selectProfile(index));
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			if (i > 0) lp.leftMargin = dp(2);
			row.addView(profile, lp);
			profileButtons.add(profile);
		}
		profileBar = frame;
		return frame;
	}

	private void moveHighlight(boolean animate) {
		if (slider == null || profileButtons.isEmpty()) return;
		View f = host.getCurrentFocus();
		boolean onButton = profileButtons.contains(f);
		View target = onButton ? f : selectedProfileButton();
		// Zero width means not yet laid out; the row's layout listener calls this again.
		if (target == null || target.getWidth() == 0) return;
		// A focused button gets the white slider; otherwise it rests dim on the current profile.
		slider.moveTo(target.getLeft(), target.getTop(), target.getRight(), target.getBottom(),
				onButton ? 1f : 0f, animate);
	}

	/**
	 * Colors each profile label by the fraction of its width the slider covers, blended
	 * toward dark text as the slider whitens.
	 */
	private void tintProfileNames() {
		int current = cloud.profile();
		for (View b : profileButtons) {
			// Base color: bright for the current profile, dim for the rest.
			int base = (int) b.getTag() == current ? NAME_SELECTED : NAME_DIM;
			// Horizontal overlap of slider and button, negative when they are apart.
			float overlap = Math.min(slider.right, b.getRight()) - Math.max(slider.left, b.getLeft());
			float frac = 0f;
			// For example, a slider covering 30 of a 60 px button gives 0.5; with slider.white at
			// 1 the text sits halfway to dark.
			if (b.getWidth() > 0) frac = Math.min(1f, Math.max(0f, overlap) / b.getWidth());
			((TextView) b).setTextColor((int) ARGB.evaluate(frac * slider.white, base, NAME_ON_WHITE));
		}
	}

	private LinearLayout glassBox() {
		// Glass box for status and login content.
		LinearLayout box = new LinearLayout(host);
		box.setOrientation(LinearLayout.VERTICAL);
		box.setPadding(dp(12), dp(10), dp(14), dp(10));
		float radius = dp(15);
		MainActivity.LiquidGlass bg = new MainActivity.LiquidGlass(radius, 0x5C1E141C,
				host.glassSource, host.screenW, host.screenH, host.unit);
		bg.lens = dp(6);
		bg.rimStrength = 0.42f;
		box.setBackground(bg);
		box.setElevation(dp(5));
		return box;
	}

	private void addStatusBox(LinearLayout box) {
		this.statusBox = box;
		panel.addView(box, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	private TextView label(String text, float sp, int color, String weight) {
		TextView t = new TextView(host);
		t.setText(text);
		Ui.textSize(t, sp);
		t.setTypeface(Ui.font(host, weight));
		t.setTextColor(color);
		// Bounded width.
		t.setMaxWidth(dp(320));
		return t;
	}

	/**
	 * Converts dp to pixels through the host.
	 */
	private int dp(float v) { return host.dp(v); }

	/** Renders a QR code as a black-on-white bitmap of {@code px} × {@code px}. */
	private static Bitmap qrBitmap(String content, int px) {
		io.nayuki.qrcodegen.QrCode qr =
				io.nayuki.qrcodegen.QrCode.encodeText(content, io.nayuki.qrcodegen.QrCode.Ecc.MEDIUM);
		// size is the number of modules per side.
		int n = qr.size;
		Bitmap bmp = Bitmap.createBitmap(px, px, Bitmap.Config.ARGB_8888);
		Canvas cv = new Canvas(bmp);
		cv.drawColor(Color.WHITE);
		Paint p = new Paint();
		p.setColor(Color.BLACK);
		// A float cell lets the modules fill px exactly; 96 px over 29 modules gives cells of
		// about 3.31 px.
		float cell = px / (float) n;
		for (int y = 0; y < n; y++)
			for (int x = 0; x < n; x++)
				if (qr.getModule(x, y))
					cv.drawRect(x * cell, y * cell, (x + 1) * cell + 0.5f, (y + 1) * cell + 0.5f, p);
		return bmp;
	}

	/**
	 * The profile highlight: a rounded rect that glides between buttons and blends from a
	 * soft to a near-white fill.
	 */
	private static final class Slider extends View {
		/**
		 * Fill at white 0; WHITE is the fill at white 1.
		 */
		private static final int SOFT = 0x40FFFFFF;
		private static final int WHITE = 0xF2FFFFFF;
		private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		private final float radius;
		private final Runnable onFrame;
		private final RectF box = new RectF();
		private ValueAnimator anim;
		/**
		 * left -1 means never placed: onDraw skips drawing and the first moveTo jumps straight to
		 * its target.
		 */
		float left = -1, top, right, bottom, white;
		/**
		 * Target of the last move, so a repeated request can be ignored.
		 */
		private float toL, toT, toR, toB, toWhite;
		Slider(Context c, float radius, Runnable onFrame) {
			super(c);
			this.radius = radius;
			this.onFrame = onFrame;
		}

		/** Moves to the given bounds and whiteness, animated or at once. */
		void moveTo(float l, float t, float r, float b, float whiteness, boolean animate) {
			// A repeat of the current target neither restarts nor cancels the glide.
			if (left >= 0 && l == toL && t == toT && r == toR && b == toB && whiteness == toWhite) return;
			toL = l; toT = t; toR = r; toB = b; toWhite = whiteness;
			if (anim != null) anim.cancel();
			// The first placement never animates.
			if (!animate || left < 0) { set(l, t, r, b, whiteness); return; }
			final float sl = left, st = top, sr = right, sb = bottom, sw = white;
			final boolean movingRight = l > sl;
			anim = ValueAnimator.ofFloat(0f, 1f).setDuration(320);
			anim.setInterpolator(new LinearInterpolator()); // progress is time; easing is applied per edge
			anim.addUpdateListener(a -> {
				float p = (float) a.getAnimatedValue();
				// The edge in the direction of travel leads; the other one trails.
				float lead = ease(Math.min(1f, p / 0.75f));
				float trail = ease(Math.max(0f, (p - 0.2f) / 0.8f));
				float fl = movingRight ? trail : lead;
				float fr = movingRight ? lead : trail;
				set(sl + (l - sl) * fl, st + (t - st) * p,
						sr + (r - sr) * fr, sb + (b - sb) * p,
						sw + (whiteness - sw) * ease(p));
			});
			anim.start();
		}

		/**
		 * Reporting zero for non-exact specs keeps the slider from adding to the wrap-content
		 * frame's size, so the row of names sets it.
		 */
		@Override protected void onMeasure(int wSpec, int hSpec) {
			// Takes only exact sizes, otherwise zero.
			int w = View.MeasureSpec.getMode(wSpec) == View.MeasureSpec.EXACTLY
					? View.MeasureSpec.getSize(wSpec) : 0;
			int h = View.MeasureSpec.getMode(hSpec) == View.MeasureSpec.EXACTLY
					? View.MeasureSpec.getSize(hSpec) : 0;
			setMeasuredDimension(w, h);
		}

		private void set(float l, float t, float r, float b, float whiteness) {
			left = l; top = t; right = r; bottom = b; white = whiteness;
			invalidate();
			// onFrame runs on every step so the name colors track the moving slider.
			onFrame.run();
		}

		@Override protected void onDraw(Canvas canvas) {
			if (left < 0) return;
			// Fill blends from the soft color to near white by the whiteness value.
			paint.setColor(((int) ARGB.evaluate(white, SOFT, WHITE)));
			box.set(left, top, right, bottom);
			canvas.drawRoundRect(box, radius, radius, paint);
		}

		private static float ease(float p) {
			float t = 1f - p;
			return 1f - t * t * t;               // out-cubic
		}
	}

}
