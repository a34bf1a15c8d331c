/*
 * Shows the active playlist full screen on a TV, one enabled slide at a time, as an image, a video
 * or a webpage. loadPlaylist reads the playlist from Presenter.repo and keeps the enabled slides
 * in sort order. showSlide tears down the previous slide and hands off to a per-type show method.
 * That method records a status and arms the advance to the next slide, which is a fixed timer,
 * video completion or the end of a webpage auto-scroll. Slide changes, timers and scroll ticks all
 * run as Runnables on one main-looper Handler. The AdminServer.Gateway calls post onto that
 * handler, while status() reads a copy under statusLock. On WebView versions without cascade layer
 * support, stylesheet requests are intercepted and rewritten.
 */
package com.zennerex.tvoslauncher.present;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennerex.tvoslauncher.I18n;
import com.zennerex.tvoslauncher.Ui;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public class PresentationActivity extends Activity implements AdminServer.Gateway {
    /**
     * Layout width forced into each page's viewport meta; viewportScale divides the on-screen
     * width by it, so a 960 px wide view gives a scale of 0.5.
     */
    static final int VIEWPORT_WIDTH = 1920;
    /**
     * Auto-scroll holds for the pause time after each stretch of this fraction of the viewport
     * height, e.g. every 850 px on a 1000 px viewport.
     */
    static final double PAUSE_EVERY_VIEWPORTS = 0.85;
    /**
     * WebView major versions below this get their stylesheets fetched and rewritten by
     * rewrittenCss.
     */
    static final int CSS_LAYERS_CHROME = 99;
    static final int CSS_FETCH_TIMEOUT_MS = 8000;
    /**
     * Lower bound on webpage scale: 0.35 in viewportScale and 35 in scalePercent.
     */
    static final int MIN_SCALE_PERCENT = 35;
    static final String DESKTOP_UA =
            "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Safari/537.36";
    static final long CONNECTION_PANEL_HIDE_MS = 6000;
    /**
     * Interval between auto-scroll steps; the per-step distance is derived from this in
     * stepAutoScroll.
     */
    static final long SCROLL_TICK_MS = 80;
    static final long ERROR_ADVANCE_MS = 5000;
    /**
     * Number of consecutive scroll results without movement after which the page counts as
     * finished, roughly a second at 80 ms ticks plus script latency.
     */
    static final int STALL_TICK_LIMIT = 12;
    /**
     * Wait after onPageFinished before scrolling starts, giving the injected viewport time to take
     * effect.
     */
    static final long WEBPAGE_LAYOUT_SETTLE_DELAY_MS = 750;
    /**
     * Scroll start used if onPageFinished never arrives; applyViewport replaces it with the
     * shorter settle delay when the page does finish.
     */
    static final long WEBPAGE_LOAD_FALLBACK_DELAY_MS = 10000;

    /**
     * All slide state and views are touched only from this main-thread handler, which also orders
     * posted work first in, first out.
     */
    final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Guards status, which status() may read from a thread other than the UI thread.
     */
    final Object statusLock = new Object();
    /**
     * The Runnables are held in final fields so that removeCallbacks can cancel exactly the
     * instance that was posted.
     */
    final Runnable nextRunnable = this::next;
    final Runnable hidePanel = () -> fade(this.connectionCard, false);
    final Runnable scrollStart = () -> startAutoScroll(true);
    final Runnable scrollStep = this::stepAutoScroll;
    final Runnable hideBadge = () -> fade(this.stateBadge, false);
    /**
     * Set once in onCreate and read on WebView's request thread for each intercepted request.
     */
    boolean legacyCss;

    FrameLayout root;
    ImageView imageView;
    TextureView videoView;
    WebView webView;
    View connectionCard;
    View emptyView;
    LinearLayout messageCard;
    TextView stateBadge;
    TextView messageTitle;
    TextView messageBody;
    MediaPlayer mediaPlayer;
    Surface videoSurface;
    /**
     * Video frame size reported by the player; it stays 0 until known, which makes applyVideoFit a
     * no-op.
     */
    int videoW, videoH;
    /**
     * Fit mode of the video slide now playing, read by applyVideoFit.
     */
    String videoFit = "contain";

    Model.Status status = new Model.Status();
    Model.Playlist playlist;
    List<Model.Slide> slides = new ArrayList<>();
    /**
     * Position in slides; current() returns null whenever this falls outside the list.
     */
    int index = 0;
    /**
     * Becomes false only through the pause action; next, previous and loadPlaylist set it back to
     * true.
     */
    boolean playing = true;
    /**
     * Id of the webpage slide currently loaded; errors and scroll results that arrive for any
     * other id are dropped.
     */
    String activeWebpageSlideId;
    /**
     * Slide whose scroll chain already started; startAutoScroll rewinds the page only when this
     * differs or when forced.
     */
    String scrollStartedFor;
    /**
     * Scroll position at which the next pause begins; lastScrollY and stalledTicks track movement
     * between steps.
     */
    double nextPauseY;
    double lastScrollY;
    int stalledTicks;
    /**
     * Time of the last Back press, used for the double-press exit.
     */
    long backPressedAt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Presenter.ensureRunning(this);
        if (Presenter.keepAwake(this)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        // Hides the status and navigation bars; the sticky immersive flag hides them again after a
        // swipe reveals them.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        // Set before buildViews and reload so that the first page load already sees it.
        legacyCss = webViewMajor() < CSS_LAYERS_CHROME;
        buildViews();
        setContentView(root);
        Presenter.attach(this);
        // reload only posts loadPlaylist, so slides stays empty until the handler runs that task
        // after onCreate returns.
        reload();
        if (Presenter.showInfoOnStart(this)) {   // after the posted loadPlaylist, which fills slides
            // If the playlist is empty, the empty view already shows its own connection card, so
            // the overlay panel is skipped.
            handler.post(() -> { if (!slides.isEmpty()) showConnection(CONNECTION_PANEL_HIDE_MS); });
        }
    }

    @Override
    protected void onDestroy() {
        Presenter.detach(this);
        // Clearing every pending callback (advance, scroll, panel and badge fades) stops them from
        // running against torn-down views.
        handler.removeCallbacksAndMessages(null);
        releaseVideo();
        if (webView != null) webView.destroy();
        super.onDestroy();
    }

    /**
     * Builds every layer in one FrameLayout; the order of addView sets the z-order: video, image
     * and web at the bottom, then message card, connection panel, empty view, and the badge on
     * top. Every layer starts GONE.
     */
    void buildViews() {
        root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        root.setKeepScreenOn(Presenter.keepAwake(this));

        videoView = new TextureView(this);
        videoView.setVisibility(View.GONE);
        // The surface and the player can appear in either order: showVideo attaches an existing
        // surface, and this listener attaches a new surface to an existing player.
        videoView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int w, int h) {
                videoSurface = new Surface(surface);
                if (mediaPlayer != null) mediaPlayer.setSurface(videoSurface);
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int w, int h) {
                applyVideoFit();
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                if (videoSurface != null) videoSurface.release();
                videoSurface = null;
                // Returning true lets the TextureView release the SurfaceTexture itself; our
                // Surface wrapper is released just above.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });

        imageView = new ImageView(this);
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setVisibility(View.GONE);

        webView = new WebView(this);
        webView.setBackgroundColor(Color.BLACK);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // shouldInterceptRequest runs off the UI thread, so the blocking fetch in
                // rewrittenCss does not stall the screen; returning null lets WebView load the
                // request normally.
                if (legacyCss && isCss(request)) return rewrittenCss(request);
                return null;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Re-applies the viewport and, for auto-scroll slides, re-arms the scroll start
                // once the page has loaded.
                applyViewport(view, current());
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                Model.Slide slide = current();
                // Only a main-frame failure for the webpage slide still on screen shows an error;
                // subresource failures and late errors from a previous slide are ignored.
                if (request.isForMainFrame() && slide != null && slide.id.equals(activeWebpageSlideId)) {
                    showError(String.format(tr("Webpage failed to load: %1$s"), error.getDescription()), current());
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient());
        WebSettings settings = webView.getSettings();
        // JavaScript is needed for the injected viewport and scroll scripts; zoom is disabled and
        // text zoom fixed so that only code sets the scale.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setTextZoom(100);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        settings.setSupportZoom(false);
        settings.setUserAgentString(DESKTOP_UA);
        // Default 100 percent; showWebpage and applyViewport set the per-slide scale.
        webView.setInitialScale(100);
        webView.setVisibility(View.GONE);

        root.addView(videoView, match());
        root.addView(imageView, match());
        root.addView(webView, match());

        messageCard = new LinearLayout(this);
        messageCard.setOrientation(LinearLayout.VERTICAL);
        messageCard.setGravity(Gravity.CENTER_HORIZONTAL);
        messageCard.setPadding(px(28), px(22), px(28), px(24));
        messageCard.setBackground(glass(px(22), 0xCC1C1C22));
        messageTitle = label(20, "semibold", 1f);
        messageTitle.setGravity(Gravity.CENTER);
        messageBody = label(13, "regular", 0.7f);
        messageBody.setGravity(Gravity.CENTER);
        messageBody.setLineSpacing(0, 1.2f);
        LinearLayout.LayoutParams bodyParams = new LinearLayout.LayoutParams(px(420), LinearLayout.LayoutParams.WRAP_CONTENT);
        bodyParams.topMargin = px(8);
        messageCard.addView(messageTitle);
        messageCard.addView(messageBody, bodyParams);
        messageCard.setVisibility(View.GONE);
        root.addView(messageCard, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        // Overlay panel shown on request over slides; the empty view builds its own separate copy,
        // which is always visible.
        connectionCard = buildConnectionCard();
        connectionCard.setVisibility(View.GONE);
        FrameLayout.LayoutParams cardParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START);
        cardParams.setMarginStart(px(32));
        cardParams.bottomMargin = px(32);
        root.addView(connectionCard, cardParams);

        emptyView = buildEmptyView();
        emptyView.setVisibility(View.GONE);
        root.addView(emptyView, match());

        stateBadge = label(14, "semibold", 1f);
        stateBadge.setPadding(px(18), px(9), px(18), px(9));
        stateBadge.setBackground(glass(px(20), 0xB31C1C22));
        stateBadge.setVisibility(View.GONE);
        FrameLayout.LayoutParams badgeParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
        badgeParams.topMargin = px(28);
        badgeParams.setMarginEnd(px(32));
        root.addView(stateBadge, badgeParams);
    }

    /**
     * Full-screen layer shown when there are no enabled slides, with a banner, guidance text and
     * an embedded connection card.
     */
    View buildEmptyView() {
        FrameLayout layer = new FrameLayout(this);
        layer.setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0xFF1A1A2E, 0xFF0B0B12, 0xFF000000}));
        LinearLayout stack = new LinearLayout(this);
        stack.setOrientation(LinearLayout.VERTICAL);
        stack.setGravity(Gravity.CENTER_HORIZONTAL);

        ImageView tile = new ImageView(this);
        // The banner is rendered at twice its displayed size and scaled down by FIT_XY;
        // clipToOutline with the rounded background trims its corners.
        tile.setImageBitmap(PresentIcon.banner(px(150) * 2, px(90) * 2));
        tile.setScaleType(ImageView.ScaleType.FIT_XY);
        tile.setClipToOutline(true);
        GradientDrawable tileBg = new GradientDrawable();
        tileBg.setCornerRadius(px(12));
        tile.setBackground(tileBg);
        stack.addView(tile, new LinearLayout.LayoutParams(px(150), px(90)));

        TextView title = label(26, "semibold", 1f);
        title.setText(tr("Nothing to present yet"));
        title.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams tp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        tp.topMargin = px(20);
        stack.addView(title, tp);

        TextView sub = label(14, "regular", 0.7f);
        sub.setText(tr("Add images, videos or webpages from a phone or computer on the same Wi-Fi."));
        sub.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams sp = new LinearLayout.LayoutParams(px(460), LinearLayout.LayoutParams.WRAP_CONTENT);
        sp.topMargin = px(6);
        stack.addView(sub, sp);

        LinearLayout.LayoutParams cp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        cp.topMargin = px(26);
        stack.addView(buildConnectionCard(), cp);

        layer.addView(stack, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return layer;
    }

    /**
     * Builds a card with a QR code for Presenter.address, the address text and the pairing code.
     * The address and pin are read once, when the card is built.
     */
    View buildConnectionCard() {
        LinearLayout card = new LinearLayout(this);
        card.setOrientation(LinearLayout.HORIZONTAL);
        card.setGravity(Gravity.CENTER_VERTICAL);
        card.setPaddingRelative(px(16), px(16), px(22), px(16));
        card.setBackground(glass(px(22), 0xD91C1C22));

        String address = Presenter.address();
        ImageView qr = new ImageView(this);
        qr.setImageBitmap(Qr.bitmap(address, px(112)));
        qr.setPadding(px(8), px(8), px(8), px(8));
        GradientDrawable qrBg = new GradientDrawable();
        qrBg.setColor(Color.WHITE);
        qrBg.setCornerRadius(px(12));
        qr.setBackground(qrBg);
        card.addView(qr, new LinearLayout.LayoutParams(px(128), px(128)));

        LinearLayout text = new LinearLayout(this);
        text.setOrientation(LinearLayout.VERTICAL);
        text.setPaddingRelative(px(18), 0, 0, 0);
        TextView heading = label(17, "semibold", 1f);
        heading.setText(tr("Send to this TV"));
        TextView hint = label(11.5f, "regular", 0.65f);
        hint.setText(tr("Scan the code or open this address on a phone or computer on the same Wi-Fi."));
        hint.setMaxWidth(px(300));
        TextView urlValue = label(15, "medium", 1f);
        // The scheme is dropped only from the displayed text; the QR code still encodes the full
        // address.
        urlValue.setText(address.replace("http://", ""));
        // Forced left-to-right so the address and code read correctly in right-to-left locales.
        urlValue.setTextDirection(View.TEXT_DIRECTION_LTR);
        TextView pinLabel = label(11, "medium", 0.55f);
        pinLabel.setText(tr("PAIRING CODE"));
        pinLabel.setLetterSpacing(0.08f);
        TextView pin = label(24, "semibold", 1f);
        String digits = Presenter.pin(this);
        // Groups the code after the third character, e.g. "123456" becomes "123 456"; the pin must
        // be at least three characters long.
        pin.setText(digits.substring(0, 3) + " " + digits.substring(3));
        pin.setTextDirection(View.TEXT_DIRECTION_LTR);
        pin.setLetterSpacing(0.12f);

        text.addView(heading);
        LinearLayout.LayoutParams hp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        hp.topMargin = px(3);
        text.addView(hint, hp);
        LinearLayout.LayoutParams ap = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ap.topMargin = px(10);
        text.addView(urlValue, ap);
        LinearLayout.LayoutParams pp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        pp.topMargin = px(10);
        text.addView(pinLabel, pp);
        text.addView(pin);
        card.addView(text);
        return card;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) return super.dispatchKeyEvent(event);
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                // The repeat check stops a held key from toggling over and over; next and previous
                // have no such check, so holding Right keeps skipping.
                if (event.getRepeatCount() == 0) control(playing ? "pause" : "play");
                return true;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_MEDIA_NEXT:
                next();
                return true;
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                previous();
                return true;
            case KeyEvent.KEYCODE_MENU:
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_INFO:
                showConnection(CONNECTION_PANEL_HIDE_MS);
                return true;
            case KeyEvent.KEYCODE_BACK:
                long now = System.currentTimeMillis();
                // A second Back press within 2.5 s exits; the first only shows a hint badge, so
                // Back is always consumed.
                if (now - backPressedAt < 2500) {
                    finish();
                } else {
                    backPressedAt = now;
                    badge(tr("Press Back again to exit"));
                }
                return true;
            default:
                return super.dispatchKeyEvent(event);
        }
    }

    @Override
    public void reload() {
        handler.post(this::loadPlaylist);
    }

    @Override
    public boolean control(String action) {
        handler.post(() -> doControl(action));
        return true;
    }

    @Override
    public Model.Status status() {
        synchronized (statusLock) {
            return status.copy();
        }
    }

    /**
     * Cancels the pending advance, the scroll chain and video, then rebuilds slides from the
     * repository's playlist and restarts at the first slide in the playing state.
     */
    void loadPlaylist() {
        handler.removeCallbacks(nextRunnable);
        stopAutoScroll();
        stopVideo();
        playlist = Presenter.repo(this).playlist();
        slides = new ArrayList<>();
        for (Model.Slide slide : Model.sortedByOrder(playlist.slides)) {
            if (slide.enabled) slides.add(slide);
        }
        index = 0;
        playing = true;
        if (slides.isEmpty()) {
            showNoSlides();
        } else {
            showSlide(0);
            // With slides present, the overlay panel from a previous state is hidden immediately
            // instead of waiting for its timer.
            hideConnection();
        }
    }

    void doControl(String action) {
        // Locale.US lowercasing makes "Next" and "NEXT" match in every locale; unrecognised
        // actions fall through with no effect.
        switch (action.toLowerCase(Locale.US)) {
            case "previous":
                previous();
                break;
            case "next":
                next();
                break;
            case "pause":
                // Pausing cancels the advance and scroll timers but leaves the current slide on
                // screen.
                playing = false;
                handler.removeCallbacks(nextRunnable);
                handler.removeCallbacks(scrollStart);
                handler.removeCallbacks(scrollStep);
                if (mediaPlayer != null && mediaPlayer.isPlaying()) mediaPlayer.pause();
                setState("paused");
                badge("❚❚  " + tr("Paused"));
                break;
            case "play":
                if (!playing) {
                    playing = true;
                    if (mediaPlayer != null) mediaPlayer.start();
                    // On resume, auto-scroll continues from where it stopped, video waits for
                    // completion (a failed one advances after five seconds), and other slides get
                    // a full new duration.
                    if (isAutoScrollSlide()) startAutoScroll(false);
                    else if (current() != null && !"video".equals(current().type)) schedule();
                    else if (mediaPlayer == null && messageCard.getVisibility() == View.VISIBLE) {
                        handler.removeCallbacks(nextRunnable);
                        handler.postDelayed(nextRunnable, ERROR_ADVANCE_MS);
                    }
                    setState("playing");
                    badge("▶  " + tr("Playing"));
                }
                break;
            case "restart":
                // Restart keeps the paused state; while paused, slide 0 is shown but schedule
                // posts no advance.
                index = 0;
                if (slides.isEmpty()) showNoSlides();
                else showSlide(0);
                break;
            case "connectinfo":
            case "showconnectioninfo":
            case "connection":
                showConnection(CONNECTION_PANEL_HIDE_MS);
                break;
        }
    }

    /**
     * floorMod wraps both ways: with 4 slides, -1 gives 3 and 4 gives 0. Each call cancels the
     * previous slide's timers, scroll and surfaces before dispatching. Any type other than image
     * or video is shown as a webpage.
     */
    void showSlide(int newIndex) {
        if (slides.isEmpty()) {
            showNoSlides();
            return;
        }
        int wrapped = Math.floorMod(newIndex, slides.size());
        index = wrapped;
        Model.Slide slide = slides.get(wrapped);
        handler.removeCallbacks(nextRunnable);
        stopAutoScroll();
        hideSurfaces();
        messageCard.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        switch (slide.type) {
            case "image":
                showImage(slide);
                break;
            case "video":
                showVideo(slide);
                break;
            default:
                showWebpage(slide);
                break;
        }
    }

    void showImage(Model.Slide slide) {
        activeWebpageSlideId = null;
        Model.Media media = resolveMedia(slide);
        if (media == null) return;
        // cover crops to fill, fill stretches, and any other value fits the whole image inside the
        // screen.
        imageView.setScaleType("cover".equals(slide.fitMode)
                ? ImageView.ScaleType.CENTER_CROP
                : "fill".equals(slide.fitMode)
                ? ImageView.ScaleType.FIT_XY
                : ImageView.ScaleType.FIT_CENTER);
        Bitmap bitmap = decodeForScreen(Presenter.repo(this).file(media).getAbsolutePath());
        // If the subsampled decode returns null, the view tries loading the file URI itself.
        if (bitmap != null) imageView.setImageBitmap(bitmap);
        else imageView.setImageURI(Uri.fromFile(Presenter.repo(this).file(media)));
        reveal(imageView);
        statusFor(slide, media, playing ? "playing" : "paused");
        // When media is missing, the method has already returned and resolveMedia's error path
        // arms the advance instead.
        schedule();
    }

    /**
     * Creates a fresh MediaPlayer for each video slide and prepares it asynchronously. Video
     * slides are never put on a timer; they advance on completion or, after an error, on the error
     * delay. Each listener checks the player or slide id, so callbacks from a replaced player are
     * ignored.
     */
    void showVideo(Model.Slide slide) {
        activeWebpageSlideId = null;
        Model.Media media = resolveMedia(slide);
        if (media == null) return;
        stopVideo();
        videoFit = slide.fitMode;
        // Clearing the size makes applyVideoFit wait for the new video's dimensions.
        videoW = 0;
        videoH = 0;
        MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        final String slideId = slide.id;
        try {
            player.setDataSource(Presenter.repo(this).file(media).getAbsolutePath());
            if (videoSurface != null) player.setSurface(videoSurface);
            player.setLooping(false);
            float volume = slide.muted ? 0f : 1f;
            player.setVolume(volume, volume);
            player.setOnVideoSizeChangedListener((mp, width, height) -> {
                videoW = width;
                videoH = height;
                applyVideoFit();
            });
            player.setOnPreparedListener(mp -> {
                // If playback was paused during preparation, the player stays prepared but stopped
                // until the play action starts it.
                if (mediaPlayer == mp && playing) mp.start();
            });
            player.setOnCompletionListener(mp -> {
                Model.Slide current = current();
                // Completion advances only while playing and while this video is still the current
                // slide.
                if (playing && current != null && slideId.equals(current.id) && "video".equals(current.type)) next();
            });
            player.setOnErrorListener((mp, what, extra) -> {
                Model.Slide current = current();
                if (current != null && "video".equals(current.type) && mediaPlayer == mp) {
                    showError(String.format(tr("Video failed: %1$s\nMedia error %2$d (%3$d)"), media.displayName, what, extra), current);
                }
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener.
                return true;
            });
            player.prepareAsync();
        } catch (Exception e) {
            // A synchronous setup failure shows the error; hideSurfaces inside showError stops and
            // releases this player.
            showError(String.format(tr("Video failed: %1$s\n%2$s"), media.displayName, e.getMessage()), slide);
            return;
        }
        reveal(videoView);
        statusFor(slide, media, playing ? "playing" : "paused");
    }

    /**
     * A TextureView stretches the frame to fill the view, so this matrix scales it back. Example,
     * a 1080x1080 video in a 1920x1080 view: contain uses scale 1, giving sx 0.5625 and sy 1, a
     * centred square with side bars; cover uses scale 1.778, giving sx 1 and sy 1.778, cropping
     * top and bottom; fill keeps the identity stretch.
     */
    void applyVideoFit() {
        int viewWidth = videoView.getWidth();
        int viewHeight = videoView.getHeight();
        if (viewWidth == 0 || viewHeight == 0 || videoW == 0 || videoH == 0) return;
        float scaleX = (float) viewWidth / videoW;
        float scaleY = (float) viewHeight / videoH;
        float scale = "cover".equals(videoFit) ? Math.max(scaleX, scaleY) : Math.min(scaleX, scaleY);
        Matrix matrix = new Matrix();
        if ("fill".equals(videoFit)) {
            matrix.reset();
        } else {
            matrix.setScale(videoW * scale / viewWidth, videoH * scale / viewHeight, viewWidth / 2f, viewHeight / 2f);
        }
        videoView.setTransform(matrix);
    }

    void showWebpage(Model.Slide slide) {
        String url = slide.url == null ? "" : slide.url;
        // A null or blank URL becomes an error card, which advances after the error delay.
        if (url.trim().isEmpty()) {
            showError(tr("Webpage slide is missing a URL"), slide);
            return;
        }
        activeWebpageSlideId = slide.id;
        // Registers the slide as the active webpage and resets the scroll state before loading, so
        // callbacks from the old page no longer match.
        resetScroll(slide.id);
        reveal(webView);
        webView.stopLoading();
        webView.scrollTo(0, 0);
        // The scale is set before loadUrl so the first layout already uses it.
        webView.setInitialScale(scalePercent(slide.fitMode));
        webView.loadUrl(url);
        statusFor(slide, null, playing ? "playing" : "paused");
        // Auto-scroll slides wait for the page instead of taking a duration; the long fallback
        // starts scrolling even if onPageFinished never fires.
        if (slide.webpageAutoScroll) handler.postDelayed(scrollStart, WEBPAGE_LOAD_FALLBACK_DELAY_MS);
        else schedule();
    }

    /**
     * Returns null after showing an error when the media id is blank, unknown to the repository,
     * or has no file on disk; callers simply return.
     */
    Model.Media resolveMedia(Model.Slide slide) {
        if (slide.mediaId == null || slide.mediaId.trim().isEmpty()) {
            showError("video".equals(slide.type) ? tr("Video slide is missing media") : tr("Image slide is missing media"), slide);
            return null;
        }
        Model.Media media = Presenter.repo(this).getMedia(slide.mediaId);
        if (media == null || !Presenter.repo(this).file(media).exists()) {
            showError(tr("Media file is missing for slide"), slide);
            return null;
        }
        return media;
    }

    /**
     * Arms the advance for the current slide only while playing. Videos are skipped and
     * auto-scroll webpages hand off to scrolling. durationSec has a floor of 1 s, so 0 gives 1000
     * ms and 15 gives 15000 ms. Any earlier pending advance is removed first, so at most one is
     * queued.
     */
    void schedule() {
        if (!playing || slides.isEmpty()) return;
        if ("video".equals(slides.get(index).type)) return;
        if (isAutoScrollSlide()) {
            startAutoScroll(false);
            return;
        }
        long seconds = Math.max(1, slides.get(index).durationSec);
        handler.removeCallbacks(nextRunnable);
        handler.postDelayed(nextRunnable, seconds * 1000);
    }

    void next() {
        if (slides.isEmpty()) {
            showNoSlides();
            return;
        }
        // Navigating resumes playback, so Right while paused also starts the timers again.
        playing = true;
        showSlide(index + 1);
    }

    void previous() {
        if (slides.isEmpty()) {
            showNoSlides();
            return;
        }
        playing = true;
        showSlide(index - 1);
    }

    /**
     * The empty view carries its own connection card, so the overlay panel and its hide timer are
     * cleared. No advance is armed; the empty state lasts until a reload.
     */
    void showNoSlides() {
        hideSurfaces();
        handler.removeCallbacks(hidePanel);
        connectionCard.setVisibility(View.GONE);
        messageCard.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        synchronized (statusLock) {
            status = new Model.Status();
            status.state = "empty";
            status.playlistId = playlist == null ? null : playlist.id;
            status.playlistName = playlist == null ? null : playlist.name;
            status.slideCount = 0;
            status.error = tr("No enabled slides in the active playlist");
        }
    }

    /**
     * Replaces status with an error record and shows the message card. The slide is skipped after
     * the error delay only while playing; when paused, the play action arms that delay again.
     */
    void showError(String message, Model.Slide slide) {
        hideSurfaces();
        messageTitle.setText(tr("Skipping this slide"));
        messageBody.setText(message);
        messageCard.setVisibility(View.VISIBLE);
        synchronized (statusLock) {
            status = new Model.Status();
            status.state = "error";
            status.playlistId = playlist == null ? null : playlist.id;
            status.playlistName = playlist == null ? null : playlist.name;
            status.slideId = slide == null ? null : slide.id;
            status.slideIndex = index;
            status.slideCount = slides.size();
            status.slideType = slide == null ? null : slide.type;
            status.url = slide == null ? null : slide.url;
            status.error = message;
        }
        if (playing && !slides.isEmpty()) {
            handler.removeCallbacks(nextRunnable);
            handler.postDelayed(nextRunnable, ERROR_ADVANCE_MS);
        }
    }

    void hideSurfaces() {
        stopVideo();
        videoView.setVisibility(View.GONE);
        imageView.setVisibility(View.GONE);
        // Dropping the drawable also drops the view's reference to the last decoded bitmap.
        imageView.setImageDrawable(null);
        webView.setVisibility(View.GONE);
    }

    void stopVideo() {
        if (mediaPlayer != null) {
            // The field is cleared before release, so listeners comparing mediaPlayer with their
            // player ignore any late callbacks; failures during reset or release are swallowed.
            MediaPlayer player = mediaPlayer;
            mediaPlayer = null;
            try {
                player.reset();
                player.release();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Teardown on destroy, which also releases the video Surface.
     */
    void releaseVideo() {
        stopVideo();
        if (videoSurface != null) videoSurface.release();
    }

    /**
     * Builds a fresh status record under the lock, so readers never see fields from two different
     * slides mixed together.
     */
    void statusFor(Model.Slide slide, Model.Media media, String state) {
        synchronized (statusLock) {
            status = new Model.Status();
            status.state = state;
            status.playlistId = playlist == null ? null : playlist.id;
            status.playlistName = playlist == null ? null : playlist.name;
            status.slideId = slide.id;
            status.slideIndex = index;
            status.slideCount = slides.size();
            status.slideType = slide.type;
            status.mediaName = media == null ? null : media.displayName;
            status.url = slide.url;
        }
    }

    /**
     * Replaces status with a modified copy rather than mutating the shared instance in place.
     */
    void setState(String state) {
        synchronized (statusLock) {
            status = status.copy();
            status.state = state;
        }
    }

    /**
     * Forces the page to a 1920 px layout at a locked scale through an injected viewport meta tag,
     * and hides horizontal overflow. The scale is formatted with Locale.US, so 0.5 becomes
     * "0.5000" and never uses a decimal comma. For auto-scroll slides, the pending start is moved
     * to the short settle delay.
     */
    void applyViewport(WebView view, Model.Slide slide) {
        double scale = viewportScale(slide == null ? "contain" : slide.fitMode);
        String value = String.format(Locale.US, "%.4f", scale);
        String js = "(function(){var v=document.querySelector('meta[name=\"viewport\"]');"
                + "if(!v){v=document.createElement('meta');v.name='viewport';document.head.appendChild(v);}"
                + "v.content='width=1920, initial-scale=" + value + ", minimum-scale=" + value
                + ", maximum-scale=" + value + ", user-scalable=no';"
                + "document.documentElement.style.overflowX='hidden';document.body.style.overflowX='hidden';})();";
        view.setInitialScale(scalePercent(slide == null ? "contain" : slide.fitMode));
        view.evaluateJavascript(js, null);
        if (isAutoScrollSlide()) {
            handler.removeCallbacks(scrollStart);
            handler.postDelayed(scrollStart, WEBPAGE_LAYOUT_SETTLE_DELAY_MS);
        }
    }

    /**
     * Turns the viewport scale into a WebView percentage between 35 and 100, e.g. 1280 px wide
     * gives 0.6667 and then 67; 480 px gives 0.25, clamped to 35.
     */
    int scalePercent(String fitMode) {
        long percent = Math.round(viewportScale(fitMode) * 100);
        return (int) Math.max(MIN_SCALE_PERCENT, Math.min(100, percent));
    }

    /**
     * cover keeps the page at full scale. Otherwise the width falls back from the WebView to the
     * root to the display, and to 1920 before any layout, then becomes a ratio clamped to 0.35–1,
     * e.g. 3840 px gives 1.0.
     */
    double viewportScale(String fitMode) {
        if ("cover".equals(fitMode)) return 1.0;
        int width = webView.getWidth() > 0 ? webView.getWidth()
                : root.getWidth() > 0 ? root.getWidth()
                : getResources().getDisplayMetrics().widthPixels;
        if (width <= 0) width = VIEWPORT_WIDTH;
        return Math.max(MIN_SCALE_PERCENT / 100.0, Math.min(1.0, width / (double) VIEWPORT_WIDTH));
    }

    /**
     * True only for an auto-scroll webpage whose page is still the active one.
     */
    boolean isAutoScrollSlide() {
        Model.Slide slide = current();
        return slide != null && "webpage".equals(slide.type) && slide.webpageAutoScroll
                && slide.id.equals(activeWebpageSlideId);
    }

    /**
     * Starts one scroll chain, cancelling any pending start or step first. When forced, or when
     * the slide is new, the page is rewound to the top; a resume on the same slide keeps its
     * position. The first step waits the pause time, so the page stays still at the top for that
     * long.
     */
    void startAutoScroll(boolean force) {
        Model.Slide slide = current();
        if (slide == null || !playing || !"webpage".equals(slide.type)
                || !slide.webpageAutoScroll || !slide.id.equals(activeWebpageSlideId)) return;
        handler.removeCallbacks(scrollStart);
        handler.removeCallbacks(scrollStep);
        if (force || !slide.id.equals(scrollStartedFor)) {
            resetScroll(slide.id);
            webView.evaluateJavascript("window.scrollTo(0,0);", null);
        }
        scrollStartedFor = slide.id;
        handler.postDelayed(scrollStep, pauseMs(slide));
    }

    void stepAutoScroll() {
        Model.Slide slide = current();
        if (slide == null || !playing || !"webpage".equals(slide.type)
                || !slide.webpageAutoScroll || !slide.id.equals(activeWebpageSlideId)) return;
        // Speed is clamped to 5–1000 px/s and the per-tick step to at least 1 px: 100 px/s gives 8
        // px per 80 ms tick, and 5 px/s gives 0.4, raised to 1.
        int speed = Math.max(5, Math.min(1000, slide.webpageScrollSpeedPxPerSec));
        double step = Math.max(1, speed * SCROLL_TICK_MS / 1000.0);
        // The script sets the scroll position three ways to cover pages where different elements
        // scroll. It returns the new offset, the maximum, the viewport height, whether it moved,
        // and done when within 1 px of the end or when the page is no taller than the viewport.
        String js = "(function(){var root=document.scrollingElement||document.documentElement||document.body;"
                + "var body=document.body||root;"
                + "var height=Math.max(root.scrollHeight||0,body.scrollHeight||0,root.offsetHeight||0,body.offsetHeight||0,root.clientHeight||0);"
                + "var viewport=window.innerHeight||root.clientHeight||0;"
                + "var max=Math.max(0,height-viewport);"
                + "var before=window.pageYOffset||root.scrollTop||document.documentElement.scrollTop||0;"
                + "var next=Math.min(max,before+" + step + ");"
                + "window.scrollTo(0,next);root.scrollTop=next;document.documentElement.scrollTop=next;"
                + "var after=window.pageYOffset||root.scrollTop||document.documentElement.scrollTop||0;"
                + "return {y:after,max:max,viewport:viewport,moved:after>before+0.5,done:max<=1||after>=max-1};})();";
        final String slideId = slide.id;
        // The slide id is captured so that a result arriving after a slide change is dropped in
        // onScrollResult.
        webView.evaluateJavascript(js, result -> onScrollResult(slideId, result));
    }

    void onScrollResult(String slideId, String json) {
        Model.Slide slide = current();
        if (slide == null || !playing || !slide.id.equals(slideId)
                || !slide.id.equals(activeWebpageSlideId)) return;
        JSONObject result = null;
        try {
            // A missing or "null" script result fails to parse and leaves result null; the
            // fallbacks then give y 0 and max 0, so the page is treated as non-scrollable.
            result = new JSONObject(json == null ? "" : json);
        } catch (Exception ignored) {
        }
        double y = result == null ? 0 : result.optDouble("y", 0);
        double maxY = result == null ? 0 : result.optDouble("max", 0);
        double viewport = Math.max(1, result == null ? webView.getHeight() : result.optDouble("viewport", webView.getHeight()));
        boolean moved = result == null ? y > lastScrollY + 0.5 : result.optBoolean("moved", y > lastScrollY + 0.5);
        boolean done = result == null ? maxY <= 1 : result.optBoolean("done", maxY <= 1);
        // Movement reported by the script or seen in the offset resets the stall count; otherwise
        // it grows by one each tick.
        stalledTicks = moved || y > lastScrollY + 0.5 ? 0 : stalledTicks + 1;
        lastScrollY = y;
        if (maxY <= 1) {
            handler.postDelayed(nextRunnable, Math.max(1, slide.durationSec) * 1000L);
        } else if (done || stalledTicks >= STALL_TICK_LIMIT) {
            handler.postDelayed(nextRunnable, pauseMs(slide));
        } else if (y >= nextPauseY) {
            // Example: with a 1000 px viewport, reaching y 856 moves the next pause to 1706.
            nextPauseY = y + viewport * PAUSE_EVERY_VIEWPORTS;
            handler.postDelayed(scrollStep, pauseMs(slide));
        } else {
            handler.postDelayed(scrollStep, SCROLL_TICK_MS);
        }
    }

    /**
     * The first pause line comes from the WebView height, e.g. 1080 gives 918; before layout, the
     * height floor of 1 gives 0.85.
     */
    void resetScroll(String slideId) {
        scrollStartedFor = null;
        nextPauseY = Math.max(1, webView.getHeight()) * PAUSE_EVERY_VIEWPORTS;
        lastScrollY = 0;
        stalledTicks = 0;
        activeWebpageSlideId = slideId;
    }

    void stopAutoScroll() {
        handler.removeCallbacks(scrollStart);
        handler.removeCallbacks(scrollStep);
        // Clearing the active id makes late page errors and scroll results for the old slide fail
        // their checks.
        activeWebpageSlideId = null;
        scrollStartedFor = null;
        nextPauseY = 0;
        lastScrollY = 0;
        stalledTicks = 0;
    }

    /**
     * Pause seconds are clamped to 0–300, e.g. 5 gives 5000 ms, 600 gives 300000 ms and negative
     * values give 0.
     */
    static long pauseMs(Model.Slide slide) {
        return Math.max(0, Math.min(300, slide.webpageScrollPauseSec)) * 1000L;
    }

    /**
     * Matches only GET requests over http or https whose path ends in .css, ignoring case; the
     * query is not part of the path, so "style.css?v=2" matches.
     */
    static boolean isCss(WebResourceRequest request) {
        if (!"GET".equalsIgnoreCase(request.getMethod())) return false;
        String scheme = request.getUrl().getScheme();
        if (!"http".equals(scheme) && !"https".equals(scheme)) return false;
        String path = request.getUrl().getPath();
        return path != null && path.toLowerCase(Locale.US).endsWith(".css");
    }

    // Older WebViews lack cascade layer support, so stylesheets are fetched here and unwrapped.
    WebResourceResponse rewrittenCss(WebResourceRequest request) {
        try {
            // The stylesheet is fetched here because intercepting a request requires returning the
            // complete response body.
            HttpURLConnection connection = (HttpURLConnection) new URL(request.getUrl().toString()).openConnection();
            connection.setConnectTimeout(CSS_FETCH_TIMEOUT_MS);
            connection.setReadTimeout(CSS_FETCH_TIMEOUT_MS);
            connection.setInstanceFollowRedirects(true);
            // Forwards the WebView's request headers except those that are connection-specific or
            // would allow compressed bodies.
            for (Map.Entry<String, String> header : request.getRequestHeaders().entrySet()) {
                String name = header.getKey();
                if (name.equalsIgnoreCase("Accept-Encoding")
                        || name.equalsIgnoreCase("Connection")
                        || name.equalsIgnoreCase("Host")) continue;
                connection.setRequestProperty(name, header.getValue());
            }
            connection.setRequestProperty("Accept", "text/css,*/*;q=0.1");
            // Asking for an uncompressed body lets the text be rewritten directly;
            // Content-Encoding is therefore dropped from the returned headers below.
            connection.setRequestProperty("Accept-Encoding", "identity");
            connection.setRequestProperty("User-Agent", DESKTOP_UA);
            int status = connection.getResponseCode();
            // Any non-2xx status returns null, so WebView makes the request itself and handles the
            // status as usual.
            if (status < 200 || status > 299) {
                connection.disconnect();
                return null;
            }
            String reason = connection.getResponseMessage() == null ? "OK" : connection.getResponseMessage();
            byte[] body;
            try (InputStream input = connection.getInputStream()) {
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                byte[] chunk = new byte[16 * 1024];
                int read;
                while ((read = input.read(chunk)) > 0) buffer.write(chunk, 0, read);
                body = buffer.toByteArray();
            }
            // The body is decoded as UTF-8 whatever charset the server declared, and the response
            // is labelled utf-8 to match.
            String css = LegacyCss.unwrapCascadeLayers(new String(body, StandardCharsets.UTF_8));
            Map<String, String> headers = new HashMap<>();
            for (Map.Entry<String, List<String>> entry : connection.getHeaderFields().entrySet()) {
                // HttpURLConnection reports the status line under a null key; only the first value
                // of each header is passed on.
                if (entry.getKey() == null || entry.getValue().isEmpty()) continue;
                if (entry.getKey().equalsIgnoreCase("Content-Encoding")) continue;
                headers.put(entry.getKey(), entry.getValue().get(0));
            }
            headers.put("Content-Type", "text/css; charset=utf-8");
            connection.disconnect();
            return new WebResourceResponse("text/css", "UTF-8", status, reason,
                    headers, new ByteArrayInputStream(css.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception ignored) {
            // Any failure returns null, falling back to WebView's own load of the unmodified
            // stylesheet.
            return null;
        }
    }

    /**
     * Parses the digits before the first dot of the WebView package's versionName; a missing
     * package or a parse failure returns 0, which is below the threshold and so enables the
     * rewrite.
     */
    static int webViewMajor() {
        try {
            PackageInfo info = WebView.getCurrentWebViewPackage();
            if (info != null && info.versionName != null) {
                return Integer.parseInt(info.versionName.split("\\.")[0]);
            }
        } catch (Exception ignored) {
        }
        return 0;
    }

    void showConnection(long ms) {
        // The empty view already shows its own card, so the overlay panel is suppressed there; the
        // panel hides itself only when slides exist.
        if (emptyView.getVisibility() == View.VISIBLE) return;
        handler.removeCallbacks(hidePanel);
        fade(connectionCard, true);
        if (!slides.isEmpty()) handler.postDelayed(hidePanel, ms);
    }

    void hideConnection() {
        handler.removeCallbacks(hidePanel);
        connectionCard.setVisibility(View.GONE);
    }

    /**
     * Each call restarts the 1.8 s hide timer, so repeated presses keep the badge up.
     */
    void badge(String text) {
        stateBadge.setText(text);
        handler.removeCallbacks(hideBadge);
        fade(stateBadge, true);
        handler.postDelayed(hideBadge, 1800);
    }

    /**
     * Each reveal restarts from transparent, so a new slide always fades in over 350 ms.
     */
    void reveal(View view) {
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1f).setDuration(350).start();
    }

    /**
     * A fade-in starts from transparent only if the view was hidden, so an already visible view
     * does not flicker; a fade-out sets GONE once it finishes.
     */
    void fade(View view, boolean in) {
        if (in) {
            if (view.getVisibility() != View.VISIBLE) {
                view.setAlpha(0f);
                view.setVisibility(View.VISIBLE);
            }
            view.animate().alpha(1f).setDuration(220).start();
        } else {
            view.animate().alpha(0f).setDuration(220).withEndAction(() -> view.setVisibility(View.GONE)).start();
        }
    }

    /**
     * First reads only the dimensions, then doubles the sample size while halving again still
     * leaves the width at least the screen width. Example, screen 1920 and image 8000 px: the
     * sample goes to 2 and then 4 (8000/4 = 2000), so the decoded width is 2000.
     */
    Bitmap decodeForScreen(String path) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        int maxWidth = Math.max(1, getResources().getDisplayMetrics().widthPixels);
        int sample = 1;
        while (bounds.outWidth / (sample * 2) >= maxWidth) sample *= 2;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    Model.Slide current() {
        return index >= 0 && index < slides.size() ? slides.get(index) : null;
    }

    /**
     * Rounded panel background with the given fill and a faint outline at least 1 px wide.
     */
    GradientDrawable glass(int radius, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        drawable.setColor(color);
        drawable.setStroke(Math.max(1, px(0.6f)), 0x33FFFFFF);
        return drawable;
    }

    String tr(String key) {
        return I18n.t(this, key);
    }

    /**
     * Alpha is applied to the whole view, so it dims the text and any background set later.
     */
    TextView label(float size, String weight, float alpha) {
        TextView view = new TextView(this);
        view.setTextColor(Color.WHITE);
        view.setAlpha(alpha);
        view.setTypeface(Ui.font(this, weight));
        Ui.textSize(view, size);
        return view;
    }

    int px(float dp) {
        return Ui.px(this, dp);
    }

    static FrameLayout.LayoutParams match() {
        return new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    }
}
