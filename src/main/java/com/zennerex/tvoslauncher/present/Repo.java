/*
 * Keeps uploaded media as files under the app's "media" directory, with their metadata and a
 * single playlist held in the SQLite database "signage.db". Every method that touches the database
 * is synchronized on the Repo, so uploads, deletes, reads and playlist saves do not interleave.
 * playlist() enforces one canonical playlist row with id "default", collapsing any other stored
 * state into it, and both deleteMedia and savePlaylist go through it. Slides refer to media by id
 * and are stored as JSON through Model; deleting a media item also drops the slides that point at
 * it.
 */
package com.zennerex.tvoslauncher.present;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

final class Repo {
  /**
   * Fixed id and name of the only playlist row the repo keeps.
   */
  static final String PLAYLIST_ID = "default";
  static final String PLAYLIST_NAME = "Default";

  private final Db db;
  private final File mediaDir;

  /**
   * Calling playlist() here makes sure the canonical row exists, or is collapsed, before any other
   * method runs.
   */
  Repo(Context context) {
    db = new Db(context.getApplicationContext());
    mediaDir = new File(context.getFilesDir(), "media");
    mediaDir.mkdirs();
    playlist();
  }

  /**
   * Newest uploads come first; the result is an empty list when nothing has been uploaded.
   */
  synchronized List<Model.Media> listMedia() {
    List<Model.Media> result = new ArrayList<>();
    try (Cursor cursor =
        db.getReadableDatabase()
            .query("media", null, null, null, null, null, "created_at DESC")) {
      while (cursor.moveToNext()) result.add(media(cursor));
    }
    return result;
  }

  /**
   * A null id returns null without a query; the "1" limit stops the lookup at the first match.
   */
  synchronized Model.Media getMedia(String id) {
    if (id == null) return null;
    try (Cursor cursor =
        db.getReadableDatabase()
            .query("media", null, "id = ?", new String[] {id}, null, null, null, "1")) {
      return cursor.moveToFirst() ? media(cursor) : null;
    }
  }

  /**
   * Only resolves the path from the stored file name; it does not check that the file exists.
   */
  File file(Model.Media item) { return new File(mediaDir, item.fileName); }

  /**
   * The stored name comes from a fresh UUID, never the uploader's name, so two uploads of "a.png"
   * cannot collide. The metadata row is inserted only after the file is in place, and
   * insertOrThrow throws if the insert fails.
   */
  synchronized Model.Media saveUpload(File temp, String displayNameInput, String mimeInput)
      throws IOException {
    String id = UUID.randomUUID().toString();
    String displayName = sanitizeDisplayName(displayNameInput);
    String fileName = storedFileName(id, displayName);
    File output = new File(mediaDir, fileName);
    // renameTo fails when the temp file is on a different filesystem, so the fallback copies in 64
    // KiB chunks and then deletes the temp file.
    if (!temp.renameTo(output)) {
      try (InputStream in = new FileInputStream(temp); OutputStream out = new FileOutputStream(output)) {
        byte[] buffer = new byte[65536];
        for (int read; (read = in.read(buffer)) > 0; ) out.write(buffer, 0, read);
      }
      temp.delete();
    }
    Model.Media item = new Model.Media();
    item.id = id;
    item.fileName = fileName;
    item.displayName = displayName;
    // A null or blank MIME type falls back to a guess from the sanitized display name.
    item.mimeType = mimeInput == null || mimeInput.trim().isEmpty() ? guessMime(displayName) : mimeInput;
    item.sizeBytes = output.length();
    item.createdAt = System.currentTimeMillis();

    ContentValues values = new ContentValues();
    values.put("id", item.id);
    values.put("file_name", item.fileName);
    values.put("display_name", item.displayName);
    values.put("mime_type", item.mimeType);
    values.put("size_bytes", item.sizeBytes);
    values.put("created_at", item.createdAt);
    db.getWritableDatabase().insertOrThrow("media", null, values);
    return item;
  }

