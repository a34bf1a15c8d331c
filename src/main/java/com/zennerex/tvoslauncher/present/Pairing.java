/*
 * Gives an admin token to a browser that supplies this instance's PIN and later checks tokens
 * against the stored ones. pair appends to a comma-joined list capped at twenty. valid compares
 * against that list plus any token left under the older single-token key.
 */
package com.zennerex.tvoslauncher.present;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/** Pairs browsers with a random six-digit PIN and keeps their admin tokens. */
final class Pairing {
    static final int MAX_BROWSERS = 20;

    private final SharedPreferences prefs;
    final String pin;

    Pairing(Context context) {
        prefs = context.getApplicationContext()
                .getSharedPreferences("present_pairing", Context.MODE_PRIVATE);
        // The PIN is made per instance and never stored, so each new Pairing has a fresh
        // zero-padded six-digit PIN.
        pin = String.format(Locale.US, "%06d", new SecureRandom().nextInt(1_000_000));
    }

    String pair(String suppliedPin) {
        if (suppliedPin == null || !suppliedPin.trim().equals(pin)) return null;
        String token = UUID.randomUUID().toString() + UUID.randomUUID().toString();
        List<String> tokens = tokens();
        // Past twenty tokens the oldest go first, and a legacy token, which tokens() places at the
        // front, is the first to be dropped.
        tokens.add(token);
        while (tokens.size() > MAX_BROWSERS) tokens.remove(0);
        prefs.edit()
                .putString("admin_tokens", TextUtils.join(",", tokens))
                .remove("admin_token")   // retire the legacy single-token key
                .apply();
        return token;
    }

    private List<String> tokens() {
        List<String> tokens = new ArrayList<>();
        // Splitting an empty string gives one empty entry, which is skipped, so no stored tokens
        // yields an empty list.
        for (String token : prefs.getString("admin_tokens", "").split(",")) {
            if (!token.isEmpty()) tokens.add(token);
        }
        String legacy = prefs.getString("admin_token", null);
        if (legacy != null && !tokens.contains(legacy)) tokens.add(0, legacy);
        return tokens;
    }

    boolean valid(String supplied) {
        if (supplied == null || supplied.isEmpty()) return false;
        boolean match = false;
        for (String token : tokens()) {       // compare all — no early exit
            match |= MessageDigest.isEqual(supplied.getBytes(), token.getBytes());
        }
        return match;
    }
}
