/*
 * Builds and drives the launcher's modal search popup: a glass panel with a query line, a D-pad
 * keyboard strip and stacked rows of results that scroll sideways. Every query edit goes through
 * changed(), which redraws local app, input and settings matches at once. After a 350 ms debounce,
 * fetchTitles() sends title, stremio and in-app provider lookups to the net pool. Their answers
 * post back to the main handler, fill small LRU maps, and are drawn only if gen still matches.
 * Images load on the img thread into a memory-bounded bitmap cache, and voice input uses live
 * SpeechRecognizer dictation or the system dialog.
 */
package com.zennerex.tvoslauncher;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Outline;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** A floating remote-friendly search panel: type or speak to search apps, settings and movies/TV. */
final class SearchPanel {

    /**
     * Request code for the system voice dialog that prompt() starts; that dialog's result carries
     * the heard text that onVoice reads.
     */
    static final int REQ_VOICE = 7301;
    /**
     * Request code sent with the microphone permission request in listen(); the grant answer is
     * meant for onMicPermission.
     */
    static final int REQ_MIC = 7302;
    /**
     * Delay after the last edit before fetchTitles runs. Each changed() removes the pending
     * callback first, so typing 'a', 'b', 'c' quickly triggers one fetch, 350 ms after the 'c'.
     */
    static final long DEBOUNCE_MS = 350;

    // Letter sets for the on-screen keyboard.
    static final String TURKISH = "abcçdefgğhıijklmnoöprsştuüvyzqwx";
    /**
     * Mode 0 alphabet when the UI is neither Turkish nor RTL, and mode 2 alphabet when it is RTL.
     */
    static final String LATIN = "abcdefghijklmnopqrstuvwxyz";
    /**
     * Mode 0 alphabet for RTL UIs; buildKeys makes one key per char.
     */
    static final String HEBREW = "אבגדהוזחטיכךלמםנןסעפףצץקרשת";
    /**
     * Mode 2 alphabet for non-Turkish left-to-right UIs. buildKeys splits by charAt, so each vowel
     * sign and mark also becomes its own key.
     */
    static final String HINDI = "अआइईउऊएऐओऔकखगघचछजझटठडढणतथदधनपफबभमयरलवशषसहािीुूेैोौं्";
    /**
     * Mode 1 key set: digits plus a few punctuation marks that appear in titles.
     */
    static final String DIGITS = "1234567890.-'&:!?";

    /**
     * Host activity that supplies sizing helpers, the app map, the main-thread handler and
     * navigation; every view here is built through it.
     */
    final MainActivity activity;
    /**
     * Built once in the constructor from activity.all and passed to every title lookup.
     */
    final Search.Apps apps;
    /**
     * Apps found at construction that offer their own search; render filters them by query into
     * the 'Search in Apps' chips.
     */
    final java.util.List<Search.AppSearchEntry> searchableApps;
    /**
     * True when some activity resolves the speech recognition intent, which is what prompt()
     * needs.
     */
    final boolean voice;
    /**
     * True when in-process recognition is available; when false, listen() goes straight to
     * prompt().
     */
    final boolean live;
    /**
     * Made lazily on the first live listen and reused; destroyed and nulled in release().
     */
    SpeechRecognizer recognizer;

    /**
     * Full-screen modal container from the activity. It holds the panel and, above it, the info
     * sheet's scrim.
     */
    final FrameLayout layer;
    /**
     * The typed query. Every mutating method ends in changed(), so the query line, rows and
     * pending fetch stay in step with it.
     */
    final StringBuilder query = new StringBuilder();
    final TextView queryView;
    final HorizontalScrollView keyScroll;
    final LinearLayout keys;
    final ScrollView results;
    /**
     * Holds, top to bottom, heading TextViews each followed by a HorizontalScrollView that wraps
     * one LinearLayout row, plus plain note TextViews; firstRow depends on this shape.
     */
    final LinearLayout list;
    /**
     * Keyboard mode 0, 1 or 2 as described at buildKeys; starts at 0.
     */
    int mode;
    /**
     * Two threads, so the title, stremio and provider lookups can overlap; shut down in release().
     */
    final ExecutorService net = Executors.newFixedThreadPool(2);
    /**
     * Single thread, so images are fetched one at a time in submission order.
     */
    final ExecutorService img = Executors.newSingleThreadExecutor();
    /**
     * Bumped by every changed(). A background answer that captured an older value is still cached
     * but is not drawn.
     */
    int gen;
    /**
     * Set by release(); every posted callback checks it before touching views or caches.
     */
    boolean closed;
    /**
     * The last query whose title lookup threw. render shows the offline message for it instead of
     * 'Searching…', but only while the cache has no entry for that query.
     */
    String failed;
    /**
     * Scrim of the open info sheet, or null. While it is set, outside taps, BACK and dispatch()
     * act on the sheet.
     */
    FrameLayout sheet;
    /**
     * Card that opened the sheet; closeSheet refocuses it if it is still attached.
     */
    View sheetReturn;
    /**
     * Rows rebuilt by each render; null when absent, so late fill calls know whether to create a
     * row or refill it.
     */
    LinearLayout titleRow, stremioRow, inAppRow;
    TextView titleStatus;
    /**
     * Title results keyed by lowercased query. Access order (third constructor argument true) plus
     * removeEldestEntry make this an LRU of 20 queries: the 21st put evicts the entry least
     * recently read or written.
     */
    final java.util.Map<String, java.util.List<Search.Title>> cache =
            new java.util.LinkedHashMap<String, java.util.List<Search.Title>>(24, 0.75f, true) {
                @Override
                protected boolean removeEldestEntry(java.util.Map.Entry<String, java.util.List<Search.Title>> e) {
                    return size() > 20;
                }
            };
    /**
     * Same 20-entry LRU for stremio lookups; fillStremio filters these against cache by imdb id.
     */
    final java.util.Map<String, java.util.List<Search.Title>> stremioCache =
            new java.util.LinkedHashMap<String, java.util.List<Search.Title>>(24, 0.75f, true) {
                @Override
                protected boolean removeEldestEntry(java.util.Map.Entry<String, java.util.List<Search.Title>> e) {
                    return size() > 20;
                }
            };
    /**
     * Same 20-entry LRU for in-app provider results; changed() also checks it to decide whether a
     * fetch is needed.
     */
    final java.util.Map<String, java.util.List<Search.InAppResult>> inAppCache =
            new java.util.LinkedHashMap<String, java.util.List<Search.InAppResult>>(24, 0.75f, true) {
                @Override
                protected boolean removeEldestEntry(java.util.Map.Entry<String, java.util.List<Search.InAppResult>> e) {
                    return size() > 20;
                }
            };
    /**
     * Keyed by URL and bounded in bytes, because sizeOf returns each bitmap's byte count; a 192 MB
     * heap allows 16 MB of images.
     */
    final android.util.LruCache<String, android.graphics.Bitmap> bitmaps =
            new android.util.LruCache<String, android.graphics.Bitmap>((int) (Runtime.getRuntime().maxMemory() / 12)) {
                @Override
                protected int sizeOf(String key, android.graphics.Bitmap b) {
                    return b.getByteCount();
                }
            };
    /**
     * One stable Runnable instance, so removeCallbacks in changed() and release() can cancel the
     * pending debounced fetch.
     */
    final Runnable fetch = this::fetchTitles;

    ImageView mic;
    GradientDrawable micBg;
    /**
     * listening is true while a live session runs. heard is true once this session got a partial
     * result, which makes onError leave that text in place.
     */
    boolean listening, heard;