  /**
   * Returns false for an unknown id, or null via getMedia. The row delete and the playlist cleanup
   * share one transaction, so the playlist never points at a deleted row. The file is removed only
   * after the commit.
   */
  synchronized boolean deleteMedia(String id) {
    Model.Media item = getMedia(id);
    if (item == null) return false;
    Model.Playlist existing = playlist();
    List<Model.Slide> kept = new ArrayList<>();
    for (Model.Slide slide : existing.slides) if (!id.equals(slide.mediaId)) kept.add(slide);

    SQLiteDatabase database = db.getWritableDatabase();
    database.beginTransaction();
    try {
      database.delete("media", "id = ?", new String[] {id});
      // The playlist row is rewritten only when a slide actually referenced this media, so
      // updatedAt stays put otherwise.
      if (kept.size() != existing.slides.size()) {
        existing.slides = Model.normalized(kept);
        existing.updatedAt = System.currentTimeMillis();
        database.update("playlists", values(existing), "id = ?", new String[] {existing.id});
      }
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
    file(item).delete();
    return true;
  }

  synchronized Model.Playlist playlist() {
    List<Model.Playlist> items = new ArrayList<>();
    try (Cursor cursor =
        db.getReadableDatabase()
            .query("playlists", null, null, null, null, null, "active DESC, updated_at DESC")) {
      while (cursor.moveToNext()) items.add(playlist(cursor));
    }
    // Fast path: the stored row is returned as is only when it is the single row and it already
    // has the canonical id and name and is active.
    if (items.size() == 1 && PLAYLIST_ID.equals(items.get(0).id) && PLAYLIST_NAME.equals(items.get(0).name) && items.get(0).active) {
      return items.get(0);
    }

    // Collapse whatever is stored into the single canonical default playlist.
    Model.Playlist source = null;
    // Picks the first active row in the sort order (active first, then most recently updated), or
    // else the first row. Example: two inactive rows updated at 100 and 200 give the 200 row,
    // whose slides and createdAt move to "default". With no rows, the playlist starts empty.
    for (Model.Playlist item : items) if (item.active) { source = item; break; }
    if (source == null && !items.isEmpty()) source = items.get(0);
    long now = System.currentTimeMillis();
    Model.Playlist canonical = new Model.Playlist();
    canonical.id = PLAYLIST_ID;
    canonical.name = PLAYLIST_NAME;
    canonical.slides = Model.normalized(source == null ? new ArrayList<>() : source.slides);
    canonical.createdAt = source == null ? now : source.createdAt;
    canonical.updatedAt = now;
    canonical.active = true;

    SQLiteDatabase database = db.getWritableDatabase();
    database.beginTransaction();
    try {
      // The delete and the insert share one transaction, so a failed insert leaves the earlier
      // rows in place.
      database.delete("playlists", null, null);
      database.insertOrThrow("playlists", null, values(canonical));
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
    return canonical;
  }

  /**
   * Calling playlist() first ensures the canonical row exists for the update by id. The slides are
   * normalized and then validated; any errors are joined with "; " into an
   * IllegalArgumentException, and nothing is written.
   */
  synchronized Model.Playlist savePlaylist(List<Model.Slide> slides) {
    Model.Playlist playlist = playlist();
    List<Model.Slide> cleaned = Model.normalized(slides);
    List<String> errors = Model.validate(null, PLAYLIST_NAME, cleaned);
    if (!errors.isEmpty()) throw new IllegalArgumentException(TextUtils.join("; ", errors));
    playlist.name = PLAYLIST_NAME;
    playlist.slides = cleaned;
    playlist.updatedAt = System.currentTimeMillis();
    playlist.active = true;
    db.getWritableDatabase().update("playlists", values(playlist), "id = ?", new String[] {playlist.id});
    return playlist;
  }

  /**
   * active is stored as 1 or 0; when a row is read back, only 1 counts as active.
   */
  private static ContentValues values(Model.Playlist item) {
    ContentValues values = new ContentValues();
    values.put("id", item.id);
    values.put("name", item.name);
    values.put("slides_json", Model.slidesToJson(item.slides));
    values.put("created_at", item.createdAt);
    values.put("updated_at", item.updatedAt);
    values.put("active", item.active ? 1 : 0);
    return values;
  }

  private static Model.Media media(Cursor c) {
    Model.Media item = new Model.Media();
    item.id = c.getString(c.getColumnIndexOrThrow("id"));
    item.fileName = c.getString(c.getColumnIndexOrThrow("file_name"));
    item.displayName = c.getString(c.getColumnIndexOrThrow("display_name"));
    item.mimeType = c.getString(c.getColumnIndexOrThrow("mime_type"));
    item.sizeBytes = c.getLong(c.getColumnIndexOrThrow("size_bytes"));
    item.createdAt = c.getLong(c.getColumnIndexOrThrow("created_at"));
    return item;
  }

  private static Model.Playlist playlist(Cursor c) {
    Model.Playlist item = new Model.Playlist();
    item.id = c.getString(c.getColumnIndexOrThrow("id"));
    item.name = c.getString(c.getColumnIndexOrThrow("name"));
    item.slides = Model.slidesFromJson(c.getString(c.getColumnIndexOrThrow("slides_json")));
    item.createdAt = c.getLong(c.getColumnIndexOrThrow("created_at"));
    item.updatedAt = c.getLong(c.getColumnIndexOrThrow("updated_at"));
    item.active = c.getInt(c.getColumnIndexOrThrow("active")) == 1;
    return item;
  }

  /**
   * Keeps only what follows the last '/' and then the last '\', replaces each character other than
   * letters, digits, '.', '_', space and '-' with '_', then trims. Example: "x/My café!.JPG"
   * becomes "My caf__.JPG". Null or empty input yields "upload".
   */
  static String sanitizeDisplayName(String value) {
    String name = value == null ? "" : value.substring(value.lastIndexOf('/') + 1);
    name = name.substring(name.lastIndexOf('\\') + 1).replaceAll("[^A-Za-z0-9._ -]", "_").trim();
    return name.isEmpty() ? "upload" : name;
  }

  /**
   * The extension after the last dot must be 1 to 12 characters before non-alphanumerics are
   * stripped. Example: id "abc" with "clip.mp4" gives "abc.mp4", "x.tar-gz" gives "abc.targz", and
   * "a." or no dot gives just "abc".
   */
  static String storedFileName(String id, String displayName) {
    String extension = displayName.lastIndexOf('.') < 0 ? "" : displayName.substring(displayName.lastIndexOf('.') + 1);
    if (extension.length() < 1 || extension.length() > 12) return id;
    extension = extension.replaceAll("[^A-Za-z0-9]", "");
    return extension.isEmpty() ? id : id + "." + extension;
  }

  /**
   * Maps the result of Model.extension to a MIME type; anything unlisted becomes
   * application/octet-stream.
   */
  static String guessMime(String name) {
    String extension = Model.extension(name);
    switch (extension) {
      case "png": return "image/png";
      case "jpg":
      case "jpeg": return "image/jpeg";
      case "gif": return "image/gif";
      case "webp": return "image/webp";
      case "mp4":
      case "m4v": return "video/mp4";
      case "mov": return "video/quicktime";
      case "webm": return "video/webm";
      case "mkv": return "video/x-matroska";
      case "avi": return "video/x-msvideo";
      case "3gp":
      case "3gpp": return "video/3gpp";
      default: return "application/octet-stream";
    }
  }

  private static String lower(String value) { return value.toLowerCase(Locale.US); }

  /**
   * Schema version 1; onCreate builds both tables and an index on playlists.active.
   */
  static final class Db extends SQLiteOpenHelper {
    Db(Context context) { super(context, "signage.db", null, 1); }

    @Override public void onCreate(SQLiteDatabase db) {
      db.execSQL("CREATE TABLE media (id TEXT PRIMARY KEY NOT NULL, file_name TEXT NOT NULL, "
          + "display_name TEXT NOT NULL, mime_type TEXT NOT NULL, size_bytes INTEGER NOT NULL, "
          + "created_at INTEGER NOT NULL)");
      db.execSQL("CREATE TABLE playlists (id TEXT PRIMARY KEY NOT NULL, name TEXT NOT NULL, "
          + "slides_json TEXT NOT NULL, created_at INTEGER NOT NULL, updated_at INTEGER NOT NULL, "
          + "active INTEGER NOT NULL DEFAULT 0)");
      db.execSQL("CREATE INDEX idx_playlists_active ON playlists(active)");
    }

    @Override public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
      if (oldVersion < 1) onCreate(db);
    }
  }
}