    /**
     * Builds the whole view tree eagerly, then draws the keys, the hint and the suggestion rows,
     * so the panel works as soon as the constructor returns.
     */
    SearchPanel(MainActivity activity) {
        this.activity = activity;
        apps = Search.apps(activity, activity.all);
        searchableApps = Search.discoverSearchableApps(activity);
        // Only asks the package manager whether a handler exists; nothing is launched.
        voice = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                .resolveActivity(activity.getPackageManager()) != null;
        live = SpeechRecognizer.isRecognitionAvailable(activity);

        // Popup: a blurred backdrop, one centred glass panel, results as cards.
        layer = activity.modalLayer();
        // The layer takes clicks itself; the listener below closes the sheet first if one is open,
        // otherwise the whole search.
        layer.setClickable(true);
        layer.setClipChildren(false);
        layer.setClipToPadding(false);
        activity.addBlurredBackdrop(layer, 0x55000000);
        layer.setOnClickListener(v -> {
            if (sheet != null) closeSheet(); else close();
        });

        // Screen width minus 72 dp, clamped to 520–780 dp. At a 960 dp screen the width is 780 dp;
        // at a 560 dp screen, 488 rises to 520 dp.
        int panelW = Math.min(activity.dp(780),
                Math.max(activity.dp(520), activity.screenW - activity.dp(72)));
        // Screen height minus 60 dp, clamped to 340–448 dp. showSheet uses the same two formulas,
        // so the sheet covers the panel exactly.
        int panelH = Math.min(activity.dp(448),
                Math.max(activity.dp(340), activity.screenH - activity.dp(60)));
        LinearLayout panel = new LinearLayout(activity);
        panel.setOrientation(LinearLayout.VERTICAL);
        // Clickable so taps inside the panel are consumed here and don't reach the layer's close
        // listener.
        panel.setClickable(true);
        panel.setClipChildren(true);
        panel.setClipToPadding(true);
        // Glass panel with a soft lens and rim.
        MainActivity.LiquidGlass g = new MainActivity.LiquidGlass(
                activity.dp(24), 0xB8181A22, activity.glassSource,
                activity.screenW, activity.screenH, activity.unit);
        g.lens = activity.dp(10);
        g.rimStrength = 0.45f;
        panel.setBackground(g);
        panel.setOutlineProvider(activity.roundedOutline(new float[] { activity.dp(24) }));
        // Clipping to the outline keeps the glass background and all children inside the 24 dp
        // corners.
        panel.setClipToOutline(true);
        panel.setElevation(activity.dp(28));

        // Header: search icon, title, then the query box (fills the rest) and the mic.
        LinearLayout header = new LinearLayout(activity);
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        header.setClipChildren(false);
        header.setClipToPadding(false);
        header.setPadding(activity.dp(22), activity.dp(14), activity.dp(20), activity.dp(13));
        ImageView left = new ImageView(activity);
        left.setScaleType(ImageView.ScaleType.FIT_CENTER);
        left.setImageBitmap(Glyphs.get("search", activity.dp(17), 0xFFF4F4F6));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(activity.dp(17), activity.dp(17));
        lp.setMarginEnd(activity.dp(9));
        header.addView(left, lp);
        TextView title = activity.text(15.5f, Ui.font(activity, "semibold"), 1f);
        title.setTextColor(0xFFF4F4F6);
        title.setText(t("Search", "Ara"));
        title.setShadowLayer(0, 0, 0, 0);
        LinearLayout.LayoutParams tp = new LinearLayout.LayoutParams(-2, -2);
        tp.setMarginEnd(activity.dp(16));
        header.addView(title, tp);

        LinearLayout qbox = new LinearLayout(activity);
        qbox.setOrientation(LinearLayout.HORIZONTAL);
        qbox.setGravity(Gravity.CENTER_VERTICAL);
        GradientDrawable qbg = new GradientDrawable();
        qbg.setCornerRadius(activity.dp(13));
        qbg.setColor(0x16FFFFFF);
        qbg.setStroke(Math.max(1, activity.dp(0.8f)), 0x26FFFFFF);
        qbox.setBackground(qbg);
        qbox.setPadding(activity.dp(14), activity.dp(7), activity.dp(14), activity.dp(7));
        queryView = activity.text(16, Ui.font(activity, "medium"), 1f);
        queryView.setSingleLine(true);
        // Ellipsizes at the start, so the end of a long query, where new letters appear, stays
        // visible.
        queryView.setEllipsize(TextUtils.TruncateAt.START);
        queryView.setShadowLayer(0, 0, 0, 0);
        qbox.addView(queryView, new LinearLayout.LayoutParams(-1, -2));
        // Zero width with weight 1 makes the query box take whatever the icon, title and mic
        // leave.
        header.addView(qbox, new LinearLayout.LayoutParams(0, -2, 1));

        // The mic exists only if some voice path exists. Otherwise mic stays null, and every focus
        // rule below checks for that.
        if (voice || live) {
            mic = new ImageView(activity);
            // The generated id lets keys name the mic as their up-focus target.
            mic.setId(View.generateViewId());
            mic.setScaleType(ImageView.ScaleType.FIT_CENTER);
            mic.setCropToPadding(false);
            int mpad = activity.dp(8);
            mic.setPadding(mpad, mpad, mpad, mpad);
            mic.setFocusable(true);
            mic.setClickable(true);
            micBg = new GradientDrawable();
            micBg.setShape(GradientDrawable.OVAL);
            mic.setBackground(micBg);
            mic.setOnFocusChangeListener((v, f) -> {
                // Focus repaints the mic's colours and grows it by 10 %.
                paintMic();
                v.animate().scaleX(f ? 1.1f : 1f).scaleY(f ? 1.1f : 1f).setDuration(150)
                        .setInterpolator(MainActivity.LIFT).start();
            });
            mic.setOnClickListener(v -> listen());
            paintMic();
            LinearLayout.LayoutParams mp = new LinearLayout.LayoutParams(
                    activity.dp(36), activity.dp(36));
            mp.gravity = Gravity.CENTER_VERTICAL;
            mp.setMarginStart(activity.dp(12));
            header.addView(mic, mp);
        }
        panel.addView(header, new LinearLayout.LayoutParams(-1, -2));

        View sep1 = new View(activity);
        sep1.setBackgroundColor(0x1FFFFFFF);
        panel.addView(sep1, new LinearLayout.LayoutParams(-1, Math.max(1, activity.dp(0.8f))));

        // Keyboard strip, scrolls horizontally.
        keyScroll = new HorizontalScrollView(activity);
        keyScroll.setHorizontalScrollBarEnabled(false);
        keyScroll.setOverScrollMode(HorizontalScrollView.OVER_SCROLL_NEVER);
        keyScroll.setClipToPadding(false);
        keyScroll.setClipChildren(false);
        keyScroll.setBackgroundColor(0x0BFFFFFF);
        keyScroll.setPadding(activity.dp(18), activity.dp(6), activity.dp(18), activity.dp(6));
        keys = new LinearLayout(activity);
        keys.setOrientation(LinearLayout.HORIZONTAL);
        keys.setClipChildren(false);
        keyScroll.addView(keys);
        panel.addView(keyScroll, new LinearLayout.LayoutParams(-1, activity.dp(46)));

        View sep2 = new View(activity);
        sep2.setBackgroundColor(0x14FFFFFF);
        panel.addView(sep2, new LinearLayout.LayoutParams(-1, Math.max(1, activity.dp(0.8f))));

        // Result rows scroll vertically.
        results = new ScrollView(activity);
        results.setVerticalScrollBarEnabled(false);
        results.setOverScrollMode(ScrollView.OVER_SCROLL_NEVER);
        results.setClipChildren(false);
        results.setClipToPadding(false);
        results.setPadding(0, activity.dp(4), 0, activity.dp(18));
        list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setClipChildren(false);
        list.setClipToPadding(false);
        results.addView(list, new ViewGroup.LayoutParams(-1, -2));
        // Zero height with weight 1 gives the results all the panel height left under the header
        // and keys.
        panel.addView(results, new LinearLayout.LayoutParams(-1, 0, 1));
        layer.addView(panel, new FrameLayout.LayoutParams(panelW, panelH, Gravity.CENTER));
        // The panel opens at 95 % scale and animates to full size.
        panel.setScaleX(0.95f);
        panel.setScaleY(0.95f);
        panel.animate().scaleX(1f).scaleY(1f).setDuration(210).setInterpolator(MainActivity.LIFT).start();

        // A null keepTag still focuses the first key here, because keys has no tag until after
        // this first build.
        buildKeys(null);
        showQuery();
        render();
    }

    /** Localized text from the English and Turkish sources. */
    String t(String english, String turkish) {
        return I18n.s(activity, english, turkish);
    }

    /** Same as {@link #t} but for strings taking format args. */
    String t(String english, String turkish, Object... args) {
        return I18n.s(activity, english, turkish, args);
    }

    // Mode 0: the UI language's letters, 1: digits, 2: the alternate alphabet (Latin in RTL, otherwise Hindi).
    void buildKeys(String keepTag) {
        keys.removeAllViews();
        boolean tr = I18n.isTr(activity), rtl = I18n.isRtl(activity);
        String letters;
        if (mode == 1)
            letters = DIGITS;
        else if (mode == 2)
            letters = rtl ? LATIN : HINDI;
        else
            letters = tr ? TURKISH : rtl ? HEBREW : LATIN;

        java.util.List<View> created = new java.util.ArrayList<>();
        for (int i = 0; i < letters.length(); i++) {
            String ch = String.valueOf(letters.charAt(i));
            // ch is a new local on each pass, so each lambda types its own char.
            created.add(key(ch, activity.dp(30), () -> type(ch)));
        }
        created.add(key(t("space", "boşluk"), activity.dp(64), () -> type(" ")));
        created.add(key("⌫", activity.dp(40), this::backspace));
        // The digits toggle reads '123' outside mode 1. In mode 1 it shows the home alphabet's
        // letters and switches back to mode 0.
        created.add(key(mode == 1 ? (rtl ? "אבג" : "abc") : "123",
                activity.dp(48), () -> switchMode(mode == 1 ? 0 : 1)));
        // Alternate-alphabet toggle: RTL UIs switch between Hebrew and Latin, other non-Turkish
        // UIs between Latin and Hindi.
        if (rtl) created.add(key(mode == 2 ? "אבג" : "abc", activity.dp(48), () -> switchMode(mode == 2 ? 0 : 2)));
        else if (!tr) created.add(key(mode == 2 ? "abc" : "अआ", activity.dp(48), () -> switchMode(mode == 2 ? 0 : 2)));
        created.add(key(t("clear", "temizle"), activity.dp(56), this::clear));

        // Stays on the first key when no key matches keepTag.
        View restore = created.get(0);
        for (View k : created) {
            if (mic != null) k.setNextFocusUpId(mic.getId()); // up from any key means the mic
            keys.addView(k);
            if (keepTag != null && keepTag.equals(k.getTag())) restore = k;
        }
        // DOWN from the mic lands on the first key.
        if (mic != null) mic.setNextFocusDownId(created.get(0).getId());
        // Self-referencing left and right targets keep focus from leaving either end of the strip.
        created.get(0).setNextFocusLeftId(created.get(0).getId());
        created.get(created.size() - 1).setNextFocusRightId(created.get(created.size() - 1).getId());
        // On a mode switch, focus the key with the given tag.
        if (keepTag != null || keys.getTag() == null) restore.requestFocus();
        // Marks the strip as built, so later rebuilds with a null keepTag leave focus alone.
        keys.setTag("built");
    }

    /**
     * Makes one keyboard key: a fixed-width frame, 34 dp tall, that turns white with dark text and
     * grows 15 % while focused; a click runs action.
     */
    View key(String label, int width, Runnable action) {
        FrameLayout f = new FrameLayout(activity);
        f.setId(View.generateViewId());  // every key is a potential focus target
        f.setTag(label);
        f.setFocusable(true);
        f.setClickable(true);
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(activity.dp(8));
        bg.setColor(0x00FFFFFF);
        f.setBackground(bg);
        // Labels longer than two chars, such as the space and clear words, get the smaller font.
        TextView t = activity.text(label.length() > 2 ? 13 : 17, Ui.font(activity, "medium"), 1f);
        t.setText(label);
        t.setGravity(Gravity.CENTER);
        t.setShadowLayer(0, 0, 0, 0);
        f.addView(t, activity.match());
        f.setOnFocusChangeListener((v, has) -> {
            bg.setColor(has ? 0xFFFFFFFF : 0x00FFFFFF);
            t.setTextColor(has ? 0xFF111114 : 0xFFFFFFFF);
            v.animate().scaleX(has ? 1.15f : 1f).scaleY(has ? 1.15f : 1f).setDuration(150).start();
        });
        f.setOnClickListener(v -> action.run());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, activity.dp(34));
        lp.gravity = Gravity.CENTER_VERTICAL;
        f.setLayoutParams(lp);
        return f;
    }

    /**
     * In the non-RTL layouts, keepTag is the label the pressed toggle carries after the rebuild,
     * so focus stays on it. Digits back to letters passes '123', the alternate alphabet back
     * passes 'अआ', and entering any other mode passes 'abc'.
     */
    void switchMode(int m) {
        int from = mode;
        mode = m;
        buildKeys(m == 0 ? (from == 1 ? "123" : "अआ") : "abc");
    }

    /**
     * A space is dropped when the query is empty or already ends in one, so spaces never lead or
     * repeat: 'a' followed by two spaces gives 'a '.
     */
    void type(String ch) {
        if (ch.equals(" ") && (query.length() == 0 || query.charAt(query.length() - 1) == ' '))
            return;
        query.append(ch);
        changed();
    }

    void backspace() {
        // Returns early on an empty query, so nothing is redrawn or fetched.
        if (query.length() == 0) return;
        query.setLength(query.length() - 1);
        changed();
    }

    void clear() {
        query.setLength(0);
        changed();
    }

    /**
     * Replaces the whole query, for chips and voice; it still goes through changed(), so rows and
     * fetching follow.
     */
    void setQuery(String text) {
        query.setLength(0);
        query.append(text);
        changed();
    }

    /** Mic colours: red while listening, filled when focused. */
    void paintMic() {
        if (mic == null) return;
        boolean focused = mic.isFocused();
        // Listening wins over focus and gives a red fill and stroke. The glyph turns dark only
        // when focused and idle, to contrast with the near-white fill.
        micBg.setColor(listening ? 0xFFFF3B30 : focused ? 0xF2FFFFFF : 0x1EFFFFFF);
        micBg.setStroke(Math.max(1, activity.dp(0.8f)),
                listening ? 0xFFFF3B30 : focused ? 0xFFFFFFFF : 0x2EFFFFFF);
        mic.setImageBitmap(Glyphs.get("mic", activity.dp(22),
                !listening && focused ? 0xFF111114 : 0xFFF4F4F6));
    }

    /** Toggles live dictation; falls back to the system voice dialog when it isn't available. */
    void listen() {
        // A second press while listening asks the recognizer to stop; onResults or onError then
        // resets the state through stopped().
        if (listening) {
            if (recognizer != null) recognizer.stopListening();
            return;
        }
        if (!live) {
            prompt();
            return;
        }
        // Without audio permission it asks and returns; the answer is expected back through
        // onMicPermission, which calls listen again or falls back to prompt.
        if (activity.checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            activity.requestPermissions(new String[] { Manifest.permission.RECORD_AUDIO }, REQ_MIC);
            return;
        }
        try {
            // One recognizer is made on first use and reused on later presses.
            if (recognizer == null) {
                recognizer = SpeechRecognizer.createSpeechRecognizer(activity);
                recognizer.setRecognitionListener(new Dictation());
            }
            // State is set before startListening, so the hint reads 'Listening…' and the mic turns
            // red at once.
            listening = true;
            heard = false;
            paintMic();
            showQuery();
            recognizer.startListening(speechIntent());
        } catch (Exception e) {
            stopped();
            prompt();
        }
    }

    void onMicPermission(boolean granted) {
        // Denial falls back to the system dialog through prompt().
        if (granted) listen();
        else prompt();
    }

    /**
     * Intent shared by live dictation and the system dialog: web-search model, the UI locale as a
     * language tag, one result, partial results on, and one extra language, Hindi for non-Turkish
     * LTR UIs and English otherwise.
     */
    Intent speechIntent() {
        boolean tr = I18n.isTr(activity);
        String lang = I18n.locale(activity).toLanguageTag();
        return new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_WEB_SEARCH)
                .putExtra(RecognizerIntent.EXTRA_LANGUAGE, lang)
                .putExtra("android.speech.extra.EXTRA_ADDITIONAL_LANGUAGES",
                        new String[] { !tr && !I18n.isRtl(activity) ? "hi-IN" : "en-US" })
                .putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true)
                .putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1)
                .putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, activity.getPackageName())
                .putExtra(RecognizerIntent.EXTRA_PROMPT,
                        t("Say a movie, show or app", "Bir film, dizi veya uygulama söyleyin"));
    }

    /** The system voice-input dialog; its answer arrives through {@link #onVoice}. */
    void prompt() {
        // Shows a toast instead when no activity handles voice input.
        if (!voice) {
            activity.toast(t("Voice input isn't available on this TV", "Bu TV'de sesli arama kullanılamıyor"));
            return;
        }
        try {
            Intent intent = speechIntent();
            // The dialog path drops partial results; onVoice reads only the final answer.
            intent.removeExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS);
            activity.startActivityForResult(intent, REQ_VOICE);
        } catch (Exception e) {
            activity.toast(t("Voice input isn't available on this TV", "Bu TV'de sesli arama kullanılamıyor"));
        }
    }

    /**
     * Ends a listening session in the UI: clears the flag, settles the scale that onRmsChanged
     * pulsed (1.12 if focused, else 1), and redraws the mic and the hint.
     */
    void stopped() {
        listening = false;
        if (mic != null) {
            mic.animate().scaleX(mic.isFocused() ? 1.12f : 1f).scaleY(mic.isFocused() ? 1.12f : 1f)
                    .setDuration(150).start();
        }
        paintMic();
        showQuery();
    }

    void onVoice(Intent data) {
        // Null data or an empty result list leaves the query unchanged; otherwise the first
        // candidate replaces it.
        if (data == null) return;
        java.util.ArrayList<String> heardText = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
        if (heardText != null && !heardText.isEmpty()) setQuery(heardText.get(0));
    }

    /** One line: a dimmed hint while empty, the query once typed. */
    void showQuery() {
        boolean empty = query.length() == 0;
        queryView.setText(empty
                ? t(listening ? "Listening…" : "Search apps, movies and shows",
                        listening ? "Dinleniyor…" : "Uygulama, film ve dizi ara")
                : query);
        // The hint is dimmed to 45 % so it reads as a placeholder, not as typed text.
        queryView.setAlpha(empty ? 0.45f : 1f);
    }

    /**
     * Central step after any edit: update the line, cancel the pending fetch, bump gen so answers
     * in flight won't draw, cancel Search's work, and redraw from the caches. A fetch is scheduled
     * only when something for this query is uncached, so retyping a query already in both caches
     * renders with no network call.
     */
    void changed() {
        showQuery();
        activity.handler.removeCallbacks(fetch);
        gen++;
        Search.cancel();
        render();
        String q = queryText();
        // Because && binds tighter than ||, this reads: length of at least 2 and either (titles on
        // and a title-cache miss) or an in-app-cache miss.
        boolean needsFetch = q.length() >= 2 &&
                (Search.titlesEnabled(activity) && !cache.containsKey(q.toLowerCase()) ||
                        !inAppCache.containsKey(q.toLowerCase()));
        if (needsFetch) activity.handler.postDelayed(fetch, DEBOUNCE_MS);
    }

    String queryText() {
        // Trimmed query used for cache keys and length checks; 'ab ' counts as 'ab', so typing a
        // trailing space reuses cached results.
        return query.toString().trim();
    }

    /** Rebuilds the result rows: local matches instantly, streaming titles when they land. */
    void render() {
        // If focus sits on a result, removeAllViews destroys it; the end of this method moves
        // focus back to the first key.
        View f = activity.getCurrentFocus();
        boolean keepFocus = f != null && isInside(f, list);
        list.removeAllViews();
        // Row references are cleared because their views are gone; the fill methods check them for
        // null.
        inAppRow = null;
        stremioRow = null;
        titleRow = null;
        titleStatus = null;
        String q = queryText();
        if (q.isEmpty()) {
            renderSuggestions();
        } else {
            java.util.List<View> local = localResults(q);
            if (!local.isEmpty()) addRow(t("Apps & Settings", "Uygulamalar ve Ayarlar"),
                    local, activity.dp(92));
            boolean appRow = false;
            // App-search chips and in-app results need at least two chars.
            if (q.length() >= 2) {
                java.util.List<Search.AppSearchTarget> apps = Search.appSearchTargets(searchableApps, q);
                if (!apps.isEmpty()) {
                    java.util.List<View> chips = new java.util.ArrayList<>();
                    for (Search.AppSearchTarget app : apps) chips.add(chip(app.label,
                            () -> Search.openAppSearch(activity, app)));
                    addRow(t("Search in Apps", "Uygulamalarda Ara"), chips, activity.dp(40));
                    appRow = true;
                }
                java.util.List<Search.InAppResult> inApp = inAppCache.get(q.toLowerCase());
                if (inApp != null && !inApp.isEmpty()) {
                    fillInApp(inApp);
                }
            }
            if (q.length() >= 2 && Search.titlesEnabled(activity)) {
                // The title row is added empty at once so its position is fixed; fillTitles or
                // titleStatus fills it now or when the fetch lands.
                titleRow = addRow(t("Movies & TV", "Filmler ve Diziler"),
                        new java.util.ArrayList<>(), activity.dp(162));
                java.util.List<Search.Title> cached = cache.get(q.toLowerCase());
                if (cached != null) fillTitles(cached);
                else titleStatus(t(q.equals(failed) ? "Can’t reach the internet" : "Searching…",
                        q.equals(failed) ? "İnternete ulaşılamıyor" : "Aranıyor…"));
                if (Search.hasStremioApp(activity)) {
                    java.util.List<Search.Title> s = stremioCache.get(q.toLowerCase());
                    if (s != null) fillStremio(s);
                }
            } else if (local.isEmpty() && !appRow) {
                // Reached only when nothing else shows: under two chars it asks for more typing,
                // otherwise it says there are no results.
                addNote(q.length() < 2
                        ? t("Keep typing to search movies and shows",
                        "Film ve dizileri aramak için yazmaya devam edin")
                        : t("No results", "Sonuç bulunamadı"));
            }
        }
        if (keepFocus) firstKey().requestFocus();
    }

    View firstKey() {
        // First key view; buildKeys always adds the control keys, so after construction there is
        // always one.
        return keys.getChildAt(0);
    }

    static boolean isInside(View v, View ancestor) {
        // Walks up from v, v itself included, until a parent that isn't a View such as the view
        // root; true as soon as ancestor is met.
        for (Object p = v; p instanceof View; p = ((View) p).getParent()) {
            if (p == ancestor) return true;
        }
        return false;
    }

    /** Before typing: recent searches, then trending titles. */
    void renderSuggestions() {
        java.util.List<String> recents = Search.recent(activity);
        if (!recents.isEmpty()) {
            java.util.List<View> chips = new java.util.ArrayList<>();
            // Each recent search becomes a chip that refills the query with it.
            for (final String s : recents) chips.add(chip(s, () -> setQuery(s)));
            chips.add(chip(t("Clear", "Temizle"), () -> {
                Search.clearRecent(activity);
                render();
                // The Clear chip is gone after render, so focus moves to the keys.
                firstKey().requestFocus();
            }));
            addRow(t("Recent Searches", "Son Aramalar"), chips, activity.dp(44));
        }
        java.util.List<View> trending = new java.util.ArrayList<>();
        java.util.Set<String> seen = new java.util.HashSet<>();
        java.util.List<Suggestions.Item> pool = activity.heroItems;
        // Takes activity.heroItems first, else the cached suggestion list.
        if (pool == null || pool.isEmpty()) pool = Suggestions.cached(activity, true);
        if (pool != null) for (Suggestions.Item it : pool) {
            if ("news".equals(it.type) || it.title == null || it.title.isEmpty()) continue;
            // seen.add returns false for a title already added, so duplicates are skipped.
            if (!seen.add(it.title)) continue;
            // Only titles, not app launches.
            if (!it.pkg.isEmpty()) continue;
            trending.add(chip(it.title, () -> setQuery(it.title)));
            // At most 10 trending chips.
            if (trending.size() >= 10) break;
        }
        if (!trending.isEmpty()) addRow(t("Trending", "Trendler"), trending, activity.dp(44));
        if (recents.isEmpty() && trending.isEmpty()) {
            addNote(t("Type to search your apps, settings, movies and shows",
                    "Uygulamalarınızı, ayarlarınızı, filmleri ve dizileri aramak için yazın"));
        }
    }

    /**
     * Scores apps (except the folder and inputs entries), inputs and actions against q and keeps
     * scores of 0 and up. Sorting is ascending, so lower scores rank first, and only the top 14
     * cards are returned. Actions get +1, so an app with an equal score sorts ahead.
     * Collections.sort is stable, so remaining ties keep the order apps, inputs, actions.
     */
    java.util.List<View> localResults(String q) {
        java.util.List<Object[]> ranked = new java.util.ArrayList<>();
        for (MainActivity.AppEntry a : activity.all.values()) {
            if (a.key.equals("special:folder") || a.key.equals("special:inputs")) continue;
            int s = Search.score(a.label, null, q);
            // Each entry is {score, card}; a card is built even if the 14 limit later cuts it.
            if (s >= 0) ranked.add(new Object[] { s, appCard(a) });
        }
        for (Inputs.Input in : activity.inputs) {
            // Inputs also match a fixed set of English and Turkish source keywords.
            int s = Search.score(in.label, "input hdmi av tv source giriş kaynak", q);
            if (s >= 0) ranked.add(new Object[] { s,
                    actionCard(in.label, Inputs.glyph(in), () -> Inputs.open(activity, in)) });
        }
        for (Object[] a : actions()) {
            int s = Search.score((String) a[0], (String) a[1], q);
            if (s >= 0) ranked.add(new Object[] { s + 1,
                    actionCard((String) a[0], (String) a[2], (Runnable) a[3]) });
        }
        java.util.Collections.sort(ranked, (a, b) -> Integer.compare((int) a[0], (int) b[0]));
        java.util.List<View> out = new java.util.ArrayList<>();
        for (int i = 0; i < ranked.size() && i < 14; i++) out.add((View) ranked.get(i)[1]);
        return out;
    }

    /** Searchable actions: label, keywords, glyph, action. */
    java.util.List<Object[]> actions() {
        // Each entry is {label, space-separated keywords in several languages, glyph name,
        // Runnable}; localResults reads them by index, so the field order must stay.
        java.util.List<Object[]> a = new java.util.ArrayList<>();
        a.add(new Object[] { t("Control Center", "Denetim Merkezi"),
                "controls power sleep denetim güç uyku לוח בקרה כיבוי שינה", "controls",
                (Runnable) () -> {
                    close();
                    activity.showControlCenter();
                } });
        a.add(new Object[] { t("Weather Forecast", "Hava Durumu Tahmini"),
                "weather temperature rain hava sıcaklık yağmur מזג אוויר טמפרטורה גשם תחזית", "refresh",
                (Runnable) () -> {
                    close();
                    activity.showWeather();
                } });
        a.add(new Object[] { t("Switch Profile", "Profil Değiştir"),
                "profile user who profil kullanıcı kişi פרופיל משתמש צופה", "controls", (Runnable) () -> {
                    close();
                    activity.showProfilePicker(false);
                } });
        a.add(new Object[] { t("Home Settings", "tvOS Launcher Ayarları"),
                "settings launcher preferences ayarlar görünüm sahneler dil הגדרות מסך הבית שפה סצנות", "gear",
                (Runnable) () -> {
                    // Unlike the entries above, this one does not close the panel; it sets
                    // returningFromSettings and starts SettingsActivity.
                    activity.returningFromSettings = true;
                    activity.startActivity(new Intent(activity, SettingsActivity.class));
                } });
        a.add(new Object[] { t("Refresh Carousel", "Vitrin Yenile"),
                "refresh reload news recommendations yenile haberler öneriler רענון חדשות המלצות", "refresh",
                (Runnable) () -> {
                    close();
                    activity.refreshAll();
                } });
        a.add(new Object[] { "Wi-Fi", "wifi network internet ağ רשת אינטרנט אלחוטי", "wifi",
                settings(Settings.ACTION_WIFI_SETTINGS) });
        a.add(new Object[] { "Bluetooth",
                "bluetooth remote controller headphones speaker pair kumanda kulaklık hoparlör שלט אוזניות רמקול צימוד",
                "gamepad", settings(Settings.ACTION_BLUETOOTH_SETTINGS) });
        a.add(new Object[] { t("Sound", "Ses"), "sound audio volume speaker ses hoparlör צליל שמע עוצמה רמקול",
                "audio", settings(Settings.ACTION_SOUND_SETTINGS) });
        a.add(new Object[] { t("Display", "Ekran"), "display resolution screen picture ekran çözünürlük görüntü תצוגה מסך רזולוציה תמונה",
                "present", settings(Settings.ACTION_DISPLAY_SETTINGS) });
        a.add(new Object[] { t("Screen Saver", "Ekran Koruyucu"), "screensaver dream ambient ekran koruyucu שומר מסך מצב אווירה", "moon",
                settings(Settings.ACTION_DREAM_SETTINGS) });
        a.add(new Object[] { t("Date & Time", "Tarih ve Saat"), "date time clock tarih saat תאריך שעה שעון", "timer",
                settings(Settings.ACTION_DATE_SETTINGS) });
        a.add(new Object[] { t("Accessibility", "Erişilebilirlik"), "accessibility captions erişilebilirlik altyazı נגישות כתוביות", "accessibility",
                settings(Settings.ACTION_ACCESSIBILITY_SETTINGS) });
        a.add(new Object[] { t("Apps", "Uygulamalar"), "apps applications uninstall storage uygulamalar kaldır depolama אפליקציות הסרה אחסון", "memory",
                settings(Settings.ACTION_APPLICATION_SETTINGS) });
        a.add(new Object[] { t("Storage", "Depolama"), "storage space memory depolama alan bellek אחסון מקום זיכרון", "memory",
                settings(Settings.ACTION_INTERNAL_STORAGE_SETTINGS) });
        a.add(new Object[] { t("TV Settings", "TV Ayarları"),
                "settings system device ayarlar sistem cihaz", "gear", settings(Settings.ACTION_SETTINGS) });
        return a;
    }

    /**
     * Runnable that opens the given system settings screen, or the main settings screen when
     * Suggestions.start reports failure.
     */
    Runnable settings(String action) {
        return () -> {
            if (!Suggestions.start(activity, new Intent(action)))
                Suggestions.start(activity, new Intent(Settings.ACTION_SETTINGS));
        };
    }

    /**
     * Adds a heading and a sideways-scrolling row to list, then fills it. The scroll view is the
     * item height plus 16 dp, matching its 8 dp top and bottom padding. Returns the inner row, so
     * setItems can refill it later.
     */
    LinearLayout addRow(String heading, java.util.List<View> children, int height) {
        TextView head = activity.text(12.5f, Ui.font(activity, "semibold"), 0.72f);
        head.setText(heading);
        head.setShadowLayer(0, 0, 0, 0);
        head.setPadding(activity.dp(22), activity.dp(12), activity.dp(22), activity.dp(2));
        list.addView(head);
        HorizontalScrollView hs = new HorizontalScrollView(activity);
        hs.setHorizontalScrollBarEnabled(false);
        hs.setOverScrollMode(HorizontalScrollView.OVER_SCROLL_NEVER);
        hs.setClipToPadding(false);
        hs.setClipChildren(false);
        hs.setPadding(activity.dp(22), activity.dp(8), activity.dp(22), activity.dp(8));
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setClipChildren(false);
        row.setClipToPadding(false);
        hs.addView(row);
        list.addView(hs, new LinearLayout.LayoutParams(-1, height + activity.dp(16)));
        setItems(row, children);
        return row;
    }

    /**
     * Replaces a row's items, giving each an id so focus links can name it, and a 14 dp right
     * margin. LinearLayout params already set, such as chip's 28 dp height, are kept.
     */
    void setItems(LinearLayout row, java.util.List<View> children) {
        row.removeAllViews();
        for (View c : children) {
            if (c.getId() == View.NO_ID) c.setId(View.generateViewId());
            LinearLayout.LayoutParams lp = c.getLayoutParams() instanceof LinearLayout.LayoutParams
                    ? (LinearLayout.LayoutParams) c.getLayoutParams()
                    : new LinearLayout.LayoutParams(-2, -2);
            lp.rightMargin = activity.dp(14);
            row.addView(c, lp);
        }
        // LEFT stops at the first result, RIGHT stops at the last one.
        if (!children.isEmpty()) {
            children.get(0).setNextFocusLeftId(children.get(0).getId());
            View last = children.get(children.size() - 1);
            last.setNextFocusRightId(last.getId());
        }
    }

    /**
     * Notes are plain text appended straight to list, not in a HorizontalScrollView, so firstRow
     * skips them.
     */
    void addNote(String msg) {
        TextView t = activity.text(14, Ui.font(activity, "regular"), 0.6f);
        t.setText(msg);
        t.setShadowLayer(0, 0, 0, 0);
        t.setPadding(activity.dp(22), activity.dp(20), activity.dp(22), 0);
        list.addView(t);
    }

    /**
     * Replaces the title row's contents with one message, 144 dp tall so the row keeps its height;
     * does nothing without a title row.
     */
    void titleStatus(String msg) {
        if (titleRow == null) return;
        titleRow.removeAllViews();
        titleStatus = activity.text(14, Ui.font(activity, "regular"), 0.6f);
        titleStatus.setText(msg);
        titleStatus.setShadowLayer(0, 0, 0, 0);
        titleRow.addView(titleStatus, new LinearLayout.LayoutParams(-2, activity.dp(144)));
        titleStatus.setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * Runs on the main thread after the debounce. It captures gen and the lowercased key, then
     * sends up to three lookups to net for whatever is not cached. Each answer posts back to the
     * handler, where it is cached even when stale, so retyping that query is instant, but drawn
     * only if gen hasn't moved.
     */
    void fetchTitles() {
        String q = queryText();
        // The query may have changed during the delay, so length is checked again; release() also
        // stops it here.
        if (q.length() < 2 || closed) return;
        int g = gen;
        String key = q.toLowerCase();
        if (Search.titlesEnabled(activity) && !cache.containsKey(key)) net.execute(() -> {
            java.util.List<Search.Title> r;
            try {
                // Blocking lookup, run on a net thread.
                r = Search.titles(activity, q, apps);
            } catch (Exception e) {
                android.util.Log.w("TvHome", "search: " + e);
                r = null;
            }
            final java.util.List<Search.Title> result = r;
            activity.handler.post(() -> {
                if (closed) return;
                // A failure is not cached; it only sets failed, so a later changed() sees a cache
                // miss and tries again.
                if (result != null) cache.put(key, result);
                else failed = q;
                if (g != gen) return;            // the query moved on; this answer is stale
                if (result != null) fillTitles(result);
                else titleStatus(t("Can’t reach the internet", "İnternete ulaşılamıyor"));
            });
        });
        if (Search.titlesEnabled(activity) && Search.hasStremioApp(activity) && !stremioCache.containsKey(key)) net.execute(() -> {
            java.util.List<Search.Title> s;
            try {
                s = Search.stremio(activity, q);
            } catch (Exception e) {
                // A failed lookup just returns: nothing is cached or shown, and a later fetch
                // retries.
                return;
            }
            activity.handler.post(() -> {
                if (closed) return;
                stremioCache.put(key, s);
                if (g == gen) fillStremio(s);
            });
        });
        /* In-app results from the apps' search providers. */
        if (!inAppCache.containsKey(key)) net.execute(() -> {
            java.util.List<Search.InAppResult> ia = Search.queryAppSearchProviders(activity, q, 12);
            activity.handler.post(() -> {
                if (closed) return;
                inAppCache.put(key, ia);
                if (g == gen) fillInApp(ia);
            });
        });
    }

    /**
     * Fills the title row, or shows the empty message for an empty list. Stremio results are then
     * reapplied, because fillStremio filters against cache and that filter changes once title
     * results exist.
     */
    void fillTitles(java.util.List<Search.Title> titles) {
        if (titleRow == null) return;
        if (titles.isEmpty()) {
            titleStatus(t("No movies or shows found", "Film veya dizi bulunamadı"));
            return;
        }
        java.util.List<View> cards = new java.util.ArrayList<>();
        for (Search.Title t : titles) cards.add(titleCard(t));
        setItems(titleRow, cards);
        // Re-apply the Stremio row now that the title row exists.
        java.util.List<Search.Title> s = stremioCache.get(queryText().toLowerCase());
        if (s != null) fillStremio(s);
    }

    /** Stremio results under their own header, minus titles the main row already shows. */
    void fillStremio(java.util.List<Search.Title> titles) {
        // Gathers the imdb ids of the main results for this query; empty ids are left out, so
        // stremio titles with no id are always shown.
        java.util.Set<String> have = new java.util.HashSet<>();
        java.util.List<Search.Title> ours = cache.get(queryText().toLowerCase());
        if (ours != null) for (Search.Title t : ours) if (!t.imdb.isEmpty()) have.add(t.imdb);
        java.util.List<View> cards = new java.util.ArrayList<>();
        for (Search.Title t : titles)
            if (!have.contains(t.imdb)) cards.add(titleCard(t));
        // When every stremio title is already in the main row, no row is added.
        if (cards.isEmpty()) return;
        if (stremioRow == null) {
            // The header names every app that provides these results.
            java.util.List<String> names = new java.util.ArrayList<>();
            for (Suggestions.Provider p : Suggestions.stremioApps(activity)) names.add(p.name);
            // Falls back to the single app's name when the list of providers is empty.
            if (names.isEmpty()) names.add(Suggestions.stremioApp(activity).name);
            // The translated prefix and suffix wrap the names, so English reads 'On A · B' and
            // Turkish puts its word after the names.
            stremioRow = addRow(t("On ", "") + TextUtils.join(" · ", names) + t("", " üzerinde"),
                    cards, activity.dp(162));
        } else {
            setItems(stremioRow, cards);
        }
    }

    void fillInApp(java.util.List<Search.InAppResult> results) {
        // Null or empty lists draw nothing; otherwise the row is created on the first call and
        // refilled later.
        if (results == null || results.isEmpty()) return;
        java.util.List<View> cards = new java.util.ArrayList<>();
        for (Search.InAppResult r : results) cards.add(inAppCard(r));
        if (inAppRow == null)
            inAppRow = addRow(t("In-App Results", "Uygulama İçi Sonuçlar"), cards, activity.dp(162));
        else
            setItems(inAppRow, cards);
    }

    /**
     * Poster-shaped 86 × 129 dp card. The title text over the image area is hidden once the art
     * loads, and a click saves the query to recents before opening the result.
     */
    View inAppCard(Search.InAppResult r) {
        int w = activity.dp(86), h = activity.dp(129);
        FrameLayout img = new FrameLayout(activity);
        img.setBackgroundColor(0x22FFFFFF);
        ImageView iv = new ImageView(activity);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        img.addView(iv, activity.match());
        TextView label = activity.text(11.5f, Ui.font(activity, "semibold"), 0.85f);
        label.setText(r.title);
        label.setGravity(Gravity.CENTER);
        label.setPadding(activity.dp(6), 0, activity.dp(6), 0);
        img.addView(label, activity.match());
        if (!r.art.isEmpty()) load(iv, r.art, w, label);
        View card = cell(img, w, h,
                r.title + (r.appName.isEmpty() ? "" : "  ·  " + r.appName),
                activity.dp(10));
        card.setOnClickListener(v -> {
            Search.remember(activity, queryText());
            Search.openInAppResult(activity, r);
        });
        return card;
    }

    /**
     * Square 60 dp card. Its background is the app's colour or a dark fallback, with the icon or
     * else the banner on top; a click saves the query, then launches the app with an animation.
     */
    View appCard(MainActivity.AppEntry a) {
        int size = activity.dp(60), radius = activity.dp(14);
        FrameLayout img = new FrameLayout(activity);
        img.setBackgroundColor(a.color != 0 ? a.color : 0xFF1A1C22);
        ImageView iv = new ImageView(activity);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        iv.setImageDrawable(a.icon != null ? a.icon : a.banner);
        img.addView(iv, activity.match());
        View card = cell(img, size, size, a.label, radius, true);
        card.setOnClickListener(v -> {
            Search.remember(activity, queryText());
            activity.launchAnimated(v, a);
        });
        return card;
    }

    /**
     * Square card with a glyph on a gradient; a click saves the query, then runs the action.
     */
    View actionCard(String label, String glyph, Runnable action) {
        int size = activity.dp(60), radius = activity.dp(14);
        ImageView iv = new ImageView(activity);
        iv.setScaleType(ImageView.ScaleType.CENTER);
        iv.setImageBitmap(Glyphs.get(glyph, activity.dp(24), 0xFFF4F4F6));
        GradientDrawable bg = new GradientDrawable(GradientDrawable.Orientation.TL_BR,
                new int[] { 0x38FFFFFF, 0x18FFFFFF });
        bg.setCornerRadius(radius);
        bg.setStroke(Math.max(1, activity.dp(0.8f)), 0x26FFFFFF);
        iv.setBackground(bg);
        View card = cell(iv, size, size, label, radius, true);
        card.setOnClickListener(v -> {
            Search.remember(activity, queryText());
            action.run();
        });
        return card;
    }

    /**
     * 86 × 129 dp poster, a 2:3 ratio. The title text shows until the poster loads and hides it,
     * and a click opens the info sheet rather than launching anything.
     */
    View titleCard(Search.Title t) {
        int w = activity.dp(86), h = activity.dp(129);
        FrameLayout img = new FrameLayout(activity);
        img.setBackgroundColor(0x22FFFFFF);
        ImageView iv = new ImageView(activity);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        img.addView(iv, activity.match());
        TextView label = activity.text(11.5f, Ui.font(activity, "semibold"), 0.85f);
        label.setText(t.title);
        label.setGravity(Gravity.CENTER);
        label.setPadding(activity.dp(6), 0, activity.dp(6), 0);
        img.addView(label, activity.match());

        // Up to three service emblems in the poster's bottom corner.
        LinearLayout emblems = new LinearLayout(activity);
        emblems.setOrientation(LinearLayout.HORIZONTAL);
        emblems.setPadding(activity.dp(4), 0, 0, activity.dp(4));
        int shown = 0;
        for (Search.Offer o : t.offers) {
            // Offers without an icon are skipped and not counted; after three emblems the loop
            // keeps going but adds nothing.
            if (o.icon.isEmpty() || shown >= 3) continue;
            ImageView em = new ImageView(activity);
            em.setScaleType(ImageView.ScaleType.FIT_CENTER);
            round(em, activity.dp(4));
            LinearLayout.LayoutParams ep = new LinearLayout.LayoutParams(
                    activity.dp(18), activity.dp(18));
            ep.rightMargin = activity.dp(3);
            emblems.addView(em, ep);
            // Emblems pass no loading view, so nothing gets hidden when they arrive.
            load(em, o.icon, activity.dp(18), null);
            shown++;
        }
        img.addView(emblems, new FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.START));

        if (!t.poster.isEmpty()) load(iv, t.poster, w, label);
        View card = cell(img, w, h, t.title + (t.year.isEmpty() ? "" : "  ·  " + t.year),
                activity.dp(10), false);
        card.setOnClickListener(v -> showSheet(t, v));
        return card;
    }

    View cell(View img, int w, int h, String label, int radius) {
        return cell(img, w, h, label, radius, false);
    }

    /**
     * Stacks the rounded image over a one-line label in a focusable column. Focus draws the shared
     * ring as the image foreground, scales the image 9 % about its centre, brightens the label and
     * moves it down 3 dp. Centred cells widen the label to at least 74 dp, so names under 60 dp
     * icons have room.
     */
    View cell(View img, int w, int h, String label, int radius, boolean center) {
        LinearLayout cell = new LinearLayout(activity);
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setGravity(center ? Gravity.CENTER_HORIZONTAL : Gravity.START);
        cell.setFocusable(true);
        cell.setClickable(true);
        cell.setClipChildren(false);
        cell.setClipToPadding(false);
        round(img, radius);
        // The same focus ring the home screen's icons use.
        android.graphics.drawable.Drawable ring = SceneHome.createIconFocusRingDrawable(
                radius, activity.dp(2), false);
        cell.addView(img, new LinearLayout.LayoutParams(w, h));
        TextView name = activity.text(11, Ui.font(activity, "medium"), 0.72f);
        name.setText(label);
        name.setGravity(center ? Gravity.CENTER_HORIZONTAL : Gravity.START);
        name.setSingleLine(true);
        name.setEllipsize(TextUtils.TruncateAt.END);
        name.setShadowLayer(0, 0, 0, 0);
        LinearLayout.LayoutParams np = new LinearLayout.LayoutParams(
                Math.max(w, center ? activity.dp(74) : 0), -2);
        np.topMargin = activity.dp(6);
        cell.addView(name, np);
        cell.setOnFocusChangeListener((v, hasFocus) -> {
            img.setForeground(hasFocus ? ring : null);
            img.animate().scaleX(hasFocus ? 1.09f : 1f).scaleY(hasFocus ? 1.09f : 1f)
                    .setDuration(170).setInterpolator(MainActivity.LIFT).start();
            name.setAlpha(hasFocus ? 1f : 0.72f);
            name.animate().translationY(hasFocus ? activity.dp(3) : 0).setDuration(170).start();
        });
        // Pivots come from the known size because the view is not laid out yet.
        img.setPivotY(h / 2f);
        img.setPivotX(w / 2f);
        return cell;
    }

    /** Label-only text chip: geometry stays fixed while focus changes color/fill/stroke. */
    View chip(String label, Runnable action) {
        TextView chip = activity.text(12.5f, Ui.font(activity, "medium"), 1f);
        chip.setText(label);
        chip.setSingleLine(true);
        chip.setGravity(Gravity.CENTER);
        chip.setShadowLayer(0, 0, 0, 0);
        chip.setPadding(activity.dp(15), 0, activity.dp(15), 0);
        chip.setFocusable(true);
        chip.setClickable(true);
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(activity.dp(14));
        bg.setColor(0x1AFFFFFF);
        bg.setStroke(Math.max(1, activity.dp(0.8f)), 0x28FFFFFF);
        chip.setBackground(bg);
        chip.setOnFocusChangeListener((v, has) -> {
            bg.setColor(has ? 0xF2FFFFFF : 0x1AFFFFFF);
            bg.setStroke(Math.max(1, activity.dp(0.8f)), has ? 0xFFFFFFFF : 0x28FFFFFF);
            chip.setTextColor(has ? 0xFF111114 : 0xFFF4F4F6);
            v.animate().scaleX(has ? 1.06f : 1f).scaleY(has ? 1.06f : 1f).setDuration(160).start();
        });
        chip.setOnClickListener(v -> action.run());
        chip.setLayoutParams(new LinearLayout.LayoutParams(-2, activity.dp(28)));
        return chip;
    }

    /**
     * The outline reads the view's size each time it is asked, so the rounding follows later
     * layout changes.
     */
    void round(View v, int radius) {
        v.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline o) {
                o.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        v.setClipToOutline(true);
    }

    /**
     * Shows the image at url in iv. Tagging iv with url means a view only accepts its latest
     * request. A cache hit shows at once. Otherwise the img thread fetches it, at least 64 px
     * wide, and the main thread caches it; if the tag still matches, it fades the image in and
     * hides loading.
     */
    void load(ImageView iv, String url, int w, View loading) {
        iv.setTag(url);
        android.graphics.Bitmap cached = bitmaps.get(url);
        if (cached != null) {
            iv.setImageBitmap(cached);
            if (loading != null) loading.setVisibility(View.GONE);
            return;
        }
        img.execute(() -> {
            // Skips the work if the panel is released or iv now wants another URL.
            if (closed || !url.equals(iv.getTag())) return;
            // An 'app:' prefix means the rest is a package name whose installed icon is drawn.
            android.graphics.Bitmap bmp = url.startsWith("app:")
                    ? appIcon(url.substring(4), Math.max(64, w))
                    : Suggestions.image(activity, url, "", Math.max(64, w));
            // A failed load leaves the placeholder label visible.
            if (bmp == null) return;
            activity.handler.post(() -> {
                if (closed) return;
                bitmaps.put(url, bmp);
                if (url.equals(iv.getTag())) {
                    iv.setImageBitmap(bmp);
                    iv.setAlpha(0f);
                    iv.animate().alpha(1f).setDuration(160).start();
                    if (loading != null) loading.setVisibility(View.GONE);
                }
            });
        });
    }

    /**
     * Draws the app's icon into a new square ARGB bitmap of size px; any failure, such as an
     * unknown package, returns null.
     */
    android.graphics.Bitmap appIcon(String pkg, int size) {
        try {
            android.graphics.drawable.Drawable d =
                    activity.getPackageManager().getApplicationIcon(pkg);
            android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(
                    size, size, android.graphics.Bitmap.Config.ARGB_8888);
            d.setBounds(0, 0, size, size);
            d.draw(new android.graphics.Canvas(b));
            return b;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Opens the modal detail card over the panel: art, a wash, title, meta, overview and up to
     * four offer buttons. It saves the query to recents and remembers the opening card. Setting
     * sheet makes outside taps, BACK and dispatch() act on the sheet.
     */
    void showSheet(Search.Title t, View returnTo) {
        Search.remember(activity, queryText());
        sheetReturn = returnTo;
        FrameLayout scrim = new FrameLayout(activity);
        scrim.setClickable(true);
        scrim.setBackgroundColor(0x66000000);
        scrim.setOnClickListener(v -> closeSheet());

        // Same formula as the search panel, so the sheet covers it.
        int sheetW = Math.min(activity.dp(780), Math.max(activity.dp(520), activity.screenW - activity.dp(72)));
        int sheetH = Math.min(activity.dp(448), Math.max(activity.dp(340), activity.screenH - activity.dp(60)));
        FrameLayout panel = new FrameLayout(activity);
        panel.setClickable(true);
        panel.setBackgroundColor(0xFF14161E);
        panel.setOutlineProvider(activity.roundedOutline(new float[] { activity.dp(24) }));
        panel.setClipToOutline(true);
        panel.setElevation(activity.dp(30));

        // The backdrop: full bleed behind the whole card.
        ImageView art = new ImageView(activity);
        art.setScaleType(ImageView.ScaleType.CENTER_CROP);
        panel.addView(art, activity.match());
        /* A left-to-right wash, dark behind the text column and fading toward the right edge. */
        View wash = new View(activity);
        wash.setBackground(new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[] { 0xF012141C, 0xCC12141C, 0x4412141C }));
        panel.addView(wash, activity.match());
        /* Prefer the wide backdrop over the tall poster. */
        String artUrl = !t.backdrop.isEmpty() ? t.backdrop : t.poster;
        // The art is requested at the sheet width, capped at 1280 px.
        if (!artUrl.isEmpty()) load(art, artUrl, Math.min(1280, sheetW), null);

        // Primary column: title, meta, overview, then the ways to watch.
        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setClipChildren(false);
        column.setPadding(activity.dp(30), activity.dp(28), activity.dp(30), activity.dp(24));
        TextView tt = activity.text(28, Ui.font(activity, "display"), 1f);
        tt.setText(t.title);
        tt.setMaxLines(2);
        tt.setEllipsize(TextUtils.TruncateAt.END);
        column.addView(tt, new LinearLayout.LayoutParams(activity.dp(480), -2));
        java.util.List<String> meta = new java.util.ArrayList<>();
        if (!t.year.isEmpty()) meta.add(t.year);
        // Type 'tv' reads as a series; any other value reads as a movie.
        meta.add(t(t.type.equals("tv") ? "Series" : "Movie",
                t.type.equals("tv") ? "Dizi" : "Film"));
        if (!t.genres.isEmpty()) meta.add(t.genres);
        // The rating appears only when positive; Locale.US keeps a dot as the decimal mark, and
        // 7.25 prints as 7.3.
        if (t.rating > 0) meta.add(String.format(Locale.US, "IMDb %.1f", t.rating));
        TextView mt = activity.text(13, Ui.font(activity, "medium"), 0.78f);
        mt.setText(TextUtils.join("  ·  ", meta));
        LinearLayout.LayoutParams mtp = new LinearLayout.LayoutParams(-2, -2);
        mtp.topMargin = activity.dp(6);
        column.addView(mt, mtp);
        if (!t.overview.isEmpty()) {
            TextView ov = activity.text(13.5f, Ui.font(activity, "regular"), 0.85f);
            ov.setText(t.overview);
            ov.setMaxLines(3);
            ov.setEllipsize(TextUtils.TruncateAt.END);
            ov.setLineSpacing(0, 1.15f);
            LinearLayout.LayoutParams ovp = new LinearLayout.LayoutParams(activity.dp(430), -2);
            ovp.topMargin = activity.dp(10);
            column.addView(ov, ovp);
        }
        TextView how = activity.text(12, Ui.font(activity, "semibold"), 0.72f);
        how.setText(t("HOW TO WATCH", "NASIL İZLENİR"));
        how.setLetterSpacing(0.06f);
        LinearLayout.LayoutParams hp = new LinearLayout.LayoutParams(-2, -2);
        hp.topMargin = activity.dp(18);
        hp.bottomMargin = activity.dp(8);
        column.addView(how, hp);

        java.util.List<View> actions = new java.util.ArrayList<>();
        for (Search.Offer offer : t.offers) {
            // At most four services.
            if (actions.size() >= 4) break;
            View b = offerButton(t, offer);
            LinearLayout.LayoutParams bp = new LinearLayout.LayoutParams(activity.dp(360), activity.dp(38));
            bp.bottomMargin = activity.dp(8);
            column.addView(b, bp);
            actions.add(b);
        }
        if (actions.isEmpty()) {
            TextView none = activity.text(14, Ui.font(activity, "regular"), 0.7f);
            none.setText(t("Not streaming right now.", "Şu anda yayında değil."));
            column.addView(none);
        }
        panel.addView(column, new FrameLayout.LayoutParams(-1, -1));

        // A hairline rim drawn over everything.
        View rim = new View(activity);
        GradientDrawable rimBg = new GradientDrawable();
        rimBg.setCornerRadius(activity.dp(24));
        rimBg.setColor(0);
        rimBg.setStroke(Math.max(1, activity.dp(1)), 0x33FFFFFF);
        rim.setBackground(rimBg);
        panel.addView(rim, activity.match());

        scrim.addView(panel, new FrameLayout.LayoutParams(sheetW, sheetH, Gravity.CENTER));
        layer.addView(scrim, activity.match());
        sheet = scrim;
        scrim.setAlpha(0f);
        panel.setScaleX(0.95f);
        panel.setScaleY(0.95f);
        scrim.animate().alpha(1f).setDuration(200).start();
        panel.animate().scaleX(1f).scaleY(1f).setDuration(210).setInterpolator(MainActivity.LIFT).start();
        // Focus goes to the first offer, or to the scrim when there are none, so D-pad input stays
        // inside the sheet.
        if (!actions.isEmpty()) {
            actions.get(0).requestFocus();
        } else {
            scrim.setFocusable(true);
        }
        if (actions.isEmpty()) scrim.requestFocus();
    }

    /**
     * Pill button for one offer: logo, label and status. Installed offers read as open-in and show
     * the offer's own label. Other offers read as get and add 'Not installed', or show only that
     * when the label is empty.
     */
    View offerButton(Search.Title t, Search.Offer o) {
        LinearLayout b = new LinearLayout(activity);
        b.setOrientation(LinearLayout.HORIZONTAL);
        b.setGravity(Gravity.CENTER_VERTICAL);
        b.setFocusable(true);
        b.setClickable(true);
        b.setPadding(activity.dp(8), 0, activity.dp(16), 0);
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(activity.dp(20));
        bg.setColor(0x33FFFFFF);
        b.setBackground(bg);
        ImageView logo = new ImageView(activity);
        logo.setScaleType(ImageView.ScaleType.FIT_CENTER);
        round(logo, activity.dp(6));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(activity.dp(26), activity.dp(26));
        lp.rightMargin = activity.dp(10);
        b.addView(logo, lp);
        if (!o.icon.isEmpty()) load(logo, o.icon, activity.dp(26), null);
        else logo.setImageBitmap(Glyphs.get("present", activity.dp(26), 0xFFFFFFFF));

        // The action (label), then the install status.
        TextView label = activity.text(15, Ui.font(activity, "semibold"), 1f);
        label.setShadowLayer(0, 0, 0, 0);
        label.setSingleLine(true);
        label.setEllipsize(TextUtils.TruncateAt.END);
        boolean installed = o.installed();
        label.setText(installed ? t("▶  Open in " + o.service, "▶  " + o.service + " ile Aç")
                : t("Get " + o.service, o.service + " İndir"));
        b.addView(label, new LinearLayout.LayoutParams(0, -2, 1));
        TextView statusView = activity.text(12, Ui.font(activity, "medium"), 0.7f);
        statusView.setShadowLayer(0, 0, 0, 0);
        String status = t("Not installed", "Yüklü değil");
        String offerLabel = I18n.t(activity, o.label());
        if (installed) status = offerLabel;
        else if (!offerLabel.isEmpty()) status = offerLabel + "  ·  " + status;
        statusView.setText(status);
        b.addView(statusView);

        b.setOnFocusChangeListener((v, has) -> {
            bg.setColor(has ? 0xFFFFFFFF : 0x33FFFFFF);
            label.setTextColor(has ? 0xFF111114 : 0xFFFFFFFF);
            statusView.setTextColor(has ? 0xFF111114 : 0xFFFFFFFF);
            v.animate().scaleX(has ? 1.05f : 1f).scaleY(has ? 1.05f : 1f).setDuration(180).setInterpolator(MainActivity.LIFT).start();
        });
        // Pivot at the left edge, so the 5 % focus growth extends to the right.
        b.setPivotX(0);
        b.setOnClickListener(v -> {
            // installed() is checked again at click time, so an app installed while the sheet is
            // open is opened directly.
            if (o.installed()) {
                activity.noteLaunched(o.pkg);
                Search.open(activity, t, o);
            } else {
                Search.get(activity, o);
            }
        });
        return b;
    }

    /**
     * Clears sheet first, so a second call returns at once. It fades the scrim and removes it when
     * the fade ends, then refocuses the opening card or the first key.
     */
    void closeSheet() {
        FrameLayout s = sheet;
        sheet = null;
        if (s == null) return;
        s.animate().alpha(0f).setDuration(180).withEndAction(() -> layer.removeView(s)).start();
        if (sheetReturn != null && sheetReturn.isAttachedToWindow()) sheetReturn.requestFocus();
        else firstKey().requestFocus();
    }

    /** Key handling while the panel is open; hardware keyboards type into the query.
     *  Returns true when consumed. */
    boolean dispatch(KeyEvent e) {
        int k = e.getKeyCode();
        boolean down = e.getAction() == KeyEvent.ACTION_DOWN;
        if (k == KeyEvent.KEYCODE_BACK || k == KeyEvent.KEYCODE_ESCAPE) {       // remote's BACK, or a keyboard's ESC
            // Acts only on key up but consumes both halves, so the down never reaches other
            // handlers.
            if (!down) {
                if (sheet != null) closeSheet();
                else close();
            }
            return true;
        }
        /* The info sheet is modal: horizontal presses are swallowed, the rest go to its buttons. */
        if (sheet != null) return k == KeyEvent.KEYCODE_DPAD_LEFT
                || k == KeyEvent.KEYCODE_DPAD_RIGHT;
        if (k == KeyEvent.KEYCODE_DEL) {                                        // remote DELETE / keyboard backspace
            // Deletes on key down, so auto-repeat keeps deleting while the key is held.
            if (down) backspace();
            return true;
        }
        if (k == KeyEvent.KEYCODE_SEARCH || k == KeyEvent.KEYCODE_VOICE_ASSIST) {    // the remote's search / voice button
            // Fires on key up with no repeat count, so holding the button starts listening once.
            if (!down && e.getRepeatCount() == 0) {
                if (mic != null) mic.requestFocus();
                listen();
            }
            return true;
        }
        // Any key that yields a printable char types it lowercased. Centre and Enter are excluded
        // so they still click the focused key, and arrows give 0 from getUnicodeChar, so they fall
        // through.
        if (down && k != KeyEvent.KEYCODE_DPAD_CENTER && k != KeyEvent.KEYCODE_ENTER) {
            int ch = e.getUnicodeChar();
            if (ch > 0 && !Character.isISOControl(ch)) {
                type(String.valueOf((char) ch).toLowerCase());
                return true;
            }
        }
        /* UP from the keys goes to the mic; from the mic only DOWN leads anywhere. */
        View cur = activity.getCurrentFocus();
        // A parent of keys means focus is on a keyboard key.
        if (mic != null && k == KeyEvent.KEYCODE_DPAD_UP && cur != null && cur.getParent() == keys) {
            if (down) mic.requestFocus();
            return true;
        }
        if (cur == mic && mic != null) {
            if (k == KeyEvent.KEYCODE_DPAD_DOWN) {
                if (down) firstKey().requestFocus();
                return true;
            }
            if (k == KeyEvent.KEYCODE_DPAD_UP || k == KeyEvent.KEYCODE_DPAD_LEFT
                    || k == KeyEvent.KEYCODE_DPAD_RIGHT) return true;
        }
        /* DOWN from the keys jumps to the first result; UP from the first result row
         * returns to the keys. */
        if (k == KeyEvent.KEYCODE_DPAD_DOWN && cur != null && cur.getParent() == keys) {
            if (down) {
                // With no focusable row, DOWN is still consumed and focus stays on the key.
                View first = firstResult();
                if (first != null) first.requestFocus();
            }
            return true;
        }
        if (k == KeyEvent.KEYCODE_DPAD_UP && cur != null && isInside(cur, list)
                && cur.getParent() == firstRow()) {
            // Only the first focusable row leads back up; UP from lower rows uses normal focus
            // search.
            if (down) firstKey().requestFocus();
            return true;
        }
        // Everything else, such as LEFT and RIGHT within a row or UP and DOWN between rows, uses
        // default focus search.
        return false;
    }

    /** The first row that focus can actually reach; notes are not focusable and are skipped. */
    LinearLayout firstRow() {
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (!(child instanceof HorizontalScrollView)) continue;
            // Relies on addRow's shape: each HorizontalScrollView in list wraps exactly one
            // LinearLayout row.
            LinearLayout row = (LinearLayout) ((HorizontalScrollView) child).getChildAt(0);
            // A row is skipped unless its first child is focusable, as when it holds only a status
            // message.
            if (row.getChildCount() > 0 && row.getChildAt(0).isFocusable()) return row;
        }
        return null;
    }

    View firstResult() {
        LinearLayout row = firstRow();
        return row == null ? null : row.getChildAt(0);
    }

    void close() {
        // Delegates to the activity; nothing is stopped or released here.
        activity.closeSearch();
    }

    /** Stops all pending work; the panel is unusable afterwards. */
    void release() {
        // Set first, so callbacks already posted to the handler bail out.
        closed = true;
        if (recognizer != null) {
            recognizer.destroy();
            recognizer = null;
        }
        activity.handler.removeCallbacks(fetch);
        Search.cancel();
        // shutdownNow interrupts running lookups and drops queued ones.
        net.shutdownNow();
        img.shutdownNow();
        bitmaps.evictAll();
    }

    /** Live dictation: partial results fill the query while the user speaks. */
    final class Dictation implements android.speech.RecognitionListener {
        public void onReadyForSpeech(Bundle p) {}
        public void onRmsChanged(float rms) {
            if (mic == null || !listening) return;
            // Maps rms from about −2..10 onto a scale of 1.00–1.18, clamping outside that range:
            // rms 4 gives (4+2)/12 = 0.5, so a scale of 1.09.
            float s = 1f + 0.18f * Math.max(0, Math.min(1, (rms + 2f) / 12f));
            mic.setScaleX(s);
            mic.setScaleY(s);
        }
        public void onBeginningOfSpeech() {}
        public void onBufferReceived(byte[] b) {}
        public void onEndOfSpeech() {}
        public void onPartialResults(Bundle p) {
            // Each partial result replaces the query, so rows update while the user speaks; heard
            // lets onError keep this text.
            String w = first(p);
            if (!w.isEmpty() && !closed) {
                heard = true;
                setQuery(w.toLowerCase());
            }
        }
        public void onResults(Bundle r) {
            // Final result: stopped() resets the mic first, and an empty result leaves any partial
            // text as the query.
            String w = first(r);
            if (closed) return;
            stopped();
            if (!w.isEmpty()) setQuery(w.toLowerCase());
        }
        public void onError(int error) {
            if (closed) return;
            // keep is true when this session already filled the query; an error then only stops
            // listening and leaves that text.
            boolean keep = heard;
            stopped();
            // Permission, client, server and busy errors fall back to the system dialog;
            // otherwise the query line explains what went wrong.
            if (error == SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS) prompt();
            else if (!keep && (error == SpeechRecognizer.ERROR_CLIENT
                    || error == SpeechRecognizer.ERROR_SERVER
                    || error == SpeechRecognizer.ERROR_RECOGNIZER_BUSY)) prompt();
            else if (!keep) {
                queryView.setText(error == SpeechRecognizer.ERROR_NETWORK
                        || error == SpeechRecognizer.ERROR_NETWORK_TIMEOUT
                        ? t("Voice needs the internet", "Sesli arama için internet gerekli")
                        : t("Didn’t catch that — press the mic to try again",
                        "Anlaşılamadı — tekrar denemek için mikrofona basın"));
                queryView.setAlpha(0.6f);
            }
        }
        public void onEvent(int t, Bundle p) {}
        /**
         * First recognition candidate, trimmed; empty for a null bundle, a missing or empty list,
         * or a null first entry.
         */
        String first(Bundle b) {
            java.util.ArrayList<String> m = b == null ? null
                    : b.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
            return m == null || m.isEmpty() || m.get(0) == null ? "" : m.get(0).trim();
        }
    }

}
